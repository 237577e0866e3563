/*
 * Binds delivery records in the objection list (DeliverGoodsPendingVO) into swipe rows, with a
 * detail card on the left and a button column on the right. It follows the same row-and-card
 * recycling as DeliverFinishAdapter, but only the review button is ever shown. The width of that
 * column depends on a permission check made once in the constructor. Card taps and review taps go
 * to an IObjectionAdapterListener that may be null.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DeliverGoodsPendingVO;

import java.util.ArrayList;

/**
 * 送货单 反审 列表 内容
 */
public class DeliverObjectionAdapter extends MyBaseAdapter {
    private IObjectionAdapterListener mListener;

    /**
     * Width of the right button column and of the list's swipe distance. It is zero when
     * hasAuthorize(514) is false, which leaves the column with no width.
     */
    private int rightViewWidth;

    public DeliverObjectionAdapter(Context mContext, ArrayList<DeliverGoodsPendingVO> mList, IObjectionAdapterListener mListener) {
        super(mContext, mList);

        this.mListener = mListener;

        // The check runs only in the constructor, so a later change in authorization reaches the
        // rows only through a new adapter.
        if (CacheStaticUtil.getInstall().hasAuthorize(514))
            rightViewWidth = OtherUtil.dip2px(mContext, 50);
        else rightViewWidth = 0;
    }

    /**
     * Copies rightViewWidth to the list, so without the authorization the list receives zero.
     */
    public void setListView(MySwipeListView listView) {
        listView.setRightViewWidth(rightViewWidth);
    }

    private class ViewHolderChild {
        View item_left;
        View item_right;
        TextView item_right_1;
        TextView item_right_2;

        View childView;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        final DeliverGoodsPendingVO vo = (DeliverGoodsPendingVO) item;
        ViewHolderChild viewHolderChild;

        // On first use of a row, the outer layout is inflated and its parts cached. A new card is
        // inflated by passing a null childView, then stretched with MATCH_PARENT params into
        // item_left.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_deliver_goods_list_item, parent, false);

            viewHolderChild = new ViewHolderChild();
            viewHolderChild.item_left = convertView.findViewById(R.id.item_left);
            viewHolderChild.item_right = convertView.findViewById(R.id.item_right);
            viewHolderChild.item_right_1 = convertView.findViewById(R.id.item_right_1);
            viewHolderChild.item_right_2 = convertView.findViewById(R.id.item_right_2);

            ViewGroup item_left = (ViewGroup) viewHolderChild.item_left;
            if (item_left.getChildCount() == 0) {//Child View没有被Add过
                viewHolderChild.childView = generateChildView(vo, viewHolderChild.childView);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                viewHolderChild.item_left.setLayoutParams(params);
                viewHolderChild.childView.setLayoutParams(params);

                item_left.addView(viewHolderChild.childView);
            }

            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
            // A recycled row rebinds its cached card to the new record rather than inflating
            // another.
            generateChildView(vo, viewHolderChild.childView);
        }

        // Applied on each bind, so every row's button column follows rightViewWidth, zero
        // included.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewHolderChild.item_right.setLayoutParams(params);

        viewHolderChild.item_right_1.setText("反审");
        // Replaced on each bind, so the captured vo is the record this row currently shows.
        viewHolderChild.item_right_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemReview(vo);
            }
        });

        // The second button is hidden on every bind, so this list offers only the review action.
        viewHolderChild.item_right_2.setVisibility(View.GONE);
        viewHolderChild.item_right_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {

                }
            }
        });

        return convertView;
    }

    protected View generateChildView(DeliverGoodsPendingVO vo, View childView) {
        ViewHolder holder;
        View convertView;
        if (childView == null) {
            // Inflated with a null parent, so the params of the card's XML root are ignored and
            // generalView supplies them for a new card.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_deliver_goods_pending_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
            holder.tvConsignor = (MyTitleTextView) convertView.findViewById(R.id.tvConsignor);
            holder.tvRTime = (MyTitleTextView) convertView.findViewById(R.id.tvRTime);
            holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            holder.tvMemo = (MyTitleTextView) convertView.findViewById(R.id.tvMemo);

            convertView.setTag(holder);
        } else {
            convertView = childView;
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(vo.getCode());
        holder.tvNumber.setInputValue(vo.getCounts());
        holder.tvMoney.setText("￥" + OtherUtil.formatNullToZero(vo.getMoneys()));
        holder.tvConsignor.setInputValue(vo.getUser_name());
        // sended_at passes through DateUtils.getFormatTime before display. Counts, user name and
        // memo are shown as returned, and the weight gets a "g" suffix.
        holder.tvRTime.setInputValue(DateUtils.getFormatTime(vo.getSended_at()));
        holder.tvWeight.setInputValue(vo.getWeights() + "g");
        holder.tvMemo.setInputValue(vo.getMemo());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemDetail(vo);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvMoney;
        MyTitleTextView tvNumber;
        MyTitleTextView tvConsignor;
        MyTitleTextView tvRTime;
        MyTitleTextView tvWeight;
        MyTitleTextView tvMemo;
    }

    /**
     * Callbacks for a tapped card and a tapped review button. Each receives the row's record.
     */
    public interface IObjectionAdapterListener {
        void onItemDetail(DeliverGoodsPendingVO vo);

        void onItemReview(DeliverGoodsPendingVO vo);
    }
}
