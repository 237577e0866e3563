/*
 * Shows BaseSpinnerVO names in a plain list and hands the tapped item to the listener's onChoose.
 * No selection state is kept or drawn.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

public class FollowDetailAdapter extends MyBaseAdapter {
	private IFollowDetailAdapterListener mListener;

	public FollowDetailAdapter(Context mContext,
			ArrayList<BaseSpinnerVO> mListData, IFollowDetailAdapterListener mListener) {
		super(mContext, mListData);
		this.mListener = mListener;
	}

	@Override
	protected View generalView(Object o, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.custom_follow_detail_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Items must be BaseSpinnerVO; only the name is bound to the row.
		final BaseSpinnerVO vo = (BaseSpinnerVO) o;
		holder.tvName.setText(vo.getName());
		// The listener is rebuilt on each bind to capture the current item; mListener is called
		// without a null check, so the constructor must receive a listener.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onChoose(vo);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		ImageView imgView;
	}

	public interface IFollowDetailAdapterListener {
		void onChoose(BaseSpinnerVO vo);
	}
}
