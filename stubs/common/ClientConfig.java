// Stand-in for Play-services' client settings (a type only).
package common;

public final class ClientConfig {
}
