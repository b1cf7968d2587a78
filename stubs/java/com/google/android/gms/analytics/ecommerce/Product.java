/*
 * Stand-in for Google Analytics' ecommerce Product (not served), written from its one caller,
 * GoogleAnalyticsTracker. It keeps the values set on it; toString() lists them.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> values = new LinkedHashMap<>();

    private Product put(String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("name", name);
    }

    public Product setBrand(String brand) {
        return put("brand", brand);
    }

    public Product setCategory(String category) {
        return put("category", category);
    }

    public Product setPrice(double price) {
        return put("price", Double.toString(price));
    }

    public Product setQuantity(int quantity) {
        return put("quantity", Integer.toString(quantity));
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
