// Stand-in for Play-services' remote call interface (a type only).
package internal;

public interface RemoteCall {
}
