package com.telbero.android.tracking;

import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.util.List;
import java.util.Map;

/**
 * The abstract tracker that all trackers must extend.
 *
 * <p>
 * Every event type is enabled by default and can be disabled through the configuration map
 * passed to {@link #configure(Map)}.
 * </p>
 */
public abstract class AbstractTracker {

  /** The name for distinguishing the different trackers. */
  final String name;

  /** Activation flag for pageView events. */
  boolean pageViewEnabled = true;
  /** Activation flag for custom events. */
  boolean customEventEnabled = true;
  /** Activation flag for timedEvent events. */
  boolean timedEventEnabled = true;
  /** Activation flag for addToCart events. */
  boolean addToCartEnabled = true;
  /** Activation flag for initiatedCheckout events. */
  boolean initiateCheckoutEnabled = true;
  /** Activation flag for purchase events. */
  boolean purchaseEnabled = true;
  /** Activation flag for share events. */
  boolean shareEnabled = true;
  /** Activation flag for like events. */
  boolean likeEnabled = true;
  /** Activation flag for invite events. */
  boolean inviteEnabled = true;
  /** Activation flag for search events. */
  boolean searchEnabled = true;
  /** Activation flag for campaign events. */
  boolean campaignEnabled = true;
  /** Activation flag for addToWishlist events. */
  boolean addToWishlistEnabled = true;
  /** Activation flag for addedPaymentInfo events. */
  boolean addedPaymentInfoEnabled = true;
  /** Activation flag for completedRegistration events. */
  boolean completedRegistrationEnabled = true;
  /** Activation flag for login events. */
  boolean loginEnabled = true;
  /** Activation flag for openedFromPushNotification events. */
  boolean openedFromPushNotificationEnabled = true;
  /** Activation flag for introSliderShow events. */
  boolean introSliderShowEnabled = true;
  /** Activation flag for introSliderSkip events. */
  boolean introSliderSkipEnabled = true;
  /** Activation flag for introSliderNext events. */
  boolean introSliderNextEnabled = true;
  /** Activation flag for introSliderPrevious events. */
  boolean introSliderPreviousEnabled = true;
  /** Activation flag for itemView events. */
  boolean itemViewEnabled = true;
  /** Activation flag for itemListView events. */
  boolean itemListViewEnabled = true;

  /** Whether the trackers send the net prices instead of the gross ones. */
  protected boolean useNetPrices = false;

  /**
   * Every event flag starts true from its field initializer, and configure then overrides them; a
   * null config leaves all defaults in place.
   */
  protected AbstractTracker(String name, Map<String, Object> config) {
    this.name = name;
    // configure is final, so no subclass override can run here while subclass fields are still
    // uninitialized.
    configure(config);
  }

  /**
   * Recomputes all twenty-two event flags on each call. A key that is missing or mapped to null
   * yields true, so a later call with a partial map re-enables events an earlier call disabled. A
   * non-null value must be a Boolean; anything else, such as the string "false", throws
   * ClassCastException. useNetPrices is never read from the map and keeps its current value.
   * Methods such as setUserId, setCustomValues and setSessionStart have no flag here.
   */
  public final void configure(Map<String, Object> config) {
    // A null map is a no-op: flags keep whatever the initializers or the previous call set.
    if (config != null) {
      // Example: {"pageView": false} turns pageView off and leaves every other flag true;
      // {"pageView": null} turns it on.
      this.pageViewEnabled =
          config.get("pageView") == null || (boolean) config.get("pageView");

      this.customEventEnabled =
          config.get("customEvent") == null || (boolean) config.get("customEvent");

      // The key is timedEvent, while the matching abstract method is userTiming.
      this.timedEventEnabled =
          config.get("timedEvent") == null || (boolean) config.get("timedEvent");

      this.addToCartEnabled =
          config.get("addToCart") == null || (boolean) config.get("addToCart");

      // The key is initiateCheckout, without the d of initiatedCheckout; a map keyed
      // initiatedCheckout leaves this flag true.
      this.initiateCheckoutEnabled =
          config.get("initiateCheckout") == null || (boolean) config.get("initiateCheckout");

      this.purchaseEnabled =
          config.get("purchase") == null || (boolean) config.get("purchase");

      this.shareEnabled =
          config.get("share") == null || (boolean) config.get("share");

      this.likeEnabled =
          config.get("like") == null || (boolean) config.get("like");

      this.inviteEnabled =
          config.get("invite") == null || (boolean) config.get("invite");

      this.searchEnabled =
          config.get("search") == null || (boolean) config.get("search");

      // One campaign key sets campaignEnabled; setCampaign and setCampaignWithUrl have no separate
      // keys.
      this.campaignEnabled =
          config.get("campaign") == null || (boolean) config.get("campaign");

      // The key spells addToWishlist with a lowercase l, unlike the addToWishList method.
      this.addToWishlistEnabled =
          config.get("addToWishlist") == null || (boolean) config.get("addToWishlist");

      this.addedPaymentInfoEnabled =
          config.get("addedPaymentInfo") == null || (boolean) config.get("addedPaymentInfo");

      // completedRegistration, login, openedFromPushNotification and itemView have flags and
      // abstract methods like the others.
      this.completedRegistrationEnabled =
          config.get("completedRegistration") == null
              || (boolean) config.get("completedRegistration");

      this.loginEnabled =
          config.get("login") == null || (boolean) config.get("login");

      this.openedFromPushNotificationEnabled =
          config.get("openedFromPushNotification") == null
              || (boolean) config.get("openedFromPushNotification");

      this.introSliderShowEnabled =
          config.get("introSliderShow") == null || (boolean) config.get("introSliderShow");

      this.introSliderSkipEnabled =
          config.get("introSliderSkip") == null || (boolean) config.get("introSliderSkip");

      this.introSliderNextEnabled =
          config.get("introSliderNext") == null || (boolean) config.get("introSliderNext");

      this.introSliderPreviousEnabled =
          config.get("introSliderPrevious") == null
              || (boolean) config.get("introSliderPrevious");

      // itemView and itemListView are separate keys, so disabling one leaves the other on.
      this.itemViewEnabled =
          config.get("itemView") == null || (boolean) config.get("itemView");

      this.itemListViewEnabled =
          config.get("itemListView") == null || (boolean) config.get("itemListView");
    }
  }

  /**
   * Tracks a screen/view with an optional indicator for the presence of a drawer (like a sidebar
   * navigation).
   *
   * @param pageName     The name of the page.
   * @param pageTitle    The title of the page (may be the same as the page name).
   * @param pageUrl      The URL of the page.
   * @param params       Optional and channel specific parameters for the given event.
   */
  public abstract void pageView(
      String pageName,
      String pageTitle,
      String pageUrl,
      Map<String, Object> params);

  /**
   * Tracks a custom triggered event.
   *
   * @param category From parent event.
   * @param action   From parent event.
   * @param label    From parent event.
   * @param params   Optional and channel specific parameters for the given event.
   * @param extras   Optional extra key-values for the given event.
   */
  public abstract void customEvent(
      String category,
      String action,
      String label,
      Map<String, Object> params,
      Map<String, Object> extras);

  /**
   * Tracks a timed event (like loading a screen).
   *
   * @param category   The category of the timed event.
   * @param name       Freely chooseable name from presenter.
   * @param label      Any further detail regarding the category and timing.
   * @param timeMs     The amount of time in milliseconds.
   * @param params     Optional and channel specific parameters for the given event.
   */
  public abstract void userTiming(
      String category,
      String name,
      String label,
      Long timeMs,
      Map<String, Object> params);

  /**
   * Tracks a product the user is currently looking at.
   *
   * @param cartItem The product that is viewed.
   */
  public abstract void itemView(CartItem cartItem);

  /**
   * Tracks all products that have been added to the shopping cart.
   *
   * @param items        The products that have been added to the cart.
   * @param currency     The currency for the given price.
   * @param params       Optional and channel specific parameters for the given event.
   */
  public abstract void addToCart(
      List<CartItem> items,
      String currency,
      Map<String, Object> params);

  /**
   * Tracks that the payment details of the last session must be added to the current session.
   *
   * @param success      If the entered payment method was successfully added to the users account.
   * @param paymentType  The payment type of the given payment.
   * @param params       Optional with more details about additional information.
   */
  public abstract void addedPaymentInfo(
      Boolean success,
      String paymentType,
      Map<String, Object> params);

  /**
   * Tracks that checkout has been initiated.
   *
   * @param subTotal         The subtotal price for the checkout (without tax and shipping costs).
   * @param shipping         The shipping costs for the order.
   * @param currency         The currency (as an ISO code) of the event.
   * @param coupon           The coupon of the checkout.
   * @param tax              The total tax for the order.
   * @param newCustomer      If the checkout is made by a new customer.
   * @param paymentMethod    The payment method chosen for the checkout. Null if not set.
   */
  public abstract void initiatedCheckout(
      Double subTotal,
      Double shipping,
      String currency,
      String coupon,
      Double tax,
      Boolean newCustomer,
      String paymentMethod);

  /**
   * Tracks fired marketing campaign by app-deeplink.
   *
   * @param url App message with campaign data.
   */
  public abstract void setCampaignWithUrl(String url);

  /**
   * Tracks that a log-in has been performed.
   *
   * @param method The method or user id of the log-in.
   * @param params Optional and channel specific parameters for the given event.
   */
  public abstract void login(
      String method,
      Map<String, Object> params);

  /**
   * Tracks a search action.
   *
   * @param query        The query that was given by the user.
   * @param hasResults   A boolean flag if the search had results.
   * @param sortOrder    The sort order of the results.
   * @param resultCount  The number of results that returned as a result of the search
   *                     (optional).
   * @param params       Optional and channel specific parameters for the given event.
   */
  public abstract void search(
      String query,
      Boolean hasResults,
      String sortOrder,
      Double resultCount,
      Map<String, Object> params);

  /**
   * Tracks the users identifier. This includes the user type so the different users can be
   * distinguished later on.
   *
   * @param userId The user id to set and send.
   * @param value  Overall value tracker wide.
   * @param source Describes the source from which the user id is.
   */
  public abstract void setUserId(String userId, Double value, String source);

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
   */
  public abstract void purchase(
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
      List<Coupon> coupons,
      List<CartItem> items,
      Map<String, Object> params);

  /**
   * Tracks that If a specific action/feature inside the app has been liked.
   *
   * @param category  The category the action/feature belongs to.
   * @param action    The action/feature that has been liked.
   * @param label     Any further detail regarding the category and action.
   * @param value     The value of the item being liked.
   * @param params    Optional and channel specific parameters for the given event.
   */
  public abstract void like(String category, String action, String label, String value,
      Map<String, Object> params);

  /**
   * Tracks that If a specific action/feature inside the app has been shared.
   *
   * @param category  The category the action/feature belongs to.
   * @param action    The action/feature that has been shared.
   * @param label     Any further detail regarding the category and action.
   * @param value     The value of the item being shared.
   * @param params    Optional and channel specific parameters for the given event.
   */
  public abstract void share(String category, String action, String label, String value,
      Map<String, Object> params);

  /**
   * Tracks that if a specific action/feature inside the app has been referred to other users.
   *
   * @param category The category the action/feature belongs to.
   * @param action   The action/feature that has been referred.
   * @param label    Any further detail regarding the category and action.
   * @param value    The value of the item being referred.
   * @param params   Optional with more details about additional information.
   */
  public abstract void invite(String category, String action, String label, String value,
      Map<String, Object> params);

  /**
   * Tracks the custom attributes of the user.
   *
   * @param customDimensions List of maps, each describing a custom dimension.
   * @param customMetrics    List of maps, each describing a custom metric.
   */
  public abstract void setCustomValues(
      List<Map<String, Object>> customDimensions,
      List<Map<String, Object>> customMetrics);

  /**
   * Tracks all products that are added to the customer's wishlist.
   *
   * @param products     Products which are added to wishlist.
   * @param params       Optional and channel specific parameters for the given event.
   */
  public abstract void addToWishList(
      List<CartItem> products,
      Map<String, Object> params);

  /**
   * Tracks that the app was opened from a push notification.
   *
   * @param params Optional and channel specific parameters for the given event.
   */
  public abstract void openedFromPushNotification(Map<String, Object> params);

  /**
   * Log about intro slider shown to user.
   *
   * @param position current intro slider position.
   * @param isLast   is last slider.
   */
  public abstract void introSliderShow(int position, boolean isLast);

  /**
   * Log about intro slider skipped by user.
   *
   * @param position current intro slider position.
   * @param isLast   is last slider.
   */
  public abstract void introSliderSkip(int position, boolean isLast);

  /**
   * Log about intro slider next slide.
   *
   * @param position current intro slider position.
   * @param isLast   is last slider.
   */
  public abstract void introSliderNext(int position, boolean isLast);

  /**
   * Log about intro slider previous slide.
   *
   * @param position current intro slider position.
   * @param isLast   is last slider.
   */
  public abstract void introSliderPrevious(int position, boolean isLast);

  /**
   * Tracks the start of a shop app session.
   *
   * @param sessionId The id of the session.
   */
  public abstract void setSessionStart(String sessionId);

  /**
   * Flush previously configured tracker events.
   */
  public abstract void flushEvents();

  /**
   * Tracks that a registration has been completed.
   *
   * @param method   The method which was used to register.
   * @param params   Optional and channel specific parameters for the given event.
   */
  public abstract void completedRegistration(String method, Map<String, Object> params);

  /**
   * Tracks a list with all products.
   *
   * @param listName     Name of the list.
   * @param pageItems    Products from page.
   */
  public abstract void itemListView(
      String listName,
      List<CartItem> pageItems);
}
