package com.telbero.android.lib.controller.geofencing.plotprojects;

/**
 * Injected into the command handler (SGCommandHandler_18_0); no command of this app calls it, so it has no members.
 */
public class PlotController {
}
