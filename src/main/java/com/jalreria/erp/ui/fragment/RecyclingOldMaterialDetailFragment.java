/*
 * Shows a read-only list of old-material recycling detail rows, passed in through the fragment
 * arguments under the key "list".
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.RecyclingOldMaterialDetailAdapter;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;

import java.util.ArrayList;

public class RecyclingOldMaterialDetailFragment extends BaseFragment {
    private RecyclingOldMaterialDetailAdapter mAdapterDetailWeight;
    private ArrayList<PayMaterialMainDetailVO> mListDataDetailWeight = new ArrayList<>();
    private ListView mListViewDetailWeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("list")) {
            // The argument must be an ArrayList of PayMaterialMainDetailVO. Without it the field
            // keeps its empty list and no rows are shown.
            mListDataDetailWeight = (ArrayList<PayMaterialMainDetailVO>) bundle.getSerializable("list");
        }

        // The adapter is created only on the first inflation, so it keeps the list the field held
        // at that time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_recycling_old_material_detail, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListViewDetailWeight = mView.findViewById(R.id.list);
        mAdapterDetailWeight = new RecyclingOldMaterialDetailAdapter(mBaseFragmentActivity, mListDataDetailWeight);
        mListViewDetailWeight.setAdapter(mAdapterDetailWeight);
    }

    @Override
    protected int getAction() {
        return 582;
    }

    @Override
    protected String getName() {
        return "旧料回收明细详情";
    }
}
