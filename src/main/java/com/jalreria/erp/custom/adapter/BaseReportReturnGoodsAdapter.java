/*
 * Binds return-goods report rows to list items. The row type chooses the background, the icon,
 * where the name comes from, and whether setTypeBrand or setTypeClass styles the row.
 * queryCondition chooses which titles and figures tvWeight and tvPrice2 show. getView sets
 * quantity and the actual-return amount, applies the query layout, hides layout_Price3 and sends
 * clicks to the listener. setQuery should run before rows are bound; until then queryCondition is
 * 0.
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

public class BaseReportReturnGoodsAdapter extends BaseAdapter {

    private ArrayList<BaseReportSalesTypeVO> listData;
    private LayoutInflater lif;
    private IReportReturnGoodsAdapterListener mListener;
    /**
     * Set only by setQuery; a value other than 0, 1 or 2 leaves tvWeight and tvPrice2 as the
     * recycled view last had them.
     */
    private int queryCondition;
    /**
     * Looked up once in the constructor; setTypeBrand applies it to the title and body of the
     * MyTitleTextView fields.
     */
    private int colorGrey;    // title的灰色文字颜色

    public interface IReportReturnGoodsAdapterListener {
        void onItemReturnGoodsClick(BaseReportSalesTypeVO vo);
    }

    public BaseReportReturnGoodsAdapter(Context context,
                                        ArrayList<BaseReportSalesTypeVO> listData,
                                        IReportReturnGoodsAdapterListener listener) {
        this.listData = listData;
        lif = LayoutInflater.from(context);
        mListener = listener;
        colorGrey = context.getResources().getColor(R.color.mytitletextview_gray_color);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text. "1"
     * selects the weight and seiko-total layout, and "2" selects gold weight and stone price. Rows
     * already shown keep the old layout until they are rebound.
     */
    public void setQuery(String queryType) {
        this.queryCondition = Integer.parseInt(queryType);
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            // With a null parent, the item root's layout_ attributes are not applied; the holder
            // in the tag saves lookups on reuse.
            view = lif.inflate(R.layout.base_fragment_report_sale_item, null);
            holder = new ViewHolder();
            holder.tvImage = (ImageView) view.findViewById(R.id.tvImage);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            holder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
            holder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
            holder.tvPrice2 = (MyTitleTextView) view.findViewById(R.id.tvPrice2);
            holder.tvPrice3 = (MyTitleTextView) view.findViewById(R.id.tvPrice3);
            holder.tvPrice4 = (MyTitleTextView) view.findViewById(R.id.tvPrice4);
            holder.layout_Price3 = (LinearLayout) view.findViewById(R.id.layout_Price3);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final BaseReportSalesTypeVO vo = listData.get(i);
        // Overwritten in cases 1 to 3; only a row of another type keeps this name.
        holder.tvName.setText(vo.getBrandName());
        switch (vo.getType()) {
            case 1://'品牌'
                view.setBackgroundResource(R.color.white);
                holder.tvImage.setVisibility(View.GONE);
                String bn = vo.getBrandName();
                if (TextUtils.isEmpty(bn))
                    bn = "其它";
                // With a sub entry, the brand row shows the sub name on a second line and the
                // sub's count and amount instead of its own.
                if (vo.isBrandHasSub()) {
                    bn = bn + "\n" + vo.getBrandSubName();
                    // 设置有子类时的数据。
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()));// 数量
                    // The actual-return amount is shown with no decimals through
                    // formatDoubleKeep0.
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getBrandSubPrice()));// 实退
                } else {
                    // 无子类
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));// 数量
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));// 实退
                }
                // 展开出小类后变为蓝色
                holder.tvName.setText(bn);
                // Black is set explicitly so a recycled view does not keep the blue from an
                // expanded brand row.
                if (vo.isExpand() || vo.isBrandHasSub()) {
                    holder.tvName.setTextColor(Color.parseColor("#00adef"));
                } else {
                    holder.tvName.setTextColor(Color.BLACK);
                }
                setTypeBrand(holder);
                break;
            case 2://'类'

                view.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);
                // Unlike the brand case, an empty class name is shown as it is, with no fallback
                // label.
                holder.tvName.setText(vo.getClassName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));// 数量
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));// 实退
                setTypeClass(holder);
                break;
            case 3://'款'
                view.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);
                holder.tvName.setText(vo.getStyleName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));// 数量
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));// 实退
                setTypeClass(holder);
                break;
        }
        // These run after the type switch, so every row gets the same title and layout_Price3 is
        // hidden on each bind.
        holder.tvPrice.setInputTitle("实退:");
        holder.layout_Price3.setVisibility(View.GONE);
        // 查詢條件
        switch (queryCondition) {
            // Condition 0 shows market value and hides tvPrice2. Condition 1 shows weight to 3
            // places and the seiko total to 2. Condition 2 shows gold weight and stone price, both
            // to 3 places.
            case 0:
                holder.tvWeight.setInputTitle("市值:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep0(vo.getoMoney()));
                holder.tvPrice2.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvWeight.setInputTitle("重量:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));// 克重
                holder.tvPrice2.setInputTitle("精工合计:");
                holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep2(vo.getSeiko()));// 精工合计
                holder.tvPrice2.setVisibility(View.VISIBLE);
                vo.getType();
                break;
            case 2:
                holder.tvWeight.setInputTitle("金重:");
                holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));
                holder.tvPrice2.setInputTitle("石价:");
                holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep3(vo.getsMoney()));
                holder.tvPrice2.setVisibility(View.VISIBLE);
                break;
        }
        // A new listener on each bind captures this row's vo; mListener must not be null or a
        // click throws.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemReturnGoodsClick(vo);
            }
        });

        return view;
    }

    /**
     * Sets brand sizes to 14 and greys the secondary fields. tvName's color is left alone because
     * getView has already set it to blue or black.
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
     * Sets the same fields as setTypeBrand, at size 12 and in black. It also sets tvName black,
     * which clears blue left on a recycled brand row.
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
     * tvWeight through tvPrice4 each hold a title and a value, set through setInputTitle and
     * setInputValue.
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
