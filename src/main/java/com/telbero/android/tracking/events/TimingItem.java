/*
 * Captures a running user timing. Category, name, label and params come from the constructor; tag
 * and startTime are filled by field initializers when the object is created. params is the only
 * field that is not final.
 */
package com.telbero.android.tracking.events;

import java.util.Map;

/**
 * A user timing started by TrackingService.startUserTiming and still running: its parts, its
 * params and its start time in System.currentTimeMillis() milliseconds.
 */
public class TimingItem {
    public final String tag = getClass().getSimpleName();
    public final String category;
    public final String name;
    public final String label;
    public Map<String, Object> params;
    /**
     * Set before the constructor body runs. Example: if the clock reads 1000 here and 1250 later,
     * the timing has run 250 ms.
     */
    public final long startTime = System.currentTimeMillis();

    public TimingItem(String category, String name, String label, Map<String, Object> params) {
        this.category = category;
        this.name = name;
        this.label = label;
        this.params = params;
    }

    /**
     * Copies the entry named key (such as "customDimensions") from the given params into this
     * timing's params; a missing entry changes nothing.
     */
    public void putCustomParams(String key, Map<String, Object> customValues) {
        // A null customValues map throws a NullPointerException here, and params must accept put,
        // since a present entry is written into it and replaces any earlier value under that key.
        Object value = customValues.get(key);
        if (value != null) {
            params.put(key, value);
        }
    }
}
