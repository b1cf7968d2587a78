/*
 * Bridges OkHttp cookie handling to the WebView CookieManager, so HTTP requests and WebViews share
 * one cookie store. Cookies from responses are written under the response URL. Cookies for
 * requests are rebuilt by splitting the manager's cookie header string and parsing each piece
 * against the request URL.
 */
package com.telbero.android.network;

import android.webkit.CookieManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WebViewCookieJar implements CookieJar {
    private CookieManager cookieManager;

    public WebViewCookieJar(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        String urlString = url.toString();
        for (Cookie cookie : cookies) {
            // Each cookie is stored in its Set-Cookie string form under the full response URL.
            this.cookieManager.setCookie(urlString, cookie.toString());
        }

        // flush() makes the manager persist the new cookies right away instead of waiting for its
        // own sync.
        this.cookieManager.flush();
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies;
        String urlString = url.toString();
        String cookieHeader = this.cookieManager.getCookie(urlString);
        if (cookieHeader == null || cookieHeader.isEmpty()) {
            cookies = Collections.emptyList();
        } else {
            // getCookie returns name=value pairs joined by "; ". Example: "a=1; b=2" splits into
            // "a=1" and " b=2". No domain or path attributes come back, so each parsed cookie
            // takes those defaults from url.
            String[] split = cookieHeader.split(";");
            cookies = new ArrayList(split.length);
            for (String part : split) {
                // Cookie.parse returns null for a piece it cannot read; such a piece is skipped.
                Cookie cookie = Cookie.parse(url, part);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }
}
