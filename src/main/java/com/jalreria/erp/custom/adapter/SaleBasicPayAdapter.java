/*
 * Binds a list of online payment records to rows of a swipe list. The base adapter hands each
 * row's container to initChildView. On first use it inflates the item layout into that container;
 * on later calls it reuses the holder stored in the container's tag. Each bind shows the member or
 * an anonymous label, the formatted creation time, the amount with a payment channel icon, and the
 * payee.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ApplePaymentVO;
import com.jalreria.erp.vo.PingPPVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;

/**
 * 账单 - 在线支付列表Adapter
 * 
 */
public class SaleBasicPayAdapter extends MySwipeAdapter {
	
	/**
	 * 数据源
	 */
	private ArrayList<ApplePaymentVO> mList;
	
	/**
	 * 
	 * @param mContext
	 * @param mList
	 * @param mListener
	 * @param mResource 一行(即每个Item)的资源id
	 */
	public SaleBasicPayAdapter(Context mContext, ArrayList<ApplePaymentVO> mList, IOnItemRightClickListener mListener, int mResource) {
		super(mContext, mResource, mListener);
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// The list must be non-null. The adapter keeps the caller's own list, so the count follows
		// the caller's later edits.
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
	protected void initChildView(View childView, int position) {
		final ApplePaymentVO vo = mList.get(position);
		ViewHolder holder;
		ViewGroup viewGroup = (ViewGroup) childView;
		if(viewGroup.getChildCount() == 0){
			// With a root given, inflate attaches the layout to the container and returns the
			// container itself. So child is childView, and the tag set here is the one read back
			// from childView in the else branch.
			View child = LayoutInflater.from(mContext).inflate(R.layout.fragment_apple_payment_item, viewGroup);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
			holder.tvTime = (MyTitleTextView) child.findViewById(R.id.tvTime);
			holder.tvRay = (MyTitleTextView) child.findViewById(R.id.tvRay);
			holder.tvPayee = (MyTitleTextView) child.findViewById(R.id.tvPayee);
			child.setTag(holder);
		}else{
			View child = viewGroup.getChildAt(0);
			holder = (ViewHolder) childView.getTag();	
		}
		
		//会员
		if(TextUtils.isEmpty(vo.getMemberName())){
			// TextUtils.isEmpty covers both null and empty names, and either one shows the
			// anonymous label.
			holder.tvName.setInputValue("匿名");
		}else{
			holder.tvName.setInputValue(vo.getMemberName());
		}
		//时间
		holder.tvTime.setInputValue(DateUtils.getFormatTime(vo.getCreated_at()));
		//付款金额
		holder.tvRay.setInputValue("￥"+vo.getMoney());
		// The icon is set only when the record carries JSON data that parses to a PingPPVO. Only
		// "wx_pub_qr" gets the WeChat image; "alipay_qr" and any other channel get the Alipay
		// image, compared case-insensitively.
		if(!TextUtils.isEmpty(vo.getPingpp_data())){
			PingPPVO ppvo = JsonUtils.fromJson(vo.getPingpp_data(),PingPPVO.class);
			if(ppvo != null){
				if("alipay_qr".equalsIgnoreCase(ppvo.getChannel())){
					holder.tvRay.setImageView(R.drawable.zhifubao_img);
				}else if("wx_pub_qr".equalsIgnoreCase(ppvo.getChannel())){
					holder.tvRay.setImageView(R.drawable.weixin_img);
				}else{
					holder.tvRay.setImageView(R.drawable.zhifubao_img);
				}
			}
		}
		//收款人
		holder.tvPayee.setInputValue(vo.getUser_name());
	}
	
	class ViewHolder{
		MyTitleTextView tvName;
		MyTitleTextView tvTime;
		MyTitleTextView tvRay;
		MyTitleTextView tvPayee;
	}
	public interface IUnpaidAdapterListener{
		/**
		 * 处理账单回调
		 * @param vo
		 */
		public void onUnpaidListener(ResponsePreSaleOrSaleSurveyVO vo);
	}
}
