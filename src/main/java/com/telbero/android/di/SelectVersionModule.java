/*
 * Defines the Dagger subcomponent that injects SelectVersionActivity; its nested builder adds no
 * members beyond what AndroidInjector.Builder already supplies.
 */
package com.telbero.android.di;

import com.telbero.android.view.selectversion.SelectVersionActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class SelectVersionModule {

    @Subcomponent()
    public interface SelectVersionSubcomponent extends AndroidInjector<SelectVersionActivity> {
        @Subcomponent.Builder
        abstract class SelectVersionSubcomponentBuilder extends Builder<SelectVersionActivity> {
        }
    }
}
