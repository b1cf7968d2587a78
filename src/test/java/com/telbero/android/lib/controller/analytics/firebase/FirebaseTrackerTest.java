package com.telbero.android.lib.controller.analytics.firebase;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.controller.tracking.TrackingServiceFactory;
import com.telbero.android.tracking.TrackingApi;
import com.telbero.android.tracking.TrackingUtil;
import com.telbero.android.tracking.model.Coupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

import static org.junit.Assert.assertTrue;

/**
 * J19: the Firebase trackers hand their events to the real FirebaseAnalytics. The SDK shows
 * nothing of them here, so each event is read from the tracker's own log line, written right after
 * FirebaseAnalytics.logEvent returned (debug records kept, as in a debug build).
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTrackerTest {

    private final TrackingApi api = AppRegistry.instance.tracker;

    @Test
    public void eventsReachFirebaseWithTheirNamesAndBundles() {
        Logger.delegate = new Logger(true);
        api.addTracker(new TrackingServiceFactory().createFirebaseTracker("firebase", false, null, false));
        api.login("mail", null, null);
        api.pageView("product", "p1", "Shoe", null, null);
        String log = log("FirebaseTracker");
        assertTrue(log, log.contains("login\n with parameters: Bundle[{sign_up_method=mail}]"));
        assertTrue(log, log.matches("(?s).*sg_view_page\n with parameters: Bundle\\[\\{.*sg_page_id=p1.*"));

        api.addTracker(new TrackingServiceFactory().createFirebaseTracker("ecommerce", false, null, true));
        api.addToCart(items(), "EUR", null, null);
        log = log("FirebaseEcommerceTracker");
        assertTrue(log, log.contains("\nadd_to_cart\n"));
        assertTrue(log, log.matches("(?s).*sg_ecom_add_to_cart\n with parameters: Bundle\\[\\{items=\\[Bundle\\[\\{.*item_id=p1.*"));
    }

    @Test
    public void pricesAreNetWithUseNetPricesElseGross() {
        Logger.delegate = new Logger(true);
        for (boolean net : new boolean[] {true, false}) {
            FirebaseTracker tracker = (FirebaseTracker) new TrackingServiceFactory().createFirebaseTracker("fb", net, null, false);
            ShadowLog.clear();
            tracker.addToCart(TrackingUtil.toEvents(items()), "EUR", null);
            tracker.purchase("o1", null, 100.0, 80.0, 19.0, 5.0, 4.0, "EUR", null, true, new ArrayList<Coupon>(), null, null);
            String log = log("FirebaseTracker");
            assertTrue(log, log.contains(net ? "price=8.0" : "price=10.0"));
            assertTrue(log, log.contains(net ? "value=80.0" : "value=100.0"));
            assertTrue(log, log.contains(net ? "shipping=4.0" : "shipping=5.0"));
        }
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
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }
}
