/*
 * Holds an organization's id and name, which are fixed, and its application list, which is the one
 * part that setApplications can replace later.
 */
package com.telbero.android.model;

import java.util.List;

/**
 * An organization of a developer with its applications; the applications are filled in by
 * OrganizationRepositoryImpl after loading.
 */
public class Organization {
    private String id;
    private String name;
    private List<Application> applications;

    public Organization(String id, String name, List<Application> applications) {
        this.id = id;
        this.name = name;
        this.applications = applications;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Application> getApplications() {
        return applications;
    }

    /**
     * Replaces the list reference; the given list is stored as it is, without copying.
     */
    public void setApplications(List<Application> applications) {
        this.applications = applications;
    }
}
