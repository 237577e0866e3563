/*
 * Lists allocation bills between shops as swipeable rows, with a colored status badge derived from
 * the bill's audit flag and the logged-in employee. The constructor reads once whether permission
 * 429 is granted and what the current employee id is, and builds the four badge backgrounds. For
 * each row, a touch listener sets the swipe-out width on the list view passed to setListView, so
 * only bills flagged N can be swiped open, and only for a user with that permission. setListView
 * has to be called before touches arrive, or the width is never changed.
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
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OtherAllocationBillVO;

import java.util.ArrayList;

public class OtherAllocationBillAdapter extends MySwipeAdapter {
    private Context mContext;
    private ArrayList<OtherAllocationBillVO> mList;
    private MySwipeListView mListView;
    private boolean showDelete;

    public void setListView(MySwipeListView listView) {
        this.mListView = listView;
    }

    public OtherAllocationBillAdapter(Context context, ArrayList<OtherAllocationBillVO> list, IOnItemRightClickListener li, int width) {
        super(context, width, li);
        this.mContext = context;
        this.mList = list;
        // Badge backgrounds are built once here and shared by every row instead of being rebuilt
        // on each bind.
        drawableReceive = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f05d4b"));
        drawableReceived = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f8a900"));
        drawableSend = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.blue1));
        drawableSended = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));

        // Read once at construction, so a later permission change takes effect only in a newly
        // built adapter.
        showDelete = CacheStaticUtil.getInstall().hasAuthorize(429);

        mEmployeeID = SpCacheUtils.getEmployeeId();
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

    private String mEmployeeID;
    private Drawable drawableReceive, drawableReceived, drawableSend, drawableSended;

    @Override
    protected void initChildView(View convertView, int position) {
        final OtherAllocationBillVO vo = mList.get(position);
        ViewGroup parent = (ViewGroup) convertView;
        View childView;
        ViewHolder holder;
        // inflate with parent as root returns parent, so childView is the container and the holder
        // set as its tag is what convertView.getTag() returns on reuse. The two time views are
        // looked up after setTag, which still works because the tag holds the same holder object.
        if (parent.getChildCount() == 0) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.fragment_other_allocation_bill_item, parent);
            holder = new ViewHolder();

            holder.tvName = childView.findViewById(R.id.tvName);
            holder.tvType = childView.findViewById(R.id.tvType);
            holder.tvTotalPrice = childView.findViewById(R.id.tvTotalPrice);
            holder.tvShopOutName = childView.findViewById(R.id.tvShopOutName);
            holder.tvShopInName = childView.findViewById(R.id.tvShopInName);
            holder.tvDeliverName = childView.findViewById(R.id.tvDeliverName);
            holder.tvReceiverName = childView.findViewById(R.id.tvReceiverName);
            holder.tvAmount = childView.findViewById(R.id.tvAmount);

            childView.setTag(holder);


            holder.tvBillTime2 = childView.findViewById(R.id.tvBillTime2);
            holder.tvBillTime3 = childView.findViewById(R.id.tvBillTime3);
        } else {
            childView = parent.getChildAt(0);
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every touch of the row: with the permission and audit flag N the right view gets
        // mRightWidth, otherwise 0, which keeps it from opening. Returning false leaves the event
        // unconsumed, so normal touch handling continues.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mListView != null) {
                    if (showDelete && "N".equalsIgnoreCase(vo.getBill_audit())) {
                        mListView.setRightViewWidth(mRightWidth);
                    } else {
                        mListView.setRightViewWidth(0);
                    }
                }
                return false;
            }
        });

        holder.tvName.setInputValue(vo.getBill_code());
        // A null or empty total shows as 0 rather than blank. Amounts get a 件 suffix the same way,
        // so an empty amount shows 0件 and 3 shows 3件.
        if (TextUtils.isEmpty(vo.getTotal_price())) {
            holder.tvTotalPrice.setInputValue("0");
        } else {
            holder.tvTotalPrice.setInputValue(vo.getTotal_price());
        }
        holder.tvShopInName.setText(vo.getShop_in_name());
        holder.tvShopOutName.setText(vo.getShop_out_name());
        holder.tvDeliverName.setInputValue(vo.getDeliver_name());
        holder.tvReceiverName.setInputValue(vo.getReceiver_name());
        if (TextUtils.isEmpty(vo.getAmount())) {
            holder.tvAmount.setInputValue("0件");
        } else {
            holder.tvAmount.setInputValue(vo.getAmount() + "件");
        }

        // Missing times are set to empty on purpose, so a recycled row does not keep the previous
        // bill's time.
        if (TextUtils.isEmpty(vo.getBill_time2())) {
            holder.tvBillTime2.setInputValue("");
        } else {
            holder.tvBillTime2.setInputValue(DateUtils.getFormatTime(vo.getBill_time2()));
        }
        if (TextUtils.isEmpty(vo.getBill_time3())) {
            holder.tvBillTime3.setInputValue("");
        } else {
            holder.tvBillTime3.setInputValue(DateUtils.getFormatTime(vo.getBill_time3()));
        }
        // N shows 待发 (to be sent); Y shows 已发 (sent) when the stored employee id equals
        // bill_deliver, and 待收 (to be received) for anyone else; D shows 已收 (received). Any other
        // flag leaves the badge as it was from the view's previous use.
        if ("N".equalsIgnoreCase(vo.getBill_audit())) {
            holder.tvType.setText("待发");
            holder.tvType.setBackground(drawableSend);
        } else if ("Y".equalsIgnoreCase(vo.getBill_audit())) {
            if (mEmployeeID.equals(vo.getBill_deliver())) {
                holder.tvType.setText("已发");
                holder.tvType.setBackground(drawableSended);
            } else {
                holder.tvType.setText("待收");
                holder.tvType.setBackground(drawableReceive);
            }
        } else if ("D".equalsIgnoreCase(vo.getBill_audit())) {
            holder.tvType.setText("已收");
            holder.tvType.setBackground(drawableReceived);
        }
    }

    class ViewHolder {
        MyTitleTextView tvName, tvTotalPrice, tvBillTime2, tvBillTime3, tvDeliverName, tvReceiverName, tvAmount;
        MyTypefaceTextView tvType, tvShopOutName, tvShopInName;
    }
}
