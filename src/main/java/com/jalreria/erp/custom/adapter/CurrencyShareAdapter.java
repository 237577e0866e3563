/*
 * Feeds a swipe-menu list of exhibition goods held in an ExhGoodsInfoVO list. getCount, getItem
 * and getItemId read that list directly. initChildView fills each row's left container with a
 * picture loaded through Picasso and text lines for name, style, gold weight, price and stone
 * weight. The screen width is measured once in the constructor to size the no-photo picture, while
 * the right menu width and the click listener go to the MySwipeAdapter base.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CurrencyShareAdapter extends MySwipeAdapter {
    private Context mContext;

    private ArrayList<ExhGoodsInfoVO> mList;

    /**
     * Edge length in pixels of the square no-photo picture, computed once by initWidth.
     */
    private int viewWidth;

    public CurrencyShareAdapter(Context context, ArrayList<ExhGoodsInfoVO> list, IOnItemRightClickListener mListener, int rightMenuWidth) {
        super(context, rightMenuWidth, mListener);

        this.mContext = context;
        this.mList = list;

        initWidth(context);
    }

    private void initWidth(Context context) {
        // The context is cast to Activity to reach its WindowManager, so constructing this adapter
        // with any other Context throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Half of the screen width left after subtracting dip2px(context, 25). For example, a
        // 1080-pixel-wide screen with dip2px returning 75 gives (1080 - 75) / 2 = 502, because
        // integer division drops the half pixel.
        viewWidth = (outMetrics.widthPixels - OtherUtil.dip2px(context, 25)) / 2;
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    protected void initChildView(View childView, int position) {
        ExhGoodsInfoVO contactsVO = mList.get(position);
        ViewHolder holder;
        ViewGroup item_left = (ViewGroup) childView;
        // An empty container means the row has not been filled yet. Inflating with item_left as
        // root attaches the layout and returns item_left itself, so the holder tag lands on
        // childView, which is where the else branch reads it back.
        if (item_left.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View convertView = inflater.inflate(R.layout.custom_currency_share_item, item_left);

            holder = new ViewHolder();
            holder.topImg = (ImageView) convertView.findViewById(R.id.topImg);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvStyle = (MyTitleTextView) convertView.findViewById(R.id.tvStyle);
            holder.tvGoldWeight = (MyTitleTextView) convertView.findViewById(R.id.tvGoldWeight);
            holder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
            holder.tvStoneWeight = (MyTitleTextView) convertView.findViewById(R.id.tvStoneWeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) childView.getTag();
        }

        String photo = "";
        if (!TextUtils.isEmpty(contactsVO.getPhoto())) {
            photo = contactsVO.getPhoto();
        }

        if (TextUtils.isEmpty(photo)) {
            // Without a photo, the local drawable is resized to a viewWidth square and
            // center-cropped. RGB_565 uses two bytes per pixel instead of four, and tagging with
            // the context groups these requests under it.
            Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).centerCrop().config(Bitmap.Config.RGB_565).tag(mContext).into(holder.topImg);
        } else {
            // The remote branch shows the same local drawable while loading and on error, and is
            // not resized here.
            String url = UrlManager.getDownloadImgUrl("1", "", photo, "240");

            Picasso.with(mContext).
                    load(url).
                    placeholder(R.drawable.diamond_no_picture).
                    error(R.drawable.diamond_no_picture).
                    config(Bitmap.Config.RGB_565).
                    tag(mContext).
                    into(holder.topImg);
        }

        holder.tvName.setInputValue(contactsVO.getName());

        // Joins both parts as name-no when both are present, so name "Ring" and no "R01" give
        // "Ring-R01". An empty name yields only the no, and an empty no yields only the name.
        String style = TextUtils.isEmpty(contactsVO.getStyle_name()) ? contactsVO.getStyle_no() :
                TextUtils.isEmpty(contactsVO.getStyle_no()) ? contactsVO.getStyle_name() : contactsVO.getStyle_name() + "-" + contactsVO.getStyle_no();
        holder.tvStyle.setInputValue(style);
        String goldWeightStr = OtherUtil.generateText(contactsVO.getS_g(), contactsVO.getE_g(), contactsVO.getG_unit());
        holder.tvGoldWeight.setInputValue(goldWeightStr);
        String priceStr = OtherUtil.generateText(contactsVO.getS_m(), contactsVO.getE_m(), "元");
        holder.tvPrice.setInputValue(priceStr);
        String stoneWeightStr = OtherUtil.generateText(contactsVO.getS_s(), contactsVO.getE_s(), contactsVO.getS_unit());
        holder.tvStoneWeight.setInputValue(stoneWeightStr);
    }

    class ViewHolder {
        ImageView topImg;
        MyTitleTextView tvName;
        MyTitleTextView tvStyle;
        MyTitleTextView tvGoldWeight;
        MyTitleTextView tvPrice;
        MyTitleTextView tvStoneWeight;
    }
}
