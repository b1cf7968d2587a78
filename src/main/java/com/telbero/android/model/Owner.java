/*
 * Holds one id, set in the constructor and only read afterwards through getId.
 */
package com.telbero.android.model;

/**
 * The owner of an application; its id is the id of the organization (or merchant) it belongs to.
 */
public class Owner {
    private String id;

    public Owner(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
