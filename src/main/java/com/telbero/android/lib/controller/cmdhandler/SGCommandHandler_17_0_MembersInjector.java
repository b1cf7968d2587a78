/*
 * Two static field setters for SGCommandHandler_17_0. Each assigns its argument directly, so null
 * is stored as given and a second call replaces the first value.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.screen.ScreenBrightnessController;
import com.telbero.android.lib.controller.webview.WebViewFactory;

/**
 * Sets the fields declared by SGCommandHandler_17_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_17_0_MembersInjector {

    /**
     * Private, so the class is used only through its static methods.
     */
    private SGCommandHandler_17_0_MembersInjector() {
    }

    public static void injectWebViewFactory(SGCommandHandler_17_0 instance, WebViewFactory webViewFactory) {
        instance.webViewFactory = webViewFactory;
    }

    public static void injectScreenBrightnessController(SGCommandHandler_17_0 instance, ScreenBrightnessController screenBrightnessController) {
        instance.screenBrightnessController = screenBrightnessController;
    }
}
