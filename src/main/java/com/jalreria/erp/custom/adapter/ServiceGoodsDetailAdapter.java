/*
 * Shows ServiceGoodsQualityVO entries in a swipeable list, each with a name, a formatted price, a
 * code and one of two fixed texts chosen from the price flag. initChildView inflates the item
 * layout into the container it is given once, then reuses the holder tagged on that container. The
 * list held here answers count, item and id queries. The row layout and bindings are the same as
 * in ServiceGoodsQualityAdapter, but this class runs under MySwipeAdapter.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ServiceGoodsQualityVO;

import java.util.ArrayList;

public class ServiceGoodsDetailAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<ServiceGoodsQualityVO> mList;

    public ServiceGoodsDetailAdapter(Context context, ArrayList<ServiceGoodsQualityVO> list, IOnItemRightClickListener mListener, int rightViewId) {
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
        // The position doubles as the id.
        return i;
    }

    @Override
    protected void initChildView(View convertView, int position) {
        ServiceGoodsQualityVO vo = mList.get(position);
        ViewHolder h = null;
        ViewGroup vg = (ViewGroup) convertView;
        // Only an empty container is inflated into. Later calls find the holder in the same
        // container's tag.
        if (vg.getChildCount() == 0) {
            // inflating into vg returns vg itself, so the holder is tagged on the container
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_service_goods_detail_item, vg);
            h = new ViewHolder();
            h.tvName = (MyTitleTextView) itemView.findViewById(R.id.tvName);
            h.tvPrice = (MyTitleTextView) itemView.findViewById(R.id.tvPrice);
            h.tvNumber = (MyTitleTextView) itemView.findViewById(R.id.tvNumber);
            h.tvModifyPrice = (MyTitleTextView) itemView.findViewById(R.id.tvModifyPrice);
            itemView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        h.tvName.setInputValue(vo.getService_ext_name());
        // The price goes through OtherUtil.formatDoubleKeep0 before it is displayed, rather than
        // being shown raw.
        h.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getService_ext_price()));
        h.tvNumber.setInputValue(vo.getService_ext_code());
        // Only the exact string "0" shows 否. Any other flag, including null, shows 是, because
        // "0".equals(null) is false.
        if("0".equals(vo.getService_ext_price_flag())){
            h.tvModifyPrice.setInputValue("否");
        } else {
            h.tvModifyPrice.setInputValue("是");
        }
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvPrice;
        MyTitleTextView tvNumber;
        MyTitleTextView tvModifyPrice;
    }
}
