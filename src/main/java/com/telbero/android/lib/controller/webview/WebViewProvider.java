/*
 * Lets request code ask for the web view behind a request by its id, instead of holding one
 * itself.
 */
package com.telbero.android.lib.controller.webview;

import com.telbero.android.lib.view.custom.SGWebView;

/**
 * Finds the web view that started a request, so the result goes back to its page.
 */
public interface WebViewProvider {

    SGWebView getWebView(long requestId);
}
