/*
 * Holds a list of applications in a single field, keeping the list exactly as it was passed,
 * without copying it.
 */
package com.telbero.android.model;

import java.util.List;

public class ApplicationsWrapper {
    private List<Application> applications;

    public ApplicationsWrapper(List<Application> applications) {
        this.applications = applications;
    }

    public List<Application> getApplications() {
        return applications;
    }
}
