/*
 * Holds the figures of a checkout start: subtotal, shipping and tax as nullable Doubles, plus
 * currency, coupon code, new-customer flag and payment method. These sit next to BaseEvent's type,
 * params and filter.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered initiatedCheckout call. */
public class InitiatedCheckoutEvent extends BaseEvent {
    public final Double subtotal;
    public final Double shipping;
    public final String currency;
    public final String couponCode;
    public final Double tax;
    public final Boolean newCustomer;
    public final String paymentMethod;

    /**
     * Every value is boxed, so a missing figure stays null instead of defaulting to zero or false.
     */
    public InitiatedCheckoutEvent(EventType type, Double subtotal, Double shipping, String currency, String couponCode, Double tax, Boolean newCustomer, String paymentMethod, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.subtotal = subtotal;
        this.shipping = shipping;
        this.currency = currency;
        this.couponCode = couponCode;
        this.tax = tax;
        this.newCustomer = newCustomer;
        this.paymentMethod = paymentMethod;
    }
}
