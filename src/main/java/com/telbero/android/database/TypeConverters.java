package com.telbero.android.database;

/**
 * Type converters for the Room database.
 */
public final class TypeConverters {
}
