/*
 * Binds a list of BaseReportSalesTypeVO rows to one shared row layout for a sales-out report,
 * where each row's look depends on two separate switches: the row's own type picks the name source
 * and the text size and colour set, and the adapter-wide queryCondition picks which labelled
 * figures fill the weight and price cells. getView inflates or recycles a row and caches its child
 * views in a ViewHolder. It then fills the type-specific part, then the mode-specific part, and
 * last attaches a click handler that hands the row's VO to the listener given at construction.
 * setQuery sets the mode from a numeric string; until it is called the mode is the int default 0.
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

public class BaseReportSaleOutAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy, so changes the caller makes show once the hosting list
     * view redraws; getCount, getItem and getView all index straight into it.
     */
    private ArrayList<BaseReportSalesTypeVO> listData;

    private LayoutInflater lif;

    /**
     * Invoked from every row click with no null check, so a null listener makes the first click
     * throw.
     */
    private IReportSaleOutAdapterListener mListener;

    /**
     * Selects the figure set in getView; it stays 0 until setQuery changes it, and any value other
     * than 0, 1 or 2 leaves the figure cells as the recycled view last showed them.
     */
    private int queryCondition;

    /**
     * Resolved once in the constructor so brand rows can grey their figure cells without a
     * resource lookup on every bind.
     */
    private int colorGrey = 0;

    public BaseReportSaleOutAdapter(Context context, ArrayList<BaseReportSalesTypeVO> listData, IReportSaleOutAdapterListener listener) {
        super();
        this.listData = listData;
        this.lif = LayoutInflater.from(context);
        this.mListener = listener;

        colorGrey = context.getResources().getColor(R.color.mytitletextview_gray_color);
    }

    public interface IReportSaleOutAdapterListener {
        void onItemSaleOutClick(BaseReportSalesTypeVO vo);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text and the old mode
     * stays; e.g. "2" selects case 2, which also shows tvPrice4. Nothing here asks the list to
     * redraw, so rows already on screen keep the old mode until they are bound again.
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
        // The row id is just the position, so it does not follow an item when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh view is inflated and searched with findViewById; a recycled view brings its
        // ViewHolder back through the tag set below.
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
        // Default name, which each of types 1 to 3 overwrites; any other type keeps this raw brand
        // name and skips all styling.
        holder.tvName.setText(vo.getBrandName());

        // Rows are recycled, so each handled branch sets background, icon visibility and the full
        // size and colour set, leaving nothing over from a row of another type.
        switch (vo.getType()) {
            case 1:
                convertView.setBackgroundResource(R.color.white);

                holder.tvImage.setVisibility(View.GONE);

                String brandName = vo.getBrandName();
                // A brand with a null or empty name is shown under a fixed fallback label instead
                // of a blank cell.
                if (TextUtils.isEmpty(brandName)) {
                    brandName = "其它";
                }

                // With a sub-brand the name gains a second line and the count and price come from
                // the sub-brand fields; e.g. brand "A" with sub "B" is shown as "A\nB", two lines.
                if (vo.isBrandHasSub()) {
                    brandName = brandName + "\n" + vo.getBrandSubName();

                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()));

                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getBrandSubPrice()));
                } else {
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));

                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));
                }

                holder.tvName.setText(brandName);

                // Expanded brands and brands with a sub-brand get the highlight colour; all others
                // are set back to black, which also clears a highlight left on a recycled view.
                if (vo.isExpand() || vo.isBrandHasSub()) {
                    holder.tvName.setTextColor(Color.parseColor("#00adef"));
                } else {
                    holder.tvName.setTextColor(Color.BLACK);
                }
                // Runs after the name colour is chosen; setTypeBrand changes only sizes and the
                // figure colours, so the highlight survives.
                setTypeBrand(holder);
                break;
            // Types 2 and 3 share background, icon and the smaller style and differ only in
            // whether the class or the style name is shown.
            case 2:
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);

                holder.tvName.setText(vo.getClassName());

                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));

                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));

                setTypeClass(holder);
                break;
            case 3:
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);

                holder.tvName.setText(vo.getStyleName());

                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));

                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));

                setTypeClass(holder);
                break;
            default:
                break;
        }

        // Runs after the type switch so these titles and values replace what the recycled row
        // showed; mode 0 hides the layout_Price3 block, mode 1 shows it without tvPrice4, and mode
        // 2 shows it with tvPrice4.
        switch (queryCondition) {
            case 0:
                holder.tvWeight.setInputTitle("市值:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep0(vo.getoMoney()));

                holder.tvPrice2.setInputTitle("换出金额:");
                holder.tvPrice2.setInputValue("0");

                holder.layout_Price3.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvWeight.setInputTitle("重量:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));

                holder.tvPrice2.setInputTitle("换出重量:");

                holder.tvPrice3.setInputTitle("精工合计:");
                holder.tvPrice3.setInputValue(OtherUtil.formatDoubleKeep2(vo.getSeiko()));

                holder.tvPrice4.setVisibility(View.GONE);
                holder.layout_Price3.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvWeight.setInputTitle("金重:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));

                holder.tvPrice2.setInputTitle("换出金重:");
                holder.tvPrice2.setInputValue("0");

                holder.tvPrice3.setInputTitle("石价:");
                holder.tvPrice3.setInputValue(OtherUtil.formatDoubleKeep3(vo.getsMoney()));

                holder.tvPrice4.setInputTitle("换出石价:");
                holder.tvPrice4.setVisibility(View.VISIBLE);
                holder.layout_Price3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // A new listener replaces the old one on every bind, so a recycled view reports the VO of
        // the row it now shows, captured here as the final local vo.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mListener.onItemSaleOutClick(vo);
            }
        });
        return convertView;
    }

    /**
     * Brand rows use size 14 text and grey figure cells; tvName's colour is left as getView chose
     * it.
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
     * Counterpart of setTypeBrand for types 2 and 3: the same views at size 12 and all black,
     * tvName included. Both helpers touch the same set of views, so switching a recycled row
     * between kinds resets every one of them.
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
     * Child views of one inflated row, kept as that row's tag so rebinding skips the lookups.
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
