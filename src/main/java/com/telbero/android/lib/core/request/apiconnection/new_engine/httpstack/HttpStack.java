package com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack;

import okhttp3.Response;

import com.android.volley.AuthFailureError;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
  /**
   * Use the HTTP stack to perform a request.
   *
   * @param body byte array containing the request body.
   * @param headers a {@link Map} of headers to add to the request.
   * @return the HTTP {@link Response} result.
   * @throws IOException on general HTTP network error.
   * @throws AuthFailureError on authentication errors.
   */
  Response post(byte[] body, Map<String, String> headers) throws IOException, AuthFailureError;
}
