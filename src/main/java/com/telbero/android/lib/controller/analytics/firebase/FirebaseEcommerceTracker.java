/*
 * Extends the Firebase tracker so that each ecommerce call logs two kinds of event. First the
 * superclass logs its plain events, then this class logs one more event whose name has the prefix
 * "sg_ecom_" and which carries every product as a bundle in an "items" list. The inherited
 * useNetPrices flag controls which prices go into those item bundles. Every override is final and
 * calls super before building its own event, so the plain events are always logged first.
 */
package com.telbero.android.lib.controller.analytics.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseEcommerceTracker extends FirebaseTracker {

  public FirebaseEcommerceTracker(String aName, Boolean useNetPrices,
                                  Map<String, Object> trackingSettings,
                                  FirebaseAnalytics firebaseAnalytics, FirebaseUtils utils,
                                  EcommerceBundles bundles) {
    super(aName, useNetPrices, trackingSettings, firebaseAnalytics, utils, bundles);
  }

  /**
   * For example, "add_to_cart" becomes "sg_ecom_add_to_cart".
   */
  private static String prefixEcommerceEvent(String eventName) {
    StringBuilder sb = new StringBuilder();

    sb.append("sg_ecom_");
    sb.append(eventName);
    return sb.toString();
  }

  @Override
  public final void addToCart(List<CartItem> aItems, String aCartId, Map<String,
    Object> aOptionalCustomVariables) {
    // For three items the superclass logs three separate "add_to_cart" events, one per item, and
    // then this method logs a single "sg_ecom_add_to_cart" event whose "items" list holds the same
    // three item bundles.
    super.addToCart(aItems, aCartId, aOptionalCustomVariables);
    ArrayList<Bundle> itemsBundles = new ArrayList<>();
    for (CartItem item : aItems) {
      final Bundle itemBundle = new Bundle();
      EcommerceBundles.putCartItemParams(item, itemBundle, useNetPrices);
      itemsBundles.add(itemBundle);
    }
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putParcelableArrayList("items", itemsBundles);
    logEvent(prefixEcommerceEvent("add_to_cart"), eventBundle);
  }

  @Override
  public final void addToWishList(List<CartItem> aItems, Map<String,
    Object> aOptionalCustomVariables) {
    // The wishlist item bundles use the product layout, so they have no quantity or coupon keys.
    super.addToWishList(aItems, aOptionalCustomVariables);
    ArrayList<Bundle> itemsBundles = new ArrayList<>();
    for (CartItem item : aItems) {
      final Bundle itemBundle = new Bundle();
      EcommerceBundles.putProductParams(item, itemBundle, useNetPrices);
      itemsBundles.add(itemBundle);
    }
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putParcelableArrayList("items", itemsBundles);
    logEvent(prefixEcommerceEvent("add_to_wishlist"), eventBundle);
  }

  @Override
  public final void purchase(String aOrderId, String aAffiliation, Double aNetTotal,
                                  Double aNetTotalDiscounted, Double aTax, Double aShipping,
                                  Double aShippingDiscounted, String aCurrency,
                                  String aCheckoutType, Boolean aSuccess,
                                  List<Coupon> aCoupons, List<CartItem> aItems,
                                  Map<String, Object> aOptionalCustomVariables) {
    // The superclass purchase event has no item details. The prefixed event built below adds the
    // full cart item bundles next to the same totals and the first coupon.
    super.purchase(aOrderId, aAffiliation, aNetTotal, aNetTotalDiscounted, aTax,
      aShipping, aShippingDiscounted, aCurrency, aCheckoutType, aSuccess, aCoupons, aItems,
      aOptionalCustomVariables);
    ArrayList<Bundle> itemsBundles = new ArrayList<>();
    for (CartItem item : aItems) {
      final Bundle itemBundle = new Bundle();
      EcommerceBundles.putCartItemParams(item, itemBundle, useNetPrices);
      itemsBundles.add(itemBundle);
    }
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putParcelableArrayList("items", itemsBundles);

    EcommerceBundles.putPurchaseParams(aOrderId, aAffiliation, aNetTotal, aNetTotalDiscounted, aTax,
      aShipping, aShippingDiscounted, aCurrency, aCheckoutType, aSuccess, useNetPrices,
      eventBundle);
    // The purchase keys are written after "items", and the coupon key last; all of these are
    // different keys, so nothing is overwritten.
    EcommerceBundles.putCouponParams(aCoupons, eventBundle);
    logEvent(prefixEcommerceEvent("ecommerce_purchase"), eventBundle);
  }

  @Override
  public final void itemView(CartItem aProduct) {
    // Both view_item events end up with identical product parameters; only the event name differs.
    super.itemView(aProduct);
    final Bundle eventBundle = FirebaseUtils.newBundle();
    EcommerceBundles.putProductParams(aProduct, eventBundle, useNetPrices);
    logEvent(prefixEcommerceEvent("view_item"), eventBundle);
  }

  @Override
  public final void itemListView(String aCategory, List<CartItem> aProducts) {
    // The superclass event carries the category and the item count, while the prefixed event
    // carries the item bundles but not the category name.
    super.itemListView(aCategory, aProducts);
    ArrayList<Bundle> itemsBundles = new ArrayList<>();
    for (CartItem item : aProducts) {
      final Bundle itemBundle = new Bundle();
      EcommerceBundles.putProductParams(item, itemBundle, useNetPrices);
      itemsBundles.add(itemBundle);
    }
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putParcelableArrayList("items", itemsBundles);
    logEvent(prefixEcommerceEvent("view_item_list"), eventBundle);
  }
}
