/*
 * Binds three kinds of goods items into square image cards with a price and a name: HomePageTopVO,
 * ExhGoodsInfoVO and SelectGoodsVO, told apart with instanceof on each item. The constructor
 * computes viewWidth from the screen once, and generalView applies it to the image of every newly
 * inflated row. Rows are reused through a ViewHolder kept in the view tag. Each kind reads its
 * price and photo from its own fields and builds its image URL its own way, and each falls back to
 * a bundled placeholder drawable. An item of any other type gets a sized row with no text or image
 * bound.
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
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.HomePageTopVO;
import com.jalreria.erp.vo.ReplenishmentSellDetailVO;
import com.jalreria.erp.vo.SelectGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SelectGoodsUpdateAdapter extends MyBaseAdapter {

    /**
     * Pixel side of the square image, set once in initWidth. It is used both for the LayoutParams
     * and for resizing the placeholder.
     */
    private int viewWidth;

    public SelectGoodsUpdateAdapter(Context context, ArrayList<BaseVO> list) {
        super(context, list);
        initWidth(context);
    }

    /**
     * Uses the same half-screen formula as the other goods adapters: display width minus 25 dp,
     * halved with integer division. Example: a 1080-pixel screen where 25 dp converts to 75 pixels
     * gives (1080 - 75) / 2 = 502.
     */
    private void initWidth(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();// 初始化宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        viewWidth = (width - OtherUtil.dip2px(context, 25)) / 2;
        // Takes 2 more pixels off the square side, so the 502 from the example above becomes 500.
        viewWidth = viewWidth - 2;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // Only new rows look up their views and size the image, so the size stays fixed for the
        // life of each recycled view.
        if (null == view) {
            viewHolder = new ViewHolder();
            view = mLif.inflate(R.layout.fragment_select_goods_update_item, null);
            viewHolder.ivAvar = (RecyclerImageView) view.findViewById(R.id.ivShopAvar);
            viewHolder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvName = (MyTypefaceTextView) view.findViewById(R.id.tvName);
            viewHolder.ivAvar.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams layoutParams = viewHolder.ivAvar.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = viewWidth;
            viewHolder.ivAvar.setLayoutParams(layoutParams);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // For HomePageTopVO, the price and name come from getPrice and getName, with "0" and a
        // fixed name text used when they are empty.
        if(item instanceof HomePageTopVO) {
            HomePageTopVO vo = (HomePageTopVO) item;
            viewHolder.tvPrice.setInputTitle("\uffe5");
            if(TextUtils.isEmpty(vo.getPrice())){
                viewHolder.tvPrice.setInputValue("0");
            } else {
                viewHolder.tvPrice.setInputValue(vo.getPrice());
            }

            if(TextUtils.isEmpty(vo.getName())){
                viewHolder.tvName.setText("无货品名称");
            } else {
                viewHolder.tvName.setText(vo.getName());
            }
            String photo = "";
            if (!TextUtils.isEmpty(vo.getPhoto())) {
                photo = vo.getPhoto();
            }
            if (TextUtils.isEmpty(photo)) {
                // An empty photo loads the placeholder resized to a viewWidth square and
                // center-cropped. RGB_565 halves bitmap memory compared with ARGB_8888.
                Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).centerCrop().config(Bitmap.Config.RGB_565).tag(mContext)
                        .into(viewHolder.ivAvar);
            } else {
                // photo may hold several entries separated by commas, and only the first one is
                // shown. That entry must split on semicolons into exactly three parts for
                // getDownloadImgUrl. Example: "a;b;c,d;e;f" loads from a, b and c, while "a;b"
                // starts no load.
                String photoArrays[] = photo.split(",");
                if(null != photoArrays && photoArrays.length >0){
                    String photoArray[] = photoArrays[0].split(";");
                    if (null != photoArray && photoArray.length == 3) {
                        String imgUrl = UrlManager.getDownloadImgUrl(photoArray[0], photoArray[1], photoArray[2], "240");

                        Picasso.with(mContext).load(imgUrl)
                                .placeholder(R.drawable.diamond_no_picture)
                                .error(R.drawable.diamond_no_picture)
                                .config(Bitmap.Config.RGB_565).tag(mContext)
                                .into(viewHolder.ivAvar);
                    }
                }

            }
        } else if(item instanceof ExhGoodsInfoVO){
            ExhGoodsInfoVO vo = (ExhGoodsInfoVO) item;
            // ExhGoodsInfoVO carries two values, s_m and e_m, which OtherUtil.generateText
            // combines with a unit into one price text.
            viewHolder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(),vo.getE_m(),"元"));
            if(TextUtils.isEmpty(vo.getName())){
                viewHolder.tvName.setText("无货品名称");
            } else {
                viewHolder.tvName.setText(vo.getName());
            }
            String photo = "";
            if (!TextUtils.isEmpty(vo.getPhoto())) {
                photo = vo.getPhoto();
            }
            // Here the placeholder is resized but not center-cropped, unlike in the HomePageTopVO
            // branch.
            if (TextUtils.isEmpty(photo)) {
                Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).config(Bitmap.Config.RGB_565).tag(mContext)
                        .into(viewHolder.ivAvar);
            } else {
                // The ExhGoodsInfoVO photo is a single value, not a semicolon list, so it goes to
                // getDownloadImgUrl as the third argument with fixed leading arguments.
                photo = UrlManager.getDownloadImgUrl("1", "", photo,"240");
                Picasso.with(mContext).load(photo).placeholder(R.drawable.diamond_no_picture)
                        .error(R.drawable.diamond_no_picture)
                        .config(Bitmap.Config.RGB_565).tag(mContext)
                        .into(viewHolder.ivAvar);
            }
        } else if(item instanceof SelectGoodsVO) {
            // SelectGoodsVO uses the same image lookup as SelectGoodsMainAdapter: photo, then
            // style_photo, then def_photo, then the placeholder. Here, though, the price is
            // written as a title and value pair and no weight is shown.
            SelectGoodsVO vo = (SelectGoodsVO) item;
            viewHolder.tvPrice.setInputTitle("\uffe5");
            if(TextUtils.isEmpty(vo.getSell_money())){
                viewHolder.tvPrice.setInputValue("0");
            } else {
                viewHolder.tvPrice.setInputValue(vo.getSell_money());
            }

            if(TextUtils.isEmpty(vo.getGoods_name())){
                viewHolder.tvName.setText("无货品名称");
            } else {
                viewHolder.tvName.setText(vo.getGoods_name());
            }

            String photo = "";
            if (!TextUtils.isEmpty(vo.getPhoto())) {
                photo = vo.getPhoto();
            } else if (!TextUtils.isEmpty(vo.getStyle_photo())) {
                photo = vo.getStyle_photo();
            }
            if (TextUtils.isEmpty(photo)) {
                if (!TextUtils.isEmpty(vo.getDef_photo())) {
                    String imgUrl = UrlManager.getDownloadImgUrl("1", "", vo.getDef_photo(), "240");
                    Picasso.with(mContext).load(imgUrl)
                            .placeholder(R.drawable.diamond_no_picture)
                            .error(R.drawable.diamond_no_picture)
                            .config(Bitmap.Config.RGB_565).tag(mContext)
                            .into(viewHolder.ivAvar);
                } else {
                    Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth)
                            .config(Bitmap.Config.RGB_565).tag(mContext)
                            .into(viewHolder.ivAvar);
                }
            } else {
                // Unlike the HomePageTopVO branch, there is no comma step here: the whole string
                // must split into exactly three semicolon parts, or no image is requested.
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
        }
        return view;
    }

    /**
     * tvPrice is a MyTitleTextView here, so the price is set as a title and value pair instead of
     * as one string.
     */
    class ViewHolder {
        RecyclerImageView ivAvar;
        MyTitleTextView tvPrice;
        MyTypefaceTextView tvName;
    }

    public interface IReplenishmentSellDetailAdapterListener {
        void onClickItem(ReplenishmentSellDetailVO entity);
    }
}
