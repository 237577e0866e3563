/*
 * Lists goods as a ranking: each row shows a position number, a Picasso thumbnail, the style
 * number, and a count that is either popularity or a plain number depending on setHot. generalView
 * reuses rows through a ViewHolder tag and numbers them from the base adapter's mPos counter.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReserveRankingAdapter extends MyBaseAdapter {

	/**
	 * Chooses between getHot and getNumber as the count and between 人气 and 次 as its suffix; set it
	 * through setHot before rows are drawn.
	 */
	boolean hot;// 是否按人气显示

	public ReserveRankingAdapter(Context context, ArrayList<ExhGoodsInfoVO> list) {
		super(context, list);
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	@Override
	protected View generalView(Object obj, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = mLif.inflate(R.layout.report_reserve_ranking_item, null);
			holder.tvOrder = (TextView) view.findViewById(R.id.tvOrder);
			holder.imgView = (ImageView) view.findViewById(R.id.imgView);
			holder.tvStyle = (TextView) view.findViewById(R.id.tvStyle);
			holder.tvNumber = (MyTitleTextView) view
					.findViewById(R.id.tvNumber);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ExhGoodsInfoVO vo = (ExhGoodsInfoVO) obj;
		// While mPos is below 98 it is incremented and shown: a counter at 0 shows 1, and one at
		// 97 shows 98. From then on the label is INVISIBLE, keeping its space so rows stay
		// aligned.
		if (mPos < 98) {
			holder.tvOrder.setText((++mPos) + "");
			holder.tvOrder.setVisibility(View.VISIBLE);
		} else {
			holder.tvOrder.setVisibility(View.INVISIBLE);
		}
		String path = vo.getPhoto();
		// An empty photo path loads the local drawable directly. Otherwise the download URL is
		// built and trimmed by getUrl, with that drawable as placeholder and error image; RGB_565
		// decodes without alpha to save memory.
		if (TextUtils.isEmpty(path)) {
			Picasso.with(mContext).load(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.imgView);
		} else {
			path = getUrl(UrlManager.getDownloadImgUrl("1", "", path, "240"));
			Picasso.with(mContext).load(path)
					.placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.imgView);
		}
		holder.tvStyle.setText(vo.getStyle_no());
		if (hot) {
			holder.tvNumber.setInputTitle(vo.getHot());
		} else {
			holder.tvNumber.setInputTitle(vo.getNumber());
		}
		if (hot) {
			holder.tvNumber.setInputValue("  人气");
		} else {
			holder.tvNumber.setInputValue("  次");
		}
		return view;
	}

	/**
	 * Splits on the literal "||" and keeps the second part: "a||b" gives "b", while "a" and an
	 * empty or null url come back unchanged.
	 */
	private String getUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		String[] array = url.split("\\|\\|");
		if (array.length > 1) {
			return array[1];
		}
		return url;
	}

	class ViewHolder {
		TextView tvOrder;
		ImageView imgView;
		TextView tvStyle;
		MyTitleTextView tvNumber;
	}
}
