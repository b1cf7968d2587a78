/*
 * Both methods carry the request id, so an implementation can route the event to the web view that
 * asked.
 */
package com.telbero.android.lib.core.request.web;

import org.json.JSONObject;

/**
 * Sends the result of a page request back to the WebView that started it.
 */
public interface WebViewResponder {

	void sendSuccess(long requestId, String eventName, JSONObject params);

	void sendFailure(long requestId, String eventName, JSONObject params);
}
