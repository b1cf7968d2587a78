package com.telbero.android.di;

import com.telbero.android.orientation.OrientationState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so the one shared INSTANCE serves all callers. get() still returns a new
 * OrientationState each time.
 */
public final class AppInfoFactory2 implements Factory<OrientationState> {
    private static final AppInfoFactory2 INSTANCE = new AppInfoFactory2();

    @Override
    public final OrientationState get() {
        OrientationState appInfo = new OrientationState();
        Preconditions.checkNotNull(appInfo, "Cannot return null from a non-@Nullable @Provides method");
        return appInfo;
    }

    public static Factory<OrientationState> getInstance() {
        return INSTANCE;
    }
}
