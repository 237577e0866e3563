/*
 * Binds each PolicyCreditVO of a caller-owned list into a swipeable row, showing name, brand,
 * variety and tag plus a one-line points rule built from unit, type and value. The base
 * MySwipeAdapter calls initChildView for a position; the row layout is inflated once per container
 * and its holder reused afterwards. A tap on a row hands the bound VO to the
 * ICreditAdapterListener, while the swipe action goes to the IOnItemRightClickListener passed to
 * the base class.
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

public class PolicyCreditAdapter extends MySwipeAdapter {
	public ICreditAdapterListener mListener;
	/**
	 * Held by reference, not copied, so caller edits show up in getCount and getItem once the list
	 * view refreshes.
	 */
	private ArrayList<PolicyCreditVO> mList;
	private MySwipeListView mListView;
	private boolean hasRightDel;

	public PolicyCreditAdapter(Context mContext, ArrayList<PolicyCreditVO> list, int rightWidth,
			IOnItemRightClickListener mListener, ICreditAdapterListener lister) {
		super(mContext, rightWidth, mListener);
		this.mList = list;
		this.mListener = lister;
		hasRightDel = CacheStaticUtil.getInstall().hasAuthorize(371);
	}

	public void setListView(MySwipeListView mListView) {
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

	@Override
	protected void initChildView(View view, int position) {
		ViewGroup parentView = (ViewGroup) view;
		View childView;
		ViewHolder holder;
		// An empty container means a first bind. Inflating with parentView as root attaches the
		// layout and returns parentView itself, so the holder tag lands on view; that is why the
		// reuse branch reads view.getTag().
		if (parentView.getChildCount() == 0) {
			childView = LayoutInflater.from(mContext).inflate(R.layout.custom_policy_credit_item, parentView);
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
		// An empty unit leaves the rule text blank. Otherwise, unit "10", type "1" and value "5"
		// give "10元积5分"; any other type uses "克" in place of "元".
		if (!TextUtils.isEmpty(vo.getUnit())) {
			sb.append(vo.getUnit());
			if("1".equals(vo.getType())){
				sb.append("元");
			}else{
				sb.append("克");
			}
			sb.append("积");
			sb.append(vo.getValue());
			sb.append("分");
		}
		holder.tvJob.setInputValue(sb.toString());

		holder.tvBrand.setInputValue(vo.getBrand_name());
		holder.tvStyle.setInputValue(vo.getVariety_name());
		holder.tvPriceLabel.setInputValue(vo.getTagName());
		// Replaced on every bind so a tap reports the VO now at this position, not one from an
		// earlier use of the recycled row.
		childView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onItemClick(vo);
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

	public interface ICreditAdapterListener {
		public void onItemClick(PolicyCreditVO vo);
	}

}
