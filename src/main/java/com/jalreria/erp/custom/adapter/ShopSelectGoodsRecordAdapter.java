/*
 * Binds selected-goods records to list rows showing name, price, gold and stone weight ranges,
 * style number, memo, update time, count and a thumbnail. Rows are recycled through a holder
 * stored in the view tag. Each bind re-attaches two listeners so that taps report the record now
 * shown: a tap on the picture goes to onPictureClick, and a tap elsewhere on the row goes to
 * onItemClick. The constructor requires an Activity context to read the screen width.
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
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopSelectGoodsRecordAdapter extends MyBaseAdapter {

    /**
     * Called from click handlers without a null check, so it must be non-null whenever rows can be
     * tapped.
     */
    private IShopSelectGoodsRecordAdapterListener mListener;
    private int viewWidth;

    public ShopSelectGoodsRecordAdapter(Context context, ArrayList<BaseVO> mList, IShopSelectGoodsRecordAdapterListener mListener) {
        super(context, mList);
        this.mListener = mListener;
        initWidth(context);
    }

    private void initWidth(Context context){
        Activity activity = (Activity) context;
        Display defalutDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outerMetrics = new DisplayMetrics();
        defalutDisplay.getMetrics(outerMetrics);
        // Half the screen width minus 25 dp. For example, (720 - 50) / 2 = 335 px when 25 dp
        // converts to 50 px.
        viewWidth = (outerMetrics.widthPixels - OtherUtil.dip2px(context, 25)) / 2;
    }

    @Override
    protected View generalView(Object data, View view, ViewGroup parent) {
        ViewHolder vh = null;
        if (view == null) {
            // Inflated without a parent, so attributes on the layout root, such as its margins,
            // are not applied as layout params.
            view = mLif.inflate(R.layout.fragment_shop_select_goods_record_item, null);
            vh = new ViewHolder();
            vh.imgView = (ImageView) view.findViewById(R.id.imgView);
            vh.imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            vh.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            vh.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
            vh.tvApply = (MyTitleTextView) view.findViewById(R.id.tvApply);
            vh.tvStyle = (MyTitleTextView) view.findViewById(R.id.tvStyle);
            vh.tvGoldWeight = (MyTitleTextView) view.findViewById(R.id.tvGoldWeight);
            vh.tvStoneWeight = (MyTitleTextView) view.findViewById(R.id.tvStoneWeight);
            vh.tvMemo = (MyTitleTextView) view.findViewById(R.id.tvMemo);
            vh.tvTime = (TextView) view.findViewById(R.id.tvTime);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final ExhGoodsRecordVO vo = (ExhGoodsRecordVO) data;
        vh.tvName.setInputValue(vo.getName());
        // Each range passes start, end and a suffix to generateText; both weights use a fixed "g"
        // suffix.
        vh.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元"));
        vh.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), "g"));
        vh.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), "g"));
        vh.tvStyle.setInputValue(vo.getStyle_no());
        vh.tvMemo.setInputValue(vo.getMemo());
        // The update time goes through DateUtils for display, while the count is shown as given
        // with a piece suffix.
        vh.tvTime.setText(DateUtils.getFormatedDateTime(vo.getUpdated_at()));
        vh.tvApply.setInputValue(vo.getNumber() + "件");

        //设置图片
        String img_url = vo.getPhoto();
        if (TextUtils.isEmpty(img_url)) {
            Picasso.with(mContext).load(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(mContext).into(vh.imgView);
        } else {
            // Builds the thumbnail URL from "1", an empty string and the stored photo value. The
            // placeholder shows while loading, and the same drawable shows on failure.
            img_url = UrlManager.getDownloadImgUrl("1", "", img_url, "240");
            Picasso.with(mContext).load(img_url).placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(mContext).into(vh.imgView);
        }

        vh.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPictureClick(vo);
            }
        });

        // The image view consumes its own clicks, so this row listener fires only for taps outside
        // the picture.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(vo);
            }
        });

        return view;

    }

    class ViewHolder {
        ImageView imgView;
        MyTitleTextView tvName;
        MyTitleTextView tvPrice;
        MyTitleTextView tvApply;
        MyTitleTextView tvStyle;
        MyTitleTextView tvGoldWeight;
        MyTitleTextView tvStoneWeight;
        MyTitleTextView tvMemo;
        TextView tvTime;
    }

    public interface IShopSelectGoodsRecordAdapterListener {
        void onItemClick(ExhGoodsRecordVO vo);
        void onPictureClick(ExhGoodsRecordVO vo);
    }

}
