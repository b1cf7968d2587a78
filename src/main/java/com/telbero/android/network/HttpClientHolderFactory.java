/*
 * Dagger factory that creates a new HttpClientHolder on every get(), and with it a new
 * OkHttpClient that has its own connection pool, using the cookie jar from its provider.
 */
package com.telbero.android.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.CookieJar;

import javax.inject.Provider;

public final class HttpClientHolderFactory implements Factory<HttpClientHolder> {
    private final Provider<CookieJar> cookieJarProvider;

    @Override
    public final HttpClientHolder get() {
        HttpClientHolder httpClientHolder = new HttpClientHolder(this.cookieJarProvider.get());
        Preconditions.checkNotNull(httpClientHolder, "Cannot return null from a non-@Nullable @Provides method");
        return httpClientHolder;
    }

    public HttpClientHolderFactory(Provider<CookieJar> cookieJarProvider) {
        this.cookieJarProvider = cookieJarProvider;
    }
}
