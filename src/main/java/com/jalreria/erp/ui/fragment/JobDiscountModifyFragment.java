/*
 * Shows one job discount record read-only apart from its four discount inputs, and saves the
 * edited values back to the server. The record arrives as the "obj" fragment argument in
 * onCreateView, which initData uses to fill the form. onResume turns the activity's shared top
 * button into a save button. Its click checks two of the inputs, sets mHttpType and sends the
 * update request. onUploadFinish then uses mHttpType to route the reply to httpSave, which closes
 * the screen on success or shows the server message.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.JobDiscountVO;

import java.io.File;
import java.util.HashMap;

/**
 * 岗位折扣修改
 */
public class JobDiscountModifyFragment extends BaseHasWindowMoreFragment {

	/**
	 * Record being edited, read again from the arguments on every onCreateView; initData and the
	 * save click both read it, so the "obj" argument must be present.
	 */
	private JobDiscountVO mDiscountVO;

	private MyInputButton selectShop,/* 门店 */selectJob,/* 岗位 */
			selectBrand,/* 品牌 */selectClass,/* 分类 */
			selectQuality,/* 质地 */selectStyle,/* 样式 */
			selectLabel;/* 标签 */
	private MyEditText etStoneDiscount,/* 宝石折扣 */etGoldDiscount,/* 材金折扣 */
			etSekioDiscount,/* 工价折扣 */etProductDiscount;/* 单品优惠 */

	private TextView mBtnTopOther, mBtnTopOther2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mDiscountVO = (JobDiscountVO) bundle.getSerializable("obj");
		}
		// The view is inflated and filled only once; a later onCreateView reuses mView and keeps
		// whatever the user had typed.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_job_discount_modify,
					container, false);
			initViews();
			initData();
		}

		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Description: 初始化控件
	 */
	private void initViews() {

		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

		selectShop = (MyInputButton) mView.findViewById(R.id.selectShop);
		selectJob = (MyInputButton) mView.findViewById(R.id.selectJob);
		selectBrand = (MyInputButton) mView.findViewById(R.id.selectBrand);
		selectClass = (MyInputButton) mView.findViewById(R.id.selectClass);
		selectQuality = (MyInputButton) mView.findViewById(R.id.selectQuality);
		selectStyle = (MyInputButton) mView.findViewById(R.id.selectStyle);
		selectLabel = (MyInputButton) mView.findViewById(R.id.selectLabel);

		etStoneDiscount = (MyEditText) mView.findViewById(R.id.etStoneDiscount);
		etGoldDiscount = (MyEditText) mView.findViewById(R.id.etGoldDiscount);
		etSekioDiscount = (MyEditText) mView
				.findViewById(R.id.etSekioDiscount);
		etProductDiscount = (MyEditText) mView
				.findViewById(R.id.etProductDiscount);
	}

	/**
	 * Description: 初始化页面数据
	 */
	private void initData() {
		// Each selector is disabled so that shop, job, brand, class, quality, style and label
		// cannot change; only the four discount inputs are editable.
		selectShop.setEnable(false);
		selectShop.setInputValue(mDiscountVO.getShop_name());
		selectJob.setEnable(false);
		selectJob.setInputValue(mDiscountVO.getRoleName());
		selectBrand.setEnable(false);
		selectBrand.setInputValue(mDiscountVO.getBrand_name());
		selectClass.setEnable(false);
		selectClass.setInputValue(mDiscountVO.getClasse_name());
		selectQuality.setEnable(false);
		selectQuality.setInputValue(mDiscountVO.getMaterial_name());
		selectStyle.setEnable(false);
		selectStyle.setInputValue(mDiscountVO.getVariety_name());
		selectLabel.setEnable(false);
		selectLabel.setInputValue(mDiscountVO.getTagName());

		// A value of "-1" means no discount is set, so that input stays empty instead of showing
		// -1. For example, weight "-1" with seiko "80" leaves gold empty and shows 80 for the
		// labour price.
		if (!"-1".equals(mDiscountVO.getValue())) {
			etStoneDiscount.setInputValue(mDiscountVO.getValue());
		}
		if (!"-1".equals(mDiscountVO.getWeight())) {
			etGoldDiscount.setInputValue(mDiscountVO.getWeight());
		}
		if (!"-1".equals(mDiscountVO.getSeiko())) {
			etSekioDiscount.setInputValue(mDiscountVO.getSeiko());
		}
		if (!"-1".equals(mDiscountVO.getShare())) {
			etProductDiscount.setInputValue(mDiscountVO.getShare());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both top buttons belong to the activity and are shared, so the second one is hidden here
		// and the first is set up again on each resume.
		if (mBtnTopOther2 != null) {
			mBtnTopOther2.setVisibility(View.GONE);
		}

		if (mBtnTopOther != null) {
			mBtnTopOther.setText("保存");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// 校验输入是否大于100
					if (OtherUtil.parseDouble(etStoneDiscount.getInputValue()) > 100) {
						mPromptUtil.showPrompts(mBaseFragmentActivity,
								"宝石折扣不能大于100");
						return;
					}

					if (OtherUtil.parseDouble(etProductDiscount
							.getInputValue()) > 100) {
						mPromptUtil.showPrompts(mBaseFragmentActivity,
								"单品优惠不能大于100");
						return;
					}

					// mHttpType must be set before the request so that onUploadFinish knows this
					// reply belongs to the save.
					mHttpType = HTTP_SAVE;
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("class", mDiscountVO.getClass_id());
					map.put("roleId", mDiscountVO.getRoleId());
					map.put("value", etStoneDiscount.getInputValue());
					map.put("share", etProductDiscount.getInputValue());
					map.put("weight", etGoldDiscount.getInputValue());
					map.put("seiko", etSekioDiscount.getInputValue());

					StringBuffer uri = new StringBuffer();
					// The record id is added to the update URL as a path segment, for example
					// "/42" for id 42 on Android, where File.separator is "/".
					uri.append(File.separator).append(mDiscountVO.getId());

					mBaseFragmentActivity.request(map,
							UrlType.RPOLICY_UPDATE, "...", uri);
				}
			});
		}
	}

	@Override
	public void onUploadFinish(String result) {
		// Replies are handled only when the last request was the save; any other mHttpType value
		// is ignored.
		if (mHttpType == HTTP_SAVE) {
			httpSave(result);
		}
	}

	/**
	 * Description: 保存 接口
	 */
	private void httpSave(String json) {
		// The reply is parsed as a generic map; a null map, such as unparseable JSON, is reported
		// as a failed save.
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		String msg = "";
		if (hashMap != null) {
			Boolean state = (Boolean) hashMap.get("state");
			if (state) {
				// 修改成功
				OtherUtil.setUpdateCheckMain(true);
				closeFragment();
			} else {
				// The server's "msg" is shown when present; an empty or missing message falls back
				// to the default failure text.
				msg = (String) hashMap.get("msg");
				if (TextUtils.isEmpty(msg)) {
					msg = "保存失败";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		} else {
			msg = "保存失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	protected int getAction() {
		return 1295;
	}

	@Override
	protected String getName() {

		return "修改职位折扣";
	}

	/**
	 * Tag stored in mHttpType to mark a save request in progress.
	 */
	private static final int HTTP_SAVE = 5;

	private int mHttpType;
}
