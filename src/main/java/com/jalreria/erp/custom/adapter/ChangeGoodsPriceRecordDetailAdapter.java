/*
 * Renders the lines of one price-adjustment record as list rows through the base adapter's
 * generalView hook, which receives an item and a possibly recycled view. Each row shows name,
 * barcode and the old and current values of two prices, each price with a ￥ prefix. Two taps go to
 * the IChangeGoodsPriceRecordDetailAdapterListener: the name field reports onPictureClick and the
 * whole row reports onClick, both with the row's entry.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ChangeGoodsPriceRecordDetailVO;

import java.util.ArrayList;

/**
 * @declaration : 调价的调价的记录明细适配器
 */
public class ChangeGoodsPriceRecordDetailAdapter extends MyBaseAdapter {
    private IChangeGoodsPriceRecordDetailAdapterListener mListener;

    public interface IChangeGoodsPriceRecordDetailAdapterListener {
        void onPictureClick(ChangeGoodsPriceRecordDetailVO vo);

        void onClick(ChangeGoodsPriceRecordDetailVO vo);
    }

    public ChangeGoodsPriceRecordDetailAdapter(Context context, ArrayList<ChangeGoodsPriceRecordDetailVO> list, IChangeGoodsPriceRecordDetailAdapterListener ls) {
        // The list is handed to the base adapter; this class keeps no reference of its own.
        super(context, list);
        mListener = ls;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated with no
        // parent and its views are cached in a ViewHolder tag; otherwise the cached holder is
        // reused without further lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLif.inflate(R.layout.custom_change_goods_price_record_detail_item, null);
            viewHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvBar = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
            viewHolder.tvSeikoSource = (MyTitleTextView) convertView.findViewById(R.id.tvSeikoSource);
            viewHolder.tvSeikoNow = (MyTitleTextView) convertView.findViewById(R.id.tvSeikoNow);
            viewHolder.tvPriceSource = (MyTitleTextView) convertView.findViewById(R.id.tvPriceSource);
            viewHolder.tvPriceNow = (MyTitleTextView) convertView.findViewById(R.id.tvPriceNow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Cast without a check, so every item reaching this method must be a
        // ChangeGoodsPriceRecordDetailVO or a ClassCastException is thrown.
        final ChangeGoodsPriceRecordDetailVO vo = (ChangeGoodsPriceRecordDetailVO) item;
        viewHolder.tvBar.setInputValue(vo.getGoods_bar());
        viewHolder.tvName.setInputValue(vo.getGoods_name());
        viewHolder.tvName.setPromotionImageView(R.drawable.set_user_report);
        // Both click listeners are set on each bind so a recycled row reports the entry it
        // currently shows; mListener must be non-null before a tap.
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPictureClick(vo);
            }
        });
        viewHolder.tvSeikoSource.setInputValue("￥" + vo.getSeikoOld());
        viewHolder.tvSeikoNow.setInputValue("￥" + vo.getSeikoCurrent());
        viewHolder.tvPriceSource.setInputValue("￥" + vo.getPriceOld());
        viewHolder.tvPriceNow.setInputValue("￥" + vo.getPriceCurrent());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(vo);
            }
        });

        return convertView;
    }

    //一个小item中所有控件的组合
    class ViewHolder {
        MyTitleTextView tvName, tvBar, tvSeikoSource, tvSeikoNow, tvPriceSource, tvPriceNow;
    }

}
