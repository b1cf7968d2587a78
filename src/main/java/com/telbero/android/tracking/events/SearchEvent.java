/*
 * Holds a search's query, whether it had results, its sort order and its result count, alongside
 * BaseEvent's type, params and filter.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered search call. */
public class SearchEvent extends BaseEvent {
    public final String query;
    public final Boolean hasResults;
    public final String sortOrder;
    /**
     * Stored as a Double, not an integer, so a count of 12 is held as 12.0.
     */
    public final Double resultCount;

    public SearchEvent(EventType type, String query, Boolean hasResults, String sortOrder, Double resultCount, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.query = query;
        this.hasResults = hasResults;
        this.sortOrder = sortOrder;
        this.resultCount = resultCount;
    }
}
