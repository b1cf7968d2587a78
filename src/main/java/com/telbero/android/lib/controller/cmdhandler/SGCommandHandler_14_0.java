/*
 * Holds two injected controllers for this handler level. SGCommandHandler_14_0_MembersInjector
 * sets both fields, and they stay null until it runs.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.cookie.CookieController;
import com.telbero.android.lib.controller.introslider.IntroSliderController;

/**
 * Adds the intro slider controller and the cookie controller to SGCommandHandler_9_0.
 */
public class SGCommandHandler_14_0 extends SGCommandHandler_9_0 {

    protected IntroSliderController introSliderController;
    protected CookieController cookieController;
}
