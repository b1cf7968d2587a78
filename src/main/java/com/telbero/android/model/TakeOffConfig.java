/*
 * Mutable holder for the start-up settings together with the loaded application, theme, version,
 * developer and user. Each field is written by its own setter without checks and keeps its Java
 * default (null, false or 0) until it is set.
 */
package com.telbero.android.model;

public class TakeOffConfig {

    private String apiUrl;
    private boolean ignoreCache;
    private boolean forceNewBootApp;
    private String nsLoggerIp;
    /**
     * A plain int with no range check, 0 until setNsLoggerPort is called.
     */
    private int nsLoggerPort;

    private Application application;
    private Theme theme;
    private Version version;
    /**
     * Kept apart from user: setting one leaves the other unchanged, even though a Developer is
     * itself a User.
     */
    private Developer developer;
    private User user;

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public boolean getIgnoreCache() {
        return ignoreCache;
    }

    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    public boolean getForceNewBootApp() {
        return forceNewBootApp;
    }

    public void setForceNewBootApp(boolean forceNewBootApp) {
        this.forceNewBootApp = forceNewBootApp;
    }

    public String getNsLoggerIp() {
        return nsLoggerIp;
    }

    public void setNsLoggerIp(String nsLoggerIp) {
        this.nsLoggerIp = nsLoggerIp;
    }

    public int getNsLoggerPort() {
        return nsLoggerPort;
    }

    public void setNsLoggerPort(int nsLoggerPort) {
        this.nsLoggerPort = nsLoggerPort;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public Version getVersion() {
        return version;
    }

    public void setDeveloper(Developer developer) {
        this.developer = developer;
    }

    public Developer getDeveloper() {
        return developer;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
