// Stand-in for Play-services' connection callbacks (a type only).
package internal;

public interface ConnectionListener {
}
