/*
 * Declares the Dagger subcomponent that injects UtaLauncherActivity; its builder is an empty
 * subclass relying on AndroidInjector.Builder.
 */
package com.telbero.android.di;

import com.telbero.android.view.launcher.UtaLauncherActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class UtaLauncherModule {

    @Subcomponent()
    public interface UtaLauncherSubcomponent extends AndroidInjector<UtaLauncherActivity> {
        @Subcomponent.Builder
        abstract class UtaLauncherSubcomponentBuilder extends Builder<UtaLauncherActivity> {
        }
    }
}
