package com.telbero.android.analytics;

import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.core.monitoring.crash.CrashReporter;

/**
 * CrashReporter that tags Crashlytics reports with app and device details as soon as it is
 * constructed.
 */
final class DeviceAttributes implements CrashReporter {
    DeviceAttributes() {
        Crashlytics.a("apiUrl", AppConfig2.apiUrl);
        Crashlytics.a("appIdentifier", AppConfig2.appIdentifier);
        Crashlytics.a("libVersion", "23.0");
        Crashlytics.a("codebase", AppConfig2.codeBase);
        Crashlytics.a("deviceType", AppConfig2.getDeviceType());
        Crashlytics.a("deviceName", Build.MODEL);
        Crashlytics.a("deviceManufacturer", Build.MANUFACTURER);
        String deviceId = AppConfig2.deviceId;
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

    @Override
    public final void log(String tag, String message) {
        Crashlytics.log(android.util.Log.ERROR, tag, message);
    }
}
