package com.telbero.android.viewmodel;

import android.arch.lifecycle.LiveData;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.SingleLiveEvent;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.Theme;
import com.telbero.android.model.Version;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.theme.ThemeRepository;

import java.util.List;

/**
 * List of Versions to choose from.
 */
public class SelectVersionViewModel extends SelectableEntityViewModel<Version, Version> {

    private final ThemeRepository themeRepository;
    public final SingleLiveEvent<Boolean> versionSelected;

    public SelectVersionViewModel(ThemeRepository themeRepository, TakeOffConfigRepository takeOffConfigRepository, ErrorMessageResolver errorMessageFormatter) {
        super(takeOffConfigRepository, errorMessageFormatter);
        this.themeRepository = themeRepository;
        versionSelected = new SingleLiveEvent<>();
    }

    @Override
    final LiveData<DataWrapper<List<Version>>> loadItems(TakeOffConfig config) {
        final Theme configTheme = config.getTheme();
        if (configTheme != null) {
            final String themeId = configTheme.getId();
        }

        // The returned list does not depend on the config passed in.
        return themeRepository.getVersions();
    }

    @Override
    final void applySelection(Version selected, TakeOffConfig config) {
        // Only the version changes; the theme already stored in the config is kept.
        config.setVersion(selected);
    }

    @Override
    public final void select(Version selected) {
        // The superclass persists the selection first, so observers of versionSelected see the
        // stored version.
        super.select(selected);
        versionSelected.setValue(true);
    }

}
