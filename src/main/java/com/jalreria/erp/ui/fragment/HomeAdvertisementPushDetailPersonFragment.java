/*
 * Shows a list of people fetched from the server for one record and lets the user call or text
 * each one. onCreateView reads the id, state and c_id arguments, inflates the layout once, binds
 * the adapter to mListData and sends a single request. The base class later calls onUploadFinish,
 * which uses mHttpType to route the response to httpList. The adapter calls back into onPhone and
 * onSMS, which confirm through a dialog, check the SIM and then start a call or an SMS.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeAdverPushDetailPersonAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BrandsPushPersonVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAdvertisementPushDetailPersonFragment extends BaseHasWindowFragment implements HomeAdverPushDetailPersonAdapter.IHomeAdverPushDetailPersonAdapterListener {

    /**
     * Tag stored in mHttpType before a request so that onUploadFinish knows which parser should
     * handle the response.
     */
    private static final int HTTP_BROWSE_LIST = 1;
    private PullToRefreshLayout ptrl;

    private int mHttpType;
    private ListView mListView;

    private HomeAdverPushDetailPersonAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so rows must be changed in place and followed by
     * notifyDataSetChanged rather than replacing the list object.
     */
    private ArrayList<BrandsPushPersonVO> mListData = new ArrayList<BrandsPushPersonVO>();

    /**
     * Sent to the server as text, so the default 0 is sent when no arguments were given.
     */
    private long id;

    String state;
    String c_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Arguments are read on every call, even when the view is reused, but the request below is
        // sent only the first time the view is built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id");
            state=bundle.getString("state");
            c_id=bundle.getString("c_id");
        }
        // mView survives view recreation, so guarding on null keeps the list from being fetched
        // and appended a second time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_adver_push_detail_person, parent, false);
            initViews();
            getData();
        }
        super.onCreateView(inflater, parent, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new HomeAdverPushDetailPersonAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        // Both callbacks only close the indicator, reporting success after a 10 ms delay on the
        // main thread; no new data is requested.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 10);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 10);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Set before the request so that the reply is dispatched to httpList.
        mHttpType = HTTP_BROWSE_LIST;
        map.put("state", state);
        map.put("c_id", c_id);
        // Concatenation turns the long into its decimal string; for example, 42 becomes "42".
        map.put("id", id + "");
        mBaseFragmentActivity.request(map, UrlType.GOODS_B2B_USER_DETAIL, "获得列表");
    }

    @Override
    public void onUploadFinish(String result) {
        // Any other type value falls through the switch, so such a response is ignored.
        switch (mHttpType) {
            case HTTP_BROWSE_LIST:
                httpList(result);
                break;
        }
    }

    /**
     * Returns true only when the SIM state is READY; any exception while reading it yields false.
     */
    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void httpList(String result) {
        List<BrandsPushPersonVO> list = JsonUtils.fromJson(result, new TypeToken<List<BrandsPushPersonVO>>() {
        }.getType());

        // 下拉加载完成
        if (list != null) {
            // Results are appended to the existing rows rather than replacing them.
            mListData.addAll(list);

            // 是否加载更多
            if (mListData.size() == 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        } else {
            // A null parse result leaves the list unchanged but still disables pull-up loading.
            ptrl.setPullUp(false);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhone(final BrandsPushPersonVO vo) {
        // A null or empty number shows a prompt instead of the confirmation dialog.
        if (TextUtils.isEmpty(vo.getUser_mobile())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "该客户无手机号");
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户打电话", "是", "否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onTel closes the dialog only on success, so this close also dismisses the
                    // dialog when the SIM check fails.
                    onTel(vo);
                    mPromptUtil.closeDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });
        }
    }

    /**
     * ACTION_CALL dials directly without showing the dialer, which on Android requires the
     * CALL_PHONE permission named here.
     */
    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    private void onTel(BrandsPushPersonVO vo) {
        if (!isCanUseSim()) {
            PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vo.getUser_mobile()));
            startActivity(intent);
            mPromptUtil.closeDialog();
        }
    }

    @Override
    public void onSMS(final BrandsPushPersonVO vo) {
        if (TextUtils.isEmpty(vo.getUser_mobile())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "该客户无手机号");
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户发短信", "是", "否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the call path, a missing SIM leaves the confirmation dialog open,
                    // since closeDialog runs only after the SMS is handed off.
                    if (!isCanUseSim()) {
                        PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
                    } else {
                        OtherUtil.doSendSMSTo(mBaseFragmentActivity, vo.getUser_mobile());
                        mPromptUtil.closeDialog();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });
        }
    }

    @Override
    protected int getAction() {
        return 1398;
    }

    @Override
    protected String getName() {
        return "员工详情";
    }
}
