/*
 * Binds DeliverGoodsPendingVO rows for a swipe list in which each row has a left content area and
 * a right button panel. generalView inflates the shared row shell, builds the content child
 * through generateChildView and keeps both holders in view tags, so a reused row is only rebound.
 * The right panel's width is fixed in the constructor from an authorization check, and setListView
 * must pass that width to the list. Taps on the two panel buttons and on the content go to the
 * IPendingAdapterListener as review, objection and detail calls.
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

public class DeliverPendingAdapter extends MyBaseAdapter {

    /**
     * Callbacks for the three row actions; each receives the item bound to the tapped row at the
     * time of the tap.
     */
    public interface IPendingAdapterListener {
        void onItemReview(DeliverGoodsPendingVO vo);// 审核

        void onItemObjection(DeliverGoodsPendingVO vo);// 拒绝

        void onItemDetail(DeliverGoodsPendingVO vo);// 详情

    }

    private IPendingAdapterListener mListener;
    /**
     * Pixel width given to every row's right button panel; 0 collapses the panel so neither button
     * can be seen or tapped.
     */
    private int rightViewWidth;

    public DeliverPendingAdapter(Context context, ArrayList<DeliverGoodsPendingVO> list, IPendingAdapterListener listener) {
        super(context, list);
        this.mListener = listener;
        OtherUtil.dip2px(mContext, 50);
        // The cached authorization result for 514 decides whether the review and objection buttons
        // get room: 100 dp converted by dip2px, otherwise 0.
        if (CacheStaticUtil.getInstall().hasAuthorize(514)) {
            rightViewWidth = OtherUtil.dip2px(mContext, 100);
        } else {
            rightViewWidth = 0;
        }
    }

    /**
     * Call with the MySwipeListView that shows this adapter, so the list's swipe width matches the
     * panel width set on each row.
     */
    public void setListView(MySwipeListView listView) {
        listView.setRightViewWidth(rightViewWidth);
    }

    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {
        final DeliverGoodsPendingVO vo = (DeliverGoodsPendingVO) object;
        ViewHolderChild holder;
        // New row: the shell is inflated against the parent for its layout params but not
        // attached, then the content child is built and added.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_deliver_goods_list_item, parent, false);
            holder = new ViewHolderChild();
            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);
            holder.item_right_1 = (TextView) convertView.findViewById(R.id.item_right_1);
            holder.item_right_2 = (TextView) convertView.findViewById(R.id.item_right_2);
            // A freshly inflated shell has an empty left area, so the content child is added once
            // and kept in holder.childView for reuse.
            if (((ViewGroup) holder.item_left).getChildCount() == 0) {
                holder.childView = generateChildView(vo, holder.childView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                holder.item_left.setLayoutParams(params);
                holder.childView.setLayoutParams(params);
                ((ViewGroup) holder.item_left).addView(holder.childView);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
            // Recycled row: holder.childView is non-null, so generateChildView only rebinds its
            // fields to this item; the returned view is that same child, so it is not kept.
            generateChildView(vo, holder.childView);
        }
        // Set on every bind; with rightViewWidth 0 the panel has zero width and both buttons are
        // hidden.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(params);
        // Button listeners are replaced on every bind because a recycled row now shows a different
        // vo; the old listener would act on the previous item.
        holder.item_right_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemReview(vo);
                }
            }
        });
        holder.item_right_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemObjection(vo);
                }
            }
        });
        return convertView;
    }

    protected View generateChildView(final DeliverGoodsPendingVO vo, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a root, so the XML layout params are dropped; generalView gives it
            // MATCH_PARENT params before adding it.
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
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(vo.getCode());
        holder.tvNumber.setInputValue(vo.getCounts());
        // Amount is prefixed with ￥; the weight below gets a g suffix, so a weight of 12.5 shows
        // as 12.5g.
        holder.tvMoney.setText("￥" + OtherUtil.formatNullToZero(vo.getMoneys()));
        holder.tvConsignor.setInputValue(vo.getUser_name());
        holder.tvRTime.setInputValue(DateUtils.getFormatTime(vo.getSended_at()));
        holder.tvWeight.setInputValue(vo.getWeights() + "g");
        holder.tvMemo.setInputValue(vo.getMemo());

        // Tapping the content opens the detail; reassigned on every bind for the same recycling
        // reason as the buttons.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemDetail(vo);
            }
        });
        return convertView;
    }

    /**
     * Caches the content child's fields; stored as the child view's tag and reused when
     * generateChildView gets that view back.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvMoney; // 总金额
        MyTitleTextView tvNumber; // 数量
        MyTitleTextView tvConsignor; // 发货人
        MyTitleTextView tvRTime; // 发货时间
        MyTitleTextView tvWeight; // 金重
        MyTitleTextView tvMemo; // 备注:
    }


    /**
     * Caches the row shell's parts; stored as the shell's tag, with childView pointing at the
     * content built by generateChildView.
     */
    private class ViewHolderChild {
        View childView;
        View item_left;// 父item layout
        View item_right;// right item layout

        TextView item_right_1;
        TextView item_right_2;
    }

}
