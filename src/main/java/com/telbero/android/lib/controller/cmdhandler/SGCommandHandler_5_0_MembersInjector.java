/*
 * Holds two static setters, one for each field of SGCommandHandler_5_0. Each writes straight into
 * the protected field of the given instance, so the instance must be non-null. The two calls are
 * independent, so they may come in any order.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.tracking.TrackingServiceFactory;
import com.telbero.android.tracking.TrackingApi;

/**
 * Sets the fields declared by SGCommandHandler_5_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_5_0_MembersInjector {

    /**
     * Private constructor, because the class only holds static setters.
     */
    private SGCommandHandler_5_0_MembersInjector() {
    }

    public static void injectTrackingServiceManager(SGCommandHandler_5_0 instance, TrackingApi trackingServiceManager) {
        instance.trackingServiceManager = trackingServiceManager;
    }

    public static void injectTrackingServiceFactory(SGCommandHandler_5_0 instance, TrackingServiceFactory trackingServiceFactory) {
        instance.trackingServiceFactory = trackingServiceFactory;
    }
}
