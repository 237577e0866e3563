/*
 * Shows goods categories in a single-choice list. Each item is a Tag: its title fills the name,
 * its value plus a fixed suffix fills the count, and its checked flag picks the highlighted or
 * plain style. Tapping a row unchecks every Tag, checks the tapped one, requests a redraw and then
 * reports it to the listener, so after a tap exactly one row is checked. Rows whose id is -1
 * ignore taps. The data list, inflater and context come from MyBaseAdapter, and the list is
 * changed in place.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

/**
 * 展会模式选择物品分类
 * 
 */
public class ExhibitionSelectGoodsClassesAdapter extends MyBaseAdapter {

    /**
     * Built once in the constructor and shared by all rows as the background of layoutName: white
     * when unchecked and the app background colour when checked.
     */
    private Drawable mDefaultBg, mSelectBg;

    /**
     * May be null; the click handler checks for null before calling it.
     */
    private ExhSelectGoodsClassesListener mListener;

    public interface ExhSelectGoodsClassesListener {
        /**
         * 选择分类后触发的操作
         */
        void onAfterChooseClass(Tag tag);

    }

    public ExhibitionSelectGoodsClassesAdapter(Context context, ArrayList<BaseVO> list,
                                               ExhSelectGoodsClassesListener listener) {
        super(context, list);
        mListener = listener;

        mDefaultBg = new ColorDrawable(context.getResources().getColor(R.color.white));
        mSelectBg = new ColorDrawable(mContext.getResources().getColor(
                R.color.app_all_blackground));

    }

    /**
     * Binds one row. The object must be a Tag, because it is cast without a check, so the list
     * given to the constructor may hold only Tag instances or a ClassCastException is thrown.
     */
    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created only on first inflation and is recovered from the tag when the row
        // is reused.
        if (null == convertView) {
            convertView = mLif.inflate(R.layout.fragment_exh_sg_classes_item, null);
            holder = new ViewHolder();
            holder.layoutName = (LinearLayout) convertView.findViewById(R.id.layoutName);
            holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
            holder.tvNumber = (MyTypefaceTextView) convertView.findViewById(R.id.tvNumber);
            holder.viewLeft = convertView.findViewById(R.id.viewLeft);
            holder.viewRight = convertView.findViewById(R.id.viewRight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Tag vo = (Tag) object;

        holder.tvName.setText(vo.getTitle());


        holder.tvNumber.setText(vo.getValue() + "件");

        // Both branches set visibility, colours and background, so a recycled row never keeps the
        // previous item's look. A checked row shows viewLeft and hides viewRight; an unchecked row
        // does the reverse.
        if (vo.isChecked()) {
            holder.viewLeft.setVisibility(View.VISIBLE);
            holder.viewRight.setVisibility(View.GONE);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
            holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
            holder.layoutName.setBackground(mSelectBg);

        } else {
            holder.viewLeft.setVisibility(View.GONE);
            holder.viewRight.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
            holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
            holder.layoutName.setBackground(mDefaultBg);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Tag with id -1 cannot be selected: the tap leaves every flag unchanged and the
                // listener is not called.
                if (vo.getId() == -1) {
                    return;
                }
                // Clearing every flag first keeps the selection single. The loop's vo is a new
                // local that shadows the captured row item only inside the loop, so the next
                // statement checks the tapped item.
                for (int i = 0; i < mListData.size(); i++) {
                    Tag vo = (Tag) mListData.get(i);
                    vo.setChecked(false);
                }
                vo.setChecked(true);
                // The flags are already updated when the listener runs, so it sees the new
                // selection even before the rows are redrawn.
                notifyDataSetChanged();
                if (null != mListener) {
                    mListener.onAfterChooseClass(vo);
                }
            }
        });


        return convertView;
    }

    class ViewHolder {
        LinearLayout layoutName;
        MyTypefaceTextView tvName;
        MyTypefaceTextView tvNumber;
        View viewLeft, viewRight;
    }



}
