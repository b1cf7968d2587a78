package com.telbero.android.appstate;

import android.app.Application;

public final class AppState {

  /**
   * These are static, so the values are shared process-wide and have no synchronization.
   */
  public static int createdCount;
  public static int startedCount;
  public static int resumedCount;
  public static int visibleCount;

  public static Application application;
}
