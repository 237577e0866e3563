/*
 * Binds order-detail items from a caller-owned list into swipeable rows, reading the list by
 * position on each call. The constructor sizes a square fallback image from the screen width. The
 * overridden initChildView fills a row container: on the first call it inflates the item layout
 * into the container and caches its views in a ViewHolder, and on later calls it reuses them. Each
 * bind loads the item's photo or a local fallback, then fills the name, count, style, gold weight,
 * price and stone weight fields.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DisplayOrderDetailVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailAdapter extends MySwipeAdapter {

	private Context mContext;
	private ArrayList<DisplayOrderDetailVO> mList;

	/**
	 * Side length in pixels of the square fallback image, set once in the constructor.
	 */
	private int viewWidth;

	public OrderDetailAdapter(Context context, ArrayList<DisplayOrderDetailVO> mList,
			int rightViewWidth, IOnItemRightClickListener mListener) {
		super(context, rightViewWidth, mListener);
		// The context must be an Activity, because initWidth casts it to reach the window's
		// display.
		initWidth(context);
		this.mContext = context;
		this.mList = mList;
	}

	// 初始化图片宽度
	private void initWidth(Context context) {
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Half of the screen width minus a 25dp margin, using integer division: on a 1080px screen
		// where 25dp converts to 75px, (1080 - 75) / 2 = 502.
		viewWidth = (outMetrics.widthPixels - OtherUtil.dip2px(context, 25)) / 2;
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
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	protected void initChildView(View convertView, int position) {
		final DisplayOrderDetailVO vo = mList.get(position);
		ViewGroup viewGroup = (ViewGroup) convertView;
		ViewHolder holder;
		View childView;
		// An empty container means this row has not been filled yet. Inflating with the container
		// as root attaches the layout and returns the container itself, so the holder tag lands on
		// convertView, which is where the else branch reads it.
		if (viewGroup.getChildCount() == 0) {
			childView = LayoutInflater.from(mContext).inflate(
					R.layout.custom_order_detail_item, viewGroup);
			holder = new ViewHolder();
			holder.topImg = (ImageView) childView.findViewById(R.id.topImg);
			holder.tvNumber = (MyTypefaceTextView) childView.findViewById(R.id.tvNumber);
			holder.tvName = (MyTitleTextView) childView
					.findViewById(R.id.tvName);
			holder.tvStyle = (MyTitleTextView) childView
					.findViewById(R.id.tvStyle);
			holder.tvGoldWeight = (MyTitleTextView) childView
					.findViewById(R.id.tvGoldWeight);
			holder.tvPrice = (MyTitleTextView) childView
					.findViewById(R.id.tvPrice);
			holder.tvStoneWeight = (MyTitleTextView) childView
					.findViewById(R.id.tvStoneWeight);
			childView.setTag(holder);
		} else {
			childView = viewGroup.getChildAt(0);
			holder = (ViewHolder) convertView.getTag();

		}
		String photo = "";
		if (!TextUtils.isEmpty(vo.getPhoto()))
			photo = vo.getPhoto();
		// A null or empty photo gets the local fallback, cropped to a viewWidth square. A remote
		// photo is requested at size 240 with the same drawable as placeholder and error image,
		// and is not resized here. Tagging by context lets Picasso pause or cancel this screen's
		// requests together.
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
	    // When both parts are present, name and number are joined with a dash, so name R and
	    // number 12 gives R-12. Otherwise whichever part is non-empty is shown, and if both are
	    // empty the number value is used as it is.
	    if (TextUtils.isEmpty(vo.getStyle_name())){
	    	style_no = vo.getStyle_no();
	    }else if (TextUtils.isEmpty(vo.getStyle_no())){
	    	style_no = vo.getStyle_name();
	    }else {
	    	style_no = vo.getStyle_name() + "-" + vo.getStyle_no();
	    }
		holder.tvStyle.setInputValue(style_no);
		
		holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(),
				vo.getE_g(), "g"));
		holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(),
				vo.getE_m(), "元"));
		holder.tvStoneWeight.setInputValue(OtherUtil.generateText(
				vo.getS_s(), vo.getE_s(), "g"));
	}

	class ViewHolder {
		MyTypefaceTextView tvNumber;
		MyTitleTextView tvName;
		MyTitleTextView tvStyle;
		MyTitleTextView tvGoldWeight;
		MyTitleTextView tvPrice;
		MyTitleTextView tvStoneWeight;
		ImageView topImg;
	}
}
