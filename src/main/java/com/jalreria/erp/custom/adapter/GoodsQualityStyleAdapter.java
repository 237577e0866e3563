/*
 * Renders a selectable list of style names, one GoodsQualityStyleAdapterVO per row, with a
 * checked-box background on the image view for chosen entries and no background otherwise.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.GoodsQualityStyleAdapterVO;

import java.util.ArrayList;

/**
 * 款式适配器
 */
public class GoodsQualityStyleAdapter extends MyBaseAdapter {
	
	public GoodsQualityStyleAdapter(Context context, ArrayList<GoodsQualityStyleAdapterVO> dataList) {
		super(context, dataList);
	}
	
	/**
	 * Holds the indicator image and name field, looked up once per inflated row.
	 */
	class ViewHolder {
		ImageView imgView;
		MyTitleTextView tvName;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_goods_qualitystyle_item, null);
					
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
					
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GoodsQualityStyleAdapterVO vo = (GoodsQualityStyleAdapterVO)object;
		// Both branches set the background, so a recycled row that showed a checkmark is cleared
		// when it is bound to an unchosen item.
		if(vo.isChoose()) {
			holder.imgView.setBackgroundResource(R.drawable.checkbox_checked);
		} else {
			holder.imgView.setBackground(null);
		}
		holder.tvName.setInputValue(vo.getName());
		return convertView;
	}
}
