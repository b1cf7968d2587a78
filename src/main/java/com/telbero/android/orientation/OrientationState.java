/*
 * Empty class with no members; OrientationController stores one as its state.
 */
package com.telbero.android.orientation;

public final class OrientationState {

}
