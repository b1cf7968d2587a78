package com.telbero.android.tracking;

import android.os.Bundle;

import com.telbero.android.common.log.Logger;
import com.telbero.android.tracking.TrackingConstants.EventType;
import com.telbero.android.tracking.model.CartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * TrackingUtil tracking util class holding util methods.
 */
public final class TrackingUtil {

  /**
   * Converts maps to cart items ("List<Map<String, Object>>" to "List<CartItem>").
   *
   * @param data Data which must be of type "List<Map<String, Object>>".
   * @return A list of CartItem instances.
   */
  public static List<CartItem> toCartItems(List<Map<String, Object>> data) {
    // A null data list throws NullPointerException; an empty one gives an empty list. Input order
    // is kept.
    List<CartItem> cartItems = new ArrayList<>();
    for (Map<String, Object> item : data) {
      cartItems.add(new CartItem(item));
    }
    return cartItems;
  }

  /**
   * Selects the trackers based on the logic and list of provided trackers inside the settings.
   *
   * @param eventType     Event type which will be used for the decision.
   * @param trackers      Trackers which will be searched for previously selected ones in settings.
   * @param configuration Tracking (filter/selection) configuration which holds the trackers list and
   *                      "blacklist" boolean.
   * @return The selected trackers.
   */
  public static List<AbstractTracker> filterTrackers(
      EventType eventType,
      Map<String, AbstractTracker> trackers,
      Map<String, Object> configuration) {
    List<AbstractTracker> selectedTrackers = new ArrayList<>();
    // With no configuration every tracker is selected, in the map's iteration order.
    if (configuration != null) {
      // blacklist and trackers must both be present: a missing blacklist fails on unboxing, and a
      // missing trackers list fails on contains.
      Boolean isBlackList = (Boolean) configuration.get("blacklist");
      List<String> trackerList = (List<String>) configuration.get("trackers");
      // true keeps trackers not named in the list; false keeps only the named ones. Example:
      // trackers a, b, c with list [b] give [a, c] as a blacklist and [b] otherwise.
      if (isBlackList) {
        for (Map.Entry<String, AbstractTracker> tracker : trackers.entrySet()) {
          if (!trackerList.contains(tracker.getKey())) {
            selectedTrackers.add(tracker.getValue());
          }
        }
      } else {
        for (Map.Entry<String, AbstractTracker> tracker : trackers.entrySet()) {
          if (trackerList.contains(tracker.getKey())) {
            selectedTrackers.add(tracker.getValue());
          }
        }
      }
    } else {
      for (Map.Entry<String, AbstractTracker> tracker : trackers.entrySet()) {
        selectedTrackers.add(tracker.getValue());
      }
    }
    logEvent(eventType, selectedTrackers);
    return selectedTrackers;
  }

  /**
   * Indicates whether an tracker should buffer an event or not.
   *
   * @param eventType     Event type which will be used for the decision.
   * @param trackerName   The name of the tracker for which the event should be buffered (or not).
   * @param configuration Tracking (filter/selection) configuration which holds the trackers list
   *                      and "blacklist" boolean.
   * @return Whether the event should be stored or not.
   */
  public static boolean shouldBuffer(
      EventType eventType,
      String trackerName,
      Map<String, Object> configuration) {
    // No configuration means no buffering, unlike filterTrackers, which selects every tracker when
    // configuration is null.
    boolean indicator = false;
    if (configuration != null) {
      Boolean isBlackList = (Boolean) configuration.get("blacklist");
      List<String> trackerList = (List<String>) configuration.get("trackers");
      if (isBlackList) {
        indicator = !trackerList.contains(trackerName);
      } else {
        indicator = trackerList.contains(trackerName);
      }
    }
    if (indicator) {
      logBufferedEvent(eventType, trackerName);
    }
    return indicator;
  }

  /**
   * Indicates whether a buffered event may be replayed to a tracker, by the same rules
   * filterTrackers applies to a live event: no configuration selects every tracker.
   *
   * @param eventType     Event type which will be used for the decision.
   * @param trackerName   The name of the tracker that is about to get the event.
   * @param configuration Tracking (filter/selection) configuration which holds the trackers list
   *                      and "blacklist" boolean.
   * @return Whether the tracker gets the event.
   */
  public static boolean isTracked(
      EventType eventType,
      String trackerName,
      Map<String, Object> configuration) {
    return configuration == null || shouldBuffer(eventType, trackerName, configuration);
  }

  /**
   * Joins two values with "-", leaving out a null one: ("a", "b") gives "a-b", ("a", null) "a".
   *
   * @param first  Part 1.
   * @param second Part 2.
   * @return Joined value.
   */
  public static String combine(String first, String second) {
    if (first == null) {
      return second;
    }
    return second == null ? first : first + "-" + second;
  }

  /**
   * Prints a log message for event that should be buffered.
   *
   * @param eventType   Event type which will be used for the decision.
   * @param trackerName The name of the tracker for which the event should be buffered.
   */
  private static void logBufferedEvent(EventType eventType, String trackerName) {
    Logger.debug("SGTrackingUtil", "Log buffered event: " + eventType + " -> " + trackerName);
  }

  /**
   * Prints a log message for the trackers that tracked an event.
   *
   * @param eventType Event type which will be used for the decision.
   * @param trackers  Trackers which have been tracking the event.
   */
  private static void logEvent(EventType eventType, List<AbstractTracker> trackers) {
    List<String> trackerNames = new ArrayList<>();
    for (AbstractTracker tracker : trackers) {
      trackerNames.add(tracker.name);
    }
    Logger.debug("SGTrackingUtil", "Log event: " + eventType + " -> " + trackerNames);
  }

  /**
   * Put custom parameters inside the tracking event bundle.
   *
   * @param bundle   The bundle inside which custom params have to be put.
   * @param params   The event params which hold the custom parameters.
   * @return The bundle with the custom parameters.
   */
  public static Bundle putCustomParams(Bundle bundle, Map<String, Object> params) {
    Map<String, Object> customParams =
        params != null ? (Map<String, Object>) params.get("customParams") : null;

    if (customParams != null) {
      for (Map.Entry<String, Object> entry : customParams.entrySet()) {
        // A key already in the bundle keeps its value; the custom value is only logged.
        if (!bundle.containsKey(entry.getKey())) {
          // Only Integer and String values are copied; other types are dropped without a log.
          if (entry.getValue() instanceof Integer) {
            bundle.putInt(entry.getKey(), (int) entry.getValue());
          } else if (entry.getValue() instanceof String) {
            bundle.putString(entry.getKey(), (String) entry.getValue());
          }
        } else {
          Logger.warn("SGTrackingUtil", "key: " + entry.getKey() + " is already in bundle with"
              + " value: "
              + entry.getValue() + "", true);
        }
      }
    }
    // Returns the same bundle it was given, now changed.
    return bundle;
  }

  /**
   * Joins path from two string with "/"
   *
   * @param path Part 1.
   * @param id   Part 2.
   * @return Joined path fragment.
   */
  public static String joinPath(String path, String id) {
    // Examples: ("a", "b") gives "a/b"; (null, "b") gives "b"; ("a", null) gives "a"; two nulls
    // give "". Slashes are not merged, so ("a/", "b") gives "a//b".
    if (path != null && id != null) {
      path = path + "/" + id;
    } else if (path == null && id != null) {
      path = id;
    } else if (path != null && id == null) {
      // keep path as it is
    } else {
      path = "";
    }
    return path;
  }
}
