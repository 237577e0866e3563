/*
 * Shows the promotion policies fetched from the server, and lets the user edit, enable or disable,
 * or delete each one through the row buttons of the swipe list. Every request first sets mHttpType
 * and then goes through mBaseFragmentActivity.request. When a response arrives, onUploadFinish
 * sends it to the handler for that type, so only the type of the latest request is tracked. A
 * successful enable or disable reloads the whole list. A successful delete only removes the cached
 * row locally. The list is requested again each time the fragment resumes.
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
import com.jalreria.erp.custom.adapter.PromotionPolicyAdapter;
import com.jalreria.erp.custom.adapter.PromotionPolicyMainAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PromotionPolicyMainVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * function : 促销政策列表
 */
public class PromotionPolicyListFragment extends BaseFragment
		implements PromotionPolicyMainAdapter.IPromotionPolicyMainAdapterListener {
	
	/** 主列表显示的促销政策数据 */
	private ArrayList<PromotionPolicyMainVO> mListData = new ArrayList<>();
	/** 适配器 */
	private PromotionPolicyAdapter mAdapter;

	/** 新增按钮 */
	private TextView topButton;
	private TextView topButtonParams;

	/**
	 * Container of the list; it is shown only when the latest list response held at least one
	 * policy.
	 */
	private LinearLayout mLayoutListView;
	/** 促销政策列表 */
	private MySwipeListView mListView;
	/** HTTP类型 */
	private int mHttpType;
	/** 获取促销政策列表 */
	private static final int HTTP_DOWN_LIST = 2;
	/** 删除 */
	private static final int HTTP_DELETE = 3;
	/** 禁用 */
	private static final int HTTP_DISABLE = 4;
	/** 启用 */
	private static final int HTTP_ENABLE = 5;

	/** 缓存滑动删除的政策数据 */
	private PromotionPolicyMainVO mPolicyVo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mView survives view recreation, so inflation and initViews run only the first time, and
		// later calls return the same view tree and adapter.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_promotion_policy_list, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);

		return mView;
	}

	/**
	 * @Description: 初始化控件
	 * @return void
	 */
	private void initViews() {
		// These top-bar buttons come from the hosting activity rather than this layout, which is
		// why onResume sets the button's label and listener each time.
		topButton = mBaseFragmentActivity.getTopOtherButton();
		topButtonParams = mBaseFragmentActivity.getTopOtherButton2();

		mLayoutListView = (LinearLayout) mView.findViewById(R.id.layoutListView);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);

		// 列表项按钮宽度
		int rightBtnWidth = OtherUtil.dip2px(mBaseFragmentActivity, 100f);
		// 设置项按钮宽度
		mListView.setRightViewWidth(rightBtnWidth);
		// 初始化适配器
		mAdapter = new PromotionPolicyAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());

		// 是适配器支持滑动和点击编辑
		mAdapter.setListView(mListView);
		// The response handlers below modify mListData, the list handed to the adapter here, and
		// then call notifyDataSetChanged.
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected int getAction() {
		return 67;
	}

	@Override
	protected String getName() {
		return "促销政策";
	}

	@Override
	public void onUploadFinish(String jsonString) {
		super.onUploadFinish(jsonString);
		// Responses are routed by whatever mHttpType was last set before a request, so if a second
		// request is issued before the first answers, both responses go to the newer handler.
		switch (mHttpType) {
		// 获取促销政策列表
		case HTTP_DOWN_LIST:
			httpList(jsonString);
			break;
		// 删除
		case HTTP_DELETE:
			httpDelete(jsonString);
			break;
		// 禁用
		case HTTP_DISABLE:
			httpDisable(jsonString);
			break;
		// Falls through to default, which does nothing further.
		case HTTP_ENABLE:
			httpEnable(jsonString);
		default:
			break;
		}
	}

	/**
	 * @Description: 促销政策列表数据返回
	 * @param jsonString
	 *            后台返回的json串
	 * @return void
	 */
	private void httpList(String jsonString) {
		// A null result, for example from an unparseable body, is handled like an empty list: the
		// data is cleared and the container hidden.
		List<PromotionPolicyMainVO> list = JsonUtils.fromJson(jsonString, new TypeToken<List<PromotionPolicyMainVO>>() {
		}.getType());
		// Cleared first so each list response replaces the rows rather than appending to them.
		mListData.clear();
		if (list != null) {
			mListData.addAll(list);
			if (list.size() > 0) {
				mLayoutListView.setVisibility(View.VISIBLE);
			} else {
				mLayoutListView.setVisibility(View.GONE);
			}
		} else {
			mLayoutListView.setVisibility(View.GONE);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * @Description: 删除促销政策返回
	 * @param jsonString
	 *            后台返回的json串
	 * @return void
	 */
	private void httpDelete(String jsonString) {
		HashMap<String, Object> resultMap = JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// Reads the Boolean "state" field of the response and unboxes it; a true value means the
		// operation succeeded.
		boolean isSuccess = (boolean) resultMap.get("state");
		if (isSuccess) {
			// Removes the policy cached by onDelete, which saves a list request; nothing is shown
			// to the user on success.
			mListData.remove(mPolicyVo);
			mAdapter.notifyDataSetChanged();
		} else {
			String msg = (String) resultMap.get("msg");
			// Falls back to a fixed message when the server sends no "msg".
			msg = TextUtils.isEmpty(msg) ? "删除失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * @Description: 启用促销政策返回
	 * @param jsonString
	 *            后台返回的json串
	 * @return void
	 */
	private void httpEnable(String jsonString) {
		HashMap<String, Object> resultMap = JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean isSuccess = (boolean) resultMap.get("state");
		if (isSuccess) {
			String msg = (String) resultMap.get("msg");
			msg = TextUtils.isEmpty(msg) ? "启用成功" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			// 刷新列表
			mHttpType = HTTP_DOWN_LIST;
			// mHttpType is switched back first, so the reloaded list, now showing the new status,
			// is parsed by httpList.
			mBaseFragmentActivity.request("", UrlType.BASE_POLICY_LIST, "...");
		} else {
			String msg = (String) resultMap.get("msg");
			msg = TextUtils.isEmpty(msg) ? "启用失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * @Description: 禁用促销政策返回
	 * @param jsonString
	 *            后台返回的json串
	 * @return void
	 */
	private void httpDisable(String jsonString) {
		HashMap<String, Object> resultMap = JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean isSuccess = (boolean) resultMap.get("state");
		if (isSuccess) {
			String msg = (String) resultMap.get("msg");
			msg = TextUtils.isEmpty(msg) ? "禁用成功" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			// 刷新列表
			mHttpType = HTTP_DOWN_LIST;
			// Same reload as after enabling, so the changed status appears in the list.
			mBaseFragmentActivity.request("", UrlType.BASE_POLICY_LIST, "...");
		} else {
			String msg = (String) resultMap.get("msg");
			msg = TextUtils.isEmpty(msg) ? "禁用失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// topButton stays null until initViews has run.
		if (topButton != null) {
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
			topButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the same screen as onEdit, but without a bundle, so no policyId is
					// passed.
					startNewFragment(1318);
				}
			});
		}

		// 请求促销政策列表
		mHttpType = HTTP_DOWN_LIST;
		// Runs on every resume, so the list is fetched again whenever the user comes back to this
		// screen, for example from the edit screen.
		mBaseFragmentActivity.request("", UrlType.BASE_POLICY_LIST, "数据请求中...");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onEdit(PromotionPolicyMainVO vo) {
		Bundle bundle = new Bundle();
		// The opened screen receives the policy's id under the key "policyId".
		bundle.putString("policyId", vo.getId());
		startNewFragment(1318, bundle);
	}

	@Override
	public void onOperation(final PromotionPolicyMainVO vo) {
		// Only status "0" counts as disabled and offers enabling; any other value, including null,
		// offers disabling.
		String msg = "0".equals(vo.getStatus()) ? "是否启用该政策" : "是否禁用该政策";
		mPromptUtil.showDialog(mBaseFragmentActivity, msg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				// The request gets a path suffix of File.separator plus the id; on Android, id
				// "12" gives "/12".
				StringBuffer sb = new StringBuffer();
				sb.append(File.separator);
				sb.append(vo.getId());
				if ("0".equals(vo.getStatus())) { // 已禁用，走启用流程
					mHttpType = HTTP_ENABLE;
					mBaseFragmentActivity.request("", UrlType.BASE_POLICY_ENABLE, "请求数据", sb);
				} else { // 走禁用流程
					mHttpType = HTTP_DISABLE;
					mBaseFragmentActivity.request("", UrlType.BASE_POLICY_DISABLE, "请求数据", sb);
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
	public void onDelete(final PromotionPolicyMainVO vo) {
		// Cached before the user confirms, because httpDelete removes this object from the list
		// when the server reports success.
		mPolicyVo = vo;

		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该政策", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				mHttpType = HTTP_DELETE;
				StringBuffer sb = new StringBuffer();
				sb.append(File.separator);
				sb.append(vo.getId());
				mBaseFragmentActivity.request("", UrlType.BASE_POLICY_DELETE, "...", sb);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}
}
