/*
 * Renders a sales report list of BaseReportVO rows at three levels, brand (type 1), class (type 2)
 * and style (type 3), each showing count, weight, price and cost. Brand rows use a white
 * background and 14-size text and can show sub-brand figures. Class and style rows use a shaded
 * background, an icon and 12-size text. After the row is styled, the showWeight and showCost flags
 * decide whether the weight and cost columns are visible. Tapping a row passes its VO to the
 * listener.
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

public class BaseReportNumberAdapter extends BaseAdapter {

	private ArrayList<BaseReportVO> listData;
	private LayoutInflater inflater;
	private IReportNumberAdapterListener mListener;
	/**
	 * Package-private and false by default, so the cost column stays hidden until
	 * setShowCost(true).
	 */
	boolean showCost;
	/**
	 * Defaults to true, so weight shows unless setShowWeight(false) is called.
	 */
	private boolean showWeight = true;

	public BaseReportNumberAdapter(Context context, ArrayList<BaseReportVO> listData, IReportNumberAdapterListener listener) {
		this.listData = listData;
		inflater = LayoutInflater.from(context);
		mListener = listener;
	}

	public void setShowCost(boolean showCost){
		this.showCost=showCost;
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

	public void setShowWeight(boolean showWeight) {
		this.showWeight = showWeight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.base_fragment_report_item, null);
			holder = new ViewHolder();
			holder.tvImage = (ImageView) convertView.findViewById(R.id.tvImage);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			holder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvCost = (TextView) convertView.findViewById(R.id.tvCost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BaseReportVO vo = listData.get(position);
		// Default label, replaced by the brand, class or style name in the type switch.
		holder.tvName.setText(vo.getBrandName());


		switch (vo.getType()) {
		case 1:// brand row
			convertView.setBackgroundResource(R.color.white);
			holder.tvImage.setVisibility(View.GONE);
			String brandName = vo.getBrandName();
			// An empty or null brand name is shown as a fixed placeholder label.
			if (TextUtils.isEmpty(brandName)) {
				brandName = "其它";
			}
			// With a sub-brand the label gets a second line with the sub-brand name, and all four
			// figures come from the sub-brand fields, with price and cost at two decimals.
			if(vo.isBrandHasSub()){
				brandName = brandName + "\n" + vo.getBrandSubName();
				holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getBrandSubNumber()) + "件");
				holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getBrandSubWeight()) + "g");
				holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getBrandSubPrice()));
				holder.tvCost.setText("成本：￥" + OtherUtil.formatDoubleKeep2(vo.getBrandSubCost()));
			}else{
				holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件");
				holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
				holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getPrice()));
				// Here cost is concatenated exactly as getCosts returns it, without the
				// two-decimal helper used for the price.
				holder.tvCost.setText("成本：￥" + vo.getCosts());
			}
			holder.tvName.setText(brandName);
			// Expanded brands or brands with a sub-brand get a blue label; other brands are black.
			if(vo.isExpand()||vo.isBrandHasSub()){
				holder.tvName.setTextColor(Color.parseColor("#00adef"));
			}else{
				holder.tvName.setTextColor(Color.BLACK);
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
		case 2:// class row
			convertView.setBackgroundResource(R.color.fragment_report_item_bg);
			holder.tvImage.setVisibility(View.VISIBLE);
			// Class rows show the class name, or the placeholder label when it is empty.
			holder.tvName.setText(!TextUtils.isEmpty(vo.getClassName()) ? vo.getClassName() : "其它");
			holder.tvName.setTextSize(12);
			holder.tvName.setTextColor(Color.BLACK);
			holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件");
			holder.tvNumber.setTextColor(Color.BLACK);
			holder.tvNumber.setTextSize(12);
			holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
			holder.tvWeight.setTextColor(Color.BLACK);
			holder.tvWeight.setTextSize(12);
			holder.tvCost.setText("成本：￥" + vo.getCosts());
			holder.tvCost.setTextColor(Color.BLACK);
			holder.tvCost.setTextSize(12);
			holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getPrice()));
			holder.tvPrice.setTextSize(12);
			holder.tvPrice.setTextColor(Color.RED);
			break;
		// Style rows use the same formatting as class rows but label themselves with the style
		// name.
		case 3:// style row
			convertView.setBackgroundResource(R.color.fragment_report_item_bg);
			holder.tvImage.setVisibility(View.VISIBLE);
			holder.tvName.setText(!TextUtils.isEmpty(vo.getStyleName()) ? vo.getStyleName() : "其它");
			holder.tvName.setTextSize(12);
			holder.tvName.setTextColor(Color.BLACK);
			holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件");
			holder.tvNumber.setTextColor(Color.BLACK);
			holder.tvNumber.setTextSize(12);
			holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
			holder.tvWeight.setTextColor(Color.BLACK);
			holder.tvWeight.setTextSize(12);
			holder.tvCost.setText("成本：￥" + vo.getCosts());
			holder.tvCost.setTextColor(Color.BLACK);
			holder.tvCost.setTextSize(12);
			holder.tvPrice.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getPrice()));
			holder.tvPrice.setTextSize(12);
			holder.tvPrice.setTextColor(Color.RED);
			break;
		default:
			break;
		}
		// Visibility is set on every bind, so a recycled row follows the current flag even if it
		// was bound under another value.
		if(showWeight){
			holder.tvWeight.setVisibility(View.VISIBLE);
		}else{
			holder.tvWeight.setVisibility(View.GONE);
		}

		if (!showCost) {
			holder.tvCost.setVisibility(View.GONE);
		} else {
			holder.tvCost.setVisibility(View.VISIBLE);
		}
		// The listener is rebound each time so a recycled view reports the VO now at this
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onItemNumberClick(vo);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public ImageView tvImage;
		public TextView tvName, tvNumber, tvWeight, tvPrice,tvCost;
	}

	/**
	 * Implemented by the hosting screen to handle a tap on any report row.
	 */
	public interface IReportNumberAdapterListener {
		void onItemNumberClick(BaseReportVO baseReportVO);
	}
}
