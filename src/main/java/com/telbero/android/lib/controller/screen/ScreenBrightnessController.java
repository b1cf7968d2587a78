package com.telbero.android.lib.controller.screen;

/**
 * Injected into the command handler (SGCommandHandler_17_0); no command of this app calls it, so it has no members.
 */
public class ScreenBrightnessController {
}
