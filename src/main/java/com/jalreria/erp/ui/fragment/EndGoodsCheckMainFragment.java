/*
 * List screen for the ledger rows of one shop, offering add, edit, delete and an audit step.
 * initViews builds the swipe list, whose right-side width depends on the cached check flag, and,
 * when the cached shop id is "1", a shop picker filled from the cached shops or from a download.
 * Every request sets mHttpType first, and onUploadFinish dispatches the reply by that value.
 * onResume configures the shared top button and the bottom button by flag and permission, then
 * reloads the list unless a shop download is pending, in which case httpDownShop or
 * onUploadFinishError loads it.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.EndGoodsCheckMainAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.EndGoodsCheckMainVO;
import com.jalreria.erp.vo.QueryBaseVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 台账管理
 */
public class EndGoodsCheckMainFragment extends BaseHasWindowFragment implements EndGoodsCheckMainAdapter.IEndGoodsCheckMainAdapterListener
{

    private MySwipeListView mListView;
    /**
     * Backing list handed to the adapter; httpList clears and refills it in place, so the adapter
     * keeps seeing the same list object.
     */
    private ArrayList<EndGoodsCheckMainVO> mListData = new ArrayList<EndGoodsCheckMainVO>();
    private EndGoodsCheckMainAdapter mAdapter;

    private TextView mBtnTopOther;
    private Button mBtnError;

    private boolean mInit = true;

    // 店铺变更
    private MyInputButton mSpinnerShop;
    // 店铺选择
    private LinearLayout mLayoutShop;
    // 分销商
    private ArrayList<BaseSpinnerVO> mListShop = new ArrayList<BaseSpinnerVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (mView == null)
        {
            mView = inflater.inflate(R.layout.fragment_end_goods_check_main, container, false);
            initViews();
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews()
    {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // A width of 0 means no swipe panel. Otherwise it is 100 dp converted to pixels. The same
        // width goes to the adapter so its row layout matches the list.
        int width = 0;
        // 期初已审核(1)时列表项不可滑出编辑
        if (SpCacheUtils.getEndGoodsCheckFlag() != 1)
        {
            width = OtherUtil.dip2px(mBaseFragmentActivity, 100);
        }
        mListView.setRightViewWidth(width);
        mAdapter = new EndGoodsCheckMainAdapter(mBaseFragmentActivity, mListData, this, width);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Tapping a row opens screen 528 with the row's class id and shop id as string
                // arguments.
                EndGoodsCheckMainVO vo = (EndGoodsCheckMainVO) parent.getItemAtPosition(position);
                Bundle args = new Bundle();
                args.putString("clsId", vo.getClasse_id());
                args.putString("shopId", vo.getShop_id());
                startNewFragment(528, args);
            }
        });
        mBtnError = (Button) mView.findViewById(R.id.btnCheck);
        mBtnError.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startNewFragment(521);
            }
        });
        // With flag 1 the whole bottom layout is hidden as well.
        if (SpCacheUtils.getEndGoodsCheckFlag() == 1)
        {
            mView.findViewById(R.id.layoutBottom).setVisibility(View.GONE);
        }
        // 总店可切店铺
        mLayoutShop = (LinearLayout) mView.findViewById(R.id.layoutTop);
        mSpinnerShop = (MyInputButton) mView.findViewById(R.id.spinnerShop);
        mSpinnerShop.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Every shop's select mark is cleared before the grid opens, then the current shop
                // is passed as the selection, so stale marks from an earlier opening do not
                // remain.
                for (BaseSpinnerVO vo : mListShop)
                {
                    vo.setSelect(false);
                }
                setWindowGridData(mListShop);
                setGridSelectedData(detSpinnerVo);
                openOrCloseWindowGrid("清点门店", 0);
            }
        });
        // The picker is shown only when the cached shop id is "1"; for any other user the layout
        // stays hidden and every request uses the user's own shop id.
        if (SpCacheUtils.getShopId().equals("1"))
        {
            mLayoutShop.setVisibility(View.VISIBLE);
            ArrayList<BaseSpinnerVO> listShopTemp = new ArrayList<BaseSpinnerVO>();
            ArrayList<ShopVO> listShop = mCacheStaticUtil.getShop();
            // With no shops cached they are fetched; the list is loaded when that reply arrives,
            // and for the user's own shop when none comes back.
            if (listShop == null || listShop.size() == 0)
            {
                downShop();
            }
            else
            {
                // Cached shops are mapped to key/name spinner items, and the first one becomes the
                // default shop used by the first list load in onResume.
                BaseSpinnerVO vo;
                for (ShopVO shopVo : listShop)
                {
                    vo = new BaseSpinnerVO();
                    vo.setKey(shopVo.getShop_id());
                    vo.setName(shopVo.getShop_name());
                    listShopTemp.add(vo);
                }
                mListShop.clear();
                mListShop.addAll(listShopTemp);
                detSpinnerVo = listShopTemp.get(0);
                mSpinnerShop.setInputValue(detSpinnerVo.getName());
            }
        }
        else
        {
            mLayoutShop.setVisibility(View.GONE);
        }
    }

    // 店铺变更
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo)
    {
        // Stores the chosen shop and reloads its list; unlike onWindowGrid2MoreClick, this path
        // sends the request even when the shop already shown is picked again.
        mHttpType = HTTP_LIST;
        detSpinnerVo = vo;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shop_id", vo.getKey());
        mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_MAINCHOOSE_LIST, "...");
        mSpinnerShop.setInputValue(vo.getName());
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int action)
    {
        // The grid is closed first; picking the shop already shown, compared by key, returns
        // without a request.
        openOrCloseWindowGrid(null, 0);
        if (detSpinnerVo != null && detSpinnerVo.getKey().equals(vo.getKey()))
        {
            return;
        }
        mHttpType = HTTP_LIST;
        detSpinnerVo = vo;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shop_id", vo.getKey());
        mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_MAINCHOOSE_LIST, "...");
        mSpinnerShop.setInputValue(vo.getName());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The shared top button is set up only with permission 381 and flag 0; in every other case
        // this method does not touch it.
        if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(381))
        {
            if (SpCacheUtils.getEndGoodsCheckFlag() == 0)
            {
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBtnTopOther.setText("新增台账");
                mBtnTopOther.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        startNewFragment(520);
                    }
                });
            }
        }
        // Flag 1 hides the bottom button; flag 0 makes it open screen 521; flag 2 turns it into
        // the audit request when permission 383 is granted and hides it otherwise.
        if (SpCacheUtils.getEndGoodsCheckFlag() == 1)
        {
            mBtnError.setVisibility(View.GONE);
        }
        if (mBtnError != null)
        {
            if (SpCacheUtils.getEndGoodsCheckFlag() == 0)
            {
                mBtnError.setText("盘点分析");
                mBtnError.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        startNewFragment(521);
                    }
                });
            }
            else if (SpCacheUtils.getEndGoodsCheckFlag() == 2)
            {
                if (mCacheStaticUtil.hasAuthorize(383))
                {
                    mBtnError.setText("期初审核");
                    mBtnError.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The audit goes to the picked shop when the picker is visible and a
                            // shop is chosen, otherwise to the user's own shop, the same rule
                            // flushList applies.
                            mHttpType = HTTP_CHECK;
                            HashMap<String, String> params = new HashMap<String, String>();
                            // 总店选择店铺
                            if (mLayoutShop.getVisibility() == View.VISIBLE && detSpinnerVo != null)
                            {
                                params.put("shop_id", detSpinnerVo.getKey());
                            }
                            // 分店
                            else
                            {
                                params.put("shop_id", SpCacheUtils.getShopId());
                            }
                            mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_ERROR_CHECK, "...");
                        }
                    });
                }
                else
                {
                    mBtnError.setVisibility(View.GONE);
                }
            }
        }
        // The list is reloaded on every resume, so changes made on the add and edit screens show
        // up on return; while the shop download is pending, its reply loads the list instead.
        if (mHttpType != HTTP_DOWN_SHOP)
        {
            flushList();
        }
    }

    private void flushList()
    {
        // Example: with the picker visible but detSpinnerVo still null because the download
        // returned no shops, the user's own shop id is sent.
        mHttpType = HTTP_LIST;
        HashMap<String, String> params = new HashMap<String, String>();
        // 总店选择店铺
        if (mLayoutShop.getVisibility() == View.VISIBLE && detSpinnerVo != null)
        {
            params.put("shop_id", detSpinnerVo.getKey());
        }
        // 分店
        else
        {
            params.put("shop_id", SpCacheUtils.getShopId());
        }
        mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_MAINCHOOSE_LIST, "...");
    }

    @Override
    protected int getAction()
    {
        // The form is opened as 520, the analysis as 521 and the row detail as 528, all through
        // startNewFragment.
        return 127;
    }

    @Override
    protected String getName()
    {
        return "底货清点";
    }

    /**
     * Tag of the pending request, read by onUploadFinish and onResume; HTTP_DOWN_SHOP also tells
     * onResume to skip the list and onUploadFinishError to load it.
     */
    private int mHttpType;
    private static final int HTTP_LIST = 1;
    private static final int HTTP_DELETE = 2;
    private static final int HTTP_CHECK = 3;
    private static final int HTTP_DOWN_SHOP = 4;

    @Override
    public void onItemDelete(final EndGoodsCheckMainVO vo)
    {
        // Delete runs only after confirmation, and the tag is set inside the confirm handler, so
        // cancelling leaves mHttpType unchanged. The request sends the class id alone as cls.
        mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条数据?", new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mHttpType = HTTP_DELETE;
                mPromptUtil.closeDialog();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("cls", vo.getClasse_id());
                mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_MAINCHOOSE_DEL, "...");
            }
        }, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onUploadFinish(String json)
    {
        // Each reply goes to the parser of the request type last set; before any request mHttpType
        // is 0 and the reply is ignored.
        switch (mHttpType)
        {
            case HTTP_LIST:
                httpList(json);
                break;
            case HTTP_DELETE:
                httpDelete(json);
                break;
            case HTTP_CHECK:
                httpCheck(json);
                break;
            case HTTP_DOWN_SHOP:
                httpDownShop(json);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadFinishError()
    {
        // onResume skipped the list while the shop download was pending, so a failed download
        // loads it here, for the user's own shop.
        if (mHttpType == HTTP_DOWN_SHOP)
        {
            flushList();
        }
    }

    @SuppressWarnings("unchecked")
    private void httpCheck(String json)
    {
        // "state" has to hold a JSON boolean, because it is cast and unboxed directly.
        HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>()
        {
        }.getType());
        boolean state = (Boolean) result.get("state");
        if (state)
        {
            String msg = (String) result.get("msg");
            if (TextUtils.isEmpty(msg))
            {
                msg = "期初审核成功";
            }
            // On success the cached flag becomes 1 only after the dialog is dismissed, and then
            // the whole activity closes; on the next visit rows can no longer be swiped open and
            // the bottom layout is hidden.
            mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mPromptUtil.closeDialog();
                    SpCacheUtils.setEndGoodsCheckFlag(1);
                    mBaseFragmentActivity.closeActivity();
                }
            });
        }
        else
        {
            String msg = (String) result.get("msg");
            if (TextUtils.isEmpty(msg))
            {
                msg = "期初审核失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @SuppressWarnings("unchecked")
    private void httpList(String json)
    {
        // A null parse result leaves the list empty rather than keeping the old rows;
        // notifyDataSetChanged redraws from mListData.
        List<EndGoodsCheckMainVO> result = (List<EndGoodsCheckMainVO>) JsonUtils.fromJson(json, new TypeToken<List<EndGoodsCheckMainVO>>()
        {
        }.getType());
        mListData.clear();
        if (result != null)
        {
            mListData.addAll(result);
        }
        mAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void httpDelete(String json)
    {
        HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>()
        {
        }.getType());
        boolean state = (Boolean) result.get("state");
        if (state)
        {
            // A successful delete reloads the whole list from the server instead of removing the
            // row locally; flushList also sets the tag back to HTTP_LIST.
            flushList();
        }
        else
        {
            String msg = (String) result.get("msg");
            if (TextUtils.isEmpty(msg))
            {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    public void onItemUpdate(EndGoodsCheckMainVO vo)
    {
        Bundle bundle = new Bundle();
        // Editing passes the whole row under "obj", which the form reads to enter update mode.
        bundle.putSerializable("obj", vo);
        startNewFragment(520, bundle);
    }

    /**
     * Currently chosen shop; null until a shop list is loaded, after which the picker, the audit
     * request and flushList use its key.
     */
    private BaseSpinnerVO detSpinnerVo;

    private void downShop()
    {
        mHttpType = HTTP_DOWN_SHOP;
        // Asks for the shop_id and shop_name fields of base_shop; the tag passed is the path
        // separator followed by "shop", "/shop" on Android.
        QueryBaseVO fetch = new QueryBaseVO();
        fetch.setTable("base_shop");
        fetch.setFields("shop_id,shop_name");
        StringBuffer tag = new StringBuffer();
        tag.append(File.separator);
        tag.append("shop");
        mBaseFragmentActivity.request(fetch, UrlType.DOWN_BASEINFO_FETCH, "分销商下载...", tag);
    }

    @SuppressWarnings("unchecked")
    private void httpDownShop(String json)
    {
        List<ShopVO> result = (List<ShopVO>) JsonUtils.fromJson(json, new TypeToken<List<ShopVO>>()
        {
        }.getType());
        // A null or empty result leaves the picker empty and detSpinnerVo null, so flushList falls
        // back to the user's own shop; in both cases the list is loaded once the reply is handled.
        if (result != null && result.size() != 0)
        {
            ArrayList<BaseSpinnerVO> listShopTemp = new ArrayList<BaseSpinnerVO>();
            BaseSpinnerVO vo;
            for (ShopVO shopVo : result)
            {
                vo = new BaseSpinnerVO();
                vo.setKey(shopVo.getShop_id());
                vo.setName(shopVo.getShop_name());
                listShopTemp.add(vo);
            }
            mListShop.clear();
            mListShop.addAll(listShopTemp);
            detSpinnerVo = listShopTemp.get(0);
            mSpinnerShop.setInputValue(detSpinnerVo.getName());
        }
        flushList();
    }

}
