/*
 * Checks how OkHttpStack handles redirects, using a MockWebServer that answers from a queue. A 308
 * sends this post and all later posts to its Location, while a 307 repeats only this one post
 * there. The stack takes a supplier of the base URL, here the server's /shop/ path. Every request
 * must stay a POST with the same body.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.okhttp;

import org.junit.Test;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

/** A 307/308 repeats the POST at the new location; a 308 also moves the later posts there. */
public class OkHttpStackTest {

    @Test
    public void followsRedirectsAndKeepsPermanentOne() throws Exception {
        final MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(308).addHeader("Location", server.url("/moved")));
        server.enqueue(new MockResponse().setBody("first"));
        server.enqueue(new MockResponse().setResponseCode(307).addHeader("Location", server.url("/once")));
        server.enqueue(new MockResponse().setBody("second"));
        server.enqueue(new MockResponse().setBody("third"));
        server.enqueue(new MockResponse().setResponseCode(307).addHeader("Location", "again"));
        server.enqueue(new MockResponse().setBody("fourth"));
        // Queue order: a 308 to /moved then first; a 307 to /once then second; third answered
        // directly at /moved; a 307 to again then fourth.
        final OkHttpStack stack = new OkHttpStack(() -> server.url("/shop/").toString(), new OkHttpClient());

        assertEquals("first", stack.post("{}".getBytes(), Collections.emptyMap()).body().string());
        assertEquals("second", stack.post("{}".getBytes(), Collections.emptyMap()).body().string());
        assertEquals("third", stack.post("{}".getBytes(), Collections.emptyMap()).body().string());
        // A relative location is resolved against the URL that answered it.
        assertEquals("fourth", stack.post("{}".getBytes(), Collections.emptyMap()).body().string());
        // Expected paths: /shop/ and /moved for the first post, /moved and /once for the second,
        // /moved for the third, and /moved and /again for the fourth, because again resolves
        // against /moved.
        for (String path : new String[]{"/shop/", "/moved", "/moved", "/once", "/moved", "/moved", "/again"}) {
            final RecordedRequest request = server.takeRequest();
            assertEquals(path, request.getPath());
            assertEquals("POST {}", request.getMethod() + " " + request.getBody().readUtf8());
        }
        server.shutdown();
    }
}
