/*
 * Collects per-role discount entries for a discount policy and submits them in one batch request.
 * onCreateView reads the policy object and role list from the arguments, and initViews inflates
 * one input row per role in list order, so row i pairs with role i when onSave reads them back.
 * onResume turns the host's top button into a save trigger; onSave validates each row, sends the
 * policy fields plus the role list, and sets mHttpType to HTTP_SAVE so that onUploadFinish routes
 * the response to httpSave, which closes the fragment on success or shows a message.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.JobDiscountVO;

import java.util.ArrayList;
import java.util.HashMap;

public class JobDiscountAdd2Fragment extends BaseHasWindowMoreFragment {
	/**
	 * Tags the pending request; onUploadFinish handles a response only while mHttpType holds this
	 * value.
	 */
	private static final int HTTP_SAVE =5;
	private JobDiscountVO mDiscountVO;
	private int mHttpType;
	private TextView mBtnTopOther;
	/**
	 * Roles passed in under "role"; each entry's name labels one row and its key becomes that
	 * row's roleId.
	 */
	private ArrayList<BaseSpinnerVO> mRoleList;
	private LinearLayout mLayoutRoot;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Bundle data = getArguments();
		if (data != null) {
			mDiscountVO = (JobDiscountVO)data.getSerializable("obj");
			mRoleList =(ArrayList<BaseSpinnerVO>) data.getSerializable("role");
		}
		// The view and its rows are built only once; later calls reuse mView, so rows are not
		// inflated a second time when the view is requested again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_job_discount_add2,
					container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	private void initViews(){
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mLayoutRoot = (LinearLayout) mView.findViewById(R.id.layoutView);
		
		// Rows are appended in role-list order, which onSave depends on when it reads role i
		// together with child row i.
		for (int i = 0; i < mRoleList.size(); i++) {
			LinearLayout childLayout = (LinearLayout) LayoutInflater.from(
					mBaseFragmentActivity).inflate(
							R.layout.fragment_job_discount_add2_item, null);
			
			MyTypefaceTextView tv =(MyTypefaceTextView)  childLayout.getChildAt(0);
			mLayoutRoot.addView(childLayout);
			tv.setText(mRoleList.get(i).getName());
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Set in onResume rather than initViews so the host's shared top button is relabelled and
		// rewired each time this fragment resumes.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("保存");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onSave();
				}
			});
		}
	}
	/**
	 * Holds one row's inputs as raw strings; the list of these becomes the role_list request
	 * parameter.
	 */
	class DiscountVO{
		private String roleId;
		private String share;
		private String weight;
		private String seiko;
		private String value;
		
		public String getRoleId() {
			return roleId;
		}
		public void setRoleId(String roleId) {
			this.roleId = roleId;
		}
		public String getShare() {
			return share;
		}
		public void setShare(String share) {
			this.share = share;
		}
		public String getWeight() {
			return weight;
		}
		public void setWeight(String weight) {
			this.weight = weight;
		}
		public String getSeiko() {
			return seiko;
		}
		public void setSeiko(String seiko) {
			this.seiko = seiko;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
		
	}
	private void onSave(){
		mHttpType = HTTP_SAVE;
		HashMap<String, Object> params =  new HashMap<String, Object>();
		params.put("shop_id", mDiscountVO.getShop_id());
		params.put("brand_id", mDiscountVO.getBrand_id());
		params.put("class", mDiscountVO.getClass_id());
		params.put("material", mDiscountVO.getMaterial());
		params.put("variety", mDiscountVO.getVariety());
		params.put("tag", mDiscountVO.getTag());
		ArrayList<DiscountVO> alList = new ArrayList<JobDiscountAdd2Fragment.DiscountVO>();
		for (int i = 0; i < mLayoutRoot.getChildCount(); i++) {
			DiscountVO dvo = new DiscountVO();
			dvo.setRoleId(mRoleList.get(i).getKey());
			// Each row: role label, then value, weight, seiko and share inputs
			LinearLayout childLayout = (LinearLayout) mLayoutRoot.getChildAt(i);
			MyEditText et_value = (MyEditText) childLayout.getChildAt(1);
			MyEditText et_weight = (MyEditText) childLayout.getChildAt(2);
			MyEditText et_sht = (MyEditText) childLayout.getChildAt(3);
			MyEditText et_share = (MyEditText) childLayout.getChildAt(4);
			dvo.setValue(et_value.getInputValue());
			dvo.setWeight(et_weight.getInputValue());
			dvo.setSeiko(et_sht.getInputValue());
			dvo.setShare(et_share.getInputValue());
			alList.add(dvo);
			
			// The checks run after the row is added but return before any request, so one bad row
			// cancels the whole save; for example a value of "120" parses to 120.0, exceeds 100
			// and stops the loop, while exactly 100 passes.
			double r_v = OtherUtil.parseDouble(dvo.getValue());
			if(r_v>100){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "宝石折扣不能大于100");
				return;
			}
			r_v = OtherUtil.parseDouble(dvo.getShare());
			if(r_v>100){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "单品优惠不能大于100");
				return;
			}
		}
		params.put("role_list", alList);
		mBaseFragmentActivity.request(params, UrlType.RPOLICY_ADD_BATCH, "职位数据获取中...");
	}
	
	@Override
	public void onUploadFinish(String result) {
		// Responses that arrive while no save is pending are ignored.
		if (mHttpType==HTTP_SAVE) {
			httpSave(result);
		}
	}
	@Override
	protected int getAction() {
		return 1294;
	}
	@Override
	protected String getName() {
		return "新增职位折扣";
	}
	private void httpSave(String str){
		HashMap<String, Object> json = (HashMap<String, Object>) JsonUtils.fromJson(str, new TypeToken<HashMap<String, Object>>(){}.getType());
		String msg ="保存失败";
		if (json!=null) {
			// A true state means the save succeeded; the OtherUtil update flag is set before the
			// fragment closes.
			boolean state =(Boolean) json.get("state");
			if (state) {
				OtherUtil.setUpdateCheckMain(true);
				closeFragment();
			}else{
				// The server's msg replaces the default text only when it is non-empty.
				String sy =(String) json.get("msg");
				if(!TextUtils.isEmpty(sy)){
					msg = sy;
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}else{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
		}
	}
}
