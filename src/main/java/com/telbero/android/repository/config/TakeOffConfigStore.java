/*
 * Keeps the take-off configuration only in memory, starting from a default instance; the getter
 * returns the very object last set, including null.
 */
package com.telbero.android.repository.config;

import com.telbero.android.model.TakeOffConfig;

public final class TakeOffConfigStore implements TakeOffConfigRepository {

    private TakeOffConfig takeOffConfig = new TakeOffConfig();

    @Override
    public final TakeOffConfig getTakeOffConfig() {
        return takeOffConfig;
    }

    @Override
    public final void setTakeOffConfig(final TakeOffConfig takeOffConfig) {
        this.takeOffConfig = takeOffConfig;
    }
}
