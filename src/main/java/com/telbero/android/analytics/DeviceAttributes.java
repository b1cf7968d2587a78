package com.telbero.android.analytics;

import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.telbero.android.core.config.AppConfig;
import com.telbero.android.core.monitoring.crash.CrashReporter;

/**
 * CrashReporter that tags Crashlytics reports with app and device details as soon as it is
 * constructed.
 */
final class DeviceAttributes implements CrashReporter {
    DeviceAttributes() {
        Crashlytics.a("apiUrl", AppConfig.apiUrl);
        Crashlytics.a("appIdentifier", AppConfig.appIdentifier);
        Crashlytics.a("libVersion", "23.0");
        Crashlytics.a("codebase", AppConfig.codebase);
        Crashlytics.a("deviceType", AppConfig.getDeviceType());
        Crashlytics.a("deviceName", Build.MODEL);
        Crashlytics.a("deviceManufacturer", Build.MANUFACTURER);
        String deviceId = AppConfig.deviceId;
        // deviceId may still be null here. It is then left out until setDeviceId supplies it.
        if (deviceId != null) {
            Crashlytics.a("deviceId", deviceId);
        }
    }

    @Override
    public final void setUserId(String userId) {
        Crashlytics.a(userId);
    }

    @Override
    public final void setDeviceId(String deviceId) {
        Crashlytics.a("deviceId", deviceId);
    }
}
