/*
 * Connects the database's invalidation tracker to a DeveloperLiveData, calling invalidate on any
 * change to the watched tables regardless of which tables changed.
 */
package com.telbero.android.database;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

final class DeveloperObserver extends InvalidationTracker.Observer {

  final DeveloperLiveData liveData;

  DeveloperObserver(DeveloperLiveData liveData, String firstTable, String... rest) {
    super(firstTable, rest);

    this.liveData = liveData;
  }

  @Override
  public final void onInvalidated(Set<String> tables) {
    liveData.invalidate();
  }
}
