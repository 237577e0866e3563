/*
 * Base adapter for return-task rows, with the layout chosen by the subclass through
 * getResourceLayoutId. generalView builds a row or reuses one and caches its name, grade, type,
 * mobile and phone-icon views in a ViewHolder tagged on the row. The callback interface and four
 * rounded coloured drawables are made available to subclasses.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReturnTaskMainVO;

import java.util.ArrayList;

public abstract class ReturnTaskListMainAdapter extends MyBaseAdapter {
    /**
     * Protected so subclass click handlers can call it; it may be null, which is why
     * ReturnTaskListAdapter checks it before each call.
     */
    protected IReturnTaskAdapterListener mListener;
    private Drawable drawableGreen; // 新会员样式
    private Drawable drawableYollew; //橙色  近期消费
    private Drawable drawableRed; // 近期生日
    private Drawable drawableBlue; // 纪念日

    public ReturnTaskListMainAdapter(Context context, ArrayList<ReturnTaskMainVO> list, IReturnTaskAdapterListener listener) {
        super(context, list);
        mListener = listener;
        // Each drawable is built once here and shared by every row rather than created per bind.
        drawableGreen=OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58BD32"));
        drawableYollew=OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F8A900"));
        drawableRed=OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F05D4B"));
        drawableBlue=OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no root, so the row has no layout params; ReturnTaskListAdapter sets
            // them before adding it to its left pane.
            convertView = mLif.inflate(getResourceLayoutId(), null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvGrade = (MyTitleTextView) convertView.findViewById(R.id.tvGrade);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
            holder.imgPhone = (ImageView) convertView.findViewById(R.id.imgPhone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReturnTaskMainVO list = (ReturnTaskMainVO) vo;
        return convertView;
    }

    /**
     * Row actions reported to the screen; each receives the item the row was bound to.
     */
    public interface IReturnTaskAdapterListener {
        void onPrint(ReturnTaskMainVO vo);

        void onEdit(ReturnTaskMainVO vo);

        void onDelete(ReturnTaskMainVO vo);
    }

    class ViewHolder {
        MyTitleTextView tvName, tvGrade;
        ImageView imgPhone;
        TextView tvType, tvMobile;
    }

    /**
     * The layout returned here must hold the tvName, tvGrade, tvType, tvMobile and imgPhone ids
     * that generalView looks up.
     */
    protected abstract int getResourceLayoutId();
}
