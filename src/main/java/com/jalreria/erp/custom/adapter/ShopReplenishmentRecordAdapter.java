/*
 * Binds replenishment records to list rows. Each row shows the goods name with an optional style
 * number, a range whose title depends on the sale mode, the applied quantity, supplier, memo,
 * apply time, a status badge and a thumbnail. Subclasses supply only the row layout through
 * getResourceLayoutId, and that layout must contain every view id looked up here. The constructor
 * casts the context to an Activity to size the fallback picture. Picture taps are reported through
 * the listener passed in.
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
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ShopReplenishmentRecordVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public abstract class ShopReplenishmentRecordAdapter extends MyBaseAdapter {

    /**
     * Kept protected so subclasses can send their own row actions, such as edit and delete,
     * through the same listener.
     */
    protected IShopReplenishmentAdapterListener mListener;
    private int viewWidth;

    public ShopReplenishmentRecordAdapter(Context context, ArrayList<ShopReplenishmentRecordVO> mList, IShopReplenishmentAdapterListener mListener) {
        super(context, mList);
        this.mListener = mListener;
        initWidth(context);
    }

    private void initWidth(Context context){
        Activity activity = (Activity) context;
        Display defalutDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outerMetrics = new DisplayMetrics();
        defalutDisplay.getMetrics(outerMetrics);
        // This is half the screen width after 25 dp is taken off. For a 1080 px screen where 25 dp
        // converts to 75 px, this gives (1080 - 75) / 2 = 502 px, because integer division drops
        // the half.
        viewWidth = (outerMetrics.widthPixels - OtherUtil.dip2px(context, 25)) / 2;
    }

    @Override
    protected View generalView(Object data, View view, ViewGroup parent) {
        ViewHolder vh = null;
        if (view == null) {
            // Inflated without a parent, so layout params on the layout root are not applied. The
            // holder is then cached in the view tag so recycled rows skip the lookups.
            view = mLif.inflate(getResourceLayoutId(), null);
            vh = new ViewHolder();
            vh.imgView = (ImageView) view.findViewById(R.id.imgView);
            vh.imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            vh.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            vh.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
            vh.tvApply = (MyTitleTextView) view.findViewById(R.id.tvApply);
            vh.tvSupplier = (MyTitleTextView) view.findViewById(R.id.tvSupplier);
            vh.tvMemo = (MyTitleTextView) view.findViewById(R.id.tvMemo);
            vh.tvTime = (TextView) view.findViewById(R.id.tvTime);
            vh.tvState = (ImageView) view.findViewById(R.id.tvState);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final ShopReplenishmentRecordVO vo = (ShopReplenishmentRecordVO) data;
        if (TextUtils.isEmpty(vo.getStyle_number())) {
            vh.tvName.setInputValue(vo.getGoods_name());
        } else {
            vh.tvName.setInputValue(vo.getGoods_name() + "(款号:" + vo.getStyle_number() + ")");
        }
        vh.tvPrice.setInputValue(vo.getInterval());
        vh.tvApply.setInputValue(OtherUtil.formatDoubleKeep0(vo.getAmount()) + "件");
        vh.tvSupplier.setInputValue(vo.getSupplier_name());
        vh.tvMemo.setInputValue(vo.getMemo());
        vh.tvTime.setText(vo.getApply_time());
        // Only the exact string "1" picks the first title; any other sale mode, or null, falls to
        // the second.
        if ("1".equals(vo.getGoods_sale_mode())) {
            vh.tvPrice.setInputTitle("重量区间:");
        } else {
            vh.tvPrice.setInputTitle("价格区间:");
        }
        //状态(0:未处理 1:制作中 2:从仓库调)
        if ("0".equals(vo.getStatus())) {
            vh.tvState.setBackgroundResource(R.drawable.shop_rep_untreated);
        } else if ("1".equals(vo.getStatus())) {
            vh.tvState.setBackgroundResource(R.drawable.shop_rep_making);
        } else if ("2".equals(vo.getStatus())) {
            vh.tvState.setBackgroundResource(R.drawable.shop_rep_share);
        }

        // Set on every bind so that a recycled row reports the record it currently shows, not the
        // one it was created for.
        vh.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPictureClick(vo);
            }
        });

        //设置图片
        String str_photo="";
        // Record photos take priority over style photos; if both are empty, the fallback drawable
        // is shown.
        if (!TextUtils.isEmpty(vo.getPhotos())) {
            str_photo = vo.getPhotos();
        }else if (!TextUtils.isEmpty(vo.getStyle_photos())) {
            str_photo = vo.getStyle_photos();
        }
        if (TextUtils.isEmpty(str_photo)) {
            // The fallback is cropped to a square of viewWidth. RGB_565 uses two bytes per pixel
            // instead of four, and tagging with the context lets all requests for this screen be
            // paused or cancelled together.
            Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).centerCrop()
                    .tag(mContext).config(Bitmap.Config.RGB_565).into(vh.imgView);
        } else {
            // The photo string is a comma-separated list whose first entry holds three
            // semicolon-separated parts. For "a;b;c,d;e;f" only a, b and c are used, and an entry
            // with any other part count loads nothing.
            String[] photos = str_photo.split(",");
            if (photos != null && photos.length > 0) {
                String[] attrs = photos[0].split(";");
                if (attrs != null && attrs.length == 3) {
                    String img_url = UrlManager.getDownloadImgUrl(attrs[0], attrs[1], attrs[2], "240");
                    Picasso.with(mContext).load(img_url).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture)
                            .config(Bitmap.Config.RGB_565).tag(mContext).into(vh.imgView);
                }
            }
        }

        return view;

    }

    protected abstract int getResourceLayoutId();

    class ViewHolder {
        ImageView imgView;
        MyTitleTextView tvName;
        MyTitleTextView tvPrice;
        MyTitleTextView tvApply;
        MyTitleTextView tvSupplier;
        MyTitleTextView tvMemo;
        TextView tvTime;
        ImageView tvState;
    }

    /**
     * Callbacks for row actions. This class fires only onPictureClick and leaves onEdit and
     * onDelete to subclasses.
     */
    public interface IShopReplenishmentAdapterListener {
        void onPictureClick(ShopReplenishmentRecordVO vo);
        void onEdit(ShopReplenishmentRecordVO vo);
        void onDelete(ShopReplenishmentRecordVO vo);
    }

}
