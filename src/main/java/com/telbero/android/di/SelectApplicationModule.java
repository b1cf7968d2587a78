/*
 * Provides a Dagger subcomponent that injects SelectApplicationActivity; the empty abstract
 * builder inherits its seeding and build logic from AndroidInjector.Builder.
 */
package com.telbero.android.di;

import com.telbero.android.view.selectapplication.SelectApplicationActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class SelectApplicationModule {

    @Subcomponent()
    public interface SelectApplicationSubcomponent extends AndroidInjector<SelectApplicationActivity> {
        @Subcomponent.Builder
        abstract class SelectApplicationSubcomponentBuilder extends Builder<SelectApplicationActivity> {
        }
    }
}
