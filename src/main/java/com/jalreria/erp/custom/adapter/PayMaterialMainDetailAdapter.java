/*
 * Binds detail items as rows with name, weight with unit, money and certificate, plus a checkbox
 * and a tank button governed by a mode flag. When built with isBranch 0, rows show the checkbox
 * and toggle isChoose themselves on click. In that mode the tank button also shows if the user has
 * authorization 322 and the item has original goods. With any other isBranch value both the
 * checkbox and the button are hidden, and picture and tank clicks are passed to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;

import java.util.ArrayList;

public class PayMaterialMainDetailAdapter extends MyBaseAdapter {

    class ViewHolder {
        MyTitleTextView tvName;

        MyTitleTextView tvWeight;

        MyTitleTextView tvMoney;

        MyTitleTextView tvCertificate;

        ImageView imgView;

        TextView btnTank;
    }

    public interface IPayMaterialMainTotalAdapterListener {
        void onPictureClick(PayMaterialMainDetailVO vo);

        /**
         * 做坩埚
         */
        void onTank(PayMaterialMainDetailVO vo);
    }

    private IPayMaterialMainTotalAdapterListener mListener;

    /**
     * 是不是分柜
     */
    private boolean mIsBranch = false;

    private boolean mCanTank = false;

    private Drawable drawableYellow;

    public PayMaterialMainDetailAdapter(Context context, ArrayList<PayMaterialMainDetailVO> list, int isBranch, IPayMaterialMainTotalAdapterListener listener) {
        super(context, list);

        // The chained assignment sets both flags from one test. For example, isBranch 0 makes
        // mIsBranch true and leaves mCanTank to the authorization check below, while 1 makes both
        // false.
        mCanTank = mIsBranch = (isBranch == 0);

        if (mIsBranch) {
            mCanTank = CacheStaticUtil.getInstall().hasAuthorize(322);
        }

        mListener = listener;

        drawableYellow = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#b58c20"));
    }

    @Override
    protected View generalView(Object objItem, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLif.inflate(R.layout.fragment_pay_material_main_item, null);
            viewHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            viewHolder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
            viewHolder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificate);
            viewHolder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
            viewHolder.btnTank = (TextView) convertView.findViewById(R.id.btnTank);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PayMaterialMainDetailVO vo = (PayMaterialMainDetailVO) objItem;
        viewHolder.tvName.setInputValue(vo.getOld_name());
        viewHolder.tvName.setPromotionImageView(R.drawable.set_user_report);
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPictureClick(vo);
            }
        });
        // A blank unit falls back to grams, so weight 8 with an empty unit shows as 8g.
        String weightUnit = vo.getOld_weight_unit();
        if (TextUtils.isEmpty(weightUnit)) {
            weightUnit = "g";
        }
        viewHolder.tvWeight.setInputValue(vo.getOld_weight() + weightUnit);
        viewHolder.tvMoney.setInputValue(vo.getOld_money());
        viewHolder.tvCertificate.setInputValue(vo.getOld_certificate());

        // mIsBranch is fixed for the adapter's life, so every row takes the same branch and
        // recycled views never mix the two setups.
        if (mIsBranch) {
            viewHolder.imgView.setVisibility(View.VISIBLE);
            viewHolder.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);

            final ViewHolder finalViewHolder = viewHolder;
            // Selection is toggled here rather than through the listener, and only this row's
            // checkbox image is redrawn.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vo.setChoose(!vo.isChoose());
                    finalViewHolder.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
                }
            });
        } else {
            viewHolder.imgView.setVisibility(View.GONE);
        }

        // One shared drawable instance is set as the background of the tank button on every row.
        viewHolder.btnTank.setBackground(drawableYellow);
        // Shown only for original goods that are neither empty nor "0"; INVISIBLE keeps the
        // button's space so rows line up either way.
        if (mCanTank) {
            String originalGoods = vo.getOld_original_goods();
            if (TextUtils.isEmpty(originalGoods) || originalGoods.equals("0")) {
                // 没有原料 隐藏
                viewHolder.btnTank.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.btnTank.setVisibility(View.VISIBLE);
                viewHolder.btnTank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onTank(vo);
                        }
                    }
                });
            }
        } else {
            viewHolder.btnTank.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
