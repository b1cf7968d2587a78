/*
 * Stores the cart items and currency of an add-to-cart call beside BaseEvent's type, params and
 * filter; all are final and kept exactly as passed.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;
import com.telbero.android.tracking.model.CartItem;

import java.util.List;
import java.util.Map;

/** A buffered addToCart call. */
public class AddToCartEvent extends BaseEvent {
    public final List<CartItem> items;
    public final String currency;

    public AddToCartEvent(EventType type, List<CartItem> items, String currency, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.items = items;
        this.currency = currency;
    }
}
