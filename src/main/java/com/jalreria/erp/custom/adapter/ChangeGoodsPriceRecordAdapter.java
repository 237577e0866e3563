/*
 * Fills swipeable rows from a caller-supplied list of price-adjustment records, showing each
 * record's bill code, formatted bill time and user name. The parent swipe adapter receives the
 * context, right-menu width and right-click listener. It calls initChildView with the row's
 * content container, which is inflated into once and then reused through a ViewHolder kept in its
 * tag.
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
import com.jalreria.erp.vo.ChangeGoodsPriceRecordVO;

import java.util.ArrayList;

/**
 * @declaration : 调价记录适配器
 */
public class ChangeGoodsPriceRecordAdapter extends MySwipeAdapter {

    private ArrayList<ChangeGoodsPriceRecordVO> mList;

    private Context mContext;

    public ChangeGoodsPriceRecordAdapter(Context context, ArrayList<ChangeGoodsPriceRecordVO> list,
                                         IOnItemRightClickListener listener, int rightMenuWidth) {
        super(context, rightMenuWidth, listener);
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    protected void initChildView(View view, int position) {
        ChangeGoodsPriceRecordVO vo = mList.get(position);
        ViewHolder viewHolder = null;
        ViewGroup vgItem = (ViewGroup) view;
        // Inflating with vgItem as root attaches the layout and returns vgItem, so the tag set
        // below lives on the container and is found again whenever it already has children.
        if (vgItem.getChildCount() == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_change_goods_price_record_item, vgItem);
            viewHolder = new ViewHolder();
            viewHolder.tvBillCode = (TextView) view.findViewById(R.id.tvBillCode);
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tvDate);
            viewHolder.tvUser = (MyTitleTextView) view.findViewById(R.id.tvUser);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvBillCode.setText(vo.getBill_code());
        // The raw bill_time1 value is passed through DateUtils.getFormatTime before display rather
        // than shown as stored.
        viewHolder.tvDate.setText(DateUtils.getFormatTime(vo.getBill_time1()));
        viewHolder.tvUser.setInputValue(vo.getBill_user1_name());
    }

    class ViewHolder {
        TextView tvBillCode, tvDate;
        MyTitleTextView tvUser;
    }
}
