/*
 * Lists goods for label printing, with barcode, name, original price and current price. The name
 * field shows an image, and tapping it passes the row's item to
 * ILabelPrintAdapterListener.onPictureClick. Prices are formatted with
 * OtherUtil.formatDoubleKeep0. Views are inflated once per row and reused through a ViewHolder
 * kept in the row's tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.LabelPrintVO;

import java.util.ArrayList;

/**
 * 标签打印列表适配器
 * @packageName：com.jalreria.erp.custom.adapter
 *
 */
public class LabelPrintAdapter extends MyBaseAdapter {
	
	private ILabelPrintAdapterListener mListener;
	private boolean mIsAudit = false;
	
	public LabelPrintAdapter(Context context, ArrayList<LabelPrintVO> list,ILabelPrintAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
	}

	public void setAuditState(boolean state){
		mIsAudit = state;
	}
	
	@Override
	protected View generalView(Object object, View convertView,ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_label_print_item, null);
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvBar = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
			holder.tvPriceSource = (MyTitleTextView) convertView.findViewById(R.id.tvPriceSource);
			holder.tvPriceNow = (MyTitleTextView) convertView.findViewById(R.id.tvPriceNow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final LabelPrintVO vo = (LabelPrintVO) object;
		
		holder.tvBar.setInputValue(vo.getGoods_bar());
		holder.tvName.setInputValue(vo.getGoods_name());
		// The image and click handler are set again on every bind, so a recycled row always
		// reports the item it currently shows.
		holder.tvName.setPromotionImageView(R.drawable.set_user_report);
		holder.tvName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mListener.onPictureClick(vo);
					}
				});
		
		// Both price fields go through the same formatter, so original and current prices appear
		// in one format.
		holder.tvPriceSource.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPriceOld()));
		holder.tvPriceNow.setInputValue(
				OtherUtil.formatDoubleKeep0(vo.getPriceCurrent()));
		
		return convertView;
	}

	
	class ViewHolder{
		MyTitleTextView tvBar,tvName,tvPriceSource,tvPriceNow;
	}
	
	public interface ILabelPrintAdapterListener{
		public void onPictureClick(LabelPrintVO vo);
	}
}
