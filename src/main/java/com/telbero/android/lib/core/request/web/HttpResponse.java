/*
 * Holds one page request's result in four final fields set once by the constructor. The headers
 * JSONObject is kept by reference, so its contents can still change after construction.
 */
package com.telbero.android.lib.core.request.web;

import org.json.JSONObject;

/**
 * The result of one page HTTP request: flattened headers, status code, body text and status
 * message, as HttpRequestEngine reads them from the response.
 */
public class HttpResponse {

	public final JSONObject headers;
	public final int statusCode;
	public final String body;
	public final String message;

	public HttpResponse(JSONObject headers, int statusCode, String body, String message) {
		this.headers = headers;
		this.statusCode = statusCode;
		this.body = body;
		this.message = message;
	}
}
