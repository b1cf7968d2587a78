/*
 * Orders applications alphabetically by name, ignoring case; a null name on either side throws
 * NullPointerException.
 */
package com.telbero.android.model;

import java.util.Comparator;

public class ApplicationComparator implements Comparator<Application> {
    @Override
    public int compare(Application firstApplication, Application secondApplication) {
        return firstApplication.getName().compareToIgnoreCase(secondApplication.getName());
    }
}
