package com.telbero.android.viewmodel;

import android.content.Context;
import android.util.Log;

import com.telbero.android.model.AppConfig;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.TakeOffConfigEntry;
import com.telbero.android.model.Theme;
import com.telbero.android.model.Version;
import com.telbero.uta.R;

import java.util.ArrayList;
import java.util.List;

public class TakeOffConfigUtils {

    public static final String TAG = TakeOffConfigUtils.class.getSimpleName();

    TakeOffConfigUtils() {
    }

    /**
     * Provide model entries for display.
     */
    public static List<TakeOffConfigEntry> buildEntries(Context context, TakeOffConfig takeOffConfig) {
        List<TakeOffConfigEntry> entries;
        try {
            entries = new ArrayList<>();
            // A null application throws here. The catch below then turns the result into an empty
            // list.
            entries.add(new TakeOffConfigEntry(context.getString(R.string.app), takeOffConfig.getApplication().getId()));
            // A themeless config shows one fixed URL row instead of theme and version rows, giving
            // 2 rows instead of 3.
            if (isThemeless(takeOffConfig)) {
                entries.add(new TakeOffConfigEntry(context.getString(R.string.url), context.getString(R.string.sdk_webpack_instance)));
            } else {
                entries.add(new TakeOffConfigEntry(context.getString(R.string.theme), takeOffConfig.getTheme().getName()));
                entries.add(new TakeOffConfigEntry(context.getString(R.string.version), takeOffConfig.getVersion().getVersion()));
            }
        } catch (Exception e) {
            // Missing config parts yield an empty list
            Log.e(TAG, "Preparation of take off entries failed with " + e.getClass(), e);
            // Rows added before the failure are dropped, not kept.
            entries = new ArrayList<>();
        }
        return entries;
    }

    private static boolean isThemeless(TakeOffConfig takeOffConfig) {
        return takeOffConfig.getTheme() == null;
    }

    /**
     * Unlike buildEntries, a null application throws to the caller here. Theme and version may be
     * null.
     */
    public static AppConfig buildAppConfig(TakeOffConfig takeOffConfig) {
        final Theme theme = takeOffConfig.getTheme();
        final Version version = takeOffConfig.getVersion();
        // The cache key is a fixed string, so every config shares the same key.
        return new AppConfig("appConfigCacheKey",
                takeOffConfig.getApiUrl(),
                takeOffConfig.getApplication().getId(),
                takeOffConfig.getIgnoreCache(),
                takeOffConfig.getForceNewBootApp(),
                takeOffConfig.getNsLoggerIp(),
                takeOffConfig.getNsLoggerPort(),
                theme != null ? theme.getName() : null,
                version != null ? version.getVersion() : null,
                isThemeless(takeOffConfig));
    }
}
