/*
 * Shows the SMS task screen with three tabs (executing tasks, today's tasks and history), each
 * with its own list view, data array and adapter, and only one list visible at a time. Every
 * server call goes through mBaseFragmentActivity.request, and its reply comes back in
 * onUploadFinish, which picks a handler by mHttpType; each call site therefore sets mHttpType just
 * before it requests. TYPE_ID holds the current tab's search_type and is reused by onResume, the
 * tab clicks and the reload after a delete. Rows in the executing and today lists can be swiped to
 * delete or tapped to pause or restart. A successful pause or restart flips the tapped row's
 * stoped flag in place instead of reloading the list.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.SmsTaskAdapter;
import com.jalreria.erp.custom.adapter.SmsTaskDayAdapter;
import com.jalreria.erp.custom.adapter.SmsTaskHistoryAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SmsTaskVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmsTaskFragment extends BaseFragment {
	private MyTypefaceTextView t1, t2, t3;
	private MySwipeListView mListViewTask;
	private ListView mListViewHistory;
	private MySwipeListView mListViewDay;
	private static final int PAGE_MAX = 10;// 分页加载，每页显示的最大条数

	/**
	 * Set to true on each resume and back to false only in httpHistory.
	 */
	private boolean mInit = true;
	/**
	 * Kind of the request sent last. Whatever value it holds when a reply arrives decides how that
	 * reply is parsed, so it must be assigned before request is called.
	 */
	private int mHttpType;
	/**
	 * Request kinds for mHttpType. The load-more kinds append to a list instead of replacing it,
	 * and the delete, stop and continue kinds expect a state/msg object rather than a list.
	 */
	private static final int HTTP_TASK = 1;// 任务执行中
	private static final int HTTP_TODAY = 2;// 今日任务
	private static final int HTTP_HISTORY = 3;// 历史短信内容
	private static final int HTTP_TASK_LOAD_MORE = 4;
	private static final int HTTP_TODAY_LOAD_MORE = 5;
	private static final int HTTP_HISTORY_LOAD_MORE = 6;

	private static final int HTTP_TASK_DELETE = 7;// 任务列表(执行中)的删除
	private static final int HTTP_DAY_DELETE = 8;// 天任务列表(今日任务)的删除
	private static final int HTTP_DAY_STOP = 9;// 天任务列表(今日任务)的暂停
	private static final int HTTP_DAY_CONTINUE = 16;// 天任务列表(今日任务)的继续

	private static final int HTTP_TASK_STOP = 17;// 任务列表(执行中)的暂停
	private static final int HTTP_TASK_CONTINUE = 18;// 任务列表(执行中)的继续

	private SmsTaskAdapter mAdapterTask;
	/**
	 * The backing lists are handed to the adapters at construction and afterwards only cleared and
	 * refilled, never reassigned, so each adapter keeps working on the same list object.
	 */
	private ArrayList<SmsTaskVO> mListDataTask = new ArrayList<SmsTaskVO>();
	/**
	 * Top-bar button owned by the hosting activity; onResume turns it into an add button when
	 * permission is granted.
	 */
	private TextView mButtonTop1;
	private SmsTaskDayAdapter mAdapterDay;
	private ArrayList<SmsTaskVO> mListDataDay = new ArrayList<SmsTaskVO>();

	private SmsTaskHistoryAdapter mAdapterHistory;
	private ArrayList<SmsTaskVO> mListDataHistory = new ArrayList<SmsTaskVO>();

	/**
	 * Set when a pause or restart dialog opens on a today row; httpDayStopContinue later flips
	 * this object's stoped flag and redraws the day list.
	 */
	private SmsTaskVO mDayVO;// 当前选中的今日任务
	/**
	 * Same role as mDayVO for the executing list, used by httpTaskStopContinue.
	 */
	private SmsTaskVO mTaskVO;

	/**
	 * search_type of the visible tab: "3" executing, "2" today, "1" history. The default "3" makes
	 * the first resume load the executing tab.
	 */
	private String TYPE_ID = "3";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once; later calls return the cached mView without
		// running initViews again, so lists and adapters survive.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_sms_task_main,
					container, false);
			initViews();

		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// Read once here, while the text, visibility and click action are set in onResume on every
		// visit.
		mButtonTop1 = mBaseFragmentActivity.getTopOtherButton();

		initViewDay();

		initViewTask();
		initViewHistory();

		initTextView();
	};

	@Override
	protected int getAction() {
		return 633;
	}

	@Override
	protected String getName() {
		return "短信任务";
	}

	private void initViewTask() {
		mListViewTask = (MySwipeListView) mView.findViewById(R.id.listTask);
		// The list and the adapter are both given the same 50 dp value converted to pixels for the
		// right-side view.
		mListViewTask.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity,
				50));
		mAdapterTask = new SmsTaskAdapter(mBaseFragmentActivity,
				mListDataTask, new MySwipeAdapter.IOnItemRightClickListener() {
					@Override
					public void onRightClick(View v, int position) {
						// Indexes mListDataTask directly, so the position reported by the adapter
						// must match the backing list.
						final SmsTaskVO vo = mListDataTask.get(position);
						// Deletion requires status not 2 and stoped not 0. For example, a status 1
						// row with stoped 1 can be deleted, while a row with stoped 0, or any
						// status 2 row, gets the cannot-delete prompt.
						if (vo.getStatus() != 2 && vo.getStoped() != 0) {
							mPromptUtil.showDialog(mBaseFragmentActivity,
									"确认删除该任务",
									new View.OnClickListener() {// 确定的回调
										@Override
										public void onClick(View view) {
											mPromptUtil.closeDialog();

											// Routes the reply to httpTaskDelete, which reloads
											// the list on success or shows the server message on
											// failure.
											mHttpType = HTTP_TASK_DELETE;

											HashMap<String, String> map = new HashMap<String, String>();
											map.put("task_id", vo.getId() + "");
											// The executing list sends type 1 to the shared delete
											// endpoint; the today list sends 2 to the same URL.
											map.put("type", "1");
											mBaseFragmentActivity
													.request(
															map,
															UrlType.SMS_MANAGER_DELETE_TASK,
															"...");
										}
									}, new View.OnClickListener() {// 取消的回调
										@Override
										public void onClick(View v) {
											mPromptUtil.closeDialog();
										}
									});
						} else {
							mPromptUtil.showPrompts(mBaseFragmentActivity,
									"该任务不能被删除");
						}
					}
				}, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListViewTask.setAdapter(mAdapterTask);
		mAdapterTask.setListView(mListViewTask);

		mListViewTask
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Takes the tapped row from the adapter view rather than from
						// mListDataTask.
						final SmsTaskVO smsVo = (SmsTaskVO) parent
								.getItemAtPosition(position);

						// Only status 1 rows react: stoped 0 offers pause, stoped 1 offers
						// restart, and any other combination ignores the tap.
						if (smsVo.getStatus() == 1 && smsVo.getStoped() == 0) {
							// Stored before the dialog opens, so it remains set even if the user
							// cancels.
							mTaskVO = smsVo;
							// 决定是否暂停
							mPromptUtil.showDialog(mBaseFragmentActivity,
									"请选择该任务操作内容", "暂停",
									new View.OnClickListener() {// 确定的回调
										@Override
										public void onClick(View view) {
											mPromptUtil.closeDialog();
											mHttpType = HTTP_TASK_STOP;
											HashMap<String, String> map = new HashMap<String, String>();
											map.put("task_id", smsVo.getId()
													+ "");
											// Both lists call SMS_MANAGER_DAYTASK_STOP with only
											// task_id; mHttpType alone decides which list's row is
											// flipped when the reply arrives.
											mBaseFragmentActivity
													.request(
															map,
															UrlType.SMS_MANAGER_DAYTASK_STOP,
															"...");
										}
									}, new View.OnClickListener() {// 取消的回调
										@Override
										public void onClick(View v) {
											mPromptUtil.closeDialog();
										}
									});
						} else if (smsVo.getStatus() == 1
								&& smsVo.getStoped() == 1) {
							mTaskVO = smsVo;
							mPromptUtil.showDialog(mBaseFragmentActivity,
									"请选择该任务操作内容", "启动",
									new View.OnClickListener() {// 确定的回调
										@Override
										public void onClick(View view) {
											mPromptUtil.closeDialog();
											mHttpType = HTTP_TASK_CONTINUE;
											HashMap<String, String> map = new HashMap<String, String>();
											map.put("task_id", smsVo.getId()
													+ "");
											mBaseFragmentActivity
													.request(
															map,
															UrlType.SMS_MANAGER_DAYTASK_CONTINUE,
															"...");
										}
									}, new View.OnClickListener() {// 取消的回调
										@Override
										public void onClick(View v) {
											mPromptUtil.closeDialog();
										}
									});
						}
					};
				});
	}

	private void initViewDay() {
		mListViewDay = (MySwipeListView) mView.findViewById(R.id.listDay);
		mListViewDay.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity,
				50));
		mAdapterDay = new SmsTaskDayAdapter(mBaseFragmentActivity,
				mListDataDay, new MySwipeAdapter.IOnItemRightClickListener() {
					@Override
					public void onRightClick(View v, int position) {
						final SmsTaskVO vo = mListDataDay.get(position);
						// Same delete rule as the executing list: status not 2 and stoped not 0.
						if (vo.getStatus() != 2 && vo.getStoped() != 0) {
							mPromptUtil.showDialog(mBaseFragmentActivity,
									"确认删除该今日任务", new View.OnClickListener() {// 确定的回调
										@Override
										public void onClick(View view) {
											mPromptUtil.closeDialog();
											mHttpType = HTTP_DAY_DELETE;
											HashMap<String, String> map = new HashMap<String, String>();
											map.put("task_id", vo.getId() + "");
											// Type 2 marks a today-task deletion on the shared
											// delete endpoint.
											map.put("type", "2");
											mBaseFragmentActivity
													.request(
															map,
															UrlType.SMS_MANAGER_DELETE_TASK,
															"...");
										}
									}, new View.OnClickListener() {// 取消的回调
										@Override
										public void onClick(View v) {
											mPromptUtil.closeDialog();
										}
									});
						} else {
							mPromptUtil.showPrompts(mBaseFragmentActivity,
									"该任务不能被删除");
						}
					}
				}, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListViewDay.setAdapter(mAdapterDay);
		// 设置侧滑监听
		mAdapterDay.setListView(mListViewDay);

		mListViewDay
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						final SmsTaskVO smsVo = (SmsTaskVO) parent
								.getItemAtPosition(position);
						// Same tap rule as the executing list, but the chosen row goes to mDayVO
						// and the reply to httpDayStopContinue.
						if (smsVo.getStatus() == 1 && smsVo.getStoped() == 0) {
							mDayVO = smsVo;
							// 决定是否暂停
							mPromptUtil.showDialog(mBaseFragmentActivity,
									"请选择该任务操作内容", "暂停",
									new View.OnClickListener() {// 确定的回调
										@Override
										public void onClick(View view) {
											mPromptUtil.closeDialog();
											mHttpType = HTTP_DAY_STOP;

											HashMap<String, String> map = new HashMap<String, String>();
											map.put("task_id", smsVo.getId()
													+ "");
											mBaseFragmentActivity
													.request(
															map,
															UrlType.SMS_MANAGER_DAYTASK_STOP,
															"...");
										}
									}, new View.OnClickListener() {// 取消的回调
										@Override
										public void onClick(View v) {
											mPromptUtil.closeDialog();
										}
									});
						} else if (smsVo.getStatus() == 1
								&& smsVo.getStoped() == 1) {
							mDayVO = smsVo;
							mPromptUtil.showDialog(mBaseFragmentActivity,
									"请选择该任务操作内容", "启动",
									new View.OnClickListener() {// 确定的回调
										@Override
										public void onClick(View view) {
											mPromptUtil.closeDialog();
											mHttpType = HTTP_DAY_CONTINUE;

											HashMap<String, String> map = new HashMap<String, String>();
											map.put("task_id", smsVo.getId()
													+ "");
											mBaseFragmentActivity
													.request(
															map,
															UrlType.SMS_MANAGER_DAYTASK_CONTINUE,
															"...");
										}
									}, new View.OnClickListener() {// 取消的回调
										@Override
										public void onClick(View v) {
											mPromptUtil.closeDialog();
										}
									});
						}
					};
				});
	}

	private void initViewHistory() {
		// History rows have no swipe or tap actions, so a plain ListView is used.
		mListViewHistory = (ListView) mView.findViewById(R.id.listHistory);
		mAdapterHistory = new SmsTaskHistoryAdapter(mBaseFragmentActivity,
				mListDataHistory);
		mListViewHistory.setAdapter(mAdapterHistory);
	}

	private void initTextView() {
		t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
		t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
		t3 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject3);

		// Tab indexes 0, 1 and 2 map to search_type "3", "2" and "1" inside MyOnClickListener.
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		t3.setOnClickListener(new MyOnClickListener(2));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The button can be null. It is shown and wired only when hasAuthorize(407) is true, and a
		// tap on it opens fragment 640.
		if (mButtonTop1 != null) {
			if (mCacheStaticUtil.hasAuthorize(407)) {
				mButtonTop1.setText("新增");
				mButtonTop1.setVisibility(View.VISIBLE);
				mButtonTop1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startNewFragment(640);
					}
				});
			}

		}
		// Every resume reloads page 0 with the current TYPE_ID, and the reply is handled by the
		// list of the current tab.
		mInit = true;
		// Example: TYPE_ID "2" gives HTTP_TODAY, "1" gives HTTP_HISTORY, and "3" or any other
		// value gives HTTP_TASK.
		mHttpType = "2".equals(TYPE_ID) ? HTTP_TODAY
				: "1".equals(TYPE_ID) ? HTTP_HISTORY : HTTP_TASK;

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("search_type", TYPE_ID);
		// A page 0 request is answered by a non-load-more handler, so the list contents are
		// replaced rather than appended.
		map.put("page", "0");
		mBaseFragmentActivity.request(map, UrlType.SMS_MANAGER_GET_LIST, "...");
	}

	@Override
	public void onUploadFinish(String json) {
		// Dispatches on the kind of the last request sent; an unknown value drops the reply.
		switch (mHttpType) {
		case HTTP_TASK:
			httpTask(json, false);
			break;
		case HTTP_TASK_LOAD_MORE:
			httpTask(json, true);
			break;
		case HTTP_TODAY:
			httpToday(json, false);
			break;
		case HTTP_TODAY_LOAD_MORE:
			httpToday(json, true);
			break;
		case HTTP_HISTORY:
			httpHistory(json, false);
			break;
		case HTTP_HISTORY_LOAD_MORE:
			httpHistory(json, true);
			break;
		case HTTP_TASK_DELETE:
			httpTaskDelete(json);
			break;
		case HTTP_DAY_DELETE:
			httpDayDelete(json);
			break;
		case HTTP_DAY_STOP:
			httpDayStopContinue(json, true);
			break;
		case HTTP_DAY_CONTINUE:
			httpDayStopContinue(json, false);
			break;
		case HTTP_TASK_STOP:
			httpTaskStopContinue(json, true);
			break;
		case HTTP_TASK_CONTINUE:
			httpTaskStopContinue(json, false);
			break;
		default:
			break;
		}
	}

	private void httpDayStopContinue(String json, boolean isStop) {
		// The reply is parsed as a generic map, and "state" must be present as a JSON boolean
		// because it is cast and unboxed.
		HashMap<String, Object> returnVO = JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());

		boolean state = (Boolean) returnVO.get("state");
		if (state) {
			// 停止成功后改变列表原有的编号数据，重绘当前的列表
			if (mDayVO != null) {
				// Flips the flag: 0 becomes 1 after a pause, and any other value becomes 0 after a
				// restart, matching the two dialog branches.
				if (mDayVO.getStoped() == 0) {
					mDayVO.setStoped(1);
				} else {
					mDayVO.setStoped(0);
				}
				mAdapterDay.notifyDataSetChanged();
			}
			// The server's msg is shown when present; when it is missing or empty, the local
			// default for pause or restart is used.
			String hint = (String) returnVO.get("msg");
			hint = TextUtils.isEmpty(hint) ? (isStop ? "停止成功" : "继续成功") : hint;
			mPromptUtil.showPrompts(mBaseFragmentActivity, hint);

		} else {
			String msg = (String) returnVO.get("msg");
			msg = TextUtils.isEmpty(msg) ? (isStop ? "停止失败" : "继续失败") : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * Same flow as httpDayStopContinue, but it flips mTaskVO and redraws the executing list.
	 */
	private void httpTaskStopContinue(String json, boolean isStop) {
		HashMap<String, Object> returnVO = JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (Boolean) returnVO.get("state");
		if (state) {
			if (mTaskVO != null) {
				if (mTaskVO.getStoped() == 0) {
					mTaskVO.setStoped(1);
				} else {
					mTaskVO.setStoped(0);
				}
				mAdapterTask.notifyDataSetChanged();
			}

			String hint = (String) returnVO.get("msg");
			hint = TextUtils.isEmpty(hint) ? (isStop ? "停止成功" : "继续成功") : hint;
			mPromptUtil.showPrompts(mBaseFragmentActivity, hint);

		} else {
			String msg = (String) returnVO.get("msg");
			msg = TextUtils.isEmpty(msg) ? (isStop ? "停止失败" : "继续失败") : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}

	}

	/**
	 * 天任务删除
	 * 
	 * @param json
	 */
	private void httpDayDelete(String json) {
		HashMap<String, Object> vo = JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (Boolean) vo.get("state");
		if (state) {
			// On success, reloads page 0 with the current TYPE_ID to drop the deleted row. Setting
			// HTTP_TODAY first sends that reply to httpToday, which clears and refills the day
			// list.
			mHttpType = HTTP_TODAY;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("search_type", TYPE_ID);
			map.put("page", "0");
			mBaseFragmentActivity.request(map, UrlType.SMS_MANAGER_GET_LIST,
					"...");
		} else {
			// On failure the list is left as it was and only the message is shown, defaulting to a
			// generic delete-failed text.
			String msg = (String) vo.get("msg");
			msg = TextUtils.isEmpty(msg) ? "删除任务失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * 任务删除
	 * 
	 * @param json
	 */
	private void httpTaskDelete(String json) {
		HashMap<String, Object> vo = JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (Boolean) vo.get("state");
		if (state) {
			// On success, reloads page 0 so the reply goes to httpTask and replaces the executing
			// list without the deleted row.
			mHttpType = HTTP_TASK;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("search_type", TYPE_ID);
			map.put("page", "0");
			mBaseFragmentActivity.request(map, UrlType.SMS_MANAGER_GET_LIST,
					"...");
		} else {
			String msg = (String) vo.get("msg");
			msg = TextUtils.isEmpty(msg) ? "删除任务失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpTask(String json, boolean isLoadMore) {
		// Replaces the list on a fresh load and appends on load more. A null parse result leaves
		// the list empty after a fresh load and unchanged after load more.
		List<SmsTaskVO> list = JsonUtils.fromJson(json,
				new TypeToken<List<SmsTaskVO>>() {
				}.getType());
		if (!isLoadMore) {
			mListDataTask.clear();
		}
		if (list != null) {
			mListDataTask.addAll(list);
		}

		// Redraws in every case, so a fresh load that returns null still shows the cleared list.
		mAdapterTask.notifyDataSetChanged();
	}

	private void httpToday(String json, boolean isLoadMore) {
		// Same replace-or-append rule as httpTask, applied to the today list.
		List<SmsTaskVO> list = JsonUtils.fromJson(json,
				new TypeToken<List<SmsTaskVO>>() {
				}.getType());
		if (!isLoadMore) {
			mListDataDay.clear();
		}
		if (list != null) {
			mListDataDay.addAll(list);
		}

		mAdapterDay.notifyDataSetChanged();
	}

	private void httpHistory(String json, boolean isLoadMore) {
		// Same replace-or-append rule, applied to the history list.
		List<SmsTaskVO> list = JsonUtils.fromJson(json,
				new TypeToken<List<SmsTaskVO>>() {
				}.getType());
		if (!isLoadMore) {
			mListDataHistory.clear();
		}
		if (list != null) {
			mListDataHistory.addAll(list);
		}
		mAdapterHistory.notifyDataSetChanged();

		// The only place mInit is cleared, so it stays true after task or today loads.
		mInit = false;
	}

	/**
	 * Each tab label gets its own instance with a fixed index that selects the tab.
	 */
	public class MyOnClickListener implements View.OnClickListener {

		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {

			// Each branch sets TYPE_ID first, so later resumes and delete reloads query this tab.
			// It then shows only this tab's list, highlights its label, clears the others and
			// requests page 0.
			switch (index) {
			case 0:
				TYPE_ID = "3";
				// 执行中
				mListViewTask.setVisibility(View.VISIBLE);
				mListViewDay.setVisibility(View.GONE);
				mListViewHistory.setVisibility(View.GONE);
				t1.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				t2.setTextColor(getResources().getColor(
						R.color.black));
				t3.setTextColor(getResources().getColor(
						R.color.black));
				t1.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t2.setBackgroundDrawable(null);
				t3.setBackgroundDrawable(null);

				// Set before the request so the reply fills the executing list.
				mHttpType = HTTP_TASK;
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("search_type", TYPE_ID);
				map.put("page", "0");
				mBaseFragmentActivity.request(map,
						UrlType.SMS_MANAGER_GET_LIST, "...");

				break;
			case 1:
				// 今日任务
				TYPE_ID = "2";
				mListViewTask.setVisibility(View.GONE);
				mListViewDay.setVisibility(View.VISIBLE);
				mListViewHistory.setVisibility(View.GONE);

				t2.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				t1.setTextColor(getResources().getColor(
						R.color.black));
				t3.setTextColor(getResources().getColor(
						R.color.black));
				t2.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t1.setBackgroundDrawable(null);
				t3.setBackgroundDrawable(null);

				// Set before the request so the reply fills the today list.
				mHttpType = HTTP_TODAY;
				HashMap<String, String> todayMap = new HashMap<String, String>();
				todayMap.put("search_type", TYPE_ID);
				todayMap.put("page", "0");
				mBaseFragmentActivity.request(todayMap,
						UrlType.SMS_MANAGER_GET_LIST, "...");

				break;

			default:
				// 历史短信任务
				TYPE_ID = "1";
				mListViewDay.setVisibility(View.GONE);
				mListViewTask.setVisibility(View.GONE);
				mListViewHistory.setVisibility(View.VISIBLE);
				t3.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				t1.setTextColor(getResources().getColor(
						R.color.black));
				t2.setTextColor(getResources().getColor(
						R.color.black));
				t3.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t1.setBackgroundDrawable(null);
				t2.setBackgroundDrawable(null);

				// Set before the request so the reply fills the history list.
				mHttpType = HTTP_HISTORY;
				HashMap<String, String> hisMap = new HashMap<String, String>();
				hisMap.put("search_type", TYPE_ID);
				hisMap.put("page", "0");
				mBaseFragmentActivity.request(hisMap,
						UrlType.SMS_MANAGER_GET_LIST, "...");
				break;
			}
		}
	};

	/**
	 * Restyles the three tab labels for pages 0 to 2. Unlike the tab clicks, it changes neither
	 * TYPE_ID nor the visible list and sends no request; any other page index changes nothing.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				t1.setTextColor(getResources().getColor(R.color.date_button_bg));
				t2.setTextColor(getResources().getColor(R.color.black));
				t3.setTextColor(getResources().getColor(R.color.black));

				t1.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t2.setBackgroundDrawable(null);
				t3.setBackgroundDrawable(null);
				break;
			case 1:
				t2.setTextColor(getResources().getColor(R.color.date_button_bg));
				t1.setTextColor(getResources().getColor(R.color.black));
				t3.setTextColor(getResources().getColor(R.color.black));

				t2.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t1.setBackgroundDrawable(null);
				t3.setBackgroundDrawable(null);
				break;
			case 2:

				t3.setTextColor(getResources().getColor(R.color.date_button_bg));
				t1.setTextColor(getResources().getColor(R.color.black));
				t2.setTextColor(getResources().getColor(R.color.black));

				t3.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t1.setBackgroundDrawable(null);
				t2.setBackgroundDrawable(null);

				break;
			}
		}
	}
}
