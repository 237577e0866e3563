/*
 * Shows sale bills in a swipeable list built on MySwipeAdapter, whose right pane is coloured
 * blue1. initChildView inflates the sale basic item layout into an empty container once and keeps
 * a ViewHolder tagged on the container. Each bind writes bill code, time, amount and member name.
 * It then classifies the bill into a coloured badge: return, exchange, buy-back, new purchase or
 * other. A row tap passes the bill to IGuadanAdapterListener.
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

public class SaleBasicGuadanAdapter extends MySwipeAdapter {
    private ArrayList<ResponsePreSaleOrSaleSurveyVO> mList;
    private IGuadanAdapterListener mListener;
    /**
     * The five badge drawables are built once in the constructor and shared by all rows.
     */
    private Drawable drawableSale; // 商品售卖
    private Drawable drawableBuy; //收
    private Drawable drawableBack;//退
    private Drawable drawableChange;//换
    private Drawable drawableOther;//其他

    public SaleBasicGuadanAdapter(Context mContext, ArrayList<ResponsePreSaleOrSaleSurveyVO> mList,
                                  IOnItemRightClickListener l, IGuadanAdapterListener listener, int rightViewWidth) {
        super(mContext, rightViewWidth, l);
        // mContext is not declared in this class, so this writes the field inherited from
        // MySwipeAdapter.
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = listener;
        drawableSale = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.green));
        drawableBuy = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.date_button_bg));
        drawableBack = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.red1));
        drawableChange = OtherUtil.createRoundCornerShapeDrawable(mContext.getResources().getColor(R.color.blue1));
        drawableOther = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f58900"));
        // The swipe pane uses blue1, the same colour as the exchange badge.
        setRightBackGroundColor(mContext.getResources().getColor(R.color.blue1));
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
    protected void initChildView(View view, int position) {
        // The item is read first so the click handler below can capture it as a final local.
        final ResponsePreSaleOrSaleSurveyVO vo = mList.get(position);
        ViewGroup childLayout = (ViewGroup) view;
        ViewHolder holder;
        View childView;
        if (childLayout.getChildCount() == 0) {
            // inflating into the container returns the container itself, so the holder is tagged on it
            childView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sale_basic_item, childLayout);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) childView.findViewById(R.id.tvNumber);
            holder.tvMoney = (MyTitleTextView) childView.findViewById(R.id.tvMoney);
            holder.tvTime = (MyTitleTextView) childView.findViewById(R.id.tvTime);
            holder.tvCustomer = (MyTitleTextView) childView.findViewById(R.id.tvCustomer);
            childView.setTag(holder);
        } else {
            childView = childLayout.getChildAt(0);
            // The holder lives on the container, where the first bind tagged it.
            holder = (ViewHolder) childLayout.getTag();
        }
        holder.tvName.setInputValue(vo.getBill_code());
        holder.tvTime.setInputValue(vo.getBill_time1());
        holder.tvMoney.setInputValue("\uFFE5" + OtherUtil.formatDoubleKeep2(vo.getBill_money()));
        holder.tvCustomer.setInputValue(vo.getMemberName());

        // Set on each bind without a null check on mListener, so a non-null listener must be
        // given.
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onGuadanListener(vo);
            }
        });

        // Order decides the badge. Bill type "T" in any case is a return. Otherwise a positive
        // trade sum is an exchange. Then a positive old sum with zero trade is buy-back, and a
        // positive sell sum with zero old sum is a new purchase. Anything else is other. For
        // example, trade "0", old "2" and sell "5" gives "回购", because old is tested before sell.
        // Sell "5" with old "-1" gives "其它".
        if ("T".equalsIgnoreCase(vo.getBill_type())) {
            holder.tvNumber.setText("退货");
            holder.tvNumber.setBackground(drawableBack);
        } else if (OtherUtil.parseDouble(vo.getSumTrade()) > 0) {
            holder.tvNumber.setText("换购");
            holder.tvNumber.setBackground(drawableChange);
        } else if (OtherUtil.parseDouble(vo.getSumOld()) > 0 && OtherUtil.parseDouble(vo.getSumTrade()) == 0) {
            holder.tvNumber.setText("回购");
            holder.tvNumber.setBackground(drawableBuy);
        } else if (OtherUtil.parseDouble(vo.getSumSell()) > 0 && OtherUtil.parseDouble(vo.getSumOld()) == 0) {
            holder.tvNumber.setText("新购");
            holder.tvNumber.setBackground(drawableSale);
        } else {
            holder.tvNumber.setText("其它");
            holder.tvNumber.setBackground(drawableOther);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order.
        return position;
    }

    class ViewHolder {
        MyTitleTextView tvName, tvMoney, tvTime, tvCustomer;
        TextView tvNumber;
    }

    public interface IGuadanAdapterListener {
        void onGuadanListener(ResponsePreSaleOrSaleSurveyVO vo);
    }
}
