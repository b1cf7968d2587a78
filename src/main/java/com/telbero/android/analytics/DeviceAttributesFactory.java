/*
 * Dagger factory for the CrashReporter. get() calls the Fabric provider and drops its result, then
 * builds a fresh DeviceAttributes on every call. Each call therefore writes the configuration keys
 * to Crashlytics again, because that work happens in the constructor.
 */
package com.telbero.android.analytics;

import com.telbero.android.core.monitoring.crash.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.fabric.sdk.android.Fabric;

import javax.inject.Provider;

public final class DeviceAttributesFactory implements Factory<CrashReporter> {
    private final Provider<Fabric> fabricProvider;

    @Override
    public final CrashReporter get() {
        // Fabric has to be set up before attributes are written to Crashlytics
        this.fabricProvider.get();
        CrashReporter deviceAttributes = new DeviceAttributes();
        Preconditions.checkNotNull(deviceAttributes, "Cannot return null from a non-@Nullable @Provides method");
        return deviceAttributes;
    }

    public DeviceAttributesFactory(Provider<Fabric> fabricProvider) {
        this.fabricProvider = fabricProvider;
    }
}
