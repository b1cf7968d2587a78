/*
 * Immutable bundle of start-up settings: the API address, app identifier, cache and boot flags,
 * nsLogger host and port, and theme choice. Each value is set once by the constructor and read
 * back through getters, because the class has no setters.
 */
package com.telbero.android.model;

public class AppConfig {
    private String appConfigSaveKey;
    private String apiUrl;
    private String appIdentifier;
    private boolean ignoreCache;
    private boolean forceNewBootApp;
    private String nsLoggerIp;
    private int nsLoggerPort;
    private String themeName;
    private String themeVersion;
    /**
     * This field is boxed, but the constructor always overwrites the false default with a
     * primitive, so getUseLocalTheme never returns null.
     */
    private Boolean useLocalTheme = false;

    /**
     * Arguments are stored in the order given, and themeName and themeVersion are both Strings, so
     * swapping them still compiles.
     */
    public AppConfig(String appConfigSaveKey, String apiUrl, String appIdentifier, boolean ignoreCache,
                     boolean forceNewBootApp, String nsLoggerIp, int nsLoggerPort,
                     String themeName, String themeVersion, boolean useLocalTheme) {
        this.appConfigSaveKey = appConfigSaveKey;
        this.apiUrl = apiUrl;
        this.appIdentifier = appIdentifier;
        this.ignoreCache = ignoreCache;
        this.forceNewBootApp = forceNewBootApp;
        this.nsLoggerIp = nsLoggerIp;
        this.nsLoggerPort = nsLoggerPort;
        this.themeName = themeName;
        this.themeVersion = themeVersion;
        this.useLocalTheme = useLocalTheme;
    }

    public String getAppConfigSaveKey() {
        return appConfigSaveKey;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public boolean isForceNewBootApp() {
        return forceNewBootApp;
    }

    public String getNsLoggerIp() {
        return nsLoggerIp;
    }

    public int getNsLoggerPort() {
        return nsLoggerPort;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemeVersion() {
        return themeVersion;
    }

    public Boolean getUseLocalTheme() {
        return useLocalTheme;
    }
}
