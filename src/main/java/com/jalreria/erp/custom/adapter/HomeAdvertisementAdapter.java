/*
 * Drives a swipeable list of advertisement cards. The base MySwipeAdapter hands each row container
 * to initChildView, which calls generalView with the container's first child as the recycled view,
 * or null when the container is empty. On first use, generalView inflates the item layout into the
 * container and tags the container with a ViewHolder. It then binds either a BrandsAccessionVO or
 * a HomeAdvertisementVO; both branches fill the same fields. The list given to the constructor
 * backs getCount and getItem, and image boxes use the pixel sizes that initWidth computes.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.BrandsAccessionVO;
import com.jalreria.erp.vo.HomeAdvertisementVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeAdvertisementAdapter extends MySwipeAdapter {
	/**
	 * Backing list for getCount and getItem.
	 */
	ArrayList<BaseVO> mList;
	private int viewWidth;
	private int viewHeight;
	
	public HomeAdvertisementAdapter(Context context,
			ArrayList<BaseVO> listData,
			IOnItemRightClickListener listener, int rightViewWidth) {
		super(context, rightViewWidth, listener);
		mList = listData;
		// Must run before any row is bound, because generalView sizes the image box and the
		// Picasso resize from viewWidth and viewHeight, which stay 0 until this call.
		initWidth(context);

	}
	private void initWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Converts 158 and 85 through OtherUtil.dip2px. The same pair is used for the ImageView's
		// layout params and for the Picasso resize, so the bitmap matches its box.
		viewWidth = OtherUtil.dip2px(mContext, 158);
		viewHeight = OtherUtil.dip2px(mContext, 85);
	}
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if(convertView == null){
			// inflating with a root returns the root itself, so the tag lives on parent
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_advertisement_item,parent);
			viewHolder = new ViewHolder();
			
			viewHolder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			viewHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvClick = (MyTitleTextView) convertView.findViewById(R.id.tvClick);
			viewHolder.tvShow = (MyTitleTextView) convertView.findViewById(R.id.tvShow);
			viewHolder.tvShare = (MyTitleTextView) convertView.findViewById(R.id.tvShare);
			viewHolder.tvDateStart = (MyTitleTextView) convertView.findViewById(R.id.tvDateStart);
			viewHolder.tvDateEnd = (MyTitleTextView) convertView.findViewById(R.id.tvDateEnd);
			viewHolder.tvPutOff = (MyTypefaceTextView) convertView.findViewById(R.id.tvPutOff);
			
			
			// The date fields are colored white only at inflation; recycled rows keep these
			// colors, so binding does not set them again.
			viewHolder.tvDateStart.setTitleColor(mContext.getResources().getColor(R.color.white));
			viewHolder.tvDateEnd.setTitleColor(mContext.getResources().getColor(R.color.white));
			viewHolder.tvDateStart.setBodyColor(mContext.getResources().getColor(R.color.white));
			viewHolder.tvDateEnd.setBodyColor(mContext.getResources().getColor(R.color.white));
					
			ViewGroup.LayoutParams vLin = viewHolder.imgView.getLayoutParams();
			vLin.width = viewWidth;
			vLin.height = viewHeight;
			viewHolder.imgView.setLayoutParams(vLin);
			
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) parent.getTag();
		}
		
		if(obj instanceof BrandsAccessionVO){
			BrandsAccessionVO vo = (BrandsAccessionVO) obj;
			viewHolder.tvName.setInputValue(vo.getTitle());
			viewHolder.tvClick.setInputValue(vo.getClick()+"");
			viewHolder.tvShow.setInputValue(vo.getShow()+"");
			viewHolder.tvShare.setInputValue(vo.getShare()+"");
			viewHolder.tvDateStart.setInputValue(DateUtils.getFormatTime(vo.getStart_time()));
			viewHolder.tvDateEnd.setInputValue(DateUtils.getFormatTime(vo.getEnd_time()));
			// A state of 1 shows the tvPutOff label, and any other value hides it. Both outcomes
			// are set explicitly so that a recycled row never keeps the previous item's label.
			if(1 == vo.getState()){
				viewHolder.tvPutOff.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tvPutOff.setVisibility(View.GONE);
			}
			// Declared final so the onError callback can reuse it for the retry.
			final String imgUrl = vo.getImg_url();
			// An empty or null image url loads the local placeholder drawable at the same box
			// size, with no network request.
			if(TextUtils.isEmpty(imgUrl)){
				Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewHeight).tag(mContext)
		        .into(viewHolder.imgView);
			}else{
				// The first request asks UrlManager for the "240" variant of the image.
				String url = UrlManager.getDownloadImgUrl("1", "", imgUrl, "240");
				Picasso.with(mContext).load(url).placeholder(R.drawable.diamond_no_picture)
						.error(R.drawable.diamond_no_picture)
						.resize(viewWidth, viewHeight)
						.tag(mContext).into(viewHolder.imgView,new Callback() {
					
					@Override
					public void onSuccess() {
						
					}
					
					@Override
					public void onError() {
						// On failure, the request is retried with an empty size argument, without
						// resize, and decoded as RGB_565, which uses 2 bytes per pixel instead of
						// 4.
						Picasso.with(mContext).load(UrlManager.getDownloadImgUrl("1", "", imgUrl, ""))
						.placeholder(R.drawable.diamond_no_picture)
						.error(R.drawable.diamond_no_picture)
						.config(Bitmap.Config.RGB_565)
						.tag(mContext).into(viewHolder.imgView);				
					}
				});
			}
					
		}else if(obj instanceof HomeAdvertisementVO){
			// Same binding as above, except that state is compared as a long (1L).
			HomeAdvertisementVO vo = (HomeAdvertisementVO) obj;
			viewHolder.tvName.setInputValue(vo.getTitle());
			viewHolder.tvClick.setInputValue(vo.getClick()+"");
			viewHolder.tvShow.setInputValue(vo.getShow()+"");
			viewHolder.tvShare.setInputValue(vo.getShare()+"");
			viewHolder.tvDateStart.setInputValue(DateUtils.getFormatTime(vo.getStart_time()));
			viewHolder.tvDateEnd.setInputValue(DateUtils.getFormatTime(vo.getEnd_time()));
			if(1L == vo.getState()){
				viewHolder.tvPutOff.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tvPutOff.setVisibility(View.GONE);
			}
			final String imgUrl = vo.getImg_url();
			if(TextUtils.isEmpty(imgUrl)){
				Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewHeight).tag(mContext)
		        .into(viewHolder.imgView);
			}else{
				String url = UrlManager.getDownloadImgUrl("1", "", imgUrl, "240");
				Picasso.with(mContext).load(url).placeholder(R.drawable.diamond_no_picture)
						.error(R.drawable.diamond_no_picture)
						.resize(viewWidth, viewHeight)
						.tag(mContext).into(viewHolder.imgView,new Callback() {
					
					@Override
					public void onSuccess() {
						
					}
					
					@Override
					public void onError() {
						Picasso.with(mContext).load(UrlManager.getDownloadImgUrl("1", "", imgUrl, ""))
						.placeholder(R.drawable.diamond_no_picture)
						.error(R.drawable.diamond_no_picture)
						.config(Bitmap.Config.RGB_565)
						.tag(mContext).into(viewHolder.imgView);				
					}
				});
			}
					
		}
		return convertView;
	}
	@Override
	public int getCount() {
		
		// Counts mList, the list passed to this adapter's constructor.
		return mList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}
	
	
	
	@Override
	public long getItemId(int position) {
		
		// A row's id is its position.
		return position;
	}
	@Override
	protected void initChildView(View holder, int position) {
		// The base adapter must pass a ViewGroup container, or this cast throws.
		ViewGroup vg = (ViewGroup) holder;
		if (vg.getChildCount() == 0) {
			// An empty container means the layout has never been inflated, so null makes
			// generalView inflate it into vg.
			generalView(getItem(position), null, vg);
		} else {
			generalView(getItem(position), vg.getChildAt(0), vg);
		}
		
	}
	
	
	
	class ViewHolder{
		ImageView imgView;
		MyTitleTextView tvName;
		MyTitleTextView tvClick;
		MyTitleTextView tvShow;
		MyTitleTextView tvShare;
		MyTitleTextView tvDateStart;
		MyTitleTextView tvDateEnd;
		MyTypefaceTextView tvPutOff;
		
	}
	
	
	

		
}
