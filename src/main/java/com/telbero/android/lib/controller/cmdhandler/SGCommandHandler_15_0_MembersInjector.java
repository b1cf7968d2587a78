/*
 * Five static setters, one per field of SGCommandHandler_15_0. Each is a plain assignment with no
 * null check and no required order. A null instance argument throws NullPointerException on the
 * assignment.
 */
package com.telbero.android.lib.controller.cmdhandler;

import android.app.Activity;
import android.content.Context;
import com.telbero.android.lib.controller.identity.amazon.IdentityProviderAmazon;
import com.telbero.android.lib.controller.identity.facebook.IdentityProviderFacebook;
import com.telbero.android.lib.controller.payment.amazon.AmazonPayController;

/**
 * Sets the fields declared by SGCommandHandler_15_0. Injectors of later handler levels call these
 * helpers for the fields of this level.
 */
public final class SGCommandHandler_15_0_MembersInjector {

    private SGCommandHandler_15_0_MembersInjector() {
    }

    public static void injectIdentityProviderFacebook(SGCommandHandler_15_0 instance, IdentityProviderFacebook identityProviderFacebook) {
        instance.identityProviderFacebook = identityProviderFacebook;
    }

    public static void injectIdentityProviderAmazon(SGCommandHandler_15_0 instance, IdentityProviderAmazon identityProviderAmazon) {
        instance.identityProviderAmazon = identityProviderAmazon;
    }

    public static void injectAmazonPayController(SGCommandHandler_15_0 instance, AmazonPayController amazonPayController) {
        instance.amazonPayController = amazonPayController;
    }

    /**
     * Stores the Activity as given, and the handler keeps that reference for as long as the
     * handler itself is reachable.
     */
    public static void injectActivity(SGCommandHandler_15_0 instance, Activity activity) {
        instance.activity = activity;
    }

    /**
     * Independent of injectActivity, so the two fields may be set to different objects.
     */
    public static void injectContext(SGCommandHandler_15_0 instance, Context context) {
        instance.context = context;
    }
}
