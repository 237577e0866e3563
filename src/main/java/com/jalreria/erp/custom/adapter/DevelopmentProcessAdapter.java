/*
 * Renders a vertical timeline of development-process entries, each row showing a marker image, a
 * date, a title and a description taken from a DevProcessVO. The row for which mPos is 0 is styled
 * as the highlighted entry, with a larger marker, a smaller left indent and a red_pink date. Every
 * other row gets the small marker, the wider indent and a blue1 date. Pixel sizes are converted
 * from dp once in the constructor and reused on each bind.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DevProcessVO;

import java.util.ArrayList;

/**
 * 开发进程
 */
public class DevelopmentProcessAdapter extends MyBaseAdapter {

    /**
     * Pixel values for the 12dp and 32dp marker sizes and the 5dp and 15dp left margins, computed
     * once from the context so binding does no unit conversion.
     */
    int w_12;
    int w_32;
    int margin_5;
    int margin_15;

    public DevelopmentProcessAdapter(Context context, ArrayList<DevProcessVO> list) {
        super(context, list);

        w_12 = OtherUtil.dip2px(context, 12);
        w_32 = OtherUtil.dip2px(context, 32);
        margin_5 = OtherUtil.dip2px(context, 5);
        margin_15 = OtherUtil.dip2px(context, 15);
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLif.inflate(R.layout.custom_development_process_item, null);

            viewHolder.ivPoint = (ImageView) convertView.findViewById(R.id.ivPoint);
            viewHolder.tvDes = (MyTypefaceTextView) convertView.findViewById(R.id.tvDes);
            viewHolder.tvDate = (MyTypefaceTextView) convertView.findViewById(R.id.tvDate);
            viewHolder.tvTitle = (MyTypefaceTextView) convertView
                    .findViewById(R.id.tvTitle);
            viewHolder.left = (FrameLayout) convertView.findViewById(R.id.left);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast relies on the list holding only DevProcessVO items, which the constructor's
        // parameter type requires.
        DevProcessVO baseVO = (DevProcessVO) vo;

        // Both branches set the margin, marker size, marker image and date colour, so a recycled
        // row never keeps the other branch's styling.
        if (mPos == 0) {
            // The cast requires the left frame's parent in the layout to be a LinearLayout; the
            // params are changed in place and set back so the new margin triggers a layout pass.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.left
                    .getLayoutParams();
            lp.leftMargin = margin_5;
            viewHolder.left.setLayoutParams(lp);

            ViewGroup.LayoutParams layoutParams = viewHolder.ivPoint.getLayoutParams();
            layoutParams.height = w_32;
            layoutParams.width = w_32;
            viewHolder.ivPoint.setLayoutParams(layoutParams);

            viewHolder.ivPoint.setBackgroundResource(R.drawable.img_dev_process_1);
            viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.red_pink));
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.left
                    .getLayoutParams();
            lp.leftMargin = margin_15;
            viewHolder.left.setLayoutParams(lp);

            ViewGroup.LayoutParams layoutParams = viewHolder.ivPoint.getLayoutParams();
            layoutParams.height = w_12;
            layoutParams.width = w_12;
            viewHolder.ivPoint.setLayoutParams(layoutParams);

            viewHolder.ivPoint.setBackgroundResource(R.drawable.img_dev_process_2);
            viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.blue1));
        }

        viewHolder.tvDate.setText(DateUtils.getFormatDate(baseVO.getShow_time()));
        viewHolder.tvTitle.setText(baseVO.getTitle());
        viewHolder.tvDes.setText(baseVO.getDescription());

        return convertView;
    }

    class ViewHolder {
        ImageView ivPoint; // 点
        MyTypefaceTextView tvDate;// 日期
        MyTypefaceTextView tvTitle;
        MyTypefaceTextView tvDes;
        FrameLayout left;
    }
}
