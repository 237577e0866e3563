package com.jalreria.erp.module.consumer.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalreria.erp.module.consumer.common.provider.FragmentTitleProvider;

/**
 * Pager adapter over fragments made up front, one page per array entry.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;

    public FragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // No page is made here; the same fragment instance from the array is always returned for
        // its position.
        return fragments[position];
    }

    /**
     * A page that provides its own title names its tab.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // A page that does not provide a title gets a null tab title.
        return fragments[position] instanceof FragmentTitleProvider
                ? ((FragmentTitleProvider) fragments[position]).provideFragmentTitle() : null;
    }

    @Override
    public int getCount() {
        // A null array counts as no pages, so the pager shows nothing.
        return fragments == null ? 0 : fragments.length;
    }
}
