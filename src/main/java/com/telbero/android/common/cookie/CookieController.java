/*
 * Clears a web view's cache, then removes every cookie in the CookieManager, not only this view's,
 * and flushes the store.
 */
package com.telbero.android.common.cookie;

import android.webkit.CookieManager;

import com.telbero.android.lib.view.custom.SGWebView;

/**
 * Cleans a web view: its cache and the cookies of the shared WebView cookie store, which the app's
 * HTTP clients use as well.
 */
public class CookieController {

    private final CookieManager cookieManager;

    public CookieController(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public void clean(SGWebView webView) {
        webView.clearCache(true);
        cookieManager.removeAllCookies(null);
        // flush() writes the removal to persistent storage, so the cookies do not come back after
        // a process restart.
        cookieManager.flush();
    }
}
