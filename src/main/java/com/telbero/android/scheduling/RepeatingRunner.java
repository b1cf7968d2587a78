package com.telbero.android.scheduling;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Runs a {@link Runnable} repeatedly using a {@link Handler}. The instance must be created via
 * {@link RepeatingRunner#RepeatingRunner(Handler)} and then started via
 * {@link RepeatingRunner#startRepeating(long, Runnable)}.
 */
public final class RepeatingRunner {

   /**
    * Handler to schedule the repeating alarm.
    */
   final Handler handler;
   /**
    * Repeat interval in milliseconds.
    */
   private long intervalMillis = 0L;
   /**
    * True while the runner is running. Cleared with {@link RepeatingRunner#stop()}.
    */
   boolean running = true;

   /**
    * Creates a new instance.
    *
    * @param handler The handler to run the {@link Runnable} in. Cannot be {@code null}.
    */
   public RepeatingRunner(Handler handler) {
      if (handler == null) {
         throw new IllegalArgumentException("Handler cannot be null");
      }
      this.handler = handler;
   }

   /**
    * Stops the current execution and starts repeating the given task.
    *
    * @param intervalMillis How often the task should be run in milliseconds.
    * @param task           The task that should be run on the handler.
    */
   public final void startRepeating(long intervalMillis, Runnable task) {
      this.intervalMillis = intervalMillis;
      // Cancel any chain posted under this token so that two cycles never run at once.
      stop();
      // This must come after stop(), which clears the flag; otherwise the task would run once and
      // not repost.
      running = true;
      Runnable wrappedTask = wrapTask(task); //chain for the repeating cycle
      // The first run waits a full interval instead of running immediately.
      long runTime = nextRunTime();
      //first execution
      handler.postAtTime(wrappedTask, this, runTime);
   }

   /**
    * @return The uptime of next starting time.
    */
   final long nextRunTime() {
      // Uptime pauses in deep sleep. For example, uptime 10000 plus an interval of 500 gives
      // 10500.
      return SystemClock.uptimeMillis() + intervalMillis;
   }

   /**
    * Wraps the given task, so that the current task is run and a new one scheduled after it, if the
    * runner is still running.
    *
    * @param task Task to be run. Must not be {@code null}.
    * @return the wrapped task.
    */
   private Runnable wrapTask(final Runnable task) {
      return new Runnable() {
         @Override
         public final void run() {
            // If the task throws, nothing is reposted. Calling stop() inside the task still
            // prevents the next run.
            task.run();
            if (running) {
               long runTime = nextRunTime();
               // The runner is the token, which lets stop() remove this pending run.
               handler.postAtTime(this, RepeatingRunner.this, runTime);
            }
         }
      };
   }

   public final void stop() {
      running = false;
      handler.removeCallbacksAndMessages(this);
   }
}
