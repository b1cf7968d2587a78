/*
 * Stand-in for Google Analytics' Tracker (not served), written from its one caller,
 * GoogleAnalyticsTracker. It keeps the fields set on it, records every hit it is sent (with those
 * fields) and logs it; it sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GoogleAnalytics";

    public final String trackingId;
    public double sampleRate = 100d;
    /** Fields sent with every later hit, such as the screen name and the user id. */
    public final Map<String, String> fields = new HashMap<>();
    /** The hits sent, each with the fields that were set then. */
    public final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setSampleRate(double sampleRate) {
        // The rate is only stored and never applied; the real Tracker samples its hits by this
        // percentage.
        this.sampleRate = sampleRate;
    }

    public void setScreenName(String screenName) {
        set("screenName", screenName);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        hits.add(sent);
        Log.i(TAG, trackingId + " send " + sent);
    }
}
