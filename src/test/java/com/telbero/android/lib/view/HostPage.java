/*
 * Starts SGHostActivity under Robolectric with AppConfig2.apiUrl set, takes the JavaScript
 * interface registered as SGNative, and reads events back from the last script the WebView
 * evaluated. request calls sendRequest on that interface. It then relies on awaitEvent, which
 * polls until the last script is the SGEvent call for the wanted name and parses its arguments
 * into a JSONArray.
 */
package com.telbero.android.lib.view;

import com.telbero.android.appstate.AppConfig2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The host started on a shop URL; its page interface (window.SGNative) and the events to the page. */
public final class HostPage {

    /**
     * Every event script starts with this prefix and is followed by the arguments; awaitEvent cuts
     * off the prefix and the last two characters.
     */
    private static final String EVENT = "window.SGEvent && window.SGEvent(";

    public final SGHostActivity host;
    public final HostJavascriptInterface page;

    public HostPage(String apiUrl) throws Exception {
        // This is a static field, so it must be set before the activity is built, because the host
        // reads it when it starts.
        AppConfig2.apiUrl = apiUrl;
        host = Robolectric.buildActivity(SGHostActivity.class).setup().get();
        page = (HostJavascriptInterface) shadowOf(host.getWebView()).getJavascriptInterface("SGNative");
        // The appStart event comes first, so it cannot overwrite a later one.
        awaitEvent("appStart");
    }

    /** The arguments [eventName, response, error] of the last event, once it is eventName. */
    public JSONArray awaitEvent(String eventName) throws InterruptedException, JSONException {
        // Tries up to 300 times, 50 ms apart, which is about 15 seconds, before failing.
        for (int i = 0; i < 300; i++) {
            // Runs the work posted to the main thread, such as evaluating an event script, before
            // each check.
            ShadowLooper.idleMainLooper();
            final String js = shadowOf(host.getWebView()).getLastEvaluatedJavascript();
            // The quoted name directly after the prefix must match, so an event whose name only
            // starts with the wanted one is not taken.
            if (js != null && js.startsWith(EVENT + "\"" + eventName + "\"")) {
                // Wraps the argument text in brackets, so for example "e", {...}, null becomes the
                // array ["e", {...}, null].
                return new JSONArray("[" + js.substring(EVENT.length(), js.length() - 2) + "]");
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No event " + eventName);
    }

    /** Sends SGNative.sendRequest(json) and waits for the event named in it. */
    public JSONArray request(String json) throws Exception {
        page.sendRequest(json);
        return awaitEvent(new JSONObject(json).getString("eventName"));
    }
}
