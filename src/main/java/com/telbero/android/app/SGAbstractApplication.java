/*
 * Base Application whose onCreate reads build and device settings from resources and the system
 * into the static AppConfig2 and AppState holders. It then initializes Firebase when the SDK is
 * available. The constructor stores the instance in a static field, and the deprecated accessors
 * return that field. Configuration written here must exist before a subclass reads it, so
 * subclasses run super.onCreate first. The public logDispatcher, registry and appComponent fields
 * are filled by the subclass during its own startup.
 */
package com.telbero.android.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.appstate.AppState;
import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.controller.analytics.firebase.FirebaseUtils;
import com.telbero.android.di.AppComponent;

/**
 * It contains service objects whose life cycles follow the application life cycle
 */
public abstract class SGAbstractApplication extends Application {

    /**
     * Uses the runtime simple name, so a subclass such as CloudFlightApp logs under its own name.
     */
    private final String tag = this.getClass().getSimpleName();

    /**
     * Set in the constructor, so all three deprecated accessors return this same object, and null
     * before any application object exists.
     */
    private static SGAbstractApplication instance;


    @Deprecated
    public static Context getAppContext() {
        return instance;
    }

    @Deprecated
    public static SGAbstractApplication getInstance() {
        return instance;
    }

    @Deprecated
    public static Application getApplication() {
        return instance;
    }

    /**
     * Public so a members injector can write it directly; it stays null until the subclass injects
     * it.
     */
    public LogDispatcher logDispatcher;
    public AppRegistry registry;

    public AppComponent appComponent;

    public SGAbstractApplication() {
        SGAbstractApplication.instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Counts as a tablet only when the screen layout is large or extra-large and the
        // isTabletApp resource is true. A large screen with the flag false is not a tablet.
        final boolean isTablet =
            (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE
                && getResources().getBoolean(com.telbero.android.common.R.bool.isTabletApp);
        final boolean isDebug = getResources().getBoolean(com.telbero.android.common.R.bool.debug);
        final String codeBase = getResources().getString(com.telbero.android.common.R.string.codeBase);
        final String serverApiKey =
            getResources().getString(com.telbero.android.common.R.string.serverApiKey);
        final String packageName = this.getPackageName();

        String appIdentifier =
            getResources().getString(
                com.telbero.android.common.R.string.appIdentifier);
        String apiUrl = getResources().getString(
            com.telbero.android.common.R.string.apiUrl);
        final String appName =
            getResources().getString(com.telbero.android.common.R.string.app_name);


        // An empty or missing apiUrl resource falls back to a built-in default endpoint.
        if (TextUtils.isEmpty(apiUrl)) {
            apiUrl =
                "https://rapid2.telbero.com/";
        }

        final String deviceId = AppConfig2.getDeviceId(this);

        AppConfig2.serverApiKey = serverApiKey;
        AppConfig2.packageName = packageName;
        AppConfig2.codeBase = codeBase;
        AppConfig2.debug = isDebug;
        AppConfig2.appIdentifier = appIdentifier;
        AppConfig2.isTablet = isTablet;
        AppConfig2.deviceId = deviceId;
        AppConfig2.apiUrl = apiUrl;
        AppConfig2.appName = appName;
        // If package info is missing, a warning is logged and appVersion keeps its earlier value.
        try {
            AppConfig2.appVersion =
                getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            Logger.warn(tag, "No package info for " + packageName);
        }

        AppState.application = this;

        AppState.screenWidth =
            this.getResources().getDisplayMetrics().widthPixels;
        AppState.screenHeight =
            this.getResources().getDisplayMetrics().heightPixels;
        AppState.densityDpi =
            this.getResources().getDisplayMetrics().densityDpi;
        // Reset first so that a failed lookup below still leaves a defined value.
        AppState.statusBarHeight = 0;

        final int statusBarHeightId =
            this.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");

        // getIdentifier returns 0 when the resource is absent. statusBarHeight then stays 0.
        if (statusBarHeightId > 0) {
            AppState.statusBarHeight =
                this.getResources().getDimensionPixelSize(statusBarHeightId);
        }

        // FirebaseApp is initialized with the application context only when FirebaseUtils reports
        // the SDK present. Otherwise a warning is logged and startup goes on.
        if (FirebaseUtils.isFirebaseAvailable()) {
            com.google.firebase.FirebaseApp.initializeApp(getApplicationContext());
        } else {
            Logger.warn(tag, "Firebase SDK cannot be initialized. It is not available.");
        }
    }
}
