/*
 * Turns tracker callbacks into Google Analytics hits. The constructor creates one Tracker for the
 * tracking id from the shared GoogleAnalytics instance. Every event method builds a HitBuilder and
 * passes it to send, which adds the current custom dimensions and metrics, builds the parameter
 * map and hands it to the tracker. The ecommerce flag decides whether products and product actions
 * are attached. setScreenName and the user id change the tracker itself, so they affect later hits
 * as well.
 */
package com.telbero.android.lib.controller.tracking.services.googleanalytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.common.log.Logger;
import com.telbero.android.tracking.AbstractTracker;
import com.telbero.android.tracking.TrackingUtil;
import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.util.List;
import java.util.Map;

/**
 * Sends the tracking events as Google Analytics hits. The custom dimensions and metrics given at
 * creation, or later through setCustomValues, go with every hit. With ecommerce enabled, product
 * events carry their products and product actions; prices are the net ones when useNetPrices is
 * set, as in the other trackers.
 */
public class GoogleAnalyticsTracker extends AbstractTracker {
  private final Tracker tracker;
  /**
   * Fixed at construction; a null argument means plain events without product data.
   */
  private final boolean enableEcommerce;
  /**
   * Each entry needs an index key holding a Double and a value key; send casts both and skips
   * entries where either is missing.
   */
  private List<Map<String, Object>> customDimensions;
  private List<Map<String, Object>> customMetrics;
  private String logTag = getClass().getSimpleName();

  public GoogleAnalyticsTracker(String trackingName, String trackingId, Boolean useNetPrices,
                                Double sampleRate, Boolean enableEcommerce,
                                List<Map<String, Object>> customDimensions,
                                List<Map<String, Object>> customMetrics,
                                Map<String, Object> trackingSettings) {
    super(trackingName, trackingSettings);
    // A null flag counts as false, so gross prices are the default.
    this.useNetPrices = useNetPrices != null && useNetPrices;
    this.enableEcommerce = enableEcommerce != null && enableEcommerce;
    this.customDimensions = customDimensions;
    this.customMetrics = customMetrics;
    // GoogleAnalytics.getInstance returns the SDK's shared object, and newTracker gives this
    // tracker its own Tracker for the id.
    this.tracker = GoogleAnalytics.getInstance(SGAbstractApplication.getAppContext()).newTracker(trackingId);
    // The sample rate, a percentage, is set only when given; otherwise the SDK default stays.
    if (sampleRate != null) {
      tracker.setSampleRate(sampleRate);
    }
  }

  @Override
  public final void pageView(String aPageType, String aPageId, String aPageTitle,
                             Map<String, Object> aOptionalCustomVariables) {
    // Only the page type is used, as the screen name. Because it is set on the tracker, later hits
    // carry it too until the next page view; the page id and title are not sent.
    tracker.setScreenName(aPageType);
    send(new HitBuilders.ScreenViewBuilder());
  }

  @Override
  public final void customEvent(String aCategory, String aAction, String aLabel, Map<String, Object> aOptionalCustomVariables,
                                Map<String, Object> aExtras) {
    send(new HitBuilders.EventBuilder(aCategory, aAction).setLabel(aLabel));
  }

  @Override
  public final void userTiming(String aCategory, String aName, String aLabel, Long aMillis,
                               Map<String, Object> aOptionalCustomVariables) {
    // aMillis is unboxed into a long, so it must not be null.
    send(new HitBuilders.TimingBuilder(aCategory, aName, aMillis).setLabel(aLabel));
  }

  @Override
  public final void addToCart(List<CartItem> aItems, String aCurrency,
                              Map<String, Object> aOptionalCustomVariables) {
    // Without ecommerce only the plain event goes out; the currency argument is never sent.
    HitBuilders.EventBuilder event = new HitBuilders.EventBuilder("ecommerce", "add_to_cart");
    if (enableEcommerce) {
      // The products are added first, then the add action that applies to them.
      addProducts(event, aItems).setProductAction(new ProductAction(ProductAction.ACTION_ADD));
    }
    send(event);
  }

  @Override
  public final void addedPaymentInfo(Boolean aSuccess, String aPaymentMethodName,
                                     Map<String, Object> aOptionalCustomVariables) {
    // Success is the event value, 1 or 0, with null counted as 0.
    send(new HitBuilders.EventBuilder("ecommerce", "add_payment_info").setLabel(aPaymentMethodName)
      .setValue(aSuccess != null && aSuccess ? 1 : 0));
  }

  @Override
  public final void initiatedCheckout(Double aPrice, Double regularPrice, String aCheckoutType,
                                      String aTransactionId, Double aQuantity, Boolean aPaymentInfoAvailable,
                                      String aCurrency) {
    // The chosen price is unboxed, so it must be non-null. It is rounded for the event value,
    // which takes a long: 49.5 becomes 50 and 49.49 becomes 49.
    double value = useNetPrices ? aPrice : regularPrice;
    HitBuilders.EventBuilder event = new HitBuilders.EventBuilder("ecommerce", "begin_checkout")
      .setLabel(aTransactionId).setValue(Math.round(value));
    if (enableEcommerce) {
      // The checkout action carries only the transaction id; no products are attached.
      event.setProductAction(new ProductAction(ProductAction.ACTION_CHECKOUT).setTransactionId(aTransactionId));
    }
    send(event);
  }

  @Override
  public final void setCampaignWithUrl(String aUri) {
    // Campaign parameters are read from the URL and sent on a screen view hit.
    send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(aUri));
  }

  @Override
  public final void login(String aMethod, Map<String, Object> aOptionalCustomVariables) {
    send(new HitBuilders.EventBuilder("user", "login").setLabel(aMethod));
  }

  @Override
  public final void search(String aSearchTerm, Boolean aSuggestion, String aSearchType,
                           Double aResultCounter, Map<String, Object> aOptionalCustomVariables) {
    HitBuilders.EventBuilder event = new HitBuilders.EventBuilder("search", "search").setLabel(aSearchTerm);
    if (aResultCounter != null) {
      // longValue truncates, so a count of 12.9 results is sent as 12; without a count the event
      // has no value.
      event.setValue(aResultCounter.longValue());
    }
    send(event);
  }

  @Override
  public final void setUserId(String aUserId, Double aValue, String aSource) {
    // Set on the tracker rather than on one hit, so every later hit carries the user id; aValue
    // and aSource are not used.
    tracker.set("&uid", aUserId);
  }

  @Override
  public final void purchase(String aOrderId, String aAffiliation, Double aNetTotal,
                             Double aNetTotalDiscounted, Double aTax, Double aShipping,
                             Double aShippingDiscounted, String aCurrency, String aCheckoutType,
                             Boolean aSuccess, List<Coupon> aCoupons, List<CartItem> aItems,
                             Map<String, Object> aOptionalCustomVariables) {
    // The chosen total is unboxed and must be non-null. For example, net 80.0 against gross 100.0
    // with useNetPrices true gives 80.0.
    double revenue = useNetPrices ? aNetTotalDiscounted : aNetTotal;
    HitBuilders.EventBuilder event = new HitBuilders.EventBuilder("ecommerce", "purchase").setLabel(aOrderId);
    if (enableEcommerce) {
      ProductAction action = new ProductAction(ProductAction.ACTION_PURCHASE).setTransactionId(aOrderId)
        .setTransactionAffiliation(aAffiliation).setTransactionRevenue(revenue);
      // Tax and shipping are added only when given; the discounted shipping is never sent.
      if (aTax != null) {
        action.setTransactionTax(aTax);
      }
      if (aShipping != null) {
        action.setTransactionShipping(aShipping);
      }
      if (aCoupons != null && aCoupons.size() > 0) {
        // Only the first coupon's code is sent; any further coupons are left out.
        action.setTransactionCouponCode(aCoupons.get(0).code);
      }
      // aItems must be non-null here, because addProducts iterates over it.
      addProducts(event, aItems).setProductAction(action);
    } else {
      // Without ecommerce the rounded revenue becomes the event value, so 99.6 is sent as 100.
      event.setValue(Math.round(revenue));
    }
    send(event);
  }

  @Override
  public final void like(String aCategory, String aAction, String aLabel, String aExtInfo,
                         Map<String, Object> aOptionalCustomVariables) {
    // Only category and action are combined into the label; aLabel and aExtInfo are not sent.
    send(new HitBuilders.EventBuilder("social", "like").setLabel(TrackingUtil.combine(aCategory, aAction)));
  }

  @Override
  public final void share(String aCategory, String aAction, String aContent, String aContext,
                          Map<String, Object> aOptionalCustomVariables) {
    // As with like, only category and action reach the label.
    send(new HitBuilders.EventBuilder("social", "share").setLabel(TrackingUtil.combine(aCategory, aAction)));
  }

  @Override
  public final void invite(String aInviteType, String aContact, String aServiceName, String aMethod,
                           Map<String, Object> aOptionalCustomVariables) {
    // The label combines the invite type and contact; the service name and method are not sent.
    send(new HitBuilders.EventBuilder("social", "invite").setLabel(TrackingUtil.combine(aInviteType, aContact)));
  }

  @Override
  public final void setCustomValues(List<Map<String, Object>> aDimensions, List<Map<String, Object>> aMetrics) {
    // Replaces both lists wholesale for every later hit; passing null turns that kind of custom
    // value off.
    customDimensions = aDimensions;
    customMetrics = aMetrics;
  }

  @Override
  public final void addToWishList(List<CartItem> aItems, Map<String, Object> aOptionalCustomVariables) {
    HitBuilders.EventBuilder event = new HitBuilders.EventBuilder("ecommerce", "add_to_wishlist");
    if (enableEcommerce) {
      // Products are attached, but no product action is set.
      addProducts(event, aItems);
    }
    send(event);
  }

  @Override
  public final void openedFromPushNotification(Map<String, Object> aOptionalCustomVariables) {
    send(new HitBuilders.EventBuilder("push", "opened_from_push_notification"));
  }

  /**
   * None of the intro slider callbacks sends a hit.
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
  public final void setSessionStart(String aSessionId) {
    // NOOP
  }

  /**
   * Hits are not flushed here; sending is left to the SDK.
   */
  @Override
  public final void flushEvents() {
    // NO OP
  }

  @Override
  public final void completedRegistration(String aSignupMethod, Map<String, Object> aOptionalCustomVariables) {
    send(new HitBuilders.EventBuilder("user", "sign_up").setLabel(aSignupMethod));
  }

  @Override
  public final void itemView(CartItem aItem) {
    // The item id labels the event even without ecommerce, when no product is attached.
    HitBuilders.EventBuilder event = new HitBuilders.EventBuilder("ecommerce", "view_item").setLabel(aItem.id);
    if (enableEcommerce) {
      event.addProduct(product(aItem)).setProductAction(new ProductAction(ProductAction.ACTION_DETAIL));
    }
    send(event);
  }

  @Override
  public final void itemListView(String aCategory, List<CartItem> aProducts) {
    HitBuilders.EventBuilder event = new HitBuilders.EventBuilder("ecommerce", "view_item_list").setLabel(aCategory);
    if (enableEcommerce) {
      for (CartItem item : aProducts) {
        // Each product becomes an impression in a list named after the category, not a product of
        // the hit.
        event.addImpression(product(item), aCategory);
      }
    }
    send(event);
  }

  private Product product(CartItem aItem) {
    // Quantity defaults to 1 when missing and is truncated to an int, so 2.5 becomes 2.
    Product product = new Product().setId(aItem.id).setName(aItem.name).setBrand(aItem.brand)
      .setCategory(aItem.category).setQuantity(aItem.quantity != null ? aItem.quantity.intValue() : 1);
    // Picks the net or gross price as in the other trackers; the price is left unset when null.
    Double price = useNetPrices ? aItem.discountedPrice : aItem.price;
    if (price != null) {
      product.setPrice(price);
    }
    return product;
  }

  private HitBuilders.EventBuilder addProducts(HitBuilders.EventBuilder event, List<CartItem> aItems) {
    // Iterates over the list, so it must be non-null, and returns the same builder so the caller
    // can chain a product action.
    for (CartItem item : aItems) {
      event.addProduct(product(item));
    }
    return event;
  }

  /**
   * Every hit leaves through here. Custom values are applied at send time, so a later
   * setCustomValues changes only the hits sent after it.
   */
  private void send(HitBuilders.HitBuilder<?> aBuilder) {
    if (customDimensions != null) {
      for (Map<String, Object> dimension : customDimensions) {
        if (dimension.get("index") != null && dimension.get("value") != null) {
          // The index is stored as a Double and truncated, so 3.0 addresses dimension 3; the value
          // must be a String.
          aBuilder.setCustomDimension(((Double) dimension.get("index")).intValue(), (String) dimension.get("value"));
        }
      }
    }
    if (customMetrics != null) {
      for (Map<String, Object> metric : customMetrics) {
        if (metric.get("index") != null && metric.get("value") != null) {
          // Metric values are Doubles narrowed to float.
          aBuilder.setCustomMetric(((Double) metric.get("index")).intValue(), ((Double) metric.get("value")).floatValue());
        }
      }
    }
    // build turns the builder into the parameter map that the tracker sends and the debug line
    // logs.
    Map<String, String> hit = aBuilder.build();
    tracker.send(hit);
    Logger.debug(logTag, "Send hit: " + hit);
  }
}
