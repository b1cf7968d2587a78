/*
 * Takes the whole request as plain arguments and returns nothing. The outcome reaches the caller
 * only through the ResultCallback passed in.
 */
package com.telbero.android.lib.core.request.web.engine;

import com.telbero.android.lib.core.request.web.callback.ResultCallback;

import java.util.Map;

/**
 * Runs one HTTP request off the main thread and hands the result to the listener.
 */
public interface RequestEngine {

	void executeAsync(String url, String method, Map<String, String> headers, String body, String mediaType, ResultCallback listener);
}
