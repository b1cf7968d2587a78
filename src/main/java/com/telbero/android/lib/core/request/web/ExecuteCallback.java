/*
 * Receives the result of one asynchronous HTTP call and turns it into a JSON object for a
 * RequestDispatcher. A response with status below 400 becomes an object with headers, statusCode
 * and body, sent through sendSuccess. A status of 400 or more, or a null response, becomes an
 * object with code and message, sent through sendFailure. Both carry the same request id and event
 * name.
 */
package com.telbero.android.lib.core.request.web;

import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.core.request.web.callback.RequestDispatcher;
import com.telbero.android.lib.core.request.web.callback.ResultCallback;
import com.telbero.android.lib.core.request.web.engine.RequestEngine;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExecuteCallback implements ResultCallback {

	/**
	 * These fields are package-private so the dispatcher that builds this callback can read them
	 * to start the request it reports on.
	 */
	String tag = ExecuteCallback.class.getSimpleName();
	RequestEngine engine;
	String url;
	String method;
	Map<String, String> headers;
	String body;
	String mediaType;

	private RequestDispatcher listener;
	private String eventName;
	private long requestId;

	public ExecuteCallback(RequestEngine engine, RequestDispatcher listener, long requestId, String eventName, String url, String method,
			Map<String, String> headers, String body, String mediaType) {
		this.engine = engine;
		this.listener = listener;
		this.requestId = requestId;
		this.eventName = eventName;

		this.url = url;
		this.method = method;
		this.headers = headers;
		this.body = body;
		this.mediaType = mediaType;
	}

	@Override
	public final void onResponse(HttpResponse response) {

		Logger.debug(tag, "execute finished to: " + this.url);
		if (response != null) {
			// Only 4xx and 5xx count as failures, so a 3xx that reaches here, such as 304, is
			// delivered as a success.
			if (response.statusCode < 400) {
				// success
				JSONObject result = new JSONObject();
				try {
					// Headers are null when header parsing failed, and the key is then left out
					// rather than stored as null.
					if (response.headers != null) {
						result.put("headers", response.headers);
					}
					result.put("statusCode", response.statusCode);
					result.put("body", response.body);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				Logger.debug(tag, "execute successful to: " + this.url + " - inform listener");
				listener.sendSuccess(this.requestId, this.eventName, result);
			} else {
				// error
				notifyFailure(response.statusCode, response.message == null ? "default error message" : response.message);
			}
		} else {
			// HttpRequestEngine passes null when its request threw an IOException, so the error
			// code here is -999.
			notifyFailure(-999, "default error message");
		}
	}

	private void notifyFailure(int statusCode, String message) {
		JSONObject error = new JSONObject();

		try {
			error.put("code", statusCode);
			error.put("message", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.debug(tag, "execute failed to: " + this.url + " - inform listener");
		this.listener.sendFailure(this.requestId, this.eventName, error);
	}

}
