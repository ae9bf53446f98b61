// Stand-in for Play-services' connection failure listener (a type only).
package internal;

public interface FailureListener {
}
