/*
 * Fills the injectable fields of an SGCommandHandler_9_0 from sixteen Dagger providers. The
 * constructor and create only store the providers, and nothing is resolved until injectMembers
 * runs. injectMembers calls get on each provider once per call and sets the values in a fixed
 * order. Fifteen of those values go through static inject helpers on the SGCommandHandler_1_0,
 * 2_0, 5_0, 7_0 and 8_0 MembersInjector classes, and only pipelineController is written by this
 * class itself. The injector keeps no per-instance state, so one injector object can fill any
 * number of handler instances.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.common.appvariable.AppVariableController;
import com.telbero.android.core.command.CommandRegistry;
import com.telbero.android.common.log.event.DebugLogEventFactory;
import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.common.log.event.CrashLogEventFactory;
import com.telbero.android.common.log.event.TimeLogEventFactory;
import com.telbero.android.lib.controller.activity.ActivityHelper;
import com.telbero.android.lib.controller.keyboard.KeyboardController;
import com.telbero.android.lib.controller.navigation.NavigationStackController;
import com.telbero.android.lib.controller.permission.app.AppPermissionController;
import com.telbero.android.lib.controller.tracking.TrackingServiceFactory;
import com.telbero.android.lib.controller.scanner.ScannerController;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;
import com.telbero.android.lib.view.custom.backgroundmenu.controller.BackgroundMenuController;
import com.telbero.android.tracking.TrackingApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Follows Dagger's MembersInjector contract: the caller builds the SGCommandHandler_9_0 first and
 * then passes it to injectMembers, so these fields are filled after construction rather than
 * through a constructor.
 */
public final class SGCommandHandler_9_0_MembersInjector implements MembersInjector<SGCommandHandler_9_0> {

    // region FIELDS

    private final Provider<ActivityHelper> activityHelperProvider;
    /**
     * Each provider field below is final and set once by the constructor, so the injector always
     * resolves the same sixteen bindings.
     */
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
     * Supplies the TrackingApi that is passed to injectTrackingServiceManager; the field is named
     * after that helper, not after the provided type.
     */
    private final Provider<TrackingApi> trackingServiceManagerProvider;
    private final Provider<TrackingServiceFactory> trackingServiceFactoryProvider;
    private final Provider<SGServerCommandFactory> serverCommandFactoryProvider;
    private final Provider<AppPermissionController> appPermissionControllerProvider;
    private final Provider<DebugLogEventFactory> debugLogEventFactoryProvider;
    /**
     * The one provider whose value this class assigns directly, through injectPipelineController
     * rather than another injector's helper.
     */
    private final Provider<PipelineController> pipelineControllerProvider;

    // endregion

    // region CTOR

    public SGCommandHandler_9_0_MembersInjector (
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
        Provider<PipelineController> pipelineControllerProvider
    ) {
        // Providers are stored without calling get, so building the injector creates no
        // dependencies yet. A null provider is accepted here and fails with a NullPointerException
        // only when injectMembers calls get on it.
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
    }

    // endregion

    // region METHODS

    public static MembersInjector<SGCommandHandler_9_0> create(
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
        Provider<PipelineController> pipelineControllerProvider
    ) {
        // Same parameter order as the constructor. Each parameter has a distinct Provider type, so
        // a misordered argument list does not compile.
        return new SGCommandHandler_9_0_MembersInjector(
            activityHelperProvider,
            crashLogEventFactoryProvider,
            timeLogEventFactoryProvider,
            serverLogEventFactoryProvider,
            appVariableControllerProvider,
            keyboardControllerProvider,
            navigationStackControllerProvider,
            backgroundMenuControllerProvider,
            scannerControllerProvider,
            commandRegistryProvider,
            trackingServiceManagerProvider,
            trackingServiceFactoryProvider,
            serverCommandFactoryProvider,
            appPermissionControllerProvider,
            debugLogEventFactoryProvider,
            pipelineControllerProvider
        );
    }

    @Override
    public final void injectMembers(SGCommandHandler_9_0 instance) {
        // Each get happens anew on every injectMembers call; whether the same object comes back
        // each time depends on how that binding is scoped. These nine values go through the 1_0
        // helpers.
        SGCommandHandler_1_0_MembersInjector.injectActivityHelper(instance, activityHelperProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectCrashLogEventFactory(instance, crashLogEventFactoryProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectTimeLogEventFactory(instance, timeLogEventFactoryProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectServerLogEventFactory(instance, serverLogEventFactoryProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectAppVariableController(instance, appVariableControllerProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectKeyboardController(instance, keyboardControllerProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectNavigationStackController(instance, navigationStackControllerProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectBackgroundMenuController(instance, backgroundMenuControllerProvider.get());
        SGCommandHandler_1_0_MembersInjector.injectScannerController(instance, scannerControllerProvider.get());
        // From here on, the helpers come from the 2_0, 5_0, 7_0 and 8_0 injectors, in that order.
        SGCommandHandler_2_0_MembersInjector.injectCommandRegistry(instance, commandRegistryProvider.get());
        SGCommandHandler_5_0_MembersInjector.injectTrackingServiceManager(instance, trackingServiceManagerProvider.get());
        SGCommandHandler_5_0_MembersInjector.injectTrackingServiceFactory(instance, trackingServiceFactoryProvider.get());
        SGCommandHandler_7_0_MembersInjector.injectServerCommandFactory(instance, serverCommandFactoryProvider.get());
        SGCommandHandler_7_0_MembersInjector.injectAppPermissionController(instance, appPermissionControllerProvider.get());
        SGCommandHandler_8_0_MembersInjector.injectDebugLogEventFactory(instance, debugLogEventFactoryProvider.get());
        // Set last. If any earlier get throws, injection stops part-way: fields set before the
        // failure keep their values and this one stays as it was.
        injectPipelineController(instance, pipelineControllerProvider.get());
    }

    /**
     * Writes the field directly with no null check, so passing null stores null.
     * pipelineController must be reachable from this package for the assignment to compile.
     */
    public static void injectPipelineController(SGCommandHandler_9_0 instance, PipelineController pipelineController) {
        instance.pipelineController = pipelineController;
    }

    // endregion

}
