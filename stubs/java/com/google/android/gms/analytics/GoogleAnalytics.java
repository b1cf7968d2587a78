/*
 * Stand-in for Google Analytics (play-services-analytics-impl, not served; the served
 * play-services-analytics 17.0.0 holds only its services), written from its one caller,
 * GoogleAnalyticsTracker: getInstance(context) and newTracker(trackingId).
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /** The trackers made, in order; each records the hits it is sent. */
    public final List<Tracker> trackers = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        // The context is ignored here; the real getInstance builds its analytics service from it.
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(trackingId);
        trackers.add(tracker);
        return tracker;
    }
}
