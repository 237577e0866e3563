/*
 * Lists ReserveQueryGoodsVO items in swipeable rows under one of three modes set by
 * setHotSaleType: recommend, checking or not passed. getView gives each row two fixed transfer
 * buttons on the right and a detail click on the left, all forwarded by casting mListener to
 * DisplayHotSaleRecommendListener. initChildView fills the left panel with thumbnail, name, style,
 * price and weights. It also shows a removal date, a review memo or neither, by mode. Views are
 * cached in holders kept as view tags, so recycled rows are only rebound.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DisplayHotSaleRecommendAdapter extends MySwipeAdapter {
    /**
     * Mode values for hotSaleType. The switch in initChildView handles only these three; any other
     * value leaves the count and date fields as a recycled row last had them.
     */
    public static final int TYPE_RECOMMEND = 110;
    public static final int TYPE_CHECKING = 111;
    public static final int TYPE_NOT_PASS = 112;
    /**
     * The caller's list is kept by reference, and every element must be a ReserveQueryGoodsVO,
     * because binding casts each item to that type.
     */
    public DisplayHotSaleRecommendAdapter(Context context, ArrayList<BaseVO> list, DisplayHotSaleRecommendListener listener, int rightWidth) {
        super(context, rightWidth, listener);
        mList = list;
        initWidth(context);
    }
    private void initWidth(Context context){
        // The context is cast to Activity, so any other Context throws ClassCastException.
        // viewWidth starts at 100dp in pixels.
        Activity activity = (Activity) context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        viewWidth = OtherUtil.dip2px(context, 100);
    }

    private ArrayList<BaseVO> mList;

    /**
     * Although the default mode is TYPE_RECOMMEND, viewWidth stays at 100dp until setHotSaleType
     * is called, because only that setter applies the 120dp width.
     */
    int hotSaleType = TYPE_RECOMMEND;
    public void setHotSaleType(int hotSaleType){
        this.hotSaleType = hotSaleType;
        // Only TYPE_RECOMMEND changes viewWidth, to 120dp; other modes keep the current value, so
        // moving from recommend to another mode keeps 120dp. Call this before rows are inflated:
        // the thumbnail's layout size is fixed once per row, while the Picasso resize reads
        // viewWidth on every bind.
        if (hotSaleType == TYPE_RECOMMEND){
            viewWidth = OtherUtil.dip2px(mContext, 120);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.fragment_sms_template_item_child, parent, false);
            viewHolder = new ViewHolderBase();
            viewHolder.item_left = convertView.findViewById(R.id.item_left);
            viewHolder.item_right = convertView.findViewById(R.id.item_right);
            viewHolder.item_right_txt0 = (TextView) convertView
                    .findViewById(R.id.item_right_txt0);
            viewHolder.item_right_txt = (TextView) convertView
                    .findViewById(R.id.item_right_txt);
            // These labels and colours are the same for every mode. The first button offers
            // transfer to special sharing and the second to general sharing.
            viewHolder.item_right_txt0.setText("转到\n特约\n分享");
            viewHolder.item_right_txt0.setBackgroundColor(mContext.getResources().getColor(R.color.blue1));
            viewHolder.item_right_txt.setText("转到\n通用\n分享");
            viewHolder.item_right_txt.setBackgroundColor(mContext.getResources().getColor(R.color.btg_global_text_blue));
            // The left panel is filled only while it is empty; initChildView inflates the content
            // into it on that first call.
            if (((ViewGroup) viewHolder.item_left).getChildCount() == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                viewHolder.item_left.setLayoutParams(layoutParams);
                initChildView(viewHolder.item_left, position);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderBase) convertView.getTag();
            // A recycled row keeps its content views, so initChildView only rebinds them to the
            // new position.
            initChildView(viewHolder.item_left, position);
        }

        final ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) getItem(position);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // The right panel's width is reapplied from mRightWidth on every bind.
        viewHolder.item_right.setLayoutParams(layoutParams);
        // Each bind replaces the listeners so they capture this position's vo. The first button
        // calls onNormal2Special and the second calls onSpecial2Normal.
        viewHolder.item_right_txt0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null){
                    ((DisplayHotSaleRecommendListener) mListener).onNormal2Special(vo);
                }
            }
        });
        viewHolder.item_right_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null){
                    ((DisplayHotSaleRecommendListener) mListener).onSpecial2Normal(vo);
                }
            }
        });
        // A tap on the left content is forwarded to onDetail for this row's item.
        viewHolder.item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    ((DisplayHotSaleRecommendListener) mListener).onDetail(vo);
                }
            }
        });

        return convertView;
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
    protected void initChildView(View childView, int position) {
        ViewGroup viewGroup = (ViewGroup) childView;
        ViewHolder viewHolder;
        if (viewGroup.getChildCount() == 0){
            // inflate with a root returns viewGroup itself, so the tag set below is on the left
            // panel, where the else branch reads it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_hot_sale_recommend_item, viewGroup);
            viewHolder = new ViewHolder();
            viewHolder.ivAvar = (RecyclerImageView) view.findViewById(R.id.ivShopAvar);
            viewHolder.tvStyle = (MyTitleTextView) view.findViewById(R.id.tvStyle);
            viewHolder.tvGoldWeight = (MyTitleTextView) view.findViewById(R.id.tvGoldWeight);
            viewHolder.tvStoneWeight = (MyTitleTextView) view.findViewById(R.id.tvStoneWeight);
            viewHolder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvCounts = (MyTitleTextView) view.findViewById(R.id.tvCounts);
            viewHolder.tvRemoveDate = (MyTitleTextView) view.findViewById(R.id.tvRemoveDate);
            viewHolder.tvName = (MyTypefaceTextView) view.findViewById(R.id.tvName);
            viewHolder.tvPlay = (MyTypefaceTextView) view.findViewById(R.id.tvPlay);
            // The cast requires the image's parent in this layout to be a FrameLayout. The
            // thumbnail becomes a viewWidth square centred vertically.
            FrameLayout.LayoutParams llp0 = (FrameLayout.LayoutParams) viewHolder.ivAvar.getLayoutParams();
            llp0.width = viewWidth;
            llp0.height = viewWidth;
            llp0.gravity = Gravity.CENTER_VERTICAL;
            viewHolder.ivAvar.setLayoutParams(llp0);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) childView.getTag();
        }

        final ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) getItem(position);
        // A shelves value of "1" shows only start values, because an empty end value is passed.
        // Any other value, null included, shows start and end.
        if ("1".equals(vo.getShelves())){
            viewHolder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), "", "元"));
            viewHolder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), "", vo.getG_unit()));
            viewHolder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), "", vo.getS_unit()));
        } else {
            viewHolder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元"));
            viewHolder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), vo.getG_unit()));
            viewHolder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), vo.getS_unit()));
        }
        // Style name and number are joined with "-" only when both exist: "Ring" and "A01" give
        // "Ring-A01", and "A01" alone gives "A01".
        StringBuffer sbStyle = new StringBuffer();
        if (!TextUtils.isEmpty(vo.getStyle_name())) {
            sbStyle.append(vo.getStyle_name());
        }
        if (!TextUtils.isEmpty(vo.getStyle_no())) {
            if (sbStyle.length() > 0) sbStyle.append("-");
            sbStyle.append(vo.getStyle_no());
        }
        viewHolder.tvStyle.setInputValue(sbStyle.toString());
        if (TextUtils.isEmpty(vo.getName())) {
            viewHolder.tvName.setText("无货品名称");
        } else {
            viewHolder.tvName.setText(vo.getName());
        }
        // Every case sets the visibility of both fields, because a recycled row keeps what the
        // previous item left.
        switch (hotSaleType) {
            case TYPE_RECOMMEND:
                viewHolder.tvCounts.setVisibility(View.VISIBLE);
                viewHolder.tvRemoveDate.setVisibility(View.VISIBLE);
                viewHolder.tvRemoveDate.setInputTitle("下架日期:");
                // The removal date is finish_at, formatted by DateUtils.getFormatTime.
                viewHolder.tvRemoveDate.setInputValue(DateUtils.getFormatTime(vo.getFinish_at()));
                break;
            case TYPE_CHECKING:
                viewHolder.tvCounts.setVisibility(View.GONE);
                viewHolder.tvRemoveDate.setVisibility(View.GONE);
                break;
            case TYPE_NOT_PASS:
                viewHolder.tvCounts.setVisibility(View.GONE);
                viewHolder.tvRemoveDate.setVisibility(View.VISIBLE);
                // The not-passed mode reuses the removal-date field, under a review title, to show
                // the item's memo.
                viewHolder.tvRemoveDate.setInputTitle("审核:");
                viewHolder.tvRemoveDate.setInputValue(vo.getMemo());
                break;
        }
        String imgUrl = vo.getPhoto();
        if (TextUtils.isEmpty(imgUrl)) {
            // An empty photo hides the play marker and shows the no-picture drawable unresized.
            viewHolder.tvPlay.setVisibility(View.GONE);
            Picasso.with(mContext).load(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).
                    tag(mContext).into(viewHolder.ivAvar);
        } else {
            // Three "||"-separated parts mean a video; the middle part is its preview image
            String[] imgUrls = imgUrl.split("\\|\\|");
            // split drops trailing empty parts, so "a||b||" gives two parts and is treated as a
            // plain image. A video's middle part is used as it is and is not passed through
            // UrlManager.
            if (imgUrls != null && imgUrls.length == 3) {
                viewHolder.tvPlay.setVisibility(View.VISIBLE);
                imgUrl = imgUrls[1];
            } else {
                viewHolder.tvPlay.setVisibility(View.GONE);
                // Plain images get the download URL built for size "240".
                imgUrl = UrlManager.getDownloadImgUrl("1", "", imgUrl, "240");
            }
            // Reached when a three-part string has an empty middle, as in "a||||c", which splits
            // into "a", "" and "c". The no-picture drawable is then shown at viewWidth.
            if (TextUtils.isEmpty(imgUrl)) {
                Picasso.with(mContext).load(R.drawable.diamond_no_picture).
                        resize(viewWidth, viewWidth).config(Bitmap.Config.RGB_565).
                        tag(mContext).into(viewHolder.ivAvar);
            } else {
                // The image loads as a viewWidth square in RGB_565 with the no-picture drawable as
                // placeholder and error image, tagged with the context.
                Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.diamond_no_picture).
                        error(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).
                        config(Bitmap.Config.RGB_565).tag(mContext).into(viewHolder.ivAvar);
            }
        }
    }

    /**
     * Views of the left content panel, cached in that panel's tag by initChildView.
     */
    class ViewHolder{
        RecyclerImageView ivAvar;
        MyTitleTextView tvStyle;
        MyTitleTextView tvGoldWeight;
        MyTitleTextView tvStoneWeight;
        MyTitleTextView tvPrice;
        MyTitleTextView tvCounts;
        MyTitleTextView tvRemoveDate;
        MyTypefaceTextView tvName;
        MyTypefaceTextView tvPlay;
    }
    /**
     * Pixel side of the thumbnail: 100dp from the constructor, or 120dp after
     * setHotSaleType(TYPE_RECOMMEND).
     */
    private int viewWidth;

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item's id changes when it moves in the list.
        return position;
    }
    /**
     * Row-level views cached in convertView's tag, separate from the left panel's ViewHolder.
     */
    private class ViewHolderBase{
        View item_left;
        View item_right;
        TextView item_right_txt0;
        TextView item_right_txt;
    }

    /**
     * onNormal2Special comes from the first right button, onSpecial2Normal from the second, and
     * onDetail from a tap on the left content.
     */
    public interface DisplayHotSaleRecommendListener extends IOnItemRightClickListener {
        void onSpecial2Normal(ReserveQueryGoodsVO vo);
        void onNormal2Special(ReserveQueryGoodsVO vo);
        void onDetail(ReserveQueryGoodsVO vo);
    }
}
