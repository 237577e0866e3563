/*
 * Shows the current shop and employee's material-handover records, and opens a detail overlay
 * attached through WindowManager when a record is tapped. Every network reply arrives in
 * onUploadFinish, which dispatches on mHttpType, so each request sets mHttpType just before
 * calling request. The list request is sent once, when the view is first inflated. Tapping a row
 * stores its bill id, requests that bill's details and shows the overlay. In weight mode (mType 0)
 * the detail reply triggers a second request for the same bill, whose reply is appended after the
 * weight rows, so the overlay fills in two steps.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PayMaterialRecordAdapter;
import com.jalreria.erp.custom.adapter.PayMaterialRecordWindowAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.PayMaterialRecordVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayMaterialRecordFragment extends BaseHasWindowFragment implements PayMaterialRecordAdapter.IPayMaterialRecordAdapterListener {

    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_QUERY = 2;
    private static final int HTTP_QUERY2 = 3;
    /**
     * Holds the code of the request most recently sent; onUploadFinish reads it to choose the
     * parser for the next reply.
     */
    private int mHttpType;

    private ListView mListView;
    private PayMaterialRecordAdapter mAdapter;
    private ArrayList<PayMaterialRecordVO> mListData = new ArrayList<PayMaterialRecordVO>();

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private ListView mWindowManagerListView;
    private PayMaterialRecordWindowAdapter mWindowAdapter;
    private TextView mWindowManagerBtnConfrim;
    private TextView mWindowManagerTvTitle;
    private ArrayList<OldGoodsVO> mWindowListData = new ArrayList<OldGoodsVO>();

    /**
     * Records whether mWindowManagerView is currently attached; openOrCloseWindow flips it after
     * every add or remove, so adds and removes alternate.
     */
    private boolean mIsWindowMangerShow = false;
    /**
     * Set from the "type" argument; 0 adds a "/mat" segment to the detail path and makes httpQuery
     * chain a second request.
     */
    private int mType = 1;  //类型 0 按重  1  按件

    /**
     * Set in onAdapterClick and reused by httpQuery to build the path of the second, branch query.
     */
    private String mBillId; //开单流水号

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments mType keeps its default of 1, the by-piece mode.
        if (bundle != null) mType = bundle.getInt("type");

        // The inflated view is kept across onCreateView calls, so view setup and the list request
        // run only on the first inflation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_pay_material_record, container, false);
            initViews();
            initWindow();
            // Set before the request so that its reply is routed to httpGetLists.
            mHttpType = HTTP_GET_LISTS;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("shop", SpCacheUtils.getShopId());
            params.put("handUser", SpCacheUtils.getEmployeeId());
            params.put("type", mType + "");
            mBaseFragmentActivity.request(params, UrlType.PAY_MATERIAL_HISTORY_LISTS, "");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new PayMaterialRecordAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }


    private void initWindow() {
        // The overlay is added straight to the window manager rather than to the fragment's
        // layout; the params keep their defaults apart from flags and pixel format.
        mWindowManager = (android.view.WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            // Mirrors the activity's fullscreen mode so the overlay also hides the status bar
            // while it is shown.
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base, null);
        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.windowManagerListView);
        mWindowManagerBtnConfrim = (TextView) mWindowManagerView.findViewById(R.id.btnTopOther);
        // The shared overlay layout has a top action button that this screen does not use.
        mWindowManagerBtnConfrim.setVisibility(View.GONE);
        // The back area is only reachable while the overlay is attached, so this toggle removes
        // it.
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("交料记录详情");

        mWindowAdapter = new PayMaterialRecordWindowAdapter(mBaseFragmentActivity, mWindowListData);
        mWindowManagerListView.setAdapter(mWindowAdapter);
        // The cast requires the overlay list to sit inside a LinearLayout; its top margin is set
        // to zero.
        LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) mWindowManagerListView.getLayoutParams();
        params.topMargin = 0;
        mWindowManagerListView.setLayoutParams(params);
    }


    /**
     * Does nothing when mWindowManager is null. removeView throws for a view that is not attached,
     * so mIsWindowMangerShow must stay in step with the real state.
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    @Override
    public void onUploadFinish(String jsonStr) {
        // Replies for codes not listed here are ignored.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(jsonStr);
                break;
            case HTTP_QUERY:
                httpQuery(jsonStr);
                break;
            case HTTP_QUERY2:
                httpQuery2(jsonStr);
                break;
        }
    }

    private void httpGetLists(String jsonStr) {
        Type type = new TypeToken<List<PayMaterialRecordVO>>() {
        }.getType();
        List<PayMaterialRecordVO> list = JsonUtils.fromJson(jsonStr, type);
        // Clearing first makes each reply replace the list; a null parse result leaves it empty.
        mListData.clear();
        if (list != null) mListData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends without clearing, after the weight rows httpQuery already added. A non-empty reply
     * gets a by-piece header row, marked with goods_type "0", before its items.
     */
    private void httpQuery2(String jsonStr) {
        Type type = new TypeToken<List<OldGoodsVO>>() {
        }.getType();
        List<OldGoodsVO> list = JsonUtils.fromJson(jsonStr, type);
        if (list != null) {
            if (list.size() > 0) {
                OldGoodsVO oldGoodsVO = new OldGoodsVO();
                oldGoodsVO.setOld_name("按件");
                oldGoodsVO.setGoods_type("0");
                mWindowListData.add(oldGoodsVO);
            }
            mWindowListData.addAll(list);
        }
        mWindowAdapter.notifyDataSetChanged();
    }

    private void httpQuery(String jsonStr) {
        // Cleared here, so each tapped record starts from an empty detail list.
        mWindowListData.clear();
        // In weight mode each ResponseBranchVO becomes an OldGoodsVO carrying the material alias
        // as its name, the weight, and the unit "g".
        if (mType == 0) {
            Type type = new TypeToken<List<ResponseBranchVO>>() {
            }.getType();
            List<ResponseBranchVO> list = JsonUtils.fromJson(jsonStr, type);
            if (list != null) {
                // The by-weight header row is added only when the reply has at least one row.
                if (list.size() > 0) {
                    OldGoodsVO oldGoodsVO = new OldGoodsVO();
                    oldGoodsVO.setOld_name("按重");
                    oldGoodsVO.setGoods_type("0");
                    mWindowListData.add(oldGoodsVO);
                }

                for (ResponseBranchVO vo : list) {
                    OldGoodsVO oldGoodsVO = new OldGoodsVO();
                    oldGoodsVO.setOld_name(vo.getMaterial_aliases());
                    oldGoodsVO.setOld_weight(vo.getWeight());
                    oldGoodsVO.setOld_weight_unit("g");
                    mWindowListData.add(oldGoodsVO);
                }
            }

            //查询分支
            mHttpType = HTTP_QUERY2;
            // The second path is "/<bill id>" without "/mat", e.g. bill 42 gives "/42". The
            // adapter is not notified in this branch, so the weight rows appear once httpQuery2
            // calls notifyDataSetChanged.
            StringBuffer param = new StringBuffer();
            param.append(File.separator).append(mBillId);
            mBaseFragmentActivity.request("", UrlType.PAY_MATERIAL_HISTORY_LISTS, "查询中...", param);
        } else {
            // In piece mode the reply is parsed directly as OldGoodsVO rows, with a by-piece
            // header added when it is non-empty.
            Type type = new TypeToken<List<OldGoodsVO>>() {
            }.getType();
            List<OldGoodsVO> list = JsonUtils.fromJson(jsonStr, type);
            if (list != null) {
                if (list.size() > 0) {
                    OldGoodsVO oldGoodsVO = new OldGoodsVO();
                    oldGoodsVO.setOld_name("按件");
                    oldGoodsVO.setGoods_type("0");
                    mWindowListData.add(oldGoodsVO);
                }
                mWindowListData.addAll(list);
            }
            mWindowAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAdapterClick(PayMaterialRecordVO data) {
        // A null record is ignored: no request is sent and the overlay is not opened.
        if (data != null) {
            mBillId = data.getBill_id();

            mHttpType = HTTP_QUERY;
            // The path is "/<bill id>" in piece mode and "/<bill id>/mat" in weight mode, e.g.
            // bill 42 with mType 0 gives "/42/mat".
            StringBuffer param = new StringBuffer();
            param.append(File.separator);
            param.append(data.getBill_id());
            if (mType == 0) {
                param.append(File.separator);
                param.append("mat");
            }
            mBaseFragmentActivity.request("", UrlType.PAY_MATERIAL_HISTORY_LISTS, "查询中...", param);
            // The overlay opens at once; its rows are filled in when the reply reaches httpQuery.
            openOrCloseWindow();
        }

    }

    @Override
    protected int getAction() {
        return 531;
    }

    @Override
    protected String getName() {
        return "交料记录";
    }

    /**
     * Row shape of the weight-mode detail reply. Its fields keep the JSON key names; only
     * material_aliases and weight are copied into overlay rows.
     */
    private class ResponseBranchVO {
        private String material_aliases;
        private String bill_id;
        private String material_id;
        private String number;
        private String weight;

        public String getMaterial_aliases() {
            return material_aliases;
        }

        public void setMaterial_aliases(String material_aliases) {
            this.material_aliases = material_aliases;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

}
