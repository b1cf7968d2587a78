/*
 * Turns the ScheduledTracker callbacks into Facebook app events. getInstance builds one shared
 * tracker, and its arguments count only on the first call. Almost every event method fills a
 * Bundle through EcommerceBundles.putStringParam and hands it to logEvent, which sends it with or
 * without a value to sum and writes a debug line; purchase goes through logPurchase instead. The
 * price helpers read the useNetPrices flag fixed in the constructor, and both flush methods push
 * the SDK's pending events.
 */
package com.telbero.android.lib.controller.tracking.services.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.controller.analytics.firebase.EcommerceBundles;
import com.telbero.android.tracking.ScheduledTracker;
import com.telbero.android.tracking.TrackingUtil;
import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Map;

/**
 * Sends the tracking events as Facebook app events, kept as a single static instance. The
 * Facebook SDK batches them; flush sends them on. Prices are the net ones when useNetPrices is set
 * (as in the other trackers).
 */
public class FacebookTracker extends ScheduledTracker {
  /**
   * Assigned only inside the synchronized getInstance, so the settings of the first caller win.
   */
  private static FacebookTracker instance;
  private final AppEventsLogger appEventsLogger;
  /**
   * The simple name of the runtime class, used as the tag of every debug line.
   */
  private String logTag = getClass().getSimpleName();

  /**
   * Private so that every instance is created through getInstance.
   */
  private FacebookTracker(String trackingName, Boolean useNetPrices, Map<String, Object> trackingSettings,
                          AppEventsLogger appEventsLogger) {
    super(trackingName, trackingSettings);
    // A null flag counts as false, so gross prices are the default.
    this.useNetPrices = useNetPrices != null && useNetPrices;
    this.appEventsLogger = appEventsLogger;
  }

  /**
   * The first call starts the Facebook SDK if needed (it reads the app id from the manifest) and
   * builds the tracker; later calls return that tracker.
   */
  public static synchronized FacebookTracker getInstance(String trackingName, Boolean useNetPrices,
                                                         Map<String, Object> trackingSettings) {
    if (instance == null) {
      Context context = SGAbstractApplication.getAppContext();
      // Checked first so that initialisation is skipped when the SDK has already been started.
      if (!FacebookSdk.isInitialized()) {
        FacebookSdk.sdkInitialize(context);
      }
      // The logger is bound to the application context, not to an activity, so it lasts as long as
      // the shared tracker.
      instance = new FacebookTracker(trackingName, useNetPrices, trackingSettings, AppEventsLogger.newLogger(context));
    }
    return instance;
  }

  @Override
  public final void addedPaymentInfo(Boolean aSuccess, String aPaymentMethodName,
                                     Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = new Bundle();
    // Success always goes in as the SDK's yes or no constant, and a null flag becomes no.
    eventBundle.putString(AppEventsConstants.EVENT_PARAM_SUCCESS, yesNo(aSuccess));
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, aPaymentMethodName, eventBundle);
    // With no value to sum, logEvent takes the branch that sends only the bundle.
    logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, null, eventBundle);
  }

  @Override
  public final void addToCart(List<CartItem> aItems, String aCurrency, Map<String, Object> aOptionalCustomVariables) {
    // Logs one add-to-cart event per item, each with its own price as the value. An empty list
    // logs nothing, and the list must not be null. The aCurrency argument is not used; each item's
    // own currency goes into its bundle.
    for (CartItem item : aItems) {
      logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price(item), itemBundle(item));
    }
  }

  @Override
  public final void addToWishList(List<CartItem> aItems, Map<String, Object> aOptionalCustomVariables) {
    for (CartItem item : aItems) {
      logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, price(item), itemBundle(item));
    }
  }

  @Override
  public final void completedRegistration(String aSignupMethod, Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = new Bundle();
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, aSignupMethod, eventBundle);
    logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, null, eventBundle);
  }

  @Override
  public final void customEvent(String aCategory, String aAction, String aLabel, Map<String, Object> aOptionalCustomVariables,
                                Map<String, Object> aExtras) {
    Bundle eventBundle = new Bundle();
    // The category becomes the event name itself, with action and label sent as parameters; the
    // custom variables and extras are not sent.
    EcommerceBundles.putStringParam("action", aAction, eventBundle);
    EcommerceBundles.putStringParam("label", aLabel, eventBundle);
    logEvent(aCategory, null, eventBundle);
  }

  @Override
  public final void initiatedCheckout(Double aPrice, Double regularPrice, String aCheckoutType,
                                      String aTransactionId, Double aQuantity, Boolean aPaymentInfoAvailable,
                                      String aCurrency) {
    Bundle eventBundle = new Bundle();
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, aCheckoutType, eventBundle);
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_ID, aTransactionId, eventBundle);
    // Quantity is truncated to an int, so 2.9 items are sent as 2; without a quantity the item
    // count is left out.
    if (aQuantity != null) {
      eventBundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, aQuantity.intValue());
    }
    // Left out when null, unlike addedPaymentInfo, where null becomes no.
    if (aPaymentInfoAvailable != null) {
      eventBundle.putString(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, yesNo(aPaymentInfoAvailable));
    }
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CURRENCY, aCurrency, eventBundle);
    // The net setting picks aPrice and otherwise regularPrice. For example, with useNetPrices
    // false and regularPrice 59.0, the value 59.0 is summed; a null choice sends no value.
    logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, useNetPrices ? aPrice : regularPrice, eventBundle);
  }

  @Override
  public final void invite(String aInviteType, String aContact, String aServiceName, String aMethod,
                           Map<String, Object> aOptionalCustomVariables) {
    // The invite type goes in as the content type, contact and service name are combined into the
    // description, and the method becomes the network.
    logEvent("invite", null, socialBundle(aInviteType, aContact, aServiceName, aMethod));
  }

  @Override
  public final void like(String aCategory, String aAction, String aLabel, String aExtInfo,
                         Map<String, Object> aOptionalCustomVariables) {
    // Uses the same social bundle: the category is the content type, action and label form the
    // description, and aExtInfo becomes the network.
    logEvent("like", null, socialBundle(aCategory, aAction, aLabel, aExtInfo));
  }

  @Override
  public final void share(String aCategory, String aAction, String aContent, String aContext,
                          Map<String, Object> aOptionalCustomVariables) {
    // The action and content are combined into the description, and the context becomes the
    // network.
    logEvent("share", null, socialBundle(aCategory, aAction, aContent, aContext));
  }

  @Override
  public final void login(String aMethod, Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = new Bundle();
    EcommerceBundles.putStringParam("method", aMethod, eventBundle);
    logEvent("login", null, eventBundle);
  }

  @Override
  public final void openedFromPushNotification(Map<String, Object> aOptionalCustomVariables) {
    // Sent with an empty bundle; the custom variables are dropped.
    logEvent("opened_from_push_notification", null, new Bundle());
  }

  @Override
  public final void pageView(String aPageType, String aPageId, String aPageTitle,
                             Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = new Bundle();
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, aPageType, eventBundle);
    // TrackingUtil.combine merges the page id and title into one content id. A page view shares
    // its event name with itemView and itemListView.
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_ID, TrackingUtil.combine(aPageId, aPageTitle), eventBundle);
    logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, null, eventBundle);
  }

  @Override
  public final void purchase(String aOrderId, String aAffiliation, Double aNetTotal,
                             Double aNetTotalDiscounted, Double aTax, Double aShipping,
                             Double aShippingDiscounted, String aCurrency, String aCheckoutType,
                             Boolean aSuccess, List<Coupon> aCoupons, List<CartItem> aItems,
                             Map<String, Object> aOptionalCustomVariables) {
    // The chosen total is unboxed, so it must be non-null. For example, with useNetPrices true and
    // aNetTotalDiscounted 80.0, the revenue is 80.0.
    double revenue = useNetPrices ? aNetTotalDiscounted : aNetTotal;
    Bundle eventBundle = new Bundle();
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_ORDER_ID, aOrderId, eventBundle);
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, aCheckoutType, eventBundle);
    // The item count is the size of the list, so aItems must not be null; quantities inside the
    // items are not summed.
    eventBundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, aItems.size());
    // BigDecimal.valueOf goes through the string form of the double, so 19.99 arrives as 19.99
    // rather than its binary expansion. Currency.getInstance needs a valid ISO 4217 code and
    // throws otherwise.
    appEventsLogger.logPurchase(BigDecimal.valueOf(revenue), Currency.getInstance(aCurrency), eventBundle);
    Logger.debug(logTag, "Log purchase: " + revenue + " " + aCurrency + "\n with parameters: " + eventBundle);
  }

  @Override
  public final void search(String aSearchTerm, Boolean aSuggestion, String aSearchType,
                           Double aResultCounter, Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = new Bundle();
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, aSearchTerm, eventBundle);
    if (aSuggestion != null) {
      // Whether the term was a suggestion is sent in the success parameter, and only when that
      // flag is given.
      eventBundle.putString(AppEventsConstants.EVENT_PARAM_SUCCESS, yesNo(aSuggestion));
    }
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, aSearchType, eventBundle);
    logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, null, eventBundle);
  }

  @Override
  public final void setCampaignWithUrl(String aUri) {
    Bundle eventBundle = new Bundle();
    // The URL is sent as a plain parameter of a campaign event; no campaign data is parsed from
    // it.
    EcommerceBundles.putStringParam("url", aUri, eventBundle);
    logEvent("campaign", null, eventBundle);
  }

  /**
   * Dimensions and metrics are dropped, because no event sent by this tracker carries them.
   */
  @Override
  public final void setCustomValues(List<Map<String, Object>> aDimensions, List<Map<String, Object>> aMetrics) {
    // NOOP
  }

  /**
   * Session ids are not sent.
   */
  @Override
  public final void setSessionStart(String aSessionId) {
    // NOOP
  }

  @Override
  public final void setUserId(String aUserId, Double aValue, String aSource) {
    // A static call on AppEventsLogger rather than on this instance's logger; aValue and aSource
    // are not used.
    AppEventsLogger.setUserID(aUserId);
  }

  @Override
  public final void userTiming(String aCategory, String aName, String aLabel, Long aMillis,
                               Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = new Bundle();
    // Category and name are combined first, and the label is then added to that result to give a
    // single id.
    EcommerceBundles.putStringParam("timing_event_id", TrackingUtil.combine(TrackingUtil.combine(aCategory, aName), aLabel), eventBundle);
    // The duration becomes the value to sum, so 1500 ms is sent as 1500.0; a null duration sends
    // the event without a value.
    logEvent("user_timing", aMillis != null ? aMillis.doubleValue() : null, eventBundle);
  }

  /**
   * None of the intro slider callbacks sends anything to Facebook.
   */
  @Override
  public final void introSliderShow(int aIndex, boolean aSend) {
    // NOOP
  }

  @Override
  public final void introSliderSkip(int aIndex, boolean aSend) {
    // NOOP
  }

  @Override
  public final void introSliderNext(int aIndex, boolean aSend) {
    // NOOP
  }

  @Override
  public final void introSliderPrevious(int aIndex, boolean aSend) {
    // NOOP
  }

  @Override
  public final void itemView(CartItem aItem) {
    // The item's net or gross price is the value; a null price logs the event without one.
    logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price(aItem), itemBundle(aItem));
  }

  @Override
  public final void itemListView(String aCategory, List<CartItem> aProducts) {
    Bundle eventBundle = new Bundle();
    // The category goes in as the content id and the list size as the item count; the individual
    // products are not sent.
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_ID, aCategory, eventBundle);
    eventBundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, aProducts.size());
    logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, null, eventBundle);
  }

  @Override
  public final void flushEvents() {
    // Both flush methods push the SDK's queued events at once, without waiting for its own
    // batching.
    appEventsLogger.flush();
  }

  @Override
  public final void flush() {
    // Same as flushEvents.
    appEventsLogger.flush();
  }

  private Double price(CartItem aItem) {
    // Picks discountedPrice when useNetPrices is set and price otherwise. Either may be null, and
    // logEvent then sends the event without a value.
    return useNetPrices ? aItem.discountedPrice : aItem.price;
  }

  /**
   * Static because it reads only the item; the item's type, id and currency become the content
   * type, content id and currency.
   */
  private static Bundle itemBundle(CartItem aItem) {
    Bundle itemBundle = new Bundle();
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, aItem.type, itemBundle);
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_ID, aItem.id, itemBundle);
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CURRENCY, aItem.currency, itemBundle);
    return itemBundle;
  }

  /**
   * Shared by invite, like and share. The first argument is the content type, the second and third
   * are combined into the description, and the fourth becomes the network parameter.
   */
  private static Bundle socialBundle(String aType, String aId, String aLabel, String aNetwork) {
    Bundle eventBundle = new Bundle();
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, aType, eventBundle);
    EcommerceBundles.putStringParam(AppEventsConstants.EVENT_PARAM_DESCRIPTION, TrackingUtil.combine(aId, aLabel), eventBundle);
    EcommerceBundles.putStringParam("network", aNetwork, eventBundle);
    return eventBundle;
  }

  private static String yesNo(Boolean aValue) {
    // Null and false both map to no.
    return aValue != null && aValue ? AppEventsConstants.EVENT_PARAM_VALUE_YES : AppEventsConstants.EVENT_PARAM_VALUE_NO;
  }

  /**
   * Every event except purchase ends here. A null value chooses the logEvent overload without a
   * value to sum, so a value of zero and a missing value stay distinct.
   */
  private void logEvent(String aEventName, Double aValueToSum, Bundle aBundle) {
    if (aValueToSum != null) {
      appEventsLogger.logEvent(aEventName, aValueToSum, aBundle);
    } else {
      appEventsLogger.logEvent(aEventName, aBundle);
    }
    // The debug line shows the event name, the value only when one is present, and the bundle.
    Logger.debug(logTag, "Log Event: \n" + aEventName + (aValueToSum != null ? " value: " + aValueToSum : "")
      + "\n with parameters: " + aBundle);
  }
}
