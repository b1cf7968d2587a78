package com.telbero.android.lib.controller.webview.pipeline;

/**
 * Injected into the command handler (SGCommandHandler_9_0); no command of this app calls it, so it has no members.
 */
public class PipelineController {
}
