/*
 * Shows the memo rows for one shop in a swipe list, with a shop picker, pull-to-refresh,
 * swipe-to-delete and an add button. Every server call first sets mHttpType, and onUploadFinish
 * uses that value to send the reply to httpGetLists, httpDel or httpDownShop. shopVo holds the
 * picked shop; while it is null, requests fall back to the first entry of spinnerList. When the
 * cached shop list is empty, a memo load starts a second request that downloads shop ids and names
 * so the memo rows can show shop names.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ShopMemoAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.QueryBaseVO;
import com.jalreria.erp.vo.ShopMemoVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分销商备注
 */
public class ShopMemoFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener {
    /**
     * Rows shown by mAdapter. The adapter gets this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<ShopMemoVO> mListData = new ArrayList<>();
    private MySwipeListView mListView;
    private TextView mBtnTopOther;
    private ShopMemoAdapter mAdapter;
    /**
     * Kind of request last sent, one of the HTTP_ constants. onUploadFinish reads it to pick the
     * reply parser.
     */
    private int mHttpType;
    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_DEL = 2;
    private static final int HTTP_DOWN_SHOP = 3;
    private PullToRefreshLayout ptrl;
    /**
     * Row chosen by a right swipe. It is kept so httpDel can remove it once the server confirms
     * the delete.
     */
    private ShopMemoVO vo;
    /**
     * Shop choices for the picker: all cached shops when the shop row is visible, otherwise at
     * most the current shop.
     */
    private ArrayList<BaseSpinnerVO> spinnerList;
    private MyInputButton mMibShop;
    /**
     * Shop picked in the grid window, or null before any pick.
     */
    private BaseSpinnerVO shopVo;
    private LinearLayout mLayoutShop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call and reused after that, so the list
        // and the picked shop survive the view being recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_memo, container, false);
            initViews();
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mListView = mView.findViewById(R.id.list);
        // The list and the adapter get the same 50 dp width, so the swiped-out delete area matches
        // the list's swipe distance.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
        mAdapter = new ShopMemoAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
        mListView.setAdapter(mAdapter);
        mLayoutShop = mView.findViewById(R.id.layoutShop);
        // The shop row is shown only when the cached shop id equals "1". For any other id the
        // picker stays hidden and the list is tied to the current shop.
        if (SpCacheUtils.getShopId().equals("1")) {
            mLayoutShop.setVisibility(View.VISIBLE);
        } else {
            mLayoutShop.setVisibility(View.GONE);
        }
        mMibShop = mView.findViewById(R.id.mibShop);
        mMibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selection flag before the grid is filled, so only shopVo ends up
                // marked as selected.
                for (BaseSpinnerVO vo : spinnerList) {
                    vo.setSelect(false);
                }
                setWindowGridData(spinnerList);
                setGridSelectedData(shopVo);
                openOrCloseWindowGrid("分销门店", 0);
            }
        });
        spinnerList = new ArrayList<>();
        if (mLayoutShop.getVisibility() == View.VISIBLE) {
            ArrayList<ShopVO> vos = mBaseFragmentActivity.mCacheStaticUtil.getShop();
            for (ShopVO mVo : vos) {
                BaseSpinnerVO mObject = new BaseSpinnerVO();
                mObject.setKey(mVo.getShop_id());
                mObject.setName(mVo.getShop_name());
                spinnerList.add(mObject);
            }
        } else {
            // If the current shop is not in the cache, spinnerList stays empty and list requests
            // go out with no "shop" parameter.
            ShopVO mVo = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
            if (mVo != null) {
                BaseSpinnerVO mObject = new BaseSpinnerVO();
                mObject.setKey(mVo.getShop_id());
                mObject.setName(mVo.getShop_name());
                spinnerList.add(mObject);
            }
        }
        ptrl = mView.findViewById(R.id.refresh_view);
        // 设置下拉刷新和上拉加载
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        mHttpType = HTTP_GET_LISTS;
                        HashMap<String, Object> map = new HashMap<>();
                        // Uses the same shop choice as onResume: the picked shop if any, else the
                        // first picker entry, whose name is also shown in the picker field.
                        if (shopVo == null) {
                            if (spinnerList.size() > 0) {
                                map.put("shop", spinnerList.get(0).getKey());
                                mMibShop.setInputValue(spinnerList.get(0).getName());
                            }
                        } else {
                            map.put("shop", shopVo.getKey());
                        }
                        mBaseFragmentActivity.request(map, UrlType.SYSTEM_DICTIONARY_SHOP_MEMO_LIST, "备注数据获取中...");
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The add button is wired only when the user holds permission 384. It starts fragment 517
        // with the shop id chosen by the same fallback as the list request.
        if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(384)) {
            // 显示添加按钮
            mBaseFragmentActivity.setTopOtherButtonValue("新增");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    if (shopVo == null) {
                        if (spinnerList.size() > 0) {
                            data.putString("shopId", spinnerList.get(0).getKey());
                        }
                    } else {
                        data.putString("shopId", shopVo.getKey());
                    }
                    startNewFragment(517, data);
                }
            });
        }
        // The memo list is reloaded on every resume, so rows added from the started fragment show
        // up on return.
        mHttpType = HTTP_GET_LISTS;
        HashMap<String, Object> map = new HashMap<>();
        if (shopVo == null) {
            if (spinnerList.size() > 0) {
                map.put("shop", spinnerList.get(0).getKey());
                mMibShop.setInputValue(spinnerList.get(0).getName());
            }
        } else {
            map.put("shop", shopVo.getKey());
        }
        mBaseFragmentActivity.request(map, UrlType.SYSTEM_DICTIONARY_SHOP_MEMO_LIST, "备注数据获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager inputMethodManager = (InputMethodManager) mBaseFragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides any open soft keyboard, using the top button only as the source of a window
            // token.
            inputMethodManager.hideSoftInputFromWindow(mBtnTopOther.getWindowToken(), 0);
        }
    }

    @Override
    protected int getAction() {
        return 128;
    }

    @Override
    protected String getName() {
        return "销售备注";
    }

    @Override
    public void onUploadFinish(String result) {
        // Routing depends on mHttpType being set just before the matching request, so a reply is
        // parsed as whatever type was set last.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(result);
                break;
            case HTTP_DEL:
                httpDel(result);
                break;
            case HTTP_DOWN_SHOP:
                httpDownShop(result);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the reply as a list of memos and rebuilds mListData. A null parse leaves the list
     * empty, and the display is refreshed to show that.
     */
    private void httpGetLists(String result) {
        List<ShopMemoVO> lists = JsonUtils.fromJson(result, new TypeToken<List<ShopMemoVO>>() {
        }.getType());
        mListData.clear();
        if (lists != null) {
            ArrayList<ShopVO> volist = mCacheStaticUtil.getShop();
            // With no cached shops the rows are added without names and the adapter is not
            // refreshed here. The reply to downShop fills in the names and refreshes it.
            if (volist == null || volist.size() == 0) {
                mListData.addAll(lists);
                downShop();
            } else {
                // Each memo takes the name of the first cached shop with the same shop_id. For
                // example, a memo with shop_id "7" gets the name of cached shop "7", and a memo
                // with no match keeps its own name.
                for (ShopMemoVO vo1 : lists) {
                    for (ShopVO vo2 : volist) {
                        if (vo1.getShop_id().equals(vo2.getShop_id())) {
                            vo1.setShop_name(vo2.getShop_name());
                            break;
                        }
                    }
                }
                mListData.addAll(lists);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void httpDel(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The reply should hold a "state" boolean; a missing key or a null map counts as failure.
        if (map == null) {
            map = new HashMap<>();
        }
        Boolean state = (Boolean) map.get("state");
        if (Boolean.TRUE.equals(state)) {
            // Removes the row that onRightClick saved in vo, matched by equals.
            mListData.remove(vo);
            mAdapter.notifyDataSetChanged();
        } else {
            String msg = (String) map.get("msg");
            // A missing or empty server message falls back to a fixed failure text.
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Asks the base-info endpoint for the shop_id and shop_name columns of base_shop, with
     * File.separator plus "shop" appended to the request path. mHttpType is switched first so the
     * reply goes to httpDownShop.
     */
    private void downShop() {
        mHttpType = HTTP_DOWN_SHOP;
        QueryBaseVO mQueryVO = new QueryBaseVO();
        mQueryVO.setTable("base_shop");
        mQueryVO.setFields("shop_id,shop_name");
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator).append("shop");
        mBaseFragmentActivity.request(mQueryVO, UrlType.DOWN_BASEINFO_FETCH, "分销商下载...", sb);
    }

    private void httpDownShop(String result) {
        List<ShopVO> mShopVOs = JsonUtils.fromJson(result, new TypeToken<List<ShopVO>>() {
        }.getType());
        // Names are matched by shop_id to the rows already in mListData, and the first match wins.
        // The adapter is refreshed even when the reply cannot be parsed.
        if (mShopVOs != null) {
            for (ShopMemoVO vo1 : mListData) {
                for (ShopVO vo2 : mShopVOs) {
                    if (vo1.getShop_id().equals(vo2.getShop_id())) {
                        vo1.setShop_name(vo2.getShop_name());
                        break;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRightClick(View v, final int position) {
        // The row is captured before the dialog opens, so the confirm handler deletes the row that
        // was swiped.
        vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该备注？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        mHttpType = HTTP_DEL;
                        StringBuffer sb = new StringBuffer();
                        // The memo id goes into the request path after File.separator, and the
                        // body is an empty string.
                        sb.append(File.separator).append(vo.getId());
                        mBaseFragmentActivity.request("", UrlType.SYSTEM_DICTIONARY_SHOP_MEMO_DELETE, "删除请求中...", sb);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO selectVo) {
        // Stores the choice so later refreshes, resumes and the add button use this shop instead
        // of the first entry.
        shopVo = selectVo;
        mMibShop.setInputValue(selectVo.getName());
        mHttpType = HTTP_GET_LISTS;
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop", selectVo.getKey());
        mBaseFragmentActivity.request(map, UrlType.SYSTEM_DICTIONARY_SHOP_MEMO_LIST, "备注数据获取中...");
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO object, int parentPosition) {
        // Closes the grid window, then does the same as onAfterChooseShop: it remembers the shop,
        // shows its name and reloads its memos.
        openOrCloseWindowGrid(null, 0);
        shopVo = object;
        mMibShop.setInputValue(object.getName());
        mHttpType = HTTP_GET_LISTS;
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop", object.getKey());
        mBaseFragmentActivity.request(map, UrlType.SYSTEM_DICTIONARY_SHOP_MEMO_LIST, "备注数据获取中...");
    }
}
