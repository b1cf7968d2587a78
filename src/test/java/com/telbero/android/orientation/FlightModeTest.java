/*
 * Feeds fake accelerometer readings to a host started through take-off, and checks the flight-mode
 * overlay, its two buttons, the shake gesture and the debouncer behind them. Before each test,
 * takeOff registers an accelerometer and starts a StubServer and the host. hold turns an angle
 * into gravity components and keeps it for 250 ms of Robolectric time, longer than the debouncer's
 * window. The flips are seen through the WebView reloads and cache clears, through CookieManager,
 * and through the alarm that restarts the launcher.
 */
package com.telbero.android.orientation;

import android.app.AlarmManager;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.lib.controller.orientation.OrientationTrackerHolder;
import com.telbero.android.lib.view.SGHostActivity;
import com.telbero.android.model.AppConfig;
import com.telbero.android.model.Application;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.view.ReverseView;
import com.telbero.android.view.accountlist.AccountListActivity;
import com.telbero.android.view.launcher.UtaLauncherActivity;
import com.telbero.android.view.takeoff.TakeOffActivity;
import com.telbero.android.viewmodel.TakeOffViewModel;
import com.telbero.uta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static com.telbero.android.view.Flight.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13-J16: the flight-mode overlay and the flips of the host, driven by accelerometer readings.
 * The orientation package is instrumented so that its System.currentTimeMillis() follows
 * Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telbero.android.orientation")
public class FlightModeTest {

    private SGHostActivity host;
    private String shopUrl;

    @Before
    public void takeOff() throws Exception {
        // The sensor has to exist before the host starts, or the host has nothing to listen to.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class))
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shopUrl = StubServer.start(0).shopUrl();
        host = startHost(shopUrl, "shop_20101");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Take-off as the user does it: the take-off screen stores the config and starts the host. */
    public static SGHostActivity startHost(String apiUrl, String appIdentifier) {
        // The take-off screen is built first because the config lives in its view model.
        final TakeOffActivity takeOff = Robolectric.buildActivity(TakeOffActivity.class).setup().get();
        final TakeOffConfig config =
            ViewModelProviders.of(takeOff).get(TakeOffViewModel.class).takeOffConfig;
        config.setApiUrl(apiUrl);
        config.setApplication(new Application(appIdentifier, null, null, null, null, false, null, null, null));
        // The fab click stores the config and starts the host; the intent it started is then used
        // to build the real SGHostActivity.
        takeOff.findViewById(R.id.fab).performClick();
        final Intent next = shadowOf(takeOff).getNextStartedActivity();
        return Robolectric.buildActivity(SGHostActivity.class, next).setup().get();
    }

    /** Accelerometer readings that give the orientation in degrees, settled for 250 ms. */
    private void hold(int degrees) {
        // The second reading comes 250 ms after the first, past the 200 ms window, so the
        // debouncer reports the settled state; idleMainLooper then runs the UI work that the
        // report posts.
        reading(degrees);
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        reading(degrees + 1);
        ShadowLooper.idleMainLooper();
    }

    private void reading(int degrees) {
        // The angle is measured from upright: 0 degrees gives x=0, y=9.81; 180 gives x=0, y=-9.81;
        // 90 gives x=-9.81, y=0.
        final double a = Math.toRadians(90 - degrees);
        accelerate((float) (-9.81 * Math.cos(a)), (float) (9.81 * Math.sin(a)), 0);
    }

    /**
     * Sends one event to every registered listener on the accelerometer; hold passes a timestamp
     * of 0, while shake spaces its readings out.
     */
    private void accelerate(float x, float y, long nanos) {
        final SensorManager sensors = (SensorManager) host.getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setValues(new float[]{x, y, 0f}).setTimestamp(nanos).build());
    }

    private ReverseView overlay() {
        // When the overlay is shown, it is the top child of the WebView's parent; any other top
        // view means no overlay.
        final ViewGroup content = (ViewGroup) host.getWebView().getParent();
        final View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof ReverseView ? (ReverseView) top : null;
    }

    private ShadowWebView web() {
        return shadowOf(host.getWebView());
    }

    private Intent launcherOpens() throws InterruptedException {
        final UtaLauncherActivity launcher = Robolectric.buildActivity(UtaLauncherActivity.class,
            new Intent(host, UtaLauncherActivity.class)).setup().get();
        // Waits until the launcher has started an activity, and returns that intent so the test
        // can see where it went.
        return await(() -> shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void upsideDownShowsOverlayAndUprightRemovesIt() {
        hold(180);
        // The overlay is turned 180 degrees to match the upside-down phone.
        assertEquals(180f, overlay().getRotation(), 0f);
        hold(10);
        assertNull(overlay());
    }

    @Test
    public void endFlightModeClearsConfigAndSchedulesLauncher() throws Exception {
        hold(180);
        overlay().findViewById(R.id.button_end_flight_mode).performClick();
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) host.getSystemService(AlarmManager.class));
        // Waits for the alarm that ending flight mode schedules.
        final ShadowAlarmManager.ScheduledAlarm alarm = await(alarms::peekNextScheduledAlarm);
        assertEquals(1, web().getReloadInvocations());
        assertTrue(web().wasClearCacheCalled());
        assertTrue(host.isFinishing());
        // Robolectric's System.currentTimeMillis() in the instrumented package is its uptime clock.
        assertEquals(SystemClock.uptimeMillis() + 1000, alarm.triggerAtTime);
        assertEquals(UtaLauncherActivity.class.getName(),
            shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // With the config cleared, the launcher opens the account list instead of the host.
        assertEquals(AccountListActivity.class.getName(), launcherOpens().getComponent().getClassName());
    }

    @Test
    public void clearCacheFlipsAndKeepsConfig() throws Exception {
        // Observing forever keeps the LiveData active, and await waits until the stored config has
        // a value.
        final LiveData<AppConfig> stored =
            ((OrientationController) OrientationTrackerHolder.getTracker()).repository.getConfig();
        stored.observeForever(config -> { });
        await(stored::getValue);
        CookieManager.getInstance().setCookie(shopUrl, "session=s1");
        hold(180);
        overlay().findViewById(R.id.button_clearCache).performClick();
        assertEquals(1, web().getReloadInvocations());
        assertTrue(web().wasClearCacheCalled());
        // Clearing the cache also removes the WebView cookies for the shop.
        assertNull(CookieManager.getInstance().getCookie(shopUrl));
        // The launcher starts the host again from the stored config.
        AppConfig2.apiUrl = null;
        assertEquals(SGHostActivity.class.getName(), launcherOpens().getComponent().getClassName());
        assertEquals(shopUrl, AppConfig2.apiUrl);
    }

    private void shake() {
        for (int i = 0; i < 8; i++) {
            // Eight readings of 30 along x, well above gravity, 50 ms apart by their timestamps.
            accelerate(30, 0, i * 50_000_000L);
        }
    }

    @Test
    public void shakeFlips() {
        shake();
        // One shake gives exactly one flip, which is one reload.
        assertEquals(1, web().getReloadInvocations());
    }

    @Test
    public void secondTakeOffStopsTheFirstHostsListeners() throws Exception {
        hold(180);
        overlay().findViewById(R.id.button_end_flight_mode).performClick();
        // The launcher is opened before the second take-off, as in the app.
        launcherOpens();
        // The host field is replaced, so web() and shake() now act on the new host.
        host = startHost(shopUrl, "shop_20101");
        shake();
        assertEquals(1, web().getReloadInvocations());
        // one orientation listener and one shake detector
        assertEquals(2, shadowOf(host.getSystemService(SensorManager.class)).getListeners().size());
    }

    /** Only the state settled for the 200 ms window is reported, on the reading that ends it. */
    @Test
    public void debouncerReportsSettledStateAfterWindow() {
        final List<String> calls = new ArrayList<>();
        // This subclass only records its callbacks, so the order and number of reports can be
        // checked.
        final OrientationDebouncer debouncer = new OrientationDebouncer(host) {
            @Override protected void onReversed() { calls.add("reversed"); }
            @Override protected void onUpright() { calls.add("upright"); }
        };
        debouncer.onOrientationChanged(180);
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        debouncer.onOrientationChanged(0);     // flicker: the window starts again
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        debouncer.onOrientationChanged(151);   // still inside the window: reversed, window again
        // An unknown reading adds no call here.
        debouncer.onOrientationChanged(OrientationDebouncer.ORIENTATION_UNKNOWN);
        assertTrue(calls.isEmpty());
        // 201 ms after the reading of 151, the window has passed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(201));
        debouncer.onOrientationChanged(0);     // ends the window: reports the settled state
        debouncer.onOrientationChanged(210);   // new window: 210 counts as upright
        ShadowSystemClock.advanceBy(Duration.ofMillis(201));
        // 201 ms after the reading of 210, this reading ends the window and reports upright.
        debouncer.onOrientationChanged(209);
        assertEquals("[reversed, upright]", calls.toString());
    }
}
