/*
 * One method covers success and failure alike, so implementations must check for a null response
 * before reading it.
 */
package com.telbero.android.lib.core.request.web.callback;

import com.telbero.android.lib.core.request.web.HttpResponse;

/**
 * Receives the result of a request run by a RequestEngine, on the main thread. The response is
 * null when the request failed before a response arrived.
 */
public interface ResultCallback {

	void onResponse(HttpResponse response);
}
