/*
 * Adds no fields of its own: the type, params and filter kept by BaseEvent are all that a replay
 * of this call gets.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered openedFromPushNotification call. */
public class OpenedFromPushNotificationEvent extends BaseEvent {

    public OpenedFromPushNotificationEvent(EventType type, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
    }
}
