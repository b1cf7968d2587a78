/*
 * Static helpers that copy cart items, products, purchase totals and coupons into Android Bundles
 * under Firebase parameter keys, so the trackers share one key layout. Callers create the Bundle,
 * and each method only adds keys to it. A boolean argument picks the discounted or the regular
 * figures. Missing optional text is written as an empty string in item bundles, but left out
 * entirely by the purchase and the single-value helpers.
 */
package com.telbero.android.lib.controller.analytics.firebase;

import android.os.Bundle;

import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.util.List;

public final class EcommerceBundles {

  /**
   * Writes the full item layout used for cart and purchase line items. A null quantity is recorded
   * as 1, and null category id, category, brand or coupon become "" so that every item bundle
   * carries the same keys.
   */
  public static void putCartItemParams(CartItem aItem, Bundle aBundle, boolean aUseDiscounted) {
    aBundle.putString("item_id", aItem.id);
    aBundle.putString("item_name", aItem.name);
    aBundle.putString("sg_item_type", aItem.type);
    // With aUseDiscounted true, an item priced 20.0 with discountedPrice 15.0 is recorded as price
    // 15.0; with false it is recorded as 20.0.
    aBundle.putDouble("price", aUseDiscounted ? aItem.discountedPrice : aItem.price);
    aBundle.putString("currency", aItem.currency);
    aBundle.putLong("quantity", aItem.quantity != null ? aItem.quantity.longValue() : 1);
    aBundle.putString("sg_item_category_id", aItem.categoryId != null ? aItem.categoryId : "");
    aBundle.putString("item_category", aItem.category != null ? aItem.category : "");
    aBundle.putString("item_brand", aItem.brand != null ? aItem.brand : "");
    aBundle.putString("coupon", aItem.coupon != null ? aItem.coupon : "");
  }

  /**
   * Same keys as putCartItemParams but without quantity and coupon, because it describes a product
   * being viewed or wished for rather than a cart line.
   */
  public static void putProductParams(CartItem aItem, Bundle aBundle, boolean aUseDiscounted) {
    aBundle.putString("item_id", aItem.id);
    aBundle.putString("item_name", aItem.name);
    aBundle.putString("sg_item_type", aItem.type);
    aBundle.putDouble("price", aUseDiscounted ? aItem.discountedPrice : aItem.price);
    aBundle.putString("currency", aItem.currency);
    aBundle.putString("sg_item_category_id", aItem.categoryId != null ? aItem.categoryId : "");
    aBundle.putString("item_category", aItem.category != null ? aItem.category : "");
    aBundle.putString("item_brand", aItem.brand != null ? aItem.brand : "");
  }

  /**
   * Picks shipping and value from the discounted pair when aUseDiscounted is set, otherwise from
   * the regular pair; tax has no discounted variant. The checkout type and success flag are added
   * only when non-null.
   */
  public static void putPurchaseParams(String aOrderId, String aAffiliation, Double aNetTotal,
                                       Double aNetTotalDiscounted, Double aTax,
                                       Double aShipping, Double aShippingDiscounted, String aCurrency,
                                       String aCheckoutType, Boolean aSuccess, boolean aUseDiscounted,
                                       Bundle aBundle) {
    final Double shipping = aUseDiscounted ? aShippingDiscounted : aShipping;
    final Double value = aUseDiscounted ? aNetTotalDiscounted : aNetTotal;

    aBundle.putString("transaction_id", aOrderId);
    aBundle.putString("affiliation", aAffiliation);
    aBundle.putDouble("value", value);
    aBundle.putDouble("tax", aTax);
    aBundle.putDouble("shipping", shipping);
    aBundle.putString("currency", aCurrency);
    if (aCheckoutType != null) {
      aBundle.putString("sg_checkout_type", aCheckoutType);
    }
    if (aSuccess != null) {
      aBundle.putBoolean("sg_purchase_success", aSuccess);
    }
  }

  public static void putCouponParams(List<Coupon> aCoupons, Bundle eventBundle) {
    /*
     * Set first coupon; do nothing, if no coupon is provided
     */
    if (aCoupons.size() > 0) {
      final Coupon coupon = aCoupons.get(0);
      eventBundle.putString("coupon", coupon.code);
    }
  }

  /**
   * Adds the key only for a non-null value, so a null value leaves the key absent instead of
   * storing null.
   */
  public static void putStringParam(String aKey, String aValue, Bundle aBundle) {
    if (aValue != null) {
      aBundle.putString(aKey, aValue);
    }
  }

  public static void putDoubleParam(String aKey, Double aValue, Bundle aBundle) {
    if (aValue != null) {
      aBundle.putDouble(aKey, aValue);
    }
  }
}
