/*
 * Drives the tracking API that the app start builds and registers recording trackers with it to
 * check which calls reach which tracker. The tests cover per-event restriction maps, per-tracker
 * config switches, flushing on resume and on removal, replay of buffered events to trackers added
 * later, a buffer that expires, and user timing. Each Rec keeps its calls as strings, so a
 * tracker's history is compared as one list string.
 */
package com.telbero.android.tracking;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.core.app.AppContext;
import com.telbero.android.core.services.ServiceRegistry;
import com.telbero.android.tracking.model.CartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;

/** J18: the tracking service the app start builds (AppRegistry.instance.tracker). */
@RunWith(RobolectricTestRunner.class)
public class TrackingServiceTest {

    /**
     * AppRegistry.instance is read through the class, so every test in this class works on the
     * same tracker instance.
     */
    private final TrackingApi api = AppRegistry.instance.tracker;

    @Test
    public void trackersGetTheEventsTheyAllowAndAreFlushed() {
        Rec a = add("a", null), b = add("b", null);
        // only(false, "a") is a whitelist naming a, so b does not get this page view.
        api.pageView("home", null, null, null, only(false, "a"));
        api.customEvent("c1", null, null, null, null, null);
        // A config key named after an event switches that event off for b only. So c2 reaches a
        // but not b.
        api.updateTrackerConfig("b", singletonMap("customEvent", (Object) false));
        api.customEvent("c2", null, null, null, null, null);
        // onResume makes every registered tracker flushEvents.
        api.onResume();
        // Removing b calls its flush as its last call. After that b gets nothing, so c3 reaches
        // only a.
        api.removeTracker("b");
        api.customEvent("c3", null, null, null, null, null);
        assertEquals("[pageView home, customEvent c1, customEvent c2, flushEvents, customEvent c3]", a.calls.toString());
        assertEquals("[customEvent c1, flushEvents, flush]", b.calls.toString());
    }

    @Test
    public void restrictionsAreBlacklistsOrWhitelists() {
        Rec a = add("a", null), b = add("b", null), c = add("c", null);
        // A blacklist naming b sends the event to everyone but b.
        api.like("black", null, null, null, null, only(true, "b"));
        // A whitelist naming b sends it to b only.
        api.like("white", null, null, null, null, only(false, "b"));
        api.like("all", null, null, null, null, null);
        assertEquals("[like black, like all]", a.calls.toString());
        assertEquals("[like white, like all]", b.calls.toString());
        // c appears in neither list, so it must get exactly what a got.
        assertEquals(a.calls, c.calls);
    }

    @Test
    public void onlyTrackersAddedInsideTheWindowGetBufferedEvents() throws Exception {
        api.like("liked", null, null, null, null, null);
        api.itemView("p1", null, null, 8.0, 10.0, null, null, null, null, null, null);
        api.itemListView("list", new ArrayList<Map<String, Object>>(), null, null);
        api.pageView("hidden", null, null, null, only(true, "late"));
        // Trace: late is added after the four events and gets like and itemView replayed.
        // itemListView is dropped because late's config switches it off, and the hidden page view
        // is dropped by the blacklist naming late.
        assertEquals("[like liked, itemView p1]", add("late", singletonMap("itemListView", (Object) false)).calls.toString());
        api.stopBuffering();
        // After stopBuffering, a newly added tracker gets no replay at all.
        assertTrue(add("later", null).calls.isEmpty());

        long timeout = TrackingConstants.sessionTimeout;
        // sessionTimeout is lowered only for the fresh service built next. The test expects the 2
        // s sleep to outlast it, so the early like has expired before the tracker is added.
        TrackingConstants.sessionTimeout = 1;
        try {
            TrackingApi service = new TrackingApiFactory(() -> new AppContext(new ServiceRegistry())).get();
            service.like("early", null, null, null, null, null);
            Thread.sleep(2000);
            Rec expired = new Rec("expired", null);
            service.addTracker(expired);
            assertTrue(expired.calls.isEmpty());
        } finally {
            // Restored in finally because sessionTimeout is a static field that every service
            // built later reads.
            TrackingConstants.sessionTimeout = timeout;
        }
    }

    @Test
    public void userTimingGivesOneEventInMillisecondsWithCustomValues() throws Exception {
        Rec a = add("a", null);
        api.startUserTiming("load", "page", null, new HashMap<>(singletonMap("screen", (Object) "home")));
        Thread.sleep(50);
        // A second start with the same name and label must not reset the clock. The duration is
        // asserted at 200 ms or more, which only the first start gives (50 + 150).
        api.startUserTiming("load", "page", null, null);
        Thread.sleep(150);
        Map<String, Object> end = new HashMap<>();
        end.put("customDimensions", "dims");
        end.put("other", 1);
        api.endUserTiming("load", "page", null, end, null);
        // The second end finds no running timing and sends nothing, so there is only one
        // userTiming call.
        api.endUserTiming("load", "page", null, end, null);
        assertEquals("[userTiming page]", a.calls.toString());
        assertTrue(a.ms + " ms", a.ms >= 200 && a.ms < 5000);
        // Custom values from the start (screen) merge with the end's customDimensions, while the
        // other end key is left out. TreeMap sorts the keys, so the string compare is stable.
        assertEquals("{customDimensions=dims, screen=home}", new TreeMap<Object, Object>(a.timingParams).toString());
    }

    /**
     * Registers a new Rec with the shared api and returns it so its calls can be checked.
     */
    private Rec add(String name, Map<String, Object> config) {
        Rec tracker = new Rec(name, config);
        api.addTracker(tracker);
        return tracker;
    }

    /**
     * Builds a restriction naming one tracker. With blacklist true every tracker except that one
     * gets the event, and with false only that one does.
     */
    private static Map<String, Object> only(boolean blacklist, String tracker) {
        Map<String, Object> restrictions = new HashMap<>();
        restrictions.put("blacklist", blacklist);
        restrictions.put("trackers", Collections.singletonList(tracker));
        return restrictions;
    }

    /** Records the calls it gets (raw types: the erasures of AbstractTracker's methods). */
    @SuppressWarnings("rawtypes")
    static final class Rec extends ScheduledTracker {
        /**
         * One entry per recorded call, in order, as the event name followed by its first
         * identifying argument.
         */
        final List<String> calls = new ArrayList<>();
        long ms;
        Map timingParams;

        Rec(String name, Map<String, Object> config) { super(name, config); }
        public void pageView(String a, String b, String c, Map p) { calls.add("pageView " + a); }
        public void customEvent(String a, String b, String c, Map p, Map e) { calls.add("customEvent " + a); }
        /**
         * Keeps the duration and params of the latest timing event for the timing test.
         */
        public void userTiming(String a, String b, String c, Long ms, Map p) { calls.add("userTiming " + b); this.ms = ms; timingParams = p; }
        /**
         * Records the CartItem's id, so the first argument passed to itemView is expected to
         * appear as that id.
         */
        public void itemView(CartItem i) { calls.add("itemView " + i.id); }
        public void itemListView(String l, List i) { calls.add("itemListView " + l); }
        public void like(String a, String b, String c, String d, Map p) { calls.add("like " + a); }
        public void flushEvents() { calls.add("flushEvents"); }
        public void flush() { calls.add("flush"); }
        /**
         * The remaining events are not under test and are accepted but ignored.
         */
        public void addToCart(List i, String c, Map p) { }
        public void addedPaymentInfo(Boolean s, String t, Map p) { }
        public void initiatedCheckout(Double a, Double b, String c, String d, Double e, Boolean f, String g) { }
        public void setCampaignWithUrl(String url) { }
        public void login(String m, Map p) { }
        public void search(String a, Boolean b, String c, Double d, Map p) { }
        public void setUserId(String a, Double b, String c) { }
        public void purchase(String a, String b, Double c, Double d, Double e, Double f, Double g, String h, String i,
            Boolean j, List k, List l, Map p) { }
        public void share(String a, String b, String c, String d, Map p) { }
        public void invite(String a, String b, String c, String d, Map p) { }
        public void setCustomValues(List d, List m) { }
        public void addToWishList(List i, Map p) { }
        public void openedFromPushNotification(Map p) { }
        public void introSliderShow(int i, boolean l) { }
        public void introSliderSkip(int i, boolean l) { }
        public void introSliderNext(int i, boolean l) { }
        public void introSliderPrevious(int i, boolean l) { }
        public void setSessionStart(String s) { }
        public void completedRegistration(String m, Map p) { }
    }
}
