/*
 * Lists goods by name and barcode and reports a tapped row to the ITrackGoodsWindowAdapterListener
 * given at construction. generalView inflates a row once, caches its two text views in a
 * ViewHolder tag, and rebinds them on reuse.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.TrackGoodsVO;

import java.util.ArrayList;

public class TrackGoodsWindowAdapter extends MyBaseAdapter {

	public ITrackGoodsWindowAdapterListener mListener;

	public TrackGoodsWindowAdapter(Context context, ArrayList<TrackGoodsVO> data, ITrackGoodsWindowAdapterListener Listener) {
		super(context, data);
		this.mListener = Listener;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_track_goods_window_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			holder.tvBarcode = (MyTypefaceTextView) convertView.findViewById(R.id.tvBarcode);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TrackGoodsVO vo = (TrackGoodsVO) item;
		holder.tvName.setText(vo.getGoods_name());
		holder.tvBarcode.setText(vo.getGoods_bar());
		// A fresh listener is attached on every bind so that a recycled row reports its current
		// item; clicks are ignored while mListener is null.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onTrackWindowClick(vo);
				}
			}
		});
		return convertView;
	}

	public interface ITrackGoodsWindowAdapterListener {
		public void onTrackWindowClick(TrackGoodsVO vo);
	}

	class ViewHolder {
		MyTypefaceTextView tvName;
		MyTypefaceTextView tvBarcode;
	}

}
