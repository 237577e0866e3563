/*
 * Sends the app's network requests and hands each result back to the caller's Handler as a
 * Message. The public overloads fill in defaults and lead into a few private reallyUpload variants
 * or into the get and post helpers. Each of those builds an HttpClient or HttpGetOrPostClient with
 * a NetListener, sets the URL, starts the client with connect, then shows or updates the shared
 * progress dialog. When the listener fires, it turns scanning back on, closes the dialog if one
 * was asked for, and posts a Message: what names the path (16, 17 or 18), arg1 holds the net code
 * and obj holds the response text. Every request shares the scan flag in CacheStaticUtil and the
 * encryption flag in SpCacheUtils.
 */
package com.jalreria.erp.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseResponseStringVO;
import com.jalreria.erp.vo.request.RequestVO;
import com.jalreria.erp.vo.response.BaseResponseObjVO;
import com.jalreria.erp.vo.response.BaseResponseVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;

public class NetManager {

	/**
	 * Message.what for replies from the JSON upload paths; on success obj holds the decrypted or
	 * re-serialised response field.
	 */
	public static final int MESSAGE_WHAT = 16;
	public static final int MESSAGE_PROMPT = 32;
	// get,post
	public static final int MESSAGE_WHAT_GETORPOST = 17;

	/**
	 * Receives every reply; when it is null, requests still run and the listener still resets the
	 * scan flag and the dialog, but no Message is sent.
	 */
	private Handler mHandler;
	private Context mContext;
	/**
	 * Both are fetched once in the constructor through static accessors, so every request reads
	 * and writes the scan flag and the progress dialog through these same objects.
	 */
	private CacheStaticUtil mCacheStaticUtil;
	private PromptUtil mPromptUtil;

	/**
	 * Message.what for replies from the SSO upload; obj is always the raw response text there.
	 */
	public static final int MESSAGE_WHAT_SSO = 18;

	/**
	 * The Context is used both to start each client's connection and to host the progress dialog.
	 */
	public NetManager(Handler handler, Context mContext) {
		mHandler = handler;
		this.mContext = mContext;
		mCacheStaticUtil = CacheStaticUtil.getInstall();
		mPromptUtil = PromptUtil.getInstance();
	}

	/**
	 * Overloads that take the UrlType before any prompt go through the JSON path, which may
	 * encrypt the body; a non-empty prompt turns the dialog on, and lastUrl is appended to the
	 * resolved URL as it is, with no separator added.
	 */
	public void upload(Object data, UrlType urlType) {
		reallyUpload(new RequestVO(data), false, "", urlType, null, "", false, 0);
	}

	public void upload(Object data, UrlType urlType, StringBuffer lastUrl) {
		reallyUpload(new RequestVO(data), false, "", urlType, lastUrl, "", false, 0);
	}

	public void upload(Object data, UrlType urlType, String prompt) {
		reallyUpload(new RequestVO(data), !TextUtils.isEmpty(prompt), prompt, urlType, null, "", false, 0);
	}

	/**
	 * Watch the argument order: upload(data, prompt, urlType, canCancel, what), with the prompt
	 * first, is a different overload that targets the SSO URL instead.
	 */
	public void upload(Object data, UrlType urlType, String prompt, boolean canCancel,
					   int what) {
		reallyUpload(new RequestVO(data), !TextUtils.isEmpty(prompt), prompt, urlType, null, "", canCancel, what);
	}

	public void upload(Object data, UrlType urlType, String prompt, StringBuffer lastUrl) {
		reallyUpload(new RequestVO(data), !TextUtils.isEmpty(prompt), prompt, urlType, lastUrl, "", false, 0);
	}

	public void upload(Object data, UrlType urlType, String prompt, StringBuffer lastUrl, int what) {
		reallyUpload(new RequestVO(data), !TextUtils.isEmpty(prompt), prompt, urlType, lastUrl, "", false, what);
	}

	/**
	 * urlType is null here, so a non-empty tailUrl becomes the whole URL; an empty tailUrl falls
	 * through to UrlManager.getUrl(null).
	 */
	public void upload(Object data, String prompt, String tailUrl) {
		reallyUpload(new RequestVO(data), !TextUtils.isEmpty(prompt), prompt, null, null, tailUrl, false, 0);
	}

	/**
	 * @param tailUrl urlType 为空时直接使用的完整地址
	 */
	private void reallyUpload(RequestVO data, final boolean isShowPrompt,
			final String prompt, UrlType urlType, StringBuffer lastUrl, String tailUrl,
			boolean canCancel, final int what) {
		// Cleared here and set back only in the listener, so scanning stays off until a reply
		// arrives; with two overlapping requests, the first reply turns it back on while the other
		// is still pending.
		mCacheStaticUtil.setCanScan(false);
		String request = JsonUtils.toJsonIgnoreNull(data);
		LogUtil.printGlobalLog("request = " + request);

		// This flag was last written from the is_a() of an earlier successful reply, so one
		// response decides whether the next request body is encrypted.
		if (SpCacheUtils.isDataDec()) {
			request = DeEncryptUtil.encrypt(request);
		}

		HttpClient httpClient = new HttpClient(request, null,
				new NetListener() {

					@Override
					public void onPostExecute(String result, int netCode) {
						mCacheStaticUtil.setCanScan(true);
						if (isShowPrompt) {
							mPromptUtil.closeProgressDialog();
						}
						if (mHandler != null) {
							Message msg = mHandler.obtainMessage(MESSAGE_WHAT);
							msg.arg1 = netCode;
							msg.arg2 = what;
							// On success the body is parsed twice: into BaseResponseVO to read
							// is_a(), then into the string form to decrypt or into the object form
							// to re-serialise its response field. If any step throws, the trace is
							// printed and the Message still goes out with the success code, with
							// obj null unless it was set before the failure.
							if (netCode == BaseNetClient.NET_SUCCESS) {
								try {
									Log.d("网络请求获取数据", "onPostExecute: " + result);
									BaseResponseVO basevo = JsonUtils.fromJson(result, BaseResponseVO.class);
									// Stores the server's flag for later requests before this
									// reply's body is decoded.
									SpCacheUtils.setDataDec(basevo.is_a());
									if (basevo.is_a()) {
										String responseStr = JsonUtils.fromJson(result, BaseResponseStringVO.class).getResponse();
										msg.obj = DeEncryptUtil.decrypt(responseStr);

									} else {
										msg.obj = JsonUtils.toJson(JsonUtils.fromJson(result, BaseResponseObjVO.class)
												.getResponse());
									}
									LogUtil.printGlobalLog("obj = "
											+ msg.obj.toString());
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								LogUtil.printGlobalLog("netcode = " + netCode
										+ " responsestr = " + result);
								// On failure obj carries the raw result, so a receiver must check
								// arg1 before treating obj as decoded JSON.
								msg.obj = result;
							}
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void onPreExecute() {

					}
				});

		// For example, urlType null with tailUrl set uses tailUrl alone; urlType set with lastUrl
		// "/7" gives getUrl(urlType) + "/7"; urlType set with lastUrl null gives getUrl(urlType).
		if (urlType == null && !TextUtils.isEmpty(tailUrl)) {
			httpClient.setmUrl(tailUrl);
		} else if (lastUrl == null) {
			httpClient.setmUrl(UrlManager.getUrl(urlType));
		} else {
			httpClient.setmUrl(UrlManager.getUrl(urlType) + lastUrl.toString());
		}
		httpClient.setEncode("UTF-8");
		httpClient.connect(mContext);
		// When a dialog is already showing, only its text changes, so one dialog can span
		// overlapping requests and the first reply from a request that asked for a prompt closes
		// it.
		if (isShowPrompt) {
			if (mPromptUtil.isProgressDialogShowing()) {
				mPromptUtil.setProgressMsg(prompt);
			} else {
				mPromptUtil.showProgressDialog(mContext, prompt, canCancel, -1L);
			}
		}
		try {
			// Blocks the calling thread for 5 ms after the request starts; an interrupt is only
			// printed and is not re-asserted.
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always asks for the dialog but with an empty message, and passes the files in filsParams to
	 * the client along with the JSON body.
	 */
	public void upload(Object data, UrlType urlType, StringBuffer lastUrl, HashMap<String, FileBody> filsParams) {
		reallyUpload(new RequestVO(data), true, "", urlType, lastUrl, filsParams);
	}

	private void reallyUpload(RequestVO data, final boolean isShowPrompt,
							  final String prompt, UrlType urlType, StringBuffer lastUrl, HashMap<String, FileBody> filsParams) {
		mCacheStaticUtil.setCanScan(false);
		String request = JsonUtils.toJsonIgnoreNull(data);
		LogUtil.printGlobalLog("request = " + request);

		if (SpCacheUtils.isDataDec()) {
			request = DeEncryptUtil.encrypt(request);
		}

		HttpClient httpClient = new HttpClient(request, filsParams,
				new NetListener() {

					@Override
					public void onPostExecute(String result, int netCode) {
						mCacheStaticUtil.setCanScan(true);
						if (isShowPrompt) {
							mPromptUtil.closeProgressDialog();
						}
						if (mHandler != null) {
							Message msg = mHandler.obtainMessage(MESSAGE_WHAT);
							msg.arg1 = netCode;
							// arg2 is never set on this path, so it keeps the value obtainMessage
							// gave it, and callers cannot tag these replies with a what value.
							if (netCode == BaseNetClient.NET_SUCCESS) {
								try {
									BaseResponseVO basevo = JsonUtils.fromJson(result, BaseResponseVO.class);
									SpCacheUtils.setDataDec(basevo.is_a());
									if (basevo.is_a()) {
										String responseStr = JsonUtils.fromJson(result, BaseResponseStringVO.class).getResponse();
										msg.obj = DeEncryptUtil.decrypt(responseStr);

									} else {
										msg.obj = JsonUtils.toJson(JsonUtils.fromJson(result, BaseResponseObjVO.class)
												.getResponse());
									}
									LogUtil.printGlobalLog("obj = "
											+ msg.obj.toString());
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								LogUtil.printGlobalLog("netcode = " + netCode
										+ " responsestr = " + result);
								msg.obj = result;
							}
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void onPreExecute() {

					}
				});

		if (lastUrl == null) {
			httpClient.setmUrl(UrlManager.getUrl(urlType));
		} else {
			httpClient.setmUrl(UrlManager.getUrl(urlType) + lastUrl.toString());
		}
		httpClient.setEncode("UTF-8");
		httpClient.connect(mContext);
		if (isShowPrompt) {
			if (mPromptUtil.isProgressDialogShowing()) {
				mPromptUtil.setProgressMsg(prompt);
			} else {
				mPromptUtil.showProgressDialog(mContext, prompt);
			}
		}
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 不加密
	 */
	public void upload(Object data, String prompt, UrlType urlType) {
		reallyUpload(data, !TextUtils.isEmpty(prompt), prompt, urlType, null, null);
	}

	/**
	 * Overloads that take the prompt before the UrlType use the exhibition URL, send the JSON
	 * unencrypted whatever the stored flag says, and do not decode the reply.
	 */
	public void upload(Object data, String prompt, UrlType urlType, StringBuffer lastUrl) {
		reallyUpload(data, !TextUtils.isEmpty(prompt), prompt, urlType, lastUrl, null);
	}

	public void upload(Object data, String prompt, UrlType urlType, StringBuffer lastUrl, HashMap<String, FileBody> filsParams) {
		reallyUpload(data, !TextUtils.isEmpty(prompt), prompt, urlType, lastUrl, filsParams);
	}

	/**
	 * Serialises the caller's object directly, without wrapping it in RequestVO, marks the client
	 * as an exhibition request, and resolves the URL through getExhibitionUrl.
	 */
	private void reallyUpload(Object data, final boolean isShowPrompt,
							  final String prompt, UrlType urlType, StringBuffer lastUrl, HashMap<String, FileBody> filsParams) {
		mCacheStaticUtil.setCanScan(false);
		String request = JsonUtils.toJsonIgnoreNull(data);
		LogUtil.printGlobalLog("request = " + request);
		HttpClient httpClient = new HttpClient(request, filsParams,
				new NetListener() {

					@Override
					public void onPostExecute(String result, int netCode) {
						mCacheStaticUtil.setCanScan(true);
						if (isShowPrompt) {
							mPromptUtil.closeProgressDialog();
						}
						if (mHandler != null) {
							Message msg = mHandler.obtainMessage(MESSAGE_WHAT);
							msg.arg1 = netCode;
							// 原始响应，不解析
							msg.arg2 = 9999999;
							// obj is the unparsed body on both success and failure; only the log
							// text differs between the two branches.
							if (netCode == BaseNetClient.NET_SUCCESS) {
								try {
										msg.obj = result;

									LogUtil.printGlobalLog("obj = "
											+ msg.obj);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								LogUtil.printGlobalLog("netcode = " + netCode
										+ " responsestr = " + result);
								msg.obj = result;
							}
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void onPreExecute() {

					}
				});
		httpClient.setRequestExhibition(true);
		if (lastUrl == null) {
			httpClient.setmUrl(UrlManager.getExhibitionUrl(urlType));
		} else {
			httpClient.setmUrl(UrlManager.getExhibitionUrl(urlType) + lastUrl.toString());
		}
		httpClient.setEncode("UTF-8");
		httpClient.connect(mContext);
		if (isShowPrompt) {
			if (mPromptUtil.isProgressDialogShowing()) {
				mPromptUtil.setProgressMsg(prompt);
			} else {
				mPromptUtil.showProgressDialog(mContext, prompt);
			}
		}
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a GET with no prompt; the three-argument form builds the URL.
	 */
	public void httpGetRequest(UrlType urlType) {
		httpGetRequest(urlType, false, "");
	}

	public void httpGetRequest(UrlType urlType, final boolean isShowPrompt, final String prompt) {
		// The URL is the routed base address, then File.separator, then
		// UrlManager.getUrlLast(urlType); on Android the separator is "/".
		httpGetOrPostRequest(true, UrlConfig.route("http://admin.server.example:8080") + File.separator + UrlManager.getUrlLast(urlType), isShowPrompt, prompt);
	}

	public void httpGetOrPostRequest(final boolean isGet, String url, final boolean isShowPrompt,
			final String prompt) {
		httpGetOrPostRequest(isGet, url, isShowPrompt, prompt, false);
	}

	/**
	 * Replies use MESSAGE_WHAT_GETORPOST and always carry the raw body in obj; setting response
	 * only fixes arg2 so the receiver can tell these replies apart. Scanning is not turned off
	 * before sending here, but the listener still turns it on.
	 */
	public void httpGetOrPostRequest(final boolean isGet, String url, final boolean isShowPrompt,
			final String prompt, final boolean response) {
		HttpGetOrPostClient httpClient = new HttpGetOrPostClient(null, null, new NetListener() {

			@Override
			public void onPostExecute(String result, int netCode) {
				mCacheStaticUtil.setCanScan(true);
				if (isShowPrompt) {
					mPromptUtil.closeProgressDialog();
				}
				if (mHandler != null) {
					Message msg = mHandler.obtainMessage(MESSAGE_WHAT_GETORPOST);
					msg.arg1 = netCode;
					if (response) {
						msg.arg2 = 9999999;
					}
					LogUtil.printGlobalLog("netcode = " + netCode + " responsestr = " + result);
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onPreExecute() {

			}

		});
		if (isGet) {
			httpClient.setHttpRequestType(BaseNetClient.HTTP_GET_REQUEST);
		} else {
			httpClient.setHttpRequestType(BaseNetClient.HTTP_POST_REQUEST);
		}
		httpClient.setmUrl(url);
		httpClient.setEncode("UTF-8");
		httpClient.connect(mContext);
		if (isShowPrompt) {
			if (mPromptUtil.isProgressDialogShowing()) {
				mPromptUtil.setProgressMsg(prompt);
			} else {
				mPromptUtil.showProgressDialog(mContext, prompt);
			}
		}
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
		}
	}

	public void httpPostRequest(UrlType urlType, ArrayList<NameValuePair> posts) {
		httpPostRequest(urlType, posts, false, "");
	}

	public void httpPostRequest(UrlType urlType, ArrayList<NameValuePair> posts,
			final boolean isShowPrompt, final String prompt) {
		httpPostRequest(urlType, posts, isShowPrompt, prompt, "");
	}

	/**
	 * When lastParams is non-empty it is added as one more path segment, so lastParams "12" gives
	 * base/suffix/12; posts go to the client as name-value pairs.
	 */
	public void httpPostRequest(UrlType urlType, ArrayList<NameValuePair> posts, final boolean isShowPrompt,
			final String prompt, String lastParams) {
		HttpGetOrPostClient httpClient = new HttpGetOrPostClient("", null, posts, new NetListener() {

			@Override
			public void onPostExecute(String result, int netCode) {
				mCacheStaticUtil.setCanScan(true);
				if (isShowPrompt) {
					mPromptUtil.closeProgressDialog();
				}
				if (mHandler != null) {
					Message msg = mHandler.obtainMessage(MESSAGE_WHAT_GETORPOST);
					msg.arg1 = netCode;
					LogUtil.printGlobalLog("netcode = " + netCode + " responsestr = " + result);
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onPreExecute() {

			}

		}, false);
		httpClient.setHttpRequestType(BaseNetClient.HTTP_POST_REQUEST);
		String url;
		if (!TextUtils.isEmpty(lastParams)) {
			url = UrlConfig.route("http://admin.server.example:8080") + File.separator + UrlManager.getUrlLast(urlType) + File.separator + lastParams;
		} else {
			url = UrlConfig.route("http://admin.server.example:8080") + File.separator + UrlManager.getUrlLast(urlType);
		}
		httpClient.setmUrl(url);
		httpClient.setEncode("UTF-8");
		httpClient.connect(mContext);
		if (isShowPrompt) {
			if (mPromptUtil.isProgressDialogShowing()) {
				mPromptUtil.setProgressMsg(prompt);
			} else {
				mPromptUtil.showProgressDialog(mContext, prompt);
			}
		}
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
		}
	}


	/**
	 * Builds the same URL without the extra segment, also sends the file parts in hashMap, and
	 * puts the caller's what into arg2.
	 */
	public void httpPostRequest(UrlType urlType, ArrayList<NameValuePair> posts, final boolean isShowPrompt,
								final String prompt, HashMap<String, FileBody> hashMap, final int what) {
		HttpGetOrPostClient httpClient = new HttpGetOrPostClient("", hashMap, posts, new NetListener() {

			@Override
			public void onPostExecute(String result, int netCode) {
				mCacheStaticUtil.setCanScan(true);
				if (isShowPrompt) {
					mPromptUtil.closeProgressDialog();
				}
				if (mHandler != null) {
					Message msg = mHandler.obtainMessage(MESSAGE_WHAT_GETORPOST);
					msg.arg1 = netCode;
					msg.arg2 = what;
					LogUtil.printGlobalLog("netcode = " + netCode + " responsestr = " + result);
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onPreExecute() {

			}

		}, false);
		httpClient.setHttpRequestType(BaseNetClient.HTTP_POST_REQUEST);
		String url = UrlConfig.route("http://admin.server.example:8080") + File.separator + UrlManager.getUrlLast(urlType);
		httpClient.setmUrl(url);
		httpClient.setEncode("UTF-8");
		httpClient.connect(mContext);
		if (isShowPrompt) {
			if (mPromptUtil.isProgressDialogShowing()) {
				mPromptUtil.setProgressMsg(prompt);
			} else {
				mPromptUtil.showProgressDialog(mContext, prompt);
			}
		}
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * The SSO path: the JSON is never encrypted, the client is flagged with setRequestSso, and the
	 * reply goes out under MESSAGE_WHAT_SSO with the raw result in obj and what in arg2.
	 */
	public void upload(Object data, String prompt, UrlType urlType, boolean canCancel,
					   final int what) {
		final boolean isShowPrompt = !TextUtils.isEmpty(prompt);
		mCacheStaticUtil.setCanScan(false);
		String request = JsonUtils.toJsonIgnoreNull(data);
		LogUtil.printGlobalLog("request = " + request);
		HttpClient httpClient = new HttpClient(request, null,
				new NetListener() {

					@Override
					public void onPostExecute(String result, int netCode) {
						mCacheStaticUtil.setCanScan(true);
						if (isShowPrompt) {
							mPromptUtil.closeProgressDialog();
						}
						if (mHandler != null) {
							Message msg = mHandler.obtainMessage(MESSAGE_WHAT_SSO);
							msg.arg1 = netCode;
							msg.arg2 = what;
							if (netCode == BaseNetClient.NET_SUCCESS) {
								try {
									// Nothing is parsed here; if result is null, the toString in
									// the log line throws and the exception is silently caught,
									// but obj is already set, so the Message is still sent.
									msg.obj = result;
									LogUtil.printGlobalLog("obj = " + msg.obj.toString());
								} catch (Exception e) {
								}
							} else {
								LogUtil.printGlobalLog("netcode = " + netCode + " responsestr = " + result);
								msg.obj = result;
							}
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void onPreExecute() {

					}
				});
		// Only getSSOUrl sets the address, so there is no way to add a suffix on this path.
		httpClient.setmUrl(UrlManager.getSSOUrl(urlType));
		httpClient.setEncode("UTF-8");
		httpClient.setRequestSso(true);
		httpClient.connect(mContext);
		if (isShowPrompt) {
			if (mPromptUtil.isProgressDialogShowing()) {
				mPromptUtil.setProgressMsg(prompt);
			} else {
				mPromptUtil.showProgressDialog(mContext, prompt, canCancel, -1L);
			}
		}
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
		}
	}
}
