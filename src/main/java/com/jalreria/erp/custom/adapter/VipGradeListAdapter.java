/*
 * Binds member grade rows for a swipe list whose hidden right panel holds up to three actions:
 * discount, credit and delete. Each action is shown only if the cached authorization for code 408,
 * 409 or 204 respectively is granted. The constructor sums 50dp per granted action into the panel
 * width, and setListView passes that width to the MySwipeListView. Each row has a left container
 * holding a separately inflated child view with the grade name, and the right panel, whose buttons
 * forward the bound VO to the listener.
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
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.VipGradeVO;

import java.util.ArrayList;

/**
 * 设置：会员等级列表适配器
 **/
public class VipGradeListAdapter extends MyBaseAdapter {
    private IVipGradeListAdapterListener mListener;
    private boolean hasDelRight;
    private boolean hasDiscountRight;
    private boolean hasCreditRight;
    private int rightViewWidth;

    public VipGradeListAdapter(Context context, ArrayList<VipGradeVO> list, IVipGradeListAdapterListener listener) {
        super(context, list);
        mListener = listener;
        // Example: with all three rights granted the panel is three 50dp widths in pixels; with
        // none it is 0 and the panel collapses.
        int itemWidth = OtherUtil.dip2px(context, 50);
        rightViewWidth = 0;
        // Rights are read once here, so a change in authorization only shows once a new adapter is
        // built.
        hasDelRight = CacheStaticUtil.getInstall().hasAuthorize(204);
        hasDiscountRight = CacheStaticUtil.getInstall().hasAuthorize(408);
        hasCreditRight = CacheStaticUtil.getInstall().hasAuthorize(409);
        if (hasDiscountRight) {
            rightViewWidth += itemWidth;
        }
        if (hasCreditRight) {
            rightViewWidth += itemWidth;
        }
        if (hasDelRight) {
            rightViewWidth += itemWidth;
        }
    }

    /**
     * Hands the width computed in the constructor to the list view; it should match the panel
     * width set on each row.
     */
    public void setListView(MySwipeListView listView) {
        listView.setRightViewWidth(rightViewWidth);
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        final VipGradeVO vo = (VipGradeVO) obj;
        ViewHolderChild holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_vip_grade_list_item, parent, false);
            holder = new ViewHolderChild();
            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);
            holder.item_right_discount = (TextView) convertView.findViewById(R.id.item_right_discount);
            holder.item_right_credit = (TextView) convertView.findViewById(R.id.item_right_credit);
            holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
            // The child is added only into an empty container; on first inflation holder.childView
            // is still null, so generateChildView inflates a fresh one.
            if (((ViewGroup) holder.item_left).getChildCount() == 0) {
                //动态添加子view(布局信息自定义)
                holder.childView = generateChildView(vo, holder.childView);
                //指定child view布局
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.item_left.setLayoutParams(llp);
                holder.childView.setLayoutParams(llp);
                ((ViewGroup) holder.item_left).addView(holder.childView);
            }
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its existing child view and only rebinds it to the new VO.
            holder = (ViewHolderChild) convertView.getTag();
            //刷新子view数据
            generateChildView(vo, holder.childView);
        }
        // Panel width and button visibility are reapplied on every bind, from flags fixed at
        // construction.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        if (hasDiscountRight)
            holder.item_right_discount.setVisibility(View.VISIBLE);
        else
            holder.item_right_discount.setVisibility(View.GONE);
        if (hasCreditRight)
            holder.item_right_credit.setVisibility(View.VISIBLE);
        else
            holder.item_right_credit.setVisibility(View.GONE);
        if (hasDelRight)
            holder.item_right_txt.setVisibility(View.VISIBLE);
        else
            holder.item_right_txt.setVisibility(View.GONE);
        holder.item_right.setLayoutParams(llp);
        // Click listeners are replaced on every bind so that each one captures the VO now shown in
        // this row.
        holder.item_right_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemDiscount(vo);
            }
        });
        holder.item_right_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemCredit(vo);
            }
        });
        holder.item_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemDel(vo);
            }
        });
        return convertView;
    }

    //动态添加childview（需要开发者自定义）
    protected View generateChildView(final VipGradeVO vo, View childView) {
        // Inflates the grade name layout when childView is null, with no parent, so the caller
        // sets its layout params. Otherwise it reuses the holder stored in the view's tag. Either
        // way it writes the grade name and returns the view.
        ViewHolder holder;
        if (childView == null) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.custom_vip_grade_list_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
            childView.setTag(holder);
        } else {
            holder = (ViewHolder) childView.getTag();
        }
        holder.tvName.setInputValue(vo.getTypeName());
        return childView;
    }

    /**
     * 设置：会员等级列表适配器接口
     **/
    public interface IVipGradeListAdapterListener {
        void onItemDiscount(VipGradeVO vo);

        void onItemCredit(VipGradeVO vo);

        void onItemDel(VipGradeVO vo);
    }

    class ViewHolder {
        MyTitleTextView tvName;
    }

    /**
     * Holds the outer row's views together with the injected child view, so a recycled row can
     * rebind without another lookup.
     */
    private class ViewHolderChild {
        View item_left;
        View item_right;
        TextView item_right_discount;
        TextView item_right_credit;
        TextView item_right_txt;
        View childView;
    }
}
