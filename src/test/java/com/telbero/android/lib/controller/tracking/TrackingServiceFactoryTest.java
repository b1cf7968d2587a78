/*
 * Checks the Facebook and Google Analytics trackers made by TrackingServiceFactory. Facebook
 * events are read from the SDK's own app-event log, which needs debug mode and the APP_EVENTS
 * logging behaviour turned on. Google Analytics hits are read from the trackers list kept by
 * GoogleAnalytics. The Facebook tracker lives in a static instance field, so each test clears it
 * by reflection, along with the captured log.
 */
package com.telbero.android.lib.controller.tracking;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.telbero.android.app.AppRegistry;
import com.telbero.android.lib.controller.tracking.services.facebook.FacebookTracker;
import com.telbero.android.tracking.AbstractTracker;
import com.telbero.android.tracking.TrackingApi;
import com.telbero.android.tracking.TrackingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.*;

import static com.telbero.android.lib.controller.analytics.firebase.FirebaseTrackerTest.items;
import static com.telbero.android.lib.controller.analytics.firebase.FirebaseTrackerTest.log;
import static org.junit.Assert.*;

/**
 * J21: the Facebook tracker sends app events through the real Facebook SDK (read from the SDK's
 * app-event log); the Google Analytics tracker sends hits (the stand-in records them).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingServiceFactoryTest {

    @Before
    public void freshFacebookTracker() throws Exception {
        // One tracker per process: each test makes its own.
        Field instance = FacebookTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // Clearing the log stops earlier events from matching this test's contains checks.
        ShadowLog.clear();
    }

    @Test
    public void facebookAndGoogleAnalyticsTrackersSendEvents() {
        TrackingApi api = AppRegistry.instance.tracker;
        api.addTracker(new TrackingServiceFactory().createFacebookTracker("facebook", false, null));
        // 50.0 is the sample rate, which is checked on the created tracker below.
        api.addTracker(TrackingServiceFactory.createGoogleAnalyticsTracker("ga", "UA-1", false, 50.0, false, null, null, null));
        api.customEvent("checkout", "open", "cart", null, null, null);
        String facebook = log("FacebookSDK.AppEvents");
        assertTrue(facebook, facebook.contains("\"_eventName\":\"checkout\",") && facebook.contains("\"action\":\"open\",\"label\":\"cart\""));
        Tracker ga = lastGoogleAnalyticsTracker();
        assertEquals(50.0, ga.sampleRate, 0);
        // Copying the hit into a TreeMap sorts its keys, giving a fixed order for the string
        // compare.
        assertEquals("{action=open, category=checkout, hitType=event, label=cart}", new TreeMap<>(ga.hits.get(0)).toString());
    }

    @Test
    public void pricesAreNetWithUseNetPricesElseGross() throws Exception {
        for (boolean net : new boolean[] {true, false}) {
            // Each pass clears the static tracker and the log, so the values from the net pass
            // cannot satisfy the gross pass.
            freshFacebookTracker();
            AbstractTracker facebook = new TrackingServiceFactory().createFacebookTracker("fb", net, null);
            AbstractTracker ga = TrackingServiceFactory.createGoogleAnalyticsTracker("ga", "UA-2", net, null, true, null, null, null);
            for (AbstractTracker tracker : new AbstractTracker[] {facebook, ga}) {
                tracker.addToCart(TrackingUtil.toCartItems(items()), "EUR", null);
                // From items(), the cart price is 8 net or 10 gross, and the purchase gives
                // revenue 80 net or 100 gross. Both trackers get the same two calls.
                tracker.purchase("o1", null, 100.0, 80.0, null, null, null, "EUR", null, true, null, TrackingUtil.toCartItems(items()), null);
            }
            String fb = log("FacebookSDK.AppEvents");
            assertTrue(fb, fb.contains(net ? "\"_valueToSum\":8," : "\"_valueToSum\":10,"));
            assertTrue(fb, fb.contains(net ? "\"_valueToSum\":80," : "\"_valueToSum\":100,"));
            // The last tracker is this pass's ga tracker, so hit 0 is the addToCart and hit 1 is
            // the purchase.
            List<Map<String, String>> hits = lastGoogleAnalyticsTracker().hits;
            assertTrue(hits.toString(), hits.get(0).get("product1").contains(net ? "price=8.0" : "price=10.0"));
            assertTrue(hits.toString(), hits.get(1).get("productAction").contains(net ? "revenue=80.0" : "revenue=100.0"));
        }
    }

    private static Tracker lastGoogleAnalyticsTracker() {
        // The newest tracker is at the end of the list.
        List<Tracker> trackers = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).trackers;
        return trackers.get(trackers.size() - 1);
    }
}
