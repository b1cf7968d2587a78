/*
 * Holds a response's raw bytes and header map in final fields kept by reference, not copied.
 * getBody decodes those bytes again as UTF-8 text on every call.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine.model.response;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * The body and headers of a successful API response, as ApiRequest parses them from Volley's
 * network response.
 */
public class ApiResponse {

	public final byte[] data;
	public final Map<String, String> headers;

	public ApiResponse(byte[] data, Map<String, String> headers) {
		this.data = data;
		this.headers = headers;
	}

	/**
	 * The body as UTF-8 text.
	 */
	public String getBody() {
		return new String(data, Charset.forName("UTF-8"));
	}
}
