/*
 * Adds two protected fields that subclasses share; both stay null until the matching helpers of
 * SGCommandHandler_5_0_MembersInjector run.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.tracking.TrackingServiceFactory;
import com.telbero.android.tracking.TrackingApi;

/**
 * Adds the tracking API and the tracker factory to SGCommandHandler_2_0. The field is named trackingServiceManager after the member, its type is TrackingApi.
 */
public class SGCommandHandler_5_0 extends SGCommandHandler_2_0 {

    protected TrackingApi trackingServiceManager;
    protected TrackingServiceFactory trackingServiceFactory;
}
