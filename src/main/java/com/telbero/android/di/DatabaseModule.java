/*
 * Empty module object whose instance the database provider factories receive as their first
 * argument.
 */
package com.telbero.android.di;

public final class DatabaseModule {}
