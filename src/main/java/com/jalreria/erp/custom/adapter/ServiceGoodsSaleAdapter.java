/*
 * Binds service-goods records to list rows. Each call either inflates the sale item layout and
 * keeps its views in a holder stored as the row's tag, or reads that holder back from a recycled
 * row. It then writes the record's name, code, price and memo, and shows the image only when the
 * quality number is nonzero.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ServiceGoodsVO;

import java.util.ArrayList;

public class ServiceGoodsSaleAdapter extends MyBaseAdapter {

    public ServiceGoodsSaleAdapter(Context mContext, ArrayList<ServiceGoodsVO> mList) {
        super(mContext, mList);
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means there is no recycled row, so child lookups run once here and
        // later reuses take them from the tag.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_service_goods_sale_item, null);
            vh = new ViewHolder();
            vh.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            vh.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
            vh.tvDescrip = (MyTitleTextView) convertView.findViewById(R.id.tvDescrip);
            vh.imgView = (ImageView) convertView.findViewById(R.id.imgView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        ServiceGoodsVO vo = (ServiceGoodsVO)obj;
        vh.tvName.setInputTitle(vo.getService_name());
        // The code sits beside the name in brackets; for example, code 1001 renders as (1001).
        vh.tvName.setInputValue("("+vo.getService_code()+")");
        vh.tvPrice.setInputValue(vo.getService_price());
        vh.tvDescrip.setInputValue(vo.getService_memo());
        // INVISIBLE keeps the image's space, so rows with and without it stay aligned.
        if(vo.getQuality_num()==0){
            vh.imgView.setVisibility(View.INVISIBLE);
        }else{
            vh.imgView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName, tvPrice,tvDescrip;
        ImageView imgView;
    }

}
