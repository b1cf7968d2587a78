/*
 * Declares the crash-reporting calls; in this code, CrashLogTarget calls log for records at ERROR
 * and above.
 */
package com.telbero.android.core.monitoring.crash;

/**
 * Crash reporting: keys that tag every report, the current user and device, and error records.
 */
public interface CrashReporter {

    void setUserId(String userId);

    void setDeviceId(String deviceId);

    /**
     * Adds an error record to the crash reporter's log.
     */
    void log(String tag, String message);
}
