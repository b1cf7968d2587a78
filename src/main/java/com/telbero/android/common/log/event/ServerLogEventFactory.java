/*
 * Sends messages at INFO with the server flag set straight to the dispatcher, skipping Logger's
 * filter; the crash target ignores them because INFO is below ERROR.
 */
package com.telbero.android.common.log.event;

import android.util.Log;

import com.telbero.android.common.dispatch.LogDispatcher;

/**
 * Makes server log records: each message goes through the dispatcher with the server flag set,
 * so the server target posts it (and the console shows it).
 */
public class ServerLogEventFactory {

    private static final String TAG = ServerLogEventFactory.class.getSimpleName();

    private final LogDispatcher dispatcher;

    public ServerLogEventFactory(final LogDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void log(final String message) {
        // A null message is sent as "null".
        dispatcher.dispatch(Log.INFO, TAG, String.valueOf(message), true);
    }
}
