/*
 * Requests the points summary, passes it to the view, and then turns its log entries into list
 * items. Every list update goes out as page 1 with load-more turned off.
 */
package com.jalreria.erp.module.consumer.home.own.integral;

import android.util.Log;

import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class OwnIntegralPresenter extends BasePresenter<OwnIntegralContract.IView, OwnIntegralContract.IModel> implements OwnIntegralContract.IPresenter {
    private static final String TAG = "OwnIntegralPresenter";

    public OwnIntegralPresenter(OwnIntegralContract.IView view, OwnIntegralContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getIntegrals() {
        if (mModel != null) {
            mModel.getIntegrals(create(summery -> {
                // The summary is shown first; the list follows once the model has converted the
                // logs.
                mView.updateSummery(summery);
                parseList(summery.getLogs(), mView.getAdapter());
            }));
        }
    }

    private void parseList(List<IntegralBean> list, BaseAdapter adapter) {
        // A missing or empty history still reports an empty page 1 to the view, rather than
        // skipping the update.
        if (list == null || list.size() == 0) {
            mView.updateList(1, new ArrayList<>(), false);
            return;
        }
        if (mModel != null) {
            mModel.parseList(adapter, list, create(l -> {
                Log.d(TAG, "parseList: ");
                mView.updateList(1, l, false);
            }));
        }

    }
}
