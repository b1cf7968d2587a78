package com.telbero.android.lib.controller.introslider;

/**
 * Injected into the command handler (SGCommandHandler_14_0); no command of this app calls it, so it has no members.
 */
public class IntroSliderController {
}
