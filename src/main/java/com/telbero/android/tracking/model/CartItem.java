/*
 * Turns a product, given either as a map sent by a page or as nine separate values, into an object
 * of final fields that the trackers read. Both constructors put the gross price in price and the
 * net price in discountedPrice. Both also store categoryName under the field category.
 */
package com.telbero.android.tracking.model;

import java.util.Map;

/**
 * A product as the trackers get it. {@link #price} is the gross price and {@link #discountedPrice}
 * the net price; trackers created with useNetPrices send the net one.
 */
public class CartItem {
    public final String id;
    public final String name;
    public final String type;
    public final Double price;
    public final Double discountedPrice;
    public final String currency;
    public final Double quantity;
    public final String categoryId;
    public final String category;
    public final String brand;
    public final String coupon;

    /**
     * Reads a product map as a page sends it (keys id, name, type, priceNet, priceGross,
     * categoryId, categoryName, currency, brand and, for cart items, quantity and coupon).
     */
    public CartItem(Map<String, Object> item) {
        // Each value is cast to its field's type. A missing key leaves the field null, while a key
        // holding another type, such as an Integer price, throws a ClassCastException.
        this.id = (String) item.get("id");
        this.name = (String) item.get("name");
        this.type = (String) item.get("type");
        this.price = (Double) item.get("priceGross");
        this.discountedPrice = (Double) item.get("priceNet");
        this.currency = (String) item.get("currency");
        this.quantity = (Double) item.get("quantity");
        this.categoryId = (String) item.get("categoryId");
        this.category = (String) item.get("categoryName");
        this.brand = (String) item.get("brand");
        this.coupon = (String) item.get("coupon");
    }

    /** A single viewed product, in the order analyticsLogItemView passes its values. */
    public CartItem(String id, String name, String type, Double priceNet, Double priceGross,
                    String categoryId, String categoryName, String currency, String brand) {
        // The net price comes before the gross one in the arguments but lands in discountedPrice;
        // quantity and coupon stay null for a single viewed product.
        this.id = id;
        this.name = name;
        this.type = type;
        this.price = priceGross;
        this.discountedPrice = priceNet;
        this.currency = currency;
        this.quantity = null;
        this.categoryId = categoryId;
        this.category = categoryName;
        this.brand = brand;
        this.coupon = null;
    }
}
