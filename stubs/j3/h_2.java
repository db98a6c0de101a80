package j3;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Stand-in for the task library's task: complete when returned, with a result or an exception,
 * it calls each listener as it is given.
 */
public class h_2<T> {
    private final T result;
    private final Exception exception;

    public h_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean q() {
        return exception == null;
    }

    public T m() {
        return result;
    }

    public Exception l() {
        return exception;
    }

    public <X extends Throwable> T n(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return result;
    }

    public h_2<T> b(Activity activity, Consumer<h_2<T>> completeListener) {
        completeListener.accept(this);
        return this;
    }

    public h_2<T> g(f_2<T> successListener) {
        if (q()) {
            successListener.d(result);
        }
        return this;
    }

    public h_2<T> e(Consumer<Exception> failureListener) {
        if (!q()) {
            failureListener.accept(exception);
        }
        return this;
    }
}
