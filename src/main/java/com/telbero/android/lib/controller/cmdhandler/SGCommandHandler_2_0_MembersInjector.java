/*
 * Static helper that assigns the command registry of a SGCommandHandler_2_0, replacing any earlier
 * value; the class keeps no state of its own.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.core.command.CommandRegistry;

/**
 * Sets the fields declared by SGCommandHandler_2_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_2_0_MembersInjector {

    /**
     * Private so the class is never instantiated; only its static helper is used.
     */
    private SGCommandHandler_2_0_MembersInjector() {
    }

    public static void injectCommandRegistry(SGCommandHandler_2_0 instance, CommandRegistry commandRegistry) {
        instance.commandRegistry = commandRegistry;
    }
}
