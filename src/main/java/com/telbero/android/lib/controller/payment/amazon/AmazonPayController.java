package com.telbero.android.lib.controller.payment.amazon;

/**
 * Injected into the command handler (SGCommandHandler_15_0); no command of this app calls it, so it has no members.
 */
public class AmazonPayController {
}
