/*
 * Exposes an AppConfigSource as an AppConfigRepository by forwarding each call unchanged to the
 * delegate, so callers depend on the repository contract while storage stays in the source.
 */
package com.telbero.android.repository.config;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.AppConfig;

public final class AppConfigRepositoryWrapper implements AppConfigRepository {

    private final AppConfigSource delegate;

    public AppConfigRepositoryWrapper(final AppConfigSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final LiveData<AppConfig> getConfig() {
        return delegate.getConfig();
    }

    @Override
    public final void setConfig(final AppConfig appConfig) {
        delegate.setConfig(appConfig);
    }

    @Override
    public final void clearConfig(final Runnable callback) {
        // The callback is passed on as is; whether and when it runs is decided by the source.
        delegate.clearConfig(callback);
    }
}
