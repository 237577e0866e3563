/*
 * Changes the account's mobile number in three steps: request a verification code for the new
 * number, wait out a 60-second countdown before another code can be requested, then submit the
 * number and code, and log out after a successful save. The code and save requests pass their type
 * along with the request, and their replies arrive through onUploadFinish(String, int). The logout
 * request does not pass a type, so its reply comes through onUploadFinish(String) and is
 * recognised through mHttpType. A java.util.Timer ticks once a second on its own thread and posts
 * to mHandler, which updates the countdown label on the main thread.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class UserModifyNumberFragment extends BaseHasWindowFragment {
	private static final int HTTP_VERIFYCODE = 1;		//获取验证码
	private static final int HTTP_EXIT_APP = 2;		//退出应用
	private static final int HTTP_SAVE = 3;		//提交

	private TextView mBtnTopOther;		//标题栏 按钮

	private MyEditText tvNewMobile;
	private Button mBtnVarifyCode;
	private TextView mTvVarifyCode;
	private MyEditText mTvVerifyCode;
	
	private int mHttpType;
	/**
	 * A new Timer is created for each successful code request and set to null when the countdown
	 * ends.
	 */
	private Timer mTimer = new Timer(); // 定时器
	/**
	 * timerTask resets this to 60, and each handler tick subtracts one before it is shown.
	 */
	private int mTimeSecond = 60; // 倒计时60s
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_user_modify_mobile, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		tvNewMobile = (MyEditText) mView.findViewById(R.id.tvNewMobile);
		mTvVerifyCode = (MyEditText) mView.findViewById(R.id.tvVarifyCode);
		mBtnVarifyCode = (Button) mView.findViewById(R.id.btnVerifyCode);
		mBtnVarifyCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onVaterifyCode();
			}
		});
		mTvVarifyCode = (TextView) mView.findViewById(R.id.tvVerifyCode);
  }
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (mBtnTopOther != null){
			// The label and listener are reapplied on every resume because the top button is
			// shared with the hosting activity.
			mBaseFragmentActivity.setTopOtherButtonValue("提交");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					String mobile = tvNewMobile.getInputValue();
					String mVarifyCode = mTvVerifyCode.getInputValue();
						// The mobile number is checked first, then the code; both checks only test
						// that the field is not empty.
						if(TextUtils.isEmpty(mobile)){
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
							return;
						}
						if(TextUtils.isEmpty(mVarifyCode)){
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请获取验证码");
							return;
						}
						
						mHttpType = HTTP_SAVE;
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("mobile",mobile);
						// The verification code is sent under the key "token".
						params.put("token", mVarifyCode);
						mBaseFragmentActivity.request(params, "账号验证中...", UrlType.API_USER_CHANGE_MOBILE, HTTP_SAVE);
				}
			});
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null){
			mBtnTopOther.setText("");
			// On pause the button is hidden as well as blanked, unlike in the resume path, which
			// never sets its visibility.
			mBtnTopOther.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onUploadFinish(String result) {
		// Only the logout reply is handled here; code and save replies come through the typed
		// overload below.
		if (mHttpType == HTTP_EXIT_APP) {
			httpExitAppFinish(result);
		}
	}

	@Override
	public void onUploadFinish(String result, int httpType) {
		switch (httpType) {
		case HTTP_VERIFYCODE:			//获取验证码
			httpVarifyCode(result);
			break;

		case HTTP_SAVE:			//保存结果
			httpSave(result);
			break;
		}
	}
	
	/* * * * * * * * * * * * 获取验证码 * * * * * * * */
	
	/**
	 * 获取验证码
	 */
	private void onVaterifyCode() {
		String userName=tvNewMobile.getInputValue();
		if (TextUtils.isEmpty(userName)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
			return;
		}
		mHttpType = HTTP_VERIFYCODE;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", userName);
		// The code is requested from the password-reset token endpoint, and "change-mobile" marks
		// the purpose of the request.
		params.put("type", "change-mobile");
		mBaseFragmentActivity.request(params, "账号验证中...", UrlType.API_PASSWORD_RESET_TOKEN, HTTP_VERIFYCODE);
	}

	private void httpVarifyCode(String result) {
		// 获取数据
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
		// 获取结果
		boolean state = (Boolean) map.get("state");//true，false
		if (state) {
			// 在此开始计时器
			mBtnVarifyCode.setVisibility(View.GONE);
			mTvVarifyCode.setVisibility(View.VISIBLE);
			try {
				// A cancelled Timer cannot be scheduled again, since it throws
				// IllegalStateException, so any old timer is cancelled and replaced before the new
				// countdown starts.
				if (mTimer != null) {
					mTimer.cancel();
				}
				mTimer = new Timer();
				timerTask();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		} else {
			String msg = (String) map.get("msg");
			msg = TextUtils.isEmpty(msg) ? "获取验证码失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	public void timerTask() {
		mTimeSecond = 60;
		// The delay is 0 and the period is 1000 ms, so the first tick fires at once. Because the
		// handler decrements before it displays, the label first shows 59s, and the sixtieth tick
		// brings the count to 0 and restores the button.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// run executes on the Timer's thread, so it only posts a message and leaves the
				// view updates to the handler.
				mHandler.sendEmptyMessage(1);
			}
		}, 0, 1000);
	}
	   
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment, so
	 * handleMessage runs there.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mTimeSecond = mTimeSecond - 1;
			if (mTimeSecond <= 0) {
				mBtnVarifyCode.setVisibility(View.VISIBLE);
				mTvVarifyCode.setVisibility(View.GONE);
				try {
					if (mTimer != null) {
						mTimer.cancel();
						// Setting the field to null lets the next httpVarifyCode skip the cancel
						// and simply build a fresh timer.
						mTimer = null;
					}
				} catch (Exception e) {
				}
			} else {
				mTvVarifyCode.setText("倒计时:" + mTimeSecond + "s");
			}
		}
	};
	
	/**
	 * 保存返回
	 * @param result
	 */
	private void httpSave(String result) {
		// 获取数据
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
		// 获取结果
		boolean state = (Boolean) map.get("state");//true，false
		// The message is read once and given a branch-specific default when the server sends none.
		String msg = (String) map.get("msg");
		
		if (state) {
			msg = TextUtils.isEmpty(msg) ? "保存成功" : msg;
			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mPromptUtil.closeDialog();
					// After a successful change, closing the dialog starts the logout request.
					exitApp();
				}
			});
		} else {
			msg = TextUtils.isEmpty(msg) ? "保存失败" : msg;
			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mPromptUtil.closeDialog();
				}
			});
		}
	}

	/**
	 * 退出应用程序
	 */
	private void exitApp() {
		// The logout request is sent without a type, so this field is what routes its reply to
		// httpExitAppFinish.
		mHttpType = HTTP_EXIT_APP;
		mBaseFragmentActivity.request("", UrlType.LOGIN_OUT, "退出应用中...");
	}

	/**
	 * 退出应用
	 * @param result
	 */
	private void httpExitAppFinish(String result) {
		// The cached authorization titles are cleared before the activity exits, then a log entry
		// is written and a local "LOGIN" broadcast is sent.
		CacheStaticUtil.getInstall().getListAuthorizeTitle().clear();
		mBaseFragmentActivity.exitApp();
		mBaseFragmentActivity.writeLogFile("9901");
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("LOGIN"));
	}
	/* * * * * * * * * * *  以下是其他方法  * * * * * * * */
	
	@Override
	protected int getAction() {
		return 818;
	}
	
	@Override
	protected String getName() {
		return "更换账号";
	}
	
}
