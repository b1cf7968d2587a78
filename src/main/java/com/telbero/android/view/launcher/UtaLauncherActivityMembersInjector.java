/*
 * Dagger members injector for UtaLauncherActivity, built through the static create method around a
 * single provider.
 */
package com.telbero.android.view.launcher;

import com.telbero.android.orientation.OrientationController;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets UtaLauncherActivity.orientationController from the provider, asking it for a new value on every injection.
 */
public final class UtaLauncherActivityMembersInjector implements MembersInjector<UtaLauncherActivity> {
  private final Provider<OrientationController> orientationControllerProvider;

  private UtaLauncherActivityMembersInjector(Provider<OrientationController> orientationControllerProvider) {
    // Checked only when Java assertions are enabled; with them off, a null provider surfaces as a
    // NullPointerException on the first injection.
    assert orientationControllerProvider != null;
    this.orientationControllerProvider = orientationControllerProvider;
  }

  @Override
  public void injectMembers(UtaLauncherActivity instance) {
    // A null target is rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orientationController = orientationControllerProvider.get();
  }

  /**
   * Public entry point, since the constructor is private.
   */
  public static MembersInjector<UtaLauncherActivity> create(
      Provider<OrientationController> orientationControllerProvider) {
    return new UtaLauncherActivityMembersInjector(orientationControllerProvider);
  }
}
