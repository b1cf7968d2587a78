/*
 * Holds the name, title and URL of a viewed page as three strings, beside BaseEvent's type, params
 * and filter; any of them may be null, because nothing checks them.
 */
package com.telbero.android.tracking.events;

import com.telbero.android.tracking.TrackingConstants.EventType;

import java.util.Map;

/** A buffered pageView call. */
public class PageViewEvent extends BaseEvent {
    public final String pageName;
    public final String pageTitle;
    public final String pageUrl;

    public PageViewEvent(EventType type, String pageName, String pageTitle, String pageUrl, Map<String, Object> params, Map<String, Object> filter) {
        super(type, params, filter);
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
    }
}
