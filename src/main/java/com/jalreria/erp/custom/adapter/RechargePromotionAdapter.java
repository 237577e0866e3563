/*
 * Lists recharge policy sub-items as a single-choice list, with each row showing the content and a
 * checked or unchecked icon. Tapping a row changes the selection flag stored on the items
 * themselves, redraws the list and reports the tapped item to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.RechargePolicySubVO;

import java.util.ArrayList;

public class RechargePromotionAdapter extends MyBaseAdapter {

	RechargePromotionAdapter.IRechargePromotionAdapterListener mListener;

	public RechargePromotionAdapter(Context con, ArrayList<RechargePolicySubVO> listData, RechargePromotionAdapter.IRechargePromotionAdapterListener mListener) {
		super(con, listData);
		this.mListener = mListener;

	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup arg2) {
		ViewHolder mHolder = null;

		final RechargePolicySubVO vo = (RechargePolicySubVO) obj;

		if (convertView == null) {

			convertView = mLif.inflate(R.layout.fragment_window_manager_sale_promotion_item, null);
			mHolder = new ViewHolder();

			mHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			mHolder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);


			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.tvName.setInputValue(vo.getContent());

		// Selection lives in the vo, so the icon and text color are reset from it on every bind of
		// a recycled row.
		if (vo.isSelect()) {
			mHolder.windowSelected.setBackgroundResource(R.drawable.img_checked);
			mHolder.tvName.setBodyColor(Color.parseColor("#333333"));
		} else {
			mHolder.windowSelected.setBackgroundResource(R.drawable.img_uncheck);
			mHolder.tvName.setBodyColor(Color.parseColor("#8c8c8c"));
		}

		// 单选：选中当前项时取消其他项
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tapping the selected row clears it, so it is possible for no item to be
				// selected. Tapping another row first clears every item. With A selected, tapping
				// B leaves only B selected, and tapping B again leaves none.
				if (vo.isSelect()) {
					vo.setSelect(false);
				} else {
					for (int i = 0; i < mListData.size(); i++) {
						((RechargePolicySubVO) mListData.get(i)).setSelect(false);
					}
					vo.setSelect(true);
				}
				// The list is redrawn before the callback, so the listener sees the updated flags.
				notifyDataSetChanged();

				if (mListener != null) {
					mListener.onClick(vo);
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		ImageView windowSelected;
	}

	public interface IRechargePromotionAdapterListener {
		public void onClick(RechargePolicySubVO vo);
	}

}
