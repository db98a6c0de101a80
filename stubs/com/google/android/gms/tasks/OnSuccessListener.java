package com.google.android.gms.tasks;

/** Stand-in for the task library's success listener. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
