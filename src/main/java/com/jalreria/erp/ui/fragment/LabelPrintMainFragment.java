/*
 * Lists label print history records, reloading them from the server on each resume. Tapping a row
 * opens screen 631 with the record id, plus a flag for audited records or for records owned by
 * another employee. The top button opens the same screen for a new record. A row's swipe-revealed
 * right button asks for confirmation, then sends a delete and reloads the list when it succeeds.
 * One mHttpType field tags the pending request, and onUploadFinish uses it to route each reply,
 * including print and template requests whose constants and handlers come from the base class.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.LabelPrintMainAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseLabelPrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.LabelPrintMainVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LabelPrintMainFragment extends BaseLabelPrintFragment implements
		MySwipeAdapter.IOnItemRightClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_label_print_main,
					container, false);
			initViews();
			initWindowPrint();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnNewAdd = mBaseFragmentActivity.getTopOtherButton();
		topLine = mView.findViewById(R.id.topLine);
		bottonLine = mView.findViewById(R.id.bottonLine);

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The swipe area is 50dp, converted to pixels, and the adapter gets the same width so the
		// list and the row layout agree.
		mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapter = new LabelPrintMainAdapter(mBaseFragmentActivity, mListData,
				this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LabelPrintMainVO item = (LabelPrintMainVO) parent
						.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				bundle.putString("billId", item.getId());
				/* 判断是否可编辑 */
				String done = item.getDone();
				// Records whose done flag is "1" open in audit mode and skip the owner check.
				if (!TextUtils.isEmpty(done) && done.equals("1")) {
					bundle.putBoolean("isAudit", true);
				} else {
					String sp_employee_id = SpCacheUtils.getEmployeeId();
					boolean isMe = false;
					// A null employee id throws here and is caught, leaving isMe false, so the
					// record opens as another employee's. For example, done "0" with employee "7"
					// and user "7" sets no flag.
					try {
						isMe = sp_employee_id.equals(item.getUser_id());
					} catch (Exception e) {
					}
					if (!isMe) {
						bundle.putBoolean("isOther", true);
					}
				}

				startNewFragment(631, bundle);
			}
		});
	}

	private void loadData() {
		mHttpType = HTTP_LIST;
		mBaseFragmentActivity.request("", UrlType.LABEL_PRINT_MAIN_LIST, "...");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top button is shared with other fragments, so its text and listener are set again on
		// every resume.
		if (mBtnNewAdd != null) {
			mBtnNewAdd.setVisibility(View.VISIBLE);
			mBtnNewAdd.setText("新增");

			mBtnNewAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startNewFragment(631);
				}
			});
		}

		/* 进行加载数据操作 */
		mListData.clear();
		mAdapter.notifyDataSetChanged();
		loadData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The shared button is cleared and hidden on pause so it does not stay on the next screen.
		if (mBtnNewAdd != null) {
			mBtnNewAdd.setText("");
			mBtnNewAdd.setVisibility(View.GONE);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onUploadFinish(String result) {
		// Print, preview and template tags and their handlers are inherited; the list and delete
		// cases are handled in this class.
		if (mHttpType == HTTP_LIST) {
			httpList(result);
		} else if (mHttpType == HTTP_DELETE) {
			httpDelete(result);
		} else if (mHttpType == HTTP_PRINT) {
			httpThisPrint(result);
		} else if (mHttpType == HTTP_PRINT_PRE) {
			httpPrintPre(result);
		} else if (mHttpType == HTTP_TPL) {
			httpTpl(result);
		}
	}

	private void httpDelete(String json) {
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		if (hashMap == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "删除失败");
			return;
		}
		// A reply without "state" is treated as a failed delete.
		boolean state = Boolean.TRUE.equals(hashMap.get("state"));
		if (state) {
			// A successful delete reloads the whole list instead of removing the row locally.
			loadData();
		} else {
			String msg = (String) hashMap.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpList(String json) {
		List<LabelPrintMainVO> list = (List<LabelPrintMainVO>) JsonUtils.fromJson(json,
				new TypeToken<List<LabelPrintMainVO>>() {
				}.getType());
		mListData.clear();
		// A null parse result leaves the list empty and hides both divider lines. An empty but
		// non-null list still shows them.
		if (list != null) {
			mListData.addAll(list);

			topLine.setVisibility(View.VISIBLE);
			bottonLine.setVisibility(View.VISIBLE);
		} else {
			topLine.setVisibility(View.GONE);
			bottonLine.setVisibility(View.GONE);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRightClick(View v, final int position) {

		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该记录?",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						// The row is looked up by the captured position only when the user
						// confirms, so it assumes the list has not changed since the dialog
						// opened.
						LabelPrintMainVO item = mListData.get(position);
						mHttpType = HTTP_DELETE;
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("id", item.getId());
						mBaseFragmentActivity.request(params,
								UrlType.LABEL_PRINT_MAIN_DELETE, "...");
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}

	@Override
	protected int getAction() {
		return 134;
	}

	@Override
	public String getPrintTpye() {
		return "W";
	}

	@Override
	protected String getName() {
		return "条码打印历史记录";
	}

	private MySwipeListView mListView;
	private LabelPrintMainAdapter mAdapter;
	private ArrayList<LabelPrintMainVO> mListData = new ArrayList<LabelPrintMainVO>();

	private TextView mBtnNewAdd;

	/**
	 * Request tags compared in onUploadFinish; they must not clash with the inherited print tags.
	 */
	private static final int HTTP_DELETE = 2;
	private static final int HTTP_LIST = 1;

	private View topLine, bottonLine;
}
