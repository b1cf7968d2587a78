/*
 * Holds a custom event's category, action and label, plus an extras map kept apart from params, on
 * top of BaseEvent's type and filter.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered customEvent call. */
public class CustomEvent extends BaseEvent {
    public final String category;
    public final String action;
    public final String label;
    public final Map<String, Object> extras;

    /**
     * In the arguments, params and filter come before extras, even though extras is declared with
     * the other fields.
     */
    public CustomEvent(EventType type, String category, String action, String label, Map<String, Object> params, Map<String, Object> filter, Map<String, Object> extras) {
        super(type, params, filter);
        this.category = category;
        this.action = action;
        this.label = label;
        this.extras = extras;
    }
}
