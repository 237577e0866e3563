/*
 * Lists labor-cost entries in swipeable rows of two kinds. Type 1 is a header naming the new
 * material of an exchange. Type 0 shows the old material and the inner and outer labor costs on
 * rounded colored badges. initChildView inflates the row's layout into an empty container, keeps
 * the holder on the container's tag and then works on the container's first child. A touch
 * listener on that child sets the list's right-view width before handling each event. The width is
 * zero unless both the new and the old labor material are present. setListView must be called
 * before any row is touched.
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
import com.jalreria.erp.vo.SetGoldAndLaborLaborVO;

import java.util.ArrayList;

/**
 * 设置黄金和工费中的工费adapter
 */

public class SetGoldAndLaborLaborAdapter extends MySwipeAdapter {

    private ArrayList<SetGoldAndLaborLaborVO> mList;
    private Context mContext;


    /**
     * The badge backgrounds are created once here and shared by every price row.
     */
    private Drawable drawableBlue,drawableRed;
    /**
     * The full right-view width that the touch listener gives to rows allowed to show the menu.
     */
    private int mWidth;
    private MySwipeListView listView;


    public SetGoldAndLaborLaborAdapter(Context mContext, ArrayList<SetGoldAndLaborLaborVO> mList,
                                       IOnItemRightClickListener mListener, int mWidth) {
        super(mContext, mWidth,mListener);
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

    @Override
    public int getItemViewType(int position) {
        // Only a type of exactly 1 gives a header. Every other value falls back to a price row.
        if (1 == mList.get(position).getType()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Two view types mean containers are expected to return only for the same type, which the tag
     * casts below assume.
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

        final SetGoldAndLaborLaborVO vo = mList.get(position);
        ViewHolder vh = null;
        ViewHolder2 vh2 = null;
        // On a fresh container, the type's layout is inflated into it and the holder is tagged on
        // the container. convertView then moves to the inflated root, which gets the touch
        // listener.
        if (((ViewGroup) convertView).getChildCount() == 0) {
            final int type = getItemViewType(position);
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_set_gold_and_labor_labor_item, (ViewGroup) convertView);
                    vh = new ViewHolder();
                    vh.tvNewName = (MyTitleTextView) convertView.findViewById(R.id.tvNewName);
                    vh.tvInPrice = (MyTitleTextView) convertView.findViewById(R.id.tvInPrice);
                    vh.tvOutPrice = (MyTitleTextView) convertView.findViewById(R.id.tvOutPrice);
                    convertView.setTag(vh);
                    convertView = ((ViewGroup) convertView).getChildAt(0);
                    break;
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_set_gold_and_labor_gold_item_tag, (ViewGroup) convertView);
                    vh2 = new ViewHolder2();
                    vh2.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvTag);
                    convertView.setTag(vh2);
                    convertView = ((ViewGroup) convertView).getChildAt(0);
                    break;
                default:
                    break;
            }
        } else {
            // On a reused container, the holder is read from the container's tag, and convertView
            // steps into the first child, as on the fresh path.
            final int type = getItemViewType(position);
            switch (type) {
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
        switch (type) {
            case 0:
                // The old material name gets the old-item suffix.
                vh.tvNewName.setInputValue(vo.getMaterial_name_old()+"(旧)");



                // The inner cost label sits on the blue badge and the outer cost label on the red
                // one, both drawn in white. Each amount is formatted by
                // OtherUtil.formatDoubleKeep2 and prefixed with ￥.
                vh.tvInPrice.setInputTitle(" 本 ");
                vh.tvInPrice.setTitleImageView(drawableBlue);
                vh.tvInPrice.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getLabor_inner()));
                vh.tvInPrice.setTitleColor(Color.WHITE);

                vh.tvOutPrice.setTitleColor(Color.WHITE);
                vh.tvOutPrice.setInputTitle(" 外 ");
                vh.tvOutPrice.setTitleImageView(drawableRed);
                vh.tvOutPrice.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getLabor_outer()));
                break;
            case 1:
                // Every "null" substring is removed before the suffix is appended, so a name of
                // just "null" leaves only the exchange suffix.
                vh2.tvName.setInputTitle(vo.getMaterial_name_new().replace("null", "") +"(新)兑换");
                break;
            default:
                break;
        }

        // The listener is rebuilt on each bind so it uses the current record, and it returns the
        // view's own onTouchEvent result.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // If either the new or the old labor material is empty, the width is zero; only
                // rows that have both get the full width.
                if(TextUtils.isEmpty(vo.getLabor_material_new())
                        || TextUtils.isEmpty(vo.getLabor_material_old())){
                    listView.setRightViewWidth(0);
                }else{
                    listView.setRightViewWidth(mWidth);
                }
                return v.onTouchEvent(event);
            }
        });

    }

    /**
     * Only tvNewName, tvInPrice and tvOutPrice are looked up and used for price rows.
     */
    class ViewHolder {
        MyTitleTextView tvNewName;
        MyTitleTextView tvOldName;
        MyTitleTextView tvInPrice;
        MyTitleTextView tvOutPrice;
    }

    class ViewHolder2 {
        MyTitleTextView tvName;
    }

    /**
     * An x and a y radius of 8 for each of the four corners, with no inner rectangle, give a solid
     * rounded rectangle in the given color.
     */
    public ShapeDrawable createRoundCornerShapeDrawable(int color) {

        float[] outerR = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);

        return drawable;
    }
}
