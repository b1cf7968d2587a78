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
   * @param to           The name of the screen/view.
   * @param from         The name of the parent screen/view.
   * @param has2ndScreen A flag to fire the screen fragment event as a side event.
   * @param params       Optional and channel specific parameters for the given event.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void pageView(
      String to,
      String from,
      String has2ndScreen,
      Map<String, Object> params,
      Map<String, Object> customParams);

  /**
   * Tracks a custom triggered event.
   *
   * @param category      From parent event.
   * @param action        From parent event.
   * @param label         From parent event.
   * @param params        Optional more details about additional information.
   * @param customParams  Optional customer-specific parameters.
   * @param trackerParams Optional tracker selection for the given event.
   */
  void customEvent(
      String category,
      String action,
      String label,
      Map<String, Object> params,
      Map<String, Object> customParams,
      Map<String, Object> trackerParams);

  /**
   * Tracks a timed event (like loading a screen).
   *
   * @param category     From parent event.
   * @param variable     The Id of the timed event.
   * @param label        The screen identifier.
   * @param timeMs       The duration of the captured metric
   * @param customParams Optional customer-specific parameters.
   * @param params       Optional and channel specific parameters for the given event.
   */
  void userTiming(
      String category,
      String variable,
      String label,
      Long timeMs,
      Map<String, Object> customParams,
      Map<String, Object> params);

  /**
   * Starts a timed event.
   */
  void startUserTiming(
      String category,
      String variable,
      String label,
      Map<String, Object> params);

  /**
   * Ends a timed event.
   */
  void endUserTiming(
      String category,
      String variable,
      String label,
      Map<String, Object> params,
      Map<String, Object> customParams);

  /**
   * Tracks products that have been added to the shopping cart.
   *
   * @param products     The products that were added to the cart.
   * @param currency     The currency (as an ISO code) of the event.
   * @param params       Optional and channel specific parameters for the given event.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void addToCart(
      List<Map<String, Object>> products,
      String currency,
      Map<String, Object> params,
      Map<String, Object> customParams);

  /**
   * Tracks that the payment details of the last session must be added to the current session.
   *
   * @param success      if the entered payment method was successfully added to the users account.
   * @param paymentType  the name/identifier of the payment method for the given
   *                     payment.
   * @param params       optional dictionary with more details about additional information.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void addedPaymentInfo(
      Boolean success,
      String paymentType,
      Map<String, Object> params,
      Map<String, Object> customParams);

  /**
   * Tracks that checkout has been initiated.
   *
   * @param total          The total cart value (products and shipping costs).
   * @param shipping       The shipping costs for the order.
   * @param currency       The order currency.
   * @param checkoutId     The checkout identifier.
   * @param tax            The tax of the order.
   * @param isGuest        If purchase is made as guest.
   * @param paymentMethod  (Optional) The name/identifier of the primary payment method for the
   *                       given checkout event.
   * @param customParams   Optional and customer specific parameters for the given event.
   * @param params         Optional and channel specific parameters for the given event.
   */
  void initiatedCheckout(
      Double total,
      Double shipping,
      String currency,
      String checkoutId,
      Double tax,
      Boolean isGuest,
      String paymentMethod,
      Map<String, Object> customParams,
      Map<String, Object> params);

  /**
   * Tracks fired marketing campaign by app-deeplink.
   *
   * @param appId  App message with campaign ID.
   * @param params Optional and channel specific parameters for the given event.
   */
  void setCampaignWithUrl(String appId, Map<String, Object> params);

  /**
   * Tracks a search action.
   *
   * @param term         The name/keyword of the search term.
   * @param hasResults   A boolean flag if the search had results.
   * @param category     Name of category if the search is category restricted.
   * @param value        The price value regarding the total search inventory (sum over all product
   *                     prices that have been found).
   * @param params       Optional and channel specific parameters for the given event.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void search(
      String term, Boolean hasResults,
      String category,
      Double value,
      Map<String, Object> params,
      Map<String, Object> customParams);

  /**
   * Tracks the users identifier.
   *
   * @param type            The user type.
   * @param customerValue   The total price of user cart.
   * @param md              The hashed customer identifier.
   * @param customerDataMap Optional values, will be visible at the remote tracker.
   */
  void setUserId(String type, Double customerValue, String md, Map<String, Object> customerDataMap);

  /**
   * Tracks a purchase. Can be called with one or more ecommerce items (like shopping cart
   * information).
   *
   * @param orderId         The order identifier.
   * @param currency        The currency of the given order.
   * @param total           The total price of the order.
   * @param subTotal        The subtotal of the order.
   * @param tax             The tax value of the order.
   * @param shipping        The shipping costs of the order.
   * @param discount        The discount of the order.
   * @param shippingCarrier The name/identifier of the shipping carrier that was selected for the
   *                        order.
   * @param paymentMethod   The name/identifier of the payment method that was selected for the
   *                        order.
   * @param isSuccessful    A boolean flag if the purchase process has been completed
   *                        successful/without errors.
   * @param coupons         A list of used coupons.
   * @param items           A list of all ordered products.
   * @param customParams    Optional and customer specific parameters for the given event.
   * @param params          Optional and channel specific parameters for the given event.
   */
  void purchase(
      String orderId,
      String currency,
      Double total,
      Double subTotal,
      Double tax,
      Double shipping,
      Double discount,
      String shippingCarrier,
      String paymentMethod,
      Boolean isSuccessful,
      List<Map<String, Object>> coupons,
      List<Map<String, Object>> items,
      Map<String, Object> customParams,
      Map<String, Object> params);

  /**
   * Tracks a product the user is currently looking at.
   *
   * @param method           The Method of the new product status.
   * @param productId        The Id of the product.
   * @param productName      The Name of the product.
   * @param productPrice     The Price of the product.
   * @param pos              The position of the product.
   * @param productBrand     The Brand of the product.
   * @param categoryName     The Name of the category where report is triggered.
   * @param productVariant   The Name of the selected variant.
   * @param currency         The currency of the price.
   * @param params           Optional params to pass in tracker event.
   * @param customParameters Map to e.g. add custom report data to a like action.
   */
  void itemView(
      String method,
      String productId,
      String productName,
      Double productPrice,
      Double pos,
      String productBrand,
      String categoryName,
      String productVariant,
      String currency,
      Map<String, Object> params,
      Map<String, Object> customParameters);

  /**
   * Tracks that If a specific action/feature inside the app has been shared.
   *
   * @param action      The action/feature that has been shared.
   * @param category    The category the action/feature belongs to.
   * @param targetUrl   The target url of share.
   * @param name        The name/identifier of the shared action/feature.
   * @param parameters  Map to e.g. add custom report data to an share action.
   * @param customParam Map to e.g. add custom report data to an additional share action.
   */
  void share(
      String action,
      String category,
      String targetUrl,
      String name,
      Map<String, Object> parameters,
      Map<String, Object> customParam);

  /**
   * Tracks that if a specific action/feature inside the app has been referred to other users.
   *
   * @param action          The action/feature that has been referred.
   * @param channel         The channel through which the invitation was sent.
   * @param receiver        The receiver of the referral.
   * @param network         The network through which the invite was shared.
   * @param parameters      The parameters of the request, such as message, title, etc.
   * @param customParameter Optional parameters to add to transaction usable by trackers.
   */
  void invite(
      String action, String channel,
      String receiver,
      String network,
      Map<String, Object> parameters,
      Map<String, Object> customParameter);

  /**
   * Tracks the custom attributes of the user.
   *
   * @param userAttributes   The custom attributes of the user.
   * @param customAttributes The custom attributes of the user.
   * @param params       Optional and channel specific dict for the given event.
   */
  void setCustomValues(
      List<Map<String, Object>> userAttributes,
      List<Map<String, Object>> customAttributes,
      Map<String, Object> params);

  /**
   * Tracks all products that are added to the customer's wishlist.
   *
   * @param products     (Optional) A list with all products of the category/collection.
   * @param params       Optional and channel specific parameters for the given event.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void addToWishList(
      List<Map<String, Object>> products,
      Map<String, Object> params,
      Map<String, Object> customParams);

  /**
   * Tracks the shop app session details.
   *
   * @param params Optional and channel specific parameters for the given event.
   */
  void setSessionEnd(Map<String, Object> params);

  /**
   * Tracks all important values which were send via notification for tracking.
   *
   * @param params       Optional and channel specific parameters for the given event.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void openedFromPushNotification(Map<String, Object> params, Map<String, Object> customParams);

  /**
   * Log about intro slider shown to user.
   *
   * @param position user selected position.
   * @param params   optional parameters for tracking.
   */
  void introSliderShow(int position, Map<String, Object> params);

  /**
   * Log about intro slider skipped by user.
   *
   * @param position user selected position.
   * @param params   optional parameters for tracking.
   */
  void introSliderSkip(int position, Map<String, Object> params);

  /**
   * Log about intro slider next by user.
   *
   * @param position user selected position.
   * @param params   optional parameters for tracking.
   */
  void introSliderNext(int position, Map<String, Object> params);

  /**
   * Log about intro slider previous by user.
   *
   * @param position user selected position.
   * @param params   optional parameters for tracking.
   */
  void introSliderPrevious(int position, Map<String, Object> params);

  /**
   * Tracks that a log-in attempt has been performed.
   *
   * @param cause        The cause for the log-in event.
   * @param params       Optional and channel specific parameters for the given event.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void login(String cause, Map<String, Object> params, Map<String, Object> customParams);

  /**
   * Tracks that a register attempt has been performed.
   *
   * @param type         The cause for the register event.
   * @param params       Optional and channel specific parameters for the given event.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void completedRegistration(String type, Map<String, Object> params, Map<String, Object> customParams);

  /**
   * Tracks the start of a shop app session.
   *
   * @param sessionId The id of the session.
   * @param params   Optional parameters to pass in tracker event.
   */
  void setSessionStart(String sessionId, Map<String, Object> params);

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
   * @param settings    map of tracker configurations.
   */
  void updateTrackerConfig(String trackerName, Map<String, Object> settings);

  /**
   * Tracks a list with all products.
   *
   * @param listName     Name of the list.
   * @param pageItems    Products from page.
   * @param params       optional parameters for tracking.
   * @param customParams Optional and customer specific parameters for the given event.
   */
  void itemListView(
      String listName,
      List<Map<String, Object>> pageItems,
      Map<String, Object> params,
      Map<String, Object> customParams);

  /**
   * Tracks that If a specific action/feature inside the app has been liked.
   *
   * @param name          Name of the list.
   * @param sku           Unified product identifier.
   * @param productNumber Unified product number.
   * @param origin        Origin list of product. Relevant if user opens a product from a list.
   * @param params        Optional parameters (like private tracking information).
   * @param customParams  Optional custom parameters (like additional things to track).
   */
  void like(
      String name, String sku,
      String productNumber,
      String origin,
      Map<String, Object> params,
      Map<String, Object> customParams);
}
