/*
 * Binds SMS template parameter rows that show a title and a checkmark when chosen, and forwards
 * taps to a listener. generalView inflates a row once, caches its views in a ViewHolder stored as
 * the row's tag, and rebinds those views for each item. Selection state lives in the items, not in
 * the adapter.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.ui.fragment.SmsTemplateMainFragment;

import java.util.ArrayList;

public class SmsTemplateAddWindowAdapter extends MyBaseAdapter {

	/**
	 * The adapter never changes isChoose itself, so a checkmark moves only if the callback updates
	 * the item and the list is redrawn.
	 */
	public interface ISmsTemplateAddWindowAdapterListener {
		public void onChoose(SmsTemplateMainFragment.ParamsVO vo);
	}

	private ISmsTemplateAddWindowAdapterListener mListener;

	public SmsTemplateAddWindowAdapter(Context mContext,
			ArrayList<SmsTemplateMainFragment.ParamsVO> mListData,
			ISmsTemplateAddWindowAdapterListener mListener) {
		super(mContext, mListData);
		this.mListener = mListener;
	}

	@Override
	protected View generalView(Object object, View contentView, ViewGroup parent) {
		final SmsTemplateMainFragment.ParamsVO vo = (SmsTemplateMainFragment.ParamsVO) object;

		ViewHolder holder;
		if (contentView == null) {
			contentView = mLif.inflate(R.layout.fragment_sms_template_add_item,
					null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) contentView
					.findViewById(R.id.tvName);
			holder.imgView = (ImageView) contentView.findViewById(R.id.imgView);

			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		holder.tvName.setInputValue(vo.getTitle());
		// Clearing the background in the else branch stops a reused row from keeping the previous
		// item's checkmark.
		if (vo.isChoose()) {
			holder.imgView.setBackgroundResource(R.drawable.checkbox_checked);
		} else {
			holder.imgView.setBackgroundDrawable(null);
		}

		// The listener is set again on every bind so that a reused row reports its current item,
		// not the one it was first built for.
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onChoose(vo);
			}
		});

		return contentView;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		ImageView imgView;
	}

}
