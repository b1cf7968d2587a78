/*
 * The immutable core of every buffered tracking event. Subclasses add their own call arguments and
 * pass type, params and filter up through the protected constructor, so only a subclass can be
 * created.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/**
 * A tracking call kept by the TrackingService while it buffers, so trackers added later can get
 * it replayed.
 */
public abstract class BaseEvent {
    /** The kind of call, deciding which tracker method a replay calls. */
    public final EventType type;
    /** The call's parameters for the trackers (null for calls without any). */
    public final Map<String, Object> params;
    /** The call's restrictions ("blacklist" and "trackers"), checked again at replay. */
    public final Map<String, Object> filter;

    /**
     * The maps are stored by reference, so changes the caller makes to them later are seen at
     * replay.
     */
    protected BaseEvent(EventType type, Map<String, Object> params, Map<String, Object> filter) {
        this.type = type;
        this.params = params;
        this.filter = filter;
    }
}
