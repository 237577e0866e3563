/*
 * Shows one row per brand with its title and four period figures (week, month, season, year). A
 * tapped row is reported to IPersonalRankingAdapterListener when one was given.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.RankingBrandVO;

import java.util.ArrayList;

public class RankingPersonalAdapter extends MyBaseAdapter {

	protected IPersonalRankingAdapterListener mListener;

	public RankingPersonalAdapter(Context context, ArrayList<RankingBrandVO> list,
			IPersonalRankingAdapterListener listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		final RankingBrandVO vo = (RankingBrandVO) item;
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_ranking_personal_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			holder.tvWeek = (MyTypefaceTextView) convertView.findViewById(R.id.tvWeek);
			holder.tvMonth = (MyTypefaceTextView) convertView.findViewById(R.id.tvMonth);
			holder.tvSeason = (MyTypefaceTextView) convertView.findViewById(R.id.tvSeason);
			holder.tvYear = (MyTypefaceTextView) convertView.findViewById(R.id.tvYear);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(vo.getB_title());
		// Appending "" makes each value a String, so setText always gets text; an int passed bare
		// would be taken as a resource id.
		holder.tvWeek.setText(vo.getWeek() + "");
		holder.tvMonth.setText(vo.getMonth() + "");
		// The season column is filled from getSession.
		holder.tvSeason.setText(vo.getSession() + "");
		holder.tvYear.setText(vo.getYear() + "");

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener makes the tap do nothing.
				if (mListener != null) {
					mListener.onDetail(vo);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		MyTypefaceTextView tvName;
		MyTypefaceTextView tvWeek;
		MyTypefaceTextView tvMonth;
		MyTypefaceTextView tvSeason;
		MyTypefaceTextView tvYear;
	}

	public interface IPersonalRankingAdapterListener {
		void onDetail(RankingBrandVO vo);
	}
}
