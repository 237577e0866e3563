/*
 * Manages the list of goods pinned to the home page. It loads that list in pages, lets a swipe
 * action unpin an item, and adds new items found by typed or scanned search text. Each server call
 * goes through mBaseFragmentActivity.request after mHttpType is set, and onUploadFinish routes the
 * reply by that last-set code, so only the latest request's reply is told apart. A search with
 * several matches opens a list in a separate window added through WindowManager; picking a row
 * closes it and continues the add. Goods without a photo go to a camera screen first, with the
 * goods id kept in mCurrentNoPicGoodsId until the result returns.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeGoodsAdapter;
import com.jalreria.erp.custom.adapter.MyBaseAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyAlertDialog;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.GoodsImgPickCameraActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.HomeGoodsVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @descr 有料置顶
 */
public class HomeGoodsFragment extends BasePrintFragment {
    private static final int HTTP_QUERY_BILL = 257;
    private static final int HTTP_QUERY_ADD = 260;
    /**
     * Evaluates to 514, twice HTTP_QUERY_BILL, which keeps it apart from the other codes.
     */
    private static final int HTTP_LIST = 257 << 1;
    private static final int HTTP_LIST_MORE = 771;
    /**
     * The five request codes must stay distinct from each other and from HTTP_REQUEST_PRINT, the
     * print code handled in onUploadFinish; mHttpType holds only the last one set.
     */
    private static final int HTTP_CANCEL = 4;
    /* 自定列表输入框搜索 */
    private EditText mEtBody;
    /* 自定列表 */
    private MySwipeListView mListView;
    /* 弹出窗口 */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private Button mWindowManagerBtnBack;
    private Button mWindowManagerBtnConfrim;
    private TextView mWindowManagerTvTitle;
    private ListView mWindowManagerListView;
    private PullToRefreshLayout ptrl;
    /**
     * Rows shown in the search-result window; replaced on each multi-match search and read by
     * position when a row is tapped.
     */
    private ArrayList<BaseVO> mWindowListData = new ArrayList<>();
    private HomeGoodsAdapter mAdapter, mWindowAdapter;
    /**
     * True while mWindowManagerView is attached; openOrCloseWindow flips it after each add or
     * remove so the two calls stay paired.
     */
    private boolean mIsWindowMangerShow = false;
    /**
     * Pinned goods behind mAdapter; its size is sent as the start offset when more rows are
     * loaded.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<>();
    private Button mBtnScan;
    /**
     * Goods id waiting for a photo; set by showConfirmDialog, sent to the camera screen and
     * compared with the id that screen returns.
     */
    private String mCurrentNoPicGoodsId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept across view recreation, so the views, the popup window and the first list
        // load are set up only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_goods, container, false);
            initViews();
            initWindow();
            getData(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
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
                // Searches on the keyboard search action or on a released Enter key; returning
                // true consumes every editor action, even those that start no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    query();
                }
                return true;
            }
        });
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new HomeGoodsAdapter(mBaseFragmentActivity, mListData, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, int position) {
                // The code is set before the request so that onUploadFinish hands the reply to
                // httpCancel.
                mHttpType = HTTP_CANCEL;
                HomeGoodsVO homeGoodsVO = (HomeGoodsVO) mListData.get(position);
                // Builds a path suffix such as /123 for goods id 123, passed along with the delete
                // request.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(File.separator);
                stringBuffer.append(homeGoodsVO.getGoods_id());
                mBaseFragmentActivity.request("", UrlType.GOODS_B2B_HOME_GOODS_DELETE, "...", stringBuffer);
            }
        }, mListView.getRightViewWidth());
        mAdapter.setRightText("取消\n置顶");
        mListView.setAdapter(mAdapter);
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        // Loading more stays off until httpList receives a full batch of 100 rows.
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down only ends the refresh animation on the next message loop turn; it does
                // not reload the list.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // After a one-second delay the next page is requested and the footer is finished
                // at once, before the reply arrives; httpList appends the rows later.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    private void getData(boolean loadMore) {
        // The list stays disabled until httpList re-enables it when the reply is handled.
        mListView.setEnabled(false);
        if (loadMore) {
            mHttpType = HTTP_LIST_MORE;
        } else {
            mHttpType = HTTP_LIST;
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // The search box is cleared on each list load.
        mEtBody.setText("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", mListData.size());
        mBaseFragmentActivity.request(map, UrlType.GOODS_B2B_HOME_GOODS_LIST, "查询中...");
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void scanResult(String result) {
        // Scanned text takes the same path as a typed search: it fills the box and runs query.
        mEtBody.setText(result);
        query();
    }

    @Override
    public void onScan(String result) {
        mEtBody.setText(result);
        query();
    }

    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();

        // The popup window follows the activity's full-screen state.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWindowManagerBtnConfrim = ((Button) mWindowManagerView.findViewById(R.id.btnConfrim));
        mWindowManagerTvTitle = ((TextView) mWindowManagerView.findViewById(R.id.tvTitle));
        mWindowManagerTvTitle.setText("商品");
        mWindowManagerBtnConfrim.setVisibility(View.GONE);

        mWindowManagerListView = ((ListView) mWindowManagerView.findViewById(R.id.list));
        // Built with no swipe listener and a right view width of 0, so rows in the popup have no
        // unpin action.
        mWindowAdapter = new HomeGoodsAdapter(mBaseFragmentActivity, mWindowListData, null, 0);
        mWindowManagerListView.setAdapter(mWindowAdapter);
        mWindowManagerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window is removed before the add begins, and the row is then read by its
                // position in mWindowListData.
                openOrCloseWindow();
                HomeGoodsVO homeGoodsVO = (HomeGoodsVO) mWindowListData.get(position);
                add2HomeGoods(homeGoodsVO);
            }
        });
    }

    /**
     * 打开或者关闭弹出窗口
     */
    private void openOrCloseWindow() {
        // Does nothing if initWindow has not run.
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                // Remove and add follow the flag, so the view is not added twice or removed while
                // detached.
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * 查询
     */
    private void query() {
        // An empty box only plays a warning sound and shows a prompt; no request is sent.
        String query = mEtBody.getText().toString();
        if (TextUtils.isEmpty(query)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
            return;
        }
        mHttpType = HTTP_QUERY_BILL;
        HashMap<String, Object> map = new HashMap<>();
        map.put("query", query);
        mBaseFragmentActivity.request(map, UrlType.GOODS_B2B_HOME_GOODS_SEARCH, "查询中...");
    }

    @Override
    public void onUploadFinish(String response) {
        // Dispatches on the code set by the last request; an unmatched code goes straight to the
        // base class.
        switch (mHttpType) {
            case HTTP_QUERY_BILL:
                httpQueryBillFinish(response);
                break;
            case HTTP_QUERY_ADD:
                httpAdd(response);
                break;
            case HTTP_LIST:
                httpList(response, false);
                break;
            case HTTP_LIST_MORE:
                httpList(response, true);
                break;
            case HTTP_CANCEL:
                httpCancel(response);
                break;
            // 打印请求
            case HTTP_REQUEST_PRINT:
                httpRequestPrint(response);
                break;
        }
        // The base class handling runs after the reply has been processed here.
        super.onUploadFinish(response);
    }

    private void httpCancel(String response) {
        // The reply is read as a map whose state entry is cast to boolean; msg is optional.
        HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");
        if (state) {
            // On success the home page is flagged to refresh, and the pinned list is reloaded from
            // the start.
            mCacheStaticUtil.setFlushHomeWithChangeData(true);
            getData(false);
        } else {
            String msg = (String) map.get("msg");
            // A blank server message falls back to a fixed failure text.
            msg = TextUtils.isEmpty(msg) ? "取消置顶失败" : msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpAdd(String response) {
        HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");
        // Same handling as httpCancel, with a success toast added.
        if (state) {
            mBaseFragmentActivity.showToast("添加成功");
            mCacheStaticUtil.setFlushHomeWithChangeData(true);
            getData(false);
        } else {
            String msg = (String) map.get("msg");
            msg = TextUtils.isEmpty(msg) ? "添加失败" : msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpList(String response, boolean loadMore) {
        // A fresh load replaces the rows; load-more appends to them.
        if (!loadMore) {
            mListData.clear();
        }
        List<HomeGoodsVO> data = JsonUtils.fromJson(response, new TypeToken<List<HomeGoodsVO>>() {
        }.getType());
        if (data != null && data.size() > 0) {
            mListData.addAll(data);
            // A batch of exactly 100 rows counts as a full page and turns pull-up on; a batch of
            // 40 turns it off. With no rows at all the setting is left as it was.
            if (data.size() == 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            if (!loadMore) {
                // Only a fresh load scrolls back to the top.
                mListView.setSelection(0);
            }
        }
        // Runs on every reply, even an empty one, so the list is redrawn and enabled again.
        mAdapter.notifyDataSetChanged();
        mListView.setEnabled(true);
    }

    private void httpQueryBillFinish(String response) {

        // The text is read before the box is cleared so the no-match prompt can include it.
        String query = mEtBody.getText().toString();
        mEtBody.setText("");
        mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
        List<HomeGoodsVO> data = JsonUtils.fromJson(response, new TypeToken<List<HomeGoodsVO>>() {
        }.getType());
        if (data != null && data.size() > 0) {
            // A single match is added directly; several fill the popup list and open the window so
            // the user can pick one.
            if (data.size() == 1) {
                add2HomeGoods(data.get(0));
            } else {
                mWindowListData.clear();
                mWindowListData.addAll(data);
                mWindowAdapter.notifyDataSetChanged();
                openOrCloseWindow();
            }
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "没有商品" + query);
        }
    }

    private void add2HomeGoods(HomeGoodsVO homeGoodsVO) {
        // Goods of type M, compared case-insensitively, are refused with a prompt.
        if ("M".equalsIgnoreCase(homeGoodsVO.getGoods_type())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "有料界面不能添加物料");
            return;
        }
        // The goods are added at once only when has_img is "1" and a photo or style photo is set;
        // otherwise the user is asked to take a photo first.
        if ("1".equals(homeGoodsVO.getHas_img()) && (!TextUtils.isEmpty(homeGoodsVO.getPhoto()) || !TextUtils.isEmpty(homeGoodsVO.getStyle_photo()))) {
            add2HomeGoods(homeGoodsVO.getGoods_id());
        } else {
            showConfirmDialog(homeGoodsVO.getGoods_id());
        }
    }

    private void add2HomeGoods(String goodsId) {
        // Sets the code so onUploadFinish routes the reply to httpAdd.
        mHttpType = HTTP_QUERY_ADD;
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsId);
        mBaseFragmentActivity.request(map, UrlType.GOODS_B2B_HOME_GOODS_ADD, "...");
    }

    private void showConfirmDialog(String goodsId) {
        // Kept in a field because the camera screen and onActivityResult need it after this dialog
        // is gone.
        mCurrentNoPicGoodsId = goodsId;
        final MyAlertDialog dialog = new MyAlertDialog(mBaseFragmentActivity, true);
        dialog.setTitle("提示");
        dialog.setMessage("该商品无图不能进入首页，拍照后才能进入首页。");
        dialog.setConfrimButtonText("去拍照");
        dialog.setCancelButtonText("取消");
        dialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGoodsImgPickCameraActivity();
            }
        });
        dialog.setCancelButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The annotation lists the camera and storage permissions needed before the camera screen
     * opens.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openGoodsImgPickCameraActivity() {
        Intent intent = new Intent(mBaseFragmentActivity, GoodsImgPickCameraActivity.class);
        intent.putExtra("goods_id", mCurrentNoPicGoodsId);
        // The result comes back to onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }

    private static final int REQUEST_CODE = 1000000 + 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying data is handled; a cancelled camera screen does
        // nothing.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String goods_id = data.getStringExtra("goods_id");
            // If the returned id is blank or not the pending one, the photo prompt is shown again;
            // otherwise the add request is sent.
            if (TextUtils.isEmpty(goods_id) || !goods_id.equals(mCurrentNoPicGoodsId)) {
                showConfirmDialog(mCurrentNoPicGoodsId);
            } else {
                add2HomeGoods(mCurrentNoPicGoodsId);
            }
        }
    }

    /**
     * Adapter for BaseSpinnerVO rows that shows each name and a marker for the selected row.
     */
    public class WindowManagerReportStockAdapter extends MyBaseAdapter {
        public WindowManagerReportStockAdapter(Context context, ArrayList<BaseSpinnerVO> listData) {
            super(context, listData);
        }

        @Override
        protected View generalView(Object obj, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder reuse: a new row is inflated and tagged only when no recycled view is
            // given.
            if (convertView == null) {
                convertView = mLif.inflate(R.layout.fragment_window_manager_base_item, null);
                holder = new ViewHolder();

                holder.tvName = ((MyTitleTextView) convertView.findViewById(R.id.tvName));
                holder.windowSelected = ((ImageView) convertView.findViewById(R.id.windowSelected));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BaseSpinnerVO vo = (BaseSpinnerVO) obj;
            holder.tvName.setInputValue(vo.getName());
            // The marker is set in both branches so a recycled row never keeps an earlier
            // selection.
            if (vo.isSelect()) {
                holder.windowSelected.setVisibility(View.VISIBLE);
            } else {
                holder.windowSelected.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            MyTitleTextView tvName;
            ImageView windowSelected;
        }
    }

    @Override
    protected int getAction() {
        // Fixed action code reported to the base fragment.
        return 218;
    }

    @Override
    protected String getName() {
        return "有料置顶";
    }
}
