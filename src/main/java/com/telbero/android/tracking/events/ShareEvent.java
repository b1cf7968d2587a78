/*
 * Holds the category, action, label and value strings of a share call with BaseEvent's type,
 * params and filter; value is a String, not a number.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered share call. */
public class ShareEvent extends BaseEvent {
    public final String category;
    public final String action;
    public final String label;
    public final String value;

    public ShareEvent(EventType type, String category, String action, String label, String value, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }
}
