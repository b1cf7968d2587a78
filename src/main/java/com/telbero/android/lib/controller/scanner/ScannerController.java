package com.telbero.android.lib.controller.scanner;

/**
 * Injected into the command handler (SGCommandHandler_1_0); no command of this app calls it, so it has no members.
 */
public class ScannerController {
}
