package com.telbero.android.shopgateintroslider;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/**
 * Glide bitmap transformation of the slider design "two": the slide image is scaled to fit inside
 * the image view, keeping its proportions, as Glide's FitCenter does.
 */
public final class SliderTransformation extends FitCenter {
}
