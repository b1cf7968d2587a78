/*
 * Immutable holder of a value with its name and context; the constructor takes value, context and
 * name in that order, which is how AppVariableController.get passes them.
 */
package com.telbero.android.core.variables;

/**
 * A named value the app keeps between starts, grouped under a context (for example the camera
 * information under "cameraContext").
 */
public class AppVariable {

	public final String value;
	public final String context;
	public final String name;

	public AppVariable(String value, String context, String name) {
		this.value = value;
		this.context = context;
		this.name = name;
	}
}
