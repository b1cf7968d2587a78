/*
 * Holds the app's configuration in plain static fields that any code can read or overwrite, so a
 * value stays until the next assignment; getDeviceId and getDeviceType derive their values when
 * called.
 */
package com.telbero.android.appstate;

import android.content.Context;
import android.provider.Settings;

/**
 * The running app's configuration, process-wide. Set at start from resources and again from the
 * stored AppConfig before the host starts.
 */
public final class AppConfig2 {

  public static String serverApiKey;
  public static String packageName;
  public static String codeBase;
  public static String appVersion;
  public static boolean debug;
  public static String appIdentifier;
  public static boolean isTablet;
  public static String deviceId;
  public static String apiUrl;
  public static String appName;

  public static boolean ignoreCache;
  public static boolean forceNewBootApp;
  public static String nsLoggerIp;
  public static int nsLoggerPort;
  public static String themeName;
  public static String themeVersion;
  public static boolean useLocalTheme;

  public static boolean bootAppIdentifierDisabled;
  public static boolean isDevelopmentApp;

  private AppConfig2() {
  }

  /**
   * Reads the system's ANDROID_ID through the context's content resolver on each call; it does not
   * store the result in deviceId.
   */
  public static String getDeviceId(final Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Derived from isTablet alone, for example true gives "tablet", so it is right only after
   * isTablet has been set.
   */
  public static String getDeviceType() {
    return isTablet ? "tablet" : "phone";
  }
}
