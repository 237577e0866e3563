/*
 * Binds service-goods-add records to rows of a window list and passes a click on a row, with that
 * row's record, to the listener given at construction. Views are cached in a holder kept as the
 * row's tag so that recycled rows skip the lookups.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ServiceGoodsAddVO;

import java.util.ArrayList;

public class ServiceGoodsWindowAdapter extends MyBaseAdapter {


    /**
     * The row click handler calls this listener with no null check, so it must be non-null while
     * rows can be clicked.
     */
    public IServiceGoodsWindowAdapterListener mListener;

    public ServiceGoodsWindowAdapter(final Context mContext, ArrayList<ServiceGoodsAddVO> mList, IServiceGoodsWindowAdapterListener mListener) {
        super(mContext, mList);
        this.mListener = mListener;
    }

    @Override
    protected View generalView(final Object obj, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_service_goods_window_item, null);
            vh = new ViewHolder();
            vh.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            vh.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
            vh.tvDescrip = (MyTitleTextView) convertView.findViewById(R.id.tvDescrip);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        final ServiceGoodsAddVO vo = (ServiceGoodsAddVO) obj;
        vh.tvName.setInputValue(vo.getService_name());
        // The view held as tvPrice receives the bracketed service code, not a price; for example,
        // code 1001 shows as (1001).
        vh.tvPrice.setInputValue("("+vo.getService_code()+")");
        vh.tvDescrip.setInputValue(vo.getRemark());

        // A fresh listener is set on every bind so that a recycled row reports the record it now
        // shows, because vo is captured per call.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSGWindowClick(vo);
            }
        });

        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName, tvPrice,tvDescrip;
    }

    /**
     * Callback that receives the record of the row that was clicked.
     */
    public interface IServiceGoodsWindowAdapterListener{
        void onSGWindowClick(ServiceGoodsAddVO vo);
    }
}
