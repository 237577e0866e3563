/*
 * Lists the items on a purchase bill in a swipeable list, showing a thumbnail, name, amount,
 * quantity, code and class for each entry. Each bind fills the base-class container from the
 * OtherBrandListVO at that position. The image is loaded with Picasso, which uses a bundled
 * placeholder when the entry has no file id.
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
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OtherBrandListVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 采购单Adapter
 */
public class PurchaseAddAdapter extends MySwipeAdapter {
	
	private Context mContext;
	
	private ArrayList<OtherBrandListVO> mList;
	
	private int viewWidth;//布局宽度=图片宽度
	
	/**
	 * 构造函数
	 */
	public PurchaseAddAdapter(Context context, ArrayList<OtherBrandListVO> mItems,
			IOnItemRightClickListener mListener, int width) {
		super(context, width, mListener);
		this.mContext = context;
		this.mList = mItems;
		
		// 80 dp converted to pixels for this screen, used as both sides of the square placeholder
		// image.
		viewWidth = OtherUtil.dip2px(mContext, 80);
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
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	protected void initChildView(View view, int position) {
		final OtherBrandListVO vo = mList.get(position);
		
		ViewHolder viewHolder = null;
		ViewGroup layout = (ViewGroup)view;
		// A container with no children is new, so the layout is inflated into it and the holder is
		// stored on it.
		if (layout.getChildCount() == 0) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.fragment_purchase_add_item, layout);
			viewHolder = new ViewHolder();
			viewHolder.ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
			viewHolder.ivAvatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
			viewHolder.tvName = (MyTitleTextView)view.findViewById(R.id.tvName);
			viewHolder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
			viewHolder.tvAvaPrice = (MyTitleTextView) view.findViewById(R.id.tvAvaPrice);
			viewHolder.tvNumber = (MyTitleTextView)view.findViewById(R.id.tvNumber);
			viewHolder.tvSerialNumber = (MyTitleTextView)view.findViewById(R.id.tvSerialNumber);
			viewHolder.tvClass = (MyTitleTextView)view.findViewById(R.id.tvClass);
			
			// tvAvaPrice is hidden once at inflation. Because the holder stays tagged on the
			// reused container, it stays hidden for every later row.
			viewHolder.tvAvaPrice.setVisibility(View.GONE);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		viewHolder.tvName.setInputValue(vo.getName());
		viewHolder.tvPrice.setInputValue(vo.getBill_money());
		viewHolder.tvNumber.setInputValue(vo.getBill_num());
		viewHolder.tvSerialNumber.setInputValue(vo.getCode());
		viewHolder.tvClass.setInputValue(vo.getGoods_class());
		
		// An empty or null file id means there is no stored image, so the placeholder is loaded,
		// scaled to a viewWidth square and cropped from the center.
		if (TextUtils.isEmpty(vo.getFile_id())) {
			//没有图片时显示默认图
			Picasso.with(mContext)
				.load(R.drawable.diamond_no_picture)
				.resize(viewWidth, viewWidth)
				.centerCrop()
				.config(Bitmap.Config.RGB_565)//使用RGB_565作为解码器，比默认ARGB_8888少一半内存
				.tag(mContext)//tag值是在执行取消操作时需要
				.into(viewHolder.ivAvatar);
		} else {
			// The download address is built from the entry's image source, group and file id, plus
			// the fixed "240" argument. The placeholder shows while the image loads and stays if
			// loading fails. The callback only logs the outcome and changes nothing in the row.
			String path = UrlManager.getDownloadImgUrl(vo.getImg_src(), vo.getGroup_name(), vo.getFile_id(), "240");
			Picasso.with(mContext)
				.load(path)
				.placeholder(R.drawable.diamond_no_picture)
				.error(R.drawable.diamond_no_picture)
				.config(Bitmap.Config.RGB_565)
				.tag(mContext)
				.into(viewHolder.ivAvatar, new Callback() {
					
					@Override
					public void onSuccess() {
						LogUtil.printGlobalLog("成功");
					}
					
					@Override
					public void onError() {
						LogUtil.printGlobalLog("失败");
					}
				});
		}
	}

	class ViewHolder {
		ImageView ivAvatar;
		MyTitleTextView tvName,tvPrice,tvAvaPrice,tvNumber,tvSerialNumber,tvClass;
	}
}
