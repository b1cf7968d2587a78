/*
 * Drives a page's bridge call from a HostPage pointed at a local StubServer and checks its effect
 * through Robolectric's Vibrator shadow. A name that was never registered must return false and be
 * logged under the AppBridge tag.
 */
package com.telbero.android.common.bridge;

import android.os.Vibrator;

import com.telbero.android.lib.view.HostPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J26: a page's bridge call reaches the vibration handler the app registered in AppBridge. */
@RunWith(RobolectricTestRunner.class)
public class AppBridgeTest {

    @Test
    public void pageBridgeCallVibratesAndUnknownNameIsRefused() throws Exception {
        final HostPage host = new HostPage(StubServer.start(0).shopUrl());
        final Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);

        assertTrue(host.page.callBridge("vibration", "{'style':'twice'}"));
        // The 'twice' style gives a pattern of 0 ms delay, then 400 on, 400 off and 400 on.
        assertArrayEquals(new long[]{0, 400, 400, 400}, shadowOf(vibrator).getPattern());

        assertFalse(host.page.callBridge("flashlight", "{}"));
        assertTrue(ShadowLog.getLogsForTag("AppBridge").get(0).msg.contains("'flashlight'"));
    }
}
