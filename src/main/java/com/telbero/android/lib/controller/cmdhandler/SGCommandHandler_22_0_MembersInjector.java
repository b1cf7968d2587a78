/*
 * Fills the dependency fields of an SGCommandHandler_22_0 instance for Dagger field injection.
 * Twenty-six Provider references are captured once, through the static create factory or the
 * constructor, and kept in final fields; nothing is fetched at that point. Each call to
 * injectMembers then calls get() on every provider and passes each result to a static inject
 * helper of another handler-level injector, working from the SGCommandHandler_1_0 helpers up to
 * the SGCommandHandler_18_0 helpers. The injector holds no other state, so one instance can be
 * reused for any number of handler objects.
 */
package com.telbero.android.lib.controller.cmdhandler;

import android.app.Activity;
import android.content.Context;

import com.telbero.android.common.appvariable.AppVariableController;
import com.telbero.android.core.command.CommandRegistry;
import com.telbero.android.common.cookie.CookieController;
import com.telbero.android.common.log.event.CrashLogEventFactory;
import com.telbero.android.common.log.event.DebugLogEventFactory;
import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.common.log.event.TimeLogEventFactory;
import com.telbero.android.lib.controller.activity.ActivityHelper;
import com.telbero.android.lib.controller.geofencing.plotprojects.PlotController;
import com.telbero.android.lib.controller.introslider.IntroSliderController;
import com.telbero.android.lib.controller.keyboard.KeyboardController;
import com.telbero.android.lib.controller.identity.amazon.IdentityProviderAmazon;
import com.telbero.android.lib.controller.identity.facebook.IdentityProviderFacebook;
import com.telbero.android.lib.controller.navigation.NavigationStackController;
import com.telbero.android.lib.controller.payment.amazon.AmazonPayController;
import com.telbero.android.lib.controller.permission.app.AppPermissionController;
import com.telbero.android.lib.controller.tracking.TrackingServiceFactory;
import com.telbero.android.lib.controller.scanner.ScannerController;
import com.telbero.android.lib.controller.screen.ScreenBrightnessController;
import com.telbero.android.lib.controller.webview.WebViewFactory;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;
import com.telbero.android.lib.view.custom.backgroundmenu.controller.BackgroundMenuController;
import com.telbero.android.tracking.TrackingApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * None of the setters used here belong to this class; injectMembers delegates every field write to
 * static helpers on the other handler-level injectors and only decides which provider feeds which
 * helper.
 */
public final class SGCommandHandler_22_0_MembersInjector implements MembersInjector<SGCommandHandler_22_0> {
    /**
     * One provider per dependency, in the same order as the constructor parameters; each is
     * dereferenced only inside injectMembers, so a dependency that cannot be built fails during
     * injection rather than when this injector is created.
     */
    private final Provider<ActivityHelper> activityHelperProvider;
    private final Provider<CrashLogEventFactory> crashLogEventFactoryProvider;
    private final Provider<TimeLogEventFactory> timeLogEventFactoryProvider;
    private final Provider<ServerLogEventFactory> serverLogEventFactoryProvider;
    private final Provider<AppVariableController> appVariableControllerProvider;
    private final Provider<KeyboardController> keyboardControllerProvider;
    private final Provider<NavigationStackController> navigationStackControllerProvider;
    private final Provider<BackgroundMenuController> backgroundMenuControllerProvider;
    private final Provider<ScannerController> scannerControllerProvider;
    private final Provider<CommandRegistry> commandRegistryProvider;
    /**
     * Its type is TrackingApi although the name speaks of a tracking service manager; the value it
     * yields is what injectTrackingServiceManager receives.
     */
    private final Provider<TrackingApi> trackingServiceManagerProvider;
    private final Provider<TrackingServiceFactory> trackingServiceFactoryProvider;
    private final Provider<SGServerCommandFactory> serverCommandFactoryProvider;
    private final Provider<AppPermissionController> appPermissionControllerProvider;
    private final Provider<DebugLogEventFactory> debugLogEventFactoryProvider;
    private final Provider<PipelineController> pipelineControllerProvider;
    private final Provider<IntroSliderController> introSliderControllerProvider;
    private final Provider<CookieController> cookieControllerProvider;
    private final Provider<IdentityProviderFacebook> identityProviderFacebookProvider;
    private final Provider<IdentityProviderAmazon> identityProviderAmazonProvider;
    private final Provider<AmazonPayController> amazonPayControllerProvider;
    /**
     * Activity and Context come from separate providers, so nothing here makes the injected
     * Activity and Context the same object.
     */
    private final Provider<Activity> activityProvider;
    private final Provider<Context> contextProvider;
    private final Provider<WebViewFactory> webViewFactoryProvider;
    private final Provider<ScreenBrightnessController> screenBrightnessControllerProvider;
    private final Provider<PlotController> plotControllerProvider;

    /**
     * Only stores the providers; no get() happens here. Every parameter has a distinct generic
     * type (Provider<Activity> is not assignable to Provider<Context>), so passing two arguments
     * in the wrong order fails to compile rather than swapping dependencies.
     */
    public SGCommandHandler_22_0_MembersInjector(
            Provider<ActivityHelper> activityHelperProvider,
            Provider<CrashLogEventFactory> crashLogEventFactoryProvider,
            Provider<TimeLogEventFactory> timeLogEventFactoryProvider,
            Provider<ServerLogEventFactory> serverLogEventFactoryProvider,
            Provider<AppVariableController> appVariableControllerProvider,
            Provider<KeyboardController> keyboardControllerProvider,
            Provider<NavigationStackController> navigationStackControllerProvider,
            Provider<BackgroundMenuController> backgroundMenuControllerProvider,
            Provider<ScannerController> scannerControllerProvider,
            Provider<CommandRegistry> commandRegistryProvider,
            Provider<TrackingApi> trackingServiceManagerProvider,
            Provider<TrackingServiceFactory> trackingServiceFactoryProvider,
            Provider<SGServerCommandFactory> serverCommandFactoryProvider,
            Provider<AppPermissionController> appPermissionControllerProvider,
            Provider<DebugLogEventFactory> debugLogEventFactoryProvider,
            Provider<PipelineController> pipelineControllerProvider,
            Provider<IntroSliderController> introSliderControllerProvider,
            Provider<CookieController> cookieControllerProvider,
            Provider<IdentityProviderFacebook> identityProviderFacebookProvider,
            Provider<IdentityProviderAmazon> identityProviderAmazonProvider,
            Provider<AmazonPayController> amazonPayControllerProvider,
            Provider<Activity> activityProvider,
            Provider<Context> contextProvider,
            Provider<WebViewFactory> webViewFactoryProvider,
            Provider<ScreenBrightnessController> screenBrightnessControllerProvider,
            Provider<PlotController> plotControllerProvider) {
        this.activityHelperProvider = activityHelperProvider;
        this.crashLogEventFactoryProvider = crashLogEventFactoryProvider;
        this.timeLogEventFactoryProvider = timeLogEventFactoryProvider;
        this.serverLogEventFactoryProvider = serverLogEventFactoryProvider;
        this.appVariableControllerProvider = appVariableControllerProvider;
        this.keyboardControllerProvider = keyboardControllerProvider;
        this.navigationStackControllerProvider = navigationStackControllerProvider;
        this.backgroundMenuControllerProvider = backgroundMenuControllerProvider;
        this.scannerControllerProvider = scannerControllerProvider;
        this.commandRegistryProvider = commandRegistryProvider;
        this.trackingServiceManagerProvider = trackingServiceManagerProvider;
        this.trackingServiceFactoryProvider = trackingServiceFactoryProvider;
        this.serverCommandFactoryProvider = serverCommandFactoryProvider;
        this.appPermissionControllerProvider = appPermissionControllerProvider;
        this.debugLogEventFactoryProvider = debugLogEventFactoryProvider;
        this.pipelineControllerProvider = pipelineControllerProvider;
        this.introSliderControllerProvider = introSliderControllerProvider;
        this.cookieControllerProvider = cookieControllerProvider;
        this.identityProviderFacebookProvider = identityProviderFacebookProvider;
        this.identityProviderAmazonProvider = identityProviderAmazonProvider;
        this.amazonPayControllerProvider = amazonPayControllerProvider;
        this.activityProvider = activityProvider;
        this.contextProvider = contextProvider;
        this.webViewFactoryProvider = webViewFactoryProvider;
        this.screenBrightnessControllerProvider = screenBrightnessControllerProvider;
        this.plotControllerProvider = plotControllerProvider;
    }

    /**
     * Forwards its 26 arguments in declaration order to the constructor without any checks. A null
     * provider is therefore stored as given and only surfaces as a NullPointerException when
     * injectMembers calls get() on it.
     */
    public static MembersInjector<SGCommandHandler_22_0> create(
            Provider<ActivityHelper> activityHelperProvider,
            Provider<CrashLogEventFactory> crashLogEventFactoryProvider,
            Provider<TimeLogEventFactory> timeLogEventFactoryProvider,
            Provider<ServerLogEventFactory> serverLogEventFactoryProvider,
            Provider<AppVariableController> appVariableControllerProvider,
            Provider<KeyboardController> keyboardControllerProvider,
            Provider<NavigationStackController> navigationStackControllerProvider,
            Provider<BackgroundMenuController> backgroundMenuControllerProvider,
            Provider<ScannerController> scannerControllerProvider,
            Provider<CommandRegistry> commandRegistryProvider,
            Provider<TrackingApi> trackingServiceManagerProvider,
            Provider<TrackingServiceFactory> trackingServiceFactoryProvider,
            Provider<SGServerCommandFactory> serverCommandFactoryProvider,
            Provider<AppPermissionController> appPermissionControllerProvider,
            Provider<DebugLogEventFactory> debugLogEventFactoryProvider,
            Provider<PipelineController> pipelineControllerProvider,
            Provider<IntroSliderController> introSliderControllerProvider,
            Provider<CookieController> cookieControllerProvider,
            Provider<IdentityProviderFacebook> identityProviderFacebookProvider,
            Provider<IdentityProviderAmazon> identityProviderAmazonProvider,
            Provider<AmazonPayController> amazonPayControllerProvider,
            Provider<Activity> activityProvider,
            Provider<Context> contextProvider,
            Provider<WebViewFactory> webViewFactoryProvider,
            Provider<ScreenBrightnessController> screenBrightnessControllerProvider,
            Provider<PlotController> plotControllerProvider) {
        return new SGCommandHandler_22_0_MembersInjector(activityHelperProvider, crashLogEventFactoryProvider, timeLogEventFactoryProvider, serverLogEventFactoryProvider, appVariableControllerProvider, keyboardControllerProvider, navigationStackControllerProvider, backgroundMenuControllerProvider, scannerControllerProvider, commandRegistryProvider, trackingServiceManagerProvider, trackingServiceFactoryProvider, serverCommandFactoryProvider, appPermissionControllerProvider, debugLogEventFactoryProvider, pipelineControllerProvider, introSliderControllerProvider, cookieControllerProvider, identityProviderFacebookProvider, identityProviderAmazonProvider, amazonPayControllerProvider, activityProvider, contextProvider, webViewFactoryProvider, screenBrightnessControllerProvider, plotControllerProvider);
    }

    /**
     * Calls get() at injection time, so an unscoped provider hands each injected handler its own
     * new instance. The calls run in a fixed order grouped by helper level; if a provider throws,
     * the exception stops the sequence and the remaining inject calls are never made, leaving the
     * instance partly injected.
     */
    @Override
    public final void injectMembers(SGCommandHandler_22_0 instance) {
        // The nine calls through the 1_0 helper come first and cover the activity helper, three
        // log event factories and five UI-related controllers.
        SGCommandHandler_1_0_MembersInjector.injectActivityHelper(instance, activityHelperProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectCrashLogEventFactory(instance, crashLogEventFactoryProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectTimeLogEventFactory(instance, timeLogEventFactoryProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectServerLogEventFactory(instance, serverLogEventFactoryProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectAppVariableController(instance, appVariableControllerProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectKeyboardController(instance, keyboardControllerProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectNavigationStackController(instance, navigationStackControllerProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectBackgroundMenuController(instance, backgroundMenuControllerProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectScannerController(instance, scannerControllerProvider.get());
        SGCommandHandler_2_0_MembersInjector.injectCommandRegistry(instance, commandRegistryProvider.get());
        // The TrackingApi and the tracking service factory go through the same 5_0 helper;
        // SGCommandHandler_23_0 reads fields named trackingServiceManager and
        // trackingServiceFactory when it builds a Firebase tracker and registers it.
        SGCommandHandler_5_0_MembersInjector.injectTrackingServiceManager(instance, trackingServiceManagerProvider.get());
        SGCommandHandler_5_0_MembersInjector.injectTrackingServiceFactory(instance, trackingServiceFactoryProvider.get());
        SGCommandHandler_7_0_MembersInjector.injectServerCommandFactory(instance, serverCommandFactoryProvider.get());
        SGCommandHandler_7_0_MembersInjector.injectAppPermissionController(instance, appPermissionControllerProvider.get());
        SGCommandHandler_8_0_MembersInjector.injectDebugLogEventFactory(instance, debugLogEventFactoryProvider.get());
        SGCommandHandler_9_0_MembersInjector.injectPipelineController(instance, pipelineControllerProvider.get());
        SGCommandHandler_14_0_MembersInjector.injectIntroSliderController(instance, introSliderControllerProvider.get());
        SGCommandHandler_14_0_MembersInjector.injectCookieController(instance, cookieControllerProvider.get());
        // The 15_0 helper receives five values, including the Activity and Context from their own
        // providers, so these are set only after every lower-level helper has run.
        SGCommandHandler_15_0_MembersInjector.injectIdentityProviderFacebook(instance, identityProviderFacebookProvider.get());
        SGCommandHandler_15_0_MembersInjector.injectIdentityProviderAmazon(instance, identityProviderAmazonProvider.get());
        SGCommandHandler_15_0_MembersInjector.injectAmazonPayController(instance, amazonPayControllerProvider.get());
        SGCommandHandler_15_0_MembersInjector.injectActivity(instance, activityProvider.get());
        SGCommandHandler_15_0_MembersInjector.injectContext(instance, contextProvider.get());
        SGCommandHandler_17_0_MembersInjector.injectWebViewFactory(instance, webViewFactoryProvider.get());
        SGCommandHandler_17_0_MembersInjector.injectScreenBrightnessController(instance, screenBrightnessControllerProvider.get());
        // serverLogEventFactoryProvider is read a second time here, after the 1_0 helper already
        // received a value from it; the two get() calls are separate, so whether both helpers
        // store the same object depends on how that provider is scoped.
        SGCommandHandler_18_0_MembersInjector.injectServerLogEventFactory(instance, serverLogEventFactoryProvider.get());
        SGCommandHandler_18_0_MembersInjector.injectPlotController(instance, plotControllerProvider.get());
    }
}
