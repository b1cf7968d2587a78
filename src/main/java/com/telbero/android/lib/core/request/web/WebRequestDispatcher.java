/*
 * Runs web requests for WebViews and routes each result back to the WebView registered under its
 * request id. execute builds a new OkHttpClient for every call from the given timeout, retry and
 * cache flags, sharing one cookie jar and one cache. It hands that client to an HttpRequestEngine,
 * along with an ExecuteCallback. When the request finishes, the callback calls sendSuccess or
 * sendFailure on this same dispatcher.
 */
package com.telbero.android.lib.core.request.web;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import com.telbero.android.common.cookie.CookieController;
import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.controller.webview.WebViewProvider;
import com.telbero.android.lib.core.request.web.callback.RequestDispatcher;
import com.telbero.android.lib.core.request.web.engine.HttpRequestEngine;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implementation of {@link RequestDispatcher} and {@link WebViewResponder} that has access to the
 * WebViewProvider in order to send results to the correct WebView.
 */
public final class WebRequestDispatcher implements RequestDispatcher, WebViewResponder {

	private CookieJar cookieJar;

	private final Cache cache;
	private WebViewProvider webViewProvider;
	private CookieController viewCleaner;
	private SessionHelper helper;

	public WebRequestDispatcher(CookieJar cookieJar, Cache cache, WebViewProvider webViewProvider, CookieController viewCleaner, SessionHelper helper) {
		this.cookieJar = cookieJar;
		this.cache = cache;
		this.webViewProvider = webViewProvider;
		this.viewCleaner = viewCleaner;
		this.helper = helper;
	}

	@Override
	public void execute(long requestId, String eventName, String url, String method, Map<String, String> headers, String body, String mediaType,
			int timeout, boolean doInternalRetryAttemptAtConnectionFailure, boolean cacheable) {
		// -1 selects the default of 30000 ms, applied alike to connect, write and read timeouts.
		if (timeout == -1) {
			timeout = 30000;
		}

		OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS)
				.readTimeout(timeout, TimeUnit.MILLISECONDS);
		// This only toggles OkHttp's own connection retry; it is independent of the redirect
		// handling in HttpRequestEngine.
		builder.retryOnConnectionFailure(doInternalRetryAttemptAtConnectionFailure);
		builder = builder.cookieJar(this.cookieJar);

		// Without this the client has no cache, so the response is neither stored in nor served
		// from the shared cache.
		if (cacheable) {
			builder.cache(this.cache);
		}

		HttpRequestEngine engine = new HttpRequestEngine(builder.build());
		// Passing this dispatcher as the listener makes the callback's result return through
		// sendSuccess or sendFailure below.
		ExecuteCallback callback = new ExecuteCallback(engine, this, requestId, eventName, url, method, headers, body, mediaType);

		Logger.debug(callback.tag, "Starting execute to: " + callback.url);
		callback.engine.executeAsync(callback.url, callback.method, callback.headers, callback.body, callback.mediaType, callback);
	}

	@Override
	public void sendSuccess(long requestId, String eventName, JSONObject params) {
		sendEvent(this.webViewProvider.getWebView(requestId), params, eventName, null);
	}

	@Override
	public void sendFailure(long requestId, String eventName, JSONObject params) {
		SGWebView webView = this.webViewProvider.getWebView(requestId);
		// On failure the WebView is passed to clean before the error event is sent to it.
		this.viewCleaner.clean(webView);
		sendEvent(webView, null, eventName, params);
	}

	/**
	 * From the two callers exactly one of response and error is non-null: success passes its
	 * params as response, failure as error.
	 */
	private static void sendEvent(SGWebView webView, Object response, String eventName, Object error) {
		webView.getEventCallHelper().callEvent(response, eventName, error);
	}
}
