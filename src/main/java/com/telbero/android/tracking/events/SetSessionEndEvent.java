/*
 * Carries no data of its own and passes null params, so only type and filter reach BaseEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered setSessionEnd call. */
public class SetSessionEndEvent extends BaseEvent {

    public SetSessionEndEvent(EventType type, Map<String, Object> filter) {
        super(type, null, filter);
    }
}
