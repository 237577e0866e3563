/*
 * Lists recharge policies and lets the user add, edit, enable, disable or delete them. Each
 * onResume reloads the whole list. When hasAuthorize(528) holds, onResume also turns the
 * activity's top button into an add button. Row actions come back from the adapter through onEdit,
 * onOperation and onDelete. Their confirm handlers set mHttpType just before sending, and
 * onUploadFinish uses that value to route the reply. A successful enable or disable reloads the
 * list, while a successful delete removes the row locally, using the policy that onDelete saved.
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
import com.jalreria.erp.custom.adapter.RechargePolicyAdapter;
import com.jalreria.erp.custom.adapter.RechargePolicyMainAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.RechargePolicyMainVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值政策列表
 */
public class RechargePolicyListFragment extends BaseFragment implements RechargePolicyMainAdapter.IRechargePolicyMainAdapterListener{

	private MySwipeListView mListView;
	private RechargePolicyAdapter mAdapter;
	private TextView topButton;
	private LinearLayout mLayoutListView;
	private ArrayList<RechargePolicyMainVO> mListData = new ArrayList<>();
	/**
	 * Policy picked in onDelete; httpDelete removes this object from the list once the server
	 * reports success.
	 */
	private RechargePolicyMainVO mPolicyVo;

	/**
	 * Which request was sent last, one of the HTTP_ constants below; onUploadFinish reads it to
	 * pick a handler.
	 */
	private int mHttpType;
	private static final int HTTP_DOWN_LIST = 2;
	private static final int HTTP_DELETE = 3;
	private static final int HTTP_DISABLE = 4;
	private static final int HTTP_ENABLE = 5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_promotion_policy_list,
					container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// The top button comes from the hosting activity, so its label and click listener are set
		// in onResume each time this fragment shows.
		topButton = mBaseFragmentActivity.getTopOtherButton();
		mLayoutListView = (LinearLayout) mView.findViewById(R.id.layoutListView);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The adapter is given mListData itself, so the handlers change the rows by editing this
		// list and calling notifyDataSetChanged.
		mAdapter = new RechargePolicyAdapter(mBaseFragmentActivity,
				mListData, this);
		mAdapter.setListView(mListView);
		mListView.setAdapter(mAdapter);
		
	}
	
	@Override
	public void onUploadFinish(String result) {
		super.onUploadFinish(result);
		// Replies for any type not listed here are ignored.
		switch (mHttpType) {
			case HTTP_DOWN_LIST:
				httpList(result);
				break;
			case HTTP_DELETE:
				httpDelete(result);
				break;
			case HTTP_ENABLE:
				httpEnable(result);
				break;
			case HTTP_DISABLE:
				httpDisable(result);
				break;
		}
	}

	// 处理列表接口
	private void httpList(String result) {
		List<RechargePolicyMainVO> list = JsonUtils.fromJson(result,
				new TypeToken<List<RechargePolicyMainVO>>() {
				}.getType());
		// Old rows are dropped first, so a null or empty response leaves the list empty with its
		// layout hidden.
		mListData.clear();
		if (list != null) {
			mListData.addAll(list);
			if (list.size() > 0) {
				mLayoutListView.setVisibility(View.VISIBLE);
			}else {
				mLayoutListView.setVisibility(View.GONE);
			}
		}else {
			mLayoutListView.setVisibility(View.GONE);
		}
		mAdapter.notifyDataSetChanged();
	}

	// 处理删除接口
	private void httpDelete(String result) {

		// The reply is read as a generic map with a boolean "state" and an optional "msg".
		HashMap<String, Object> resultMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());

		boolean isState = (boolean) resultMap.get("state");
		if (isState) {
			// List.remove drops the first element equal to the saved policy, without reloading
			// from the server.
			mListData.remove(mPolicyVo);
			mAdapter.notifyDataSetChanged();
		} else {
			// An empty or missing "msg" falls back to a default failure text.
			String message = (String) resultMap.get("msg");
			if (TextUtils.isEmpty(message))
				message = "删除失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}

	}
	
	// 处理启用接口
	private void httpEnable(String result) {

		HashMap<String, Object> resultMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());

		boolean isState = (boolean) resultMap.get("state");
		if (isState) {
			String message = (String) resultMap.get("msg");
			if (TextUtils.isEmpty(message))
				message = "启用成功";
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
			//刷新数据
			mHttpType = HTTP_DOWN_LIST;
			mBaseFragmentActivity.request("", UrlType.PAYCHECK_RECHARGE_POLICY_BODY,"...");
		} else {
			String message = (String) resultMap.get("msg");
			if (TextUtils.isEmpty(message))
				message = "启用失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}

	}
	
	// 处理禁用接口
	private void httpDisable(String result) {

		HashMap<String, Object> resultMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());

		boolean isState = (boolean) resultMap.get("state");
		if (isState) {
			// The success prompt prefers the server's "msg" and falls back to a default text.
			String message = (String) resultMap.get("msg");
			if (TextUtils.isEmpty(message))
				message = "禁用成功";
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
			//刷新数据
			mHttpType = HTTP_DOWN_LIST;
			mBaseFragmentActivity.request("", UrlType.PAYCHECK_RECHARGE_POLICY_BODY,"...");
		} else {
			String message = (String) resultMap.get("msg");
			if (TextUtils.isEmpty(message))
				message = "禁用失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// The add action is set up only when the top button exists and the authorization check
		// passes; it opens the same screen as onEdit, but without a policyId.
		if (topButton != null && mCacheStaticUtil.hasAuthorize(528)) {
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
			topButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startNewFragment(1382);
				}
			});
		}

		// The list is requested again on every resume.
		mHttpType = HTTP_DOWN_LIST;
		mBaseFragmentActivity.request("", UrlType.PAYCHECK_RECHARGE_POLICY_BODY,"数据请求中...");

	}

	@Override
	protected int getAction() {
		return 215;
	}

	@Override
	protected String getName() {
		return "充值政策";
	}

	@Override
	public void onEdit(RechargePolicyMainVO mRechargePolicyMainVO) {
		//跳转
		Bundle bundle = new Bundle();
		// Editing opens the add screen with the policy's id in the "policyId" argument.
		bundle.putString("policyId",mRechargePolicyMainVO.getId());
		startNewFragment(1382,bundle);
	}

	@Override
	public void onOperation(final RechargePolicyMainVO mRechargePolicyMainVO) {
		String message = "";
		// Status "0" counts as disabled and any other value as enabled, so the prompt and the
		// request always flip the current state.
		if ("0".equals(mRechargePolicyMainVO.getStatus())) {
			message = "是否确定启用该充值政策";
		}else {
			message = "是否确定禁用该充值政策";
		}
		mPromptUtil.showDialog(mBaseFragmentActivity, message,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						HashMap<String, Object> params = new HashMap<>();
						// The id argument is the file separator followed by the id, e.g. "/42" for
						// id 42 on Android, and is passed as the request's last argument.
						StringBuffer id = new StringBuffer();
						id.append(File.separator);
						id.append(mRechargePolicyMainVO.getId());
						if ("0".equals(mRechargePolicyMainVO.getStatus())) {
							params.put("status","1");
							// mHttpType changes only after confirmation, so cancelling the dialog
							// leaves the pending type as it was.
							mHttpType = HTTP_ENABLE;
							mBaseFragmentActivity.request(params,UrlType.PAYCHECK_RECHARGE_POLICY_STATE, "请求数据",id);
						} else {
							params.put("status","0");
							mHttpType = HTTP_DISABLE;
							mBaseFragmentActivity.request(params,UrlType.PAYCHECK_RECHARGE_POLICY_STATE,"请求数据", id);
						}
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}

	@Override
	public void onDelete(final RechargePolicyMainVO mRechargePolicyMainVO) {
		// Saved before the dialog opens, because httpDelete needs this same object to remove it
		// from the list.
		this.mPolicyVo = mRechargePolicyMainVO;
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否确定删除该充值政策",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						mHttpType = HTTP_DELETE;
						StringBuffer id = new StringBuffer();
						id.append(File.separator);
						id.append(mRechargePolicyMainVO.getId());
						mBaseFragmentActivity.request("",UrlType.PAYCHECK_RECHARGE_POLICY_DETELE, "...",id);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}
}
