package com.telbero.android.lib.core.request.apiconnection.new_engine.network.volley;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.HttpStack;

import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class encapsulates the {@link HttpStack} class and performs {@link ApiRequest}s for volley.
 */
public class ApiNetwork implements Network {
	public static final String TAG = ApiNetwork.class.getSimpleName();

	private HttpStack httpStack;

	public ApiNetwork(HttpStack httpStack) {
		this.httpStack = httpStack;
	}

	/**
	 * Performs the given request, which has to be an {@link ApiRequest}.
	 *
	 * @return the network response
	 */
	@Override
	public final com.android.volley.NetworkResponse performRequest(Request<?> request) throws VolleyError {
		// Any other Request type fails here with a ClassCastException.
		return executeRequest((ApiRequest) request);
	}

	/**
	 * This method will call the {@link HttpStack} to execute the request and repeats it as long as
	 * {@link ApiRequest#attemptRetry(int)} asks for a retry.
	 *
	 * @return the volley network response
	 * @throws NetworkException
	 */
	private NetworkResponse executeRequest(ApiRequest apiRequest) throws com.android.volley.AuthFailureError, NetworkException {
		Response response = null;
		try {
			// Every attempt posts the same body and headers. attemptRetry sleeps on the calling
			// thread between attempts.
			do {
				// A response that led to a retry is released before the next attempt.
				if (response != null) {
					response.close();
				}
				// perform post request
				response = this.httpStack.post(apiRequest.body.getBytes(), apiRequest.headers);
			} while (apiRequest.attemptRetry(response.code()));

			// Otherwise an IOException is thrown so that the IOException handler below reports it
			// with this response's status code.
			if (response.isSuccessful() && response.body() != null) {

				// inspect headers
				Map<String, String> headerMap = toHeaderMap(response.headers());

				// The empty array stays when no content is found, so parseNetworkResponse sees
				// length 0.
				byte[] bytes = new byte[0];
				if (hasResponseBody(response)) {
					bytes = response.body().bytes();
				}

				// The final argument tells Volley the response was not a 304 Not Modified.
				return new NetworkResponse(response.code(), bytes, headerMap, false);

			} else {
				throw new IOException();
			}
		} catch (SocketTimeoutException e) {
			throwNetworkError("SocketTimeoutException:" + apiRequest.getUrl(), e, -999);
		} catch (MalformedURLException e) {
			throwNetworkError("Bad URL " + apiRequest.getUrl(), e, -1000);
		} catch (IOException e) {
			// A failure before any response exists has no status code, so it is reported as -1000.
			int statusCode = response != null ? response.code() : -1000;
			throwNetworkError("IO-Exception occurred in httpstack.", e, statusCode);
		} finally {
			// Runs on every path, including after bytes() has read the body.
			if (response != null && response.body() != null) {
				response.body().close();
			}
		}

		// Never reached, because every catch throws, but the compiler needs a return.
		return null;
	}

	/**
	 * Check if {@link Response} has content. Some responses return headers but have no content.
	 *
	 * @param response okhttp client response
	 * @return true if the response has content, false otherwise.
	 */
	private static boolean hasResponseBody(Response response) throws IOException {

		// An EOFException leaves this false, and the body counts as empty.
		boolean hasContent = false;
		try {
			BufferedSource source = response.body().source();
			source.require(1L);
			Buffer buffer = source.buffer().clone();

			Buffer readBuffer;
			if (buffer.size() > 1L) {
				readBuffer = new Buffer();
				readBuffer.write(buffer, 1L);
				buffer.clear();
			} else {
				readBuffer = buffer;
			}

			// Content counts only when the decoded string is non-empty.
			hasContent = !ResponseBody.create(response.body().contentType(), readBuffer.size(), readBuffer).string().isEmpty();
		} catch (EOFException e) {
			Logger.warn(TAG, "Response body is not available. Response code is: " + response.code());
		}

		return hasContent;
	}

	/**
	 * Throws a {@link NetworkException} with the given message, cause and status code.
	 *
	 * @throws NetworkException
	 */
	private static void throwNetworkError(String message, Throwable t, int statusCode) throws NetworkException {
		throw new NetworkException(message, t, statusCode);
	}

	/**
	 * Converts Headers to a Map<String, String>.
	 *
	 * @param headers Headers to convert
	 * @return Map of String-String Headers
	 */
	private static Map<String, String> toHeaderMap(Headers headers) {
		// One value per name is kept. Names are lowercased, so names that differ only in case
		// collapse, and the last one read wins.
		Map<String, String> result = new HashMap<>();

		for (String name : headers.names()) {
			result.put(name.toLowerCase(), headers.get(name));
		}

		return result;
	}
}
