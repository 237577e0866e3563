/*
 * Manages the goods pinned to the home page. On first creation it loads the pinned list. A typed
 * or scanned query searches goods, and every hit is pinned through its own add request. A
 * swipe-revealed right button deletes a pin after a confirmation dialog. Each request first sets
 * the inherited mHttpType, and onUploadFinish dispatches on that value, so the value in force when
 * a reply arrives decides how the reply is handled. mPendingAdds and mAddSucceeded tie a batch of
 * add replies together so the list is reloaded once when the batch ends.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomePageTopAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.HomePageTopVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.response.ResponseTrackGoodsVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to the adapter as the right-button click listener, so swipe deletes come back
 * through onRightClick.
 */
public class HomePageTopFragment extends BaseZxingFragment implements MySwipeAdapter.IOnItemRightClickListener {
    /**
     * The adapter holds this same list instance, so updates are made with clear/addAll followed by
     * notifyDataSetChanged; the field must not be reassigned.
     */
    private ArrayList<HomePageTopVO> mListData = new ArrayList<>();

    /**
     * Request codes stored in mHttpType before each request and read back in onUploadFinish to
     * pick a reply handler.
     */
    private static final int HTTP_QUERY_BILL = 1;// 查询
    private static final int HTTP_QUERY_BILL_LIST = 2;// 列表
    private static final int HTTP_QUERY_BILL_DELETE = 3;// 删除
    private static final int HTTP_QUERY_BILL_ADD = 4;// 增加

    /**
     * Number of add replies still expected in the current batch; it is set to the hit count and
     * lowered by one for each successful, rejected or failed reply.
     */
    private int mPendingAdds;
    /**
     * True once any add in the current batch has succeeded; the list is reloaded only in that
     * case.
     */
    private boolean mAddSucceeded;

    private TextView mBtnConfrim;
    private EditText mEtBody;
    private Button mBtnScan;
    private MySwipeListView mListView;
    private HomePageTopAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in mView, so later calls reuse it. initViews,
        // including the first list fetch, runs only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_page_top, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The confirm button belongs to the host activity's top bar, not to this layout, which is
        // why onPause clears its text.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        mBtnScan = (Button) mView.findViewById(R.id.btnScan);
        mBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search IME action or an Enter key-up; event is null for plain IME
                // actions. Returning true consumes every editor action, even ones that do not
                // query.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        ((event != null) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && (event.getAction() == KeyEvent.ACTION_UP))
                        ) {
                    query();
                }
                return true;
            }
        });

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The swipe width and the adapter receive the same 50dp pixel value, so the swipe distance
        // matches the right button's width.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new HomePageTopAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mListView.setAdapter(mAdapter);

        // First load of the pinned list; its reply is handled by httpList.
        mHttpType = HTTP_QUERY_BILL_LIST;
        mBaseFragmentActivity.request("", UrlType.GET_WSHOP_GOODS_LISTS, "查询中...");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnConfrim != null) {
            mBtnConfrim.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getAction() {
        return 187;
    }

    @Override
    protected String getName() {
        return "首页置顶";
    }


    /**
     * Both scan callbacks fill the input and run the same search as typing.
     */
    @Override
    public void scanResult(String rawResult) {
        mEtBody.setText(rawResult);
        query();
    }

    @Override
    public void onScan(String result) {
        mEtBody.setText(result);
        query();
    }

    /**
     * 调用查询
     */
    private void query() {
        // Empty input only warns; no request is sent and mHttpType is left unchanged.
        String content = mEtBody.getText().toString();
        if (TextUtils.isEmpty(content)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
            return;
        }
        mHttpType = HTTP_QUERY_BILL;
        Map<String, String> params = new HashMap<>();
        params.put("query", content);
        mBaseFragmentActivity.request(params, UrlType.GET_WSHOP_GOODS_SEARCH, "查询中...");
    }


    @Override
    public void onUploadFinish(String result) {
        // The reply handler runs before super.onUploadFinish.
        switch (mHttpType) {
            case HTTP_QUERY_BILL_ADD:
                httpAdd(result);
                break;
            case HTTP_QUERY_BILL_DELETE:
                httpDelete(result);
                break;
            case HTTP_QUERY_BILL_LIST:
                httpList(result);
                break;
            case HTTP_QUERY_BILL:
                httpQueryBillFinish(result);
            default:
                break;
        }
        super.onUploadFinish(result);
    }

    @Override
    public void onUploadFinishError() {
        // A failed add request still counts as a reply, so the list is reloaded after the last one.
        if (mHttpType == HTTP_QUERY_BILL_ADD) {
            mPendingAdds--;
            reloadAfterLastAdd();
        }
        super.onUploadFinishError();
    }

    private void reloadAfterLastAdd() {
        // Using <= 0 also covers the counter dropping below zero. When no add succeeded, nothing
        // is reloaded because each failure already showed a prompt. For example, with 3 hits, 1
        // success and 2 failures, the reload happens after the third reply.
        if (mPendingAdds <= 0 && mAddSucceeded) {
            // After the last add reply, the full list is fetched again instead of patching
            // mListData locally.
            mHttpType = HTTP_QUERY_BILL_LIST;
            mBaseFragmentActivity.request("", UrlType.GET_WSHOP_GOODS_LISTS, "查询中...");
        }
    }

    private void httpAdd(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(result, type);
        boolean state = (boolean)map.get("state");
        // The counter drops before the state check, so rejected replies also end the batch.
        mPendingAdds--;
        if (state) {
            mAddSucceeded = true;
        } else {
            String msg =(String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "增加失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
        reloadAfterLastAdd();
    }

    private void httpDelete(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(result, type);
        boolean state = (boolean)map.get("state");
        // A successful delete reloads the whole list instead of removing the row locally.
        if (state) {
            mHttpType = HTTP_QUERY_BILL_LIST;
            mBaseFragmentActivity.request("", UrlType.GET_WSHOP_GOODS_LISTS, "查询中...");
        } else {
            String msg =(String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpList(String result) {
        Type type = new TypeToken<List<HomePageTopVO>>() {
        }.getType();
        List<HomePageTopVO> list = JsonUtils.fromJson(result, type);
        // The list is cleared even when parsing gives null, and the adapter is notified either way.
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpQueryBillFinish(String result) {
        // The input is cleared and the keyboard hidden before parsing, so the field is empty even
        // when nothing is found.
        mEtBody.setText("");
        mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
        Type type = new TypeToken<List<RetailGoodsInfoVO>>() {
        }.getType();
        List<RetailGoodsInfoVO> mGoodsListData = JsonUtils.fromJson(result, type);
        // A null parse and an empty list both end in the same warning and prompt.
        if (mGoodsListData != null) {
            if (mGoodsListData.size() == 0) {
                mSoundUtils.warn();
                mPromptUtil.showPrompts(mBaseFragmentActivity, "没有商品");
                return;
            }
            // One add request is sent per goods item found, and every request sets mHttpType to
            // ADD. If there are several hits, the list is reloaded once after the last reply. The
            // goods id is sent as a path segment, for example "/123".
            mPendingAdds = mGoodsListData.size();
            mAddSucceeded = false;
            for (final RetailGoodsInfoVO vo : mGoodsListData) {
                mHttpType = HTTP_QUERY_BILL_ADD;
                StringBuffer path = new StringBuffer();
                path.append(File.separator).append(vo.getGoods_id());
                mBaseFragmentActivity.request("", UrlType.GET_WSHOP_GOODS_ADD, "增加商品", path);
            }
        } else {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "没有商品");
        }
    }

    private void setViewsValues(ResponseTrackGoodsVO vo) {
    }

    /**
     * Same search as query, but with idMode=1 and a goods id as the query text.
     */
    private void queryById(String goodsID) {
        mHttpType = HTTP_QUERY_BILL;
        Map<String, String> params = new HashMap<>();
        params.put("query", goodsID);
        params.put("idMode", "1");
        mBaseFragmentActivity.request(params, UrlType.GET_WSHOP_GOODS_SEARCH, "查询中...");
    }

    @Override
    public void onRightClick(View view, int position) {
        // The position indexes mListData directly. The item is captured as final so the confirm
        // click acts on the row tapped, not on whatever sits there later.
        final HomePageTopVO vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品置顶", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mHttpType is set only when the user confirms, so cancelling leaves any in-flight
                // handling untouched.
                mHttpType = HTTP_QUERY_BILL_DELETE;
                mPromptUtil.closeDialog();
                StringBuffer path = new StringBuffer();
                // The delete path uses the pin record's own id, not the goods id used when adding.
                path.append(File.separator).append(vo.getId());
                mBaseFragmentActivity.request("", UrlType.GET_WSHOP_GOODS_DELETE, "删除商品", path);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
            }
        });
    }
}
