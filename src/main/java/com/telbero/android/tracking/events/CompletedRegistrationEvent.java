/*
 * Keeps the registration method of a completedRegistration call alongside BaseEvent's type, params
 * and filter, all set once.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered completedRegistration call. */
public class CompletedRegistrationEvent extends BaseEvent {
    public final String method;

    public CompletedRegistrationEvent(EventType type, String method, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.method = method;
    }
}
