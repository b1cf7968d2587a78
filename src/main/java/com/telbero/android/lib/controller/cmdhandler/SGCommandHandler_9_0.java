/*
 * Adds one protected field for subclasses; nothing in this class sets it, so it stays null until
 * assigned.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.webview.pipeline.PipelineController;

/**
 * Adds the pipeline controller to SGCommandHandler_8_0.
 */
public class SGCommandHandler_9_0 extends SGCommandHandler_8_0 {

    protected PipelineController pipelineController;
}
