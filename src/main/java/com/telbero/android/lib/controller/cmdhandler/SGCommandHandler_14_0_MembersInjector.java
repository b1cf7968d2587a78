/*
 * Static setters with no checks. Each writes its argument straight into the protected field, so
 * passing null clears it and calling twice keeps the last value.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.cookie.CookieController;
import com.telbero.android.lib.controller.introslider.IntroSliderController;

/**
 * Sets the fields declared by SGCommandHandler_14_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_14_0_MembersInjector {

    /**
     * No instances are made; only the static helpers are used.
     */
    private SGCommandHandler_14_0_MembersInjector() {
    }

    public static void injectIntroSliderController(SGCommandHandler_14_0 instance, IntroSliderController introSliderController) {
        instance.introSliderController = introSliderController;
    }

    public static void injectCookieController(SGCommandHandler_14_0 instance, CookieController cookieController) {
        instance.cookieController = cookieController;
    }
}
