/*
 * Lists CashierMainVO records using two row layouts: title rows that show the member name, and
 * item rows with an image slot. getItemViewType chooses the layout from the item's type, returning
 * 0 for "-1" and 1 otherwise. generalView asks it for the current position through the inherited
 * mPos, then picks the matching layout and holder class. viewWidth is measured from the screen
 * once in the constructor and is used to size the placeholder picture.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CashierMainVO;
import com.jalreria.erp.vo.OutMaterialMainVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SelectGoodsRecordAdapter extends MyBaseAdapter {

    private int viewWidth;

    public SelectGoodsRecordAdapter(Context context, ArrayList<CashierMainVO> list) {
        super(context, list);
        // initWidth casts this context to Activity, so the adapter can only be built with an
        // Activity context.
        initWidth(mContext);
    }

    /**
     * Half of the screen width minus 25 dp, in whole pixels. For example, a 720-pixel screen where
     * 25 dp converts to 50 pixels gives (720 - 50) / 2 = 335.
     */
    private void initWidth(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();// 初始化宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        viewWidth = (width - OtherUtil.dip2px(context, 25)) / 2;
    }

    @Override
    public int getItemViewType(int position) {
        OutMaterialMainVO vo = (OutMaterialMainVO) getItem(position);
        if (null != vo && "-1".equals(vo.getType())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        CashierMainVO vo = (CashierMainVO) item;
        // The layout type comes from mPos rather than from item, so mPos must hold the position of
        // item when generalView runs.
        int type = getItemViewType(mPos);
        // Each type has its own holder class, so a recycled view is cast to the holder that
        // matches the type chosen here.
        if (0 == type) {
            View view = convertView;
            ViewHolderTitle vtl;
            if (view == null) {
                vtl = new ViewHolderTitle();
                view = mLif.inflate(R.layout.fragment_out_material_main_item_title, null);
                vtl.tvTitle = (MyTypefaceTextView) view.findViewById(R.id.tvTitle);
                view.setTag(vtl);
            } else {
                vtl = (ViewHolderTitle) view.getTag();
            }
            vtl.tvTitle.setText(vo.getMemberName());
            convertView = view;
        } else if (1 == type) {
            View view = convertView;
            ViewHolder viewHolder;
            if (null == view) {
                view = mLif.inflate(R.layout.custom_select_goods_record_item, null);
                viewHolder = new ViewHolder();

                viewHolder.tvName = (MyTypefaceTextView) view.findViewById(R.id.tvName);
                viewHolder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
                viewHolder.imgView = (ImageView) view.findViewById(R.id.imgView);
                viewHolder.imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String photo = "";
            if (!TextUtils.isEmpty(vo.getBill_code())) {
                TextUtils.isEmpty(photo);
            }
            // An empty photo loads the bundled placeholder, resized to a viewWidth square and
            // center-cropped to fill it.
            if (TextUtils.isEmpty(photo)) {
                Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).centerCrop().config(Bitmap.Config.RGB_565).tag(mContext)
                        .into(viewHolder.imgView);
            } else {
                String imgUrl = photo;

                // A non-empty photo is used directly as the image URL, with the placeholder shown
                // while loading and on error.
                Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.diamond_no_picture)
                        .error(R.drawable.diamond_no_picture)
                        .config(Bitmap.Config.RGB_565).tag(mContext)
                        .into(viewHolder.imgView);
            }
            convertView = view;
        }
        // convertView is returned, so it is reassigned for both title rows and item rows.
        return convertView;
    }

    class ViewHolderTitle {
        MyTypefaceTextView tvTitle;
    }

    class ViewHolder {
        ImageView imgView;
        MyTypefaceTextView tvName;
        MyTitleTextView tvMoney;
    }

}
