package com.telbero.android.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.Theme;
import com.telbero.android.orientation.OrientationController;
import com.telbero.android.orientation.OrientationState;
import com.telbero.android.repository.config.AppConfigRepository;
import com.telbero.android.repository.config.TakeOffConfigRepository;

/**
 * ViewModel for Take Off activity.
 */
public class TakeOffViewModel extends ViewModel {

    public final AppConfigRepository appConfigRepository;
    public final TakeOffConfig takeOffConfig;
    public final OrientationController developmentAppController;
    public final Context context;
    private final OrientationState orientationState;

    public TakeOffViewModel(OrientationController developmentAppController, AppConfigRepository appConfigRepository,
                            TakeOffConfigRepository takeOffConfigRepository, Context context, final OrientationState orientationState) {
        this.developmentAppController = developmentAppController;
        this.appConfigRepository = appConfigRepository;
        this.context = context;
        // The config is read from the repository once, at construction.
        this.takeOffConfig = takeOffConfigRepository.getTakeOffConfig();
        this.orientationState = orientationState;

        // Default to the theme's first version
        final TakeOffConfig config = this.takeOffConfig;
        final Theme theme = config.getTheme();
        if (theme != null) {
            // Always replaces the stored version with the theme's first one, and getVersions()
            // must not be empty. This change is not written back to the repository.
            config.setVersion(theme.getVersions().get(0));
        }
    }

}
