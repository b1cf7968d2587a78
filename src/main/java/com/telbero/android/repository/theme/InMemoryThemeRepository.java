/*
 * Serves a fixed theme catalogue from memory: one version, and one default theme that lists it.
 * Each call returns a new LiveData already holding its value, so an active observer receives it on
 * attaching.
 */
package com.telbero.android.repository.theme;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Theme;
import com.telbero.android.model.Version;

import java.util.ArrayList;
import java.util.List;

public final class InMemoryThemeRepository implements ThemeRepository {

    private String tag = getClass().getSimpleName();

    private final List<Version> versions;

    public InMemoryThemeRepository() {
        Version version = new Version("Latest", "Latest version");
        // Double-brace initialization creates an anonymous ArrayList subclass holding the single
        // version; this same list is shared by getVersions and every Theme built.
        this.versions = new ArrayList<Version>() {{
            add(version);
        }};
    }

    @Override
    public final LiveData<DataWrapper<List<Theme>>> getThemes() {
        // Both the LiveData and the Theme are new on each call, and setValue requires the caller
        // to be on the main thread.
        MutableLiveData<DataWrapper<List<Theme>>> liveData = new MutableLiveData<>();

        List<Theme> themes = new ArrayList<>();
        themes.add(new Theme("Default", "Default", versions));
        liveData.setValue(new DataWrapper<>(themes));

        return liveData;
    }

    @Override
    public final LiveData<DataWrapper<List<Version>>> getVersions() {
        MutableLiveData<DataWrapper<List<Version>>> liveData = new MutableLiveData<>();
        liveData.setValue(new DataWrapper<>(versions));

        return liveData;
    }
}
