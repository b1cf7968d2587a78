/*
 * Marks the showing of a slide; the slide index, the null params and the filter are all kept by
 * IntroSliderEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered introSliderShow call. */
public class IntroSliderShowEvent extends IntroSliderEvent {

    public IntroSliderShowEvent(EventType type, int slideIndex, Map<String, Object> filter) {
        super(type, slideIndex, filter);
    }
}
