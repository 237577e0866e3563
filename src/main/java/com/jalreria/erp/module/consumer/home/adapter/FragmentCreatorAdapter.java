package com.jalreria.erp.module.consumer.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter whose pages are made by creators, one per position, when first shown.
 */
public class FragmentCreatorAdapter extends FragmentPagerAdapter {
    private final FragmentCreator[] creators;

    public FragmentCreatorAdapter(FragmentManager fm, FragmentCreator[] creators) {
        super(fm);
        this.creators = creators;
    }

    @Override
    public Fragment getItem(int position) {
        // A null creator at a position throws here when that page is first shown.
        return creators[position].create();
    }

    @Override
    public int getCount() {
        return creators == null ? 0 : creators.length;
    }
}
