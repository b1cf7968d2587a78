/*
 * Builds the intro slider's pager adapter over two drawables, two colours and a slide layout. It
 * checks the page count, that a page is added to its container with the colour for its position,
 * that the page's image gets loaded, and that destroying the page removes it again. A plain
 * FrameLayout in the activity serves as the container, because the adapter only adds pages to and
 * removes them from a ViewGroup.
 */
package com.telbero.android.shopgateintroslider;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telbero.android.view.Flight;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;

/** J28: the intro slider's adapter builds a coloured page per slide, Glide loading its image. */
@RunWith(RobolectricTestRunner.class)
public class SliderPagerAdapterTest {

    @Test
    public void buildsColouredPagesWithTheirImages() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout pager = new FrameLayout(activity);
        activity.setContentView(pager);
        final SliderConfig config = new SliderConfig();
        config.style = "two";
        final SliderPagerAdapter adapter = new SliderPagerAdapter(activity, activity.getLayoutInflater(),
            Arrays.asList(R.drawable.ic_add, R.drawable.ic_launch),
            Arrays.asList(R.color.colorPrimary, R.color.colorAccent), R.layout.intro_slide_layout, config);

        assertEquals(2, adapter.getCount());
        // Position 1 takes the second entry of each list, so its background must be colorAccent,
        // not colorPrimary.
        final View page = (View) adapter.instantiateItem(pager, 1);
        assertSame(pager, page.getParent());
        assertEquals(activity.getColor(R.color.colorAccent), ((ColorDrawable) page.getBackground()).getColor());
        final ImageView image = page.findViewById(R.id.imageView);
        // The image arrives asynchronously. await runs the main looper and polls until the
        // drawable is non-null, and it fails the test after its limit.
        Flight.await(image::getDrawable);

        adapter.destroyItem(pager, 1, page);
        // destroyItem must take the page back out of the container that instantiateItem added it
        // to.
        assertEquals(0, pager.getChildCount());
    }
}
