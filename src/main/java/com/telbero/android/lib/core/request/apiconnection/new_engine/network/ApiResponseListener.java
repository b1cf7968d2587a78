/*
 * Success brings the parsed ApiResponse, while failure brings only a message and a code. A
 * listener shared by several requests tells them apart by the event name passed back.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine.network;

import com.telbero.android.lib.core.request.apiconnection.new_engine.model.response.ApiResponse;

/**
 * Receives the outcome of an ApiRequest, on the main thread, under the request's event name.
 */
public interface ApiResponseListener {

	void onResponse(String eventName, ApiResponse response);

	/**
	 * @param errorCode the HTTP status code, or a negative code when there is none
	 */
	void onError(String eventName, String message, int errorCode);
}
