/*
 * Lists old material still in stock, lets the user pick rows and enter how much of each to send
 * out, then collects supplier, receiver, password and memo in an overlay window and submits them.
 * Every request sets mHttpType just before calling request, and onUploadFinish uses it to route
 * the response to httpData, httpSubmit or httpDownSupplier. httpData rebuilds mListData as a
 * weight-based section and a piece-based section, each under a header row of type "-1". The first
 * list response then triggers the supplier download that fills listSupplier. On submit, the
 * entered amounts move from weightNote into weights or number; httpSubmit either reloads the list
 * or puts them back.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.OutMaterialMainAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OutMaterialMainVO;
import com.jalreria.erp.vo.SupplierVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 旧料出库主页
 *
 */
public class OutMaterialMainFragment extends BaseHasWindowFragment implements OutMaterialMainAdapter.IWMOutMaterialAdapterListener {
    /**
     * Request codes kept in mHttpType, because the one response callback gets no other tag telling
     * which request it answers.
     */
    private static final int HTTP_DOWN_SUPPLIER = 1;
    private static final int HTTP_SUBMIT = 2;
    private static final int HTTP_DOWN_DATAS = 3;
    private TextView mBtnTopOther;
    private Button mBtnCancel;
    private Button mBtnConfrim;
    private ListView mListMaterial;
    private PullToRefreshLayout ptrl;
    private OutMaterialMainAdapter mAdapter;
    /**
     * The adapter is built on this same instance, so it is cleared and refilled rather than
     * replaced; it also holds the header rows of type "-1".
     */
    private ArrayList<OutMaterialMainVO> mListData = new ArrayList<>();
    /**
     * Rows picked for submission, rebuilt on each press of the outbound button and kept until
     * httpSubmit so that failed values can be restored.
     */
    private ArrayList<OutMaterialMainVO> outList = new ArrayList<>();

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    /**
     * Tracks whether the overlay view is attached; openOrCloseWindow relies on it so that addView
     * and removeView alternate.
     */
    private boolean mIsWindowMangerShow = false;

    private Button mWindowBtnConfrim;

    private RelativeLayout mWindowLayoutMemo;
    private RelativeLayout mWindowLayoutShop;
    private MyEditText mWindowEtReceiver;
    private MyInputButton mWindowSpinnerShop;
    private MyEditText mWindowEtPsw;
    private MyEditText mWindowEtMemo;
    /**
     * Stays null until a supplier is chosen, and while null the window's confirm button refuses to
     * submit.
     */
    private BaseSpinnerVO spinnerSupplierVo;
    private int mHttpType;
    /**
     * True until the first list response has been handled, so the supplier list is fetched only
     * once per fragment instance.
     */
    private boolean isSupplier = true;

    private boolean isSelectALL = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls reuse mView, so
        // listeners and the overlay are not built twice.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_out_material_main, container, false);
            initViews();
            initWindow();
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        return 156;
    }

    @Override
    protected String getName() {
        return "旧料出库";
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
        mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
        // The cancel button is used as a select-all toggle whose label shows the next action.
        mBtnCancel.setText("全选");
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, the tap is ignored, so neither the flag nor the label flips.
                if (mListData == null || mListData.size() <= 0) return;
                isSelectALL = !isSelectALL;
                if (isSelectALL) {
                    mBtnCancel.setText("取消全选");
                } else {
                    mBtnCancel.setText("全选");
                }
                // Header rows get the flag too; they are skipped later by the type "-1" check.
                for(OutMaterialMainVO vo : mListData){
                    vo.setChoose(isSelectALL);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mBtnConfrim.setText("出库");
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chosen non-header rows are collected in order, and the first one whose
                // weightNote is not positive per OtherUtil.parseDouble stops the loop with a
                // prompt. Example: weight row "2.5" and piece row "0" both chosen, so the first is
                // added, the second shows "请输入出库量", and the window stays closed.
                outList.clear();
                for(OutMaterialMainVO vo : mListData){
                    if(vo.isChoose() && !"-1".equals(vo.getType())){
                        // Type "1" rows are weighed and the rest are counted; both need a positive
                        // amount, and only the prompt text differs.
                        if("1".equals(vo.getType())){
                            if(OtherUtil.parseDouble(vo.getWeightNote()) > 0){
                                outList.add(vo);
                            }else{
                                mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入出库重量");
                                return;
                            }
                        }else{
                            if(OtherUtil.parseDouble(vo.getWeightNote()) > 0){
                                outList.add(vo);
                            }else{
                                mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入出库量");
                                return;
                            }
                        }
                    }
                }
                if(outList.size() == 0){
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择出库旧料");
                    return;
                }

                // Reached only when at least one valid row was collected.
                openOrCloseWindow();
            }
        });
        mListMaterial = (ListView) mView.findViewById(R.id.listMaterial);
        mAdapter = new OutMaterialMainAdapter(mBaseFragmentActivity, mListData, this);
        mListMaterial.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        mHttpType = HTTP_DOWN_DATAS;
                        mBaseFragmentActivity.request("", UrlType.OUT_MATERIAL_LOAD_NOT_HAND, "数据获取中...");
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // The overlay takes on the host activity's full-screen mode.
        if (mBaseFragmentActivity.isFullScreen())
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        // Inflated without a parent because it is attached through WindowManager.addView, not
        // through the fragment's layout.
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_out_material, null);

        mWindowBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (supplier, receiver, password), and the first missing
                // value shows a dialog and stops the submit.
                if(spinnerSupplierVo == null){
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请选择供应商", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }
                if (TextUtils.isEmpty(mWindowEtReceiver.getInputValue())) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请输入接收人", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }
                if (TextUtils.isEmpty(mWindowEtPsw.getInputValue())) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请输入接收人密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }

                // 将输入值写回重量或数量字段
                for(OutMaterialMainVO vo : outList){
                    if("1".equals(vo.getType())){
                        vo.setWeights(vo.getWeightNote());
                    }else{
                        vo.setNumber(vo.getWeightNote());
                    }
                    // Cleared once copied; if the submit fails, httpSubmit rebuilds it from
                    // weights or number according to the row type.
                    vo.setWeightNote(null);
                }

                mHttpType = HTTP_SUBMIT;
                String receive = mWindowEtReceiver.getInputValue();
                String pwd = mWindowEtPsw.getInputValue();
                String memo = mWindowEtMemo.getInputValue();
                HashMap<String, Object> map = new HashMap<>();
                map.put("receiver", receive);
                map.put("password", pwd);
                map.put("memo", memo);
                map.put("olds", outList);
                String supplierStr = spinnerSupplierVo.getKey();
                // A supplier key of "-1" is sent as an empty string, while any other key, empty or
                // not, is sent unchanged.
                map.put("supplier", !TextUtils.isEmpty(supplierStr) && supplierStr.equals("-1") ? "" : supplierStr);
                // The map holds outList itself, so the rows changed just above are the ones
                // submitted.
                mBaseFragmentActivity.request(map, UrlType.OUT_MATERIAL_LOAD_NOT_HAND_UP, "出库中...");
            }
        });
        // Closing via back keeps the typed inputs and the chosen supplier.
        mWindowManagerView.findViewById(R.id.layoutBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWindowLayoutMemo = (RelativeLayout) mWindowManagerView.findViewById(R.id.layoutMemo);
        mWindowLayoutShop = (RelativeLayout) mWindowManagerView.findViewById(R.id.layoutShop);
        mWindowLayoutMemo.setVisibility(View.VISIBLE);
        mWindowLayoutShop.setVisibility(View.VISIBLE);
        mWindowEtReceiver = (MyEditText) mWindowManagerView.findViewById(R.id.etReceive);
        mWindowSpinnerShop = (MyInputButton) mWindowManagerView.findViewById(R.id.spinnerShop);
        mWindowSpinnerShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the supplier response has not arrived yet, listSupplier is empty and the grid
                // shows no choices.
                setWindowGridData(listSupplier);
                setGridSelectedData(spinnerSupplierVo);
                openOrCloseWindowGrid("供应商", 34);
            }
        });
        mWindowEtPsw = (MyEditText) mWindowManagerView.findViewById(R.id.etPsw);
        mWindowEtMemo = (MyEditText) mWindowManagerView.findViewById(R.id.etMemo);
    }


    private void openOrCloseWindow() {
        // Does nothing without a WindowManager, and the flag flips only after a real add or
        // remove.
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
                // Receiver is the first field checked on submit, so it gets focus.
                mWindowEtReceiver.requestFocus();
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    @Override
    public void onResume() {
        // The list is requested again on every resume, so returning from the record page shows
        // current stock.
        super.onResume();
        // 界面刷新
        mHttpType = HTTP_DOWN_DATAS;
        mBaseFragmentActivity.request("", UrlType.OUT_MATERIAL_LOAD_NOT_HAND, "数据获取中...");
        if (mBtnTopOther != null) {
            // The top button belongs to the activity, so its label and listener are set here and
            // cleared in onPause.
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("记录");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(611);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the shared top button so other screens don't show this page's label.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Dispatches on the most recently set request type; any other value is ignored.
        switch (mHttpType) {
            case HTTP_DOWN_SUPPLIER:
                httpDownSupplier(result);
                break;
            case HTTP_SUBMIT:
                httpSubmit(result);
                break;
            case HTTP_DOWN_DATAS:
                httpData(result);
                break;
        }
    }

    private void httpSubmit(String result) {
        HashMap<String, Object> res = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The response must carry a boolean "state"; "msg" is read only on failure.
        boolean b = (boolean) res.get("state");
        if (b) {
            // On success the overlay closes and the text fields are cleared, while the supplier
            // choice is kept for the next submit; then the list reloads.
            openOrCloseWindow();
            mWindowEtPsw.setInputValue("");
            mWindowEtReceiver.setInputValue("");
            mWindowEtMemo.setInputValue("");
            mHttpType = HTTP_DOWN_DATAS;
            mBaseFragmentActivity.request("", UrlType.OUT_MATERIAL_LOAD_NOT_HAND, "数据获取中...");
        }else{
            // 提交失败时恢复输入值，便于重试
            for(OutMaterialMainVO vo : outList){
                if("1".equals(vo.getType())){
                    vo.setWeightNote(vo.getWeights());
                }else{
                    vo.setWeightNote(vo.getNumber());
                }
            }
            mAdapter.notifyDataSetChanged();
            String msg = (String) res.get("msg");
            // Falls back to a generic message when the server gives none.
            msg = TextUtils.isEmpty(msg) ? "出库失败" : msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpData(String result) {
        // The list is rebuilt as weight rows first, then piece rows, each group under its own
        // header. Example: response [piece P, weight W1, weight W2] becomes [按材质统计, W1, W2, 按件统计,
        // P]. A null parse leaves the list empty.
        List<OutMaterialMainVO> list = JsonUtils.fromJson(result, new TypeToken<List<OutMaterialMainVO>>() {
        }.getType());
        mListData.clear();
        if(list != null){
            ArrayList<OutMaterialMainVO> listFee = new ArrayList<>();
            ArrayList<OutMaterialMainVO> listWeight = new ArrayList<>();
            for(OutMaterialMainVO vo : list){
                if("1".equals(vo.getType())){
                    // The editable amount starts at the full stock value of the row.
                    vo.setWeightNote(vo.getWeights());
                    listWeight.add(vo);

                }else{
                    vo.setWeightNote(vo.getNumber());
                    listFee.add(vo);
                }

            }
            if(listWeight.size() > 0){
                OutMaterialMainVO vo  = new OutMaterialMainVO();
                vo.setType("-1");
                vo.setMaterial_name("按材质统计");
                mListData.add(vo);
                mListData.addAll(listWeight);
            }
            if(listFee.size() > 0){
                OutMaterialMainVO vo  = new OutMaterialMainVO();
                vo.setType("-1");
                vo.setMaterial_name("按件统计");
                mListData.add(vo);
                mListData.addAll(listFee);
            }
        }
        // The adapter is notified even when parsing gave null, so a cleared list is shown empty.
        mAdapter.notifyDataSetChanged();
        // The supplier request is issued only after the list response is handled, so mHttpType is
        // not switched while the list request is still outstanding.
        if (isSupplier) {
            httpSupplier();
            isSupplier = false;
        }
    }

    private void httpSupplier() {
        mHttpType = HTTP_DOWN_SUPPLIER;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dType", "supplier");
        mBaseFragmentActivity.request(map, UrlType.GET_BASE_INFO, "供应商获取中...");
    }

    /**
     * Spinner entries for the supplier grid, replaced by each supplier response.
     */
    ArrayList<BaseSpinnerVO> listSupplier = new ArrayList<>();

    private void httpDownSupplier(String result) {
        // Each supplier's id becomes the key and its title the name; a missing or empty response
        // leaves the list empty.
        listSupplier.clear();
        DownSupplierVO vo = JsonUtils.fromJson(result, DownSupplierVO.class);
        if (vo != null && vo.getData() != null) {
            ArrayList<SupplierVO> data = vo.getData();
            for (SupplierVO gVo : data) {
                BaseSpinnerVO bs = new BaseSpinnerVO();
                bs.setKey(gVo.getId());
                bs.setName(gVo.getTitle());
                listSupplier.add(bs);
            }
        }
    }

    @Override
    protected void onAfterChooseSupplier(BaseSpinnerVO baseSpinnerVO) {
        // 记录供应商选择结果
        spinnerSupplierVo = baseSpinnerVO;
        // Shows the chosen supplier's name on the window's selector.
        mWindowSpinnerShop.setInputValue(spinnerSupplierVo.getName());
    }

    @Override
    public void onOutMaterialClick(OutMaterialMainVO vo) {
        // Adapter callback that only shows a prompt, worded by row type, that the entered amount
        // cannot exceed stock.
        if("1".equals(vo.getType())){
            mPromptUtil.showPrompts(mBaseFragmentActivity, "输入重量不能大于库存重量");
        }else{
            mPromptUtil.showPrompts(mBaseFragmentActivity, "输入数量不能大于库存数量");
        }
    }

    /**
     * Gson target for the supplier response; only data is read.
     */
    private class DownSupplierVO {
        private String header;
        private ArrayList<SupplierVO> data;

        public DownSupplierVO() {
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public ArrayList<SupplierVO> getData() {
            return data;
        }

        public void setData(ArrayList<SupplierVO> data) {
            this.data = data;
        }
    }
}
