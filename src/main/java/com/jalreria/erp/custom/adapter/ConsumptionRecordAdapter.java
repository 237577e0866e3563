/*
 * Binds SaleDocumentsVO records to rows of a consumption-record list. The constructor builds one
 * rounded-rectangle background per color, once. generalView then inflates or reuses a row, fills
 * its title text views from the record, and picks a type label and a shared background from the
 * record's type code. A ViewHolder kept as the row's tag lets recycled rows skip the findViewById
 * lookups.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SaleDocumentsVO;

import java.util.ArrayList;

public class ConsumptionRecordAdapter extends MyBaseAdapter {
    /**
     * Backgrounds are built once in the constructor and shared by every row whose type selects
     * them, rather than allocated on each bind.
     */
    private Drawable drawableBule;
    private Drawable drawableRed;
    private Drawable drawableGray;
    private Drawable drawableGreen;
    private Drawable drawableYellow;
    private Drawable drawableOther;

    public ConsumptionRecordAdapter(Context mContext, ArrayList<SaleDocumentsVO> mList) {
        super(mContext, mList);

        drawableBule = createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
        drawableRed = createRoundCornerShapeDrawable(Color.parseColor("#f05d4b"));
        drawableGray = createRoundCornerShapeDrawable(Color.parseColor("#b9b5b6"));
        drawableGreen = createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));
        drawableYellow = createRoundCornerShapeDrawable(Color.parseColor("#f8a900"));
        drawableOther = createRoundCornerShapeDrawable(Color.parseColor("#629ce2"));
    }


    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means no recycled row is available. The item layout is then inflated
        // with a null parent, and its child views are looked up once and cached in a ViewHolder
        // set as the view's tag. The else branch relies on that tag being present.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mLif.inflate(R.layout.fragment_consumption_record_item, null);
            holder.tvMainAdviser = (MyTitleTextView) view
                    .findViewById(R.id.tvMainAdviser);
            holder.tvMoney = (MyTitleTextView) view
                    .findViewById(R.id.tvMoney);
            holder.tvTime = (MyTitleTextView) view.findViewById(R.id.tvTime);
            holder.tvShop = (MyTitleTextView) view
                    .findViewById(R.id.tvShop);
            holder.tvReceivable = (MyTitleTextView) view
                    .findViewById(R.id.tvReceivable);
            holder.tvDiscount = (MyTitleTextView) view
                    .findViewById(R.id.tvDiscount);
            holder.tvType = (TextView) view
                    .findViewById(R.id.tvType);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();

        }

        // The cast requires every list element to be a SaleDocumentsVO, as the constructor's list
        // type gives.
        SaleDocumentsVO info = (SaleDocumentsVO) item;

        holder.tvMainAdviser.setInputValue(info.getSeller_main_name());
        holder.tvTime.setInputValue(info.getBill_date());
        // Only the bill money goes through formatDoubleKeep2. The receivable and discount values
        // below are appended after the "￥" sign as they are.
        holder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep2(info.getBill_money()));
        holder.tvShop.setInputValue(info.getShop_name());
        holder.tvReceivable.setInputValue("￥" + info.getBill_smoney());
        holder.tvDiscount.setInputValue("￥" + info.getDiscount_money());


        // Type codes are compared with the string literal first, so a null type matches no branch
        // instead of throwing. Codes "1" and "2" share drawableRed and differ only in label text.
        if ("1".equals(info.getType())) {
            holder.tvType.setText("消单");
            holder.tvType.setBackground(drawableRed);

        } else if ("2".equals(info.getType())) {
            holder.tvType.setText("退货");
            holder.tvType.setBackground(drawableRed);

        } else if ("3".equals(info.getType())) {
            holder.tvType.setText("换购");
            holder.tvType.setBackground(drawableBule);

        } else if ("4".equals(info.getType())) {
            holder.tvType.setText("回购");
            holder.tvType.setBackground(drawableYellow);
        } else if ("5".equals(info.getType())) {
            holder.tvType.setText("新购");
            holder.tvType.setBackground(drawableGreen);

        } else if ("-1".equals(info.getType())) {
            holder.tvType.setText("迁移");
            holder.tvType.setBackground(drawableOther);

        }


        return view;
    }


    /**
     * 生成带有圆角的Drawable
     *
     * @param color 矩形内填充的颜色
     */
    public ShapeDrawable createRoundCornerShapeDrawable(int color) {

        // RoundRectShape takes eight outer radii as x/y pairs for the four corners, so filling all
        // eight with 8 gives every corner the same radius. These values are in the drawable's
        // pixel coordinates, not scaled by screen density.
        float[] radii1 = new float[8];
        for (int i = 0; i < 8; i++) {
            radii1[i] = 8;
        }

        // Passing null for the inset and the inner radii gives a solid filled rounded rectangle
        // with no hollow center. The fill color comes from the drawable's Paint, set below.
        RoundRectShape roundRectShape = new RoundRectShape(radii1, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);

        return shapeDrawable;
    }

    /**
     * Caches the seven views of one row, so rebinding a recycled row only sets values.
     */
    class ViewHolder {
        MyTitleTextView tvMainAdviser;
        MyTitleTextView tvMoney;
        MyTitleTextView tvTime;
        MyTitleTextView tvShop;
        MyTitleTextView tvReceivable;
        MyTitleTextView tvDiscount;
        TextView tvType;
    }

}
