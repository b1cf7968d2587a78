/*
 * Dagger factory that wraps the CookieManager from its provider in a new WebViewCookieJar on every
 * get(). Cookies from OkHttp requests are then read from and written to the same manager that
 * WebViews use.
 */
package com.telbero.android.network;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.CookieJar;

import javax.inject.Provider;

public final class CookieJarFactory implements Factory<CookieJar> {
    private final Provider<CookieManager> cookieManagerProvider;

    @Override
    public final CookieJar get() {
        CookieJar cookieJar = new WebViewCookieJar(this.cookieManagerProvider.get());
        Preconditions.checkNotNull(cookieJar, "Cannot return null from a non-@Nullable @Provides method");
        return cookieJar;
    }

    public CookieJarFactory(Provider<CookieManager> cookieManagerProvider) {
        this.cookieManagerProvider = cookieManagerProvider;
    }
}
