package com.telbero.android.database;

import java.util.Set;

/**
 * Watches only "AppConfig"; any reported change calls liveData.a(), whichever tables are named.
 */
final class AppConfigTableObserver extends android.arch.b.b.c_2.b_2 {
    final AppConfigLiveData liveData;

    AppConfigTableObserver(AppConfigLiveData liveData, String str, String... strArr) {
        super(str, strArr);
        this.liveData = liveData;
    }

    @Override
    public final void a(Set<String> set) {
        this.liveData.a();
    }
}
