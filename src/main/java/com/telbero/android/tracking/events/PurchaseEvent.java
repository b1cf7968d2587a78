/*
 * Holds everything a purchase call reports. That is the transaction id and affiliation, and the
 * amounts revenue, tax, shipping, discount and total as nullable Doubles. It also has a single
 * coupon code and a list of Coupon objects, the currency, a new-customer flag and the bought
 * CartItems, on top of BaseEvent's type, params and filter.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;
import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.util.List;
import java.util.Map;

/** A buffered purchase call. */
public class PurchaseEvent extends BaseEvent {
    public final String transactionId;
    public final String affiliation;
    public final Double revenue;
    public final Double tax;
    public final Double shipping;
    public final Double discount;
    public final Double total;
    public final String couponCode;
    public final String currency;
    public final Boolean newCustomer;
    public final List<Coupon> coupons;
    public final List<CartItem> items;

    /**
     * Nothing is computed here: total is stored as given, not derived from revenue, tax, shipping
     * and discount, and both lists keep the caller's references.
     */
    public PurchaseEvent(EventType type, String transactionId, String affiliation, Double revenue, Double tax, Double shipping, Double discount, Double total, String couponCode, String currency, Boolean newCustomer, List<Coupon> coupons, List<CartItem> items, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.transactionId = transactionId;
        this.affiliation = affiliation;
        this.revenue = revenue;
        this.tax = tax;
        this.shipping = shipping;
        this.discount = discount;
        this.total = total;
        this.couponCode = couponCode;
        this.currency = currency;
        this.newCustomer = newCustomer;
        this.coupons = coupons;
        this.items = items;
    }
}
