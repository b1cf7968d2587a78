/*
 * Shared base for the user types that stores contact and token data and leaves the full name and
 * role to subclasses. getFinalAvatarUrl chooses the avatar to display and falls back to a Gravatar
 * address built from the e-mail hash.
 */
package com.telbero.android.model;

import com.telbero.android.Md5Util;
import com.telbero.android.UserRoles;

public abstract class User {
    private final String email;
    private final String firstname;
    private String surname;
    private String refreshToken;
    private String avatar;

    public User(String email, String firstName, String lastName, String avatar, String refreshToken) {
        this.email = email;
        this.firstname = firstName;
        this.surname = lastName;
        this.avatar = avatar;
        this.refreshToken = refreshToken;
    }

    public abstract String getFullName();

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getSurname() {
        return surname;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * A null or blank avatar is replaced, and the result is written back to the field, so later
     * calls and getAvatar return it. If no hash can be built, the field becomes null and the next
     * call tries again.
     */
    public String getFinalAvatarUrl() {
        if (avatar == null || avatar.trim().length() <= 0) {
            // Falls back to a Gravatar URL built from the e-mail hash, or null if none can be built
            String gravatarUrl = null;
            if (email != null && email.trim().length() != 0) {
                String emailHash = Md5Util.md5(email);
                if (emailHash != null && emailHash.trim().length() > 0) {
                    gravatarUrl = "https://www.gravatar.com/avatar/" + emailHash + "?d=mm";
                }
            }
            avatar = gravatarUrl;
        }
        return avatar;
    }

    public abstract UserRoles.Role getUserType();
}
