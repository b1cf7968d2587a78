package com.telbero.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStore get() {
    SharedPreferences sharedPreferences = contextProvider.get().getSharedPreferences(
        "sg_hybrid_shared_prefs", Context.MODE_PRIVATE);
    return Preconditions.checkNotNull(
        new PreferenceStore(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
