/*
 * Shows the branch list in a swipeable list view and lets a user open a branch, delete one by
 * swiping, or pick a branch name from a grid popup to add one. The list is requested from the
 * server on every resume and on pull-down. A single mHttpType field records which request was last
 * sent, and onUploadFinish routes the response by it, so each request must set it before calling
 * request. A list response also caches a reduced BranchVO copy. Until a non-empty name list has
 * arrived, each list response chains a second request that fills the popup's choices.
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
import com.jalreria.erp.custom.adapter.BranchAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BranchMainVO;
import com.jalreria.erp.vo.BranchVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BranchFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener{
	private BranchAdapter mAdapter;

	/**
	 * Set just before each request. Its value when the response arrives decides which parser
	 * onUploadFinish calls.
	 */
	private int mHttpType;
	private final static int HTTP_GET_LISTS = 1;
	private final static int HTTP_DELETE = 2;
	private final static int HTTP_GET_NAME_LISTS = 3;

	private MySwipeListView mListView;
	private ArrayList<BranchMainVO> mListData = new ArrayList<BranchMainVO>();
	private TextView mBtnTopOther;
	private PullToRefreshLayout ptrl;
	private boolean mCanCheck = false;
	
    /**
     * Choices for the "新增" popup grid, built from the name-list response. It starts empty, so the
     * popup shows nothing until that response arrives.
     */
    private ArrayList<BaseSpinnerVO> branchList = new ArrayList<BaseSpinnerVO>();
    /**
     * Becomes true once a name-list response yields at least one entry. While it is false, every
     * list response triggers another name-list request.
     */
    private boolean isLoad = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and reused when the fragment's view is recreated, so initViews
		// and initWindowGrid run only on first creation.
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_branch_main, container, false);
			initViews();
			initWindowGrid();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapter = new BranchAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListView.setAdapter(mAdapter);
		mCanCheck = CacheStaticUtil.getInstall().hasAuthorize(136);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's BranchMainVO goes under "obj", while the popup paths below pass
                // a BaseSpinnerVO under "spinnerObj" to the same fragment number.
                BranchMainVO extra = (BranchMainVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", extra);
                startNewFragment(516, bundle);
			}
		});
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// After a one-second delay the list is requested again and the refresh indicator
				// is marked succeeded at once, without waiting for the response.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						mHttpType = HTTP_GET_LISTS;
						mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_BRANCH_LIST, "部门数据获取中...");
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

				// There is no paging here: load-more finishes right away without sending a
				// request.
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
	protected void onAfterChoosePublic(BaseSpinnerVO itemAtPosition, int flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("spinnerObj", itemAtPosition);
        startNewFragment(516, bundle);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (null != mBtnTopOther) {
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
			// Same permission check as mCanCheck; without that permission the add button is
			// hidden.
			if (CacheStaticUtil.getInstall().hasAuthorize(136)) {
				mBtnTopOther.setVisibility(View.VISIBLE);
			} else {
				mBtnTopOther.setVisibility(View.GONE);
			}
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears earlier selections so the popup opens with nothing ticked.
                    for (BaseSpinnerVO spinnerVO : branchList){
                        spinnerVO.setSelect(false);
                    }

                    setWindowGridData(branchList);
                    openOrCloseWindowGrid("部门名称", 0);
                }
            });
		}

		// Reloads on every resume, including when coming back from a fragment opened here.
		mHttpType = HTTP_GET_LISTS;
		mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_BRANCH_LIST, "部门数据获取中...");
	}

	@Override
	protected int getAction() {
		return 55;
	}

	@Override
	protected String getName() {
		return "部门管理";
	}


	@Override
	public void onUploadFinish(String response) {
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(response);
			break;
		case HTTP_DELETE:
			httpDelete(response);
			break;
		case HTTP_GET_NAME_LISTS:
            httpGetNameLists(response);
			break;
		default:
			break;
		}
	}

    private void httpGetNameLists(String response) {
        List<BranchMainVO> list = JsonUtils.fromJson(response, new TypeToken<List<BranchMainVO>>() {
        }.getType());
        ArrayList<BaseSpinnerVO> spinnerList = new ArrayList<BaseSpinnerVO>();
        if (list != null) {
            for (BranchMainVO mainVO : list){
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setId(mainVO.getId());
                spinnerVO.setName(mainVO.getBranch_name());
                spinnerList.add(spinnerVO);
            }
        }
        // An empty or unparsable reply leaves isLoad false, so the next list response asks again.
        // branchList is still replaced and becomes empty.
        if (spinnerList.size() > 0){
            isLoad = true;
        }
        branchList.clear();
        branchList.addAll(spinnerList);

    }

	@SuppressWarnings("unchecked")
	private void httpGetLists(String response) {
		List<BranchMainVO> list = JsonUtils.fromJson(response, new TypeToken<List<BranchMainVO>>() {
		}.getType());

		// Cleared before the null check, so an unparsable response empties the list on screen.
		mListData.clear();
		if (null != list) {
			mListData.addAll(list);
			// This local list shadows the branchList field. It feeds only the shared cache and
			// leaves the popup choices untouched.
			ArrayList<BranchVO> branchList = new ArrayList<BranchVO>();
			for (BranchMainVO mainVO : list) {
				BranchVO branch = new BranchVO();
				branch.setBranch_id(mainVO.getBranch_id());
				branch.setBranch_name(mainVO.getBranch_name());
				branch.setBranch_code(mainVO.getBranch_code());

				branchList.add(branch);
			}
			mCacheStaticUtil.setListBranch(branchList);
		}

		mAdapter.notifyDataSetChanged();

        // Chained after the list is shown. It switches mHttpType, so the name response is parsed
        // by httpGetNameLists.
        if (!isLoad){
            mHttpType = HTTP_GET_NAME_LISTS;
            mBaseFragmentActivity.request("", UrlType.SET_BRAND_NAME_LIST, "部门数据获取中...");
        }
	}

	private void httpDelete(String response) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> obj = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (Boolean) obj.get("state");
		// Success reloads the whole list rather than removing the row locally.
		if (state) {
			mHttpType = HTTP_GET_LISTS;
			mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_BRANCH_LIST, "部门数据获取中...");
		} else {
			String msg = (String) obj.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	public void onRightClick(View v, int position) {
		// position indexes mListData, the list the adapter was built on.
		final BranchMainVO vo = mListData.get(position);
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该部门", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHttpType = HTTP_DELETE;
				StringBuffer url = new StringBuffer();
				// The id is appended as an extra path segment, so id 12 adds "/12" after the
				// delete endpoint.
				url.append(File.separator).append(vo.getBranch_id());
				mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_BRANCH_DELETE, "部门删除中...", url);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO itemAtPosition, int flag) {
        // Closes the popup before navigating.
        openOrCloseWindowGrid(null, 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("spinnerObj",itemAtPosition);
        startNewFragment(516,bundle);
    }
}
