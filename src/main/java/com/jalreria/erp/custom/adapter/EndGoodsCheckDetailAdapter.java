/*
 * Shows stocktake detail lines in a swipeable list. Each row's content is inflated into a
 * container from the swipe base class and reused later. Empty count, weight and money show zero
 * defaults. A JSON config string on each line is turned into one pipe-separated summary of pricing
 * type, brand, price tag, material, fineness and style.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.ToastUtil;
import com.jalreria.erp.vo.EndGoodsCheckDetailConfigVO;
import com.jalreria.erp.vo.EndGoodsCheckDetailVO;

import java.util.ArrayList;

/**
 * 查看盘存信息 列表 适配器
 */
public class EndGoodsCheckDetailAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<EndGoodsCheckDetailVO> mList;
    private IOnItemRightClickListener mRightListener;

    public EndGoodsCheckDetailAdapter(Context context, ArrayList<EndGoodsCheckDetailVO> list, IOnItemRightClickListener rightListener, int rightSize) {
        super(context, rightSize, rightListener);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // All three list methods read the list passed to the constructor, and item ids are simply
        // positions.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void initChildView(View childView, int position) {
        EndGoodsCheckDetailVO vo = mList.get(position);
        ViewGroup vgChild = (ViewGroup) childView;
        ViewHolder holder;
        // An empty container has not been filled yet; inflate with a root returns vgChild, so the
        // holder tag sits on childView for later lookups.
        if (vgChild.getChildCount() == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_end_goods_check_detail_item, vgChild);
            holder = new ViewHolder();
            holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
            holder.tvNumber = (MyTitleTextView) view.findViewById(R.id.tvNumber);
            holder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
            holder.tvMemo = (MyTitleTextView) view.findViewById(R.id.tvMemo);
            holder.tvOther = (MyTitleTextView) view.findViewById(R.id.tvOther);
            view.setTag(holder);
        } else {
            View view = vgChild.getChildAt(0);
            holder = (ViewHolder) childView.getTag();
        }
        // Empty values get zero defaults, so a row never shows a blank count, weight or amount.
        if (TextUtils.isEmpty(vo.getCount())) {
            holder.tvNumber.setInputValue("0件");
        } else {
            holder.tvNumber.setInputValue(vo.getCount() + "件");
        }
        if (TextUtils.isEmpty(vo.getWeights())) {
            // The weight number goes in the title slot and the unit "g" in the value slot, e.g.
            // weights "12.5" shows as 12.5 followed by g.
            holder.tvWeight.setInputTitle("0.000");
            holder.tvWeight.setInputValue("g");
        } else {
            holder.tvWeight.setInputTitle(vo.getWeights());
            holder.tvWeight.setInputValue("g");
        }
        if (TextUtils.isEmpty(vo.getMoney())) {
            holder.tvMoney.setInputValue("0.00");
        } else {
            holder.tvMoney.setInputValue(vo.getMoney());
        }
        holder.tvMemo.setInputValue(vo.getMemo());
        // The config summary is built again on every bind, including when a row is recycled.
        holder.tvOther.setInputValue(parseConfig(vo.getConfig()));
    }

    /**
     * 解析config
     * 计价方式 品牌 价格表签 材质 成色 样式
     */
    private String parseConfig(String configStr) {
        // Empty or missing config, or JSON that parses to null, gives an empty summary.
        if (TextUtils.isEmpty(configStr)) return "";
        try {
            EndGoodsCheckDetailConfigVO vo = JsonUtils.fromJson(configStr, EndGoodsCheckDetailConfigVO.class);
            if (vo == null) return "";
            // Each field is joined by string concatenation, so a missing name shows as the text
            // "null" in its slot.
            String str = "计价方式:" + vo.getPriceTypeName();
            str += "|品牌:" + vo.getBrandName();
            str += "|价格标签:" + vo.getPriceTagName();
            str += "|材质:" + vo.getMaterialName();
            str += "|成色:" + vo.getConditionName();
            str += "|样式:" + vo.getVarietyName();
            return str;
        } catch (Exception e) {
            // On a parse failure, the raw config string is shown in a toast and the summary stays
            // empty, so the row still shows.
            ToastUtil.getInstall().showToast(configStr);
            return "";
        }

    }

    class ViewHolder {
        //金额
        MyTitleTextView tvMoney;
        //数量
        MyTitleTextView tvNumber;
        //重量
        MyTitleTextView tvWeight;
        //备注
        MyTitleTextView tvMemo;
        //其他信息
        MyTitleTextView tvOther;
    }
}
