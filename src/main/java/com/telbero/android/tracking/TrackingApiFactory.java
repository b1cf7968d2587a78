package com.telbero.android.tracking;

import com.telbero.android.core.app.AppContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingApiFactory implements Factory<TrackingApi> {
  private final Provider<AppContext> appContextProvider;

  public TrackingApiFactory(Provider<AppContext> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  /**
   * Each call builds a new TrackingService from the provided AppContext's registry; nothing is cached here.
   */
  @Override
  public TrackingApi get() {
    return Preconditions.checkNotNull(
        new TrackingService(appContextProvider.get().serviceRegistry),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
