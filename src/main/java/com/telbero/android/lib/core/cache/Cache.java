package com.telbero.android.lib.core.cache;

/**
 * App-wide cache service held by AppRegistry; nothing in this app calls it, so it has no members.
 */
public class Cache {
}
