package com.telbero.android.common.push;

/**
 * Push service held by AppRegistry; nothing in this app calls it, so it has no members.
 */
public class PushController {
}
