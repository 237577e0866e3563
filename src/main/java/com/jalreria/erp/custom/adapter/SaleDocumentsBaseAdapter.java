/*
 * Binds SaleDocumentsVO values into a row layout supplied by a subclass through
 * getResourceLayoutId, reusing a ViewHolder kept in the view's tag. Besides bill code, amounts,
 * seller, member and memo, it shows a sign icon when the bill has signatures. It also sets a
 * coloured badge chosen from the type code "1", "2", "3", "4", "5" or "99". The listener is only
 * stored here, and subclasses attach it to their own controls.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SaleDocumentsVO;

import java.util.ArrayList;

public abstract class SaleDocumentsBaseAdapter extends MyBaseAdapter {


    /**
     * Kept protected so subclasses can wire their buttons to the detail, cancel and print
     * callbacks.
     */
    protected ISaleDocumentsListener mListener;

    /**
     * Badge backgrounds are built once in the constructor and shared by every row.
     */
    private Drawable drawableSale;//新购
    private Drawable drawableBuy;//回购
    private Drawable drawableBack;//退货
    private Drawable drawableChange;//换购
    private Drawable drawableDestroy;//消单
    private Drawable drawableOther;//其他


    /**
     * mContext is set again here because the drawables below read resources through it.
     */
    public SaleDocumentsBaseAdapter(Context context, ArrayList<SaleDocumentsVO> list, ISaleDocumentsListener listener) {
        super(context, list);
        this.mContext = context;
        this.mListener = listener;

        drawableSale = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));
        drawableBuy = OtherUtil.createRoundCornerShapeDrawable(context.getResources().getColor(R.color.date_button_bg));
        drawableBack = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.red1));
        drawableChange = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.blue1));
        drawableDestroy = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.red));
        drawableOther = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f58900"));
    }

    /**
     * Works both as a normal row builder and as a nested one: a subclass may pass its own child
     * view as convertView to have it rebound in place.
     */
    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout comes from the subclass and is inflated with no parent, so the caller
            // decides how to size and attach it.
            convertView = LayoutInflater.from(mContext).inflate(getResourceLayoutId(), null);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvReceive = (MyTitleTextView) convertView.findViewById(R.id.tvReceive);
            holder.tvDiscount = (MyTitleTextView) convertView.findViewById(R.id.tvDiscount);
            holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
            holder.tvName1 = (MyTitleTextView) convertView.findViewById(R.id.tvName1);
            holder.tvName2 = (MyTitleTextView) convertView.findViewById(R.id.tvName2);
            holder.tvMemo = (MyTitleTextView) convertView.findViewById(R.id.tvMemo);
            holder.imgSign = convertView.findViewById(R.id.imgSign);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaleDocumentsVO vo = (SaleDocumentsVO) obj;
        holder.tvName.setInputValue(vo.getBill_code());
        holder.tvReceive.setInputValue(vo.getBill_smoney());
        holder.tvDiscount.setInputValue(vo.getDiscount_money());
        holder.tvMoney.setInputValue(vo.getBill_money());
        holder.tvName1.setInputValue(vo.getSeller_main_name());
        holder.tvName2.setInputValue(vo.getMember_name());
        holder.tvMemo.setInputValue(vo.getBill_memo());
        // The sign icon shows only when signCount is above zero; zero or a negative count hides
        // it.
        if (vo.getSignCount() > 0) {
            holder.imgSign.setVisibility(View.VISIBLE);
        } else {
            holder.imgSign.setVisibility(View.GONE);
        }
        // Type codes map to badges: "1" cancelled (消单), "2" return, "3" trade-in, "4" buy-back,
        // "5" new purchase and "99" other.
        if ("1".equals(vo.getType())) {
            holder.tvType.setText("消单");
            holder.tvType.setBackground(drawableDestroy);
        } else if ("2".equals(vo.getType())) {
            holder.tvType.setText("退货");
            holder.tvType.setBackground(drawableBack);
        } else if ("3".equals(vo.getType())) {
            holder.tvType.setText("换购");
            holder.tvType.setBackground(drawableChange);
        } else if ("4".equals(vo.getType())) {
            holder.tvType.setText("回购");
            holder.tvType.setBackground(drawableBuy);
        } else if ("5".equals(vo.getType())) {
            holder.tvType.setText("新购");
            holder.tvType.setBackground(drawableSale);
        } else if ("99".equals(vo.getType())) {
            holder.tvType.setText("其它");
            holder.tvType.setBackground(drawableOther);
        }

        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        TextView tvType;
        MyTitleTextView tvReceive;
        MyTitleTextView tvDiscount;
        MyTitleTextView tvMoney;
        MyTitleTextView tvName1;
        MyTitleTextView tvName2;
        MyTitleTextView tvMemo;
        ImageView imgSign;
    }

    /**
     * Layout of the row content, supplied by each subclass.
     */
    protected abstract int getResourceLayoutId();

    /**
     * Detail, cancel and print actions for one document, called by subclasses from row taps and
     * menu buttons.
     */
    public interface ISaleDocumentsListener {
        void onSaleDetail(SaleDocumentsVO vo);

        void onDestoryBill(SaleDocumentsVO vo);

        void onPrintBill(SaleDocumentsVO vo);
    }
}
