/*
 * Shows a list of images in a pager. Each item is either an Integer loaded as a resource or a
 * String loaded as a path or url, and Picasso fits it into the page's ImageView. The constructor
 * and updateAdapter pad the list with wrap-around copies at both ends. instantiateItem inflates
 * one page per padded position and passes image taps to the listener set by addOnClick.
 */
package com.jalreria.erp.module.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CarouselAdapter<T> extends PagerAdapter {

    private Context mContext;
    private List<T> list;
    private setOnClick<T> listener;

    /**
     * @param context
     * @param data    轮播图图片url
     */
    public CarouselAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.list = data;
        // The passed list itself grows. For example, [A,B,C] gets A appended, giving [A,B,C,A];
        // then data.get(2) is C, giving [C,A,B,C,A]. A single [A] becomes [A,A,A].
        if (list != null && list.size() > 0) {
            list.add(data.get(0));
            if (list.size() > 1) {
                list.add(0, data.get(data.size() - 2));
            }
        }
    }

    public void addOnClick(setOnClick<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_welcome, container, false);
        ImageView img = view.findViewById(R.id.img);

        // Any item that is not an Integer is cast to String.
        if (list.get(position) instanceof Integer) {
            Picasso.with(mContext).load((Integer) list.get(position)).fit().into(img);
        } else {
            Picasso.with(mContext).load((String) list.get(position)).fit().into(img);
        }

        if (listener != null) {
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is in the padded list, so with [C,A,B,C,A] a tap on the first A
                    // reports 1.
                    listener.onClick(list.get(position), position);
                }
            });
        }

        container.addView(view);
        return view;
    }

    public void updateAdapter(List<T> data) {
        this.list = data;
        if (list != null && list.size() > 0) {
            list.add(data.get(0));
            if (list.size() > 1) {
                list.add(0, data.get(data.size() - 2));
            }
        }
        notifyDataSetChanged();
    }

    public interface setOnClick<T> {

        void onClick(T t, int position);
    }
}
