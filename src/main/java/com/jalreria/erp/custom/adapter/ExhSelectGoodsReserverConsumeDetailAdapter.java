/*
 * Shows a read-only list that mixes exhibition header rows (ReserveExhInfoVO.MainListVO) with
 * reserved goods rows (ReserveQueryGoodsVO), using a separate layout for each. getItemViewType
 * picks the row kind by the item's class. generalView inflates or reuses the matching holder and
 * passes it to initView2 for headers or initView for goods. Goods pictures load through Picasso
 * with a fallback drawable, and a tap on a picture is passed to the listener's onPictureClick.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.ExhGoodsReserveGenerateVO;
import com.jalreria.erp.vo.ReserveExhInfoVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExhSelectGoodsReserverConsumeDetailAdapter extends MyBaseAdapter {
    /**
     * May be null; the picture click handler checks it before calling.
     */
    private IExhSelectGoodsReserverConsumeDetailListener mListener;

    public interface IExhSelectGoodsReserverConsumeDetailListener {
        void onGenerateClick(ExhGoodsReserveGenerateVO vo);
        void onItemClick(ExhGoodsRecordVO vo);
        void onPictureClick(ReserveQueryGoodsVO vo);
    }

    public ExhSelectGoodsReserverConsumeDetailAdapter(Context mContext, ArrayList<BaseVO> list, IExhSelectGoodsReserverConsumeDetailListener mListener) {
        super(mContext, list);
        this.mListener = mListener;
    }

    @SuppressWarnings("deprecation")
    private void initWidth(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the header class gets type 0. Every other item is cast to ReserveQueryGoodsVO in
        // initView, so the list must hold only these two kinds.
        if (mListData.get(position) instanceof ReserveExhInfoVO.MainListVO) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values returned by getItemViewType, so that ListView keeps a separate
        // recycle pool for each layout and never passes a header view to a goods row.
        return 2;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {

        // The type comes from mPos rather than from obj, so mPos must already point at the row
        // being drawn when generalView is called.
        int type = getItemViewType(mPos);
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        // A new view gets its child lookups cached in a holder that is stored as the tag, so later
        // binds of a recycled view skip findViewById.
        if (view == null) {
            if (type == 0) {
                view = mLif.inflate(R.layout.fragment_exhibition_select_goods_reserver_generate_item, null);
                holder2 = new ViewHolder2();
                holder2.tvGenerateOrder = (TextView) view.findViewById(R.id.tvGenerateOrder);
                holder2.tvExhibition = (MyTitleTextView) view.findViewById(R.id.tvExhibition);
                // The generate button from the shared header layout is hidden here, so the header
                // shows only the title and count.
                holder2.tvGenerateOrder.setVisibility(View.GONE);
                view.setTag(holder2);
            } else if (type == 1) {
                view = mLif.inflate(R.layout.fragment_exh_sg_reserver_consume_detail_item, null);
                holder = new ViewHolder();
                holder.imgView = (ImageView) view.findViewById(R.id.imgView);
                holder.imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
                holder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
                holder.tvApply = (MyTitleTextView) view.findViewById(R.id.tvApply);
                holder.tvStyle = (MyTitleTextView) view.findViewById(R.id.tvStyle);
                holder.tvGoldWeight = (MyTitleTextView) view.findViewById(R.id.tvGoldWeight);
                holder.tvStoneWeight = (MyTitleTextView) view.findViewById(R.id.tvStoneWeight);
                holder.tvMemo = (MyTitleTextView) view.findViewById(R.id.tvMemo);
                holder.tvExhPrice = (MyTitleTextView) view.findViewById(R.id.tvExhPrice);
                holder.tvDiscount = (MyTitleTextView) view.findViewById(R.id.tvDiscount);
                holder.tvBrand = (MyTitleTextView) view.findViewById(R.id.tvBrand);
                view.setTag(holder);
            }

        } else {
            // Reading the tag as the type's holder is correct only because the recycled view comes
            // from the pool for this same type.
            if (type == 0) {
                holder2 = (ViewHolder2) view.getTag();
            } else if (type == 1) {
                holder = (ViewHolder) view.getTag();
            }
        }

        if (type == 0) {
            initView2(holder2, obj);
        } else if (type == 1) {
            initView(holder, obj, view);
        }

        return view;
    }

    class ViewHolder {
        MyTitleTextView tvName, tvPrice, tvGoldWeight, tvStoneWeight,
                tvApply, tvStyle,  tvMemo,
                tvExhPrice, tvDiscount, tvBrand;
        ImageView imgView;
    }

    private void initView(ViewHolder holder, Object obj, View view) {
        final ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) obj;
        holder.tvName.setInputValue(vo.getName());
        // OtherUtil.generateText builds the text from the start and end amounts with the unit "元",
        // and a "￥" is put in front.
        holder.tvPrice.setInputValue("￥" + OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元"));
        holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), "g"));
        holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), "ct"));
        // The count goes through OtherUtil.parseInt before "件" is appended.
        holder.tvApply.setInputValue(OtherUtil.parseInt(vo.getNumber()) + "件");
        // The style shows "name-no" when both parts are present, otherwise whichever part is
        // present. When the name is empty, style_no is used even if it is also empty.
        String styleInput = "";
        if (TextUtils.isEmpty(vo.getStyle_name())) {
            styleInput = vo.getStyle_no();
        } else if (TextUtils.isEmpty(vo.getStyle_no())) {
            styleInput = vo.getStyle_name();
        } else {
            styleInput = vo.getStyle_name() + "-" + vo.getStyle_no();
        }
        holder.tvStyle.setInputValue(styleInput);
        holder.tvMemo.setInputValue(vo.getMemo());
        holder.tvBrand.setInputValue(vo.getBrandsName());
        holder.tvExhPrice.setInputValue("￥" + OtherUtil.generateText(vo.getE_s_m(), vo.getE_e_m(), "元"));
        holder.tvDiscount.setInputValue(OtherUtil.generateText(vo.getS_sd(), vo.getE_sd(), "折"));

        // An empty photo loads the no-picture drawable directly. Otherwise the URL comes from
        // UrlManager and the same drawable is used as placeholder and on error. RGB_565 uses 2
        // bytes per pixel instead of 4, and tagging with the context groups the requests under
        // that context in Picasso.
        String photo = vo.getPhoto();
        if (TextUtils.isEmpty(photo)) {
            Picasso.with(mContext)
                    .load(R.drawable.diamond_no_picture)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.imgView);
        } else {
            String mImgUrl = UrlManager.getDownloadImgUrl("1", "", photo, "240");
            Picasso.with(mContext)
                    .load(mImgUrl)
                    .placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.imgView);
        }

        // The listener is set again on each bind, so a recycled view reports the goods item it
        // currently shows.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPictureClick(vo);
                }
            }
        });

        // setOnClickListener also makes the row clickable, so taps on the row are handled by the
        // row view itself.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    class ViewHolder2 {
        MyTitleTextView tvExhibition;
        TextView tvGenerateOrder;
    }

    private void initView2(ViewHolder2 holder2, Object obj) {
        ReserveExhInfoVO.MainListVO vo = (ReserveExhInfoVO.MainListVO) obj;
        // The title is the exhibition name followed by a fixed suffix, and the value is the size
        // of vo.getRows(), so getRows must not return null.
        holder2.tvExhibition.setInputTitle(vo.getName() + "需订购款号：");
        holder2.tvExhibition.setInputValue("" + vo.getRows().size());
        holder2.tvGenerateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
