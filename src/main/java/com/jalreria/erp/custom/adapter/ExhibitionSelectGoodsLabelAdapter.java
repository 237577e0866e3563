/*
 * Shows selectable labels as a multi-choice list. A Tag whose value is empty or "-1" acts as an
 * "all" row. Tapping an all row either clears every selection, or clears every selection and
 * checks only that row. Tapping a normal row toggles it, and checking it also unchecks the first
 * item if that item is an all row. For example, with [all("-1") checked, A, B], tapping A leaves
 * only A checked, and tapping all again clears A and checks all. getSelectedListData collects the
 * checked Tags in list order.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

/**
 * 选择标签的适配器
 */
public class ExhibitionSelectGoodsLabelAdapter extends MyBaseAdapter {

    /**
     * Fixed row height in pixels, converted once from 45 dp in the constructor and applied to
     * layoutName when each row view is first inflated.
     */
    private int height;
    private Drawable selectedDrawble;
    private Drawable normalDrawble;

    public ExhibitionSelectGoodsLabelAdapter(Context context, ArrayList<Tag> dataList) {
        super(context, dataList);

        selectedDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_yellow);

        normalDrawble = mContext.getResources().getDrawable(R.drawable.edittext_bg);

        computeHeight(context);
    }

    /**
     * Only changes the stored drawable; no refresh is requested here, so rows already shown keep
     * their old background until they are bound again.
     */
    public void setSelectDrawable(int drawableRes) {
        selectedDrawble = mContext.getResources().getDrawable(drawableRes);
    }

    public void setunSelectDrawable(int drawableRes) {
        normalDrawble = mContext.getResources().getDrawable(drawableRes);
    }

    private void computeHeight(Context context) {
        height = OtherUtil.dip2px(context, 45);
    }

    /**
     * Binds one row. The object is cast to Tag without a check, so the list must hold only Tags.
     */
    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Reuses the category row layout, but turns off fake-bold on the name and forces
            // layoutName to full width at the fixed height. These layout changes happen only at
            // inflation, since recycled views keep them.
            convertView = mLif.inflate(R.layout.fragment_exh_sg_classes_item, null);
            holder = new ViewHolder();
            holder.layoutName = (LinearLayout) convertView.findViewById(R.id.layoutName);
            holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
            holder.tvName.getPaint().setFakeBoldText(false); // 去掉加粗效果
            holder.tvNumber = (MyTypefaceTextView) convertView.findViewById(R.id.tvNumber);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            holder.layoutName.setLayoutParams(lp);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Tag vo = (Tag) object;

        holder.tvName.setText(vo.getTitle());
        // The value is shown as it is, so an all row with value "-1" displays "-1".
        holder.tvNumber.setText(vo.getValue());

        // Every style property is set in both branches so a recycled row never keeps the previous
        // item's colours or background.
        if (vo.isChecked()) {
            holder.tvName.setTextColor(mContext.getResources()
                    .getColor(R.color.white));
            holder.tvNumber.setTextColor(mContext.getResources().getColor(
                    R.color.white));
            holder.layoutName.setBackground(selectedDrawble);
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(
                    R.color.mytitletextview_black_color));
            holder.tvNumber.setTextColor(mContext.getResources().getColor(
                    R.color.mytitletextview_gray_color));
            holder.layoutName.setBackground(normalDrawble);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty value or "-1" marks the all row, which is exclusive. If it is already
                // checked, every row ends unchecked and nothing is selected. Otherwise every row
                // is cleared and only this one is checked.
                if (("".equals(vo.getValue())) || "-1".equals(vo.getValue())) {
                    // 限制多选
                    if (vo.isChecked()) {
                        vo.setChecked(false);
                        // The loop's vo shadows the captured row item only inside the loop.
                        for (int i = 0; i < mListData.size(); i++) {
                            Tag vo = (Tag) mListData.get(i);
                            vo.setChecked(false);
                        }
                    } else {
                        for (int i = 0; i < mListData.size(); i++) {
                            Tag vo = (Tag) mListData.get(i);
                            vo.setChecked(false);
                        }
                        vo.setChecked(true);
                    }
                } else {
                    // Checking a normal row keeps the other normal rows checked. Only index 0 is
                    // tested as the all row, so an all row at any other position stays checked.
                    // The list is not empty here, because a row of it was tapped.
                    if (!vo.isChecked()) {
                        vo.setChecked(true);
                        // 取消“全部”的选中状态
                        Tag part = (Tag) mListData.get(0);
                        if (("".equals(part.getValue())) || "-1".equals(part.getValue())) {
                            part.setChecked(false);
                            notifyDataSetChanged();
                        }
                    } else {
                        // Unchecking the last normal row does not re-check the all row, so the
                        // selection can become empty.
                        vo.setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * 获取选中的标签
     */
    public ArrayList<Tag> getSelectedListData() {
        // Returns a new list each call: it is empty when mListData is null or nothing is checked.
        // Its entries are the adapter's own Tag objects, not copies.
        ArrayList<Tag> arrayList = new ArrayList<>();

        if (null != mListData) {
            for (BaseVO vo : mListData) {
                Tag tag = (Tag) vo;
                if (tag.isChecked()) {
                    arrayList.add(tag);
                }
            }
        }

        return arrayList;
    }

    class ViewHolder {
        LinearLayout layoutName;
        MyTypefaceTextView tvName;
        MyTypefaceTextView tvNumber;
    }


}
