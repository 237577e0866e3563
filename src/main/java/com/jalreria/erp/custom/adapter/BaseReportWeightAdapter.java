/*
 * Binds report rows to a list view, each showing a name, piece count, weight, price and cost from
 * a BaseReportVO. getView reuses recycled rows through a ViewHolder, then styles each row by its
 * type: type 1 is a white row with 14-size text that may show a sub-entry, while types 2 and 3 are
 * shaded 12-size rows named by class or style. The showCost flag decides whether the cost line
 * shows, and a click on any row hands its item to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseReportVO;

import java.util.ArrayList;

public class BaseReportWeightAdapter extends BaseAdapter {

	/**
	 * Called with the clicked row's item; getView calls it directly, so the listener passed to the
	 * constructor must not be null.
	 */
	public interface IReportWeightAdapterListener {
		public abstract void onItemWeightClick(BaseReportVO vo);
	}

	private LayoutInflater inflater;
	private ArrayList<BaseReportVO> listData;
	private IReportWeightAdapterListener mListener;
	/**
	 * Read on every getView call, so a change shows only once rows are bound again, for example
	 * after notifyDataSetChanged.
	 */
	boolean showCost;

	public BaseReportWeightAdapter(Context context,
			ArrayList<BaseReportVO> lists, IReportWeightAdapterListener listener) {
		super();
		listData = lists;
		inflater = LayoutInflater.from(context);
		mListener = listener;
	}

	public void setShowCost(boolean showCost) {
		this.showCost = showCost;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null view means no recycled row is available; the holder caches the child lookups so
		// later binds skip findViewById.
		if (contentView == null) {
			contentView = inflater.inflate(
					R.layout.base_fragment_report_item, null);
			holder = new ViewHolder();
			holder.tvImage = (ImageView) contentView.findViewById(R.id.tvImage);
			holder.tvName = (TextView) contentView.findViewById(R.id.tvName);
			holder.tvNumber = (TextView) contentView
					.findViewById(R.id.tvNumber);
			holder.tvWeight = (TextView) contentView.findViewById(R.id.tvWeight);
			holder.tvPrice = (TextView) contentView.findViewById(R.id.tvPrice);
			holder.tvCost = (TextView) contentView.findViewById(R.id.tvCost);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		final BaseReportVO vo = listData.get(position);
		// Default name for every type; types 1, 2 and 3 overwrite it, so only other types keep the
		// raw brand name.
		holder.tvName.setText(vo.getBrandName());
		// Each known type sets every text, size and color it uses, because a recycled row may
		// still carry the styling of another type.
		switch (vo.getType()) {
		case 1:
			contentView.setBackgroundResource(R.color.white);
			holder.tvImage.setVisibility(View.GONE);
			String brand = vo.getBrandName();
			// A null or empty brand name falls back to a fixed label.
			if (TextUtils.isEmpty(brand)) {
				brand = "其它";
			}
			// With a sub-entry the name gets a second line with the sub name and the figures come
			// from the sub fields; otherwise the item's own totals are used.
			if (vo.isBrandHasSub()) {
				brand = brand + "\n" + vo.getBrandSubName();
				holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo
						.getBrandSubNumber()) + "件");
				holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo
						.getBrandSubWeight()) + "g");
				holder.tvPrice.setText("￥"
						+ OtherUtil.formatDoubleKeep2(vo.getBrandSubPrice()));
				holder.tvCost.setText("成本：￥"
						+ OtherUtil.formatDoubleKeep2(vo.getBrandSubCost()));
			} else {
				holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo
						.getNumber()) + "件");
				holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo
						.getWeight()) + "g");
				holder.tvPrice.setText("￥"
						+ OtherUtil.formatDoubleKeep2(vo.getPrice()));
				holder.tvCost.setText("成本：￥" + vo.getCosts());
			}
			holder.tvName.setText(brand);

			// The name is black only when the row is neither expanded nor has a sub-entry; either
			// flag turns it blue.
			if (!vo.isExpand() && !vo.isBrandHasSub()) {
				holder.tvName.setTextColor(Color.BLACK);
			} else {
				holder.tvName.setTextColor(Color.parseColor("#00adef"));
			}
			holder.tvName.setTextSize(14);
			holder.tvNumber.setTextSize(14);
			holder.tvNumber.setTextColor(Color.BLACK);
			holder.tvWeight.setTextSize(14);
			holder.tvWeight.setTextColor(Color.BLACK);
			holder.tvCost.setTextSize(14);
			holder.tvCost.setTextColor(Color.BLACK);
			holder.tvPrice.setTextSize(14);
			holder.tvPrice.setTextColor(Color.RED);
			break;
		case 2:
			contentView
					.setBackgroundResource(R.color.fragment_report_item_bg);
			holder.tvImage.setVisibility(View.VISIBLE);
			holder.tvName.setText(TextUtils.isEmpty(vo.getClassName()) ? "其它"
					: vo.getClassName());
			holder.tvName.setTextSize(12);
			holder.tvName.setTextColor(Color.BLACK);
			holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber())
					+ "件");
			holder.tvNumber.setTextColor(Color.BLACK);
			holder.tvNumber.setTextSize(12);
			holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight())
					+ "g");
			holder.tvWeight.setTextColor(Color.BLACK);
			holder.tvWeight.setTextSize(12);
			holder.tvCost.setText("成本：￥" + vo.getCosts());
			holder.tvCost.setTextColor(Color.BLACK);
			holder.tvCost.setTextSize(12);
			holder.tvPrice.setText("￥"
					+ OtherUtil.formatDoubleKeep2(vo.getPrice()));
			holder.tvPrice.setTextSize(12);
			holder.tvPrice.setTextColor(Color.RED);
			break;
		case 3:
			contentView
					.setBackgroundResource(R.color.fragment_report_item_bg);
			holder.tvImage.setVisibility(View.VISIBLE);
			holder.tvName.setText(TextUtils.isEmpty(vo.getStyleName()) ? "其它"
					: vo.getStyleName());
			holder.tvName.setTextSize(12);
			holder.tvName.setTextColor(Color.BLACK);
			holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber())
					+ "件");
			holder.tvNumber.setTextColor(Color.BLACK);
			holder.tvNumber.setTextSize(12);
			holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight())
					+ "g");
			holder.tvWeight.setTextColor(Color.BLACK);
			holder.tvWeight.setTextSize(12);
			holder.tvCost.setText("成本：￥" + vo.getCosts());
			holder.tvCost.setTextColor(Color.BLACK);
			holder.tvCost.setTextSize(12);
			holder.tvPrice.setText("￥"
					+ OtherUtil.formatDoubleKeep2(vo.getPrice()));
			holder.tvPrice.setTextSize(12);
			holder.tvPrice.setTextColor(Color.RED);
			break;

		default:
			break;
		}
		// INVISIBLE keeps the price's space in the layout, while the GONE used for the cost below
		// removes it.
		holder.tvPrice.setVisibility(View.INVISIBLE);
		if (!showCost) {
			holder.tvCost.setVisibility(View.GONE);
		} else {
			holder.tvCost.setVisibility(View.VISIBLE);
		}

		// A new listener is set on each bind so the click reports the item now at this position,
		// not the one the recycled row showed before.
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onItemWeightClick(vo);
			}
		});

		return contentView;
	}

	class ViewHolder {
		ImageView tvImage;
		TextView tvName;
		TextView tvNumber;
		TextView tvWeight;
		TextView tvCost;
		TextView tvPrice;
	}
}
