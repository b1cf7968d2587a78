/*
 * A plain mutable holder whose style name is read and written directly through the public field.
 */
package com.telbero.android.shopgateintroslider;

/**
 * Settings of the intro slider. style names the slider design; "two" draws the slide images
 * through SliderTransformation.
 */
public final class SliderConfig {

    public String style;

}
