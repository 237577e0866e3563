/*
 * Binds product search results into rows showing name, price, certificate, barcode, gold weight
 * and stone weight. Each row's views are found once and kept in a ViewHoler tag, then refilled
 * from the SearchDiamondResultVO on every bind. Taps go to the ISearchMainAdapterListener given at
 * construction. Tapping the name asks for the item's picture, and tapping elsewhere on the row
 * reports the item itself.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.SearchDiamondResultVO;

import java.util.ArrayList;

public class SearchMainAdapter extends MyBaseAdapter {

    /**
     * Set from a numeric string by setType; a string that does not parse leaves it unchanged.
     */
    private int mType;
    public ISearchMainAdapterListener mListener;

    public SearchMainAdapter(Context context, ArrayList<SearchDiamondResultVO> data,ISearchMainAdapterListener listener) {
        super(context, data);
        // Both click handlers call the listener without a null check, so it must be non-null
        // before any row is tapped.
        mListener = listener;
    }

    public void setType(String type) {
        try {
            mType = Integer.parseInt(type);
        }catch (Exception e){

        }
    }

    public int getType(){
        return mType;
    }

    @Override
    protected View generalView(final Object data, View convertView, ViewGroup parent) {
        final ViewHoler holer;
        if (null == convertView) {
            convertView = mLif.inflate(R.layout.custom_search_main_item, null);
            holer = new ViewHoler();

            holer.tvName = (MyTitleTextView)convertView.findViewById(R.id.tvName);
            holer.tvMoney = (MyTypefaceTextView)convertView.findViewById(R.id.tvMoney);
            holer.tvWeightGold = (MyTitleTextView)convertView.findViewById(R.id.tvWeightGold);
            holer.tvCertificate = (MyTitleTextView)convertView.findViewById(R.id.tvCertificate);
            holer.tvBarcode = (MyTitleTextView)convertView.findViewById(R.id.tvBarcode);
            holer.tvWeightStone = (MyTitleTextView)convertView.findViewById(R.id.tvWeightStone);
            convertView.setTag(holer);
        } else {
            holer = (ViewHoler) convertView.getTag();
        }
        final SearchDiamondResultVO vo = (SearchDiamondResultVO) data;
        holer.tvName.setInputValue(vo.getGoods_name());
        holer.tvName.setPromotionImageView(R.drawable.set_user_report);
        // A null or empty certificate shows as an empty value.
        if (TextUtils.isEmpty(vo.getGoods_certificate()))
            holer.tvCertificate.setInputValue("");
        else holer.tvCertificate.setInputValue(vo.getGoods_certificate());
        holer.tvBarcode.setInputValue(vo.getGoods_bar());
        if (mType == 1){
            holer.tvMoney.setText("￥"+vo.getPrice());
        }else {
            holer.tvMoney.setText("￥"+vo.getPrice());
        }
        // A missing unit falls back to "g" for gold and "ct" for stone, and a missing weight shows
        // as 0. An item with neither weight nor unit shows "0g", and a stone weight "0.5" with no
        // unit shows "0.5ct".
        String goldUnit = vo.getGoods_gold_weight_unit();
        if (TextUtils.isEmpty(goldUnit)){
            goldUnit = "g";
        }
        if (TextUtils.isEmpty(vo.getGoods_gold_weight()))
            holer.tvWeightGold.setInputValue("0" + goldUnit);
        else holer.tvWeightGold.setInputValue(vo.getGoods_gold_weight() + goldUnit);

        String stoneUnit = vo.getGoods_stone_weight_unit();
        if (TextUtils.isEmpty(stoneUnit)){
            stoneUnit = "ct";
        }
        if (TextUtils.isEmpty(vo.getGoods_stone_weight()))
            holer.tvWeightStone.setInputValue("0" + stoneUnit);
        else holer.tvWeightStone.setInputValue(vo.getGoods_stone_weight() + stoneUnit);

        // Listeners are set on every bind, not only at inflation, so a recycled row reports the
        // item it now shows rather than the one it was created for.
        holer.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onLookPicture(vo);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSearchMainAdapterClick(vo);
            }
        });

        return convertView;
    }

    /**
     * Row callbacks: onSearchMainAdapterClick fires for a tap on the row, onLookPicture for a tap
     * on the name.
     */
    public interface ISearchMainAdapterListener{
        void onSearchMainAdapterClick(SearchDiamondResultVO vo);
        void onLookPicture(SearchDiamondResultVO vo);
    }

    class ViewHoler{
        MyTitleTextView tvName;
        MyTitleTextView tvCertificate;
        MyTitleTextView tvBarcode;
        MyTypefaceTextView tvMoney;
        MyTitleTextView tvWeightGold;
        MyTitleTextView tvWeightStone;
    }
}
