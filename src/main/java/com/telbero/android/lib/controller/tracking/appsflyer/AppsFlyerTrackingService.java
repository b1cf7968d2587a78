/*
 * Reports app events to the AppsFlyer SDK through a single process-wide tracker. getInstance
 * builds the object on its first call, and the constructor fetches the shared AppsFlyerLib and
 * starts tracking with the given dev key; calls made after that return null and change nothing.
 * Most overrides map their arguments to af_ keys, call trackEvent with an event name (fixed,
 * except in customEvent), then write a debug log line. Depending on the method, null arguments are
 * either skipped or sent as null values. The remaining overrides only log or do nothing.
 */
package com.telbero.android.lib.controller.tracking.appsflyer;

import com.appsflyer.AppsFlyerLib;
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
 * map and hands it to appsFlyerLib with the application context. When useNetPrices is true,
 * prices and revenue come from the alternative values.
 */
public class AppsFlyerTrackingService extends AbstractTracker {
    private String devKey;
    /**
     * Holds AppsFlyerTrackingService, because the private constructor allows no other runtime
     * class; every instance method uses it as the log tag.
     */
    private String tag;
    /**
     * Process-wide slot written once by getInstance. Nothing in this class resets it, so the first
     * caller's name, key and settings stay in effect.
     */
    private static AppsFlyerTrackingService instance = null;
    /**
     * Set from AppsFlyerLib.getInstance() in the constructor; every event method sends through
     * this shared SDK object.
     */
    private AppsFlyerLib appsFlyerLib;

    /**
     * Instantiates a new AppsFlyer tracking service and starts AppsFlyer tracking.
     */
    private AppsFlyerTrackingService(String name, String devKey, Boolean useNetPrices, Map<String, Object> trackingSettings) {
        super(name, trackingSettings);
        this.tag = this.getClass().getSimpleName();
        // A null useNetPrices is treated as false, so the price choice in the log methods always
        // sees a primitive value.
        this.useNetPrices = useNetPrices != null && useNetPrices;
        this.devKey = devKey;

        // initialize the AppsFlyer library
        appsFlyerLib = AppsFlyerLib.getInstance();

        // start tracking
        // When devKey is empty, tracking starts only if a dev key was given before. Otherwise the
        // library logs an error and stays stopped, but the instance is still created and kept.
        appsFlyerLib.startTracking(SGAbstractApplication.getApplication(), devKey);
    }

    /**
     * Creates the singleton instance on the first call.
     * @return the new instance, or null if the tracker was initialized already
     */
    public static AppsFlyerTrackingService getInstance(String name, String devKey, Boolean useNetPrices, Map<String, Object> trackingSettings) {
        AppsFlyerTrackingService result;
        // Locks the critical part for thread safety to prevent more than one instance of the AppsFlyer tracking service.
        if(instance == null) {
            synchronized(AppsFlyerTrackingService.class) {
                // Checked again under the lock so that when two threads both saw null, only the
                // first to enter builds the tracker.
                if(instance == null) {
                    instance = new AppsFlyerTrackingService(name, devKey, useNetPrices, trackingSettings);
                }
            }
            // Threads that passed the outer check together all return the same object here, so in
            // a race more than one caller gets a non-null result.
            result = instance;
        }
        else {
            // Static code, so a literal tag is used instead of the instance's tag field.
            Logger.warn("SGTrackingServiceAppsFlyer", "Tracker is initialized already. No new tracker will be initialized for identifier -> " + name, true);
            // Later callers get null rather than the existing tracker, and their name, dev key and
            // settings are dropped.
            result = null;
        }

        return result;
    }

    @Override
    public final void addedPaymentInfo(Boolean success, String paymentMethodName, Map<String, Object> params) {
        // Only success is sent; paymentMethodName and params do not reach AppsFlyer.
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_success", success);
        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_add_payment_info", payload);

        Logger.debug(tag, "af_add_payment_info success: " + success, true);
    }

    @Override
    public final void addToCart(List<CartItem> items, String currency, Map<String, Object> params) {
        // One af_add_to_cart event per item: a list of three items sends three events, and an
        // empty list sends none.
        for (CartItem item : items) {
            // Example: with useNetPrices true, price 10.0 and discountedPrice 8.5 give af_price
            // 8.5; with it false, af_price is 10.0.
            double price = useNetPrices ? item.discountedPrice : item.price;

            Map<String, Object> payload = new HashMap<>();
            payload.put("af_price", price);
            // Each item's own currency is sent; the currency argument is not read.
            payload.put("af_currency", item.currency);
            payload.put("af_content_type", item.type);
            payload.put("af_content_id", TrackingUtil.combine(item.id, item.name));
            // af_quantity is left out, rather than sent as null, when the item has no quantity.
            if(item.quantity != null) {
                payload.put("af_quantity", item.quantity);
            }

            appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_add_to_cart", payload);
            Logger.debug(tag, "af_add_to_cart price: " + price + " contentType: " + item.type + " contentId: "
                    + TrackingUtil.combine(item.id, item.name), true);
        }
    }

    @Override
    public final void addToWishList(List<CartItem> items, Map<String, Object> params) {
        for (CartItem item : items) {
            // Same price rule as addToCart. No quantity is sent for wishlist events.
            double price = useNetPrices ? item.discountedPrice : item.price;

            Map<String, Object> payload = new HashMap<>();
            payload.put("af_price", price);
            payload.put("af_currency", item.currency);
            payload.put("af_content_type", item.type);
            payload.put("af_content_id", TrackingUtil.combine(item.id, item.name));
            appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_add_to_wishlist", payload);
            Logger.debug(tag, "af_add_to_wishlist price: " + price + " contentType: " + item.type + " contentId: "
                    + TrackingUtil.combine(item.id, item.name), true);
        }
    }

    @Override
    public final void completedRegistration(String method, Map<String, Object> params) {
        Map<String, Object> payload = new HashMap<>();
        // A null method is stored as a null value, since HashMap accepts null values.
        payload.put("af_registration_method", method);
        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_complete_registration", payload);
        Logger.debug(tag, "af_complete_registration registrationMethod: " + method, true);
    }

    @Override
    public final void customEvent(String eventName, String contentType, String contentId, Map<String, Object> params, Map<String, Object> extras) {
        Map<String, Object> payload = new HashMap<>();
        // Example: eventName checkout with a null contentType sends TrackingUtil.combine of
        // checkout and "not set" as af_content_type. A null contentId falls back to the same
        // placeholder.
        payload.put("af_content_type", TrackingUtil.combine(eventName, contentType == null ? "not set" : contentType));
        payload.put("af_content_id", contentId == null ? "not set" : contentId);

        // Unlike the other methods, the event name comes from the caller instead of a fixed af_
        // name; params and extras are not sent.
        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), eventName, payload);
        Logger.debug(tag, "Log custom event. eventName: " + eventName);
    }

    @Override
    public final void initiatedCheckout(Double appsFlyerAltValue, Double appsFlyerValue, String contentType, String contentId, Double orderQuantity, Boolean paymentInfoAvailable, String currency) {
        Map<String, Object> payload = new HashMap<>();
        // Only the Double picked by useNetPrices is unboxed, and it must be non-null or this
        // throws. The other value may be null.
        payload.put("af_price", useNetPrices ? appsFlyerAltValue.doubleValue() : appsFlyerValue.doubleValue());

        // Each optional key below is added only when its argument is non-null, so the payload may
        // hold af_price alone.
        if(contentType != null) {
            payload.put("af_content_type", contentType);
        }

        if(contentId != null) {
            payload.put("af_content_id", contentId);
        }

        if(orderQuantity != null) {
            // Truncated to an int: an order quantity of 2.9 is sent as 2.
            payload.put("af_quantity", orderQuantity.intValue());
        }

        if(paymentInfoAvailable != null) {
            payload.put("af_payment_info_available", paymentInfoAvailable);
        }

        if(currency != null) {
            payload.put("af_currency", currency);
        }

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_initiated_checkout", payload);
        Logger.debug(tag, "af_initiated_checkout contentType: " + contentType + " contentId: " + contentId, true);
    }

    @Override
    public final void invite(String contentType, String contentId, String buttonTitle, String channel, Map<String, Object> params) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_content_type", contentType);
        // Content id and button title are merged into one description. Content type and channel go
        // to their own keys whether null or not.
        payload.put("af_description", TrackingUtil.combine(contentId, buttonTitle));
        payload.put("af_network", channel);

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_invite", payload);
        Logger.debug(tag, "af_invite type: " + contentType + " id: " + contentId, true);
    }

    @Override
    public final void like(String contentType, String contentId, String buttonTitle, String channel, Map<String, Object> params) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_content_type", contentType);
        // Same payload shape as invite, sent under af_like.
        payload.put("af_description", TrackingUtil.combine(contentId, buttonTitle));
        payload.put("af_network", channel);

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_like", payload);
        Logger.debug(tag, "af_like type: " + contentType + " id: " + contentId, true);
    }

    @Override
    public final void login(String method, Map<String, Object> params) {
        Map<String, Object> payload = new HashMap<>();
        // The login method is sent under af_content_type, the only key in this payload.
        payload.put("af_content_type", method);

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_login", payload);
        Logger.debug(tag, "af_login", true);
    }

    @Override
    public final void openedFromPushNotification(Map<String, Object> params) {
        // Sent with an empty payload; params are not forwarded.
        Map<String, Object> payload = new HashMap<>();
        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_opened_from_push_notification", payload);
        Logger.debug(tag, "af_opened_from_push_notification", true);
    }

    @Override
    public final void pageView(String identifier, String contentId, String label, Map<String, Object> params) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_content_type", identifier);
        // The label is joined to the content id, so one af_content_id value carries both.
        payload.put("af_content_id", TrackingUtil.combine(contentId, label));

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_content_view", payload);
        Logger.debug(tag, "af_content_view contentType: " + identifier + " contentId: " + TrackingUtil.combine(contentId, label), true);
    }

    @Override
    public final void purchase(String orderId, String affiliation,   Double appsFlyerValue, Double appsFlyerAltValue,   Double tax, Double shipping, Double discount, String currency, String contentType, Boolean isTransaction, List<Coupon> coupons, List<CartItem> cartItems, Map<String, Object> params) {
        Map<String, Object> eventValues = new HashMap<>();
        // The order id is sent as af_content_id, and the currency is sent even when null.
        eventValues.put("af_content_id", orderId);
        eventValues.put("af_currency", currency);

        if(contentType != null) {
            eventValues.put("af_content_type", contentType);
        }

        // Counts cart lines, not units: two lines with quantity 3 each give af_quantity 2. A null
        // cartItems list throws here, before any event is sent.
        eventValues.put("af_quantity", cartItems.size());
        // Both arguments are Double, so the chosen one is unboxed and a null choice throws before
        // trackEvent. Tax, shipping, discount, coupons and isTransaction are not sent.
        double revenue = useNetPrices ? appsFlyerAltValue : appsFlyerValue;
        eventValues.put("af_revenue", revenue);

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_purchase", eventValues);
        Logger.debug(tag, "logPurchase value: " + revenue + " type: " + contentType, true);
    }

    @Override
    public final void search(String searchQuery, Boolean isSuccess, String identifier, Double extraValue, Map<String, Object> params) {
        // When searchQuery, isSuccess and identifier are all null, the event is still sent with an
        // empty payload; extraValue is never sent.
        Map<String, Object> payload = new HashMap<>();
        if(searchQuery != null)
            payload.put("af_search_string", searchQuery);
        if(isSuccess != null)
            payload.put("af_success", isSuccess);
        if(identifier != null)
            payload.put("af_content_type", identifier);

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_search", payload);
        Logger.debug(tag, "af_search contentType: " + identifier + " query: " + searchQuery, true);
    }

    @Override
    public final void share(String identifier, String contentId, String label, String channel, Map<String, Object> params) {
        Map<String, Object> payload = new HashMap<>();
        // Same shape as invite and like, sent under af_share.
        payload.put("af_content_type", identifier);
        payload.put("af_description", TrackingUtil.combine(contentId, label));
        payload.put("af_network", channel);

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_share", payload);
        Logger.debug(tag, "af_share type: " + identifier + " id: " + contentId, true);
    }

    @Override
    public final void userTiming(String category, String action, String label, Long msValue, Map<String, Object> params) {
        Map<String, Object> payload = new HashMap<>();
        // Combined in two steps: category with action first, then that result with label.
        payload.put("af_timing_event_id", TrackingUtil.combine(TrackingUtil.combine(category, action), label));
        // The Long is stored as is, so a null interval is sent as a null value.
        payload.put("af_interval", msValue);

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_user_timing", payload);
        Logger.debug(tag, "af_user_timing category-action: " + category + "-" + action + " interval: " + msValue, true);
    }

    /**
     * Each event method above calls trackEvent at once, so this class holds nothing to flush.
     */
    @Override
    public final void flushEvents() {}

    @Override
    public final void itemView(CartItem item) {
        // Only logs; no event is sent for item views.
        Logger.debug(tag, "SGTrackingServiceAppsflyer does not provide logItemView", true);
    }

    @Override
    public final void itemListView(String listName, List<CartItem> items) {
        // Only logs; the list name and items are not sent.
        Logger.debug(tag, "SGTrackingServiceAppsflyer does not provide logItemListView", true);
    }

    /**
     * Custom dimensions and metrics have no AppsFlyer mapping here and are dropped.
     */
    @Override
    public final void setCustomValues(List<Map<String, Object>> customDimensions, List<Map<String, Object>> customMetrics) { /* No-op */ }

    // Not supported event types:
    // setUserId, setSessionStart
    // Not supported intro slider events:
    // introSliderShow, introSliderSkip, introSliderNext, introSliderPrevious

    @Override
    public final void setCampaignWithUrl(String campaign) {
        // The campaign string goes out unchanged under af_url in an af_campaign event.
        Map<String, Object> payload = new HashMap<>();
        payload.put("af_url", campaign);

        appsFlyerLib.trackEvent(SGAbstractApplication.getAppContext(), "af_campaign", payload);
        Logger.debug(tag, "af_campaign url: " + campaign, true);
    }

    @Override
    public final void introSliderShow(int position, boolean isLast) { /* No-op */ }

    @Override
    public final void introSliderSkip(int position, boolean isLast) { /* No-op */ }

    @Override
    public final void introSliderNext(int position, boolean isLast) { /* No-op */ }

    @Override
    public final void introSliderPrevious(int position, boolean isLast) { /* No-op */ }

    @Override
    public final void setSessionStart(String sessionId) { /* No-op */ }

    /**
     * The user id, value and source are dropped.
     */
    @Override
    public final void setUserId(String userId, Double value, String source) { /* No-op */ }
}
