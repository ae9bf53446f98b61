// Stand-in for the ad SDK's initialization status handed to InitializationListener; it carries nothing.
package app.init;

public final class InitStatus {
}
