/*
 * Feeds a swipeable list of ServiceGoodsVO entries, showing each service's name, code, price and
 * memo. MySwipeAdapter receives the right-side view id and the click listener. This class owns the
 * list and answers count, item and id queries from it directly. initChildView fills the container
 * view it is given for each position.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ServiceGoodsVO;

import java.util.ArrayList;

public class ServiceGoodsAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<ServiceGoodsVO> mList;

    public ServiceGoodsAdapter(Context context, ArrayList<ServiceGoodsVO> list, IOnItemRightClickListener mListener, int rightViewId) {
        super(context, rightViewId, mListener);
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an entry's id changes whenever the list is reordered.
        return i;
    }

    @Override
    protected void initChildView(View convertView, int position) {
        ServiceGoodsVO vo = mList.get(position);
        ViewHolder h = null;
        ViewGroup vg = (ViewGroup) convertView;
        // An empty container has not been filled yet. A container that already has children
        // carries the holder in its tag.
        if (vg.getChildCount() == 0) {
            // inflating into vg returns vg itself, so the holder is tagged on the container
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_service_goods_item, vg);
            h = new ViewHolder();
            h.tvName = (MyTitleTextView) itemView.findViewById(R.id.tvName);
            h.tvPrice = (MyTitleTextView) itemView.findViewById(R.id.tvPrice);
            h.tvDescrip = (MyTitleTextView) itemView.findViewById(R.id.tvDescrip);
            itemView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        h.tvName.setInputTitle(vo.getService_name());
        // The code appears as the value in parentheses beside the name title. For example, name X
        // with code 12 reads X (12), and a null code prints as (null).
        h.tvName.setInputValue("(" + vo.getService_code() + ")");
        h.tvPrice.setInputValue(vo.getService_price());
        h.tvDescrip.setInputValue(vo.getService_memo());

    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvPrice;
        MyTitleTextView tvDescrip;
    }
}
