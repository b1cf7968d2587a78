/*
 * Holds a mutable session timeout and the enum naming each kind of tracked event.
 */
package com.telbero.android.tracking;

public final class TrackingConstants {
  /**
   * Public, static and non-final, so any code can change it at runtime.
   */
  public static long sessionTimeout = 180L;

  /** The types of tracked events. */
  public enum EventType {
    /**
     * TrackingUtil puts these constants into its debug log lines by name, for example ADD_TO_CART.
     */
    ADDED_PAYMENT_INFO,
    ADD_TO_CART,
    ADD_TO_WISH_LIST,
    COMPLETED_REGISTRATION,
    CUSTOM_EVENT,
    INITIATED_CHECKOUT,
    INVITE,
    LIKE,
    ITEM_VIEW,
    ITEM_LIST_VIEW,
    LOGIN,
    OPENED_FROM_PUSH_NOTIFICATION,
    PAGE_VIEW,
    PURCHASE,
    SEARCH,
    SHARE,
    USER_TIMING,
    SET_CAMPAIGN_WITH_URL,
    SET_SESSION_END,
    SET_SESSION_START,
    SET_USER_ID,
    SET_CUSTOM_VALUES,
    INTRO_SLIDER_SHOW,
    INTRO_SLIDER_SKIP,
    INTRO_SLIDER_NEXT,
    INTRO_SLIDER_PREVIOUS
  }
}
