/*
 * Feeds a caller-supplied list of account fragments to a ViewPager; the page count and page order
 * come straight from that list.
 */
package com.telbero.android.view.addaccount.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbero.android.view.addaccount.fragment.AccountFragment;

import java.util.List;

public final class AccountPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored as given and not copied, so the caller's list order defines the page order.
     */
    private List<AccountFragment> fragments;

    public AccountPagerAdapter(final FragmentManager fragmentManager, final List<AccountFragment> fragments) {
        super(fragmentManager);

        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(final int position) {
        // Position must be in 0..size-1; any other value makes the list throw
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
