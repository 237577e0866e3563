/*
 * Renders a tiered goods check report in which each ReportGoodsCheckVO's type selects brand (1),
 * class (2) or style (3) row styling. The queryCondition set through setCondition selects which
 * measure fills the price column. Unlike the other adapters here, it extends BaseAdapter directly
 * and reads rows from its own list by position. A tap on any row passes that row's record to the
 * listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportGoodsCheckVO;

import java.util.ArrayList;

public class ReportGoodsCheckAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the caller's changes to the list appear once the adapter
     * is notified.
     */
    private ArrayList<ReportGoodsCheckVO> listData;
    private LayoutInflater layoutInflater;
    private IReportGoodsCheckAdapterListener mListener;
    /**
     * Defaults to 0, the price view, until setCondition is called.
     */
    private int queryCondition;

    public ReportGoodsCheckAdapter(Context context, ArrayList<ReportGoodsCheckVO> listData,
                                   IReportGoodsCheckAdapterListener listener) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag. Because every branch
        // below sets size, colour and visibility, a recycled row does not keep styling from a
        // different tier.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.fragment_report_goods_check_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            holder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.imgLef = (ImageView) convertView.findViewById(R.id.ivSub);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReportGoodsCheckVO vo = listData.get(position);
        // Sets the brand name first. Every case below overwrites it with the text for its own
        // tier.
        holder.tvName.setText(vo.getBrandName());
        switch (vo.getType()) {
            case 1:
                String tempBrandName;
                // A null or empty brand is shown as the fixed text 无品牌.
                if (vo.getBrandName() == null || TextUtils.isEmpty(vo.getBrandName())) {
                    tempBrandName = "无品牌";
                }else {
                    tempBrandName = vo.getBrandName();
                }

                // With a sub-brand, the name gains a second line holding the sub-brand name, and
                // the count comes from the sub-brand number instead of the overall number.
                if (vo.isBrandHasSub()) {
                    tempBrandName = tempBrandName + "\n" + vo.getBrandSubName();
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()));
                } else {
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                }

                holder.tvName.setText(tempBrandName);
                holder.tvName.setTextSize(14);
                holder.tvNumber.setTextSize(14);
                holder.tvNumber.setTextColor(Color.BLACK);

                // Blue when the row is expanded or has a sub-brand, black otherwise. Both branches
                // set a colour, so recycled rows never keep the wrong one.
                if (vo.isExpand() || vo.isBrandHasSub()) {
                    holder.tvName.setTextColor(Color.parseColor("#00adef"));
                } else {
                    holder.tvName.setTextColor(Color.BLACK);
                }

                holder.tvPrice.setTextSize(14);
                holder.tvPrice.setTextColor(Color.RED);
                holder.tvWeight.setTextSize(14);
                holder.tvWeight.setTextColor(Color.BLACK);

                holder.imgLef.setVisibility(View.GONE);
                convertView.setBackgroundResource(R.color.white);
                break;
            // Class rows (case 2) and style rows (case 3) use 12sp text, show the ivSub indicator
            // and take the report item background. This separates them from brand rows, which use
            // 14sp text on white.
            case 2:
                holder.tvName.setText(vo.getClassName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                holder.tvName.setTextSize(12);
                holder.tvName.setTextColor(Color.BLACK);
                holder.tvNumber.setTextSize(12);
                holder.tvNumber.setTextColor(Color.BLACK);
                holder.tvPrice.setTextSize(12);
                holder.tvPrice.setTextColor(Color.RED);
                holder.tvWeight.setTextSize(12);
                holder.tvWeight.setTextColor(Color.BLACK);
                holder.imgLef.setVisibility(View.VISIBLE);
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                break;
            case 3:
                holder.tvName.setText(vo.getStyleName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                holder.tvName.setTextSize(12);
                holder.tvName.setTextColor(Color.BLACK);
                holder.tvNumber.setTextSize(12);
                holder.tvNumber.setTextColor(Color.BLACK);
                holder.tvPrice.setTextSize(12);
                holder.tvPrice.setTextColor(Color.RED);
                holder.tvWeight.setTextSize(12);
                holder.tvWeight.setTextColor(Color.BLACK);
                holder.imgLef.setVisibility(View.VISIBLE);
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                break;
        }

        // Condition 0 shows price with ￥. Condition 1 shows weight without a currency sign.
        // Condition 2 shows stone price in the price column and makes tvWeight visible for gold
        // weight; tvWeight stays hidden in the other two conditions.
        switch (queryCondition) {
            case 0:
                holder.tvWeight.setVisibility(View.GONE);
                holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getPrice()));
                break;
            case 1:
                holder.tvWeight.setVisibility(View.GONE);
                holder.tvPrice.setText(OtherUtil.formatDoubleKeep2(vo.getWeight()));
                break;
            case 2:
                holder.tvWeight.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getStonePrice()));
                holder.tvWeight.setText(OtherUtil.formatDoubleKeep2(vo.getGoodsGlodWeight()));
                break;
        }
        // Rebound on every call, so a recycled row always reports its current record. The listener
        // is called without a null check, so one must be supplied.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemGoodsCheckClick(vo);
            }
        });
        return convertView;
    }

    /**
     * Only stores the value. Rows pick it up the next time they are bound, for example after
     * notifyDataSetChanged.
     */
    public void setCondition(int queryCondition) {
        this.queryCondition = queryCondition;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvWeight;
        ImageView imgLef;
    }

    public interface IReportGoodsCheckAdapterListener {
        void onItemGoodsCheckClick(ReportGoodsCheckVO vo);
    }
}
