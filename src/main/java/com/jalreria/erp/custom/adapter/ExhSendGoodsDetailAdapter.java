package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.vo.DeliverGoodsGroupVO;

import java.util.ArrayList;

/**
 * Goods of a showroom delivery bill grouped by category: the category, its number of pieces, gold
 * weight and money. A tap on a row opens that category through the listener.
 */
public class ExhSendGoodsDetailAdapter extends MyBaseAdapter {

    private final IExhSendGoodsDetailListener mListener;

    public ExhSendGoodsDetailAdapter(Context context, ArrayList<DeliverGoodsGroupVO> list,
            IExhSendGoodsDetailListener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are built in code once and then reused. The holder rides in the row's tag, so the
        // cells are not searched for on each bind.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 10 dp in pixels, truncated: at density 3 this is 30 px, and at density 1.5 it is 15
            // px.
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder = new ViewHolder();
            // The cells are added in this order: name, pieces, gold weight, money. Each gets an
            // equal quarter of the row's width.
            holder.tvName = addCell(row, Color.BLACK);
            holder.tvNumber = addCell(row, Color.DKGRAY);
            holder.tvGoldWgt = addCell(row, Color.DKGRAY);
            holder.tvMoney = addCell(row, Color.RED);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items must be DeliverGoodsGroupVO; anything else throws ClassCastException here.
        final DeliverGoodsGroupVO vo = (DeliverGoodsGroupVO) item;
        holder.tvName.setText(vo.getV_name());
        holder.tvNumber.setText(vo.getNumber() + "件");
        holder.tvGoldWgt.setText(vo.getGoldWgt() + "g");
        holder.tvMoney.setText("￥" + vo.getMoney());
        // The listener is set again on every bind, so a reused row reports the item it now shows,
        // not the one it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (mListener != null) {
                    mListener.onItemClick(vo);
                }
            }
        });
        return convertView;
    }

    private TextView addCell(LinearLayout row, int color) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        // Width 0 with weight 1 lets the cells share the row equally, whatever their text length.
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvNumber;
        TextView tvGoldWgt;
        TextView tvMoney;
    }

    public interface IExhSendGoodsDetailListener {
        void onItemClick(DeliverGoodsGroupVO vo);
    }
}
