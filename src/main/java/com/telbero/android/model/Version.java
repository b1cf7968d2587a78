/*
 * Pairs a version label with a description, both set once at construction; getVersion returns the
 * label.
 */
package com.telbero.android.model;

public class Version {
    private String version;
    private String description;

    public Version(String version, String description) {
        this.version = version;
        this.description = description;
    }

    public String getVersion() {
        return version;
    }
}
