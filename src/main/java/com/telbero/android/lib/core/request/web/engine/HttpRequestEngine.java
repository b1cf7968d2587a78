/*
 * Performs one HTTP request on an AsyncTask background thread and reports the outcome to a
 * ResultCallback from onPostExecute. The request is built from a string method, a header map, a
 * body and a media type. Any 307 or 308 response that reaches this code is followed by hand,
 * re-sending the same method, headers and body. The final response becomes an HttpResponse with
 * its headers as a JSON object. An IOException anywhere yields a null result instead.
 */
package com.telbero.android.lib.core.request.web.engine;

import android.os.AsyncTask;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.okhttp.OkHttpStack;
import com.telbero.android.lib.core.request.web.HttpResponse;
import com.telbero.android.lib.core.request.web.callback.ResultCallback;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class HttpRequestEngine implements RequestEngine {

	private String tag = HttpRequestEngine.class.getSimpleName();
	private OkHttpClient client;

	public HttpRequestEngine(OkHttpClient client) {
		this.client = client;
	}

	@Override
	public void executeAsync(final String url, final String method, final Map<String, String> headers, final String body, final String mediaType,
			final ResultCallback listener) {
		AsyncTask<Void, Void, HttpResponse> task = new AsyncTask<Void, Void, HttpResponse>() {

			@Override
			protected HttpResponse doInBackground(Void... params) {
				return request();
			}

			private HttpResponse request() {
				HttpResponse httpResponse = null;
				try {
					Response response;
					Headers httpHeaders = null;
					if (headers != null) {
						httpHeaders = Headers.of(headers);
					}
					RequestBody httpBody = null;
					// A body is built only when both body and media type are set. Without one the
					// method is still applied: POST and PUT then send an empty body, DELETE none.
					if (body != null && mediaType != null) {
						httpBody = RequestBody.create(MediaType.parse(mediaType), body);
					}
					// Used for POST and PUT when no body was built, since those methods need a
					// body.
					RequestBody emptyBody = RequestBody.create(null, new byte[0]);
					String requestUrl = url;
					String requestMethod = method;

					Request request;
					// Counts only followed redirects, so the first request is not counted.
					int followUps = 0;

					// follow 307/308 redirects manually
					do {
						Request.Builder requestBuilder = new Request.Builder().url(requestUrl);
						if (httpHeaders != null) {
							requestBuilder.headers(httpHeaders);
						}
						if (requestMethod != null) {
							// Lowercasing makes "POST" and "Post" match. A null method, or one not
							// listed here such as "patch", leaves the builder's default GET.
							requestMethod = requestMethod.toLowerCase();
							switch (requestMethod) {
								case "post":
									requestBuilder.method("POST", httpBody != null ? httpBody : emptyBody);
									break;
								case "put":
									requestBuilder.method("PUT", httpBody != null ? httpBody : emptyBody);
									break;
								case "delete":
									requestBuilder.method("DELETE", httpBody);
									break;
								default:
									Logger.debug(tag, "No method was found for: " + requestMethod + " request will be made as get.");
									break;
							}
						}
						request = requestBuilder.build();
						// The call blocks, which is acceptable because this runs on the background
						// thread.
						response = HttpRequestEngine.this.client.newCall(request).execute();

						// The loop ends unless the response is 307 or 308 with a location header,
						// which may be relative to the request's URL. A 307 without that header, or
						// with one that does not resolve to a URL, is returned as the final response.
						requestUrl = null;
						if (response != null && (response.code() == 307 || response.code() == 308)) {
							requestUrl = OkHttpStack.redirectTarget(request, response);
							// A redirect loop ends as OkHttp's own following does: the 21st
							// follow-up fails the request.
							if (requestUrl != null && ++followUps > 20) {
								throw new ProtocolException("Too many follow-up requests: " + followUps);
							}
						}
					} while (requestUrl != null);

					JSONObject headersObj = parseHeaders(response.headers());
					int statusCode = response.code();
					// string() reads the whole body into memory and closes it.
					String responseBody = response.body().string();
					httpResponse = new HttpResponse(headersObj, statusCode, responseBody, response.message());

				} catch (IOException e) {
					// Only IOException is caught. The null result then makes ExecuteCallback
					// report code -999.
					Logger.warn(tag, "Request to " + url + " failed: " + e);
				}

				return httpResponse;
			}

			@Override
			protected void onPostExecute(HttpResponse result) {
				// onPostExecute runs on the main thread, so the listener is called there.
				listener.onResponse(result);
			}

		};
		task.execute();
	}

	private JSONObject parseHeaders(Headers httpHeaders) {
		JSONObject headers = null;
		try {
			// Names are lowercased and the map ignores case, so repeated headers merge under one
			// key and keys come out sorted.
			Map<String, List<String>> headersMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			for (int i = 0, size = httpHeaders.size(); i < size; i++) {
				String name = httpHeaders.name(i).toLowerCase(Locale.US);

				List<String> values = headersMap.get(name);
				if (values == null) {
					values = new ArrayList<>(2);
					headersMap.put(name, values);
				}
				values.add(httpHeaders.value(i));
			}

			headers = new JSONObject();

			for (Map.Entry<String, List<String>> entry : headersMap.entrySet()) {
				String key = entry.getKey();

				StringBuilder values = new StringBuilder();
				List<String> headerValues = entry.getValue();
				for (int j = 0; j < headerValues.size(); j++) {
					values.append(headerValues.get(j));
					// Repeated values are joined with a comma and a space, so Vary values "Accept"
					// and "Origin" become "Accept, Origin".
					if (j < headerValues.size() - 1) {
						values.append(", ");
					}
				}

				headers.put(key, values.toString());
			}
		} catch (Exception e) {
			// On any failure null is returned, and ExecuteCallback then omits the headers key.
			Logger.warn(tag, "Parsing of response headers failed with " + e.getClass() + ". Headers will be null");
		}

		return headers;

	}

}
