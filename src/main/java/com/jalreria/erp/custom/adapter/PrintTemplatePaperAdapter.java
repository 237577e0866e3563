/*
 * Shows paper templates as tiles whose size comes from the width given to the constructor, each
 * with a name and a preview image loaded by Picasso. Tile sizes are computed once, and the same
 * LayoutParams objects are applied to each newly inflated tile. Tapping a tile passes its template
 * to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.PrintTemplatePaperVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 纸张模板适配器
 */
public class PrintTemplatePaperAdapter extends MyBaseAdapter {

	private int mWidth;
	private int mHeight;
	private LayoutParams mParams;
	private LayoutParams mLayoutParams;

	private String mUrl = "";

	public interface IPrintTemplatePaperAdapterListener {
		void onClick(PrintTemplatePaperVO vo);
	}

	private IPrintTemplatePaperAdapterListener mListener;

	public PrintTemplatePaperAdapter(Context context,
			ArrayList<PrintTemplatePaperVO> list,
			IPrintTemplatePaperAdapterListener listener, int width) {
		super(context, list);
		mListener = listener;
		// 80 is taken off before halving. For a width of 1080, mWidth is 1000 / 2 = 500 and
		// mHeight is (int)(500 * 1.42) = 710.
		width -= 80;
		mWidth = width / 2;
		mHeight = (int) (mWidth * 1.42);
		// 背景大
		mLayoutParams = new LayoutParams(mWidth + 20, mHeight + 28);
		// 图像小
		mParams = new LayoutParams(mWidth, mHeight);
		mParams.rightMargin = 10;
		mParams.leftMargin = 10;
		mParams.bottomMargin = mParams.topMargin = 14;
		// Each template's preview_img path is appended directly to this prefix to form the image
		// URL.
		mUrl = "http://images.example:8080/data/img/";
	}

	public void exit() {
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		View view = null;
		ViewHoler holer = null;
		if (convertView == null) {
			view = mLif.inflate(R.layout.custom_print_template_paper_item, null);
			holer = new ViewHoler();
			holer.tvName = (TextView) view.findViewById(R.id.tvName);
			holer.imgView = (ImageView) view.findViewById(R.id.imgView);
			holer.layout = (LinearLayout) view.findViewById(R.id.layout);
			holer.imgView.setLayoutParams(mParams);
			holer.imgView.setScaleType(ScaleType.FIT_CENTER);
			holer.layout.setLayoutParams(mLayoutParams);
			view.setTag(holer);
		} else {
			view = convertView;
			holer = (ViewHoler) view.getTag();
		}

		final PrintTemplatePaperVO vo = (PrintTemplatePaperVO) obj;
		holer.tvName.setText(vo.getName());

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onClick(vo);
			}
		});
		try {
			if (!TextUtils.isEmpty(vo.getPreview_img())) {
				// Tagging with the context groups these Picasso requests, so they can be paused or
				// cancelled together for that context.
				Picasso.with(mContext).load(mUrl + vo.getPreview_img()).placeholder(R.drawable.diamond_no_picture)
						.error(R.drawable.diamond_no_picture).tag(mContext)
						.into(holer.imgView);
			} else {
				// Without a preview path, the placeholder drawable is loaded, resized to the tile
				// size and center-cropped.
				Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(mWidth, mHeight)
						.centerCrop().into(holer.imgView);
			}
		}catch (OutOfMemoryError e){
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
		return view;
	}

	class ViewHoler {
		TextView tvName;
		ImageView imgView;
		LinearLayout layout;
	}

}
