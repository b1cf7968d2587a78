/*
 * Declares a Dagger subcomponent for injecting TakeOffActivity, with an empty builder that
 * inherits everything from AndroidInjector.Builder.
 */
package com.telbero.android.di;

import com.telbero.android.view.takeoff.TakeOffActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class TakeOffModule {

    @Subcomponent()
    public interface TakeOffSubcomponent extends AndroidInjector<TakeOffActivity> {
        @Subcomponent.Builder
        abstract class TakeOffSubcomponentBuilder extends Builder<TakeOffActivity> {
        }
    }
}
