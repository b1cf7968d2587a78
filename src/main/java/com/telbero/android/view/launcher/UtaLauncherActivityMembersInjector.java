package com.telbero.android.view.launcher;

import com.telbero.android.orientation.OrientationController;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets UtaLauncherActivity.config from the provider, asking it for a new value on every injection.
 */
public final class UtaLauncherActivityMembersInjector implements MembersInjector<UtaLauncherActivity> {
  private final Provider<OrientationController> configProvider;

  private UtaLauncherActivityMembersInjector(Provider<OrientationController> configProvider) {
    // Checked only when assertions are enabled. A null provider otherwise fails at injectMembers.
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(UtaLauncherActivity instance) {
    // Rejects a null instance before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.config = configProvider.get();
  }

  public static MembersInjector<UtaLauncherActivity> create(
      Provider<OrientationController> configProvider) {
    return new UtaLauncherActivityMembersInjector(configProvider);
  }
}
