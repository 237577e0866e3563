package com.jalreria.erp.module.consumer.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter with a fixed number of pages of one fragment class; the binder gives each new
 * page its arguments.
 */
public class FragmentClassAdapter extends FragmentPagerAdapter {
    /**
     * The count applies only once a class is set; until then the pager has no pages.
     */
    private int count;
    private Class<? extends Fragment> fragmentClass;
    private FragmentDataBinder binder;

    public interface FragmentDataBinder {
        void bind(int position, Fragment fragment);
    }

    public FragmentClassAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setBinder(FragmentDataBinder binder) {
        this.binder = binder;
    }

    public void setClass(int count, Class<? extends Fragment> fragmentClass) {
        this.count = count;
        this.fragmentClass = fragmentClass;
        // The pager is told the page count changed. getItem runs only for positions that have no
        // fragment yet.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            // The class needs an accessible no-argument constructor; without one, this fails with
            // an IllegalStateException.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The binder sets the arguments before the fragment is returned, so before it is attached.
        if (binder != null) binder.bind(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClass == null ? 0 : count;
    }
}
