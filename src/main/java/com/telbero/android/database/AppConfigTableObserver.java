package com.telbero.android.database;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

/**
 * Watches only "AppConfig"; any reported change calls liveData.invalidate(), whichever tables are
 * named.
 */
final class AppConfigTableObserver extends InvalidationTracker.Observer {
    final AppConfigLiveData liveData;

    AppConfigTableObserver(AppConfigLiveData liveData, String firstTable, String... rest) {
        super(firstTable, rest);
        this.liveData = liveData;
    }

    @Override
    public final void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }
}
