/*
 * Shows recharge policy rows in a swipe list. Each row wraps the item view built by
 * RechargePolicyMainAdapter in a left pane and adds a right pane that a swipe reveals. The right
 * pane holds an enable/disable action and, with permission 529, a delete action. The constructor
 * sizes the right pane once from that permission, generalView applies the width to every row, and
 * the touch listener passes it to MySwipeListView so the list knows how far to slide. Taps go to
 * the inherited listener: the left pane calls onEdit, and the right texts call onOperation and
 * onDelete. setListView must be called before any row is touched.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.RechargePolicyMainVO;

import java.util.ArrayList;

public class RechargePolicyAdapter extends RechargePolicyMainAdapter {

    /**
     * Width in pixels of the swipe-revealed right pane: 100dp when the delete button is shown,
     * 50dp when only the enable/disable button fits.
     */
    private int rightViewWidth ;
    private MySwipeListView listView;
    private boolean isDetele = false;

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    public RechargePolicyAdapter(Context context, ArrayList<RechargePolicyMainVO> listData, IRechargePolicyMainAdapterListener mListener) {
        super(context, listData,mListener);
        // 有删除权限时右滑区域同时显示删除按钮
        if (CacheStaticUtil.getInstall().hasAuthorize(529)) {
            this.isDetele = true;
            rightViewWidth = OtherUtil.dip2px(context, 100);
        } else {
            rightViewWidth = OtherUtil.dip2px(context, 50);
        }
    }

    @Override
    protected int getResourceLayoutId() {
        // Layout of the inner row, inflated by the parent's generalView; the outer swipe container
        // below comes from a different layout.
        return R.layout.custom_recharge_policy_item;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup arg2) {

        ViewHolder mHolder = null;

        final RechargePolicyMainVO vo = (RechargePolicyMainVO) obj;

        // On first creation mHolder.childView is still null, so the parent inflates a fresh inner
        // row that is then added into item_left. The child is added only while item_left has no
        // children.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.fragment_sms_template_item_child, arg2, false);
            mHolder = new ViewHolder();
            mHolder.item_left = convertView.findViewById(R.id.item_left);
            mHolder.item_right = convertView.findViewById(R.id.item_right);
            mHolder.item_right_txt0 = (TextView) convertView.findViewById(R.id.item_right_txt0);
            mHolder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);

            ViewGroup item_left = (ViewGroup) mHolder.item_left;
            int childCount = item_left.getChildCount();
            if (childCount == 0) {

                mHolder.childView = super.generalView(obj, mHolder.childView, arg2);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);

                mHolder.item_left.setLayoutParams(layoutParams);

                mHolder.childView.setLayoutParams(layoutParams);
                item_left.addView(mHolder.childView);
            }

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
            // A recycled row rebinds its stored inner view through the parent instead of inflating
            // a new one.
            super.generalView(obj, mHolder.childView, arg2);
        }

        //右滑view的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mHolder.item_right.setLayoutParams(params);

        // Status "0" pairs with the parent's grey "禁用" badge, so the action offered is "启用"; any
        // other status offers "禁用".
        if("0".equals(vo.getStatus())){
            mHolder.item_right_txt0.setText("启用");
        }else{
            mHolder.item_right_txt0.setText("禁用");
        }

        // Listeners are set on every bind so a recycled row calls back with its current vo, not
        // with the item it first showed.
        mHolder.item_right_txt0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mListener != null) {
                    mListener.onOperation(vo);
                }
            }
        });

        if (isDetele) {
            mHolder.item_right_txt.setVisibility(View.VISIBLE);
        } else {
            //没有删除权限
            mHolder.item_right_txt.setVisibility(View.GONE);
        }

        mHolder.item_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mListener != null) {
                    mListener.onDelete(vo);
                }
            }
        });

        mHolder.item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mListener != null) {
                    mListener.onEdit(vo);
                }
            }
        });

        mHolder.item_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                // Hands this adapter's pane width to the list before the swipe is handled, then
                // lets the view process the event normally so clicks still fire.
                listView.setRightViewWidth(rightViewWidth);
                return v.onTouchEvent(arg1);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        View childView;
        View item_left;
        View item_right;
        TextView item_right_txt0;
        TextView item_right_txt;
    }
}
