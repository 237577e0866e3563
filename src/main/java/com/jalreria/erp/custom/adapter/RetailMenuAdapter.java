/*
 * Fills a menu cell with an icon, a background colour and a title, with icon and colour looked up
 * by the entry id through CacheResUtil; an entry with id "-1" becomes a blank cell.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyImageView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.CacheResUtil;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class RetailMenuAdapter extends MyBaseAdapter {

    public RetailMenuAdapter(Context context, ArrayList<? extends BaseVO> list) {
        super(context, list);
    }

    private class ViewHolder {
        MyImageView imgView;
        MyTypefaceTextView textView;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater l = LayoutInflater.from(this.mContext);
            view = l.inflate(R.layout.adapter_retail_menu_item, parent, false);
            holder = new ViewHolder();
            holder.imgView = (MyImageView) view.findViewById(R.id.ItemImage);
            holder.textView = (MyTypefaceTextView) view.findViewById(R.id.ItemText);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AuthorizeTitleVO vo = (AuthorizeTitleVO)obj;
        // INVISIBLE keeps the icon's space so blank cells stay the same size, and the text is
        // cleared so a recycled cell shows nothing old.
        if ("-1".equals(vo.getId())) {
            holder.imgView.setVisibility(View.INVISIBLE);
            holder.textView.setText("");
        } else {
            // Visibility is set again because a recycled view may last have been a blank cell.
            holder.imgView.setVisibility(View.VISIBLE);
            holder.imgView.setBackgroundColor(CacheResUtil.getInstance().getMenuBackgroundId(vo.getId()));
            holder.imgView.setImageResource(CacheResUtil.getInstance().getMainMenuDrawableId(vo.getId()));
            holder.textView.setText(vo.getTitle());
        }
        return view;
    }

}
