/*
 * Lists gold price entries in swipeable rows of two kinds. Type 1 is a header titled with the
 * material name. Type 0 shows the combined brand, material and tag name, with sell and buy-back
 * prices on rounded colored badges. initChildView inflates the row's layout into an empty
 * container and stores the holder on the container's tag, then works on the container's first
 * child. On each touch, a listener on that child sets the list's right-view width before the child
 * handles the event. Rows with neither a brand nor a shop price get a width of zero, and all other
 * rows get the full width. setListView must be called before any row is touched.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SetGoldAndLaborGoldVO;

import java.util.ArrayList;

/**
 * 设置黄金和工费中的黄金adapter
 */

public class SetGoldAndLaborGoldAdapter extends MySwipeAdapter {

    private ArrayList<SetGoldAndLaborGoldVO> mList;
    private Context mContext;

    /**
     * The badge backgrounds are built once in the constructor and shared by every row.
     */
    private Drawable drawableBlue,drawableRed;

    /**
     * The full right-view width; the touch listener restores it for rows that may show the menu.
     */
    private int mWidth;
    private MySwipeListView listView;


    public SetGoldAndLaborGoldAdapter(Context mContext, ArrayList<SetGoldAndLaborGoldVO> mList,
                                      IOnItemRightClickListener mListener, int mWidth) {
        super(mContext, mWidth ,mListener);
        this.mContext = mContext;
        this.mList = mList;
        this.mWidth = mWidth;

        drawableBlue = createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
        drawableRed =  createRoundCornerShapeDrawable(Color.parseColor("#bd2034"));
    }

    /**
     * The touch listener dereferences this field, so it must be set before the first touch.
     */
    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }



    /**
     * Only a type of exactly 1 gives a header. Any other value, such as 2, falls back to a price
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        if(1 == mList.get(position).getType()){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * Two view types mean containers are expected to come back only for rows of the same type,
     * which the tag casts below depend on.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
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
    protected void initChildView(View convertView, int position) {

        final SetGoldAndLaborGoldVO vo = mList.get(position);
        ViewHolder vh = null;
        ViewHolder2 vh2 = null;
        // On a fresh container, the type's layout is inflated into it and the holder is tagged on
        // the container. convertView then moves to the inflated root, so the touch listener below
        // goes on that root.
        if (((ViewGroup) convertView).getChildCount() == 0) {
            final int type = getItemViewType(position);
            switch(type){
                case 0:
                    vh = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_set_gold_and_labor_gold_item, (ViewGroup) convertView);
                    vh.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                    vh.tvSellPirce = (MyTitleTextView) convertView.findViewById(R.id.tvSellPrice);
                    vh.tvBackPrice = (MyTitleTextView) convertView.findViewById(R.id.tvBackPrice);
                    convertView.setTag(vh);
                    convertView = ((ViewGroup) convertView).getChildAt(0);
                    break;
                case 1:
                    vh2 = new ViewHolder2();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_set_gold_and_labor_gold_item_tag, (ViewGroup) convertView);
                    vh2.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvTag);
                    convertView.setTag(vh2);
                    convertView = ((ViewGroup) convertView).getChildAt(0);
                    break;
                default:
                    break;
            }

        } else {
            // On a reused container, the holder comes from the container's tag, and convertView
            // steps into the first child, as on the fresh path.
            final int type = getItemViewType(position);
            switch(type){
                case 0:
                    vh = (ViewHolder) convertView.getTag();
                    convertView = ((ViewGroup) convertView).getChildAt(0);
                    break;
                case 1:
                    vh2 = (ViewHolder2) convertView.getTag();
                    convertView = ((ViewGroup) convertView).getChildAt(0);
                    break;
                default:
                    break;
            }
        }

        final int type = getItemViewType(position);
        switch(type){
            case 0:
                //商家品牌总部品牌
                String brand_name = vo.getBrand_name();
                // A literal "null" text counts as no brand. For example, brand A, material B and
                // tag C give ABC, while brand "null" gives just BC.
                if("null" .equals(brand_name) || TextUtils.isEmpty(brand_name)){
                    brand_name = vo.getMaterial_name();
                }else{
                    brand_name += vo.getMaterial_name();
                }
                //标签信息
                if(!TextUtils.isEmpty(vo.getTag_name())){
                    brand_name += vo.getTag_name();
                }
                vh.tvName.setInputValue(brand_name);

                // Each price gets a label drawn in white on its colored badge: blue for the sell
                // label and red for the buy label.
                vh.tvSellPirce.setTitleImageView(drawableBlue);
                vh.tvSellPirce.setInputTitle(" 售 ");
                vh.tvSellPirce.setTitleColor(Color.WHITE);

                vh.tvBackPrice.setTitleImageView(drawableRed);
                vh.tvBackPrice.setTitleColor(Color.WHITE);
                vh.tvBackPrice.setInputTitle(" 收 ");

                // Both prices are passed through OtherUtil.formatDoubleKeep2 and prefixed with ￥.
                vh.tvSellPirce.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getPrice_value_sell()));
                vh.tvBackPrice.setInputValue("￥" +OtherUtil.formatDoubleKeep2(vo.getPrice_value_back()));
                break;
            case 1:
                // Header rows only set a title: the material name followed by the price suffix.
                vh2.tvName.setInputTitle(vo.getMaterial_name() + "价格");
                break;
            default:
                break;
        }



        // The listener is replaced on every bind so it uses the current record. It returns the
        // view's own onTouchEvent result so that normal touch handling still happens.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only rows whose brand name and shop price are both empty get a zero right width.
                // If either one is present, the full width is used.
                if(TextUtils.isEmpty(vo.getBrand_name()) && TextUtils.isEmpty(vo.getPrice_shop())){
                    listView.setRightViewWidth(0);
                }else{
                    listView.setRightViewWidth(mWidth);
                }
                return v.onTouchEvent(event);
            }
        });

    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvSellPirce;
        MyTitleTextView tvBackPrice;
    }
    class ViewHolder2 {
        MyTitleTextView tvName;
    }

    /**
     * Eight radii give an x and a y radius of 8 for each of the four corners. With no inner
     * rectangle, the shape is a solid rounded rectangle filled with the given color.
     */
    public ShapeDrawable createRoundCornerShapeDrawable(int color) {

        float[] outerR = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);

        return drawable;
    }

}
