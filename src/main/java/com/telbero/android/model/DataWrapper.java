/*
 * Carries either a result or the error that stopped it; success means only that the error is null.
 */
package com.telbero.android.model;

public class DataWrapper<T> {
    private final T data;
    private final Throwable error;

    public DataWrapper(T data) {
        this(data, null);
    }

    /**
     * Passing a null Throwable here gives a wrapper that reports success with null data.
     */
    public DataWrapper(Throwable error) {
        this(null, error);
    }

    private DataWrapper(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public boolean isSuccessful() {
        return this.error == null;
    }

    public Throwable getError() {
        return this.error;
    }

    public T getData() {
        return this.data;
    }
}
