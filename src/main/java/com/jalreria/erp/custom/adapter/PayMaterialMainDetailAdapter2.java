/*
 * Binds detail items in a read-only list, picking one of three layouts from each item's sale mode.
 * Mode "0" gives a full row with name, money, barcode, weight and two original-money fields. Mode
 * "1" gives a compact row with name, weight and money, and any other value gives a title row
 * showing only the name. Binding runs in two passes: first inflating or reusing the holder for the
 * type, then filling it from the item, and the only interaction is the name's picture click, which
 * goes to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;

import java.util.ArrayList;

public class PayMaterialMainDetailAdapter2 extends MyBaseAdapter {

    /**
     * Holds the caption view of the title layout (type 0).
     */
    class ViewHolder1 {
        MyTypefaceTextView tvTitle;
    }

    /**
     * Views of the compact weight layout (type 1), all filled with plain setText.
     */
    class ViewHolder2 {
        MyTypefaceTextView tvName;

        MyTypefaceTextView tvWeight;

        MyTypefaceTextView tvMoney;
    }


    /**
     * Views of the full layout (type 2); tvMoney is filled with setText, while the others use
     * setInputValue.
     */
    class ViewHolder3 {
        MyTitleTextView tvName;

        MyTypefaceTextView tvMoney;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvWeight;
        MyTitleTextView tvOriginalMoney;
        MyTitleTextView tvOriginalsMoney;
    }

    public interface IPayMaterialMainDetailAdapter2Listener {
        void onPictureClick(PayMaterialMainDetailVO vo);
    }

    private IPayMaterialMainDetailAdapter2Listener mListener;

    public PayMaterialMainDetailAdapter2(Context context, ArrayList<PayMaterialMainDetailVO> list, IPayMaterialMainDetailAdapter2Listener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    protected View generalView(Object objItem, View convertView, ViewGroup parent) {
        // Only the holder for this type is filled; the second switch uses the same type, so it
        // always reads the holder set in the first one.
        int type = getItemViewType(mPos);

        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;

        switch (type) {
            case 0:
                // 标题
                if (convertView == null) {
                    viewHolder1 = new ViewHolder1();
                    convertView = mLif.inflate(R.layout.fragment_pay_material_main_item2_title, null);
                    viewHolder1.tvTitle = (MyTypefaceTextView) convertView.findViewById(R.id.tvTitle);

                    convertView.setTag(viewHolder1);
                } else {
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                }
                break;
            case 1:
                // 克
                if (convertView == null) {
                    viewHolder2 = new ViewHolder2();

                    convertView = mLif.inflate(R.layout.fragment_pay_material_main_item2_weight, null);
                    viewHolder2.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
                    viewHolder2.tvWeight = (MyTypefaceTextView) convertView.findViewById(R.id.tvWeight);
                    viewHolder2.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);

                    convertView.setTag(viewHolder2);
                } else {
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                }
                break;
            case 2:
                // 数量

                if (convertView == null) {
                    viewHolder3 = new ViewHolder3();

                    convertView = mLif.inflate(R.layout.fragment_pay_material_main_item2_num, null);
                    viewHolder3.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                    viewHolder3.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
                    viewHolder3.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
                    viewHolder3.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
                    viewHolder3.tvOriginalMoney = (MyTitleTextView) convertView.findViewById(R.id.tvOriginalMoney);
                    viewHolder3.tvOriginalsMoney = (MyTitleTextView) convertView.findViewById(R.id.tvOriginalsMoney);

                    convertView.setTag(viewHolder3);
                } else {
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                }
                break;
            default:
                break;
        }

        final PayMaterialMainDetailVO vo = (PayMaterialMainDetailVO) objItem;
        // For types 0 to 2 the matching holder is non-null here, having been created or taken from
        // the tag above.
        switch (type) {
            case 0:
                // 标题
                viewHolder1.tvTitle.setText(vo.getOld_name());
                break;
            case 1:
                // 克
                viewHolder2.tvName.setText(vo.getOld_name());
                // The unit is appended as it stands, with no gram default, so weight 3.2 with unit
                // g shows 3.2g and with an empty unit shows 3.2.
                viewHolder2.tvWeight.setText(vo.getOld_weight() + vo.getOld_weight_unit());
                // The ￥ sign is added even when money is empty, unlike the full row below.
                viewHolder2.tvMoney.setText("￥" + vo.getOld_money());
                break;
            case 2:
                // 数量
                viewHolder3.tvName.setInputValue(vo.getOld_name());
                viewHolder3.tvName.setPromotionImageView(R.drawable.set_user_report);
                viewHolder3.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onPictureClick(vo);
                    }
                });
                // An empty amount clears the field instead of showing a bare ￥ sign; setting ""
                // also wipes text left from a recycled row.
                if (!TextUtils.isEmpty(vo.getOld_money())) {
                    viewHolder3.tvMoney.setText("￥" + vo.getOld_money());
                } else {
                    viewHolder3.tvMoney.setText("");
                }
                viewHolder3.tvBarcode.setInputValue(vo.getOld_certificate());
                viewHolder3.tvWeight.setInputValue(vo.getOld_weight() + vo.getOld_weight_unit());

                // Both original-money fields follow the same rule, so each shows either ￥ plus the
                // amount or nothing.
                if (!TextUtils.isEmpty(vo.getOld_original_money())) {
                    viewHolder3.tvOriginalMoney.setInputValue("￥" + vo.getOld_original_money());
                } else {
                    viewHolder3.tvOriginalMoney.setInputValue("");
                }

                if (!TextUtils.isEmpty(vo.getOld_original_smoney())) {
                    viewHolder3.tvOriginalsMoney.setInputValue("￥" + vo.getOld_original_smoney());
                } else {
                    viewHolder3.tvOriginalsMoney.setInputValue("");
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Sale mode "0" maps to type 2 and "1" to type 1; null or any other value gives type 0,
        // because equals is called on the literal.
        PayMaterialMainDetailVO vo = (PayMaterialMainDetailVO) getItem(position);

        if ("0".equals(vo.getOld_sale_mode())) {
            return 2;
        }

        if ("1".equals(vo.getOld_sale_mode())) {
            return 1;
        }

        return 0;
    }
}
