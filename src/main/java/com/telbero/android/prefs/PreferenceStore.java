package com.telbero.android.prefs;

import android.content.SharedPreferences;

/**
 * Persists and retrieves values from SharedPreferences.
 */
public final class PreferenceStore {

   public final SharedPreferences prefs;
   protected final String tag = getClass().getSimpleName();

   public PreferenceStore(SharedPreferences prefs) {
      this.prefs = prefs;
   }

   /**
    * Returns whether the cached application config should be ignored.
    *
    * @return the flag value
    */
   public final boolean isCacheIgnored() {
      // Only a stored value of exactly 1 counts as ignored; a missing key or any other number
      // reads as false.
      return getInt("sg_sp_app_config_ignore_cache", 0) == 1;
   }

   /**
    * Removes all shared preferences
    *
    * @return A boolean value indicating whether the changes were successfully committed to disk
    */
   public final boolean clear() {
      SharedPreferences.Editor editor = prefs.edit();
      // This removes every key in the file, so isCacheIgnored reads false afterwards.
      editor.clear();
      // commit() writes synchronously and returns the result, so a caller on the main thread waits
      // for the disk write.
      return editor.commit();
   }

   /**
    * Retrieves a String value from shared preferences.
    *
    * @param key      The name of the shared preference to retrieve
    * @param defValue Value to return if this preference does not exist
    */
   public final String getString(String key, String defValue) {
      return prefs.getString(key, defValue);
   }

   /**
    * Sets a String value in shared preferences under the given key.
    *
    * @param key   The name of the shared preference to set
    * @param value The new value for the preference
    * @return A boolean value indicating whether the changes were successfully committed to disk
    */
   public final boolean putString(String key, String value) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(key, value);
      return editor.commit();
   }

   /**
    * Retrieves an integer value from shared preferences.
    *
    * @param key      The name of the shared preference to retrieve
    * @param defValue Value to return if this preference does not exist
    */
   public final int getInt(String key, int defValue) {
      // SharedPreferences throws ClassCastException if the key holds a value that is not an int.
      return prefs.getInt(key, defValue);
   }

   /**
    * Sets a boolean value in shared preferences under the given key.
    *
    * @param key   The name of the preference to modify or create
    * @param value The new value for the preference
    * @return A boolean value indicating whether the changes were successfully committed to disk
    */
   public final boolean putBoolean(String key, boolean value) {
      boolean success = false;
      // A null key skips the write and returns false.
      if (key != null) {
         SharedPreferences.Editor editor = prefs.edit();
         editor.putBoolean(key, value);
         success = editor.commit();
      }
      return success;
   }

   /**
    * Retrieves a boolean value from shared preferences.
    *
    * @param key      The name of the shared preference to retrieve
    * @param defValue Value to return if this preference does not exist
    */
   public final boolean getBoolean(String key, boolean defValue) {
      // A null key returns defValue without reading the preferences.
      return key != null ? prefs.getBoolean(key, defValue) : defValue;
   }
}
