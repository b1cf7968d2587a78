/*
 * Stand-in for the AppsFlyer SDK (af-android-sdk, not served), written from its one caller,
 * AppsFlyerTrackingService, which uses the SDK's main class AppsFlyerLib: getInstance() gives the
 * one instance, startTracking(application, devKey) starts tracking, trackEvent(context, eventName,
 * values) tracks an event. It records what it is given and logs it; it sends nothing anywhere.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /** One tracked event as it was given. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    /** The dev key tracking was started with; null before. */
    public String devKey;
    /** Whether startTracking succeeded. */
    public boolean tracking;
    /** The tracked events, in call order. */
    public final List<Event> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * Starts tracking with the dev key. An empty key keeps a key given before; without one, an
     * error is logged and tracking stays stopped.
     */
    public synchronized void startTracking(Application application, String devKey) {
        if (!TextUtils.isEmpty(devKey)) {
            this.devKey = devKey;
        } else if (TextUtils.isEmpty(this.devKey)) {
            Log.e(TAG, "ERROR: AppsFlyer SDK is not initialized! You must provide AppsFlyer Dev-Key.");
            return;
        }
        tracking = true;
        Log.i(TAG, "Starting AppsFlyer Tracking with dev key " + this.devKey);
    }

    /** Tracks one event: records it and logs its name and values. */
    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> values) {
        events.add(new Event(eventName, values));
        Log.i(TAG, "trackEvent " + eventName + " " + values);
    }
}
