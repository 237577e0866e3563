/*
 * Shows the goods lines of one order, fetched by order id, and lets the user edit a line's
 * quantity, swipe-delete a line or open a line's goods detail, depending on the is_send and
 * isHandle arguments. Every request sets mHttpType first, and onUploadFinish reads that field to
 * choose which handler parses the reply. Edit and delete replies reload the list on success. On
 * back press, an order that is not sent may be offered for processing before the fragment closes.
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

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.OrderDetailAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DisplayOrderDetailVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DisplayOrderDetailFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener{
	
	@Override
	protected int getAction() {
		return 1335;
	}
	
	@Override
	protected String getName() {
		return "订单详情";
	}
	private PullToRefreshLayout ptrl; 
	private static final int HTTP_QUERY_BILL_LIST = 0X02;
	private static final int HTTP_QUERY_BILL_DELETE =0X03;
	private static final int HTTP_QUERY_BILL_EDIT =0X04;
	private static final int HTTP_ORDER_STATUS =0X12;
	private int mHttpType;
	private MySwipeListView mListView;
	/**
	 * Shared with the adapter, so changes here show after notifyDataSetChanged.
	 */
	private ArrayList<DisplayOrderDetailVO> mListData = new ArrayList<DisplayOrderDetailVO>();
	private OrderDetailAdapter mAdapter;
	private String OrderId;
	/**
	 * Both flags default to true when the bundle lacks the key, but stay false when there is no
	 * bundle at all; with both false, item clicks open goods detail and no swipe action is
	 * offered.
	 */
	private boolean isHandle ;//是否需要处理
 	private boolean is_send;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root,
							 Bundle savedInstanceState) {
		Bundle bundle=getArguments();
		if (bundle != null) {
			OrderId=bundle.getString("order_id");
			isHandle=bundle.getBoolean("isHandle",true);
			is_send=bundle.getBoolean("is_send",true);
		}
		// Views are built only once, while the arguments above are read again on every call.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_order_detail_main, root,
					false);
			initViews();
			setWatchBackAction(true);//设定监听返回键事件，控制是否拦截返回键；
		}
		super.onCreateView(inflater, root, savedInstanceState);
		return mView;
	}
	private void initViews() {
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// Editing and deleting need both flags; otherwise the swipe area is zero wide and the
		// adapter gets no right-click listener.
		if (is_send && isHandle) {
			mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
			mAdapter = new OrderDetailAdapter(mBaseFragmentActivity, mListData,OtherUtil.dip2px(mBaseFragmentActivity, 50), this);
			
		}else {
			mListView.setRightViewWidth(0);
			mAdapter = new OrderDetailAdapter(mBaseFragmentActivity, mListData,0, null);
			
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final DisplayOrderDetailVO vo = (DisplayOrderDetailVO) parent.getItemAtPosition(position);
				// The edit dialog and the goods-detail jump are separate ifs; both flags true
				// gives only the dialog, and is_send false gives only the jump.
				if (is_send && isHandle) {
				final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity,true);
				myDialog.setMessage("请输入数量");
				myDialog.setCancelButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});
				myDialog.setIsNumber();
				myDialog.setConfrimButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(myDialog.getEditTextMessage())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入数量");
							return;
						}
						// Only the exact text "0" is rejected here; empty text was caught just
						// above.
						if ("0".equals(myDialog.getEditTextMessage())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "数量不能为0");
							return;
						}
						myDialog.dismiss();
						// Set before the request so that onUploadFinish sends the reply to
						// httpAdd.
						mHttpType = HTTP_QUERY_BILL_EDIT;
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("g_id", vo.getId()+"");
						params.put("o_id", OrderId);
						params.put("number", myDialog.getEditTextMessage());
						mBaseFragmentActivity.request(params, "修改订单数量", UrlType.EXH_ORDER_LIST_EDIT);
						
						
					}
				});
				myDialog.show();
				}
				
				if (!is_send) {
					Bundle bundle=new Bundle();
					bundle.putString("goods_id", vo.getId()+"");
					startNewFragment(1336, bundle);//跳转到货物详情
					
				}
			}
		});
		//下拉刷新
		ptrl = ((PullToRefreshLayout)mView.findViewById(R.id.refresh_view));
        // Pulling up is off; the refresh below only ends the spinner after 1000 ms and does not
        // reload the order.
        ptrl.setPullUp(false); 
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                    	pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            	new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                    	pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
		getOrderData();//查询数据列表
	}
	
	@Override
	public void onBackPressed() {
		// The prompt appears only for an order that needs handling, is not sent and where
		// permission 492 is held; in every other case back closes at once.
		if (isHandle &&!is_send && mCacheStaticUtil.hasAuthorize(492)) {
			mPromptUtil.showDialog(mBaseFragmentActivity, "是否要处理订单", "是", "否", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					// The fragment stays open until listsStatus sees a true state, so a failed
					// status change keeps the user on this screen.
					mHttpType=HTTP_ORDER_STATUS;
					StringBuffer sb = new StringBuffer();
					// The id is appended as a path segment, for example "/123" for order 123 with
					// Android's "/" separator.
					sb.append(File.separator).append(OrderId);
					mBaseFragmentActivity.request("", "处理中...", UrlType.EXH_ORDER_REC_STATUS, sb);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		}else {
			closeFragment();
		}
	}
	/**
	 * Used for the first load and again after each successful edit or delete.
	 */
	private void getOrderData() {
		mHttpType = HTTP_QUERY_BILL_LIST;
		StringBuffer sb = new StringBuffer();
		sb.append(File.separator).append(OrderId);
		mBaseFragmentActivity.request("", "查询中...", UrlType.EXH_ORDER, sb);
	}
	
	@Override
	public void onUploadFinish(String resultValue) {
		super.onUploadFinish(resultValue);
		// Depends on mHttpType still matching the request whose reply this is, since the value set
		// by the latest request decides the handler.
		switch (mHttpType) {
		case HTTP_QUERY_BILL_LIST:
			httpList(resultValue);
			break;
		case HTTP_QUERY_BILL_DELETE:
			httpDelete(resultValue);
			break;
		case HTTP_QUERY_BILL_EDIT:
			httpAdd(resultValue);
			break;
		case HTTP_ORDER_STATUS:
			listsStatus(resultValue);
			break;
			
		default:
			break;
		}
	}
	private void listsStatus(String resultValue) {
		// The "state" value is cast straight to boolean, so the reply must carry it.
		HashMap<String, Object> result = JsonUtils.fromJson(resultValue, new TypeToken<HashMap<String, Object>>() {}.getType());
		if ((boolean) result.get("state")) {
			closeFragment();
		} else {
			String message = (String) result.get("message");
			// Falls back to a fixed failure text when the server sends no message.
			message = TextUtils.isEmpty(message) ? "处理失败" : message;
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}
		
	}
	private void httpAdd(String resultValue) {
		HashMap<String, Object> result = JsonUtils.fromJson(resultValue, new TypeToken<HashMap<String, Object>>() {}.getType());
		// Success reloads the whole list to show the new quantity, rather than patching the one
		// row.
		if ((boolean) result.get("state")) {
			getOrderData();
		} else {
			String message = (String) result.get("message");
			message = TextUtils.isEmpty(message) ? "修改失败" : message;
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}
		
	}
	private void httpDelete(String resultValue) {
		HashMap<String, Object> result = JsonUtils.fromJson(resultValue, new TypeToken<HashMap<String, Object>>() {}.getType());
		// Success reloads the list, so the deleted row goes away only after the server agrees.
		if ((boolean) result.get("state")) {
			getOrderData();
		} else {
			String message = (String) result.get("message");
			message = TextUtils.isEmpty(message) ? "删除失败" : message;
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}
	}
	private void httpList(String resultValue) {
		// The reply is parsed into the private BaseMainVO below, whose data field holds the rows.
		BaseMainVO vo = JsonUtils.fromJson(resultValue, BaseMainVO.class);
		// The list is cleared before the null check and the adapter is told either way, so a reply
		// without data leaves the list empty.
		mListData.clear();
		if (vo != null && vo.getData() != null) {
			mListData.addAll(vo.getData());
		}
		mAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Gson target for the list reply: a state flag and the order's goods rows.
	 */
	private class BaseMainVO {
		private boolean state;
		private ArrayList<DisplayOrderDetailVO> data;
		 
		public boolean isState() {
			return state;
		}
		 
		public void setState(boolean state) {
			this.state = state;
		}

		public ArrayList<DisplayOrderDetailVO> getData() {
			return data;
		}

		public void setData(ArrayList<DisplayOrderDetailVO> data) {
			this.data = data;
		}
	}
	/**
	 * Reached only when both flags are true, since only then does the adapter get this listener;
	 * position indexes mListData, which the adapter shows.
	 */
	@Override
	public void onRightClick(View v, int position) {
		DisplayOrderDetailVO vo = mListData.get(position);
		// Routes the reply to httpDelete.
		mHttpType = HTTP_QUERY_BILL_DELETE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("g_id", vo.getId()+"");
		params.put("o_id", OrderId);
		mBaseFragmentActivity.request(params, "删除订单", UrlType.EXH_ORDER_LIST_DEL);
	}
	 
}
