/*
 * Holds the custom dimensions and custom metrics of a setCustomValues call, each a list of maps;
 * it always passes null params, so only type and filter reach BaseEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;
import java.util.List;
import java.util.Map;

/** A buffered setCustomValues call. */
public class SetCustomValuesEvent extends BaseEvent {
    public final List<Map<String, Object>> customDimensions;
    public final List<Map<String, Object>> customMetrics;

    public SetCustomValuesEvent(EventType type, List<Map<String, Object>> customDimensions, List<Map<String, Object>> customMetrics, Map<String, Object> filter) {
        super(type, null, filter);
        this.customDimensions = customDimensions;
        this.customMetrics = customMetrics;
    }
}
