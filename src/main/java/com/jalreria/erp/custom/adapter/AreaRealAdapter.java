/*
 * Shows area nodes as rows. A node with children gets an arrow to drill down, and a leaf gets a
 * check mark only when it is selected. Both icons' visibility is reset on each bind from the
 * node's flags.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.AreaRealVO;

import java.util.ArrayList;

public class AreaRealAdapter extends MyBaseAdapter {

    /**
     * Accepts a list of any subtype of AreaRealVO.
     */
    public AreaRealAdapter(Context mContext, ArrayList<? extends AreaRealVO> mList) {
        super(mContext, mList);

    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {

        ViewHolder mViewHolder = null;
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = mLif.inflate(R.layout.custom_stone_real_item, null);
            mViewHolder.imgView = (ImageView) view.findViewById(R.id.imgView);
            mViewHolder.imgViewChild = (ImageView) view.findViewById(R.id.imgViewChild);
            mViewHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        final AreaRealVO mVO = (AreaRealVO) obj;
        // A parent node shows only the arrow; its own check state is never drawn.
        if (mVO.isHasChildren()) {
            mViewHolder.imgView.setBackgroundResource(R.drawable.right_arrow);
            mViewHolder.imgView.setVisibility(View.VISIBLE);
            mViewHolder.imgViewChild.setVisibility(View.GONE);
        } else {
            mViewHolder.imgView.setVisibility(View.GONE);
            if (mVO.isCheck()) {
                mViewHolder.imgViewChild.setBackgroundResource(R.drawable.checkbox_checked);
                mViewHolder.imgViewChild.setVisibility(View.VISIBLE);
            } else {
                // Clearing the drawable keeps a recycled row from showing an earlier leaf's check
                // mark.
                mViewHolder.imgViewChild.setBackgroundDrawable(null);
                mViewHolder.imgViewChild.setVisibility(View.GONE);
            }
        }
        mViewHolder.tvName.setInputValue(mVO.getTitle());
        return view;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        ImageView imgView;
        ImageView imgViewChild;
    }

}
