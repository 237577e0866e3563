/*
 * Shows a paged list of records for one company in one of two modes chosen by the isBrowse
 * argument: mode 0 when browsing and mode 1 otherwise. The same mode goes to the adapter and to
 * the server. getData sends offset-based requests and records whether each request is a reload or
 * a load more. listsFinish parses the wrapped reply and then replaces or extends mListData,
 * turning pull-up on only after a full page of 20 rows. The adapter calls back onPhone and onSMS;
 * both check the mobile number, confirm in a dialog, check the SIM, and then dial or open
 * messaging.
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
import com.jalreria.erp.custom.adapter.CompanyBrowseDetailAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BusinessSituationVO;
import com.jalreria.erp.vo.CompanyBrowseDetailVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyBrowseDetailFragment extends BaseHasWindowFragment implements CompanyBrowseDetailAdapter.IBrowseDetailAdapterListener {
    /**
     * Only request tag; onUploadFinish ignores any other value.
     */
    private static final int HTTP_BROWSE_LIST = 1;
    private int mHttpType;
    private ListView mListView;
    private ArrayList<CompanyBrowseDetailVO> mListData = new ArrayList<>();
    private CompanyBrowseDetailAdapter mAdapter;
    private BusinessSituationVO bsVO;
    private boolean isBrowse;//区分是企业浏览还是企业分销
    /**
     * Set by getData so that listsFinish knows whether the next reply replaces or extends
     * mListData.
     */
    private boolean mIsLoadMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every onCreateView, before the mView check. getData reads
        // bsVO.getC_id(), so the obj argument must be present; isBrowse defaults to true when its
        // key is absent.
        Bundle bundle = getArguments();
        if (null != bundle) {
            bsVO = (BusinessSituationVO) bundle.getSerializable("obj");
            isBrowse = bundle.getBoolean("isBrowse", true);
        }
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_branch_main, container, false);
            initViews();
            getData(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        // The adapter gets mode 0 for browse and 1 otherwise, matching the type that getData
        // sends.
        mAdapter = new CompanyBrowseDetailAdapter(mBaseFragmentActivity, mListData, this, isBrowse ? 0 : 1);
        mListView.setAdapter(mAdapter);
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Refresh waits 1000 ms, and load more below is posted with no delay. Each handler
                // marks the gesture finished as soon as the request is sent, not when its reply
                // arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    private void getData(boolean isLoadMore) {
        HashMap<String, String> map = new HashMap<String, String>();
        mHttpType = HTTP_BROWSE_LIST;
        if (isBrowse) {
            map.put("type", "0");//类型 0：浏览 1：分销
        } else {
            map.put("type", "1");//类型 0：浏览 1：分销
        }
        map.put("cid", bsVO.getC_id());//企业ID
        mIsLoadMore = isLoadMore;
        if (isLoadMore) {
            // Load more uses the current row count as the offset; for example, after two full
            // pages of 20 rows the next request sends offset 40.
            map.put("offset", mListData.size() + "");
        } else {
            // A reload empties the list and redraws at once, so the list stays blank until the
            // reply arrives; it then starts again from offset 0.
            mListData.clear();
            mAdapter.notifyDataSetChanged();
            map.put("offset", "0");
        }
        mBaseFragmentActivity.request(map, "获得订单列表", UrlType.LOG_STY_LIST);
    }

    @Override
    public void onUploadFinish(String json) {
        switch (mHttpType) {
            case HTTP_BROWSE_LIST:
                listsFinish(json);
                break;
            default:
                break;
        }
    }

    private void listsFinish(String json) {
        BaseListMainVO mainVO = JsonUtils.fromJson(json, BaseListMainVO.class);
        if (null != mainVO && null != mainVO.getData()) {
            // A reload reply replaces the whole list; rows fetched by load more are added to the
            // earlier rows.
            if (!mIsLoadMore) {
                mListData.clear();
            }
            // An empty page shows the no-data prompt and leaves the pull-up setting as the
            // previous reply left it.
            if (mainVO.getData().size() == 0) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "无数据");
                mAdapter.notifyDataSetChanged();
            } else {
                mListData.addAll(mainVO.getData());
                mAdapter.notifyDataSetChanged();
                // Pull-up loading stays on only when the reply held exactly 20 rows, treated as a
                // full page that may have more behind it.
                if (mainVO.getData().size() == 20) {
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
            }
        } else {
            // A null reply or a missing data field shows the prompt without touching mListData, so
            // rows from earlier pages remain.
            mPromptUtil.showPrompts(mBaseFragmentActivity, "无数据");
        }
    }

    /**
     * True only when the SIM state is READY; any exception while getting or querying the telephony
     * service yields false.
     */
    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            return (TelephonyManager.SIM_STATE_READY == mgr.getSimState());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends rows from a bare JSON array and turns pull-up on only when the total list size is
     * exactly 100; a null parse result turns it off.
     */
    private void httpList(String json) {
        List<CompanyBrowseDetailVO> list = JsonUtils.fromJson(json, new TypeToken<List<CompanyBrowseDetailVO>>() {
        }.getType());
        if (null != list) {
            mListData.addAll(list);

            if (mListData.size() == 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        } else {
            ptrl.setPullUp(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reply wrapper with a boolean state and the data rows; listsFinish reads only data.
     */
    private class BaseListMainVO {
        private boolean state;
        private ArrayList<CompanyBrowseDetailVO> data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<CompanyBrowseDetailVO> getData() {
            return data;
        }

        public void setData(ArrayList<CompanyBrowseDetailVO> data) {
            this.data = data;
        }
    }

    /**
     * 下拉刷新
     */
    private PullToRefreshLayout ptrl;

    @Override
    protected String getName() {
        return isBrowse ? "企业浏览详情" : "企业分销详情";
    }

    @Override
    public void onPhone(final CompanyBrowseDetailVO vo) {
        // TextUtils.isEmpty treats null and "" alike, so either stops here with a prompt.
        // Otherwise only the yes button goes on to onTel.
        if (TextUtils.isEmpty(vo.getU_mobile())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "该客户无手机号");
            return;
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户打电话", "是", "否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    onTel(vo);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });
        }
    }

    // Runs through PermissionAspect, which checks the CALL_PHONE permission first
    @NeedPermission(permissions = {Manifest.permission.CALL_PHONE})
    private void onTel(CompanyBrowseDetailVO vo) {
        // The SIM is checked before dialing. ACTION_CALL places the call directly instead of
        // opening the dialer, and closeDialog runs again after the call starts.
        if (!isCanUseSim()) {
            PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
            return;
        }
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vo.getU_mobile()));
        startActivity(phoneIntent);
        mPromptUtil.closeDialog();
    }

    @Override
    public void onSMS(final CompanyBrowseDetailVO vo) {
        if (TextUtils.isEmpty(vo.getU_mobile())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "该客户无手机号");
            return;
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户发短信", "是", "否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the SIM check runs inside the yes handler and returns without closing
                    // the dialog, so the dialog stays open behind the prompt.
                    if (!isCanUseSim()) {
                        PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
                        return;
                    }
                    OtherUtil.doSendSMSTo(mBaseFragmentActivity, vo.getU_mobile());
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

    @Override
    protected int getAction() {
        return 1375;
    }

}
