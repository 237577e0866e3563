/*
 * Lists the goods of a transfer record and, in return mode, lets the user tick goods one by one.
 * generalView inflates a row once, caches its views, then binds each goods item. The tick state
 * lives on the item itself, so it survives row recycling and can be read back from the item list
 * afterwards. When a listener is given, tapping the goods name hands that item to the listener to
 * show its picture.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.AllocationRecordWindowVO;

import java.util.ArrayList;

public class AllocationRecordWindowAdapter extends MyBaseAdapter {
    /**
     * True puts rows into selection mode with a visible checkbox; false hides the checkbox.
     */
    private boolean mIsBack = false;

    public AllocationRecordWindowAdapter(Context mContext,
                                         ArrayList<AllocationRecordWindowVO> mList, boolean isBack,
                                         IAllocationBillPListener listener) {
        super(mContext, mList);
        this.mIsBack = isBack;
        this.mListener = listener;
    }

    /**
     * Optional; when null, rows get no name icon and no name tap.
     */
    private IAllocationBillPListener mListener;


    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mLif.inflate(R.layout.custom_allocation_record_window_item, null);
            viewHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            viewHolder.tvNumber = (MyTitleTextView) view.findViewById(R.id.tvNumber);
            viewHolder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
            viewHolder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
            viewHolder.tvBarcode = (MyTitleTextView) view.findViewById(R.id.tvBarcode);
            viewHolder.imgView = (ImageView) view.findViewById(R.id.imgView);
            // The count field is hidden in every row, and no count is ever bound to it.
            viewHolder.tvNumber.setVisibility(View.GONE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final AllocationRecordWindowVO vo = (AllocationRecordWindowVO) obj;
        viewHolder.tvName.setInputValue(vo.getGoods_name());
        // The listener is fixed for the adapter's life, so either every row gets the icon and tap
        // handler or none does.
        if (mListener != null) {
            viewHolder.tvName.setPromotionImageView(R.drawable.set_user_report);
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mListener.onLookPicture(vo);
                }
            });
        }
        // Weight and unit are joined as text; for example, "5.2" and "g" give "5.2g".
        viewHolder.tvWeight.setInputValue(vo.getGoods_weights() + vo.getGoods_weights_unit());
        viewHolder.tvMoney.setInputValue(vo.getGoods_money());
        viewHolder.tvBarcode.setInputValue(vo.getGoods_bar());
        // A final copy lets the click handler below update this row's checkbox.
        final ViewHolder holder = viewHolder;
        if (mIsBack) {

            holder.imgView.setVisibility(View.VISIBLE);
            // Redrawn from the item on each bind, so a recycled row shows the new item's state,
            // not the old one's.
            holder.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flips the item's flag and repaints the checkbox at once, without refreshing
                    // the list.
                    vo.setChoose(!vo.isChoose());
                    holder.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
                }
            });
        } else {
            holder.imgView.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvNumber;
        MyTitleTextView tvWeight;
        MyTitleTextView tvMoney;
        MyTitleTextView tvBarcode;
        ImageView imgView;
    }

    /**
     * Callback for a tap on a goods name; it receives the tapped item.
     */
    public interface IAllocationBillPListener {
        public void onLookPicture(AllocationRecordWindowVO vo);
    }
}
