/*
 * Checks that the ServerLogEventFactory held by AppRegistry posts a message to a local StubServer
 * at info level under its own tag, with libVersion among the default params. It reuses
 * LoggerTest.awaitLog to find the stored event. The finally block stops the server even when an
 * assertion fails.
 */
package com.telbero.android.common.log.event;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.log.LoggerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;

/** J24: ServerLogEventFactory.log, as the registry hands it out, posts to the shop API. */
@RunWith(RobolectricTestRunner.class)
public class ServerLogEventFactoryTest {

    @Test
    public void logReachesTheServerWithTheDefaultParams() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            AppConfig2.apiUrl = server.shopUrl();
            AppRegistry.instance.serverLogEventFactory.log("sdk missing");
            Map<String, Object> log = LoggerTest.awaitLog(server, "sdk missing");
            assertEquals("{\"level\":\"info\",\"tag\":\"ServerLogEventFactory\",\"message\":\"sdk missing\"}", log.get("payload"));
            assertEquals("23.0", ((Map<?, ?>) log.get("params")).get("libVersion"));
        } finally {
            StubServer.stop();
        }
    }
}
