/*
 * Adds one protected field, which stays null until SGCommandHandler_8_0_MembersInjector assigns
 * it.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.log.event.DebugLogEventFactory;

/**
 * Adds the debug log event factory to SGCommandHandler_7_0.
 */
public class SGCommandHandler_8_0 extends SGCommandHandler_7_0 {

    protected DebugLogEventFactory debugLogEventFactory;
}
