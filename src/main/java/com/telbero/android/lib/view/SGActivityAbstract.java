/*
 * On every resume the screen replaces the static reference with a weak one, so the registry never
 * keeps a finished screen from being collected. Subclasses must call super.onResume.
 */
package com.telbero.android.lib.view;

import android.support.v7.app.AppCompatActivity;

import com.telbero.android.app.AppRegistry;

import java.lang.ref.WeakReference;

/**
 * Base of the host's screens: the one in front is published as AppRegistry.currentActivityRef.
 */
public abstract class SGActivityAbstract extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        AppRegistry.currentActivityRef = new WeakReference<SGActivityAbstract>(this);
    }
}
