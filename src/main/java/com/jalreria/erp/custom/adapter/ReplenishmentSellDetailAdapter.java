/*
 * Shows replenishment sale detail items as rows with a square picture, price or gold weight, style
 * number, stock and supplier. The constructor sizes the picture once from the screen width.
 * generalView then binds each ReplenishmentSellDetailVO, loading its picture with Picasso. Two
 * taps leave the row: the replenish button passes the record to the listener, and the picture
 * opens ImageLookActivity with the goods id.
 */
package com.jalreria.erp.custom.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReplenishmentSellDetailVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReplenishmentSellDetailAdapter extends MyBaseAdapter {

    /**
     * Called on every replenish tap without a null check, so the constructor must receive a
     * listener.
     */
    private IReplenishmentSellDetailAdapterListener mListener;
    /**
     * Side length in pixels of the square picture. It is computed once in the constructor and
     * reused for the layout params and for every Picasso resize.
     */
    private int viewWidth;

    public ReplenishmentSellDetailAdapter(Context context, ArrayList<ReplenishmentSellDetailVO>
            listData, IReplenishmentSellDetailAdapterListener listener) {
        super(context, listData);
        this.mListener = listener;
        initWidth(context);
    }

    private void initWidth(Context context) {
        // The constructor's context is cast to Activity, so the adapter must be created with an
        // activity, or this cast throws.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Half of the screen width left after a 25dp margin, which fits two pictures per width. On
        // a 1080 px screen where dip2px gives 75 px for 25dp, the result is (1080 - 75) / 2 = 502
        // px.
        viewWidth = (dm.widthPixels - OtherUtil.dip2px(context, 25)) / 2;
    }

    @Override
    protected View generalView(final Object data, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_replenishment_sell_detail_item, null);
            holder.ivAvar = (ImageView) convertView.findViewById(R.id.ivShopAvar);
            holder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
            holder.tvStyleNumber = (MyTitleTextView) convertView.findViewById(R.id.tvStyleNumber);
            holder.tvStore = (MyTitleTextView) convertView.findViewById(R.id.tvStore);
            holder.tvSupplier = (MyTitleTextView) convertView.findViewById(R.id.tvSupplier);
            holder.btnReplenish = (MyTypefaceTextView) convertView.findViewById(R.id.btnReplenish);
            // Layout params are set only when the row is first inflated. Recycled rows already
            // carry the square size.
            ViewGroup.LayoutParams para = holder.ivAvar.getLayoutParams();
            para.width = viewWidth;
            para.height = viewWidth;
            holder.ivAvar.setLayoutParams(para);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ReplenishmentSellDetailVO vo = (ReplenishmentSellDetailVO) data;

        // Sale mode codes 0 and 2 show the offered price with a ￥ prefix. Any other code, null
        // included, shows the gold weight followed by its unit. Each branch falls back to - when
        // its value is empty.
        if ("0".equals(vo.getGoods_sale_mode()) || "2".equals(vo.getGoods_sale_mode())) {
            if (TextUtils.isEmpty(vo.getPriceValueOffer())) {
                holder.tvPrice.setInputValue("-");
            } else {
                holder.tvPrice.setInputValue("￥" + vo.getPriceValueOffer());
            }
        } else {
            if (TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                holder.tvPrice.setInputValue("-");
            } else {
                holder.tvPrice.setInputValue(vo.getGoods_gold_weight() + vo
                        .getGoods_gold_weight_unit());
            }
        }
        if (TextUtils.isEmpty(vo.getStyle_number())) {
            holder.tvStyleNumber.setInputValue("-");
        } else {
            holder.tvStyleNumber.setInputValue(vo.getStyle_number());
        }
        if (TextUtils.isEmpty(vo.getStock())) {
            holder.tvStore.setInputValue("-");
        } else {
            // Stock is shown with the count word 件 appended, for example 5 becomes 5件.
            holder.tvStore.setInputValue(vo.getStock() + "件");
        }
        if (TextUtils.isEmpty(vo.getSupplier_name())) {
            holder.tvSupplier.setInputValue("-");
        } else {
            holder.tvSupplier.setInputValue(vo.getSupplier_name());
        }

        // The listener is replaced on every bind, so a recycled row always reports its current
        // record rather than the one it showed before.
        holder.btnReplenish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickItem(vo);
            }
        });

        // Photos take precedence over style photos. When both are empty, the local placeholder is
        // loaded through Picasso at the same size and crop as a remote image.
        String picture_url = "";
        if (!TextUtils.isEmpty(vo.getPhotos())) {
            picture_url = vo.getPhotos();
        } else if (!TextUtils.isEmpty(vo.getStyle_photos())) {
            picture_url = vo.getStyle_photos();
        }
        if (TextUtils.isEmpty(picture_url)) {
            Picasso.with(mContext)
                    .load(R.drawable.diamond_no_picture)
                    .resize(viewWidth, viewWidth)
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.ivAvar);
        } else {
            // Only the first comma-separated entry is used, and it must split on ";" into exactly
            // three parts to build the download URL; any other shape shows the placeholder.
            Picasso.with(mContext).cancelRequest(holder.ivAvar);
            // Resetting to the placeholder right after cancelling any pending load keeps a
            // recycled row from showing the previous item's picture while the new one loads or
            // when the URL shape is rejected.
            holder.ivAvar.setImageResource(R.drawable.diamond_no_picture);
            String[] sUrls = picture_url.split(",");
            if (sUrls != null && sUrls.length > 0) {
                String url = sUrls[0];
                String[] spUrls = url.split(";");
                if (spUrls != null && spUrls.length == 3) {
                    String urlPic = UrlManager.getDownloadImgUrl(spUrls[0], spUrls[1], spUrls[2],
                            "240");
                    // RGB_565 stores two bytes per pixel and no alpha. Tagging with mContext
                    // groups all of this adapter's loads under one Picasso tag, so they can be
                    // paused or cancelled together.
                    Picasso.with(mContext)
                            .load(urlPic)
                            .placeholder(R.drawable.diamond_no_picture)
                            .error(R.drawable.diamond_no_picture)
                            .resize(viewWidth, viewWidth)
                            .centerCrop()
                            .config(Bitmap.Config.RGB_565)
                            .tag(mContext)
                            .into(holder.ivAvar);
                }
            }
        }

        // Rebound each time so the viewer opens for the current row's goods id; goodsNew is always
        // true here.
        holder.ivAvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", vo.getGoods_id());
                bundle.putBoolean("goodsNew", true);
                openImageLookActivity(bundle);
            }
        });

        return convertView;
    }

    /**
     * Annotated as needing external storage write permission. The bundle from the picture click
     * becomes the intent extras for ImageLookActivity.
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mContext, ImageLookActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    class ViewHolder {
        ImageView ivAvar;
        MyTitleTextView tvPrice;
        MyTitleTextView tvStyleNumber;
        MyTitleTextView tvStore;
        MyTitleTextView tvSupplier;
        MyTypefaceTextView btnReplenish;
    }

    public interface IReplenishmentSellDetailAdapterListener {
        void onClickItem(ReplenishmentSellDetailVO vo);
    }

}
