/*
 * Binds SelectGoodsVO items into square product cards that show a price, a weight, a name and a
 * picture loaded with Picasso. The constructor measures the screen once and stores viewWidth,
 * which generalView applies to the image of each newly inflated row, so the context passed in must
 * be an Activity. generalView overrides the MyBaseAdapter hook and reuses rows through a
 * ViewHolder kept in the view tag. It picks the image source in a fixed order: photo, then
 * style_photo, then def_photo, and finally a bundled placeholder drawable.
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

public class SelectGoodsMainAdapter extends MyBaseAdapter {

    /**
     * Side length in pixels of the square product image. It is computed once in initWidth and
     * shared by every row.
     */
    private int viewWidth;

    public SelectGoodsMainAdapter(Context context, ArrayList<BaseVO> list) {
        super(context, list);
        initWidth(context);
    }

    /**
     * Takes the full display width, subtracts 25 dp converted by OtherUtil.dip2px, and halves the
     * rest, so two images fit across the screen. Example: on a 1080-pixel screen where 25 dp
     * converts to 75 pixels, viewWidth is (1080 - 75) / 2 = 502 after integer division. The cast
     * to Activity throws ClassCastException for any other Context.
     */
    private void initWidth(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();// 初始化宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        viewWidth = (width - OtherUtil.dip2px(context, 25)) / 2;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // Only new rows inflate the layout, look up the four views and size the image. Recycled
        // rows get them back from the tag, so each view is sized once for its whole life.
        if (null == view) {
            viewHolder = new ViewHolder();
            view = mLif.inflate(R.layout.fragment_select_goods_main_item, null);
            viewHolder.ivAvar = (RecyclerImageView) view.findViewById(R.id.ivShopAvar);
            viewHolder.tvPrice = (MyTypefaceTextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvWeight = (MyTypefaceTextView) view.findViewById(R.id.tvWeight);
            viewHolder.tvName = (MyTypefaceTextView) view.findViewById(R.id.tvName);
            viewHolder.ivAvar.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image view is a child inside the inflated tree, so it already has LayoutParams
            // to edit even though the row was inflated with a null parent.
            ViewGroup.LayoutParams layoutParams = viewHolder.ivAvar.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = viewWidth;
            viewHolder.ivAvar.setLayoutParams(layoutParams);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SelectGoodsVO vo = (SelectGoodsVO) item;

        // A null or empty sell_money shows as the prefix followed by 0 rather than as a blank
        // price.
        if(TextUtils.isEmpty(vo.getSell_money())){
            viewHolder.tvPrice.setText("\uffe5" + "0");
        } else {
            viewHolder.tvPrice.setText("\uffe5" + vo.getSell_money());
        }

        // With no weight the text becomes 0 followed by the unit, so the unit is still appended.
        if(TextUtils.isEmpty(vo.getGoods_weight())){
            viewHolder.tvWeight.setText("0" + vo.getGoods_weight_unit());
        } else {
            viewHolder.tvWeight.setText(vo.getGoods_weight() + vo.getGoods_weight_unit());
        }

        if(TextUtils.isEmpty(vo.getGoods_name())){
            viewHolder.tvName.setText("无货品名称");
        } else {
            viewHolder.tvName.setText(vo.getGoods_name());
        }

        // photo takes priority over style_photo, and def_photo is only consulted when both of them
        // are empty.
        String photo = "";
        if (!TextUtils.isEmpty(vo.getPhoto())) {
            photo = vo.getPhoto();
        } else if (!TextUtils.isEmpty(vo.getStyle_photo())) {
            photo = vo.getStyle_photo();
        }
        if (TextUtils.isEmpty(photo)) {
            if (!TextUtils.isEmpty(vo.getDef_photo())) {
                // def_photo is a single value, not a semicolon list, so it is passed as the third
                // argument with fixed leading arguments.
                String imgUrl = UrlManager.getDownloadImgUrl("1", "", vo.getDef_photo(), "240");
                Picasso.with(mContext).load(imgUrl)
                        .placeholder(R.drawable.diamond_no_picture)
                        .error(R.drawable.diamond_no_picture)
                        .config(Bitmap.Config.RGB_565).tag(mContext)
                        .into(viewHolder.ivAvar);
            } else {
                // With no image source at all, the bundled placeholder is loaded and resized to a
                // viewWidth square. RGB_565 uses two bytes per pixel instead of four, and tagging
                // the request with mContext groups it with the other requests from this screen.
                Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth)
                        .config(Bitmap.Config.RGB_565).tag(mContext)
                        .into(viewHolder.ivAvar);
            }
        } else {
            // photo and style_photo hold three parts joined by semicolons, passed in order to
            // getDownloadImgUrl. Java's split drops trailing empty strings, so "a;b;" gives two
            // parts and no load is started, while "a;;c" gives three parts with an empty middle
            // one.
            String photoArray[] = photo.split(";");
            if (null != photoArray && photoArray.length == 3) {
                String imgUrl = UrlManager.getDownloadImgUrl(photoArray[0], photoArray[1], photoArray[2], "240");
                Picasso.with(mContext).load(imgUrl)
                        .placeholder(R.drawable.diamond_no_picture)
                        .error(R.drawable.diamond_no_picture)
                        .config(Bitmap.Config.RGB_565).tag(mContext)
                        .into(viewHolder.ivAvar);
            }
        }
        return view;
    }

    class ViewHolder {
        RecyclerImageView ivAvar;
        MyTypefaceTextView tvPrice;
        MyTypefaceTextView tvWeight;
        MyTypefaceTextView tvName;
    }

    public interface IReplenishmentSellDetailAdapterListener {
        void onClickItem(ReplenishmentSellDetailVO entity);
    }
}
