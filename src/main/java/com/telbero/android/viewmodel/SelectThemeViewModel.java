package com.telbero.android.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.model.Application;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.Theme;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.theme.ThemeRepository;

import java.util.List;

/**
 * Observe results for Themes.
 */
public class SelectThemeViewModel extends SelectableEntityViewModel<Theme, Theme> {

    private final ThemeRepository themeRepository;
    public final MutableLiveData<Boolean> loading;

    public SelectThemeViewModel(ThemeRepository themeRepository, TakeOffConfigRepository takeOffConfigRepository, ErrorMessageResolver errorMessageFormatter) {
        super(takeOffConfigRepository, errorMessageFormatter);
        this.themeRepository = themeRepository;
        loading = new MutableLiveData<>();
        loading.setValue(false);
    }

    @Override
    final LiveData<DataWrapper<List<Theme>>> loadItems(TakeOffConfig config) {
        final Application configApplication = config.getApplication();
        if (configApplication != null) {
            final String id = configApplication.getId();
        }

        // The returned list does not depend on the config passed in.
        return themeRepository.getThemes();
    }

    @Override
    final void applySelection(Theme selected, TakeOffConfig config) {
        // Only the theme is set. The stored version stays until TakeOffViewModel replaces it with
        // the theme's first version.
        config.setTheme(selected);
    }
}
