/*
 * User subtype for merchants that is identified by customer number, carries a language and reports
 * the MERCHANT role.
 */
package com.telbero.android.model;

import com.telbero.android.UserRoles;

import java.util.Objects;

public class Merchant extends User {
    /**
     * This copy of the last name is kept apart from the parent's surname, so setSurname on the
     * parent leaves getFullName and getLastname unchanged.
     */
    private final String lastname;
    private final long customerNumber;
    private final String language;

    public Merchant(String email, String firstname, String lastname, long customerNumber,
                    String language, String avatar, String refreshToken) {
        super(email, firstname, lastname, avatar, refreshToken);
        this.lastname = lastname;
        this.customerNumber = customerNumber;
        this.language = language;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastname() {
        return lastname;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on customerNumber; Objects.equals boxes both long values and
        // compares them by value.
        return obj instanceof Merchant && Objects.equals(((Merchant) obj).customerNumber, customerNumber);
    }

    @Override
    public String getFullName() {
        return super.getFirstname() + ' ' + lastname;
    }

    @Override
    public UserRoles.Role getUserType() {
        return UserRoles.Role.MERCHANT;
    }
}
