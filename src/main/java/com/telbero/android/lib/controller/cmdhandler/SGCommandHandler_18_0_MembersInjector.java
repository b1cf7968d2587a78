/*
 * Static setters for the two fields of SGCommandHandler_18_0. Each is a direct assignment with no
 * checks.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.lib.controller.geofencing.plotprojects.PlotController;

/**
 * Sets the fields declared by SGCommandHandler_18_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_18_0_MembersInjector {

    private SGCommandHandler_18_0_MembersInjector() {
    }

    /**
     * Writes only the field declared in SGCommandHandler_18_0. The hidden field of
     * SGCommandHandler_1_0 needs its own call to
     * SGCommandHandler_1_0_MembersInjector.injectServerLogEventFactory.
     */
    public static void injectServerLogEventFactory(SGCommandHandler_18_0 instance, ServerLogEventFactory serverLogEventFactory) {
        instance.serverLogEventFactory = serverLogEventFactory;
    }

    public static void injectPlotController(SGCommandHandler_18_0 instance, PlotController plotController) {
        instance.plotController = plotController;
    }
}
