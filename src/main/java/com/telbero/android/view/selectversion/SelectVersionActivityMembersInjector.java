/*
 * Sets SelectVersionActivity's viewModelFactory field from a Provider held since creation. The
 * constructor is private, so instances come only from the static create method. Each injectMembers
 * call asks the provider for a factory again and rejects a null activity with
 * NullPointerException.
 */
package com.telbero.android.view.selectversion;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectVersionActivityMembersInjector
        implements MembersInjector<SelectVersionActivity> {

    private final Provider<ViewModelProvider.Factory>
            viewModelFactoryProvider;

    @Override
    public void injectMembers(SelectVersionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field is package-visible, which lets this class in the same package assign it
            // directly.
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }
    }

    private SelectVersionActivityMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SelectVersionActivity>
    create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new SelectVersionActivityMembersInjector(viewModelFactoryProvider);
    }
}
