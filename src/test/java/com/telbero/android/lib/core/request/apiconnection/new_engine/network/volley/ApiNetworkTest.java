/*
 * Checks ApiRequest and ApiNetwork from the Volley stack. attemptRetry allows a retry only for 5xx
 * codes, only when retry is enabled and only up to an attempt cap. parseNetworkResponse turns any
 * body into an ApiResponse with headers, but refuses an empty body unless the status is 200.
 * ApiNetwork runs requests over an OkHttpStack against a MockWebServer, retries a 503 and reports
 * other failures as NetworkException status codes.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.okhttp.OkHttpStack;
import com.telbero.android.lib.core.request.apiconnection.new_engine.model.response.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** ApiRequest's retry rule and response parsing, ApiNetwork's retries and error codes. */
@RunWith(RobolectricTestRunner.class)
public class ApiNetworkTest {

    /**
     * Every request is an appStart call with the sg-application-id header; only the retry flag
     * varies.
     */
    private static ApiRequest request(boolean retryEnabled) {
        return new ApiRequest("appStart", "{\"c\":\"appStart\"}", null,
            Collections.singletonMap("sg-application-id", "shop_20101"), retryEnabled);
    }

    @Test
    public void retriesOnlyServerErrorsAndAtMostFourTimes() {
        assertFalse(request(false).attemptRetry(503));
        final ApiRequest request = request(true);
        // 499 is refused and 500 allowed, so the retried range starts at 500.
        assertFalse(request.attemptRetry(499));
        assertTrue(request.attemptRetry(500));
        assertFalse(request.attemptRetry(404));
        assertFalse(request.attemptRetry(200));
        // Every answer counts as an attempt: the fifth ends the retries.
        assertFalse(request.attemptRetry(503));
    }

    @Test
    public void parsesAnyBodyAndOnlyAnEmpty200() {
        final ApiRequest request = request(true);
        final Response<ApiResponse> body = request.parseNetworkResponse(new NetworkResponse(
            500, "{\"a\":1}".getBytes(), Collections.singletonMap("x-a", "b"), false));
        // Even a 500 parses into a result that keeps its body and headers, so the status code
        // alone does not decide the outcome here.
        assertEquals("{\"a\":1}", body.result.getBody());
        assertEquals("b", body.result.headers.get("x-a"));
        assertTrue(request.parseNetworkResponse(new NetworkResponse(200, new byte[0], null, false)).isSuccess());
        assertTrue(request.parseNetworkResponse(
            new NetworkResponse(204, new byte[0], null, false)).error instanceof NetworkException);
        assertTrue(request.parseNetworkResponse(null).error instanceof NetworkException);
    }

    @Test
    public void retriesServerErrorAndReportsStatusCodes() throws Exception {
        final MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("{\"ok\":true}").addHeader("X-Session", "s1"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        final ApiNetwork network = new ApiNetwork(
            new OkHttpStack(() -> server.url("/shop/").toString(), new OkHttpClient()));

        final NetworkResponse ok = network.performRequest(request(true));
        assertEquals(200, ok.statusCode);
        assertEquals("{\"ok\":true}", new String(ok.data, "UTF-8"));
        // The header sent as X-Session is read back as x-session, so header names come back
        // lower-cased.
        assertEquals("s1", ok.headers.get("x-session"));
        // Two requests were made: the 503 and its retry, which got the 200.
        assertEquals(2, server.getRequestCount());
        assertEquals("shop_20101", server.takeRequest().getHeader("sg-application-id"));

        // A 404 is not retried, so only one more request is made and its code is reported.
        assertStatus(network, 404);
        assertEquals(3, server.getRequestCount());
        server.shutdown();
        // With the server shut down no answer arrives, and the failure is reported as -1000.
        assertStatus(network, -1000);
    }

    private static void assertStatus(ApiNetwork network, int code) {
        try {
            network.performRequest(request(true));
            fail();
        } catch (NetworkException e) {
            assertEquals(code, e.statusCode);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
