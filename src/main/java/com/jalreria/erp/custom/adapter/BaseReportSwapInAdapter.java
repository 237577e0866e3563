/*
 * Binds BaseReportSalesTypeVO rows to the same row layout as the sales-out report, for a swap-in
 * report. getView recycles or inflates a row with a cached ViewHolder, styles and fills it by the
 * row's type (1 for brand rows, 2 for class rows), then fills the labelled figure cells by the
 * adapter-wide queryCondition. Last it sets a click handler that passes the row's VO to the
 * listener. Styling is written inline in each type branch rather than through shared helpers, and
 * only modes 0 and 1 fill the figure cells.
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

public class BaseReportSwapInAdapter extends BaseAdapter {

    /**
     * The caller's list by reference, not a copy; every position handed to getItem or getView must
     * be below its size.
     */
    private ArrayList<BaseReportSalesTypeVO> listData;

    private LayoutInflater lif;

    private IReportSwapInAdapterListener mListener;

    /**
     * Mode read in getView; 0 until setQuery changes it, and any value other than 0 or 1 leaves
     * the figure titles and values from whatever the recycled view last showed.
     */
    private int queryCondition;

    /**
     * Kept so the class branch can resolve the grey colour on each bind; brand rows use the cached
     * colorGrey, which comes from the same resource.
     */
    private Context context;

    private int colorGrey = 0;

    public BaseReportSwapInAdapter(Context context,
                                   ArrayList<BaseReportSalesTypeVO> listData, IReportSwapInAdapterListener listener) {
        super();
        this.listData = listData;
        this.lif = LayoutInflater.from(context);
        this.mListener = listener;
        this.context = context;

        // Looked up once here and reused for the brand rows' grey figure cells.
        colorGrey = context.getResources().getColor(R.color.mytitletextview_gray_color);
    }

    public interface IReportSwapInAdapterListener {
        void onItemSwapInClick(BaseReportSalesTypeVO vo);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text and the old mode
     * stays; rows already shown pick up a new mode only when bound again.
     */
    public void setQuery(String customerCodeOrQuery) {
        this.queryCondition = Integer.parseInt(customerCodeOrQuery);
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
        // The row id is the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and look up child views only when there is no view to reuse; otherwise the
        // holder comes back from the tag.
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
        } else
            holder = (ViewHolder) convertView.getTag();

        final BaseReportSalesTypeVO vo = listData.get(position);
        // Default name, replaced in both type branches; rows of any other type keep it and receive
        // no styling.
        holder.tvName.setText(vo.getBrandName());

        // Hidden on every bind before either branch and never made visible again below, so the
        // count text and size set later never show in this report.
        holder.tvNumber.setVisibility(View.GONE);

        // Each branch sets its own background, icon, sizes, colours and the visibility of
        // layout_Price3 and tvPrice4, so a recycled row keeps no style from the other type.
        switch (vo.getType()) {
            case 2:
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);

                holder.tvName.setText(vo.getClassName());
                holder.tvName.setTextSize(12);
                holder.tvName.setTextColor(Color.BLACK);

                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                holder.tvNumber.setTextColor(context.getResources().getColor(R.color.mytitletextview_gray_color));
                holder.tvNumber.setTextSize(12);

                // Class rows format the price with the Keep2 helper, the same one brand rows use
                // below.
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));

                holder.tvPrice.setBodySize(12);
                holder.tvPrice.setTitleSize(12);
                holder.tvPrice4.setVisibility(View.GONE);
                holder.layout_Price3.setVisibility(View.VISIBLE);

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
                break;
            case 1:
                convertView.setBackgroundResource(R.color.white);
                holder.tvImage.setVisibility(View.GONE);

                String brandName = vo.getBrandName();
                // A brand with a null or empty name gets a fixed fallback label rather than a
                // blank cell.
                if (TextUtils.isEmpty(brandName)) {
                    brandName = "其它";
                }

                // With a sub-brand the name gains a second line and the count and price come from
                // the sub-brand fields; e.g. brand "A" with sub "B" shows as "A\nB".
                if (vo.isBrandHasSub()) {
                    brandName = brandName + "\n" + vo.getBrandSubName();
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()));
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getBrandSubPrice()));
                } else {
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
                }
                holder.tvName.setText(brandName);
                holder.tvName.setTextSize(14);
                holder.tvNumber.setTextSize(14);

                // Expanded brands and brands with a sub-brand are highlighted; others are reset to
                // black so a recycled view drops an earlier highlight.
                if (vo.isExpand() || vo.isBrandHasSub()) {
                    holder.tvName.setTextColor(Color.parseColor("#00adef"));
                } else {
                    holder.tvName.setTextColor(Color.BLACK);
                }

                holder.tvWeight.setTitleSize(14);
                holder.tvWeight.setBodySize(14);

                holder.tvPrice2.setTitleSize(14);
                holder.tvPrice2.setBodySize(14);

                holder.tvPrice3.setTitleSize(14);
                holder.tvPrice3.setBodySize(14);


                // Only brand rows set tvPrice's title in this adapter.
                holder.tvPrice.setInputTitle("兑换金额:");
                holder.tvPrice4.setVisibility(View.GONE);
                holder.layout_Price3.setVisibility(View.VISIBLE);
                holder.tvPrice.setBodySize(14);
                holder.tvPrice.setTitleSize(14);

                holder.tvWeight.setTitleColor(colorGrey);
                holder.tvWeight.setBodyColor(colorGrey);

                holder.tvPrice2.setTitleColor(colorGrey);
                holder.tvPrice2.setBodyColor(colorGrey);

                holder.tvPrice3.setTitleColor(colorGrey);
                holder.tvPrice3.setBodyColor(colorGrey);
                break;
            default:
                break;
        }

        // Applied after the type switch; both modes set the titles and values of tvWeight,
        // tvPrice2 and tvPrice3, and neither touches layout_Price3 or tvPrice4, whose visibility
        // the type branch already set.
        switch (queryCondition) {
            case 0:
                holder.tvWeight.setInputTitle("市值:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep2(vo.getoMoney()));

                holder.tvPrice2.setInputTitle("原实售价:");
                holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep2(vo.getoSMoney()));

                holder.tvPrice3.setInputTitle("工费合计:");
                holder.tvPrice3.setInputValue(OtherUtil.formatDoubleKeep2(vo.getLabor()));
                break;
            case 1:
                holder.tvWeight.setInputTitle("重量:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));

                holder.tvPrice2.setInputTitle("损后重量:");
                // The only value here that gets a unit, a "g" appended after the Keep3 formatting.
                holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep3(vo.getmWeight()) + "g");

                holder.tvPrice3.setInputTitle("工费单价:");
                holder.tvPrice3.setInputValue(OtherUtil.formatDoubleKeep2(vo.getLabor()));
                break;
            default:
                break;
        }

        // A new listener replaces the old one on each bind, so a recycled view reports the VO it
        // now shows, captured as the final local vo.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mListener.onItemSwapInClick(vo);
            }
        });
        return convertView;
    }

    /**
     * Child views of one inflated row, kept as that row's tag so rebinding skips findViewById.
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
}
