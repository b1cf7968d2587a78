/*
 * Dagger members injector that fills AddNewAccountActivity.viewModelFactory from a provider,
 * calling the provider once per injection.
 */
package com.telbero.android.view.addaccount;

import android.arch.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AddNewAccountActivityMembersInjector implements MembersInjector<AddNewAccountActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private AddNewAccountActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AddNewAccountActivity instance) {
    // Rejects a null activity before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Public entry point, since the constructor is private.
   */
  public static MembersInjector<AddNewAccountActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddNewAccountActivityMembersInjector(viewModelFactoryProvider);
  }
}
