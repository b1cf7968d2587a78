/*
 * Stand-in for Google Analytics' HitBuilders (not served), written from its one caller,
 * GoogleAnalyticsTracker: event, timing and screen view hits with custom dimensions and metrics,
 * a campaign url and ecommerce products. build() gives the hit's values by name.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> values = new LinkedHashMap<>();
        private int products;
        private int impressions;

        @SuppressWarnings("unchecked")
        protected T put(String key, String value) {
            if (value != null) {
                values.put(key, value);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return put("cd" + index, dimension);
        }

        public T setCustomMetric(int index, float metric) {
            return put("cm" + index, Float.toString(metric));
        }

        public T setCampaignParamsFromUrl(String url) {
            // Stores the url as given; the real builder parses its utm_ parameters into campaign
            // fields.
            return put("campaignUrl", url);
        }

        public T addProduct(Product product) {
            return put("product" + (++products), product.toString());
        }

        public T setProductAction(ProductAction action) {
            return put("productAction", action.toString());
        }

        public T addImpression(Product product, String listName) {
            return put("impression" + (++impressions), listName + ": " + product);
        }

        /**
         * Keys are plain names such as hitType and category; the real build() uses Measurement
         * Protocol keys such as &t and &ec.
         */
        public Map<String, String> build() {
            return new LinkedHashMap<>(values);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder(String category, String action) {
            put("hitType", "event");
            put("category", category);
            put("action", action);
        }

        public EventBuilder setLabel(String label) {
            return put("label", label);
        }

        public EventBuilder setValue(long value) {
            return put("value", Long.toString(value));
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder(String category, String variable, long value) {
            put("hitType", "timing");
            put("category", category);
            put("variable", variable);
            put("value", Long.toString(value));
        }

        public TimingBuilder setLabel(String label) {
            return put("label", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            put("hitType", "screenview");
        }
    }
}
