package com.telbero.android.network;

import android.os.Build;

import com.telbero.android.appstate.AppConfig2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract transport for posting payloads and files to a URL and for fetching text.
 */
public abstract class EventSender {
    public abstract void postPayloadAsync(String url, Map<String, String> params, String payload);

    public abstract boolean postFile(String url, Map<String, String> params, File file);

    public abstract String fetchString(String url);

    /**
     * Common request parameters: eight app fields, then OS and device fields. The timestamp is in
     * whole seconds, e.g. 1234567 ms gives "1234". deviceId is left out while it is null.
     */
    public static Map<String, String> defaultParams() {
        Map hashMap = new HashMap();
        Map hashMap2 = new HashMap(8);
        hashMap2.put("apiPath", AppConfig2.apiUrl);
        hashMap2.put("appIdentifier", AppConfig2.appIdentifier);
        hashMap2.put("appVersion", AppConfig2.appVersion);
        hashMap2.put("codebase", AppConfig2.codeBase);
        hashMap2.put("libVersion", "23.0");
        hashMap2.put("interfaceType", AppConfig2.getDeviceType());
        hashMap2.put("timestamp", System.currentTimeMillis() / 1000 + "");
        hashMap2.put("platform", "android");
        hashMap.putAll(hashMap2);
        hashMap2 = new HashMap(4);
        hashMap2.put("osVersion", Build.VERSION.RELEASE);
        String deviceId = AppConfig2.deviceId;
        if (deviceId != null) {
            hashMap2.put("deviceId", deviceId);
        }
        hashMap2.put("deviceName", Build.MODEL);
        hashMap2.put("deviceManufacturer", Build.MANUFACTURER);
        hashMap.putAll(hashMap2);
        return hashMap;
    }
}
