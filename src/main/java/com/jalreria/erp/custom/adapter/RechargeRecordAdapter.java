/*
 * Renders member recharge records, with each row showing a title, a signed and colored amount, the
 * time and the user name. When a record has no memo, the title falls back to a label chosen by
 * record type and the adapter's mType.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.RechargeaRecordVO;

import java.util.ArrayList;

/**
 * 充值记录
 */
public class RechargeRecordAdapter extends MyBaseAdapter {

	/**
	 * 0 selects the points wording for change records; any other value selects the stored-value
	 * wording.
	 */
	private int mType = 0;// 积分， 储值

	public RechargeRecordAdapter(Context con, ArrayList<RechargeaRecordVO> listData, int type) {
		super(con, listData);
		mType = type;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup arg2) {
		ViewHolder mHolder = null;

		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_recharge_record_item, null);
			mHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			mHolder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
			mHolder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
			mHolder.tvCustomer = (MyTitleTextView) convertView.findViewById(R.id.tvCustomer);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		RechargeaRecordVO vo = (RechargeaRecordVO) obj;

		// A memo, when present, is always used. Without one, rType "1" gives the change label, and
		// any other rType, including null, gives "会员消费".
		if (TextUtils.isEmpty(vo.getRechargeMemo())) {
			if ("1".equals(vo.getrType())) {
				if (mType == 0) {
					mHolder.tvName.setInputValue("积分变更");
				} else {
					mHolder.tvName.setInputValue("储值变更");
				}

			} else {

				mHolder.tvName.setInputValue("会员消费");
			}
		} else {
			mHolder.tvName.setInputValue(vo.getRechargeMemo());
		}
		mHolder.tvTime.setInputValue(vo.getRechargeTime());
		// 充值后金额 大于充值前金额  表示加钱
		if (OtherUtil.parseDouble(vo.getRechargeAfter()) > OtherUtil.parseDouble(vo.getRechargeBefore())) {

			mHolder.tvMoney.setBodyColor(Color.parseColor("#23b7e5"));
			mHolder.tvMoney.setInputValue("+" + OtherUtil.formatDoubleKeep2(vo.getRechargeCount()));

		} else {
			// These branches run when the balance did not grow. A count that already holds a minus
			// sign is shown as is, in red. Otherwise a drop in balance prefixes "-" in red: before
			// 100, after 80 and count 20 give red "-" plus the formatted 20. An unchanged balance
			// shows blue "+".
			if(vo != null &&  !TextUtils.isEmpty(vo.getRechargeCount()) && vo.getRechargeCount().contains("-")){
				mHolder.tvMoney.setBodyColor(Color.parseColor("#ff0000"));
				mHolder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep2(vo.getRechargeCount()));

			}else if (OtherUtil.parseDouble(vo.getRechargeAfter()) < OtherUtil.parseDouble(vo.getRechargeBefore())) {
				mHolder.tvMoney.setBodyColor(Color.parseColor("#ff0000"));
				mHolder.tvMoney.setInputValue("-" + OtherUtil.formatDoubleKeep2(vo.getRechargeCount()));

			} else {
				mHolder.tvMoney.setBodyColor(Color.parseColor("#23b7e5"));
				mHolder.tvMoney.setInputValue("+" + OtherUtil.formatDoubleKeep2(vo.getRechargeCount()));
				
			}
		}

		mHolder.tvCustomer.setInputValue(vo.getUser_name());

		return convertView;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvMoney;
		MyTitleTextView tvTime;
		MyTitleTextView tvCustomer;
	}

	;
}
