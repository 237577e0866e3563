/*
 * Lists transfer bills between shops, fetched from the server, in a swipe list with
 * pull-to-refresh, load-more paging and swipe-to-delete. Filters live in a panel that is added to
 * and removed from the WindowManager over the screen. Every request sets mHttpType before calling
 * the activity's request method. onUploadFinish then uses that shared field to route the response
 * to the query or delete handler, which edits mListData in place. A non-empty mKeywords, from
 * typing, scanning or onScan, switches the query from the filter fields to a bill-code lookup.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.OtherAllocationBillAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OtherAllocationBillVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 其它调拨单列表
 */
public class OtherAllocationBillFragment extends BaseZxingFragment implements MySwipeAdapter.IOnItemRightClickListener {
	/**
	 * Its right-side swipe area width is set in initViews and passed to the adapter, which
	 * receives this fragment as its right-click listener.
	 */
	private MySwipeListView mListView;
	private PullToRefreshLayout ptrl;
	private OtherAllocationBillAdapter mAdapter;
	/**
	 * The adapter is built on this same list object, so clear, addAll and remove followed by
	 * notifyDataSetChanged are what refresh the rows; load-more also uses its size as the paging
	 * offset.
	 */
	private ArrayList<OtherAllocationBillVO> mListData;
	/** 发货单位 **/
    private MyInputButton mFaShop;
    
    /** 收货单位 **/
    private MyInputButton mShouShop;
    
    /**
     * Shows the chosen bill type's name, while billTypeVo holds the key that query sends as
     * "mode".
     */
    private MyInputButton mBillType;
    
    /**
     * Both top-bar buttons belong to the host activity and are relabelled and rewired in each
     * onResume, depending on authorization 429.
     */
    private TextView mBtnConfrim;
    private TextView mBtnConfrim2;

	// 发货开始日期
	private MyDateView mFaStartTime;
	// 发货结束时间
	private MyDateView mFaEndTime;
	/**
	 * Receive date range, sent as receive_start and receive_end when no keyword is set.
	 */
	private MyDateView mShouStartTime;
	private MyDateView mShouEndTime;
	
	// 二维码扫描
	private Button mBtnScan; 
	/**
	 * Search box; httpQueryBillFinish clears it after every query response.
	 */
	private EditText mEtBody;
	/**
	 * When non-empty, query sends only bill_code with mode "-1" and ignores all filter fields; the
	 * filter panel's confirm button resets it to "".
	 */
	private String mKeywords; 
	
	/** 窗口 **/
    private WindowManager.LayoutParams mWindowManagerParams;
    private WindowManager mWindowManager;
    private TextView mWindowManagerBtnConfrim;
    private TextView mWindowManagerBtnBack;
    private View mWindowManagerView; 
    /**
     * Tracks whether the filter panel is currently attached, so openOrCloseWindow knows whether to
     * add or remove it.
     */
    private boolean mIsWindowMangerShow = false;
    /**
     * Replaced in initWindows by the preselected "all" entry with key "-1", then by
     * onAfterChooseSmsType.
     */
    private BaseSpinnerVO billTypeVo = new BaseSpinnerVO();
    /**
     * Until a shop is picked, the key of this default object is sent as deliver_shop.
     */
    private BaseSpinnerVO faShopVo = new BaseSpinnerVO();
    /**
     * Until a shop is picked, the key of this default object is sent as receive_shop.
     */
    private BaseSpinnerVO shouShopVo = new BaseSpinnerVO();
    
	/**
	 * Fills all four date views with today's date in yyyy-MM-dd form.
	 */
	protected SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	
	/** 查询单据 **/
    private static final int HTTP_QUERY_BILL = 1;
    /**
     * Marks a load-more request, whose response is appended instead of replacing the list.
     */
    private static final int HTTP_QUERY_BILL_MORE = 5;
    
    /** 删除 **/
    private static final int HTTP_DELETE_BILL = 2;
    
    /** 选择店面 **/
    private static final int TYPE_SHOP_IN = 3;
    /**
     * Passed to openOrCloseWindowGrid and handed back in onWindowGrid2MoreClick, so one shared
     * shop grid knows which field the pick belongs to.
     */
    private static final int TYPE_SHOP_OUT = 4;
    
    /**
     * Set when a delete is confirmed and read in httpDeleteFinish to remove the matching row.
     */
    private int mDeletePostion;
    private int pageStart = 0;
    /**
     * One list backs both shop pickers, so each picker clears every select flag before marking its
     * own current choice.
     */
    private ArrayList<BaseSpinnerVO> shopListAll = new ArrayList<BaseSpinnerVO>();
	
	/**
	 * The list exists before any view is created, because the adapter is built on this exact
	 * instance.
	 */
	public OtherAllocationBillFragment() {
		mListData = new ArrayList<OtherAllocationBillVO>();
	}

	/**
	 * Views, the filter panel and the pickers are built only while mView is null, so a cached view
	 * is reused; query still runs on every call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(mView==null){
			mView = inflater.inflate(R.layout.fragment_other_allocation_bill, container, false);
			initViews();
			initWindows();
			initWindowType();
			initWindowGrid();
			// Starting with no keyword makes the first query use the filter fields.
			mKeywords = "";
		}
		query();
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnConfrim = mBaseFragmentActivity.getTopOtherButton2();
		mBtnConfrim2 = mBaseFragmentActivity.getTopOtherButton();
		mBtnScan = (Button)mView.findViewById(R.id.btnScan);
		mBtnScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
		mEtBody = (EditText)mView.findViewById(R.id.etBody);
		// Fires on the keyboard search action or on Enter key release; other events are consumed
		// without searching.
		mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP)) {
                    String text = mEtBody.getText().toString();
                    // Empty input warns and returns false, so the event is not consumed and no
                    // query is sent.
                    if(TextUtils.isEmpty(text)){
                         mSoundUtils.warn();
                         mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
                         return false;
                    }
                    mKeywords = text;
                    query();
                }
                return true;
            }
	    });
		
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The 50 dp width is converted to pixels and also handed to the adapter.
		mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapter = new OtherAllocationBillAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
		mListView.setAdapter(mAdapter);
		mAdapter.setListView(mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position indexes mListData directly; the bill goes under "obj" in
				// the bundle passed to startNewFragment.
				OtherAllocationBillVO itemVo = mListData.get(position);
				if (itemVo != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("obj", itemVo);
					startNewFragment(835, bundle);
				}
			}
		});
		
		ptrl = ((PullToRefreshLayout)mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Refresh reloads the first page after a 1000 ms delay and then reports success to
				// the layout.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						query(false, false);
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Load-more runs with no delay and appends the next page via query(false, true).
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						query(false, true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}

		});
	}
	
	/**
	 * Builds the filter panel once; it stays detached until openOrCloseWindow adds it, and the
	 * back button, left area and top area all just toggle it closed.
	 */
	private void initWindows() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // Copies the host's fullscreen state so the overlay doesn't bring back the status bar.
        if(mBaseFragmentActivity.isFullScreen()){
        	mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_allocation_bill, null);
        mWindowManagerBtnBack = (TextView)mWindowManagerView.findViewById(R.id.btnTopBack);
        mWindowManagerBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        View leftView = mWindowManagerView.findViewById(R.id.layoutLeft);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        View topView = mWindowManagerView.findViewById(R.id.layoutTopBack);
        topView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        // 确定按钮
        mWindowManagerBtnConfrim = (TextView)mWindowManagerView.findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the panel and clearing mKeywords first makes this query use the filter
                // fields rather than an earlier bill code.
                openOrCloseWindow();
                mKeywords = "";
                query();
            }
        });
        mFaShop = (MyInputButton)mWindowManagerView.findViewById(R.id.faShop);
        mFaShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Clears stale marks from the other picker's use of the shared list before marking
            	// the current deliver shop.
            	for(BaseSpinnerVO vo : shopListAll){
					vo.setSelect(false);
				}
                setWindowGridData(shopListAll);
                setGridSelectedData(faShopVo);
                openOrCloseWindowGrid("发货单位", TYPE_SHOP_OUT);
            }
        });
        
        mShouShop = (MyInputButton)mWindowManagerView.findViewById(R.id.shouShop);
        mShouShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Same reset as for the deliver shop, then marks the current receive shop.
            	for(BaseSpinnerVO vo : shopListAll){
					vo.setSelect(false);
				}
                setWindowGridData(shopListAll);
                setGridSelectedData(shouShopVo);
                openOrCloseWindowGrid("收货单位", TYPE_SHOP_IN);
            }
        });
        
        // Fills the shared shop list from the cached shops; this runs once, because initWindows is
        // only reached while mView is null.
        for(ShopVO vo : mCacheStaticUtil.getShop()){
        	BaseSpinnerVO vo1 = new BaseSpinnerVO(0, vo.getShop_name(), vo.getShop_id(), "");
        	shopListAll.add(vo1);
        }
        
        mBillType = (MyInputButton)mWindowManagerView.findViewById(R.id.billType);
        mBillType.setInputValue("全部");
        mBillType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	openOrCloseWindowType("单据类型");
            }
        });
        
        // Key "-1" is "all", preselected and stored in billTypeVo; keys "0", "1" and "2" are
        // gifts, consumables and fixed assets.
        ArrayList<BaseSpinnerVO> typeList = new ArrayList<BaseSpinnerVO>();
        
        BaseSpinnerVO temp;
        temp = new BaseSpinnerVO();
        temp.setKey("-1");
        temp.setName("全部");
        temp.setSelect(true);
        typeList.add(temp);
        billTypeVo = temp;
        
        temp = new BaseSpinnerVO();
        temp.setKey("0");
        temp.setName("礼品");
        typeList.add(temp);
        
        temp = new BaseSpinnerVO();
        temp.setKey("1");
        temp.setName("消费品");
        typeList.add(temp);
        
        temp = new BaseSpinnerVO();
        temp.setKey("2");
        temp.setName("固定资产");
        typeList.add(temp);
        
        setTypeSpinnerData(typeList);
        
        mFaStartTime = (MyDateView)mWindowManagerView.findViewById(R.id.faStartTime);
        mFaEndTime = (MyDateView)mWindowManagerView.findViewById(R.id.faEndTime);
        mShouStartTime = (MyDateView)mWindowManagerView.findViewById(R.id.shouStartTime);
        mShouEndTime = (MyDateView)mWindowManagerView.findViewById(R.id.shouEndTime);
        // Until the user edits them, the filter query sends today's date for all four bounds.
        Calendar c = Calendar.getInstance();
        String time = format.format(c.getTime());
        mFaStartTime.setInputValue(time);
        mFaEndTime.setInputValue(time);
        mShouStartTime.setInputValue(time);
        mShouEndTime.setInputValue(time);

    }
    
	/**
	 * Toggles the filter panel; with no WindowManager it does nothing and the flag stays
	 * unchanged.
	 */
	public void openOrCloseWindow() {
		if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
            	// A failed removeView is only logged, and the flag below still flips to "hidden".
            	try{
            		mWindowManager.removeView(mWindowManagerView);
            	}catch(Exception e){
            		LogUtil.printGlobalLog(e.getMessage());
            	}
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
	}
	
	/**
	 * With authorization 429, the second top button opens the filter panel and the first opens a
	 * blank new-bill screen; without it, only the first is set up, as a filter button.
	 */
	@Override
	public void onResume() {
        super.onResume();
        if(mBtnConfrim != null) {	    	
	        if (mCacheStaticUtil.hasAuthorize(429)) {
	        	mBtnConfrim.setText("查询");
	        	mBtnConfrim.setVisibility(View.VISIBLE);
	        	mBtnConfrim.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    openOrCloseWindow();
	                }
	            });
	        }
        }
        
    	// This button is made visible in both branches; only its label and action depend on the
    	// authorization.
    	if(mBtnConfrim2!=null){
    		mBtnConfrim2.setVisibility(View.VISIBLE);
    		if(mCacheStaticUtil.hasAuthorize(429)){
    			mBtnConfrim2.setText("新增");
    			mBtnConfrim2.setOnClickListener(new OnClickListener() {
            		@Override
            		public void onClick(View v) {
                        startNewFragment(835);
            		}
            	});
    		}else{
    			mBtnConfrim2.setText("查询");
    			mBtnConfrim2.setOnClickListener(new OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			openOrCloseWindow();
            		}
            	});
    		}
    	}
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	// 扫描到二维码的回调
    @Override
    public void scanResult(String data) {
        // A scanned code is treated as a bill code and searched at once.
        mKeywords = data;
        query();
        mSoundUtils.success();
    }
    
    /* **************** 搜索处理 **************** */
    
    @Override
    public void onScan(final String keywords) {
        // Same as scanResult: the keyword becomes a bill-code search and a success sound plays.
        mKeywords = keywords;
        query();
        mSoundUtils.success();
    }
    
    /**
     * Plain query: first page, no own-shop check.
     */
    private void query(){
    	query(false,false);
    }
    
    /**
     * 查询单据
     * @param isShop : 是否检测门店
     */
    private void query(boolean isShop,boolean loadmore){
    	// mHttpType is set before the request is sent, because onUploadFinish picks the response
    	// handler from it.
    	if(loadmore) {
    		mHttpType = HTTP_QUERY_BILL_MORE;
    	} else {
    		mHttpType = HTTP_QUERY_BILL;
    	}
    	HashMap<String, Object> params = new HashMap<String, Object>();
    	// 审核状态
    	params.put("audit", "-1");
    	// 没有单号的时候查条件
    	if(TextUtils.isEmpty(mKeywords)){
    		// When a cached shop id is set and is not "1", one of the chosen shops must match it;
    		// for example, with id "12" and neither side "12", a prompt is shown and no request is
    		// sent.
    		if(isShop){
				String shopId = SpCacheUtils.getShopId();
				if (!TextUtils.isEmpty(shopId) && !"1".equals(shopId)
						&& !shopId.equals(faShopVo.getKey())
						&& !shopId.equals(shouShopVo.getKey()) ) {
					mPromptUtil.showPrompts(
							mBaseFragmentActivity,
							"发货单位或收货单位必须有一个为本门店");
					return;
				}
			}
    		// 调拨类型
        	params.put("mode", billTypeVo.getKey());
        	// 发货单位
        	params.put("deliver_shop", faShopVo.getKey());
        	params.put("deliver_start", mFaStartTime.getInputValue());
        	params.put("deliver_end", mFaEndTime.getInputValue());
        	params.put("receive_shop", shouShopVo.getKey());
        	params.put("receive_start", mShouStartTime.getInputValue());
        	params.put("receive_end", mShouEndTime.getInputValue());
        	// 分页
        	params.put("page_start", pageStart);
    	}else{
    		// Bill-code lookup: the type is forced to "-1" and none of the shop or date filters
    		// are sent.
    		params.put("mode", "-1");
    		params.put("bill_code", mKeywords);
    	}
    	
    	// This replaces the page_start put in the filter branch: load-more sends the current row
    	// count, so 100 loaded rows give 100; otherwise the string "0".
    	if(loadmore) {
    	    params.put("page_start", mListData.size());
        } else {
    	    params.put("page_start", "0");
        }
    	
    	// The response comes back through onUploadFinish.
    	mBaseFragmentActivity.request(params,UrlType.GOODS_GOTHERS_ALLOT_BILL_LIST, "查询中...");
    }

	/**
	 * Routes by the last request type and then lets the base class finish its own handling.
	 */
	@Override
	public void onUploadFinish(String result) {
		switch(mHttpType){
		case HTTP_QUERY_BILL:
			httpQueryBillFinish(result, false);
			break;
		case HTTP_QUERY_BILL_MORE:
		    httpQueryBillFinish(result, true);
        	break;
		case HTTP_DELETE_BILL:
			httpDeleteFinish(result);
			break;
		}
		super.onUploadFinish(result);
	}
	

	/**
	 * Only a JSON object with a "state" key is acted on; any other response is ignored with no
	 * prompt.
	 */
	private void httpDeleteFinish(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
        if(map!=null && map.containsKey("state")){
        	boolean state = (Boolean) map.get("state");
        	// Success removes the row saved in mDeletePostion; failure shows the server's msg, or
        	// a default text if it is empty.
        	if(state){
        		mListData.remove(mDeletePostion);
    			mAdapter.notifyDataSetChanged(); 
        	}else{
        		String msg = (String) map.get("msg");
        		if(TextUtils.isEmpty(msg)){
        			msg = "删除失败";
        		}
        		mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
    		}
        }
	}

	/**
	 * Parses the response as a list of bills; a plain query clears the old rows first, and a
	 * load-more keeps them.
	 */
	private void httpQueryBillFinish(String result, boolean loadmore) {
		mEtBody.setText("");
		mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
		List<OtherAllocationBillVO> list = (List<OtherAllocationBillVO>) JsonUtils.fromJson(result, new TypeToken<List<OtherAllocationBillVO>>() {}.getType());
		if(!loadmore) {
            mListData.clear();
        }
		// An empty or unparseable result shows a prompt but leaves pull-up as it was; after a
		// plain query the list is already cleared.
		if(list==null || list.size()<=0){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到相关信息");
		}else{
			if(list!=null){
			    // A page of 100 or more rows enables pull-up for more; for example, if the next
			    // load returns 40, pull-up is turned off.
			    if (list.size() >= 100) {
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
				mListData.addAll(list);
			}
		}
		mAdapter.notifyDataSetChanged();
		mPromptUtil.closeProgressDialog();
	}

	@Override
	protected int getAction() {
		return 169;
	}
	
	@Override
    protected String getName() {
        return "其它调拨单";
    }

	@Override
	protected void onAfterChooseShopIn(BaseSpinnerVO vo1) {
		// The stored object's key becomes receive_shop on the next filter query.
		shouShopVo = vo1;
		mShouShop.setInputValue(vo1.getName());
	}

	@Override
	protected void onAfterChooseShopOut(BaseSpinnerVO vo1) {
		// The stored object's key becomes deliver_shop on the next filter query.
		faShopVo = vo1;
		mFaShop.setInputValue(vo1.getName());
	}

	@Override
	protected void onAfterChooseSmsType(BaseSpinnerVO vo1) {
		// The stored object's key becomes "mode" on the next filter query.
		billTypeVo = vo1;
		mBillType.setInputValue(vo1.getName());
	}

	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
		// Closes the grid and then fills the field that matches the type passed when it was
		// opened; other types are ignored.
		switch(type){
		case TYPE_SHOP_IN:
			openOrCloseWindowGrid(null, 0);
			onAfterChooseShopIn(vo);
			break;
		case TYPE_SHOP_OUT:
			openOrCloseWindowGrid(null, 0);
			onAfterChooseShopOut(vo);
			break;
		}
	}

	@Override
	public void onRightClick(View itemView, final int position) {
		// The position and request type are only recorded once the user confirms; the cancel
		// button just closes the dialog.
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品", new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDeletePostion = position;
				mHttpType = HTTP_DELETE_BILL;
				StringBuffer params = new StringBuffer();
				// The bill id is appended as a path segment, so bill id 57 gives "/57".
				params.append(File.separator).append(mListData.get(position).getBill_id());
				mBaseFragmentActivity.request("", UrlType.GOODS_GOTHERS_ALLOT_BILL_DELETE, "刪除中...", params);
			}
		}, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}
}
