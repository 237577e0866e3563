package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ShopReplenishmentRecordVO;

import java.util.ArrayList;

/**
 * Replenishment requests of the shops to gather into one bill: each replenishment record row has a
 * check box in front. Ticking it (or tapping the row) sets the record's checkBox and tells the
 * listener; a tap on the picture goes to onPictureClick.
 */
public class TotalShopReplenishmentAdapter extends ShopReplenishmentRecordAdapter {

    private final ITotalShopRepAdapterListener mTotalListener;

    public TotalShopReplenishmentAdapter(Context context, ArrayList<ShopReplenishmentRecordVO> list,
            final ITotalShopRepAdapterListener listener) {
        super(context, list, new IShopReplenishmentAdapterListener() {
            @Override
            public void onPictureClick(ShopReplenishmentRecordVO vo) {
                if (listener != null) {
                    listener.onPictureClick(vo);
                }
            }

            @Override
            public void onEdit(ShopReplenishmentRecordVO vo) {
            }

            @Override
            public void onDelete(ShopReplenishmentRecordVO vo) {
            }
        });
        mTotalListener = listener;
    }

    @Override
    protected int getResourceLayoutId() {
        return R.layout.fragment_shop_replenishment_record_item;
    }

    @Override
    protected View generalView(Object data, View view, ViewGroup parent) {
        final ShopReplenishmentRecordVO vo = (ShopReplenishmentRecordVO) data;
        final CheckHolder holder;
        if (view == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            holder = new CheckHolder();
            holder.checkBox = new CheckBox(mContext);
            holder.childView = super.generalView(data, null, parent);
            row.addView(holder.checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(holder.childView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.setTag(holder);
            view = row;
        } else {
            holder = (CheckHolder) view.getTag();
            super.generalView(data, holder.childView, parent);
        }
        holder.checkBox.setChecked(vo.isCheckBox());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vo.setCheckBox(holder.checkBox.isChecked());
                if (mTotalListener != null) {
                    mTotalListener.onClick(vo);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.performClick();
            }
        });
        return view;
    }

    private static class CheckHolder {
        CheckBox checkBox;
        View childView;
    }

    public interface ITotalShopRepAdapterListener {
        /** The record's check box was ticked or cleared. */
        void onClick(ShopReplenishmentRecordVO vo);

        void onPictureClick(ShopReplenishmentRecordVO vo);
    }
}
