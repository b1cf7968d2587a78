/*
 * Helpers that check at run time whether Firebase is configured, find a bundled "containers" asset
 * folder, and create the Bundles the trackers log. initAppIdResource must run before
 * isFirebaseAvailable, because the check reads the string resource id stored in shared static
 * state.
 */
package com.telbero.android.lib.controller.analytics.firebase;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.common.log.Logger;
import com.telbero.uta.R;

import java.io.IOException;

public class FirebaseUtils {
  private static final String TAG = FirebaseUtils.class.getSimpleName();
  private static int appIdResource;

  /**
   * Reports Firebase as available when the app id string exists and is not "not_available". If
   * initAppIdResource was never called the id is 0, the lookup throws NotFoundException, and the
   * result is false.
   */
  public static boolean isFirebaseAvailable() {
    Application application = SGAbstractApplication.getApplication();
    boolean firebaseAvailable = false;

    try {
      firebaseAvailable = !application.getResources().getString(appIdResource).equals("not_available");
      if (firebaseAvailable) {
        Logger.info(TAG, "Firebase available.");
      }
    } catch (Resources.NotFoundException e) {
      Logger.info(TAG, "cannot find resources for initialising");
    }
    return firebaseAvailable;
  }

  public static void initAppIdResource() {
    appIdResource = R.string.google_app_id;
  }

  /**
   * Scans only the top level of the APK assets; an IOException while listing them counts as no
   * folder.
   */
  public static boolean hasContainersAsset() {
    Application application = SGAbstractApplication.getApplication();
    boolean hasAsset = false;

    try {
      String[] assets = application.getResources().getAssets().list("");
      for (String folder : assets) {
        if (folder.equals("containers")) {
          hasAsset = true;
          break;
        }
      }
    } catch (IOException e) {
      hasAsset = false;
    }
    return hasAsset;
  }

  /**
   * Every tracker event bundle is created through this package-private factory.
   */
  static Bundle newBundle() {
    return new Bundle();
  }
}
