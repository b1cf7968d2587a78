package com.telbero.android.view.accountlist;

import android.arch.lifecycle.ViewModelProvider;

import com.a.a.j;
import com.telbero.android.orientation.OrientationState;

import dagger.MembersInjector;

/**
 * Sets the three package-private fields of AccountListActivity from their providers. Instances are
 * built only through create, since the constructor is private.
 */
public final class AccountListActivity_MembersInjector implements MembersInjector<AccountListActivity> {
  private final javax.a.a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final javax.a.a_2<j> imageLoaderProvider;

  private final javax.a.a_2<OrientationState> userStoreProvider;

  private AccountListActivity_MembersInjector(
      javax.a.a_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.a.a_2<j> imageLoaderProvider,
      javax.a.a_2<OrientationState> userStoreProvider) {
    // These asserts run only when assertions are enabled. Without them a null provider is accepted
    // here and fails later, in injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public void injectMembers(AccountListActivity instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get() from its own provider on every injection.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.userStore = userStoreProvider.get();
  }

  public static MembersInjector<AccountListActivity> create(
      javax.a.a_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.a.a_2<j> imageLoaderProvider,
      javax.a.a_2<OrientationState> userStoreProvider) {
    return new AccountListActivity_MembersInjector(
        viewModelFactoryProvider, imageLoaderProvider, userStoreProvider);
  }
}
