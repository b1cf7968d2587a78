/*
 * Callback run after the config is cleared; RestartScheduler implements it.
 */
package com.telbero.android.orientation;

public interface RestartCallback {

    void onRestart();
}
