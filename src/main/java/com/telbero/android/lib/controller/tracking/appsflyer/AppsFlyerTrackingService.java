package com.telbero.android.lib.controller.tracking.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.ab;
import com.appsflyer.ag;
import com.appsflyer.d;
import com.appsflyer.i;
import com.appsflyer.i$2;
import com.appsflyer.j;
import com.appsflyer.q;
import com.appsflyer.r$3;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.common.log.Logger;
import com.telbero.android.tracking.AbstractTracker;
import com.telbero.android.tracking.TrackingUtil;
import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AppsFlyer tracker kept as a single static instance. Each supported event builds a fresh payload
 * map and hands it to appsFlyerLib with the application context. When bufferEnabled is true,
 * prices and revenue come from the alternative values.
 */
public class AppsFlyerTrackingService extends AbstractTracker {
    private String devKey;
    private String tag;
    private static AppsFlyerTrackingService instance = null;
    private i appsFlyerLib;

    /**
     * Instantiates a new AppsFlyer tracking service and starts AppsFlyer tracking.
     */
    private AppsFlyerTrackingService(String name, String devKey, Boolean bufferEnabled, Map<String, Object> trackingSettings) {
        super(name, trackingSettings);
        this.tag = this.getClass().getSimpleName();
        // A null bufferEnabled is treated as false, so the price choice in the log methods always
        // sees a primitive value.
        this.bufferEnabled = bufferEnabled != null && bufferEnabled;
        this.devKey = devKey;

        // initialize the AppsFlyer library
        appsFlyerLib = i.a();
        Context context = SGAbstractApplication.getAppContext();
        // connect the install referrer client once
        if (i.a(context)) {
            // The referrer connection is only set up when d_3 is still null. A second construction
            // does not open another connection.
            if (appsFlyerLib.d_3 == null) {
                appsFlyerLib.d_3 = new q();
                q installReferrer = appsFlyerLib.d_3;
                installReferrer.b = appsFlyerLib;
                installReferrer.a = InstallReferrerClient.newBuilder(context).build();
                try {
                    // Any exception from starting the connection is caught here, so construction
                    // continues without the referrer.
                    installReferrer.a.startConnection(installReferrer);
                } catch (Exception exception) {
                    d.a(exception);
                }
            } else {
                d.e("AFInstallReferrer instance already created");
            }
        }
        appsFlyerLib.a(context, devKey, null, null, "", null);

        // start tracking
        Application application = SGAbstractApplication.getApplication();
        ag.a().a("startTracking", devKey);
        d.d(String.format("Starting AppsFlyer Tracking: (v%s.%s)", "4.8.11", "383"));
        d.d("Build Number: 383");
        j.a().b(application.getApplicationContext());
        // When devKey is empty, the constructor goes on only if a value for "AppsFlyerKey" is
        // already present. Otherwise it returns before the lifecycle callbacks are registered, but
        // the instance is still created and kept.
        if (!TextUtils.isEmpty(devKey)) {
            j.a().a("AppsFlyerKey", devKey);
            r$3.a(devKey);
        } else if (TextUtils.isEmpty(j.a().a("AppsFlyerKey"))) {
            d.e("ERROR: AppsFlyer SDK is not initialized! You must provide AppsFlyer Dev-Key either in the 'init' API method (should be called on Application's onCreate),or in the startTracking API method (should be called on Activity's onCreate).");
            return;
        }
        j.a().b(application.getApplicationContext());
        // On API 14 and above, the callbacks are registered only while g is null, so repeated
        // construction never registers them twice. Lower API levels take the manual branch
        // instead.
        if (Build.VERSION.SDK_INT >= 14) {
            // register the activity lifecycle callbacks once
            if (Build.VERSION.SDK_INT >= 14 && appsFlyerLib.g == null) {
                ab.a();
                appsFlyerLib.g = new i$2(appsFlyerLib);
                ab.b().b = appsFlyerLib.g;
                if (Build.VERSION.SDK_INT >= 14) {
                    application.registerActivityLifecycleCallbacks(ab.a);
                }
            }
        } else {
            d.d("SDK<14 call trackEvent manually");
            d.d("onBecameForeground");
            i.a().e_3 = System.currentTimeMillis();
            i.a().b(application, null, null);
            d.a();
        }
    }

    /**
     * Creates the singleton instance on the first call.
     * @return the new instance, or null if the tracker was initialized already
     */
    public static AppsFlyerTrackingService getInstance(String name, String devKey, Boolean bufferEnabled, Map<String, Object> trackingSettings) {
        // Only the first call creates the tracker. Every later call logs a warning and returns
        // null, whatever its arguments, so callers must handle null.
        AppsFlyerTrackingService result;
        // Locks the critical part for thread safety to prevent more than one instance of the AppsFlyer tracking service.
        if(instance == null) {
            synchronized(AppsFlyerTrackingService.class) {
                if(instance == null) {
                    instance = new AppsFlyerTrackingService(name, devKey, bufferEnabled, trackingSettings);
                }
            }
            // A thread that passed the outer null check takes whichever instance won the race, not
            // necessarily the one it built.
            result = instance;
        }
        else {
            Logger.warn("SGTrackingServiceAppsFlyer", "Tracker is initialized already. No new tracker will be initialized for identifier -> " + name, true);
            result = null;
        }

        return result;
    }

    @Override
    public final void logAddPaymentInfo(Boolean success, String currency, Map<String, Object> eventData) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_success", success);
        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_add_payment_info", payload);

        Logger.debug(tag, "af_add_payment_info success: " + success, true);
    }

    @Override
    public final void logAddToCart(List<CartItem> items, String currency, Map<String, Object> trackingSettings) {
        // One af_add_to_cart event is sent per item. An empty list sends nothing and a null list
        // throws. af_quantity is only added when the item has a quantity.
        for (CartItem item : items) {
            double price = bufferEnabled ? item.altPrice : item.price;

            Map<String, Object> payload = new HashMap<>();
            payload.put("af_price", price);
            payload.put("af_currency", item.currency);
            payload.put("af_content_type", item.type);
            payload.put("af_content_id", TrackingUtil.combine(item.id, item.name));
            if(item.quantity != null) {
                payload.put("af_quantity", item.quantity);
            }

            appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_add_to_cart", payload);
            Logger.debug(tag, "af_add_to_cart price: " + price + " contentType: " + item.type + " contentId: "
                    + TrackingUtil.combine(item.id, item.name), true);
        }
    }

    @Override
    public final void logAddToWishlist(List<CartItem> items, Map<String, Object> trackingSettings) {
        for (CartItem item : items) {
            // Same price rule as logAddToCart. No quantity is sent for wishlist events.
            double price = bufferEnabled ? item.altPrice : item.price;

            Map<String, Object> payload = new HashMap<>();
            payload.put("af_price", price);
            payload.put("af_currency", item.currency);
            payload.put("af_content_type", item.type);
            payload.put("af_content_id", TrackingUtil.combine(item.id, item.name));
            appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_add_to_wishlist", payload);
            Logger.debug(tag, "af_add_to_wishlist price: " + price + " contentType: " + item.type + " contentId: "
                    + TrackingUtil.combine(item.id, item.name), true);
        }
    }

    @Override
    public final void logCompleteRegistration(String method, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_registration_method", method);
        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_complete_registration", payload);
        Logger.debug(tag, "af_complete_registration registrationMethod: " + method, true);
    }

    @Override
    public final void logCustomEvent(String eventName, String contentType, String contentId, Map<String, Object> data, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        // A null contentType or contentId becomes "not set". eventName itself is used as the event
        // name, so it must be non-null.
        payload.put("af_content_type", TrackingUtil.combine(eventName, contentType == null ? "not set" : contentType));
        payload.put("af_content_id", contentId == null ? "not set" : contentId);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), eventName, payload);
        Logger.debug(tag, "Log custom event. eventName: " + eventName);
    }

    @Override
    public final void logInitiatedCheckout(Double appsFlyerAltValue, Double appsFlyerValue, String contentType, String contentId, Double orderQuantity, Boolean paymentInfoAvailable, String currency) {
        Map<String, Object> payload = new HashMap<>();
        // Only the Double picked by bufferEnabled is unboxed, and it must be non-null or this
        // throws. The other value may be null.
        payload.put("af_price", bufferEnabled ? appsFlyerAltValue.doubleValue() : appsFlyerValue.doubleValue());

        if(contentType != null) {
            payload.put("af_content_type", contentType);
        }

        if(contentId != null) {
            payload.put("af_content_id", contentId);
        }

        if(orderQuantity != null) {
            // The quantity is truncated, not rounded: 2.7 is sent as 2.
            payload.put("af_quantity", orderQuantity.intValue());
        }

        if(paymentInfoAvailable != null) {
            payload.put("af_payment_info_available", paymentInfoAvailable);
        }

        if(currency != null) {
            payload.put("af_currency", currency);
        }

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_initiated_checkout", payload);
        Logger.debug(tag, "af_initiated_checkout contentType: " + contentType + " contentId: " + contentId, true);
    }

    @Override
    public final void logInvite(String contentType, String contentId, String buttonTitle, String channel, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_content_type", contentType);
        payload.put("af_description", TrackingUtil.combine(contentId, buttonTitle));
        payload.put("af_network", channel);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_invite", payload);
        Logger.debug(tag, "af_invite type: " + contentType + " id: " + contentId, true);
    }

    @Override
    public final void logLike(String contentType, String contentId, String buttonTitle, String channel, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_content_type", contentType);
        payload.put("af_description", TrackingUtil.combine(contentId, buttonTitle));
        payload.put("af_network", channel);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_like", payload);
        Logger.debug(tag, "af_like type: " + contentType + " id: " + contentId, true);
    }

    @Override
    public final void logLogin(String method, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_content_type", method);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_login", payload);
        Logger.debug(tag, "af_login", true);
    }

    @Override
    public final void logOpenedFromPushNotification(Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_opened_from_push_notification", payload);
        Logger.debug(tag, "af_opened_from_push_notification", true);
    }

    @Override
    public final void logContentView(String identifier, String contentId, String label, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_content_type", identifier);
        payload.put("af_content_id", TrackingUtil.combine(contentId, label));

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_content_view", payload);
        Logger.debug(tag, "af_content_view contentType: " + identifier + " contentId: " + TrackingUtil.combine(contentId, label), true);
    }

    @Override
    public final void logPurchase(String orderId, String affiliation,   Double appsFlyerValue, Double appsFlyerAltValue,   Double tax, Double shipping, Double discount, String currency, String contentType, Boolean isTransaction, List<Coupon> coupons, List<CartItem> cartItems, Map<String, Object> trackingSettings) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_id", orderId);
        eventValues.put("af_currency", currency);

        if(contentType != null) {
            eventValues.put("af_content_type", contentType);
        }

        // This counts cart lines, not units. Two lines with quantity 3 each send 2.
        eventValues.put("af_quantity", cartItems.size());
        // The chosen Double is unboxed here and throws if null. cartItems must also be non-null.
        double revenue = bufferEnabled ? appsFlyerAltValue : appsFlyerValue;
        eventValues.put("af_revenue", revenue);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_purchase", eventValues);
        Logger.debug(tag, "logPurchase value: " + revenue + " type: " + contentType, true);
    }

    @Override
    public final void logSearch(String searchQuery, Boolean isSuccess, String identifier, Double extraValue, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        // Keys whose argument is null are left out of the payload instead of being sent as null.
        if(searchQuery != null)
            payload.put("af_search_string", searchQuery);
        if(isSuccess != null)
            payload.put("af_success", isSuccess);
        if(identifier != null)
            payload.put("af_content_type", identifier);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_search", payload);
        Logger.debug(tag, "af_search contentType: " + identifier + " query: " + searchQuery, true);
    }

    @Override
    public final void logShare(String identifier, String contentId, String label, String channel, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_content_type", identifier);
        payload.put("af_description", TrackingUtil.combine(contentId, label));
        payload.put("af_network", channel);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_share", payload);
        Logger.debug(tag, "af_share type: " + identifier + " id: " + contentId, true);
    }

    @Override
    public final void logUserTiming(String category, String action, String label, Long msValue, Map<String, Object> trackingSettings) {
        Map<String, Object> payload = new HashMap<>();
        // The three parts are combined in two steps: category with action first, then that result
        // with label.
        payload.put("af_timing_event_id", TrackingUtil.combine(TrackingUtil.combine(category, action), label));
        payload.put("af_interval", msValue);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_user_timing", payload);
        Logger.debug(tag, "af_user_timing category-action: " + category + "-" + action + " interval: " + msValue, true);
    }

    @Override
    public final void flushEvents() {}

    @Override
    public final void logItemView(CartItem item) {
        Logger.debug(tag, "SGTrackingServiceAppsflyer does not provide logItemView", true);
    }

    @Override
    public final void logItemListView(String listName, List<CartItem> list) {
        Logger.debug(tag, "SGTrackingServiceAppsflyer does not provide logItemListView", true);
    }

    @Override
    public final void logPairs(List<Map<String, Object>> content, List<Map<String, Object>> tags) { /* No-op */ }

    // Not supported event types:
    // logValueEvent, logAttribution
    // Not supported flags:
    // setDebugFlag, setTestFlag, setSessionFlag, setConsentFlag

    @Override
    public final void logCampaign(String campaign) {
        Map<String, Object> payload = new HashMap<>();
        // The campaign string is sent unchanged under af_url.
        payload.put("af_url", campaign);

        appsFlyerLib.a(SGAbstractApplication.getAppContext(), "af_campaign", payload);
        Logger.debug(tag, "af_campaign url: " + campaign, true);
    }

    @Override
    public final void setConsentFlag(int consentFlagIn, boolean trackingFlag) { /* No-op */ }

    @Override
    public final void setDebugFlag(int debugFlagIn, boolean valueIn) { /* No-op */ }

    @Override
    public final void setTestFlag(int testFlagIn, boolean valueIn) { /* No-op */ }

    @Override
    public final void setSessionFlag(int sessionFlagIn, boolean trackingFlag) { /* No-op */ }

    @Override
    public final void logAttribution(String mediaSource) { /* No-op */ }

    @Override
    public final void logValueEvent(String eventName, Double revenue, String currency) { /* No-op */ }
}
