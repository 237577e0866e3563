/*
 * Lists positions with pull-to-refresh, swipe-to-delete and a permission-gated add button. Every
 * onResume requests the role list. httpGetLists fills the adapter, caches a JobVO copy, and then
 * chains a request for job names, which httpGetNameLists stores in positionList for the add grid.
 * All requests share mHttpType, which is set before each send so that onUploadFinish parses the
 * reply with the matching handler. Picking a name, tapping an item or confirming a delete leads to
 * either the add/edit form or a delete request followed by a reload.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PositionAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.JobVO;
import com.jalreria.erp.vo.PositionVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PositionMangementFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener {
	
	/**
	 * Holds the names from the name-list request shown in the add grid. Their selection flags are
	 * reset before each opening.
	 */
	private ArrayList<BaseSpinnerVO> positionList = new ArrayList<>();
    private TextView mBtnTopOther;
	
	/**
	 * Only one request can be tracked at a time. A reply is parsed according to the last value
	 * set.
	 */
	private int mHttpType ;
    private final static int HTTP_GET_LISTS = 1;
    private final static int HTTP_DEL = 2;
    private final static int HTTP_GET_NAME_LISTS = 3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views and the grid window are built once and reused when the fragment is recreated.
		if(mView == null) {
			mView = inflater.inflate(R.layout.fragment_position_management, container, false);
			initViews();
			initWindowGrid();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private PullToRefreshLayout ptrl;
	private MySwipeListView mListView;
	private ArrayList<PositionVO> mListData = new ArrayList<PositionVO>();
	private PositionAdapter mAdapter;
	private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        
        
        
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The swipe width is 50dp, matching the right-view width given to the adapter.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new PositionAdapter(mBaseFragmentActivity, mListData, this,
        		OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PositionVO item = (PositionVO)parent.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				// Passing "obj" puts the form in edit mode. Code 514 is the value
				// PositionAddFragment returns from getAction.
				bundle.putSerializable("obj", item);
				startNewFragment(514, bundle);
			}
		});
        
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						mHttpType = HTTP_GET_LISTS;
						mBaseFragmentActivity.request("", UrlType.SYSTEM_PERMISSION_ROLE_LIST, "职位数据获取中...");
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
        if(mBtnTopOther != null) {
        	// The add button is set up only when hasAuthorize(141) is true. Otherwise it is left
        	// as it was.
        	boolean power = mCacheStaticUtil.hasAuthorize(141);
        	if(power) {
        		mBtnTopOther.setText("新增");
        		mBtnTopOther.setVisibility(View.VISIBLE);
        		mBtnTopOther.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				
        				for(BaseSpinnerVO itemBaseVO : positionList) {
        					itemBaseVO.setSelect(false);
        				}
        				setWindowGridData(positionList);
        				openOrCloseWindowGrid("职位名称", 0);
        			}
        		});
        	}
        }
        
        // Reloading on every resume picks up the changes made in the add/edit form after
        // returning.
        mHttpType = HTTP_GET_LISTS;
		mBaseFragmentActivity.request("", UrlType.SYSTEM_PERMISSION_ROLE_LIST, "职位数据获取中...");
    }
	
	@Override
	public void onUploadFinish(String str) {
		switch(mHttpType) {
		case HTTP_GET_NAME_LISTS:
			httpGetNameLists(str);
			break;
		case HTTP_GET_LISTS:
			httpGetLists(str);
			break;
		case HTTP_DEL:
			httpDel(str);
			break;
		}
	}
	

	/**
	 * Each PositionVO becomes a BaseSpinnerVO that takes its id from getId and its name from
	 * roleName.
	 */
	private void httpGetNameLists(String str) {
		List<PositionVO> list =
				(List<PositionVO>) JsonUtils.fromJson(str, new TypeToken<List<PositionVO>>() {}.getType());
		
		ArrayList<BaseSpinnerVO> listData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO itemNameVO = null;
		// A null parsed list keeps the previous names. The grid data is replaced only
		// after the whole list has been converted.
		if(list == null) {
			return;
		}
		for(PositionVO vo : list ){
			itemNameVO = new BaseSpinnerVO();
			itemNameVO.setId(vo.getId());
			itemNameVO.setName(vo.getRoleName());
			listData.add(itemNameVO);
		}
		positionList.clear();
		positionList.addAll(listData);
	}

	/**
	 * 解析职位列表并刷新页面
	 */
	private void httpGetLists(String str) {
		List<PositionVO> list =
				(List<PositionVO>) JsonUtils.fromJson(str, new TypeToken<List<PositionVO>>() {}.getType());
		// The list is cleared even when parsing gives null, so a bad reply shows an empty list.
		// The job cache is updated only for a non-null list.
		mListData.clear();
		if(list != null) {
			mListData.addAll(list);
			//缓存职位数据
			ArrayList<JobVO> jobList = new ArrayList<>();
			for(PositionVO vo : list){
				JobVO job = new JobVO();
				job.setRoleId(vo.getRoleId());
				job.setRoleName(vo.getRoleName());
				jobList.add(job);
			}
			mCacheStaticUtil.setListJob(jobList);
		}
    	mAdapter.notifyDataSetChanged();
    	
    	//获取职位名称
    	mHttpType = HTTP_GET_NAME_LISTS;
		mBaseFragmentActivity.request("", UrlType.SET_JOB_NAME_LIST, "职位数据获取中...");
	}
	
	private PositionVO mDelVO;
	private void httpDel(String str) {
		HashMap<String, Object> jsonMap = 
				(HashMap<String, Object>) JsonUtils.fromJson(str, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean state = (Boolean)jsonMap.get("state");
		// A successful delete reloads the list, which also refreshes the names through
		// httpGetLists.
		if(state) {
			mHttpType = HTTP_GET_LISTS;
			mBaseFragmentActivity.request("", UrlType.SYSTEM_PERMISSION_ROLE_LIST, "职位数据获取中...");
		} else {
			String msg = (String)jsonMap.get("msg");
			if(TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
		
	}



	@Override
	public void onRightClick(View view, final int position) {
		mPromptUtil
				.showDialog(
						mBaseFragmentActivity,
						"是否删除该职务",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
								mHttpType = HTTP_DEL;
								PositionVO vo = mListData.get(position);
								mDelVO = vo;
								StringBuffer sb = new StringBuffer();
								// The role id is sent as an extra path segment, "/<roleId>", since
								// File.separator is "/" on Android.
								sb.append(File.separator).append(vo.getRoleId());
								mBaseFragmentActivity.request("", UrlType.SYSTEM_PERMISSION_ROLE_DELETE, "删除请求中...", sb);
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
							}
						});
	}
	
	/**
	 * 职位名称选择后会走此方法
	 */
	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO itemBaseVO, int position) {
		 //关闭当前弹出框
		openOrCloseWindowGrid(null, 0);
		Bundle bundle = new Bundle();
		bundle.putSerializable("spinnerObj", itemBaseVO);
		startNewFragment(514, bundle);
	}
	/**
	 * 选择后打开新增职位页面
	 */
	@Override
	protected void onAfterChoosePublic(BaseSpinnerVO item, int type) {
		// Takes the same path as a grid selection. The type argument is ignored.
		Bundle bundle = new Bundle();
		bundle.putSerializable("spinnerObj", item);
		startNewFragment(514, bundle);
	}
	@Override
	protected int getAction() {
		return 56;
	}

	@Override
	protected String getName() {
		return "职位管理";
	}

}
