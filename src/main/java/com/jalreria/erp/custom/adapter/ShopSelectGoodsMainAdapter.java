/*
 * Fills swipe rows with goods info: a square thumbnail, style text, name, and price, gold weight
 * and stone weight shown as either a single value or a range. The base swipe adapter hands
 * initChildView a container view. The item layout is inflated into that container only while it is
 * empty, and its holder lives in the container's tag. Every list element must be an
 * ExhGoodsInfoVO, because getItem results are cast to it.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ReplenishmentSellDetailVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopSelectGoodsMainAdapter extends MySwipeAdapter {

    private ArrayList<BaseVO> mList;
    private int viewWidth;

    public ShopSelectGoodsMainAdapter(Context context, ArrayList<BaseVO> list,
                                      IOnItemRightClickListener mListener, int rightViewWidth) {
        super(context, rightViewWidth,mListener);
        this.mList = list;
        initWidth(context);
    }

    private void initWidth(Context context) {
        Activity activity = (Activity) context;
        Display defalutDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outerMetrics = new DisplayMetrics();
        defalutDisplay.getMetrics(outerMetrics);
        // The thumbnail side is a fixed 80 dp, whatever the screen metrics read above.
        viewWidth =  OtherUtil.dip2px(context, 80);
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
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    protected void initChildView(View convertView, int position) {
        ViewGroup viewGroup = (ViewGroup) convertView;
        ViewHolder vh = null;
        if (viewGroup.getChildCount() == 0) {
            // With a non-null root, inflate attaches the layout and returns the root itself, so
            // convertView still refers to the container that receives the tag.
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.fragment_shop_sg_main_item, viewGroup);

            vh = new ViewHolder();
            vh.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
            vh.tvStyle = (MyTitleTextView) convertView.findViewById(R.id.tvStyle);
            vh.tvGoldWeight = (MyTitleTextView) convertView.findViewById(R.id.tvGoldWeight);
            vh.tvStoneWeight = (MyTitleTextView) convertView.findViewById(R.id.tvStoneWeight);
            vh.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
            vh.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);

            // The cast requires the image's parent in the item layout to be a LinearLayout. The
            // square size is applied once per inflated container.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.ivAvar.getLayoutParams();
            params.width = viewWidth;
            params.height = viewWidth;
            params.gravity= Gravity.CENTER_VERTICAL;
            vh.ivAvar.setLayoutParams(params);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final ExhGoodsInfoVO vo = (ExhGoodsInfoVO) getItem(position);
        // When shelves is "1", the end values are passed as empty strings, so the text is built
        // from the start values alone; otherwise start and end form a range.
        if("1".equals(vo.getShelves())){
            vh.tvPrice.setInputValue(OtherUtil.generateText(vo.getMon_s(), "", "元"));
            vh.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), "", vo.getG_unit()));
            vh.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), "", vo.getS_unit()));

        }else{
            vh.tvPrice.setInputValue(OtherUtil.generateText(vo.getMon_s(), vo.getMon_e(), "元"));
            vh.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), vo.getG_unit()));
            vh.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), vo.getS_unit()));
        }

        // Joins style name and number with a dash only when both exist. "Ring" and "A12" give
        // "Ring-A12", a number alone gives "A12", and neither gives an empty value.
        StringBuffer buffer = new StringBuffer();
        if(!TextUtils.isEmpty(vo.getStyle_name())){
            buffer.append(vo.getStyle_name());
        }
        if(!TextUtils.isEmpty(vo.getStyle_no())){
            if(buffer.length()>0){
                buffer.append("-");
            }
            buffer.append(vo.getStyle_no());
        }
        vh.tvStyle.setInputValue(buffer.toString());
        if(TextUtils.isEmpty(vo.getName())){
            vh.tvName.setText("无货品名称");
        }else{
            vh.tvName.setText(vo.getName());
        }

        //设置图片
        String img_url=vo.getPhoto();
        if(TextUtils.isEmpty(img_url)){
            Picasso.with(mContext).load(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565)
                    .tag(mContext).into(vh.ivAvar);
        }else{
            // The raw photo value becomes the third argument of the download URL, with "1" and an
            // empty string before it. The result is resized to the same square as the image view.
            img_url = UrlManager.getDownloadImgUrl("1", "", img_url,"240");
            Picasso.with(mContext).load(img_url).placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture).resize(viewWidth,viewWidth)
                    .config(Bitmap.Config.RGB_565).tag(mContext).into(vh.ivAvar);
        }

    }

    class ViewHolder {
        RecyclerImageView ivAvar;
        MyTitleTextView tvStyle;
        MyTitleTextView tvGoldWeight;// 金重
        MyTitleTextView tvStoneWeight;// 石重
        MyTitleTextView tvPrice;
        MyTypefaceTextView tvName;
    }


    public interface IShopSelectGoodsAdapterListener {
        void onClickItem(ReplenishmentSellDetailVO vo);
    }

}
