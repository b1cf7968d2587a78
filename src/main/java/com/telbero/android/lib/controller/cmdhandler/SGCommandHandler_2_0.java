/*
 * Adds one protected field, commandRegistry, which subclasses read and
 * SGCommandHandler_2_0_MembersInjector assigns.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.core.command.CommandRegistry;

/**
 * Adds the command registry to SGCommandHandler_1_0.
 */
public class SGCommandHandler_2_0 extends SGCommandHandler_1_0 {

    protected CommandRegistry commandRegistry;
}
