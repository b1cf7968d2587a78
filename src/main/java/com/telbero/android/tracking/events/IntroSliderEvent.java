/*
 * The base of the four intro slider events, holding the slide index; it always passes null params,
 * so only type and filter reach BaseEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/**
 * A buffered intro slider call. Live calls pass true to the trackers, so a replay does the same
 * through {@link #enabled}.
 */
public abstract class IntroSliderEvent extends BaseEvent {
    public final int slideIndex;
    /**
     * Fixed at true for every instance; no constructor sets it.
     */
    public final boolean enabled = true;

    protected IntroSliderEvent(EventType type, int slideIndex, Map<String, Object> filter) {
        super(type, null, filter);
        this.slideIndex = slideIndex;
    }
}
