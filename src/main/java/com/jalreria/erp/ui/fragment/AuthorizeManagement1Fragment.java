/*
 * A permission-setting screen and the first step of a two-step flow. On creation it requests a
 * permission tree, using the mode and modeValue values taken from its arguments. The response is
 * stored in mPowerFirstList: each second-level menu that has a selected third-level permission is
 * marked as selected, and the adapter shows the list. The top "next" button requires at least one
 * selected menu and then hands the mode values and the whole list to the screen with action 515. A
 * failed load closes the screen.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.AuthorizeManagement1Adapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.AuthorizeManagementFristVO;
import com.jalreria.erp.vo.AuthorizeManagementSecondVO;
import com.jalreria.erp.vo.AuthorizeManagementThirdVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthorizeManagement1Fragment extends BaseFragment {

	private static final int HTTP_GET_POWER = 1;

	private AuthorizeManagement1Adapter mPowerAdapter;
	private ArrayList<AuthorizeManagementFristVO> mPowerFirstList = new ArrayList<>();
	private ListView mPowerListView;

	private String mode;
	private String modeValue;

	private TextView mBtnTopOther;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are read and the request is sent only when the view is first created, so
		// returning to this screen keeps the loaded tree and any edits.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_power_management_listview, container, false);
			Bundle bundle = getArguments();
			if (bundle != null) {
				mode = bundle.getString("mode");
				modeValue = bundle.getString("modeValue");
			}
			initViews();
			super.setWatchBackAction(true);
		}
		Object obj = getFragmentObj();
		// Closes itself when the fragment object it receives is a Boolean. onBackPressed passes
		// false through setFragmentObj.
		if (obj != null && obj instanceof Boolean) {
			closeFragment();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mPowerListView = (ListView) mView.findViewById(R.id.employeeList);
		mPowerAdapter = new AuthorizeManagement1Adapter(mBaseFragmentActivity, mPowerFirstList);
		mPowerListView.setAdapter(mPowerAdapter);
		// mHttpType is set before the request so that onUploadFinish and onUploadFinishError route
		// the reply to the permission handlers.
		mHttpType = HTTP_GET_POWER;
		HashMap<String, String> params = new HashMap<>();
		params.put("mode", mode);
		params.put("modeValue", modeValue);
		mBaseFragmentActivity.request(params, UrlType.SET_GOLDANDLABOR_POWER_GET, "权限数据获取中...");

	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("下一步");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks for any second-level menu marked as selected and stops at the first
					// one found. Third-level flags are not checked here directly.
					boolean isExist = false;
					for (AuthorizeManagementFristVO fristVo : mPowerFirstList) {
						ArrayList<AuthorizeManagementSecondVO> secondVoList = fristVo.getMenus();
						if (secondVoList != null) {
							for (AuthorizeManagementSecondVO secondVo : secondVoList) {
								if (secondVo.isSelected()) {
									isExist = true;
									break;
								}
							}
						}
						if (isExist) {
							break;
						}
					}

					if (!isExist) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请至少选择一个权限");
						return;
					}

					Bundle bu = new Bundle();
					bu.putString("mode", mode);
					bu.putString("modeValue", modeValue);
					// The whole tree, with its selection flags, is passed as a serializable
					// argument so the next step can work on the same choices.
					bu.putSerializable("obj", mPowerFirstList);
					startNewFragment(515, bu);
				}
			});
		}
	}

	@Override
	protected String getName() {
		// Mode "U" gives the employee-authorization title. Any other mode, including null, gives
		// the permission-setting title.
		return "U".equals(mode) ? "员工授权" : "设置权限";
	}

	private int mHttpType;

	@Override
	public void onUploadFinish(String jsonData) {
		switch (mHttpType) {
		case HTTP_GET_POWER:
			httpGetPowerLists(jsonData);
			break;
		}
	}

	@Override
	public void onUploadFinishError() {
		switch (mHttpType) {
		case HTTP_GET_POWER:
			// A failed permission load closes the screen, because "next" would otherwise have no
			// tree to check.
			closeFragment();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setFragmentObj(false);
		closeFragment();
	}

	/**
	 * 列表数据 显示处理
	 */
	@SuppressWarnings("unchecked")
	private void httpGetPowerLists(String jsonData) {
		Type type = new TypeToken<List<AuthorizeManagementFristVO>>() {
		}.getType();
		List<AuthorizeManagementFristVO> datas = (List<AuthorizeManagementFristVO>) JsonUtils.fromJson(jsonData, type);
		mPowerFirstList.clear();
		if (datas != null) {
			for (AuthorizeManagementFristVO fristVo : datas) {

				// Marks a menu as selected when any of its third-level permissions is selected.
				// This lets the check under "next" look at menus only. Menus with no selected
				// permission keep the flag from the parsed JSON.
				ArrayList<AuthorizeManagementSecondVO> secondVoList = fristVo.getMenus();
				if (secondVoList != null) {
					for (AuthorizeManagementSecondVO secondVo : secondVoList) {
						ArrayList<AuthorizeManagementThirdVO> thildVoList = secondVo.getPermissions();
						if (thildVoList != null) {
							for (AuthorizeManagementThirdVO thildVo : thildVoList) {
								if (thildVo.getSelected()) {
									secondVo.setSelected(true);
									break;
								}
							}
						}
					}
				}

			}
			mPowerFirstList.addAll(datas);
		}
		mPowerAdapter.notifyDataSetChanged();
	}

	class MenuVo {
		public String pmsId;
		public String menuId;
	}

	@Override
	protected int getAction() {
		return 1291;
	}

}
