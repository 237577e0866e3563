package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CollectMoneySelectAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.CashierMainVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收银: the cashier's list of bills sent from the POS and not yet paid. Picking one opens the
 * checkout (588) for it. The "订单" button opens the order cashier list (577), which, like the held
 * and reserved bill screens in cashier mode, hands the chosen bill id back through
 * CacheStaticUtil's cashier bill id; this screen takes it up on resume and opens its checkout.
 */
public class CollectMoneyFragment extends BaseFragment {

    /**
     * The only request this screen makes; onUploadFinish ignores any other reply.
     */
    private static final int HTTP_LIST = 1;
    private int mHttpType;

    private ListView mListView;
    private CollectMoneySelectAdapter mAdapter;
    private ArrayList<CashierMainVO> mListData = new ArrayList<CashierMainVO>();

    @Override
    protected String getName() {
        return "收银";
    }

    @Override
    protected int getAction() {
        return 135;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once; the cached view and its click listener survive later onCreateView calls.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_collect_money, container, false);
            mListView = (ListView) mView.findViewById(R.id.list);
            mAdapter = new CollectMoneySelectAdapter(mBaseFragmentActivity, mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CashierMainVO vo = mListData.get(position);
                    if (null != vo) {
                        // Only the fields below are copied from the list row into the object sent
                        // to the checkout (588) as "obj".
                        ResponsePreSaleOrSaleSurveyVO response = new ResponsePreSaleOrSaleSurveyVO();
                        response.setBill_id(vo.getBill_id());
                        response.setBill_code(vo.getBill_code());
                        response.setBill_time1(vo.getBill_time1());
                        response.setBill_money(vo.getBill_money());
                        response.setBill_deposit(vo.getBill_deposit());
                        response.setMemberName(vo.getMemberName());
                        response.setMemberMobile(vo.getMemberMobile());
                        response.setBill_user1_name(vo.getBill_user1_name());
                        openCheckout(response);
                    }
                }
            });
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button is the activity's, so its text and click are set again on each resume.
        TextView topButton = mBaseFragmentActivity.getTopOtherButton();
        if (topButton != null) {
            topButton.setVisibility(View.VISIBLE);
            topButton.setText("订单");
            topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bill picked on the order cashier list comes back through the cashier bill
                    // id read below.
                    startNewFragment(577);
                }
            });
        }
        // A bill chosen on a cashier-mode screen is taken once: the id is cleared before its
        // checkout opens, so coming back from the checkout does not open it again.
        String billId = mCacheStaticUtil.getCashierDestoryBillId();
        if (!TextUtils.isEmpty(billId)) {
            mCacheStaticUtil.setCashierDestoryBillId("");
            ResponsePreSaleOrSaleSurveyVO response = new ResponsePreSaleOrSaleSurveyVO();
            response.setBill_id(billId);
            openCheckout(response);
            // Returning here skips the list load; once the id is cleared, the next resume reloads
            // the list.
            return;
        }
        initList();
    }

    private void openCheckout(ResponsePreSaleOrSaleSurveyVO response) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", response);
        startNewFragment(588, bundle);
    }

    private void initList() {
        mHttpType = HTTP_LIST;
        HashMap<String, String> map = new HashMap<String, String>();
        // Bills not audited, sent from the POS, not temporary, with their goods counts.
        map.put("isAudit", "N");
        map.put("fromPos", "Y");
        map.put("exceptTemporary", "1");
        map.put("showChildCount", "Y");
        mBaseFragmentActivity.request(map, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
    }

    @Override
    public void onUploadFinish(String json) {
        // A null parse result empties the list rather than keeping old rows.
        if (mHttpType == HTTP_LIST) {
            List<CashierMainVO> list = JsonUtils.fromJson(json, new TypeToken<List<CashierMainVO>>() {
            }.getType());
            mListData.clear();
            if (null != list) {
                mListData.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
