/*
 * Extends SGCommandHandler_15_0 with two protected fields, which
 * SGCommandHandler_17_0_MembersInjector sets and which are null before that. Subclasses also
 * inherit every field of the earlier levels.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.screen.ScreenBrightnessController;
import com.telbero.android.lib.controller.webview.WebViewFactory;

/**
 * Adds the web view factory and the screen brightness controller to SGCommandHandler_15_0.
 */
public class SGCommandHandler_17_0 extends SGCommandHandler_15_0 {

    protected WebViewFactory webViewFactory;
    protected ScreenBrightnessController screenBrightnessController;
}
