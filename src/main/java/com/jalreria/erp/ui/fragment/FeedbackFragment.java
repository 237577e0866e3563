/*
 * Collects a feedback type from three check boxes that act as one choice, plus free text, and
 * submits them with a fixed device tag, closing the screen on success. onResume attaches submit to
 * the shared top button, and onPause hides the button again. submit checks the text, turns the
 * checked box into a type code, marks the request in mHttpType and sends it. onUploadFinish passes
 * the reply to httpSubmit only when that mark is set.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyCheckBoxView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.response.BaseResponseTrackGoodsQueryVO;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class FeedbackFragment extends BaseFragment {

	/**
	 * Single request type, kept in mHttpType to filter replies in onUploadFinish.
	 */
	private final static int HTTP_SUBMIT = 1;
	private TextView mBtnTopOther;
	private MyCheckBoxView mTypeError;
	private MyCheckBoxView mTypeSuggest;
	private MyCheckBoxView mTypeLoss;
	private MyTypefaceEditText mEtContent;
	private int mHttpType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated only once, so the check boxes keep their state and listeners when the view is
		// created again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_feedback, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mTypeError = (MyCheckBoxView) mView.findViewById(R.id.cbTypeError);
		mTypeSuggest = (MyCheckBoxView) mView.findViewById(R.id.cbTypeSuggest);
		mTypeLoss = (MyCheckBoxView) mView.findViewById(R.id.cbTypeLoss);
		mTypeError.setText("程序错误");
		mTypeSuggest.setText("产品建议");
		mTypeLoss.setText("功能缺失");
		// "Program error" starts selected, so a type is always chosen.
		mTypeError.setChecked(true);
		// Each listener ignores isChecked and forces its own box on and the other two off, so
		// tapping the checked box leaves it checked and exactly one stays selected.
		mTypeError.setOnCheckedChangeListener(new MyCheckBoxView.MyCheckedChangeListener() {
			@Override
			public void onCheckedChanged(boolean isChecked) {
				mTypeError.setChecked(true);
				mTypeSuggest.setChecked(false);
				mTypeLoss.setChecked(false);
			}
		});
		mTypeSuggest.setOnCheckedChangeListener(new MyCheckBoxView.MyCheckedChangeListener() {
			@Override
			public void onCheckedChanged(boolean isChecked) {
				mTypeError.setChecked(false);
				mTypeSuggest.setChecked(true);
				mTypeLoss.setChecked(false);
			}
		});
		mTypeLoss.setOnCheckedChangeListener(new MyCheckBoxView.MyCheckedChangeListener() {
			@Override
			public void onCheckedChanged(boolean isChecked) {
				mTypeError.setChecked(false);
				mTypeSuggest.setChecked(false);
				mTypeLoss.setChecked(true);
			}
		});
		mEtContent = (MyTypefaceEditText) mView.findViewById(R.id.tvContent);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("提交");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					submit();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null) {
			// Only hidden here; onResume shows it and replaces its listener.
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getAction() {
		return 1292;
	}

	@Override
	protected String getName() {
		return "意见反馈";
	}

	@Override
	public void onUploadFinish(String result) {
		if (mHttpType == HTTP_SUBMIT) {
			httpSubmit(result);
		}
	}

	private void submit() {
		String content = mEtContent.getText().toString();
		// Empty text stops the submit with a prompt and sends nothing.
		if (TextUtils.isEmpty(content)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入内容提交");
			return;
		}
		// Maps error to "0", suggestion to "1" and missing feature to "2"; if none is checked it
		// falls back to "0".
		String type;
		if (mTypeError.isChecked()) {
			type = "0";
		} else if (mTypeSuggest.isChecked()) {
			type = "1";
		} else if (mTypeLoss.isChecked()) {
			type = "2";
		} else {
			type = "0";
		}
		mHttpType = HTTP_SUBMIT;
		HashMap<String, Object> map = new HashMap<>();
		map.put("type", type);
		map.put("description", content);
		map.put("device", "android");
		mBaseFragmentActivity.request(map, UrlType.FEEDBACK, "内容提交中...");
	}

	private void httpSubmit(String result) {
		String msg;
		// An empty reply, one that does not parse, and a false state all give a prompt, using the
		// reply's msg when there is one and the save-failed text otherwise.
		if (result != null && !"".equals(result)) {
			BaseResponseTrackGoodsQueryVO vo = JsonUtils.fromJson(result, BaseResponseTrackGoodsQueryVO.class);
			if (vo != null) {
				if (vo.isState()) {
					// On success the screen closes with no message.
					closeFragment();
				} else {
					msg = vo.getMsg();
					if (TextUtils.isEmpty(msg)) {
						msg = "保存失败";
					}
					mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
				}
			} else {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
			}
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
		}
	}
}
