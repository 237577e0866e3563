/*
 * Binds DemoVO items into rows showing the user code, name, role and shop, reusing each row's
 * views through a ViewHolder kept in the view tag. Tapping a row passes its DemoVO to the
 * IDemoAdapterListener given at construction.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.DemoVO;

import java.util.ArrayList;

public class DemoAdapter extends MyBaseAdapter {

    /**
     * Receives the item of the tapped row.
     */
    public interface IDemoAdapterListener {
        void onDemoWindowClick(DemoVO vo);
    }
    private IDemoAdapterListener mListener;
    public DemoAdapter(Context context, ArrayList<DemoVO> list, IDemoAdapterListener listener) {
        super(context, list);
        this.mListener = listener;
    }

    /**
     * Called with the item for a row and a possibly recycled view; it returns the bound row.
     */
    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // New row: inflate without a root and cache its fields in a holder; recycled rows take
            // the holder from the tag.
            convertView = mLif.inflate(R.layout.fragment_demo_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvCode = (MyTitleTextView) convertView.findViewById(R.id.tvCode);
            holder.tvShop = (MyTitleTextView) convertView.findViewById(R.id.tvShop);
            holder.tvJob = (MyTypefaceTextView) convertView.findViewById(R.id.tvJob);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DemoVO vo = (DemoVO) object;
        holder.tvCode.setInputValue(vo.getUser_code());
        holder.tvName.setInputValue(vo.getUser_name());
        // Role name is plain text; the other three fields go through setInputValue.
        holder.tvJob.setText(vo.getRoleName());
        holder.tvShop.setInputValue(vo.getShop_name());
        // Replaced on every bind so a recycled row reports its current vo, not the one it showed
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDemoWindowClick(vo);
            }
        });

        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvCode;
        MyTitleTextView tvShop;
        MyTypefaceTextView tvJob;
    }
}
