/*
 * Drives the page's sendRequest through HostPage and checks the event array that comes back: index
 * 1 holds the response (statusCode, headers, body) on success, and index 2 holds the error on
 * failure. Most tests use StubServer, whose echo endpoint returns the method, path, headers and
 * body it received as JSON. The redirect-loop, relative-redirect and repeated-header cases instead
 * use a MockWebServer with the dispatcher built in hostOnMock. Both servers are stopped after
 * every test, whichever one the test used.
 */
package com.telbero.android.lib.core.request.web;

import android.webkit.CookieManager;

import com.telbero.android.lib.view.HostPage;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static org.junit.Assert.*;

/** J22: a page's HTTP request (SGNative.sendRequest) answers with a success or failure event. */
@RunWith(RobolectricTestRunner.class)
public class WebRequestDispatcherTest {

    /**
     * Only hostOnMock gives it a dispatcher and starts it; the other tests never start it.
     */
    private final MockWebServer mock = new MockWebServer();

    @After
    public void stopServers() throws Exception {
        StubServer.stop();
        mock.shutdown();
    }

    /** /loop redirects to itself, /dir/rel to the relative location h, /h answers with a repeated header. */
    private HostPage hostOnMock() throws Exception {
        // The dispatcher answers by path, so one server covers all three mock cases.
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/loop")) {
                    // Each request to /loop is sent to /loop again with a 307, which keeps the
                    // method and body, so the client never gets a final answer and has to give up
                    // on its own.
                    return new MockResponse().setResponseCode(307).setHeader("Location", mock.url("/loop"));
                }
                if (request.getPath().equals("/dir/rel")) {
                    // The relative Location is resolved against /dir/rel and becomes /h, which
                    // falls through to the default answer below; a 308 also keeps the POST.
                    return new MockResponse().setResponseCode(308).setHeader("Location", "../h");
                }
                // The two header names differ only in case, so the dispatcher has to merge them
                // under one lower-case key, giving "a=1, b=2".
                return new MockResponse().addHeader("Set-Thing", "a=1").addHeader("set-thing", "b=2");
            }
        });
        mock.start();
        // The requests use absolute mock URLs, so this base only has to be set before HostPage
        // starts the host.
        return new HostPage(mock.url("/shop/").toString());
    }

    /**
     * Fails the test unless the success slot has status 200, then parses the body that the echo
     * endpoint filled with its description of the request.
     */
    private static JSONObject echo(JSONArray event) throws Exception {
        assertEquals(200, event.getJSONObject(1).getInt("statusCode"));
        return new JSONObject(event.getJSONObject(1).getString("body"));
    }

    @Test
    public void getAndPostSucceedWithStatusHeadersAndBody() throws Exception {
        final String shop = StubServer.start(0).shopUrl();
        final HostPage host = new HostPage(shop);

        // The request JSON uses single quotes, which org.json's lenient parser accepts;
        // HostPage.request parses it the same way to read eventName.
        JSONArray event = host.request("{'eventName':'get','url':'" + shop + "echo','headers':{'X-T':'t'}}");
        // On success the error slot is JSON null.
        assertTrue(event.isNull(2));
        assertTrue(event.getJSONObject(1).getJSONObject("headers").getString("content-type").contains("json"));
        // The header is sent as X-T but read from the echo as x-t, so the echoed header names come
        // back in lower case.
        assertEquals("t", echo(event).getJSONObject("headers").getString("x-t"));

        // A body needs a mediaType; the lower-case "post" still arrives as POST.
        event = host.request("{'eventName':'post','url':'" + shop + "echo','method':'post','body':'hi','mediaType':'text/plain'}");
        assertEquals("POST", echo(event).getString("method"));
        assertEquals("hi", echo(event).getString("body"));

        // Without a body the method is still the one asked for.
        event = host.request("{'eventName':'delete','url':'" + shop + "echo','method':'delete'}");
        assertEquals("DELETE", echo(event).getString("method"));
    }

    @Test
    public void notFoundSendsFailureEventAfterCleaning() throws Exception {
        final StubServer server = StubServer.start(0);
        final HostPage host = new HostPage(server.shopUrl());
        CookieManager.getInstance().setCookie(server.baseUrl(), "old=1");

        // This path lies off the base URL and outside /shop/, so the server answers 404.
        final JSONArray event = host.request("{'eventName':'e','url':'" + server.baseUrl() + "none'}");
        assertTrue(event.isNull(1));
        assertEquals(404, event.getJSONObject(2).getInt("code"));
        // The cookie set before the request is gone afterwards, so the failure path clears the
        // WebView cookies for that server.
        assertNull(CookieManager.getInstance().getCookie(server.baseUrl()));
    }

    @Test
    public void redirectsAreFollowed() throws Exception {
        final String shop = StubServer.start(0).shopUrl();
        final HostPage host = new HostPage(shop);

        // The engine follows a 307 with method and body; OkHttp turns a 302 into a GET.
        JSONObject echo = echo(host.request("{'eventName':'a','url':'" + shop
            + "redirect/307?to=echo','method':'POST','body':'b','mediaType':'text/plain'}"));
        assertEquals("POST b", echo.getString("method") + " " + echo.getString("body"));
        echo = echo(host.request("{'eventName':'b','url':'" + shop + "redirect/302?to=echo'}"));
        // The path shows that the target "echo" was resolved under /shop/.
        assertEquals("GET /shop/echo", echo.getString("method") + " " + echo.getString("path"));
    }

    @Test
    public void redirectLoopEndsInFailure() throws Exception {
        final HostPage host = hostOnMock();
        final JSONArray event = host.request("{'eventName':'l','url':'" + mock.url("/loop")
            + "','method':'POST','body':'b','mediaType':'text/plain'}");
        // The loop ends in the error slot with code -999 instead of waiting forever.
        assertEquals(-999, event.getJSONObject(2).getInt("code"));
    }

    @Test
    public void relativeRedirectIsResolvedAgainstTheRequest() throws Exception {
        final HostPage host = hostOnMock();
        final JSONArray event = host.request("{'eventName':'r','url':'" + mock.url("/dir/rel")
            + "','method':'POST','body':'b','mediaType':'text/plain'}");
        // A 200 here means the relative Location reached /h.
        assertEquals(200, event.getJSONObject(1).getInt("statusCode"));
    }

    @Test
    public void repeatedHeadersAreJoined() throws Exception {
        final HostPage host = hostOnMock();
        final JSONObject headers = host.request("{'eventName':'h','url':'" + mock.url("/h") + "'}")
            .getJSONObject(1).getJSONObject("headers");
        // The headers are read under the lower-case name and joined with a comma and a space.
        assertEquals("a=1, b=2", headers.getString("set-thing"));
    }
}
