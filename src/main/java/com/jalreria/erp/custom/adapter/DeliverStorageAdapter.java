/*
 * Binds DeliverGoodsPendingVO rows awaiting storage into swipe list rows with a left content area
 * and a right action panel. It uses the same shell-and-child recycling as the pending list:
 * generalView builds the shell once, generateChildView fills the content child, and both holders
 * live in view tags. Only the first panel button is used, labelled for one-tap storage and routed
 * to onItemStorage, while the second is hidden. Content taps go to onItemDetail, and the content
 * shows the auditor, received time and audit memo.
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

public class DeliverStorageAdapter extends MyBaseAdapter {

    public interface IStorageAdapterListener {
        void onItemStorage(DeliverGoodsPendingVO vo);// 入库

        void onItemDetail(DeliverGoodsPendingVO vo);// 详情

    }

    private IStorageAdapterListener mListener;
    /**
     * Pixel width of each row's storage panel; 0 when the authorization check fails, which leaves
     * the storage button with no room.
     */
    private int rightViewWidth;

    public DeliverStorageAdapter(Context context, ArrayList<DeliverGoodsPendingVO> list, IStorageAdapterListener listener) {
        super(context, list);
        this.mListener = listener;
        // The cached authorization result for 60 grants a 50 dp panel, half the pending list's,
        // since only one button is shown.
        if (CacheStaticUtil.getInstall().hasAuthorize(60)) {
            rightViewWidth = OtherUtil.dip2px(mContext, 50);
        } else {
            rightViewWidth = 0;
        }
    }

    /**
     * Call with the list that shows this adapter so its swipe width matches the panel width set on
     * each row.
     */
    public void setListView(MySwipeListView listView) {
        listView.setRightViewWidth(rightViewWidth);
    }

    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {
        final DeliverGoodsPendingVO vo = (DeliverGoodsPendingVO) object;
        ViewHolderChild holder;
        // New row: inflate the shell, then build the content child once and keep it in the holder.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_deliver_goods_list_item, parent, false);
            holder = new ViewHolderChild();
            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);
            holder.item_right_1 = (TextView) convertView.findViewById(R.id.item_right_1);
            holder.item_right_2 = (TextView) convertView.findViewById(R.id.item_right_2);
            // A fresh shell has an empty left area, so the content child is added only once; later
            // binds reuse it through holder.childView.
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
            // Recycled row: rebinds the existing child in place, so the return value is not
            // needed.
            generateChildView(vo, holder.childView);
        }
        // Set on every bind so each row's panel matches rightViewWidth, e.g. 0 hides the storage
        // button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(params);
        // The row layout is shared with the pending list, so the first button's label is set here
        // to the two-line storage text on every bind.
        holder.item_right_1.setText("一键\n入库");
        // Replaced on every bind so the storage call gets this row's current item, not one from
        // before recycling.
        holder.item_right_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemStorage(vo);
                }
            }
        });
        // Hidden on every bind, so only the storage button shows in the panel.
        holder.item_right_2.setVisibility(View.GONE);
        holder.item_right_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第二个按钮已隐藏，不做处理
            }
        });
        return convertView;
    }

    protected View generateChildView(final DeliverGoodsPendingVO vo, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a root; generalView supplies MATCH_PARENT params before adding it
            // to the left area.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_deliver_goods_storage_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
            holder.tvConsignor = (MyTitleTextView) convertView.findViewById(R.id.tvConsignor);
            holder.tvRTime = (MyTitleTextView) convertView.findViewById(R.id.tvRTime);
            holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            holder.tvMemo = (MyTitleTextView) convertView.findViewById(R.id.tvMemo);
            holder.tvReviewMemo = (MyTitleTextView) convertView.findViewById(R.id.tvReviewMemo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(vo.getCode());
        holder.tvNumber.setInputValue(vo.getCounts());
        holder.tvMoney.setText("￥" + OtherUtil.formatNullToZero(vo.getMoneys()));
        // The consignor field shows the audit user name and the time field the received time,
        // unlike the pending list's sender and sent time.
        holder.tvConsignor.setInputValue(vo.getAudit_user_name());
        holder.tvRTime.setInputValue(DateUtils.getFormatTime(vo.getReceived_at()));
        holder.tvWeight.setInputValue(vo.getWeights() + "g");
        holder.tvMemo.setInputValue(vo.getMemo());
        // Extra field not in the pending layout, showing the audit memo.
        holder.tvReviewMemo.setInputValue(vo.getAudit_memo());

        // Content taps open the detail; reassigned per bind so the current item is passed.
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
     * Cached content fields for custom_deliver_goods_storage_item, stored as the child view's tag.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvMoney; // 总金额
        MyTitleTextView tvNumber; // 数量
        MyTitleTextView tvConsignor; // 审核人
        MyTitleTextView tvRTime; // 收货时间
        MyTitleTextView tvWeight; // 金重
        MyTitleTextView tvMemo; // 备注:
        MyTitleTextView tvReviewMemo; // 审核备注:
    }


    /**
     * Row shell parts, stored as the shell's tag; childView is the content built once by
     * generateChildView.
     */
    private class ViewHolderChild {
        View childView;
        View item_left;// 父item layout
        View item_right;// right item layout

        TextView item_right_1;
        TextView item_right_2;
    }

}
