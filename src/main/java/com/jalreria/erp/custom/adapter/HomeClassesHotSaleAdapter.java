/*
 * Binds grid cells for goods: a square image, a price and a name. A shelves value of "1" shows the
 * single price s_m; any other value passes s_m and e_m to the two-argument getString, which may
 * show a range. In both cases the currency sign is drawn smaller. For the image, getUrl chooses
 * between a direct preview url and a UrlManager download url, and shows or hides the play marker
 * accordingly.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeClassesHotSaleAdapter extends MyBaseAdapter {
	private int viewWidth;
	public HomeClassesHotSaleAdapter(Context context,
			ArrayList<BaseVO> listData) {
		super(context, listData);
		initWidth(context);
	}
	private void initWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// The converted value of 80 is used for both width and height, so the image box is square.
		viewWidth = OtherUtil.dip2px(mContext, 80);
	}
	@Override
	protected View generalView( Object obj, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_home_classes_hot_sale_item,null);
			viewHolder.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
			viewHolder.tvPrice = (MyTypefaceTextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.tvType = (MyTypefaceTextView) convertView.findViewById(R.id.tvType);
			viewHolder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvPlay = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay);
			viewHolder.ivAvar.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams vLin=viewHolder.ivAvar.getLayoutParams();
			vLin.width=viewWidth;
			vLin.height=viewWidth;
			viewHolder.ivAvar.setLayoutParams(vLin);
			
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) obj;
		if("1".equals(vo.getShelves())){
			// Only s_m is used here, and it goes to getString without the empty check that the
			// two-argument form applies.
			viewHolder.tvPrice.setText(getString(vo.getS_m()));
		}else{
			viewHolder.tvPrice.setText(getString(vo.getS_m(),vo.getE_m()));
		}
		
		if(TextUtils.isEmpty(vo.getName())){
			// When the name is null or empty, a fixed placeholder text is shown instead.
			viewHolder.tvName.setText("无货品名称");
		}else{
			viewHolder.tvName.setText(vo.getName());
		}
		
		String photo = "";
		if(!TextUtils.isEmpty(vo.getPhoto())){
			photo = vo.getPhoto();
		}
		
		if(TextUtils.isEmpty(photo)){
			// Hidden here because getUrl, which sets this marker in the other branch, is not
			// called.
			viewHolder.tvPlay.setVisibility(View.GONE);
			// The placeholder is resized to the square box and decoded as RGB_565.
			Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).config(Bitmap.Config.RGB_565).tag(mContext)
	        .into(viewHolder.ivAvar);
		}else{
			String url = getUrl(photo,viewHolder);
			// The network image is not resized; the FIT_XY scale type set at inflation stretches
			// it to fill the square box.
			Picasso.with(mContext).load(url).placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565)
					.tag(mContext).into(viewHolder.ivAvar);
		}
		
		return convertView;
	}
	
	// a photo of the form "a||url||b" is a video whose preview url is the middle part
	private String getUrl(String photo,ViewHolder holder) {
		// The pipes are escaped because split takes a regex, where a bare | means alternation.
		String[] photoStrings = photo.split("\\|\\|");
		String url = "";
		// Only exactly three parts counts as a preview: "a||u||b" yields u and shows tvPlay. Any
		// other count is treated as a plain photo name sent to UrlManager with size "240".
		if(photoStrings!=null&&photoStrings.length==3){
			holder.tvPlay.setVisibility(View.VISIBLE);
			url = photoStrings[1];
		}else{
			holder.tvPlay.setVisibility(View.GONE);
			url = UrlManager.getDownloadImgUrl("1", "", photo, "240");
		}
		return url;
	}
	
	private SpannableString getString(String s){
		int p = 12;
		String strPrice1 = "￥" +s ;
		
		SpannableString strPrice5=new SpannableString(strPrice1);
		// Shrinks only index 0, the currency sign, to 12 dip; the true flag makes the size dip
		// rather than pixels.
		strPrice5.setSpan(new AbsoluteSizeSpan(p, true), 0 , 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		
		return strPrice5;
	}
	
	private SpannableString getString(String s, String e) {
		if (TextUtils.isEmpty(s)) {
			// Empty or null bounds become "0" before the comparisons below.
			s = "0";
		}
		if (TextUtils.isEmpty(e)) {
			e = "0";
		}
		if ("0".equals(s) && "0".equals(e)) {
			return getString(s);
		}
		// Whenever the end price is "0", including when both are "0", only the start price is
		// shown. For example, s="" and e="" gives "￥0".
		if ("0".equals(e)) {
			return getString(s);
		}
		
		int p = 12;
		
		String strPrice1 = "￥" +s;
		// For s="100" and e="250": f1 is 4 ("￥100"), and f2 is 6 ("￥100-￥"), so the full string is
		// "￥100-￥250".
		int f1 = strPrice1.length();
		String strPrice2 = strPrice1 + "-" +"￥";
		int f2 = strPrice2.length();
		String strPrice3 = strPrice2 + e;
		
		SpannableString strPrice5=new SpannableString(strPrice3);
		strPrice5.setSpan(new AbsoluteSizeSpan(p, true), 0 , 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Shrinks the span from f1 to f2, the dash and the second currency sign, matching the
		// first sign.
		strPrice5.setSpan(new AbsoluteSizeSpan(p, true), f1 , f2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return strPrice5;
	}
	/**
	 * Caches the views found at inflation. tvType is looked up but never set by this adapter.
	 */
	class ViewHolder{
		public RecyclerImageView ivAvar;
		public MyTypefaceTextView tvType;
		public MyTypefaceTextView tvPrice;
		public MyTypefaceTextView tvName;
		MyTypefaceTextView tvPlay;
	}
}
