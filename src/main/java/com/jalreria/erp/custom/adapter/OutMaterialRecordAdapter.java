/*
 * Binds material pickup records, each showing the receiver name, a formatted time and a memo. A
 * tapped row's record is reported to IOutMaterialRecordAdapterListener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.OutMaterialRecordVO;

import java.util.ArrayList;

/**
 * @功能 主页适配器
 */
public class OutMaterialRecordAdapter extends MyBaseAdapter {

    /** 监听 */
    private IOutMaterialRecordAdapterListener mListener;

    /**
     * 构造器
     *
     * @param mContext  上下文
     * @param mList     list
     */
    public OutMaterialRecordAdapter(Context mContext, ArrayList<OutMaterialRecordVO> mList,
                                    IOutMaterialRecordAdapterListener mListener) {
        super(mContext, mList);
        this.mListener = mListener;
    }

    @Override
    protected View generalView(Object obj, View child, ViewGroup parent) {
        // 视图持有者
        final ViewHolder holder;
        // A new view is inflated only when the list has none to recycle; otherwise the holder
        // saved in its tag is reused and no view lookups are repeated.
        if (child == null) {
            holder = new ViewHolder();
            // 导入布局
            child = mLif.inflate(R.layout.fragment_out_material_record_item, null);
            // 插件初始化
            holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
            holder.tvDate = (MyTitleTextView) child.findViewById(R.id.tvDate);
            holder.tvMemo = (MyTitleTextView) child.findViewById(R.id.tvMemo);

            // 储存
            child.setTag(holder);
        } else {
            holder = (ViewHolder) child.getTag();
        }

        // Every field is set on each bind, recycled views included, so no row keeps text from the
        // record it showed before.
        final OutMaterialRecordVO vo = (OutMaterialRecordVO) obj;
        // 名称
        holder.tvName.setInputValue(vo.getReceiver_name());
        // 时间
        holder.tvDate.setInputValue(DateUtils.getFormatTime(vo.getTime()));
        // 备注
        holder.tvMemo.setInputValue(vo.getMemo());

        // A new listener is set on each bind, so a tap reports the record this row shows now and
        // not the one it was first created for.
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    mListener.onAdapterClick(vo);
            }
        });
        return child;
    }

    /**
     * 内部类加载
     */
    class ViewHolder {
        /* 领取人 */
        MyTitleTextView tvName;
        /* 时间 */
        MyTitleTextView tvDate;
        /* 备注 */
        MyTitleTextView tvMemo;

    }

    /**
     * 监听
     */
    public interface IOutMaterialRecordAdapterListener {

        /**
         * 点击调用
         */
        void onAdapterClick(OutMaterialRecordVO vo);

    }

}
