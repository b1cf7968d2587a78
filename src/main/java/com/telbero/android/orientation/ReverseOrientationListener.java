/*
 * Shows a ReverseView overlay while the device is upside down and removes it when upright, driven
 * by the debounced callbacks of OrientationDebouncer. The view's End flight mode action clears the
 * stored config through the repository, then flips and asks the restart callback to relaunch.
 * Clear cache only flips.
 */
package com.telbero.android.orientation;

import android.app.Activity;

import com.telbero.android.lib.controller.flip.FlipHandler;
import com.telbero.android.lib.controller.overlay.OverlayController;
import com.telbero.android.repository.config.AppConfigRepository;
import com.telbero.android.view.ReverseView;

public final class ReverseOrientationListener extends OrientationDebouncer {


    private final Activity activity;
    final FlipHandler flipHandler;
    private final OverlayController controller;

    final AppConfigRepository repository;
    final RestartCallback restartCallback;

    //NULLABLE
    private ReverseView reverseView;

    public ReverseOrientationListener(final Activity activity,
        final FlipHandler flipHandler,
        final OverlayController controller, final AppConfigRepository repository,
        final RestartCallback restartCallback
    ) {
        super(activity);
        this.activity = activity;
        this.flipHandler = flipHandler;
        this.controller = controller;
        this.repository = repository;
        this.restartCallback = restartCallback;
    }

    @Override
    public final void enable() {
        // Devices without a usable orientation sensor stay disabled, and no error is raised.
        if (this.canDetectOrientation()) {
            super.enable();
        }
    }

    @Override
    protected final void onReversed() {
        // Created on the first reversal and reused after that. onReversed repeats while the device
        // stays upside down, so attachView can receive the same view again.
        if (this.reverseView == null) {
            this.reverseView = new ReverseView(activity) {
                @Override
                public final void onEndFlightModeClicked() {
                    // The flip and the restart run only inside the Runnable given to clearConfig,
                    // so they wait until the repository calls it.
                    ReverseOrientationListener.this.repository
                        .clearConfig(new Runnable() {
                            @Override
                            public final void run() {
                                ReverseOrientationListener.this.flipHandler.handleFlip();
                                ReverseOrientationListener.this.restartCallback.onRestart();
                            }
                        });
                }

                @Override
                public final void onClearCacheClicked() {
                    ReverseOrientationListener.this.flipHandler.handleFlip();
                }
            };
        }

        this.controller.attachView(
            this.reverseView);
    }

    @Override
    protected final void onUpright() {
        // reverseView is null until the first reversal, so an upright report before then passes
        // null to detachView.
        this.controller.detachView(
            this.reverseView);
    }
}
