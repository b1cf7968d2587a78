/*
 * Empty class with no members; OrientationController stores one as its listener.
 */
package com.telbero.android.orientation;

public final class EmptyHolder {

}
