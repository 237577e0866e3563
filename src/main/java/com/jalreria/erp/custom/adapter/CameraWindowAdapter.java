/*
 * Fills goods result rows from ImageManagerGoodsVO and reports row taps to
 * ICameraWindowAdapterListener. A flag set by setSearchType switches the row between two layouts
 * built from the same seven fields. In barcode mode it shows the name, price, barcode, weights,
 * certificate and style number. In the other mode it hides three fields and uses the other four
 * for supplier, brand, style number and style name.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ImageManagerGoodsVO;

import java.util.ArrayList;

public class CameraWindowAdapter extends MyBaseAdapter {

    public ICameraWindowAdapterListener mListener;
    /**
     * Defaults to barcode mode until setSearchType changes it.
     */
    boolean queryByBarcode = true;

    public CameraWindowAdapter(Context context, ArrayList<ImageManagerGoodsVO> contents, ICameraWindowAdapterListener listener) {
        super(context, contents);
        mListener = listener;
    }

    public interface ICameraWindowAdapterListener {
        void onCameraWindowClick(ImageManagerGoodsVO vo);
    }


    /**
     * Affects only rows bound after the call. Rows already on screen keep their look until the
     * list rebinds them.
     */
    public void setSearchType(boolean queryByBarcode){
        this.queryByBarcode=queryByBarcode;
    }

    @Override
    protected View generalView(Object o, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        View view = null;
        if (convertView == null) {
            view = mLif.inflate(R.layout.fragment_camera_window_item, null);
            mHolder = new ViewHolder();
            mHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            mHolder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
            mHolder.tvGlodWeight = (MyTitleTextView) view.findViewById(R.id.tvGlodWeight);
            mHolder.tvStoneWeight = (MyTitleTextView) view.findViewById(R.id.tvStoneWeight);
            mHolder.tvBarcode = (MyTitleTextView) view.findViewById(R.id.tvBarcode);
            mHolder.tvIdentify = (MyTitleTextView) view.findViewById(R.id.tvIdentify);
            mHolder.tvStyleNumber = (MyTitleTextView) view.findViewById(R.id.tvStyleNumber);
            view.setTag(mHolder);
            convertView = view;
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final ImageManagerGoodsVO vo = (ImageManagerGoodsVO) o;
        mHolder.tvName.setInputValue(vo.getGoods_name());
        mHolder.tvMoney.setInputValue(vo.getPriceValueOffer());
        // Weights are set when present and otherwise cleared. The unit
        // defaults to grams when none is given, e.g. 3.5 with no unit becomes 3.5g.
        if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
            String unit = "g";
            String goods_gold_weight_unit = vo.getGoods_gold_weight_unit();
            if (!TextUtils.isEmpty(goods_gold_weight_unit)) {
                unit = goods_gold_weight_unit;
            }
            mHolder.tvGlodWeight.setInputValue(vo.getGoods_gold_weight() + unit);
        } else {
            mHolder.tvGlodWeight.setInputValue("");
        }
        if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
            String unit = "g";
            String goods_stone_weight_unit = vo.getGoods_stone_weight_unit();
            if (!TextUtils.isEmpty(goods_stone_weight_unit)) {
                unit = goods_stone_weight_unit;
            }
            mHolder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() + unit);
        } else {
            mHolder.tvStoneWeight.setInputValue("");
        }
        // These values hold only in barcode mode. The other mode overwrites the four reused fields
        // below.
        mHolder.tvBarcode.setInputValue(vo.getGoods_bar());
        mHolder.tvIdentify.setInputValue(vo.getGoods_certificate());
        mHolder.tvStyleNumber.setInputValue(vo.getGoods_crafts_styleNumber());

        // Visibility and titles are set in both branches on every bind because a recycled row may
        // have been set up for the other mode.
        if(queryByBarcode){
            mHolder.tvName.setVisibility(View.VISIBLE);
            mHolder.tvMoney.setVisibility(View.VISIBLE);
            mHolder.tvBarcode.setVisibility(View.VISIBLE);
            mHolder.tvGlodWeight.setInputTitle("金重:");
            mHolder.tvStoneWeight.setInputTitle("石重:");
            mHolder.tvIdentify.setInputTitle("证书号:");
            mHolder.tvStyleNumber.setInputTitle("款号:");
        }else{
            mHolder.tvName.setVisibility(View.GONE);
            mHolder.tvMoney.setVisibility(View.GONE);
            mHolder.tvBarcode.setVisibility(View.GONE);
            mHolder.tvGlodWeight.setInputTitle("供应商:");
            mHolder.tvStoneWeight.setInputTitle("品牌:");
            mHolder.tvIdentify.setInputTitle("款号:");
            mHolder.tvStyleNumber.setInputTitle("款名:");
            mHolder.tvGlodWeight.setInputValue(vo.getSupplier_name());
            mHolder.tvStoneWeight.setInputValue(vo.getBrand_name());
            mHolder.tvIdentify.setInputValue(vo.getStyle_number());
            mHolder.tvStyleNumber.setInputValue(vo.getStyle_name());
        }

        // The listener is replaced on every bind so a tap reports the item this row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCameraWindowClick(vo);
            }
        });
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName, tvMoney, tvGlodWeight, tvStoneWeight, tvBarcode, tvIdentify,tvStyleNumber;
    }

}
