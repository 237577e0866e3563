/*
 * Shows BaseSpinnerVO names as a multi-select list, with a check image visible for each item whose
 * select flag is set. Tapping a row flips only that item's flag and redraws the list, leaving the
 * other items as they are.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

public class FailureReportAdapter extends MyBaseAdapter {

	public FailureReportAdapter(Context mContext,
			ArrayList<BaseSpinnerVO> mListData) {
		super(mContext, mListData);

	}

	@Override
	protected View generalView(Object o, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_window_manager_base_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView
					.findViewById(R.id.tvName);
			holder.windowSelected = (ImageView) convertView
					.findViewById(R.id.windowSelected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BaseSpinnerVO vo = (BaseSpinnerVO) o;
		holder.tvName.setInputTitle(vo.getName());
		// Visibility is set in both branches because a recycled row may still show the check image
		// of its previous item.
		if (vo.isSelect()) {
			holder.windowSelected.setVisibility(View.VISIBLE);
		} else {
			holder.windowSelected.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles rather than sets, so a second tap on the same row clears the selection;
				// notifyDataSetChanged makes generalView rebind and update the check image.
				vo.setSelect(!vo.isSelect());
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		ImageView windowSelected;
	}

}
