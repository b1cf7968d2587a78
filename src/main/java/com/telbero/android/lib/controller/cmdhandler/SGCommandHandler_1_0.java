/*
 * Base handler level with nine protected fields, no methods and only the default constructor.
 * Every field is therefore null until SGCommandHandler_1_0_MembersInjector assigns it, and
 * subclasses read the fields directly.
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
 * The first command handler level: holds the controllers and log event factories the commands of all later levels use.
 */
public class SGCommandHandler_1_0 {

    /**
     * ActivityHelper declares no members, so nothing beyond Object's methods can be called through
     * this field.
     */
    protected ActivityHelper activityHelper;
    protected CrashLogEventFactory crashLogEventFactory;
    protected TimeLogEventFactory timeLogEventFactory;
    /**
     * SGCommandHandler_18_0 declares a field with the same name, so an instance of that class
     * carries two separate server log event factory fields.
     */
    protected ServerLogEventFactory serverLogEventFactory;
    protected AppVariableController appVariableController;
    protected KeyboardController keyboardController;
    protected NavigationStackController navigationStackController;
    protected BackgroundMenuController backgroundMenuController;
    protected ScannerController scannerController;
}
