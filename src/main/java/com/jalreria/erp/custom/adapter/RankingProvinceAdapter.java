/*
 * Lists ranking entries with rank, name, money, item count, share as percent text, and the same
 * share as a progress bar. An empty title, money or share falls back to fixed text, so no row
 * shows a blank or a bare symbol. There is no click handling.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.RankingStyleVO;

import java.util.ArrayList;

public class RankingProvinceAdapter extends MyBaseAdapter {

	public RankingProvinceAdapter(Context context, ArrayList<RankingStyleVO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		RankingStyleVO vo = (RankingStyleVO) item;
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_ranking_province_item, null);
			holder = new ViewHolder();
			holder.tvRanking = (TextView) convertView.findViewById(R.id.tvRanking);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			holder.tvPercent = (TextView) convertView.findViewById(R.id.tvPercent);
			holder.pb_progressbar = (ProgressBar) convertView.findViewById(R.id.pb_progressbar);
			convertView.setTag(holder);
		} else {
			holder = (RankingProvinceAdapter.ViewHolder) convertView.getTag();
		}
		holder.tvRanking.setText(vo.getRank() + "");
		
		// An empty title shows a fixed "unknown" label.
		if (TextUtils.isEmpty(vo.getTitle())) {
			holder.tvName.setText("未知");
		} else {
			holder.tvName.setText(vo.getTitle());
		}
		if (!TextUtils.isEmpty(vo.getMoney())) {
			holder.tvMoney.setText("￥" + vo.getMoney());	
		} else {
			holder.tvMoney.setText("￥0");
		}
		// The proportion is shown as given plus "%", so "12.5" shows "12.5%", and an empty value
		// shows "0%".
		if (!TextUtils.isEmpty(vo.getProportion())) {
			holder.tvPercent.setText(vo.getProportion() + "%");	
		} else {
			holder.tvPercent.setText("0%");
		}
		holder.tvNumber.setText(vo.getNumber() + "件");
		// The bar takes an int, so the proportion string goes through OtherUtil.formatDoubleKeep0
		// and then OtherUtil.parseInt; the text above keeps the unconverted value.
		holder.pb_progressbar.setProgress(OtherUtil.parseInt(OtherUtil.formatDoubleKeep0(vo.getProportion())));
		return convertView;
	}

	class ViewHolder {
		TextView tvRanking;
		TextView tvName;
		TextView tvMoney;
		TextView tvNumber;
		TextView tvPercent;
		ProgressBar pb_progressbar;
	}

}
