/*
 * Holds the single CartItem of an itemView call together with BaseEvent's type, params and filter,
 * all set once in the constructor.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;
import com.telbero.android.tracking.model.CartItem;

import java.util.Map;

/** A buffered itemView call. */
public class ItemViewEvent extends BaseEvent {
    public final CartItem item;

    public ItemViewEvent(EventType type, CartItem item, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.item = item;
    }
}
