/*
 * Renders goods cards from a mixed list of HomeMainVO, ExhGoodsRecordVO and ReserveQueryGoodsVO
 * items, picking a binding method by runtime type. Each card's square image side is computed once
 * from the screen width. Images load through Picasso tagged with the context, falling back to a
 * drawable when there is no photo. A photo string with three "||"-separated parts loads its middle
 * part directly and shows the play marker; other strings become download URLs at size "240" via
 * UrlManager. Prices are SpannableStrings with each ￥ sign shrunk to 12 dp.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.HomeMainVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeAdapter extends MyBaseAdapter {
	
	/**
	 * Side length in pixels of every card's square image, fixed in the constructor.
	 */
	private int viewWidth;
	
	public HomeAdapter(Context context, ArrayList<BaseVO> dataList) {
		super(context, dataList);
		
		initWidth(context);
	}
	
	private void initWidth(Context context) {
		// The context must be an Activity; any other Context makes this cast throw.
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Half of the screen width left after a 6 dp margin, e.g. a 1080 px screen where 6 dp is
		// 18 px gives (1080 - 18) / 2 = 531 px.
		viewWidth = (dm.widthPixels - OtherUtil.dip2px(context, 6)) / 2;
	}
	
	class ViewHolder {
		RecyclerImageView ivAvar;
		MyTypefaceTextView tvPrice, tvName, tvType, tvPlay;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_home_item, null);
			holder.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
			holder.tvPrice = (MyTypefaceTextView) convertView.findViewById(R.id.tvPrice);
			holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			holder.tvType = (MyTypefaceTextView) convertView.findViewById(R.id.tvType);
			holder.tvPlay = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay);
			// FIT_XY with equal width and height stretches every image into a square; this is set
			// only at inflation because recycled rows keep these params.
			holder.ivAvar.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams params = holder.ivAvar.getLayoutParams();
			params.width = viewWidth;
			params.height = viewWidth;
			holder.ivAvar.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// An item of any other type is left unbound, so the row keeps whatever it showed before.
		if(object instanceof HomeMainVO) {
			initView1(holder, (HomeMainVO)object);
		} else if(object instanceof ExhGoodsRecordVO) {
			initView2(holder, (ExhGoodsRecordVO)object);
		} else if(object instanceof ReserveQueryGoodsVO) {
			initView3(holder, (ReserveQueryGoodsVO)object);
		}
			
		return convertView;
	}

	/**
	 * 展示格式1
	 */
	private void initView1(ViewHolder holder, HomeMainVO vo) {
		if(TextUtils.isEmpty(vo.getTitle())) {
			holder.tvName.setText("无货品名称");
		} else {
			holder.tvName.setText(vo.getTitle());
		}
		
		holder.tvPrice.setText(getString(vo.getMoney()));
		
		// Every binder sets both tvType and tvPlay visibility because rows are shared across the
		// three item types; the play marker is shown again only for video entries.
		holder.tvType.setVisibility(View.GONE);
		holder.tvPlay.setVisibility(View.GONE);
		
		// photo takes precedence over style_photo; when both are empty, the default drawable is
		// loaded at the card size.
		String url = "";
		if(!TextUtils.isEmpty(vo.getPhoto())) {
			url = vo.getPhoto();	
		} else if(!TextUtils.isEmpty(vo.getStyle_photo())) {
			url = vo.getStyle_photo();	
		}
		
		if(TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(R.drawable.diamond_default_picture)
				 .resize(viewWidth, viewWidth)
				 .config(Bitmap.Config.RGB_565)
				 .tag(mContext)
				 .into(holder.ivAvar);
		} else {
			String str = "";
			// E.g. "a||b||c" splits into three parts, so "b" is loaded as-is and the play marker
			// shown.
			String[] parts = url.split("\\|\\|");
			if(parts != null && parts.length == 3) { //视频
				holder.tvPlay.setVisibility(View.VISIBLE);
				str = parts[1];
			} else {
				// A value with three ";"-separated parts supplies the first three arguments of
				// getDownloadImgUrl; any other value is passed whole as the third argument after
				// "1" and "".
				String[] str2 = url.split(";");
				if(str2 != null && str2.length == 3) {
					str = UrlManager.getDownloadImgUrl(str2[0], str2[1], str2[2], "240");
				} else {
					str = UrlManager.getDownloadImgUrl("1", "", url, "240");
				}
			}
			
			if(!TextUtils.isEmpty(str)) {
				Picasso.with(mContext).load(str)
						.placeholder(R.drawable.diamond_default_picture)
						.error(R.drawable.diamond_default_picture)
						.config(Bitmap.Config.RGB_565)
						.tag(mContext)
						.into(holder.ivAvar);
			}
		}
	}
	
	/**
	 * 展示格式2
	 */
	private void initView2(ViewHolder holder, ExhGoodsRecordVO vo) {
		
		if(TextUtils.isEmpty(vo.getName())) {
			holder.tvName.setText("无货品名称");
		} else {
			holder.tvName.setText(vo.getName());
		}
		
		// A shelves value of "1" shows only the start price; any other value, including null,
		// shows the range form.
		if("1".equals(vo.getShelves())) {
			holder.tvPrice.setText(getString(vo.getS_m()));
		} else {
			holder.tvPrice.setText(getString(vo.getS_m(), vo.getE_m()));
		}
		
		holder.tvType.setVisibility(View.VISIBLE);
		holder.tvPlay.setVisibility(View.GONE);
		
		// Unlike initView1, only photo is used, and getUrl applies no ";" split.
		String url = vo.getPhoto();	
		if(TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(R.drawable.diamond_default_picture)
				 .resize(viewWidth, viewWidth)
				 .config(Bitmap.Config.RGB_565)
				 .tag(mContext)
				 .into(holder.ivAvar);
		} else {
			url = getUrl(url, holder);
			Picasso.with(mContext).load(url)
					.placeholder(R.drawable.diamond_default_picture)
					.error(R.drawable.diamond_default_picture)
					.config(Bitmap.Config.RGB_565)
					.tag(mContext)
					.into(holder.ivAvar);
		}
	}
	
	/**
	 * 展示格式3
	 */
	private void initView3(ViewHolder holder, ReserveQueryGoodsVO vo) {
		if("1".equals(vo.getShelves())) {
			holder.tvPrice.setText(getString(vo.getS_m()));
		} else {
			holder.tvPrice.setText(getString(vo.getS_m(), vo.getE_m()));
		}
		
		if(TextUtils.isEmpty(vo.getName())) {
			holder.tvName.setText("无货品名称");
		} else {
			holder.tvName.setText(vo.getName());
		}
		
		holder.tvType.setVisibility(View.VISIBLE);
		holder.tvPlay.setVisibility(View.GONE);
		
		String url = "";
		if(!TextUtils.isEmpty(vo.getPhoto())) {
			url = vo.getPhoto();	
		}
		
		if(TextUtils.isEmpty(url)) {
			// Here diamond_no_picture is used for missing, loading and failed images alike,
			// instead of the default picture.
			Picasso.with(mContext).load(R.drawable.diamond_no_picture)
				 .resize(viewWidth, viewWidth)
				 .config(Bitmap.Config.RGB_565)
				 .tag(mContext)
				 .into(holder.ivAvar);
		} else {
			url = getUrl(url, holder);
			Picasso.with(mContext).load(url)
					.placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565)
					.tag(mContext)
					.into(holder.ivAvar);
		}
	}
	
	/**
	 * Has a side effect: makes tvPlay visible for a three-part "||" entry, so callers must hide
	 * tvPlay before calling it, not after.
	 */
	private String getUrl(String resStr, ViewHolder holder) {
		String[] parts = resStr.split("\\|\\|");
		if(parts != null && parts.length == 3) { // 视频
			holder.tvPlay.setVisibility(View.VISIBLE);
			return parts[1];
		}
		return UrlManager.getDownloadImgUrl("1", "", resStr, "240");
	}
	
	/**
	 * An empty or null amount becomes "0"; the span [0,1) shrinks only the ￥ sign, e.g. "128"
	 * gives "￥128" with a 12 dp ￥.
	 */
	private SpannableString getString(String money) {
		SpannableString str = null;

		String price = "￥" + (TextUtils.isEmpty(money) ? "0" : money);

		str = new SpannableString(price);
		str.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}
	
	/**
	 * Example: s_m "100" and e_m "200" give "￥100" (start = 4), then "￥100-￥" (end = 6), then
	 * "￥100-￥200"; spans [0,1) and [4,6) shrink both "￥" and "-￥".
	 */
	private SpannableString getString(String s_m, String e_m) {
		SpannableString str = null;

		s_m = TextUtils.isEmpty(s_m) ? "0" : s_m;
		e_m = TextUtils.isEmpty(e_m) ? "0" : e_m;
		String price;
		// Zero checks compare text, so only an exact "0" or an empty value counts as zero; "0.00"
		// is shown as a price.
		if("0".equals(s_m) && "0".equals(e_m)) {
			price = "￥0";
			str = new SpannableString(price);
			str.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return str;
		}
		
		// With e_m at zero a single price is shown; s_m "0" with a non-zero e_m still gives a
		// range such as "￥0-￥200".
		if("0".equals(e_m)) { // 结束价格为0 只展示起始价格
			return getString(s_m);
		}
		
		int start;

		price = "￥" + s_m;
		start = price.length();
		
		price += "-￥";
		int end = price.length();
		price += e_m;

		str = new SpannableString(price);
		str.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

}
