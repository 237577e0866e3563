/*
 * Renders a list of gold price entries as two kinds of row: a group title row that names a
 * material's price group, and a price row that shows a name plus sell and buy-back prices on
 * coloured, round-cornered labels. getItemViewType picks the kind from each entry's type.
 * generalView uses that kind twice: first to inflate or reuse the matching layout and holder, then
 * to fill it. The two label drawables are built once in the constructor and shared by every price
 * row. The class is abstract and keeps the delete listener for subclasses; nothing here calls it.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SetGoldAndLaborGoldVO;

import java.util.ArrayList;

public abstract class SetGoldMainBaseAdapter extends MyBaseAdapter {
    /**
     * Holder for type-1 rows, which carry only one titled view, bound to R.id.tvTag.
     */
    class ViewHolder2 {
        MyTitleTextView tvName;
    }

    /**
     * Holder for type-0 price rows; the three views are looked up once at inflate time and cached
     * in the row's tag.
     */
    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvSellPirce;
        MyTitleTextView tvBackPrice;
    }

    protected MySetGoldMainAdapterListener mListener;
    /**
     * Label backgrounds are created once in the constructor, and every price row reuses these same
     * two instances instead of allocating new ones per bind.
     */
    private Drawable drawableRed;
    private Drawable drawableBlue;

    public interface MySetGoldMainAdapterListener {
        public void onDelete(SetGoldAndLaborGoldVO item);
    }

    public SetGoldMainBaseAdapter(Context context, ArrayList<SetGoldAndLaborGoldVO> data, MySetGoldMainAdapterListener listener) {
        super(context, data);
        mListener = listener;
        drawableBlue = createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
        drawableRed = createRoundCornerShapeDrawable(Color.parseColor("#bd2034"));
    }

    @Override
    public int getItemViewType(int position) {
        SetGoldAndLaborGoldVO item = (SetGoldAndLaborGoldVO) mListData.get(position);
        // Type 1 marks a group title row; every other value, including 0, falls through to the
        // price row layout.
        if (1 == item.getType()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at 2 to match the two values getItemViewType can return. The list then only
        // hands back a recycled view of the same kind, so the holder casts in generalView match.
        return 2;
    }

    public ShapeDrawable createRoundCornerShapeDrawable(int color) {
        // Eight values give an x and a y radius for each of the four corners, so every corner is
        // rounded by 8 pixels. Null inset and inner radii make a solid filled shape.
        float[] outerR = new float[]{8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {

        SetGoldAndLaborGoldVO data = (SetGoldAndLaborGoldVO) item;

//        设置控件
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;

        // The row kind is read from mPos, so it must refer to the same entry as item. The kind
        // chooses both the layout to inflate and which holder class the recycled view's tag is
        // cast to.
        switch (getItemViewType(mPos)) {
            case 0:
                if (convertView == null) {
                    holder = new ViewHolder();
                    // Inflated with no parent, so the layout parameters of the XML root are not
                    // resolved against the list.
                    convertView = mLif.inflate(R.layout.fragment_set_gold_and_labor_gold_item, null);
                    holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                    holder.tvSellPirce = (MyTitleTextView) convertView.findViewById(R.id.tvSellPrice);
                    holder.tvBackPrice = (MyTitleTextView) convertView.findViewById(R.id.tvBackPrice);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                break;
            case 1:
                if (convertView == null) {
                    holder2 = new ViewHolder2();
                    convertView = mLif.inflate(R.layout.fragment_set_gold_and_labor_gold_item_tag, null);
                    holder2.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvTag);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                break;
        }

//        根据数据显示控件

        switch (getItemViewType(mPos)) {
            case 0:
                String brand_name = data.getBrand_name();
                // A literal "null" string is treated like an empty brand, and only the material
                // name shows. Otherwise brand and material are joined with no separator, e.g.
                // brand "X" and material "足金" give "X足金".
                if (!"null".equals(brand_name) && !TextUtils.isEmpty(brand_name)) {
                    holder.tvName.setInputValue(brand_name + data.getMaterial_name());
                } else {
                    holder.tvName.setInputValue(data.getMaterial_name());
                }
                // Label background, colour and text are set again on every bind, so a recycled
                // view ends up the same as a fresh one.
                holder.tvSellPirce.setTitleImageView(drawableBlue);
                holder.tvSellPirce.setInputTitle(" 售 ");
                holder.tvSellPirce.setTitleColor(Color.WHITE);
                holder.tvBackPrice.setTitleImageView(drawableRed);
                holder.tvBackPrice.setTitleColor(Color.WHITE);
                holder.tvBackPrice.setInputTitle(" 收 ");
                // Both prices pass through OtherUtil.formatDoubleKeep0 and get a ￥ prefix.
                holder.tvSellPirce.setInputValue("￥" + OtherUtil.formatDoubleKeep0(data.getPrice_value_sell()));
                holder.tvBackPrice.setInputValue("￥" + OtherUtil.formatDoubleKeep0(data.getPrice_value_back()));
                break;
            case 1:
                // Group title rows fill the title slot of the view, not its value, and append
                // "(价格)" to the material name.
                holder2.tvName.setInputTitle(data.getMaterial_name() + "(价格)");
                break;
        }

        return convertView;
    }
}
