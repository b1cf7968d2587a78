package com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.okhttp;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.android.volley.AuthFailureError;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.HttpStack;

import java.io.IOException;
import java.util.Map;

import javax.inject.Provider;

/**
 * A stack responsible for performing a POST request to the API, following 307/308 redirects.
 */
public final class OkHttpStack implements HttpStack {
  /**
   * Reused for every request on this instance once a 308 has set it. It is never cleared, so a
   * permanent redirect outlives the current call.
   */
  private final Provider<String> baseUrlProvider;
  private final OkHttpClient client;

  private String cachedUrl;

  public OkHttpStack(final Provider<String> baseUrlProvider,
      final OkHttpClient client) {
    this.baseUrlProvider = baseUrlProvider;
    this.client = client;
  }

  @Override
  public final Response post(final byte[] body, final Map<String, String> headers)
      throws IOException, AuthFailureError {
    String url;

    // A URL from an earlier 308 takes precedence over the base URL provider.
    if (cachedUrl == null) {
      url = baseUrlProvider.get();
    } else {
      url = cachedUrl;
    }

    Response response;
    // Each round sends the same body and headers again, so a 307/308 repeats the POST on the new
    // location instead of turning it into a GET.
    do {
      final Request request = new Request.Builder().url(url)
          .headers(Headers.of(headers))
          .method("POST", RequestBody.create(ApiConstants.JSON_MEDIA_TYPE, body)).build();
      response = client.newCall(request).execute();
      // Cleared every round so the loop ends unless a 307/308 carries a location header. A null
      // response also ends the loop and is returned as is.
      url = null;

      if (response != null) {
        final int responseCode = response.code();

        if (responseCode == 307 || responseCode == 308) {
          // One that does not resolve ends the loop with this response.
          url = redirectTarget(request, response);

          // a permanent redirect replaces the url for all following requests
          if (responseCode == 308 && url != null) {
            cachedUrl = url;
          }
        }
      }
    } while (url != null);

    return response;
  }

  /**
   * The URL that the redirect response's location header names, resolved against the request's
   * URL, or null when the header is missing or does not resolve. When there is a target, the
   * response is closed, since the next one replaces it.
   */
  public static String redirectTarget(Request request, Response response) {
    final String location = response.header("location");
    final HttpUrl target = location == null ? null : request.url().resolve(location);
    if (target == null) {
      return null;
    }
    response.close();
    return target.toString();
  }
}
