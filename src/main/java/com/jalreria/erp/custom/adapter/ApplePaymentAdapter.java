/*
 * Shows payment records with payer, time, amount with a channel icon, and payee. On each bind, the
 * record's stored payment JSON is parsed to pick the icon from its channel.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ApplePaymentVO;
import com.jalreria.erp.vo.PingPPVO;

import java.util.ArrayList;

public class ApplePaymentAdapter extends MyBaseAdapter {

    public ApplePaymentAdapter(Context mContext, ArrayList<ApplePaymentVO> mList) {
        super(mContext, mList);
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        final ApplePaymentVO mVO = (ApplePaymentVO) obj;
        if (view == null) {
            view = mLif.inflate(R.layout.fragment_apple_payment_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            mViewHolder.tvTime = (MyTitleTextView) view.findViewById(R.id.tvTime);
            mViewHolder.tvRay = (MyTitleTextView) view.findViewById(R.id.tvRay);
            mViewHolder.tvPayee = (MyTitleTextView) view.findViewById(R.id.tvPayee);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        // An empty or null member name shows as "匿名" (anonymous).
        if (TextUtils.isEmpty(mVO.getMemberName())) {
            mViewHolder.tvName.setInputValue("匿名");
        } else {
            mViewHolder.tvName.setInputValue(mVO.getMemberName());
        }
        mViewHolder.tvTime.setInputValue(DateUtils.getFormatTime(mVO.getCreated_at()));
        // The amount gets a yuan sign prefix; for example, 12.5 becomes "￥12.5".
        mViewHolder.tvRay.setInputValue("￥" + mVO.getMoney());
        // The JSON is parsed on every bind. An empty string skips parsing, and a null parse result
        // leaves the icon untouched.
        if (!TextUtils.isEmpty(mVO.getPingpp_data())) {
            PingPPVO mPingPPVO = JsonUtils.fromJson(mVO.getPingpp_data(), PingPPVO.class);
            if (mPingPPVO != null) {
                // Calling equalsIgnoreCase on the literal means a null channel returns false
                // instead of throwing.
                if ("alipay_qr".equalsIgnoreCase(mPingPPVO.getChannel())) {
                    mViewHolder.tvRay.setImageView(R.drawable.zhifubao_img);
                } else if ("wx_pub_qr".equalsIgnoreCase(mPingPPVO.getChannel())) {
                    mViewHolder.tvRay.setImageView(R.drawable.weixin_img);
                } else {
                    mViewHolder.tvRay.setImageView(R.drawable.zhifubao_img);
                }
            }

        }
        mViewHolder.tvPayee.setInputValue(mVO.getUser_name());
        return view;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvTime;
        MyTitleTextView tvRay;
        MyTitleTextView tvPayee;
    }

}
