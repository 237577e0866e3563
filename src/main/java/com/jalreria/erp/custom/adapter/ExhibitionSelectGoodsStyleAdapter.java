/*
 * Renders a list of Tag items as single-choice chips, each showing the tag's title and value. A
 * checked Tag is drawn with the highlight text colour and the selected drawable; any other Tag
 * gets the black and grey text colours and the normal drawable. Clicking a row unchecks every Tag
 * in the shared list, checks the clicked one, redraws the list and then reports the choice to the
 * listener, so only the clicked Tag is left checked.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class ExhibitionSelectGoodsStyleAdapter extends MyBaseAdapter {

	/**
	 * Starts true and is only stored and returned through setQualityView and isQualityView; the
	 * row rendering in generalView does not read it.
	 */
	private boolean viewTypeQuality = true;
	/**
	 * Both drawables are loaded once in the constructor and shared by every row, so binding a row
	 * does no resource lookup for backgrounds.
	 */
	private Drawable selectedDrawble;
	private Drawable normalDrawble;
	/**
	 * May be null; the click handler checks it before calling.
	 */
	private ExhSelectGoodsStyleListener mListener;

	public ExhibitionSelectGoodsStyleAdapter(Context context,
			ArrayList<BaseVO> mListData, ExhSelectGoodsStyleListener mListener) {
		super(context, mListData);
		this.mListener = mListener;
		selectedDrawble = context.getResources().getDrawable(
				R.drawable.custom_corners_yellow_4);
		normalDrawble = context.getResources().getDrawable(
				R.drawable.custom_corners_dark_grey_4);
	}

	class ViewHolder {
		LinearLayout layoutName;
		MyTypefaceTextView tvName;
		MyTypefaceTextView tvNumber;
	}

	public void setQualityView(boolean b) {
		this.viewTypeQuality = b;
	}

	public boolean isQualityView() {
		return this.viewTypeQuality;
	}

	/**
	 * Called after the checked flags have been updated and a redraw requested, so the receiver
	 * sees the final selection state.
	 */
	public interface ExhSelectGoodsStyleListener {
		public void onAfterChooseStyle(Tag style);
	}

	@Override
	protected View generalView(Object o, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a fresh row, whose child views are looked up once and cached in
		// the holder; a recycled row reuses that holder from its tag.
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_exh_sg_style_item, null);
			holder = new ViewHolder();
			holder.layoutName = (LinearLayout) convertView
					.findViewById(R.id.layoutName);
			holder.tvName = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvName);
			holder.tvNumber = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvNumber);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every item in the list must be a Tag, or this cast throws ClassCastException.
		final Tag vo = (Tag) o;
		holder.tvName.setText(vo.getTitle());
		holder.tvNumber.setText(vo.getValue());
		// Both branches set colours and background because a recycled row still carries the look
		// of whatever Tag it showed before.
		if (vo.isChecked()) {
			holder.tvName.setTextColor(mContext.getResources().getColor(
					R.color.date_button_bg));
			holder.tvNumber.setTextColor(mContext.getResources().getColor(
					R.color.date_button_bg));
			holder.layoutName.setBackground(selectedDrawble);
		} else {
			holder.tvName.setTextColor(mContext.getResources().getColor(
					R.color.mytitletextview_black_color));
			holder.tvNumber.setTextColor(mContext.getResources().getColor(
					R.color.mytitletextview_gray_color));
			holder.layoutName.setBackground(normalDrawble);
		}
		// A new listener is attached on every bind so that it captures the Tag currently shown in
		// this row, not the one the recycled view held earlier.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clearing all items first and then checking vo keeps the list single-choice even
				// if several Tags arrived already checked.
				for (int i = 0; i < mListData.size(); i++) {
					Tag ii = (Tag) mListData.get(i);
					ii.setChecked(false);
				}
				vo.setChecked(true);
				ExhibitionSelectGoodsStyleAdapter.this.notifyDataSetChanged();
				if (mListener != null) {
					mListener.onAfterChooseStyle(vo);
				}
			}
		});
		return convertView;
	}

}
