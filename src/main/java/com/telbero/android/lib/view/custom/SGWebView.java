/*
 * A WebView that creates one EventCallHelper bound to itself in its constructor and always hands
 * out that same instance.
 */
package com.telbero.android.lib.view.custom;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of the host. Events go back to its page through getEventCallHelper().
 */
public class SGWebView extends WebView {

    private final EventCallHelper eventCallHelper;

    public SGWebView(Context context) {
        super(context);
        this.eventCallHelper = new EventCallHelper(this);
    }

    public EventCallHelper getEventCallHelper() {
        return eventCallHelper;
    }
}
