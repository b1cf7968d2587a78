/*
 * Keeps the campaign URL of a setCampaignWithUrl call; it always passes null params, so only type
 * and filter reach BaseEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered setCampaignWithUrl call. */
public class SetCampaignWithUrlEvent extends BaseEvent {
    public final String url;

    public SetCampaignWithUrlEvent(EventType type, String url, Map<String, Object> filter) {
        super(type, null, filter);
        this.url = url;
    }
}
