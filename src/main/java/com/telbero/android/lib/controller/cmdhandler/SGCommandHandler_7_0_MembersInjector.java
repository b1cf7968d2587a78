/*
 * Static setters for the two fields of SGCommandHandler_7_0. Each assigns directly into the given
 * instance and replaces any earlier value; the two are independent, so their order does not
 * matter.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.permission.app.AppPermissionController;

/**
 * Sets the fields declared by SGCommandHandler_7_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_7_0_MembersInjector {

    /**
     * Private constructor, so only the static setters are used.
     */
    private SGCommandHandler_7_0_MembersInjector() {
    }

    public static void injectServerCommandFactory(SGCommandHandler_7_0 instance, SGServerCommandFactory serverCommandFactory) {
        instance.serverCommandFactory = serverCommandFactory;
    }

    public static void injectAppPermissionController(SGCommandHandler_7_0 instance, AppPermissionController appPermissionController) {
        instance.appPermissionController = appPermissionController;
    }
}
