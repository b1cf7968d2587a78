/*
 * Orders organizations alphabetically by name, ignoring case; a null name on either side throws
 * NullPointerException.
 */
package com.telbero.android.model;

import java.util.Comparator;

public class OrganizationComparator implements Comparator<Organization> {
    @Override
    public int compare(Organization firstOrganization, Organization secondOrganization) {
        return firstOrganization.getName().compareToIgnoreCase(secondOrganization.getName());
    }
}
