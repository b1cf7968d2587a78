/*
 * Checks the Firebase trackers by reading what FirebaseAnalytics logs under the FA tag, which
 * Robolectric captures in ShadowLog. Before each test, installed grants the manifest's permissions
 * and makes that tag loggable. firebaseLogged re-reads the log until an event line matches and
 * fails if Firebase logs that measurement is disabled. items, log and firebaseLogged are shared
 * with the other tracker and command tests.
 */
package com.telbero.android.lib.controller.analytics.firebase;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.lib.controller.tracking.TrackingServiceFactory;
import com.telbero.android.tracking.TrackingApi;
import com.telbero.android.tracking.TrackingUtil;
import com.telbero.android.tracking.model.Coupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

import static com.telbero.android.view.Flight.await;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19: the Firebase trackers hand their events to the real FirebaseAnalytics, read from Firebase's
 * own log of the events it accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTrackerTest {

    /**
     * This is the registry's TrackingApi, read when the test instance is created, after the
     * application has started.
     */
    private final TrackingApi api = AppRegistry.instance.tracker;

    @Before
    public void install() throws Exception {
        installed();
    }

    @Test
    public void eventsReachFirebaseWithTheirNamesAndBundles() {
        api.addTracker(new TrackingServiceFactory().createFirebaseTracker("firebase", false, null, false));
        api.login("mail", null, null);
        api.pageView("product", "p1", "Shoe", null, null);
        firebaseLogged("login", "sign_up_method=mail");
        firebaseLogged("sg_view_page", "sg_page_id=p1", "sg_page_name=Shoe");

        // A second tracker is added with its last flag true, and one addToCart call is expected to
        // produce both add_to_cart and sg_ecom_add_to_cart.
        api.addTracker(new TrackingServiceFactory().createFirebaseTracker("ecommerce", false, null, true));
        api.addToCart(items(), "EUR", null, null);
        firebaseLogged("add_to_cart", "item_id=p1");
        firebaseLogged("sg_ecom_add_to_cart", "items=1");
    }

    @Test
    public void pricesAreNetWithUseNetPricesElseGross() {
        for (boolean net : new boolean[] {true, false}) {
            // The second argument selects net prices. With items() that gives price 8.0 net
            // against 10.0 gross, and the purchase call gives value 80.0 against 100.0 and
            // shipping 4.0 against 5.0.
            FirebaseTracker tracker = (FirebaseTracker) new TrackingServiceFactory().createFirebaseTracker("fb", net, null, false);
            tracker.addToCart(TrackingUtil.toCartItems(items()), "EUR", null);
            tracker.purchase("o1", null, 100.0, 80.0, 19.0, 5.0, 4.0, "EUR", null, true, new ArrayList<Coupon>(), null, null);
            firebaseLogged("add_to_cart", net ? "price=8.0" : "price=10.0");
            firebaseLogged("ecommerce_purchase", net ? "value=80.0" : "value=100.0", net ? "shipping=4.0" : "shipping=5.0");
        }
    }

    /** Grants the manifest's permissions as a device does at install; turns on Firebase's own log. */
    public static void installed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
            .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowLog.setLoggable("FA", Log.VERBOSE);
    }

    /** Waits until Firebase Analytics logs that it accepted event with all of params. */
    public static void firebaseLogged(String event, String... params) {
        await(() -> {
            String log = log("FA");
            assertFalse(log, log.contains("measurement disabled"));
            // An event line must start with the event name followed by a comma and a space, so a
            // longer event name that begins the same way does not match. The line must also
            // contain every param.
            return Arrays.stream(log.split("\n")).anyMatch(line -> line.startsWith("Logging event (FE): " + event + ", ")
                && Arrays.stream(params).allMatch(line::contains));
        });
    }

    /** One product map as a page sends it: net price 8, gross price 10. */
    public static List<Map<String, Object>> items() {
        Map<String, Object> item = new HashMap<>();
        item.put("id", "p1");
        item.put("priceNet", 8.0);
        item.put("priceGross", 10.0);
        item.put("currency", "EUR");
        return Collections.singletonList(item);
    }

    /** The messages logged under tag, one a line. */
    public static String log(String tag) {
        StringBuilder log = new StringBuilder();
        // Only the messages for this tag are joined, one per line, so callers can search the whole
        // text or split it into lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }
}
