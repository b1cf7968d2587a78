/*
 * Adds four analytics commands, each as a pair: a *_spec method that returns a nested map
 * describing the expected params, and a same-named method that reads those params and hands them
 * to trackingServiceManager, or, for Firebase, first builds a tracker with trackingServiceFactory
 * and then adds it. Spec maps pair each key with the Java class its value should have, and a
 * nested map or single-element list gives the shape of a sub-object or of every list element. Spec
 * keys may carry a '+' or '!' prefix that the handlers leave out when reading params; for example,
 * '+useNetPrices' is read as 'useNetPrices'.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.controller.analytics.firebase.FirebaseUtils;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.tracking.AbstractTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGCommandHandler_23_0 extends SGCommandHandler_22_0 {

    /**
     * getClass() gives the runtime class, so a subclass instance logs under its own simple name
     * rather than SGCommandHandler_23_0.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Only trackerName has no prefix. configureEvents nests one Boolean flag per event kind, and
     * the command method passes that inner map unchanged to the tracker factory.
     */
    @Override
    public Object analyticsAddFirebase_spec(String action) {
        return new HashMap<String, Object>() {
            {
                put("trackerName", String.class);
                put("+enhancedEcommerceEnabled", Boolean.class);
                put("+useNetPrices", Boolean.class);
                put("+configureEvents",
                        new HashMap<String, Object>() {{
                            put("+pageView", Boolean.class);
                            put("+customEvent", Boolean.class);
                            put("+timedEvent", Boolean.class);
                            put("+addToCart", Boolean.class);
                            put("+initiateCheckout", Boolean.class);
                            put("+purchase", Boolean.class);
                            put("+share", Boolean.class);
                            put("+like", Boolean.class);
                            put("+invite", Boolean.class);
                            put("+search", Boolean.class);
                            put("+campaign", Boolean.class);
                            put("+addToWishlist", Boolean.class);
                            put("+addedPaymentInfo", Boolean.class);
                            put("+completedRegistration", Boolean.class);
                            put("+itemView", Boolean.class);
                            put("+itemListView", Boolean.class);
                        }}
                );
            }
        };
    }

    @Override
    public void analyticsAddFirebase(String action, final Map<String, Object> params, SGWebView webView) {
        // Returns before any param is read, so no tracker is created or added while Firebase is
        // unavailable; this case is reported through serverLogEventFactory, whereas a missing
        // trackerName is reported through Logger.
        if (!FirebaseUtils.isFirebaseAvailable()) {
            serverLogEventFactory.log("Firebase sdk is not functional.");
            return;
        }
        String trackerName = (String) params.get("trackerName");
        Boolean useNetPrices = (Boolean) params.get("useNetPrices");
        Boolean enhancedEcommerceEnabled = (Boolean) params.get("enhancedEcommerceEnabled");
        // Unchecked cast. The values are checked to be Boolean by the spec only and reach
        // createFirebaseTracker as given, declared as Map<String, Object> like its parameter.
        Map<String,Object> configuredEvents = (Map) params.get("configureEvents");

        // A missing trackerName ends the command with only a debug log. The other values are not
        // checked, so a null useNetPrices or configuredEvents goes through to the factory as null.
        if (trackerName == null) {
            Logger.debug(TAG, "The command 'analyticsAddFirebase' is not valid.", true);
            return;
        }

            // A null enhancedEcommerceEnabled becomes false; for example, params without that key
            // build a tracker with the flag off.
            AbstractTracker tracker = trackingServiceFactory.createFirebaseTracker(trackerName, useNetPrices,
                    configuredEvents, enhancedEcommerceEnabled != null ? enhancedEcommerceEnabled.booleanValue() : false);
            trackingServiceManager.addTracker(tracker);
    }

    /**
     * customDimensions and customMetrics are lists whose single template map gives the shape of
     * every element: an index typed Double with a String or Double value. restrictions pairs a
     * blacklist flag with a list of trackers.
     */
    @Override
    public Object analyticsLogEvent_spec(String action) {
        return new HashMap<String, Object>() {
            {
                put("category", String.class);
                put("+action", String.class);
                put("+name", String.class);
                put("+additionalEventParams", Map.class);
                put("+customValues", new HashMap<String, Object>() {
                    {
                        put("+customDimensions", new ArrayList<Object>() {
                            {
                                add(new HashMap<String, Object>() {
                                    {
                                        put("index", Double.class);
                                        put("value", String.class);
                                    }
                                });
                            }
                        });
                        put("+customMetrics", new ArrayList<Object>() {
                            {
                                add(new HashMap<String, Object>() {
                                    {
                                        put("index", Double.class);
                                        put("value", Double.class);
                                    }
                                });
                            }
                        });
                        put("+customParams", Map.class);
                    }
                });
                put("+restrictions", new HashMap<String, Object>() {
                    {
                        put("blacklist", Boolean.class);
                        put("trackers", List.class);
                    }
                });
            }
        };
    }

    @Override
    public void analyticsLogEvent(String action, final Map<String, Object> params, SGWebView webView) {
        // The params key 'action' is separate from the method's action argument, which is not read
        // here. All six values may be null and are passed on as given, with the maps left raw and
        // uncast.
        String category = (String) params.get("category");
        String eventAction = (String) params.get("action");
        String name = (String) params.get("name");
        Map customValues = (Map) params.get("customValues");
        Map restrictions = (Map) params.get("restrictions");
        Map additionalEventParams = (Map) params.get("additionalEventParams");

        trackingServiceManager.customEvent(category, eventAction, name, customValues, restrictions, additionalEventParams);
    }

    /**
     * Unlike the list variant, the item fields sit at the top level here, and customValues and
     * restrictions are typed only as Map, with no inner shape.
     */
    public Object analyticsLogItemView_spec(String action) {
        return new HashMap<String, Object>() {
            {
                put("type", String.class);
                put("name", String.class);
                put("id", String.class);
                put("priceNet", Double.class);
                put("priceGross", Double.class);
                put("+categoryId", String.class);
                put("+categoryName", String.class);
                put("+currency", String.class);
                put("+brand", String.class);
                put("+customValues", Map.class);
                put("+restrictions", Map.class);
            }
        };
    }

    public void analyticsLogItemView(String action, final Map<String, Object> params, SGWebView webView) {
        String id = (String) params.get("id");
        String name = (String) params.get("name");
        String type = (String) params.get("type");
        // Prices are read as Double objects, so a missing price reaches itemView as null rather
        // than 0.
        Double priceNet = (Double) params.get("priceNet");
        Double priceGross = (Double) params.get("priceGross");
        String categoryId = (String) params.get("categoryId");
        String categoryName = (String) params.get("categoryName");
        String currency = (String) params.get("currency");
        String brand = (String) params.get("brand");
        Map customValues = (Map) params.get("customValues");
        Map restrictions = (Map) params.get("restrictions");

        trackingServiceManager.itemView(id, name, type, priceNet, priceGross, categoryId, categoryName, currency, brand,
                customValues, restrictions);
    }

    public Object analyticsLogItemListView_spec(String action) {
        return new HashMap<String, Object>() {
            {
                // items is a list described by one template map; its fields match
                // analyticsLogItemView_spec apart from customValues and restrictions, which apply
                // to the whole list.
                put("!items", new ArrayList<Object>() {{
                    add(new HashMap<String, Object>() {{
                        put("type", String.class);
                        put("name", String.class);
                        put("id", String.class);
                        put("priceNet", Double.class);
                        put("priceGross", Double.class);
                        put("+categoryId", String.class);
                        put("+categoryName", String.class);
                        put("+currency", String.class);
                        put("+brand", String.class);
                    }});
                }}
                );
                put("+listName", String.class);
                put("+customValues", Map.class);
                put("+restrictions", Map.class);
            }
        };
    }

    public void analyticsLogItemListView(String action, final Map<String, Object> params, SGWebView webView) {
        // The item list is passed on as a raw List; its elements are neither cast nor checked
        // here, and itemListView receives listName before items.
        List items = (List) params.get("items");
        String listName = (String) params.get("listName");
        Map customValues = (Map) params.get("customValues");
        Map restrictions = (Map) params.get("restrictions");

        trackingServiceManager.itemListView(listName, items, customValues, restrictions);
    }
}
