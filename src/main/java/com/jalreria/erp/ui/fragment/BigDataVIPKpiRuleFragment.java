/*
 * Screen titled "KPI rules" that inflates its layout once into mView and listens for detail taps
 * from the shop-analysis KPI adapter. A detail tap shows the tapped shop's name as a toast.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BigDataVIPShopsAnalysisKPIAdapter;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.vo.BigDataVipShopsAnalysisVO;

public class BigDataVIPKpiRuleFragment extends BaseFragment implements
        BigDataVIPShopsAnalysisKPIAdapter.IBigDataVIPShopsAnalysisKPIListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflation and initViews happen only the first time; later calls reuse the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_big_data_vip_kpi_rule,
                    container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        // Action code that the base class receives through this override for this screen.
        return 1414;
    }

    private void initViews() {

    }

    @Override
    protected String getName() {
        return "KPI规则";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetail(BigDataVipShopsAnalysisVO vo) {
        mBaseFragmentActivity.showToast(vo.getShop_name());
    }

    @Override
    public void onUploadFinish(String str) {

    }

    @Override
    public void onUploadFinishError() {

    }
}
