/*
 * Shows SMS platform totals: on each resume it requests a summary and fills six counters with the
 * recharge, purchased, gift, month, quarter and year counts. The host's top button is relabelled
 * "短信任务" and opens screen 633. The template row opens screen 643 and is shown only when
 * authorization 474 is held.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.SmsMainVO;

public class SmsMainFragment extends BaseFragment {

	private static final int HTTP_DOWN_DATA = 1;

	/**
	 * Belongs to the host activity, so its text, visibility and click handler are set again on
	 * each resume.
	 */
	private TextView mButtonTop1;

	private TextView mTvCurrentRecharge;
	private TextView mTvBuySmsNumber;
	private TextView mTvGiftSmsNumber;

	private LinearLayout mTvSmsTemp;

	private TextView mTvMonthConsumptionSms;
	private TextView mTvQuarterConsumptionSms;
	private TextView mTvYearConsumptionSms;

	private int mHttpType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_sms_main, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mButtonTop1 = mBaseFragmentActivity.getTopOtherButton();

		mTvCurrentRecharge = (TextView) mView.findViewById(R.id.tvCurrentRecharge);
		mTvBuySmsNumber = (TextView) mView.findViewById(R.id.tvBuySms);
		mTvGiftSmsNumber = (TextView) mView.findViewById(R.id.tvGiftSms);

		mTvMonthConsumptionSms = (TextView) mView.findViewById(R.id.tvMonthConsumptionSms);
		mTvQuarterConsumptionSms = (TextView) mView.findViewById(R.id.tvQuarterConsumptionSms);
		mTvYearConsumptionSms = (TextView) mView.findViewById(R.id.tvYearConsumptionSms);

		mTvSmsTemp = (LinearLayout) mView.findViewById(R.id.tvSmsTemp);//短信模板

		mTvSmsTemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startNewFragment(643);
			}
		});

		// Visibility is decided once, when the view is built, and is not checked again on resume.
		if (mCacheStaticUtil.hasAuthorize(474)) {
			mTvSmsTemp.setVisibility(View.VISIBLE);
		} else {
			mTvSmsTemp.setVisibility(View.GONE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (mButtonTop1 != null) {
			mButtonTop1.setText("短信任务");
			mButtonTop1.setVisibility(View.VISIBLE);
			mButtonTop1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startNewFragment(633);
				}
			});
		}


		mHttpType = HTTP_DOWN_DATA;
		// The summary is re-requested on each resume, so the counts refresh when the user returns
		// to this screen.
		mBaseFragmentActivity.request("", UrlType.SMS_MANAGER_TOTAL, "...");

	}

	@Override
	protected String getName() {
		return "短信平台";
	}

	@Override
	public void onUploadFinish(String responseData) {
		if (mHttpType == HTTP_DOWN_DATA) {
			httpData(responseData);
		}
	}

	private void httpData(String responseData) {
		SmsMainVO smsMainVO = JsonUtils.fromJson(responseData, SmsMainVO.class);
		// A reply that fails to parse leaves the previously shown values in place.
		if (null == smsMainVO) {
			return;
		}
		int count = smsMainVO.getRechargeCount();
		// A negative recharge count is shown as 0, e.g. -3 becomes "0"; the other counters are
		// shown as received.
		if (count < 0) {
			count = 0;
		}
		mTvCurrentRecharge.setText(count + "");
		mTvBuySmsNumber.setText(smsMainVO.getMsg_count() + "");
		mTvGiftSmsNumber.setText(smsMainVO.getGift_count() + "");

		mTvMonthConsumptionSms.setText(smsMainVO.getMonthCount() + "");
		mTvQuarterConsumptionSms.setText(smsMainVO.getQuarterCount() + "");
		mTvYearConsumptionSms.setText(smsMainVO.getYearCount() + "");
	}

	@Override
	protected int getAction() {
		return 159;
	}
}
