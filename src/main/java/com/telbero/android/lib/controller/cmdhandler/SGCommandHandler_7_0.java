/*
 * Adds two protected fields for subclasses; they stay null until
 * SGCommandHandler_7_0_MembersInjector sets them.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.permission.app.AppPermissionController;

/**
 * Adds the server command factory and the app permission controller to SGCommandHandler_5_0.
 */
public class SGCommandHandler_7_0 extends SGCommandHandler_5_0 {

    protected SGServerCommandFactory serverCommandFactory;
    protected AppPermissionController appPermissionController;
}
