/*
 * Binds rows of a name-only choice list with a check mark for items whose isChoose is true. A tap
 * on a row only passes its item to the listener, which decides the new state.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.InitBaseInfoOtherVO;

import java.util.ArrayList;

public class InitBaseInfoOtherAdapter extends MyBaseAdapter {

	private IInitBaseInfoOtherAdapterListener mListener;

	public InitBaseInfoOtherAdapter(Context context,
			ArrayList<InitBaseInfoOtherVO> list, IInitBaseInfoOtherAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_base_info_other_item, null);

			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final InitBaseInfoOtherVO vo = (InitBaseInfoOtherVO) object;
		holder.tvName.setText(vo.getName());
		// Clearing the background in the else branch keeps a recycled row from showing an earlier
		// item's check mark.
		if (vo.isChoose()) {
			holder.imgView.setBackgroundResource(R.drawable.checkbox_checked);
		}else {
			holder.imgView.setBackgroundDrawable(null);
		}
		
		// Set again on each bind so the tap reports this row's current item, not the one it was
		// first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onChoose(vo);
			}
		});
		
		return convertView;
	}

	
	class ViewHolder{
		TextView tvName;
		ImageView imgView;
	}
	
	public interface IInitBaseInfoOtherAdapterListener{
		public void onChoose(InitBaseInfoOtherVO vo);
	}
}
