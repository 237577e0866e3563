/*
 * Lists purchase bills in a swipeable list and decides, row by row, whether each may swipe open.
 * Each bind fills the base-class container from the PurchaseVO at that position. It also attaches
 * a touch listener that, before normal touch handling, sets the list's right-pane width either to
 * the base width or to zero. setListView supplies that list; without it, rows are still drawn but
 * the width is never changed.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PurchaseVO;

import java.util.ArrayList;

/**
 * 采购单列表Adapter
 */
public class PurchaseAdapter extends MySwipeAdapter {
	private Context mContext;
	
	private ArrayList<PurchaseVO> mList;
	
	private MySwipeListView mListView;
	
	/**
	 * 构造函数
	 */
	public PurchaseAdapter(Context context, ArrayList<PurchaseVO> mItems,
			IOnItemRightClickListener mListener, int width) {
		super(context, width, mListener);
		this.mContext = context;
		this.mList = mItems;
		
		Resources res = mContext.getResources();
		drawableNoAuth = OtherUtil.createRoundCornerShapeDrawable(res.getColor(R.color.red1));
		drawableAuth = OtherUtil.createRoundCornerShapeDrawable(res.getColor(R.color.blue1));
		
		// The permission check runs once, when the adapter is built. A change in permissions
		// therefore shows up only in a newly created adapter.
		showDelete = CacheStaticUtil.getInstall().hasAuthorize(427);
	}

	public void setListView(MySwipeListView mListView){
		this.mListView = mListView;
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

	private Drawable drawableAuth;//蓝色背景
	private Drawable drawableNoAuth; //红色背景
	
	private boolean showDelete;//是否显示删除按钮
	
	@Override
	protected void initChildView(View view, int position) {
		final PurchaseVO vo = mList.get(position);
		
		ViewHolder viewHolder = null;
		ViewGroup layout = (ViewGroup)view;
		if (layout.getChildCount() == 0) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.fragment_purchase_item, layout);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (MyTitleTextView)view.findViewById(R.id.tvName);
			viewHolder.tvType = (MyTypefaceTextView) view.findViewById(R.id.tvType);
			viewHolder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
			viewHolder.tvSupplier = (MyTitleTextView) view.findViewById(R.id.tvSupplier);
			viewHolder.tvDiscount = (MyTitleTextView) view.findViewById(R.id.tvDiscount);
			viewHolder.tvDescrip = (MyTitleTextView) view.findViewById(R.id.tvDescrip);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// The listener is replaced on every bind, so it always refers to the bill currently in
		// this container. Only an unaudited bill ("N" in any letter case) with delete permission
		// gets the swipe width; every other row gets 0 and cannot open.
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mListView != null) {
					if(showDelete && "N".equalsIgnoreCase(vo.getBill_audit())){
						mListView.setRightViewWidth(mRightWidth);
					}else{
						mListView.setRightViewWidth(0);
					}
				}
				return v.onTouchEvent(event);
			}
		});
		
		viewHolder.tvName.setInputValue(vo.getBill_code());
		viewHolder.tvPrice.setInputValue(vo.getBill_money());
		// The discount is prefixed with a currency sign, while the price is shown exactly as
		// given.
		viewHolder.tvDiscount.setInputValue("\uffe5"+vo.getBill_discount());
		viewHolder.tvSupplier.setInputValue(vo.getClient_name());
		viewHolder.tvDescrip.setInputValue(vo.getBill_remark());
		
		// Unaudited bills get a red pending badge and all others a blue audited badge. Both
		// branches set text and background, so a recycled container is fully reset.
		if ("N".equalsIgnoreCase(vo.getBill_audit())) {
			viewHolder.tvType.setText("待审");
			viewHolder.tvType.setBackground(drawableNoAuth);
		} else {
			viewHolder.tvType.setText("已审");
			viewHolder.tvType.setBackground(drawableAuth);
		}
	}

	class ViewHolder {
		MyTitleTextView tvName;//姓名
		MyTypefaceTextView tvType;//状态
		MyTitleTextView tvPrice;
		MyTitleTextView tvSupplier;
		MyTitleTextView tvDiscount;
		MyTitleTextView tvDescrip;
	}
	
}
