package com.telbero.android.view.selectapplication;

import android.arch.lifecycle.ViewModelProvider;

import com.bumptech.glide.RequestManager;
import com.telbero.android.orientation.OrientationState;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the three injected fields of SelectApplicationActivity, asking each provider for a new
 * value on every injection.
 */
public final class SelectApplicationActivityMembersInjector
    implements MembersInjector<SelectApplicationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<OrientationState> repositoryProvider;

  private SelectApplicationActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<OrientationState> repositoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails at injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(SelectApplicationActivity instance) {
    // Rejects a null instance before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.requestManager = requestManagerProvider.get();
    // repositoryProvider fills the field named organizationRepository.
    instance.organizationRepository = repositoryProvider.get();
  }

  public static MembersInjector<SelectApplicationActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<OrientationState> repositoryProvider) {
    return new SelectApplicationActivityMembersInjector(
      viewModelFactoryProvider, requestManagerProvider, repositoryProvider);
  }
}
