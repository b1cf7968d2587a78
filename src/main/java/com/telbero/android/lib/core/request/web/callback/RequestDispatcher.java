/*
 * execute takes the same request id and event name as the inherited sendSuccess and sendFailure.
 * An implementation can therefore report the outcome to the page under them.
 */
package com.telbero.android.lib.core.request.web.callback;

import com.telbero.android.lib.core.request.web.WebViewResponder;

import java.util.Map;

/**
 * Runs a page's HTTP request and reports its result to the page under the request id and event
 * name.
 */
public interface RequestDispatcher extends WebViewResponder {

	void execute(long requestId, String eventName, String url, String method, Map<String, String> headers, String body, String mediaType,
			int timeout, boolean doInternalRetryAttemptAtConnectionFailure, boolean cacheable);
}
