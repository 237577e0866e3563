/*
 * Lists windows in two row kinds: entries whose id is "-1" become section titles. All other
 * entries are selectable windows showing a name, a status suffix unless in template mode, and a
 * check mark when chosen. Taps on any row, titles included, go to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BarcodePrintWindowVO;

import java.util.ArrayList;

public class BarcodePrintWindowAdapter extends MyBaseAdapter
{
    private boolean mIsTpl = false;

    private IBarcodePrintWindowAdapterListener mListener;
    public BarcodePrintWindowAdapter(Context context, ArrayList<BarcodePrintWindowVO> listData, boolean isTpl, IBarcodePrintWindowAdapterListener l)
    {
        super(context, listData);
        this.mListener = l;
        this.mIsTpl = isTpl;
    }

    public interface IBarcodePrintWindowAdapterListener
    {
        void onWindowClick(BarcodePrintWindowVO vo);
    }

    /**
     * Returns type 0 for title rows (id "-1") and 1 otherwise. Both values stay below
     * getViewTypeCount, so recycled views return only to rows of the same kind, which keeps the
     * getTag casts below valid.
     */
    @Override
    public int getItemViewType(int position) {
        String name = ((BarcodePrintWindowVO)getItem(position)).getId();
        if ("-1".equals(name))
            return 0;
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        // The type is looked up through mPos and has to match vo's row. Only the holder for that
        // type is filled, and the other one stays null in the second switch.
        int type = getItemViewType(mPos);
        switch (type) {
            case 0: // 标题
                if (convertView == null) {
                    holder2 = new ViewHolder2();
                    convertView = mLif.inflate(R.layout.fragment_barcode_print_window_item_title, null);
                    holder2.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                break;
            case 1: // 窗口号
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = mLif.inflate(R.layout.fragment_barcode_print_window_item, null);
                    holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
                    holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                break;
        }


        final BarcodePrintWindowVO myVO = (BarcodePrintWindowVO) vo;
        final String code = myVO.getName();
        switch (type) {
            case 0:
                holder2.tvTitle.setText(code);
                break;
            case 1:
                // The window text is the name plus the status in brackets unless mIsTpl is set.
                // For example, name A1 with status idle gives A1〖idle〗; in template mode it is
                // just A1.
                String text = code;
                if (!mIsTpl) {
                    // 如果不是模版调用，则显示其状态
                    text += "〖" + myVO.getStatus() + "〗";
                }
                holder.tvName.setInputValue(text);
                if (myVO.isChoose()) {
                    holder.imgView.setBackgroundResource(R.drawable.checkbox_checked);
                } else {
                    // The background is cleared here so a recycled row does not keep a previous
                    // window's check mark.
                    holder.imgView.setBackground(null);
                }
                break;
        }

        // The listener is set on every bind, for title rows too, so a reused row reports its
        // current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onWindowClick(myVO);
            }
        });
        return convertView;
    }

    class ViewHolder2 {
        TextView tvTitle;
    }

    class ViewHolder {
        ImageView imgView;
        MyTitleTextView tvName;
    }
}
