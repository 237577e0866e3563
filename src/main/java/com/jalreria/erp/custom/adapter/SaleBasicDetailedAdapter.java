/*
 * Shows sale bills in a swipeable list built on MySwipeAdapter, which passes initChildView a
 * container for each position. The sale basic item layout is inflated into the container only
 * while it is empty, and a ViewHolder is tagged on the container. Each bind writes the bill code,
 * time, formatted amount and member name. It also sets a click handler that sends the bill to
 * IDetailedAdapterListener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;

public class SaleBasicDetailedAdapter extends MySwipeAdapter {
    private ArrayList<ResponsePreSaleOrSaleSurveyVO> mList;
    /**
     * Called from row clicks without a null check, so a non-null listener is required.
     */
    private IDetailedAdapterListener mListener;

    public SaleBasicDetailedAdapter(Context context, ArrayList<ResponsePreSaleOrSaleSurveyVO> list,
                                    int rightViewWidth, IOnItemRightClickListener l, IDetailedAdapterListener listener) {
        super(context, rightViewWidth, l);
        mList = list;
        mListener = listener;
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
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order.
        return position;
    }

    @Override
    protected void initChildView(View view, int position) {
        ViewGroup childLayout = (ViewGroup) view;
        ViewHolder holder;
        View childView;
        // An empty container has not been filled yet; later binds find the inflated layout as its
        // first child.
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
            // The holder was tagged on the container, so it is read from childLayout rather than
            // from its child.
            holder = (ViewHolder) childLayout.getTag();
        }
        final ResponsePreSaleOrSaleSurveyVO vo = (ResponsePreSaleOrSaleSurveyVO) getItem(position);
        holder.tvName.setInputValue(vo.getBill_code());
        holder.tvTime.setInputValue(vo.getBill_time1());
        // The amount passes through OtherUtil.formatDoubleKeep2 and gets a fixed prefix character.
        holder.tvMoney.setInputValue("\uFFE5" + OtherUtil.formatDoubleKeep2(vo.getBill_money()));
        holder.tvCustomer.setInputValue(vo.getMemberName());

        // Replaced on each bind so the click carries the bill now shown, not one from an earlier
        // use of the row.
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDetailedListener(vo);
            }
        });
    }

    class ViewHolder {
        MyTitleTextView tvName, tvMoney, tvTime, tvCustomer;
        TextView tvNumber;
    }

    public interface IDetailedAdapterListener {
        void onDetailedListener(ResponsePreSaleOrSaleSurveyVO vo);
    }
}
