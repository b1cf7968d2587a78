/*
 * Builds the add-account screen: a tab strip and a swipeable pager that holds one login fragment
 * per account type. Each tab index matches the fragment at the same list index. Tab taps move the
 * pager and pager swipes move the tab selection, so both show the same page. The injected
 * view-model factory sits in a public field that the hosted fragments read to get their shared
 * view model.
 */
package com.telbero.android.view.addaccount;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telbero.android.view.addaccount.adapter.AccountPagerAdapter;
import com.telbero.android.view.addaccount.fragment.AccountFragment;
import com.telbero.android.view.addaccount.fragment.DeveloperAccountFragment;
import com.telbero.android.view.addaccount.fragment.MerchantAccountFragment;
import com.telbero.uta.R;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjection;

public class AddNewAccountActivity extends AppCompatActivity {

    /**
     * Set by the members injector during AndroidInjection.inject and read by AccountFragment, so
     * it must be non-null before any fragment view is created.
     */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the factory is in place before any restored
        // fragment can ask for it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_account);

        final TabLayout tabLayout = findViewById(R.id.tab_layout);

        tabLayout.addTab(tabLayout.newTab().setText("Developer"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setVisibility(View.VISIBLE);

        // Index 0 is the Developer fragment and index 1 the Merchant fragment, matching the order
        // in which the two tabs are added.
        final List<AccountFragment> accountFragments = new ArrayList<>();
        accountFragments.add(new DeveloperAccountFragment());
        accountFragments.add(new MerchantAccountFragment());
        tabLayout.addTab(tabLayout.newTab().setText("Merchant"));

        final ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new AccountPagerAdapter(getSupportFragmentManager(), accountFragments));
        // Keeps the tab indicator in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Tapping the tab at position 1 shows the Merchant page, since tab positions map
                // one-to-one onto the fragment list.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });
    }
}
