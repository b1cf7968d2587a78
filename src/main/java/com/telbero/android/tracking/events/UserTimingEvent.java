/*
 * Holds a finished timing's category, name and label, plus its duration as a nullable Long,
 * alongside BaseEvent's type, params and filter.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered userTiming call. */
public class UserTimingEvent extends BaseEvent {
    public final String category;
    public final String name;
    public final String label;
    /**
     * Stored exactly as passed; nothing in this class measures or checks the duration.
     */
    public final Long duration;

    public UserTimingEvent(EventType type, String category, String name, String label, Long duration, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.category = category;
        this.name = name;
        this.label = label;
        this.duration = duration;
    }
}
