/*
 * Builds the trackers for Firebase, Facebook and Google Analytics. The Firebase and Facebook
 * methods cache their tracker in a field of this factory object and return that cached tracker on
 * later calls, ignoring the new arguments. The Google Analytics method is static and builds a
 * fresh tracker on every call.
 */
package com.telbero.android.lib.controller.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.controller.analytics.firebase.EcommerceBundles;
import com.telbero.android.lib.controller.analytics.firebase.FirebaseEcommerceTracker;
import com.telbero.android.lib.controller.analytics.firebase.FirebaseTracker;
import com.telbero.android.lib.controller.analytics.firebase.FirebaseUtils;
import com.telbero.android.lib.controller.tracking.services.facebook.FacebookTracker;
import com.telbero.android.lib.controller.tracking.services.googleanalytics.GoogleAnalyticsTracker;
import com.telbero.android.tracking.AbstractTracker;

import java.util.List;
import java.util.Map;

public class TrackingServiceFactory {

    public static final String TAG = TrackingServiceFactory.class.getSimpleName();

    public AbstractTracker trackingService;
    /**
     * Typed as FirebaseTracker so it can hold either the plain or the ecommerce tracker; once set,
     * nothing in this class clears it.
     */
    private FirebaseTracker firebaseTracker;
    private AbstractTracker facebookTracker;

    public final AbstractTracker createFirebaseTracker(String trackerName, Boolean useNetPrices, Map<String, Object> trackingSettings, boolean ecommerceLogging) {
        // Example: a first call with ecommerceLogging true stores a FirebaseEcommerceTracker. A
        // later call with false still returns that ecommerce tracker and only logs that one
        // exists.
        if(firebaseTracker == null) {
            Logger.debug(TAG, "initialize firebase analytics:" +
                    (ecommerceLogging ? "SGTrackingServiceFirebaseEnhancedEcommerce" : "SGTrackingServiceFirebase") + '.', true);
            FirebaseUtils firebaseUtils = new FirebaseUtils();
            EcommerceBundles ecommerceBundles = new EcommerceBundles();
            // Uses the application context from SGAbstractApplication rather than a context from
            // the caller.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(SGAbstractApplication.getAppContext());
            if (ecommerceLogging) {
                firebaseTracker = new FirebaseEcommerceTracker(trackerName, useNetPrices, trackingSettings, analytics, firebaseUtils, ecommerceBundles);
            } else {
                firebaseTracker = new FirebaseTracker(trackerName, useNetPrices, trackingSettings, analytics, firebaseUtils, ecommerceBundles);
            }
            Logger.info(TAG, "A firebase tracker " + (ecommerceLogging ? "SGTrackingServiceFirebaseEnhancedEcommerce" : "SGTrackingServiceFirebase") + " was initialized", true);
        }
        else {
            Logger.info(TAG, "A firebase tracker was initialized already", true);
        }
        return firebaseTracker;
    }

    public final AbstractTracker createFacebookTracker(String trackerName, Boolean useNetPrices, Map<String, Object> trackingSettings) {
        // Logged on every call, before the cache check.
        Logger.debug(TAG, "initialize facebook tracker.", true);
        // If FacebookTracker.getInstance returns null, the field stays null and the next call asks
        // getInstance again.
        if(facebookTracker == null) {
            facebookTracker = FacebookTracker.getInstance(trackerName, useNetPrices, trackingSettings);
        }
        else {
            Logger.warn(TAG, "FacebookTracker is initialized already. No new tracker will be initialized for identifier -> " + trackerName, true);
        }
        return facebookTracker;
    }

    public static AbstractTracker createGoogleAnalyticsTracker(String trackerName, String trackingId, Boolean useNetPrices, Double sampleRate, Boolean enableEcommerce, List<Map<String, Object>> customDimensions,
                                                               List<Map<String, Object>> customMetrics, Map<String, Object> trackingSettings) {
        Logger.debug(TAG, "initialize google analytics tracker.", true);
        // Uncached: two calls give two separate GoogleAnalyticsTracker objects, each built from
        // its own arguments.
        return new GoogleAnalyticsTracker(trackerName, trackingId, useNetPrices, sampleRate, enableEcommerce, customDimensions, customMetrics, trackingSettings);
    }
}
