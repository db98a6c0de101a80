package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Stand-in for the task library's task: complete when returned, with a result or an exception,
 * it calls each listener as it is given.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * Gives null on failure, while the real task throws a RuntimeExecutionException.
     */
    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(Activity activity, Consumer<Task<T>> completeListener) {
        // Runs the listener at once on the calling thread, while the real task posts it to the
        // main thread.
        completeListener.accept(this);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> successListener) {
        if (isSuccessful()) {
            successListener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(Consumer<Exception> failureListener) {
        if (!isSuccessful()) {
            failureListener.accept(exception);
        }
        return this;
    }
}
