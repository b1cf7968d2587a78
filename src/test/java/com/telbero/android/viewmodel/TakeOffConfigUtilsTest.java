/*
 * Builds take-off rows with TakeOffConfigUtils.buildEntries, flattened by rows into name=value
 * strings, and builds AppConfigs with buildAppConfig, for one TakeOffConfig filled step by step.
 * An empty config has no rows. An application with an API URL and no theme counts as local theme.
 * A theme alone again gives no rows, and a theme plus a version gives the themed rows and
 * AppConfig.
 */
package com.telbero.android.viewmodel;

import com.telbero.android.model.AppConfig;
import com.telbero.android.model.Application;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.TakeOffConfigEntry;
import com.telbero.android.model.Theme;
import com.telbero.android.model.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Take-off rows and the AppConfig of a themed, a themeless and an incomplete config. */
@RunWith(RobolectricTestRunner.class)
public class TakeOffConfigUtilsTest {

    private static List<String> rows(TakeOffConfig config) {
        final List<String> rows = new ArrayList<>();
        for (TakeOffConfigEntry entry : TakeOffConfigUtils.buildEntries(RuntimeEnvironment.getApplication(), config)) {
            // Name and value joined by an equals sign, as in App=shop_1.
            rows.add(entry.getName() + "=" + entry.getValue());
        }
        return rows;
    }

    @Test
    public void rowsAndAppConfigForThemedThemelessAndIncompleteConfigs() {
        final TakeOffConfig config = new TakeOffConfig();
        assertTrue(rows(config).isEmpty());
        config.setApplication(new Application("shop_1", "Shop", null, null, null, false, null, null, null));
        config.setApiUrl("http://localhost/shop/");

        // Without a theme, the rows are the app and a URL row reading Local SDK webpack instance,
        // with no theme or version rows.
        assertEquals(Arrays.asList("App=shop_1", "URL=Local SDK webpack instance"), rows(config));
        final AppConfig themeless = TakeOffConfigUtils.buildAppConfig(config);
        assertEquals("http://localhost/shop/", themeless.getApiUrl());
        assertEquals("shop_1", themeless.getAppIdentifier());
        assertNull(themeless.getThemeName());
        assertTrue(themeless.getUseLocalTheme());

        config.setTheme(new Theme("Default", "Default", null));
        assertTrue(rows(config).isEmpty()); // a theme without a version
        config.setVersion(new Version("Latest", "Latest version"));
        assertEquals(Arrays.asList("App=shop_1", "Theme=Default", "Version=Latest"), rows(config));
        final AppConfig themed = TakeOffConfigUtils.buildAppConfig(config);
        // The themed AppConfig takes its theme name and version from the Theme and Version just
        // set.
        assertEquals("Default", themed.getThemeName());
        assertEquals("Latest", themed.getThemeVersion());
        assertFalse(themed.getUseLocalTheme());
    }
}
