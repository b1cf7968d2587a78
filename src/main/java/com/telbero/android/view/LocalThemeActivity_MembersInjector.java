/*
 * Writes the view model factory taken from its provider into a LocalThemeActivity's
 * package-private field. create builds the injector, and injectMembers does the assignment,
 * rejecting a null activity with a NullPointerException.
 */
package com.telbero.android.view;

import android.arch.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LocalThemeActivity_MembersInjector implements MembersInjector<LocalThemeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private LocalThemeActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LocalThemeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() happens on each injectMembers call, so the provider decides whether instances
    // are shared.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static MembersInjector<LocalThemeActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LocalThemeActivity_MembersInjector(viewModelFactoryProvider);
  }
}
