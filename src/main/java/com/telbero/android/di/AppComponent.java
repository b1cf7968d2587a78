package com.telbero.android.di;

import com.telbero.android.app.CloudFlightApp;

public interface AppComponent {

    /**
     * Fills the injectable fields of the given CloudFlightApp instance.
     */
    void inject(CloudFlightApp app);
}
