/*
 * Base adapter for recharge policy lists. It binds name, validity period, creation time and an
 * enabled/disabled badge into a layout that each subclass picks through getResourceLayoutId. The
 * constructor builds the two badge backgrounds once, and every row shares them. Subclasses report
 * row taps through the IRechargePolicyMainAdapterListener stored here.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.RechargePolicyMainVO;

import java.util.ArrayList;

public abstract class RechargePolicyMainAdapter extends MyBaseAdapter {

    private Drawable drawableWork;
    private Drawable drawableWorkOff;

    protected IRechargePolicyMainAdapterListener mListener;

    public RechargePolicyMainAdapter(Context context, ArrayList<RechargePolicyMainVO> listData, IRechargePolicyMainAdapterListener mListener) {
        super(context, listData);
        this.mListener = mListener;
        drawableWork = createRoundCornerShapeDrawable(Color.parseColor("#00adef"));
        drawableWorkOff = createRoundCornerShapeDrawable(Color.parseColor("#c4c4c4"));
    }

    protected abstract int getResourceLayoutId();

    /**
     * Sets all eight radii (x and y for each of the four corners) to 8 px, giving evenly rounded
     * corners in the given color with no inner hole.
     */
    public ShapeDrawable createRoundCornerShapeDrawable(int color) {
        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) {
            radii[i] = 8;
        }
        ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(radii, null, null));
        sd.getPaint().setColor(color);
        return sd;
    }


    @Override
    protected View generalView(Object obj, View convertView, ViewGroup arg2) {

        ViewHolder mHolder = null;

        if (convertView == null) {

            // Inflated without a parent, so a subclass that wraps this view sets its layout params
            // itself, as RechargePolicyAdapter does.
            convertView = mLif.inflate(getResourceLayoutId(), null);
            mHolder = new ViewHolder();
            mHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            mHolder.tvCreateTime = (MyTitleTextView) convertView.findViewById(R.id.tvCreateTime);
            mHolder.tvValidityPeriod = (MyTitleTextView) convertView.findViewById(R.id.tvValidityPeriod);
            mHolder.tvWork = (TextView) convertView.findViewById(R.id.tvWork);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();

        }
        RechargePolicyMainVO vo = (RechargePolicyMainVO) obj;

        mHolder.tvName.setInputValue(vo.getName());

        if ("0".equals(vo.getStatus())) {//启用 禁用
            // Status "0" shows a grey "禁用" badge; any other value, including null, shows a blue
            // "启用" badge.
            mHolder.tvWork.setText("禁用");
            mHolder.tvWork.setBackground(drawableWorkOff);
        } else {
            mHolder.tvWork.setText("启用");
            mHolder.tvWork.setBackground(drawableWork);
        }
        mHolder.tvValidityPeriod.setInputValue(vo.getTime());

        // The creation time is formatted only when present. Otherwise the field is cleared so a
        // recycled row does not keep the previous item's time.
        if (!TextUtils.isEmpty(vo.getCreated_at()) && vo.getCreated_at().length() > 0) {
            mHolder.tvCreateTime.setInputValue(DateUtils.getFormatTime2(vo.getCreated_at()));
        } else {
            mHolder.tvCreateTime.setInputValue("");
        }

        return convertView;
    }


    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvCreateTime;
        MyTitleTextView tvValidityPeriod;
        TextView tvWork;
    }

    /**
     * Row callbacks. In RechargePolicyAdapter, onOperation comes from the enable/disable button,
     * onDelete from the delete button and onEdit from a tap on the row body.
     */
    public interface IRechargePolicyMainAdapterListener {
        public void onOperation(RechargePolicyMainVO vo);

        public void onDelete(RechargePolicyMainVO vo);

        public void onEdit(RechargePolicyMainVO vo);
    }

}
