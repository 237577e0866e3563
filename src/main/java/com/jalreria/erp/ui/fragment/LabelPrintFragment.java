/*
 * Runs a label-print bill screen. It opens a new bill or loads an existing one by id, adds goods
 * from scanned or typed barcodes, deletes rows on a swipe, repeats retail-price recalculation,
 * audits the bill, and then prints through a chosen printer and template. Each server call first
 * stores a request code in the shared mHttpType field and then calls
 * mBaseFragmentActivity.request, and onUploadFinish switches on that field to pick the handler for
 * the reply. Only the most recent request type is remembered at any moment. Printing starts at the
 * confirm button of the printer window. After the test request, reallyPrint starts PrintTask,
 * which sends the job to a LAN print service or to a public endpoint depending on printPublic. It
 * also starts CountTimeTask, whose mPrinting flag stops onResume from reloading during the
 * countdown.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.LabelPrintAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseLabelPrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.vo.BarcodePrintWindowVO;
import com.jalreria.erp.vo.LabelPrintVO;
import com.jalreria.erp.vo.PrintPublicResponseVO;
import com.jalreria.erp.vo.PrintPublicVO;
import com.jalreria.erp.vo.PrintPublicWebResponseVO;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintXMLVO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LabelPrintFragment extends BaseLabelPrintFragment implements MySwipeAdapter.IOnItemRightClickListener, LabelPrintAdapter.ILabelPrintAdapterListener {

    /**
     * Request codes that are stored in mHttpType before each request and read by the switch in
     * onUploadFinish. That switch also handles the print-window codes HTTP_PRINT_PRE, HTTP_TPL and
     * HTTP_PRINT, so every value here must differ from those codes.
     */
    private static final int HTTP_AUDIT = 8;
    private static final int HTTP_CHANGE_PRICE = 5;
    private static final int HTTP_DELETE = 4;
    private static final int HTTP_INIT = 1;
    private static final int HTTP_LIST = 2;
    private static final int HTTP_LOAD_MORE = 6;
    private static final int HTTP_QUERY = 3;
    private static final int HTTP_SUMMANY = 7;

    private LabelPrintAdapter mAdapter;
    /**
     * Backs the list adapter. The list is cleared, refilled or appended to in place, and
     * notifyDataSetChanged follows each change, so the adapter and this field always see the same
     * list.
     */
    private ArrayList<LabelPrintVO> mListData = new ArrayList<LabelPrintVO>();
    private RelativeLayout mLayoutTop;
    private Button mBtnScan;
    private EditText mEtBody;
    private ListView mListView;
    private String mBillId;
    private boolean mIsAudit;
    private TextView mBtnPrint;
    private View mViewAudit;
    private View mViewPrint;
    private TextView mBtnChangePrice;
    private TextView mBtnAudit;
    /**
     * Set after the first view creation so that the first onResume does not send a second list
     * request on top of the one onCreateView already sent.
     */
    private boolean mInit = false;
    /**
     * True while CountTimeTask is counting down after a print command. While it is set, onResume
     * skips reloading the list.
     */
    private boolean mPrinting = false;
    private int mCount = 0;
    private TextView rightButton;
    private boolean mIsOther;
    private RadioGroup mRgOwner;
    private RadioButton mRbInner, mRbOutter;
    /**
     * Chosen by the owner radio group in the print window. PrintTask reads it on its background
     * thread to pick the public route (true) or the LAN route (false).
     */
    private boolean printPublic;
    private View mViewFlower;
    private PullToRefreshLayout ptrl;

    /**
     * Reads the arguments and builds the views only when mView is null, so a view reused from the
     * back stack keeps its bill id, list and state. Without a bill id, the server is asked for a
     * new one (HTTP_INIT). With a bill id, the first page of rows is loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && mView == null) {
            mBillId = bundle.getString("billId", "");
            mIsAudit = bundle.getBoolean("isAudit", false);
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_labor_print, container, false);
            initViews();
            initWindowPrint();
            mInit = true;
            // An empty or missing billId means a new bill. httpInit later fills mBillId from the
            // reply, and it closes the fragment if no id arrives.
            if (TextUtils.isEmpty(mBillId)) {
                // 新开标签打印
                mHttpType = HTTP_INIT;
                mBaseFragmentActivity.request("", UrlType.LABEL_PRINT_INIT, "...");
            } else {
                loadData();
            }
        }
        // The base class runs after the view exists, and mView is returned in every case,
        // including when it was reused.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Finds the widgets and wires the scan button, the print, price and audit buttons, the barcode
     * field and pull-to-refresh. It ends with setAuditState so that the visible actions match
     * mIsAudit.
     */
    private void initViews() {
        mLayoutTop = (RelativeLayout) mView.findViewById(R.id.layoutTop);
        rightButton = mBaseFragmentActivity.getTopOtherButton();
        mBtnScan = (Button) mView.findViewById(R.id.btnOpenSystemInput);
        mBtnScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        mViewPrint = mView.findViewById(R.id.viewPrint);
        mViewAudit = mView.findViewById(R.id.viewAudit);
        mBtnPrint = (TextView) mView.findViewById(R.id.btnConPrint);
        mBtnPrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrint(mBillId);
            }
        });
        // With rows present, this starts a loop. changePrice sends one request, and
        // httpChangePrice sends the next one for as long as the server answers state true.
        mBtnChangePrice = (TextView) mView.findViewById(R.id.countPrice);
        mBtnChangePrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListData.size() == 0) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "没有待计算零售价的商品");
                } else {
                    mCount = 0;
                    changePrice();
                }
            }
        });
        mBtnAudit = (TextView) mView.findViewById(R.id.updatePrice);
        // Sends the audit for the whole bill. httpAudit switches the screen into audited mode only
        // if the server accepts.
        mBtnAudit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListData.size() == 0) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "没有待更新价格的商品");
                } else {
                    mHttpType = HTTP_AUDIT;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("id", mBillId);
                    mBaseFragmentActivity.request(params, UrlType.LABEL_PRINT_AUDIT, "...");
                }
            }
        });
        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        // Runs query on the keyboard search action or on the Enter key release. It returns true
        // for every action, so the field consumes them all.
        mEtBody.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The && binds tighter than ||, so either the search action alone, or an Enter
                // key-up event alone, triggers the query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    query();
                }
                return true;
            }
        });
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new LabelPrintAdapter(mBaseFragmentActivity, mListData,LabelPrintFragment.this);
        mListView.setAdapter(mAdapter);
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        // Pull-down does not reload anything. It only reports success through a Handler message
        // with no delay, which runs after the current callback returns.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    // After a one-second delay, this asks for the next page starting at the
                    // current row count. For example, with 100 rows loaded it sends start=100, and
                    // httpLoadMore appends the reply.
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        mHttpType = HTTP_LOAD_MORE;
                        // The bill id becomes a path suffix, "/" plus the id, which is added to
                        // the list URL in the same way as in loadData.
                        StringBuffer str = new StringBuffer();
                        str.append(File.separator).append(mBillId);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("start", mListData.size() + "");
                        mBaseFragmentActivity.request(params, UrlType.LABEL_PRINT_MAIN_LIST, "...", str);
                        // The load-more indicator is closed as soon as the request is sent, before
                        // the reply arrives.
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        setAuditState();
    }

    /**
     * An audited bill hides the audit and price actions and the scan/input bar and shows only the
     * print action. An unaudited bill shows the reverse. The adapter gets the same flag so its
     * rows can follow it.
     */
    private void setAuditState() {
        if (mIsAudit) {
            mViewAudit.setVisibility(View.GONE);
            mViewPrint.setVisibility(View.VISIBLE);

            mLayoutTop.setVisibility(View.GONE);
        } else {
            mViewAudit.setVisibility(View.VISIBLE);
            mViewPrint.setVisibility(View.GONE);
            mLayoutTop.setVisibility(View.VISIBLE);
        }
        mAdapter.setAuditState(mIsAudit);
    }

    /**
     * Always requests from start=0. httpList then replaces the whole list, so this also serves as
     * a full reload after a query, delete or price change.
     */
    private void loadData() {
        mHttpType = HTTP_LIST;
        StringBuffer str = new StringBuffer();
        str.append(File.separator).append(mBillId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("start", "0");
        mBaseFragmentActivity.request(params, UrlType.LABEL_PRINT_MAIN_LIST, "...", str);
    }

    /**
     * Sends one recalculation step for the bill. The repetition lives in httpChangePrice, which
     * calls this again on each successful reply.
     */
    private void changePrice() {
        mHttpType = HTTP_CHANGE_PRICE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", mBillId);
        mBaseFragmentActivity.request(params, UrlType.LABEL_PRINT_CHANGE_PRICE, "...");
    }

    /**
     * The activity's shared top button becomes a batch-import entry that passes billId to the next
     * fragment, but only while the bill is not audited. onPause hides it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (rightButton != null && !mIsAudit) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("批量导入");
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("billId", mBillId);
                    startNewFragment(632, bundle);
                }
            });
        }
        // The first resume after creation is skipped because onCreateView has already sent the
        // init or list request.
        if (mInit) {
            mInit = false;
            return;
        }
        // While the print countdown is running, the list is not reloaded, so the progress dialog
        // is not disturbed by a list refresh.
        if (!mPrinting) {
            loadData();
        }
    }


    /**
     * The top button belongs to the activity, so it is hidden and its text is cleared here so that
     * other screens do not show the batch-import action.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
            rightButton.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scanner results arriving through this callback take the same path as onScan.
     */
    @Override
    public void scanResult(String result) {
        onScan(result);
    }

    @Override
    public void onScan(String result) {
        super.onScan(result);
        // Audited bills accept no new goods, so the scan stops after the base class has handled
        // it.
        if (mIsAudit) {
            return;
        }
        mEtBody.setText(result);
        query();
    }

    /**
     * Sends the field text as the barcode for this bill. Empty text plays a warning sound and
     * prompts the user instead of sending a request.
     */
    private void query() {
        String code = mEtBody.getText().toString();
        if (TextUtils.isEmpty(code)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请扫描或输入查询内容");
            return;
        }
        mHttpType = HTTP_QUERY;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", mBillId);
        params.put("bar", code);
        mBaseFragmentActivity.request(params, UrlType.LABEL_PRINT_QUERY, "查询中...");

    }

    /**
     * Dispatches a reply by the request code stored when that request was sent. Codes not listed
     * here reach only the super call, which always runs after the dispatch.
     */
    @Override
    public void onUploadFinish(String response) {
        switch (mHttpType) {
            case HTTP_INIT:
                httpInit(response);
                break;
            case HTTP_LIST:
                httpList(response);
                break;
            case HTTP_QUERY:
                httpQuery(response);
                break;
            case HTTP_DELETE:
                httpDelete(response);
                break;
            case HTTP_CHANGE_PRICE:
                httpChangePrice(response);
                break;
            case HTTP_LOAD_MORE:
                httpLoadMore(response);
                break;
            case HTTP_AUDIT:
                httpAudit(response);
                break;
            // 打印窗口的请求
            case HTTP_PRINT_PRE:
                httpPrintPre(response);
                break;
            case HTTP_TPL:
                httpTpl(response);
                break;
            case HTTP_PRINT:
                httpThisPrint(response);
                break;
        }
        super.onUploadFinish(response);
    }

    /**
     * Closes the whole fragment once the base class reports that printing has ended.
     */
    @Override
    public void printEnd() {
        closeFragment();
    }

    /**
     * Expects a JSON object with a boolean state and an optional msg. On success, the screen
     * switches to audited mode and the rows are redrawn. In both cases a default text replaces an
     * empty message.
     */
    private void httpAudit(String response) {
        HashMap<String, Object> callBack = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) callBack.get("state");
        String msg = (String) callBack.get("msg");
        if (state) {
            if (TextUtils.isEmpty(msg)) {
                msg = "审核成功";
            }
            mIsAudit = true;
            setAuditState();
            mAdapter.notifyDataSetChanged();
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "审核失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Repeats the price step while state is true. For example, replies true, true, false mean
     * three requests in total, and the third reply opens a dialog. A false reply is how the loop
     * normally ends, so its default text reports completion, and the dialog button reloads the
     * list.
     */
    private void httpChangePrice(String response) {
        HashMap<String, Object> callBack = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) callBack.get("state");
        if (state) {
            changePrice();
        } else {
            String msg = (String) callBack.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "计算零售价完毕";
            }
            mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    loadData();
                }
            });
        }
    }

    private void httpSummany(String response) {
        HashMap<String, Object> callBack = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }

    /**
     * A matched barcode plays the success sound and reloads the whole list instead of inserting a
     * single row. A failure plays the warning sound and shows the server message or a default one.
     */
    private void httpQuery(String response) {
        HashMap<String, Object> callBack = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) callBack.get("state");
        if (state) {
            mSoundUtils.success();
            loadData();
        } else {
            mSoundUtils.warn();
            String msg = (String) callBack.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "查询失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A successful delete reloads the list from the start. A failure leaves the rows unchanged and
     * shows a prompt.
     */
    private void httpDelete(String response) {
        HashMap<String, Object> callBack = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) callBack.get("state");
        if (state) {
            loadData();
        } else {
            String msg = (String) callBack.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * On success, the data field becomes the new bill id, and no list is requested for the new
     * empty bill. An empty id, or state false, opens a dialog whose only button closes the
     * fragment, so the screen never continues without a bill id.
     */
    private void httpInit(String response) {
        HashMap<String, Object> callBack = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) callBack.get("state");
        if (state) {
            mBillId = (String) callBack.get("data");
            if (TextUtils.isEmpty(mBillId)) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "新开标签打印获取单号失败", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
            }
        } else {
            String msg = (String) callBack.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "新开条码打印失败";
            }
            mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        }
    }

    /**
     * Replaces the rows with the first page. Pull-up is enabled only when the page has at least
     * 100 rows: 100 rows enable it and 37 rows disable it. A null parse result clears the rows and
     * leaves the pull-up setting unchanged.
     */
    private void httpList(String response) {
        ArrayList<LabelPrintVO> list = JsonUtils.fromJson(response, new TypeToken<ArrayList<LabelPrintVO>>() {
        }.getType());
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
            if (list.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a later page to the rows. The pull-up setting stays as httpList last set it.
     */
    private void httpLoadMore(String response) {
        ArrayList<LabelPrintVO> list = JsonUtils.fromJson(response, new TypeToken<ArrayList<LabelPrintVO>>() {
        }.getType());
        if (list != null) {
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the swiped row from the bill by its goods id. httpDelete reloads the list when the
     * server confirms.
     */
    @Override
    public void onRightClick(View v, int position) {
        final LabelPrintVO data = mListData.get(position);
        mHttpType = HTTP_DELETE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", mBillId);
        params.put("goods", data.getGoods_id());
        mBaseFragmentActivity.request(params, UrlType.LABEL_PRINT_DELETE, "...");
    }

    /**
     * Opens the image viewer for the row's goods with goodsNew set. The call goes through the
     * permission-checked openImageLookActivity.
     */
    @Override
    public void onPictureClick(LabelPrintVO data) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", data.getGoods_id());
        bundle.putBoolean("goodsNew", true);
        openImageLookActivity(bundle);
    }

    /**
     * Builds the printer-and-template overlay. The printer and template sub-windows are created
     * first, and the overlay copies the activity's full-screen flag so it matches the screen
     * beneath.
     */
    @Override
    protected void initWindowPrint() {
        initWindowLabelPrint();
        initWindowLabelTemplate();
        mWindowManagerPrint = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPrint = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsPrint.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPrint.format = PixelFormat.RGBA_8888;
        mWindowManagerViewPrint = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_barcode_prnt_tpl_set2, null);
        mWindowBtnConfrimPrint = (TextView) mWindowManagerViewPrint.findViewById(R.id.btnTopOther);
        TextView tvCentre = (TextView) mWindowManagerViewPrint.findViewById(R.id.tvTitle);
        tvCentre.setText("打印机和模板设置");
        mWindowBtnConfrimPrint.setText("确定");
        mWindowBtnConfrimPrint.setVisibility(View.VISIBLE);
        mWindowBtnConfrimPrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous printer selection is cleared first, so a failed check below leaves
                // all four fields empty and no stale printer can be used.
                mPrintName = "";
                mPrintServerIp = "";
                mPrintServerId = "";
                mPrintServerMac = "";
                BarcodePrintWindowVO printer = null;
                // The first printer marked as chosen is used. With none chosen, the user is
                // prompted and nothing is sent.
                for (BarcodePrintWindowVO p : mWMListDataPrint) {
                    if (p.isChoose()) {
                        printer = p;
                        break;
                    }
                }
                if (printer == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择条码打印机");
                    return;
                }

                PrintServerVO ps = null;
                // Finds the print server whose id equals the chosen printer's id. An exception
                // while comparing, for example from a null id, skips that entry.
                for (PrintServerVO p2 : mWMListDataPrintServer) {
                    try {
                        if (printer.getId().equals(p2.getId())) {
                            ps = p2;
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
                if (ps == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "获取打印机服务失败");
                    return;
                }

                // As with printers, the first chosen template wins, and no template means no
                // request.
                BarcodePrintWindowVO tpl = null;
                for (BarcodePrintWindowVO t : mWMListDataTpl) {
                    if (t.isChoose()) {
                        tpl = t;
                        break;
                    }
                }
                if (tpl == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择打印模板");
                    return;
                }

                // The selection is stored before the test request, since the HTTP_PRINT_PRE reply
                // later leads to reallyPrint using these fields.
                mReallyPrintTpl = tpl.getId();
                mPrintName = printer.getName();
                mPrintServerIp = ps.getIp();
                mPrintServerId = ps.getId();
                mPrintServerMac = ps.getMac();
                // 测试打印
                mHttpType = HTTP_PRINT_PRE;
                // The test request sends method barByBill with the template, the bill type from
                // getPrintTpye and mPrintBillId, together with the chosen server's MAC address.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("tpl", tpl.getId());
                params.put("bType", getPrintTpye());
                params.put("bId", mPrintBillId);
                HashMap<String, Object> paramsAll = new HashMap<String, Object>();
                paramsAll.put("method", "barByBill");
                paramsAll.put("params", params);
                paramsAll.put("mac", mPrintServerMac);
                mBaseFragmentActivity.request(paramsAll, UrlType.PRINT_TEST, "...");
            }
        });
        // Cancel only toggles the overlay and keeps whatever was selected in the lists.
        mWindowBtnCancelPrint = mWindowManagerViewPrint.findViewById(R.id.layoutTopBack);
        mWindowBtnCancelPrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPrint();
            }
        });
        mLabelPrint = (MyInputButton) mWindowManagerViewPrint.findViewById(R.id.labelPrint);
        mLabelPrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowLabelPrint();
            }
        });
        mLabelTemplate = (MyInputButton) mWindowManagerViewPrint.findViewById(R.id.labelTemplate);
        mLabelTemplate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowLabelTemplate();
            }
        });
        initPrintLine(mWindowManagerViewPrint);
    }


    @Override
    protected String getName() {
        return "条码打印";
    }

    /**
     * Wires the owner radio group. The checked button gets white text and the other gets blue
     * text, and printPublic is false for the inner choice and true for the outer choice.
     */
    private void initPrintLine(View windowManagerViewPrint) {
        mRgOwner = (RadioGroup) windowManagerViewPrint.findViewById(R.id.rgTypeOwner);
        mRbInner = (RadioButton) windowManagerViewPrint.findViewById(R.id.rbInner);
        mRbOutter = (RadioButton) windowManagerViewPrint.findViewById(R.id.rbOutter);
        mRgOwner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbInner:
                        mRbInner.setTextColor(Color.parseColor("#ffffffff"));
                        mRbOutter.setTextColor(Color.parseColor("#00adef"));
                        printPublic = false;
                        break;
                    case R.id.rbOutter:
                        mRbInner.setTextColor(Color.parseColor("#00adef"));
                        mRbOutter.setTextColor(Color.parseColor("#ffffffff"));
                        printPublic = true;
                        break;
                }
            }
        });

        // 仅在 wifi 下可用局域网打印
        int wt = NetUtils.getWifiState(mBaseFragmentActivity);
        // When the Wi-Fi state value equals 3, the inner option is checked. Otherwise the outer
        // option is checked and the inner one is disabled. Because setChecked fires the group
        // listener, printPublic is also set here.
        if (wt == 3) {
            mRbInner.setChecked(true);
        } else {
            mRbOutter.setChecked(true);
            mRbInner.setEnabled(false);
        }
    }

    @Override
    public void reallyPrint(String name, String ip, String macId, String print) {
        /**
         * http://打印服务ip:端口/API.asmx/Print?host=登录时地址&port=80&queue=打印流水号&printer=打印机标识&tpl=模板id
         */
        String host = UrlManager.getHost();
        StringBuffer reallyUrl = new StringBuffer("http://");
        reallyUrl.append(ip).append(":").append(SpCacheUtils.getPrintPort()).append("/API.asmx/").append("Print?")
                .append("host=").append(host).append("&port=80&queue=").append(mPrintData)
                .append("&printer=").append(name).append("&tpl=").append(mReallyPrintTpl);
        // PrintTask and CountTimeTask start together. The countdown and the final window toggle
        // happen whatever the outcome of the print request.
        new PrintTask(reallyUrl.toString(), macId, print, mPrintData, mReallyPrintTpl, name).execute();
        new CountTimeTask().execute();
    }

    @Override
    protected int getAction() {
        return 631;
    }

    @Override
    public String getPrintTpye() {
        return "W";
    }

    /**
     * Sends one print job off the UI thread, either to the LAN print service or to the public
     * endpoint. The result is not reported back to the screen.
     */
    private class PrintTask extends AsyncTask<Void, Void, Void> {

        private PrintXMLVO vo;
        private String path;
        private String serverId;
        private static final String PRINT_PUBLIC_URL = "http://203.0.113.10:8080/api?method=printByQueue&params=";
        private String remotPath;
        private String mPrintPublicEndUrl = "";
        private String mPrintPublicMessage = "";

        /**
         * Stores the LAN URL and the server id, and also prepares the public request. A
         * PrintPublicVO holding the comment, queue, template and printer is turned into JSON and
         * URL-encoded as UTF-8. If encoding fails, the suffix stays empty and doInBackground skips
         * the public request.
         */
        public PrintTask(String path, String serverId, String print, String mPrintData2, String mPrintTpl, String name) {
            super();
            this.path = path;
            this.serverId = serverId;
            // 生成外网打印域名
            PrintPublicVO vo = new PrintPublicVO();
            vo.setCmmt(SpCacheUtils.getCompanyCode() + ".print-host.example:8080." + print);
            vo.setQueue(mPrintData2);
            vo.setTpl(mPrintTpl);
            vo.setPrinter(name);
            String json = JsonUtils.toJson(vo);
            try {
                mPrintPublicEndUrl = URLEncoder.encode(json, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                mPrintPublicEndUrl = "";
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // printPublic is read when the task runs, not when it is built, so the radio choice at
            // that moment decides the route.
            if (!printPublic) {
                HttpGet httpRequest = null;
                try {
                    // Only spaces are escaped. For example, printer "Label 1" becomes "Label%201",
                    // and all other characters pass through unchanged.
                    path = path.replaceAll(" ", "%20");
                    httpRequest = new HttpGet(path);
                    LogUtil.printGlobalLog("juyuwang真是打印地址:" + path);
                    BasicHttpParams httpParameters = new BasicHttpParams();
                    // The LAN route allows 20 seconds each for connecting and reading, while the
                    // public route below allows 15 seconds.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 20000);
                    //取得HttpResponse
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    HttpResponse httpResponse = httpClient.execute(httpRequest);

                    // 从HttpResponse获取数据
                    String strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                    // The response text is re-read as a UTF-8 stream so that parseXML can parse
                    // it. Any failure along the way is only logged.
                    InputStream is = new ByteArrayInputStream(strResult.getBytes("utf-8"));
                    vo = parseXML(is);
                } catch (Exception e) {
                    LogUtil.printGlobalLog("juyuwang打印错误:" + e.toString());
                }finally {
                    // Aborting in finally releases the connection after both success and failure.
                    // Errors from the abort itself are ignored.
                    try {
                        if(httpRequest != null && !httpRequest.isAborted()){
                            httpRequest.abort();
                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                // The public route runs only when the encoded payload was built.
                if (!TextUtils.isEmpty(mPrintPublicEndUrl)) {
                    mPrintPublicMessage = null;
                    HttpGet httpRequest = null;
                    try {
                        // The base endpoint goes through UrlConfig.route, and the URL-encoded JSON
                        // is appended as the params value.
                        remotPath = UrlConfig.route(PRINT_PUBLIC_URL) + mPrintPublicEndUrl;
                        httpRequest = new HttpGet(remotPath);
                        LogUtil.printGlobalLog("公网打印地址:" + remotPath);
                        BasicHttpParams httpParameters = new BasicHttpParams();
                        HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
                        HttpConnectionParams.setSoTimeout(httpParameters, 15000);
                        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                        HttpResponse httpResponse = httpClient.execute(httpRequest);
                        String strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        LogUtil.printGlobalLog("返回内容 = " + strResult);
                        PrintPublicWebResponseVO printPublicWebResponseVO = JsonUtils.fromJson(strResult, PrintPublicWebResponseVO.class);
                        // An unparseable or error reply ends the task without a message.
                        if (printPublicWebResponseVO == null || printPublicWebResponseVO.isError()) {
                            return null;
                        }
                        String data = printPublicWebResponseVO.getData();
                        if (!TextUtils.isEmpty(data)) {
                            // The data field holds Base64 (NO_WRAP) JSON. It is decoded with the
                            // platform default charset and parsed into PrintPublicResponseVO, and
                            // only a true status stores the server message.
                            data = new String(Base64.decode(data, Base64.NO_WRAP));
                            LogUtil.printGlobalLog("返回内容jiexi = " + data);
                            PrintPublicResponseVO responseVO = JsonUtils.fromJson(data, PrintPublicResponseVO.class);
                            boolean status = responseVO.isStatus();
                            if (status) {
                                mPrintPublicMessage = responseVO.getMessage();
                                return null;
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    } catch (Exception e) {
                        LogUtil.printGlobalLog("公网打印错误 " + e.toString());
                        return null;
                    }finally {
                        try {
                            if(httpRequest != null && !httpRequest.isAborted()){
                                httpRequest.abort();
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * Starts ImageLookActivity with the given extras. It is reached through the closure built in
     * openImageLookActivity once PermissionAspect lets the call proceed.
     */
    static final void doOpenImageLookActivity(LabelPrintFragment labelPrintFragment, Bundle bundle, JoinPoint joinPoint) {
        Intent intent = new Intent(labelPrintFragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        labelPrintFragment.startActivity(intent);
    }

    /**
     * Holds the method's NeedPermission annotation after the first lookup, so later calls skip
     * reflection.
     */
    private static Annotation needPermissionAnnotation;

    /**
     * Describes the openImageLookActivity(Bundle) execution. It is built once in the static
     * initializer and reused by every call to create its join point.
     */
    private static JoinPoint.StaticPart openImageLookActivityJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LabelPrintFragment.java", LabelPrintFragment.class);
        openImageLookActivityJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.LabelPrintFragment",
                        "android.os.Bundle", "bundle", "", "void"), 623);
    }

    // 打开图片前由 PermissionAspect 申请存储权限
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle){
        // Packs the call into a join point and a closure and passes them to PermissionAspect's
        // advice together with the annotation. The advice decides whether and when the closure
        // runs doOpenImageLookActivity.
        try {

            JoinPoint joinPoint = Factory.makeJP(openImageLookActivityJoinPoint,this,this,bundle);


            Object[] args;

            ProceedingJoinPoint proceedingJoinPoint;

            args = new Object[] {this,bundle,joinPoint};

            PermissionAspect methodAspect = PermissionAspect.aspectOf();

            // The closure carries this, the bundle and the join point in that order;
            // LabelPrintFragmentOpenImageLookActivityClosure reads them back by index.
            proceedingJoinPoint = new LabelPrintFragmentOpenImageLookActivityClosure(args).linkClosureAndJoinPoint(0x10010);

            // The annotation is looked up once through getDeclaredMethod and cached. Two first
            // calls racing each other would only repeat the same lookup.
            Annotation needPermission = needPermissionAnnotation;

            if(needPermission == null){

                needPermission = LabelPrintFragment.class.getDeclaredMethod("openImageLookActivity",
                        new Class[]{Bundle.class}).getAnnotation(NeedPermission.class);
                needPermissionAnnotation = needPermission;
            }

            methodAspect.adviceOnNeedPermissionMethod(proceedingJoinPoint,(NeedPermission)needPermission);
        } catch (Throwable throwable) {
            // Any Throwable from the advice, including checked exceptions, is rethrown unchanged,
            // even though the method declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler needs no throws clause.
     * The cast is erased at run time, so the original throwable is thrown, and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Runs the post-print countdown. It sets mPrinting and shows a progress dialog, ticks once per
     * second from 60 down to 0, and then clears the flag, closes the dialog and toggles the print
     * window.
     */
    private class CountTimeTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            mPrinting = true;
            mPromptUtil.showProgressDialog(mBaseFragmentActivity, "打印命令已发送，如果长时间未打印，请检查打印机和加密盒！", true, 0);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The loop sleeps 61 times, and the pre-decrement publishes 60, 59, … 0, so the last
            // tick shows 0. An interrupted sleep is ignored and the count goes on.
            int i = 61;
            while (i > 0) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                publishProgress(--i);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mPrinting = false;
            mPromptUtil.closeProgressDialog();
            openOrCloseWindowPrint();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The remaining seconds published by doInBackground are appended to the progress
            // message.
            int leaveCount = values[0];
            mPromptUtil.setProgressMsg("打印命令已发送，如果长时间未打印，请检查打印机和加密盒！\n" + leaveCount + "秒后退出当前界面");
        }

    }

}
