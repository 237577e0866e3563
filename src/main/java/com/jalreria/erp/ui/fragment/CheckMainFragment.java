/*
 * Shows the stock-count bills of one shop as fetched from the server, and turns each list action
 * (open, delete, handle, clear, join) into a server request or a move to another screen. Every
 * request sets mHttpType just before it is sent, and onUploadFinish picks the response parser from
 * that one shared value, so only the latest request's type is remembered. Joining an offline bill
 * may need a second request, either a forced join or a re-join, chosen from the first response.
 * After each list load a background task copies the list into the local database and prunes that
 * shop's local bills missing from it. A static flag in OtherUtil decides whether coming back to
 * this screen reloads the list.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CheckMainAdapter;
import com.jalreria.erp.custom.adapter.CheckMainBaseAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DbCheckDataVO;
import com.jalreria.erp.vo.db.DbCheckDetailVO;
import com.jalreria.erp.vo.db.DbCheckMainVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 盘点首页
 */
public class CheckMainFragment extends BaseHasWindowFragment implements CheckMainBaseAdapter.ICheckMainAdapterListener
{

    // 加入盘点
    private static final int HTTP_ADD = 3;
    
    /**
     * Re-join request, sent after the user agrees to re-enter a bill already submitted; its
     * response goes to httpAgainAdd.
     */
    private static final int HTTP_AGAIN_ADD = 4;
    
    /**
     * Full bill list request for one shop, sent by flushData.
     */
    private static final int HTTP_LIST = 1;

    private static final int HTTP_DELETE = 2;

    private static final int HTTP_GAVE_UP = 7;

    /**
     * Must be assigned before each request, because onUploadFinish reads it to choose the handler;
     * a later request overwrites the earlier value.
     */
    private int mHttpType;

    /**
     * Both top buttons come from the host activity and are set up in onResume, not here.
     */
    private TextView mBtnNewCheck;

    private TextView mBtnTopOther2;

    private LinearLayout mLayoutShop;

    private MyInputButton mSpinnerShop;

    private CheckMainAdapter mAdapter;

    /**
     * Shop chosen in the picker; set only when the picker is shown, and flushData reads its key
     * only in that case.
     */
    private BaseSpinnerVO shopVO;

    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced; DeleteDBTask reads it too.
     */
    private ArrayList<DbCheckMainVO> mListData = new ArrayList<DbCheckMainVO>();

    /**
     * Picker options, built once in initViews from the cached shops; their select flags are
     * cleared before each opening.
     */
    private ArrayList<BaseSpinnerVO> mListShop = new ArrayList<BaseSpinnerVO>();

    private MySwipeListView mListView;

    /**
     * Bill whose delete is pending; httpDelete removes this object from mListData.
     */
    private DbCheckMainVO mDeleteVO;

    /**
     * Bill being joined; kept across the forced-join and re-join dialogs, which reuse its bill id
     * and pass it on as "obj".
     */
    private DbCheckMainVO mAddVO;

    /**
     * Bill whose clear request is pending; httpGaveUp deletes its local detail rows.
     */
    private DbCheckMainVO mGiveUpVO;

    /**
     * Guards the scroll reload: cleared when that reload starts, set again when the list arrives
     * or any request fails, so one fling at the bottom starts at most one reload.
     */
    private boolean queryComplete;

    // The shop whose bills were last asked for; only its local bills are checked against the list.
    private String mListShopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (mView == null)
        {
            mView = inflater.inflate(R.layout.fragment_check_main, container, false);
            initViews();
            initWindowGrid();
            // A new list always loads: the flag only skips the reload on returning to this list,
            // and other screens (the job discounts) leave it cleared.
            OtherUtil.setUpdateCheckMain(true);
        }
        // 根据标记决定返回列表页时是否重新查询数据
        if (OtherUtil.isUpdateCheckMain())
        {
            // Requests the list for the current shop.
            flushData();
        }
        else
        {
            // Re-arms the flag so a skip covers one return only. Example: opening a detail clears
            // it, coming back skips the reload and sets it again, and the next return reloads.
            OtherUtil.setUpdateCheckMain(true);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews()
    {
        mBtnNewCheck = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

        mListView = (MySwipeListView)mView.findViewById(R.id.list);
        // The swipe-revealed area is 150 dp converted to pixels, and the adapter receives that
        // same pixel width.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 150));
        mAdapter = new CheckMainAdapter(mBaseFragmentActivity, mListData, CheckMainFragment.this, mListView.getRightViewWidth());
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            private int mScrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                this.mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // One past the last visible index, so it equals totalItemCount once the last row
                // is on screen. Example: first 10, visible 5, total 15 gives 15 == 15.
                final int lastVisibleItem = firstVisibleItem + visibleItemCount;
                // 滑到底部后自动加载
                if (lastVisibleItem != 0)
                {
                    // 2 is AbsListView's SCROLL_STATE_FLING, so only a fling that reaches the
                    // bottom triggers; a slow drag does not. flushData requests the whole list for
                    // the same shop again, not a next page.
                    if (2 == mScrollState && lastVisibleItem == totalItemCount)
                    {
                        if (queryComplete)
                        {
                            queryComplete = false;
                            flushData();
                        }
                    }
                }
            }
        });
        mLayoutShop = (LinearLayout)mView.findViewById(R.id.layoutShop);
        mSpinnerShop = (MyInputButton)mView.findViewById(R.id.spinnerBranch);

        String emp_belong_id = SpCacheUtils.getShopId();
        // The picker is shown only when the cached shop id is "1"; any other or empty id hides it,
        // and flushData then uses the cached id directly.
        if (!TextUtils.isEmpty(emp_belong_id) && emp_belong_id.equals("1"))
        {
            mLayoutShop.setVisibility(View.VISIBLE);
            List<ShopVO> listVO = mCacheStaticUtil.getShop();
            // Stays empty when no cached shop has that id, so the picker shows blank text while
            // its key is still "1".
            String defaultName = "";
            for (ShopVO vo : listVO)
            {
                BaseSpinnerVO spiVO = new BaseSpinnerVO();
                spiVO.setKey(vo.getShop_id());
                spiVO.setName(vo.getShop_name());
                if (emp_belong_id.equals(vo.getShop_id()))
                {
                    defaultName = vo.getShop_name();
                }
                mListShop.add(spiVO);
            }
            mSpinnerShop.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener()
            {

                @Override
                public void onMyInputButtonClick(String content)
                {
                    // Clears every select flag, then passes the current shopVO to
                    // setGridSelectedData before the grid opens under the title 盘点门店 with request
                    // code 0.
                    for (BaseSpinnerVO vo : mListShop)
                    {
                        vo.setSelect(false);
                    }
                    setWindowGridData(mListShop);
                    setGridSelectedData(shopVO);
                    openOrCloseWindowGrid("盘点门店", 0);
                }
            });
            // Starts on the employee's own shop; flushData reads shopVO's key whenever the picker
            // is visible, and onCreateView calls flushData right after initViews.
            this.shopVO = new BaseSpinnerVO();
            shopVO.setKey(emp_belong_id);
            shopVO.setName(defaultName);
            mSpinnerShop.setInputValue(defaultName);
        }
        else
        {
            mLayoutShop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO shopVO)
    {
        this.shopVO = shopVO;
        mSpinnerShop.setInputValue(shopVO.getName());
        flushData();
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO shopVO, int requestCode)
    {
        openOrCloseWindowGrid(null, 0);
        if (this.shopVO != null && this.shopVO.getKey().equals(shopVO.getKey()))
        {
            return;
        }
        this.shopVO = shopVO;
        mSpinnerShop.setInputValue(shopVO.getName());
        flushData();
    }

    private void flushData()
    {
        mHttpType = HTTP_LIST;
        String shop_id;
        if (mLayoutShop.getVisibility() == View.VISIBLE)
        {
            shop_id = shopVO.getKey();
        }
        else
        {
            shop_id = SpCacheUtils.getShopId();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shop", shop_id);
        // Recorded at request time so DeleteDBTask prunes only local bills of the shop this list
        // belongs to.
        mListShopId = shop_id;
        mBaseFragmentActivity.request(params, UrlType.CHECK_CHOOSE_BILL_LIST, "盘点单据获取中...");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mBtnNewCheck != null)
        {
            if (mCacheStaticUtil.hasAuthorize(278))
            {
                mBtnNewCheck.setVisibility(View.VISIBLE);
                mBtnNewCheck.setText("新增");
                mBtnNewCheck.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        startNewFragment(570);
                    }
                });
            }
            else
            {
                mBtnNewCheck.setVisibility(View.VISIBLE);
                mBtnNewCheck.setText("记录");
                mBtnNewCheck.setOnClickListener(new View.OnClickListener()
                {
    
                    @Override
                    public void onClick(View v)
                    {
                        startNewFragment(574);
                    }
                });
            }
        }
        if (mBtnTopOther2 != null && mCacheStaticUtil.hasAuthorize(278))
        {
            mBtnTopOther2.setVisibility(View.VISIBLE);
            mBtnTopOther2.setText("记录");
            mBtnTopOther2.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    startNewFragment(574);
                }
            });
        }
    }

    @Override
    public void onItemDetail(DbCheckMainVO mainVO)
    {
        // 从详情页返回列表页时不重新查询数据
        OtherUtil.setUpdateCheckMain(false);

        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", mainVO);
        // 在线盘点
        if ("0".equals(mainVO.getIs_offline()))
        {
            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("action", 1356);
            mBaseFragmentActivity.startActivity(intent);
        }
        else
        {
            startNewFragment(1326, bundle);
        }
    }

    @Override
    public void onItemDelete(final DbCheckMainVO vo)
    {
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该盘点单", new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mPromptUtil.closePrompt();
                mDeleteVO = vo;
                mHttpType = HTTP_DELETE;
                StringBuffer requestParams = new StringBuffer();
                // File.separator is "/" on Android, so a bill id B7 gives the path suffix "/B7".
                requestParams.append(File.separator).append(vo.getBill_id());
                mBaseFragmentActivity.request("", UrlType.CHECK_DELETE_BILL, "单据删除中...", requestParams);
            }
        }, new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onItemHandle(DbCheckMainVO vo)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill_id", vo.getBill_id());
        startNewFragment(572, bundle);
    }

    @Override
    public void onItemGiveUp(final DbCheckMainVO vo)
    {
        mGiveUpVO = vo;
        mBaseFragmentActivity.mPrompUtil.showDialog(mBaseFragmentActivity, "是否清空当前盘点单数据，清空会删除所有数据", "是", "否", new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHttpType = HTTP_GAVE_UP;
                StringBuffer requestParams = new StringBuffer();
                requestParams.append(File.separator).append(vo.getBill_id());
                mBaseFragmentActivity.request("", UrlType.CHECK_GOODS_QUIT, "...", requestParams);
            }
        }, new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mBaseFragmentActivity.mPrompUtil.closeDialog();
            }
        });
    }

    @Override
    public void onUploadFinishError()
    {
        super.onUploadFinishError();
        queryComplete = true;
    }

    @Override
    public void onUploadFinish(String json)
    {
        switch (mHttpType)
        {
        case HTTP_LIST:
            httpList(json);
            break;
        case HTTP_DELETE:
            httpDelete(json);
            break;
        case HTTP_ADD:
            httpAdd(json);
            break;
        case HTTP_GAVE_UP:
            httpGaveUp(json);
            break;
        case HTTP_AGAIN_ADD:
            httpAgainAdd(json);
            break;
        }
    }

    /**
     * Success removes only this employee's DbCheckDetailVO rows for the bill; the bill row, its
     * DbCheckDataVO rows and the shown list stay as they are.
     */
    private void httpGaveUp(String json)
    {
        HashMap<String, Object> hashMap = (HashMap<String, Object>)JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>()
        {
        }.getType());
        // The response must carry a JSON boolean under "state"; Gson maps it to Boolean, which is
        // unboxed here.
        boolean state = (Boolean)hashMap.get("state");
        if (state)
        {
            // 清空成功，删除本地明细数据
            if (mGiveUpVO != null)
            {
                String user_id = SpCacheUtils.getEmployeeId();
                mDBManager.delete(DbCheckDetailVO.class, "bill_id", mGiveUpVO.getBill_id(), "user_id", user_id);
            }
        }
        else
        {
            String msg = (String)hashMap.get("msg");
            // Falls back only on null; an empty msg is shown as it is, unlike the other handlers,
            // which test TextUtils.isEmpty.
            if (msg == null)
            {
                msg = "清空失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpAgainAdd(String json)
    {
        HashMap<String, Object> hashMap = (HashMap<String, Object>)JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>()
        {
        }.getType());
        boolean state = (Boolean)hashMap.get("state");
        if (state)
        {
            OtherUtil.setUpdateCheckMain(false); 
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj", mAddVO);
            startNewFragment(1326, bundle);
        }
        else
        {
            String msg = (String)hashMap.get("msg");
            if (TextUtils.isEmpty(msg))
            {
                msg = "再次加入失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }
    
    private void httpAdd(String json)
    {
        ResponseAddVO hashMap = JsonUtils.fromJson(json, ResponseAddVO.class);
        boolean state = hashMap.isState();
        if (state)
        {
            ResponseUserVO dataVO = hashMap.getData();
            if (dataVO != null)
            {
                String isOk = dataVO.getIsOk();
                // 已完成盘点是否再次加入
                if ("1".equals(isOk))
                {
                	showAddAgainDialog();
                }
                else
                {
                    OtherUtil.setUpdateCheckMain(false); 
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("obj", mAddVO);
                    startNewFragment(1326, bundle);
                }
            }
        }
        else
        {
        	ResponseUserVO dataVO = hashMap.getData();
        	// A forced retry also comes back here, so if it fails again with verify set, the
        	// dialog is shown again.
        	if (dataVO != null && dataVO.getVerify())
            {
        		// 是否强制加入
        		showForceAddDialog();
        		return;
            }
        	
            String msg = hashMap.getMsg();
            if (TextUtils.isEmpty(msg))
            {
                msg = "加入失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Confirming resends the join for mAddVO with force=Y and HTTP_ADD, so httpAdd handles the
     * result; cancelling only closes the dialog.
     */
    private void showForceAddDialog() {
    	mBaseFragmentActivity.mPrompUtil.showDialog(mBaseFragmentActivity, "当前设备与上次操作设备不一致，是否强制加入", new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                    mHttpType = HTTP_ADD;
                    StringBuffer requestParams = new StringBuffer();
                    requestParams.append(File.separator).append(mAddVO.getBill_id());
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("force", "Y");
                    mBaseFragmentActivity.request(params, UrlType.CHECK_BILL_MAIN_ADD, "加入中...", requestParams);
            }
        }, new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mPromptUtil.closeDialog();
            }
        });
	}
	// 续单加入
	private void showAddAgainDialog() {
		// Confirming sends the re-join, answered by httpAgainAdd; declining still opens the bill
		// on screen 1326, but with onlyView true and the update flag cleared first.
		mBaseFragmentActivity.mPrompUtil.showDialog(mBaseFragmentActivity, "当前盘点单已完成盘点提交，是否重新进入盘点录入？", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	mHttpType = HTTP_AGAIN_ADD;
            	StringBuffer requestParams = new StringBuffer();
            	requestParams.append(File.separator).append(mAddVO.getBill_id());
            	mBaseFragmentActivity.request("", UrlType.CHECK_BILL_MAIN_AGAIN_ADD, "再次加入中...", requestParams);
            }
        }, new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mPromptUtil.closeDialog();
                OtherUtil.setUpdateCheckMain(false); 
                Bundle bundle = new Bundle();
                bundle.putSerializable("onlyView", true);
                bundle.putSerializable("obj", mAddVO);
                startNewFragment(1326, bundle);
            }
        });
	}

    private void httpList(String json)
    {
        Type listType = new TypeToken<List<DbCheckMainVO>>()
        {
        }.getType();
        List<DbCheckMainVO> listVO = (List<DbCheckMainVO>)JsonUtils.fromJson(json, listType);
        mListData.clear();
        if (listVO != null)
        {
            mListData.addAll(listVO);
        }
        mAdapter.notifyDataSetChanged();
        // Set before DeleteDBTask starts, so a scroll reload can begin while the database work is
        // still running.
        queryComplete = true;

        // Runs after the list is shown: it writes the server list into the local database, then
        // removes the listed shop's local bills no longer on the server.
        new DeleteDBTask().execute();
    }

    /**
     * Runs on a background thread through AsyncTask and reads mListData and mListShopId straight
     * from the fragment when it runs.
     */
    class DeleteDBTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // 批量插入数据库
                if (mListData != null && mListData.size() > 0)
                {
                    // All fetched rows are written in one call; skipped when the list is empty.
                    mDBManager.insert(DbCheckMainVO.class, mListData);
                }

                // Any local bill of the listed shop whose bill_id is absent from the freshly fetched
                // list is removed together with its DbCheckDataVO and DbCheckDetailVO rows, so
                // local-only work on that bill is lost. Bills of other shops are kept.
                ArrayList<DbCheckMainVO> listVO = (ArrayList<DbCheckMainVO>)mDBManager.query(DbCheckMainVO.class, "bill_shop", mListShopId);
                if (listVO != null)
                {
                    for (DbCheckMainVO vo : listVO)
                    {
                        // Example: server list A and B, local rows A and C for the shop; C is
                        // deleted with its data and detail rows, A is kept.
                        if (!isExist(vo))
                        {
                            mDBManager.delete(DbCheckMainVO.class, "bill_id", vo.getBill_id());
                            mDBManager.delete(DbCheckDataVO.class, "bill_id", vo.getBill_id());
                            mDBManager.delete(DbCheckDetailVO.class, "bill_id", vo.getBill_id());
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
            return null;
        }

        private boolean isExist(DbCheckMainVO vo)
        {
            for (DbCheckMainVO dbVO : mListData)
            {
                try
                {
                    // A local row with an empty bill_id counts as present and is kept, but only if
                    // mListData has at least one entry; with an empty list the loop never runs and
                    // every local row of the shop is deleted.
                    if (TextUtils.isEmpty(vo.getBill_id()))
                        return true;
                    else if (vo.getBill_id().equals(dbVO.getBill_id()))
                        return true;
                }
                catch (Exception e)
                {
                }
            }
            return false;
        }
    }

    private void httpDelete(String json)
    {
        HashMap<String, Object> hashMap = (HashMap<String, Object>)JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>()
        {
        }.getType());
        boolean state = (Boolean)hashMap.get("state");
        if (state)
        {
            String bill_id = mDeleteVO.getBill_id();
            mListData.remove(mDeleteVO);
            mAdapter.notifyDataSetChanged();

            mDBManager.delete(DbCheckMainVO.class, "bill_id", bill_id);
            mDBManager.delete(DbCheckDataVO.class, "bill_id", bill_id);
            mDBManager.delete(DbCheckDetailVO.class, "bill_id", bill_id);
        }
        else
        {
            String msg = (String)hashMap.get("msg");
            if (TextUtils.isEmpty(msg))
            {
                msg = "删除盘点单失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Join response parsed by Gson; the JSON keys state, msg and data map to the fields by name.
     */
    private class ResponseAddVO
    {
        private boolean state;

        private String msg;

        private ResponseUserVO data;

        public ResponseAddVO()
        {
        }

        public boolean isState()
        {
            return state;
        }

        public void setState(boolean state)
        {
            this.state = state;
        }

        public String getMsg()
        {
            return msg;
        }

        public void setMsg(String msg)
        {
            this.msg = msg;
        }

        public ResponseUserVO getData()
        {
            return data;
        }

        public void setData(ResponseUserVO data)
        {
            this.data = data;
        }
    }

    /**
     * The data part of the join response; only isOk and verify are read here, and isOk "1" selects
     * the re-join dialog.
     */
    private class ResponseUserVO
    {

        private String user_id;

        private String bill_id;

        private String startTime;

        private String isOk;

        private boolean verify;

        public ResponseUserVO()
        {
        }

        public String getUser_id()
        {
            return user_id;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }

        public String getBill_id()
        {
            return bill_id;
        }

        public void setBill_id(String bill_id)
        {
            this.bill_id = bill_id;
        }

        public String getStartTime()
        {
            return startTime;
        }

        public void setStartTime(String startTime)
        {
            this.startTime = startTime;
        }

        public String getIsOk()
        {
            return isOk;
        }

        public void setIsOk(String isOk)
        {
            this.isOk = isOk;
        }

		public boolean getVerify() {
			return verify;
		}

		public void setVerify(boolean verify) {
			this.verify = verify;
		}
    }

    @Override
    public void onItemAdd(DbCheckMainVO vo)
    {
        mAddVO = vo;
        // 在线盘点
        if ("0".equals(vo.getIs_offline()))
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj", vo);
            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("action", 1356);
            mBaseFragmentActivity.startActivity(intent);
        }
        else
        {
        	mHttpType = HTTP_ADD;
	        StringBuffer requestParams = new StringBuffer();
	        requestParams.append(File.separator).append(vo.getBill_id());
	        mBaseFragmentActivity.request("", UrlType.CHECK_BILL_MAIN_ADD, "加入中...", requestParams);
        }
    }

    @Override
    protected int getAction()
    {
        return 90;
    }

    @Override
    protected String getName()
    {
        return "盘点单";
    }
}
