/*
 * Coordinates device-flip gestures for a host activity. startOrientationTracking installs a
 * debounced ReverseOrientationListener and a light-sensitivity shake detector, replacing any pair
 * from an earlier call. Holding the device upside down shows an overlay through the
 * OverlayController, and a shake calls the FlipHandler directly. startHostActivity copies a loaded
 * AppConfig into the static AppConfig2, registers this controller as the global orientation
 * tracker, and relaunches into SGHostActivity in a fresh task.
 */
package com.telbero.android.orientation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.lib.controller.flip.FlipHandler;
import com.telbero.android.lib.controller.orientation.OrientationTracker;
import com.telbero.android.lib.controller.orientation.OrientationTrackerHolder;
import com.telbero.android.lib.controller.overlay.OverlayController;
import com.telbero.android.lib.view.SGHostActivity;
import com.telbero.android.model.AppConfig;
import com.telbero.android.repository.config.AppConfigRepository;

public class OrientationController implements com.squareup.seismic.ShakeDetector.Listener, OrientationTracker {

    private String tag = OrientationController.class.getSimpleName();

    private final OrientationState state;
    /**
     * Public; each ReverseOrientationListener built here receives it so the overlay's actions can
     * clear the stored config.
     */
    public final AppConfigRepository repository;

    //NULLABLE
    private OrientationEventListener orientationListener;
    //NULLABLE
    private com.squareup.seismic.ShakeDetector shakeDetector;
    private EmptyHolder listener;
    //NULLABLE
    private FlipHandler flipHandler;

    public OrientationController(final AppConfigRepository repository,
        final OrientationState state, final EmptyHolder listener) {
        this.repository = repository;
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void startOrientationTracking(final Activity activity,
        final FlipHandler flipHandler,
        final OverlayController controller) {
        this.flipHandler = flipHandler;
        // A new host replaces the earlier one: its listener and detector stop.
        if (orientationListener != null) {
            // shakeDetector is not null here: both fields are assigned together below, so a set
            // listener means a detector was also started.
            orientationListener.disable();
            shakeDetector.stop();
        }
        // Restarts go through a RestartScheduler bound to this activity. The listener calls it
        // after End flight mode clears the config.
        final RestartCallback callback = new RestartScheduler(activity);
        orientationListener = new ReverseOrientationListener(activity, flipHandler,
            controller, repository, callback);

        final SensorManager sensorManager =
            (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

        final com.squareup.seismic.ShakeDetector detector =
            new com.squareup.seismic.ShakeDetector(this);
        // SENSITIVITY_LIGHT means a light shake is enough to trigger a flip.
        detector.setSensitivity(com.squareup.seismic.ShakeDetector.SENSITIVITY_LIGHT);
        shakeDetector = detector;

        // The detector starts before the listener is enabled. Enabling only takes effect when the
        // device can report orientation.
        detector.start(sensorManager);
        orientationListener.enable();
    }

    /**
     * A shake flips, like Clear cache: the stored config is kept.
     */
    @Override
    public final void hearShake() {
        // Null until startOrientationTracking runs, so a shake before then does nothing.
        if (this.flipHandler != null) {
            this.flipHandler.handleFlip();
        }
    }

    public final void startHostActivity(final Activity activity, final AppConfig config) {
        final String apiUrl = config.getApiUrl();
        final String appIdentifier = config.getAppIdentifier();
        final boolean ignoreCache = config.isIgnoreCache();
        final boolean forceNewBootApp = config.isForceNewBootApp();
        final String nsLoggerIp = config.getNsLoggerIp();
        final int nsLoggerPort = config.getNsLoggerPort();
        final String themeName = config.getThemeName();
        final String themeVersion = config.getThemeVersion();
        final boolean useLocalTheme = config.getUseLocalTheme();

        // apiUrl and appIdentifier replace the startup values only when they are set. The other
        // settings always overwrite AppConfig2, even when they are null.
        if (apiUrl != null) {
            AppConfig2.apiUrl = apiUrl;
        }
        if (appIdentifier != null) {
            AppConfig2.appIdentifier = appIdentifier;
        }
        AppConfig2.ignoreCache = ignoreCache;
        AppConfig2.forceNewBootApp = forceNewBootApp;
        AppConfig2.nsLoggerIp = nsLoggerIp;
        AppConfig2.nsLoggerPort = nsLoggerPort;
        AppConfig2.themeName = themeName;
        AppConfig2.themeVersion = themeVersion;
        AppConfig2.useLocalTheme = useLocalTheme;

        // Becomes the global tracker before the activity switch.
        OrientationTrackerHolder.setTracker(this);
        new StringBuilder("Controller: finishing uta and starting starter activity with: ").append(
            this);
        // NEW_TASK with CLEAR_TASK starts SGHostActivity as the root of a new task and drops the
        // old activities. overridePendingTransition(0, 0) removes the animation, and
        // finishAndRemoveTask takes the current task out of recents.
        final Intent intent = new Intent(activity, SGHostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finishAndRemoveTask();
    }

}
