/*
 * Builds one JavaScript statement from the event name, response and error, and evaluates it in the
 * SGWebView given at construction. Each of the three values is turned into JSON text by toJs. No
 * callback is passed, so the script's result is ignored. The debug log is written before the
 * thread check, so each call is logged once, whether it runs at once or later.
 */
package com.telbero.android.lib.view.custom;

import android.os.Looper;

import com.telbero.android.common.log.Logger;

import org.json.JSONObject;

/**
 * Sends an event to the page of one SGWebView: evaluates
 * {@code window.SGEvent && window.SGEvent(eventName, response, error)} there, with response and
 * error as JSON (null when absent). Calls from other threads are posted to the view's thread.
 */
public class EventCallHelper {

    private static final String TAG = EventCallHelper.class.getSimpleName();

    private final SGWebView webView;

    public EventCallHelper(SGWebView webView) {
        this.webView = webView;
    }

    public void callEvent(Object response, String eventName, Object error) {
        final String script = "window.SGEvent && window.SGEvent(" + toJs(eventName) + ", " + toJs(response) + ", "
                + toJs(error) + ");";
        Logger.debug(TAG, "event to the page: " + eventName);
        // Comparing the two loopers tells whether this is the main thread; only then is
        // evaluateJavascript called directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * JSON text of a value: org.json values as they are, maps and lists as JSON objects and arrays,
     * strings quoted.
     */
    static String toJs(Object value) {
        if (value == null) {
            return "null";
        }
        // Example: a Map with key a and value 1 becomes {"a":1}, and the string hi becomes "hi"
        // with quotes, so it reaches the page as a string literal.
        Object wrapped = JSONObject.wrap(value);
        if (wrapped instanceof String) {
            return JSONObject.quote((String) wrapped);
        }
        return String.valueOf(wrapped);
    }
}
