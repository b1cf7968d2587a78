package com.telbero.android.tracking;

import com.telbero.android.core.services.ServiceRegistry;
import com.telbero.android.common.log.Logger;
import com.telbero.android.tracking.events.AddToCartEvent;
import com.telbero.android.tracking.events.AddToWishListEvent;
import com.telbero.android.tracking.events.AddedPaymentInfoEvent;
import com.telbero.android.tracking.events.BaseEvent;
import com.telbero.android.tracking.events.CompletedRegistrationEvent;
import com.telbero.android.tracking.events.CustomEvent;
import com.telbero.android.tracking.events.InitiatedCheckoutEvent;
import com.telbero.android.tracking.events.IntroSliderNextEvent;
import com.telbero.android.tracking.events.IntroSliderPreviousEvent;
import com.telbero.android.tracking.events.IntroSliderShowEvent;
import com.telbero.android.tracking.events.IntroSliderSkipEvent;
import com.telbero.android.tracking.events.InviteEvent;
import com.telbero.android.tracking.events.ItemListViewEvent;
import com.telbero.android.tracking.events.ItemViewEvent;
import com.telbero.android.tracking.events.LikeEvent;
import com.telbero.android.tracking.events.LoginEvent;
import com.telbero.android.tracking.events.OpenedFromPushNotificationEvent;
import com.telbero.android.tracking.events.PageViewEvent;
import com.telbero.android.tracking.events.PurchaseEvent;
import com.telbero.android.tracking.events.SearchEvent;
import com.telbero.android.tracking.events.SetCampaignWithUrlEvent;
import com.telbero.android.tracking.events.SetCustomValuesEvent;
import com.telbero.android.tracking.events.SetSessionEndEvent;
import com.telbero.android.tracking.events.SetSessionStartEvent;
import com.telbero.android.tracking.events.SetUserIdEvent;
import com.telbero.android.tracking.events.ShareEvent;
import com.telbero.android.tracking.events.TimingItem;
import com.telbero.android.tracking.events.UserTimingEvent;
import com.telbero.android.tracking.model.CartItem;
import com.telbero.android.tracking.model.Coupon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import static com.telbero.android.tracking.TrackingConstants.EventType.*;
import static com.telbero.android.tracking.TrackingConstants.sessionTimeout;

/**
 * Fans each TrackingApi call out to the registered trackers, filtered by the call's constraints
 * and each tracker's enabled flag. It also keeps a replay buffer, so trackers registered shortly
 * after start still receive earlier events.
 */
final class TrackingService implements TrackingApi
{

    private String logTag = getClass().getSimpleName();

    /**
     * Starts true and is only ever set to false, by the timer task or by stopBuffering; nothing
     * here sets it back. Once it is false, new events are no longer buffered and trackers added
     * later get no replay, while events already in bufferedEvents stay in memory. It is written
     * from the Timer thread and read from the calling threads.
     */
    boolean buffering = true;
    // Events kept while buffering, replayed to trackers that are added later
    private List<BaseEvent> bufferedEvents = new ArrayList<>();

    /**
     * Keyed by tracker.name, so at most one tracker per name is registered.
     */
    protected Map<String, AbstractTracker> trackers = new HashMap<>();

    /**
     * Keyed by "category/name/label" as built in startUserTiming. It holds one running timing per
     * key until endUserTiming removes it.
     */
    private Map<String, TimingItem> timingItems = Collections.synchronizedMap(new HashMap<>());

    /**
     * One Timer per service instance, used only for the single task that ends buffering.
     */
    private Timer timer = new Timer();

    /**
     * The buffering window starts at construction, because the timer fires once after
     * sessionTimeout seconds. With a timeout of 30 the delay would be 30,000 ms. Multiplying by
     * 1000L makes the arithmetic long, so a large timeout does not overflow int. The service
     * registers itself only after the timer is scheduled.
     */
    TrackingService(ServiceRegistry serviceRegistry)
    {
        // Stop buffering once the buffer time has passed
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs once on the Timer's background thread, not on the caller's thread. The
                // timer has no other task, so its thread ends here.
                buffering = false;
                timer.cancel();
            }
        }, sessionTimeout * 1000L);
        serviceRegistry.register(this);
    }

    /**
     * Buffers a {@link BaseEvent} if buffering. Otherwise this method will do nothing.
     *
     * @param event {@link BaseEvent} extending event which should be buffered.
     */
    private void bufferEvent(BaseEvent event)
    {
        // Only the buffered copy depends on this flag. Callers dispatch to the current trackers
        // either way.
        if (buffering)
        {
            bufferedEvents.add(event);
        }
    }


    //  ---------------- Tracker management ----------------


    /**
     * Adds a {@link AbstractTracker} to the known trackers. If buffering is activated all buffered events will be
     * fired to the added {@link AbstractTracker}.
     *
     * @param tracker Object which extends {@link AbstractTracker}.
     */
    @Override
    public void addTracker(AbstractTracker tracker)
    {

        // The tracker is stored before the replay, keyed by its name. Adding a tracker under a
        // name already in use replaces the earlier one in the map, and the new one still gets the
        // full replay.
        trackers.put(tracker.name, tracker);

        // Replay happens only inside the buffering window. After it, a new tracker receives only
        // events logged from then on.
        if (buffering)
        {
            Logger.info(logTag, "Log buffered events on tracking service -> " + tracker.name);
            // Events are replayed in call order, the same order earlier trackers received them
            // live. The buffer is never cleared, so every tracker added inside the window gets the
            // full history since construction, including events other trackers already handled.
            for (int i = 0; i < bufferedEvents.size(); i++)
            {
                BaseEvent event = bufferedEvents.get(i);
                if (event != null)
                {
                    // Replay re-runs the per-tracker decision for each stored event.
                    // TrackingUtil.isTracked checks the event's filter against this tracker's
                    // name, standing in for the filterTrackers call the live path made before this
                    // tracker was registered, and the matching enabled flag must also be set.
                    // Event types without a case here, such as SET_SESSION_END, match nothing in
                    // the switch and are not replayed.
                    switch (event.type)
                    {
                        case ADDED_PAYMENT_INFO:
                            AddedPaymentInfoEvent payInfoEvent = (AddedPaymentInfoEvent) event;
                            boolean isTracked = TrackingUtil.isTracked(payInfoEvent.type, tracker.name, payInfoEvent.filter);
                            if (tracker.addedPaymentInfoEnabled && isTracked)
                            {
                                tracker.addedPaymentInfo(payInfoEvent.added, payInfoEvent.paymentInfo, payInfoEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'addedPaymentInfo' event.", true);
                            }
                            break;
                        case ADD_TO_CART:
                            AddToCartEvent addToCartEvent = (AddToCartEvent) event;
                            isTracked = TrackingUtil.isTracked(addToCartEvent.type, tracker.name, addToCartEvent.filter);
                            if (tracker.addToCartEnabled && isTracked)
                            {
                                tracker.addToCart(addToCartEvent.items, addToCartEvent.currency, addToCartEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'addToCart' event.", true);
                            }
                            break;
                        case ADD_TO_WISH_LIST:
                            AddToWishListEvent addToWishListEvent = (AddToWishListEvent) event;
                            isTracked = TrackingUtil.isTracked(addToWishListEvent.type, tracker.name, addToWishListEvent.filter);
                            if (tracker.addToWishlistEnabled && isTracked)
                            {
                                tracker.addToWishList(addToWishListEvent.items, addToWishListEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'addToWishlist' event.", true);
                            }
                            break;
                        case COMPLETED_REGISTRATION:
                            CompletedRegistrationEvent regEvent = (CompletedRegistrationEvent) event;
                            isTracked = TrackingUtil.isTracked(regEvent.type, tracker.name, regEvent.filter);
                            if (tracker.completedRegistrationEnabled && isTracked)
                            {
                                tracker.completedRegistration(regEvent.method, regEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'completedRegistration' event.", true);
                            }
                            break;
                        case CUSTOM_EVENT:
                            CustomEvent customEvent = (CustomEvent) event;
                            isTracked = TrackingUtil.isTracked(customEvent.type, tracker.name, customEvent.filter);
                            if (tracker.customEventEnabled && isTracked)
                            {
                                tracker.customEvent(customEvent.category, customEvent.action, customEvent.label, customEvent.params, customEvent.extras);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'customEvent' event.", true);
                            }
                            break;
                        case INITIATED_CHECKOUT:
                            InitiatedCheckoutEvent initCheckEvent = (InitiatedCheckoutEvent) event;
                            isTracked = TrackingUtil.isTracked(initCheckEvent.type, tracker.name, initCheckEvent.filter);
                            if (tracker.initiateCheckoutEnabled && isTracked)
                            {
                                tracker.initiatedCheckout(initCheckEvent.subtotal, initCheckEvent.shipping, initCheckEvent.currency, initCheckEvent.couponCode, initCheckEvent.tax, initCheckEvent.newCustomer, initCheckEvent.paymentMethod);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track  'initiatedCheckout' event.", true);
                            }
                            break;
                        case INVITE:
                            InviteEvent inviteEvent = (InviteEvent) event;
                            isTracked = TrackingUtil.isTracked(inviteEvent.type, tracker.name, inviteEvent.filter);
                            if (tracker.inviteEnabled && isTracked)
                            {
                                tracker.invite(inviteEvent.category, inviteEvent.action, inviteEvent.label, inviteEvent.value, inviteEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + "does not track 'invite' event.", true);
                            }
                            break;
                        case ITEM_VIEW:
                            ItemViewEvent itemViewEvent = (ItemViewEvent) event;
                            isTracked = TrackingUtil.isTracked(itemViewEvent.type, tracker.name, itemViewEvent.filter);
                            if (tracker.itemViewEnabled && isTracked)
                            {
                                tracker.itemView(itemViewEvent.item);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'itemView' event.", true);
                            }
                            break;
                        case ITEM_LIST_VIEW:
                            ItemListViewEvent itemListViewEvent = (ItemListViewEvent) event;
                            isTracked = TrackingUtil.isTracked(itemListViewEvent.type, tracker.name, itemListViewEvent.filter);
                            if (tracker.itemListViewEnabled && isTracked)
                            {
                                tracker.itemListView(itemListViewEvent.listName, itemListViewEvent.items);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'itemListView' event.", true);
                            }
                            break;
                        case LIKE:
                            LikeEvent likeEvent = (LikeEvent) event;
                            isTracked = TrackingUtil.isTracked(likeEvent.type, tracker.name, likeEvent.filter);
                            if (tracker.likeEnabled && isTracked)
                            {
                                tracker.like(likeEvent.category, likeEvent.action, likeEvent.label, likeEvent.value, likeEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'like' event.", true);
                            }
                            break;
                        case LOGIN:
                            // Declared as BaseEvent rather than LoginEvent because a variable
                            // declared in one case is in scope for the whole switch block. This
                            // lets the OPENED_FROM_PUSH_NOTIFICATION case below reuse it for a
                            // different event class, which is why reading userId needs the cast
                            // back to LoginEvent.
                            BaseEvent loginEvent = (LoginEvent) event;
                            isTracked = TrackingUtil.isTracked(loginEvent.type, tracker.name, loginEvent.filter);
                            if (tracker.loginEnabled && isTracked)
                            {
                                tracker.login(((LoginEvent) loginEvent).userId, loginEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'like' event.", true);
                            }
                            break;
                        case OPENED_FROM_PUSH_NOTIFICATION:
                            loginEvent = (OpenedFromPushNotificationEvent) event;
                            isTracked = TrackingUtil.isTracked(loginEvent.type, tracker.name, loginEvent.filter);
                            if (tracker.openedFromPushNotificationEnabled && isTracked)
                            {
                                tracker.openedFromPushNotification(loginEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'like' event.", true);
                            }
                            break;
                        case PAGE_VIEW:
                            PageViewEvent pageViewEvent = (PageViewEvent) event;
                            isTracked = TrackingUtil.isTracked(pageViewEvent.type, tracker.name, pageViewEvent.filter);
                            if (tracker.pageViewEnabled && isTracked)
                            {
                                tracker.pageView(pageViewEvent.pageName, pageViewEvent.pageTitle, pageViewEvent.pageUrl, pageViewEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'pageView' event.", true);
                            }
                            break;
                        case PURCHASE:
                            PurchaseEvent purchaseEvent = (PurchaseEvent) event;
                            isTracked = TrackingUtil.isTracked(purchaseEvent.type, tracker.name, purchaseEvent.filter);
                            if (tracker.purchaseEnabled && isTracked)
                            {
                                tracker.purchase(purchaseEvent.transactionId, purchaseEvent.affiliation, purchaseEvent.revenue, purchaseEvent.tax, purchaseEvent.shipping, purchaseEvent.discount, purchaseEvent.total, purchaseEvent.couponCode, purchaseEvent.currency, purchaseEvent.newCustomer, purchaseEvent.coupons, purchaseEvent.items, purchaseEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'purchase' event.", true);
                            }
                            break;
                        case SEARCH:
                            SearchEvent searchEvent = (SearchEvent) event;
                            isTracked = TrackingUtil.isTracked(searchEvent.type, tracker.name, searchEvent.filter);
                            if (tracker.searchEnabled && isTracked)
                            {
                                tracker.search(searchEvent.query, searchEvent.hasResults, searchEvent.sortOrder, searchEvent.resultCount, searchEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'search' event.", true);
                            }
                            break;
                        case SHARE:
                            ShareEvent shareEvent = (ShareEvent) event;
                            isTracked = TrackingUtil.isTracked(shareEvent.type, tracker.name, shareEvent.filter);
                            if (tracker.shareEnabled && isTracked)
                            {
                                tracker.share(shareEvent.category, shareEvent.action, shareEvent.label, shareEvent.value, shareEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'share' event.", true);
                            }
                            break;
                        case SET_CUSTOM_VALUES:
                            SetCustomValuesEvent customValuesEvent = (SetCustomValuesEvent) event;
                            // SET_CUSTOM_VALUES, SET_SESSION_START and SET_USER_ID have no enabled
                            // flag, so every tracker added during the window that passes the
                            // event's filter receives them.
                            if (TrackingUtil.isTracked(customValuesEvent.type, tracker.name, customValuesEvent.filter))
                            {
                                tracker.setCustomValues(customValuesEvent.customDimensions, customValuesEvent.customMetrics);
                            }
                            break;
                        case USER_TIMING:
                            UserTimingEvent userTimingEvent = (UserTimingEvent) event;
                            isTracked = TrackingUtil.isTracked(userTimingEvent.type, tracker.name, userTimingEvent.filter);
                            if (tracker.timedEventEnabled && isTracked)
                            {
                                tracker.userTiming(userTimingEvent.category, userTimingEvent.name, userTimingEvent.label, userTimingEvent.duration, userTimingEvent.params);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'userTiming' event.", true);
                            }
                            break;
                        case SET_CAMPAIGN_WITH_URL:
                            SetCampaignWithUrlEvent campaignEvent = (SetCampaignWithUrlEvent) event;
                            isTracked = TrackingUtil.isTracked(campaignEvent.type, tracker.name, campaignEvent.filter);
                            if (tracker.campaignEnabled && isTracked)
                            {
                                tracker.setCampaignWithUrl(campaignEvent.url);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'setCampaignWithUrl' event.", true);
                            }
                            break;
                        case SET_SESSION_START:
                            SetSessionStartEvent setSessionStartEvent = (SetSessionStartEvent) event;
                            if (TrackingUtil.isTracked(setSessionStartEvent.type, tracker.name, setSessionStartEvent.filter))
                            {
                                tracker.setSessionStart(setSessionStartEvent.sessionId);
                            }
                            break;
                        case SET_USER_ID:
                            SetUserIdEvent setUserIdEvent = (SetUserIdEvent) event;
                            if (TrackingUtil.isTracked(setUserIdEvent.type, tracker.name, setUserIdEvent.filter))
                            {
                                tracker.setUserId(setUserIdEvent.userId, setUserIdEvent.value, setUserIdEvent.source);
                            }
                            break;
                        case INTRO_SLIDER_SHOW:
                            IntroSliderShowEvent introSliderShowEvent = (IntroSliderShowEvent) event;
                            isTracked = TrackingUtil.isTracked(introSliderShowEvent.type, tracker.name, introSliderShowEvent.filter);
                            if (tracker.introSliderShowEnabled && isTracked)
                            {
                                tracker.introSliderShow(introSliderShowEvent.slideIndex, introSliderShowEvent.enabled);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'introSliderShow' event.", true);
                            }
                            break;
                        case INTRO_SLIDER_SKIP:
                            IntroSliderSkipEvent introSliderSkipEvent = (IntroSliderSkipEvent) event;
                            isTracked = TrackingUtil.isTracked(introSliderSkipEvent.type, tracker.name, introSliderSkipEvent.filter);
                            if (tracker.introSliderSkipEnabled && isTracked)
                            {
                                tracker.introSliderSkip(introSliderSkipEvent.slideIndex, introSliderSkipEvent.enabled);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'introSliderSkip' event.", true);
                            }
                            break;
                        case INTRO_SLIDER_NEXT:
                            IntroSliderNextEvent introSliderNextEvent = (IntroSliderNextEvent) event;
                            isTracked = TrackingUtil.isTracked(introSliderNextEvent.type, tracker.name, introSliderNextEvent.filter);
                            if (tracker.introSliderNextEnabled && isTracked)
                            {
                                tracker.introSliderNext(introSliderNextEvent.slideIndex, introSliderNextEvent.enabled);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'introSliderNext' event.", true);
                            }
                            break;
                        case INTRO_SLIDER_PREVIOUS:
                            IntroSliderPreviousEvent introSliderPreviousEvent = (IntroSliderPreviousEvent) event;
                            isTracked = TrackingUtil.isTracked(introSliderPreviousEvent.type, tracker.name, introSliderPreviousEvent.filter);
                            if (tracker.introSliderPreviousEnabled && isTracked)
                            {
                                tracker.introSliderPrevious(introSliderPreviousEvent.slideIndex, introSliderPreviousEvent.enabled);
                            }
                            else
                            {
                                Logger.debug(logTag, "Tracker: " + tracker.name + " does not track 'introSliderPrev' event.", true);
                            }
                            break;
                    }
                }
            }
        }
        else
        {
            Logger.info(logTag, "TrackingService '" + tracker.name + "' will not get buffered events.", true);
        }
    }

    /**
     * An unknown tracker name, or a null or empty config map, only logs an error. Nothing is
     * thrown and configure is not called.
     */
    @Override
    public void updateTrackerConfig(String trackerName, Map<String, Object> config)
    {
        AbstractTracker tracker = trackers.get(trackerName);
        if (tracker != null)
        {
            if (config != null && (config != null && config.size() != 0))
            {
                tracker.configure(config);
            }
            else
            {
                Logger.error(logTag, "Config map is null or has size of 0 for tracker: " + trackerName);
            }
        }
        else
        {
            Logger.error(logTag, "No tracker is found for given name: " + trackerName, true);
        }
    }

    @Override
    public void stopBuffering()
    {
        // One-way: nothing here turns buffering back on. Trackers added afterwards get no replay,
        // and already buffered events stay in memory.
        buffering = false;
    }

    /**
     * Removes a tracker based on it's name.
     *
     * @param name {@link AbstractTracker.name}
     */
    @Override
    public void removeTracker(String name)
    {
        AbstractTracker removedTracker = trackers.remove(name);
        if (removedTracker != null)
        {
            Logger.debug(logTag, "Removed tracker: " + removedTracker.name, true);
            // A ScheduledTracker is flushed once on removal. It is already out of the map, so
            // later events and onResume no longer reach it. An unknown name changes nothing and
            // logs nothing.
            if (removedTracker instanceof ScheduledTracker)
            {
                ((ScheduledTracker) removedTracker).flush();
            }
        }
    }


    //  ---------------- Implementation of tracking API methods ----------------

    @Override
    public void addedPaymentInfo(Boolean added, String paymentInfo, Map<String, Object> params, Map<String, Object> constraints)
    {
        // The event is buffered before dispatch, whether or not any current tracker matches. A
        // tracker registered later inside the buffering window can still receive it, with its
        // constraints checked again at replay.
        bufferEvent(new AddedPaymentInfoEvent(ADDED_PAYMENT_INFO, added, paymentInfo, params, constraints));
        // filterTrackers picks trackers by event type and constraints, and the enabled flag is
        // checked separately below. A tracker that passes the filter but has the flag off only
        // produces a debug log.
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(ADDED_PAYMENT_INFO, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.addedPaymentInfoEnabled)
            {
                tracker.addedPaymentInfo(added, paymentInfo, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'addedPaymentInfo' event.", true);
            }
        }
    }

    /**
     * Log an 'add to cart' event. Any client constraints will be evaluated to delegate to the desired underlying
     * trackers.
     *
     * @param items       A list of maps, which describe an item.
     * @param currency    The currency in which the monetary values are given (optional)
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void addToCart(List<Map<String, Object>> items, String currency, Map<String, Object> params, Map<String, Object> constraints)
    {
        // Items are converted once, and the same CartItem list goes into the buffered event and to
        // every tracker. A tracker that changes the list also changes what trackers get on a later
        // replay.
        List<CartItem> cartItems = TrackingUtil.toCartItems(items);
        bufferEvent(new AddToCartEvent(ADD_TO_CART, cartItems, currency, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(ADD_TO_CART, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.addToCartEnabled)
            {
                tracker.addToCart(cartItems, currency, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'addToCart' event.", true);
            }
        }
    }

    /**
     * Log an 'add to wishlist' event. Any client constraints will be evaluated to delegate to the desired underlying
     * trackers.
     *
     * @param items       A list of maps, which describe an item.
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void addToWishList(List<Map<String, Object>> items, Map<String, Object> params, Map<String, Object> constraints)
    {
        // As in addToCart, one converted list is shared by the buffered event and all trackers.
        List<CartItem> cartItems = TrackingUtil.toCartItems(items);
        bufferEvent(new AddToWishListEvent(ADD_TO_WISH_LIST, cartItems, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(ADD_TO_WISH_LIST, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.addToWishlistEnabled)
            {
                tracker.addToWishList(cartItems, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'addToWishList' event.", true);
            }
        }
    }

    /**
     * Log a 'completed registration' event.
     *
     * @param method      The method which was used to register (optional)
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void completedRegistration(String method, Map<String, Object> params, Map<String, Object> constraints)
    {
        bufferEvent(new CompletedRegistrationEvent(COMPLETED_REGISTRATION, method, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(COMPLETED_REGISTRATION, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.completedRegistrationEnabled)
            {
                tracker.completedRegistration(method, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'completedRegistration' event.", true);
            }
        }
    }

    /**
     * Log a custom event, which can capture any kind of event.
     *
     * @param category    The category, in which the event be interpreted
     * @param action      The type of event
     * @param label       Any further detail regarding the category and type
     * @param constraints defines which trackers get the event.
     * @param extras      Map of extra key-values passed on to the trackers.
     */
    @Override
    public void customEvent(String category, String action, String label, Map<String, Object> params, Map<String, Object> constraints, Map<String, Object> extras)
    {

        bufferEvent(new CustomEvent(CUSTOM_EVENT, category, action, label, params, constraints, extras));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(CUSTOM_EVENT, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.customEventEnabled)
            {
                tracker.customEvent(category, action, label, params, extras);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'customEvent' event.", true);
            }
        }
    }

    /**
     * Log an 'initiated checkout' event. Any client constraints will be evaluated to delegate to the desired
     * underlying trackers.
     *
     * @param subtotal    The subtotal amount of the items
     * @param shipping    The total amount of shipping costs
     * @param currency    The currency used for all monetary amounts (optional)
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void initiatedCheckout(Double subtotal, Double shipping, String currency, String couponCode, Double tax, Boolean newCustomer, String paymentMethod, Map<String, Object> params, Map<String, Object> constraints)
    {
        bufferEvent(new InitiatedCheckoutEvent(INITIATED_CHECKOUT, subtotal, shipping, currency, couponCode, tax, newCustomer, paymentMethod, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(INITIATED_CHECKOUT, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.initiateCheckoutEnabled)
            {
                tracker.initiatedCheckout(subtotal, shipping, currency, couponCode, tax, newCustomer, paymentMethod);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'initiatedCheckout' event.", true);
            }
        }
    }

    @Override
    public void invite(String category, String action, String label, String value, Map<String, Object> params, Map<String, Object> constraints)
    {

        bufferEvent(new InviteEvent(INVITE, category, action, label, value, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(INVITE, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.inviteEnabled)
            {
                tracker.invite(category, action, label, value, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'invite' event.", true);
            }
        }
    }

    /**
     * Log a 'like' event. Any client constraints will be evaluated to delegate to the desired underlying trackers.
     *
     * @param category    The category, in which the event be interpreted
     * @param action      The type of event
     * @param label       Any further detail regarding the category and type
     * @param value       The value of the item being liked
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void like(String category, String action, String label, String value, Map<String, Object> params, Map<String, Object> constraints)
    {
        bufferEvent(new LikeEvent(LIKE, category, action, label, value, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(LIKE, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.likeEnabled)
            {
                tracker.like(category, action, label, value, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'like' event.", true);
            }
        }
    }

    @Override
    public void introSliderShow(int slideIndex, Map<String, Object> constraints)
    {
        bufferEvent(new IntroSliderShowEvent(INTRO_SLIDER_SHOW, slideIndex, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(INTRO_SLIDER_SHOW, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.introSliderShowEnabled)
            {
                // Live dispatch always passes true as the second argument, and the buffered event
                // keeps only the slide index and constraints. The same holds for the skip, next
                // and previous slider methods below.
                tracker.introSliderShow(slideIndex, true);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'introSliderShow' event.", true);
            }
        }
    }

    @Override
    public void introSliderSkip(int slideIndex, Map<String, Object> constraints)
    {
        bufferEvent(new IntroSliderSkipEvent(INTRO_SLIDER_SKIP, slideIndex, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(INTRO_SLIDER_SKIP, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.introSliderSkipEnabled)
            {
                tracker.introSliderSkip(slideIndex, true);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'introSliderSkip' event.", true);
            }
        }
    }

    @Override
    public void introSliderNext(int slideIndex, Map<String, Object> constraints)
    {
        bufferEvent(new IntroSliderNextEvent(INTRO_SLIDER_NEXT, slideIndex, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(INTRO_SLIDER_NEXT, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.introSliderNextEnabled)
            {
                tracker.introSliderNext(slideIndex, true);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'introSliderNext' event.", true);
            }
        }
    }

    @Override
    public void introSliderPrevious(int slideIndex, Map<String, Object> constraints)
    {
        bufferEvent(new IntroSliderPreviousEvent(INTRO_SLIDER_PREVIOUS, slideIndex, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(INTRO_SLIDER_PREVIOUS, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.introSliderPreviousEnabled)
            {
                tracker.introSliderPrevious(slideIndex, true);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'introSliderPrev' event.", true);
            }
        }
    }

    /**
     * Log a 'login' event. Any client constraints will be evaluated to delegate to the desired underlying trackers.
     *
     * @param userId      The id of the logged-in user
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void login(String userId, Map<String, Object> params, Map<String, Object> constraints)
    {

        bufferEvent(new LoginEvent(LOGIN, userId, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(LOGIN, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.loginEnabled)
            {
                tracker.login(userId, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'login' event.", true);
            }
        }
    }

    /**
     * Log an 'opened from push notification' event
     *
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void openedFromPushNotification(Map<String, Object> params, Map<String, Object> constraints)
    {
        bufferEvent(new OpenedFromPushNotificationEvent(TrackingConstants.EventType.OPENED_FROM_PUSH_NOTIFICATION, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(OPENED_FROM_PUSH_NOTIFICATION, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.openedFromPushNotificationEnabled)
            {
                tracker.openedFromPushNotification(params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'login' event.", true);
            }
        }
    }

    /**
     * Log a 'pageview' event. Any client constraints will be evaluated to delegate to the desired underlying trackers.
     *
     * @param pageName    The name of the page
     * @param pageTitle   The title of the page (may be the same as the page name)
     * @param pageUrl     The URL of the page
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void pageView(String pageName, String pageTitle, String pageUrl, Map<String, Object> params, Map<String, Object> constraints)
    {
        bufferEvent(new PageViewEvent(PAGE_VIEW, pageName, pageTitle, pageUrl, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(PAGE_VIEW, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.pageViewEnabled)
            {
                tracker.pageView(pageName, pageTitle, pageUrl, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'pageview' event.", true);
            }
        }
    }

    /**
     * Log a 'purchase' event. Any client constraints will be evaluated to delegate to the desired underlying
     * trackers.
     *
     * @param transactionId Identifier for the sale (order number or similar)
     * @param affiliation   Affiliation/area of origin
     * @param revenue       Total revenue that was earned with the sale
     * @param items         A list of maps, which describe an item.
     * @param constraints   defines which trackers get the event.
     * @param coupons       A list of maps, which describe a coupon.
     * @param currency      The currency that was used in this transaction (optional)
     * @param shipping      Total cost of shipping
     * @param tax           Total tax amount of the sale
     */
    @Override
    public void purchase(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, Double discount, Double total, String couponCode, String currency, Boolean newCustomer, List<Map<String, Object>> coupons, List<Map<String, Object>> items, Map<String, Object> params, Map<String, Object> constraints)
    {

        // The coupons list is never null for trackers or the buffered PurchaseEvent: a null input
        // gives an empty list. Each coupon map becomes its own Coupon, in input order.
        List<CartItem> cartItems = TrackingUtil.toCartItems(items);
        List<Coupon> couponList = new ArrayList<>();
        if (coupons != null)
        {
            for (Map<String, Object> coupon : coupons)
            {
                couponList.add(new Coupon(coupon));
            }
        }
        bufferEvent(new PurchaseEvent(PURCHASE, transactionId, affiliation, revenue, tax, shipping, discount, total, couponCode, currency, newCustomer, couponList, cartItems, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(PURCHASE, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.purchaseEnabled)
            {
                tracker.purchase(transactionId, affiliation, revenue, tax, shipping, discount, total, couponCode, currency, newCustomer, couponList, cartItems, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'purchase' event.", true);
            }
        }
    }

    /**
     * Log a 'search' event. Any client constraints will be evaluated to delegate to the desired underlying trackers.
     *
     * @param query       The query that was given by the user
     * @param resultCount The number of results that returned as a result of the search (optional)
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void search(String query, Boolean hasResults, String sortOrder, Double resultCount, Map<String, Object> params, Map<String, Object> constraints)
    {

        bufferEvent(new SearchEvent(SEARCH, query, hasResults, sortOrder, resultCount, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(SEARCH, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.searchEnabled)
            {
                tracker.search(query, hasResults, sortOrder, resultCount, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'search' event.", true);
            }
        }
    }

    /**
     * Log a 'share' event. Any client constraints will be evaluated to delegate to the desired underlying trackers.
     *
     * @param category    The category, in which the event be interpreted
     * @param action      The type of event
     * @param label       Any further detail regarding the category and type
     * @param value       The value of the item being shared
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void share(String category, String action, String label, String value, Map<String, Object> params, Map<String, Object> constraints)
    {
        bufferEvent(new ShareEvent(SHARE, category, action, label, value, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(SHARE, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.shareEnabled)
            {
                tracker.share(category, action, label, value, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'share' event.", true);
            }
        }
    }

    @Override
    public void itemView(String id, String name, String type, Double priceNet, Double priceGross, String categoryId, String categoryName, String currency, String brand, Map<String, Object> params, Map<String, Object> constraints)
    {

        // The separate item fields are packed into one CartItem, shared by the buffered event and
        // every tracker.
        CartItem cartItem = new CartItem(id, name, type, priceNet, priceGross, categoryId, categoryName, currency, brand);
        bufferEvent(new ItemViewEvent(ITEM_VIEW, cartItem, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(ITEM_VIEW, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.itemViewEnabled)
            {
                tracker.itemView(cartItem);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'itemView' event.", true);
            }
        }
    }

    @Override
    public void itemListView(String listName, List<Map<String, Object>> items, Map<String, Object> params, Map<String, Object> constraints)
    {
        List<CartItem> cartItems = TrackingUtil.toCartItems(items);
        bufferEvent(new ItemListViewEvent(ITEM_LIST_VIEW, listName, cartItems, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(ITEM_LIST_VIEW, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.itemListViewEnabled)
            {
                tracker.itemListView(listName, cartItems);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'itemListView' event.", true);
            }
        }
    }

    /**
     * Sets custom values which will be sent with an event. Every matching tracker gets the values.
     *
     * @param customDimensions List of maps, each describing a custom dimension.
     * @param customMetrics    List of maps, each describing a custom metric.
     * @param constraints      defines which trackers get the values.<br><i>map values won´t be validated</i>
     */
    @Override
    public void setCustomValues(List<Map<String, Object>> customDimensions, List<Map<String, Object>> customMetrics, Map<String, Object> constraints)
    {
        // Custom values have no enabled flag, so every tracker that passes the constraints
        // receives them. The lists are passed through as given, without conversion.
        bufferEvent(new SetCustomValuesEvent(SET_CUSTOM_VALUES, customDimensions, customMetrics, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(SET_CUSTOM_VALUES, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            tracker.setCustomValues(customDimensions, customMetrics);
        }
    }

    @Override
    public void startUserTiming(String category, String name, String label, Map<String, Object> params)
    {
        // The key joins the three parts with "/", and Java string concatenation turns null into
        // "null". So a null label and the label "null" share a key, and ("a/b", "c", "d") and
        // ("a", "b/c", "d") both give "a/b/c/d". endUserTiming must build an identical key to find
        // the item.
        String key = category + "/" + name + "/" + label;
        // A repeated start for a timing that is still running is ignored, so the first start time
        // is kept until the matching end.
        if (!timingItems.containsKey(key))
        {
            timingItems.put(key, new TimingItem(category, name, label, params));
        }
        else
        {
            Logger.debug(logTag, "TimingItem " + name + " already exists.", true);
        }
    }

    /**
     * Ends a started user timing and logs it as a user timing event with the milliseconds passed since the
     * start. The customDimensions and customMetrics of the given params are added to the timing's params.
     *
     * @param category    The category, in which the timing be interpreted.
     * @param name        The name of an timing.
     * @param label       Any further detail regarding the category and timing.
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void endUserTiming(String category, String name, String label, Map<String, Object> params, Map<String, Object> constraints)
    {
        String key = category + "/" + name + "/" + label;
        // remove rather than get, so each started timing can be ended once. A second end with the
        // same parts finds nothing and only logs.
        TimingItem timingItem = timingItems.remove(key);
        if (timingItem != null)
        {
            // Guarantees a params map exists for putCustomParams and for the trackers that receive
            // the timing.
            if (timingItem.params == null)
            {
                timingItem.params = new HashMap<>();
            }
            // Null params still end the timing and report it. Only adding the custom values is
            // skipped.
            if (params == null)
            {
                Logger.warn(timingItem.tag, "Given additional params are null. TimerName -> " + timingItem.label, true);
            }
            else
            {
                // pass the given custom dimensions and custom metrics on
                timingItem.putCustomParams("customDimensions", params);
                timingItem.putCustomParams("customMetrics", params);
            }

            // startTime must be in System.currentTimeMillis() milliseconds for this difference to
            // be a duration.
            long timeSpent = System.currentTimeMillis() - timingItem.startTime;
            // The duration stays in milliseconds, as the trackers expect it. The value goes through
            // userTiming, so it is buffered and filtered like a direct call.
            userTiming(timingItem.category, timingItem.name, timingItem.label, timeSpent, timingItem.params, constraints);
        }
        else
        {
            Logger.debug(logTag, "logUserTimingStart for '" + name + "' should be sent first.", true);
        }
    }

    /**
     * Log a 'timed event'. Evaluates any client constraints and will delegates to the desired underlying trackers.
     *
     * @param category    The category, in which the timing be interpreted.
     * @param name        The name of an timing.
     * @param label       Any further detail regarding the category and timing.
     * @param duration    The duration of time passed since the timer was started.
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void userTiming(String category, String name, String label, Long duration, Map<String, Object> params, Map<String, Object> constraints)
    {
        // Duration is in milliseconds, from endUserTiming or from direct callers, and is passed on
        // unchanged.
        bufferEvent(new UserTimingEvent(USER_TIMING, category, name, label, duration, params, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(USER_TIMING, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.timedEventEnabled)
            {
                tracker.userTiming(category, name, label, duration, params);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'timedEvent' event.", true);
            }
        }
    }

    /**
     * Sets a campaign url which should be tracked. Will delegate to the desired underlying trackers.
     *
     * @param url         Url which should be used to send
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void setCampaignWithUrl(String url, Map<String, Object> constraints)
    {
        bufferEvent(new SetCampaignWithUrlEvent(SET_CAMPAIGN_WITH_URL, url, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(SET_CAMPAIGN_WITH_URL, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            if (tracker.campaignEnabled)
            {
                tracker.setCampaignWithUrl(url);
            }
            else
            {
                Logger.debug(logTag, "tracker: " + tracker.name + " does not track 'setCampaignWithUrl' event.", true);
            }
        }
    }

    /**
     * Sets the end of a session. The event is only buffered; no tracker is informed.
     *
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void setSessionEnd(Map<String, Object> constraints)
    {
        bufferEvent(new SetSessionEndEvent(SET_SESSION_END, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(SET_SESSION_END, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
        }
    }

    /**
     * Sets the start of a session. Will delegate to the desired underlying trackers.
     *
     * @param sessionId   ID of the session.
     * @param constraints defines which trackers get the event.
     */
    @Override
    public void setSessionStart(String sessionId, Map<String, Object> constraints)
    {
        bufferEvent(new SetSessionStartEvent(SET_SESSION_START, sessionId, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(SET_SESSION_START, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            // Session start has no enabled flag, so every tracker passing the constraints receives
            // it.
            tracker.setSessionStart(sessionId);
        }
    }

    /**
     * Sets user identifiers to supported underlying trackers.
     *
     * @param userId userId to set and send.
     * @param value  Overall value tracker wide.
     * @param source Describes the source from which the user id is.
     */
    @Override
    public void setUserId(String userId, Double value, String source, Map<String, Object> constraints)
    {
        bufferEvent(new SetUserIdEvent(SET_USER_ID, userId, value, source, constraints));
        List<AbstractTracker> availableTrackers = TrackingUtil.filterTrackers(SET_USER_ID, this.trackers, constraints);
        for (AbstractTracker tracker : availableTrackers)
        {
            // The user id has no enabled flag either, so every tracker passing the constraints
            // receives it.
            tracker.setUserId(userId, value, source);
        }
    }

    /**
     * Informs every {@link AbstractTracker} about onResume.
     * <p>
     * Should be called from onResume
     */
    @Override
    public void onResume()
    {
        // This ignores constraints and enabled flags: every registered tracker gets flushEvents.
        // The order is HashMap iteration order, which is not the order the trackers were added.
        for (Map.Entry<String, AbstractTracker> entry : trackers.entrySet())
        {
            Logger.info(logTag, "inform '" + entry.getKey() + "' for onResume.");
            entry.getValue().flushEvents();
        }
    }
}
