/*
 * Sets SelectThemeActivity's viewModelFactory field from a Provider held since creation. The
 * constructor is private, so instances come only from the static create method. Each injectMembers
 * call asks the provider for a factory again and rejects a null activity with
 * NullPointerException.
 */
package com.telbero.android.view.selecttheme;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectThemeActivityMembersInjector
        implements MembersInjector<SelectThemeActivity> {

    private final Provider<ViewModelProvider.Factory>
            viewModelFactoryProvider;

    @Override
    public void injectMembers(SelectThemeActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field is package-visible, which lets this class in the same package assign it
            // directly.
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }
    }

    private SelectThemeActivityMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SelectThemeActivity>
    create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new SelectThemeActivityMembersInjector(viewModelFactoryProvider);
    }
}
