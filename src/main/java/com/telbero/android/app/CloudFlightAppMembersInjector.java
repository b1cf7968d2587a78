/*
 * Dagger members injector for CloudFlightApp, built only through the static create factory. It
 * holds one provider per target field and assigns by plain field writes. The target fields must
 * therefore stay visible to this class.
 */
package com.telbero.android.app;

import android.app.Activity;

import com.telbero.android.common.dispatch.LogDispatcher;

/**
 * Fills CloudFlightApp's registry, logDispatcher and activityInjector. Each call reads every provider
 * again.
 */
public final class CloudFlightAppMembersInjector implements dagger.MembersInjector {

    // Dependencies
    private final javax.inject.Provider<AppRegistry> registryProvider;
    private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;
    private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Activity>> activityInjectorProvider;

    private CloudFlightAppMembersInjector(
        final javax.inject.Provider<AppRegistry> registryProvider,
        final javax.inject.Provider<LogDispatcher> logDispatcherProvider,
        final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails with NullPointerException in injectMembers.
        assert (registryProvider != null);
        this.registryProvider = registryProvider;
        assert (logDispatcherProvider != null);
        this.logDispatcherProvider = logDispatcherProvider;
        assert (activityInjectorProvider != null);
        this.activityInjectorProvider = activityInjectorProvider;
    }


    /**
     * Returns the raw-typed injector as MembersInjector<CloudFlightApp>. The constructor is
     * private, so this factory is the way to get one.
     */
    public static dagger.MembersInjector<CloudFlightApp> create(
        final javax.inject.Provider<AppRegistry> registryProvider,
        final javax.inject.Provider<LogDispatcher> logDispatcherProvider,
        final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
        return new CloudFlightAppMembersInjector(registryProvider, logDispatcherProvider, activityInjectorProvider);
    }

    @Override
    public final void injectMembers(final Object object) {
        // The cast comes first. A null reference casts without error and is rejected below, while
        // an object of any other class throws ClassCastException.
        final CloudFlightApp instance = (CloudFlightApp) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.registry = this.registryProvider.get();
            // The LogDispatcher from logDispatcherProvider is stored as logDispatcher.
            instance.logDispatcher = this.logDispatcherProvider.get();
            // activityInjector is protected in CloudFlightApp; this write compiles because both
            // classes share a package.
            instance.activityInjector = this.activityInjectorProvider.get();
        }
    }


}
