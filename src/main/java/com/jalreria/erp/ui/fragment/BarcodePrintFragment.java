/*
 * Drives the screen for printing barcode labels for one bill: it loads the bill's goods, lets the
 * user look up goods by scanning or typing a barcode, change prices or barcodes for the whole bill
 * or for one row, delete rows, and pick a label template to print. Every server call goes through
 * the host activity's request method, and the single mHttpType field records which call is
 * outstanding. onUploadFinish switches on that field to choose a handler, so a response is always
 * read as the kind of the most recent request. Most successful changes end by calling getList,
 * which replaces the shared mListData and refreshes the adapter. One dialog is built once and
 * reused for both price and barcode changes; mWindowType, mWMIsItemSet and mWindowVO decide what
 * its confirm button sends.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BarcodePrintAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BarcodePrintVO;
import com.jalreria.erp.vo.BarcodePrintWindowVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 代打条码
 */

public class BarcodePrintFragment extends BasePrintFragment implements MySwipeAdapter.IOnItemRightClickListener, BarcodePrintAdapter.IBarcodePrintAdapterListener {

    /**
     * Request kinds stored in mHttpType just before each request call; the handler for a response
     * is chosen by this value, not by anything in the response itself.
     */
    private static final int HTTP_INIT = 1;
    private static final int HTTP_LIST = 2;
    private static final int HTTP_CHANGE_BARCODE = 3;
    private static final int HTTP_CHANGE_PRICE = 4;
    private static final int HTTP_DELETE = 5;
    private static final int HTTP_QUERY = 6;
    private static final int HTTP_TPL = 7;
    private static final int HTTP_PRINT = 8;
    private static final int HTTP_PRINT_PRE = 9;
    //标签集合对象
    private ArrayList<BarcodePrintWindowVO> mWMListDataTpl = new ArrayList<BarcodePrintWindowVO>();
    private TextView mBtnTopOther;//调用基类的方法，获取右侧按钮用来打印
    private MySwipeListView mListView;
    /**
     * Bill passed in the "obj" argument; the init, list, query, change, delete and print requests
     * all read its bill id.
     */
    private ResponsePreSaleOrSaleSurveyVO vo;
    private BarcodePrintAdapter mAdapter;
    private TextView mBtnChangePrice;
    private TextView mBtnChangeBarcode;

    /**
     * Shared dialog for both change windows, built once in initWindow and reconfigured by
     * openOrCloseWindow each time it is shown.
     */
    private Dialog myDialog;
    /**
     * Root view inflated into the dialog; the confirm and cancel buttons, inputs and radio rows
     * are all looked up inside it.
     */
    private View mWindowManagerView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private Button mWindowBtnConfrim;
    /**
     * Either WINDOW_TYPE_PRICE or WINDOW_TYPE_BARCODE; it decides which section the dialog shows
     * and which request confirm sends.
     */
    private int mWindowType;
    private static final int WINDOW_TYPE_PRICE = 1;
    private static final int WINDOW_TYPE_BARCODE = 2;
    private boolean mIsWindowMangerShow = false;
    private TextView mWMTvTitle;
    private LinearLayout mWMLayoutChangePrice;
    private LinearLayout mWMLayoutChangeBarcode;
    /**
     * Only one of these four price-mode rows is visible at a time, and that visibility is the only
     * record of the chosen mode: confirm and changeListEditText both read it back in the same
     * order.
     */
    private LinearLayout mWMLayoutMarkRadio;
    private LinearLayout mWMLayoutMarkValue;
    private LinearLayout mWMLayoutSellRadio;
    private LinearLayout mWMLayoutSellValue;
    private RadioButton mWMRbMarkRadio;
    private RadioButton mWMRbMarkValue;
    private RadioButton mWMRbSellRadio;
    private RadioButton mWMRbSellValue;
    private RadioGroup mWMRgMarkPrice1;
    private RadioGroup mWMRgMarkPrice2;
    private EditText mWMEtMarkRadio;
    private EditText mWMEtMarkValue;
    private EditText mWMEtSellRadio;
    private EditText mWMEtSellValue;
    private EditText mWMEtBarcodePre;
    /**
     * Rebuilt by changeListEditText so that it holds exactly one input, the one for the current
     * window type and price mode.
     */
    private ArrayList<EditText> mListEditText = new ArrayList<>();
    private EditText mEtBody;
    private Button mBtnScan;
    /**
     * True only when the dialog was opened by tapping a row; in that case the goods id of
     * mWindowVO is added to the request so the change is limited to that item, otherwise it
     * applies to the whole bill.
     */
    private boolean mWMIsItemSet = false;
    private BarcodePrintVO mWindowVO = null;
    /**
     * Row chosen for deletion in onRightClick; kept here because the delete response arrives later
     * and httpDelete removes this same object from the list.
     */
    private BarcodePrintVO mDeleteVO;
    /**
     * Backing list handed to the adapter; httpList replaces its contents and httpDelete removes
     * single entries, each followed by notifyDataSetChanged.
     */
    private ArrayList<BarcodePrintVO> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, but the view, the dialog and the init request are only
        // created the first time, while mView is still null.
        Bundle extra = getArguments();
        if (extra != null) {
            vo = (ResponsePreSaleOrSaleSurveyVO) extra.getSerializable("obj");
        }
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_barcode_print, container, false);

            initViews();
            initWindow();
            initWindowLabelTemplate();
            if (vo != null) {
                mHttpType = HTTP_INIT;
                // Extra argument is the path separator followed by the bill id, for example bill
                // id 42 gives "/42".
                StringBuffer sb = new StringBuffer();
                sb.append(File.separator)
                        .append(vo.getBill_id());
                mBaseFragmentActivity.request("", UrlType.BRACODE_PRINT_INIT, " ...", sb);
            } else {
                // Without a bill none of the later requests can be built, so the only way out is
                // to close the fragment.
                mPromptUtil.showDialog(mBaseFragmentActivity, "获取单据信息失败,请重新进入", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
            }
        }
        // The base class is called after the view exists; its return value is ignored and the
        // cached mView is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        mBtnScan = (Button) mView.findViewById(R.id.btnScan);
        mBtnScan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the query for the IME search action or for the release of Enter; requiring
                // ACTION_UP keeps one Enter press from querying twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    query();
                }
                // Returning true for every action consumes it, so the keyboard never applies its
                // own default handling to this field.
                return true;
            }
        });
        OtherUtil.setEditTextCursor(mEtBody);
        // The top button belongs to the host activity and is shared with other screens; onResume
        // and onPause set it up and hide it.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        // The view with id countPrice serves as the price button and updatePrice as the barcode
        // button; their labels are set below.
        mBtnChangePrice = ((TextView) mView.findViewById(R.id.countPrice));
        mBtnChangeBarcode = ((TextView) mView.findViewById(R.id.updatePrice));
        mBtnChangePrice.setText("调价");
        mBtnChangeBarcode.setText("变码");
        // The header buttons clear the row selection, so the price change they open applies to the
        // whole bill.
        mBtnChangePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调价
                mWindowType = WINDOW_TYPE_PRICE;
                mWMIsItemSet = false;
                mWindowVO = null;
                openOrCloseWindow();
            }
        });
        mBtnChangeBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 变码
                mWindowType = WINDOW_TYPE_BARCODE;
                mWMIsItemSet = false;
                mWindowVO = null;
                openOrCloseWindow();
            }
        });
        mListView = ((MySwipeListView) mView.findViewById(R.id.list));
        // Swipe reveal width is 50dp, the same width passed to the adapter below.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new BarcodePrintAdapter(mBaseFragmentActivity, mListData, this,
                OtherUtil.dip2px(mBaseFragmentActivity, 50), this);
        mListView.setAdapter(mAdapter);
        // Tapping a row always opens the price window, scoped to that row's goods through
        // mWMIsItemSet and mWindowVO.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BarcodePrintVO vo = (BarcodePrintVO) parent.getItemAtPosition(position);
                mWindowType = WINDOW_TYPE_PRICE;
                mWMIsItemSet = true;
                mWindowVO = vo;
                openOrCloseWindow();
            }
        });
    }

    private void initWindow() {
        myDialog = new Dialog(mBaseFragmentActivity, R.style.MyDialog);
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window_barcode_prnt, null);
        myDialog.getWindow().setContentView(mWindowManagerView);
        WindowManager manager = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();

        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();

        // Dialog width is 80% of the screen width, for example 1080 px gives 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Assigning the flags replaces any flags the window already had with just FLAG_DIM_BEHIND,
        // which is what makes dimAmount darken the screen behind the dialog.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        myDialog.getWindow().setAttributes(params);
        mWindowBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);

        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or invalid input returns before the dismiss at the end, so the dialog
                // stays open for the user to correct it; a request that is sent closes it.
                switch (mWindowType) {
                    case WINDOW_TYPE_PRICE:
                        // 调价
                        String radixString = "";
                        String mode = "0";
                        // The price mode is read from whichever row is visible, checked in the
                        // same order as changeListEditText; when none of the first three is
                        // visible the fourth mode, "3", is used.
                        if (mWMLayoutMarkRadio.getVisibility() == View.VISIBLE) {
                            // 基数乘
                            radixString = mWMEtMarkRadio.getText().toString();
                            mode = "0";
                        } else if (mWMLayoutMarkValue.getVisibility() == View.VISIBLE) {
                            // 绝对值加
                            radixString = mWMEtMarkValue.getText().toString();
                            mode = "1";
                        } else if (mWMLayoutSellRadio.getVisibility() == View.VISIBLE) {
                            // 现价乘
                            radixString = mWMEtSellRadio.getText().toString();
                            mode = "2";
                        } else {
                            // 现价加
                            radixString = mWMEtSellValue.getText().toString();
                            mode = "3";
                        }
                        if (TextUtils.isEmpty(radixString)) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "输入内容不能为空");
                            return;
                        }
                        // The parsed number is used only for the check; the server gets the text
                        // exactly as typed, so "1.50" is sent as "1.50" and "0" or "-2" is
                        // rejected here.
                        double radix = OtherUtil.parseDouble(radixString);
                        if (radix <= 0) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "输入内容必须为大于0的合法整数或小数");
                            return;
                        }
                        mHttpType = HTTP_CHANGE_PRICE;
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put("mode", mode);
                        hashMap.put("radix", radixString);
                        hashMap.put("bill", vo.getBill_id());
                        if (mWMIsItemSet && mWindowVO != null) {
                            hashMap.put("goods", mWindowVO.getGoods_id());
                        }
                        mBaseFragmentActivity.request(hashMap,
                                UrlType.BRACODE_PRINT_CHANGE_PRICE, "");
                        break;
                    case WINDOW_TYPE_BARCODE:
                        // 变码
                        mHttpType = HTTP_CHANGE_BARCODE;

                        HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                        hashMap2.put("bill", vo.getBill_id());
                        // The barcode prefix is sent as typed, with no check for empty input.
                        hashMap2.put("prev", mWMEtBarcodePre.getText().toString());
                        if (mWMIsItemSet && mWindowVO != null) {
                            hashMap2.put("goods", mWindowVO.getGoods_id());
                        }
                        mBaseFragmentActivity.request(hashMap2,
                                UrlType.BRACODE_PRINT_CHANGE_BARCODE, "");
                        break;
                }
                myDialog.dismiss();
            }
        });

        //取消按钮
        mWindowManagerView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        mWMTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWMLayoutChangePrice = (LinearLayout) mWindowManagerView
                .findViewById(R.id.layoutChangePrice);
        mWMLayoutChangeBarcode = (LinearLayout) mWindowManagerView
                .findViewById(R.id.layoutChangeBarcode);
        mWMLayoutMarkRadio = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutMarkRadio);
        mWMLayoutMarkValue = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutMarkValue);
        mWMLayoutSellRadio = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutSellRadio);
        mWMLayoutSellValue = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutSellValue);

        LinearLayout rbMarkRadioLayout = (LinearLayout) mWindowManagerView.findViewById(R.id.rbMarkRadioLayout);
        LinearLayout rbMarkValueLayout = (LinearLayout) mWindowManagerView.findViewById(R.id.rbMarkValueLayout);
        LinearLayout rbSellRadioLayout = (LinearLayout) mWindowManagerView.findViewById(R.id.rbSellRadioLayout);
        LinearLayout rbSellValueLayout = (LinearLayout) mWindowManagerView.findViewById(R.id.rbSellValueLayout);

        final ImageView rbMarkRadioImg = (ImageView) mWindowManagerView.findViewById(R.id.rbMarkRadioImg);
        final ImageView rbMarkValueImg = (ImageView) mWindowManagerView.findViewById(R.id.rbMarkValueImg);
        final ImageView rbSellRadioImg = (ImageView) mWindowManagerView.findViewById(R.id.rbSellRadioImg);
        final ImageView rbSellValueImg = (ImageView) mWindowManagerView.findViewById(R.id.rbSellValueImg);

        // Each of the four radio rows shows its own input row, marks its own image as pressed and
        // the other three as normal, then rebuilds mListEditText to match.
        rbMarkRadioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 基数乘
                mWMLayoutMarkRadio.setVisibility(LinearLayout.VISIBLE);
                mWMLayoutMarkValue.setVisibility(LinearLayout.GONE);
                mWMLayoutSellRadio.setVisibility(LinearLayout.GONE);
                mWMLayoutSellValue.setVisibility(LinearLayout.GONE);
                rbMarkRadioImg.setBackgroundResource(R.drawable.btn_radio_press);
                rbMarkValueImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbSellRadioImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbSellValueImg.setBackgroundResource(R.drawable.btn_radio_normal);
                changeListEditText();
            }

        });

        rbMarkValueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 绝对值加
                mWMLayoutMarkRadio.setVisibility(LinearLayout.GONE);
                mWMLayoutMarkValue.setVisibility(LinearLayout.VISIBLE);
                mWMLayoutSellRadio.setVisibility(LinearLayout.GONE);
                mWMLayoutSellValue.setVisibility(LinearLayout.GONE);

                rbMarkRadioImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbMarkValueImg.setBackgroundResource(R.drawable.btn_radio_press);
                rbSellRadioImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbSellValueImg.setBackgroundResource(R.drawable.btn_radio_normal);
                changeListEditText();
            }

        });

        rbSellRadioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 现价乘
                mWMLayoutMarkRadio.setVisibility(LinearLayout.GONE);
                mWMLayoutMarkValue.setVisibility(LinearLayout.GONE);
                mWMLayoutSellRadio.setVisibility(LinearLayout.VISIBLE);
                mWMLayoutSellValue.setVisibility(LinearLayout.GONE);

                rbMarkRadioImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbMarkValueImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbSellRadioImg.setBackgroundResource(R.drawable.btn_radio_press);
                rbSellValueImg.setBackgroundResource(R.drawable.btn_radio_normal);
                changeListEditText();
            }
        });

        rbSellValueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 现价加
                mWMLayoutMarkRadio.setVisibility(LinearLayout.GONE);
                mWMLayoutMarkValue.setVisibility(LinearLayout.GONE);
                mWMLayoutSellRadio.setVisibility(LinearLayout.GONE);
                mWMLayoutSellValue.setVisibility(LinearLayout.VISIBLE);

                rbMarkRadioImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbMarkValueImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbSellRadioImg.setBackgroundResource(R.drawable.btn_radio_normal);
                rbSellValueImg.setBackgroundResource(R.drawable.btn_radio_press);
                changeListEditText();

            }
        });

        // The inputs are looked up after the listeners are attached; that is fine because the
        // listeners only read them when clicked.
        mWMEtMarkRadio = (EditText) mWindowManagerView.findViewById(R.id.etMarkPriceRadio);
        mWMEtMarkValue = (EditText) mWindowManagerView.findViewById(R.id.etMarkPriceValue);
        mWMEtSellRadio = (EditText) mWindowManagerView.findViewById(R.id.etSellPriceRadio);
        mWMEtSellValue = (EditText) mWindowManagerView.findViewById(R.id.etSellPriceValue);
        mWMEtBarcodePre = (EditText) mWindowManagerView.findViewById(R.id.etBarcodePre);

        OtherUtil.setEditTextCursor(mWMEtMarkRadio);
        OtherUtil.setEditTextCursor(mWMEtMarkValue);
        OtherUtil.setEditTextCursor(mWMEtSellRadio);
        OtherUtil.setEditTextCursor(mWMEtSellValue);
        OtherUtil.setEditTextCursor(mWMEtBarcodePre);
    }

    /**
     * Always shows the dialog; the text typed into the inputs is not cleared, so values from the
     * last opening are still there.
     */
    private void openOrCloseWindow() {
        // 按窗口类型设置标题和输入区域
        switch (mWindowType) {
            case WINDOW_TYPE_PRICE:
                mWMTvTitle.setText("调整价格");
                mWMLayoutChangePrice.setVisibility(LinearLayout.VISIBLE);
                mWMLayoutChangeBarcode.setVisibility(LinearLayout.GONE);
                // Each time the price window opens, the mark-price multiply mode becomes visible
                // again. The radio images are reset here to show the same choice.
                mWMLayoutMarkRadio.setVisibility(LinearLayout.VISIBLE);
                mWMLayoutMarkValue.setVisibility(LinearLayout.GONE);
                mWMLayoutSellRadio.setVisibility(LinearLayout.GONE);
                mWMLayoutSellValue.setVisibility(LinearLayout.GONE);
                // The radio images are looked up again by id because the references in initWindow
                // are local to that method.
                mWindowManagerView.findViewById(R.id.rbMarkRadioImg).setBackgroundResource(R.drawable.btn_radio_press);
                mWindowManagerView.findViewById(R.id.rbMarkValueImg).setBackgroundResource(R.drawable.btn_radio_normal);
                mWindowManagerView.findViewById(R.id.rbSellRadioImg).setBackgroundResource(R.drawable.btn_radio_normal);
                mWindowManagerView.findViewById(R.id.rbSellValueImg).setBackgroundResource(R.drawable.btn_radio_normal);
                changeListEditText();
                break;
            case WINDOW_TYPE_BARCODE:
                mWMTvTitle.setText("调整条码");
                // In barcode mode the price rows are left as they were; confirm does not read them
                // for this window type.
                mWMLayoutChangePrice.setVisibility(LinearLayout.GONE);
                mWMLayoutChangeBarcode.setVisibility(LinearLayout.VISIBLE);
                changeListEditText();
                break;
        }
        //显示
        myDialog.show();
    }

    /**
     * Clears the list and adds one input: the prefix field for barcode changes, otherwise the
     * field of the visible price mode, using the same fallback order as confirm.
     */
    private void changeListEditText() {
        mListEditText.clear();
        if (mWindowType == WINDOW_TYPE_BARCODE) {
            mListEditText.add(mWMEtBarcodePre);
        } else {
            if (mWMLayoutMarkRadio.getVisibility() == View.VISIBLE) {
                mListEditText.add(mWMEtMarkRadio);
            } else if (mWMLayoutMarkValue.getVisibility() == View.VISIBLE) {
                mListEditText.add(mWMEtMarkValue);
            } else if (mWMLayoutSellRadio.getVisibility() == View.VISIBLE) {
                mListEditText.add(mWMEtSellRadio);
            } else {
                mListEditText.add(mWMEtSellValue);
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The shared top button is labelled and shown while this screen is in front; onPause
        // clears and hides it so other screens do not show it.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("打印");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Requests the label templates; the response goes to httpTpl, which opens the template
     * chooser.
     */
    private void openPrintTemplate() {
        mHttpType = HTTP_TPL;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", "5");
        mBaseFragmentActivity.request(hashMap, UrlType.BRACODE_PRINT_TPL, "...");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mBtnTopOther != null) {
            this.mBtnTopOther.setText("");
            this.mBtnTopOther.setVisibility(View.GONE);
        }
    }

    /**
     * Scans from either callback fill the search field and run the same query as a typed search.
     */
    @Override
    public void onScan(String result) {
        super.onScan(result);
        mEtBody.setText(result);
        query();
    }

    @Override
    public void scanResult(String barcode) {
        mEtBody.setText(barcode);
        query();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据条码在当前单据中查询商品
     */
    private void query() {
        // An empty field plays the warning sound and prompts without sending anything.
        String keyword = mEtBody.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请扫描或输入查询内容");
            return;
        }
        mHttpType = HTTP_QUERY;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("bar", keyword);
        hashMap.put("bill", vo.getBill_id());
        mBaseFragmentActivity.request(hashMap, UrlType.BRACODE_PRINT_QUERY, "查询中...");
    }

    /**
     * 根据订单id获取打印商品列表
     */
    private void getList() {
        mHttpType = HTTP_LIST;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("bill", vo.getBill_id());
        mBaseFragmentActivity.request(hashMap,
                UrlType.BRACODE_PRINT_LIST, "...");
    }

    /**
     * The base class also gets the response, after the handler chosen here has run.
     */
    @Override
    public void onUploadFinish(String responseResult) {
        switch (mHttpType) {
            case HTTP_INIT:
                httpInit(responseResult);
                break;
            case HTTP_LIST:
                httpList(responseResult);
                break;
            case HTTP_CHANGE_BARCODE:
                httpChangeBarcode(responseResult);
                break;
            case HTTP_CHANGE_PRICE:
                httpChangePrice(responseResult);
                break;
            case HTTP_DELETE:
                httpDelete(responseResult);
                break;
            case HTTP_QUERY:
                httpQuery(responseResult);
                break;
            case HTTP_TPL:
                httpTpl(responseResult);
                break;
            // The response to the print call made in onAfterChooseLabelTemplate goes to
            // httpRequestPrint in the base class.
            case HTTP_PRINT_PRE:
                httpRequestPrint(responseResult);
                break;
        }
        super.onUploadFinish(responseResult);
    }

    /**
     * Each template starts unchosen and not printed; the chooser is only filled and opened when at
     * least one template came back, and an empty or missing list shows a prompt to configure
     * templates instead.
     */
    private void httpTpl(String responseResult) {
        List<TplVO> list =
                JsonUtils.fromJson(responseResult, new TypeToken<List<TplVO>>() {
                }.getType());
        // Cleared before filling so that templates from an earlier request do not pile up.
        mWMListDataTpl.clear();
        if (list != null && list.size() > 0) {
            for (TplVO vo : list) {
                BarcodePrintWindowVO windowVO = new BarcodePrintWindowVO();
                windowVO.setChoose(false);
                windowVO.setId(vo.getTemplate_id());
                windowVO.setName(vo.getTemplate_name());
                windowVO.setPrint(false);
                mWMListDataTpl.add(windowVO);
            }
            setLabelTemplateSpinnerData(mWMListDataTpl);
            openOrCloseWindowLabelTemplate();
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请先在后台配置打印模板");
        }
    }

    /**
     * Called by the base class once a template is picked; the bill id and template id are packed
     * into params, together with the method name and the MAC address of the cached print server,
     * and the response is routed to httpRequestPrint.
     */
    @Override
    protected void onAfterChooseLabelTemplate(BarcodePrintWindowVO labelTemplate) {
        mHttpType = HTTP_PRINT_PRE;

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("bill", vo.getBill_id());
        hashMap.put("tpl", labelTemplate.getId());

        HashMap<String, Object> postMap = new HashMap<String, Object>();

        postMap.put("method", "barSvc");
        postMap.put("params", hashMap);
        postMap.put("mac", SpCacheUtils.getPrintServer().getMac());
        mBaseFragmentActivity.request(postMap, UrlType.PRINT_TEST, "...");
    }

    private void httpQuery(String responseResult) {
        HashMap<String, Object> data =
                JsonUtils.fromJson(responseResult, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // A true state means the barcode belongs to this bill: the success sound plays and the
        // list reloads. Otherwise the warning plays with the server message, or a default text
        // when the message is empty.
        Boolean state = (Boolean) data.get("state");
        if (state) {
            mSoundUtils.success();
            getList();
        } else {
            mSoundUtils.warn();
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "该单据没有该条码商品";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A successful delete removes the stored row from the local list instead of reloading it from
     * the server.
     */
    private void httpDelete(String responseResult) {
        HashMap<String, Object> data =
                JsonUtils.fromJson(responseResult, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        Boolean state = (Boolean) data.get("state");
        if (state) {
            // mDeleteVO is set in onRightClick before the confirmation dialog, so it names the row
            // the user confirmed.
            if (mDeleteVO!=null){
                mListData.remove(mDeleteVO);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A successful barcode change reloads the whole list, since it may have changed one row or
     * every row of the bill.
     */
    private void httpChangeBarcode(String responseResult) {
        HashMap<String, Object> data =
                JsonUtils.fromJson(responseResult, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        Boolean state = (Boolean) data.get("state");
        if (state) {
            getList();
        } else {
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "变码失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A successful price change reloads the list in the same way, for one row or the whole bill.
     */
    private void httpChangePrice(String responseResult) {
        HashMap<String, Object> data =
                JsonUtils.fromJson(responseResult, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        Boolean state = (Boolean) data.get("state");
        if (state) {
            getList();
        } else {
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "调价失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * When init fails and the response's data is true, the user may go on anyway, which loads the
     * list, or leave, which closes the fragment; the return stops the general failure prompt from
     * showing as well.
     */
    private void httpInit(String responseResult) {
        HashMap<String, Object> data =
                JsonUtils.fromJson(responseResult, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        Boolean state = (Boolean) data.get("state");
        if (state) {
            getList();
        } else {
            String msg = (String) data.get("msg");
            if (data.containsKey("data")) {
                if (data.get("data") != null && (Boolean) data.get("data")) {
                    if (TextUtils.isEmpty(msg)) {
                        msg = "已经有人在打印该单据,是否要继续操作";
                    }
                    mPromptUtil.showDialog(mBaseFragmentActivity, msg, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            getList();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            closeFragment();
                        }
                    });
                    return;
                }
            }
            // Other failures only show a prompt; the fragment stays open with an empty list.
            if (TextUtils.isEmpty(msg)) {
                msg = "初始化单据信息失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * The list is cleared first, so a null response leaves the screen empty rather than showing
     * stale rows.
     */
    private void httpList(String responseResult) {
        List<BarcodePrintVO> list =
                JsonUtils.fromJson(responseResult, new TypeToken<List<BarcodePrintVO>>() {
                }.getType());
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRightClick(View view, int postion) {
        // The row is stored before the dialog opens because the confirm click runs later and reads
        // mDeleteVO; cancelling only closes the dialog and leaves the list unchanged.
        mDeleteVO = mListData.get(postion);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否确认删除",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHttpType = HTTP_DELETE;
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put("goods", mDeleteVO.getGoods_id());
                        hashMap.put("bill", vo.getBill_id());
                        mBaseFragmentActivity.request(hashMap,
                                UrlType.BRACODE_PRINT_DELETE, "...");
                        // The confirmation dialog closes right after the delete request is sent,
                        // without waiting for the response.
                        mPromptUtil.closeDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
    }

    @Override
    public void onPictureClick(BarcodePrintVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getGoods_id());
        bundle.putBoolean("goodsNew", true);
        openImageLookActivity(bundle);
    }




    @Override
    protected int getAction() {
        return 313;
    }


    @Override
    protected String getName() {
        return "代打条码";
    }

    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Gson target for the template list; the field names match the keys template_id and
     * template_name, and httpTpl copies them into BarcodePrintWindowVO entries.
     */
    private class TplVO {
        private String template_id;
        private String template_name;

        public TplVO() {}

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }
    }

}
