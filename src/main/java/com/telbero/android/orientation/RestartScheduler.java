/*
 * Restarts the app: onRestart sets a one-second RTC alarm that opens UtaLauncherActivity, then
 * finishes the activity's task.
 */
package com.telbero.android.orientation;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telbero.android.view.launcher.UtaLauncherActivity;

public final class RestartScheduler implements RestartCallback {

    private final Activity activity;

    public RestartScheduler(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRestart() {

        final Intent mainActivityIntent = new Intent(this.activity, UtaLauncherActivity.class);

        // FLAG_CANCEL_CURRENT cancels any pending intent already made with this request code and
        // intent before creating the new one.
        final PendingIntent mainActivityPendingIntent =
            PendingIntent.getActivity(activity,
                303_030_303, mainActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        final AlarmManager alarmManager =
            (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager no restart is scheduled, but the task still finishes. An RTC
        // alarm does not wake a sleeping device, so the launch may wait until the device wakes.
        if (alarmManager != null) {
            alarmManager
                .set(AlarmManager.RTC, System.currentTimeMillis() + 1_000, mainActivityPendingIntent);
        }
        activity.finishAndRemoveTask();
    }

}
