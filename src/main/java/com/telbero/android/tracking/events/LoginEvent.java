/*
 * Keeps the user id of a login call next to BaseEvent's type, params and filter, unlike
 * SetUserIdEvent, which carries no params.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered login call. */
public class LoginEvent extends BaseEvent {
    public final String userId;

    public LoginEvent(EventType type, String userId, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.userId = userId;
    }
}
