/*
 * Starts the host the way take-off does, through FlightModeTest.startHost, against a fresh
 * StubServer for each test. Each test then inspects the appStart event script and what the server
 * recorded. appStartEvent polls with Flight.await until the last evaluated script names appStart,
 * and returns that script. On success the app data sits in the second argument; on failure the
 * second argument is null and an error object comes third.
 */
package com.telbero.android.lib.view;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import stubs.server.StubServer;

import static com.telbero.android.view.Flight.await;
import static com.telbero.android.orientation.FlightModeTest.startHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 and J27: the host shows the shop page and posts appStart; the page gets the answer. */
@RunWith(RobolectricTestRunner.class)
public class SGHostActivityTest {

    private StubServer server;
    private String shopUrl;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        shopUrl = server.shopUrl();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** The event script the page was given for appStart. */
    private static String appStartEvent(SGHostActivity host) throws InterruptedException {
        // A null from the lambda means the event is not there yet; the first script that contains
        // "appStart" is returned.
        return await(() -> {
            final String script = shadowOf(host.getWebView()).getLastEvaluatedJavascript();
            return script != null && script.contains("\"appStart\"") ? script : null;
        });
    }

    @Test
    public void hostShowsShopPageAndPageGetsAppStartAnswer() throws Exception {
        final SGHostActivity host = startHost(shopUrl, "shop_20101");
        // The page loaded is the shop URL itself, with no path added.
        assertEquals(shopUrl, shadowOf(host.getWebView()).getLastLoadedUrl());
        final String event = appStartEvent(host);
        assertTrue(event, event.contains("\"success\":true"));
        assertTrue(event, event.contains("\"appIdentifier\":\"shop_20101\""));
        assertTrue(event, event.contains("\"appVersion\":\"1.0\""));
        // The server's recorded commands show that the start request reported the Android platform
        // and the app identifier.
        final String sent = server.status().get("commands").toString();
        assertTrue(sent, sent.contains("os={platform=android") && sent.contains("sg-application-id=shop_20101"));
    }

    @Test
    public void secondStartReadsCameraInformationSavedByFirst() throws Exception {
        // One back-facing camera with a flash and a 4000 by 3000 pixel array.
        final CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        final CameraManager cameras =
            RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", back);
        // The first start counts the registered camera.
        assertTrue(appStartEvent(startHost(shopUrl, "shop_20101")).contains("\"cameras\":1"));

        // With the camera removed, the second start still reports one camera, so that count must
        // come from what the first start saved.
        shadowOf(cameras).removeCamera("0");
        assertTrue(appStartEvent(startHost(shopUrl, "shop_20101")).contains("\"cameras\":1"));
        final String sent = server.status().get("commands").toString();
        // The recorded commands carry the saved resolution and lens type.
        assertTrue(sent, sent.contains("resolutionX=4000") && sent.contains("type=back"));
    }

    @Test
    public void unknownAppIdentifierGivesErrorEvent() throws Exception {
        final String event = appStartEvent(startHost(shopUrl, "shop_unknown"));
        // An unknown identifier leaves the response slot null and puts an error object third.
        assertTrue(event, event.startsWith("window.SGEvent && window.SGEvent(\"appStart\", null, {"));
        assertTrue(event, event.contains("\"code\":400"));
    }
}
