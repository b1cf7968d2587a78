/*
 * Nine static setters, one per field of SGCommandHandler_1_0, each a bare assignment. They accept
 * any subclass instance, so one helper fills the same field on every handler level. Calls are
 * independent and may come in any order. A null argument leaves the field null, and repeating a
 * call overwrites the earlier value.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.appvariable.AppVariableController;
import com.telbero.android.common.log.event.CrashLogEventFactory;
import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.common.log.event.TimeLogEventFactory;
import com.telbero.android.lib.controller.activity.ActivityHelper;
import com.telbero.android.lib.controller.keyboard.KeyboardController;
import com.telbero.android.lib.controller.navigation.NavigationStackController;
import com.telbero.android.lib.controller.scanner.ScannerController;
import com.telbero.android.lib.view.custom.backgroundmenu.controller.BackgroundMenuController;

/**
 * Sets the fields declared by SGCommandHandler_1_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_1_0_MembersInjector {

    /**
     * Private constructor. The class serves only as a namespace for the static setters.
     */
    private SGCommandHandler_1_0_MembersInjector() {
    }

    public static void injectActivityHelper(SGCommandHandler_1_0 instance, ActivityHelper activityHelper) {
        instance.activityHelper = activityHelper;
    }

    /**
     * The crash, time and server log factories are three independent fields, and each needs its
     * own call.
     */
    public static void injectCrashLogEventFactory(SGCommandHandler_1_0 instance, CrashLogEventFactory crashLogEventFactory) {
        instance.crashLogEventFactory = crashLogEventFactory;
    }

    public static void injectTimeLogEventFactory(SGCommandHandler_1_0 instance, TimeLogEventFactory timeLogEventFactory) {
        instance.timeLogEventFactory = timeLogEventFactory;
    }

    /**
     * Sets only the SGCommandHandler_1_0 field, even when instance is an SGCommandHandler_18_0,
     * because Java fields are not overridden. The hiding field there is set by
     * SGCommandHandler_18_0_MembersInjector.
     */
    public static void injectServerLogEventFactory(SGCommandHandler_1_0 instance, ServerLogEventFactory serverLogEventFactory) {
        instance.serverLogEventFactory = serverLogEventFactory;
    }

    public static void injectAppVariableController(SGCommandHandler_1_0 instance, AppVariableController appVariableController) {
        instance.appVariableController = appVariableController;
    }

    public static void injectKeyboardController(SGCommandHandler_1_0 instance, KeyboardController keyboardController) {
        instance.keyboardController = keyboardController;
    }

    public static void injectNavigationStackController(SGCommandHandler_1_0 instance, NavigationStackController navigationStackController) {
        instance.navigationStackController = navigationStackController;
    }

    public static void injectBackgroundMenuController(SGCommandHandler_1_0 instance, BackgroundMenuController backgroundMenuController) {
        instance.backgroundMenuController = backgroundMenuController;
    }

    public static void injectScannerController(SGCommandHandler_1_0 instance, ScannerController scannerController) {
        // A null instance throws NullPointerException on the assignment, here as in every setter
        // of this class.
        instance.scannerController = scannerController;
    }
}
