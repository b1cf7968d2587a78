/*
 * Keeps the item list of a wish-list addition beside BaseEvent's type, params and filter; unlike
 * AddToCartEvent, it has no currency.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;
import com.telbero.android.tracking.model.CartItem;

import java.util.List;
import java.util.Map;

/** A buffered addToWishList call. */
public class AddToWishListEvent extends BaseEvent {
    public final List<CartItem> items;

    public AddToWishListEvent(EventType type, List<CartItem> items, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.items = items;
    }
}
