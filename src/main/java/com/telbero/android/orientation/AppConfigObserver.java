/*
 * Routes the app's start on the stored config. Each value from the LiveData is cast to AppConfig;
 * a present config goes to OrientationController.startHostActivity with the activity, and an
 * absent one leads to the account list. The three fields are fixed at construction. data must be
 * the LiveData this observer was added to, because removeObserver on another instance leaves the
 * registration in place.
 */
package com.telbero.android.orientation;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;

import com.telbero.android.model.AppConfig;
import com.telbero.android.view.accountlist.AccountListActivity;

/**
 * Observer for the config LiveData. It stays registered after a null config.
 */
public final class AppConfigObserver implements Observer {

    final OrientationController controller;
    final LiveData data;
    final Activity activity;

    public AppConfigObserver(final OrientationController controller,
        final LiveData data, final Activity activity) {
        this.controller = controller;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        // A value of any type other than AppConfig fails this cast with a ClassCastException.
        final AppConfig config = (AppConfig) value;
        if (config != null) {
            // Removed before launching, so a later emission cannot start the host a second time.
            this.data.removeObserver(this);
            this.controller.startHostActivity(this.activity, config);
        } else {
            // A null config means none is stored. The account list opens instead, and this
            // activity finishes.
            final Intent intent = new Intent(this.activity, AccountListActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

}
