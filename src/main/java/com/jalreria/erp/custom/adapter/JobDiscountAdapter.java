/*
 * Binds swipeable rows of per-role discount rules inside containers supplied by MySwipeAdapter.
 * Each row shows role, shop, goods class, price label, a combined brand/material/variety name and
 * four discount values. Tapping a row passes its item to IJobDiscountAdapterListener. The
 * swipe-out right view opens only when permission 371 was granted at construction, and only after
 * setListView has given the adapter its list.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.JobDiscountVO;

import java.util.ArrayList;

/**
 * 职位折扣列表适配器
 * @packageName：com.jalreria.erp.custom.adapter
 *
 */
public class JobDiscountAdapter extends MySwipeAdapter {

	/**
	 * The backing list, read directly by getCount and getItem. Item ids are simply positions.
	 */
	private ArrayList<JobDiscountVO> mList;
	public IJobDiscountAdapterListener mListener;
	private MySwipeListView mListView;
	/**
	 * Read once from CacheStaticUtil when the adapter is built, so permission changes after that
	 * are not reflected.
	 */
	private boolean hasRightDel;
	
	public JobDiscountAdapter(Context context,ArrayList<JobDiscountVO> list,
			int right_view_id,IOnItemRightClickListener listener,IJobDiscountAdapterListener jListener) {
		super(context, right_view_id, listener);
		this.mList = list;
		this.mListener = jListener;
		hasRightDel = CacheStaticUtil.getInstall().hasAuthorize(371);
	}
	
	/**
	 * Must be called for the touch handler to adjust the swipe width. While mListView is null,
	 * touches leave the width as it is.
	 */
	public void setListView(MySwipeListView listView){
		mListView = listView;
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

	/**
	 * view is an empty container the first time, and the row layout is inflated into it. Because
	 * inflate with a root returns that root, the holder ends up in the container's own tag, which
	 * is where later binds read it from.
	 */
	@Override
	protected void initChildView(View view, int position) {
		ViewGroup viewGroup = (ViewGroup) view;
		ViewHolder holder = null;
		View convertView;
		if (viewGroup.getChildCount() == 0) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.custom_job_discount_item,viewGroup);
			holder = new ViewHolder();
			holder.tvJob = (MyTitleTextView) convertView.findViewById(R.id.tvJob);
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvShop = (MyTitleTextView) convertView.findViewById(R.id.tvShop);
			holder.tvGoodsClass = (MyTitleTextView) convertView.findViewById(R.id.tvGoodsClass);
			holder.tvPriceLabel = (MyTitleTextView) convertView.findViewById(R.id.tvPriceLabel);
			holder.tvGoldDiscount = (MyTitleTextView) convertView.findViewById(R.id.tvGoldDiscount);
			holder.tvStoneDiscount = (MyTitleTextView) convertView.findViewById(R.id.tvStoneDiscount);
			holder.tvSeikoDiscount = (MyTitleTextView) convertView.findViewById(R.id.tvSeikoDiscount);
			holder.tvProductDiscount = (MyTitleTextView) convertView.findViewById(R.id.tvProductDiscount);
			convertView.setTag(holder);
		} else {
			convertView = viewGroup.getChildAt(0);
			holder = (ViewHolder) view.getTag();
		}
		
		final JobDiscountVO vo = (JobDiscountVO) getItem(position);
		
		// Brand, material and variety are joined without a separator. For example, brand "A",
		// material "B" and an empty variety give "AB". If all three are empty, a fixed placeholder
		// is shown.
		StringBuffer tempBf = new StringBuffer();
		if (!TextUtils.isEmpty(vo.getBrand_name())) {
			tempBf.append(vo.getBrand_name());
		}
		if (!TextUtils.isEmpty(vo.getMaterial_name())) {
			tempBf.append(vo.getMaterial_name());
		}
		if (!TextUtils.isEmpty(vo.getVariety_name())) {
			tempBf.append(vo.getVariety_name());
		}
		if (TextUtils.isEmpty(tempBf.toString())) {
			holder.tvName.setInputValue("无品牌、材质、样式");
		}else {
			holder.tvName.setInputValue(tempBf.toString());
		}
		
		holder.tvJob.setInputValue(vo.getRoleName());
		holder.tvShop.setInputValue(vo.getShop_name());
		holder.tvGoodsClass.setInputValue(vo.getClasse_name());
		holder.tvPriceLabel.setInputValue(vo.getTagName());
		
		// "-1" marks an unset value and is shown blank. Gold and seiko values get a yuan-per-gram
		// suffix; stone and product values get a percent sign.
		if (!"-1".equals(vo.getWeight())) {
			holder.tvGoldDiscount.setInputValue(vo.getWeight() + "元/克");
		}else {
			holder.tvGoldDiscount.setInputValue("");
		}
		if (!"-1".equals(vo.getValue())) {
			holder.tvStoneDiscount.setInputValue(vo.getValue() + "%");
		}else {
			holder.tvStoneDiscount.setInputValue("");
		}
		if (!"-1".equals(vo.getSeiko())) {
			holder.tvSeikoDiscount.setInputValue(vo.getSeiko() + "元/克");
		}else {
			holder.tvSeikoDiscount.setInputValue("");
		}
		if (!"-1".equals(vo.getShare())) {
			holder.tvProductDiscount.setInputValue(vo.getShare() + "%");
		}else {
			holder.tvProductDiscount.setInputValue("");
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onClick(vo);
			}
		});
		// On each touch, the list's right view width is set to 0 without the permission, or to
		// mRightWidth from the parent adapter with it. Returning false lets the touch continue to
		// the list.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mListView != null) {
					if (!hasRightDel) {
						mListView.setRightViewWidth(0);
					}else {
						mListView.setRightViewWidth(mRightWidth);
					}
				}
				return false;
			}
		});
	}
	
	/**
	 * Lives in the container's tag once the row has been inflated.
	 */
	class ViewHolder{
		MyTitleTextView tvName;
		MyTitleTextView tvJob; 
		MyTitleTextView tvShop; 
		MyTitleTextView tvGoodsClass; 
		MyTitleTextView tvPriceLabel;
		MyTitleTextView tvGoldDiscount; 
		MyTitleTextView tvStoneDiscount; 
		MyTitleTextView tvSeikoDiscount; 
		MyTitleTextView tvProductDiscount;
	}
	
	public interface IJobDiscountAdapterListener{
		public void onClick(JobDiscountVO vo);
	}
}
