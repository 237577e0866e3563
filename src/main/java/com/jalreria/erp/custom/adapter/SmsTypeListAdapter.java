/*
 * Shows each item's name in a one-line row, reusing views through a ViewHolder kept in the row's
 * tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class SmsTypeListAdapter extends MyBaseAdapter {
	public SmsTypeListAdapter(Context mContext,
			ArrayList<? extends BaseVO> mListData) {
		super(mContext, mListData);
	}

	@Override
	protected View generalView(Object object, View contentView, ViewGroup parent) {

		ViewHolder holder;
		// A null contentView means there is no row to recycle, so the layout is inflated and its
		// name view is looked up once.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = mLif.inflate(R.layout.custom_vip_grade_list_item,
					null);
			holder.tvName = (MyTitleTextView) contentView
					.findViewById(R.id.tvName);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// The list is typed as BaseVO, but each item must be a BaseSpinnerVO or this cast throws
		// ClassCastException.
		BaseSpinnerVO vo = (BaseSpinnerVO) object;

		holder.tvName.setInputValue(vo.getName());

		return contentView;

	}

	class ViewHolder {
		MyTitleTextView tvName;
	}
}
