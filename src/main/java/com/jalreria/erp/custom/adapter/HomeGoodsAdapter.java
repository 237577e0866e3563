/*
 * Binds goods rows for a swipeable list. Each row shows price, gold and stone weight with their
 * units, barcode, certificate, name and a square thumbnail. initChildView fills a container view:
 * on first use it inflates the item layout into the container and caches a ViewHolder as its tag,
 * then it reads the HomeGoodsVO at the given position. The thumbnail comes from the photo field,
 * or the style photo when that is empty. It can be a video cover, a three-part image key or
 * nothing, and a placeholder drawable stands in for the last case and for malformed keys.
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

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.HomeGoodsVO;
import com.jalreria.erp.vo.ReplenishmentSellDetailVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeGoodsAdapter extends MySwipeAdapter {
	/**
	 * The list passed in is kept by reference, so later changes to it show on the next bind. Every
	 * entry must be a HomeGoodsVO for the cast in initChildView.
	 */
	private ArrayList<BaseVO> mList;
	/**
	 * Side of the square thumbnail in pixels, set once in initWidth.
	 */
	private int viewWidth;

	/**
	 * Callback type for a row tap, carrying a ReplenishmentSellDetailVO.
	 */
	public interface IShopSelectGoodsAdapterListener {
		void onClickItem(ReplenishmentSellDetailVO replenishmentSellDetailVO);
	}

	public HomeGoodsAdapter(Context context, ArrayList<BaseVO> ads, MySwipeAdapter.IOnItemRightClickListener listener, int rightWidth) {
		super(context, rightWidth, listener);
		this.mList = ads;
		initWidth(context);
	}

	@SuppressWarnings("deprecation")
	private void initWidth(Context context) {
		// The context must be an Activity, or the cast throws ClassCastException. The thumbnail
		// side is 80 dp passed through OtherUtil.dip2px.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.viewWidth = OtherUtil.dip2px(context, 80.0f);
	}

	@Override
	public int getCount() {
		return this.mList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to a row only while the list order
		// is unchanged.
		return position;
	}

	@Override
	protected void initChildView(View cView, int position) {
		ViewHolder viewHolder;
		ViewGroup vGroup = (ViewGroup) cView;
		// An empty container has not been set up yet; a filled one already carries the holder from
		// an earlier bind.
		if (vGroup.getChildCount() == 0) {
            // inflating into vGroup returns vGroup itself, so the holder is tagged on the container
            View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_home_goods_item, vGroup);
            ViewHolder newHolder = new ViewHolder();
            newHolder.ivAvar = (RecyclerImageView) rootView.findViewById(R.id.ivShopAvar);
            newHolder.tvBarcode = rootView.findViewById(R.id.tvStyle);
            newHolder.tvCertificate = rootView.findViewById(R.id.tvCertificate);
            newHolder.tvGoldWeight = rootView.findViewById(R.id.tvGoldWeight);
            newHolder.tvStoneWeight = rootView.findViewById(R.id.tvStoneWeight);
            newHolder.tvPrice = rootView.findViewById(R.id.tvPrice);
			newHolder.tvName = rootView.findViewById(R.id.tvName);
			newHolder.tvPlay = rootView.findViewById(R.id.tvPlay);
            // The cast requires the image's parent in the item layout to be a FrameLayout. The
            // image becomes a viewWidth square centred vertically.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) newHolder.ivAvar.getLayoutParams();
            params.width = this.viewWidth;
            params.height = this.viewWidth;
            params.gravity = Gravity.CENTER_VERTICAL;
            newHolder.ivAvar.setLayoutParams(params);
            rootView.setTag(newHolder);
            viewHolder = newHolder;
        } else {
            viewHolder = (ViewHolder) cView.getTag();
        }
        // Throws ClassCastException if the entry at this position is not a HomeGoodsVO.
        HomeGoodsVO item = (HomeGoodsVO) getItem(position);
        viewHolder.tvPrice.setInputValue(item.getGoods_priceValueOffer());
        // Value and unit are joined with no separator, so 2.5 and g give 2.5g.
        viewHolder.tvGoldWeight.setInputValue(item.getGoods_gold_NW()+item.getGoods_gold_weight_unit());
        viewHolder.tvStoneWeight.setInputValue(item.getGoods_stone_NW()+item.getGoods_stone_weight_unit());
        viewHolder.tvBarcode.setInputValue(item.getGoods_bar());
        viewHolder.tvCertificate.setInputValue(item.getGoods_certificate());
		if (TextUtils.isEmpty(item.getGoods_name())) {
			viewHolder.tvName.setText("无货品名称");
		} else {
			viewHolder.tvName.setText(item.getGoods_name());
		}

		String url = item.getPhoto();
		if (TextUtils.isEmpty(url)) {
			url = item.getStyle_photo();
		}
		if (TextUtils.isEmpty(url)) {
			// With no image the play marker is hidden and the placeholder drawable shown.
			viewHolder.tvPlay.setVisibility(View.GONE);
			// RGB_565 decodes at two bytes per pixel instead of four. Tagging by context groups
			// the request so Picasso can pause or cancel it by that tag.
			Picasso.with(this.mContext).load(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(this.mContext).into(viewHolder.ivAvar);
			return;
		}
		// a video entry has the form "a||cover||b"; the middle part is the cover image
		String[] vedioes = url.split("\\|\\|");
		// String.split drops trailing empty strings. So "a||cover||" yields two parts and is not
		// treated as video, while "a||c.jpg||b" yields three and loads c.jpg.
		if (vedioes != null && vedioes.length == 3) {
			// The play marker shows the row is a video.
			viewHolder.tvPlay.setVisibility(View.VISIBLE);
			Picasso.with(this.mContext).load(vedioes[1]).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture).resize(this.viewWidth, this.viewWidth).config(Bitmap.Config.RGB_565).tag(this.mContext).into(viewHolder.ivAvar);
			return;
		}
		viewHolder.tvPlay.setVisibility(View.GONE);
		// A plain image entry must have exactly three ";"-separated parts; anything else shows
		// the placeholder drawable.
		final String[] urls = url.split(";");
        if (urls == null || urls.length != 3) {
			Picasso.with(this.mContext).load(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(this.mContext).into(viewHolder.ivAvar);
			return;
		}
		// For a key "p;q;r" the three parts go to the download address in order, with size "240".
		String shopUrl = UrlManager.getDownloadImgUrl(urls[0], urls[1], urls[2], "240");
        // Final copies let the anonymous callback reach the holder and the key parts after this
        // method has returned.
        final ViewHolder holderRef = viewHolder;
        Picasso.with(this.mContext).load(shopUrl).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture).resize(this.viewWidth, this.viewWidth).config(Bitmap.Config.RGB_565).tag(this.mContext).into(viewHolder.ivAvar, new Callback() {
			@Override
			public void onSuccess() {
			}

			// the sized thumbnail failed, fall back to the unsized image
			@Override
			public void onError() {
				Picasso.with(HomeGoodsAdapter.this.mContext).load(UrlManager.getDownloadImgUrl(urls[0], urls[1], urls[2], "")).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture).resize(HomeGoodsAdapter.this.viewWidth, HomeGoodsAdapter.this.viewWidth).config(Bitmap.Config.RGB_565).tag(HomeGoodsAdapter.this.mContext).into(holderRef.ivAvar);
			}
		});
	}

	class ViewHolder {
		RecyclerImageView ivAvar;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvStoneWeight;
        MyTitleTextView tvGoldWeight;
        MyTitleTextView tvCertificate;
		MyTitleTextView tvPrice;
		MyTypefaceTextView tvName;
		MyTypefaceTextView tvPlay;

		ViewHolder() {
		}
	}
}
