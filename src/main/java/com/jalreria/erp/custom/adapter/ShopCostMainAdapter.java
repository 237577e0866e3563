/*
 * Binds shop income and expense records into the content area of swipeable list rows. The parent
 * swipe adapter calls initChildView with a container and a position. The first call for a
 * container inflates the record layout into it and caches the views. Every call then writes the
 * record's type name, amount, both shops, creation time and memo.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.ShopCostMainVO;

import java.util.ArrayList;

/**
 * 门店收支记录主页面专用
 *
 */
public class ShopCostMainAdapter extends MySwipeAdapter {

    class ViewHolder {
        TextView tvName;
        TextView tvMoney;
        MyTitleTextView tvShop;
        MyTitleTextView tvOutShop;
        MyTitleTextView tvTime;
        MyTitleTextView tvMemo;
    }


    /**
     * Held by reference, not copied, so changes the caller makes to this list are what getCount
     * and getItem report.
     */
    private ArrayList<ShopCostMainVO> mList;

    private Context mContext;
    private IOnItemRightClickListener mRightListener;

    public ShopCostMainAdapter(Context context, ArrayList<ShopCostMainVO> list,
                               IOnItemRightClickListener rightClickListener, int rightviewWidth) {
        super(context, rightviewWidth, rightClickListener);
        mContext = context;
        mList = list;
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
        // An empty container has never been filled. A non-empty one was filled by an earlier call
        // and already carries the holder.
        if(ll.getChildCount() == 0){
            //添加内容布局
            View header = LayoutInflater.from(mContext).inflate(R.layout.custom_shopcost_list_item, ll);
            holder = new ViewHolder();
            holder.tvName = (TextView) header.findViewById(R.id.tvName);
            holder.tvMoney = (TextView) header.findViewById(R.id.tvMoney);
            holder.tvShop = (MyTitleTextView) header.findViewById(R.id.tvShop);
            holder.tvOutShop = (MyTitleTextView) header.findViewById(R.id.tvOutShop);
            holder.tvTime = (MyTitleTextView) header.findViewById(R.id.tvTime);
            holder.tvMemo = (MyTitleTextView) header.findViewById(R.id.tvMemo);
            header.setTag(holder);
        }else {
            View header = ll.getChildAt(0);
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(cost.getType_name());
        // The amount is shown as ￥ followed by the raw value from the record, with no number
        // formatting.
        holder.tvMoney.setText("￥" + cost.getMoney());
        holder.tvShop.setInputValue(cost.getaShop());
        holder.tvOutShop.setInputValue(cost.gettShop());
        // The creation time goes through DateUtils.getFormatTime before display.
        holder.tvTime.setInputValue(DateUtils.getFormatTime(cost.getCreated_at()));
        holder.tvMemo.setInputValue(cost.getMemo());

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when records are inserted or removed.
        return position;
    }
}
