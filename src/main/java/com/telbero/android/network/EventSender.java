/*
 * Abstract transport for posting payloads, uploading files and fetching text over HTTP, plus a
 * helper that builds query parameters describing the app and device. defaultParams() merges two
 * maps into a fresh HashMap on each call, so callers can add entries to the result without
 * affecting later calls.
 */
package com.telbero.android.network;

import android.os.Build;

import com.telbero.android.appstate.AppConfig2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class EventSender {
    public abstract void postPayloadAsync(String url, Map<String, String> params, String payload);

    public abstract boolean postFile(String url, Map<String, String> params, File file);

    public abstract String fetchString(String url);

    public static Map<String, String> defaultParams() {
        Map params = new HashMap();
        Map fields = new HashMap(8);
        fields.put("apiPath", AppConfig2.apiUrl);
        fields.put("appIdentifier", AppConfig2.appIdentifier);
        fields.put("appVersion", AppConfig2.appVersion);
        fields.put("codebase", AppConfig2.codeBase);
        fields.put("libVersion", "23.0");
        fields.put("interfaceType", AppConfig2.getDeviceType());
        // Seconds since the epoch as a string, using integer division. Example: 12345678 ms
        // becomes "12345".
        fields.put("timestamp", System.currentTimeMillis() / 1000 + "");
        fields.put("platform", "android");
        params.putAll(fields);
        fields = new HashMap(4);
        fields.put("osVersion", Build.VERSION.RELEASE);
        String deviceId = AppConfig2.deviceId;
        // While AppConfig2.deviceId is null the key is left out entirely rather than sent empty.
        if (deviceId != null) {
            fields.put("deviceId", deviceId);
        }
        fields.put("deviceName", Build.MODEL);
        fields.put("deviceManufacturer", Build.MANUFACTURER);
        params.putAll(fields);
        return params;
    }
}
