/*
 * Shows order-detail items as swipeable rows whose hidden right-hand panel holds Refuse and
 * Process buttons wired to IOderDetailNewAdapterListener. generalView builds or reuses the outer
 * row, places the content built by generateChildView in its left panel, and rebinds the button
 * handlers to the current item on every call. The swipe width is not fixed per list: each touch on
 * the left panel sets the attached MySwipeListView's right view width to 100dp or 0, depending on
 * the item's status and the isHandle flag. For that reason, setListView must be called before rows
 * are touched. Status also picks the label and coloured badge shown on each item.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DisplayOrderDetailNewVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailNewAdapter extends MyBaseAdapter {
	
	private int viewWidth;
	private MySwipeListView mListView;
	/**
	 * Receives the refuse and complete callbacks from the buttons; when it is null, button taps do
	 * nothing.
	 */
	private IOderDetailNewAdapterListener mListener;
	/**
	 * When true, no row ever reveals its right-hand buttons, whatever the item's status.
	 */
	private boolean isHandle;
	/**
	 * Width of the right panel in pixels, converted once from 100dp in the constructor.
	 */
	private int rightViewWidth;
	
	/**
	 * Badge backgrounds are built once and shared by every row: red for untreated, amber for
	 * refused and green for processed.
	 */
	private Drawable drawableUntreated;
	private Drawable drawableRefuse;
	private Drawable drawableComplete;
	
	public interface IOderDetailNewAdapterListener{
		void onItemDetail(DisplayOrderDetailNewVO vo);
		void onItemRefuse(DisplayOrderDetailNewVO vo);
		void onItemComplete(DisplayOrderDetailNewVO vo);
	}

	public OrderDetailNewAdapter(Context context, ArrayList<DisplayOrderDetailNewVO> mDatas,IOderDetailNewAdapterListener mListener,boolean isHandle) {
		super(context, mDatas);
		
		initWidth(context);
		this.mListener = mListener;
		this.isHandle = isHandle;
		this.rightViewWidth = OtherUtil.dip2px(context, 100);
		
		drawableUntreated = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F05D4B"));
		drawableRefuse = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F8A900"));
		drawableComplete = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58BD32"));
	}
	
	// 初始化图片宽度
	private void initWidth(Context context) {
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		viewWidth = (outMetrics.widthPixels - OtherUtil.dip2px(context, 25)) / 2;
	}
	
	/**
	 * Must be set before any row is touched, because the touch handler uses this list view without
	 * a null check.
	 */
	public void setListView(MySwipeListView listView){
		this.mListView = listView;
	}
	
	@Override
	protected View generalView(Object data, View convertView, ViewGroup parent) {
		final DisplayOrderDetailNewVO vo = (DisplayOrderDetailNewVO) data;
		
		ViewHolderChild holder;
		// A new row inflates the outer layout with attachToRoot false and caches both panels and
		// the nested content view in a ViewHolderChild. A reused row rebinds its cached content
		// view in place, so the return value of generateChildView is not needed there.
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_vip_grade_list_item, parent, false);
			holder = new ViewHolderChild();
			holder.item_left = (View) convertView.findViewById(R.id.item_left);
			holder.item_right = (View) convertView.findViewById(R.id.item_right);
			holder.item_right_load = (TextView) convertView.findViewById(R.id.item_right_discount);
			holder.item_right_complete = (TextView) convertView.findViewById(R.id.item_right_credit);
			holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);

			if (((ViewGroup) holder.item_left).getChildCount() == 0) {
				holder.childView = generateChildView(vo, holder.childView);

				// The content view was inflated without a parent, so it carries no layout params;
				// both it and the left panel are set to fill the row explicitly.
				android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
				holder.item_left.setLayoutParams(params);
				holder.childView.setLayoutParams(params);

				((ViewGroup) holder.item_left).addView(holder.childView);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
			generateChildView(vo, holder.childView);
		}

		// On every bind the right panel is resized to rightViewWidth and its first button is
		// hidden, leaving only Refuse and Process.
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				rightViewWidth,
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right_load.setVisibility(View.GONE);
		holder.item_right.setLayoutParams(params);

		holder.item_right_complete.setText("处理");
		holder.item_right_complete.setBackgroundColor(Color.parseColor("#00adef"));
		// Handlers are reassigned on each bind because they capture this row's item; a recycled
		// row that kept its old handlers would report the previous item.
		holder.item_right_complete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onItemComplete(vo);
			}
		});
		holder.item_right_txt.setText("拒绝");
		holder.item_right_txt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onItemRefuse(vo);
			}
		});
		// Decides at touch time how far this row may swipe. An untreated item (status 0) in a
		// non-handle list exposes 100dp of buttons, and every other case exposes none. Returning
		// false leaves the event unconsumed, so the view's normal touch handling continues.
		holder.item_left.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if("0".equals(vo.getStatus()) && !isHandle){
					mListView.setRightViewWidth(rightViewWidth);
				}else{
					mListView.setRightViewWidth(0);
				}
				return false;
			}
		});
		return convertView;
	}
	
	/**
	 * When convertView is null, inflates a new content view tagged with a ViewHolder and fills it
	 * from vo. Otherwise rebinds the given view and returns that same view.
	 */
	protected View generateChildView(DisplayOrderDetailNewVO vo, View convertView){
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.custom_order_detail_new_item, null);
			holder = new ViewHolder();
			holder.topImg = (ImageView) convertView.findViewById(R.id.topImg);
			holder.tvNumber = (MyTypefaceTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvType = (MyTypefaceTextView) convertView.findViewById(R.id.tvType);
			holder.tvName = (MyTitleTextView) convertView
					.findViewById(R.id.tvName);
			holder.tvStyle = (MyTitleTextView) convertView
					.findViewById(R.id.tvStyle);
			holder.tvGoldWeight = (MyTitleTextView) convertView
					.findViewById(R.id.tvGoldWeight);
			holder.tvPrice = (MyTitleTextView) convertView
					.findViewById(R.id.tvPrice);
			holder.tvStoneWeight = (MyTitleTextView) convertView
					.findViewById(R.id.tvStoneWeight);
			holder.tvPurchaseNotes = (MyTitleTextView) convertView.findViewById(R.id.tvPurchaseNotes);
			holder.tvMessageReply = (MyTitleTextView) convertView.findViewById(R.id.tvMessageReply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		
		String photo = "";
		if (!TextUtils.isEmpty(vo.getPhoto()))
			photo = vo.getPhoto();
		// With no photo, the local fallback is cropped to a viewWidth square. With a photo, a
		// size-240 image is requested with the fallback as placeholder and error drawable.
		if (TextUtils.isEmpty(photo)) {
			Picasso.with(mContext).load(R.drawable.diamond_no_picture)
					.resize(viewWidth, viewWidth).centerCrop()
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.topImg);
		} else {
			String url = UrlManager.getDownloadImgUrl("1", "",
					photo, "240");
			Picasso.with(mContext).load(url)
					.placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.topImg);
		}

		holder.tvName.setInputValue(vo.getName());
		holder.tvNumber.setText("X" + vo.getNumber());
	    String style_no;
	    // Shows name-number when both are present, for example R and 12 give R-12; otherwise shows
	    // whichever part is non-empty.
	    if (TextUtils.isEmpty(vo.getStyle_name())){
	    	style_no = vo.getStyle_no();
	    }else if (TextUtils.isEmpty(vo.getStyle_no())){
	    	style_no = vo.getStyle_name();
	    }else {
	    	style_no = vo.getStyle_name() + "-" + vo.getStyle_no();
	    }
		holder.tvStyle.setInputValue(style_no);
		
		// Gold and stone weights take their units from the item rather than a fixed gram suffix,
		// while price always uses yuan.
		holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(),
				vo.getE_g(), vo.getG_unit()));
		holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(),
				vo.getE_m(), "元"));
		holder.tvStoneWeight.setInputValue(OtherUtil.generateText(
				vo.getS_s(), vo.getE_s(), vo.getS_unit()));
		
		holder.tvPurchaseNotes.setInputValue(vo.getMemo());
		holder.tvMessageReply.setInputValue(vo.getStatus_info());
		// Status 0 maps to untreated and status 2 to refused; every other value, including null,
		// is shown as processed.
		if("0".equals(vo.getStatus())){
			holder.tvType.setText("未处理");
			holder.tvType.setBackground(drawableUntreated);
		}else if("2".equals(vo.getStatus())){
			holder.tvType.setText("已拒绝");
			holder.tvType.setBackground(drawableRefuse);
		}else {
			holder.tvType.setText("已处理");
			holder.tvType.setBackground(drawableComplete);
		}
		return convertView;
	}

	/**
	 * Holds the outer row's two panels plus the nested content view, whose own ViewHolder is kept
	 * on that view's tag.
	 */
	private class ViewHolderChild {
		public View item_left; 
		public View item_right; 
		public TextView item_right_load;
		public TextView item_right_txt;
		public TextView item_right_complete;
		public View childView;
	}
	
	class ViewHolder {
		MyTypefaceTextView tvNumber;
		MyTypefaceTextView tvType;
		MyTitleTextView tvName;
		MyTitleTextView tvStyle;
		MyTitleTextView tvGoldWeight;
		MyTitleTextView tvPrice;
		MyTitleTextView tvStoneWeight;
		MyTitleTextView tvPurchaseNotes;
		MyTitleTextView tvMessageReply;
		ImageView topImg;
	}

}
