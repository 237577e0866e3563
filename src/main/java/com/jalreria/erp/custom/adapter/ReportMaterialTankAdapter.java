/*
 * Lists old-material recycling records through a plain BaseAdapter that inflates one item layout
 * per new view and caches its fields in a tag holder. getView fills the shared fields first, then
 * picks labels and values by goods_sale_mode. Mode "0" shows the brand with the recycle price and
 * original sale price. Any other mode hides the brand, shows the weight block, and shows unit
 * price and labor fee. The name field opens the goods picture through the listener, and a tap on
 * the whole row reports an item click.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.ReportMaterialTankVO;

import java.util.ArrayList;

public class ReportMaterialTankAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, and counts and items are read from it on every call.
	 */
	private ArrayList<ReportMaterialTankVO> listData;
	private IReportMaterialTankAdapterListener mListener;

	private LayoutInflater lif;

	public ReportMaterialTankAdapter(Context context,
			ArrayList<ReportMaterialTankVO> listData,
			IReportMaterialTankAdapterListener listener) {
		this.listData = listData;
		lif = LayoutInflater.from(context);
		this.mListener = listener;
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
		// The position doubles as the row id.
		return position;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvBrand;
		MyTitleTextView tvBar;
		MyTitleTextView tvPrice;
		MyTitleTextView tvDeport;
		MyTitleTextView tvLabor;
		MyTitleTextView tvTime;
		MyTitleTextView tvTanker;

		LinearLayout layoutWeight;
		MyTitleTextView tvWeigth;
		MyTitleTextView tvBrandWeigth;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder;
		View mView;
		if (arg1 == null) {
			// Inflating with a null root returns the item layout itself, which becomes the
			// recycled view that carries the holder.
			mView = lif.inflate(R.layout.custom_report_material_tank_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) mView.findViewById(R.id.tvName);
			holder.tvBrand = (MyTitleTextView) mView.findViewById(R.id.tvBrand);
			holder.tvBar = (MyTitleTextView) mView.findViewById(R.id.tvBar);
			holder.tvPrice = (MyTitleTextView) mView.findViewById(R.id.tvPrice);
			holder.tvDeport = (MyTitleTextView) mView
					.findViewById(R.id.tvDeport);
			holder.tvLabor = (MyTitleTextView) mView.findViewById(R.id.tvLabor);
			holder.tvTime = (MyTitleTextView) mView.findViewById(R.id.tvTime);
			holder.tvTanker = (MyTitleTextView) mView
					.findViewById(R.id.tvTanker);

			holder.layoutWeight = (LinearLayout) mView
					.findViewById(R.id.layoutWeight);
			holder.tvWeigth = (MyTitleTextView) mView.findViewById(R.id.tvWeigth);
			holder.tvBrandWeigth = (MyTitleTextView) mView
					.findViewById(R.id.tvBrandWeigth);
			mView.setTag(holder);
		} else {
			mView = arg1;
			holder = (ViewHolder) arg1.getTag();
		}

		final ReportMaterialTankVO vo = listData.get(arg0);
		holder.tvBrand.setInputValue(vo.getBrand_name());
		holder.tvBar.setInputValue(vo.getGoods_bar());
		holder.tvDeport.setInputValue(vo.getDepot_name());
		
		holder.tvTime.setInputValue(DateUtils.getFormatTime(vo.getOld_back_to_sell_time()));
		holder.tvTanker.setInputValue(vo.getUser_name());
		holder.tvName.setInputValue(vo.getGoods_name());

		// The match is exact on "0"; null or any other value takes the weight-based branch. Both
		// branches reset the titles and visibility, because a recycled view may come from a row of
		// the other mode.
		if("0".equals(vo.getGoods_sale_mode())){
			holder.tvPrice.setInputTitle("回收价:");
			holder.tvLabor.setInputTitle("原售价:");
			holder.tvPrice.setInputValue("￥" + vo.getOld_money());
			holder.tvLabor.setInputValue("￥" + vo.getSell_money());

			holder.tvBrand.setVisibility(View.VISIBLE);
			holder.layoutWeight.setVisibility(View.GONE);
		}else{
			holder.tvBrand.setVisibility(View.GONE);
			holder.layoutWeight.setVisibility(View.VISIBLE);
			
			// Weight and unit are joined as they are, with no default unit, so "12.5" and "g" give
			// "12.5g". An empty weight clears the field.
			if (!TextUtils.isEmpty(vo.getGoods_weight())) {
				holder.tvWeigth.setInputValue(vo.getGoods_weight()
						+ vo.getGoods_weight_unit());
			} else {
				holder.tvWeigth.setInputValue("");
			}
			holder.tvBrandWeigth.setInputValue(vo.getBrand_name());
			holder.tvPrice.setInputTitle("回收单价:");
			holder.tvLabor.setInputTitle("回收工费:");
			
			holder.tvPrice.setInputValue("￥" + vo.getOld_price());
			holder.tvLabor.setInputValue("￥" + vo.getOld_labor_money());
		}

		// The picture marker is set on every bind, not only at inflation.
		holder.tvName.setPromotionImageView(R.drawable.set_user_report);
		holder.tvName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Name taps go to onLookPicture and are skipped when no listener was given.
				if (mListener != null) {
					mListener.onLookPicture(vo);
				}
			}
		});

		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap on the whole row reports the record through onItemClick.
				mListener.onItemClick(vo);
			}
		});

		return mView;
	}

	public interface IReportMaterialTankAdapterListener {
		void onLookPicture(ReportMaterialTankVO vo);

		void onItemClick(ReportMaterialTankVO vo);
	}

}
