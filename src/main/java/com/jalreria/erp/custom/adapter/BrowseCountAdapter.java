/*
 * Supplies rows for a list of browsed goods, each showing a picture, name, barcode, title, offer
 * price and browse count from a BrowseCountVO. The constructor computes one image edge from the
 * screen width, and generalView uses that edge whenever the no-picture placeholder is loaded.
 * generalView inflates a row and looks up its ViewHolder only when no recycled view is passed in.
 * It then rebinds all five text fields on every call. The photo string is split into three
 * download parts before Picasso loads it.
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
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BrowseCountVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrowseCountAdapter extends MyBaseAdapter {

    /**
     * Edge length in pixels for the placeholder image, set once in the constructor and shared by
     * every row.
     */
    private int viewWidth;

    public BrowseCountAdapter(final Context context, final ArrayList<BrowseCountVO> mListData) {
        super(context, mListData);
        initWidth(context);
    }

    /**
     * Takes half of what is left after subtracting dip2px(context, 25) from the display width.
     * With widthPixels 1080 and a dip2px result of 75, (1080 - 75) / 2 = 502 after integer
     * division. The context must be an Activity; any other Context throws ClassCastException while
     * the adapter is being built.
     */
    private void initWidth(final Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int viewW = (displayMetrics.widthPixels - OtherUtil.dip2px(context, 25)) / 2;
        viewWidth = viewW;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        BrowseCountVO data = (BrowseCountVO) obj;
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.custom_browse_count_item, null);
            viewHolder = new ViewHolder();
            viewHolder.topImg = (ImageView) convertView.findViewById(R.id.topImg);
            viewHolder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
            viewHolder.tvContent = (MyTypefaceTextView) convertView.findViewById(R.id.tvContent);
            viewHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvCode = (MyTitleTextView) convertView.findViewById(R.id.tvCode);
            viewHolder.tvBrowse = (MyTitleTextView) convertView.findViewById(R.id.tvBrowse);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty photo leaves item_path empty, which selects the placeholder branch
        // below.
        String item_path = "";
        if (!TextUtils.isEmpty(data.getPhoto()))
            item_path = data.getPhoto();
        if (TextUtils.isEmpty(item_path)) {
            // Without a photo, the local placeholder is resized to a viewWidth square and
            // centre-cropped. RGB_565 uses two bytes per pixel instead of four. Tagging with
            // mContext lets Picasso pause or cancel this screen's requests together.
            Picasso.with(mContext).load(R.drawable.diamond_no_picture)
                    .resize(viewWidth, viewWidth)
                    .centerCrop().config(Bitmap.Config.RGB_565).tag(mContext).into(viewHolder.topImg);
        } else {
            if (!TextUtils.isEmpty(item_path)) {
                // photo format: "bizpath;mode;filePath,..." - only the first entry is shown
                String[] urlArray = item_path.split(",");
                if (urlArray != null && urlArray.length > 0) {
                    String temPath = urlArray[0];
                    String[] paths = temPath.split(";");
                    // Only an entry with exactly three ';' parts is loaded; otherwise no request
                    // is made and topImg keeps whatever it held before. For "a;b;c,d;e;f" only
                    // "a;b;c" is used.
                    if (paths != null && paths.length == 3) {
                        String bizpath = paths[0];
                        String mode = paths[1];
                        String filePath = paths[2];
                        // The placeholder and error drawables cover both the download time and a
                        // failed load; this branch does no resize or crop.
                        String url = UrlManager.getDownloadImgUrl(bizpath, mode, filePath, "240");
                        Picasso.with(mContext).load(url)
                                .placeholder(R.drawable.diamond_no_picture)
                                .error(R.drawable.diamond_no_picture)
                                .config(Bitmap.Config.RGB_565).
                                tag(mContext).into(viewHolder.topImg);
                    }
                }
            }
        }
        viewHolder.tvName.setInputValue(data.getGoods_name());
        viewHolder.tvContent.setText(data.getTitle());
        // The price text is the offer value prefixed with the full-width yuan sign, with no number
        // formatting of its own.
        viewHolder.tvMoney.setText("￥" + data.getPriceValueOffer());
        viewHolder.tvCode.setInputValue(data.getGoods_bar());
        viewHolder.tvBrowse.setInputValue(data.getCount());
        return convertView;
    }

    /**
     * Caches the six child views found once per inflated row; it is stored in the row's tag.
     */
    class ViewHolder {
        ImageView topImg;
        MyTypefaceTextView tvMoney, tvContent;
        MyTitleTextView tvName, tvCode, tvBrowse;
    }

}
