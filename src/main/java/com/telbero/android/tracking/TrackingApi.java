package com.telbero.android.tracking;

import com.telbero.android.core.app.module.AppModule;

import java.util.List;
import java.util.Map;

/** All supporting tracking methods. */
public interface TrackingApi extends AppModule {

  /**
   * Tracks a screen/view with an optional indicator for the presence of a drawer (like a sidebar
   * navigation).
   *
   * @param pageName     The name of the page.
   * @param pageTitle    The title of the page (may be the same as the page name).
   * @param pageUrl      The URL of the page.
   * @param params       Optional and channel specific parameters for the given event.
   * @param constraints  Defines which trackers get the event.
   */
  void pageView(
      String pageName,
      String pageTitle,
      String pageUrl,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks a custom triggered event.
   *
   * @param category      From parent event.
   * @param action        From parent event.
   * @param label         From parent event.
   * @param params        Optional more details about additional information.
   * @param constraints   Optional tracker selection for the given event.
   * @param extras        Optional extra key-values passed on to the trackers.
   */
  void customEvent(
      String category,
      String action,
      String label,
      Map<String, Object> params,
      Map<String, Object> constraints,
      Map<String, Object> extras);

  /**
   * Tracks a timed event (like loading a screen).
   *
   * @param category     From parent event.
   * @param name         The name of the timed event.
   * @param label        The screen identifier.
   * @param duration     The duration of the captured metric
   * @param params       Optional and channel specific parameters for the given event.
   * @param constraints  Defines which trackers get the event.
   */
  void userTiming(
      String category,
      String name,
      String label,
      Long duration,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Starts a timed event.
   */
  void startUserTiming(
      String category,
      String name,
      String label,
      Map<String, Object> params);

  /**
   * Ends a timed event.
   */
  void endUserTiming(
      String category,
      String name,
      String label,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks products that have been added to the shopping cart.
   *
   * @param items        The products that were added to the cart.
   * @param currency     The currency (as an ISO code) of the event.
   * @param params       Optional and channel specific parameters for the given event.
   * @param constraints  Defines which trackers get the event.
   */
  void addToCart(
      List<Map<String, Object>> items,
      String currency,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks that the payment details of the last session must be added to the current session.
   *
   * @param added        if the entered payment method was successfully added to the users account.
   * @param paymentInfo  the name/identifier of the payment method for the given
   *                     payment.
   * @param params       optional dictionary with more details about additional information.
   * @param constraints  Defines which trackers get the event.
   */
  void addedPaymentInfo(
      Boolean added,
      String paymentInfo,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks that checkout has been initiated.
   *
   * @param subtotal       The subtotal amount of the items.
   * @param shipping       The shipping costs for the order.
   * @param currency       The order currency.
   * @param couponCode     The coupon code of the checkout.
   * @param tax            The tax of the order.
   * @param newCustomer    If the purchase is made by a new customer.
   * @param paymentMethod  (Optional) The name/identifier of the primary payment method for the
   *                       given checkout event.
   * @param params         Optional and channel specific parameters for the given event.
   * @param constraints    Defines which trackers get the event.
   */
  void initiatedCheckout(
      Double subtotal,
      Double shipping,
      String currency,
      String couponCode,
      Double tax,
      Boolean newCustomer,
      String paymentMethod,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks fired marketing campaign by app-deeplink.
   *
   * @param url         Url with the campaign data.
   * @param constraints Defines which trackers get the event.
   */
  void setCampaignWithUrl(String url, Map<String, Object> constraints);

  /**
   * Tracks a search action.
   *
   * @param query        The query that was given by the user.
   * @param hasResults   A boolean flag if the search had results.
   * @param sortOrder    The sort order of the results.
   * @param resultCount  The number of results that returned as a result of the search
   *                     (optional).
   * @param params       Optional and channel specific parameters for the given event.
   * @param constraints  Defines which trackers get the event.
   */
  void search(
      String query, Boolean hasResults,
      String sortOrder,
      Double resultCount,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks the users identifier.
   *
   * @param userId      The user id to set and send.
   * @param value       Overall value tracker wide.
   * @param source      Describes the source from which the user id is.
   * @param constraints Defines which trackers get the user id.
   */
  void setUserId(String userId, Double value, String source, Map<String, Object> constraints);

  /**
   * Tracks a purchase. Can be called with one or more ecommerce items (like shopping cart
   * information).
   *
   * @param transactionId   Identifier for the sale (order number or similar).
   * @param affiliation     Affiliation/area of origin.
   * @param revenue         Total revenue that was earned with the sale.
   * @param tax             The tax value of the order.
   * @param shipping        The shipping costs of the order.
   * @param discount        The discount of the order.
   * @param total           The total price of the order.
   * @param couponCode      The coupon code of the order.
   * @param currency        The currency that was used in this transaction (optional).
   * @param newCustomer     A boolean flag if the order is the customer's first.
   * @param coupons         A list of used coupons.
   * @param items           A list of all ordered products.
   * @param params          Optional and channel specific parameters for the given event.
   * @param constraints     Defines which trackers get the event.
   */
  void purchase(
      String transactionId,
      String affiliation,
      Double revenue,
      Double tax,
      Double shipping,
      Double discount,
      Double total,
      String couponCode,
      String currency,
      Boolean newCustomer,
      List<Map<String, Object>> coupons,
      List<Map<String, Object>> items,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks a product the user is currently looking at.
   *
   * @param id               The Id of the product.
   * @param name             The Name of the product.
   * @param type             The type of the product.
   * @param priceNet         The net Price of the product.
   * @param priceGross       The gross Price of the product.
   * @param categoryId       The Id of the category where report is triggered.
   * @param categoryName     The Name of the category where report is triggered.
   * @param currency         The currency of the price.
   * @param brand            The Brand of the product.
   * @param params           Optional params to pass in tracker event.
   * @param constraints      Defines which trackers get the event.
   */
  void itemView(
      String id,
      String name,
      String type,
      Double priceNet,
      Double priceGross,
      String categoryId,
      String categoryName,
      String currency,
      String brand,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks that If a specific action/feature inside the app has been shared.
   *
   * @param category    The category, in which the event be interpreted.
   * @param action      The type of event.
   * @param label       Any further detail regarding the category and type.
   * @param value       The value of the item being shared.
   * @param params      Map to e.g. add custom report data to an share action.
   * @param constraints Defines which trackers get the event.
   */
  void share(
      String category,
      String action,
      String label,
      String value,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks that if a specific action/feature inside the app has been referred to other users.
   *
   * @param category        The category, in which the event be interpreted.
   * @param action          The type of event.
   * @param label           Any further detail regarding the category and type.
   * @param value           The value of the item being referred.
   * @param params          The parameters of the request, such as message, title, etc.
   * @param constraints     Defines which trackers get the event.
   */
  void invite(
      String category, String action,
      String label,
      String value,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks the custom attributes of the user.
   *
   * @param customDimensions List of maps, each describing a custom dimension.
   * @param customMetrics    List of maps, each describing a custom metric.
   * @param constraints      Defines which trackers get the values.
   */
  void setCustomValues(
      List<Map<String, Object>> customDimensions,
      List<Map<String, Object>> customMetrics,
      Map<String, Object> constraints);

  /**
   * Tracks all products that are added to the customer's wishlist.
   *
   * @param items        (Optional) A list with all products of the category/collection.
   * @param params       Optional and channel specific parameters for the given event.
   * @param constraints  Defines which trackers get the event.
   */
  void addToWishList(
      List<Map<String, Object>> items,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks the shop app session details.
   *
   * @param constraints Defines which trackers get the event.
   */
  void setSessionEnd(Map<String, Object> constraints);

  /**
   * Tracks all important values which were send via notification for tracking.
   *
   * @param params       Optional and channel specific parameters for the given event.
   * @param constraints  Defines which trackers get the event.
   */
  void openedFromPushNotification(Map<String, Object> params, Map<String, Object> constraints);

  /**
   * Log about intro slider shown to user.
   *
   * @param slideIndex  user selected position.
   * @param constraints Defines which trackers get the event.
   */
  void introSliderShow(int slideIndex, Map<String, Object> constraints);

  /**
   * Log about intro slider skipped by user.
   *
   * @param slideIndex  user selected position.
   * @param constraints Defines which trackers get the event.
   */
  void introSliderSkip(int slideIndex, Map<String, Object> constraints);

  /**
   * Log about intro slider next by user.
   *
   * @param slideIndex  user selected position.
   * @param constraints Defines which trackers get the event.
   */
  void introSliderNext(int slideIndex, Map<String, Object> constraints);

  /**
   * Log about intro slider previous by user.
   *
   * @param slideIndex  user selected position.
   * @param constraints Defines which trackers get the event.
   */
  void introSliderPrevious(int slideIndex, Map<String, Object> constraints);

  /**
   * Tracks that a log-in attempt has been performed.
   *
   * @param userId       The id of the logged-in user.
   * @param params       Optional and channel specific parameters for the given event.
   * @param constraints  Defines which trackers get the event.
   */
  void login(String userId, Map<String, Object> params, Map<String, Object> constraints);

  /**
   * Tracks that a register attempt has been performed.
   *
   * @param method       The method which was used to register.
   * @param params       Optional and channel specific parameters for the given event.
   * @param constraints  Defines which trackers get the event.
   */
  void completedRegistration(String method, Map<String, Object> params, Map<String, Object> constraints);

  /**
   * Tracks the start of a shop app session.
   *
   * @param sessionId   The id of the session.
   * @param constraints Defines which trackers get the event.
   */
  void setSessionStart(String sessionId, Map<String, Object> constraints);

  /**
   * Removes the tracker with the given name.
   *
   * @param name tracker name.
   */
  void removeTracker(String name);

  /**
   * Adds tracker to the trackers list for extended tracking configurations.
   *
   * @param tracker extended custom tracker.
   */
  void addTracker(AbstractTracker tracker);

  /**
   * Updates the configuration of a tracker.
   *
   * @param trackerName tracker name.
   * @param config      map of tracker configurations.
   */
  void updateTrackerConfig(String trackerName, Map<String, Object> config);

  /**
   * Tracks a list with all products.
   *
   * @param listName     Name of the list.
   * @param items        Products from page.
   * @param params       optional parameters for tracking.
   * @param constraints  Defines which trackers get the event.
   */
  void itemListView(
      String listName,
      List<Map<String, Object>> items,
      Map<String, Object> params,
      Map<String, Object> constraints);

  /**
   * Tracks that If a specific action/feature inside the app has been liked.
   *
   * @param category      The category, in which the event be interpreted.
   * @param action        The type of event.
   * @param label         Any further detail regarding the category and type.
   * @param value         The value of the item being liked.
   * @param params        Optional parameters (like private tracking information).
   * @param constraints   Defines which trackers get the event.
   */
  void like(
      String category, String action,
      String label,
      String value,
      Map<String, Object> params,
      Map<String, Object> constraints);
}
