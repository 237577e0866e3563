/*
 * Builds list rows for camera search results, each showing four labelled values of an
 * ImageManagerGoodsVO in white text. A tap on a row goes to the camera-window listener with that
 * row's item. Rows are recycled through a ViewHolder kept in the view tag, so view lookups and
 * color setup run once per inflated row, not once per bind.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ImageManagerGoodsVO;

import java.util.ArrayList;

/**
 * 相机窗口适配器，显示拍照搜索结果
 */
public class GoodsImgPickCameraCraftAdapter extends MyBaseAdapter {
	
	/**
	 * Called from every row's click handler with the tapped item, so it must be non-null before
	 * any row is tapped.
	 */
	public CameraWindowAdapter.ICameraWindowAdapterListener mListener;
	boolean queryByBarcode = true;
	
	public GoodsImgPickCameraCraftAdapter(Context context, ArrayList<ImageManagerGoodsVO> dataList, CameraWindowAdapter.ICameraWindowAdapterListener listener) {
		super(context, dataList);
		
		this.mListener = listener;
	}
	
	public void setSearchType(boolean queryByBarcode) {
		this.queryByBarcode = queryByBarcode;
	}
	
	/**
	 * tvIdentify is bound to the craft-number view and shows the style number; tvStyleNumber is
	 * bound to the craft-name view and shows the style name.
	 */
	class ViewHolder {
		MyTitleTextView tvSupplier;
		MyTitleTextView tvBrand;
		MyTitleTextView tvIdentify;
		MyTitleTextView tvStyleNumber;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// A null parent means the layout's root params are not resolved against the list at
			// inflation.
			convertView = mLif.inflate(R.layout.fragment_goods_img_pick_detail_item_craft, null);
			holder = new ViewHolder();	
			holder.tvSupplier = (MyTitleTextView) convertView.findViewById(R.id.tvSupplier);
			holder.tvBrand = (MyTitleTextView) convertView.findViewById(R.id.tvBrand);
			holder.tvIdentify = (MyTitleTextView) convertView.findViewById(R.id.tvCraftNumber);
			holder.tvStyleNumber = (MyTitleTextView) convertView.findViewById(R.id.tvCraftName);
			

			// Colors are applied only when a row is first inflated; recycled rows keep them, so
			// binding never has to reset them.
			initFontColor(holder);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// vo is final so the click listener created below captures the item bound now; a new
		// listener is attached on every bind, so a recycled row reports its current item rather
		// than an earlier one.
		final ImageManagerGoodsVO vo = (ImageManagerGoodsVO)object;
		holder.tvSupplier.setInputValue(vo.getSupplier_name());
		holder.tvBrand.setInputValue(vo.getBrand_name());
		holder.tvIdentify.setInputValue(vo.getStyle_number());

        holder.tvStyleNumber.setInputValue(vo.getStyle_name());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onCameraWindowClick(vo); // 查看详细信息
			}
		});
		return convertView;
	}
	
	// 初始化字体颜色
	private void initFontColor(ViewHolder holder) {
		// Both the title and the body of every field are set to white.
		holder.tvSupplier.setTitleColor(Color.WHITE);
		holder.tvSupplier.setBodyColor(Color.WHITE);
		
		holder.tvBrand.setTitleColor(Color.WHITE);
		holder.tvBrand.setBodyColor(Color.WHITE);
		
		holder.tvIdentify.setTitleColor(Color.WHITE);
		holder.tvIdentify.setBodyColor(Color.WHITE);
		
		holder.tvStyleNumber.setTitleColor(Color.WHITE);
		holder.tvStyleNumber.setBodyColor(Color.WHITE);
		
	}

}
