/*
 * Declares an empty final class with no fields or methods.
 */
package com.telbero.android.di;

public final class NetworkModule {
}
