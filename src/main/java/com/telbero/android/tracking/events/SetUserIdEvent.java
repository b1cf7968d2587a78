/*
 * Holds the user id, a numeric value and a source string for setUserId; params are always passed
 * as null, so only type and filter reach BaseEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered setUserId call. */
public class SetUserIdEvent extends BaseEvent {
    public final String userId;
    public final Double value;
    public final String source;

    public SetUserIdEvent(EventType type, String userId, Double value, String source, Map<String, Object> filter) {
        super(type, null, filter);
        this.userId = userId;
        this.value = value;
        this.source = source;
    }
}
