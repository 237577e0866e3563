/*
 * Renders the rows of a sales report, brand entries followed by class and style entries, into
 * recycled list item views, and passes each tapped row's item to a callback. The item's type picks
 * the row's look and name source. The numeric mode from setQuery picks which weight, value and
 * price titles are written and which extra fields are hidden. getView inflates a row and caches
 * its children in a ViewHolder only on first use, then resets every field on each bind so recycled
 * views show no leftover state. Two private helpers apply the font sizes and colours for the brand
 * look and the class/style look.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;

import java.util.ArrayList;

public class ReportWShopSaleSeikoAdapter extends BaseAdapter {

    private LayoutInflater lif;
    /**
     * The list is stored as given, not copied; getCount and getView read it each time, so the
     * caller's edits show once the adapter is notified.
     */
    private ArrayList<BaseReportSalesTypeVO> listData;
    private IReportSaleSeikoAdapterListener mListener;

    /**
     * Defaults to 0, which selects the market-value layout in getView until setQuery replaces it.
     */
    private int queryCondition;

    /**
     * Looked up once in the constructor and reused for the grey secondary fields of brand rows.
     */
    private int colorGrey;

    public ReportWShopSaleSeikoAdapter(Context context, ArrayList<BaseReportSalesTypeVO> listData, IReportSaleSeikoAdapterListener mListener) {
        this.listData = listData;
        this.lif = LayoutInflater.from(context);
        this.mListener = mListener;
        colorGrey = context.getResources().getColor(R.color.mytitletextview_gray_color);
    }

    public void setQuery(String query) {
        // Non-numeric or null input makes Integer.parseInt throw NumberFormatException. Numbers
        // other than 0, 1 and 2 fall through getView's mode switch, so the detail fields keep
        // their previous state.
        this.queryCondition = Integer.parseInt(query);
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
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Only a new view gets its children looked up; a recycled one brings its holder through
        // the tag.
        if (convertView == null) {
            convertView = lif.inflate(R.layout.base_fragment_report_sale_item, null);
            holder = new ViewHolder();
            holder.tvImage = (ImageView) convertView.findViewById(R.id.tvImage);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            holder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
            holder.tvPrice2 = (MyTitleTextView) convertView.findViewById(R.id.tvPrice2);
            holder.tvPrice3 = (MyTitleTextView) convertView.findViewById(R.id.tvPrice3);
            holder.tvPrice4 = (MyTitleTextView) convertView.findViewById(R.id.tvPrice4);
            holder.layout_Price3 = (LinearLayout) convertView.findViewById(R.id.layout_Price3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture it.
        final BaseReportSalesTypeVO vo = listData.get(position);

        // Fallback text that stays only when the type is not 1, 2 or 3.
        holder.tvName.setText(vo.getBrandName());
        switch (vo.getType()) {
            case 1://品牌
                convertView.setBackgroundResource(R.color.white);
                holder.tvImage.setVisibility(View.GONE);

                // An empty or null brand name is replaced by a fixed label before any sub-name is
                // appended.
                String brandName = vo.getBrandName();
                if (TextUtils.isEmpty(brandName)) {
                    brandName = "其它";
                }
                // With a sub-entry, the second line of the name and the count and price all come
                // from the sub fields. For example, sub count 5 and sub price 120.5 are shown
                // instead of the brand's own totals.
                if (vo.isBrandHasSub()) {
                    brandName += "\n" + vo.getBrandSubName();
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()));
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getBrandSubPrice()));
                } else {
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
                }
                holder.tvName.setText(brandName);

                // Expanded or sub-bearing brand rows get the blue name; setTypeBrand afterwards
                // changes sizes only, so this colour stays.
                if (vo.isExpand() || vo.isBrandHasSub()) {
                    holder.tvName.setTextColor(Color.parseColor("#00adef"));
                } else {
                    holder.tvName.setTextColor(Color.BLACK);
                }

                setTypeBrand(holder);
                break;
            case 2://分类
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);

                // Class and style rows show the image and the item-background colour, while brand
                // rows hide the image.
                holder.tvName.setText(vo.getClassName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
                setTypeClass(holder);
                break;
            case 3://款式
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);

                holder.tvName.setText(vo.getStyleName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
                setTypeClass(holder);
                break;
        }

        // The mode decides the titles and values; the type branch above has already decided sizes
        // and colours.
        switch (queryCondition) {
            case 1://精工

                holder.tvWeight.setInputTitle("重量:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));

                holder.tvPrice2.setInputTitle("精工合计:");
                holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep2(vo.getSeiko()));
                holder.tvPrice2.setVisibility(View.VISIBLE);


                // Hiding these three each time undoes any visibility left on a recycled view.
                holder.tvPrice3.setVisibility(View.GONE);
                holder.tvPrice4.setVisibility(View.GONE);
                holder.layout_Price3.setVisibility(View.GONE);
                vo.getType();
                break;

            case 2://石件

                holder.tvWeight.setInputTitle("金重:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));

                holder.tvPrice2.setInputTitle("石价:");
                // The stone value goes through the same helper as weight, not the two-place price
                // helper.
                holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep3(vo.getsMoney()));
                holder.tvPrice2.setVisibility(View.VISIBLE);

                holder.tvPrice4.setInputTitle("换出石价:￥0");

                holder.tvPrice3.setVisibility(View.GONE);
                holder.tvPrice4.setVisibility(View.GONE);
                holder.layout_Price3.setVisibility(View.GONE);
                break;

            // Here tvPrice2 is hidden and only the market value is filled in; tvPrice3 and
            // tvPrice4 are not touched.
            case 0://销售金额

                holder.tvWeight.setInputTitle("市值:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep2(vo.getoMoney()));

                holder.tvPrice2.setInputTitle("换出金额:");

                holder.tvPrice2.setVisibility(View.GONE);
                holder.layout_Price3.setVisibility(View.GONE);
                break;
        }

        // Replacing the listener on each bind keeps the callback tied to the item now shown in
        // this reused view.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onItemSaleSeikoClick(vo);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views so later binds skip findViewById.
     */
    class ViewHolder {
        ImageView tvImage;
        TextView tvName;
        TextView tvNumber;
        MyTitleTextView tvWeight;
        MyTitleTextView tvPrice;
        MyTitleTextView tvPrice2;
        MyTitleTextView tvPrice3;
        MyTitleTextView tvPrice4;
        LinearLayout layout_Price3;
    }

    /**
     * Uses size 14 throughout, with colorGrey for the weight and price2 to price4 title and body;
     * the name and tvPrice colours are left alone.
     */
    private void setTypeBrand(ViewHolder holder) {
        holder.tvName.setTextSize(14);
        holder.tvNumber.setTextColor(Color.BLACK);
        holder.tvNumber.setTextSize(14);
        holder.tvPrice.setTitleSize(14);
        holder.tvPrice.setBodySize(14);
        holder.tvWeight.setTitleSize(14);
        holder.tvWeight.setBodySize(14);

        holder.tvWeight.setTitleColor(colorGrey);
        holder.tvWeight.setBodyColor(colorGrey);
        holder.tvPrice2.setTitleSize(14);
        holder.tvPrice2.setBodySize(14);
        holder.tvPrice2.setTitleColor(colorGrey);
        holder.tvPrice2.setBodyColor(colorGrey);
        holder.tvPrice3.setTitleSize(14);
        holder.tvPrice3.setBodySize(14);
        holder.tvPrice3.setTitleColor(colorGrey);
        holder.tvPrice3.setBodyColor(colorGrey);
        holder.tvPrice4.setTitleSize(14);
        holder.tvPrice4.setBodySize(14);
        holder.tvPrice4.setTitleColor(colorGrey);
        holder.tvPrice4.setBodyColor(colorGrey);
    }

    /**
     * Uses size 12 and black everywhere, including the name, so a brand row's blue does not carry
     * over when its view is reused.
     */
    private void setTypeClass(ViewHolder holder) {

        holder.tvName.setTextColor(Color.BLACK);
        holder.tvName.setTextSize(12);
        holder.tvNumber.setTextColor(Color.BLACK);
        holder.tvNumber.setTextSize(12);
        holder.tvPrice.setTitleSize(12);
        holder.tvPrice.setBodySize(12);
        holder.tvWeight.setTitleSize(12);
        holder.tvWeight.setBodySize(12);

        holder.tvWeight.setTitleColor(Color.BLACK);
        holder.tvWeight.setBodyColor(Color.BLACK);
        holder.tvPrice2.setTitleSize(12);
        holder.tvPrice2.setBodySize(12);
        holder.tvPrice2.setTitleColor(Color.BLACK);
        holder.tvPrice2.setBodyColor(Color.BLACK);
        holder.tvPrice3.setTitleSize(12);
        holder.tvPrice3.setBodySize(12);
        holder.tvPrice3.setTitleColor(Color.BLACK);
        holder.tvPrice3.setBodyColor(Color.BLACK);
        holder.tvPrice4.setTitleSize(12);
        holder.tvPrice4.setBodySize(12);
        holder.tvPrice4.setTitleColor(Color.BLACK);
        holder.tvPrice4.setBodyColor(Color.BLACK);
    }

    /**
     * @Effect 点击事件接口
     */
    public interface IReportSaleSeikoAdapterListener {
        /**
         * Receives the bound item of the tapped row; it is invoked without a null check.
         */
        void onItemSaleSeikoClick(BaseReportSalesTypeVO vo);
    }

}
