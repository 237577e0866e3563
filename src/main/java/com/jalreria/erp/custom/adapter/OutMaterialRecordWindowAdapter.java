/*
 * Binds read-only detail rows of a material outbound record, each showing the name, a weight with
 * a "g" suffix and a count with a "件" suffix. A holder kept in the view's tag lets recycled rows
 * skip the view lookups.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.OutMaterialRecordWindowVO;

import java.util.ArrayList;

/**
 * @功能 出库详情
 */
public class OutMaterialRecordWindowAdapter extends MyBaseAdapter {

    /**
     * 构造器
     *
     * @param mContext  上下文
     * @param mList     list
     */
    public OutMaterialRecordWindowAdapter(Context mContext, ArrayList<OutMaterialRecordWindowVO> mList) {
        super(mContext, mList);
    }

    @Override
    protected View generalView(Object obj, View child, ViewGroup parent) {
        // 视图持有者
        final ViewHoler holder;
        // Views are looked up once, at inflation, and recycled rows reuse the holder from the tag.
        if (child == null) {
            holder = new ViewHoler();
            // 导入布局
            child = mLif.inflate(R.layout.fragment_out_material_record_window_item, null);
            // 插件初始化
            holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
            holder.tvWeight = (MyTitleTextView) child.findViewById(R.id.tvWeight);
            holder.tvNumber = (MyTitleTextView) child.findViewById(R.id.tvNumber);

            // 储存
            child.setTag(holder);
        } else {
            holder = (ViewHoler) child.getTag();
        }

        // Weight and number are joined to their unit suffix by plain string concatenation, exactly
        // as the record gives them, with no number formatting.
        final OutMaterialRecordWindowVO vo = (OutMaterialRecordWindowVO) obj;
        // 名称
        holder.tvName.setInputValue(vo.getMaterial_name());
        // 质量
        holder.tvWeight.setInputValue(vo.getWeights() + "g");
        // 数量
        holder.tvNumber.setInputValue(vo.getNumber() + "件");

        return child;
    }


    /**
     * 内部类加载
     */
    class ViewHoler {
        /* 名称 */
        MyTitleTextView tvName;
        /* 重量 */
        MyTitleTextView tvWeight;
        /* 数量 */
        MyTitleTextView tvNumber;
    }

}
