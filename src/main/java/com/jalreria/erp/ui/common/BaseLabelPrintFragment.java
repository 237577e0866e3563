/*
 * Drives direct label printing for one bill through an overlay window where the user picks a
 * barcode printer and a label template. startPrint stores the bill id, requests the template list
 * and opens the window; httpTpl fills the template list and then requests printer info;
 * httpThisPrint fills the printer and server-box lists. The confirm button checks both choices,
 * closes the window and requests the print data; httpPrintPre then hands that data to reallyPrint.
 * Before each request, mHttpType is set to the matching constant. Subclasses supply the bill type
 * through getPrintTpye.
 */
package com.jalreria.erp.ui.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BarcodePrintWindowVO;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintVO;
import com.jalreria.erp.vo.ResponsePrintVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：直接打印标签的父类
 */
public abstract class BaseLabelPrintFragment extends BasePrintFragment {

    /**
     * Values stored in mHttpType before each request: HTTP_TPL for the template list,
     * HTTP_PRINT_PRE for the bill's print data, HTTP_PRINT for the printer and server info.
     */
    protected static final int HTTP_TPL = 35;
    protected static final int HTTP_PRINT_PRE = 34;
    protected static final int HTTP_PRINT = 36;

    protected ListView mWMListViewPrint;// 标签打印机列表
    protected ListView mWMListViewTpl;// 标签模版列表
    protected View mWindowBtnCancelPrint;
    protected TextView mWindowBtnConfrimPrint;
    protected WindowManager mWindowManagerPrint;
    protected WindowManager.LayoutParams mWindowManagerParamsPrint;
    protected View mWindowManagerViewPrint;
    protected ArrayList<BarcodePrintWindowVO> mWMListDataPrint = new ArrayList<>();// 选择打印机的窗口数据列表
    protected ArrayList<BarcodePrintWindowVO> mWMListDataTpl = new ArrayList<>();// 选择打印模版的窗口数据列表
    /**
     * Filled only when a printer response has both printers and servers. A chosen printer's id is
     * matched against these ids on confirm.
     */
    protected ArrayList<PrintServerVO> mWMListDataPrintServer = new ArrayList<>();// 打印机的加密盒列表
    /**
     * Tracks whether the overlay is attached; only openOrCloseWindowPrint flips it, so addView and
     * removeView stay paired.
     */
    protected boolean mIsWindowMangerShowPrint = false;
    protected MyInputButton mLabelPrint;
    protected MyInputButton mLabelTemplate;

    /**
     * These four are cleared and refilled on each confirm; mPrintServerIp may later be replaced by
     * the ip in the print-data response.
     */
    protected String mPrintName = "";// 打印机名称
    protected String mPrintServerIp = "";// 加密盒ip
    protected String mPrintServerId = "";// 加密盒id
    protected String mPrintServerMac = "";// 加密盒mac
    /**
     * Set by startPrint and sent as "bId" in the print-data request.
     */
    protected String mPrintBillId = "";// 需要打印单据的id

    /**
     * Must run before the window can open, because openOrCloseWindowPrint does nothing while
     * mWindowManagerPrint is null and it also uses the label buttons assigned here.
     */
    protected void initWindowPrint() {
        initWindowLabelPrint();
        initWindowLabelTemplate();

        mWindowManagerPrint = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPrint = new WindowManager.LayoutParams();
        // Matches the activity's fullscreen mode so the overlay does not bring back the status
        // bar.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsPrint.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPrint.format = PixelFormat.RGBA_8888;
        // Inflated with no parent; the layout params are applied later, when addView attaches it.
        mWindowManagerViewPrint = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_barcode_prnt_tpl_set, null);
        mWindowBtnConfrimPrint = mWindowManagerViewPrint.findViewById(R.id.btnTopOther);
        ((TextView) mWindowManagerViewPrint.findViewById(R.id.tvTitle)).setText("打印机和模板设置");
        mWindowBtnConfrimPrint.setText("确定");
        mWindowBtnConfrimPrint.setVisibility(View.VISIBLE);
        mWindowBtnConfrimPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means a failed check leaves the print fields empty rather than
                // holding an earlier selection.
                mPrintName = "";
                mPrintServerIp = "";
                mPrintServerId = "";
                mPrintServerMac = "";
                BarcodePrintWindowVO choosedPrint = null;
                // The first entry marked as chosen wins.
                for (BarcodePrintWindowVO barcodePrintWindowVO : mWMListDataPrint) {
                    if (barcodePrintWindowVO.isChoose()) {
                        choosedPrint = barcodePrintWindowVO;
                        break;
                    }
                }

                PrintServerVO choosedPrintServerVO = null;
                if (choosedPrint == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择条码打印机");
                    return;
                } else {
                    for (PrintServerVO printServerVO : mWMListDataPrintServer) {
                        // An exception, for example from a null entry or a null id, is swallowed
                        // and that entry is skipped.
                        try {// 防止list里有Null的情况
                            // A printer row's id holds the printer's server_id (see
                            // httpThisPrint), so this pairs the printer with its server box.
                            if (choosedPrint.getId().equals(printServerVO.getId())) {
                                choosedPrintServerVO = printServerVO;
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (choosedPrintServerVO == null) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "获取打印机服务失败");
                        return;
                    }
                }

                BarcodePrintWindowVO choosedTpl = null;
                for (BarcodePrintWindowVO barcodePrintWindowVO : mWMListDataTpl) {
                    if (barcodePrintWindowVO.isChoose()) {
                        choosedTpl = barcodePrintWindowVO;
                        break;
                    }
                }

                if (choosedTpl == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择打印模板");
                    return;
                } else {
                    // Stores the chosen template id in the inherited field before the print data
                    // is requested.
                    mReallyPrintTpl = choosedTpl.getId();
                }

                mPrintName = choosedPrint.getName();
                mPrintServerIp = choosedPrintServerVO.getIp();
                mPrintServerId = choosedPrintServerVO.getId();
                mPrintServerMac = choosedPrintServerVO.getMac();

                // The window is closed before the request is sent, so an error prompt from the
                // response is not hidden behind it.
                openOrCloseWindowPrint();
                mHttpType = HTTP_PRINT_PRE;
                HashMap<String, Object> map = new HashMap<>();
                map.put("tpl", choosedTpl.getId());
                map.put("bType", getPrintTpye());
                map.put("bId", mPrintBillId);
                HashMap<String, Object> httpMap = new HashMap<>();
                // The body nests the bill parameters under "params", next to the method name and
                // the chosen server box's mac.
                httpMap.put("method", "barByBill");
                httpMap.put("params", map);
                httpMap.put("mac", mPrintServerMac);
                mBaseFragmentActivity.request(httpMap, UrlType.PRINT_TEST,
                        "...");
            }
        });

        mWindowBtnCancelPrint = mWindowManagerViewPrint.findViewById(R.id.layoutTopBack);
        mWindowBtnCancelPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPrint();
            }
        });

        mLabelPrint = mWindowManagerViewPrint.findViewById(R.id.labelPrint);
        mLabelPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowLabelPrint();
            }
        });

        mLabelTemplate = mWindowManagerViewPrint.findViewById(R.id.labelTemplate);
        mLabelTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowLabelTemplate();
            }
        });
    }

    /**
     * Sets the inherited HTTP_GET_PRINT type before the parent fetch, then toggles the window; if
     * the window is already open, this closes it.
     */
    @Override
    public void getQualityPrintList() {
        mHttpType = HTTP_GET_PRINT;
        super.getQualityPrintList();
        openOrCloseWindowPrint();
    }

    /**
     * Each call toggles the window. Opening clears both label texts, but it does not reset the
     * isChoose flags in the lists.
     */
    protected void openOrCloseWindowPrint() {
        if (mWindowManagerPrint != null) {
            if (mIsWindowMangerShowPrint) {
                mWindowManagerPrint.removeView(mWindowManagerViewPrint);
            } else {
                mLabelPrint.setInputValue("");
                mLabelTemplate.setInputValue("");
                mWindowManagerPrint.addView(mWindowManagerViewPrint, mWindowManagerParamsPrint);
            }
            // Flipped only when a window manager exists, so the flag stays false if
            // initWindowPrint was never called.
            mIsWindowMangerShowPrint = !mIsWindowMangerShowPrint;
        }
    }

    /**
     * 打印
     *
     * @param id 传入打印单的id
     */
    public void startPrint(String id) {
        // The window opens right away, before the template response arrives; the lists fill in
        // when the responses come back.
        this.mPrintBillId = id;
        mHttpType = HTTP_TPL;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "1");
        mBaseFragmentActivity.request(map, UrlType.BRACODE_PRINT_TPL, "...");
        openOrCloseWindowPrint();
    }

    /**
     * A null parse shows a prompt and stops the chain, so no printer request is sent. An empty but
     * non-null list still moves on to the printer request. Example: two templates give two
     * unchosen rows.
     */
    protected void httpTpl(String json) {
        List<TplVO> arrayTpl = JsonUtils.fromJson(json, new TypeToken<List<TplVO>>() {
        }.getType());

        mWMListDataTpl.clear();
        if (arrayTpl != null) {
            for (TplVO modelTpl : arrayTpl) {
                BarcodePrintWindowVO barcodePrintWindowVO = new BarcodePrintWindowVO();
                barcodePrintWindowVO.setChoose(false);
                barcodePrintWindowVO.setId(modelTpl.getTemplate_id());
                barcodePrintWindowVO.setName(modelTpl.getTemplate_name());
                barcodePrintWindowVO.setPrint(false);
                mWMListDataTpl.add(barcodePrintWindowVO);
            }
            setLabelTemplateSpinnerData(mWMListDataTpl);
            // Chains to the printer info request with an empty body.
            mHttpType = HTTP_PRINT;
            mBaseFragmentActivity.request("", UrlType.PRINT_INFO, "...");
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请先在后台配置打印模板");
        }
    }

    /**
     * The printer list is always cleared and pushed to the spinner, even when the response fails,
     * so old printers disappear. The server list is replaced only when printers and servers are
     * both present.
     */
    protected void httpThisPrint(String json) {
        ResponsePrintVO respTPV = JsonUtils.fromJson(json, ResponsePrintVO.class);
        mWMListDataPrint.clear();
        if (respTPV != null) {
            ArrayList<PrintVO> array = respTPV.getPrinters();
            if (array == null || array.size() == 0) {
                mPromptUtil.showPrompts(mBaseFragmentActivity,
                        "获取打印机列表失败,请确认打印机是否已开启");
            } else {
                ArrayList<PrintServerVO> arrayPrintServers = respTPV.getServers();
                if (arrayPrintServers == null || arrayPrintServers.size() == 0) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity,
                            "获取加密盒失败,请确认加密盒已开启");
                } else {
                    mWMListDataPrintServer.clear();
                    mWMListDataPrintServer.addAll(arrayPrintServers);
                    for (PrintVO model : array) {
                        BarcodePrintWindowVO barcodePrintWindowVO = new BarcodePrintWindowVO();
                        barcodePrintWindowVO.setChoose(false);
                        barcodePrintWindowVO.setId(model.getServer_id());
                        barcodePrintWindowVO.setName(model.getName());
                        barcodePrintWindowVO.setStatus(model.getStateHint());
                        // Printer rows get print=true, while template rows in httpTpl get false.
                        barcodePrintWindowVO.setPrint(true);
                        mWMListDataPrint.add(barcodePrintWindowVO);
                    }
                }
            }

        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity,
                    "获取打印机列表失败,请确认打印机是否已开启");
        }
        setLabelPrintSpinnerData(mWMListDataPrint);
    }

    protected void httpPrintPre(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // A null map or a missing or non-boolean state is treated as a failure and shows a
        // prompt.
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            // The "data" value is read as a String; an empty value ends the print flow through
            // printPrintEnd's inherited printEnd call.
            mPrintData = (String) map.get("data");
            if (TextUtils.isEmpty(mPrintData)) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "无效的打印队列");
                printEnd();
                return;
            }

            // When "extend" carries a non-empty ip, it replaces the chosen server box's ip;
            // otherwise the ip saved on confirm is used.
            Object extendObj = map.get("extend");
            if (extendObj != null) {
                Extend extend = JsonUtils.fromJson(extendObj.toString(),
                        Extend.class);
                if (extend != null && !TextUtils.isEmpty(extend.getIp())) {
                    mPrintServerIp = extend.getIp();
                }
            }
            // Passes the printer name and server values saved by the confirm handler.
            reallyPrint(mPrintName, mPrintServerIp, mPrintServerId, mPrintServerMac);
        } else {
            // Uses the response's "msg" when present, otherwise a generic failure text.
            String msg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "获取打印单据数据失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Shows the chosen printer's name on the label button after a pick from the list.
     */
    @Override
    protected void onAfterChooseLabelPrint(BarcodePrintWindowVO barcodePrintWindowVO) {
        mLabelPrint.setInputValue(barcodePrintWindowVO.getName());
    }

    /**
     * Shows the chosen template's name on the template label button.
     */
    @Override
    protected void onAfterChooseLabelTemplate(BarcodePrintWindowVO barcodePrintWindowVO) {
        mLabelTemplate.setInputValue(barcodePrintWindowVO.getName());
    }

    /***
     * 获取打印类型
     */
    public abstract String getPrintTpye();

    /**
     * Parse target for the template list; its field names match the JSON keys template_id and
     * template_name.
     */
    private class TplVO {
        private String template_id;
        private String template_name;

        public TplVO() {
        }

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
