/*
 * Holds process-wide static screen metrics and the Application object, readable anywhere without
 * injection.
 */
package com.telbero.android.appstate;

import android.app.Application;

public final class AppState {

  public static int densityDpi;
  public static int screenHeight;
  public static int statusBarHeight;
  public static int screenWidth;

  public static Application application;
}
