/*
 * Lets the user pick goods to add to a purchase bill, or to a stock-return bill when the "isBack"
 * argument is true, then posts the chosen quantity and price. Building the view first requests the
 * goods class list, and that reply fills the class list and loads the first goods page. Refresh,
 * load-more, barcode search, scan and the class filter all lead to loadData. Each request stores
 * its kind in mHttpType, so onUploadFinish can route the reply to the matching parser. Tapping a
 * row opens the quantity and price dialog, and a successful save calls
 * OtherUtil.setUpdatePurchaseDetail(true) and closes the fragment.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PurchaseSelectAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerSpinnerAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog2;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OtherBrandClassListVO;
import com.jalreria.erp.vo.OtherBrandListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the swipe adapter's right-click callback, left empty because the right view width is
 * zero, and the spinner callback used by the class filter overlay.
 */
public class PurchaseSelectFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener, WindowManagerSpinnerAdapter.IWMSpinnerAdapterListener {

	/**
	 * Request kinds written to mHttpType just before each request. onUploadFinish switches on them
	 * and ignores any value without a case.
	 */
	private static final int HTTP_SAVE = 1;
	private static final int HTTP_QUERY = 2;
	private static final int HTTP_LIST = 3;
	private static final int HTTP_LIST_LOAD_MORE = 4;
	private static final int HTTP_OTHER_CLASS = 8;

	/**
	 * Backing list shared with mAdapter. A refresh replaces it, load-more appends to it, and its
	 * size is the next page offset.
	 */
	private ArrayList<OtherBrandListVO> mListData = new ArrayList<>();

	private PullToRefreshLayout ptrl;
	private MySwipeListView mListView;
	private PurchaseSelectAdapter mAdapter;

	private MyTypefaceEditText metBarcode;

	/**
	 * A single field covers every request, so a reply is parsed as whichever kind was sent last.
	 */
	private int mHttpType;

	/**
	 * Read from the "mode" and "bill_id" arguments and sent unchanged with every save as bill_mode
	 * and bill_id.
	 */
	private String mMode;
	private String billId;

	private MyAlertEditTextDialog2 myDialog;
	/**
	 * Row tapped last; its id is sent as bill_goods when the dialog is confirmed.
	 */
	private OtherBrandListVO mSelectVO;
	/**
	 * Goods classes from the class-list reply, copied into the filter window each time it opens.
	 */
	private ArrayList<BaseSpinnerVO> mListOtherClass = new ArrayList<BaseSpinnerVO>();
	/**
	 * An empty classId means no class filter. keyword holds the last searched text, sent as
	 * goods_info and cleared when a class is picked.
	 */
	private String classId = "";
	private String keyword;
	
    /**
     * When true, the dialog hints, empty-field messages, title and bill_type (-1 instead of 1)
     * switch to the return variant.
     */
    private boolean mIsBack = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are read on every call, so they apply even when the cached mView is reused.
		Bundle b = getArguments();
		if(b != null) {
			if (b.containsKey("mode")) {
				mMode = b.getString("mode");
			}
			if(b.containsKey("bill_id")) {
				billId = b.getString("bill_id");
			}
			mIsBack = b.getBoolean("isBack");
		}
		// mView survives view recreation, so views, the overlay, the dialog and the class request
		// are set up only the first time.
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_purchase_select, container,false);

			initViews();
            initWindowPurchaseType();
			initDialog();
			loadOtherClass();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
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
						loadData(true);
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		mListView.setRightViewWidth(0);//只是为了不使用右键
		mAdapter = new PurchaseSelectAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());// 创建Adapter
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSelectVO = mListData.get(position);
				showDialog();
			}
		});

		metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
		metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts to the keyboard search action or to an Enter key release. Returning
				// search's result consumes the event only when a search was actually sent.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
					String barcode = metBarcode.getText().toString();
					return search(barcode);
				}
				return false;
			}
		});
	}

	private boolean search(String msg) {
		// Rejects null, empty and one-character input, so "A" warns while "AB" searches. The
		// keyword is kept after the field is cleared, so later refreshes and load-more pages keep
		// the same filter until a class is picked.
		if (TextUtils.isEmpty(msg) || msg.length() < 2) {
			mSoundUtils.warn();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "编号或名称不能少于2位");
			return false;
		}
		mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
		metBarcode.setText("");
		keyword = msg;
		loadData(false);
		return true;
	}

	@Override
	public void onScan(String barcode) {
		metBarcode.setText(barcode);
		search(barcode);
	}

	private void initDialog() {
		// The dialog is built once. The quantity field takes digits only, while the price field
		// also allows a sign and decimals.
		if (myDialog == null) {
			myDialog = new MyAlertEditTextDialog2(mBaseFragmentActivity, true);
		}
        if(mIsBack) {
            myDialog.setHint1("请输入退库数量");
            myDialog.setHint2("请输入退库价格");
        } else {
            myDialog.setHint1("请输入采购数量");
            myDialog.setHint2("请输入采购价格");
        }
		myDialog.setInputType1(InputType.TYPE_CLASS_NUMBER);
		myDialog.setInputType2(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		myDialog.setConfrimButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                if(mIsBack) {
                    // Both fields are first checked for empty text, with messages that match the
                    // mode. Then both parsed values must be above zero, so "0" or "-5" is refused
                    // and the dialog stays open.
                    if (TextUtils.isEmpty(myDialog.getEditText1Message())) {
                        mBaseFragmentActivity.showToast("请输入退库数量");
                        return;
                    }
                    if (TextUtils.isEmpty(myDialog.getEditText2Message())) {
                        mBaseFragmentActivity.showToast("请输入退库价格");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(myDialog.getEditText1Message())) {
                        mBaseFragmentActivity.showToast("请输入采购数量");
                        return;
                    }
                    if (TextUtils.isEmpty(myDialog.getEditText2Message())) {
                        mBaseFragmentActivity.showToast("请输入采购价格");
                        return;
                    }
                }
				if (OtherUtil.parseDouble(myDialog.getEditText1Message()) <= 0) {
					mBaseFragmentActivity.showToast("采购数量不能小于零");
					return;
				}
				if (OtherUtil.parseDouble(myDialog.getEditText2Message()) <= 0) {
					mBaseFragmentActivity.showToast("采购价格不能小于零");
					return;
				}
				myDialog.dismiss();

				// Set before the request so the reply is routed to httpSave.
				mHttpType = HTTP_SAVE;

				HashMap<String, String> map = new HashMap<>();
				map.put("bill_id", billId);
				map.put("bill_goods", mSelectVO.getId());
				map.put("bill_num", myDialog.getEditText1Message());
				map.put("bill_money", myDialog.getEditText2Message());
				map.put("bill_mode", mMode);
				if(mIsBack) {
                    map.put("bill_type", "-1");
                } else {
                    map.put("bill_type", "1");
                }
				mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_DETAIL, "数据保存中...");
			}
		});
		myDialog.setCancelButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				myDialog.dismiss();
			}
		});
	}

	private void showDialog() {
		// Both inputs are cleared on each open, so values typed for the previous row do not carry
		// over.
		if(mSelectVO != null) {
			myDialog.setMessage("添加"+mSelectVO.getName());
		}
		myDialog.setEditText1Message("");
		myDialog.setEditText2Message("");
		myDialog.show();
	}

	private void loadOtherClass() {
		// Sent with no parameters. Its reply goes to httpOtherClass, which then loads the first
		// goods page.
		mHttpType = HTTP_OTHER_CLASS;
		HashMap<String, String> map = new HashMap<>();
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_CLASS_LIST, "查询数据");
	}

	@Override
	public void onResume() {
		super.onResume();
        // The activity's top button is shown as the filter only when hasAuthorize(427) holds.
        // onPause hides it and clears its text.
        if(mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(427)) {
            mBaseFragmentActivity.setTopOtherButtonValue("筛选");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowPurchaseType();
                }
            });
        }
	}

    @Override
    public void onPause() {
        super.onPause();
        if(mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
	public void onRightClick(View v, int position) {

	}

	@Override
	public void onUploadFinish(String value) {
		switch (mHttpType) {
			case HTTP_SAVE:
				httpSave(value);
				break;
			case HTTP_OTHER_CLASS:
				httpOtherClass(value);
				break;
			case HTTP_LIST:
				httpList(value, false);
				break;
			case HTTP_LIST_LOAD_MORE:
				httpList(value, true);
				break;
		}
	}

	private void httpOtherClass(String value) {
		// Turns each class into a key/name spinner item and appends it to mListOtherClass. The
		// first page is loaded even when parsing yields null.
		ArrayList<OtherBrandClassListVO> listVO = JsonUtils.fromJson(value, new TypeToken<List<OtherBrandClassListVO>>() {
		}.getType());
		if (listVO != null) {
			ArrayList<BaseSpinnerVO> list = new ArrayList<>();
			for (OtherBrandClassListVO vo : listVO) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getId());
				temp.setName(vo.getName());
				list.add(temp);
			}
			mListOtherClass.addAll(list);
		}
		loadData(false);
	}

	private void httpSave(String value) {
		HashMap<String, Object> map = JsonUtils.fromJson(value, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// A reply without a boolean "state" key counts as a failed save.
		boolean state = map != null && Boolean.TRUE.equals(map.get("state"));
		if (state) {
			OtherUtil.setUpdatePurchaseDetail(true);
			closeFragment();
		} else {
			// Shows the server's "msg" when present, otherwise a generic failure text.
			String msg = map == null ? null : (String) map.get("msg");
			if (TextUtils.isEmpty(msg))
				msg = "保存失败";
			mBaseFragmentActivity.showToast(msg);
		}
	}

	private void httpList(String value, boolean isLoadMore) {
		ArrayList<OtherBrandListVO> list = JsonUtils.fromJson(value, new TypeToken<List<OtherBrandListVO>>() {
		}.getType());
		// A refresh clears the rows before parsing, so an unparseable reply leaves the list empty,
		// while load-more keeps the existing rows.
		if (!isLoadMore) {
			mListData.clear();
		}
		if (list != null) {
			mListData.addAll(list);
			// A page of 40 or more rows enables pull-up loading, and a shorter page disables it.
			// For example, a first page of 40 enables it, and the next load-more sends page_start
			// 40. A null parse leaves the setting unchanged.
			if (list.size() >= 40) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void loadData(boolean loadMore) {
		// page_start is the current row count for load-more and 0 for refresh. classId and keyword
		// are sent only when non-empty, so both filters can apply together.
		mHttpType = loadMore ? HTTP_LIST_LOAD_MORE : HTTP_LIST;

		HashMap<String, String> map = new HashMap<>();
		if (loadMore) {// 加载更多
			map.put("page_start", "" + mListData.size());
		} else {// 刷新
			map.put("page_start", "0");
		}
		if(!TextUtils.isEmpty(classId)) {
			map.put("classId", classId);
		}
		if(!TextUtils.isEmpty(keyword)) {
			map.put("goods_info", keyword);
		}
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_LIST, "...");
	}

    //============================筛选begin======================================
    private WindowManager mWindowManagerType;
    /**
     * State of the class filter overlay. mIsWMShowType tracks whether the view is currently
     * attached to the WindowManager.
     */
    private WindowManager.LayoutParams mWMParamsType;
    private View mWMViewType;
    private TextView mWMTvTitleType;
    private ListView mWMListViewType;
    private WindowManagerSpinnerAdapter mWindowAdapterType;
    private ArrayList<BaseSpinnerVO> mWMListDataType = new ArrayList<>();
    private boolean mIsWMShowType = false;
    private TextView mBtnTopOther;

    protected void initWindowPurchaseType() {
        mWindowManagerType = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsType = new WindowManager.LayoutParams();

		// Matches the activity's fullscreen mode so the overlay shows the same way.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsType.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsType.format = PixelFormat.RGBA_8888;

        // Inflated without a parent because it is attached to the WindowManager directly, not to
        // the fragment's view tree.
        mWMViewType = LayoutInflater.from(mBaseFragmentActivity) .inflate(R.layout.fragment_window_purchase_type, null);
        mWMViewType.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowPurchaseType();
            }
        });
        mWMViewType.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowPurchaseType();
            }
        });
        mWMTvTitleType = (TextView) mWMViewType.findViewById(R.id.tvTitle);
        mWMTvTitleType.setText("商品分类");
        mWMListViewType = (ListView) mWMViewType.findViewById(R.id.windowManagerListView);
        // The adapter is bound to mWMListDataType, which is refilled from mListOtherClass on each
        // open.
        mWindowAdapterType = new WindowManagerSpinnerAdapter(mBaseFragmentActivity, mWMListDataType, 3, this);
        mWMListViewType.setAdapter(mWindowAdapterType);
    }

    protected void openOrCloseWindowPurchaseType() {
        // Does nothing until initWindowPurchaseType has run.
        if (mWindowManagerType == null) {
            return;
        }
        // Removal errors are only logged, and the flag flips either way. Opening copies the
        // current classes in before the view is attached.
        if (mIsWMShowType) {
            try {
                mWindowManagerType.removeView(mWMViewType);
            } catch (Exception e) {
                LogUtil.printGlobalLog(e.getMessage());
            }
        } else {
			mWMListDataType.clear();
			mWMListDataType.addAll(mListOtherClass);
            mWindowAdapterType.notifyDataSetChanged();
            mWindowManagerType.addView(mWMViewType, mWMParamsType);
        }
        mIsWMShowType = !mIsWMShowType;
    }

    @Override
    public void onWindowSpinnerClick(BaseSpinnerVO vo, int position) {
        // Picking a class closes the overlay, replaces classId, drops the keyword search and
        // reloads from the first page.
        openOrCloseWindowPurchaseType();
		classId = vo.getKey();
		keyword = null;
		loadData(false);
    }
    //===================================================================================

	@Override
	protected String getName() {
        // The title follows the mode set by the "isBack" argument.
        if(mIsBack) {
            return "选择退库商品";
        } else {
            return "选择采购商品";
        }
	}

	@Override
	protected int getAction() {
		return 828;
	}

}
