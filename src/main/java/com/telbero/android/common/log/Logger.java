/*
 * Routes static log calls. Before both statics are set, calls print straight to Android's log;
 * after that, the delegate's write filters them and passes the rest to the static dispatcher. Both
 * statics are public and must be set by start-up code, and write reads the static dispatcher
 * rather than one held by the instance.
 */
package com.telbero.android.common.log;

import android.util.Log;

import com.telbero.android.common.dispatch.LogDispatcher;

/**
 * Static logging front. Records go through the delegate, which drops debug records of a release
 * build, to the dispatcher and its targets. The boolean flag marks a record meant for the server.
 */
public class Logger {

    public static Logger delegate;
    public static LogDispatcher dispatcher;

    private final boolean debug;

    public Logger(final boolean debug) {
        this.debug = debug;
    }

    public static void verbose(final String tag, final String message) {
        log(Log.VERBOSE, tag, message, false);
    }

    public static void debug(final String tag, final String message) {
        log(Log.DEBUG, tag, message, false);
    }

    public static void debug(final String tag, final String message, final boolean server) {
        log(Log.DEBUG, tag, message, server);
    }

    public static void info(final String tag, final String message) {
        log(Log.INFO, tag, message, false);
    }

    public static void info(final String tag, final String message, final boolean server) {
        log(Log.INFO, tag, message, server);
    }

    public static void warn(final String tag, final String message) {
        log(Log.WARN, tag, message, false);
    }

    public static void warn(final String tag, final String message, final boolean server) {
        log(Log.WARN, tag, message, server);
    }

    public static void error(final String tag, final String message) {
        log(Log.ERROR, tag, message, false);
    }

    public static void error(final String tag, final String message, final boolean server) {
        log(Log.ERROR, tag, message, server);
    }

    private static void log(final int level, final String tag, final String message,
        final boolean server) {
        // Both must be set, since write uses the static dispatcher; with only one of them set,
        // records still print to the console.
        if (delegate == null || dispatcher == null) {
            // Before the start has set the statics, records go straight to the console.
            Log.println(level, tag, String.valueOf(message));
        } else {
            delegate.write(level, tag, message, server);
        }
    }

    protected void write(final int level, final String tag, final String message,
        final boolean server) {
        // Drops VERBOSE and DEBUG records unless debug is on or the record is meant for the
        // server. Example: with debug false, debug(tag, msg) is dropped but debug(tag, msg, true)
        // is dispatched.
        if (level < Log.INFO && !debug && !server) {
            return;
        }
        // String.valueOf turns a null message into "null" before any target sees it.
        dispatcher.dispatch(level, tag, String.valueOf(message), server);
    }
}
