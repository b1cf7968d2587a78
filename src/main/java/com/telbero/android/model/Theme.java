/*
 * Holds a theme's id, name and list of Version entries; all three are set in the constructor and
 * only read afterwards, and the list is returned as stored.
 */
package com.telbero.android.model;

import java.util.List;

public class Theme {
    private String id;
    private String name;
    private List<Version> versions;

    public Theme(String id, String name, List<Version> versions) {
        this.id = id;
        this.name = name;
        this.versions = versions;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Version> getVersions() {
        return versions;
    }
}
