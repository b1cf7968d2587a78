/*
 * Defines a Dagger subcomponent that injects AddNewAccountActivity, with a builder whose behaviour
 * comes entirely from the inherited AndroidInjector.Builder type.
 */
package com.telbero.android.di;

import com.telbero.android.view.addaccount.AddNewAccountActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class AddNewAccountModule {

    @Subcomponent()
    public interface AddNewAccountSubcomponent extends AndroidInjector<AddNewAccountActivity> {
        @Subcomponent.Builder
        abstract class AddNewAccountSubcomponentBuilder extends Builder<AddNewAccountActivity> {
        }
    }
}
