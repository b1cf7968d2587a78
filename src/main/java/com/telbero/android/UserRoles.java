/*
 * Holds the Role enum with two roles, DEVELOPER and MERCHANT.
 */
package com.telbero.android;

public final class UserRoles {

    public enum Role {DEVELOPER, MERCHANT}

}
