/*
 * Builds the rows of a sales report list from BaseReportSalesTypeVO items. Each row is styled by
 * the item's type: type 1 is a brand row with a white background, no image and 14-size text; types
 * 2 and 3 are indented rows with the item background, a visible image and 12-size text. The value
 * columns are chosen separately by the query condition that setQuery stores. getView reuses rows
 * through a tagged ViewHolder, applies the type styling, then the condition's titles and
 * visibility, and finally sends row clicks to the listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;

import java.util.ArrayList;

public class ReportWShopSaleWeightAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, so getCount, getItem and getView always read its
	 * current contents; edits show only once the rows are redrawn.
	 */
	private ArrayList<BaseReportSalesTypeVO> listData;
	private LayoutInflater lif;
	/**
	 * Picks the column set in getView: 0 shows market value, 1 shows weight and the seiko total, 2
	 * shows gold weight and stone price. It stays 0 until setQuery is called, and any other value
	 * leaves those columns as the reused row last had them.
	 */
	private int queryCondition;
	private IReportSaleWeightAdapterListener mListener;

	/**
	 * Resolved once in the constructor and used only for the grey columns of brand rows.
	 */
	private int colorGrey;

	public ReportWShopSaleWeightAdapter(Context context, ArrayList<BaseReportSalesTypeVO> listData, IReportSaleWeightAdapterListener mListener) {
		this.listData = listData;
		this.lif = LayoutInflater.from(context);
		this.mListener = mListener;

		colorGrey = context.getResources().getColor(R.color.mytitletextview_gray_color);
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException for null or non-numeric text; "2", for
	 * example, selects the gold-weight columns. The value is read on every getView, so a change
	 * shows only when rows are redrawn.
	 */
	public void setQuery(String queryCondition){
		this.queryCondition = Integer.parseInt(queryCondition);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row is inflated and its views are cached in a tagged
		// ViewHolder; otherwise the cached views are reused and must be fully overwritten below.
		if (convertView == null) {
			convertView = lif.inflate(R.layout.base_fragment_report_sale_item, null);
			holder = new ViewHolder();
			holder.tvImage = (ImageView) convertView.findViewById(R.id.tvImage);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
			holder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
			holder.tvPrice2 = (MyTitleTextView) convertView.findViewById(R.id.tvPrice2);
			holder.tvPrice3 = (MyTitleTextView) convertView.findViewById(R.id.tvPrice3);
			holder.tvPrice4 = (MyTitleTextView) convertView.findViewById(R.id.tvPrice4);
			holder.layout_Price3 = (LinearLayout) convertView.findViewById(R.id.layout_Price3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final because the click listener created below captures it.
		final BaseReportSalesTypeVO vo = listData.get(position);

		holder.tvName.setText(vo.getBrandName());
		// Types other than 1, 2 or 3 skip all styling, so such a row keeps the background, colors
		// and numbers of whatever row it was reused from.
		switch (vo.getType()) {
		case 1:
			convertView.setBackgroundResource(R.color.white);
			holder.tvImage.setVisibility(View.GONE);
			// An empty brand falls back to "其它". With a sub-brand, the name becomes two lines ("A"
			// plus sub "B" gives "A\nB"), and the number and price come from the sub-brand fields
			// instead of the totals.
			String brandName = vo.getBrandName();
			if (TextUtils.isEmpty(brandName))
				brandName = "其它";
			if (vo.isBrandHasSub()) {
				brandName += "\n" + vo.getBrandSubName();
				holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()));
				holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getBrandSubPrice()));
			} else {
				holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
				holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
			}
			holder.tvName.setText(brandName);
			// Blue marks brand rows that are expanded or carry a sub-brand; every other brand row
			// is reset to black, because a reused row may still be blue.
			if (vo.isExpand() || vo.isBrandHasSub()) {
				holder.tvName.setTextColor(Color.parseColor("#00adef"));
			} else {
				holder.tvName.setTextColor(Color.BLACK);
			}
			setTypeBrand(holder);
			break;
		case 2:
			convertView.setBackgroundResource(R.color.fragment_report_item_bg);
			holder.tvImage.setVisibility(View.VISIBLE);
			holder.tvName.setText(vo.getClassName());
			holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
			holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
			setTypeClass(holder);
			break;
		case 3:
			convertView.setBackgroundResource(R.color.fragment_report_item_bg);
			holder.tvImage.setVisibility(View.VISIBLE);
			holder.tvName.setText(vo.getStyleName());
			holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
			holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
			setTypeClass(holder);
			break;
		}

		// Runs after the type switch, so these titles and visibility choices apply the same way to
		// every row type.
		switch (queryCondition) {
		case 0:
			holder.tvWeight.setInputTitle("市值:");
			holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep2(vo.getoMoney()));
			holder.tvPrice2.setInputTitle("换出金额:");
			// The title is set even though the view is hidden here. Conditions 1 and 2 set a value
			// and make tvPrice2 visible again.
			holder.tvPrice2.setVisibility(View.GONE);
			holder.layout_Price3.setVisibility(View.GONE);
			break;
		case 1:
			holder.tvWeight.setInputTitle("重量:");
			holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));
			holder.tvPrice2.setInputTitle("精工合计:");
			holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep2(vo.getSeiko()));
			holder.tvPrice2.setVisibility(View.VISIBLE);
			holder.tvPrice3.setVisibility(View.GONE);
			holder.tvPrice4.setVisibility(View.GONE);
			holder.layout_Price3.setVisibility(View.GONE);

			switch (vo.getType()) {
			case 1:

				break;
			case 2:
				break;
			case 3:
				break;
			}
			break;
		case 2:
			holder.tvWeight.setInputTitle("金重:");
			holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));
			holder.tvPrice2.setInputTitle("石价:");
			holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep3(vo.getsMoney()));
			holder.tvPrice2.setVisibility(View.VISIBLE);
			holder.tvPrice4.setInputTitle("换出石价:￥0");
			holder.tvPrice3.setVisibility(View.GONE);
			holder.tvPrice4.setVisibility(View.GONE);
			holder.layout_Price3.setVisibility(View.GONE);
			break;
		}

		// A new listener is set on each bind, so a reused row reports the item it currently shows,
		// not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onItemSaleWeightClick(vo);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView tvImage;
		TextView tvName;
		TextView tvNumber;
		MyTitleTextView tvWeight;
		MyTitleTextView tvPrice;
		MyTitleTextView tvPrice2;
		MyTitleTextView tvPrice3;
		MyTitleTextView tvPrice4;
		LinearLayout layout_Price3;
	}

	/**
	 * Brand-row styling: 14-size text with grey value columns. Name color is left to the caller,
	 * because getView has already chosen blue or black.
	 */
	private void setTypeBrand(ViewHolder holder) {
		holder.tvName.setTextSize(14);

		holder.tvNumber.setTextColor(Color.BLACK);
		holder.tvNumber.setTextSize(14);

		holder.tvPrice.setTitleSize(14);
		holder.tvPrice.setBodySize(14);

		holder.tvWeight.setTitleSize(14);
		holder.tvWeight.setBodySize(14);
		holder.tvWeight.setTitleColor(colorGrey);
		holder.tvWeight.setBodyColor(colorGrey);

		holder.tvPrice2.setTitleSize(14);
		holder.tvPrice2.setBodySize(14);
		holder.tvPrice2.setTitleColor(colorGrey);
		holder.tvPrice2.setBodyColor(colorGrey);

		holder.tvPrice3.setTitleSize(14);
		holder.tvPrice3.setBodySize(14);
		holder.tvPrice3.setTitleColor(colorGrey);
		holder.tvPrice3.setBodyColor(colorGrey);

		holder.tvPrice4.setTitleSize(14);
		holder.tvPrice4.setBodySize(14);
		holder.tvPrice4.setTitleColor(colorGrey);
		holder.tvPrice4.setBodyColor(colorGrey);
	}
	
	/**
	 * Detail-row styling: everything 12-size and black. This includes the name, which undoes a
	 * blue color left on a reused brand row.
	 */
	private void setTypeClass(ViewHolder holder) {
		holder.tvName.setTextColor(Color.BLACK);
		holder.tvName.setTextSize(12);

		holder.tvNumber.setTextColor(Color.BLACK);
		holder.tvNumber.setTextSize(12);

		holder.tvPrice.setTitleSize(12);
		holder.tvPrice.setBodySize(12);

		holder.tvWeight.setTitleSize(12);
		holder.tvWeight.setBodySize(12);
		holder.tvWeight.setTitleColor(Color.BLACK);
		holder.tvWeight.setBodyColor(Color.BLACK);

		holder.tvPrice2.setTitleSize(12);
		holder.tvPrice2.setBodySize(12);
		holder.tvPrice2.setTitleColor(Color.BLACK);
		holder.tvPrice2.setBodyColor(Color.BLACK);

		holder.tvPrice3.setTitleSize(12);
		holder.tvPrice3.setBodySize(12);
		holder.tvPrice3.setTitleColor(Color.BLACK);
		holder.tvPrice3.setBodyColor(Color.BLACK);

		holder.tvPrice4.setTitleSize(12);
		holder.tvPrice4.setBodySize(12);
		holder.tvPrice4.setTitleColor(Color.BLACK);
		holder.tvPrice4.setBodyColor(Color.BLACK);
	}

	/**
	 * Implemented by the screen hosting the list; it receives the tapped row's item, whatever its
	 * type.
	 */
	public interface IReportSaleWeightAdapterListener {

		public void onItemSaleWeightClick(BaseReportSalesTypeVO vo);
	}
}
