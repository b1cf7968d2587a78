/*
 * Checks that AppsFlyerTrackingService passes each tracking call to AppsFlyerLib as a named event
 * with a values map, read back from the events list the AppsFlyerLib instance keeps. The service
 * is a singleton. Before calling getInstance, each test resets its instance field by reflection
 * and clears the event list.
 */
package com.telbero.android.lib.controller.tracking.appsflyer;

import com.appsflyer.AppsFlyerLib;
import com.telbero.android.app.AppRegistry;
import com.telbero.android.tracking.TrackingApi;
import com.telbero.android.tracking.TrackingUtil;
import com.telbero.android.tracking.model.CartItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.telbero.android.lib.controller.analytics.firebase.FirebaseTrackerTest.items;
import static org.junit.Assert.*;

/** J20: the AppsFlyer tracker hands each event to AppsFlyer (the stand-in records them). */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTrackingServiceTest {

    /**
     * This is the same list object the library instance holds, so clearing it here clears the
     * recorded events.
     */
    private final List<AppsFlyerLib.Event> events = AppsFlyerLib.getInstance().events;

    @Before
    public void forgetEarlierTracker() throws Exception {
        // One tracker per process: each test makes its own.
        Field instance = AppsFlyerTrackingService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        events.clear();
    }

    @Test
    public void eventsReachAppsFlyer() {
        TrackingApi api = AppRegistry.instance.tracker;
        api.addTracker(AppsFlyerTrackingService.getInstance("appsflyer", "job-key", false, null));
        // While an instance exists, getInstance returns null instead of a second tracker, and the
        // first dev key stays in effect.
        assertNull(AppsFlyerTrackingService.getInstance("other", "key", false, null));
        assertEquals("job-key", AppsFlyerLib.getInstance().devKey);
        api.pageView("product", "p1", "Shoe", null, null);
        api.userTiming("load", "page", null, 250L, null, null);
        assertEquals("af_content_view", events.get(0).name);
        // The content id joins the page id and name with a hyphen: p1 and Shoe give p1-Shoe.
        assertEquals("p1-Shoe", events.get(0).values.get("af_content_id"));
        assertEquals("af_user_timing", events.get(1).name);
        assertEquals(250L, events.get(1).values.get("af_interval"));
        // pageView and userTiming give exactly one event each.
        assertEquals(2, events.size());
    }

    @Test
    public void pricesAreNetWithUseNetPricesElseGross() throws Exception {
        for (boolean net : new boolean[] {true, false}) {
            forgetEarlierTracker();
            AppsFlyerTrackingService tracker = AppsFlyerTrackingService.getInstance("af", "key", net, null);
            tracker.addToCart(TrackingUtil.toCartItems(items()), "EUR", null);
            tracker.purchase("o1", null, 100.0, 80.0, null, null, null, "EUR", null, true, null, new ArrayList<CartItem>(), null);
            // initiatedCheckout's first two amounts are 40 net and 50 gross, and af_price follows
            // the same net flag.
            tracker.initiatedCheckout(40.0, 50.0, null, null, null, null, null);
            assertEquals(net ? 8.0 : 10.0, events.get(0).values.get("af_price"));
            assertEquals(net ? 80.0 : 100.0, events.get(1).values.get("af_revenue"));
            assertEquals(net ? 40.0 : 50.0, events.get(2).values.get("af_price"));
        }
    }
}
