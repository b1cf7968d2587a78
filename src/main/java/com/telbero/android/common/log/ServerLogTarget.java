/*
 * For each record whose server flag is set, builds a JSON object with the level name, tag and
 * message and hands it to the event sender asynchronously; all other records are ignored.
 */
package com.telbero.android.common.log;

import android.util.Log;

import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.network.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts records marked for the server to the shop API URL, with the default parameters. The
 * sender logs a failed post with the server flag off, so a failure is never posted again.
 */
public final class ServerLogTarget implements LogDispatcher.Target {

    private static final String TAG = ServerLogTarget.class.getSimpleName();

    private final EventSender eventSender;

    public ServerLogTarget(final EventSender eventSender) {
        this.eventSender = eventSender;
    }

    @Override
    public void log(final int level, final String tag, final String message,
        final boolean server) {
        // Returning here keeps console-only and crash-only records off the server.
        if (!server) {
            return;
        }
        final JSONObject payload = new JSONObject();
        try {
            payload.put("level", levelName(level));
            payload.put("tag", tag);
            payload.put("message", message);
        } catch (final JSONException e) {
            // Written with Log.e directly, so the failure does not go back through the dispatcher
            // to this target.
            Log.e(TAG, "Log record could not be written: " + e.getMessage());
            return;
        }
        // The URL is read for each record, as the host changes it when an app is chosen.
        eventSender.postPayloadAsync(AppConfig2.apiUrl, EventSender.defaultParams(),
            payload.toString());
    }

    /**
     * Maps Android levels to names, for example Log.WARN to "warn"; any level not listed, such as
     * ERROR or ASSERT, becomes "error".
     */
    static String levelName(final int level) {
        switch (level) {
            case Log.VERBOSE:
                return "verbose";
            case Log.DEBUG:
                return "debug";
            case Log.INFO:
                return "info";
            case Log.WARN:
                return "warn";
            default:
                return "error";
        }
    }
}
