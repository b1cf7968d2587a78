/*
 * Records which named list was shown and its products as CartItem objects, along with BaseEvent's
 * type, params and filter; the list is stored as passed, not copied.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;
import com.telbero.android.tracking.model.CartItem;

import java.util.List;
import java.util.Map;

/** A buffered itemListView call. */
public class ItemListViewEvent extends BaseEvent {
    public final String listName;
    public final List<CartItem> items;

    public ItemListViewEvent(EventType type, String listName, List<CartItem> items, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.listName = listName;
        this.items = items;
    }
}
