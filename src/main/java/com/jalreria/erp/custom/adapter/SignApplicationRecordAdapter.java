/*
 * Binds sign-application records to list rows. The base adapter hands each record to generalView,
 * which inflates a row once, caches its views in a ViewHolder stored as the row's tag, and on
 * later calls only refills text. A coloured status badge is chosen from two fields: an empty
 * signed time means unprocessed, otherwise the signed flag picks rejected or approved. The three
 * badge drawables are built once per adapter and reused by every row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SignApplicationRecordVO;

import java.util.ArrayList;

public class SignApplicationRecordAdapter extends MyBaseAdapter {

    /**
     * Built when the adapter is constructed and shared by all rows, one rounded background per
     * badge state.
     */
    private Drawable drawableGreen = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58BD32"));
    private Drawable drawableYollew = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F8A900"));
    private Drawable drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F05D4B"));

    public SignApplicationRecordAdapter(Context context, ArrayList<SignApplicationRecordVO> mList) {
        super(context, mList);
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row the layout is inflated and every child view is looked up once; a
        // recycled row must carry the holder set here, or the cast in the else branch fails.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_sign_application_record_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvCode = (MyTitleTextView) convertView.findViewById(R.id.tvCode);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvApplication = (MyTitleTextView) convertView.findViewById(R.id.tvApplication);
            holder.tvSign = (MyTitleTextView) convertView.findViewById(R.id.tvSign);
            holder.tvMoneyY = (MyTitleTextView) convertView.findViewById(R.id.tvMoneyY);
            holder.tvMoneyA = (MyTitleTextView) convertView.findViewById(R.id.tvMoneyA);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignApplicationRecordVO signRecord = (SignApplicationRecordVO) vo;
        holder.tvName.setInputValue(signRecord.getGoods_name());
        // An empty or null signed time means nobody has acted yet, so the badge shows unprocessed
        // on red whatever the signed flag holds.
        if (TextUtils.isEmpty(signRecord.getSigned_time())) {
            holder.tvType.setText("未处理");
            holder.tvType.setBackground(drawableRed);
        } else {
            String signed = signRecord.getSigned();
            // Putting the literal first keeps a null flag from throwing; only "0" counts as
            // rejected (yellow), and any other value, null included, shows approved in green.
            if ("0".equals(signed)) {
                holder.tvType.setText("驳回");
                holder.tvType.setBackground(drawableYollew);
            } else {
                holder.tvType.setText("通过");
                holder.tvType.setBackground(drawableGreen);
            }
        }
        holder.tvCode.setInputValue(signRecord.getGoods_bar());
        holder.tvTime.setText(signRecord.getApply_time());
        holder.tvApplication.setInputValue(signRecord.getApply_user_name());
        holder.tvSign.setInputValue(signRecord.getSign_user_name());
        holder.tvMoneyY.setInputValue(signRecord.getOrigin_money());
        holder.tvMoneyA.setInputValue(signRecord.getApply_money());
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvCode;
        TextView tvType;
        TextView tvTime;
        MyTitleTextView tvApplication;
        MyTitleTextView tvSign;
        MyTitleTextView tvMoneyY;
        MyTitleTextView tvMoneyA;
    }
}
