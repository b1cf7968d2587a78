/*
 * Starts the app from its launcher activity and follows each activity start until one starts
 * nothing more. It then prints the visible texts of that last screen and renders it to a PNG file.
 * StubServer is started first and its app properties applied before any activity runs.
 */
package com.telbero.android.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbero.android.view.Flight;
import com.telbero.android.view.launcher.UtaLauncherActivity;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the app as Android starts it, from CloudFlightApp and the
 * launcher, against the stand-in server. Prints the screen the user then sees and saves a
 * screenshot to target/start.png. Run by name only; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start(0).applyAppProperties();
        Activity activity = Robolectric.buildActivity(UtaLauncherActivity.class,
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // the launcher reads the stored config off the main thread
        final Activity launcher = activity;
        // The first start comes only after background work, so it is polled for, not read once.
        Intent next = Flight.await(() -> shadowOf(launcher).getNextStartedActivity());
        // The loop asks the activity it just built for its next start and replaces activity each
        // pass. It ends when a screen starts nothing, leaving activity as the screen the user
        // sees.
        for (; next != null; next = shadowOf(activity).getNextStartedActivity()) {
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity.
            Class<? extends Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // Runs the new activity's posted main-thread work, including any start it makes,
            // before the loop checks for the next intent.
            ShadowLooper.idleMainLooper();
        }
        // the account list loads its accounts off the main thread as well
        final RecyclerView accounts = activity.findViewById(R.id.account_list_recycle_view);
        // Only the account list screen has this view, so other final screens skip the wait.
        if (accounts != null) {
            Flight.await(() -> accounts.getAdapter().getItemCount() > 0);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The test window has no real size, so the decor view is measured and laid out exactly at
        // 1080 by 1920 to match the bitmap. Otherwise there would be no size to draw at.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws. PNG is lossless, so
        // the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Walks depth-first in child order and skips whole subtrees that are not VISIBLE. It adds the
     * text of every TextView with non-empty text, which includes buttons and input fields.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
