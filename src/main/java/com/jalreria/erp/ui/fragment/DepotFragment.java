/*
 * Lists depots with tap-to-edit, a swipe-revealed delete action and a top button for adding one.
 * Each onResume reconfigures the shared top button, shown only with authorization 172, and
 * requests the whole list. onUploadFinish then dispatches on mHttpType, which every request path
 * sets just before sending. Deleting goes through onRightClick, which asks for confirmation and
 * posts the depot id as a path suffix; a successful delete makes httpDelete fetch the list again.
 * Both the add button and a row tap start fragment 648, and the row tap passes the depot under
 * "obj", the key DepotAddFragment reads for edit mode.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DepotAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.db.DepotVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 仓位管理
 */
public class DepotFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener {

    private TextView mBtnTopOther;//顶部标题新增按钮
    private boolean mCanCheck = false; //是否有详情权限
    private MySwipeListView mListView;
    private DepotAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is refilled in place and the adapter notified, and
     * onRightClick indexes into it by position.
     */
    private ArrayList<DepotVO> mListData = new ArrayList<DepotVO>();

    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_DELETE = 2;

    private int mHttpType;
    private View topLine;
    private View bottonLine;
    private String spinnerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vip_grade, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        topLine = mView.findViewById(R.id.topLine);
        bottonLine = mView.findViewById(R.id.bottonLine);

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The 50dp swipe width is converted once and given to both the list and the adapter, so
        // the revealed area and the delete view line up.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new DepotAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mListView.setAdapter(mAdapter);
        // Read once when the view is built, from the same authorization number getAction returns.
        mCanCheck = CacheStaticUtil.getInstall().hasAuthorize(61);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepotVO depotVO = (DepotVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                // Key "obj" is what DepotAddFragment reads to enter edit mode.
                bundle.putSerializable("obj", depotVO);
                startNewFragment(648, bundle);//新增/编辑仓库
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("新增");
            if (CacheStaticUtil.getInstall().hasAuthorize(172)) {
                //仓位管理新增
                mBtnTopOther.setVisibility(View.VISIBLE);
            } else {
                mBtnTopOther.setVisibility(View.GONE);
            }
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // No arguments, so the form opens in add mode.
                    startNewFragment(648);//新增/编辑仓库
                }
            });
        }
        // The list is re-fetched on every resume, which also refreshes it after returning from the
        // add or edit form.
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.request("", UrlType.SET_WAREHOUSE_MANAGEMENT_LIST, "数据获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected int getAction() {
        return 61;
    }

    @Override
    protected String getName() {
        return "仓位管理";
    }

    @Override
    public void onUploadFinish(String resultData) {
        switch (mHttpType) {
            case 	HTTP_GET_LISTS://仓位数据
                httpGetLists(resultData);
                break;
            case 	HTTP_DELETE://删除
                httpDelete(resultData);
                break;
        }
    }

    private void httpGetLists(String resultData) {
        Type type = new TypeToken<List<DepotVO>>() {
        }.getType();
        LogUtil.printGlobalLog(resultData);
        List<DepotVO> mListVO = JsonUtils.fromJson(resultData, type);
        // Cleared before the null check, so an unparseable reply leaves an empty list with both
        // divider lines hidden.
        mListData.clear();
        if (null != mListVO) {
            if (mCanCheck) {
                mListData.addAll(mListVO);
            } else {
                for (DepotVO vipInfo : mListVO) {
                    mListData.add(vipInfo);
                }
            }
            topLine.setVisibility(View.VISIBLE);
            bottonLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
            bottonLine.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpDelete(String resultData) {
        HashMap<String, Object> maps = JsonUtils.fromJson(resultData, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Expects a boolean "state"; on failure an empty "msg" falls back to a generic
        // delete-failed text.
        boolean state = (Boolean) maps.get("state");
        if (state) {//删除成功
            mHttpType = HTTP_GET_LISTS;
            HashMap<String, String> map = new HashMap<>();
            // The follow-up list request carries a "shop" parameter, unlike the empty request sent
            // from onResume.
            map.put("shop", spinnerId);
            mBaseFragmentActivity.request(map, UrlType.SET_WAREHOUSE_MANAGEMENT_LIST, "数据获取中...");
        } else {//删除失败
            String msg = (String) maps.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    public void onRightClick(View view, final int position) {
        // Captured before the dialog opens, so the confirm handler deletes this depot even if the
        // list is refilled meanwhile.
        final DepotVO vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除本仓位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定删除
                mHttpType = HTTP_DELETE;
                // Routing switches to HTTP_DELETE only on confirm, so cancelling leaves the
                // pending type untouched; the id goes on as a path suffix, e.g. "/7".
                StringBuffer sb = new StringBuffer();
                sb.append(File.separator).append(vo.getDepot_id());
                mBaseFragmentActivity.request("", UrlType.SET_WAREHOUSE_MANAGEMENT_DELETE, "仓库删除中...", sb);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }


}
