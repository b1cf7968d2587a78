/*
 * Wraps a single endpoint value, rapid, which only the constructor sets.
 */
package com.telbero.android.model;

public class Endpoints {
    private String rapid;

    public Endpoints(String rapid) {
        this.rapid = rapid;
    }

    public String getRapid() {
        return rapid;
    }
}
