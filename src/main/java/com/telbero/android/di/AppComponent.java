/*
 * Top-level injection contract: a Builder receives a UtaComponent and the Application, build()
 * yields the component, and inject takes CloudFlightApp.
 */
package com.telbero.android.di;

import android.app.Application;

import com.telbero.android.app.CloudFlightApp;
import com.telbero.android.common.UtaComponent;

public interface AppComponent {

    void inject(CloudFlightApp app);

    interface Builder {

        Builder utaComponent(UtaComponent utaComponent);

        Builder application(Application application);

        AppComponent build();
    }
}
