/*
 * Records whether payment info was added, as a nullable Boolean, and which info it was, as a
 * string, alongside the type, params and filter held by BaseEvent.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered addedPaymentInfo call. */
public class AddedPaymentInfoEvent extends BaseEvent {
    public final Boolean added;
    public final String paymentInfo;

    public AddedPaymentInfoEvent(EventType type, Boolean added, String paymentInfo, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.added = added;
        this.paymentInfo = paymentInfo;
    }
}
