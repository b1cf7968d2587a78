/*
 * Assembles an OrientationController from three providers, with no module involved: an
 * AppConfigRepository, an OrientationState and an EmptyHolder. Each get() pulls one value from
 * every provider and passes them to the constructor. Whether the controller shares its state or
 * config with other objects therefore depends on how those providers are scoped. The factory keeps
 * only the three providers, set once through create.
 */
package com.telbero.android.di;

import com.telbero.android.orientation.EmptyHolder;
import com.telbero.android.orientation.OrientationController;
import com.telbero.android.orientation.OrientationState;
import com.telbero.android.repository.config.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new OrientationController on every get(). The three providers are read in argument
 * order: repository, then state, then holder.
 */
public final class OrientationControllerFactory implements Factory<OrientationController> {
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;

    /**
     * If this provider is OrientationStateFactory's INSTANCE, every controller gets its own new
     * OrientationState.
     */
    private final Provider<OrientationState> orientationStateProvider;

    private final Provider<EmptyHolder> emptyHolderProvider;

    @Override
    public final OrientationController get() {
        // Argument order follows the OrientationController constructor. The three parameter types
        // all differ, so a swapped argument would not compile.
        OrientationController orientationController = new OrientationController(this.appConfigRepositoryProvider.get(), this.orientationStateProvider.get(), this.emptyHolderProvider.get());
        // A new expression never yields null, so this check cannot throw here.
        Preconditions.checkNotNull(orientationController, "Cannot return null from a non-@Nullable @Provides method");
        return orientationController;
    }

    /**
     * Parameter order matches create. The asserts check each provider only when assertions are
     * enabled.
     */
    private OrientationControllerFactory(Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<OrientationState> orientationStateProvider, Provider<EmptyHolder> emptyHolderProvider) {
        assert appConfigRepositoryProvider != null;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        assert orientationStateProvider != null;
        this.orientationStateProvider = orientationStateProvider;
        assert emptyHolderProvider != null;
        this.emptyHolderProvider = emptyHolderProvider;
    }

    /**
     * Returns a new factory on every call. The providers are checked only by the constructor
     * asserts.
     */
    public static Factory<OrientationController> create(Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<OrientationState> orientationStateProvider, Provider<EmptyHolder> emptyHolderProvider) {
        return new OrientationControllerFactory(appConfigRepositoryProvider, orientationStateProvider, emptyHolderProvider);
    }
}
