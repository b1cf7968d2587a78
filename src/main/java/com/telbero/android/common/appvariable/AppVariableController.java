/*
 * Stores each variable as one string under the key context + "/" + name in a private preferences
 * file, and rebuilds an AppVariable from that string in get.
 */
package com.telbero.android.common.appvariable;

import android.content.Context;
import android.content.SharedPreferences;

import com.telbero.android.core.variables.AppVariable;

/**
 * Keeps app variables in the app's own SharedPreferences, so a value saved on one start is read
 * back on the next.
 */
public class AppVariableController {

	private static final String PREFS_NAME = "app_variables";

	private final SharedPreferences prefs;

	public AppVariableController(Context context) {
		this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @return the variable stored under this name and context, or null when none was saved
	 */
	public AppVariable get(String name, String context) {
		// Example: name "info" in context "cameraContext" is read from the key
		// "cameraContext/info".
		String value = prefs.getString(key(name, context), null);
		if (value == null) {
			return null;
		}
		return new AppVariable(value, context, name);
	}

	public boolean save(AppVariable variable) {
		// commit() writes synchronously and returns whether the write succeeded; a null value
		// removes the key, so get then returns null.
		return prefs.edit().putString(key(variable.name, variable.context), variable.value).commit();
	}

	private static String key(String name, String context) {
		return context + "/" + name;
	}
}
