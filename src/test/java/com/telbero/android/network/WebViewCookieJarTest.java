/*
 * Shows that the cookie store is shared in both directions. A Set-Cookie on the page's request
 * lands in the WebView's CookieManager and is sent again with the next page request. A cookie
 * placed in CookieManager is also sent by the app's own HTTP client when it posts a server log.
 */
package com.telbero.android.network;

import android.webkit.CookieManager;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.lib.view.HostPage;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static org.junit.Assert.*;

/** J23: the page's requests and the app's HTTP clients share the WebView's cookie store. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCookieJarTest {

    @Test
    public void responseCookieIsKeptInWebViewAndSentNextTime() throws Exception {
        final String shop = StubServer.start(0).shopUrl();
        final HostPage host = new HostPage(shop);

        // The query tells the echo endpoint to set the cookie sid=abc; %3D is the encoded equals
        // sign.
        host.request("{'eventName':'set','url':'" + shop + "echo?setCookie=sid%3Dabc'}");
        assertTrue(CookieManager.getInstance().getCookie(shop).contains("sid=abc"));
        final String echo = host.request("{'eventName':'next','url':'" + shop + "echo'}")
            .getJSONObject(1).getString("body");
        // The second request carried the stored cookie as its Cookie header.
        assertEquals("sid=abc", new JSONObject(echo).getJSONObject("headers").getString("cookie"));
    }

    @Test
    public void webViewCookieIsSentByAppClients() throws Exception {
        final MockWebServer mock = new MockWebServer();
        // The queued answers cover the other requests the app sends besides the log post.
        for (int i = 0; i < 9; i++) {
            mock.enqueue(new MockResponse());
        }
        AppConfig2.apiUrl = mock.url("/shop/").toString();
        // The cookie is put only in the WebView store, so it can reach the request only through
        // the shared cookie jar.
        CookieManager.getInstance().setCookie(AppConfig2.apiUrl, "w=1");

        // The server log is posted by the EventSender on HttpClientHolder's client.
        AppRegistry.instance.serverLogEventFactory.log("cookie check");
        RecordedRequest request;
        // Skips requests until one carries the log text; takeRequest returns null after 10 s,
        // which then fails the loop condition.
        do {
            request = mock.takeRequest(10, TimeUnit.SECONDS);
        } while (!request.getBody().readUtf8().contains("cookie check"));
        assertEquals("w=1", request.getHeader("Cookie"));
        mock.shutdown();
    }
}
