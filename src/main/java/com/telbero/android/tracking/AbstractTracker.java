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
   * @param toScreen     The name of the screen/view.
   * @param fromScreen   The name of the parent screen/view.
   * @param is2nd        A flag to fire the screen fragment event as a side event.
   * @param params       Optional and channel specific parameters for the given event.
   */
  public abstract void pageView(
      String toScreen,
      String fromScreen,
      String is2nd,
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
   * @param identifier Freely chooseable identifier from presenter.
   * @param screenName The screen identifier.
   * @param timeMs     The amount of time in milliseconds.
   * @param params     Optional and channel specific parameters for the given event.
   */
  public abstract void userTiming(
      String category,
      String identifier,
      String screenName,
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
   * @param optTax           The total tax for the order.
   * @param triggerCheckout  Flag passed along with the checkout event.
   * @param optShippingLabel The shipping method chosen for the checkout. Null if not set.
   */
  public abstract void initiatedCheckout(
      Double subTotal,
      Double shipping,
      String currency,
      String coupon,
      Double optTax,
      Boolean triggerCheckout,
      String optShippingLabel);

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
   * @param term         The name/keyword of the search term.
   * @param has          A boolean flag if the search had results.
   * @param category     Name of category if the search is category restricted.
   * @param value        The price value regarding the total search inventory (sum over all product
   *                     prices that have been found).
   * @param customParams Optional and customer specific parameters for the given event.
   */
  public abstract void search(
      String term,
      Boolean has,
      String category,
      Double value,
      Map<String, Object> customParams);

  /**
   * Tracks the users identifier. This includes the user type so the different users can be
   * distinguished later on.
   *
   * @param customerType     The user type.
   * @param total            The total price of user cart.
   * @param customerNumberMD The hashed customer number.
   */
  public abstract void setUserId(String customerType, Double total, String customerNumberMD);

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
   * @param params          Optional and channel specific parameters for the given event.
   */
  public abstract void purchase(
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
      List<Coupon> coupons,
      List<CartItem> items,
      Map<String, Object> params);

  /**
   * Tracks that If a specific action/feature inside the app has been liked.
   *
   * @param action    The action/feature that has been liked.
   * @param category  The category the action/feature belongs to.
   * @param targetUrl The target url of like.
   * @param name      The name/identifier of the liked action/feature.
   * @param params    Optional and channel specific parameters for the given event.
   */
  public abstract void like(String action, String category, String targetUrl, String name,
      Map<String, Object> params);

  /**
   * Tracks that If a specific action/feature inside the app has been shared.
   *
   * @param action    The action/feature that has been shared.
   * @param category  The category the action/feature belongs to.
   * @param targetUrl The target url of share.
   * @param name      The name/identifier of the shared action/feature.
   * @param params    Optional and channel specific parameters for the given event.
   */
  public abstract void share(String action, String category, String targetUrl, String name,
      Map<String, Object> params);

  /**
   * Tracks that if a specific action/feature inside the app has been referred to other users.
   *
   * @param action  The action/feature that has been referred.
   * @param channel The channel through which the invitation was sent.
   * @param api     The api/sdk that was used to send the invitation from the application.
   * @param network The network through which the invite was shared.
   * @param params  Optional with more details about additional information.
   */
  public abstract void invite(String action, String channel, String api, String network,
      Map<String, Object> params);

  /**
   * Tracks the custom attributes of the user.
   *
   * @param userAttributes   The custom attributes of the user.
   * @param customAttributes The custom attributes of the user.
   */
  public abstract void setCustomValues(
      List<Map<String, Object>> userAttributes,
      List<Map<String, Object>> customAttributes);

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
