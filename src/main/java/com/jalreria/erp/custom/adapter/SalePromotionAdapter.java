/*
 * Lists promotions as named rows with a check image, letting the user toggle any number of them on
 * and off. The selected flag lives on each BaseSpinnerVO, so it survives row recycling. A tap
 * flips the flag, redraws the list and then reports the VO to an optional listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

public class SalePromotionAdapter extends MyBaseAdapter {
    ISalePromotionAdapterListener mListener;

    /**
     * The listener may be null; taps still toggle selection.
     */
    public SalePromotionAdapter(Context context, ArrayList<BaseSpinnerVO> list, ISalePromotionAdapterListener mListener) {
        super(context, list);
        this.mListener = mListener;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_window_manager_sale_promotion_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener toggles the item bound here.
        final BaseSpinnerVO vo = (BaseSpinnerVO) obj;
        holder.tvName.setInputValue(vo.getName());

        // The check image is set from the VO's flag on every bind, so a recycled row shows the
        // right state.
        if(vo.isSelect()){
            holder.windowSelected.setBackgroundResource(R.drawable.img_checked);
        }else{
            holder.windowSelected.setBackgroundResource(R.drawable.img_uncheck);
        }

        // Each bind replaces the listener, tying the row to its current VO.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection is independent per item, so several promotions can be checked at once.
                if(vo.isSelect()){
                    vo.setSelect(false);
                }else{
                    vo.setSelect(true);
                }
                // The list is redrawn before the callback, so the check image is already updated
                // when the listener runs.
                notifyDataSetChanged();

                // The listener sees the VO with its flag already flipped.
                if(mListener!=null){
                    mListener.onClick(vo);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        ImageView windowSelected;
    }

    public interface ISalePromotionAdapterListener{
        void onClick(BaseSpinnerVO vo);
    }
}
