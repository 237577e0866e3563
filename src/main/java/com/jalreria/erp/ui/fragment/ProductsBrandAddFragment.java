/*
 * Lets the user add a product brand or rename an existing one, then sends the name to the server
 * and reports the reply. A ProductsBrandVO passed in the arguments under "obj" switches the screen
 * to edit mode and fills the name field. onResume turns the host activity's shared top button into
 * a save action, and onPause clears and hides it again. The server reply comes back through
 * onUploadFinish, which passes it to httpSave according to mHttpType.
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
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ProductsBrandVO;

import java.io.File;
import java.util.HashMap;

/**
 * 新增/编辑商品品牌
 */
public class ProductsBrandAddFragment extends BaseHasWindowFragment {

	private static final int HTTP_SAVE = 1;
	private TextView mBtnTopOther;
	private MyEditText mTvProductsName;
	private boolean mIsEdit = false;
	private ProductsBrandVO productsVO;
	private int mHttpType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are read on every view creation, but mIsEdit is only ever set to true here and
		// is never reset.
		Bundle data = getArguments();
		if (data != null) {
			productsVO = (ProductsBrandVO) data.getSerializable("obj");
			if (productsVO != null) {
				mIsEdit = true;
			}
		}
		// The inflated view is kept and reused when the view is recreated, so initViews runs once
		// and text already typed stays in the field.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_products_brand_add,
					container, false);
			initViews();
		}

		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mTvProductsName = (MyEditText) mView.findViewById(R.id.tvProductsName);
		if (productsVO != null) {
			mTvProductsName.setInputValue(productsVO.getBrand_name());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != mBtnTopOther) {
			mBtnTopOther.setText("保存");
			// The save button is shown here with its label and click handler set.
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String brand_name = mTvProductsName.getInputValue();

					if (TextUtils.isEmpty(brand_name)) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入品牌名称");
						return;
					}
					// 保存
					mHttpType = HTTP_SAVE;
					UrlType urlType = UrlType.SET_PRODUCTS_BRAND_ADD;
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("brand_name", brand_name);
					// A VO is present only in edit mode, so brand_code is sent only for updates.
					if (productsVO != null) {
						map.put("brand_code", productsVO.getBrand_code());
					}
					if (!mIsEdit) {
						mBaseFragmentActivity.request(map,
								urlType, "数据保存中...");
					} else {
						// An update appends the separator and id to the request, e.g. brand_id
						// "12" gives "/12" on Android.
						urlType = UrlType.SET_PRODUCTS_BRAND_UPDATE;
						String brand_id = productsVO.getBrand_id();
						StringBuffer sb = new StringBuffer();
						sb.append(File.separator).append(brand_id);
						mBaseFragmentActivity.request(map,
								urlType, "数据保存中...", sb);
					}
				}
			});
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != mBtnTopOther) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getName() {
		if (mIsEdit == false) {
			return "新增商品品牌";
		} else {
			return "编辑商品品牌";
		}
	}

	@Override
	public void onUploadFinish(String json) {
		// mHttpType is set before each request so that the reply can be told apart when it
		// arrives.
		if (mHttpType == HTTP_SAVE) {
			httpSave(json);
		}
	}

	@SuppressWarnings("unchecked")
	private void httpSave(String json) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils
				.fromJson(json,
						new TypeToken<HashMap<String, Object>>() {
						}.getType());
		// The reply must carry a boolean "state"; if it is true, the dialog's button closes both
		// the dialog and this fragment.
		boolean state = (Boolean) map.get("state");
		if (state) {
			mPromptUtil.showDialog(mBaseFragmentActivity, "保存成功",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
							closeFragment();
						}
					});
		} else {
			String msg = (String) map.get("msg");
			// When the server gives no message, a generic failure text is shown instead.
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			return;
		}
	}

	@Override
	protected int getAction() {
		return 658;
	}
}
