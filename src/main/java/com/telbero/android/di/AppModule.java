/*
 * Empty Dagger module class that declares no provider methods of its own.
 */
package com.telbero.android.di;

import dagger.Module;

@Module
public final class AppModule {
}
