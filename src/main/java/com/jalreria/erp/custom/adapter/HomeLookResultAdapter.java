/*
 * Shows goods (ReserveQueryGoodsVO) as grid cells with a square picture, four counters and a name.
 * The constructor works out one cell width from the screen before any row is built. generalView
 * uses that width to size each new cell's image view and to resize the fallback drawable. The
 * photo field holds either one image reference, which is turned into a download URL, or a
 * three-part value shown with a play marker, whose middle part is loaded directly.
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
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeLookResultAdapter extends MyBaseAdapter {

	private int viewWidth;

	public HomeLookResultAdapter(Context context, ArrayList<BaseVO> list) {
		super(context, list);
		initWidth(context);
	}

	/**
	 * The context must be an Activity, or the cast throws. The result is half the screen width
	 * after subtracting OtherUtil.dip2px(context, 6): if that call returns 18 on a 1080-pixel
	 * screen, (1080 - 18) / 2 = 531.
	 */
	private void initWidth(Context context) {
		Activity ac = (Activity) context;
		Display display = ac.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		viewWidth = dm.widthPixels;
		viewWidth = (viewWidth - OtherUtil.dip2px(context, 6)) / 2;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_home_look_result_item, null);

			holder.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
			holder.tvHot = (MyTitleTextView) convertView.findViewById(R.id.tvHot);
			holder.tvBuy = (MyTitleTextView) convertView.findViewById(R.id.tvBuy);
			holder.tvHotC = (MyTitleTextView) convertView.findViewById(R.id.tvHotC);
			holder.tvBuyC = (MyTitleTextView) convertView.findViewById(R.id.tvBuyC);
			holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			holder.tvPlay = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay);

			// Sizing happens only when a cell is first inflated; recycled cells keep these square
			// layout params.
			holder.ivAvar.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams lp = holder.ivAvar.getLayoutParams();
			lp.width = viewWidth;
			lp.height = viewWidth;
			holder.ivAvar.setLayoutParams(lp);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) item;
		// Concatenating with an empty string turns whatever the getters return into a String for
		// setInputValue.
		holder.tvHot.setInputValue("" + vo.getHot());
		holder.tvBuy.setInputValue("" + vo.getBuy());
		holder.tvHotC.setInputValue("" + vo.getC_hot());
		holder.tvBuyC.setInputValue("" + vo.getC_buy());
		if (TextUtils.isEmpty(vo.getName())) {
			holder.tvName.setText("无货品名称");
		} else {
			holder.tvName.setText(vo.getName());
		}

		String headImg = "";
		if (!TextUtils.isEmpty(vo.getPhoto())) {
			headImg = vo.getPhoto();
		}
		// RGB_565 uses two bytes per pixel instead of four and has no alpha. Tagging each request
		// with the context groups them, so Picasso can pause or cancel them together.
		if (TextUtils.isEmpty(headImg)) {
			holder.tvPlay.setVisibility(View.GONE);
			Picasso.with(mContext).load(R.drawable.diamond_default_picture).resize(viewWidth, viewWidth)
					.config(Bitmap.Config.RGB_565).tag(mContext).into(holder.ivAvar);
		} else {
			// The pattern matches a literal "||". Java's split drops trailing empty parts, so
			// "a||b||c" gives three parts and loads "b", while "a||b||" gives two and is treated
			// as a single image reference.
			String[] imgs = headImg.split("\\|\\|");

			// Three parts mean a video entry whose preview image is the middle part
			String imgUrl;
			if (imgs != null && imgs.length == 3) {
				// tvPlay's visibility is set in every branch, so a recycled cell never keeps the
				// previous item's play marker.
				holder.tvPlay.setVisibility(View.VISIBLE);
				imgUrl = imgs[1];
			} else {
				holder.tvPlay.setVisibility(View.GONE);
				imgUrl = UrlManager.getDownloadImgUrl("1", "", headImg, "240");
			}

			Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.diamond_default_picture)
					.error(R.drawable.diamond_default_picture).config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.ivAvar);
		}

		return convertView;
	}

	class ViewHolder {
		RecyclerImageView ivAvar;
		MyTitleTextView tvHot;
		MyTitleTextView tvBuy;
		MyTitleTextView tvHotC;
		MyTitleTextView tvBuyC;
		MyTypefaceTextView tvName;
		MyTypefaceTextView tvPlay;
	}
}
