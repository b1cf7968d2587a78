/*
 * Runs RepeatingRunner on a Handler bound to the main looper and moves Robolectric's paused clock
 * forward to count how often a task runs. Both tests share one runner and one counter per test
 * instance, so every count is a running total within its test.
 */
package com.telbero.android.scheduling;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RepeatingRunnerTest {

    private final RepeatingRunner runner = new RepeatingRunner(new Handler(Looper.getMainLooper()));
    private final AtomicInteger runs = new AtomicInteger();
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            runs.incrementAndGet();
        }
    };

    /**
     * Moves the main looper clock on by millis and runs everything due by then. It returns the
     * total run count so far, not the runs in this step.
     */
    private int runsAfter(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        return runs.get();
    }

    @Test
    public void repeatsEveryIntervalUntilStopped() {
        runner.startRepeating(100, task);
        // The first run comes one interval after the start, not at once. None happen by 50 ms,
        // then runs at 100, 200 and 300 give three by 300 ms.
        assertEquals(0, runsAfter(50));
        assertEquals(3, runsAfter(250));
        runner.stop();
        assertEquals(3, runsAfter(500));
    }

    @Test
    public void restartKeepsOneChainAndStopInsideTaskEndsIt() {
        runner.startRepeating(100, task);
        runsAfter(100);
        runner.startRepeating(200, task);
        // Trace: one run at 100, then the restart at 100 with a 200 interval runs only at 300,
        // giving 2. A first chain still going would have added runs at 200 and 300.
        assertEquals(2, runsAfter(300));
        runner.stop();
        runner.startRepeating(100, task);
        // The clock is now at 400. After stop and restart, runs at 500 and 600 bring the total to
        // 4.
        assertEquals(4, runsAfter(200));

        runner.startRepeating(100, new Runnable() {
            @Override
            public void run() {
                runs.incrementAndGet();
                runner.stop();
            }
        });
        // The task stops the runner during its own first run, so 500 ms add only one run: 4 + 1 =
        // 5.
        assertEquals(5, runsAfter(500));
    }
}
