/*
 * User subtype for developers that adds an id, a validation flag and a list of organizations, and
 * reports the DEVELOPER role.
 */
package com.telbero.android.model;

import com.telbero.android.UserRoles;

import java.util.List;
import java.util.Objects;

public class Developer extends User {
    private final String id;
    private boolean validated;
    private final List<Organization> organizations;

    public Developer(String id, String email, String firstName, String lastName, List<Organization> organizations,
                     boolean isValidated, String avatar, String refreshToken) {
        super(email, firstName, lastName, avatar, refreshToken);

        this.id = id;
        this.validated = isValidated;
        this.organizations = organizations;
    }

    public String getId() {
        return id;
    }

    public boolean isValidated() {
        return validated;
    }

    /**
     * Two developers are equal when their ids match, or when both ids are null; names, e-mail and
     * organizations are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Developer && Objects.equals(((Developer) obj).id, id);
    }

    @Override
    public String getFullName() {
        // The surname is read through the getter, so a call to setSurname on the parent changes
        // this result.
        return super.getFirstname() + ' ' + super.getSurname();
    }

    @Override
    public UserRoles.Role getUserType() {
        return UserRoles.Role.DEVELOPER;
    }

    public List<Organization> getOrganizations() {
        return organizations;
    }
}
