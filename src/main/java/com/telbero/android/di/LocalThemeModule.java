/*
 * Declares the Dagger subcomponent used to inject LocalThemeActivity; the nested builder relies
 * wholly on AndroidInjector.Builder and adds nothing.
 */
package com.telbero.android.di;

import com.telbero.android.view.LocalThemeActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class LocalThemeModule {

    @Subcomponent()
    public interface LocalThemeSubcomponent extends AndroidInjector<LocalThemeActivity> {
        @Subcomponent.Builder
        abstract class LocalThemeSubcomponentBuilder extends Builder<LocalThemeActivity> {
        }
    }
}
