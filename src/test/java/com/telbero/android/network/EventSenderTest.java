/*
 * Checks the defaultParams map of EventSender. It also tests postFile and fetchString against a
 * StubServer, using the sender that the Dagger UtaComponent builds. Because the component is built
 * as in the app, the sender runs on HttpClientHolder's client, and that client's connection pool
 * shows whether a response was closed.
 */
package com.telbero.android.network;

import android.os.Build;

import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.DaggerUtaComponent;
import com.telbero.android.common.UtaComponent;
import com.telbero.android.common.module.UtaModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import stubs.server.StubServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {

    @Test
    public void defaultParamsDescribeTheAppAndTheDevice() {
        // With deviceId null the key is missing from the expected map; once it is set, it appears.
        AppConfig2.deviceId = null;
        // A TreeMap sorts the keys, so toString gives the fixed order the expected string uses.
        Map<String, String> params = new TreeMap<>(EventSender.defaultParams());
        // The timestamp is in seconds and changes between runs, so it is removed before the
        // comparison and only checked to be within 5 s of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(params.remove("timestamp"))) < 5);
        assertEquals("{apiPath=https://rapid2.telbero.com/, appIdentifier=com.telbero.uta, appVersion=1.0, codebase=1.0.0, "
            + "deviceManufacturer=" + Build.MANUFACTURER + ", deviceName=" + Build.MODEL + ", interfaceType=phone, "
            + "libVersion=23.0, osVersion=" + Build.VERSION.RELEASE + ", platform=android}", params.toString());
        AppConfig2.deviceId = "device-1";
        assertEquals("device-1", EventSender.defaultParams().get("deviceId"));
    }

    /** J24: the sender the logging component builds posts files and fetches text. */
    @Test
    public void postFileAndFetchStringWorkAgainstTheServer() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            UtaComponent component = DaggerUtaComponent.builder().application(RuntimeEnvironment.getApplication())
                .context(RuntimeEnvironment.getApplication()).utaModule(new UtaModule("com.telbero.uta", false))
                .build();
            EventSender sender = component.eventSender();
            File file = File.createTempFile("log", ".gz");
            // The first two bytes are the gzip magic number, which the server reports as
            // gzip=true; the four bytes match size=4.
            Files.write(file.toPath(), new byte[] {0x1f, (byte) 0x8b, 8, 0});
            Map<String, String> params = Collections.singletonMap("platform", "android");
            assertTrue(sender.postFile(server.shopUrl() + "file", params, file));
            // The answered response is closed, so its connection is back in the pool.
            assertEquals(1, component.httpClientHolder().client.connectionPool().idleConnectionCount());
            // The fail path gets an error answer, so postFile returns false, and the upload does
            // not appear in the files list below.
            assertFalse(sender.postFile(server.baseUrl() + "shop/fail/1/file", params, file));
            assertEquals("[{path=/shop/file, params={platform=android}, contentType=application/gzip, size=4, gzip=true}]",
                server.status().get("files").toString());
            assertTrue(sender.fetchString(server.shopUrl()).contains("Shop page of the stand-in server"));
            // After the server stops, fetchString returns null instead of throwing.
            StubServer.stop();
            assertNull(sender.fetchString(server.shopUrl()));
        } finally {
            // Stops the server even when an assertion fails first; on the normal path this is a
            // second stop.
            StubServer.stop();
        }
    }
}
