/*
 * Lists print templates of the category chosen in a filter spinner and lets the user edit, print
 * or delete them. Choosing a category, or resuming the fragment, calls downloadTemp. It records
 * the request kind in mHttpType and sends the request through the hosting activity. onUploadFinish
 * then routes the reply by that same mHttpType, so replies are matched to the most recently sent
 * request. A delete keeps its template in templateVo until the success prompt is dismissed, and
 * onPrint sets mIsBarcode, which generalQualityPram reads when it fills request parameters.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PrintTemplateAdapter;
import com.jalreria.erp.custom.adapter.PrintTemplateMainAdapter;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PrintTemplateMainVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrintTemplateListFragment extends BasePrintFragment implements
		PrintTemplateMainAdapter.IPrintTemplateMainAdapterListener {

	/**
	 * Values stored in mHttpType so onUploadFinish can tell which reply is arriving.
	 */
	private static final int HTTP_DOWN_LIST = 2;
	private static final int HTTP_DELETE = 3;

	/**
	 * Backing list shared with mAdapter; httpList and the delete prompt change it in place and
	 * then notify the adapter, so the reference must stay the same object.
	 */
	private ArrayList<PrintTemplateMainVO> mListData = new ArrayList<PrintTemplateMainVO>();
	private PrintTemplateAdapter mAdapter;

	private MySpinnerView mSpFilter;
	private String mKey;

	private TextView topButton;
	private TextView topButtonParams;

	private LinearLayout mLayoutListView;

	private MySwipeListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView is kept when the view is re-created, so views and the spinner are set up only on
		// the first inflation.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_sms_type_list_new, container,
					false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		topButton = mBaseFragmentActivity.getTopOtherButton();
		topButtonParams = mBaseFragmentActivity.getTopOtherButton2();

		mLayoutListView = (LinearLayout) mView.findViewById(R.id.layoutListView);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);

		// Width of the swipe-revealed action area, 100 dp converted to pixels, given to both the
		// list view and the adapter so they agree.
		int width = OtherUtil.dip2px(mBaseFragmentActivity, 100);

		mListView.setRightViewWidth(width);

		mAdapter = new PrintTemplateAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
		mAdapter.setListView(mListView);
		mListView.setAdapter(mAdapter);

		mSpFilter = (MySpinnerView) mView.findViewById(R.id.myspFilter);
		mSpFilter.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {

			@Override
			public void onSelect(int position, Object obj) {
				BaseSpinnerVO bsv = (BaseSpinnerVO) obj;
				mKey = bsv.getKey();
				downloadTemp(mKey);
				mSpFilter.setViewTitleColor(Color.parseColor("#b58c20"));
			}
		});
		// Fixed categories whose keys are sent as type_id; key 11 also makes downloadTemp show the
		// configuration button when permission 154 is granted.
		ArrayList<Object> list = new ArrayList<Object>();
		BaseSpinnerVO bsv = new BaseSpinnerVO();
		bsv.setKey("1");
		bsv.setName("条码签");
		list.add(bsv);
		bsv = new BaseSpinnerVO();
		bsv.setKey("2");
		bsv.setName("质保单");
		list.add(bsv);
		bsv = new BaseSpinnerVO();
		bsv.setKey("11");
		bsv.setName("质保单(新)");
		list.add(bsv);
		mSpFilter.setViewContent(0, list);
		// mKey is set here as well, so the downloadTemp call in onResume has the first category's
		// key.
		mKey = "1";
		mSpFilter.setSelection(0, 0);
	}

	private class DownClsVO {

		private String id; // ID
		private String name; // 名称

		public DownClsVO() {
			super();
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Shows the configuration button only for key 11 with permission 154, then requests the list;
	 * an empty key or -1 sends an empty type_id. For example, key 2 hides the button and sends
	 * type_id 2.
	 */
	private void downloadTemp(String key) {
		if (!TextUtils.isEmpty(key) && key.equals("11") && mCacheStaticUtil.hasAuthorize(154)) {
			topButtonParams.setVisibility(View.VISIBLE);
		} else {
			topButtonParams.setVisibility(View.GONE);
		}

		// Set before the request so the reply is routed to httpList.
		mHttpType = HTTP_DOWN_LIST;
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(key) && !key.equals("-1")) {
			map.put("type_id", key);
		} else {
			map.put("type_id", "");
		}

		mBaseFragmentActivity.request(map, UrlType.PRINT_TEMPLATE_LIST, "...");
	}

	private PrintTemplateMainVO templateVo;

	@Override
	public void onUploadFinish(String result) {
		super.onUploadFinish(result);
		switch (mHttpType) {
		case HTTP_DOWN_LIST:
			httpList(result);
			break;
		case HTTP_DELETE:
			httpDelete(result);
			break;
		case HTTP_GET_PRINT:
			httpPrint(result);
			break;
		case HTTP_REQUEST_PRINT:
			httpRequestPrint(result);
			break;
		default:
			break;
		}
	}

	// 模板列表
	private void httpList(String result) {
		// mListData is cleared first, so a null parse hides the list exactly as an empty one does
		// and no stale rows remain.
		List<PrintTemplateMainVO> serverlist = JsonUtils.fromJson(result,
				new TypeToken<List<PrintTemplateMainVO>>() {
				}.getType());
		mListData.clear();
		if (serverlist != null) {
			mListData.addAll(serverlist);
			if (serverlist.size() > 0) {
				mLayoutListView.setVisibility(View.VISIBLE);
			} else {
				mLayoutListView.setVisibility(View.GONE);
			}
		} else {
			mLayoutListView.setVisibility(View.GONE);
		}
		mAdapter.notifyDataSetChanged();
	}

	// 删除自定义模板
	private void httpDelete(String result) {
		HashMap<String, Object> hashMap = JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		// A reply with no "state" entry, or a null map, is treated as a failed delete.
		boolean state = hashMap != null && Boolean.TRUE.equals(hashMap.get("state"));
		if (state) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "删除成功",
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mPromptUtil.closeDialog();
							// Removal happens only once the prompt is dismissed; templateVo is the
							// item recorded in onDelete.
							mListData.remove(templateVo);
							mAdapter.notifyDataSetChanged();
						}
					});
		} else {
			// The server's msg is shown when present, otherwise a generic failure text.
			String msg = hashMap != null ? (String) hashMap.get("msg") : null;
			if (TextUtils.isEmpty(msg)) {
				msg = "删除模板失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (topButton != null) {
			// The add button is labelled and wired only with permission 154.
			if (mCacheStaticUtil.hasAuthorize(154)) {
				mBaseFragmentActivity.setTopOtherButtonValue("新增");
				topButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mSpFilter.onPressBack();
						startNewFragment(803);
					}
				});
			}
		}
		if (topButtonParams != null) {
			// 不需要判断权限，都可以配置
			topButtonParams.setText("配置");
			topButtonParams.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mSpFilter.onPressBack();
					startNewFragment(848);
				}
			});
		}
		// Reloads on every resume, so coming back from a screen opened here shows the current
		// templates.
		downloadTemp(mKey);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The top buttons belong to the activity, so they are hidden and cleared on pause;
		// onResume and downloadTemp set them up again.
		if (topButton != null) {
			topButton.setVisibility(View.GONE);
			topButton.setText("");
		}
		if (topButtonParams != null) {
			topButtonParams.setVisibility(View.GONE);
			topButtonParams.setText("");
		}
	}

	@Override
	protected int getAction() {
		return 59;
	}

	@Override
	protected String getName() {
		return "质保发票";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any exception from onPressBack is caught, so destruction continues.
		try {
			mSpFilter.onPressBack();
		} catch (Exception e) {

		}

	}

	// 编辑
	@Override
	public void onEdit(PrintTemplateMainVO obj) {
		// Opens the editor only with permission 156, passing id, name, original size and
		// isBarcode, which is true when the type parses to 1.
		if (mCacheStaticUtil.hasAuthorize(156)) {
			Bundle bundle = new Bundle();
			bundle.putString("id", obj.getId());
			bundle.putString("name", obj.getName());
			bundle.putBoolean("isBarcode", OtherUtil.parseInt(obj.getType()) == 1);
			bundle.putString("width", obj.getOrigin_width());
			bundle.putString("height", obj.getOrigin_height());
			startNewFragment(802, bundle);
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "你没有修改权限");
		}
	}

	// 打印
	@Override
	public void onPrint(final PrintTemplateMainVO obj) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "确认要打印模板?", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				// Recorded before printing so generalQualityPram chooses the barcode or the
				// quality-slip parameters.
				mIsBarcode = OtherUtil.parseInt(obj.getType()) == 1;
				printNewQuality();
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}

	boolean mIsBarcode = false;

	@Override
	protected void generalQualityPram(HashMap<String, Object> map,
			HashMap<String, Object> paramGroup) {
		// 测试模式用
		map.put("demoMode", "Y");

		// Barcode templates use method barByBill with bType G and bId 1; all others use method
		// sell with an empty code and codeType 0.
		if (mIsBarcode) {
			// 条码签
			map.put("bType", "G");
			map.put("bId", "1");
			paramGroup.put("method", "barByBill");
		} else {
			// 质保单
			map.put("code", "");
			map.put("codeType", "0");
			paramGroup.put("method", "sell");
		}
	}

	// 删除
	@Override
	public void onDelete(final PrintTemplateMainVO obj) {
		// Stored before the permission check; the success prompt in httpDelete removes this item.
		templateVo = obj;
		if (!mCacheStaticUtil.hasAuthorize(157)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "你没有删除权限");
			return;
		}
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该模板？",
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mPromptUtil.closeDialog();
						// 删除
						mHttpType = HTTP_DELETE;
						HashMap<String, Object> map = new HashMap<String, Object>();
						// The request is sent only from the confirm button, and mHttpType is set
						// just before it so the reply goes to httpDelete.
						map.put("tpl_id", obj.getId());
						mBaseFragmentActivity.request(map,
								UrlType.PRINT_TEMPLATE_DELETE, "...");
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();

					}
				});

	}
}
