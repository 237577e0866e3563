/*
 * Fetches a list of items from the server once, shows them in a grid where each tap toggles an
 * item's chosen flag, and on the host's top button passes the chosen ids on to the next fragment.
 * onCreateView reads the token and company id from the arguments, builds the views and sends the
 * request. The reply comes back through onUploadFinish, which refills the list the adapter shares.
 * The top button is owned by the host activity, so onResume sets it up and onPause hides it again.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.InitBaseInfoMaterialAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.InitBaseInfoMaterialVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InitBaseInfoMaterialFragment extends BaseFragment
		implements InitBaseInfoMaterialAdapter.IInitBaseInfoMaterialAdapterListener {
	private TextView mBtnTopOther;
	private GridView mGridView;
	private ArrayList<InitBaseInfoMaterialVO> mListData = new ArrayList<InitBaseInfoMaterialVO>();
	private InitBaseInfoMaterialAdapter mAdapter;

	private String mToken;
	private int mCompanyId;

	/**
	 * Records which request a later onUploadFinish answers; DOWN_MATRIAL is the only value ever
	 * set.
	 */
	private int mHttpType; // 1：获取经营品类
	private static final int DOWN_MATRIAL = 1;

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
		// mView survives view recreation, so reading the arguments, inflating and sending the
		// request run only on the first call.
		if (mView == null) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				mToken = bundle.getString("token");
				mCompanyId = bundle.getInt("companyId");
			}

			mView = pInflater.inflate(R.layout.fragment_init_base_material, pContainer, false);

			// init views
			initViews();

			// http
			mHttpType = DOWN_MATRIAL;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("token", mToken);
			mBaseFragmentActivity.request(params, UrlType.INIT_BASEINFO_MATERIALANDSTONE, "...");
		}

		super.onCreateView(pInflater, pContainer, pSavedInstanceState);

		return mView;
	}

	/**
	 * Needs mView inflated first. The adapter holds mListData itself, so later refills appear
	 * after notifyDataSetChanged without building a new adapter.
	 */
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mGridView = (GridView) mView.findViewById(R.id.gridView);
		mAdapter = new InitBaseInfoMaterialAdapter(mBaseFragmentActivity, mListData, this);
		mGridView.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("下一步");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String ids = "";
					for (InitBaseInfoMaterialVO vo : mListData) {
						if (vo.isChoose()) {
							ids += vo.getId() + ",";
						}
					}
					if (TextUtils.isEmpty(ids)) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择经营品类");
					} else {
						// Drops the trailing comma, e.g. chosen ids 3 and 7 build "3,7," and send
						// "3,7".
						ids = ids.substring(0, ids.length() - 1); // 去除逗号
						Bundle bundle = new Bundle();
						bundle.putInt("companyId", mCompanyId);
						bundle.putString("materialId", ids);
						bundle.putString("token", mToken);
						startNewFragment(662, bundle);
					}
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.GONE);
			mBtnTopOther.setText("");
		}
	}

	@Override
	public void onUploadFinish(String pResult) {
		if (mHttpType == DOWN_MATRIAL) {
			httpMaterial(pResult);
		}
	}

	private void httpMaterial(String pResult) {
		List<InitBaseInfoMaterialVO> list = JsonUtils.fromJson(pResult, new TypeToken<List<InitBaseInfoMaterialVO>>() {
		}.getType());
		// The list is replaced, not merged; a null parse result leaves the grid empty.
		mListData.clear();
		if (list != null) {
			mListData.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected String getName() {
		return "选择经营品类";
	}

	@Override
	protected int getAction() {
		return 645;
	}

	@Override
	public void onChoose(InitBaseInfoMaterialVO pVo) {
		// Flips the flag on the shared item in place, so the top button's scan in onResume sees
		// it.
		pVo.setChoose(!pVo.isChoose());
		mAdapter.notifyDataSetChanged();
	}

}
