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
    private final Provider<AppConfigRepository> localRepositoryProvider;

    private final Provider<OrientationState> appInfoProvider;

    private final Provider<EmptyHolder> settingsStoreProvider;

    @Override
    public final OrientationController get() {
        // Argument order follows the OrientationController constructor. The three parameter types
        // all differ, so a swapped argument would not compile.
        OrientationController developmentAppController = new OrientationController(this.localRepositoryProvider.get(), this.appInfoProvider.get(), this.settingsStoreProvider.get());
        // A new expression never yields null, so this check cannot throw here.
        Preconditions.checkNotNull(developmentAppController, "Cannot return null from a non-@Nullable @Provides method");
        return developmentAppController;
    }

    private OrientationControllerFactory(Provider<AppConfigRepository> localRepositoryProvider, Provider<OrientationState> appInfoProvider, Provider<EmptyHolder> settingsStoreProvider) {
        assert localRepositoryProvider != null;
        this.localRepositoryProvider = localRepositoryProvider;
        assert appInfoProvider != null;
        this.appInfoProvider = appInfoProvider;
        assert settingsStoreProvider != null;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    public static Factory<OrientationController> create(Provider<AppConfigRepository> localRepositoryProvider, Provider<OrientationState> appInfoProvider, Provider<EmptyHolder> settingsStoreProvider) {
        return new OrientationControllerFactory(localRepositoryProvider, appInfoProvider, settingsStoreProvider);
    }
}
