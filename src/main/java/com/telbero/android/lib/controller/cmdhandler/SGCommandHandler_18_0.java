/*
 * Extends SGCommandHandler_17_0 with a Plot controller and a second server log event factory
 * field.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.lib.controller.geofencing.plotprojects.PlotController;

/**
 * Adds the Plot geofencing controller to SGCommandHandler_17_0 and a server log event factory of its own. That field hides the one of SGCommandHandler_1_0, so the commands from this level on log through it.
 */
public class SGCommandHandler_18_0 extends SGCommandHandler_17_0 {

    /**
     * Declared separately from the field of the same name in SGCommandHandler_1_0, so code typed
     * as SGCommandHandler_1_0 still reads the older field.
     */
    protected ServerLogEventFactory serverLogEventFactory;
    protected PlotController plotController;
}
