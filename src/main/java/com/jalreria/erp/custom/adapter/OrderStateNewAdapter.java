/*
 * Binds DisplayOrderStateNewVO items through MyBaseAdapter's generalView hook, which receives the
 * item object and the recyclable view rather than a position. Each row shows a name, three counts
 * (untreated, refused, completed), update time, a name and mobile from the getS_u_ fields, a
 * number and a memo. Taps are reported to IOrderNewAdapterListener: the imgView area as
 * onImageClick, the rest of the row as onItemClick.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.DisplayOrderStateNewVO;

import java.util.ArrayList;

public class OrderStateNewAdapter extends MyBaseAdapter {

    private IOrderNewAdapterListener mListener;

    /**
     * The list is handed to MyBaseAdapter; the listener must be non-null because both click
     * handlers call it unchecked.
     */
    public OrderStateNewAdapter(Context context, ArrayList<DisplayOrderStateNewVO> list, IOrderNewAdapterListener listener) {
        super(context, list);
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard recycling: a null convertView is inflated without a parent and tagged with a
        // new holder, while a recycled view returns its holder from the tag, so the findViewById
        // lookups run once per row view.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.custom_order_state_item, null);
            holder = new ViewHolder();
            holder.imgView = convertView.findViewById(R.id.imgView);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvUntreated = convertView.findViewById(R.id.tvUntreated);
            holder.tvRefuse = convertView.findViewById(R.id.tvRefuse);
            holder.tvComplete = convertView.findViewById(R.id.tvComplete);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            holder.tvMobile = convertView.findViewById(R.id.tvMobile);
            holder.tvAppleNumber = convertView.findViewById(R.id.tvAppleNumber);
            holder.tvApple = convertView.findViewById(R.id.tvApple);
            holder.tvNote = convertView.findViewById(R.id.tvNote);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DisplayOrderStateNewVO vo = (DisplayOrderStateNewVO) obj;
        holder.tvName.setText(vo.getC_name());
        // Counts map by suffix: getNum_0 is untreated, getNum_2 refused and getNum_1 completed, so
        // the suffix order differs from the on-screen order.
        holder.tvUntreated.setInputValue(vo.getNum_0());
        holder.tvRefuse.setInputValue(vo.getNum_2());
        holder.tvComplete.setInputValue(vo.getNum_1());
        holder.tvTime.setInputValue(vo.getUpdated_at());
        holder.tvApple.setInputValue(vo.getS_u_name());
        holder.tvAppleNumber.setInputValue(vo.getNum());
        holder.tvMobile.setInputValue(vo.getS_u_mobile());
        holder.tvNote.setInputValue(vo.getMemo());


        holder.imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onImageClick(vo);
            }
        });
        // Listeners are replaced on each bind so a recycled view reports the item it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onItemClick(vo);
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout imgView;
        ImageView imgCard;
        MyTypefaceTextView tvName;
        MyTitleTextView tvUntreated, tvComplete, tvTime, tvRefuse, tvMobile, tvAppleNumber, tvApple, tvNote;
    }

    public interface IOrderNewAdapterListener {
        void onImageClick(DisplayOrderStateNewVO vo);

        void onItemClick(DisplayOrderStateNewVO vo);
    }
}
