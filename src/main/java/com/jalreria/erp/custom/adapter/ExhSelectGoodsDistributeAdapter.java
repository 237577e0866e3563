/*
 * Fills the content area of each swipeable row with a goods summary: a square photo next to style,
 * weights, prices, shop, brand and name. The list is kept here for getCount and getItem, while the
 * context, left width and right-click listener go to MySwipeAdapter, which calls initChildView
 * with a row container and a position. initChildView inflates the item into an empty container
 * once and keeps the field references in the container's tag. On every call it rebinds the text
 * and starts a Picasso image load.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ReplenishmentSellDetailVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ExhSelectGoodsDistributeAdapter extends MySwipeAdapter {
	private ArrayList<BaseVO> mList;
	private int viewWidth;

	public ExhSelectGoodsDistributeAdapter(Context context,
			ArrayList<BaseVO> list, IOnItemRightClickListener rightClickListener,int left) {
		super(context, left,rightClickListener);
		mList = list;
		initWidth(context);
	}

	/**
	 * The context must be an Activity, or the cast throws ClassCastException. The display metrics
	 * are read, but the photo size is a fixed 135 dp passed through OtherUtil.dip2px.
	 */
	private void initWidth(Context context) {
		Activity act = (Activity) context;
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = act.getWindowManager();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metric);
		viewWidth = OtherUtil.dip2px(context, 135);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	protected void initChildView(View view, int position) {
		ViewGroup mContainer=(ViewGroup) view;
		ViewHolder holder;
		View childView=null;
		if(mContainer.getChildCount()==0){
			// With a non-null root, inflate attaches the layout to mContainer and returns
			// mContainer itself. So childView here is the container, and the tag set below is the
			// same one view.getTag() reads on reuse.
			childView = LayoutInflater.from(mContext).inflate(R.layout.fragment_exh_sg_distribute_item, mContainer);
			holder = new ViewHolder();
			holder.ivAvar = (RecyclerImageView) childView.findViewById(R.id.ivShopAvar);
			holder.tvStyle = (MyTitleTextView) childView.findViewById(R.id.tvStyle);
			holder.tvGoldWeight = (MyTitleTextView) childView.findViewById(R.id.tvGoldWeight);
			holder.tvStoneWeight = (MyTitleTextView) childView.findViewById(R.id.tvStoneWeight);
			holder.tvPrice = (MyTitleTextView) childView.findViewById(R.id.tvPrice);
			holder.tvExhPrice = (MyTitleTextView) childView.findViewById(R.id.tvExhPrice);
			holder.tvShop = (MyTitleTextView) childView.findViewById(R.id.tvShop);
			holder.tvBrand = (MyTitleTextView) childView.findViewById(R.id.tvBrand);
			holder.tvName = (MyTypefaceTextView) childView.findViewById(R.id.tvName);
			// The cast requires the image's parent in the layout to be a LinearLayout. The square
			// size matches the resize used when the image loads.
			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holder.ivAvar.getLayoutParams();
			params.width=viewWidth;
			params.height=viewWidth;
			params.gravity=Gravity.CENTER_VERTICAL;
			holder.ivAvar.setLayoutParams(params);
			childView.setTag(holder);
		}else{
			childView=mContainer.getChildAt(0);
			holder=(ViewHolder) view.getTag();
		}
		ExhGoodsInfoVO vo = (ExhGoodsInfoVO) getItem(position);

		// Joins style name and number with a dash, so "Ring" and "A12" give "Ring-A12". Either one
		// alone is shown as is, and both empty leave the field blank.
		StringBuffer buffer = new StringBuffer();

		if (!TextUtils.isEmpty(vo.getStyle_name())) {
			buffer.append(vo.getStyle_name());
		}

		if (!TextUtils.isEmpty(vo.getStyle_no())) {
			if (buffer.length() > 0) {
				buffer.append("-");
			}
			buffer.append(vo.getStyle_no());
		}

		holder.tvStyle.setInputValue(buffer.toString());
		holder.tvBrand.setInputValue(vo.getBrand_name());
		holder.tvShop.setInputValue(vo.getShop_name());

		// Shelves "1" passes an empty end value, so each field shows a single start value. Any
		// other value, including null, passes both start and end.
		if ("1".equals(vo.getShelves())) {
			holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getMon_s(), "", "元"));
			holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), "", vo.getG_unit()));
			holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), "", vo.getS_unit()));
			holder.tvExhPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), "", "元"));
		} else {
			holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getMon_s(), vo.getMon_e(), "元"));
			holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), vo.getG_unit()));
			holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), vo.getS_unit()));
			holder.tvExhPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元"));
		}

		// An empty or null name shows a fixed placeholder text.
		if (TextUtils.isEmpty(vo.getName())) {
			holder.tvName.setText("无货品名称");
		} else {
			holder.tvName.setText(vo.getName());
		}

		String mPath = vo.getPhoto();
		RequestCreator creator = null;
		// With no photo path, the bundled no-picture drawable is loaded without a resize. RGB_565
		// uses half the memory of ARGB_8888, and tagging with mContext lets Picasso pause or
		// cancel these requests by context.
		if (TextUtils.isEmpty(mPath)) {
			Picasso.with(mContext)
					.load(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.ivAvar);
		} else {
			// The stored path becomes a download URL with size "240". The same drawable serves as
			// both placeholder and error image.
			mPath = UrlManager.getDownloadImgUrl("1", "", mPath, "240");
			creator = Picasso.with(mContext).load(mPath)
					.placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture);
			creator.resize(viewWidth, viewWidth).config(Bitmap.Config.RGB_565)
					.tag(mContext).into(holder.ivAvar);
		}
	}
	
	class ViewHolder {
		RecyclerImageView ivAvar;
		MyTitleTextView tvStyle;
		MyTitleTextView tvGoldWeight;
		MyTitleTextView tvStoneWeight;
		MyTitleTextView tvPrice;
		MyTitleTextView tvExhPrice;
		MyTitleTextView tvShop;
		MyTitleTextView tvBrand;
		MyTypefaceTextView tvName;
	}
	
	
	
	/**
	 * Callback that passes a ReplenishmentSellDetailVO when an item is clicked.
	 */
	public interface IShopSelectGoodsAdapterListener {
		public void onClickItem(ReplenishmentSellDetailVO vo);
	}


}
