/*
 * Binds a mixed list of BaseVO rows for a list view. A ReserveExhInfoVO.MainListVO row with
 * non-null rows becomes a header card with counts, applicant, phone, date and memo. A MainListVO
 * row whose rows are null gets its own layout, and no data is bound to it. Every other row is cast
 * to ReserveQueryGoodsVO and shown as a goods card with a picture, ranges and a colored status
 * badge. generalView picks the view type, inflates and caches a holder only when no view is
 * recycled, then hands off to initView2 or initView. Picture taps go to the listener given at
 * construction, if there is one.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveExhInfoVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExhSelectGoodsReserverRecordConsumeDetailAdapter extends
		MyBaseAdapter {

	/**
	 * Optional callback for picture taps; when it is null, taps are ignored.
	 */
	private IExhSelectGoodsReserverRecordConsumeDetailListener mListener;
	/**
	 * Badge backgrounds are loaded once in the constructor and shared by every goods row whose
	 * status matches "0", "1" or "2", in that order.
	 */
	Drawable unComplete, complete, refuse;

	public ExhSelectGoodsReserverRecordConsumeDetailAdapter(Context context,
			ArrayList<BaseVO> list, IExhSelectGoodsReserverRecordConsumeDetailListener listener) {
		super(context, list);
		mListener = listener;
		unComplete = context.getResources().getDrawable(
				R.drawable.custom_corners_orange_red_bg);
		complete = context.getResources().getDrawable(
				R.drawable.custom_corners_medium_aquamarine_bg);
		refuse = context.getResources().getDrawable(
				R.drawable.custom_corners_yellow);
	}

	@SuppressWarnings("unused")
	private void initWidth(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
	}

	/**
	 * Maps each row to one of three types: 0 for a MainListVO with non-null rows, 2 for a
	 * MainListVO whose rows are null, and 1 for any other object. getViewTypeCount must stay at 3,
	 * since the list view recycles by type only for types from 0 to count minus 1.
	 */
	@Override
	public int getItemViewType(int position) {
		if (mListData.get(position) instanceof ReserveExhInfoVO.MainListVO) {
			ReserveExhInfoVO.MainListVO vo = (ReserveExhInfoVO.MainListVO) mListData
					.get(position);
			if (vo.getRows() == null) {
				return 2;
			}
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Cached views of a header row, view type 0.
	 */
	class ViewHolder2 {
		MyTitleTextView tvApplyer, tvNotHandle, tvRefuse, tvHandled, tvPhone,
				tvApplyNumber, tvDate;
		MyTypefaceTextView tvName, tvState;
		MyTitleTextView tvMemo;
	}

	/**
	 * Cached views of a goods row, view type 1.
	 */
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

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		// The type comes from mPos rather than from object, and object is later cast according to
		// that type, so both must describe the same row; if they differ, the cast in initView or
		// initView2 throws ClassCastException.
		int type = getItemViewType(mPos);
		ViewHolder holder = null;
		ViewHolder2 shopHolder = null;
		if (convertView == null) {
			switch (type) {
			case 0:
				shopHolder = new ViewHolder2();
				convertView = mLif.inflate(
						R.layout.fragment_exhibition_select_goods_reserver_shop_record_item,
						null);

				shopHolder.tvApplyer = (MyTitleTextView) convertView
						.findViewById(R.id.tvApplyer);
				shopHolder.tvNotHandle = (MyTitleTextView) convertView
						.findViewById(R.id.tvNotHandle);
				shopHolder.tvRefuse = (MyTitleTextView) convertView
						.findViewById(R.id.tvRefuse);
				shopHolder.tvHandled = (MyTitleTextView) convertView
						.findViewById(R.id.tvHandled);
				shopHolder.tvPhone = (MyTitleTextView) convertView
						.findViewById(R.id.tvPhone);
				shopHolder.tvApplyNumber = (MyTitleTextView) convertView
						.findViewById(R.id.tvApplyNumber);
				shopHolder.tvDate = (MyTitleTextView) convertView
						.findViewById(R.id.tvDate);
				shopHolder.tvName = (MyTypefaceTextView) convertView
						.findViewById(R.id.tvName);
				shopHolder.tvMemo = (MyTitleTextView) convertView
						.findViewById(R.id.tvMemo);
				shopHolder.tvState = (MyTypefaceTextView) convertView
						.findViewById(R.id.tvState);
				// This list hides the shared header layout's state badge. It is hidden once at
				// inflation, so recycled header views stay hidden.
				shopHolder.tvState.setVisibility(View.GONE);
				convertView.setTag(shopHolder);
				break;

			case 1:
				holder = new ViewHolder();
				convertView = mLif
						.inflate(
								R.layout.fragment_exh_sg_reserver_record_shop_detail_item,
								null);

				holder.imgView = (ImageView) convertView
						.findViewById(R.id.imgView);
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
				break;

			// Type 2 rows get a fixed layout with no holder and no binding, so a recycled one
			// needs no tag lookup below.
			case 2:
				convertView = mLif
						.inflate(
								R.layout.fragment_exh_sg_reserver_record_consume_detail_item,
								null);
				break;
			default:
				break;
			}
		} else {
			// A recycled view always comes back for a row of its own type, so its tag holds the
			// matching holder class.
			switch (type) {
			case 0:
				shopHolder = (ViewHolder2) convertView.getTag();
				break;
			case 1:
				holder = (ViewHolder) convertView.getTag();
				break;

			default:
				break;
			}
		}
		switch (type) {
		case 0:
			initView2(shopHolder, object);
			break;
		case 1:
			initView(holder, object, convertView);
			break;

		default:
			break;
		}
		return convertView;
	}

	/**
	 * Binds a ReserveQueryGoodsVO to a goods row. Each field is rewritten on every call because a
	 * recycled view may still show an earlier item.
	 */
	private void initView(ViewHolder holder, Object obj, View convertView) {
		final ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) obj;
		String name = vo.getName();
		holder.tvName.setInputValue(name);
		String style = "";
		String styleName = vo.getStyle_name();
		String styleNo = vo.getStyle_no();
		// Joins style name and number with a dash; for example, name "Ring" and number "A12" give
		// "Ring-A12". If the name is empty, the number is used alone, even when it is also empty
		// or null.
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

		// Gold and stone weight both use a fixed "g" unit here, whatever the item holds.
		String weight = OtherUtil.generateText(vo.getS_g(), vo.getE_g(), "g");
		holder.tvGoldWeight.setInputValue(weight);

		String stone = OtherUtil.generateText(vo.getS_s(), vo.getE_s(), "g");
		holder.tvStoneWeight.setInputValue(stone);

		String remark = vo.getMemo();
		holder.tvMemo.setInputValue(remark);

		String answer = vo.getStatus_info();
		holder.tvAnswer.setInputValue(answer);

		// The quantity gets an x prefix; for example, a number parsed as 3 displays "x3".
		holder.tvNumber.setText("x" + OtherUtil.parseInt(vo.getNumber()));

		String brand = vo.getBrandsName();
		holder.tvBrand.setInputValue(brand);

		String cost = OtherUtil.generateText(vo.getE_s_m(), vo.getE_e_m(), "元");
		holder.tvExhPrice.setInputValue(cost);

		String discount = OtherUtil.generateText(vo.getS_sd(), vo.getE_sd(),
				"折");
		holder.tvDiscount.setInputValue(discount);

		// status is turned into text and compared with "0", "1" and "2". Any other result sets
		// neither text nor background, so a recycled badge keeps what it showed before.
		String status = OtherUtil.formatDoubleKeep0(vo.getStatus());
		if ("0".equals(status)) {
			holder.tvState.setText("未处理");
			holder.tvState.setBackground(unComplete);
		} else if ("1".equals(status)) {
			holder.tvState.setText("已处理");
			holder.tvState.setBackground(complete);
		} else if ("2".equals(status)) {
			holder.tvState.setText("已拒绝");
			holder.tvState.setBackground(refuse);
		}

		// An empty photo loads the bundled no-picture drawable. Otherwise a download URL is built
		// from the photo value, and the same drawable stands in while loading and on error. The
		// requests are tagged with mContext, which groups them by context in Picasso.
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
		// A new listener is set on every bind so that a recycled image reports the item now shown;
		// vo is final so the anonymous class can capture it.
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
	 * Fills a header row from a MainListVO. Counts become text through string concatenation, and
	 * created_at is formatted by DateUtils.getFormatTime.
	 */
	private void initView2(ViewHolder2 holder, Object obj) {
		ReserveExhInfoVO.MainListVO vo = (ReserveExhInfoVO.MainListVO) obj;
		holder.tvNotHandle.setInputValue(vo.getNum_0() + "");
		holder.tvRefuse.setInputValue(vo.getNum_2() + "");
		holder.tvHandled.setInputValue(vo.getNum_1() + "");
		holder.tvApplyer.setInputValue(vo.getS_u_name());
		holder.tvPhone.setInputValue(vo.getS_u_mobile());
		holder.tvApplyNumber.setInputValue(vo.getNum() + "");
		holder.tvDate.setInputValue(DateUtils.getFormatTime(vo.getCreated_at()));
		holder.tvMemo.setInputValue(vo.getMemo());

		holder.tvName.setText(vo.getC_name());
	}

	/**
	 * Implemented by the host to react to a tap on a goods picture.
	 */
	public interface IExhSelectGoodsReserverRecordConsumeDetailListener {
		public void onPictureClick(ReserveQueryGoodsVO vo);
	}
}
