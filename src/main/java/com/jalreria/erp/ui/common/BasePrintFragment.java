/*
 * Runs bill printing for a fragment along two routes chosen by SpCacheUtils.printByLittle(). The
 * receipt route picks a shop receipt printer and template through server requests. The quality
 * route picks a printer with its server box and a template, then prints through a server call (v0,
 * or v1 with result polling), or through a direct call to the box with a public relay as fallback.
 * Each request method sets mHttpType before calling mBaseFragmentActivity.request, and
 * onUploadFinish routes the reply by that tag, so requests must go one at a time. Choices live in
 * SpCacheUtils and the mPrint* fields, and subclasses fill in hooks such as printEnd and
 * generalQualityPram.
 */
package com.jalreria.erp.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BarcodePrintWindowAdapter;
import com.jalreria.erp.custom.adapter.BarcodePrintWindowAdapter.IBarcodePrintWindowAdapterListener;
import com.jalreria.erp.custom.adapter.MySwipeAdapter.IOnItemRightClickListener;
import com.jalreria.erp.custom.adapter.PrintAdapter;
import com.jalreria.erp.custom.adapter.PrinterLittleListAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog4;
import com.jalreria.erp.custom.view.MyProgressDialog4;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.UpPrintErrorService;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.BarcodePrintWindowVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PrintErrorVO;
import com.jalreria.erp.vo.PrintPublicResponseVO;
import com.jalreria.erp.vo.PrintPublicVO;
import com.jalreria.erp.vo.PrintPublicWebResponseVO;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintTplVO;
import com.jalreria.erp.vo.PrintVO;
import com.jalreria.erp.vo.PrintXMLVO;
import com.jalreria.erp.vo.PrinterLittleModelVO;
import com.jalreria.erp.vo.PrinterLittleVO;
import com.jalreria.erp.vo.ResponsePrintVO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;

public abstract class BasePrintFragment extends BaseZxingFragment {

	// 网络请求相关
	protected static final int HTTP_GET_PRINT = 0x88;
	protected static final int HTTP_REQUEST_PRINT = 0x89;

	// 打印相关
	protected String mPrintBillId;
	protected String mPrintTplId;
	/**
	 * When this is non-empty, afterSelectPrinterLittleNew takes the hand-print request, and
	 * printNewLittle accepts it in place of a bill id.
	 */
	protected String mLittleHandId;
	protected String mHandId;

	/**
	 * Refreshed from SpCacheUtils in printNewQuality and printQualityStart. The v0 and v1 requests
	 * read the mac, id and name from these two objects.
	 */
	protected PrintServerVO mPrintServerVO;
	protected PrintVO mPrintVO;

	/**
	 * Sent as the tpl query parameter of the direct box URL built in reallyPrint.
	 */
	protected String mReallyPrintTpl;// 真实打印 模板
	/**
	 * Queue returned in the "data" field of a v0 reply. It is sent to the box as the queue
	 * parameter and reported again by getPrintLog.
	 */
	protected String mPrintData;// 真实打印
	/**
	 * Both this and mPrintParams are written by the PrintTask constructor, on the thread that
	 * creates the task, so getPrintLog reports the most recently created task.
	 */
	protected String mPrintUrl;// 日志，url
	protected String mPrintParams;// 日志，真实打印提交的参数
	/**
	 * Set only by the no-argument reallyPrint, and sent as printed_at in the print log.
	 */
	protected String mPrintStartTime;// 日志
	/**
	 * printLittle declares a local of the same name, so it never reads or writes this field.
	 */
	protected HashMap<String, Object> map;

	/**
	 * Backing lists for PrintAdapter, refilled together by httpPrint and httpPrintServer. A
	 * printer belongs to the server whose id equals the printer's server_id.
	 */
	private ArrayList<PrintVO> mWindowListDataPrint = new ArrayList<PrintVO>();
	private ArrayList<PrintServerVO> mWindowListDataPrintServer = new ArrayList<PrintServerVO>();
	private WindowManager mWindowManagerPrint;
	private Button mWindowManagerBtnConfrimPrint;
	private TextView mWindowManagerTvTitlePrint;
	private ListView mWindowManagerListViewPrint;
	private LayoutParams mWindowManagerParamsPrint;
	private View mWindowManagerViewPrint;
	private PrintAdapter mWindowAdapterPrint;
	/**
	 * Tracks whether the view is attached. The toggle method reads it because
	 * WindowManager.addView on an attached view, or removeView on a detached one, throws.
	 */
	private boolean mIsWindowMangerShowPrint = false;

	// 品质打印模板
	private Button mWindowBtnConfrimQualityTpl;
	private TextView mWindowTvQualityTitleTpl;
	private Button mWindowBtnCancelQualityTpl;
	private ListView mWMListViewQualityTpl;
	private BarcodePrintWindowAdapter mWindowAdapterQualityTpl;
	/**
	 * Filled once in initWindowQualityTpl from the cached template list. Each entry's id is the
	 * template_id that becomes mPrintTplId.
	 */
	private ArrayList<BarcodePrintWindowVO> mWMListDataQualityTpl = new ArrayList<BarcodePrintWindowVO>();
	private WindowManager mWindowManagerQualityTpl;
	private LayoutParams mWindowManagerParamsQualityTpl;
	private View mWindowManagerViewQualityTpl;
	private boolean mIsWindowMangerShowQualityTpl = false;

	// 免费打印模板
	private Button mWindowBtnConfrimLittleTpl;
	private TextView mWindowTvLittleTitleTpl;
	private Button mWindowBtnCancelLittleTpl;
	private ListView mWMListViewLittleTpl;
	private BarcodePrintWindowAdapter mWindowAdapterLittleTpl;
	/**
	 * Filled by httpPrinterLittleModel only when the server returns more than one receipt model.
	 * Entry ids are the model keys sent as model_id.
	 */
	private ArrayList<BarcodePrintWindowVO> mWMListDataLittleTpl = new ArrayList<BarcodePrintWindowVO>();
	private WindowManager mWindowManagerLittleTpl;
	private LayoutParams mWindowManagerParamsLittleTpl;
	private View mWindowManagerViewLittleTpl;
	private boolean mIsWindowMangerShowLittleTpl = false;

	/** 打印状态 */
	protected int mPrintType = -1;

	/** 连续打印 */
	protected int mWhilePrintIndex = -1;

	/** 是否需要选择加密盒 */
	protected boolean choosePrintServerFirst = false;

	/** 打印获取加密盒是否需要重复请求 */
	protected boolean mPrintNeedRepeat = true;
	/**
	 * On a failed direct print, PrintTask.onPostExecute offers a retry once while mPrintNeedRepeat
	 * is true, then flips to mPrintNeedRepeat2. It keeps offering the retry until the cancel
	 * button of that second dialog clears mPrintNeedRepeat2. After that, failures go straight to
	 * the failure report.
	 */
	protected boolean mPrintNeedRepeat2 = false;

	/**
	 * Hook run when the back button of the receipt printer list window closes it. The empty body
	 * does nothing unless a subclass overrides it.
	 */
	protected void cancelPrint() {

	}

	/**
	 * Builds every overlay window and the v1 wait dialog before handing off to the superclass. The
	 * receipt printer window and the edit dialog are built only if printByLittle() is true at this
	 * moment. When they are not built, their toggle sees a null WindowManager and
	 * showEditPrinterDialog sees a null dialog, and both do nothing.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initPrintWindow();

		initWindowLittleTpl();
		initWindowQualityTpl();
		if (SpCacheUtils.printByLittle()) {
			// 加载打印机
			initWindowLittleSet();
			initEditPrinterDialog();
		}
		// Wait dialog shown for the whole v1 print and poll. Its button closes the dialog and
		// clears mIsWhilePrintV1Query, so the next failed poll reply stops polling and calls
		// printEnd. A query already sent still arrives.
		mPrintV1QueryDialog = new MyProgressDialog4(mBaseFragmentActivity);
		mPrintV1QueryDialog.setMessage("打印数据发送中...");
		mPrintV1QueryDialog.setCancelable(false);
		mPrintV1QueryDialog.setButtonName("取消等待");
		mPrintV1QueryDialog.setButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPrintV1QueryDialog.cancel();
				mIsWhilePrintV1Query = false;
			}
		});

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 初始化免费打印模板选择弹出窗
	 */
	private void initWindowLittleTpl() {
		// Receipt template chooser, built in the same way as the other overlays. A fragment_window
		// view is added straight to the WindowManager, with FLAG_FULLSCREEN only when the activity
		// is full screen and an RGBA_8888 surface.
		mWindowManagerLittleTpl = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsLittleTpl = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsLittleTpl.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsLittleTpl.format = PixelFormat.RGBA_8888;
		mWindowManagerViewLittleTpl = LayoutInflater.from(mBaseFragmentActivity)
				.inflate(R.layout.fragment_window, null);
		mWindowBtnConfrimLittleTpl = (Button) mWindowManagerViewLittleTpl
				.findViewById(R.id.btnConfrim);
		// Takes the first chosen entry. The list listener keeps at most one entry chosen, so this
		// is the single choice. With nothing chosen, a prompt shows and the window stays open.
		// Otherwise the window closes and printLittle runs with the printer already stored in
		// mLittlePrintVO by afterSelectPrinterLittleNew.
		mWindowBtnConfrimLittleTpl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String printTpl = "";

				for (BarcodePrintWindowVO printVo : mWMListDataLittleTpl) {
					if (printVo.isChoose()) {
						printTpl = printVo.getId();
						break;
					}
				}

				if (TextUtils.isEmpty(printTpl)) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择打印模板");
					return;
				}

				openOrCloseWindowLittleTpl();
				printLittle(mPrintBillId, mLittlePrintVO.getId(), printTpl);
			}
		});
		mWindowTvLittleTitleTpl = (TextView) mWindowManagerViewLittleTpl
				.findViewById(R.id.tvTitle);
		mWindowTvLittleTitleTpl.setText("请选择打印模板");

		// Leaving the chooser without a choice ends the flow through printEnd, so the subclass can
		// reset its state.
		mWindowManagerViewLittleTpl.findViewById(R.id.layoutTopBack)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowLittleTpl();
						printEnd();
					}
				});
		mWMListViewLittleTpl = (ListView) mWindowManagerViewLittleTpl
				.findViewById(R.id.list);
		// Single-choice toggle. Tapping the chosen entry clears it, and tapping another clears all
		// and then chooses it. For example, with A chosen, a tap on B gives A false and B true,
		// and a second tap on B leaves nothing chosen.
		mWindowAdapterLittleTpl = new BarcodePrintWindowAdapter(mBaseFragmentActivity,
				mWMListDataLittleTpl, true, new IBarcodePrintWindowAdapterListener() {
					@Override
					public void onWindowClick(BarcodePrintWindowVO printWindowVO) {
						if (printWindowVO.isChoose()) {
							printWindowVO.setChoose(false);
						} else {
							for (BarcodePrintWindowVO printVo : mWMListDataLittleTpl) {
								printVo.setChoose(false);
							}
							printWindowVO.setChoose(true);
						}
						mWindowAdapterLittleTpl.notifyDataSetChanged();
					}
				});
		mWMListViewLittleTpl.setAdapter(mWindowAdapterLittleTpl);
	}

	/**
	 * Flips the flag only when a WindowManager exists, so the flag and the real attach state stay
	 * equal.
	 */
	private void openOrCloseWindowLittleTpl() {
		if (mWindowManagerLittleTpl != null) {
			if (mIsWindowMangerShowLittleTpl) {
				mWindowManagerLittleTpl.removeView(mWindowManagerViewLittleTpl);
			} else {
				mWindowManagerLittleTpl.addView(mWindowManagerViewLittleTpl,
						mWindowManagerParamsLittleTpl);
			}
			mIsWindowMangerShowLittleTpl = !mIsWindowMangerShowLittleTpl;
		}
	}

	/**
	 * 初始化品质打印模板选择弹出窗
	 */
	private void initWindowQualityTpl() {
		// Quality template chooser. Its list is loaded only here, from mCacheStaticUtil, so
		// changes to the cached templates show only after the fragment view is created again.
		mWindowManagerQualityTpl = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsQualityTpl = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsQualityTpl.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsQualityTpl.format = PixelFormat.RGBA_8888;
		mWindowManagerViewQualityTpl = LayoutInflater.from(mBaseFragmentActivity)
				.inflate(R.layout.fragment_window, null);
		mWindowBtnConfrimQualityTpl = (Button) mWindowManagerViewQualityTpl
				.findViewById(R.id.btnConfrim);
		// Stores the chosen template in mPrintTplId before printQualityStart, because that method
		// sends mPrintTplId as "tpl". An empty choice prompts and keeps the window open.
		mWindowBtnConfrimQualityTpl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String printTpl = "";

				for (BarcodePrintWindowVO printVo : mWMListDataQualityTpl) {
					if (printVo.isChoose()) {
						printTpl = printVo.getId();
						break;
					}
				}

				if (TextUtils.isEmpty(printTpl)) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择打印模板");
					return;
				}

				mPrintTplId = printTpl;
				openOrCloseWindowQualityTpl();
				printQualityStart();
			}
		});
		mWindowTvQualityTitleTpl = (TextView) mWindowManagerViewQualityTpl
				.findViewById(R.id.tvTitle);
		mWindowTvQualityTitleTpl.setText("请选择打印模板");

		mWindowManagerViewQualityTpl.findViewById(R.id.layoutTopBack)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowQualityTpl();
						printEnd();
					}
				});
		mWMListViewQualityTpl = (ListView) mWindowManagerViewQualityTpl
				.findViewById(R.id.list);
		mWindowAdapterQualityTpl = new BarcodePrintWindowAdapter(mBaseFragmentActivity,
				mWMListDataQualityTpl, true, new IBarcodePrintWindowAdapterListener() {
					@Override
					public void onWindowClick(BarcodePrintWindowVO printWindowVO) {
						if (printWindowVO.isChoose()) {
							printWindowVO.setChoose(false);
						} else {
							for (BarcodePrintWindowVO printVo : mWMListDataQualityTpl) {
								printVo.setChoose(false);
							}
							printWindowVO.setChoose(true);
						}
						mWindowAdapterQualityTpl.notifyDataSetChanged();
					}
				});
		mWMListViewQualityTpl.setAdapter(mWindowAdapterQualityTpl);

		// Copies each cached template into a window entry with the choice cleared, using
		// template_id as the id and template_name as the label.
		ArrayList<PrintTplVO> data = mCacheStaticUtil.getAllPrintTplVO();
		mWMListDataQualityTpl.clear();
		for (PrintTplVO vo : data) {
			BarcodePrintWindowVO printVo = new BarcodePrintWindowVO();
			printVo.setChoose(false);
			printVo.setId(vo.getTemplate_id());
			printVo.setName(vo.getTemplate_name());
			mWMListDataQualityTpl.add(printVo);
		}
		mWindowAdapterQualityTpl.notifyDataSetChanged();
	}

	private void openOrCloseWindowQualityTpl() {
		if (mWindowManagerQualityTpl != null) {
			if (mIsWindowMangerShowQualityTpl) {
				mWindowManagerQualityTpl.removeView(mWindowManagerViewQualityTpl);
			} else {
				mWindowManagerQualityTpl.addView(mWindowManagerViewQualityTpl,
						mWindowManagerParamsQualityTpl);
			}
			mIsWindowMangerShowQualityTpl = !mIsWindowMangerShowQualityTpl;
		}
	}

	/**
	 * 品质打印，选择加密盒弹出窗
	 */
	private void initPrintWindow() {
		// Printer chooser for the quality route. It lists printers together with their server
		// boxes, and confirming it caches the pair in SpCacheUtils.
		mWindowManagerPrint = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsPrint = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsPrint.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsPrint.format = PixelFormat.RGBA_8888;
		mWindowManagerViewPrint = LayoutInflater.from(mBaseFragmentActivity)
				.inflate(R.layout.fragment_window, null);

		mWindowManagerViewPrint.findViewById(R.id.layoutTopBack).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrClosePrintWindow();
						printEnd();
					}
				});

		mWindowManagerBtnConfrimPrint = (Button) mWindowManagerViewPrint
				.findViewById(R.id.btnConfrim);
		// Finds the first chosen printer, then the server whose id equals that printer's
		// server_id. A null server_id makes equals throw, and the catch skips that server. On a
		// match the window closes, both objects are cached and the template step follows. With no
		// printer chosen, or no matching server, a prompt shows and the window stays open.
		mWindowManagerBtnConfrimPrint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean hasChooseServer = false;
				boolean hasChoosePrint = false;
				for (PrintVO printVo : mWindowListDataPrint) {
					if (printVo.isChoose()) {
						hasChooseServer = true;

						for (PrintServerVO serverVo : mWindowListDataPrintServer) {
							try {
								if (!printVo.getServer_id().equals(serverVo.getId())) {
									continue;
								}
								hasChoosePrint = true;
								openOrClosePrintWindow();
								SpCacheUtils.setPrint(printVo);
								SpCacheUtils.setPrintServer(serverVo);
								printQualityTpl();
								break;
							} catch (Exception e) {
							}
						}

						break;
					}
				}

				if (hasChooseServer == false) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请指定打印机");
				}
				if (hasChooseServer && hasChoosePrint == false) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到加密盒");
				}
			}
		});
		mWindowManagerTvTitlePrint = (TextView) mWindowManagerViewPrint
				.findViewById(R.id.tvTitle);
		mWindowManagerTvTitlePrint.setText("请指定打印机");
		mWindowManagerListViewPrint = (ListView) mWindowManagerViewPrint
				.findViewById(R.id.list);
		// The adapter gets this fragment as its callback target, which is how onPrintCheck and the
		// three server callbacks below are reached.
		mWindowAdapterPrint = new PrintAdapter(mBaseFragmentActivity,
				mWindowListDataPrint, this, mWindowListDataPrintServer, false);
		mWindowManagerListViewPrint.setAdapter(mWindowAdapterPrint);
	}

	/**
	 * Same guarded toggle as the template windows, keyed on mIsWindowMangerShowPrint.
	 */
	private void openOrClosePrintWindow() {
		if (mWindowManagerPrint != null) {
			if (mIsWindowMangerShowPrint) {
				mWindowManagerPrint.removeView(mWindowManagerViewPrint);
			} else {
				mWindowManagerPrint.addView(mWindowManagerViewPrint, mWindowManagerParamsPrint);
			}
			mIsWindowMangerShowPrint = !mIsWindowMangerShowPrint;
		}
	}

	/**
	 * Asks before changing the default printer. On "yes" it applies the single-choice toggle, and
	 * if a matching server exists it caches the pair at once without printing and closes the
	 * dialog. Clearing the only choice leaves the earlier cached pair in SpCacheUtils untouched
	 * and shows "请指定打印机". choosePrintServerFirst becomes true in every case.
	 */
	@Override
	public void onPrintCheck(final PrintVO printVo) {
		String msg = "";
		if (printVo.isChoose()) {
			msg = "是否取消设为默认打印机";
		} else {
			msg = "是否设为默认打印机";
		}

		mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (printVo.isChoose()) {
					printVo.setChoose(false);
				} else {
					// The loop variable hides the captured parameter only inside this loop. The
					// setChoose call after it acts on the tapped printer again.
					for (PrintVO printVo : mWindowListDataPrint) {
						printVo.setChoose(false);
					}
					printVo.setChoose(true);
				}
				mWindowAdapterPrint.notifyDataSetChanged();

				boolean hasChooseServer = false;
				boolean hasChoosePrint = false;

				for (PrintVO p : mWindowListDataPrint) {
					if (p.isChoose()) {
						hasChooseServer = true;
						for (PrintServerVO serverVo : mWindowListDataPrintServer) {
							try {
								if (!p.getServer_id().equals(serverVo.getId())) {
									continue;
								}
								hasChoosePrint = true;
								SpCacheUtils.setPrint(p);
								SpCacheUtils.setPrintServer(serverVo);
								mPromptUtil.closeDialog();
								break;
							} catch (Exception e) {
							}
						}
						break;
					}
				}

				if (hasChooseServer == false) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请指定打印机");
				}
				if (hasChooseServer && hasChoosePrint == false) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到加密盒");
				}
				choosePrintServerFirst = true;
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}

	/**
	 * Shutdown, reboot and delete requests on a server box are accepted and ignored here; a
	 * subclass can override them.
	 */
	@Override
	public void onPrintShutdown(PrintServerVO printServerVo) {

	}

	@Override
	public void onPrintReboot(PrintServerVO printServerVo) {

	}

	@Override
	public void onPrintDelete(PrintServerVO printServerVo) {

	}

	/**
	 * Runs the superclass handling first, then routes the reply by the tag of the last request
	 * sent. A request issued in between overwrites mHttpType, so a reply is always read as
	 * belonging to the newest request. Receipt print and hand print share one handler.
	 */
	@Override
	public void onUploadFinish(String result) {
		super.onUploadFinish(result);
		if (mHttpType == HTTP_PRINTER_LITTLE_LIST) {
			httpPrinterLittleList(result);
		} else if (mHttpType == HTTP_PRINTER_LITTLE_MODEL) {
			httpPrinterLittleModel(result);
		} else if (mHttpType == HTTP_PRINTER_LITTLE_EDIT) {
			httpPrinterLittleEdit(result);
		} else if (mHttpType == HTTP_PRINTER_LITTLE_DELETE) {
			httpPrinterLittleDelete(result);
		} else if (mHttpType == HTTP_PRINTER_LITTLE) {
			httpPrinterLittle(result);
		} else if (mHttpType == HTTP_PRINTER_LITTLE_HAND) {
			httpPrinterLittle(result);
		} else if (mHttpType == HTTP_REQUEST_PRINT_V0) {
			httpRequestPrint(result);
		} else if (mHttpType == HTTP_REQUEST_PRINT_V1) {
			httpRequestPrintV1(result);
		} else if (mHttpType == HTTP_REQUEST_PRINT_V1_QUERY) {
			httpRequestPrintV1Query(result);
		} else if (mHttpType == HTTP_REQUEST_PRINT_LOG) {
			httpLog(result);
		} else if (mHttpType == HTTP_REQUEST_PRINT_SERVER) {
			httpPrintServer(result);
		}
	}

	/**
	 * Hook called when a print flow ends, after success or failure, and when a chooser window is
	 * closed without a choice.
	 */
	public void printEnd() {

	}

	/**
	 * Direct print to the box with the cached printer and server. It records the start time, then
	 * builds the box API URL from the server ip, SpCacheUtils.getPrintPort(), mPrintData and
	 * mReallyPrintTpl. The values are joined without URL encoding, and doInBackground later turns
	 * only spaces into %20. A missing cached printer or server prompts and sends nothing.
	 */
	public void reallyPrint() {
		mPrintStartTime = DateUtils.getCurrentDate();
		PrintServerVO serverVo = SpCacheUtils.getPrintServer();
		PrintVO printVO = SpCacheUtils.getPrint();
		if (serverVo == null || printVO == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到打印机信息,请重试");
			return;
		}

		String host = UrlManager.getHost();
		String printQueue = mPrintData;
		String printPath = "http://" + serverVo.getIp() + ":" + SpCacheUtils.getPrintPort()
				+ "/API.asmx/Print?from=android" + "&host=" + host + "&port=80" + "&queue="
				+ printQueue + "&printer=" + printVO.getName() + "&tpl=" + mReallyPrintTpl;

		PrintTask task = new PrintTask(printPath, serverVo.getId(), serverVo.getMac(), printQueue,
				mReallyPrintTpl, printVO.getName());
		task.execute();
	}

	/**
	 * Same URL and task as the no-argument version, but built from the given printer name, ip,
	 * server id and mac. It skips the null check and does not set mPrintStartTime.
	 */
	public void reallyPrint(String printName, String ip, String serverId, String mac) {
		String host = UrlManager.getHost();
		String printQueue = mPrintData;
		String printPath = "http://" + ip + ":" + SpCacheUtils.getPrintPort()
				+ "/API.asmx/Print?from=android" + "&host=" + host + "&port=80" + "&queue="
				+ printQueue + "&printer=" + printName + "&tpl=" + mReallyPrintTpl;

		PrintTask task = new PrintTask(printPath, serverId, mac, printQueue, mReallyPrintTpl,
				printName);
		task.execute();
	}

	/**
	 * Continuous-print hooks. With the defaults here (false), a finished PrintTask shows one
	 * result and calls printEnd, instead of moving on with nextPrint.
	 */
	public boolean isWhilePrint() {
		return false;
	}

	public boolean isWhilePrintEnd() {
		return false;
	}

	public void nextPrint() {

	}

	/**
	 * Chooses how results are shown: true (the default) uses a prompt dialog, false uses a toast.
	 */
	public boolean showPrintDialog() {
		return true;
	}

	/**
	 * 解析返回的xml
	 */
	protected PrintXMLVO parseXML(InputStream inStream) throws Exception {
		// Each Result start tag creates a fresh object, so the last Result in the stream wins, and
		// null comes back when none appears. Boolean(String) gives true only for "true" in any
		// letter case, so any other state text reads as false.
		PrintXMLVO xmlVo = null;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(inStream, "UTF-8");
		int eventType = xmlPullParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				String name = xmlPullParser.getName();

				if ("Result".equals(name)) {
					xmlVo = new PrintXMLVO();
				}

				// state and message tags before the first Result are ignored, because no object
				// exists yet to hold them.
				if (xmlVo != null) {
					if ("state".equals(name)) {
						// nextText leaves the parser on the element's end tag, so the loop's
						// next() carries on after the element.
						String strValue = xmlPullParser.nextText();
						xmlVo.setState(new Boolean(strValue));
					}
					if ("message".equals(name)) {
						String strValue = xmlPullParser.nextText();
						xmlVo.setMessage(new String(strValue));
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("Result".equals(xmlPullParser.getName())) {
				}
				break;
			}
			eventType = xmlPullParser.next();
		}
		return xmlVo;
	}

	/**
	 * Handles the v0 reply. A true state with a non-empty "data" queue goes on to reallyPrint.
	 * Otherwise the server "msg", or a default, is shown and printEnd runs.
	 */
	public void httpRequestPrint(String result) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		HashMap<String, Object> resultVo = JsonUtils.fromJson(result, type);
		boolean state = (Boolean) resultVo.get("state");
		if (state) {
			mPrintData = (String) resultVo.get("data");
			if (TextUtils.isEmpty(mPrintData)) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "无效的打印队列");
				printEnd();
				return;
			}
			reallyPrint();
		} else {
			String msg = (String) resultVo.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "获取打印单据数据失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			printEnd();
		}
	}

	/**
	 * Command id from the v1 reply, sent as cmd_id with every poll.
	 */
	private String strPrintV1Data = "";

	/**
	 * Clears the stored command id first, so a failed reply never leaves the id of an earlier
	 * print. A valid id starts polling. An empty id or a false state closes the wait dialog and
	 * ends the flow, and "打印设备不在线" is the default message.
	 */
	public void httpRequestPrintV1(String result) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		HashMap<String, Object> resultVo = JsonUtils.fromJson(result, type);
		boolean state = (Boolean) resultVo.get("state");
		strPrintV1Data = "";
		if (state) {
			strPrintV1Data = (String) resultVo.get("data");
			if (TextUtils.isEmpty(strPrintV1Data)) {
				mPrintV1QueryDialog.cancel();
				mPromptUtil.showPrompts(mBaseFragmentActivity, "无效的打印队列");
				printEnd();
				return;
			}
			printWhileQueryV1();
		} else {
			mPrintV1QueryDialog.cancel();

			String msg = (String) resultVo.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "打印设备不在线";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			printEnd();
		}
	}

	/**
	 * Sets the tag before sending, so the reply reaches httpRequestPrintV1Query. Each poll is sent
	 * only after the previous reply, and no delay is added between polls.
	 */
	private void printWhileQueryV1() {
		mHttpType = HTTP_REQUEST_PRINT_V1_QUERY;
		HashMap<String, Object> dada = new HashMap<String, Object>();
		dada.put("cmd_id", strPrintV1Data);
		mBaseFragmentActivity.request(dada, UrlType.PRINT_REULT_QUERY_V1);
	}

	/**
	 * Set to true again by every printQualityV1. Only the wait dialog's button clears it.
	 */
	private boolean mIsWhilePrintV1Query = true;
	private MyProgressDialog4 mPrintV1QueryDialog;

	/**
	 * A true state ends the print with "打印成功". A false state polls again while
	 * mIsWhilePrintV1Query holds, and otherwise closes the dialog and ends the flow.
	 */
	public void httpRequestPrintV1Query(String result) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		HashMap<String, Object> resultVo = JsonUtils.fromJson(result, type);
		boolean state = (Boolean) resultVo.get("state");

		if (state) {
			mPrintV1QueryDialog.cancel();
			mBaseFragmentActivity.showToast("打印成功");
			printEnd();
		} else {
			if (mIsWhilePrintV1Query) {
				printWhileQueryV1();
			} else {
				mPrintV1QueryDialog.cancel();
				printEnd();
			}
		}
	}

	/**
	 * Fetches printers and server boxes under HTTP_REQUEST_PRINT_SERVER, so the reply goes to
	 * httpPrintServer and then to the template step. The retry dialogs in PrintTask also restart
	 * from here.
	 */
	public void getQualityPrintList() {
		mHttpType = HTTP_REQUEST_PRINT_SERVER;
		mBaseFragmentActivity.request("", UrlType.PRINT_INFO, "...");
	}

	/**
	 * Turns a printer/server list reply into a direct print. An unparsable reply or an empty
	 * printer list ends the flow. A non-empty printer list with no servers only prompts and
	 * returns without printEnd. One printer prints with its matching server. With several
	 * printers, the cached pair is reused when both ids are still listed; otherwise the chooser
	 * opens.
	 */
	public void httpPrint(String result) {
		ResponsePrintVO resultVo = JsonUtils.fromJson(result, ResponsePrintVO.class);
		if (resultVo == null) {
			// 失败
			if (showPrintDialog()) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "获取打印机失败");
			} else {
				mBaseFragmentActivity.showToast("获取打印机失败");
			}
			printEnd();
			return;
		}

		final ArrayList<PrintVO> printList = resultVo.getPrinters();
		if (printList == null || printList.size() == 0) {
			// 没有打印数据，两种情况，一种为未指定打印机，一种为没有打印机
			final ArrayList<PrintServerVO> serverList = resultVo.getServers();
			// No servers at all means nothing is set up, so the message asks for a box to be
			// configured. When servers exist but none has printers, each server is reported
			// instead.
			if (serverList == null || serverList.size() == 0) {
				if (showPrintDialog()) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "获取打印机失败(请配置加密盒)");
				} else {
					mBaseFragmentActivity.showToast("获取打印机失败(请设置加密盒)");
				}
			} else {
				// 记录错误日志上传
				ArrayList<PrintErrorVO> list = new ArrayList<PrintErrorVO>();

				// One error record per server, with type "3" and the request URL in the
				// description. All records travel in a single "list" extra to UpPrintErrorService.
				for (PrintServerVO serverVo : serverList) {
					PrintErrorVO printErrorVo = new PrintErrorVO();
					printErrorVo.setType("3");
					printErrorVo.setServer_id(serverVo.getId());

					String msg = "url:" + UrlManager.getUrl(UrlType.PRINT_INFO) + ",失败原因:"
							+ "无打印机";
					printErrorVo.setDescription(msg);
					list.add(printErrorVo);
				}
				if (list.size() > 0) {
					Intent intent = new Intent(mBaseFragmentActivity, UpPrintErrorService.class);
					intent.putExtra("list", list);
					mBaseFragmentActivity.startService(intent);
				}

				if (showPrintDialog()) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "获取打印机失败");
				} else {
					mBaseFragmentActivity.showToast("获取打印机失败");
				}
			}
			printEnd();
		} else {
			final ArrayList<PrintServerVO> serverList = resultVo.getServers();
			if (serverList == null || serverList.size() == 0) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "获取加密盒失败");
				return;
			}

			// 有打印数据，如果只有一台打印机，直接开始打印，否则，选择打印机
			if (printList.size() == 1) {
				// Example: the printer has server_id "s2" and the servers are [s1, s2]. s1 is
				// skipped, the pair with s2 is cached and printed. When no server matches, nothing
				// prints and no message shows.
				PrintVO printVo = printList.get(0);

				for (PrintServerVO serverVo : serverList) {
					try {
						if (!printVo.getServer_id().equals(serverVo.getId())) {
							continue;
						}
						SpCacheUtils.setPrint(printVo);
						SpCacheUtils.setPrintServer(serverVo);
						reallyPrint();
						break;
					} catch (Exception e) {
					}
				}

				return;
			}

			boolean hasPrint = false;
			boolean hasPrintServer = false;

			// The printer id and the server id are each looked up on their own, so both only need
			// to be present somewhere in the new lists.
			if (SpCacheUtils.getPrint() != null && SpCacheUtils.getPrintServer() != null) {
				for (PrintVO p : printList) {
					if (!TextUtils.isEmpty(p.getId())
							&& p.getId().equals(SpCacheUtils.getPrint().getId())) {
						hasPrint = true;
						break;
					}
				}
				for (PrintServerVO s : serverList) {
					if (!TextUtils.isEmpty(s.getId())
							&& s.getId().equals(SpCacheUtils.getPrintServer().getId())) {
						hasPrintServer = true;
						break;
					}
				}

				if (hasPrint && hasPrintServer) {
					reallyPrint();
					return;
				}
			}

			// The window is attached before its lists are filled. notifyDataSetChanged then draws
			// the new rows.
			choosePrintServerFirst = false;
			openOrClosePrintWindow();
			mWindowListDataPrint.clear();
			mWindowListDataPrintServer.clear();
			mWindowListDataPrint.addAll(printList);
			mWindowListDataPrintServer.addAll(serverList);
			mWindowAdapterPrint.notifyDataSetChanged();
		}
	}

	/**
	 * Same checks as httpPrint, but a single printer goes to the template step through
	 * printQualityTpl instead of printing at once. Several printers always open the chooser,
	 * without reusing the cached pair, and choosePrintServerFirst becomes true.
	 */
	public void httpPrintServer(String result) {
		ResponsePrintVO resultVo = JsonUtils.fromJson(result, ResponsePrintVO.class);
		if (resultVo == null) {
			// 失败
			if (showPrintDialog()) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "获取打印机失败");
			} else {
				mBaseFragmentActivity.showToast("获取打印机失败");
			}
			printEnd();
			return;
		}

		final ArrayList<PrintVO> printList = resultVo.getPrinters();
		if (printList == null || printList.size() == 0) {
			// 没有打印数据，两种情况，一种为未指定打印机，一种为没有打印机
			final ArrayList<PrintServerVO> serverList = resultVo.getServers();
			if (serverList == null || serverList.size() == 0) {
				if (showPrintDialog()) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "获取打印机失败(请配置加密盒)");
				} else {
					mBaseFragmentActivity.showToast("获取打印机失败(请设置加密盒)");
				}
			} else {
				// 记录错误日志上传
				ArrayList<PrintErrorVO> list = new ArrayList<PrintErrorVO>();

				for (PrintServerVO serverVo : serverList) {
					PrintErrorVO printErrorVo = new PrintErrorVO();
					printErrorVo.setType("3");
					printErrorVo.setServer_id(serverVo.getId());

					String msg = "url:" + UrlManager.getUrl(UrlType.PRINT_INFO) + ",失败原因:"
							+ "无打印机";
					printErrorVo.setDescription(msg);
					list.add(printErrorVo);
				}
				if (list.size() > 0) {
					Intent intent = new Intent(mBaseFragmentActivity, UpPrintErrorService.class);
					intent.putExtra("list", list);
					mBaseFragmentActivity.startService(intent);
				}

				if (showPrintDialog()) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "获取打印机失败");
				} else {
					mBaseFragmentActivity.showToast("获取打印机失败");
				}
			}
			printEnd();
		} else {
			final ArrayList<PrintServerVO> serverList = resultVo.getServers();
			if (serverList == null || serverList.size() == 0) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "获取加密盒失败");
				return;
			}

			// 有打印数据，如果只有一台打印机，直接选择模板，否则，选择打印机
			if (printList.size() == 1) {
				PrintVO printVo = printList.get(0);

				for (PrintServerVO serverVo : serverList) {
					try {
						if (!printVo.getServer_id().equals(serverVo.getId())) {
							continue;
						}
						SpCacheUtils.setPrint(printVo);
						SpCacheUtils.setPrintServer(serverVo);
						printQualityTpl();
						break;
					} catch (Exception e) {
					}
				}

				return;
			}

			choosePrintServerFirst = true;
			openOrClosePrintWindow();
			mWindowListDataPrint.clear();
			mWindowListDataPrintServer.clear();
			mWindowListDataPrint.addAll(printList);
			mWindowListDataPrintServer.addAll(serverList);
			mWindowAdapterPrint.notifyDataSetChanged();
		}
	}

	/** 上传打印日志 */
	private void getPrintLog(PrintXMLVO xmlVo) {
		// Overwrites mHttpType with the log tag, so the log reply goes to httpLog and any reply
		// expected under the earlier tag is routed there instead. The record holds the queue, the
		// start and reply times, the box URL, the relay parameters and the parsed reply as JSON.
		mHttpType = HTTP_REQUEST_PRINT_LOG;
		HashMap<String, Object> logMap = new HashMap<String, Object>();
		logMap.put("device", "android");
		logMap.put("queue", mPrintData);
		logMap.put("printed_at", mPrintStartTime);
		logMap.put("req_url", mPrintUrl);
		logMap.put("req_params", mPrintParams);
		logMap.put("res_text", JsonUtils.toJson(xmlVo));
		logMap.put("response_at", DateUtils.getCurrentDate());
		// On Wi-Fi the record gets the SSID plus the dotted device IP, and on any other network
		// the literal "4G".
		if (OtherUtil.isWifi(mBaseFragmentActivity)) {
			WifiManager wifiManager = (WifiManager) mBaseFragmentActivity.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			logMap.put("wifi", wifiInfo.getSSID() + "," + intToIp(wifiInfo.getIpAddress()));
		} else {
			logMap.put("wifi", "4G");
		}
		mBaseFragmentActivity.request(logMap, UrlType.PRINT_LOG, "打印日志上传");
	}

	/** 将整型IP转换为点分格式 */
	public String intToIp(int ip) {
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "."
				+ (ip >> 24 & 0xff);
	}

	/**
	 * Only writes the outcome of the log upload to the global log. The user sees nothing either
	 * way.
	 */
	private void httpLog(String result) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		HashMap<String, Object> resultVo = JsonUtils.fromJson(result, type);
		boolean state = (Boolean) resultVo.get("state");
		if (state) {
			LogUtil.printGlobalLog("上传打印日志成功.");
		} else {
			String msg = (String) resultVo.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "上传失败";
			}
			LogUtil.printGlobalLog("上传打印日志:" + msg);
		}
	}

	/**
	 * Sends one print to the box directly, and if that request throws, to the public relay.
	 * Network work runs in doInBackground and every UI result in onPostExecute. The outcome fields
	 * are written in the background and read after it finishes.
	 */
	private class PrintTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Passed through UrlConfig.route before use. The URL-encoded JSON of the PrintPublicVO is
		 * appended after params=.
		 */
		private static final String PRINT_PUBLIC_URL = "http://203.0.113.10:8080/api?method=printByQueue&params=";
		private String path;
		private String serverId;
		/**
		 * Encoded relay parameters. If encoding fails this stays empty, and the relay is never
		 * tried.
		 */
		private String mPrintPublicEndUrl = "";
		private boolean mPrintPrivateResult = false;
		private boolean mPrintPublicResult = false;
		private String mPrintPublicMessage = "";
		private PrintXMLVO xmlVo;
		private String mPrintPrivateErrorMsg = "";
		/**
		 * Starts as null and is reset to null before each relay request. Its text is used in the
		 * relay part of the error descriptions.
		 */
		private String mPrintPublicErrorMsg = null;

		/**
		 * Runs on the caller's thread. The mac is used only inside the cmmt field of the relay
		 * payload. The same JSON is stored twice: URL-encoded for the relay query, and plain in
		 * mPrintParams for the print log.
		 */
		public PrintTask(String path, String serverId, String mac, String queue, String tpl,
				String printer) {
			this.path = path;
			this.serverId = serverId;

			// 公网打印关键字：cmmt, from, queue, tpl, printer
			PrintPublicVO vo = new PrintPublicVO();
			vo.setCmmt(SpCacheUtils.getCompanyCode() + ".print-host.example" + ":8080." + mac);
			vo.setQueue(queue);
			vo.setTpl(tpl);
			vo.setPrinter(printer);
			vo.setFrom("android");

			try {
				mPrintPublicEndUrl = JsonUtils.toJson(vo);
				mPrintPublicEndUrl = URLEncoder.encode(mPrintPublicEndUrl, "UTF-8");
				mPrintUrl = path;
				mPrintParams = JsonUtils.toJson(vo);
			} catch (UnsupportedEncodingException e) {
				mPrintPublicEndUrl = "";
				e.printStackTrace();
			}
		}

		/**
		 * Shows a progress dialog on the UI thread before the background work starts.
		 * onPostExecute closes it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
		}

		/**
		 * A relay success wins. Its result is shown and the bill and template ids are cleared.
		 * Otherwise a missing or false parsed state leads first to the retry dialogs set by the
		 * two repeat flags. Only when no retry is offered does onPostCal report the result.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mPromptUtil.closeProgressDialog();

			if (mPrintPublicResult) {
				printPublicScuess(mPrintPublicMessage);
				mPrintBillId = "";
				mPrintTplId = "";
				return;
			}

			if (xmlVo == null || !xmlVo.isState()) {
				if (mPrintNeedRepeat) {
					mPrintNeedRepeat = false;
					mPrintNeedRepeat2 = true;
					// "Yes" restarts from the server list through getQualityPrintList. "No" goes
					// to onPostCal, which reports the failure.
					mPromptUtil.showDialog(mBaseFragmentActivity, "获取加密盒失败,是否重新获取",
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									mPromptUtil.closeDialog();
									getQualityPrintList();
								}
							}, new OnClickListener() {
								@Override
								public void onClick(View v) {
									mPromptUtil.closeDialog();
									onPostCal();
								}
							});
					return;
				}
				if (mPrintNeedRepeat2) {
					mPromptUtil.showDialog(mBaseFragmentActivity, "获取加密盒失败,是否重新获取",
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									mPromptUtil.closeDialog();
									getQualityPrintList();
								}
							}, new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Clearing the flag here means later failures skip the retry
									// question and report at once.
									mPrintNeedRepeat2 = false;
									mPromptUtil.closeDialog();
									onPostCal();
								}
							});
					return;
				}
			}
			onPostCal();
		};

		/**
		 * Shows a relay success. In continuous mode the last bill waits for the dialog before
		 * uploading and ending, and earlier bills show a toast and move on with nextPrint. A
		 * single print shows the result, uploads any error from the direct attempt with a success
		 * status, then ends.
		 */
		private void printPublicScuess(String msg) {
			if (TextUtils.isEmpty(msg)) {
				msg = "发送打印数据成功";
			}
			if (isWhilePrint()) {
				if (isWhilePrintEnd()) {
					mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
							uploadPrivateErrorMsg(true);
							printEnd();
						}
					});
				} else {
					mBaseFragmentActivity.showToast("进行下一张单据打印");
					nextPrint();
				}
			} else {
				if (showPrintDialog()) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
				} else {
					mBaseFragmentActivity.showToast(msg);
				}
				uploadPrivateErrorMsg(true);
				printEnd();
			}
		}

		/**
		 * Relay URL actually used. It is set just before the relay request and stays null when the
		 * relay is skipped.
		 */
		private String remotPath;

		/**
		 * Sends at most one record, and only when the direct attempt left an error text. It has
		 * type "2", the server id, the local URL and result, and either Success or the relay URL
		 * and reply. It goes as a single "obj" extra, unlike the "list" extra used for server
		 * reports.
		 */
		private void uploadPrivateErrorMsg(boolean isSuccess) {
			if (!TextUtils.isEmpty(mPrintPrivateErrorMsg)) {
				// 记录错误日志上传
				PrintErrorVO printErrorVo = new PrintErrorVO();
				printErrorVo.setType("2");
				printErrorVo.setServer_id(serverId);
				String msg = "Env:WiFi\n\n" + "Loc_url:" + path + "\n" + "loc_Res:"
						+ mPrintPrivateErrorMsg + "\n\n" + "Rem_status:";

				if (isSuccess) {
					msg += "Success";
				} else {
					msg += "Fail" + "\n" + "Rem_url:" + remotPath + "\n" + "Rem_Res:"
							+ mPrintPublicErrorMsg;
				}

				printErrorVo.setDescription(msg);
				Intent tmpIntent = new Intent(mBaseFragmentActivity, UpPrintErrorService.class);
				tmpIntent.putExtra("obj", printErrorVo);
				mBaseFragmentActivity.startService(tmpIntent);
			}
		}

		/**
		 * Reports the direct print result and clears the bill and template ids first. A true
		 * parsed state shows success and logs it. Any other case fills mPrintPrivateErrorMsg from
		 * the box message when a reply was parsed, uploads it, logs the attempt, then always
		 * uploads a second record for the relay before the failure message and printEnd.
		 */
		private void onPostCal() {
			mPrintBillId = "";
			mPrintTplId = "";
			if (xmlVo != null && xmlVo.isState()) {
				String msg = xmlVo.getMessage();
				if (TextUtils.isEmpty(msg)) {
					msg = "发送打印数据成功";
				}
				if (isWhilePrint()) {
					if (isWhilePrintEnd()) {
						mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
								printEnd();
							}
						});
					} else {
						mBaseFragmentActivity.showToast("进行下一张单据打印");
						nextPrint();
					}
				} else {
					if (showPrintDialog()) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
					} else {
						mBaseFragmentActivity.showToast(msg);
					}
					printEnd();
				}
				// The log goes out after the outcome is shown, also on success.
				getPrintLog(xmlVo);
			} else {
				if (xmlVo != null) {
					String msg = xmlVo.getMessage();
					if (TextUtils.isEmpty(msg)) {
						mPrintPrivateErrorMsg = "发送打印数据失败";
					} else {
						mPrintPrivateErrorMsg = msg;
					}
					uploadPrivateErrorMsg(false);
				} else {
					if (!TextUtils.isEmpty(mPrintPrivateErrorMsg)) {
						uploadPrivateErrorMsg(false);
					}
				}
				getPrintLog(xmlVo);

				// 记录错误日志上传
				PrintErrorVO printErrorVo = new PrintErrorVO();
				printErrorVo.setType("2");
				printErrorVo.setServer_id(serverId);
				// This record carries only the relay URL and its reply, even when the relay was
				// never tried.
				String msg = "Env:3G/4G\n\n" + "Rem_url:" + remotPath + "\n" + "Rem_Res:"
						+ mPrintPublicErrorMsg;
				printErrorVo.setDescription(msg);
				Intent tmpIntent = new Intent(mBaseFragmentActivity, UpPrintErrorService.class);
				tmpIntent.putExtra("obj", printErrorVo);
				mBaseFragmentActivity.startService(tmpIntent);

				if (showPrintDialog()) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请求打印失败,请确认加密盒及打印机已开启");
				} else {
					mBaseFragmentActivity.showToast("请求打印失败,请确认加密盒及打印机已开启");
				}
				printEnd();
			}
		};

		/**
		 * Off the UI thread. A direct request is made only when NetUtils.getWifiState returns 3.
		 * Any parsed box reply, even a false state or no Result tag, counts as success and skips
		 * the relay. So the relay runs only when the direct request throws or is not made.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// 0.判断网络
			int netStatus = NetUtils.getWifiState(mBaseFragmentActivity);

			// wifi 环境
			mPrintPrivateResult = false;
			mPrintPublicResult = false;
			if (netStatus == 3) {
				mPrintPrivateErrorMsg = "";

				HttpGet httpRequest = null;
				try {
					// The URL is built by plain concatenation, so spaces become %20 here. No other
					// character is encoded.
					path = path.replaceAll(" ", "%20");
					httpRequest = new HttpGet(path);
					LogUtil.printGlobalLog("juyuwang真是打印地址:" + path);
					HttpParams httpParams = new BasicHttpParams();
					// 20 s limits for connecting and reading on the direct box request. The relay
					// uses 15 s for each.
					HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
					HttpConnectionParams.setSoTimeout(httpParams, 20000);
					HttpClient httpClient = new DefaultHttpClient(httpParams);
					HttpResponse response = httpClient.execute(httpRequest);
					HttpEntity httpEntity = response.getEntity();
					String resultPrint = EntityUtils.toString(httpEntity, "utf-8");

					InputStream xmlStream = new ByteArrayInputStream(resultPrint.getBytes("utf-8"));
					xmlVo = parseXML(xmlStream);
					mPrintPrivateResult = true;
				} catch (Exception e) {
					mPrintPrivateResult = false;
					mPrintPrivateErrorMsg = e.toString();
					LogUtil.printGlobalLog("juyuwang打印错误:" + e.toString());
				} finally {
					// abort releases the request's connection. Any exception here is swallowed,
					// including when the request was never built because new HttpGet threw.
					try {
						if (!httpRequest.isAborted()) {
							httpRequest.abort();
						}
					} catch (Exception exception) {
					}
				}
			}

			if (mPrintPrivateResult) {
				return null;
			}

			// 发布到公网
			if (!TextUtils.isEmpty(mPrintPublicEndUrl)) {
				mPrintPublicMessage = null;
				mPrintPublicErrorMsg = null;
				HttpGet httpRequest = null;
				try {
					remotPath = UrlConfig.route(PRINT_PUBLIC_URL) + mPrintPublicEndUrl;
					httpRequest = new HttpGet(remotPath);
					LogUtil.printGlobalLog("公网打印地址:" + remotPath);
					HttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
					HttpConnectionParams.setSoTimeout(httpParams, 15000);
					HttpClient httpClient = new DefaultHttpClient(httpParams);
					HttpResponse response = httpClient.execute(httpRequest);
					HttpEntity httpEntity = response.getEntity();
					String resultPrint = EntityUtils.toString(httpEntity, "utf-8");
					LogUtil.printGlobalLog("返回内容 = " + resultPrint);

					PrintPublicWebResponseVO webResponseVo = JsonUtils.fromJson(resultPrint,
							PrintPublicWebResponseVO.class);
					// A non-JSON body is kept whole as the relay error. An error flag keeps the
					// relay's own message. Empty data leaves both result flags false and sets no
					// error text.
					if (webResponseVo != null) {
						if (!webResponseVo.isError()) {
							String data = webResponseVo.getData();
							if (!TextUtils.isEmpty(data)) {
								// The relay returns its result as Base64 in the data field. The
								// decoded text is read twice: once as JSON for the status and
								// message, and once as XML for xmlVo. When it is not XML, xmlVo
								// is left as it was and the JSON status still decides.
								String jiemi = new String(Base64.decode(data, Base64.NO_WRAP));
								LogUtil.printGlobalLog("返回内容jiexi = " + jiemi);
								PrintPublicResponseVO publicResponseVo = JsonUtils.fromJson(jiemi,
										PrintPublicResponseVO.class);
								try {
									InputStream xmlStream = new ByteArrayInputStream(jiemi
											.getBytes("utf-8"));
									xmlVo = parseXML(xmlStream);
								} catch (Exception xmlException) {
								}
								// The JSON status alone sets mPrintPublicResult. A true status
								// makes onPostExecute report success even if xmlVo was not
								// replaced.
								if (publicResponseVo.isStatus()) {
									mPrintPublicResult = true;
									mPrintPublicMessage = publicResponseVo.getMessage();
								} else {
									mPrintPublicResult = false;
									mPrintPublicErrorMsg = publicResponseVo.getMessage();
								}
							}
						} else {
							mPrintPublicResult = false;
							mPrintPublicErrorMsg = webResponseVo.getMessage();
						}
					} else {
						mPrintPublicResult = false;
						mPrintPublicErrorMsg = resultPrint;
					}
				} catch (Exception e) {
					mPrintPrivateResult = false;
					mPrintPublicErrorMsg = e.toString();
					LogUtil.printGlobalLog("公网打印错误 " + e.toString());
				} finally {
					try {
						if (!httpRequest.isAborted()) {
							httpRequest.abort();
						}
					} catch (Exception exception) {
					}
				}
			}

			return null;
		}
	}

	/**
	 * Plain holder for one ip string with a getter and setter.
	 */
	protected class Extend {
		String ip;

		public String getIp() {
			return ip;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}
	}

	// 小票打印
	protected static final int HTTP_PRINTER_LITTLE_LIST = 0x892;
	/**
	 * Tags for the receipt route. Each receipt request method sets one before sending, and
	 * onUploadFinish maps them to the httpPrinterLittle* handlers.
	 */
	protected static final int HTTP_PRINTER_LITTLE_MODEL = 0x893;
	protected static final int HTTP_PRINTER_LITTLE_EDIT = 0x894;
	protected static final int HTTP_PRINTER_LITTLE_DELETE = 0x895;
	protected static final int HTTP_PRINTER_LITTLE = 0x896;
	protected static final int HTTP_PRINTER_LITTLE_HAND = 0x897;

	// 单据打印数据上传打印日志
	protected static final int HTTP_REQUEST_PRINT_LOG = 0x891;

	// 打印获取加密盒的http标志
	protected static final int HTTP_REQUEST_PRINT_SERVER = 0x890;

	// 品质打印v0
	protected static final int HTTP_REQUEST_PRINT_V0 = 0x898;
	// 品质打印v1
	protected static final int HTTP_REQUEST_PRINT_V1 = 0x899;
	// 品质打印v1结果查询
	protected static final int HTTP_REQUEST_PRINT_V1_QUERY = 0x900;

	// 弹出框
	MyAlertEditTextDialog4 mPrinterEditDialog;
	/**
	 * Receipt printer list window, attached to the WindowManager like the other overlays. It also
	 * has its own add and swipe-to-delete controls.
	 */
	private WindowManager mWindowManagerLittle;
	private LayoutParams mWindowManagerParamsLittle;
	private View mWindowManagerLittleView;
	private TextView mWindowManagerTvTitle;
	private TextView mWindowManagerConfrim;
	private MySwipeListView mWindowManagerListView;
	private PrinterLittleListAdapter mWindowManagerAdapterLittle;
	private ArrayList<PrinterLittleVO> mWindowManagerDataLittle = new ArrayList<PrinterLittleVO>();
	private boolean mIsWindowMangerLittleShow = false;

	/** 免费打印店铺 */
	protected PrinterLittleVO mLittlePrintVO;
	/**
	 * Set by queryLittleModel. When true, the model reply drives printing. When false, the models
	 * go to setLittlePrintModel.
	 */
	protected boolean mIsLittlePrintProcess = false;

	/**
	 * 免费打印机数据初始化
	 */
	protected void initWindowLittleSet() {
		// Built only when printByLittle() was true during onCreateView. Its back button calls
		// cancelPrint rather than printEnd. "新增" opens the edit dialog empty, and tapping a row
		// closes the window and continues the print with that printer.
		mWindowManagerLittle = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsLittle = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsLittle.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsLittle.format = PixelFormat.RGBA_8888;
		mWindowManagerLittleView = LayoutInflater.from(mBaseFragmentActivity).inflate(
				R.layout.fragment_window_manager_base_delete, null);

		mWindowManagerLittleView.findViewById(R.id.layoutTopBack).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowLittle();
						cancelPrint();
					}
				});

		mWindowManagerTvTitle = (TextView) mWindowManagerLittleView.findViewById(R.id.tvTitle);
		mWindowManagerTvTitle.setText("小票打印设置");
		mWindowManagerConfrim = (TextView) mWindowManagerLittleView
				.findViewById(R.id.btnTopOther);
		mWindowManagerConfrim.setText("新增");
		mWindowManagerConfrim.setVisibility(View.VISIBLE);
		mWindowManagerConfrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showEditPrinterDialog(null);
			}
		});
		mWindowManagerListView = (MySwipeListView) mWindowManagerLittleView
				.findViewById(R.id.windowManagerListView);
		// 50 dp is turned into pixels once, and the same width goes to both the list view and the
		// adapter so they agree on the revealed area.
		final int rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		mWindowManagerListView.setRightViewWidth(rightWidth);
		mWindowManagerAdapterLittle = new PrinterLittleListAdapter(mBaseFragmentActivity,
				mWindowManagerDataLittle, rightWidth, new IOnItemRightClickListener() {
					@Override
					public void onRightClick(View v, int position) {
						// Deleting asks first, and the printer is removed only on "是".
						final PrinterLittleVO printVo = mWindowManagerDataLittle.get(position);
						if (printVo != null) {
							mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该小票打印机？", "是",
									"否", new OnClickListener() {
										@Override
										public void onClick(View v) {
											mPromptUtil.closeDialog();
											delPrinterLittle(printVo);
										}
									}, new OnClickListener() {
										@Override
										public void onClick(View v) {
											mPromptUtil.closeDialog();
										}
									});
						}
					}
				});
		mWindowManagerListView.setAdapter(mWindowManagerAdapterLittle);
		mWindowManagerListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openOrCloseWindowLittle();
				PrinterLittleVO printVo = (PrinterLittleVO) parent.getItemAtPosition(position);
				afterSelectPrinterLittleNew(printVo);
			}
		});
	}

	/**
	 * The four fields are, in order, the name, terminal number, secret key and model. Cancel only
	 * dismisses; the confirm listener is set again on each show.
	 */
	protected void initEditPrinterDialog() {
		mPrinterEditDialog = new MyAlertEditTextDialog4(mBaseFragmentActivity, true);
		mPrinterEditDialog.setHint1("请指定打印机名称");
		mPrinterEditDialog.setHint2("请输入打印机终端");
		mPrinterEditDialog.setHint3("请输入打印机密钥");
		mPrinterEditDialog.setHint4("请输入打印机型号");
		mPrinterEditDialog.setCancelButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPrinterEditDialog.dismiss();
			}
		});
	}

	/**
	 * Closes the edit dialog if it exists. It is called only after a save succeeds.
	 */
	private void closeEditPrinterDialog() {
		if (mPrinterEditDialog != null) {
			mPrinterEditDialog.dismiss();
		}
	}

	/**
	 * A null argument opens add mode, with the model field set to "K4". Otherwise the fields are
	 * filled from the printer and its id is carried into the save. The confirm listener is
	 * replaced on every call, so it always uses the current printer.
	 */
	private void showEditPrinterDialog(final PrinterLittleVO data) {
		if (mPrinterEditDialog != null) {
			mPrinterEditDialog.setMessage(data == null ? "新增小票打印机" : "编辑小票打印机");
			if (data != null) {
				mPrinterEditDialog.setEditText1Message(data.getPrint_name());
				mPrinterEditDialog.setEditText2Message(data.getPrint_terminal_number());
				mPrinterEditDialog.setEditText3Message(data.getPrint_secret_key());
				mPrinterEditDialog.setEditText4Message(data.getPrint_model());
			} else {
				mPrinterEditDialog.setEditText1Message("");
				mPrinterEditDialog.setEditText2Message("");
				mPrinterEditDialog.setEditText3Message("");
				mPrinterEditDialog.setEditText4Message("K4");
			}
			// Fields are checked in order, and the first empty one shows its prompt and keeps the
			// dialog open. The dialog closes only after the server accepts the save in
			// httpPrinterLittleEdit.
			mPrinterEditDialog.setConfrimButtonListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String name = mPrinterEditDialog.getEditText1Message();
					if (TextUtils.isEmpty(name)) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请指定打印机名称");
						return;
					}
					String code = mPrinterEditDialog.getEditText2Message();
					if (TextUtils.isEmpty(code)) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入打印机终端");
						return;
					}
					String pwd = mPrinterEditDialog.getEditText3Message();
					if (TextUtils.isEmpty(pwd)) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入打印机密钥");
						return;
					}
					String model = mPrinterEditDialog.getEditText4Message();
					if (TextUtils.isEmpty(model)) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入打印机型号");
						return;
					}
					PrinterLittleVO printerLittleVO = new PrinterLittleVO();
					if (data != null) {
						printerLittleVO.setId(data.getId());
					}
					printerLittleVO.setPrint_name(name);
					printerLittleVO.setPrint_terminal_number(code);
					printerLittleVO.setPrint_secret_key(pwd);
					printerLittleVO.setPrint_model(model);
					updatePrinterLittle(printerLittleVO);
				}
			});
			mPrinterEditDialog.show();
		}
	}

	/**
	 * 打开/关闭免费打印机列表
	 */
	protected void openOrCloseWindowLittle() {
		// Hides the soft keyboard before attaching or removing the list view.
		mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerLittleView);
		if (mWindowManagerLittle != null) {
			if (mIsWindowMangerLittleShow) {
				mWindowManagerLittle.removeView(mWindowManagerLittleView);
			} else {
				mWindowManagerLittle.addView(mWindowManagerLittleView,
						mWindowManagerParamsLittle);
			}
			mIsWindowMangerLittleShow = !mIsWindowMangerLittleShow;
		}
	}

	/** 数据初始化 */
	protected void queryPrinterLittle() {
		// The path suffix is the separator plus the shop id; on Android, a shop id "12" gives
		// "/12". The reply goes to httpPrinterLittleList. This is also reissued after each
		// successful save or delete.
		mHttpType = HTTP_PRINTER_LITTLE_LIST;
		StringBuffer endUrl = new StringBuffer();
		endUrl.append(File.separator).append(SpCacheUtils.getShopId());
		mBaseFragmentActivity.request("", UrlType.SYSTEM_DICTIONARY_SHOP_LITTLE_PRINT, "...",
				endUrl);
	}

	protected void queryLittleModel(boolean isLittlePrintProcess) {
		// Stores the flag before sending so that httpPrinterLittleModel knows whether it is part
		// of a print.
		mIsLittlePrintProcess = isLittlePrintProcess;
		mHttpType = HTTP_PRINTER_LITTLE_MODEL;
		StringBuffer endUrl = new StringBuffer();
		endUrl.append(File.separator).append(SpCacheUtils.getShopId());
		mBaseFragmentActivity.request("", UrlType.SYSTEM_DICTIONARY_SHOP_LITTLE_MODEL, "...",
				endUrl);
	}

	/**
	 * Receives the receipt models as spinner items when the model query is not part of a print.
	 * Any earlier choice is already marked.
	 */
	protected void setLittlePrintModel(ArrayList<BaseSpinnerVO> dataList) {

	}

	/**
	 * 修改、新增打印机
	 */
	private void updatePrinterLittle(PrinterLittleVO printerLittleVO) {
		// Add and edit use the same request. The printer carries an id only when it came from an
		// existing entry.
		mHttpType = HTTP_PRINTER_LITTLE_EDIT;
		StringBuffer endUrl = new StringBuffer();
		endUrl.append(File.separator).append(SpCacheUtils.getShopId());
		mBaseFragmentActivity.request(printerLittleVO, UrlType.SYSTEM_DICTIONARY_SHOP_ADD_LITTLE_PRINT,
				"...", endUrl);
	}

	/**
	 * 删除打印机
	 */
	private void delPrinterLittle(PrinterLittleVO printVo) {
		// Unlike the other receipt requests, the path ends with the printer's id, not the shop id.
		mHttpType = HTTP_PRINTER_LITTLE_DELETE;
		StringBuffer endUrl = new StringBuffer();
		endUrl.append(File.separator).append(printVo.getId());
		mBaseFragmentActivity.request("", UrlType.SYSTEM_DICTIONARY_SHOP_REMOVE_LITTLE_PRINT,
				"...", endUrl);
	}

	/**
	 * The path ends with the bill id, and the body holds the printer id as print_id and the model
	 * as model_id.
	 */
	protected void printLittle(String id, String printId, String printTpl) {
		mHttpType = HTTP_PRINTER_LITTLE;
		StringBuffer endUrl = new StringBuffer();
		endUrl.append(File.separator).append(id);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("print_id", printId);
		map.put("model_id", printTpl);
		mBaseFragmentActivity.request(map, UrlType.PRINT_LITTLE_S_PRINT, "...", endUrl);
	}

	/**
	 * Hand print sends only print_id. The path ends with the hand id the caller passes.
	 */
	protected void printLittleHand(String id, String printId) {
		mHttpType = HTTP_PRINTER_LITTLE_HAND;
		StringBuffer endUrl = new StringBuffer();
		endUrl.append(File.separator).append(id);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("print_id", printId);
		mBaseFragmentActivity.request(map, UrlType.PRINT_LITTLE_H_PRINT, "...", endUrl);
	}

	/** 网络回调信息 */
	private void httpPrinterLittleList(String result) {
		// One printer is chosen without asking. Several fill the list and toggle the window. An
		// empty or unparsable list shows a toast and ends the flow.
		ArrayList<PrinterLittleVO> printerList = JsonUtils.fromJson(result,
				new TypeToken<ArrayList<PrinterLittleVO>>() {
				}.getType());
		if (printerList != null && printerList.size() > 0) {
			if (printerList.size() == 1) {
				afterSelectPrinterLittleNew(printerList.get(0));
			} else {
				mWindowManagerDataLittle.clear();
				mWindowManagerDataLittle.addAll(printerList);
				mWindowManagerAdapterLittle.notifyDataSetChanged();
				openOrCloseWindowLittle();
			}
		} else {
			mBaseFragmentActivity.showToast("请进入分销门店设置小票打印机");
			printEnd();
		}
	}

	/** 网络回调信息 */
	private void httpPrinterLittleModel(String result) {
		ArrayList<PrinterLittleModelVO> printerModelList = JsonUtils.fromJson(result,
				new TypeToken<ArrayList<PrinterLittleModelVO>>() {
				}.getType());
		// Each model becomes a spinner item keyed by its id as text. For example, a numeric id 7
		// becomes the key "7", which is what model_id later sends.
		ArrayList<BaseSpinnerVO> dataList = new ArrayList<BaseSpinnerVO>();
		if (printerModelList != null && printerModelList.size() > 0) {
			for (PrinterLittleModelVO vo : printerModelList) {
				BaseSpinnerVO printerLittleItemVO = new BaseSpinnerVO(0,
						vo.getName(), vo.getId() + "", "");
				dataList.add(printerLittleItemVO);
			}
			// 设置上次选择的默认打印模板
			AuthInfoVO authInfoVO = SpCacheUtils.getAuthInfo();
			// Marks the first item whose key equals the user's cached shop_little_id, so that
			// choice is shown as selected.
			if (authInfoVO != null) {
				AuthInfoUserVO userVo = authInfoVO.getUser();
				if (userVo != null) {
					String modelId = userVo.getShop_little_id();

					if (!TextUtils.isEmpty(modelId)) {
						for (BaseSpinnerVO vo : dataList) {
							if (modelId.equals(vo.getKey())) {
								vo.setSelect(true);
								break;
							}
						}
					}
				}
			}
		}
		// A null or empty model list in the print process asks the user to add one. Exactly
		// one template prints at once without a choice.
		if (mIsLittlePrintProcess) {
			if (printerModelList == null || printerModelList.size() == 0) {
				mBaseFragmentActivity.showToast("无小票模板，请添加");
			} else if (printerModelList.size() == 1) {
				// Prints with the only model. mLittlePrintVO was set just before by
				// afterSelectPrinterLittleNew.
				printLittle(mPrintBillId, mLittlePrintVO.getId(), dataList.get(0).getKey());
			} else {
				// 进行强制更换，以服务器返回的主数据为准
				mWMListDataLittleTpl.clear();
				// Choices start cleared, so the user must pick a model in the chooser.
				for (BaseSpinnerVO vo : dataList) {
					BarcodePrintWindowVO printVo = new BarcodePrintWindowVO();
					printVo.setChoose(false);
					printVo.setId(vo.getKey());
					printVo.setName(vo.getName());
					mWMListDataLittleTpl.add(printVo);
				}
				mWindowAdapterLittleTpl.notifyDataSetChanged();
				openOrCloseWindowLittleTpl();
			}
		} else {
			setLittlePrintModel(dataList);
		}
	}

	/**
	 * A true state closes the edit dialog and reloads the printer list. Otherwise the server
	 * "msg", or "保存失败" when it is missing or empty, is shown, and the dialog stays open.
	 */
	private void httpPrinterLittleEdit(String result) {
		HashMap<String, Object> resultMap = JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		String errorMsg = "保存失败";
		if (resultMap != null && resultMap.containsKey("state")) {
			boolean state = (Boolean) resultMap.get("state");
			if (state) {
				closeEditPrinterDialog();
				queryPrinterLittle();
			} else {
				String msg = "";
				if (resultMap.containsKey("msg")) {
					msg = (String) resultMap.get("msg");
				}
				if (!TextUtils.isEmpty(msg)) {
					errorMsg = msg;
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, errorMsg);
			}
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
		}
	}

	/**
	 * A true state reloads the list. Otherwise the server "msg", or "删除失败", is shown.
	 */
	private void httpPrinterLittleDelete(String result) {
		HashMap<String, Object> resultMap = JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		String errorMsg = "删除失败";
		if (resultMap != null && resultMap.containsKey("state")) {
			boolean state = (Boolean) resultMap.get("state");
			if (state) {
				queryPrinterLittle();
			} else {
				String msg = "";
				if (resultMap.containsKey("msg")) {
					msg = (String) resultMap.get("msg");
				}
				if (!TextUtils.isEmpty(msg)) {
					errorMsg = msg;
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, errorMsg);
			}
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "删除失败");
		}
	}

	/**
	 * Handles both receipt print and hand print replies. It clears the bill, printer, template and
	 * hand ids before reading the reply, so the next flow starts empty whatever the outcome. Every
	 * branch then ends with printEnd, and failures use a toast.
	 */
	private void httpPrinterLittle(String result) {
		mPrintBillId = "";
		mLittlePrintVO = null;
		mPrintTplId = "";
		mLittleHandId = "";
		HashMap<String, Object> resultMap = JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		String errorMsg = "小票打印失败";
		if (resultMap != null && resultMap.containsKey("state")) {
			boolean state = (Boolean) resultMap.get("state");
			if (state) {
				printEnd();
			} else {
				String msg = "";
				if (resultMap.containsKey("msg")) {
					msg = (String) resultMap.get("msg");
				}
				if (!TextUtils.isEmpty(msg)) {
					errorMsg = msg;
				}

				mBaseFragmentActivity.showToast(errorMsg);
				printEnd();
			}
		} else {
			mBaseFragmentActivity.showToast("小票打印失败");
			printEnd();
		}
	}

	/** 开始打印流程 */
	protected void printNewMethod() {
		// Entry point for a print. The route is chosen at call time, but the receipt windows exist
		// only if printByLittle() was already true when the view was created.
		if (SpCacheUtils.printByLittle()) {
			printNewLittle();
		} else {
			printNewQuality();
		}
	}

	/** 免费打印 */
	protected void printNewLittle() {
		// A bill id or a hand id is needed. Without either, a prompt shows and nothing is sent.
		if (TextUtils.isEmpty(mPrintBillId) && TextUtils.isEmpty(mLittleHandId)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "小票打印单号获取失败");
			return;
		}
		queryPrinterLittle();
	}

	/**
	 * Stores the printer before the null check, so a null clears mLittlePrintVO too. A hand id
	 * wins first. Then an empty template id leads to the model query, and otherwise the bill is
	 * printed with the known template.
	 */
	protected void afterSelectPrinterLittleNew(PrinterLittleVO printerLittleVO) {
		mLittlePrintVO = printerLittleVO;
		if (printerLittleVO == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "小票打印机获取失败");
		} else {
			if (!TextUtils.isEmpty(mLittleHandId)) {
				printLittleHand(mLittleHandId, mLittlePrintVO.getId());
			} else if (TextUtils.isEmpty(mPrintTplId)) {
				queryLittleModel(true);
			} else {
				printLittle(mPrintBillId, mLittlePrintVO.getId(), mPrintTplId);
			}
		}
	}

	/** 品质打印 */
	protected void printNewQuality() {
		// Goes straight to the template step when both a printer and a server are cached.
		// Otherwise it fetches the list, and httpPrintServer picks or asks for them.
		mPrintServerVO = SpCacheUtils.getPrintServer();
		mPrintVO = SpCacheUtils.getPrint();
		if (mPrintServerVO == null || mPrintVO == null) {
			getQualityPrintList();
		} else {
			printQualityTpl();
		}
	}

	/** 开始选择模板 */
	protected void printQualityTpl() {
		// Opens the template chooser only when no template is set yet. Its confirm button then
		// calls printQualityStart.
		if (TextUtils.isEmpty(mPrintTplId)) {
			openOrCloseWindowQualityTpl();
		} else {
			printQualityStart();
		}
	}

	/** 品质打印 */
	protected void printQualityStart() {
		// Reads the cache again, because the printer chooser may have just replaced it. A
		// device_version that parses to exactly 1, such as "1" or "1.0", uses v1, and any other
		// value, such as "2", uses v0.
		mPrintServerVO = SpCacheUtils.getPrintServer();
		mPrintVO = SpCacheUtils.getPrint();

		if (mPrintServerVO == null || mPrintVO == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "打印机获取失败START");
			return;
		}

		if (OtherUtil.parseDouble(mPrintServerVO.getDevice_version()) == 1) {
			printQualityV1();
		} else {
			printQualityV0();
		}
	}

	/**
	 * Sends the template plus any fields from generalQualityPram, with the box mac. The reply goes
	 * to httpRequestPrint, whose queue then drives the direct print in reallyPrint.
	 */
	protected void printQualityV0() {
		mHttpType = HTTP_REQUEST_PRINT_V0;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("tpl", mPrintTplId);
		HashMap<String, Object> data = new HashMap<String, Object>();
		generalQualityPram(params, data);
		data.put("params", params);
		data.put("mac", mPrintServerVO.getMac());
		mBaseFragmentActivity.request(data, UrlType.PRINT_TEST, "...");
	}

	protected void printQualityV1() {
		// Shows the wait dialog and re-enables polling before sending. The reply goes to
		// httpRequestPrintV1, which starts the cmd_id polling.
		mPrintV1QueryDialog.show();
		mIsWhilePrintV1Query = true;

		mHttpType = HTTP_REQUEST_PRINT_V1;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("tpl", mPrintTplId);
		// v1 also sends the printer name, and the data adds the device id next to the mac.
		params.put("printer", mPrintVO.getName());
		HashMap<String, Object> data = new HashMap<String, Object>();
		generalQualityPram(params, data);
		data.put("params", params);
		data.put("device", mPrintServerVO.getId());
		data.put("mac", mPrintServerVO.getMac());
		mBaseFragmentActivity.request(data, UrlType.PRINT_REMOTE_V1);
	}

	/**
	 * Hook for a subclass to add bill fields. It runs after tpl (and printer) are put into params,
	 * so it can replace them. The caller then puts "params", "mac" and "device" into data, which
	 * replace any keys of those names set here.
	 */
	protected void generalQualityPram(HashMap<String, Object> params, HashMap<String, Object> data) {

	}

}
