/*
 * List item that shows a set of images in a view pager through a BannerAdapter. The item owns the
 * image list; the adapter is created lazily on the first bind and then reused. Later binds hand it
 * the current list and refresh it, so setData changes appear on the next bind.
 */
package com.jalreria.erp.module.consumer.home.share.impl;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutImageViewPagerHomeShareItemBinding;
import com.jalreria.erp.module.consumer.home.share.adapter.BannerAdapter;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPagerItem implements BaseItem {
    private static final String TAG = "ImageViewPagerItem";

    private BannerAdapter adapter;
    private List<ImageSourceProvider> data = new ArrayList<>();

    /**
     * Empties the list in place, so an adapter already holding this same list instance sees the
     * change after its next refresh.
     */
    public void clear() {
        this.data.clear();
    }

    public List<ImageSourceProvider> getData() {
        return data;
    }

    /**
     * A null argument clears the existing list instead of storing null, which keeps data non-null
     * for the adapter. A non-null list replaces the reference, and the adapter only receives it on
     * the next onBindView.
     */
    public void setData(List<ImageSourceProvider> data) {
        if (data == null) {
            this.data.clear();
        } else {
            this.data = data;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_image_view_pager_home_share_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onBindView(ViewDataBinding viewDataBinding, int i) {
        // The first bind creates the adapter and attaches it to the pager; later binds push the
        // current list, refresh, and attach the adapter if a different recycled pager is bound.
        LayoutImageViewPagerHomeShareItemBinding binding = (LayoutImageViewPagerHomeShareItemBinding) viewDataBinding;
        if (null == adapter) {
            this.adapter = new BannerAdapter(data);
            binding.viewPager.setAdapter(adapter);
        } else {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
            // Avoids resetting the adapter when the pager already uses it, since setAdapter would
            // rebuild the pager's pages.
            if (binding.viewPager.getAdapter() != adapter) {
                binding.viewPager.setAdapter(adapter);
            }
        }
        // Runs on every bind, including the first, so the pager's images never respond to clicks
        // from this item.
        this.adapter.setClickable(false);
    }

    @Override
    public void attachToParent(View view) {
    }

    /**
     * Builds an item holding exactly one default image provider, so the pager has a page to show
     * before real images arrive.
     */
    public static ImageViewPagerItem createDefault() {
        ImageViewPagerItem item = new ImageViewPagerItem();
        List<ImageSourceProvider> list = new ArrayList<>();
        list.add(ImageSourceProvider.createDefaultProvider());
        item.setData(list);
        return item;
    }

}
