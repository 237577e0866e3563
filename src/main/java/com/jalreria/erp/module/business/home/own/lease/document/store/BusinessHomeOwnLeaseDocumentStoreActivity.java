/*
 * Shows a list of StoreProvider items in a three-column grid and hands back the ones marked
 * selected. The caller passes all stores and the preselected stores as serializable extras, and
 * initDataBeforeCreateView marks matching entries before the adapter gets the list. Selection
 * changes arrive as EventBus events in select, which clears conflicting selections when a
 * uniqueCheck store is involved. On back, the selected stores go out as the activity result and,
 * when one was given, through a ResultReceiver.
 */
package com.jalreria.erp.module.business.home.own.lease.document.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutRecyclerWithToolBarBinding;
import com.jalreria.erp.module.business.home.own.lease.document.store.provider.StoreProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BusinessHomeOwnLeaseDocumentStoreActivity extends BaseActivity<BusinessHomeOwnLeaseDocumentStoreContract.IPresenter, LayoutRecyclerWithToolBarBinding> implements BusinessHomeOwnLeaseDocumentStoreContract.IView {


    private static final String TAG = "DocumentStoreActivity";
    private BaseAdapter adapter;
    /**
     * All stores, from KEY_SINGLE_BUNDLE; null when the extra is missing, which select guards
     * against.
     */
    private ArrayList<StoreProvider> data;
    /**
     * Stores to preselect, from KEY_MULTIPLE_BUNDLE; matched against data with contains, so
     * StoreProvider equality decides which entries start selected.
     */
    private ArrayList<StoreProvider> selectedStores;


    @Override
    protected void parseIntent(Intent intent) {
        data = (ArrayList<StoreProvider>) intent.getSerializableExtra("KEY_SINGLE_BUNDLE");
        selectedStores = (ArrayList<StoreProvider>) intent.getSerializableExtra("KEY_MULTIPLE_BUNDLE");
        receiver = intent.getParcelableExtra("KEY_TRIPLE_BUNDLE");
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        adapter = new BaseAdapter();
        // Flags are rewritten only for a non-empty preselection; otherwise each store keeps the
        // selected state it arrived with. Example: data A, B, C with selection B gives A false, B
        // true, C false.
        if (selectedStores != null && selectedStores.size() > 0 && data != null) {
            for (StoreProvider each : data) {
                if (each == null) continue;
                if (selectedStores.contains(each)) {
                    each.setSelected(true);
                } else {
                    each.setSelected(false);
                }
            }
        }
        adapter.setData(data);
    }

    @Override
    protected void initView() {
        mViewBinding.toolbar.toolbar.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        mViewBinding.toolbar.toolbar.setNavigationIcon(R.drawable.set_activity_top_back);
        mViewBinding.toolbar.tvTitle.setTextColor(ActivityCompat.getColor(this, R.color.color_light_yellow));
        mViewBinding.toolbar.setTitle("分销门店");
        mViewBinding.recyclerView.recyclerView.setAdapter(adapter);
        mViewBinding.recyclerView.recyclerView.setHasFixedSize(true);
        mViewBinding.recyclerView.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mViewBinding.recyclerView.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected BusinessHomeOwnLeaseDocumentStoreContract.IPresenter createPresenter() {
        return null;
    }

    /**
     * Runs for each posted StoreProvider, since useEventBus returns true; events for a store that
     * is not selected change nothing.
     */
    @Subscribe
    public void select(StoreProvider provider) {
        if (data == null) return;
        if (provider == null) return;
        // A uniqueCheck store was selected, so every other store is cleared. Example: A unique, B
        // and C plain; selecting A leaves only A.
        if (provider.uniqueCheck() && provider.isSelected()) {
            for (StoreProvider each : data) {
                if (each == null) continue;
                if (each.equals(provider)) continue;
                each.setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
        // A plain store was selected, so only selected uniqueCheck stores are cleared and other
        // plain selections survive. Example: after A alone, selecting B clears A; selecting C next
        // keeps B and C.
        if (!provider.uniqueCheck() && provider.isSelected()) {
            for (int j = 0; j < data.size(); j++) {

                StoreProvider each = data.get(j);
                if (each == null) continue;
                if (each.uniqueCheck() && each.isSelected()) {
                    each.setSelected(false);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Set only by the ResultReceiver launcher; when null, onBackPressed skips sending.
     */
    private ResultReceiver receiver;

    @Override
    public void onBackPressed() {
        // The result is published before super.onBackPressed finishes the activity, because a
        // result set after finishing does not reach the caller.
        List<StoreProvider> ret = getResult();
        setResult(RESULT_OK, new Intent().putExtra("KEY_SINGLE_BUNDLE", new ArrayList<StoreProvider>(ret)));
        if(receiver!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_SINGLE_BUNDLE",new ArrayList<StoreProvider>(ret));
            receiver.send(RESULT_OK,bundle);
        }
        super.onBackPressed();
    }

    /**
     * Walks the adapter's items in order and keeps the selected StoreProvider ones, skipping nulls
     * and other item types; with nothing selected it returns an empty list, not null.
     */
    private List<StoreProvider> getResult() {
        List<StoreProvider> ret = new ArrayList<>();
        List<BaseItem> list = adapter.getData();
        for (BaseItem each : list) {
            if (each == null) continue;
            if (each instanceof StoreProvider) {
                StoreProvider provider = (StoreProvider) each;
                if (provider.isSelected()) {
                    ret.add(provider);
                }
            }
        }
        return ret;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_with_tool_bar;
    }

    /**
     * Links the Activity launcher to the static getResult; results under any other code are
     * ignored.
     */
    public static final int REQUEST_CODE = 100;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public static void startActivity(Activity activity, ArrayList<StoreProvider> selectedStores, ArrayList<StoreProvider> data) {
        ActivityCompat.startActivityForResult(activity, new Intent(activity, BusinessHomeOwnLeaseDocumentStoreActivity.class)
                .putExtra("KEY_SINGLE_BUNDLE", data)
                .putExtra("KEY_MULTIPLE_BUNDLE", selectedStores), REQUEST_CODE, null);
    }
    /**
     * Launch without a request code: the lists are copied into ArrayList so they fit a
     * Serializable extra, null stays null, and the selection comes back only through receiver.
     */
    public static void startActivity(Context context, List<? extends StoreProvider> selectedStores,List<? extends  StoreProvider> data,ResultReceiver receiver) {
        ActivityCompat.startActivity(context, new Intent(context, BusinessHomeOwnLeaseDocumentStoreActivity.class)
                .putExtra("KEY_SINGLE_BUNDLE", data==null?null:new ArrayList<>(data))
                .putExtra("KEY_MULTIPLE_BUNDLE", selectedStores!=null?new ArrayList<>(selectedStores):null)
                .putExtra("KEY_TRIPLE_BUNDLE",receiver), null);
    }
    /**
     * Returns null unless requestCode is 100, resultCode is RESULT_OK and data is non-null;
     * otherwise it returns the list that onBackPressed stored under KEY_SINGLE_BUNDLE.
     */
    public static ArrayList<StoreProvider> getResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return null;
        if (resultCode != RESULT_OK) return null;
        if (data == null) return null;
        return (ArrayList<StoreProvider>) data.getSerializableExtra("KEY_SINGLE_BUNDLE");
    }
}
