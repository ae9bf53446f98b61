// Stand-in for Play-services' Task: the result of an API call, here only ever already complete.
package tasks;

public final class CallTask {
    private final Exception exception;

    private CallTask(Exception exception) {
        this.exception = exception;
    }

    public static CallTask failed(Exception exception) {
        return new CallTask(exception);
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
