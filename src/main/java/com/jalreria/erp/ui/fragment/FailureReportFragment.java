/*
 * Lets the user mark one or more fault categories from a fixed list and, on submit, uploads a
 * local database file to the server as a fault report. Submitting takes two requests in order:
 * requestToken marks the token request in mHttpType, the single-argument onUploadFinish sends its
 * reply to httpToken, and httpToken stores the token and starts SaveFileTask. That task posts the
 * file with the token, the cached company code and the employee id, tagged HTTP_SAVE. The
 * two-argument onUploadFinish sends that reply to httpSave, which shows the result in a dialog.
 * The marked categories only decide whether submitting may start.
 */
package com.jalreria.erp.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.FailureReportAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;

/**
 *故障上报
 */
public class FailureReportFragment extends BaseHasWindowFragment {

	/**
	 * Request-type codes: mHttpType holds the one in flight, and HTTP_SAVE is also passed to
	 * requestPost and comes back through the two-argument callback.
	 */
	private final static int HTTP_GET_TOKEN = 1;
	private final static int HTTP_DELETE = 2;
	private final static int HTTP_SAVE = 3;

	private TextView mBtnTopOther;
	private int mHttpType;
	private ListView mListView;
	private FailureReportAdapter mAdapter;
	private ArrayList<BaseSpinnerVO> mListData = new ArrayList<>();
	private String newName = "fromai_hbj.zip";
	/**
	 * Local file sent as the "files" part of the upload.
	 */
	private String uploadFile = "/data/data/com.jalreria.erp/databases/fromai_hbj.db";
	/**
	 * Set by httpToken before SaveFileTask starts, and read in its background step.
	 */
	private String token;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once, so initViews and initData never run twice and the fixed
		// list never gets duplicate rows.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_failure_report, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		// Fills mListData before the adapter that wraps it is built.
		initData();
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new FailureReportAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Eight fixed categories with keys "0" to "7", shown in list order.
	 */
	private void initData() {
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("0");
		vo.setName("闪退");
		mListData.add(vo);

		vo = new BaseSpinnerVO();
		vo.setKey("1");
		vo.setName("交班错误");
		mListData.add(vo);

		vo = new BaseSpinnerVO();
		vo.setKey("2");
		vo.setName("打印故障");
		mListData.add(vo);

		vo = new BaseSpinnerVO();
		vo.setKey("3");
		vo.setName("报表错误");
		mListData.add(vo);

		vo = new BaseSpinnerVO();
		vo.setKey("4");
		vo.setName("盘点错误");
		mListData.add(vo);

		vo = new BaseSpinnerVO();
		vo.setKey("5");
		vo.setName("收发货错误");
		mListData.add(vo);

		vo = new BaseSpinnerVO();
		vo.setKey("6");
		vo.setName("会员数据错误");
		mListData.add(vo);

		vo = new BaseSpinnerVO();
		vo.setKey("7");
		vo.setName("商品销售错误");
		mListData.add(vo);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Label and listener are set again on each resume because onPause blanks and hides this
		// shared button.
		if (mBtnTopOther != null) {
			mBaseFragmentActivity.setTopOtherButtonValue("提交");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Submitting needs at least one row whose VO reports itself selected; with
						// none, only a prompt is shown.
						boolean isSelect = false;
						for (BaseSpinnerVO vo : mListData) {
							if (vo.isSelect()) {
								isSelect = true;
								break;
							}
						}
						if (isSelect) {
							requestToken();
						} else {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择上传内容");
						}
					} catch (Exception e) {
						LogUtil.printGlobalLog(e.getMessage());
					}
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getAction() {
		return 807;
	}

	@Override
	protected String getName() {
		return "故障上报";
	}

	/**
	 * The token reply arrives here, and mHttpType makes sure it is the token request that is being
	 * handled.
	 */
	@Override
	public void onUploadFinish(String result) {
		if (mHttpType == HTTP_GET_TOKEN) {
			httpToken(result);
		}
	}


	/**
	 * The upload reply arrives here with the HTTP_SAVE tag that SaveFileTask gave requestPost.
	 */
	@Override
	public void onUploadFinish(String result, int type) {
		if (type == HTTP_SAVE) {
			httpSave(result);
		}
	}

	private void httpSave(String result) {
		// A null map or a reply without a "data" key counts as failure; a non-string "msg" fails
		// the cast.
		HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		String msg = map == null ? null : (String) map.get("msg");
		String data = map == null ? "" : String.valueOf(map.get("data"));
		// Success is a substring test on the text form, so a Boolean true or the string "true"
		// passes, while a missing key gives "null" and fails.
		if(data.contains("true")){
			if (TextUtils.isEmpty(msg)) {
				msg = "上传成功";
			}
			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mPromptUtil.closeDialog();
				}
			});
		}else{
			if (TextUtils.isEmpty(msg)) {
				msg = "上传失败";
			}
			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mPromptUtil.closeDialog();
				}
			});
		}

	}

	/**
	 * Sends empty parameters and an empty progress text.
	 */
	private void requestToken() {
		mHttpType = HTTP_GET_TOKEN;
		mBaseFragmentActivity.request("", UrlType.GET_USER_TOKEN, "");
	}

	private void httpToken(String result) {
		HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// Without a "token" key the upload never starts; a token value that is not a string fails
		// the cast.
		if (map != null && map.containsKey("token")) {
			token = (String) map.get("token");
			new SaveFileTask().execute();
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "获取令牌失败");
		}
	}

	/**
	 * Builds the multipart upload off the UI thread and keeps a progress dialog up from before the
	 * work until requestPost has returned.
	 */
	private class SaveFileTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBaseFragmentActivity.mPrompUtil.showProgressDialog(mBaseFragmentActivity, "故障文件上传中...");
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// Sets the type before the request goes out, so a single-argument reply is no longer
			// taken as a token reply.
			mHttpType = HTTP_SAVE;
			HashMap<String, FileBody> fileMap = new HashMap<>();
			File file = new File(uploadFile);
			fileMap.put("files", new FileBody(file));
			ArrayList<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("domain", SpCacheUtils.getCompanyCode()));
			params.add(new BasicNameValuePair("user_id", SpCacheUtils.getEmployeeId()));
			mBaseFragmentActivity.requestPost(UrlType.POST_FAILURE_REPORT, params, false, "故障文件上传", fileMap, HTTP_SAVE);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mBaseFragmentActivity.mPrompUtil.closeProgressDialog();
		}
	}

	/**
	 * Plain holder for a data string, an error flag and a message.
	 */
	public class BaseReponseGetOrPostVO {
		private String data;
		private boolean error;
		private String message;

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

		public boolean isError() {
			return error;
		}

		public void setError(boolean error) {
			this.error = error;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

	}
}
