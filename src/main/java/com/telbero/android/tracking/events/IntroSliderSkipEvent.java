/*
 * Marks skipping the intro slider; the slide index, the null params and the filter are all kept by
 * IntroSliderEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered introSliderSkip call. */
public class IntroSliderSkipEvent extends IntroSliderEvent {

    public IntroSliderSkipEvent(EventType type, int slideIndex, Map<String, Object> filter) {
        super(type, slideIndex, filter);
    }
}
