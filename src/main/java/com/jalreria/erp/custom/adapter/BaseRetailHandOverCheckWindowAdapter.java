/*
 * Shows selectable names and keeps at most one marked: a click clears the select flag on every
 * BaseSpinnerVO in the shared list, marks the clicked one and reports it to the listener. Each
 * row's check image follows its item's flag when the row is bound.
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

public class BaseRetailHandOverCheckWindowAdapter extends MyBaseAdapter {
	public interface IBaseRetailHandOverCheckWindowAdapterListener {
		public void onGridViewWindowAdapterClick(BaseSpinnerVO vo);
	}

	public IBaseRetailHandOverCheckWindowAdapterListener mListener;

	public BaseRetailHandOverCheckWindowAdapter(Context context,
			ArrayList<BaseSpinnerVO> list,
			IBaseRetailHandOverCheckWindowAdapterListener l) {
		super(context, list);
		mListener = l;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final BaseSpinnerVO vo;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(
					R.layout.custom_retail_handover_window_item, null);
			holder.button = (MyTitleTextView) convertView
					.findViewById(R.id.tvName);
			holder.windowSelected = (ImageView) convertView
					.findViewById(R.id.windowSelected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		vo = (BaseSpinnerVO) object;
		holder.button.setInputValue(vo.getName());
		// GONE rather than INVISIBLE, so an unselected row's mark takes no space.
		if (vo.isSelect()) {
			holder.windowSelected.setVisibility(View.VISIBLE);
		} else {
			holder.windowSelected.setVisibility(View.GONE);
		}
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing every flag first keeps a single selection; the rows are rebound on a
				// later layout pass, by which time the clicked item is already flagged.
				for (int i = 0; i < mListData.size(); i++) {
					((BaseSpinnerVO) mListData.get(i)).setSelect(false);
				}
				notifyDataSetChanged();
				vo.setSelect(true);
				mListener.onGridViewWindowAdapterClick(vo);
			}
		});
		return convertView;
	}

	class ViewHolder {
		MyTitleTextView button;
		ImageView windowSelected;
	}
}
