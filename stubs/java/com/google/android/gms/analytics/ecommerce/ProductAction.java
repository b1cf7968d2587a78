/*
 * Stand-in for Google Analytics' ecommerce ProductAction (not served), written from its one
 * caller, GoogleAnalyticsTracker. It keeps the action and the transaction values set on it;
 * toString() lists them.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_PURCHASE = "purchase";

    /**
     * Values sit under plain names like "action" and "id"; the real class keys them by Measurement
     * Protocol parameters such as &pa and &ti.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public ProductAction(String action) {
        values.put("action", action);
    }

    private ProductAction put(String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
        return this;
    }

    public ProductAction setTransactionId(String id) {
        return put("id", id);
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return put("affiliation", affiliation);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("revenue", Double.toString(revenue));
    }

    public ProductAction setTransactionTax(double tax) {
        return put("tax", Double.toString(tax));
    }

    public ProductAction setTransactionShipping(double shipping) {
        return put("shipping", Double.toString(shipping));
    }

    public ProductAction setTransactionCouponCode(String couponCode) {
        return put("coupon", couponCode);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
