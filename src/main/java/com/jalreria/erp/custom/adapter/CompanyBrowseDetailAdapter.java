/*
 * Lists CompanyBrowseDetailVO users with name and role, a count, phone number and last-activity
 * time. The mType given at construction switches the count and time labels between browsing (0)
 * and distribution (any other value). The phone and SMS icons hand the row's item to
 * IBrowseDetailAdapterListener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.CompanyBrowseDetailVO;

import java.util.ArrayList;

public class CompanyBrowseDetailAdapter extends MyBaseAdapter {

	/**
	 * 0 selects the browse labels, and any other value selects the distribution labels. The value
	 * is fixed for the adapter's lifetime.
	 */
	private int mType;
	private IBrowseDetailAdapterListener mListener;

	public CompanyBrowseDetailAdapter(Context mContext, ArrayList<CompanyBrowseDetailVO> list,IBrowseDetailAdapterListener listener, int type) {
		super(mContext, list);
		this.mListener = listener;
		this.mContext = mContext;
		this.mType = type;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView==null) {
			convertView = mLif.inflate(R.layout.custom_company_browse_detail_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
			holder.tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
			holder.imgPhone = (ImageView) convertView.findViewById(R.id.imgPhone);
			holder.imgSms = (ImageView) convertView.findViewById(R.id.imgSms);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CompanyBrowseDetailVO vo = (CompanyBrowseDetailVO)object;
		// Titles are set on every bind, even though they depend only on mType, so a recycled row
		// always carries the right labels.
		if (mType==0) {
			holder.tvTime.setInputTitle("最后浏览:");
			holder.tvNumber.setInputTitle("浏览:");
		}else{
			holder.tvTime.setInputTitle("最后分销:");
			holder.tvNumber.setInputTitle("分销:");
		}
		
		// The name view holds the user name as its title and the role as its value, with two
		// leading spaces as a gap.
		holder.tvName.setInputTitle(vo.getU_name());
		holder.tvName.setInputValue("  "+vo.getU_role());
		// Concatenating with "" turns the count into text whatever type getCount returns.
		holder.tvNumber.setInputValue(vo.getCount()+"");
		holder.tvMobile.setText(vo.getU_mobile());
		// Uses DateUtils.getFormatTime2, a different formatter from the getFormatTime used by the
		// other adapters here.
		holder.tvTime.setInputValue(DateUtils.getFormatTime2(vo.getTime()));
		
		// Both icon listeners are rebuilt each bind so they capture this row's vo. The listener is
		// called without a null check.
		holder.imgPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onPhone(vo);
			}
		});
		
		holder.imgSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onSMS(vo);
			}
		});
		
		return convertView;
	}

	class ViewHolder{
		MyTitleTextView tvName,tvNumber,tvTime;
		TextView tvMobile;
		ImageView imgPhone,imgSms;
	}
	
	/**
	 * Callbacks for the phone and SMS icons, each receiving the row's item.
	 */
	public interface IBrowseDetailAdapterListener{
		public void onPhone(CompanyBrowseDetailVO vo);
		public void onSMS(CompanyBrowseDetailVO vo);
	}
	
}
