/*
 * Single-choice list of ProductsBrandRealVO rows showing each brand name and a check mark on the
 * checked brand. A tap clears the check flag on every brand, checks the tapped one, redraws and
 * reports it with the type given at construction. The listener is called without a null check, so
 * one must be supplied to the constructor.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ProductsBrandRealVO;

import java.util.ArrayList;

public class WindowManagerProductsBranchAdapter extends MyBaseAdapter {


    private IWMProductBranchAdapterListener mListener;
    /**
     * Passed back unchanged with each click.
     */
    private int mType;

    public WindowManagerProductsBranchAdapter(Context context, ArrayList<ProductsBrandRealVO> listData, int type, IWMProductBranchAdapterListener listener) {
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
            // The holder kept in the tag spares recycled rows the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductsBrandRealVO vo = (ProductsBrandRealVO) item;
        holder.tvName.setInputValue(vo.getBrand_name());
        if (vo.isCheck()) {
            holder.windowSelected.setVisibility(View.VISIBLE);
        } else {
            holder.windowSelected.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing all before checking the tapped brand leaves only that brand checked
                // after any tap; tapping the checked brand keeps it checked and still notifies the
                // listener.
                for (int i = 0; i < mListData.size(); i++) {
                    ProductsBrandRealVO brandVO = (ProductsBrandRealVO) mListData.get(i);
                    brandVO.setCheck(false);
                }
                vo.setCheck(true);
                notifyDataSetChanged();
                mListener.onWindowProductBranchClick(vo, mType);
            }
        });
        return convertView;
    }

    public interface IWMProductBranchAdapterListener {
        public abstract void onWindowProductBranchClick(ProductsBrandRealVO vo, int type);
    }


}
