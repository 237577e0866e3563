/*
 * Shows each memo entry of a list as a one-line row with its memo text. Rows are reused, and a
 * holder kept in each row's tag avoids repeated view lookups.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.ShopMemoVO;

import java.util.ArrayList;

/**
 * 备注 列表适配器
 */
public class DocumentMemoWindowAdapter extends MyBaseAdapter {

    public DocumentMemoWindowAdapter(Context context, ArrayList<ShopMemoVO> mList) {
        super(context, mList);
    }

    @Override
    protected View generalView(final Object object, View convertView, ViewGroup parent) {
        final ShopMemoVO info = (ShopMemoVO) object;
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the row layout is not attached here; the list adds the
            // returned view itself.
            convertView = mLif.inflate(R.layout.fragment_memo_window_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder stored when it was first inflated, so the
            // cast holds.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(info.getMemo());
        return convertView;
    }

    class ViewHolder {
        //名称
        MyTypefaceTextView tvName;
    }
}
