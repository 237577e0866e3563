/*
 * Adds a supervisor authorisation dialog to a scanning fragment. initAuthorize builds the dialog
 * once and shows it. Confirm sends the account, the password and the subclass's authorize code as
 * a CHECK_AUTHORIZE request. setHttpType is called just before that request so the subclass can
 * mark which response to expect and pass it to httpAuthorize. A successful response dismisses the
 * dialog and calls afterAuthorize; a cancel from either path calls onAuthorizeCancel.
 */
package com.jalreria.erp.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.util.HashMap;

public abstract class BaseHasAutorizeFragment extends BaseZxingFragment
{
	/**check authorize*/
	protected static final int HTTP_CHECK_AUTHORIZE = 0x88;
	
	private Button mWindowAuthorizeBtnCancel;
	private Button mWindowAuthorizeBtnConfrim;
	private EditText mWindowAuthorizeEtAccount;
	private EditText mWindowAuthorizeEtPassword;
	private Dialog authorizeDialog;
	
	/**
	 * Hook run after a successful authorisation; empty unless a subclass overrides it.
	 */
	protected void afterAuthorize()
	{
		
	}
	
	protected void initAuthorize()
	{
		// The dialog is built lazily once; later calls only show it again, and the text already
		// typed is not cleared.
		if (authorizeDialog == null)
		{
			authorizeDialog = new Dialog(mBaseFragmentActivity);
			authorizeDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
			// Clearing these flags lets the EditTexts take focus and raise the soft keyboard,
			// which the next line asks to show.
			authorizeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			authorizeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			authorizeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			authorizeDialog.setContentView(R.layout.fragment_window_authorize);
			// Fires on back-key or outside cancellation; the cancel button below calls dismiss,
			// which does not trigger this listener, so it calls onAuthorizeCancel itself.
			authorizeDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				
				@Override
				public void onCancel(DialogInterface dialog)
				{
					onAuthorizeCancel();
				}
			});
			
			mWindowAuthorizeBtnConfrim = (MyTypefaceButton) authorizeDialog.findViewById(R.id.btnConfrim);
			mWindowAuthorizeBtnConfrim.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					//授权账号不能为空
					String account = mWindowAuthorizeEtAccount.getText().toString();
					// An empty account stops here with a warning sound and no request; an empty
					// password is still sent.
					if(TextUtils.isEmpty(account))
					{
						mSoundUtils.warn();
						mBaseFragmentActivity.showToast("请输入授权手机");
						return;
					}
					
					setHttpType();
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("code", account);
					params.put("pwd", mWindowAuthorizeEtPassword.getText().toString());
					
					// The authorize code goes as its decimal string, e.g. 12 becomes "12".
					params.put("pms", "" + getAuthorizeCode());
					
					mBaseFragmentActivity.request(params, UrlType.CHECK_AUTHORIZE, "授权核对中...");
				}
			});
			mWindowAuthorizeBtnCancel = (MyTypefaceButton) authorizeDialog.findViewById(R.id.btnCancel);
			mWindowAuthorizeBtnCancel.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					authorizeDialog.dismiss();
					onAuthorizeCancel();
				}
			});
			mWindowAuthorizeEtAccount = (EditText) authorizeDialog.findViewById(R.id.etAccount);
			mWindowAuthorizeEtPassword = (EditText) authorizeDialog.findViewById(R.id.etPassword);
			OtherUtil.setEditTextCursor(mWindowAuthorizeEtAccount);
			OtherUtil.setEditTextCursor(mWindowAuthorizeEtPassword);
		}
		authorizeDialog.show();
	}

	/**
	 * By default abandoning authorisation closes the whole fragment.
	 */
	protected void onAuthorizeCancel()
	{
		closeFragment();
	}
	
	/**
	 * 子类实现根据进入界面的不同,获取对应的授权码
	 * @return
	 */
	protected abstract int getAuthorizeCode();
	
	protected abstract void setHttpType();
	
	/**
	 * 对接口返回的授权信息进行解析
	 * @param objectString
	 */
	protected void httpAuthorize(String objectString)
	{
		HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(objectString, new TypeToken<HashMap<String, Object>>()
		{
		}.getType());
		// Expects the response map to hold "state" as a JSON boolean.
		boolean isResult = (Boolean) result.get("state");
		if (isResult)
		{
			mSoundUtils.success();
			// The dialog is dismissed only on success; on failure it stays open so the user can
			// retry.
			authorizeDialog.dismiss();
			afterAuthorize();
		}
		else
		{
			mSoundUtils.warn();
			String errorMessage = (String) result.get("msg");
			// Falls back to a generic failure message when the response gives no "msg".
			if (TextUtils.isEmpty(errorMessage))
			{
				errorMessage = "授权失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, errorMessage);
		}
	}
}
