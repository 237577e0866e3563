/*
 * Binds a list of OtherBrandListVO goods records into swipeable rows for a purchase selection
 * list. The row body is built in initChildView, and the swipe area and right-click callback are
 * left to MySwipeAdapter, which gets the width and listener passed to the constructor. Each row
 * shows name, price, average cost, stock, code and class, plus a square thumbnail loaded through
 * Picasso. The list is held by reference, so changes to it appear once the adapter is told to
 * refresh.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OtherBrandListVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PurchaseSelectAdapter extends MySwipeAdapter {
	private Context mContext;
	private ArrayList<OtherBrandListVO> mList;

	/**
	 * Thumbnail edge in pixels, 80dp converted once, so every row asks Picasso for the same square
	 * size.
	 */
	private int viewWidth;

	public PurchaseSelectAdapter(Context context,
			ArrayList<OtherBrandListVO> list, IOnItemRightClickListener listener,
								 int rightViewWidth) {
		super(context, rightViewWidth, listener);
		mContext = context;
		mList = list;
		viewWidth = OtherUtil.dip2px(context, 80);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	protected void initChildView(View cacheView, int position) {
		OtherBrandListVO vo = mList.get(position);
		ViewHolder holder;
		ViewGroup vg = (ViewGroup) cacheView;
		if (vg.getChildCount() == 0) {
			// With a non-null root, inflate attaches the layout to vg and returns vg itself, so
			// the tag set on view below is the same tag read back from cacheView on later binds.
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_purchase_select_item, vg);
			holder = new ViewHolder();
			holder.ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
			holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			holder.tvPrice = (MyTitleTextView) view
					.findViewById(R.id.tvPrice);
			holder.tvAvaPrice = (MyTitleTextView) view
					.findViewById(R.id.tvAvaPrice);
			holder.tvNumber = (MyTitleTextView) view
					.findViewById(R.id.tvNumber);
			holder.tvNumber.setInputTitle("库存:");
			holder.tvSerialNumber = (MyTitleTextView) view
					.findViewById(R.id.tvSerialNumber);
			holder.tvClass = (MyTitleTextView) view
					.findViewById(R.id.tvClass);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) cacheView.getTag();
		}
		holder.tvName.setInputValue(vo.getName());
		holder.tvPrice.setInputValue(vo.getPrice());
		holder.tvAvaPrice.setInputValue("￥" + vo.getAverage_cost());
		holder.tvAvaPrice.setVisibility(View.VISIBLE);
		holder.tvNumber.setInputValue(vo.getGoods_stock());
		holder.tvSerialNumber.setInputValue(vo.getCode());
		holder.tvClass.setInputValue(vo.getGoods_class());

		// Without a file id there is nothing to download, so the local no-picture drawable is
		// shown at the same size and crop instead.
		if (TextUtils.isEmpty(vo.getFile_id())) {
			Picasso.with(mContext).load(R.drawable.diamond_no_picture)
					.resize(viewWidth, viewWidth).centerCrop()
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.ivAvatar);
		} else {
			// The "240" argument only goes into the download URL; resize to viewWidth sets the
			// decoded size, and RGB_565 uses half the memory per pixel of ARGB_8888.
			String downloadImgUrl = UrlManager.getDownloadImgUrl(
					vo.getImg_src(), vo.getGroup_name(), vo.getFile_id(),
					"240");
			Picasso.with(mContext).load(downloadImgUrl)
					.placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).centerCrop().config(Bitmap.Config.RGB_565).tag(mContext).into(holder.ivAvatar);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView ivAvatar;
		MyTitleTextView tvName;
		MyTitleTextView tvPrice;
		MyTitleTextView tvAvaPrice;
		MyTitleTextView tvNumber;
		MyTitleTextView tvSerialNumber;
		MyTitleTextView tvClass;
	}
}
