/*
 * Single static setter for the field of SGCommandHandler_8_0. It writes the factory directly into
 * the given instance, which must be non-null, and replaces any earlier value.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.log.event.DebugLogEventFactory;

/**
 * Sets the fields declared by SGCommandHandler_8_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_8_0_MembersInjector {

    private SGCommandHandler_8_0_MembersInjector() {
    }

    public static void injectDebugLogEventFactory(SGCommandHandler_8_0 instance, DebugLogEventFactory debugLogEventFactory) {
        instance.debugLogEventFactory = debugLogEventFactory;
    }
}
