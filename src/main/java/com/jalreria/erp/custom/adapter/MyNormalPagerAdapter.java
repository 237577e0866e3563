/*
 * ViewPager adapter over a fixed set of prebuilt page views, with optional titles. It copies the
 * given lists into its own lists, so later changes to the caller's lists have no effect. Each page
 * is the view object itself, which lets isViewFromObject use plain identity.
 */
package com.jalreria.erp.custom.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyNormalPagerAdapter extends PagerAdapter {
	private ArrayList<View> mListView = new ArrayList<View>();
	private ArrayList<String> mListTitle = new ArrayList<String>();
	
	public MyNormalPagerAdapter(ArrayList<View> listView) {
		mListView.addAll(listView);
	}

	public MyNormalPagerAdapter(ArrayList<View> listView, ArrayList<String> listTitle) {
		mListView.addAll(listView);
		// When titles are given, there must be at least as many titles as views, because
		// getPageTitle indexes the titles list directly by page position.
		mListTitle.addAll(listTitle);
	}

	@Override
	public int getCount() {
		return mListView.size();
	}
	
	/**  
     * called when an item of viewpager is being destroyed  
     */  
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instance that instantiateItem added, since pages are never
        // recreated.
        container.removeView(mListView.get(position));
    }
  
    /**  
     * called when instantiating an item of viewpager  
     */  
    @Override  
    public Object instantiateItem(ViewGroup container, int position) {  
        container.addView(mListView.get(position), 0);
        return mListView.get(position);  
    }  
    
    @Override
    public CharSequence getPageTitle(int position) {
    	// With no titles supplied, every page gets an empty title instead of causing an index
    	// error.
    	if(mListTitle.size() == 0){
    		return "";
    	}else{
    		return mListTitle.get(position);
    	}
    }
  
    /**  
     * checks whether the page view is the object returned by instantiateItem  
     */  
    @Override  
    public boolean isViewFromObject(View view, Object object) {
    	return view == object;
    }

}
