/*
 * Checks that PerformanceTracker reports the app version, the start duration and the API request
 * time to Answers, and reports nothing when AppConfig2.debug is set. The first test starts a real
 * host activity against a local StubServer, so its timings come from a live start. The second
 * calls the tracker directly with fixed numbers.
 */
package com.telbero.android.analytics;

import com.crashlytics.android.answers.Answers;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.lib.view.SGHostActivity;
import com.telbero.android.view.Flight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PerformanceTrackerTest {

    /** J25: the host's start and its appStart request time reach Answers (stand-in). */
    @Test
    public void hostStartAndApiRequestTimesReachAnswers() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            AppConfig2.apiUrl = server.shopUrl();
            AppConfig2.appIdentifier = "shop_20101";
            Robolectric.buildActivity(SGHostActivity.class).setup();
            // Events arrive asynchronously from the start and its appStart request, so the test
            // waits for three before reading the list. The regex fixes their order and accepts any
            // digits for the timings.
            Flight.await(() -> Answers.getInstance().events.size() >= 3);
            String events = Answers.getInstance().events.toString();
            assertTrue(events, events.matches("\\[appVersion \\{version=1.0}, appStart \\{requestTime=\\d+}, appStart \\{duration=\\d+}]"));
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void debugBuildSendsNothing() {
        for (boolean debug : new boolean[] {false, true}) {
            AppConfig2.debug = debug;
            Answers answers = new Answers();
            PerformanceTracker tracker = new PerformanceTracker(answers);
            tracker.logAppStart(120, 1000, 1120);
            tracker.logApiRequest("appStart", 40);
            // logAppStart(120, 1000, 1120) yields duration=120 and logApiRequest("appStart", 40)
            // yields requestTime=40. appVersion comes first, so a non-debug run records three
            // events in call order.
            assertEquals(debug ? "[]" : "[appVersion {version=1.0}, appStart {duration=120}, appStart {requestTime=40}]",
                answers.events.toString());
        }
    }
}
