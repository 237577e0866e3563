/*
 * Shows a paged, filterable list of purchase bills of bill_type "-1", with pull-to-refresh,
 * load-more, tap to open and swipe to delete. loadData builds each list request from the two
 * spinner filters, mode and audit, plus a start offset. It also sets mHttpType so that
 * onUploadFinish can route the response to httpList, which replaces or appends rows, or to
 * httpDelete. A successful delete reloads from offset 0 instead of removing the row locally. The
 * add button is set up only when mCacheStaticUtil.hasAuthorize grants the checked code.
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
import com.jalreria.erp.custom.adapter.PurchaseAdapter;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PurchaseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * function : 其它退库单
 */
public class PurchaseBackFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener {

	/**
	 * Values kept in mHttpType to tell onUploadFinish which parser handles the next response.
	 */
	private static final int HTTP_DELETE = 2;
	private static final int HTTP_LIST = 3;
	private static final int HTTP_LIST_LOAD_MORE = 4;

	private TextView mBtnTopOther;

	/**
	 * Pull-up loading is switched on or off by httpList, depending on the size of the last page.
	 */
	private PullToRefreshLayout ptrl;
	private MySwipeListView mListView;
	private PurchaseAdapter mAdapter;
	/** 筛选控件 */
	private MySpinnerView mSpinnnerView;

	/** 进入到该fragment时，显示的数据 */
	private ArrayList<PurchaseVO> mListData = new ArrayList<PurchaseVO>();

	/**
	 * Type of the most recent request; only one is tracked, so overlapping requests are all parsed
	 * as the latest type.
	 */
	private int mHttpType;

	/**
	 * mode holds the key of the option chosen in spinner column 0 and audit the key from column 1;
	 * both are sent with every list request.
	 */
	private String mode = "";
	private String audit = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getArguments();
		// The view is inflated and initialised only once and then reused whenever the view is
		// created again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_purchase, container, false);

			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);

		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		// Each callback waits 1000 ms on a Handler, issues the request, and at once reports
		// success to the control, before the response arrives.
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// A refresh reloads from offset 0.
						loadData(false);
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
						// A load-more uses the current row count as its offset.
						loadData(true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
		mSpinnnerView = (MySpinnerView) mView.findViewById(R.id.myspFilter);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);

		// 列表项按钮宽度
		int rightBtnWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50f);
		// 设置项按钮宽度
		mListView.setRightViewWidth(rightBtnWidth);
		// 初始化适配器
		mAdapter = new PurchaseAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
		mListView.setAdapter(mAdapter);
		// 是适配器支持滑动和点击编辑
		mAdapter.setListView(mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes mListData directly, and the whole bill is passed as a
				// Serializable to the same screen the add button opens without a bundle.
				PurchaseVO vo = mListData.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("PurchaseVO", vo);
				startNewFragment(1285, bundle);
			}
		});
		// 设置筛选控件选定内容监听
		mSpinnnerView.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
			@Override
			public void onSelect(int index, Object object) {
				// index tells which spinner column changed. Any non-null selection reloads from
				// offset 0 with both current filters; for example, choosing the second audit
				// option sets audit to its key and requests start "0".
				BaseSpinnerVO vo = (BaseSpinnerVO) object;
				if (vo != null) {
					switch (index) {
					case 0:
						mode = vo.getKey();
						break;
					case 1:
						audit = vo.getKey();
						break;
					default:
						break;
					}
					loadData(false);
				}
			}
		});

		initSpinnerData();
	}

	private void initSpinnerData() {
		// 大类筛选内容
		BaseSpinnerVO allType = new BaseSpinnerVO(-1, "全部", "", "");
		BaseSpinnerVO giftType = new BaseSpinnerVO(0, "礼品", "0", "");
		BaseSpinnerVO consumeType = new BaseSpinnerVO(1, "消费品", "1", "");
		BaseSpinnerVO fixedType = new BaseSpinnerVO(2, "固定资产", "2", "");

		ArrayList<Object> typeList = new ArrayList<>();
		typeList.add(allType);
		typeList.add(giftType);
		typeList.add(consumeType);
		typeList.add(fixedType);
		mSpinnnerView.setViewContent(0, typeList);

		// 审核状态筛选内容
		BaseSpinnerVO allAudit = new BaseSpinnerVO(-1, "全部", "", "");
		BaseSpinnerVO pendingAudit = new BaseSpinnerVO(0, "待审", "N", "");
		BaseSpinnerVO auditedAudit = new BaseSpinnerVO(1, "已审", "Y", "");

		ArrayList<Object> auditList = new ArrayList<>();
		auditList.add(allAudit);
		auditList.add(pendingAudit);
		auditList.add(auditedAudit);
		mSpinnnerView.setViewContent(1, auditList);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther != null) {
			// Without this authorization the button is left in whatever state the activity gave
			// it.
			if (mCacheStaticUtil.hasAuthorize(427)) {
				mBaseFragmentActivity.setTopOtherButtonValue("新增");
				mBtnTopOther.setVisibility(View.VISIBLE);
				mBtnTopOther.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Calls the spinner's onPressBack before opening the new screen, as
						// onDestroy also does.
						mSpinnnerView.onPressBack();
						startNewFragment(1285);
					}
				});
			}
		}
		// Runs on every resume and starts again from offset 0, so pages loaded before are dropped.
		loadData(false);
	}

	@Override
	protected int getAction() {
		return 176;
	}

	@Override
	protected String getName() {
		return "其它退库单";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mSpinnnerView.onPressBack();
	}

	@Override
	public void onUploadFinish(String jsonString) {
		switch (mHttpType) {
		case HTTP_LIST:
			httpList(jsonString, false);
			break;
		case HTTP_LIST_LOAD_MORE:
			httpList(jsonString, true);
			break;
		case HTTP_DELETE:
			httpDelete(jsonString);
			break;
		default:
			break;
		}
	}

	private void httpList(String jsonString, boolean isLoadMore) {
		List<PurchaseVO> tempList = JsonUtils.fromJson(jsonString, new TypeToken<List<PurchaseVO>>() {
		}.getType());
		// A refresh replaces the rows, while a load-more appends to them.
		if (!isLoadMore) {
			mListData.clear();
		}
		if (tempList != null) {
			mListData.addAll(tempList);
			// A page of 50 or more rows allows another pull-up, and fewer marks the end. For
			// example, 50 rows turns loading on and 37 turns it off; a null result leaves the
			// setting unchanged.
			if (tempList.size() >= 50) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void httpDelete(String jsonString) {
		HashMap<String, Object> resultMap = JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// "state" must be present as a JSON boolean, because it is unboxed directly.
		boolean isSuccess = (boolean) resultMap.get("state");
		if (isSuccess) {
			mBaseFragmentActivity.showToast("删除成功");
			// Reloads the first page from the server instead of removing the row from mListData.
			loadData(false);
		} else {
			String msg = (String) resultMap.get("msg");
			msg = TextUtils.isEmpty(msg) ? "删除失败" : msg;
			mBaseFragmentActivity.showToast(msg);
		}
	}

	@Override
	public void onRightClick(View view, int position) {
		// The row is read before the dialog opens and captured as final for the confirm listener.
		final PurchaseVO vo = mListData.get(position);
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该采购单？", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				mHttpType = HTTP_DELETE;
				HashMap<String, String> map = new HashMap<>();
				map.put("bill_id", vo.getBill_id());
				// Same bill_type as the list request in loadData.
				map.put("bill_type", "-1");
				mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_DELETE, "删除中...");
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}

	private void loadData(boolean isLoadMore) {
		mHttpType = isLoadMore ? HTTP_LIST_LOAD_MORE : HTTP_LIST;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		if (isLoadMore) {
			// The offset is the number of rows already loaded; with 50 loaded, start is "50".
			requestParams.put("start", mListData.size() + "");
		} else {
			requestParams.put("start", "0");
		}
		requestParams.put("mode", mode);
		requestParams.put("audit", audit);
		requestParams.put("bill_type", "-1");
		mBaseFragmentActivity.request(requestParams, UrlType.PURCHASE_GOTHERSBUY_LISTS, "...");
	}

}
