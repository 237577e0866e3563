/*
 * Binds retail goods to rows showing name, money, weight with unit, barcode and certificate
 * numbers, and reports a tapped row to the listener. When a search keyword is set with setKeyword,
 * money is shown in blue on an exact match and red otherwise, and weight is shown in blue on a
 * prefix match and gray otherwise; the keyword takes effect as rows are bound.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.RetailGoodsInfoVO;

import java.util.ArrayList;

public class RetailWindowAdapter extends MyBaseAdapter {

    public interface IRetailWindowAdapterListener {
        void onRetailWindowClick(RetailGoodsInfoVO item);
    }

    class ViewHolder {
        ImageView imgView;
        MyTitleTextView tvName;
        MyTitleTextView tvMoney;
        MyTitleTextView tvWeight;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvCertificate;
    }

    /**
     * A null or empty keyword turns highlighting off and restores the default colours.
     */
    private String mKeyword;

    /**
     * Must be non-null whenever rows can be tapped, because the click handler calls it directly.
     */
    public IRetailWindowAdapterListener mListener;

    public RetailWindowAdapter(Context context, ArrayList<RetailGoodsInfoVO> list, IRetailWindowAdapterListener listener) {
        super(context, list);
        this.mListener = listener;
    }

    public void setKeyword(String k) {
        mKeyword = k;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = mLif.inflate(R.layout.fragment_retail_goods_window_item, null);
            holder = new ViewHolder();
            holder.imgView = (ImageView) view.findViewById(R.id.imgView);
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
            holder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
            holder.tvBarcode = (MyTitleTextView) view.findViewById(R.id.tvBar);
            holder.tvCertificate = (MyTitleTextView) view.findViewById(R.id.tvCertificateNo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) obj;
        holder.tvName.setInputValue(vo.getGoods_name());
        holder.tvMoney.setInputValue(vo.getGoods_money_c());

        // An empty or null unit falls back to grams, e.g. weights "3.2" with no unit shows "3.2g".
        String unit = vo.getGoods_weights_unit();
        if (TextUtils.isEmpty(unit)) {
            unit = "g";
        }
        holder.tvWeight.setInputValue(vo.getGoods_weights() + unit);
        holder.tvBarcode.setInputValue(vo.getGoods_bar());

        String quality_certificateID = vo.getQuality_certificateID();//质量证号
        String goods_certificate = vo.getGoods_certificate();//证书编号

        // Joins the two numbers with "/" only when both are present: "A1" and "B2" give "A1/B2",
        // one alone shows by itself, none gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(quality_certificateID)) {
            stringBuffer.append(quality_certificateID);
        }
        if (!TextUtils.isEmpty(goods_certificate)) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append("/");
            }
            stringBuffer.append(goods_certificate);
        }
        holder.tvCertificate.setInputValue(stringBuffer.toString());

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRetailWindowClick(vo);
            }
        });

        if (!TextUtils.isEmpty(mKeyword)) {
            // Money matches only when the keyword equals the displayed value exactly.
            if (mKeyword.equals(holder.tvMoney.getInputValue())) {
                holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.blue1));//蓝色
                holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.blue1));//蓝色
            } else {
                holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.red));//红色
                holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.red));//红色
            }

            // Weight matches by prefix of the displayed text including its unit, so keyword "3.2"
            // matches both "3.2g" and "3.25g".
            if (holder.tvWeight.getInputValue() != null && holder.tvWeight.getInputValue().startsWith(mKeyword)) {
                holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.blue1));//蓝色
                holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.blue1));//蓝色
            } else {
                holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));//灰色
                holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));//灰色
            }
        } else {
            // Resets both colours so a recycled row does not keep a highlight from an earlier
            // search.
            holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.red));//红色
            holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.red));//红色
            holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));//灰色
            holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));//灰色
        }
        return view;
    }
}
