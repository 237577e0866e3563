/*
 * Shows salesperson commission settings in a swipeable list, with one row per setting. The row
 * content is inflated into a container view supplied by the swipe base class. The product name is
 * built by joining brand, material and style. Gold and handwork rates are shown per gram, and
 * stone and item rates as percentages. The value "-1" is used as a marker that blanks a rate
 * field.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.EmployeeDiscountVO;

import java.util.ArrayList;

/**
 * 设置营业员提成列表适配器
 */
public class EmployeeDiscountAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<EmployeeDiscountVO> mList;
    private IOnItemRightClickListener mRightListener;

    public EmployeeDiscountAdapter(Context context, ArrayList<EmployeeDiscountVO> list, IOnItemRightClickListener rightListener, int rightSize) {
        super(context, rightSize, rightListener);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Count, item and id all read the list passed to the constructor, so changes to that list
        // show after the adapter is notified.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    protected void initChildView(View childView, int position) {
        EmployeeDiscountVO vo = mList.get(position);
        ViewGroup vgChild = (ViewGroup) childView;
        ViewHolder holder;
        // An empty container means this row slot has not been filled yet; otherwise its earlier
        // content is reused.
        if (vgChild.getChildCount() == 0) {
            // With a non-null root, inflate attaches the layout to vgChild and returns vgChild
            // itself, so the tag set below lands on childView and getTag in the else branch finds
            // it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_employee_discount_item, vgChild);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            holder.tvEmployee = (TextView) view.findViewById(R.id.tvEmployee);
            holder.tvClass = (MyTitleTextView) view.findViewById(R.id.tvClass);
            holder.tvPriceTag = (MyTitleTextView) view.findViewById(R.id.tvPriceTag);
            holder.tvGoldDiscount = (MyTitleTextView) view.findViewById(R.id.tvGoldDiscount);
            holder.tvStoneDiscount = (MyTitleTextView) view.findViewById(R.id.tvStoneDiscount);
            holder.tvSeikoDiscount = (MyTitleTextView) view.findViewById(R.id.tvSeikoDiscount);
            holder.tvItemDiscount = (MyTitleTextView) view.findViewById(R.id.tvItemDiscount);
            view.setTag(holder);
        } else {
            View view = vgChild.getChildAt(0);
            holder = (ViewHolder) childView.getTag();
        }
        String name = "";
        // The literal text "null" is treated as an absent brand, as well as an empty one.
        if (!TextUtils.isEmpty(vo.getBrand_name()) && !"null".equals(vo.getBrand_name())) {
            name = name + vo.getBrand_name();
        }
        if (!TextUtils.isEmpty(vo.getMaterial_name())) {
            // Parts are joined with no separator, e.g. empty brand, material "18K" and style
            // "Ring" give "18KRing".
            name = name + vo.getMaterial_name();
        }
        if (!TextUtils.isEmpty(vo.getVariety_name())) {
            name = name + vo.getVariety_name();
        }
        // When all three parts are absent, a fixed placeholder saying there is no brand, material
        // or style is shown.
        if (TextUtils.isEmpty(name)) {
            holder.tvName.setInputValue("无品牌、材质、样式");
        } else {
            holder.tvName.setInputValue(name);
        }
        holder.tvEmployee.setText(vo.getUser_name());
        holder.tvClass.setInputValue(vo.getClasse_name());
        holder.tvPriceTag.setInputValue(vo.getTagName());
        // A weight of exactly "-1" blanks the gold rate instead of formatting it.
        if ("-1".equals(vo.getWeight())) {
            holder.tvGoldDiscount.setInputValue("");
        } else {
            holder.tvGoldDiscount.setInputValue(OtherUtil.formatDoubleKeep0(vo.getWeight()) + "元/克");
        }
        // The stone rate is formatted with formatDoubleKeep2 and shown with a percent sign; it has
        // no "-1" check.
        holder.tvStoneDiscount.setInputValue(OtherUtil.formatDoubleKeep2(vo.getValue()) + "%");
        // The handwork rate uses the same "-1" rule and per-gram unit as the gold rate.
        if ("-1".equals(vo.getSeiko())) {
            holder.tvSeikoDiscount.setInputValue("");
        } else {
            holder.tvSeikoDiscount.setInputValue(OtherUtil.formatDoubleKeep0(vo.getSeiko()) + "元/克");
        }
        holder.tvItemDiscount.setInputValue(OtherUtil.formatDoubleKeep2(vo.getShare()) + "%");
    }

    class ViewHolder {
        //产品名称
        MyTitleTextView tvName;
        //营业员
        TextView tvEmployee;
        //类型
        MyTitleTextView tvClass;
        //价格标签
        MyTitleTextView tvPriceTag;
        //金提成
        MyTitleTextView tvGoldDiscount;
        //石头总额提成
        MyTitleTextView tvStoneDiscount;
        //手工提成
        MyTitleTextView tvSeikoDiscount;
        //单件总额提成
        MyTitleTextView tvItemDiscount;
    }
}
