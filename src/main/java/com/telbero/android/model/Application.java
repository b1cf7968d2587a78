/*
 * Immutable description of one application: its id, name, owner, stage, deployment state, redirect
 * flag, URLs and endpoints. The constructor is the only place these values are set.
 */
package com.telbero.android.model;

public class Application {
    private String id;
    private String name;
    private Owner owner;
    private String url;
    private String stage;
    private String deploymentStatus;
    private boolean redirect;
    private String iconUrl;
    private Endpoints endpoints;

    /**
     * The parameter order differs from the field order: url comes after redirect rather than after
     * owner, and it sits next to iconUrl, another String, so callers must check positions.
     */
    public Application(String id, String name, Owner owner, String stage, String deploymentStatus,
                       boolean redirect, String url, String iconUrl, Endpoints endpoints) {
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.stage = stage;
        this.deploymentStatus = deploymentStatus;
        this.redirect = redirect;
        this.url = url;
        this.iconUrl = iconUrl;
        this.endpoints = endpoints;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getStage() {
        return stage;
    }

    public String getDeploymentStatus() {
        return deploymentStatus;
    }

    public boolean isRedirect() {
        return redirect;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

    public String getName() {
        return name;
    }
}
