/*
 * Dagger factory that builds a new HttpEventSender on every get(), around the OkHttpClient in the
 * provided HttpClientHolder. Every sender therefore uses that holder's timeouts, connection pool
 * and cookie jar.
 */
package com.telbero.android.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpClientFactory implements Factory<EventSender> {
    private final Provider<HttpClientHolder> holderProvider;

    @Override
    public final EventSender get() {
        EventSender eventSender = new HttpEventSender(this.holderProvider.get().client);
        Preconditions.checkNotNull(eventSender, "Cannot return null from a non-@Nullable @Provides method");
        return eventSender;
    }

    public HttpClientFactory(Provider<HttpClientHolder> holderProvider) {
        this.holderProvider = holderProvider;
    }
}
