/*
 * Pages image providers in a ViewPager that looks endless. getCount reports Integer.MAX_VALUE, and
 * getProvider maps any position back onto the list with a modulo, falling back to a default
 * provider when the list is null or empty. Each page inflates the banner item layout and loads the
 * provider's image with Glide, using the placeholder for both loading and error. It tags the
 * item's root view with its provider so that onClick can open the image scanner on a copy of the
 * whole list, starting at that image.
 */
package com.jalreria.erp.module.consumer.home.share.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutHomeShareBannerItemBinding;
import com.jalreria.erp.module.common.image.scanner.ImageScannerActivity;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter implements View.OnClickListener {
    private static final String TAG = "BannerAdapter";

    private final int count = Integer.MAX_VALUE;
    private List<ImageSourceProvider> data;
    /**
     * Read only in instantiateItem, so a change reaches pages created afterwards but not pages
     * already built.
     */
    private boolean clickable = true;
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public BannerAdapter(List<ImageSourceProvider> data) {
        this.data = data;
    }

    public void setData(List<ImageSourceProvider> data) {
        this.data = data;
    }

    public int getDataCount() {
        return  data == null ? 0 : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageSourceProvider provider = getProvider(position);
        if (provider == null) {
            return null;
        }
        // Inflated with attachToRoot false. The image view is then added to the container by hand
        // and returned as the page key, which isViewFromObject compares against and destroyItem
        // removes.
        LayoutHomeShareBannerItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_home_share_banner_item,container,false);
        Glide.with(container.getContext()).load(provider.provideImageUrl()).apply(RequestOptions.placeholderOf(provider.placeHolder()).error(provider.placeHolder())).into(itemBinding.img);
        container.addView(itemBinding.img);

        if (clickable) {
            itemBinding.getRoot().setOnClickListener(this);
        }
        // Tag is set even when clicks are off, so onClick can always recover which provider the
        // view shows.
        itemBinding.getRoot().setTag(R.id.tag_image,provider);
        return itemBinding.img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // effectively endless paging; positions wrap around the data in getProvider
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private ImageSourceProvider getProvider(int position) {
        // The last two positions before getCount are reset to 0 first. The modulo then wraps every
        // other position: with 3 items, position 7 maps to index 1.
        if (position >= getCount() - 2) {
            position = 0;
        }
        if (data == null || data.size() == 0) {
            return ImageSourceProvider.createDefaultProvider();
        }
        position = position % data.size();
        return data.get(position);
    }

    @Override
    public void onClick(View v) {
        // Copies into an ArrayList for the scanner, giving it an empty list instead of null when
        // no data is set.
        ArrayList<ImageSourceProvider> list = data == null ? new ArrayList<ImageSourceProvider>() : new ArrayList<ImageSourceProvider>(data);
        ImageSourceProvider provider = (ImageSourceProvider) v.getTag(R.id.tag_image);
        ImageScannerActivity.look(v.getContext(), list, provider);
    }
}
