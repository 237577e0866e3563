/*
 * Renders transfer records as swipeable rows showing the route, quantities, money, people and
 * times. The first time, initChildView inflates the row layout into the given container and caches
 * its views in a ViewHolder tag. Later calls reuse that holder and only rebind values from the
 * record at the position. The list reference passed in is stored, not copied, so changes the
 * caller makes to it show on the next bind.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.AllocationRecordVO;

import java.util.ArrayList;

public class AllocationRecordAdapter extends MySwipeAdapter {
    private ArrayList<AllocationRecordVO> mList;
    @SuppressWarnings("unused")
    private MySwipeListView listView;

    public AllocationRecordAdapter(Context mContext,
            ArrayList<AllocationRecordVO> mList, int mItemWidth,
            IOnItemRightClickListener listener) {
        // The item width and listener go only to the superclass; this adapter keeps no copy of
        // them.
        super(mContext, mItemWidth, listener);
        this.mList = mList;
    }

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    protected void initChildView(View view, int position) {
        ViewGroup mViewGroup = (ViewGroup) view;
        ViewHolder viewHolder = null;

        // Inflating with a root attaches the layout to the container and returns the container, so
        // the holder set as tag below is stored on the container and read back in the else branch.
        if (mViewGroup.getChildCount() == 0) {

            LayoutInflater mLif = LayoutInflater.from(mContext);
            View mView = mLif.inflate(R.layout.custom_allocation_record_item,
                    mViewGroup);
            viewHolder = new ViewHolder();
            viewHolder.tvNumber = (MyTitleTextView) mView
                    .findViewById(R.id.tvNumber);
            viewHolder.tvWeight = (MyTitleTextView) mView
                    .findViewById(R.id.tvWeight);
            viewHolder.tvMoney = (MyTitleTextView) mView
                    .findViewById(R.id.tvMoney);
            viewHolder.tvReceiver = (MyTitleTextView) mView
                    .findViewById(R.id.tvReceiver);
            viewHolder.tvSender = (MyTitleTextView) mView
                    .findViewById(R.id.tvSender);
            viewHolder.tvSendTime = (MyTitleTextView) mView
                    .findViewById(R.id.tvBillSendTime);
            viewHolder.tvReceiveTime = (MyTitleTextView) mView
                    .findViewById(R.id.tvBillReceiveTime);
            viewHolder.tvName = (MyTitleTextView) mView
                    .findViewById(R.id.tvName);
            viewHolder.tvMemo = (MyTitleTextView) mView
                    .findViewById(R.id.tvMemo);
            mView.setTag(viewHolder);
        } else {

            View mView = mViewGroup.getChildAt(0);
            viewHolder = (ViewHolder) view.getTag();
        }

        AllocationRecordVO mVO = (AllocationRecordVO) getItem(position);
        StringBuffer sBuffer = new StringBuffer();
        // Builds the route as source shop, arrow, destination shop, for example "A→B".
        // StringBuffer appends a null name as the text "null".
        sBuffer.append(mVO.getBill_shop_out_name()).append("→")
                .append(mVO.getBill_shop_in_name());
        viewHolder.tvName.setInputValue(sBuffer.toString());
        // Money and memo are shown as given, with no unit or formatting.
        viewHolder.tvMoney.setInputValue(mVO.getBill_money());
        viewHolder.tvMemo.setInputValue(mVO.getBill_memo());
        // The count and weight fields carry a unit only when non-empty. An empty value clears the
        // field.
        if (!TextUtils.isEmpty(mVO.getBill_number())) {
            // For example, a count of "4" shows as "4件".
            viewHolder.tvNumber.setInputValue(mVO.getBill_number() + "件");
        } else {
            viewHolder.tvNumber.setInputValue("");
        }
        if (!TextUtils.isEmpty(mVO.getBill_weights())) {
            // For example, a weight of "12.5" shows as "12.5g".
            viewHolder.tvWeight.setInputValue(mVO.getBill_weights() + "g");
        } else {
            viewHolder.tvWeight.setInputValue("");
        }
        // Names come straight from the record; the send and receive times pass through
        // DateUtils.getFormatTime.
        viewHolder.tvReceiver.setInputValue(mVO.getBill_receiver_name());
        viewHolder.tvSender.setInputValue(mVO.getBill_emplee_name());
        viewHolder.tvSendTime.setInputValue(DateUtils.getFormatTime(mVO
                .getBill_time2()));
        viewHolder.tvReceiveTime.setInputValue(DateUtils.getFormatTime(mVO
                .getBill_time3()));

    }

    /**
     * Cached views of one record row, stored as the container's tag.
     */
    class ViewHolder {
        MyTitleTextView tvNumber;
        MyTitleTextView tvName;
        MyTitleTextView tvWeight;
        MyTitleTextView tvMoney;
        MyTitleTextView tvReceiver;
        MyTitleTextView tvSender;
        MyTitleTextView tvSendTime;
        MyTitleTextView tvReceiveTime;
        MyTitleTextView tvMemo;
    }

}
