package com.telbero.android.lib.controller.cmdhandler;

/**
 * Injected into the command handler (SGCommandHandler_7_0); no command of this app calls it, so it has no members.
 */
public class SGServerCommandFactory {
}
