package com.telbero.android.lib.core.request.web;

/**
 * Session state kept by WebRequestDispatcher. Nothing reads it yet.
 */
public class SessionHelper {
}
