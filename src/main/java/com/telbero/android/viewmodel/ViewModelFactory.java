package com.telbero.android.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import java.util.HashMap;
import java.util.Map;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        // The map is copied, so later changes to the passed map do not affect lookups.
        this.creators = new HashMap<>(creators);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Lookup uses the exact class. A subclass that is not registered is reported as unknown.
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown model class " + modelClass);
        }
        try {
            //noinspection unchecked
            return (T) creator.get();
        } catch (Exception e) {
            // Any failure in the provider is wrapped as a RuntimeException that keeps the original
            // as its cause.
            throw new RuntimeException(e);
        }
    }
}
