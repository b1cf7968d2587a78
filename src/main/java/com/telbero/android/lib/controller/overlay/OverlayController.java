/*
 * Pairs attachView with detachView; both are called for the same view object.
 */
package com.telbero.android.lib.controller.overlay;

import android.view.View;

/**
 * Shows a view over a screen's content and removes it again.
 */
public interface OverlayController {

    void attachView(View view);

    void detachView(View view);
}
