/*
 * Shows employees as a ListView grouped by first letter, with a side letter bar and a popup filter
 * of shop, branch, role and work state. On creation, filter options load in a fixed chain:
 * branches, then roles plus the fixed work-state options, then employees, then shops. Each step
 * reads CacheStaticUtil when its list is non-empty and otherwise sends a request, and mHttpType
 * tells onUploadFinish which handler gets the reply. Employees get a one-character sort key and
 * are sorted. filterEmployeeData then rebuilds the visible list with a header row before each
 * group, plus the letter-to-position map the bar uses. Filter changes only refilter loaded data,
 * while pull-to-refresh reloads employees.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyPopupGridView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.Chinese2SpellUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BranchVO;
import com.jalreria.erp.vo.JobVO;
import com.jalreria.erp.vo.QueryBaseVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 员工管理
 */
public class EmployeeManagementFragment extends BaseFragment {
	/**
	 * Values of mHttpType; each names the handler onUploadFinish must call for the next reply.
	 */
	private static final int HTTP_GET_LISTS = 1;
	/** http 请求分公司信息 */
	private static final int HTTP_DOWN_SHOP = 6;
	/** http 请求机构信息 */
	private static final int HTTP_DOWN_BRANCH = 7;
	/** http 请求职位信息 */
	private static final int HTTP_DOWN_JOB = 8;

	private static final String TAG = EmployeeManagementFragment.class
			.getSimpleName();
	/**
	 * Every employee from the last list reply, unfiltered; initEmployeeData sets each sort key and
	 * sorts it in place, and every filter pass reads from it.
	 */
	private List<EmployeeVO> mEmployeeDataList = new ArrayList<EmployeeVO>();
	// 如果集合里面数据为空，则认为是父标题
	private List<EmployeeVO> mEmployeeList = new ArrayList<EmployeeVO>();

	/**
	 * Maps each sort key to the position in mEmployeeList of the first employee under its header,
	 * one past the header; for [header A, A1, A2, header B, B1] it holds A to 1 and B to 4.
	 */
	private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<String, Integer>();

	private ListView mListEmployee;
	private PullToRefreshLayout ptrl;
	private ListView mListLetter;
	private TextView mTvTopLetter;
	private TextView mTvCenterLetter;
	private LetterListAdapter mLetterListAdapter;
	private EmployeeListAdapter mListEmployeeAdapter;
	/**
	 * Position the letter bar last scrolled to, so touching the same letter again does not
	 * re-scroll; -1 until the first jump.
	 */
	private int mChooseIndex = -1;

	/**
	 * Sort keys of the visible groups in display order; the letter bar adapter is backed by this
	 * same list.
	 */
	private List<String> mLetters = new ArrayList<String>();

	private MyPopupGridView mSpFilter;

	private TextView mBtnAdd;

	/**
	 * Set just before each request so onUploadFinish knows which reply arrives; the load chain
	 * sends one request at a time, each after the previous reply is handled.
	 */
	private int mHttpType;
	/**
	 * Filter conditions compared as strings with the employee's fields, where "-1" matches
	 * everything; the state starts at "1", the same key the state column is preselected to.
	 */
	private String mConditionUserShop = "-1";
	private String mConditionUserBranch = "-1";
	private String mConditionUserRole = "-1";
	private String mConditionUserState = "1";

	/**
	 * True when the saved shop id is "1"; such users get a shop column first, so each other column
	 * index is one higher than for other users.
	 */
	private boolean isMainShop = false;
	/**
	 * Lets titles be set and the shop condition be pinned only on the first initViews, since
	 * onCreateView may run again with the kept view.
	 */
	private boolean isLoadTitle = true;

	@Override
	protected int getAction() {
		return 57;
	}

	@Override
	protected String getName() {
		return "员工管理";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and reused, but initViews and the load chain run on every
		// onCreateView call.
		if (mView == null)
			mView = inflater.inflate(R.layout.fragment_employee_management,
					container, false);
		initViews();
		// Starts the chain branches, roles, employees, shops.
		downBranch();
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top button belongs to the host activity, so it is made visible again on each resume.
		if (null != mBtnAdd) {
			mBtnAdd.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mSpFilter != null) {
			mSpFilter.onPressBack();
		}
	}

	private void downEmployee() {
		// The employee request has no query body; its reply goes to httpGetLists.
		mHttpType = HTTP_GET_LISTS;
		mBaseFragmentActivity.request("", UrlType.GET_USER_LIST,
				"员工数据获取中...");
	}

	/**
	 * 获取集团部门
	 */
	private void downBranch() {
		// A non-empty cache skips the network and feeds the list handler directly, which still
		// continues the chain with downJob.
		if (mCacheStaticUtil.getListBranch().size() > 0) {
			httpDownBranch(mCacheStaticUtil.getListBranch());
		} else {
			mHttpType = HTTP_DOWN_BRANCH;
			QueryBaseVO qVo = new QueryBaseVO();
			qVo.setTable("base_branch");
			qVo.setFields("branch_id,branch_name");
			StringBuffer sb = new StringBuffer();
			sb.append(File.separator).append("branch");
			mBaseFragmentActivity.request(qVo, UrlType.DOWN_BASEINFO_FETCH,
					"机构下载...", sb);
		}
	}

	/**
	 * 查询职位信息
	 */
	private void downJob() {
		// Same cache-or-request rule as downBranch; either way httpDownJob(List) ends by
		// requesting employees.
		if (mCacheStaticUtil.getListJob().size() > 0) {
			httpDownJob(mCacheStaticUtil.getListJob());
		} else {
			mHttpType = HTTP_DOWN_JOB;
			QueryBaseVO qVo = new QueryBaseVO();
			qVo.setTable("ps_role");
			qVo.setFields("roleId,roleName");
			StringBuffer sb = new StringBuffer();
			sb.append(File.separator).append("role");
			mBaseFragmentActivity.request(qVo, UrlType.DOWN_BASEINFO_FETCH,
					"职位下载...", sb);
		}
	}

	/**
	 * 下载门店信息，仅集团用户使用门店筛选
	 */
	private void downShop() {
		// Runs after each employee list load, refreshes included; with a filled cache no request
		// is made.
		if (mCacheStaticUtil.getShop().size() > 0) {
			httpDownShop(mCacheStaticUtil.getShop());
		} else {
			mHttpType = HTTP_DOWN_SHOP;
			QueryBaseVO qVo = new QueryBaseVO();
			qVo.setTable("base_shop");
			qVo.setFields("shop_id,shop_name");
			StringBuffer sb = new StringBuffer();
			sb.append(File.separator).append("shop");
			mBaseFragmentActivity.request(qVo, UrlType.DOWN_BASEINFO_FETCH,
					"分销商下载...", sb);
		}
	}

	@Override
	public void onUploadFinish(String obj) {
		// Dispatch depends only on mHttpType as last set, so each reply is handled as the kind of
		// the most recent request.
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(obj);
			break;
		case HTTP_DOWN_SHOP:
			httpDownShop(obj);
			break;
		case HTTP_DOWN_BRANCH:
			httpDownBranch(obj);
			break;
		case HTTP_DOWN_JOB:
			httpDownJob(obj);
			break;
		default:
			break;
		}
	}

	private void httpGetLists(String obj) {
		// A null parse result leaves the list empty instead of keeping old data; grouping and
		// filtering then run on what was received.
		List<EmployeeVO> list = (List<EmployeeVO>) JsonUtils.fromJson(obj,
				new TypeToken<List<EmployeeVO>>() {
				}.getType());
		mEmployeeDataList.clear();
		if (list != null)
			mEmployeeDataList.addAll(list);
		initEmployeeData();
		// 员工列表加载后再获取门店筛选项
		downShop();
	}

	private void httpDownShop(String obj) {
		List<ShopVO> list = (List<ShopVO>) JsonUtils.fromJson(obj,
				new TypeToken<List<ShopVO>>() {
				}.getType());
		// The cache is replaced only when the reply parses; on null the handler below does
		// nothing.
		if (list != null) {
			mCacheStaticUtil.getShop().clear();
			mCacheStaticUtil.addShop(list);
		}
		httpDownShop(list);
	}

	private void httpDownShop(List<ShopVO> listShop) {
		if (listShop != null) {
			// Index 0 of every column is an "all" entry with key "-1", which filterEmployeeData
			// treats as no restriction.
			ArrayList<Object> data = new ArrayList<Object>();
			BaseSpinnerVO base = new BaseSpinnerVO();
			base.setKey("-1");
			base.setName("全部门店");
			data.add(base);
			// Only head-office users have a shop column, at index 0; for others the shop condition
			// stays pinned to their own shop id.
			if (isMainShop) {
				for (ShopVO vo : listShop) {
					BaseSpinnerVO temp = new BaseSpinnerVO();
					temp.setKey(vo.getShop_id());
					temp.setName(vo.getShop_name());
					data.add(temp);
				}
				mSpFilter.setViewContent(0, data);
			}
		}
	}

	private void httpDownBranch(String obj) {
		List<BranchVO> data = (List<BranchVO>) JsonUtils.fromJson(obj,
				new TypeToken<List<BranchVO>>() {
				}.getType());
		if (data != null) {
			mCacheStaticUtil.getListBranch().clear();
			mCacheStaticUtil.setListBranch(data);
		}
		httpDownBranch(data);
	}

	private void httpDownBranch(List<BranchVO> data) {
		if (data != null) {
			ArrayList<Object> listBranchSpinner = new ArrayList<Object>();
			BaseSpinnerVO base = new BaseSpinnerVO();
			base.setKey("-1");
			base.setName("全部部门");
			listBranchSpinner.add(base);
			for (BranchVO vo : data) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getBranch_id());
				temp.setName(vo.getBranch_name());
				listBranchSpinner.add(temp);
			}
			// The branch column is index 1 after the shop column, or 0 without one.
			if (isMainShop) {
				mSpFilter.setViewContent(1, listBranchSpinner);
			} else {
				mSpFilter.setViewContent(0, listBranchSpinner);
			}
		}
		// Runs even when data is null, so the chain still reaches the employee list.
		downJob();
	}

	private void httpDownJob(String obj) {
		List<JobVO> data = (List<JobVO>) JsonUtils.fromJson(obj,
				new TypeToken<List<JobVO>>() {
				}.getType());
		if (data != null) {
			mCacheStaticUtil.getListJob().clear();
			mCacheStaticUtil.setListJob(data);
		}
		httpDownJob(data);
	}

	private void httpDownJob(List<JobVO> data) {
		if (data != null) {
			ArrayList<Object> listJobSpinner = new ArrayList<Object>();
			BaseSpinnerVO base = new BaseSpinnerVO();
			base.setKey("-1");
			base.setName("全部职位");
			listJobSpinner.add(base);
			for (JobVO vo : data) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getRoleId());
				temp.setName(vo.getRoleName());
				listJobSpinner.add(temp);
			}
			if (isMainShop) {
				mSpFilter.setViewContent(2, listJobSpinner);
			} else {
				mSpFilter.setViewContent(1, listJobSpinner);
			}
		}
		// 工作状态
		ArrayList<Object> listWorkStateSpinner = new ArrayList<Object>();
		// Fixed work-state options; keys 0 to 3 are the user_state values getView turns into
		// labels, with "-1" for all.
		BaseSpinnerVO wall = new BaseSpinnerVO();
		wall.setKey("-1");
		wall.setName("全部");
		listWorkStateSpinner.add(wall);
		BaseSpinnerVO wstate0 = new BaseSpinnerVO();
		wstate0.setKey("0");
		wstate0.setName("离职");
		listWorkStateSpinner.add(wstate0);
		BaseSpinnerVO wstate1 = new BaseSpinnerVO();
		wstate1.setKey("1");
		wstate1.setName("在职");
		listWorkStateSpinner.add(wstate1);
		BaseSpinnerVO wstate2 = new BaseSpinnerVO();
		wstate2.setKey("2");
		wstate2.setName("禁用");
		listWorkStateSpinner.add(wstate2);
		BaseSpinnerVO wstate3 = new BaseSpinnerVO();
		wstate3.setKey("3");
		wstate3.setName("待审");
		listWorkStateSpinner.add(wstate3);
		// Selection index 2 is the "1" entry, matching the initial mConditionUserState, so the
		// list first shows only that state.
		if (isMainShop) {
			mSpFilter.setViewContent(3, listWorkStateSpinner);
			// 初始化为在职
			mSpFilter.setSelection(3, 2);
		} else {
			mSpFilter.setViewContent(2, listWorkStateSpinner);
			// 初始化为在职
			mSpFilter.setSelection(2, 2);
		}
		// Employees are requested only after every filter column except shops is filled.
		downEmployee();
	}

	private void initViews() {
		String shopId = SpCacheUtils.getShopId();
		// Head-office status comes from the cached shop id before any column layout is decided.
		isMainShop = "1".equals(shopId);
		mSpFilter = (MyPopupGridView) mView.findViewById(R.id.myspFilter);
		mTvTopLetter = (TextView) mView.findViewById(R.id.tvTopLetter);
		mListLetter = (ListView) mView.findViewById(R.id.letter_list);
		mListEmployee = (ListView) mView.findViewById(R.id.list);
		mLetterListAdapter = new LetterListAdapter(getActivity());
		mListLetter.setAdapter(mLetterListAdapter);
		mSpFilter.setOnItemSelectListener(new MyPopupGridView.OnItemSelectListener() {
			@Override
			public void onSelect(int position, Object object) {
				// position is the filter column and its meaning shifts by one when the shop column
				// exists; column 1 is branch for head office but role for others.
				BaseSpinnerVO item = (BaseSpinnerVO) object;
				if (item != null) {
					switch (position) {
					case 0:
						if (isMainShop) {
							mConditionUserShop = item.getKey();
						} else {
							mConditionUserBranch = item.getKey();
						}
						break;
					case 1:
						if (isMainShop) {
							mConditionUserBranch = item.getKey();
						} else {
							mConditionUserRole = item.getKey();
						}
						break;
					case 2:
						if (isMainShop) {
							mConditionUserRole = item.getKey();
						} else {
							mConditionUserState = item.getKey();
						}
						break;
					case 3:
						mConditionUserState = item.getKey();
						break;
					default:
						break;
					}
					// Choosing an "all" entry restores that column's default title.
					if ("-1".equals(item.getKey())) {
						mSpFilter.restoreDefaultTitle(position);
					}
					// Filtering runs locally over mEmployeeDataList; no request is made.
					filterEmployeeData();
				}
			}
		});
		if (isLoadTitle) {
			isLoadTitle = false;
			if (isMainShop) {
				mSpFilter.setViewTitle("门店，部门，职位，状态");
			} else {
				mSpFilter.setViewTitle("部门，职位，状态");
				// Pins the filter to the user's own shop, so only that shop's employees pass.
				mConditionUserShop = SpCacheUtils.getShopId();
			}
		}
		// The add action is wired only with authorization 147; it opens fragment 768 with no
		// arguments, while a row tap opens the same fragment with the user's ids.
		mBtnAdd = mBaseFragmentActivity.getTopOtherButton();
		// 新增
		if (CacheStaticUtil.getInstall().hasAuthorize(147)) {
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
			mBtnAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSpFilter.onPressBack();
					startNewFragment(768);
				}
			});
		}
		mListEmployeeAdapter = new EmployeeListAdapter(getActivity(),
				mEmployeeList);
		mListEmployee.setAdapter(mListEmployeeAdapter);
		mListEmployee.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int firstVisibleItem;
			private int mScrollState;

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// During a fling the floating letter shows the first visible row's sort key, and
				// it is hidden while that row is a header, which has no user name and already
				// shows the letter.
				if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {// 快速滚动，显示悬浮导航栏
					String currentLetter = mListEmployeeAdapter
							.getFirstPinyin(firstVisibleItem);
					// 悬浮导航栏字母赋值当前导航栏位置的字母
					mTvTopLetter.setText(currentLetter);
					EmployeeVO item = mListEmployeeAdapter
							.getItem(firstVisibleItem);
					if (TextUtils.isEmpty(item.getUser_name())) {
						mTvTopLetter.setVisibility(View.GONE);
					} else {
						mTvTopLetter.setVisibility(View.VISIBLE);
					}
				} else if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {// 手指拖动滚动

					String currentLetter = mListEmployeeAdapter
							.getFirstPinyin(firstVisibleItem);
					mTvTopLetter.setText(currentLetter);
				}
				// Kept for onScrollStateChanged, which gets no position when scrolling stops.
				this.firstVisibleItem = firstVisibleItem;
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				this.mScrollState = scrollState;
				// getFirstPinyin returns "" for an out-of-range position, which setSelect ignores.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {// 停止滚动
					String currentLetter = mListEmployeeAdapter
							.getFirstPinyin(firstVisibleItem);
					// 字母导航栏选中当前位置的字母
					mLetterListAdapter.setSelect(currentLetter);
				}
			}
		});
		mListEmployee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				EmployeeVO item = mListEmployeeAdapter.getItem(position);
				// Header rows have no user id, so taps on them do nothing.
				if (item != null && !TextUtils.isEmpty(item.getUser_id())) {
					// 修改或查看员工信息
					if (CacheStaticUtil.getInstall().hasAuthorize(148)
							|| CacheStaticUtil.getInstall().hasAuthorize(302)) {
						Bundle bundle = new Bundle();
						bundle.putString("userId", item.getUser_id());
						bundle.putString("shopId", item.getUser_shop());
						startNewFragment(768, bundle);
					}
				}
			}
		});

		mListLetter.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// With no letters the touch is left unhandled.
				int sections = mLetters.size();
				if (sections == 0) {
					return false;
				}
				// Maps the touch height to a letter slot, clamped at both ends; with 3 letters on
				// a 300 px bar, y = 150 gives 3 * 150 / 300 = 1, the second letter, and a finger
				// above or below the bar picks the first or last letter.
				int sectionIndex = (int) (sections * event.getY() / mListLetter
						.getHeight());
				if (sectionIndex >= sections) {
					sectionIndex = sections - 1;
				} else if (sectionIndex < 0) {
					sectionIndex = 0;
				}
				String currentLetter = mLetters.get(sectionIndex);
				// Stays -1 when the letter has no group in the current data.
				int position = -1;
				if (mLetterAndIndexMap.containsKey(currentLetter)) {
					// 根据button的字母获取该字母在数据源中第一次出现的位置
					position = mLetterAndIndexMap.get(currentLetter);
				}
				int oldIndex = mChooseIndex;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 导航栏点击监听
					mLetterListAdapter.setSelect(currentLetter);
					// Scrolls only when the target differs from the last jump; mapped positions
					// are at least 1, so the inner check holds for every mapped letter.
					if (position != -1 && position != oldIndex) {
						// 选中导航栏字母发生变化时，滚动ListView到字母所对应位置
						if (position - 1 > -1) {
							mListEmployee.setSelection(position);
							mLetterListAdapter.setSelect(currentLetter);
							mTvTopLetter.setText(currentLetter);
						}
						mChooseIndex = position;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// 导航栏滑动监听
					mLetterListAdapter.setSelect(currentLetter);
					if (position != -1 && position != oldIndex) {
						// 选中导航栏字母发生变化时，滚动ListView到字母所对应位置
						if (position - 1 > -1) {
							mListEmployee.setSelection(position);
							mLetterListAdapter.setSelect(currentLetter);
							mTvTopLetter.setText(currentLetter);
						}
						mChooseIndex = position;
					}
					break;
				default:
					break;
				}
				// Returning false leaves the event to the list view as well.
				return false;
			}

		});
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		// Refresh waits 1 s on a Handler bound to the current thread's looper, sends the employee
		// request and reports success at once, before the reply arrives; load more has nothing to
		// fetch and finishes at once.
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 重新加载员工后告诉控件刷新完毕
						downEmployee();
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
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	/**
	 * Renders mEmployeeList with two row types: a header showing the sort key, and an employee row
	 * with name, phone, shop, role and a colored state badge.
	 */
	private class EmployeeListAdapter extends ArrayAdapter<EmployeeVO> {
		private LayoutInflater lif;
		private Context mContext;
		private Drawable drawableWork;
		private Drawable drawableWorkOff;
		private Drawable drawableForbidden;
		private Drawable drawableWait;

		/**
		 * The four state badge drawables are built once and shared by all rows.
		 */
		public EmployeeListAdapter(Context context, List<EmployeeVO> objects) {
			super(context, 0, objects);
			this.mContext = context;
			lif = LayoutInflater.from(context);
			// 在职、离职、禁用、待审对应的背景
			drawableWork = createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));
			drawableWorkOff = createRoundCornerShapeDrawable(Color.parseColor("#00adef"));
			drawableForbidden = createRoundCornerShapeDrawable(Color.parseColor("#f50d4b"));
			drawableWait = createRoundCornerShapeDrawable(Color.parseColor("#be2034"));
		}

		/**
		 * 
		 * @param fillColor
		 *            填充颜色
		 */
		public ShapeDrawable createRoundCornerShapeDrawable(int fillColor) {
			// Eight radii, an x and a y for each of the four corners, all 8 px; the null inset
			// arguments give a solid filled rounded rectangle.
			float[] outerRadii = new float[8];
			for (int i = 0; i < outerRadii.length; i++) {
				outerRadii[i] = 8;
			}
			ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(
					outerRadii, null, null));
			shapeDrawable.getPaint().setColor(fillColor);
			return shapeDrawable;
		}

		/**
		 * Returns the row's sort key, or "" when pos lies outside the list, such as -1 or the
		 * count.
		 */
		public String getFirstPinyin(int pos) {
			String pinyin = "";
			if (pos > -1 && pos < getCount()) {
				EmployeeVO item = getItem(pos);
				pinyin = item.getSortKey();
			}
			return pinyin;
		}

		@Override
		public int getItemViewType(int position) {
			// Header rows are the placeholders filterEmployeeData adds with only a sort key, so a
			// null user name marks type 0.
			EmployeeVO item = mEmployeeList.get(position);
			int type = item.getUser_name() == null ? 0 : 1;
			return type;
		}

		@Override
		public int getViewTypeCount() {
			// Must cover both types above for the list view to recycle rows per type.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EmployeeVO item = getItem(position);
			int type = getItemViewType(position);
			switch (type) {
			case 0:
				ViewHolder2 holder2;
				if (convertView == null) {
					convertView = lif.inflate(
							R.layout.fragment_employee_management_parent_item,
							parent, false);
					holder2 = new ViewHolder2();
					holder2.parenrttext = (TextView) convertView
							.findViewById(R.id.text);
					convertView.setTag(holder2);
				} else {
					holder2 = (ViewHolder2) convertView.getTag();
				}
				// Headers show the group's sort key.
				holder2.parenrttext.setText(item.getSortKey());
				break;
			case 1:
				ViewHolder holder;
				if (convertView == null) {
					convertView = lif.inflate(
							R.layout.fragment_employee_management_item, parent,
							false);
					holder = new ViewHolder();
					holder.tvName = (MyTitleTextView) convertView
							.findViewById(R.id.tvName);
					holder.tvWork = (MyTypefaceTextView) convertView
							.findViewById(R.id.tvWork);
					holder.tvShop = (MyTypefaceTextView) convertView
							.findViewById(R.id.tvShop);
					holder.tvJob = (MyTypefaceTextView) convertView
							.findViewById(R.id.tvJob);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.tvName.setInputTitle(item.getUser_name() + " ("
						+ item.getUser_tel() + ")");
				holder.tvShop.setText(item.getShop_name());
				holder.tvJob.setText(item.getRoleName());
				// 工作状态
				String user_state = item.getUser_state();
				// A state outside 0 to 3 sets neither text nor background, so a recycled row keeps
				// what it last showed.
				if ("1".equals(user_state)) {
					holder.tvWork.setText("在职");
					holder.tvWork.setBackground(drawableWork);
				} else if ("0".equals(user_state)) {
					holder.tvWork.setText("离职");
					holder.tvWork.setBackground(drawableWorkOff);
				} else if ("2".equals(user_state)) {
					holder.tvWork.setText("禁用");
					holder.tvWork.setBackground(drawableForbidden);
				} else if ("3".equals(user_state)) {
					holder.tvWork.setText("待审");
					holder.tvWork.setBackground(drawableWait);
				}
				break;
			default:
				break;
			}
			return convertView;
		}

		@Override
		public EmployeeVO getItem(int position) {
			// Reads mEmployeeList directly, the same list the superclass was given.
			return mEmployeeList.get(position);
		}

		class ViewHolder {
			MyTitleTextView tvName;
			MyTypefaceTextView tvWork;
			MyTypefaceTextView tvShop;
			MyTypefaceTextView tvJob;
		}

		class ViewHolder2 {
			TextView parenrttext;
		}
	}

	/**
	 * Vertical letter bar backed by mLetters, showing the selected letter in red and the rest in
	 * black.
	 */
	private class LetterListAdapter extends ArrayAdapter<String> {
		private String mSelected;
		private LayoutInflater lif;

		public LetterListAdapter(Context context) {
			super(context, 0, mLetters);
			lif = LayoutInflater.from(context);
		}

		public String getSelect() {
			return mSelected;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = lif.inflate(
						R.layout.fragment_employee_management_letter, null);
			TextView tvLetter = (TextView) convertView
					.findViewById(R.id.tvLetter);
			// Each letter gets an equal share of the bar's measured height, so the letters fill
			// the bar in line with the touch mapping.
			tvLetter.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, mListLetter.getMeasuredHeight()
							/ mLetters.size()));
			tvLetter.setTextSize(14);
			tvLetter.setText(getItem(position));
			// The selected letter is matched ignoring case.
			if (getItem(position).equalsIgnoreCase(mSelected)) {
				tvLetter.setTextColor(Color.RED);
			} else {
				tvLetter.setTextColor(Color.BLACK);
			}
			return convertView;
		}

		public void setSelect(String selected) {
			// Empty selections are ignored, so the last valid highlight stays.
			if (getCount() > 0 && !TextUtils.isEmpty(selected)) {
				mSelected = selected;
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 按姓名拼音首字母生成排序键并排序，字母、数字、汉字分别处理。
	 */
	private void initEmployeeData() {
		// Spaces are removed before Chinese2SpellUtils.chineneToSpell runs. The key is the first
		// character of the result: a letter is uppercased and a digit kept. Any other character
		// sends the result through the conversion once more, and that output's first character is
		// used. An empty result gives "". A result starting with "z" gives key "Z".
		for (int i = 0; i < mEmployeeDataList.size(); i++) {
			String userName = mEmployeeDataList.get(i).getUser_name();
			String userSpell = Chinese2SpellUtils.chineneToSpell(
					mBaseFragmentActivity, userName.replace(" ", ""));
			LogUtil.e(TAG, "userName Spell= " + userSpell);
			if (!TextUtils.isEmpty(userSpell) && userSpell.length() > 0) {
				if (userSpell.substring(0, 1).matches("[a-zA-Z]")) {
					mEmployeeDataList.get(i).setSortKey(
							userSpell.substring(0, 1).toUpperCase(
									Locale.getDefault()));
				} else if (userSpell.substring(0, 1).matches("[0-9]")) {
					mEmployeeDataList.get(i).setSortKey(
							userSpell.substring(0, 1));
				} else {
					String temp = Chinese2SpellUtils.chineneToSpell(
							mBaseFragmentActivity,
							userSpell.replace(" ", ""));
					if (!TextUtils.isEmpty(temp) && temp.length() > 0) {
						mEmployeeDataList.get(i).setSortKey(
								temp.substring(0, 1));
					} else {
						mEmployeeDataList.get(i).setSortKey(
								"");
					}
				}
			} else {
				mEmployeeDataList.get(i).setSortKey("");
			}
		}
		try {
			// Keys compare as strings, so digits sort before uppercase letters; when either key is
			// empty the left side is reported as smaller. A failure while sorting is only logged,
			// and filtering still runs on the list as it stands.
			Collections.sort(mEmployeeDataList, new Comparator<EmployeeVO>() {
				@Override
				public int compare(EmployeeVO lhs, EmployeeVO rhs) {
					if (!TextUtils.isEmpty(lhs.getSortKey())
							&& !TextUtils.isEmpty(rhs.getSortKey())) {
						return lhs.getSortKey().compareTo(rhs.getSortKey());
					} else {
						return -1;
					}

				}
			});
		} catch (Exception e) {
			LogUtil.printGlobalLog(e.getMessage());
		}
		filterEmployeeData();

	}

	/**
	 * Rebuilds mEmployeeList and mLetters from the sorted full list in one pass; since input is
	 * sorted, a header is added only when an employee's key differs from the last row's. Keys A,
	 * A, B give [header A, A1, A2, header B, B1] and letters [A, B].
	 */
	private void filterEmployeeData() {
		mEmployeeList.clear();
		mLetters.clear();
		for (int i = 0; i < mEmployeeDataList.size(); i++) {
			EmployeeVO userVo = mEmployeeDataList.get(i);
			// 所属分公司
			if ("-1".equals(mConditionUserShop)
					|| mConditionUserShop.equals(userVo.getUser_shop())) {
				// 所属机构
				if ("-1".equals(mConditionUserBranch)
						|| mConditionUserBranch
								.equals(userVo.getUser_branch())) {
					// 所属职位
					if ("-1".equals(mConditionUserRole)
							|| mConditionUserRole.equals(userVo.getUser_role())) {
						// 工作状态
						if ("-1".equals(mConditionUserState)
								|| mConditionUserState.equals(userVo
										.getUser_state())) {
							// The first match gets a header at index 0, and its map entry points
							// to the employee at index 1.
							if (mEmployeeList.size() == 0) {
								EmployeeVO temp = new EmployeeVO();
								temp.setSortKey(userVo.getSortKey());
								mEmployeeList.add(0, temp);
								mEmployeeList.add(userVo);
								mLetterAndIndexMap.put(temp.getSortKey(),
										mEmployeeList.size() - 1);
								mLetters.add(temp.getSortKey());
							} else {
								// The last row here is always an employee, whose key is compared
								// with the new one.
								if (!mEmployeeList.get(mEmployeeList.size() - 1)
										.getSortKey()
										.equals(userVo.getSortKey())) {
									EmployeeVO temp = new EmployeeVO();
									temp.setSortKey(userVo.getSortKey());
									mEmployeeList.add(temp);
									mLetters.add(temp.getSortKey());
									// Recorded before the employee is added, so the value is the
									// index that employee is about to take.
									mLetterAndIndexMap.put(temp.getSortKey(),
											mEmployeeList.size());
								}
								mEmployeeList.add(userVo);
							}

						}
					}
				}
			}
		}
		// Both adapters wrap the rebuilt lists, so notifying is enough to redraw them.
		mLetterListAdapter.notifyDataSetChanged();
		mListEmployeeAdapter.notifyDataSetChanged();
	}
}
