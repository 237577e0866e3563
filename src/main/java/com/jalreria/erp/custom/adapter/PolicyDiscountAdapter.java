/*
 * Binds each PolicyCreditVO of a caller-owned list into a swipeable row, showing name, brand,
 * variety and tag plus a discount summary built from type and value. The base MySwipeAdapter calls
 * initChildView for each position; the row layout is inflated once per container and its holder
 * tag reused. The isSeiko flag, set through setSriko, changes only the unit suffix of fixed-amount
 * discounts. Tapping a row passes its VO to the IDiscountAdapterListener, and swipe actions go to
 * the IOnItemRightClickListener given to the base class.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.PolicyCreditVO;

import java.util.ArrayList;

public class PolicyDiscountAdapter extends MySwipeAdapter {

	public IDiscountAdapterListener mListener;
	private boolean hasRightDel;
	private ArrayList<PolicyCreditVO> mList;
	private MySwipeListView mListView;
	/**
	 * False until setSriko(true); rows bound before the call keep the old suffix until they are
	 * bound again.
	 */
	private boolean isSeiko;
	public PolicyDiscountAdapter(Context mContext, ArrayList<PolicyCreditVO> list, int rightWidth,
			IOnItemRightClickListener mListener, IDiscountAdapterListener lister) {
		super(mContext, rightWidth, mListener);
		this.mList = list;
		this.mListener = lister;		
		hasRightDel = CacheStaticUtil.getInstall().hasAuthorize(371);
			
	}

	public void setListView(MySwipeListView mListView) {
		this.mListView = mListView;
	}
	public void setSriko(boolean m){
		isSeiko=m;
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
		ViewGroup parentView = (ViewGroup) view;
		View childView;
		ViewHolder holder;
		// inflate with parentView as root returns parentView, so the tag set here is the one
		// view.getTag() finds on later binds.
		if (parentView.getChildCount() == 0) {
			childView = LayoutInflater.from(mContext).inflate(R.layout.custom_policy_discount_item, parentView);
			holder = new ViewHolder();
			holder.tvJob = (MyTitleTextView) childView.findViewById(R.id.tvJob);
			holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
			holder.tvBrand = (MyTitleTextView) childView.findViewById(R.id.tvBrand);
			holder.tvStyle = (MyTitleTextView) childView.findViewById(R.id.tvStyle);
			holder.tvPriceLabel = (MyTitleTextView) childView.findViewById(R.id.tvPriceLabel);
			childView.setTag(holder);
		} else {
			childView = parentView.getChildAt(0);
			holder = (ViewHolder) view.getTag();
		}
		final PolicyCreditVO vo = (PolicyCreditVO) getItem(position);

		holder.tvName.setInputValue(vo.getClasses_name());
		StringBuffer sb = new StringBuffer();
		// An empty value leaves the summary blank. Type "1" with value "20" gives "直减20元/g", or
		// "直减20元" when isSeiko is true; any other type with value "90" gives "折扣90%".
		if (!TextUtils.isEmpty(vo.getValue())) {			
			if("1".equals(vo.getType())){
				sb.append("直减");
				sb.append(vo.getValue());
				if (isSeiko){
					sb.append("元");
				}
				else{
					sb.append("元/g");
				}
			}else{
				sb.append("折扣");
				sb.append(vo.getValue());
				sb.append("%");
			}
			
		}
		holder.tvJob.setInputValue(sb.toString());

		holder.tvBrand.setInputValue(vo.getBrand_name());
		holder.tvStyle.setInputValue(vo.getVariety_name());
		holder.tvPriceLabel.setInputValue(vo.getTagName());
		// Set again on every bind so the click carries the VO for the current position.
		childView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onClick(vo);
			}
		});
	}

	class ViewHolder {
		MyTitleTextView tvJob;
		MyTitleTextView tvName;
		MyTitleTextView tvBrand;
		MyTitleTextView tvStyle;
		MyTitleTextView tvPriceLabel;
	}

	public interface IDiscountAdapterListener {
		public void onClick(PolicyCreditVO vo);
	}

}
