/*
 * Parses the JSON strings the page passes, checks their shape and forwards them. Commands go to
 * the CommandRegistry together with this interface's web view, bridge calls go to AppBridge, and
 * HTTP requests go to the WebRequestDispatcher under a fresh request id. The WebView calls these
 * methods on its own JavaScript thread, not the main thread. Every parse goes through one Gson
 * instance, which turns JSON objects into maps and JSON numbers into Double.
 */
package com.telbero.android.lib.view;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telbero.android.common.bridge.AppBridge;
import com.telbero.android.common.log.Logger;
import com.telbero.android.core.command.CommandRegistry;
import com.telbero.android.lib.core.request.web.WebRequestDispatcher;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The one JavaScript interface of the host's web view, window.SGNative in the page:
 * <ul>
 * <li>{@code SGNative.sendCommand('{"c": name, "p": {...}}')} runs a command through the
 * CommandRegistry (true when it ran);</li>
 * <li>{@code SGNative.callBridge(name, '{...}')} hands a bridge call to AppBridge (true when a
 * handler took it);</li>
 * <li>{@code SGNative.sendRequest('{"eventName", "url", "method", "headers", "body", "mediaType",
 * "timeout", "retry", "cacheable"}')} makes an HTTP request through the WebRequestDispatcher and
 * returns its request id; the result comes back as the event eventName.</li>
 * </ul>
 * Events reach the page as window.SGEvent(eventName, response, error).
 */
public class HostJavascriptInterface {

    /**
     * The global name under which SGHostActivity adds this object to the page.
     */
    public static final String NAME = "SGNative";

    private static final String TAG = HostJavascriptInterface.class.getSimpleName();

    private final Gson gson = new Gson();
    /**
     * Request ids count from 1: incrementAndGet on the initial 0 gives 1, then 2, and so on, each
     * distinct even under concurrent calls. The failure value -1 that sendRequest returns
     * therefore never clashes with a real id.
     */
    private final AtomicLong lastRequestId = new AtomicLong();

    private final CommandRegistry commandRegistry;
    private final AppBridge appBridge;
    private final WebRequestDispatcher requestDispatcher;
    /**
     * Every command runs against this one web view.
     */
    private final SGWebView webView;

    public HostJavascriptInterface(CommandRegistry commandRegistry, AppBridge appBridge,
            WebRequestDispatcher requestDispatcher, SGWebView webView) {
        this.commandRegistry = commandRegistry;
        this.appBridge = appBridge;
        this.requestDispatcher = requestDispatcher;
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean sendCommand(String json) {
        Map<String, Object> command = parse(json);
        if (command == null || !(command.get("c") instanceof String)
                || (command.get("p") != null && !(command.get("p") instanceof Map))) {
            Logger.error(TAG, "Not a command, refused: " + json, true);
            return false;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> params = (Map<String, Object>) command.get("p");
        return commandRegistry.execute((String) command.get("c"), params, webView);
    }

    @JavascriptInterface
    public boolean callBridge(String name, String paramsJson) {
        Map<String, Object> params = parse(paramsJson);
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        return appBridge.handle(name, params);
    }

    @JavascriptInterface
    public long sendRequest(String json) {
        Map<String, Object> request = parse(json);
        if (request == null) {
            Logger.error(TAG, "Not a request, refused: " + json, true);
            return -1;
        }
        Map<String, String> headers = null;
        // Header values are turned into text with String.valueOf, and Gson reads JSON numbers as
        // Double, so {"X-N": 2} is sent as "2.0". A headers value that is not an object means no
        // headers are sent.
        if (request.get("headers") instanceof Map) {
            headers = new HashMap<String, String>();
            for (Map.Entry<?, ?> header : ((Map<?, ?>) request.get("headers")).entrySet()) {
                headers.put(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        String method = (String) request.get("method");
        // Gson gives numbers as Double, so a timeout of 5000 arrives as 5000.0 and intValue turns
        // it back into 5000.
        Number timeout = (Number) request.get("timeout");
        // The id is taken before execute, so the same value goes to the dispatcher and back to the
        // page, which can then match the later event to it. retry and cacheable are on only for a
        // JSON true; a string "true" or a missing key turns them off.
        long requestId = lastRequestId.incrementAndGet();
        // A timeout of -1 lets the dispatcher use its default.
        requestDispatcher.execute(requestId, (String) request.get("eventName"), (String) request.get("url"),
                method != null ? method : "GET", headers, (String) request.get("body"),
                (String) request.get("mediaType"), timeout != null ? timeout.intValue() : -1,
                Boolean.TRUE.equals(request.get("retry")), Boolean.TRUE.equals(request.get("cacheable")));
        return requestId;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> parse(String json) {
        try {
            return gson.fromJson(json, Map.class);
        } catch (JsonParseException e) {
            Logger.error(TAG, "Not JSON: " + json, true);
            return null;
        }
    }
}
