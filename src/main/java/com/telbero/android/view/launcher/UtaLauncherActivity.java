/*
 * Launcher entry point: when it is the root of its task, it watches the app configuration from the
 * orientation controller's repository and passes each update to an AppConfigObserver along with
 * the controller, the watched LiveData and this activity.
 */
package com.telbero.android.view.launcher;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telbero.android.model.AppConfig;
import com.telbero.android.orientation.OrientationController;
import com.telbero.android.orientation.AppConfigObserver;

import dagger.android.AndroidInjection;

/**
 * Entry activity that reacts to the app config through AppConfigObserver.
 */
public class UtaLauncherActivity extends AppCompatActivity {

    /**
     * Set by UtaLauncherActivityMembersInjector during AndroidInjection.inject.
     */
    OrientationController orientationController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the controller is ready when it is read below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Another task is already running; close this extra launcher instance.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        final OrientationController controller = this.orientationController;
        final LiveData<AppConfig> appConfig = controller.repository.getConfig();
        // observeForever is not tied to this activity's lifecycle, so updates keep arriving
        // regardless of whether the activity is started.
        appConfig.observeForever(new AppConfigObserver(controller, appConfig, this));
    }
}
