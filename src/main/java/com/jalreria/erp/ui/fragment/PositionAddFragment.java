/*
 * Shows a form that creates or edits a position and sends it to the server. The fragment arguments
 * set the mode: a "obj" PositionVO switches it to edit mode, and a "spinnerObj" BaseSpinnerVO
 * preselects the name and id. initViews builds the inputs once, and onRequest checks them and
 * posts the save. The response comes back through onUploadFinish into httpRequest. onPause copies
 * the typed values into tempVO, and onResume writes them back, so the inputs survive leaving for
 * the note window or other fragments.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PositionVO;

import java.util.ArrayList;
import java.util.HashMap;

public class PositionAddFragment extends BaseHasWindowFragment {
	
	private View mLayoutPower;
	/**
	 * Set to true only when an "obj" argument is present. It selects the title, turns on
	 * prefilling, shows the power layout and hides the top save button.
	 */
	private boolean mIsEdit = false;
	private BaseSpinnerVO spinnerVo;
	private Button mBtnPower;
	private PositionVO posVo;
    private TextView mBtnConfrim;
    private MyEditText mEtPositionName;
    private MyInputButton mEtPositionDesc;
    private MyEditText mEtDisVal;
    private MyListButton mTvDisValUnit;
    
    private PositionVO tempVO;
    
	/**
	 * Set just before each request so that onUploadFinish can tell which response arrived.
	 * HTTP_REQUEST is the only case handled.
	 */
	private int mHttpType ;
    private final static int HTTP_REQUEST = 2;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are read on every onCreateView, but the views are built only once because
		// mView is reused.
		Bundle bundle = getArguments();
		if(bundle != null) {
			posVo = (PositionVO)bundle.getSerializable("obj");
			spinnerVo = (BaseSpinnerVO)bundle.getSerializable("spinnerObj");
		}
		if(posVo != null) {
			mIsEdit = true;
		}
		if(mView == null) {
			mView = inflater.inflate(R.layout.fragment_position_add, container, false);
			initViews();
		}
		Object obj = getFragmentObj();
		// A Boolean fragment object is cleared and has no other effect here.
		if(obj != null && obj instanceof Boolean) {
			setFragmentObj(null);
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	

	
	private void initViews() {
		mEtDisVal = (MyEditText) mView.findViewById(R.id.etDisVal);
		// The discount value field is shown only when hasAuthorize(272) is true. Save checks this
		// visibility before applying the 100 limit.
		boolean isSee = CacheStaticUtil.getInstall().hasAuthorize(272);
		if(isSee){
			mEtDisVal.setVisibility(View.VISIBLE);
		}else{
			mEtDisVal.setVisibility(View.GONE);
		}
		mTvDisValUnit = (MyListButton) mView.findViewById(R.id.tvDisValUnit);
		// Id 0 with key "0" is a ratio and id 1 with key "1" is an amount. The key is sent as
		// disType.
		ArrayList<BaseSpinnerVO> list2 = new ArrayList<BaseSpinnerVO>();
		list2.add(new BaseSpinnerVO(0,"按比率","0",""));
		list2.add(new BaseSpinnerVO(1,"按金额","1",""));
		mTvDisValUnit.setData(list2);
		mTvDisValUnit.setMyListButtonListener(new MyListButton.MyListButtonListener() {
			@Override
			public void onSelected() {
				// Changing the unit clears the value and swaps the hint and suffix. Ids other than
				// 0 and 1 leave the field unchanged.
				BaseSpinnerVO id = mTvDisValUnit.getInputValue();
				if (id != null) {
					switch (id.getId()) {
					case 0:
						mEtDisVal.setHint("请输入比率");
						mEtDisVal.setUnit("%");
						mEtDisVal.setInputValue("");
						break;
					case 1:
						mEtDisVal.setHint("请输入金额");
						mEtDisVal.setUnit("");
						mEtDisVal.setInputValue("");
						break;
					default:break;
					}
				}
			}
		});
        mEtPositionName  = (MyEditText) mView.findViewById(R.id.etPositionName);
        mEtPositionDesc = (MyInputButton) mView.findViewById(R.id.etPositionDes);
        mBtnPower = (Button)mView.findViewById(R.id.btnPower);
        mLayoutPower = mView.findViewById(R.id.layoutPower);
        // The confirm button is the activity's shared top button, not a view in this layout.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
		mBtnPower.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putString("mode", "R");
				bundle.putString("modeValue", posVo.getRoleId());
				startNewFragment(1291, bundle);
			}
		});
		
		//备注
        mEtPositionDesc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 4 routes the chosen text back through onAfterChooseNote.
				initWindowNote("职位备注", mEtPositionDesc.getInputValue(), 4);
			}
		});
		
		if(mIsEdit) {
			mEtPositionName.setInputValue(posVo.getRoleName());
			mEtPositionDesc.setInputValue(posVo.getRoleMemo());
			// Only "0" is treated as a ratio. Any other disType, including null, is shown as an
			// amount.
			if("0".equals(posVo.getDisType())){
				mEtDisVal.setHint("请输入比率");
				mEtDisVal.setUnit("%");
			}else{
				mEtDisVal.setHint("请输入金额");
				mEtDisVal.setUnit("");
			}
			mTvDisValUnit.setInputId(posVo.getDisType());
			mEtDisVal.setInputValue(OtherUtil.formatDoubleKeep2(posVo.getDisValue()));
			mLayoutPower.setVisibility(View.VISIBLE);
			mBtnConfrim.setVisibility(View.GONE);
		}
		
		mEtPositionName.setHasFocues(false);
		// This runs after the edit prefill, so a chosen spinner name replaces posVo's role name.
		if(spinnerVo != null){
			mEtPositionName.setInputValue(spinnerVo.getName());
		}
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		// The listener is attached again on each resume because the management list also takes
		// over the same top button.
		mBaseFragmentActivity.setTopOtherButtonValue("保存");
		if(mBtnConfrim != null) {
			mBtnConfrim.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRequest();
				}
			});
		}
		// tempVO is null until the first onPause, so the first resume keeps the values from
		// initViews.
		if(tempVO != null){
			mEtPositionName.setInputValue(tempVO.getRoleName());
			mEtPositionDesc.setInputValue(tempVO.getRoleMemo());
			mEtDisVal.setInputValue(tempVO.getDisValue());
		}
	}
	@Override
    public void onPause() {
    	super.onPause();
		if(tempVO == null){
			tempVO = new PositionVO();
		}
		tempVO.setRoleName(mEtPositionName.getInputValue());
		tempVO.setRoleMemo(mEtPositionDesc.getInputValue());
		tempVO.setDisValue(mEtDisVal.getInputValue());
    }
	
	@Override
	protected String getName() {
		if(mIsEdit) {
			return "编辑职位";
		} else {
			return "新增职位";
		}
	}
	
	private void onRequest() {
		
		// For example, "120" is rejected as a ratio (key "0") but passes as an amount. Nothing is
		// checked when the discount field is hidden.
		String roleName = mEtPositionName.getInputValue().toString();
		if(TextUtils.isEmpty(roleName)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入职位名称");
			return;
		}
		if(mEtDisVal.getVisibility() == View.VISIBLE
				&& OtherUtil.parseDouble(mEtDisVal.getInputValue()) > 100
				&& "0".equals(mTvDisValUnit.getInputValue().getKey())){
			mPromptUtil
			.showPrompts(
					mBaseFragmentActivity, "整单折扣不能大于100");
			return;
		}
		String roleMemo = mEtPositionDesc.getInputValue();
		mHttpType = HTTP_REQUEST;
		HashMap<String, String> map = new HashMap<String, String>();
		String roleId = posVo != null ? posVo.getRoleId() : "";
		// spinnerVo's id wins over posVo's role id. A new position with neither sends an empty
		// roleId.
		map.put("roleId", spinnerVo != null ? (spinnerVo.getId() + "") : roleId);
		map.put("roleName", roleName);
		map.put("roleMemo", roleMemo);
		map.put("disValue", mEtDisVal.getInputValue());
		map.put("disType", mTvDisValUnit.getInputValue().getKey());
		mBaseFragmentActivity.request(map, UrlType.SYSTEM_PERMISSION_ROLE_SAVE, "数据保存中...");
	}

	@Override
	public void onUploadFinish(String str) {
		switch(mHttpType) {
		case HTTP_REQUEST:
			httpRequest(str);
			break;
		}
	}

	/**
	 * 保存结果处理
	 */
	private void httpRequest(String str) {
		HashMap<String, Object> jsonMap = 
				(HashMap<String, Object>) JsonUtils.fromJson(str, new TypeToken<HashMap<String, Object>>() {}.getType());
		// "state" decides between closing the form and showing "msg". An empty msg falls back to a
		// default text.
		boolean state = (Boolean)jsonMap.get("state");
		if(state) {
			mBaseFragmentActivity.closeCurrentFragment();
		} else {
			String msg = (String)jsonMap.get("msg");
			if(TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	/**
	 * 选择备注后返回数据
	 * @param type : 4:职位备注
	 */
	@Override
	protected void onAfterChooseNote(String str, int type) {
		// Only note type 4 (the position memo) is applied.
		switch(type) {
		case 4:
			mEtPositionDesc.setInputValue(str);
			break;
		}
	}

	@Override
	protected int getAction() {
		// The management list passes this same value to startNewFragment when it opens the add or
		// edit form.
		return 514;
	}

}
