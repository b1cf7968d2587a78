/*
 * Checks how Logger routes records: records flagged for the server are posted to the shop API at
 * AppConfig2.apiUrl, errors go to the Crashlytics log, and a failed post is logged locally and not
 * retried. Each test gets its own StubServer, whose status lists the stored log events. logs and
 * awaitLog read that list, and other tests reuse them.
 */
package com.telbero.android.common.log;

import com.crashlytics.android.Crashlytics;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.view.Flight;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

import static org.junit.Assert.*;

/** J24: records with the server flag are posted to the shop API (the stand-in server stores them). */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        AppConfig2.apiUrl = server.shopUrl();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void serverWarningReachesTheServerWithTheDefaultParams() throws Exception {
        Logger.warn("Checkout", "slow answer", true);
        Map<String, Object> log = awaitLog(server, "slow answer");
        assertEquals("{\"level\":\"warn\",\"tag\":\"Checkout\",\"message\":\"slow answer\"}", log.get("payload"));
        Map<?, ?> params = (Map<?, ?>) log.get("params");
        assertEquals(server.shopUrl(), params.get("apiPath"));
        assertEquals("com.telbero.uta", params.get("appIdentifier"));
    }

    @Test
    public void onlyServerRecordsArePostedAndErrorsGoToTheCrashReporter() throws Exception {
        Logger.error("Checkout", "card declined");
        Logger.debug("Checkout", "debug for the server", true);
        awaitLog(server, "debug for the server");
        // The sleep gives the unflagged error time to show up on the server if it were posted, so
        // a count of 1 shows that only the flagged debug record went out.
        Thread.sleep(300);
        assertEquals(1, logs(server).size());
        assertTrue(Crashlytics.logLines.contains("Checkout: card declined"));
    }

    @Test
    public void failedPostIsLoggedLocallyAndNeverPostedAgain() throws Exception {
        // apiUrl now points at a path whose post fails. The Crashlytics line holding that URL
        // shows the failure was logged, and the later sleep and zero count show the record was
        // never posted again.
        AppConfig2.apiUrl = server.baseUrl() + "shop/fail/1/";
        Logger.info("Checkout", "lost record", true);
        Flight.await(() -> Crashlytics.logLines.toString().contains("shop/fail/1/?"));
        assertTrue(Crashlytics.logLines.toString().contains("shop/fail/1/?"));
        Thread.sleep(500);
        assertEquals(0, logs(server).size());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> logs(StubServer server) {
        return (List<Map<String, Object>>) server.status().get("logs");
    }

    /** The stored log event whose payload holds message, waiting up to 10 s for it. */
    public static Map<String, Object> awaitLog(StubServer server, String message) {
        // Returning null while no stored payload contains the message keeps the wait going. The
        // first match is returned.
        return Flight.await(() -> logs(server).stream()
                .filter(log -> String.valueOf(log.get("payload")).contains(message)).findFirst().orElse(null));
    }
}
