/*
 * Binds each PayMaterialMainDetailVO into a fragment_pay_material_main_item_number row showing its
 * old name, certificate and three money values. MyBaseAdapter passes generalView one item at a
 * time. A newly inflated row gets a ViewHolder stored as its tag, and a reused row gets that
 * holder back, so findViewById runs once per row view.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;

import java.util.ArrayList;

public class PayMaterialMainDetailNumberAdapter extends MyBaseAdapter {

	private PayMaterialMainDetailAdapter.IPayMaterialMainTotalAdapterListener mListener;

	public PayMaterialMainDetailNumberAdapter(Context context, ArrayList<PayMaterialMainDetailVO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = mLif.inflate(R.layout.fragment_pay_material_main_item_number, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificate);
			holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
			holder.tvSMoney = (MyTitleTextView) convertView.findViewById(R.id.tvSMoney);
			holder.tvBMoney = (MyTitleTextView) convertView.findViewById(R.id.tvBMoney);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast holds only if the constructor's list carries PayMaterialMainDetailVO items. All
		// five fields are rewritten on every bind, so a reused row keeps nothing from its earlier
		// item.
		PayMaterialMainDetailVO vo = (PayMaterialMainDetailVO) item;
		holder.tvName.setInputValue(vo.getOld_name());
		holder.tvMoney.setInputValue(vo.getOld_money());
		holder.tvSMoney.setInputValue(vo.getOld_original_money());
		holder.tvBMoney.setInputValue(vo.getOld_original_smoney());
		holder.tvCertificate.setInputValue(vo.getOld_certificate());
		return convertView;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvCertificate;
		MyTitleTextView tvMoney;
		MyTitleTextView tvSMoney;
		MyTitleTextView tvBMoney;
	}
}
