package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalreria.erp.custom.view.tagwidget.Tag;

import java.util.ArrayList;

/**
 * Grid cells of a member's keywords: each tag's title in a rounded frame, filled when the tag is
 * checked.
 */
public class MemberScoreDetailTagAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list is held, not copied. Changes to it appear only after notifyDataSetChanged.
     */
    private final ArrayList<Tag> mListData;

    public MemberScoreDetailTagAdapter(Context context, ArrayList<Tag> listData) {
        mContext = context;
        mListData = listData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(mContext);
            int pad = (int) (5 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // A recycled view is assumed to be a TextView that this adapter created.
            tv = (TextView) convertView;
        }
        Tag tag = mListData.get(position);
        tv.setText(tag.getTitle());
        int orange = Color.parseColor("#FF8A00");
        // A new frame is built on every bind, because a recycled cell may now show a tag with a
        // different checked state.
        GradientDrawable frame = new GradientDrawable();
        // 12 dp in pixels: 24 px at density 2.
        frame.setCornerRadius(tv.getResources().getDisplayMetrics().density * 12);
        // A stroke of at least 1 px. At density 0.75 the cast gives 0, and the max lifts it to 1;
        // at density 3 it is 3 px.
        frame.setStroke(Math.max(1, (int) tv.getResources().getDisplayMetrics().density), orange);
        frame.setColor(tag.isChecked() ? orange : Color.WHITE);
        tv.setBackground(frame);
        // Checked tags invert the colours: an orange fill with white text, against a white fill
        // with orange text.
        tv.setTextColor(tag.isChecked() ? Color.WHITE : orange);
        return tv;
    }
}
