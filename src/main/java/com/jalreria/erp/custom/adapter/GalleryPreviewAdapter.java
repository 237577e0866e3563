/*
 * Shows a grid of picture thumbnails in which tapping a cell toggles the picture's selected flag,
 * up to maxSelect selected pictures. Every cell is a square of viewWidth pixels, computed once in
 * the constructor, and each image is decoded at that size. The selection is counted by scanning
 * the whole list on each tap. A tap updates only that cell's check mark directly and does not
 * redraw the list.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.ui.GalleryPreviewActivity;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.SerializablePictureName;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class GalleryPreviewAdapter extends MyBaseAdapter {
	
	private int viewWidth;
	/**
	 * Defaults to 0, and at that value the first selection is refused because the count already
	 * equals it, so setMaxSelect must be called before the user taps.
	 */
	int maxSelect;

	public GalleryPreviewAdapter(Context mContext,
			ArrayList<SerializablePictureName> mListData) {
        super(mContext, mListData);
        // Requires an Activity context, and runs here so viewWidth is set before any cell is
        // sized.
        initWidth(mContext);
	}

	@SuppressWarnings("deprecation")
	private void initWidth(Context context) {
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// E.g. a 1080px screen at density 3: (1080 - 45) / 4 = 258px per cell, four cells to a
		// row.
		viewWidth = (dm.widthPixels - OtherUtil.dip2px(context, 15)) / 4; 
	}
	
	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}
	
	class ViewHolder {
		RecyclerImageView ivAvar;
		MyTypefaceTextView tvCheck;
	}

	public interface IGalleryPreviewAdapterListener {
		void onClickItem(SerializablePictureName file);
	}

	@Override
	protected View generalView(Object o, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.activity_gallery_preview_item, null);
			holder.ivAvar = (RecyclerImageView)convertView.findViewById(R.id.ivShopAvar);
			holder.tvCheck = (MyTypefaceTextView)convertView.findViewById(R.id.tvCheck);

			// Sizing is done only when a cell is inflated; recycled cells already carry the square
			// params.
			ViewGroup.LayoutParams params = holder.ivAvar.getLayoutParams();
			params.width = viewWidth;
			params.height = viewWidth;
			holder.ivAvar.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final SerializablePictureName vo = (SerializablePictureName) o;
		RequestCreator creator = Picasso.with(mContext).load(new File(vo.getThumbnailPath())).noFade().memoryPolicy(MemoryPolicy.NO_STORE)
				.placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture);
		// resize with centerCrop decodes the thumbnail to exactly viewWidth by viewWidth, cropping
		// the longer side instead of stretching it.
		creator.resize(viewWidth, viewWidth).centerCrop().config(Bitmap.Config.RGB_565).tag(mContext).into(holder.ivAvar);
		// A null selected flag counts as not selected.
		if(vo.getSelected() != null && vo.getSelected()) {
			holder.tvCheck.setVisibility(View.VISIBLE);
		} else {
			holder.tvCheck.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null flag is treated as not selected, so the first tap on such a picture
				// selects it.
				boolean willSelect = vo.getSelected() == null ? true : !vo.getSelected();
				if(willSelect) {
					// The limit is checked only when selecting; deselecting is always allowed.
					// E.g. with maxSelect 9 and 9 selected, tapping an unselected cell shows a
					// toast and changes nothing, while tapping a selected one clears it. The
					// context must be a GalleryPreviewActivity for this cast.
					if(getCurrentSelectNumber() == maxSelect) {
						((GalleryPreviewActivity)mContext).showToast("超过选择上限");
						return;
					}
				}
				vo.setSelected(willSelect);
				// The check mark is updated through the captured holder instead of
				// notifyDataSetChanged, so only this cell changes on screen.
				if(vo.getSelected()) {
					holder.tvCheck.setVisibility(View.VISIBLE);
				} else {					
					holder.tvCheck.setVisibility(View.GONE);
				}
			}
		});
		return convertView;
	}

	/**
	 * Counts only items whose flag is Boolean.TRUE, so null flags are not counted; it walks the
	 * whole list on every call.
	 */
	private int getCurrentSelectNumber() {
		int count = 0;
		for(BaseVO vo : mListData) {
			SerializablePictureName file = (SerializablePictureName) vo;
			if(Boolean.TRUE.equals(file.getSelected())) {
				count++;
			}
		}
		return count;
	}

}
