/*
 * Builds the host screen in a fixed order in onCreate: web view and root layout, command registry
 * and handler, request dispatcher, JavaScript interface, page load, orientation tracking, and
 * finally the appStart call. The fields webView, cookieController and commandRegistry are set
 * there and shared by the flip handler, overlay controller, command handler and API listener, all
 * of which run later. The API request queue is made in postAppStart and stopped in onDestroy.
 * getWebView answers request code with the single web view whatever the id.
 */
package com.telbero.android.lib.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.telbero.android.app.AppRegistry;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.cookie.CookieController;
import com.telbero.android.common.log.Logger;
import com.telbero.android.common.log.event.CrashLogEventFactory;
import com.telbero.android.common.log.event.DebugLogEventFactory;
import com.telbero.android.common.log.event.TimeLogEventFactory;
import com.telbero.android.core.command.CommandRegistry;
import com.telbero.android.core.monitoring.performance.PerformanceListener;
import com.telbero.android.lib.controller.activity.ActivityHelper;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_22_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_23_0;
import com.telbero.android.lib.controller.cmdhandler.SGServerCommandFactory;
import com.telbero.android.lib.controller.flip.FlipHandler;
import com.telbero.android.lib.controller.geofencing.plotprojects.PlotController;
import com.telbero.android.lib.controller.identity.amazon.IdentityProviderAmazon;
import com.telbero.android.lib.controller.identity.facebook.IdentityProviderFacebook;
import com.telbero.android.lib.controller.introslider.IntroSliderController;
import com.telbero.android.lib.controller.keyboard.KeyboardController;
import com.telbero.android.lib.controller.navigation.NavigationStackController;
import com.telbero.android.lib.controller.orientation.OrientationTracker;
import com.telbero.android.lib.controller.orientation.OrientationTrackerHolder;
import com.telbero.android.lib.controller.overlay.OverlayController;
import com.telbero.android.lib.controller.payment.amazon.AmazonPayController;
import com.telbero.android.lib.controller.permission.app.AppPermissionController;
import com.telbero.android.lib.controller.scanner.ScannerController;
import com.telbero.android.lib.controller.screen.ScreenBrightnessController;
import com.telbero.android.lib.controller.tracking.TrackingServiceFactory;
import com.telbero.android.lib.controller.webview.WebViewFactory;
import com.telbero.android.lib.controller.webview.WebViewProvider;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.okhttp.OkHttpStack;
import com.telbero.android.lib.core.request.apiconnection.new_engine.model.response.ApiResponse;
import com.telbero.android.lib.core.request.apiconnection.new_engine.network.ApiResponseListener;
import com.telbero.android.lib.core.request.apiconnection.new_engine.network.volley.ApiNetwork;
import com.telbero.android.lib.core.request.apiconnection.new_engine.network.volley.ApiRequest;
import com.telbero.android.lib.core.request.web.SessionHelper;
import com.telbero.android.lib.core.request.web.WebRequestDispatcher;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.injection.component.AppDependencies;
import com.telbero.android.lib.model.commands.server.SGappStart;
import com.telbero.android.lib.view.custom.backgroundmenu.controller.BackgroundMenuController;
import com.telbero.android.network.WebViewCookieJar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop host: one SGWebView showing AppConfig2.apiUrl. Orientation tracking (flight mode
 * overlay, shake) runs with this screen's flip handler and overlay controller. The page talks to
 * the app through one JavaScript interface (HostJavascriptInterface): commands, bridge calls and
 * HTTP requests; events go back through the web view's EventCallHelper.
 */
public class SGHostActivity extends SGActivityAbstract implements WebViewProvider {

    private static final String TAG = SGHostActivity.class.getSimpleName();

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most that the page request cache in the
     * web_requests folder may hold.
     */
    private static final long WEB_REQUEST_CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Root layout. FrameLayout draws later children over earlier ones, so overlays added after the
     * web view cover it.
     */
    private FrameLayout contentView;
    private SGWebView webView;
    /**
     * Set in onCreate before the command handler or the flip handler can use it; both share this
     * one instance.
     */
    private CookieController cookieController;
    private CommandRegistry commandRegistry;
    /**
     * Null until postAppStart runs, which is why onDestroy checks it.
     */
    private RequestQueue apiQueue;

    /**
     * Clear cache, end of flight mode and shake: the web view's cache and the cookies are cleared
     * and the page is loaded again.
     */
    private final FlipHandler flipHandler = new FlipHandler() {
        @Override
        public void handleFlip() {
            // Cleaning comes before the reload so that the page is fetched again only after its
            // cookies are gone.
            cookieController.clean(webView);
            webView.reload();
        }
    };

    /**
     * Shows a view over the web view. The orientation listener attaches its view again on every
     * settled reading, so a view already shown is left as it is.
     */
    private final OverlayController overlayController = new OverlayController() {
        @Override
        public void attachView(View view) {
            // ViewGroup.addView throws IllegalStateException for a view that already has a parent,
            // so this check is what lets repeated attach calls pass.
            if (view.getParent() == null) {
                contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void detachView(View view) {
            // For a view that is not a child of contentView, this finds no index and changes
            // nothing.
            contentView.removeView(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so the logged app start time covers all of onCreate plus
        // the appStart round trip.
        final long startMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        // Works on the CookieManager singleton, the same cookie store that the web view and the
        // page requests use.
        cookieController = new CookieController(CookieManager.getInstance());

        webView = new SGWebView(this);
        // Both the page and window.SGNative need JavaScript; DOM storage gives the page
        // localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links of the page open in this web view.
        webView.setWebViewClient(new WebViewClient());

        contentView = new FrameLayout(this);
        contentView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(contentView);

        // Created before createCommandHandler is called on the next line, because that method
        // injects this field into the handler.
        commandRegistry = new CommandRegistry();
        commandRegistry.addHandler(createCommandHandler());

        // The page's requests share the WebView's cookie store (the jar HttpClientHolder uses).
        final WebRequestDispatcher requestDispatcher = new WebRequestDispatcher(
                new WebViewCookieJar(CookieManager.getInstance()),
                new Cache(new File(getCacheDir(), "web_requests"), WEB_REQUEST_CACHE_SIZE),
                this, cookieController, new SessionHelper());

        // AppRegistry.instance must already be set when this screen is created, or this line
        // throws NullPointerException.
        final HostJavascriptInterface pageInterface = new HostJavascriptInterface(commandRegistry, AppRegistry.instance.appBridge,
                requestDispatcher, webView);
        // Added before loadUrl because an added interface is visible only to pages loaded
        // afterwards; this way the page's first load already finds window.SGNative.
        webView.addJavascriptInterface(pageInterface, HostJavascriptInterface.NAME);

        // The page URL and the API base URL used in postAppStart are the same field,
        // AppConfig2.apiUrl.
        webView.loadUrl(AppConfig2.apiUrl);

        // Set by OrientationController.startHostActivity before it starts this screen.
        final OrientationTracker tracker = OrientationTrackerHolder.getTracker();
        // Without a tracker, flipHandler and overlayController are never handed out, so no flip
        // handling or overlay happens on this screen.
        if (tracker != null) {
            tracker.startOrientationTracking(this, flipHandler, overlayController);
        }

        // Called last, once webView exists, because the API listener sends its event through the
        // web view.
        postAppStart(startMillis);
    }

    /**
     * Posts the appStart command built from AppConfig2 to the shop API and hands the answer to the
     * page as the appStart event. The request time and the start time go to the performance
     * listener.
     */
    private void postAppStart(final long startMillis) {
        // The application must be an SGAbstractApplication whose appComponent implements
        // AppDependencies; otherwise these casts throw ClassCastException.
        final PerformanceListener performanceListener =
            ((AppDependencies) ((SGAbstractApplication) getApplication()).appComponent)
                .performanceListener();
        // The last two constructor arguments are left null.
        final SGappStart appStart = new SGappStart(AppConfig2.serverApiKey,
            AppConfig2.appIdentifier, AppConfig2.appVersion, AppConfig2.codeBase, null, null);
        final Map<String, String> apiHeaders = new HashMap<>();
        // OkHttp's headers refuse null values.
        putHeader(apiHeaders, ApiConstants.appIdHeader, AppConfig2.appIdentifier);
        putHeader(apiHeaders, ApiConstants.deviceIdHeader, AppConfig2.deviceId);
        putHeader(apiHeaders, ApiConstants.codebaseHeader, AppConfig2.codeBase);
        putHeader(apiHeaders, ApiConstants.userAgentHeader,
            webView.getSettings().getUserAgentString());
        // NoCache means the appStart answer is never taken from a cache. The URL provider reads
        // AppConfig2.apiUrl each time it is asked, so a later change to that field is picked up.
        apiQueue = new RequestQueue(new NoCache(), new ApiNetwork(new OkHttpStack(
            new Provider<String>() {
                @Override
                public String get() {
                    return AppConfig2.apiUrl;
                }
            }, new OkHttpClient())));
        // Volley dispatches queued requests only after start has launched the queue's threads.
        apiQueue.start();
        // Taken after the queue is set up, so the API time counts only the request itself. For
        // example, a start at 1000, a request at 1200 and an answer at 1700 give 500 ms for the
        // API and 700 ms for app start.
        final long requestMillis = System.currentTimeMillis();
        apiQueue.add(new ApiRequest("appStart", appStart.toJsonObject().toString(),
            new ApiResponseListener() {
                @Override
                public void onResponse(String eventName, ApiResponse response) {
                    final long endMillis = System.currentTimeMillis();
                    performanceListener.logApiRequest(eventName, endMillis - requestMillis);
                    performanceListener.logAppStart(endMillis - startMillis, startMillis, endMillis);
                    Object body;
                    try {
                        // A body that parses as a JSON object reaches the page as an object;
                        // anything else, such as the text OK, is passed on as the raw string.
                        body = new JSONObject(response.getBody());
                    } catch (JSONException e) {
                        body = response.getBody();
                    }
                    // On success the error argument is null. onError below sends the mirror case:
                    // a null response with an error object.
                    webView.getEventCallHelper().callEvent(body, eventName, null);
                }

                @Override
                public void onError(String eventName, String message, int errorCode) {
                    Logger.error(TAG, "appStart failed (" + errorCode + "): " + message);
                    final Map<String, Object> error = new HashMap<>();
                    // errorCode is negative when no HTTP status exists, so the page can tell a
                    // network failure from a status such as 404 by its sign.
                    error.put("code", errorCode);
                    error.put("message", message);
                    webView.getEventCallHelper().callEvent(null, eventName, new JSONObject(error));
                }
            }, apiHeaders, true));
    }

    /**
     * Drops headers whose value is null. If AppConfig2.deviceId is null, for example, the request
     * carries no device id header at all.
     */
    private static void putHeader(final Map<String, String> headers, final String name,
        final String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiQueue != null) {
            // Stopping the queue ends its dispatcher threads along with the screen.
            apiQueue.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, which has already made this screen the current activity.
        AppRegistry.instance.tracker.onResume();
    }

    /**
     * The host has one web view, so every request answers to it.
     */
    @Override
    public SGWebView getWebView(long requestId) {
        // requestId is ignored.
        return webView;
    }

    /**
     * Returns the same web view, for callers that have no request id.
     */
    public SGWebView getWebView() {
        return webView;
    }

    /**
     * The page's command handler, injected with this screen's collaborators and the app's services
     * from AppRegistry.
     */
    private SGCommandHandler_23_0 createCommandHandler() {
        // Services shared across the app come from the registry; the other collaborators are made
        // new for each screen.
        final AppRegistry registry = AppRegistry.instance;
        final SGCommandHandler_23_0 handler = new SGCommandHandler_23_0();
        // The arguments are positional and must follow the injector's parameter order exactly.
        // This screen is passed twice, filling two parameters. The handler receives the screen's
        // cookieController and commandRegistry, so both must be set before this method runs.
        SGCommandHandler_22_0_MembersInjector.create(
                InstanceFactory.create(new ActivityHelper()),
                InstanceFactory.create(new CrashLogEventFactory()),
                InstanceFactory.create(new TimeLogEventFactory()),
                InstanceFactory.create(registry.serverLogEventFactory),
                InstanceFactory.create(registry.appVariableController),
                InstanceFactory.create(new KeyboardController()),
                InstanceFactory.create(new NavigationStackController()),
                InstanceFactory.create(new BackgroundMenuController()),
                InstanceFactory.create(new ScannerController()),
                InstanceFactory.create(commandRegistry),
                InstanceFactory.create(registry.tracker),
                InstanceFactory.create(new TrackingServiceFactory()),
                InstanceFactory.create(new SGServerCommandFactory()),
                InstanceFactory.create(new AppPermissionController()),
                InstanceFactory.create(new DebugLogEventFactory()),
                InstanceFactory.create(new PipelineController()),
                InstanceFactory.create(new IntroSliderController()),
                InstanceFactory.create(cookieController),
                InstanceFactory.create(new IdentityProviderFacebook()),
                InstanceFactory.create(new IdentityProviderAmazon()),
                InstanceFactory.create(new AmazonPayController()),
                InstanceFactory.create(this),
                InstanceFactory.create(this),
                InstanceFactory.create(new WebViewFactory()),
                InstanceFactory.create(new ScreenBrightnessController()),
                InstanceFactory.create(new PlotController()))
                .injectMembers(handler);
        return handler;
    }
}
