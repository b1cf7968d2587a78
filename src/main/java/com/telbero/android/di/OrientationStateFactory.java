/*
 * Serves OrientationState through a single static factory object reached by getInstance, with no
 * module or provider inputs.
 */
package com.telbero.android.di;

import com.telbero.android.orientation.OrientationState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so the one shared INSTANCE serves all callers. get() still returns a new
 * OrientationState each time.
 */
public final class OrientationStateFactory implements Factory<OrientationState> {
    /**
     * Created eagerly when the class loads. getInstance always returns this same object.
     */
    private static final OrientationStateFactory INSTANCE = new OrientationStateFactory();

    @Override
    public final OrientationState get() {
        OrientationState orientationState = new OrientationState();
        // Always passes, since the value comes from a new expression.
        Preconditions.checkNotNull(orientationState, "Cannot return null from a non-@Nullable @Provides method");
        return orientationState;
    }

    public static Factory<OrientationState> getInstance() {
        return INSTANCE;
    }
}
