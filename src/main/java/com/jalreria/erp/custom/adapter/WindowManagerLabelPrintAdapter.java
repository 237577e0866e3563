/*
 * Lists BarcodePrintWindowVO items as a single-choice list, showing each name and a check mark on
 * the chosen item. Rows are recycled through a ViewHolder kept in the view tag. A tap clears the
 * choose flag on every item, sets it on the tapped one, redraws, and hands the item and the type
 * given at construction to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BarcodePrintWindowVO;

import java.util.ArrayList;

/**
 * 用于标签套打数量填写时的标签选择
 * @Title: WindowManagerLabelPrintAdapter.java
 */
public class WindowManagerLabelPrintAdapter extends MyBaseAdapter {

    private IWMLabelPrintAdapterListener mListener;
    private int mType;

    public WindowManagerLabelPrintAdapter(Context context, ArrayList<BarcodePrintWindowVO> listData, int type, IWMLabelPrintAdapterListener listener) {
        super(context, listData);
        this.mListener = listener;
        this.mType = type;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        ImageView windowSelected;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_window_manager_base_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BarcodePrintWindowVO vo = (BarcodePrintWindowVO) item;
        holder.tvName.setInputValue(vo.getName());
        if (vo.isChoose()) {
            holder.windowSelected.setVisibility(View.VISIBLE);
        } else {
            holder.windowSelected.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps at most one item chosen;
                // tapping the chosen item again leaves it chosen and still calls the listener.
                for (int i = 0; i < mListData.size(); i++) {
                    BarcodePrintWindowVO printVO = (BarcodePrintWindowVO) mListData.get(i);
                    printVO.setChoose(false);
                }
                vo.setChoose(true);
                notifyDataSetChanged();
                // No null check, so a tap throws NullPointerException unless a listener was passed
                // to the constructor.
                mListener.onWindowLabelPrintClick(vo, mType);
            }
        });
        return convertView;
    }

    public interface IWMLabelPrintAdapterListener {
        public abstract void onWindowLabelPrintClick(BarcodePrintWindowVO vo, int type);
    }
}
