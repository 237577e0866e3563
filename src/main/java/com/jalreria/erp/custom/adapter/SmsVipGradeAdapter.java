/*
 * Lists VIP grades by type name, with a checkmark on chosen ones. Each row is inflated once, and
 * its cached views are rebound when the row is reused.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.VipGradeVO;

import java.util.ArrayList;

public class SmsVipGradeAdapter extends MyBaseAdapter {
	public SmsVipGradeAdapter(Context mContext,
			ArrayList<VipGradeVO> mListData) {
		super(mContext, mListData);
	}

	@Override
	protected View generalView(Object object, View contentView, ViewGroup parent) {
		ViewHolder holder;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = mLif.inflate(R.layout.custom_goods_qualitystyle_item,
					null);
			holder.imgView = (ImageView) contentView.findViewById(R.id.imgView);
			holder.tvName = (MyTitleTextView) contentView
					.findViewById(R.id.tvName);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		VipGradeVO vo = (VipGradeVO) object;
		// Both branches set the background because recycled rows keep the last item's image. The
		// checkmark follows only the item's isChoose flag, which this adapter never sets.
		if (vo.isChoose()) {
			holder.imgView.setBackgroundResource(R.drawable.checkbox_checked);
		} else {
			holder.imgView.setBackgroundDrawable(null);
		}

		holder.tvName.setInputValue(vo.getTypeName());

		return contentView;
	}

	/**
	 * Cached in the row's tag so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView imgView;
		MyTitleTextView tvName;
	}
}
