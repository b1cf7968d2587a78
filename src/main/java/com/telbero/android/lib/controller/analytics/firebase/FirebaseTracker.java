/*
 * Maps the app's generic tracking calls onto Firebase Analytics events. Each method builds a fresh
 * Bundle, fills it with Firebase or "sg_"-prefixed keys, and passes it to logEvent, which forwards
 * it to FirebaseAnalytics and writes a debug line. The useNetPrices flag is set once in the
 * constructor and decides whether ecommerce events report discounted or regular prices. The intro
 * slider, flush and session start calls log nothing. addToCart, addToWishList, purchase, itemView
 * and itemListView are not final, so a subclass can add further events after calling these.
 */
package com.telbero.android.lib.controller.analytics.firebase;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telbero.android.tracking.AbstractTracker;
import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;
import com.telbero.android.common.log.Logger;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirebaseTracker extends AbstractTracker {
  private FirebaseAnalytics firebaseAnalytics;
  private FirebaseUtils utils;
  private EcommerceBundles bundles;
  private String logTag = getClass().getSimpleName();

  /**
   * Creates a new Instance of FirebaseTracker.
   *
   * @param trackingName                 A name for this Tracker.
   * @param useNetPrices                 If true, discounted prices are used in eCommerce related tracking. Use raw product price otherwise.
   * @param trackingSettings             The configured events, which turn event types on or off.
   * @param firebaseAnalytics            An instance of FirebaseAnalytics to use for Firebase
   *                                     tracking calls
   * @param utils                        An instance of FirebaseUtils that provides Bundle
   *                                     creation and availability checks
   * @param bundles                      An instance of EcommerceBundles that helps to create
   *                                     common Bundles used for eCommerce tracking
   */
  public FirebaseTracker(
    String trackingName,
    Boolean useNetPrices,
    Map<String, Object> trackingSettings,
    FirebaseAnalytics firebaseAnalytics,
    FirebaseUtils utils,
    EcommerceBundles bundles
  ) {
    super(trackingName, trackingSettings);
    this.utils = utils;
    this.bundles = bundles;
    // A null flag counts as false, so regular prices are reported unless the caller explicitly
    // passes true.
    this.useNetPrices = (useNetPrices != null && useNetPrices);
    this.firebaseAnalytics = firebaseAnalytics;
  }


  @Override
  public final void addedPaymentInfo(Boolean aSuccess, String aPaymentMethodName,
                                        Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putBoolean("sg_add_payment_info_success", aSuccess);
    EcommerceBundles.putStringParam("sg_name", aPaymentMethodName, eventBundle);
    logEvent("add_payment_info", eventBundle);
  }

  @Override
  public void addToCart(List<CartItem> aItems, String aCartId,
                             Map<String, Object> aOptionalCustomVariables) {
    // Logs one "add_to_cart" event per item rather than one event for the whole cart; aCartId is
    // not put into the bundle. An empty list logs nothing.
    for (CartItem item : aItems) {
      final Bundle itemBundle = FirebaseUtils.newBundle();
      EcommerceBundles.putCartItemParams(item, itemBundle, useNetPrices);
      logEvent("add_to_cart", itemBundle);
    }
  }

  @Override
  public void addToWishList(List<CartItem> aItems,
                                 Map<String, Object> aOptionalCustomVariables) {
    for (CartItem item : aItems) {
      final Bundle itemBundle = FirebaseUtils.newBundle();
      EcommerceBundles.putProductParams(item, itemBundle, useNetPrices);
      logEvent("add_to_wishlist", itemBundle);
    }
  }

  @Override
  public final void completedRegistration(String aSignupMethod,
                                Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putString("sign_up_method", aSignupMethod);
    logEvent("sign_up", eventBundle);
  }

  /**
   * The category becomes the Firebase event name itself, and action and label are added only when
   * non-null.
   */
  @Override
  public final void customEvent(String aCategory, String aAction, String aLabel, Map<String, Object> aOptionalCustomVariables,
                               Map<String, Object> aExtras) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    EcommerceBundles.putStringParam("sg_action", aAction, eventBundle);
    EcommerceBundles.putStringParam("sg_label", aLabel, eventBundle);
    if (aExtras != null) {
      for (Map.Entry<String, Object> entry : aExtras.entrySet()) {
        final Object value = entry.getValue();
        final String key = entry.getKey();
        // Extras whose value is not Serializable, including null values, are silently dropped; all
        // other extras are stored under their own key.
        if (value instanceof Serializable) {
          eventBundle.putSerializable(key, (Serializable) value);
        }
      }
    }
    logEvent(aCategory, eventBundle);
  }

  @Override
  public final void initiatedCheckout(Double aPrice, Double regularPrice, String aCheckoutType,
                                       String aTransactionId, Double aQuantity, Boolean aPaymentInfoAvailable,
                                       String aCurrency) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    // With useNetPrices true the discounted aPrice is reported as "value", otherwise regularPrice.
    eventBundle.putDouble("value", useNetPrices ? aPrice : regularPrice);
    EcommerceBundles.putStringParam("sg_checkout_type", aCheckoutType, eventBundle);
    EcommerceBundles.putStringParam("transaction_id", aTransactionId, eventBundle);
    EcommerceBundles.putDoubleParam("sg_items_count", aQuantity, eventBundle);
    if (aPaymentInfoAvailable != null) {
      eventBundle.putBoolean("sg_payment_info_available", aPaymentInfoAvailable);
    }
    EcommerceBundles.putStringParam("currency", aCurrency, eventBundle);
    logEvent("begin_checkout", eventBundle);
  }

  @Override
  public final void invite(String aInviteType, String aContact, String aServiceName, String aMethod,
                                Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putString("sg_type", aInviteType);
    eventBundle.putString("sg_contact", aContact);
    EcommerceBundles.putStringParam("sg_name", aServiceName, eventBundle);
    eventBundle.putString("method", aMethod);
    logEvent("sg_invite", eventBundle);
  }

  @Override
  public final void like(String aCategory, String aAction, String aLabel, String aExtInfo,
                              Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putString("content_type", aCategory);
    eventBundle.putString("item_id", aAction);
    EcommerceBundles.putStringParam("item_name", aLabel, eventBundle);
    eventBundle.putString("method", aExtInfo);
    logEvent("sg_like", eventBundle);
  }

  @Override
  public final void login(String aMethod,
                               Map<String, Object> aOptionalCustomVariables) {
    final Bundle eventBundle = FirebaseUtils.newBundle();
    // Login records its method under the same "sign_up_method" key that completedRegistration
    // uses.
    eventBundle.putString("sign_up_method", aMethod);
    logEvent("login", eventBundle);
  }

  @Override
  public final void openedFromPushNotification(Map<String, Object> aOptionalCustomVariables) {
    // This event has no parameters; logEvent accepts the null bundle and then logs only the event
    // name.
    logEvent("sg_opened_from_push_notification", null);
  }

  @Override
  public final void pageView(String aPageType, String aPageId, String aPageTitle,
                                  Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putString("sg_page_id", aPageId);
    eventBundle.putString("sg_page_type", aPageType);
    eventBundle.putString("sg_page_name", aPageTitle);
    logEvent("sg_view_page", eventBundle);
  }

  /**
   * Logs only the order-level figures and the first coupon; aItems is not read here.
   */
  @Override
  public void purchase(String aOrderId, String aAffiliation,
                            Double aNetTotal,
                            Double aNetTotalDiscounted,
                            Double aTax,
                            Double aShipping,
                            Double aShippingDiscounted,
                            String aCurrency,
                            String aCheckoutType,
                            Boolean aSuccess,
                            List<Coupon> aCoupons,
                            List<CartItem> aItems,
                            Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    EcommerceBundles.putPurchaseParams(aOrderId, aAffiliation, aNetTotal, aNetTotalDiscounted,
      aTax, aShipping,
      aShippingDiscounted, aCurrency, aCheckoutType,
      aSuccess, useNetPrices, eventBundle);
    EcommerceBundles.putCouponParams(aCoupons, eventBundle);
    logEvent("ecommerce_purchase", eventBundle);
  }

  @Override
  public final void search(String aSearchTerm, Boolean aSuggestion, String aSearchType,
                                Double aResultCounter, Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = FirebaseUtils.newBundle();
    EcommerceBundles.putStringParam("search_term", aSearchTerm, eventBundle);
    EcommerceBundles.putStringParam("sg_type", aSearchType, eventBundle);
    EcommerceBundles.putDoubleParam("sg_items_count", aResultCounter, eventBundle);
    logEvent("search", eventBundle);
  }

  @Override
  public final void share(String aCategory, String aAction, String aContent, String aContext,
                               Map<String, Object> aOptionalCustomVariables) {
    Bundle eventBundle = FirebaseUtils.newBundle();

    eventBundle.putString("item_id", aAction);
    eventBundle.putString("content_type", aCategory);
    EcommerceBundles.putStringParam("item_name", aContent, eventBundle);
    EcommerceBundles.putStringParam("method", aContext, eventBundle);
    logEvent("share", eventBundle);
  }

  @Override
  public final void setUserId(String aUserId, Double aValue, String aSource) {
    // Only the id reaches Firebase; aValue and aSource are not used.
    firebaseAnalytics.setUserId(aUserId);
  }

  @Override
  public final void userTiming(String aCategory, String aName, String aLabel, Long aMillis,
                                    Map<String, Object> aOptionalCustomVariables) {
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putString("sg_category", aCategory);
    eventBundle.putString("sg_action", aName);
    eventBundle.putString("sg_name", aLabel);
    // The timing in milliseconds is stored as a long under the generic "value" key.
    eventBundle.putLong("value", aMillis);
    logEvent("sg_user_timing", eventBundle);
  }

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

  /**
   * Every event goes through here, so this is where all Firebase calls and their debug output
   * happen. The Firebase call comes before the log message is built. When aBundle is null the
   * message holds only the event name.
   */
  final void logEvent(String aEventName, Bundle aBundle) {
    firebaseAnalytics.logEvent(aEventName, aBundle);
    String message = "Log Event: \n" + aEventName;
    if (aBundle != null) {
      message += "\n with parameters: " + aBundle.toString();
    }
    Logger.debug(logTag, message);
  }

  /**
   * Collects all custom dimensions and metrics into one "sg_custom_values" event, which is logged
   * even when both lists are null or empty. Each map must hold "index" as a Double and "value" as
   * a String for a dimension or a Double for a metric, or the casts throw ClassCastException.
   * Entries that lack an index or a value are skipped.
   */
  @Override
  public final void setCustomValues(List<Map<String, Object>> aDimensions, List<Map<String, Object>> aMetrics) {
    Bundle eventBundle = FirebaseUtils.newBundle();

    if (aDimensions != null) {
      for (Map<String, Object> dimensionAttributes : aDimensions) {
        final Double dimensionIndex = (Double) dimensionAttributes.get("index");
        String dimensionValue;
        if (dimensionIndex != null) {
          dimensionValue = (String) dimensionAttributes.get("value");
          if (dimensionValue != null) {
            // The index is truncated to an int, so index 3.0 with value "gold" gives the key
            // "sg_custom_dimension_3", and 3.9 would too. A later entry with the same index
            // overwrites an earlier one.
            eventBundle.putString("sg_custom_dimension_" + Integer.toString(dimensionIndex.intValue()), dimensionValue);
          }
        }
      }
    }
    if (aMetrics != null) {
      for (Map<String, Object> metricAttributes : aMetrics) {
        final Double index = (Double) metricAttributes.get("index");
        if (index != null) {
          Double metricValue = (Double) metricAttributes.get("value");
          if (metricValue != null) {
            // For example, index 2.0 with value 4.5 is stored as "sg_custom_metric_2" = 4.5.
            eventBundle.putDouble("sg_custom_metric_" + Integer.toString(index.intValue()), metricValue);
          }
        }
      }
    }
    logEvent("sg_custom_values", eventBundle);
  }

  @Override
  public final void flushEvents() {
    // NO OP
  }

  /**
   * Copies every query parameter of the campaign URL into a "campaign_details" event. The five
   * utm_ parameters lose their "utm_" prefix, and all other parameters keep their name. The
   * Android Uri query methods need a hierarchical URI, such as one with a scheme followed by "//".
   */
  @Override
  public final void setCampaignWithUrl(String aUri) {
    final String utm_source = "source";
    final String utm_medium = "medium";
    final String utm_campaign = "campaign";
    final String utm_term = "term";
    final String utm_content = "content";

    Uri campaignUri = Uri.parse(aUri);
    Set<String> queryParameters = campaignUri.getQueryParameterNames();
    Bundle properties = FirebaseUtils.newBundle();
    for (String queryParameter : queryParameters) {
      String queryParameterValue = campaignUri.getQueryParameter(queryParameter);
      // UTM parameters are renamed, all other parameters keep their name
      String key = queryParameter;
      switch (queryParameter) {
        case "utm_source":
          key = utm_source;
          break;
        case "utm_medium":
          key = utm_medium;
          break;
        case "utm_campaign":
          key = utm_campaign;
          break;
        case "utm_term":
          key = utm_term;
          break;
        case "utm_content":
          key = utm_content;
          break;
        default:
          break;
      }
      if (key != null && queryParameterValue != null) {
        properties.putString(key, queryParameterValue);
      }
    }
    logEvent("campaign_details", properties);
  }

  @Override
  public void itemView(CartItem aItem) {
    final Bundle eventBundle = FirebaseUtils.newBundle();
    EcommerceBundles.putProductParams(aItem, eventBundle, useNetPrices);
    logEvent("view_item", eventBundle);
  }

  /**
   * Unlike itemView, this logs only the list name and the number of products, not the products
   * themselves.
   */
  @Override
  public void itemListView(String aCategory, List<CartItem> aProducts) {
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putInt("sg_items_count", aProducts.size());
    eventBundle.putString("item_list", aCategory);
    logEvent("view_item_list", eventBundle);
  }

  @Override
  public final void setSessionStart(String aSessionId) {
  }
}
