/*
 * Keeps the status code in a final field next to Volley's message and cause, so error handling can
 * read it without parsing the message. The one-argument form records no cause.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine.network.volley;

import com.android.volley.VolleyError;

/**
 * A Volley error that carries the HTTP status code of the failed API request.
 */
public class NetworkException extends VolleyError {

	public final int statusCode;

	/**
	 * No status code is known: -1000, as ApiRequest uses for errors without one.
	 */
	public NetworkException(String message) {
		super(message);
		this.statusCode = -1000;
	}

	public NetworkException(String message, Throwable cause, int statusCode) {
		super(message, cause);
		this.statusCode = statusCode;
	}
}
