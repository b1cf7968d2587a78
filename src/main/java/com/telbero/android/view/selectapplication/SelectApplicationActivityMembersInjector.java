/*
 * Dagger members injector that sets three fields of SelectApplicationActivity: the view-model
 * factory, the Glide request manager and the orientation state. Each field gets one provider.get()
 * call per injection, in the order factory, request manager, orientation state. The static create
 * method is the only way to build it, as the constructor is private.
 */
package com.telbero.android.view.selectapplication;

import android.arch.lifecycle.ViewModelProvider;

import com.bumptech.glide.RequestManager;
import com.telbero.android.orientation.OrientationState;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SelectApplicationActivityMembersInjector
    implements MembersInjector<SelectApplicationActivity> {
  /**
   * Supplies the factory that the activity passes to ViewModelProviders.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the Glide manager that the activity hands to every ApplicationSection.
   */
  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<OrientationState> orientationStateProvider;

  private SelectApplicationActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<OrientationState> orientationStateProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails at its first
    // get call.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert orientationStateProvider != null;
    this.orientationStateProvider = orientationStateProvider;
  }

  @Override
  public void injectMembers(SelectApplicationActivity instance) {
    // A null activity is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.requestManager = requestManagerProvider.get();
    // orientationStateProvider fills the field named orientationState.
    instance.orientationState = orientationStateProvider.get();
  }

  /**
   * Public entry point, since the constructor is private.
   */
  public static MembersInjector<SelectApplicationActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<OrientationState> orientationStateProvider) {
    return new SelectApplicationActivityMembersInjector(
      viewModelFactoryProvider, requestManagerProvider, orientationStateProvider);
  }
}
