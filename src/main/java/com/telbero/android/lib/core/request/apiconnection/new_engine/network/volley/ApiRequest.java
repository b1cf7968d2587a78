package com.telbero.android.lib.core.request.apiconnection.new_engine.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.core.request.apiconnection.new_engine.model.response.ApiResponse;
import com.telbero.android.lib.core.request.apiconnection.new_engine.network.ApiResponseListener;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * This class represents the request that is performed by the {@link ApiNetwork} class.
 */
public class ApiRequest extends Request<ApiResponse> {

	public static final String TAG = ApiRequest.class.getSimpleName();

	private boolean retryEnabled = true;
	private int retryCount;

	private ApiResponseListener listener;
	private String eventName;

	String body;
	Map<String, String> headers;

	public ApiRequest(String eventName, String body, ApiResponseListener responseListener, Map<String, String> headers, boolean retryEnabled) {
		super(Method.POST, null, null);

		this.eventName = eventName;
		this.body = body;
		this.listener = responseListener;
		this.headers = headers;
		this.retryEnabled = retryEnabled;
		setTag("apiRequest");
		setShouldCache(false);
	}

	@Override
	public final Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
		Response<ApiResponse> target;
		if (response != null) {
			// A non-empty body succeeds whatever the status code. An empty body succeeds only with
			// 200, so an empty 204 becomes a NetworkException.
			if (response.data.length > 0) {
				// The null argument means Volley stores no cache entry for this response.
				target = Response.success(new ApiResponse(response.data, response.headers), null);
			} else if (response.statusCode == HttpURLConnection.HTTP_OK) {
				Logger.warn(TAG,"data length is 0" + " but response is successful.");
				target = Response.success(new ApiResponse(response.data, response.headers), null);
			} else {
				target = Response.error(new NetworkException("data length is 0"));
			}
		} else {
			target = Response.error(new NetworkException("network response is null"));
		}

		return target;
	}

	/**
	 * Delivers the response to the listener together with the eventName of this request.
	 *
	 * @param response the api response holding the body and headers.
	 */
	@Override
	public final void deliverResponse(ApiResponse response) {
		this.listener.onResponse(this.eventName, response);
	}

	/**
	 * The overridden {@link #deliverError(VolleyError)} method. Uses the custom
	 * {@link ApiResponseListener} implementation to invoke the {@link ApiResponseListener#onError(String, String, int)}
	 * method.
	 */
	@Override
	public final void deliverError(VolleyError error) {
		super.deliverError(error);
		// -1000 is used for any error that is not a NetworkException and so carries no status
		// code.
		int errorCode = -1000;
		if (error instanceof NetworkException) {
			errorCode = ((NetworkException) error).statusCode;
		}
		this.listener.onError(this.eventName, error.getMessage(), errorCode);
	}

	/**
	 * Blocks the calling thread for the retry delay and returns true if the request should be retried.
	 *
	 * @param code the code of the response for which we want to retry
	 * @return boolean
	 */
	public final boolean attemptRetry(int code) {
		// The counter counts every call, including the first response. Retries happen only for
		// codes above 499, at most four times, after sleeps of 500, 1000, 1500 and 2000 ms (5 s in
		// all). The counter is never reset. Once retries are disabled, this always returns false.
		if (retryEnabled) {
			//increase number of retries
			retryCount++;
			//check if the maximum number of attempts is reached
			boolean maxAttemptsReached = retryCount >= 5;
			//retry only on 5xx errors
			boolean performRetry = !maxAttemptsReached && code > 499;
			//sleep and retry
			if (performRetry) {
				try {
					Thread.sleep(500 * retryCount);
				} catch (InterruptedException e) {
					// An interrupted sleep still returns true, so the retry goes ahead.
					e.printStackTrace();
				}
			}

			return performRetry;
		} else {
			return false;
		}
	}
}
