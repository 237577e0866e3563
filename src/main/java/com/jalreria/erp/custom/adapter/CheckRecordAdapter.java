/*
 * Renders each CheckRecordVO as a list row showing bill code, time, shop, depot, staff and goods
 * filters, plus an online/offline badge. Taps on a row go to the ICheckRecordAdapterListener
 * passed to the constructor. Row views are reused through a ViewHolder kept in the view's tag, so
 * every field is set again on each call and a recycled row never shows the previous item's data.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.CheckRecordVO;

import java.util.ArrayList;

public class CheckRecordAdapter extends MyBaseAdapter {

	/**
	 * Receives onShowDetail for the tapped row and is called without a null check, so a listener
	 * must be supplied.
	 */
	public ICheckRecordAdapterListener mListener;
	
	public CheckRecordAdapter(Context context, ArrayList<CheckRecordVO> list, ICheckRecordAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row. In that case the layout is inflated,
		// each child is looked up once, and the lookups are cached in the tag. Otherwise the
		// holder cached earlier is read back, which requires convertView to come from this layout.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_check_record_item, null);
			holder.tvBillNo = (MyTitleTextView) convertView.findViewById(R.id.tvBillNo);
			holder.tvShop = (MyTitleTextView) convertView.findViewById(R.id.tvShop);
			holder.tvChecker = (MyTitleTextView) convertView.findViewById(R.id.tvChecker);
			holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
			holder.tvUser = (MyTitleTextView) convertView.findViewById(R.id.tvUser);
			holder.tvQuality = (MyTitleTextView) convertView.findViewById(R.id.tvQuality);
			holder.tvStyle = (MyTitleTextView) convertView.findViewById(R.id.tvStyle);
			holder.tvClasses = (MyTitleTextView) convertView.findViewById(R.id.tvClasses);
			holder.tvBrand = (MyTitleTextView) convertView.findViewById(R.id.tvBrand);
			holder.tvDepot = (MyTitleTextView) convertView.findViewById(R.id.tvDepot);
			holder.tvStatus = (MyTypefaceTextView) convertView.findViewById(R.id.tvStatus);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The cast assumes the list holds only CheckRecordVO objects; any other element type
		// throws ClassCastException here.
		final CheckRecordVO vo = (CheckRecordVO)object;
		holder.tvBillNo.setInputValue(vo.getBill_code());
		holder.tvTime.setInputValue(DateUtils.getFormatTime(vo.getBill_time1()));
		// An empty or null name shows 全部 (all) instead of a blank. The same fallback repeats for
		// user, checker, material, variety, shop, brand and class.
		if (TextUtils.isEmpty(vo.getBill_depot_name())) {
			holder.tvDepot.setInputValue("全部");
		}else {
			holder.tvDepot.setInputValue(vo.getBill_depot_name());
		}
		if (TextUtils.isEmpty(vo.getBill_user1_name())) {
			holder.tvUser.setInputValue("全部");
		}else {
			holder.tvUser.setInputValue(vo.getBill_user1_name());
		}
		if (TextUtils.isEmpty(vo.getBill_user2_name())) {
			holder.tvChecker.setInputValue("全部");
		}else {
			holder.tvChecker.setInputValue(vo.getBill_user2_name());
		}
		if (TextUtils.isEmpty(vo.getBill_material_name())) {
			holder.tvQuality.setInputValue("全部");
		}else {
			holder.tvQuality.setInputValue(vo.getBill_material_name());
		}
		if (TextUtils.isEmpty(vo.getBill_variety_name())) {
			holder.tvStyle.setInputValue("全部");
		}else {
			holder.tvStyle.setInputValue(vo.getBill_variety_name());
		}
		if (TextUtils.isEmpty(vo.getBill_shop_name())) {
			holder.tvShop.setInputValue("全部");
		}else {
			holder.tvShop.setInputValue(vo.getBill_shop_name());
		}
		if (TextUtils.isEmpty(vo.getBill_brand_name())) {
			holder.tvBrand.setInputValue("全部");
		}else {
			holder.tvBrand.setInputValue(vo.getBill_brand_name());
		}
		if (TextUtils.isEmpty(vo.getBill_class_name())) {
			holder.tvClasses.setInputValue("全部");
		}else {
			holder.tvClasses.setInputValue(vo.getBill_class_name());
		}
		
		// Only the exact string "0" counts as online (在线, blue badge). Null, "1" or any other
		// value shows offline (离线, grey badge). Both branches set text and background, so a
		// recycled row never keeps the old badge.
		if ("0".equals(vo.getIs_offline())) {
			holder.tvStatus.setText("在线");
			holder.tvStatus.setBackgroundResource(R.drawable.custom_corners_blue_bg);
		}else {
			holder.tvStatus.setText("离线");
			holder.tvStatus.setBackgroundResource(R.drawable.custom_corners_black_grey_bg);
		}
		
		// A new listener is attached on every bind so it captures this call's vo. Keeping the old
		// one would report the item a recycled row showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onShowDetail(vo);
			}
		});
		
		return convertView;
	}

	/**
	 * Holds the child views looked up once per inflated row.
	 */
	class ViewHolder{
		MyTitleTextView tvBillNo,tvShop,tvChecker,tvTime,tvUser,tvQuality,tvStyle,tvClasses,tvBrand,tvDepot;
		MyTypefaceTextView tvStatus;
	}
	
	/**
	 * Callback through which a row tap hands its CheckRecordVO to the caller.
	 */
	public interface ICheckRecordAdapterListener{
		public void onShowDetail(CheckRecordVO vo);
	}

}
