/*
 * Lists audited sales bills for barcode printing and opens the chosen one in another screen. On
 * the first view creation it binds the adapter and requests bills with both dates set to
 * DateUtils.getCurrentSimpleDate() and empty client and code filters. The top button toggles the
 * filter window of the base class, and its callback onAfterChooseBarcodePrint runs the query
 * again. onUploadFinish replaces mListData with the reply and shows the list area only when the
 * reply is non-empty.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BarcodePrintMainAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarcodePrintMainFragment extends BaseHasWindowFragment
        implements BarcodePrintMainAdapter.IBarcodePrintMainAdapterListener {

    private TextView mBtnTopOther;
    /**
     * Hidden when the reply is empty or cannot be parsed into a list.
     */
    private LinearLayout mLayoutListView;

    private ListView mListView;
    private BarcodePrintMainAdapter mAdapter;
    /**
     * Shared with the adapter and refilled in place, so the adapter always sees the current bills.
     */
    private ArrayList<ResponsePreSaleOrSaleSurveyVO> mListData = new ArrayList<ResponsePreSaleOrSaleSurveyVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_barcode_print_main, container, false);

            initViews();
            initWindowBarcodePrint();
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mLayoutListView = (LinearLayout) mView.findViewById(R.id.layoutListView);

        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new BarcodePrintMainAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        getData(DateUtils.getCurrentSimpleDate(), DateUtils.getCurrentSimpleDate(), "", "");
    }

    private void getData(String timeStart, String timeEnd, String client, String code) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // isAudit is always sent as Y, whatever filters the window returns.
        params.put("isAudit", "Y");
        params.put("timeStart", timeStart);
        params.put("timeEnd", timeEnd);
        params.put("client", client);
        params.put("code", code);
        mBaseFragmentActivity.request(params,
                UrlType.DESTORY_BILL_QUERY_BILL,
                "单据获取中...");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBtnTopOther != null) {
            mBtnTopOther.setText("查询");
            mBtnTopOther.setVisibility(View.VISIBLE);

            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowBarcodePrint();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides and blanks the shared top button so that this screen's label does not show after
        // leaving it.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.GONE);
            mBtnTopOther.setText("");
        }
    }

    @Override
    public void onUploadFinish(String json) {
        List<ResponsePreSaleOrSaleSurveyVO> list = JsonUtils.fromJson(json,
                new TypeToken<List<ResponsePreSaleOrSaleSurveyVO>>() {
                }.getType());

        // Cleared before adding, so an empty or unparsable reply leaves an empty list rather than
        // the previous bills.
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
            if (list.size() > 0) {
                mLayoutListView.setVisibility(View.VISIBLE);
            } else {
                mLayoutListView.setVisibility(View.GONE);
            }
        } else {
            mLayoutListView.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChooseBill(ResponsePreSaleOrSaleSurveyVO vo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        // Passes the chosen bill under the key obj to the screen started with 313.
        startNewFragment(313, bundle);
    }

    @Override
    protected void onAfterChooseBarcodePrint(String timeStart, String timeEnd, String client, String code) {
        getData(timeStart, timeEnd, client, code);
    }

    @Override
    protected int getAction() {
        return 160;
    }

    @Override
    protected String getName() {
        return "代打条码销售单";
    }
}
