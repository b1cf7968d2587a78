/*
 * Constructs a TakeOffViewModel from five providers: an orientation controller, the TakeOff config
 * repository, the app config repository, an Android Context and an orientation state. create is
 * the only public way to build the factory, and it passes the providers to the private
 * constructor, which stores them. Each get() queries every provider once and creates a new view
 * model, returning it as a ViewModel.
 */
package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.telbero.android.orientation.OrientationController;
import com.telbero.android.orientation.OrientationState;
import com.telbero.android.repository.config.AppConfigRepository;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.viewmodel.TakeOffViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TakeOffViewModelFactory implements Factory<ViewModel> {
    private final Provider<OrientationController> configManagerProvider;

    private final Provider<TakeOffConfigRepository> settingsRepositoryProvider;

    private final Provider<AppConfigRepository> localRepositoryProvider;

    private final Provider<Context> contextProvider;

    private final Provider<OrientationState> orientationStateProvider;

    @Override
    public final ViewModel get() {
        // The controller and the TakeOff config repository are fetched before the others. The
        // provider call order is therefore controller, TakeOff config, app config, context,
        // orientation state, which differs from the constructor's argument order, and this matters
        // if a provider has side effects.
        OrientationController configManager = this.configManagerProvider.get();
        TakeOffConfigRepository settingsRepository = this.settingsRepositoryProvider.get();
        // The app config repository goes second and the TakeOff config repository third, unlike
        // the field order.
        ViewModel takeOffViewModel = new TakeOffViewModel(configManager, this.localRepositoryProvider.get(), settingsRepository, this.contextProvider.get(), this.orientationStateProvider.get());
        Preconditions.checkNotNull(takeOffViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return takeOffViewModel;
    }

    /**
     * Each assert guards against a null provider only when assertions are enabled.
     */
    private TakeOffViewModelFactory(Provider<OrientationController> configManagerProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<AppConfigRepository> localRepositoryProvider, Provider<Context> contextProvider, Provider<OrientationState> orientationStateProvider) {
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        assert localRepositoryProvider != null;
        this.localRepositoryProvider = localRepositoryProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert orientationStateProvider != null;
        this.orientationStateProvider = orientationStateProvider;
    }

    public static Factory<ViewModel> create(Provider<OrientationController> configManagerProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<AppConfigRepository> localRepositoryProvider, Provider<Context> contextProvider, Provider<OrientationState> orientationStateProvider) {
        return new TakeOffViewModelFactory(configManagerProvider, settingsRepositoryProvider, localRepositoryProvider, contextProvider, orientationStateProvider);
    }
}
