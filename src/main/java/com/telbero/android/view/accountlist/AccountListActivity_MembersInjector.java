/*
 * Assigns values from three providers to the package-private fields of an AccountListActivity: the
 * view model factory, the image request manager and the orientation state. create stores the
 * providers in a new injector. Each injectMembers call then fetches fresh values from them and
 * writes them to the given activity, throwing NullPointerException for a null activity.
 */
package com.telbero.android.view.accountlist;

import android.arch.lifecycle.ViewModelProvider;

import com.bumptech.glide.RequestManager;
import com.telbero.android.orientation.OrientationState;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AccountListActivity_MembersInjector implements MembersInjector<AccountListActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RequestManager> imageLoaderProvider;

  private final Provider<OrientationState> orientationStateProvider;

  private AccountListActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RequestManager> imageLoaderProvider,
      Provider<OrientationState> orientationStateProvider) {
    // The asserts only fire when assertions are enabled; otherwise a null provider is stored and
    // raises a NullPointerException at its get() call in injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert orientationStateProvider != null;
    this.orientationStateProvider = orientationStateProvider;
  }

  @Override
  public void injectMembers(AccountListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No field here depends on another; each comes from its own provider.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.orientationState = orientationStateProvider.get();
  }

  public static MembersInjector<AccountListActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RequestManager> imageLoaderProvider,
      Provider<OrientationState> orientationStateProvider) {
    return new AccountListActivity_MembersInjector(
        viewModelFactoryProvider, imageLoaderProvider, orientationStateProvider);
  }
}
