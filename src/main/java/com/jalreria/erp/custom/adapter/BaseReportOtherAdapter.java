/*
 * Binds report rows to list-item views and styles each row by its type. Type 1 rows are brand
 * rows: white background, no icon and larger text. Types 2 and 3 are class and style rows: tinted
 * background, icon shown and smaller text. getView inflates a row view or reuses a recycled one,
 * caches the row's children in a ViewHolder, and fills in count, weight, price and cost. It then
 * applies the showCost flag and sends row clicks to the listener. getCount and getView read the
 * caller's list on each call.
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
import com.jalreria.erp.vo.BaseReportVO;

import java.util.ArrayList;

public class BaseReportOtherAdapter extends BaseAdapter {

    private ArrayList<BaseReportVO> listData;
    private LayoutInflater lif;
    private IReportOtherAdapterListener mListener;
    /**
     * Package-private and false by default, so cost is hidden until setShowCost(true) is called;
     * it is read on every getView call.
     */
    boolean showCost;

    public interface IReportOtherAdapterListener {
        void onItemOtherClick(BaseReportVO vo);
    }

    /**
     * Does not redraw anything by itself; rows already on screen keep their cost visibility until
     * they are bound again.
     */
    public void setShowCost(boolean showCost){
        this.showCost = showCost;
    }

    /**
     * The list is stored by reference, so later edits by the caller show up in getCount and
     * getView.
     */
    public BaseReportOtherAdapter(Context context,
                                  ArrayList<BaseReportVO> listData,
                                  IReportOtherAdapterListener listener) {
        this.listData = listData;
        lif = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an item's id changes when items are inserted or
        // removed before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            // With a null parent, the layout_ attributes on the item's root are not applied when
            // it is inflated.
            view = lif.inflate(R.layout.base_fragment_report_item, null);
            holder = new ViewHolder();
            holder.tvImage = (ImageView) view.findViewById(R.id.tvImage);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            holder.tvWeight = (TextView) view.findViewById(R.id.tvWeight);
            holder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            holder.tvCost = (TextView) view.findViewById(R.id.tvCost);
            // The holder is stored in the view's tag, so a recycled view skips the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final BaseReportVO vo = listData.get(i);
        // Set for every row; types 1 to 3 overwrite it, and a row of any other type keeps only
        // this name.
        holder.tvName.setText(vo.getBrandName());
        switch (vo.getType()) {
            case 1://'品牌'
                view.setBackgroundResource(R.color.white);
                holder.tvImage.setVisibility(View.GONE);
                String bn = vo.getBrandName();
                if (TextUtils.isEmpty(bn)) {
                    bn = "其它";
                }
                // A brand row that has a sub entry shows the sub's totals instead of its own, and
                // adds the sub name on a second line; brand "A" with sub "B" shows "A\nB".
                if (vo.isBrandHasSub()) {
                    bn = bn + "\n" + vo.getBrandSubName();
                    // 设置有子类时的数据。
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()) + "件");// 数量
                    holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getBrandSubWeight()) + "g");// 克重
                    holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getBrandSubPrice()));// 人民币
                    holder.tvCost.setText("成本：￥" + OtherUtil.formatDoubleKeep2(vo.getBrandSubCost()));
                } else {
                    // 无子类
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件");// 数量
                    holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");// 克重
                    holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getPrice()));// 人民币
                    // getCosts is added to the text as it is, without formatDoubleKeep2, unlike
                    // the sub branch above.
                    holder.tvCost.setText("成本：￥" + vo.getCosts());
                }
                // 展开出小类后变为蓝色
                holder.tvName.setText(bn);
                // The else branch resets the color to black because a recycled view keeps the blue
                // from an earlier row.
                if (vo.isExpand() || vo.isBrandHasSub()) {
                    holder.tvName.setTextColor(Color.parseColor("#00adef"));
                } else {
                    holder.tvName.setTextColor(Color.BLACK);
                }
                // Sizes and colors are set again on every bind because the recycled view may come
                // from a type 2 or 3 row set to 12.
                holder.tvName.setTextSize(14);
                holder.tvNumber.setTextSize(14);
                holder.tvNumber.setTextColor(Color.BLACK);
                holder.tvWeight.setTextSize(14);
                holder.tvWeight.setTextColor(Color.BLACK);
                holder.tvCost.setTextSize(14);
                holder.tvCost.setTextColor(Color.BLACK);
                holder.tvPrice.setTextSize(14);
                holder.tvPrice.setTextColor(Color.RED);
                break;
            case 2://'类'

                // Class rows use a tinted background and show the icon that brand rows hide; an
                // empty class name falls back to a fixed label.
                view.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);
                String className = vo.getClassName();
                if (TextUtils.isEmpty(className)) {
                    className = "其它";
                }
                holder.tvName.setText(className);

                holder.tvName.setTextSize(12);
                holder.tvName.setTextColor(Color.BLACK);
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件");
                holder.tvNumber.setTextColor(Color.BLACK);
                holder.tvNumber.setTextSize(12);

                holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
                holder.tvWeight.setTextColor(Color.BLACK);
                holder.tvWeight.setTextSize(12);

                holder.tvCost.setText("成本：￥" + vo.getCosts());
                holder.tvCost.setTextColor(Color.BLACK);
                holder.tvCost.setTextSize(12);

                holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getPrice()));
                holder.tvPrice.setTextSize(12);
                holder.tvPrice.setTextColor(Color.RED);

                break;
            // Style rows are styled the same as class rows; only the name comes from getStyleName.
            case 3://'款'
                view.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);
                String styleName = vo.getStyleName();
                if (TextUtils.isEmpty(styleName)) {
                    styleName = "其它";
                }
                holder.tvName.setText(styleName);
                holder.tvName.setTextSize(12);
                holder.tvName.setTextColor(Color.BLACK);
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件");
                holder.tvNumber.setTextColor(Color.BLACK);
                holder.tvNumber.setTextSize(12);
                holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
                holder.tvWeight.setTextColor(Color.BLACK);
                holder.tvWeight.setTextSize(12);
                holder.tvCost.setText("成本：￥" + vo.getCosts());
                holder.tvCost.setTextColor(Color.BLACK);
                holder.tvCost.setTextSize(12);
                holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getPrice()));
                holder.tvPrice.setTextSize(12);
                holder.tvPrice.setTextColor(Color.RED);

            default:
                break;
        }

        // Sets the cost view's visibility either way, so a recycled row follows the current
        // showCost.
        if(!showCost){
            holder.tvCost.setVisibility(View.GONE);
        } else {
            holder.tvCost.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind captures this row's vo, so a recycled view reports the item
        // it shows now; mListener must not be null.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemOtherClick(vo);
            }
        });

        return view;
    }

    /**
     * Caches the row's child views; tvImage is shown only on type 2 and 3 rows.
     */
    class ViewHolder {
        ImageView tvImage;
        TextView tvName;
        TextView tvNumber;
        TextView tvWeight;
        TextView tvPrice;
        TextView tvCost;
    }
}
