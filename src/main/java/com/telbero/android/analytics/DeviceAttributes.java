/*
 * A CrashReporter backed by Crashlytics. Construction copies app configuration and device build
 * fields into Crashlytics string keys, and the three interface methods then write straight to
 * Crashlytics without keeping any state of their own.
 */
package com.telbero.android.analytics;

import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.core.monitoring.crash.CrashReporter;

final class DeviceAttributes implements CrashReporter {
    DeviceAttributes() {
        Crashlytics.setString("apiUrl", AppConfig2.apiUrl);
        Crashlytics.setString("appIdentifier", AppConfig2.appIdentifier);
        Crashlytics.setString("libVersion", "23.0");
        Crashlytics.setString("codebase", AppConfig2.codeBase);
        Crashlytics.setString("deviceType", AppConfig2.getDeviceType());
        Crashlytics.setString("deviceName", Build.MODEL);
        Crashlytics.setString("deviceManufacturer", Build.MANUFACTURER);
        // A null deviceId skips the key here. setDeviceId can fill it in later because it writes
        // the same "deviceId" key.
        String deviceId = AppConfig2.deviceId;
        if (deviceId != null) {
            Crashlytics.setString("deviceId", deviceId);
        }
    }

    @Override
    public final void setUserId(String userId) {
        Crashlytics.setUserIdentifier(userId);
    }

    @Override
    public final void setDeviceId(String deviceId) {
        Crashlytics.setString("deviceId", deviceId);
    }

    @Override
    public final void log(String tag, String message) {
        // Every message is logged at Android ERROR priority, whatever its content.
        Crashlytics.log(android.util.Log.ERROR, tag, message);
    }
}
