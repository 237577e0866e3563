/*
 * Lists exhibition goods in swipeable rows, each built from a left content panel and a right
 * action panel. getView builds the row, and initChildView fills the left panel with a square
 * thumbnail, name, style, price and weights of the ExhGoodsInfoVO at that position. The right
 * panel's two buttons get their labels from the special2Normal and withDraw flags. Their clicks
 * are forwarded by casting mListener to DisplayCurrencyShareListener. Both panels cache their
 * views in holders kept as view tags, so a recycled row is only rebound.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DisplayCurrencyShareAdapter extends MySwipeAdapter{
    /**
     * The caller's list is kept by reference, so getCount and getItem see later changes to it.
     * Every element must be an ExhGoodsInfoVO, because binding casts each item to that type.
     */
    public DisplayCurrencyShareAdapter(Context context, ArrayList<BaseVO> list, DisplayCurrencyShareListener listener, int rightWidth) {
        super(context, rightWidth, listener);
        mList = list;
        initWidth(context);
    }
    private void initWidth(Context context){
        // The context is cast to Activity, so any other Context throws ClassCastException here.
        Activity activity = (Activity) context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // viewWidth becomes 100dp in pixels, the side of the square thumbnail.
        viewWidth = OtherUtil.dip2px(context, 100);
    }
    
    private ArrayList<BaseVO> mList;
    /**
     * setShareType stores the inverse of its argument: setShareType(false) makes this true, which
     * gives the first button the "转到\n通用\n分享" label and routes its clicks to onSpecial2Normal.
     */
    boolean special2Normal;
    public void setShareType(boolean fromSpecial){
        special2Normal = !fromSpecial;
    }
    /**
     * When true, the first button is hidden and the second reads "上架" and calls onShelve instead
     * of onWithdraw.
     */
    boolean withDraw;
    public void setWithDraw(boolean withDraw){
        this.withDraw = withDraw;
    }
    MySwipeListView listView;
    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Labels, colours and visibility are applied only when a row is first inflated, so
        // setShareType and setWithDraw need to be called before the list creates its rows. The
        // click handlers, in contrast, read the flags at click time.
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
            // Default withdrawal label; the withDraw branch below overrides it.
            viewHolder.item_right_txt.setText("下架");
            if (special2Normal){
                viewHolder.item_right_txt0.setText("转到\n通用\n分享");
                viewHolder.item_right_txt0.setBackgroundColor(mContext.getResources().getColor(R.color.blue2));
            } else {
                viewHolder.item_right_txt0.setText("转到\n特约\n分享");
                viewHolder.item_right_txt0.setBackgroundColor(mContext.getResources().getColor(R.color.blue1));
            }
            if (withDraw){
                viewHolder.item_right_txt0.setVisibility(View.GONE);
                viewHolder.item_right_txt.setText("上架");
            }

            // The left panel is filled only while it is empty; on that first call initChildView
            // inflates the content layout into it.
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
            // A recycled row already holds its content views, so initChildView only rebinds them
            // to the new position.
            initChildView(viewHolder.item_left, position);
        }

        final ExhGoodsInfoVO vo = (ExhGoodsInfoVO) getItem(position);
        // The right panel's width is reapplied from mRightWidth on every bind.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        viewHolder.item_right.setLayoutParams(layoutParams);
        // Listeners are replaced on every bind, so each one captures the vo of the current
        // position rather than the one the row showed before.
        viewHolder.item_right_txt0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null){
                    if (special2Normal){
                        ((DisplayCurrencyShareListener) mListener).onSpecial2Normal(vo);
                    } else {
                        ((DisplayCurrencyShareListener) mListener).onNormal2Special(vo);
                    }
                }
            }
        });
        viewHolder.item_right_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null){
                    if (withDraw){
                        ((DisplayCurrencyShareListener) mListener).onShelve(vo);
                    } else {
                        ((DisplayCurrencyShareListener) mListener).onWithdraw(vo);
                    }
                }
            }
        });
        // Touches on the left panel are passed to that panel's own onTouchEvent and its result is
        // returned, whatever withDraw is.
        viewHolder.item_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (withDraw){
                    return v.onTouchEvent(event);
                } else {
                    return v.onTouchEvent(event);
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
            // inflate with a root attaches the layout to viewGroup and returns viewGroup itself.
            // The tag set below therefore lands on the left panel, which is where the else branch
            // reads it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_exh_sg_distribute_item, viewGroup);
            viewHolder = new ViewHolder();
            viewHolder.ivAvar = (RecyclerImageView) view.findViewById(R.id.ivShopAvar);
            viewHolder.tvStyle = (MyTitleTextView) view.findViewById(R.id.tvStyle);
            viewHolder.tvGoldWeight = (MyTitleTextView) view.findViewById(R.id.tvGoldWeight);
            viewHolder.tvStoneWeight = (MyTitleTextView) view.findViewById(R.id.tvStoneWeight);
            viewHolder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvName = (MyTypefaceTextView) view.findViewById(R.id.tvName);
            viewHolder.tvExhPrice = (MyTitleTextView) view.findViewById(R.id.tvExhPrice);
            viewHolder.tvShop = (MyTitleTextView) view.findViewById(R.id.tvShop);
            viewHolder.tvBrand = (MyTitleTextView) view.findViewById(R.id.tvBrand);

            // These three fields of the shared item layout are hidden once, at inflation, and
            // never shown by this adapter.
            viewHolder.tvExhPrice.setVisibility(View.GONE);
            viewHolder.tvShop.setVisibility(View.GONE);
            viewHolder.tvBrand.setVisibility(View.GONE);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) viewHolder.tvName.getLayoutParams();
            llp.topMargin = OtherUtil.dip2px(mContext, 10);
            viewHolder.tvName.setLayoutParams(llp);
            // The thumbnail becomes a viewWidth square centred vertically. The cast requires the
            // image's parent in that layout to be a LinearLayout.
            LinearLayout.LayoutParams llp0 = (LinearLayout.LayoutParams) viewHolder.ivAvar.getLayoutParams();
            llp0.width = viewWidth;
            llp0.height = viewWidth;
            llp0.gravity = Gravity.CENTER_VERTICAL;
            viewHolder.ivAvar.setLayoutParams(llp0);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) childView.getTag();
        }

        final ExhGoodsInfoVO vo = (ExhGoodsInfoVO) getItem(position);
        // A shelves value of "1" passes an empty end value to generateText, so only the start
        // value is shown. Any other value, including null, passes both start and end.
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
        // "Ring-A01", "A01" alone gives "A01", and neither gives an empty string.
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
        String imgUrl = vo.getPhoto();
        // With no photo, the bundled no-picture drawable is shown unresized.
        if (TextUtils.isEmpty(imgUrl)) {
            Picasso.with(mContext).load(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).
                    tag(mContext).into(viewHolder.ivAvar);
        } else {
            // Otherwise the download URL is built for size "240" and narrowed by getUrl, then
            // loaded as a viewWidth square in RGB_565, with the no-picture drawable as placeholder
            // and error image. The request is tagged with the context.
            imgUrl = getUrl(UrlManager.getDownloadImgUrl("1", "", imgUrl, "240"));
            Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.diamond_no_picture).
                    error(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).
                    config(Bitmap.Config.RGB_565).tag(mContext).into(viewHolder.ivAvar);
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
        MyTypefaceTextView tvName;
        MyTitleTextView tvExhPrice;
        MyTitleTextView tvShop;
        MyTitleTextView tvBrand;
    }
    // Returns the second part of a "||"-separated url, or the url itself
    private String getUrl(String imgUrl) {
        // Null or empty input is returned unchanged. The pipes are escaped because split takes a
        // regex: "a||b" and "a||b||c" both give "b", and "a" gives "a".
        if (TextUtils.isEmpty(imgUrl)) return imgUrl;
        String[] imgUrls = imgUrl.split("\\|\\|");
        if (imgUrls.length > 1) {
            return imgUrls[1];
        } else {
            return imgUrl;
        }
    }
    /**
     * Pixel side of the thumbnail, used both for its layout size and as Picasso's resize target.
     */
    private int viewWidth;

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item's id changes when it moves in the list.
        return position;
    }
    /**
     * Row-level views cached in convertView's tag. It is separate from ViewHolder, which lives on
     * the left panel.
     */
    private class ViewHolderBase{
        View item_left;
        View item_right;
        TextView item_right_txt;
        TextView item_right_txt0;
    }

    /**
     * The first button calls onSpecial2Normal or onNormal2Special depending on special2Normal. The
     * second calls onShelve or onWithdraw depending on withDraw.
     */
    public interface DisplayCurrencyShareListener extends IOnItemRightClickListener {
        void onSpecial2Normal(ExhGoodsInfoVO vo);
        void onNormal2Special(ExhGoodsInfoVO vo);
        void onShelve(ExhGoodsInfoVO vo);
        void onWithdraw(ExhGoodsInfoVO vo);
    }
}
