/*
 * Keeps only the code of a coupon map; a missing key gives null, and a non-string value throws a
 * ClassCastException.
 */
package com.telbero.android.tracking.model;

import java.util.Map;

/** A coupon used in a purchase, read from the page's coupon map (key code). */
public class Coupon {
    public final String code;

    public Coupon(Map<String, Object> coupon) {
        this.code = (String) coupon.get("code");
    }
}
