/*
 * Declares a Dagger subcomponent for SelectThemeActivity injection, whose builder is an empty
 * subclass of AndroidInjector.Builder for that activity.
 */
package com.telbero.android.di;

import com.telbero.android.view.selecttheme.SelectThemeActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class SelectThemeModule {

    @Subcomponent()
    public interface SelectThemeSubcomponent extends AndroidInjector<SelectThemeActivity> {
        @Subcomponent.Builder
        abstract class SelectThemeSubcomponentBuilder extends Builder<SelectThemeActivity> {
        }
    }
}
