/*
 * Prints every record, whatever its server flag, using its level as the Android log priority.
 */
package com.telbero.android.common.log;

import android.util.Log;

import com.telbero.android.common.dispatch.LogDispatcher;

/**
 * Writes every record to Android's log at its level.
 */
public final class ConsoleLogTarget implements LogDispatcher.Target {

    @Override
    public void log(final int level, final String tag, final String message,
        final boolean server) {
        Log.println(level, tag, message);
    }
}
