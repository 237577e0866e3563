/*
 * Binds hot-sale goods rows for a list adapter. Each row shows hot and buy counts, customer-side
 * counts when logged in, the goods name and a square thumbnail. generalView inflates the item
 * layout on first use, caches a ViewHolder as the view's tag, then fills it from a
 * ReserveQueryGoodsVO. Login state is read in the constructor and again on each updateLoginState
 * call. getUrl supplies the thumbnail address and also toggles the play marker for video entries.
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

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeLookHotSaleAdapter extends MyBaseAdapter {
	private int viewWidth;
	/**
	 * Whether auth info was present at the last check; it is refreshed only through
	 * updateLoginState.
	 */
	private boolean hasLogin;

	@SuppressWarnings("deprecation")
	public HomeLookHotSaleAdapter(Context context, ArrayList<BaseVO> mList) {
		super(context, mList);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The context must be an Activity, or the cast throws ClassCastException. The thumbnail
		// side is 80 dp passed through OtherUtil.dip2px.
		this.viewWidth = OtherUtil.dip2px(this.mContext, 80.0f);
		updateLoginState();
	}

	class ViewHolder {
		RecyclerImageView ivAvar;
		MyTitleTextView tvHot;
		MyTitleTextView tvBuy;
		MyTitleTextView tvHotC;
		MyTitleTextView tvBuyC;
		MyTypefaceTextView tvName;
		MyTypefaceTextView tvPlay;

		ViewHolder() {
		}
	}
	/**
	 * Rows already bound keep their old customer figures until they are bound again.
	 */
	public void updateLoginState() {
		this.hasLogin = SpCacheUtils.getAuthInfo() != null;
	}
	@Override
	protected View generalView(Object itemData, View convertView, ViewGroup parent) {
		View cView;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with no parent, so the root's layout attributes from the XML are not turned
			// into layout params.
			cView = this.mLif.inflate(R.layout.fragment_home_look_hot_sale_item, null);
			viewHolder.ivAvar = (RecyclerImageView) cView.findViewById(R.id.ivShopAvar);
			viewHolder.tvHot = (MyTitleTextView) cView.findViewById(R.id.tvHot);
			viewHolder.tvBuy =  cView.findViewById(R.id.tvBuy);
			viewHolder.tvHotC =  cView.findViewById(R.id.tvHotC);
			viewHolder.tvBuyC =  cView.findViewById(R.id.tvBuyC);
			viewHolder.tvName = (MyTypefaceTextView) cView.findViewById(R.id.tvName);
			viewHolder.tvPlay = (MyTypefaceTextView) cView.findViewById(R.id.tvPlay);
			// FIT_XY stretches the image to fill the square, so a non-square source is distorted
			// rather than cropped.
			viewHolder.ivAvar.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams params = viewHolder.ivAvar.getLayoutParams();
			params.width = this.viewWidth;
			params.height = this.viewWidth;
			viewHolder.ivAvar.setLayoutParams(params);
			cView.setTag(viewHolder);
		} else {
			cView = convertView;
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Throws ClassCastException if the item is not a ReserveQueryGoodsVO.
		ReserveQueryGoodsVO item = (ReserveQueryGoodsVO) itemData;
		viewHolder.tvHot.setInputValue("" + item.getHot());
		viewHolder.tvBuy.setInputValue(item.getBuy() + "");
		// customer-side figures are only shown to logged-in users
		if (this.hasLogin) {
			viewHolder.tvHotC.setInputValue(item.getC_hot() + "");
			viewHolder.tvBuyC.setInputValue(item.getC_buy() + "");
		} else {
			// Logged-out users see a dash in place of each customer-side count.
			viewHolder.tvHotC.setInputValue("—");
			viewHolder.tvBuyC.setInputValue("—");
		}
		if (TextUtils.isEmpty(item.getName())) {
			viewHolder.tvName.setText("无货品名称");
		} else {
			viewHolder.tvName.setText(item.getName());
		}
		String url = "";
		if (!TextUtils.isEmpty(item.getPhoto())) {
			url = item.getPhoto();
		}
		if (TextUtils.isEmpty(url)) {
			viewHolder.tvPlay.setVisibility(View.GONE);
			// Unlike the network load below, the default drawable here is resized to the square.
			Picasso.with(this.mContext).load(R.drawable.diamond_default_picture).resize(this.viewWidth, this.viewWidth).config(Bitmap.Config.RGB_565).tag(this.mContext).into(viewHolder.ivAvar);
			return cView;
		}
		String imgUrl = getUrl(url, viewHolder);
		Picasso.with(this.mContext).load(imgUrl).placeholder(R.drawable.diamond_default_picture).error(R.drawable.diamond_default_picture).config(Bitmap.Config.RGB_565).tag(this.mContext).into(viewHolder.ivAvar);
		return cView;
	}

	// a video entry has the form "a||cover||b" and shows the play marker
	private String getUrl(String photo, ViewHolder viewHolder) {
		// "a||c.jpg||b" splits into three parts, shows the play marker and loads c.jpg. Any other
		// count hides the marker and builds a download address from "1", an empty part, the whole
		// photo string and size "240".
		String[] vedioes = photo.split("\\|\\|");
		if (vedioes == null || vedioes.length != 3) {
			viewHolder.tvPlay.setVisibility(View.GONE);
			return UrlManager.getDownloadImgUrl("1", "", photo, "240");
		}
		viewHolder.tvPlay.setVisibility(View.VISIBLE);
		return vedioes[1];
	}
}
