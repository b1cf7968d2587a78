/*
 * Supplies the content provider authority as the app's package name, read once when the class
 * loads, so the application context must exist before first use.
 */
package com.telbero.android.provider;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.controller.provider.SGContentProvider;

public class UtaContentProvider extends SGContentProvider {

    private static final String packageName =
            SGAbstractApplication.getAppContext().getPackageName();

    @Override
    public final String getAuthority() {
        return packageName;
    }
}
