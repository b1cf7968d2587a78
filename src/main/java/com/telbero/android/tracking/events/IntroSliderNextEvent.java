/*
 * Marks a forward step in the intro slider; all state, including the slide index and the null
 * params, comes from IntroSliderEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered introSliderNext call. */
public class IntroSliderNextEvent extends IntroSliderEvent {

    public IntroSliderNextEvent(EventType type, int slideIndex, Map<String, Object> filter) {
        super(type, slideIndex, filter);
    }
}
