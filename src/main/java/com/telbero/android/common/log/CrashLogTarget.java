/*
 * Passes records at Log.ERROR or above, that is ERROR and ASSERT, to the crash reporter's log,
 * whatever their server flag.
 */
package com.telbero.android.common.log;

import android.util.Log;

import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.core.monitoring.crash.CrashReporter;

/**
 * Hands error records to the crash reporter; other levels are left to the other targets.
 */
public final class CrashLogTarget implements LogDispatcher.Target {

    private final CrashReporter crashReporter;

    public CrashLogTarget(final CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    @Override
    public void log(final int level, final String tag, final String message,
        final boolean server) {
        // Errors logged through Logger are never held back by Logger.write's debug filter, since
        // ERROR is above INFO, so they always reach this check.
        if (level >= Log.ERROR) {
            crashReporter.log(tag, message);
        }
    }
}
