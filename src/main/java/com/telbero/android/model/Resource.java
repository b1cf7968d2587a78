/*
 * Pairs a load status (loading, success or error) with its data in public final fields.
 */
package com.telbero.android.model;

public class Resource<T> {
    public final Status status;
    public final T data;

    public Resource(Status status, T data) {
        this.status = status;
        this.data = data;
    }

    public enum Status {
        LOADING, SUCCESS, ERROR
    }
}
