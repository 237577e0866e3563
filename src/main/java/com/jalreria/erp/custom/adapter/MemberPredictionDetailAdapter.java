/*
 * Lists predicted member dates together with contact actions. generalView fills a row from
 * MemberPredictionDetailVO and wires four click areas to the IMemberDetailAdapterListener given at
 * construction. It then uses the mDateType fixed at construction to choose between a single
 * birthday block and a list of extra dates built by generalAddView. Each of the listener's four
 * callbacks receives the item bound to the clicked row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.MemberPredictionDetailDatesVO;
import com.jalreria.erp.vo.MemberPredictionDetailVO;

import java.util.ArrayList;

public class MemberPredictionDetailAdapter extends MyBaseAdapter {
	
	private IMemberDetailAdapterListener mListener;
	
	/**
	 * Chooses the row variant: DATE_BIRTHDAY shows the birthday block, and any other value,
	 * including DATE_MARK, shows the extra-date list.
	 */
	private int mDateType;
	public static final int DATE_BIRTHDAY = 0x01;
	public static final int DATE_MARK = 0x02;
	
	public MemberPredictionDetailAdapter(Context context, ArrayList<MemberPredictionDetailVO> mList, IMemberDetailAdapterListener listener, int dateType) {
		super(context, mList);
		mListener = listener;
		mDateType = dateType;
	}

	@Override
	protected View generalView(Object data, View convertView, ViewGroup parent) {
		final MemberPredictionDetailVO vo = (MemberPredictionDetailVO) data;
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_member_prediction_detail_item, null);
			holder = new ViewHolder();
			holder.tvMemberName = (MyTitleTextView) convertView.findViewById(R.id.tvMemberName);
			holder.tvBirthdayTime = (MyTitleTextView) convertView.findViewById(R.id.tvBirthdayTime);
			holder.tvBirthdayTimeCN = (MyTitleTextView) convertView.findViewById(R.id.tvBirthdayTimeCN);
			holder.tvVisitTime = (MyTitleTextView) convertView.findViewById(R.id.tvVisitTime);
			holder.layoutMore = (LinearLayout) convertView.findViewById(R.id.layoutMore);
			holder.birthdayView = (LinearLayout) convertView.findViewById(R.id.birthdayView);
			holder.linearPhone = (LinearLayout) convertView.findViewById(R.id.linearPhone);
			holder.linearSms = (LinearLayout) convertView.findViewById(R.id.linearSms);
			holder.linearLable = (LinearLayout) convertView.findViewById(R.id.linearLable);
			holder.linearRecord = (LinearLayout) convertView.findViewById(R.id.linearRecord);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String name = vo.getTitle();
		// An empty name, or one equal to the mobile number, is replaced by the anonymous label. A
		// member stored under their own number therefore shows as "匿名(mobile)" rather than the
		// number twice.
		if(TextUtils.isEmpty(name) || name.equals(vo.getMobile())){
			name = "匿名";
		}
		holder.tvMemberName.setInputValue(name + "(" + vo.getMobile() + ")");
		holder.tvBirthdayTime.setInputValue(vo.getDate());
		holder.tvBirthdayTimeCN.setInputValue(vo.getDateCN());
		holder.tvVisitTime.setInputValue(DateUtils.getFormatTime(vo.getFeed()));
		
		// Listeners are attached again on every bind, so a recycled row reports the item now shown
		// in it, not the one it was created for.
		holder.linearLable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onLable(vo);
			}
		});
		holder.linearPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onPhone(vo);
			}
		});
		holder.linearSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onSms(vo);
			}
		});
		holder.linearRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRecord(vo);
			}
		});
		
		if(mDateType == DATE_BIRTHDAY){ // 生日
			holder.birthdayView.setVisibility(View.VISIBLE);
			holder.layoutMore.setVisibility(View.GONE);
		}else{
			holder.birthdayView.setVisibility(View.GONE);
			holder.layoutMore.setVisibility(View.VISIBLE);
			// Clearing first stops a recycled row from keeping the previous item's date children.
			// A null dates list leaves the block empty.
			holder.layoutMore.removeAllViews();
			ArrayList<MemberPredictionDetailDatesVO> dates = vo.getDates();
			if(dates != null){
				for(MemberPredictionDetailDatesVO item : dates){
					// Each date gets a freshly inflated child on every bind, so the work per row
					// grows with the number of dates.
					View child = generalAddView(item);
					holder.layoutMore.addView(child);
				}
			}
		}
		return convertView;
	}

	/**
	 * Builds one extra-date child. The title goes to the type label, and both the date and dateCN
	 * strings pass through DateUtils.getFormatTime4 before they are shown.
	 */
	private View generalAddView(MemberPredictionDetailDatesVO vo){
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_member_prediction_add_more, null);
		MyTypefaceTextView typeView = (MyTypefaceTextView) view.findViewById(R.id.tvType);
		MyTitleTextView dateView = (MyTitleTextView) view.findViewById(R.id.tvDate);
		MyTitleTextView dateCNView = (MyTitleTextView) view.findViewById(R.id.tvDateCN);
		typeView.setText(vo.getTitle());
		dateView.setInputValue(DateUtils.getFormatTime4((vo.getDate())));
		dateCNView.setInputValue(DateUtils.getFormatTime4(vo.getDateCN()));
		return view;
	}
	
	class ViewHolder {

		public MyTitleTextView tvMemberName;
		public MyTitleTextView tvBirthdayTime;
		public MyTitleTextView tvBirthdayTimeCN;
		public MyTitleTextView tvVisitTime;
		public LinearLayout layoutMore;
		public LinearLayout birthdayView;
		public LinearLayout linearPhone;
		public LinearLayout linearSms;
		public LinearLayout linearLable;
		public LinearLayout linearRecord;
	}

	/**
	 * Callbacks for the phone, SMS, label and record areas of a row. generalView calls mListener
	 * on each click without a check, so the listener passed to the constructor needs to be
	 * non-null.
	 */
	public interface IMemberDetailAdapterListener{
		
		void onPhone(MemberPredictionDetailVO vo);
		
		void onSms(MemberPredictionDetailVO vo);
		
		void onLable(MemberPredictionDetailVO vo);
		
		void onRecord(MemberPredictionDetailVO vo);
		
	}
}
