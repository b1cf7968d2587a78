/*
 * Helpers used by the screen tests. They poll for asynchronous results while running the main
 * looper, build an account list with accounts stored through its own view model, tap rows found by
 * their text, and read the shared take-off config through a view model factory. The row helpers
 * lay the recycler out first so its children exist. The index that row finds in texts is passed
 * straight to getChildAt, so both must come from the same layout pass.
 */
package com.telbero.android.view;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.User;
import com.telbero.android.view.accountlist.AccountListActivity;
import com.telbero.android.viewmodel.AddNewAccountViewModel;
import com.telbero.android.viewmodel.LocalThemeViewModel;
import com.telbero.uta.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the flight set-up tests, taken through the app's own classes. */
public final class Flight {

    /** Polls, running the main looper, until value gives neither null nor false (10 s at most). */
    public static <T> T await(Supplier<T> value) {
        // 500 tries with a 20 ms sleep give about 10 s, plus the time spent running the looper and
        // the supplier.
        for (int i = 0; i < 500; i++) {
            // Runs posted main-thread work first, such as LiveData postValue deliveries, so each
            // check sees the latest state.
            ShadowLooper.idleMainLooper();
            final T result = value.get();
            // Boolean.FALSE counts as not ready, so a condition can be awaited. Any other non-null
            // value ends the wait, including Boolean.TRUE and zero.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        // fail always throws, so this return never runs.
        return null;
    }

    /** The account list with accounts {email, password[, "merchant"]} stored by the app's login. */
    public static AccountListActivity accountList(String[]... accounts) {
        final AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        // the view model the list made with the app's factory
        final AddNewAccountViewModel model = ViewModelProviders.of(list).get(AddNewAccountViewModel.class);
        for (String[] account : accounts) {
            // Any third element chooses register. Only the array length is checked, not the word
            // itself.
            final LiveData<DataWrapper<User>> login = account.length > 2
                ? model.register(account[0], account[1]) : model.login(account[0], account[1]);
            // Waits until the LiveData holds a result, then requires success, so a failed login or
            // registration fails the test here.
            assertTrue(await(login::getValue).isSuccessful());
        }
        return list;
    }

    /** Taps the account row showing email; returns the intent of the screen it opens. */
    public static Intent chooseAccount(AccountListActivity list, String email) {
        // Waits until a laid-out row contains the email, then clicks it.
        await(() -> row(list.findViewById(R.id.account_list_recycle_view), email)).performClick();
        // getNextStartedActivity takes the intent off the queue, so a later call sees the next
        // start instead.
        return await(() -> shadowOf(list).getNextStartedActivity());
    }

    /** The take-off config the app's screens share, read through the app's view model factory. */
    public static TakeOffConfig config(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return ViewModelProviders.of(activity, factory).get(LocalThemeViewModel.class)
            .takeOffConfigRepository.getTakeOffConfig();
    }

    /** The first row whose texts contain text, else null. */
    public static View row(RecyclerView recycler, String text) {
        // Index i in texts is child i, because texts reads the children in order right after
        // layout.
        final List<String> texts = texts(recycler);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    /** The rows' texts after layout, a row's texts joined by "|". */
    public static List<String> texts(RecyclerView recycler) {
        // Measures with both specs unspecified, then lays out a 1080 by 5000 area so more rows are
        // bound than a screen-sized layout would show.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 5000);
        final List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(text(recycler.getChildAt(i)));
        }
        return texts;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        final StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            final String child = text(((ViewGroup) view).getChildAt(i));
            // Adds the separator only between two non-empty parts. For example, children "Anna",
            // "" and "x" give "Anna|x".
            text.append(text.length() > 0 && !child.isEmpty() ? "|" : "").append(child);
        }
        return text.toString();
    }

    /** The class name of the activity that activity started last. */
    public static String started(android.app.Activity activity) {
        // Takes the intent off the queue and throws NullPointerException if the activity started
        // nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
