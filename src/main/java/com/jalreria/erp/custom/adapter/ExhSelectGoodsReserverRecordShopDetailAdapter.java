/*
 * Shows a flat list of DisplayOrderDetailVO items as goods cards. Each card has a picture, name,
 * style, price, weight, exhibition price and discount ranges, quantity, brand, memo, reply and a
 * status badge. generalView inflates and caches a ViewHolder only when no view is recycled, then
 * always calls initView, which rewrites every field for the current item. Gold and stone units
 * come from the item, with defaults, and picture taps go to the optional listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.DisplayOrderDetailVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExhSelectGoodsReserverRecordShopDetailAdapter extends MyBaseAdapter {

	/**
	 * May be null; taps are then ignored.
	 */
	private IExhSelectGoodsReserverRecordShopDetailListener mListener;
	/**
	 * Badge backgrounds for statuses 0, 1 and 2, loaded once and shared by all rows.
	 */
	Drawable unComplete, complete, refuse;

	public ExhSelectGoodsReserverRecordShopDetailAdapter(Context context,
			ArrayList<BaseVO> list, IExhSelectGoodsReserverRecordShopDetailListener listener) {
		super(context, list);
		mListener = listener;
		unComplete = context.getResources().getDrawable(
				R.drawable.custom_corners_orange_red_bg);
		complete = context.getResources().getDrawable(
				R.drawable.custom_corners_medium_aquamarine_bg);
		refuse = context.getResources().getDrawable(
				R.drawable.custom_corners_yellow);
	}

	class ViewHolder {
		ImageView imgView;
		MyTitleTextView tvName;
		MyTitleTextView tvPrice;
		MyTitleTextView tvStyle;
		MyTitleTextView tvGoldWeight;
		MyTitleTextView tvStoneWeight;
		MyTitleTextView tvMemo;
		MyTitleTextView tvAnswer;
		MyTypefaceTextView tvState;
		MyTypefaceTextView tvNumber;
		MyTitleTextView tvExhPrice;
		MyTitleTextView tvDiscount;
		MyTitleTextView tvBrand;
	}

	/**
	 * There is only one view type, so any recycled view carries a ViewHolder tag.
	 */
	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif
					.inflate(
							R.layout.fragment_exh_sg_reserver_record_shop_detail_item,
							null);

			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			holder.imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);

			holder.tvName = (MyTitleTextView) convertView
					.findViewById(R.id.tvName);
			holder.tvPrice = (MyTitleTextView) convertView
					.findViewById(R.id.tvPrice);
			holder.tvStyle = (MyTitleTextView) convertView
					.findViewById(R.id.tvStyle);
			holder.tvGoldWeight = (MyTitleTextView) convertView
					.findViewById(R.id.tvGoldWeight);
			holder.tvStoneWeight = (MyTitleTextView) convertView
					.findViewById(R.id.tvStoneWeight);
			holder.tvMemo = (MyTitleTextView) convertView
					.findViewById(R.id.tvMemo);
			holder.tvAnswer = (MyTitleTextView) convertView
					.findViewById(R.id.tvAnswer);
			holder.tvState = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvState);
			holder.tvNumber = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvNumber);
			holder.tvExhPrice = (MyTitleTextView) convertView
					.findViewById(R.id.tvExhPrice);
			holder.tvDiscount = (MyTitleTextView) convertView
					.findViewById(R.id.tvDiscount);
			holder.tvBrand = (MyTitleTextView) convertView
					.findViewById(R.id.tvBrand);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		initView(holder, object, convertView);

		return convertView;
	}

	/**
	 * Every list entry must be a DisplayOrderDetailVO, or this cast throws ClassCastException.
	 */
	private void initView(ViewHolder holder, Object obj, View convertView) {
		final DisplayOrderDetailVO vo = (DisplayOrderDetailVO) obj;
		String name = vo.getName();
		holder.tvName.setInputValue(name);
		String style = "";
		String styleName = vo.getStyle_name();
		String styleNo = vo.getStyle_no();
		// For example, style name "Ring" and number "A12" give "Ring-A12"; an empty name leaves
		// the number on its own, even when that is empty too.
		if (TextUtils.isEmpty(styleName)) {
			style = styleNo;
		} else if (TextUtils.isEmpty(styleNo)) {
			style = styleName;
		} else {
			style = styleName + "-" + styleNo;
		}
		holder.tvStyle.setInputValue(style);

		String price = OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元");
		holder.tvPrice.setInputValue(price);

		// The item's units replace the defaults only when non-empty. A null or empty g_unit
		// becomes "g", and a null or empty s_unit becomes "ct", so stone weights with no unit read
		// in carats.
		String g_unit = vo.getG_unit();
		if (TextUtils.isEmpty(g_unit)) {
			g_unit = "g";
		}
		String weight = OtherUtil.generateText(vo.getS_g(), vo.getE_g(), g_unit);
		holder.tvGoldWeight.setInputValue(weight);

		String s_unit = vo.getS_unit();
		if (TextUtils.isEmpty(s_unit)) {
			s_unit = "ct";
		}
		String stone = OtherUtil.generateText(vo.getS_s(), vo.getE_s(), s_unit);
		holder.tvStoneWeight.setInputValue(stone);

		String remark = vo.getMemo();
		holder.tvMemo.setInputValue(remark);

		String answer = vo.getStatus_info();
		holder.tvAnswer.setInputValue(answer);

		// The quantity gets an x prefix; for example, a number parsed as 2 displays "x2".
		holder.tvNumber.setText("x" + OtherUtil.parseInt(vo.getNumber()));

		String brand = vo.getBrandsName();
		holder.tvBrand.setInputValue(brand);

		String cost = OtherUtil.generateText(vo.getE_s_m(), vo.getE_e_m(), "元");
		holder.tvExhPrice.setInputValue(cost);

		String discount = OtherUtil.generateText(vo.getS_sd(), vo.getE_sd(),
				"折");
		holder.tvDiscount.setInputValue(discount);

		// Status is compared as an int. Values other than 0, 1 and 2 change neither text nor
		// background, so a recycled badge keeps its previous look.
		int status = vo.getStatus();
		if (status == 0) {
			holder.tvState.setText("未处理");
			holder.tvState.setBackground(unComplete);
		} else if (1 == status) {
			holder.tvState.setText("已处理");
			holder.tvState.setBackground(complete);
		} else if (2 == status) {
			holder.tvState.setText("已拒绝");
			holder.tvState.setBackground(refuse);
		}

		// With no photo, the no-picture drawable is shown. Otherwise the URL is built from the
		// photo, and the same drawable serves as placeholder and error image.
		String photo = vo.getPhoto();
		if (TextUtils.isEmpty(photo)) {
			Picasso.with(mContext).load(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565).tag(mContext).into(holder.imgView);
		} else {
			String url = UrlManager.getDownloadImgUrl("1", "", photo, "240");
			Picasso.with(mContext).load(url)
					.placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565).tag(mContext).into(holder.imgView);
		}
		// The listener is replaced on every bind so that a tap reports the item now shown in a
		// recycled view.
		holder.imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onPictureClick(vo);
				}
			}
		});
	}

	/**
	 * Implemented by the host to handle taps on a goods picture.
	 */
	public interface IExhSelectGoodsReserverRecordShopDetailListener {
		public void onPictureClick(DisplayOrderDetailVO vo);
	}

}
