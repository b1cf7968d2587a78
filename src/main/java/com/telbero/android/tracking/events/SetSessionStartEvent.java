/*
 * Keeps the session id of a setSessionStart call; params are always null, and type and filter are
 * held by BaseEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered setSessionStart call. */
public class SetSessionStartEvent extends BaseEvent {
    public final String sessionId;

    public SetSessionStartEvent(EventType type, String sessionId, Map<String, Object> filter) {
        super(type, null, filter);
        this.sessionId = sessionId;
    }
}
