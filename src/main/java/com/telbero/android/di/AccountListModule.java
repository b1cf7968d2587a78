/*
 * Declares a Dagger subcomponent for injecting AccountListActivity; its builder takes everything
 * from AndroidInjector.Builder, so both bodies stay empty.
 */
package com.telbero.android.di;

import com.telbero.android.view.accountlist.AccountListActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class AccountListModule {

    @Subcomponent()
    public interface AccountListSubcomponent extends AndroidInjector<AccountListActivity> {
        @Subcomponent.Builder
        abstract class AccountListSubcomponentBuilder extends Builder<AccountListActivity> {
        }
    }
}
