package com.telbero.android.shopgateintroslider;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;
import java.util.Objects;

/**
 * This viewpager adapter provides the data for each slide to
 * be displayed in the viewpager
 */
public final class SliderPagerAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Integer> images;
    private final List<Integer> colors;
    private final int layoutResId;
    private final SliderConfig config;


    public SliderPagerAdapter(Context context,
                              LayoutInflater inflater,
                              List<Integer> images,
                              List<Integer> colors,
                              int layoutResId,
                              SliderConfig config) {

        this.context = context;
        this.inflater = inflater;
        this.images = images;
        this.colors = colors;
        this.layoutResId = layoutResId;
        this.config = config;

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v.equals(o);
    }

    /**
     * Called when an new Screen is displayed
     * here the Background color is set for the screen based on the color resource value and
     * also the image is inflated into the view
     */
    @Override
    public Object instantiateItem(ViewGroup parent, int position) {

        // Each entry of colors is a color resource id, looked up by the same position as images.
        // colors must have at least as many entries as images, or the last slides throw.
        int color = ContextCompat.getColor(context, colors.get(position));
        // attachToRoot is false because the page is added to parent explicitly below. With true,
        // inflate would return parent instead of the page.
        View view = inflater.inflate(layoutResId, parent, false);

        view.setBackgroundColor(color);
        // The pager's own background is repainted too. The most recently instantiated page decides
        // its color.
        parent.setBackgroundColor(color);

        final ImageView imageView = view.findViewById(R.id.imageView);
        final Integer imageResId = images.get(position);

        final com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();

        /* decide which slider design should be used */
        if (Objects.equals(config.style, "two")) {
            requestOptions.transform(new SliderTransformation());
        }

        com.bumptech.glide.Glide.with(parent).load(imageResId).apply(requestOptions).into(imageView);
        parent.addView(view);

        // The returned page is the key object: isViewFromObject compares against it and
        // destroyItem casts it back to a View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object view) {
        parent.removeView((View) view);
    }

}
