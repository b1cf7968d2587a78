/*
 * Checks getFinalAvatarUrl on a Developer: a non-blank own avatar wins; otherwise a gravatar URL
 * is built from the email regardless of its case; and an empty email with no avatar gives null.
 */
package com.telbero.android.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UserTest {

    @Test
    public void avatarUrlIsOwnAvatarElseGravatarOfLowerCasedEmail() {
        assertEquals("https://cdn.example.com/a.png",
            developer("Anna.Berg@example.com", "https://cdn.example.com/a.png").getFinalAvatarUrl());
        // A blank avatar of one space counts as missing, and the mixed-case email gives the same
        // URL as the lower-case one below.
        assertEquals("https://www.gravatar.com/avatar/82d601a42c8dd91bfc8b0e6cc783b330?d=mm",
            developer("Anna.Berg@example.com", " ").getFinalAvatarUrl());
        assertEquals("https://www.gravatar.com/avatar/82d601a42c8dd91bfc8b0e6cc783b330?d=mm",
            developer("anna.berg@example.com", null).getFinalAvatarUrl());
        assertNull(developer("", null).getFinalAvatarUrl());
    }

    private static User developer(String email, String avatar) {
        // Only the email and the avatar vary; the other constructor arguments stay fixed.
        return new Developer("d1", email, "Anna", "Berg", null, true, avatar, null);
    }
}
