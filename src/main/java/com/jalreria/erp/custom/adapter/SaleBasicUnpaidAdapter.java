/*
 * Fills swipeable rows that list unpaid sale bills, showing each bill's code, time, amount and
 * member name, plus a coloured badge that classifies the bill. MySwipeAdapter supplies a container
 * view per row, and initChildView inflates the item layout into it or reuses what is already
 * there. The badge is chosen from the bill type first and then from the trade, old and sell sums.
 * Tapping a row passes its ResponsePreSaleOrSaleSurveyVO to the IUnpaidAdapterListener. The five
 * badge backgrounds are built once and shared by every row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;

public class SaleBasicUnpaidAdapter extends MySwipeAdapter {

    /**
     * Receives the bound row's VO when the row is tapped; it is called without a null check, so it
     * must be set.
     */
    private IUnpaidAdapterListener mListener;

    private ArrayList<ResponsePreSaleOrSaleSurveyVO> mList;

    /**
     * Each drawable is created once in the constructor and reused on every bind, rather than built
     * per row.
     */
    private Drawable drawableSale;
    private Drawable drawableBuy;
    private Drawable drawableBack;
    private Drawable drawableChange;
    private Drawable drawableOther;


    /**
     * rightWidth and the right-click listener go to MySwipeAdapter, which owns the swipe menu;
     * this class only fills the content side.
     */
    public SaleBasicUnpaidAdapter(Context context, ArrayList<ResponsePreSaleOrSaleSurveyVO> list, MySwipeAdapter.IOnItemRightClickListener listener, IUnpaidAdapterListener mListener, int rightWidth) {
        super(context, rightWidth, listener);
        this.mContext = context;
        this.mList = list;
        this.mListener = mListener;

        drawableSale = OtherUtil.createRoundCornerShapeDrawable(context.getResources().getColor(R.color.green));
        drawableBuy = OtherUtil.createRoundCornerShapeDrawable(context.getResources().getColor(R.color.date_button_bg));
        drawableBack = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.red1));
        drawableChange = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.blue1));
        drawableOther = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f58900"));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    protected void initChildView(View view, final int position) {
        // The VO is captured as final so the click listener below sends the bill at this position,
        // not whatever the row shows later.
        final ResponsePreSaleOrSaleSurveyVO vo = mList.get(position);
        ViewHolder holder;
        View v;
        ViewGroup vp = (ViewGroup) view;
        // An empty container means this row has never been filled, so the layout is inflated and a
        // holder is built once.
        if (vp.getChildCount() == 0) {
            // Inflating with vp as the root attaches the layout and returns vp itself, so the tag
            // set below lands on the container, which is where the else branch reads it from.
            v = LayoutInflater.from(mContext).inflate(R.layout.fragment_sale_basic_item, vp);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) v.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) v.findViewById(R.id.tvNumber);
            holder.tvMoney = (MyTitleTextView) v.findViewById(R.id.tvMoney);
            holder.tvTime = (MyTitleTextView) v.findViewById(R.id.tvTime);
            holder.tvCustomer = (MyTitleTextView) v.findViewById(R.id.tvCustomer);
            v.setTag(holder);
        } else {
            // On reuse the holder comes from the container's tag, and v points at the inflated
            // child.
            v = vp.getChildAt(0);
            holder = (SaleBasicUnpaidAdapter.ViewHolder) view.getTag();
        }
        holder.tvName.setInputValue(vo.getBill_code());
        holder.tvTime.setInputValue(vo.getBill_time1());
        // The amount is formatted through OtherUtil.formatDoubleKeep2 and prefixed with the yuan
        // sign.
        holder.tvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getBill_money()));
        holder.tvCustomer.setInputValue(vo.getMemberName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onUnpaidListener(vo);
            }
        });

        // A bill type of "T" in either case wins over all the sums and is shown as a return
        // ("退货").
        if ("T".equalsIgnoreCase(vo.getBill_type())) {
            //退货单
            holder.tvNumber.setText("退货");
            holder.tvNumber.setBackground(drawableBack);
        } else {
            //其它
            //有换购
            if (OtherUtil.parseDouble(vo.getSumTrade()) > 0) {
                // Any positive trade sum marks the bill as a trade-in ("换购"), whatever the old and
                // sell sums are.
                holder.tvNumber.setText("换购");
                holder.tvNumber.setBackground(drawableChange);
            }
            //有回购无换购
            else if (OtherUtil.parseDouble(vo.getSumOld()) > 0 && OtherUtil.parseDouble(vo.getSumTrade()) == 0) {
                // Reached only when the trade sum is not positive; a positive old sum with a zero
                // trade sum is a buy-back. For example, trade 0, old 50 gives "回购".
                holder.tvNumber.setText("回购");
                holder.tvNumber.setBackground(drawableBuy);
            }
            //新购
            else if (OtherUtil.parseDouble(vo.getSumSell()) > 0 && OtherUtil.parseDouble(vo.getSumOld()) == 0) {
                // Reached only when the old sum is not positive; a positive sell sum with a zero
                // old sum is a new purchase. For example, trade 0, old 0, sell 120 gives "新购".
                holder.tvNumber.setText("新购");
                holder.tvNumber.setBackground(drawableSale);
            }
            //除回购除换购之外的
            else{
                // Everything left, such as all three sums at zero, or a negative trade or old sum
                // that fails the equality checks, is shown as "其它".
                holder.tvNumber.setText("其它");
                holder.tvNumber.setBackground(drawableOther);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id is the list position, so ids shift when the list changes.
        return position;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        TextView tvNumber;
        MyTitleTextView tvMoney;
        MyTitleTextView tvTime;
        MyTitleTextView tvCustomer;
    }

    public interface IUnpaidAdapterListener {
        void onUnpaidListener(ResponsePreSaleOrSaleSurveyVO vo);
    }

}
