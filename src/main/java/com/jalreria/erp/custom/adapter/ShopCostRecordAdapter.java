/*
 * Binds reviewed shop income and expense records into the content area of swipeable list rows,
 * including the audit result, audit time, reviewer and audit memo. The parent swipe adapter calls
 * initChildView for each row. An empty container gets the record layout inflated into it and its
 * views cached, and every call then writes the record's fields. The status badge uses one of two
 * drawables that are built once in the constructor and shared by all rows.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ShopCostMainVO;

import java.util.ArrayList;

/**
 * 门店收支记录记录页面专用
 *
 */
public class ShopCostRecordAdapter extends MySwipeAdapter {

    class ViewHolder {
        TextView tvName;
        TextView tvType;
        MyTitleTextView tvMoney;
        MyTitleTextView tvShop;
        MyTitleTextView tvOutShop;
        MyTitleTextView tvTime;
        MyTitleTextView tvMemo;
        MyTitleTextView tvAuditMemo;
        MyTitleTextView tvAuditTime;
        MyTitleTextView tvAuditUser;
    }


    /**
     * Held by reference; getCount and getItem read it directly, so edits made by the caller show
     * up there.
     */
    private ArrayList<ShopCostMainVO> mList;

    private Context mContext;
    private IOnItemRightClickListener mRightListener;

    //    Drawable样式
    private Drawable drawableNew;
    /**
     * drawableNew backs the approved badge and drawableOld the rejected one. Both come from
     * OtherUtil and are reused for every row.
     */
    private Drawable drawableOld;

    public ShopCostRecordAdapter(Context context, ArrayList<ShopCostMainVO> list,
                                 IOnItemRightClickListener rightClickListener, int rightviewWidth) {
        super(context, rightviewWidth, rightClickListener);
        mContext = context;
        mList = list;

        drawableNew = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58BD32"));
        drawableOld = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F05D4B"));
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
    protected void initChildView(View view, int pos) {

        ShopCostMainVO cost = mList.get(pos);

        ViewGroup ll = (ViewGroup) view;
        ViewHolder holder = null;
        // Empty means this container has not been filled yet; otherwise the cached holder is
        // reused.
        if(ll.getChildCount() == 0){
            //添加内容布局
            View header = LayoutInflater.from(mContext).inflate(R.layout.custom_shopcost_record_list_item, ll);
            holder = new ViewHolder();
            holder.tvName = (TextView) header.findViewById(R.id.tvName);
            holder.tvType = (TextView) header.findViewById(R.id.tvType);
            holder.tvMoney = (MyTitleTextView) header.findViewById(R.id.tvMoney);
            holder.tvShop = (MyTitleTextView) header.findViewById(R.id.tvShop);
            holder.tvOutShop = (MyTitleTextView) header.findViewById(R.id.tvOutShop);
            holder.tvTime = (MyTitleTextView) header.findViewById(R.id.tvTime);
            holder.tvMemo = (MyTitleTextView) header.findViewById(R.id.tvMemo);
            holder.tvAuditMemo = (MyTitleTextView) header.findViewById(R.id.tvAuditMemo);
            holder.tvAuditTime = (MyTitleTextView) header.findViewById(R.id.tvAuditTime);
            holder.tvAuditUser = (MyTitleTextView) header.findViewById(R.id.tvAuditUser);
            header.setTag(holder);
        }else {
            View header = ll.getChildAt(0);
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(cost.getType_name());

        // Only the status string "1" shows the approved badge; any other value, including null,
        // shows the rejected one. Both branches set the background and the text, so a recycled row
        // never keeps the previous record's badge.
        if ("1".equals(cost.getStatus())){
            holder.tvType.setBackground(drawableNew);
            holder.tvType.setText("通过");
        }else{
            holder.tvType.setBackground(drawableOld);
            holder.tvType.setText("驳回");
        }
        // The amount is ￥ plus the raw value, with no number formatting.
        holder.tvMoney.setInputValue("￥" + cost.getMoney());
        holder.tvShop.setInputValue(cost.getaShop());
        holder.tvOutShop.setInputValue(cost.gettShop());
        holder.tvTime.setInputValue(DateUtils.getFormatTime(cost.getCreated_at()));
        // The creation and audit times both pass through DateUtils.getFormatTime.
        holder.tvAuditTime.setInputValue(DateUtils.getFormatTime(cost.getAudit_at()));
        holder.tvAuditUser.setInputValue(cost.getaName());
        holder.tvMemo.setInputValue(cost.getMemo());
        holder.tvAuditMemo.setInputValue(cost.getAudit_memo());

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is reordered.
        return position;
    }

}
