/*
 * Renders transfer bills as swipeable rows, labelled from the viewpoint of the logged-in employee.
 * The constructor builds three badge backgrounds and reads the delete permission once.
 * initChildView then inflates or reuses the row inside the container it is given, fills it from
 * the bill at that position, and installs a touch handler. That handler reads the shared listView,
 * so setListView must run before any row is touched. Swiping is enabled per touched row by
 * changing the list's right-view width, not by anything stored in the row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationBillVO;

import java.util.ArrayList;

/**
 * 调拨管理Adapter
 *
 */
public class AllocationMainAdapter extends MySwipeAdapter {
    private ArrayList<AllocationBillVO> mList;
    private Drawable drawableReceive;
    private Drawable drawableNotSend;
    private Drawable drawableSend;
    private MySwipeListView listView;
    private boolean delRight;
    private int mWidth;
    /**
     * Captured when the adapter is created, so a later change of the cached employee id is not
     * seen by this adapter.
     */
    private String employeeId = SpCacheUtils.getEmployeeId();

    public AllocationMainAdapter(Context mContext,
                                 ArrayList<AllocationBillVO> mList,
                                 IOnItemRightClickListener listener,
                                 int mItemWidth) {
        super(mContext, mItemWidth, listener);
        this.mList = mList;
        // Kept as the right-view width to apply when a row that may be deleted is touched.
        this.mWidth = mItemWidth;
        drawableReceive = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f05d4b"));
        drawableNotSend = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00adef"));
        drawableSend = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));
        // Read once here, so rows bound later use this value even if permissions change.
        delRight = CacheStaticUtil.getInstall().hasAuthorize(255);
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
        return position;
    }

    @Override
    protected void initChildView(View view, int position) {
        ViewGroup mViewGroup = (ViewGroup) view;
        ViewHolder viewHolder = null;
        View mView;
        // An empty container means a fresh row. Inflating with a root attaches the layout to the
        // container and returns the container itself, so the tag set below lands on the same view
        // the else branch reads back.
        if (mViewGroup.getChildCount() == 0) {
            LayoutInflater mLif = LayoutInflater.from(mContext);
            mView = mLif.inflate(R.layout.custom_allocation_main_item, mViewGroup);
            viewHolder = new ViewHolder();
            viewHolder.tvType = (MyTypefaceTextView) mView.findViewById(R.id.tvType);
            viewHolder.tvDepotSource = (MyTitleTextView) mView.findViewById(R.id.tvDepotSource);
            viewHolder.tvNumber = (MyTitleTextView) mView.findViewById(R.id.tvNumber);
            viewHolder.tvReceiver = (MyTitleTextView) mView.findViewById(R.id.tvReceiver);
            viewHolder.tvBillTime = (MyTitleTextView) mView.findViewById(R.id.tvBillTime);
            viewHolder.tvMemo = (MyTitleTextView) mView.findViewById(R.id.tvMemo);
            mView.setTag(viewHolder);
        } else {
            mView = mViewGroup.getChildAt(0);
            viewHolder = (ViewHolder) view.getTag();
        }
        final AllocationBillVO mVO = (AllocationBillVO) getItem(position);
        // The count is shown with the piece suffix 件; for example, a count of 3 becomes "3件" after
        // formatting.
        viewHolder.tvNumber.setInputValue(OtherUtil.formatDoubleKeep0(mVO.getBill_number()) + "件");
        viewHolder.tvBillTime.setInputValue(mVO.getBill_date());
        viewHolder.tvMemo.setInputValue(mVO.getBill_memo());
        String bill_receiver = mVO.getBill_receiver();
        // When the current employee is the receiver, the row shows the sending side (sender shop,
        // sender name and a "待收" badge). Otherwise it shows the destination and the receiver, with
        // a badge chosen by audit state.
        if (!TextUtils.isEmpty(bill_receiver) && bill_receiver.equals(employeeId)) {
            viewHolder.tvDepotSource.setInputTitle("发货单位:");
            viewHolder.tvReceiver.setInputTitle("发货人:");
            viewHolder.tvDepotSource.setInputValue(mVO.getBill_shop_out_name());
            viewHolder.tvReceiver.setInputValue(mVO.getBill_emplee_name());
            viewHolder.tvType.setText("待收");
            viewHolder.tvType.setBackground(drawableReceive);
        } else {
            viewHolder.tvDepotSource.setInputTitle("收货单位:");
            viewHolder.tvReceiver.setInputTitle("收货人:");
            viewHolder.tvReceiver.setInputValue(mVO.getBill_receiver_name());
            viewHolder.tvDepotSource.setInputValue(mVO.getBill_shop_in_name());
            // Audited bills read "已发" on one background and unaudited ones read "待发" on another.
            viewHolder.tvType.setText(mVO.hasAudit() ? "已发" : "待发");
            viewHolder.tvType.setBackground(mVO.hasAudit() ? drawableSend : drawableNotSend);
        }
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an unaudited bill touched by a user with the delete permission gets a swipe
                // width. Setting 0 otherwise keeps the right view from opening. Returning false
                // does not consume the event, so normal touch handling still runs.
                if (delRight && !mVO.hasAudit()) {
                    listView.setRightViewWidth(mWidth);
                } else {
                    listView.setRightViewWidth(0);
                }
                return false;
            }
        });
    }

    /**
     * Holds the row's views so that a reused row skips the lookups.
     */
    class ViewHolder {
        MyTypefaceTextView tvType;
        MyTitleTextView tvDepotSource;
        MyTitleTextView tvNumber;
        MyTitleTextView tvBillTime;
        MyTitleTextView tvMemo;
        MyTitleTextView tvReceiver;
    }

}
