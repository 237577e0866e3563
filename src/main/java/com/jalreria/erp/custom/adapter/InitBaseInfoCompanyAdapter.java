/*
 * Binds rows of a company choice list, each showing a name, a remark and a check mark when the
 * item's isChoose is true. Taps only hand the row's item to the listener. Changing the chosen
 * state and refreshing the list are left to that listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.InitBaseInfoCompanyVO;

import java.util.ArrayList;

public class InitBaseInfoCompanyAdapter extends MyBaseAdapter{

	private IInitBaseInfoCompanyAdapterListener mListener;
	public InitBaseInfoCompanyAdapter(Context context,
			ArrayList<InitBaseInfoCompanyVO> list, IInitBaseInfoCompanyAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_base_info_company_item, null);
			
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final InitBaseInfoCompanyVO vo = (InitBaseInfoCompanyVO) object;
		holder.tvName.setText(vo.getName());
		holder.tvRemark.setText(vo.getRemark());
		
		// Both branches are needed. Clearing the background stops a recycled row from keeping the
		// check mark of an earlier chosen item.
		if (vo.isChoose()) {
			holder.imgView.setBackgroundResource(R.drawable.checkbox_checked);
		}else {
			holder.imgView.setBackgroundDrawable(null);
		}
		
		// Replaced on every bind so a recycled row always reports the item it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onChoose(vo);
			}
		});
		
		return convertView;
	}
	
	
	class ViewHolder{
		TextView tvName,tvRemark;
		ImageView imgView;
	}
	
	public interface IInitBaseInfoCompanyAdapterListener{
		public void onChoose(InitBaseInfoCompanyVO vo);
	}

}
