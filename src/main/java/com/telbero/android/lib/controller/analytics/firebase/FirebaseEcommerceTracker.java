package com.telbero.android.lib.controller.analytics.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseEcommerceTracker extends FirebaseTracker {

  public FirebaseEcommerceTracker(String aName, Boolean sendEcommerceItemsDiscounted,
                                  Map<String, Object> customVariableMappings,
                                  FirebaseAnalytics fbAnalytics, FirebaseUtils utils,
                                  EcommerceBundles bundles) {
    super(aName, sendEcommerceItemsDiscounted, customVariableMappings, fbAnalytics, utils, bundles);
  }

  private static String prefixEcommerceEvent(String eventName) {
    StringBuilder sb = new StringBuilder();

    sb.append("sg_ecom_");
    sb.append(eventName);
    return sb.toString();
  }

  @Override
  public final void trackAddToCart(List<CartItem> aItems, String aCartId, Map<String,
    Object> aOptionalCustomVariables) {
    super.trackAddToCart(aItems, aCartId, aOptionalCustomVariables);
    ArrayList<Bundle> itemsBundles = new ArrayList<>();
    for (CartItem item : aItems) {
      final Bundle itemBundle = new Bundle();
      EcommerceBundles.putCartItemParams(item, itemBundle, bufferEnabled);
      itemsBundles.add(itemBundle);
    }
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putParcelableArrayList("items", itemsBundles);
    logEvent(prefixEcommerceEvent("add_to_cart"), eventBundle);
  }

  @Override
  public final void trackAddToWishlist(List<CartItem> aItems, Map<String,
    Object> aOptionalCustomVariables) {
    super.trackAddToWishlist(aItems, aOptionalCustomVariables);
    ArrayList<Bundle> itemsBundles = new ArrayList<>();
    for (CartItem item : aItems) {
      final Bundle itemBundle = new Bundle();
      EcommerceBundles.putProductParams(item, itemBundle, bufferEnabled);
      itemsBundles.add(itemBundle);
    }
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putParcelableArrayList("items", itemsBundles);
    logEvent(prefixEcommerceEvent("add_to_wishlist"), eventBundle);
  }

  @Override
  public final void trackPurchase(String aOrderId, String aAffiliation, Double aNetTotal,
                                  Double aNetTotalDiscounted, Double aTax, Double aShipping,
                                  Double aShippingDiscounted, String aCurrency,
                                  String aCheckoutType, Boolean aSuccess,
                                  List<Coupon> aCoupons, List<CartItem> aItems,
                                  Map<String, Object> aOptionalCustomVariables) {
    super.trackPurchase(aOrderId, aAffiliation, aNetTotal, aNetTotalDiscounted, aTax,
      aShipping, aShippingDiscounted, aCurrency, aCheckoutType, aSuccess, aCoupons, aItems,
      aOptionalCustomVariables);
    ArrayList<Bundle> itemsBundles = new ArrayList<>();
    for (CartItem item : aItems) {
      final Bundle itemBundle = new Bundle();
      EcommerceBundles.putCartItemParams(item, itemBundle, bufferEnabled);
      itemsBundles.add(itemBundle);
    }
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putParcelableArrayList("items", itemsBundles);

    EcommerceBundles.putPurchaseParams(aOrderId, aAffiliation, aNetTotal, aNetTotalDiscounted, aTax,
      aShipping, aShippingDiscounted, aCurrency, aCheckoutType, aSuccess, bufferEnabled,
      eventBundle);
    EcommerceBundles.putCouponParams(aCoupons, eventBundle);
    logEvent(prefixEcommerceEvent("ecommerce_purchase"), eventBundle);
  }

  @Override
  public final void trackViewItem(CartItem aProduct) {
    super.trackViewItem(aProduct);
    final Bundle eventBundle = FirebaseUtils.newBundle();
    EcommerceBundles.putProductParams(aProduct, eventBundle, bufferEnabled);
    logEvent(prefixEcommerceEvent("view_item"), eventBundle);
  }

  @Override
  public final void trackViewItemList(String aCategory, List<CartItem> aProducts) {
    super.trackViewItemList(aCategory, aProducts);
    ArrayList<Bundle> itemsBundles = new ArrayList<>();
    for (CartItem item : aProducts) {
      final Bundle itemBundle = new Bundle();
      EcommerceBundles.putProductParams(item, itemBundle, bufferEnabled);
      itemsBundles.add(itemBundle);
    }
    final Bundle eventBundle = FirebaseUtils.newBundle();
    eventBundle.putParcelableArrayList("items", itemsBundles);
    logEvent(prefixEcommerceEvent("view_item_list"), eventBundle);
  }
}
