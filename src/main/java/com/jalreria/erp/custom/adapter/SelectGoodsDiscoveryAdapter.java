/*
 * Shows selectable goods as square tiles with an image, a price and a name. The constructor
 * measures the screen once so each image is half its width less margins. generalView applies that
 * size when it inflates a tile, then refills text and image from a SelectGoodsVO on every call.
 * The image comes from the photo, else the style photo, else a default photo, else a bundled
 * placeholder. All of them load through Picasso, tagged with the adapter's context.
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
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReplenishmentSellDetailVO;
import com.jalreria.erp.vo.SelectGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SelectGoodsDiscoveryAdapter extends MyBaseAdapter {

    /**
     * Side length in pixels of each square tile image, fixed at construction.
     */
    private int viewWidth;

    public SelectGoodsDiscoveryAdapter(Context context, ArrayList<BaseVO> data) {
        super(context, data);
        initWidth(context);
    }

    private void initWidth(Context context) {
        // The context is cast to Activity to reach the window manager, so the adapter must be
        // built with an Activity context.
        Display dm = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm2 = new DisplayMetrics();
        dm.getMetrics(dm2);
        // Two columns share the width left after a 25dp margin, each less 2px. For example, 1080px
        // with 25dp as 75px gives (1080 - 75) / 2 - 2 = 502 - 2 = 500, using integer division.
        viewWidth = (dm2.widthPixels - OtherUtil.dip2px(context, 25)) / 2 - 2;
    }

    @Override
    protected View generalView(final Object data, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_select_goods_discovery_item, null);
            holder.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
            holder.tvPrice = (MyTypefaceTextView) convertView.findViewById(R.id.tvPrice);
            holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
            holder.ivAvar.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The size is set only when a tile is inflated; a recycled tile keeps it from then on.
            android.view.ViewGroup.LayoutParams params = holder.ivAvar.getLayoutParams();
            params.width = viewWidth;
            params.height = viewWidth;
            holder.ivAvar.setLayoutParams(params);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectGoodsVO vo;
            vo = (SelectGoodsVO) data;

            // An empty price shows "0", and an empty name shows a fixed placeholder name.
            if (TextUtils.isEmpty(vo.getSell_money())) {
                holder.tvPrice.setText("0");
            } else {
                holder.tvPrice.setText(vo.getSell_money());
            }
            if (TextUtils.isEmpty(vo.getGoods_name())) {
                holder.tvName.setText("无货品名称");
            } else {
                holder.tvName.setText(vo.getGoods_name());
            }
        String avar = "";
            if (!TextUtils.isEmpty(vo.getPhoto())) {
                avar = vo.getPhoto();
            } else if (!TextUtils.isEmpty(vo.getStyle_photo())) {
                avar = vo.getStyle_photo();
            }
            // When neither photo field is set, the default photo is fetched with "1" and "" as its
            // first two url parts; otherwise the placeholder drawable is drawn at tile size. The
            // method returns here, so the split below never sees an empty string.
            if (TextUtils.isEmpty(avar)) {
                if (!TextUtils.isEmpty(vo.getDef_photo())) {
                    String defPhoto = vo.getDef_photo();
                    String url = UrlManager.getDownloadImgUrl("1", "", defPhoto,"240");
                    // The placeholder shows while loading and on failure. RGB_565 uses half the
                    // bitmap memory of ARGB_8888, and the context tag lets these requests be
                    // paused or cancelled together.
                    Picasso.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.diamond_no_picture)
                            .error(R.drawable.diamond_no_picture)
                            .config(Bitmap.Config.RGB_565)
                            .tag(mContext)
                            .into(holder.ivAvar);
                } else {
                    Picasso.with(mContext)
                            .load(R.drawable.diamond_no_picture)
                            .resize(viewWidth, viewWidth)
                            .config(Bitmap.Config.RGB_565)
                            .tag(mContext)
                            .into(holder.ivAvar);
                }
                return convertView;
            }
            // photo is stored as "a;b;c", the three parts of the download url
            String[] strs = avar.split(";");
            // Only exactly three parts build a url; "a;b" or "a;b;c;d" loads nothing here.
            if (strs != null && strs.length == 3
                    ) {
                String url = UrlManager.getDownloadImgUrl(strs[0], strs[1], strs[2],"240");
                Picasso.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.diamond_no_picture)
                        .error(R.drawable.diamond_no_picture)
                        .config(Bitmap.Config.RGB_565)
                        .tag(mContext)
                        .into(holder.ivAvar);
            }

        return convertView;
    }

    class ViewHolder {
        RecyclerImageView ivAvar;
        MyTypefaceTextView tvName;
        MyTypefaceTextView tvPrice;
    }

    public interface IReplenishmentSellDetailAdapterListener {
        void onClickItem(ReplenishmentSellDetailVO vo);
    }
}
