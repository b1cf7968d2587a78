/*
 * Holds the app-wide service objects passed to its constructor and exposes most of them as public
 * final fields. CloudFlightApp publishes the injected registry through the static instance field.
 * The static currentActivityRef holds the current activity weakly, so this registry does not keep
 * that activity alive.
 */
package com.telbero.android.app;

import com.telbero.android.common.appvariable.AppVariableController;
import com.telbero.android.common.bridge.AppBridge;
import com.telbero.android.common.cookie.CookieController;
import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.network.HttpClientHolder;
import com.telbero.android.prefs.PreferenceStore;
import com.telbero.android.common.push.PushController;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.tracking.TrackingApi;
import com.telbero.android.lib.view.SGActivityAbstract;

import java.lang.ref.WeakReference;

public final class AppRegistry {

    /**
     * Assigned by CloudFlightApp.onCreate once the application has been injected.
     */
    public static AppRegistry instance;

    public static WeakReference<SGActivityAbstract> currentActivityRef;

    /**
     * The HTTP client holder and the cookie controller are kept private and have no accessor here.
     */
    private final HttpClientHolder httpClientHolder;
    private final CookieController cookieController;

    public final ServerLogEventFactory serverLogEventFactory;
    public final PreferenceStore preferenceStore;
    public final Cache cache;
    public final AppVariableController appVariableController;
    public final AppBridge appBridge;
    public final TrackingApi tracker;
    public final PushController pushController;

    /**
     * currentActivityRef must be set before this is called, or it throws NullPointerException. It
     * returns null once the referenced activity has been garbage-collected.
     */
    public static SGActivityAbstract getCurrentActivity() {
        return AppRegistry.currentActivityRef.get();
    }

    public AppRegistry(final ServerLogEventFactory serverLogEventFactory,
        final PreferenceStore preferenceStore, final Cache cache,
        final AppVariableController appVariableController, final AppBridge appBridge,
        final TrackingApi tracker, final HttpClientHolder httpClientHolder,
        final PushController pushController, final CookieController cookieController) {
        this.serverLogEventFactory = serverLogEventFactory;
        this.preferenceStore = preferenceStore;
        this.cache = cache;
        this.appVariableController = appVariableController;
        this.appBridge = appBridge;
        this.tracker = tracker;
        this.httpClientHolder = httpClientHolder;
        this.pushController = pushController;
        this.cookieController = cookieController;
    }
}
