/*
 * Binds reservation bills to rows whose layout the subclass supplies through getResourceLayoutId.
 * The six title views are cached in a ViewHolder kept in the row's tag. Each bind shows the bill
 * code, formatted bill time, money to two decimals, member, deposit and pickup date. A tap on the
 * row reports the record to onReserveListener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;

/**
 * 预约单列表Adapter
 * 
 */
public abstract class SaleBasicReserveMainAdapter extends MyBaseAdapter {	
	/**
	 * Shared with subclasses, which call its print and load callbacks.
	 */
	protected IReserveAdapterListener mListener;
	
	public SaleBasicReserveMainAdapter(Context context, ArrayList<ResponsePreSaleOrSaleSurveyVO> mListData,IReserveAdapterListener mListener) {
		super(context, mListData);
		this.mListener = mListener;
	}
	
	@Override
	protected View generalView(Object position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// Inflated with no parent, so the layout root's own layout parameters are not applied;
			// a subclass that nests this row sets them itself.
			convertView = mLif.inflate(getResourceLayoutId(), null);
			
			vh=new ViewHolder();
			vh.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			vh.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
			vh.tvYTime = (MyTitleTextView) convertView.findViewById(R.id.tvYTime);
			vh.tvCustomer = (MyTitleTextView) convertView.findViewById(R.id.tvCustomer);
			vh.tvTTime = (MyTitleTextView) convertView.findViewById(R.id.tvTTime);
			vh.tvDeposit = (MyTitleTextView) convertView.findViewById(R.id.tvDeposit);
			
			convertView.setTag(vh);
		} else {
			vh=(ViewHolder) convertView.getTag();	
		}
		
		final ResponsePreSaleOrSaleSurveyVO vo = (ResponsePreSaleOrSaleSurveyVO) position;
		vh.tvName.setInputValue(vo.getBill_code());//单号
		vh.tvYTime.setInputValue(DateUtils.getFormatTime2(vo.getBill_time1()));//时间
		vh.tvMoney.setInputValue("￥"+OtherUtil.formatDoubleKeep2(vo.getBill_money()));//金额
		vh.tvCustomer.setInputValue(vo.getMemberName());//会员
        // The deposit is joined as returned, unlike the money above, which is formatted to two
        // decimals.
        vh.tvDeposit.setInputValue("￥"+vo.getBill_deposit_money());//押金
        // A pickup time longer than ten characters keeps only its first ten, so a 19-character
        // value shows 10. getPickTime must not return null.
        if(vo.getPickTime().length()>10){
            vh.tvTTime.setInputValue(vo.getPickTime().substring(0, 10));//取机时间
        }else{
            vh.tvTTime.setInputValue(vo.getPickTime());//取机时间
        }        
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Called without a null check, so taps need a non-null listener.
				mListener.onReserveListener(vo);
			}
		});
		return convertView;
	}
	
	/**
	 * The returned layout must contain all six ids looked up above.
	 */
	protected abstract int getResourceLayoutId();

	class ViewHolder{
		MyTitleTextView tvName;
		MyTitleTextView tvYTime;
		MyTitleTextView tvMoney;
		MyTitleTextView tvCustomer;
		MyTitleTextView tvTTime;
		MyTitleTextView tvDeposit;
	}
	public interface IReserveAdapterListener{
		/**
		 * 处理预约单回调
		 * @param vo
		 */
		public void onReserveListener(ResponsePreSaleOrSaleSurveyVO vo);
		/**
		 * 打印回调
		 * @param vo
		 */
		public void onPrint(ResponsePreSaleOrSaleSurveyVO vo);
		
		/**
		 * 载入回调
		 * @param vo
		 */
		public void onLoad(ResponsePreSaleOrSaleSurveyVO vo);
	}
}
