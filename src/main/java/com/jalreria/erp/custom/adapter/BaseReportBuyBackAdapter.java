/*
 * Renders a buy-back report list where each BaseReportSalesTypeVO is either a brand row (type 1:
 * white background, 14-size text, grey secondary values) or a child row (type 2: shaded
 * background, icon shown, 12-size black text). The query mode set through setQuery then picks the
 * columns: mode 0 shows market value and labor total and hides the third price block, while mode 1
 * shows weight, post-loss weight and labor total. Rows are recycled through a ViewHolder in the
 * tag, so styling is reapplied on every bind. Tapping a row hands its VO to the listener given at
 * construction.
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

public class BaseReportBuyBackAdapter extends BaseAdapter {

	private ArrayList<BaseReportSalesTypeVO> listData;
	private LayoutInflater inflater;
	private IReportBuyBackAdapterListener mListener;
	private int colorGrey;
	/**
	 * Starts at 0, so the market-value columns are used until setQuery is called.
	 */
	private int queryCondition;

	public BaseReportBuyBackAdapter(Context context, ArrayList<BaseReportSalesTypeVO> listData, IReportBuyBackAdapterListener listener) {
		this.listData = listData;
		inflater = LayoutInflater.from(context);
		mListener = listener;
		colorGrey = context.getResources().getColor(R.color.mytitletextview_gray_color);
	}

	/**
	 * The mode arrives as a string and is parsed here, so a non-numeric value throws
	 * NumberFormatException; only rows bound after this call use the new mode.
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.base_fragment_report_sale_item, null);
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
		final BaseReportSalesTypeVO vo = listData.get(position);

		// Default label; type 1 replaces it with a composite brand name and type 2 with the class
		// name, while other types keep the brand name.
		holder.tvName.setText(vo.getBrandName());

		switch (vo.getType()) {
			case 1:// brand row
				convertView.setBackgroundResource(R.color.white);
				holder.tvImage.setVisibility(View.GONE);
				String brandName = vo.getBrandName();
				// An empty or null brand name falls back to a fixed placeholder label.
				if (TextUtils.isEmpty(brandName)) {
					brandName = "其它";
				}
				// With a sub-brand the label becomes two lines, brand then sub-brand, and count
				// and price come from the sub-brand fields instead of the row totals.
				if(vo.isBrandHasSub()){
					brandName = brandName + "\n" + vo.getBrandSubName();
					holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()));
					holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getBrandSubPrice()));
				}else{
					holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
					holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));
				}
				holder.tvName.setText(brandName);
				holder.tvName.setTextSize(14);
				// Brand rows that are expanded or have a sub-brand get a blue label; others are
				// black.
				if(vo.isExpand()||vo.isBrandHasSub()){
					holder.tvName.setTextColor(Color.parseColor("#00adef"));
				}else{
					holder.tvName.setTextColor(Color.BLACK);
				}
				holder.tvNumber.setTextSize(14);
				holder.tvPrice.setTitleSize(14);
				holder.tvPrice.setBodySize(14);
				holder.tvWeight.setTitleSize(14);
				holder.tvWeight.setBodySize(14);
				holder.tvPrice2.setTitleSize(14);
				holder.tvPrice2.setBodySize(14);
				holder.tvPrice3.setTitleSize(14);
				holder.tvPrice3.setBodySize(14);
				holder.tvPrice4.setTitleSize(14);
				holder.tvPrice4.setBodySize(14);

				// On brand rows the secondary columns are greyed; child rows set them back to
				// black, which matters because views are recycled between row types.
				holder.tvWeight.setTitleColor(colorGrey);
				holder.tvWeight.setBodyColor(colorGrey);

				holder.tvPrice2.setTitleColor(colorGrey);
				holder.tvPrice2.setBodyColor(colorGrey);

				holder.tvPrice3.setTitleColor(colorGrey);
				holder.tvPrice3.setBodyColor(colorGrey);

				holder.tvPrice4.setTitleColor(colorGrey);
				holder.tvPrice4.setBodyColor(colorGrey);
				break;
			case 2:// child row
				convertView.setBackgroundResource(R.color.fragment_report_item_bg);
				holder.tvImage.setVisibility(View.VISIBLE);
				holder.tvName.setText(vo.getClassName());
				holder.tvName.setTextColor(Color.BLACK);
				holder.tvName.setTextSize(12);
				holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
				holder.tvNumber.setTextColor(Color.BLACK);
				holder.tvNumber.setTextSize(12);
				holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));

				holder.tvPrice.setTitleSize(12);
				holder.tvPrice.setBodySize(12);
				holder.tvWeight.setTitleSize(12);
				holder.tvWeight.setBodySize(12);
				holder.tvPrice2.setTitleSize(12);
				holder.tvPrice2.setBodySize(12);
				holder.tvPrice3.setTitleSize(12);
				holder.tvPrice3.setBodySize(12);
				holder.tvPrice4.setTitleSize(12);
				holder.tvPrice4.setBodySize(12);

				holder.tvWeight.setTitleColor(Color.BLACK);
				holder.tvWeight.setBodyColor(Color.BLACK);

				holder.tvPrice2.setTitleColor(Color.BLACK);
				holder.tvPrice2.setBodyColor(Color.BLACK);

				holder.tvPrice3.setTitleColor(Color.BLACK);
				holder.tvPrice3.setBodyColor(Color.BLACK);

				holder.tvPrice4.setTitleColor(Color.BLACK);
				holder.tvPrice4.setBodyColor(Color.BLACK);
				break;
			default:
				break;
		}
		// The price title is the same for every row type and query mode.
		holder.tvPrice.setInputTitle("回购金额:");
		// This runs after the type switch, so every row shows the overall price, except a brand row
		// with a sub-brand, which keeps the sub price.
		if (vo.getType() != 1 || !vo.isBrandHasSub()) {
			holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));
		}

		// Only modes 0 and 1 fill the secondary columns; any other value leaves whatever the
		// recycled view last showed.
		switch (queryCondition) {
			case 0://按市值查询
				holder.tvWeight.setInputTitle("市值:");
				holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep0(vo.getoMoney()));

				holder.tvPrice2.setInputTitle("工费合计:");
				holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep0(vo.getLabor()));

				// Hiding layout_Price3 removes the third price block in mode 0; mode 1 makes it
				// visible again.
				holder.layout_Price3.setVisibility(View.GONE);
				break;
			case 1:
				holder.tvWeight.setInputTitle("重量:");
				holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeight()));

				holder.tvPrice2.setInputTitle("损后重量:");
				holder.tvPrice2.setInputValue(OtherUtil.formatDoubleKeep3(vo.getmWeight()) + "g");

				holder.tvPrice3.setInputTitle("工费合计:");
				holder.tvPrice3.setInputValue(OtherUtil.formatDoubleKeep0(vo.getLabor()));

				// In mode 1 the fourth price view is hidden, and the labor total moves to
				// tvPrice3.
				holder.tvPrice4.setVisibility(View.GONE);
				holder.layout_Price3.setVisibility(View.VISIBLE);
				switch (vo.getType()) {
					case 1:
						break;
					case 2:
						break;
					default:
						break;
				}
				break;

			default:
				break;
		}
		// A new listener is attached on each bind so the click reports this position's VO rather
		// than the one from an earlier use of the recycled view.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onItemBuyBackClick(vo);
			}
		});

		return convertView;
	}

	class ViewHolder {
		public ImageView tvImage;
		public TextView tvName, tvNumber;
		public MyTitleTextView tvWeight, tvPrice, tvPrice2, tvPrice3,tvPrice4;
		public LinearLayout layout_Price3;
	}

	/**
	 * Callback the hosting screen implements to react when a report row is tapped.
	 */
	public interface IReportBuyBackAdapterListener {
		void onItemBuyBackClick(BaseReportSalesTypeVO salesTypeVO);
	}

}
