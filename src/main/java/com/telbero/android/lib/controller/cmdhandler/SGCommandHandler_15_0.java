/*
 * Extends SGCommandHandler_14_0 with five protected fields that
 * SGCommandHandler_15_0_MembersInjector fills. They hold null until injection.
 */
package com.telbero.android.lib.controller.cmdhandler;

import android.app.Activity;
import android.content.Context;
import com.telbero.android.lib.controller.identity.amazon.IdentityProviderAmazon;
import com.telbero.android.lib.controller.identity.facebook.IdentityProviderFacebook;
import com.telbero.android.lib.controller.payment.amazon.AmazonPayController;

/**
 * Adds the identity providers, Amazon Pay, the activity and the context to SGCommandHandler_14_0.
 */
public class SGCommandHandler_15_0 extends SGCommandHandler_14_0 {

    protected IdentityProviderFacebook identityProviderFacebook;
    protected IdentityProviderAmazon identityProviderAmazon;
    protected AmazonPayController amazonPayController;
    /**
     * Set by injection and not cleared by any code here, so this Activity reference lives as long
     * as the handler object.
     */
    protected Activity activity;
    protected Context context;
}
