// Stand-in for the Fabric SDK's logger (Fabric is not served): writes to Android's log.
package io.fabric.sdk.android;

import android.util.Log;

/**
 * Writes the Fabric stand-in's messages at or above the given level to Android's log.
 */
public class DefaultLogger {
    private final int level;

    public DefaultLogger(int level) {
        this.level = level;
    }

    public void log(int priority, String tag, String message) {
        if (priority >= level) {
            Log.println(priority, tag, message);
        }
    }
}
