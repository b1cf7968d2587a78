/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.telbero.android.di;

public final class RepositoryModule {
}
