/*
 * Supplies the WebView CookieManager singleton in two ways: to Dagger through the shared INSTANCE
 * factory, or directly through createCookieManager. Both read CookieManager.getInstance() and
 * throw through Preconditions if it is null, so callers never receive null.
 */
package com.telbero.android.network;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerFactory implements Factory<CookieManager> {
    private static final CookieManagerFactory INSTANCE = new CookieManagerFactory();

    @Override
    public final CookieManager get() {
        return Preconditions.checkNotNull(CookieManager.getInstance(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CookieManagerFactory getInstance() {
        return INSTANCE;
    }

    public static CookieManager createCookieManager() {
        CookieManager cookieManager = CookieManager.getInstance();
        Preconditions.checkNotNull(cookieManager, "Cannot return null from a non-@Nullable @Provides method");
        return cookieManager;
    }
}
