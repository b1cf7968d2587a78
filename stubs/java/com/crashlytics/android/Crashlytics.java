// Stand-in for the Crashlytics kit (not served): records the keys, the user identifier and the log
// lines it is given, and writes each to Android's log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    /**
     * Keys that tag every report, as last set.
     */
    public static final Map<String, String> keys =
            Collections.synchronizedMap(new LinkedHashMap<String, String>());

    /**
     * Log lines recorded for the next report, as "tag: message".
     */
    public static final List<String> logLines = new CopyOnWriteArrayList<>();

    public static volatile String userIdentifier;

    /**
     * Sets a key that tags every report.
     */
    public static void setString(String key, String value) {
        keys.put(key, value);
        Log.i(TAG, "key " + key + " = " + value);
    }

    /**
     * Sets the user the reports belong to.
     */
    public static void setUserIdentifier(String userIdentifier) {
        Crashlytics.userIdentifier = userIdentifier;
        Log.i(TAG, "user " + userIdentifier);
    }

    /**
     * Records a log line for the next report.
     */
    public static void log(int priority, String tag, String message) {
        logLines.add(tag + ": " + message);
        Log.println(priority, TAG, "log " + tag + ": " + message);
    }
}
