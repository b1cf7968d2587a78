/*
 * Declares two abstract command pairs on top of SGCommandHandler_18_0. Each pair has a _spec
 * method that takes only the action name and returns an Object, and a void command method that
 * takes the action, the parameter map and the calling SGWebView. A concrete handler must implement
 * all four methods.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.view.custom.SGWebView;

import java.util.Map;

/**
 * The handler level the host injects through SGCommandHandler_22_0_MembersInjector. It declares the
 * analytics commands that SGCommandHandler_23_0 implements.
 *
 * A command is a public method (String action, Map params, SGWebView webView); its parameters are
 * described by the method of the same name with the suffix _spec (see CommandRegistry).
 */
public abstract class SGCommandHandler_22_0 extends SGCommandHandler_18_0 {

    public abstract Object analyticsAddFirebase_spec(String action);

    public abstract void analyticsAddFirebase(String action, Map<String, Object> params, SGWebView webView);

    public abstract Object analyticsLogEvent_spec(String action);

    public abstract void analyticsLogEvent(String action, Map<String, Object> params, SGWebView webView);
}
