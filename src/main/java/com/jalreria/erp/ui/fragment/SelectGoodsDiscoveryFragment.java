/*
 * Lets the user browse goods by category, material or variety, filter groups, labels, sort order
 * and a typed keyword, and shows the results in a paged grid. On first creation it builds four
 * overlay windows (category, sort, label, filter), attaches them through WindowManager, and
 * requests the search conditions. The response becomes a Tag tree per category: the children are
 * filter groups marked by the ID_* constants, and their checked flags are the selection state that
 * the windows and the query builder share. onSearchCondition walks the current category's tree and
 * sends either a general goods search or a reservation stock query. onUploadFinish routes each
 * response by mHttpType into mListData.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyBaseAdapter;
import com.jalreria.erp.custom.adapter.SelectGoodsDiscoveryAdapter;
import com.jalreria.erp.custom.adapter.SelectGoodsDiscoveryFilterAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerGridMoreAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasAutorizeFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ExhSelectGoodsVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.ImageManagerGoodsTagsVO;
import com.jalreria.erp.vo.SelectGoodsVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment reads and writes fields inherited from its base class: mView, mHttpType,
 * mBaseFragmentActivity, mPromptUtil and mCacheStaticUtil. mHttpType is a single slot, so it holds
 * whichever request type was set last.
 */
public class SelectGoodsDiscoveryFragment extends BaseHasAutorizeFragment {

	/**
	 * Request type codes. Each one is stored in mHttpType just before its request, so the upload
	 * callbacks know which handler parses the reply. The _MORE variants append rows to the grid
	 * instead of replacing them.
	 */
	private static final int HTTP_QUERY_RESERVER = 6;
	private static final int HTTP_QUERY_RESERVER_MORE = 7;
	private static final int HTTP_GOODS_SEARCH_CONDITION = 8;
	private static final int HTTP_QUERY_CONDITION = 9;
	private static final int HTTP_QUERY_CONDITION_MORE = 10;
	/**
	 * Rows of the results grid. A first-page response clears it, and a load-more response appends
	 * to it. Its size is the start offset for the next general page and the basis of the next
	 * reservation page number.
	 */
	private ArrayList<BaseVO> mListData = new ArrayList<>();
	private GridView mGridView;
	private SelectGoodsDiscoveryAdapter mAdapter;
	private PullToRefreshLayout ptrl;
	/**
	 * Keyword typed in the search box. The text watcher keeps it current, and it is sent as
	 * "query" (general search) or "wd" (reservation search) only when not empty.
	 */
	private String mBarcode = "";
	private WindowManager mWindowManagerSort;
	private WindowManager.LayoutParams mWindowManagerParamsSort;
	private View mWindowManagerViewSort;
	private RadioGroup rgSort;
	private RadioButton rbPriceAsc;
	private RadioButton rbPriceDesc;
	private RadioButton rbWeightAsc;
	private RadioButton rbWeightDesc;
	/**
	 * True while the sort view is attached. openOrCloseWindowSort flips it on every call, so calls
	 * alternate between add and remove.
	 */
	private boolean mIsWindowMangerShowSort = false;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	private ListView mWindowManagerListView;
	/**
	 * Attached flag of the category window, flipped by openOrCloseWindowClasses.
	 */
	private boolean mIsWindowMangerShow = false;
	/**
	 * Backing list of the right-hand grid in the category window. It holds either the material
	 * children or the variety children of the current category, depending on styleAdapter's
	 * quality mode.
	 */
	private ArrayList<BaseVO> mListDataStyles = new ArrayList<>();
	/**
	 * Top-level category tags, one per eType record in the condition response. The first one is
	 * checked and chosen automatically once conditions load.
	 */
	private ArrayList<BaseVO> mListDataClass = new ArrayList<>();
	private LinearLayout layoutClasses;
	GridView gridViewStyle;
	StyleAdapter styleAdapter;
	private LinearLayout layoutMain;
	private MyTypefaceEditText metBarcode;
	/**
	 * Category whose child groups drive the query, the filter panel and the reset button. It is
	 * null until the condition response has at least one category.
	 */
	private Tag mCurrentSelect;
	MyTypefaceTextView btnSearch;
	/**
	 * Material tag picked in the category window. It is cleared on every category change, and
	 * buildViewFilter uses it to hide the diamond groups or the condition group.
	 */
	private Tag mCurrentSelectQuality;
	MyTypefaceTextView tvCancel;
	MyTypefaceTextView tvQualityName;
	LinearLayout layoutQualityName;
	/**
	 * Flattened label list. It holds the children of each root label, or the root itself when it
	 * has none. Label lists for the window are always built from copies of it.
	 */
	private List<Tag> mTags = new ArrayList<>();
	private boolean mInit = false;
	MyTypefaceTextView btnLabel;
	private WindowManager mWindowManagerGrid;
	private WindowManager.LayoutParams mWMParamsGrid;
	private View mWMViewGrid;
	private WindowManagerGridMoreAdapter mWindowAdapterGrid;
	private int mWMDataTypeGrid;
	private TextView mWMTvTitleGrid;
	MyTypefaceTextView mWMBtnConfrimGrid;
	private GridView gridView;
	/**
	 * Backing list of the label window's adapter. setWindowLabelData replaces its contents in
	 * place, because the adapter keeps this list object.
	 */
	private ArrayList<BaseSpinnerVO> mWMListDataGrid = new ArrayList<>();
	private boolean mIsWMShowGrid = false;
	View labelSpaceView;
	private View spaceView;
	/**
	 * Category records from the condition response. Class tags are matched to them by id when the
	 * task appends the remaining filter groups.
	 */
	private ArrayList<TypeListVO> typeList = new ArrayList<>();
	/**
	 * Fixed ids given to the filter-group tags under each category; the real option ids sit one
	 * level below. These values are case labels in onSearchCondition, so they must stay distinct
	 * from each other.
	 */
	private final int ID_MATERIAL = 12345;//材质
	private final int ID_CLEAR = 12346;//成色
	private final int ID_STYLE = 12347;//款式
	private final int ID_BRAND = 12348;//品牌
	private final int ID_STYLECRAFT = 12349;//款工
	private final int ID_PRICE = 123450;//价格
	private final int ID_WEIGHT = 123451;//金重
	private final int ID_STONE_WEIGHT = 123459;//石重
	private final int ID_VSTONE_WEIGHT = 123460;//副石重
	private final int ID_SHAPE = 123452;//形状
	private final int ID_COLOR = 123453;//台色
	private final int ID_CLARITY = 123454;//净度
	private final int ID_CUT = 123455;//切工
	private final int ID_POLISH = 123456;//抛光
	private final int ID_SYMMETRY = 123457;//对称性
	private final int ID_FLUORESCENCE = 123458;//荧光
	/**
	 * Option lists split from the comma-separated strings in the condition response. Each option's
	 * id is its position in the split array. They are copied into each category, so categories do
	 * not share checked flags.
	 */
	private ArrayList<Tag> stylesList = new ArrayList<>();
	private ArrayList<Tag> shapeList = new ArrayList<>();
	private ArrayList<Tag> colorList = new ArrayList<>();
	private ArrayList<Tag> clarityList = new ArrayList<>();
	private ArrayList<Tag> cutList = new ArrayList<>();
	private ArrayList<Tag> polishList = new ArrayList<>();
	private ArrayList<Tag> symmetryList = new ArrayList<>();
	private ArrayList<Tag> flurList = new ArrayList<>();
	/**
	 * Label relation rows from rel_tag, linking material, variety and tag ids. filterTags uses
	 * them to narrow the label window after a category choice.
	 */
	private ArrayList<ConditionA> tagList = new ArrayList<>();
	/**
	 * Page number and page size for the reservation query. mPerPage takes the server's per_page
	 * whenever that value is positive.
	 */
	private int mPage = 1;
	private int mPerPage = 50;
	MyTypefaceTextView mResetFilter;
	View filterSpaceView;
	View rightSpaceView;
	ClassAdapter classAdapter;
	/**
	 * Read from the "queryReserver" argument. When true, the sort control is hidden, item taps
	 * open a different target, queries go to the reservation stock list, and the filter panel
	 * shows only the price and weight groups.
	 */
	private boolean queryReserver = false;
	View layoutSort;
	MyTypefaceTextView tvSort;
	/**
	 * Reset on each query and then parsed from the goods_material and goods_variety params when
	 * present; otherwise they stay 0.
	 */
	private long lastQuality;
	private long lastStyle;

	/**
	 * Reads the mode flag on every call, but builds the views, the windows and the condition
	 * request only while mView is null, so this happens once per instance. The order matters.
	 * initView runs after the flag is read, because it hides the sort control by it. The category
	 * window is built before it is opened. The label window exists before any query, because
	 * onSearchCondition reads its adapter. The filter layout exists before the condition response
	 * arrives, because buildViewFilter fills it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing arguments leave the default of false, i.e. a general search.
			queryReserver = bundle.getBoolean("queryReserver", false);
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_select_goods_discovery, container, false);
			initView();
			this.initWindowClasses();
			// Opens the category window straight away, so a category and material are chosen
			// before the first results are shown.
			this.openOrCloseWindowClasses();
			this.initWindowSort();
			this.initWindowLabel();
			this.initWindowFilter();
			//get conditions
			searchCondition();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Hides the activity's top bar while this fragment is resumed. onPause shows it again, so the
	 * two calls stay paired.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mBaseFragmentActivity.showViewTop(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		mBaseFragmentActivity.showViewTop(true);
	}

	private void initView() {
		btnSearch = (MyTypefaceTextView) mView.findViewById(R.id.btnSearch);
		// Hides the keyboard, then queries the first page with the current keyword and selection.
		// The keyword comes from the watcher, so Enter is not needed first.
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
				SelectGoodsDiscoveryFragment.this.onSearch();
			}
		});
		btnLabel = (MyTypefaceTextView) mView.findViewById(R.id.btnLabel);
		btnLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openOrCloseWindowLabel();
			}
		});
		layoutSort = mView.findViewById(R.id.layoutSort);
		tvSort = (MyTypefaceTextView) mView.findViewById(R.id.tvSort);
		tvSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openOrCloseWindowSort();
			}
		});
		// Reservation mode offers no sort choice, so the query keeps its default order of sale
		// ascending.
		if (queryReserver) {
			layoutSort.setVisibility(View.GONE);
		}
		layoutClasses = (LinearLayout) mView.findViewById(R.id.layoutClasses);
		layoutClasses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openOrCloseWindowClasses();
			}
		});
		layoutMain = (LinearLayout) mView.findViewById(R.id.layoutMain);
		// Tapping the main background layout closes the whole fragment.
		layoutMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeFragment();
			}
		});
		layoutCondition = (LinearLayout) mView.findViewById(R.id.layoutCondition);
		layoutCondition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openOrCloseWindowFilter();
			}
		});
		metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
		metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// Triggers on the keyboard's search action, or on the release of a hardware Enter
				// key. The event is null for pure editor actions, hence the null check before
				// reading it. Returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH ||
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
					String value = metBarcode.getText().toString();
					mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
					mBarcode = value;
					onSearch();
					return true;
				}
				return false; // pass on to other listeners.
			}
		});
		metBarcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			// Keeps mBarcode equal to the text on every edit, so refresh, sort and confirm buttons
			// all use what is typed.
			@Override
			public void afterTextChanged(Editable editable) {
				mBarcode = editable.toString();
			}
		});
		ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		// Load-more stays off until a response shows that a full page came back; the response
		// handlers switch it on or off.
		ptrl.setPullUp(false);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Reruns the first page without refreshing labels. The query is posted, so it runs
				// after this callback returns. refreshFinish is called right after the request is
				// sent, not when its reply arrives.
				ptrl.postDelayed(new Runnable() {
					@Override
					public void run() {
						onSearchCondition(mCurrentSelect, false, false);
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}, 1);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				ptrl.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Asks for the next page. onSearchCondition derives the offset from the
						// rows already loaded, so the result is appended rather than replacing the
						// grid.
						onSearchCondition(mCurrentSelect, false, true);
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}, 500);
			}
		});
		mGridView = (GridView) mView.findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new SelectGoodsDiscoveryAdapter(mBaseFragmentActivity, mListData);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Both response handlers store SelectGoodsVO rows, so the cast holds in either
				// mode. The goods id is passed on, and reservation mode also passes its flag and
				// opens a different target.
				SelectGoodsVO vo = (SelectGoodsVO) mListData.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("goods_id", vo.getGoods_id());

				if (queryReserver) {
					bundle.putBoolean("reserver", queryReserver);
					startNewFragment(1336, bundle);
				} else {
					startNewFragment(1312, bundle);
				}
			}
		});
	}

	@Override
	protected int getAuthorizeCode() {
		return 0;
	}

	@Override
	protected void setHttpType() {

	}

	@Override
	protected int getAction() {
		return 1348;
	}

	@Override
	protected String getName() {
		return "发现";
	}

	/**
	 * Scanned codes go to the inherited onScan.
	 */
	@Override
	public void scanResult(String result) {
		onScan(result);
	}

	@Override
	public void onUploadFinish(String result) {
		// Routes the reply by the type stored when the request was sent. Authorization replies go
		// to the base handler, unknown types are ignored, and the base callback always runs
		// afterwards.
		switch (mHttpType) {
			case HTTP_CHECK_AUTHORIZE:
				httpAuthorize(result);
				break;
			case HTTP_GOODS_SEARCH_CONDITION:
				httpGoodsSearchCondition(result);
				break;//筛选条件的拉取结果
			case HTTP_QUERY_CONDITION:
				httpQueryCondition(result, false);
				break;
			case HTTP_QUERY_CONDITION_MORE:
				httpQueryCondition(result, true);
				break;
			case HTTP_QUERY_RESERVER:
				httpQueryReserver(result, false);
				break;
			case HTTP_QUERY_RESERVER_MORE:
				httpQueryReserver(result, true);
				break;
			default:
				break;
		}
		super.onUploadFinish(result);
	}

	/**
	 * Turns reservation stock rows into SelectGoodsVO rows, so the grid and the item click treat
	 * both modes the same. The list is cleared for a first page even when the reply is empty or
	 * bad, so a failed refresh shows an empty grid and a toast.
	 */
	private void httpQueryReserver(String result, boolean ismore) {
		if (!ismore) {
			mListData.clear();
		}
		if (!TextUtils.isEmpty(result)) {
			ExhSelectGoodsVO vo = JsonUtils.fromJson(result, ExhSelectGoodsVO.class);
			if (vo != null) {
				if (vo.isState()) {
					ExhSelectGoodsVO.ExhSelectGoodsDataVO dataVO = vo.getData();
					if (dataVO != null) {
						if (dataVO.getPer_page() > 0) {
							mPerPage = dataVO.getPer_page();
						}
						ArrayList<ExhGoodsInfoVO> data = dataVO.getData();
						// A full page suggests more rows. For example, per_page 50 with 50 rows
						// enables load-more, and 30 rows disables it.
						if (data != null && data.size() == dataVO.getPer_page()) {
							ptrl.setPullUp(true);
						} else {
							ptrl.setPullUp(false);
						}
						if (data != null) {
							for (ExhGoodsInfoVO d : data) {
								SelectGoodsVO rowData = new SelectGoodsVO();
								rowData.setGoods_id(d.getId());
								rowData.setGoods_name(d.getName());
								// Price text is built from the start and end money fields with the
								// yuan unit by OtherUtil.generateText.
								rowData.setSell_money(OtherUtil.generateText(d.getS_m(), d.getE_m(), "元"));
								if (!TextUtils.isEmpty(d.getPhoto())) {
									rowData.setPhoto("1;;" + d.getPhoto());
								}
								mListData.add(rowData);
							}
						}
						// Reaching the server total disables load-more even after a full page. For
						// example, with total 100 the second full page of 50 stops further
						// loading.
						if (mListData.size() == dataVO.getTotal()) {
							ptrl.setPullUp(false);
						}
					}
				}
			}
		}
		mAdapter.notifyDataSetChanged();
		// The toast is shown after the adapter is notified, so the grid is already empty when the
		// user sees it.
		if (mListData.size() == 0) {
			mBaseFragmentActivity.showToast("没有商品");
		}
	}

	/**
	 * Parses the general search reply as a bare list of SelectGoodsVO. A null parse leaves the
	 * pull-up state unchanged, but a first page still clears the grid.
	 */
	private void httpQueryCondition(String result, boolean ismore) {
		ArrayList<SelectGoodsVO> data = (ArrayList<SelectGoodsVO>) JsonUtils.fromJson(result, new TypeToken<List<SelectGoodsVO>>() {
		}.getType());
		if (!ismore) {
			mListData.clear();
		}
		if (data != null) {
			// 20 matches the "size" sent in the pager. For example, 20 rows keep load-more on and
			// 7 rows turn it off.
			if (data.size() >= 20) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			mListData.addAll(data);
		}
		mAdapter.notifyDataSetChanged();
		if (mListData.size() == 0) {
			mBaseFragmentActivity.showToast("没有商品");
		}
	}

	@Override
	public void onUploadFinishError() {
		// Only two request types are handled. A failed condition fetch just hides the progress
		// shown by searchCondition and leaves the category window open. A failed first-page query
		// shows a prompt, and load-more or reservation failures show nothing.
		switch (mHttpType) {
			case HTTP_GOODS_SEARCH_CONDITION:
				hideProgress();
				break;//商品条件拉取失败
			case HTTP_QUERY_CONDITION:
				mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
				break;
		}
	}

	/**
	 * Builds a two-level tree from the flat label list by pid, where pid 0 marks a root, and then
	 * flattens it: a root with children is replaced by its children. For example, root 5 with
	 * children 6 and 7, plus root 9 without children, yields [6, 7, 9]. Rows whose pid matches no
	 * root are dropped. The result is stored in mTags and shown in the label window as fresh
	 * copies.
	 */
	private void httpGoodsGetTags(ArrayList<ImageManagerGoodsTagsVO> data) {
		//获取所有标签
		if (data != null) {
			ArrayList<ImageManagerGoodsTagsVO> pids = new ArrayList<>();
			for (ImageManagerGoodsTagsVO i : data) {
				if (i.getPid() == 0) {
					pids.add(i);
				}
			}
			ArrayList<Tag> mTagsForADDGoods = new ArrayList<>();
			for (ImageManagerGoodsTagsVO i : pids) {
				// Label ids arrive as strings while pid is numeric, so ids go through
				// OtherUtil.parseLong before comparison.
				Tag tag = new Tag(OtherUtil.parseLong(i.getId()), i.getTagName());
				ArrayList<Tag> childrens = new ArrayList<>();
				for (ImageManagerGoodsTagsVO v : data) {
					if (v.getPid() != 0 && OtherUtil.parseLong(i.getId()) == v.getPid()) {
						childrens.add(new Tag(OtherUtil.parseLong(v.getId()), v.getTagName()));
					}
				}
				if (childrens.size() > 0) {
					tag.setChildren(childrens);
				}
				mTagsForADDGoods.add(tag);
			}
			ArrayList<Tag> data2 = new ArrayList<>();
			for (Tag i : mTagsForADDGoods) {
				ArrayList<Tag> children = i.getChildren();
				// getChildren() is null for a tag whose children were never set.
				if (children != null && children.size() > 0) {
					data2.addAll(children);
				} else {
					data2.add(i);
				}
			}

			mTags.clear();
			mTags.addAll(data2);
			ArrayList<BaseSpinnerVO> data3 = getTagsCopy2(getTagsCopy());
			setWindowLabelData(data3);
		}
	}

	/**
	 * 查询商品的所有查找条件
	 */
	private void searchCondition() {
		showProgress();
		mHttpType = HTTP_GOODS_SEARCH_CONDITION;
		HashMap<String, Object> conditions = new HashMap<>();
		conditions.put("no-limit", "M,V,B");
		mBaseFragmentActivity.request(conditions, UrlType.GOODS_SEARCH_CONDITION, "", null);
	}

	/**
	 * Builds one class tag per category record. Each starts with only a material group, and only
	 * when its material JSON parses to a non-empty list; a parse error is logged and the group
	 * left out. Every class tag gets a children list, even an empty one, which the task relies on
	 * when appending more groups. The first category is then chosen as if tapped.
	 */
	private void httpGoodsSearchCondition(String result) {
		SearchConditionVO vo = JsonUtils.fromJson(result, SearchConditionVO.class);
		if (vo != null) {
			// typeList is replaced only when the reply parses. An unparsable reply keeps any
			// earlier records.
			typeList.clear();
			if (vo.geteType() != null) {
				typeList.addAll(vo.geteType());
			}
		}
		ArrayList<Tag> dataClass = new ArrayList<>();
		for (TypeListVO i : typeList) {
			Tag quality = new Tag(i.getId(), i.getName());
			ArrayList<Tag> children = new ArrayList<>();
			if (!TextUtils.isEmpty(i.getMaterial())) {
				try {
					Type type = new TypeToken<List<MaterialVO>>() {
					}.getType();
					ArrayList<MaterialVO> mMaterial = (ArrayList<MaterialVO>) JsonUtils.fromJson(i.getMaterial(), type);
					if (mMaterial != null && mMaterial.size() > 0) {
						Tag tag = generateQuality(mMaterial);
						children.add(tag);
					}
				} catch (Exception e) {
					LogUtil.e("typeList.Quality", e);
				}
			}
			quality.setChildren(children);
			dataClass.add(quality);
		}
		mListDataClass.clear();
		mListDataClass.addAll(dataClass);
		classAdapter.notifyDataSetChanged();
		if (mListDataClass.size() > 0) {
			// Choosing the first category fills the material grid, or runs a query at once if it
			// has no material group, with no tap needed.
			Tag classTag = (Tag) mListDataClass.get(0);
			classTag.setChecked(true);
			onAfterChooseClasses(classTag);
		}
		hideProgress();
		if (mListDataClass.size() <= 0) {
			// With no categories the prompt's button detaches the category window first and then
			// closes the fragment.
			mPromptUtil.showPrompts(mBaseFragmentActivity, "获取品类失败", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closePrompt();
					openOrCloseWindowClasses();
					closeFragment();
				}
			});
		}
		if (vo != null) {
			// Labels, diamond options and range groups are parsed after the class list is shown,
			// on this thread, as they fill the lists and class tags that the windows read. The
			// filter panel is then built again, so a class whose window already closed shows them.
			new ParaseSearchConditionResponseTask(vo).doInBackground();
			buildViewFilter();
		}
	}

	/**
	 * Holds the parsed condition response and fills the remaining state in a fixed order: label
	 * relations, labels, option lists, then extra groups on each class tag. Groups are appended
	 * after the material group in this order: variety, condition, brand, style name, price, gold
	 * weight, stone weight, side stone weight, then diamond options. That order is the filter
	 * panel's order and drives its colour cycle.
	 */
	class ParaseSearchConditionResponseTask extends AsyncTask<Void, Void, ArrayList<Tag>> {
		SearchConditionVO scv;

		public ParaseSearchConditionResponseTask(SearchConditionVO scv) {
			this.scv = scv;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected ArrayList<Tag> doInBackground(Void... strings) {
			// This runs on the UI thread (httpGoodsSearchCondition calls it), as it appends to
			// fields and mutates the shared class tags. httpGoodsGetTags also notifies an adapter.
			if (scv.getRel_tag() != null) {
				// Relation rows are appended, not replaced, so tagList grows with each condition
				// reply this instance parses.
				tagList.addAll(scv.getRel_tag());
			}
			if (scv.getTags() != null) {
				SelectGoodsDiscoveryFragment.this.httpGoodsGetTags(scv.getTags());
			}
			//款式
			if (!TextUtils.isEmpty(scv.getStyle())) {
				// Each option keeps its position in the split array as its id, and empty pieces
				// are skipped. For example, "a,,b" gives a with id 0 and b with id 2. The same
				// rule holds for every list below.
				String[] styles = scv.getStyle().split(",");
				if (styles != null) {
					for (int i = 0; i < styles.length; i++) {
						if (!TextUtils.isEmpty(styles[i])) {
							stylesList.add(new Tag(i, styles[i]));
						}
					}
				}
			}
			//形状
			if (!TextUtils.isEmpty(scv.getShape())) {
				String[] shapes = scv.getShape().split(",");
				if (shapes != null) {
					for (int i = 0; i < shapes.length; i++) {
						if (!TextUtils.isEmpty(shapes[i])) {
							shapeList.add(new Tag(i, shapes[i]));
						}
					}
				}
			}
			//台面颜色
			if (!TextUtils.isEmpty(scv.getColor())) {
				String[] colors = scv.getColor().split(",");
				if (colors != null) {
					for (int i = 0; i < colors.length; i++) {
						if (!TextUtils.isEmpty(colors[i])) {
							colorList.add(new Tag(i, colors[i]));
						}
					}
				}
			}
			//净度
			if (!TextUtils.isEmpty(scv.getClarity())) {
				String[] claritys = scv.getClarity().split(",");
				if (claritys != null) {
					for (int i = 0; i < claritys.length; i++) {
						if (!TextUtils.isEmpty(claritys[i])) {
							clarityList.add(new Tag(i, claritys[i]));
						}
					}
				}
			}
			//切工
			if (!TextUtils.isEmpty(scv.getCut())) {
				String[] cuts = scv.getCut().split(",");
				if (cuts != null) {
					for (int i = 0; i < cuts.length; i++) {
						if (!TextUtils.isEmpty(cuts[i])) {
							cutList.add(new Tag(i, cuts[i]));
						}
					}
				}
			}
			//抛光
			if (!TextUtils.isEmpty(scv.getPolish())) {
				String[] polishs = scv.getPolish().split(",");
				if (polishs != null) {
					for (int i = 0; i < polishs.length; i++) {
						if (!TextUtils.isEmpty(polishs[i])) {
							polishList.add(new Tag(i, polishs[i]));
						}
					}
				}
			}
			//对称性
			if (!TextUtils.isEmpty(scv.getSymmetry())) {
				String[] symmetrys = scv.getSymmetry().split(",");
				if (symmetrys != null) {
					for (int i = 0; i < symmetrys.length; i++) {
						if (!TextUtils.isEmpty(symmetrys[i])) {
							symmetryList.add(new Tag(i, symmetrys[i]));
						}
					}
				}
			}
			//荧光
			if (!TextUtils.isEmpty(scv.getFluorescence())) {
				String[] flurs = scv.getFluorescence().split(",");
				if (flurs != null) {
					for (int i = 0; i < flurs.length; i++) {
						if (!TextUtils.isEmpty(flurs[i])) {
							flurList.add(new Tag(i, flurs[i]));
						}
					}
				}
			}
			// Each class tag is matched to its category record by id. Its existing children list
			// receives the new groups, and the break stops after the first matching record.
			for (BaseVO i : mListDataClass) {
				Tag tag = (Tag) i;
				for (TypeListVO j : typeList) {
					if (tag.getId() == j.getId()) {
						ArrayList<Tag> children = tag.getChildren();
						//种类
						if (!TextUtils.isEmpty(j.getVarieties())) {
							try {
								Type type = new TypeToken<List<MaterialVO>>() {
								}.getType();
								ArrayList<MaterialVO> list = (ArrayList<MaterialVO>) JsonUtils.fromJson(j.getVarieties(), type);
								if (list != null && list.size() > 0) {
									Tag tag1 = generateStyle(list);
									children.add(tag1);
								}
							} catch (Exception e) {
								LogUtil.e("typeList.Style", e);
							}
						}
						//成色
						Tag tag2 = generateClear();
						children.add(tag2);
						//品牌
						Tag tag3 = generateBrand();
						children.add(tag3);
						//款工
						if (stylesList.size() > 0) {
							// The style name group exists only when the reply listed styles. It
							// gets a checked catch-all entry with id -1, then copies of the
							// options, so each category keeps its own checked flags.
							Tag tag4 = new Tag(ID_STYLECRAFT, "款名");
							ArrayList<Tag> childrenSub = new ArrayList<>();
							childrenSub.add(0, new Tag(-1, "全部", true));
							ArrayList<Tag> childrenSubParamsTags = new ArrayList<>();
							for (Tag s : stylesList) {
								Tag copy = new Tag(s.getId(), s.getTitle(), s.getValue());
								childrenSubParamsTags.add(copy);
							}
							childrenSub.addAll(childrenSubParamsTags);
							tag4.setChildren(childrenSub);
							children.add(tag4);
						}
						//价格
						if (!TextUtils.isEmpty(j.getPrice_range())) {
							try {
								Type type = new TypeToken<List<RangeVO>>() {
								}.getType();
								ArrayList<RangeVO> list = (ArrayList<RangeVO>) JsonUtils.fromJson(j.getPrice_range(), type);
								if (list != null) {
									Tag tag5 = generatePrice(list);
									children.add(tag5);
								}
							} catch (Exception e) {
								LogUtil.e("Price_range", e);
							}
						}
						//金重
						if (!TextUtils.isEmpty(j.getWeight_range())) {
							try {
								Type type = new TypeToken<List<RangeVO>>() {
								}.getType();
								ArrayList<RangeVO> list = (ArrayList<RangeVO>) JsonUtils.fromJson(j.getWeight_range(), type);
								if (list != null) {
									Tag tag6 = generateWeight(list);
									children.add(tag6);
								}
							} catch (Exception e) {
								LogUtil.e("Weight_range", e);
							}
						}
						//石重
						if (!TextUtils.isEmpty(j.getStone_weight_range())) {
							try {
								Type type = new TypeToken<List<RangeVO>>() {
								}.getType();
								ArrayList<RangeVO> list = (ArrayList<RangeVO>) JsonUtils.fromJson(j.getStone_weight_range(), type);
								if (list != null) {
									Tag tag7 = generateStoneWeight(list);
									children.add(tag7);
								}
							} catch (Exception e) {
								LogUtil.e("Stone_weight_range", e);
							}
						}
						//副石重
						if (!TextUtils.isEmpty(j.getVstone_weight_range())) {
							try {
								Type type = new TypeToken<List<RangeVO>>() {
								}.getType();
								ArrayList<RangeVO> list = (ArrayList<RangeVO>) JsonUtils.fromJson(j.getVstone_weight_range(), type);
								if (list != null) {
									Tag tag7 = generateVStoneWeight(list);
									children.add(tag7);
								}
							} catch (Exception e) {
								LogUtil.e("VStone_weight_range", e);
							}
						}
						// Diamond option groups are appended last, one per non-empty option list.
						generateDiamond(children);
						break;
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<Tag> data) {

		}

	}

	/**
	 * Material group. Each child keeps the material id parsed from its string, the title, and
	 * material_type as a string value. buildViewFilter compares that value with "1" to hide the
	 * condition group.
	 */
	private Tag generateQuality(ArrayList<MaterialVO> mMaterial) {
		Tag tag = new Tag(ID_MATERIAL, "材质");
		ArrayList<Tag> childrenSub = new ArrayList<>();
		if (mMaterial != null) {
			for (MaterialVO m : mMaterial) {
				Tag t = new Tag(OtherUtil.parseLong(m.getId()), m.getTitle(), m.getMaterial_type() + "");
				childrenSub.add(t);
			}
		}
		tag.setChildren(childrenSub);
		return tag;
	}

	/**
	 * Condition group from the cached goods colours. It uses the alias when present and the
	 * material name otherwise. Unlike the other option groups it has no catch-all entry, so
	 * nothing in it starts checked.
	 */
	private Tag generateClear() {
		ArrayList<GoodsQualityVO> datas = mCacheStaticUtil.getAllGoodsColor();
		Tag tag2 = new Tag(ID_CLEAR, "成色");
		ArrayList<Tag> childrenSub2 = new ArrayList<>();
		if (datas != null) {
			for (GoodsQualityVO g : datas) {
				if (!TextUtils.isEmpty(g.getMaterial_aliases())) {
					childrenSub2.add(new Tag(OtherUtil.parseLong(g.getMaterial_id()), g.getMaterial_aliases()));
				} else {
					childrenSub2.add(new Tag(OtherUtil.parseLong(g.getMaterial_id()), g.getMaterial_name()));
				}
			}
		}
		tag2.setChildren(childrenSub2);
		return tag2;
	}

	/**
	 * Variety group, built like the material group but under ID_STYLE. Its checked ids become
	 * goods_variety.
	 */
	private Tag generateStyle(ArrayList<MaterialVO> materials) {
		Tag tag = new Tag(ID_STYLE, "样式");
		ArrayList<Tag> childrenSub = new ArrayList<>();
		if (materials != null) {
			for (MaterialVO m : materials) {
				Tag t = new Tag(OtherUtil.parseLong(m.getId()), m.getTitle(), m.getMaterial_type() + "");
				childrenSub.add(t);
			}
		}
		tag.setChildren(childrenSub);
		return tag;
	}

	/**
	 * Brand group from the cached brands. A checked catch-all entry with id -1 comes first, and
	 * the real brand ids follow.
	 */
	private Tag generateBrand() {
		ArrayList<GoodsBrandVO> allGoodsBrand = mCacheStaticUtil.getGoodsBrand();
		Tag tag3 = new Tag(ID_BRAND, "品牌");
		ArrayList<Tag> childrenSub3 = new ArrayList<>();
		childrenSub3.add(new Tag(-1, "全部", true));
		if (allGoodsBrand != null) {
			for (GoodsBrandVO g : allGoodsBrand) {
				Tag t = new Tag(OtherUtil.parseLong(g.getBrand_id()), g.getBrand_name());
				childrenSub3.add(t);
			}
		}
		tag3.setChildren(childrenSub3);
		return tag3;
	}

	/**
	 * Price group. Each child id is the range's index, its title is the t text, and its value is s
	 * and e joined by a comma. For example, s 0 and e 1000 give "0.0,1000.0", since doubles print
	 * with a decimal. Index ids start at 0, so they never clash with the catch-all's -1.
	 */
	private Tag generatePrice(ArrayList<RangeVO> rangeVOs) {
		Tag tag = new Tag(ID_PRICE, "价格");
		ArrayList<Tag> childrenSub = new ArrayList<>();
		childrenSub.add(new Tag(-1, "全部", true));
		if (rangeVOs != null) {
			for (int i = 0; i < rangeVOs.size(); i++) {
				RangeVO r = rangeVOs.get(i);
				StringBuffer buffer = new StringBuffer();
				buffer.append(r.getS()).append(",").append(r.getE());
				Tag t = new Tag(i, r.getT(), buffer.toString());
				childrenSub.add(t);
			}
		}
		tag.setChildren(childrenSub);
		return tag;
	}

	/**
	 * Gold weight group, built from ranges exactly as the price group is.
	 */
	private Tag generateWeight(ArrayList<RangeVO> rangeVOs) {
		Tag tag = new Tag(ID_WEIGHT, "金重");
		ArrayList<Tag> childrenSub = new ArrayList<>();
		childrenSub.add(new Tag(-1, "全部", true));
		if (rangeVOs != null) {
			for (int i = 0; i < rangeVOs.size(); i++) {
				RangeVO r = rangeVOs.get(i);
				StringBuffer buffer = new StringBuffer();
				buffer.append(r.getS()).append(",").append(r.getE());
				Tag t = new Tag(i, r.getT(), buffer.toString());
				childrenSub.add(t);
			}
		}
		tag.setChildren(childrenSub);
		return tag;
	}

	/**
	 * Main stone weight group, built from ranges the same way.
	 */
	private Tag generateStoneWeight(ArrayList<RangeVO> rangeVOs) {
		Tag tag = new Tag(ID_STONE_WEIGHT, "石重");
		ArrayList<Tag> childrenSub = new ArrayList<>();
		childrenSub.add(new Tag(-1, "全部", true));
		if (rangeVOs != null) {
			for (int i = 0; i < rangeVOs.size(); i++) {
				RangeVO r = rangeVOs.get(i);
				StringBuffer buffer = new StringBuffer();
				buffer.append(r.getS()).append(",").append(r.getE());
				Tag t = new Tag(i, r.getT(), buffer.toString());
				childrenSub.add(t);
			}
		}
		tag.setChildren(childrenSub);
		return tag;
	}

	/**
	 * Side stone weight group, built the same way. buildViewFilter shows it only in reservation
	 * mode.
	 */
	private Tag generateVStoneWeight(ArrayList<RangeVO> rangeVOs) {
		Tag tag = new Tag(ID_VSTONE_WEIGHT, "副石重");
		ArrayList<Tag> childrenSub = new ArrayList<>();
		childrenSub.add(new Tag(-1, "全部", true));
		if (rangeVOs != null) {
			for (int i = 0; i < rangeVOs.size(); i++) {
				RangeVO r = rangeVOs.get(i);
				StringBuffer buffer = new StringBuffer();
				buffer.append(r.getS()).append(",").append(r.getE());
				Tag t = new Tag(i, r.getT(), buffer.toString());
				childrenSub.add(t);
			}
		}
		tag.setChildren(childrenSub);
		return tag;
	}

	/**
	 * Appends a diamond group for each option list that is non-empty, in a fixed order: shape,
	 * colour, clarity, cut, polish, symmetry, fluorescence.
	 */
	private void generateDiamond(ArrayList<Tag> children) {
		//add diamond info
		if (shapeList.size() > 0) {
			Tag t6 = generateDiamond(ID_SHAPE, "形状", shapeList);
			children.add(t6);
		}
		if (colorList.size() > 0) {
			Tag t6 = generateDiamond(ID_COLOR, "颜色", colorList);
			children.add(t6);
		}
		if (clarityList.size() > 0) {
			Tag t6 = generateDiamond(ID_CLARITY, "净度", clarityList);
			children.add(t6);
		}
		if (cutList.size() > 0) {
			Tag t6 = generateDiamond(ID_CUT, "切工", cutList);
			children.add(t6);
		}
		if (polishList.size() > 0) {
			Tag t6 = generateDiamond(ID_POLISH, "抛光", polishList);
			children.add(t6);
		}
		if (symmetryList.size() > 0) {
			Tag t6 = generateDiamond(ID_SYMMETRY, "对称性", symmetryList);
			children.add(t6);
		}
		if (flurList.size() > 0) {
			Tag t6 = generateDiamond(ID_FLUORESCENCE, "荧光", flurList);
			children.add(t6);
		}
	}

	/**
	 * Wraps copies of the options under a group tag, behind a checked catch-all entry with id -1.
	 * The copies keep each category's selection separate from the shared option lists.
	 */
	private Tag generateDiamond(int id, String name, ArrayList<Tag> tags) {
		Tag t5 = new Tag(id, name);
		ArrayList<Tag> childrenSub5 = new ArrayList<>();
		childrenSub5.add(new Tag(-1, "全部", true));
		ArrayList<Tag> mStyleTags = new ArrayList<>();
		for (Tag s : tags) {
			Tag style = new Tag(s.getId(), s.getTitle(), s.getValue());
			mStyleTags.add(style);
		}
		childrenSub5.addAll(mStyleTags);
		t5.setChildren(childrenSub5);
		return t5;
	}

	/**
	 * 初始化排序WindowManager
	 */
	private void initWindowSort() {
		mWindowManagerSort = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsSort = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsSort.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsSort.format = PixelFormat.RGBA_8888;
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		mWindowManagerViewSort = inflater.inflate(R.layout.fragment_select_goods_discovery_sort, null);
		spaceView = (View)mWindowManagerViewSort.findViewById(R.id.spaceView);
		spaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowSort();
			}
		});
		rgSort = (RadioGroup) mWindowManagerViewSort.findViewById(R.id.rgSort);
		rbPriceAsc = (RadioButton) mWindowManagerViewSort.findViewById(R.id.rbPriceAsc);
		rbPriceDesc = (RadioButton) mWindowManagerViewSort.findViewById(R.id.rbPriceDesc);
		rbWeightAsc = (RadioButton) mWindowManagerViewSort.findViewById(R.id.rbWeightAsc);
		rbWeightDesc = (RadioButton) mWindowManagerViewSort.findViewById(R.id.rbWeightDesc);
		rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rbPriceAsc:
						rbPriceAsc.setTextColor(Color.WHITE);
						rbPriceDesc.setTextColor(Color.BLACK);
						rbWeightAsc.setTextColor(Color.BLACK);
						rbWeightDesc.setTextColor(Color.BLACK);
						break;
					case R.id.rbPriceDesc:
						rbPriceAsc.setTextColor(Color.BLACK);
						rbPriceDesc.setTextColor(Color.WHITE);
						rbWeightAsc.setTextColor(Color.BLACK);
						rbWeightDesc.setTextColor(Color.BLACK);
						break;
					case R.id.rbWeightAsc:
						rbPriceAsc.setTextColor(Color.BLACK);
						rbPriceDesc.setTextColor(Color.BLACK);
						rbWeightAsc.setTextColor(Color.WHITE);
						rbWeightDesc.setTextColor(Color.BLACK);
						break;
					case R.id.rbWeightDesc:
						rbPriceAsc.setTextColor(Color.BLACK);
						rbPriceDesc.setTextColor(Color.BLACK);
						rbWeightAsc.setTextColor(Color.BLACK);
						rbWeightDesc.setTextColor(Color.WHITE);
						break;
					default:
						break;
				}
				// The window is detached before the query is sent, so the results appear without
				// the overlay on top.
				openOrCloseWindowSort();
				onSearch();
			}
		});
	}

	/**
	 * 打开关闭分类排序列表
	 */
	private void openOrCloseWindowSort() {
		if (mWindowManagerSort != null) {
			if (mIsWindowMangerShowSort) {
				mWindowManagerSort.removeView(mWindowManagerViewSort);
			} else {
				mWindowManagerSort.addView(mWindowManagerViewSort, mWindowManagerParamsSort);
			}
			mIsWindowMangerShowSort = !mIsWindowMangerShowSort;
		}
	}

	/**
	 * 初始化品类列表
	 */
	private void initWindowClasses() {
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		mWindowManagerView = inflater.inflate(R.layout.fragment_select_goods_discovery_classes, null);
		layoutQualityName = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutQualityName);
		layoutQualityName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns from the variety view to the current category's materials and hides the
				// header. Unlike onAfterChooseClasses, it keeps the materials' checked flags, so
				// the previous pick stays highlighted.
				if (mCurrentSelect != null) {
					ArrayList<Tag> mCurrentSelectChildren = mCurrentSelect.getChildren();
					if (mCurrentSelectChildren != null) {
						for (Tag t : mCurrentSelectChildren) {
							if (t.getId() == ID_MATERIAL) {
								mListDataStyles.clear();
								ArrayList<Tag> children = t.getChildren();
								if (children != null) {
									mListDataStyles.addAll(children);
								}
								styleAdapter.notifyDataSetChanged();
								styleAdapter.setQualityView(true);
								layoutQualityName.setVisibility(View.GONE);
								break;
							}
						}
					}
				}
			}
		});
		tvCancel = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowClasses();
				closeFragment();
			}
		});
		tvQualityName = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvQualityName);
		rightSpaceView = (View)mWindowManagerView.findViewById(R.id.rightSpaceView);
		gridViewStyle = (GridView) mWindowManagerView.findViewById(R.id.gridview);
		styleAdapter = new StyleAdapter(mBaseFragmentActivity, mListDataStyles);
		gridViewStyle.setAdapter(styleAdapter);

		mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
		classAdapter = new ClassAdapter(mBaseFragmentActivity, mListDataClass);
		mWindowManagerListView.setAdapter(classAdapter);
	}

	/**
	 * 打开关闭品类列表
	 */
	private void openOrCloseWindowClasses() {
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
				buildViewFilter();
			} else {
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	/**
	 * Handles a tap in the right grid. In material mode it records the material and, if the
	 * category has a variety group, switches the grid to varieties, shows the material name and
	 * waits for a second tap. Otherwise it closes the window and queries with label filtering. It
	 * reads mCurrentSelect, which is always set by then, because this grid is filled only from
	 * onAfterChooseClasses.
	 */
	private void onAfterChooseStyle(Tag tag) {
		boolean normal = true;
		if (styleAdapter.isQualityView()) {
			mCurrentSelectQuality = tag;
			ArrayList<Tag> mCurrentSelectChildren = mCurrentSelect.getChildren();
			if (mCurrentSelectChildren != null) {
				for (Tag t : mCurrentSelectChildren) {
					if (t.getId() == ID_STYLE) {
						ArrayList<Tag> children = t.getChildren();
						if (children != null) {
							mListDataStyles.clear();
							mListDataStyles.addAll(children);
							styleAdapter.notifyDataSetChanged();
						}
						normal = false;
						break;
					}
				}
			}
			// 有样式时切换到样式选择，否则直接查询
			if (!normal) {
				styleAdapter.setQualityView(false);
				layoutQualityName.setVisibility(View.VISIBLE);
				tvQualityName.setText(tag.getTitle());
				return;
			}
		}
		openOrCloseWindowClasses();
		onSearchCondition(mCurrentSelect, true, false);
	}

	/**
	 * Makes the tapped category current and clears the chosen material. If the category has a
	 * material group, its materials are unchecked and shown, and the window stays open for a pick.
	 * A category without one closes the window and queries straight away.
	 */
	private void onAfterChooseClasses(Tag tag) {
		mCurrentSelect = tag;
		mCurrentSelectQuality = null;
		boolean normal = true;
		ArrayList<Tag> mCurrentSelectChildren = mCurrentSelect.getChildren();
		if (mCurrentSelectChildren != null) {
			for (Tag t : mCurrentSelectChildren) {
				if (t.getId() == ID_MATERIAL) {
					mListDataStyles.clear();
					ArrayList<Tag> children = t.getChildren();
					if (children != null) {
						for (Tag i : children) {
							i.setChecked(false);
						}
						mListDataStyles.addAll(children);
					}
					styleAdapter.notifyDataSetChanged();
					styleAdapter.setQualityView(true);
					layoutQualityName.setVisibility(View.GONE);
					normal = false;
					break;
				}
			}
		}
		if (normal) {
			openOrCloseWindowClasses();
			onSearchCondition(mCurrentSelect, true, false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Queries the first page with the current selection and leaves the label window's items as
	 * they are.
	 */
	private void onSearch() {
		onSearchCondition(mCurrentSelect, false, false);
	}

	/**
	 * Builds the request from the checked children of each group. Material, condition, variety and
	 * brand send ids; style name and diamond groups send titles; range groups send their "s,e"
	 * values. Values are comma-joined. For example, brands 7 and 9 checked give goods_brand "7,9".
	 * Catch-all entries with id -1 are never sent, so "all" simply means the key is missing.
	 */
	private void onSearchCondition(Tag condition, boolean hasReset, boolean loadMore) {
		HashMap<String, Object> params = new HashMap<>();
		if (condition != null) {
			ArrayList<Tag> mCurrentSelectChildren = condition.getChildren();
			if (mCurrentSelectChildren != null) {
				for (Tag t : mCurrentSelectChildren) {
					String key = null;
					// Group ids are cast to int because the ID constants are ints used as case
					// labels.
					int id = (int) t.getId();
					switch (id) {
						case ID_MATERIAL:
							key = "goods_material";
							break;
						case ID_CLEAR:
							key = "goods_condition";
							break;
						case ID_STYLE:
							key = "goods_variety";
							break;
						case ID_BRAND:
							key = "goods_brand";
							break;
						case ID_STYLECRAFT:
							key = "goods_crafts_style";
							break;
						case ID_PRICE:
							key = "saleZones";
							break;
						case ID_WEIGHT:
							key = "goldWgtZones";
							break;
						case ID_STONE_WEIGHT:
							key = "stoneWgtZones";
							break;
						case ID_VSTONE_WEIGHT:
							key = "vstoneWgtZones";
							break;
						case ID_SHAPE:
							key = "shape";
							break;
						case ID_COLOR:
							key = "color";
							break;
						case ID_CLARITY:
							key = "clarity";
							break;
						case ID_CUT:
							key = "cut";
							break;
						case ID_POLISH:
							key = "polish";
							break;
						case ID_SYMMETRY:
							key = "symmetry";
							break;
						case ID_FLUORESCENCE:
							key = "fluorescenceDegree";
							break;
					}
					// Groups whose id is not in the switch never fill the buffer, so no entry is
					// added for them.
					ArrayList<Tag> children = t.getChildren();
					if (children != null) {
						StringBuffer buffer = new StringBuffer();
						for (Tag i : children) {
							if (i.isChecked() && i.getId() != -1) {//全部
								switch (id) {
									case ID_MATERIAL:
									case ID_CLEAR:
									case ID_STYLE:
									case ID_BRAND:
										buffer.append(i.getId()).append(",");
										break;
									case ID_STYLECRAFT:
									case ID_SHAPE:
									case ID_COLOR:
									case ID_CLARITY:
									case ID_CUT:
									case ID_POLISH:
									case ID_SYMMETRY:
									case ID_FLUORESCENCE:
										buffer.append(i.getTitle()).append(",");
										break;
									case ID_PRICE:
									case ID_WEIGHT:
									case ID_STONE_WEIGHT:
									case ID_VSTONE_WEIGHT:
										buffer.append(i.getValue()).append(",");
										break;
								}
							}
						}
						if (buffer.length() > 0) {
							// Drops the trailing comma. For example, "7,9," becomes "7,9".
							params.put(key, buffer.subSequence(0, buffer.length() - 1).toString());
						}
					}
				}
			}
		}
		//默认材质品类
		if (!params.containsKey("goods_material") && mCurrentSelect != null) {
			ArrayList<Tag> children = mCurrentSelect.getChildren();
			if (children != null) {
				for (Tag i : children) {
					if (ID_MATERIAL == i.getId()) {
						ArrayList<Tag> childrenSub = i.getChildren();
						StringBuffer buffer = new StringBuffer();
						if (childrenSub != null) {
							for (Tag t : childrenSub) {
								buffer.append(t.getId()).append(",");
							}
							if (buffer.length() > 0) {
								params.put("goods_material", buffer.subSequence(0, buffer.length() - 1).toString());
							}
						}
						break;
					}
				}
			}
		}
		lastQuality = 0;
		lastStyle = 0;
		if (params.containsKey("goods_material")) {
			lastQuality = OtherUtil.parseLong((String) params.get("goods_material"));
		}
		if (params.containsKey("goods_variety")) {
			lastStyle = OtherUtil.parseLong((String) params.get("goods_variety"));
		}
		// Only a finished category, material or variety choice passes hasReset. It replaces the
		// label window's items with the labels related to the chosen material and variety.
		if (hasReset) {
			filterTags(params);
		}

		StringBuffer buffer = new StringBuffer();
		// Selected labels are read from the label window's adapter, and their keys are the label
		// ids from getTagsCopy2. This requires initWindowLabel to have run, which onCreateView
		// ensures before any query.
		ArrayList<BaseSpinnerVO> itemChecked = mWindowAdapterGrid.getSelectedListData();
		for (int i = 0; i < itemChecked.size(); i++) {
			BaseSpinnerVO data = itemChecked.get(i);
			buffer.append(data.getKey()).append(",");
		}
		if (buffer.length() > 0) {
			params.put("goods_tag", buffer.substring(0, buffer.length() - 1).toString());
		}
		HashMap<String, Object> pager = new HashMap<>();
		// Load-more starts where the grid ends. For example, 40 loaded rows send start "40". The
		// fixed size of 20 is the figure httpQueryCondition checks for a full page.
		if (loadMore) {
			mHttpType = HTTP_QUERY_CONDITION_MORE;
			pager.put("start", mListData.size() + "");
		} else {
			mHttpType = HTTP_QUERY_CONDITION;
			pager.put("start", "0");
		}
		pager.put("size", "20");
		// Without a checked sort button, results sort by sale ascending.
		String sorttype = "ASC";
		String sortfeild = "sale";
		if (rbPriceAsc.isChecked()) {
			sorttype = "ASC";
			sortfeild = "sale";
		} else if (rbPriceDesc.isChecked()) {
			sortfeild = "sale";
			sorttype = "DESC";
		} else if (rbWeightAsc.isChecked()) {
			sortfeild = "weight";
			sorttype = "ASC";
		} else if (rbWeightDesc.isChecked()) {
			sortfeild = "weight";
			sorttype = "DESC";
		}
		pager.put("sortField", sortfeild);
		pager.put("sortType", sorttype);
		params.put("pager", pager);
		if (!TextUtils.isEmpty(mBarcode)) {
			params.put("query", mBarcode);
		}
		// Reservation mode reuses the same params, which queryReserver then translates into its
		// own keys.
		if (!queryReserver) {
			mBaseFragmentActivity.request(params, UrlType.GOODS_SEARCH, "...");
		} else {
			queryReserver(loadMore, params);
		}
	}

	/**
	 * Turns general search params into the reservation list request. For load-more, the page
	 * advances only when the loaded rows are a multiple of mPerPage. For example, 100 rows at 50
	 * per page ask for page 3, and 120 rows leave mPage unchanged. A first page always resets
	 * mPage to 1.
	 */
	private void queryReserver(boolean loadMore, HashMap<String, Object> params) {
		if (loadMore) {//加载更多
			mHttpType = HTTP_QUERY_RESERVER_MORE;
			int pageTemp = mListData.size();
			if (pageTemp % mPerPage == 0) {
				mPage = pageTemp / mPerPage + 1;
			}
		} else {
			mHttpType = HTTP_QUERY_RESERVER;
			mPage = 1;
		}
		HashMap<String, Object> p = new HashMap<>();
		if (params.containsKey("saleZones")) {//saleZones
			String temp = (String) params.get("saleZones");
			if (!TextUtils.isEmpty(temp)) {
				// Only the first two numbers are used as start and end. If two ranges were
				// checked, "0.0,1000.0,1000.0,2000.0" sends 0.0 and 1000.0.
				String[] strs = temp.split(",");
				if (strs != null && strs.length > 1) {
					p.put("s_m", strs[0]);
					p.put("e_m", strs[1]);
				}
			}
		}
		if (params.containsKey("goldWgtZones")) {//goldWgtZones
			String temp = (String) params.get("goldWgtZones");
			if (!TextUtils.isEmpty(temp)) {
				String[] strs = temp.split(",");
				if (strs != null && strs.length > 1) {
					p.put("s_g", strs[0]);
					p.put("e_g", strs[1]);
				}
			}
		}
		if (params.containsKey("stoneWgtZones")) {//stoneWgtZones
			String temp = (String) params.get("stoneWgtZones");
			if (!TextUtils.isEmpty(temp)) {
				String[] strs = temp.split(",");
				if (strs != null && strs.length > 1) {
					p.put("s_s", strs[0]);
					p.put("e_s", strs[1]);
				}
			}
		}
		if (params.containsKey("vstoneWgtZones")) {//vstoneWgtZones
			String temp = (String) params.get("vstoneWgtZones");
			if (!TextUtils.isEmpty(temp)) {
				String[] strs = temp.split(",");
				if (strs != null && strs.length > 1) {
					p.put("s_vw", strs[0]);
					p.put("e_vw", strs[1]);
				}
			}
		}
		// Material, variety and label ids are copied as the same comma-joined strings.
		if (params.containsKey("goods_material")) {//材质
			p.put("mid", params.get("goods_material"));
		}
		if (params.containsKey("goods_variety")) {//种类
			p.put("vid", params.get("goods_variety"));
		}
		if (params.containsKey("goods_tag")) {//商品标签
			p.put("tid", params.get("goods_tag"));
		}

		p.put("is_dist", true);

		// The general pager map is reused without its size, and the page number is sent beside it.
		HashMap<String, Object> pager = (HashMap<String, Object>) params.get("pager");
		if (pager != null) {
			pager.remove("size");
			p.put("pager", pager);
		}
		p.put("page", mPage);
		p.put("no_tl", true);
		if (!TextUtils.isEmpty(mBarcode)) {
			p.put("wd", mBarcode);
		}
		mBaseFragmentActivity.request(p, "...", UrlType.EXH_STY_STOCK_LIST);
	}

	/**
	 * Picks the relation rows that match the chosen material ids and variety string. If both are
	 * present and non-empty, a row needs both a material match and an exact variety match. If only
	 * one is present or non-empty, that one alone decides. The matched rows' tag ids then select
	 * labels from a fresh copy of mTags, and the window shows them.
	 */
	private void filterTags(HashMap<String, Object> params) {
		ArrayList<ConditionA> filerLabelsA = new ArrayList();
		boolean hasMs = params.containsKey("goods_material");
		boolean hasMs2 = params.containsKey("goods_variety");
		if (hasMs && hasMs2) {
			String vmid = (String) params.get("goods_material");
			String vvid = (String) params.get("goods_variety");
			if (!TextUtils.isEmpty(vmid) && !TextUtils.isEmpty(vvid)) {
				String[] mids = vmid.split(",");
				if (mids.length > 0) {
					for (ConditionA i : this.tagList) {
						for (String j : mids) {
							// The variety is compared as the whole param string, while the
							// material param is split so that any one id matches.
							if (j.equals(i.getMid()) && vvid.equals(i.getVid())) {
								filerLabelsA.add(i);
								break;
							}
						}
					}
				}
			} else if (!TextUtils.isEmpty(vmid)) {
				String[] mids = vmid.split(",");
				if (mids.length > 0) {
					for (ConditionA i : this.tagList) {
						for (String j : mids) {
							if (j.equals(i.getMid())) {
								filerLabelsA.add(i);
								break;
							}
						}
					}
				}
			} else if (!TextUtils.isEmpty(vvid)) {
				for (ConditionA i : this.tagList) {
					if (vvid.equals(i.getVid())) {
						filerLabelsA.add(i);
					}
				}
			}
		} else if (hasMs) {
			String vmid = (String) params.get("goods_material");
			if (!TextUtils.isEmpty(vmid)) {
				String[] mids = vmid.split(",");
				if (mids.length > 0) {
					for (ConditionA i : this.tagList) {
						for (String j : mids) {
							if (j.equals(i.getMid())) {
								filerLabelsA.add(i);
								break;
							}
						}
					}
				}
			}
		} else if (hasMs2) {
			String vvid = (String) params.get("goods_variety");
			if (!TextUtils.isEmpty(vvid)) {
				for (ConditionA i : this.tagList) {
					if (vvid.equals(i.getVid())) {
						filerLabelsA.add(i);
					}
				}
			}
		}
		ArrayList<Tag> labelCopys = getTagsCopy();
		ArrayList<Tag> datas = new ArrayList<>();
		if (filerLabelsA.size() > 0) {
			for (ConditionA a : filerLabelsA) {
				if (!TextUtils.isEmpty(a.getTid())) {
					// A label is kept when the relation's tid equals its own id or one of its
					// children's ids. Ids are compared as strings.
					for (Tag tn : labelCopys) {
						if (a.getTid().equals(tn.getId() + "")) {
							datas.add(tn);
						} else {
							if (tn.getChildren() != null) {
								for (Tag tc : tn.getChildren()) {
									if (a.getTid().equals(tc.getId() + "")) {
										datas.add(tn);
										break;
									}
								}
							}
						}
					}
				}
			}
			if (datas.size() > 0) {
				// Removes duplicate labels by id and keeps the first one. The inner loop runs from
				// the end, so removals do not shift indexes still to be checked. For example, [5,
				// 8, 5, 5] becomes [5, 8].
				for (int i = 0; i < datas.size(); i++) {
					for (int j = datas.size() - 1; j > i; j--) {
						if (datas.get(i).getId() == datas.get(j).getId()) {
							datas.remove(j);
						}
					}
				}
			} else {
				// When relations match but no label does, or nothing matches at all, every label
				// is shown rather than an empty window.
				datas.addAll(labelCopys);
			}
		} else {
			datas.addAll(labelCopys);
		}
		ArrayList<BaseSpinnerVO> l = getTagsCopy2(datas);
		setWindowLabelData(l);
	}

	/**
	 * Copies each label with its id, title and value, and copies children one level deep. The
	 * lists handed to the label window therefore never share Tag objects with mTags.
	 */
	private ArrayList<Tag> getTagsCopy() {
		ArrayList<Tag> datas = new ArrayList<>();
		for (Tag l : mTags) {
			Tag copy = new Tag(l.getId(), l.getTitle(), l.getValue());
			if (l.getChildren() != null) {
				ArrayList<Tag> children = new ArrayList<>();
				for (Tag c : l.getChildren()) {
					children.add(new Tag(c.getId(), c.getTitle(), c.getValue()));
				}
				copy.setChildren(children);
			}
			datas.add(copy);
		}
		return datas;
	}

	/**
	 * Converts tags for the label window: the title is the shown text and the id as a string is
	 * the key. That key is what onSearchCondition sends as goods_tag.
	 */
	private ArrayList<BaseSpinnerVO> getTagsCopy2(ArrayList<Tag> datas) {
		ArrayList<BaseSpinnerVO> l = new ArrayList<>();
		for (Tag t : datas) {
			l.add(new BaseSpinnerVO(0, t.getTitle(), t.getId() + "", t.getValue()));
		}
		return l;
	}

	private void search() {
		String material = "";
		String condition = "";
		String variety = "";
		String crafts_style = "";
		String style_number = "";
		String goods_brand = "";
		String saleZones = "";//价格  -- 默认全部 结构 s_e
		String wgtType = "";//金重  -- 主石重、副石重  默认主石重  （1） -- 主石重/（2） -- 副石重
		String wgtZones = "";// 金重  -- 默认全部 结构 s_e
		String tag = "";
		String shape = "";
		String color = "";
		String clarity = "";
		String cut = "";
		String polish = "";
		String symmetry = "";
		String fluorescence = "";

		HashMap<String, Object> conditions = new HashMap<>();
		conditions.put("goods_material", material);
		conditions.put("goods_condition", condition);
		conditions.put("goods_variety", variety);
		conditions.put("goods_crafts_style", crafts_style);
		conditions.put("style_number", style_number);
		conditions.put("goods_brand", goods_brand);
		conditions.put("saleZones", saleZones);//价格  -- 默认全部 结构 s_e
		conditions.put("wgtType", wgtType);//金重  -- 主石重、副石重  默认主石重  （1） -- 主石重/（2） -- 副石重
		conditions.put("wgtZones", wgtZones);// 金重  -- 默认全部 结构 s_e
		conditions.put("goods_tag", tag);
		conditions.put("shape", shape);
		conditions.put("color", color);
		conditions.put("clarity", clarity);
		conditions.put("cut", cut);
		conditions.put("polish", polish);
		conditions.put("symmetry", symmetry);
		conditions.put("fluorescenceDegree", fluorescence);
		conditions.put("start", "");
	}

	/**
	 * 品类列表Adapter
	 */
	class ClassAdapter extends MyBaseAdapter {

		public ClassAdapter(Context context, ArrayList<BaseVO> listData) {
			super(context, listData);
		}

		@Override
		protected View generalView(Object vo, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mLif.inflate(R.layout.fragment_select_goods_discovery_classes_item, null);
				holder = new ViewHolder();
				holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
				holder.viewLeft = convertView.findViewById(R.id.viewLeft);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The row's tag is captured as final for the listener. The listener is set again on
			// every bind because rows are recycled and must point at their current tag.
			final Tag data = (Tag) vo;
			holder.tvName.setInputValue(data.getTitle());
			if (data.isChecked()) {
				holder.viewLeft.setVisibility(View.VISIBLE);
				holder.tvName.setBodyColor(mContext.getResources().getColor(R.color.date_button_bg));
			} else {
				holder.viewLeft.setVisibility(View.GONE);
				holder.tvName.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for (int i = 0; i < mListData.size(); i++) {
						Tag t = (Tag) mListData.get(i);
						t.setChecked(false);
					}
					data.setChecked(true);
					ClassAdapter.this.notifyDataSetChanged();
					onAfterChooseClasses(data);
				}
			});
			return convertView;
		}

		class ViewHolder {
			MyTitleTextView tvName;
			View viewLeft;
		}

	}

	/**
	 * 材质列表Adapter
	 */
	class StyleAdapter extends MyBaseAdapter {
		private boolean viewTypeQuality = true;
		private Drawable selectedDrawble;
		private Drawable normalDrawble;

		public StyleAdapter(Context context, ArrayList<BaseVO> listData) {
			super(context, listData);
			selectedDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_yellow_4);
			normalDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_dark_grey_4);
		}

		public void setQualityView(boolean q) {
			viewTypeQuality = q;
		}

		public boolean isQualityView() {
			return viewTypeQuality;
		}

		@Override
		protected View generalView(Object vo, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mLif.inflate(R.layout.fragment_select_goods_discovery_classes_item2, null);
				holder = new ViewHolder();
				holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Tag data = (Tag) vo;
			holder.tvName.setInputValue(data.getTitle());
			if (data.isChecked()) {
				holder.tvName.setBodyColor(mContext.getResources().getColor(R.color.date_button_bg));
				holder.tvName.setBackground(selectedDrawble);
			} else {
				holder.tvName.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
				holder.tvName.setBackground(normalDrawble);
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for (int i = 0; i < mListData.size(); i++) {
						Tag t = (Tag) mListData.get(i);
						t.setChecked(false);
					}
					data.setChecked(true);
					StyleAdapter.this.notifyDataSetChanged();
					onAfterChooseStyle(data);
				}
			});
			return convertView;
		}


		class ViewHolder {
			MyTitleTextView tvName;
		}
	}

	/*****************************************
	 * 商品标签[S]
	 *****************************************/
	// 初始化标签列表
	protected void initWindowLabel() {
		mWindowManagerGrid = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsGrid = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsGrid.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsGrid.format = PixelFormat.RGBA_8888;
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		mWMViewGrid = inflater.inflate(
				R.layout.fragment_select_goods_discovery_label, null);
		mWMViewGrid.findViewById(R.id.layoutTopBack)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowLabel();
					}
				});
		labelSpaceView = (View) mWMViewGrid.findViewById(R.id.labelSpaceView);
		labelSpaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowLabel();
			}
		});
		mWMBtnConfrimGrid = (MyTypefaceTextView) mWMViewGrid
				.findViewById(R.id.tvComfirm);
		mWMBtnConfrimGrid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowLabel();
				SelectGoodsDiscoveryFragment.this.onSearch();
			}
		});
		mWMTvTitleGrid = (TextView) mWMViewGrid.findViewById(R.id.tvTitle);
		mWMTvTitleGrid.setText("热门");

		gridView = (GridView) mWMViewGrid.findViewById(R.id.gridview);
		mWindowAdapterGrid = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListDataGrid);
		mWindowAdapterGrid.setSelectDrawable(R.drawable.custom_corners_login_bg);
		mWindowAdapterGrid.setunSelectDrawable(R.drawable.custom_corners_grey_bg);
		gridView.setAdapter(mWindowAdapterGrid);
	}

	/**
	 * 打开或关闭标签选择窗口
	 */
	protected void openOrCloseWindowLabel() {
		if (mWindowManagerGrid != null) {
			if (mIsWMShowGrid) {
				try {
					mWindowManagerGrid.removeView(mWMViewGrid);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerGrid.addView(mWMViewGrid, mWMParamsGrid);
			}
			mIsWMShowGrid = !mIsWMShowGrid;
		}
	}

	/**
	 * Swaps the contents of the list the adapter was built with and notifies it. The list object
	 * itself must stay the same.
	 */
	private void setWindowLabelData(ArrayList<BaseSpinnerVO> mWindowListData) {
		mWMListDataGrid.clear();
		mWMListDataGrid.addAll(mWindowListData);
		mWindowAdapterGrid.notifyDataSetChanged();
	}
	/*****************************************
	 * 商品标签[E]
	 *****************************************/


	/*****************************************
	 * 品类-筛选[S]
	 *****************************************/
	private WindowManager mWindowManagerGridFilter;
	private WindowManager.LayoutParams mWMParamsGridFilter;
	private View mWMViewGridFilter;
	MyTypefaceTextView mWMBtnConfrimFilter;
	private TextView mWMTvTitleGridFilter;
	/**
	 * Attached flag of the filter window, flipped by openOrCloseWindowFilter.
	 */
	private boolean mIsWMShowGridFilter = false;
	LinearLayout layoutMainFilter;
	/**
	 * Condition button in the main layout, wired in initView to open the filter window.
	 */
	private LinearLayout layoutCondition;

	// 初始化列表
	protected void initWindowFilter() {
		mWindowManagerGridFilter = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsGridFilter = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsGridFilter.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsGridFilter.format = PixelFormat.RGBA_8888;
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		mWMViewGridFilter = inflater.inflate(
				R.layout.fragment_select_goods_discovery_filter, null);
		mWMViewGridFilter.findViewById(R.id.layoutTopBack)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowFilter();
					}
				});
		filterSpaceView = (View)mWMViewGridFilter.findViewById(R.id.filterSpaceView);
		filterSpaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowFilter();
			}
		});
		mWMBtnConfrimFilter = (MyTypefaceTextView) mWMViewGridFilter
				.findViewById(R.id.tvComfirm);
		mWMBtnConfrimFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowFilter();
				SelectGoodsDiscoveryFragment.this.onSearch();
			}
		});
		mResetFilter = (MyTypefaceTextView) mWMViewGridFilter.findViewById(R.id.tvReset);
		mResetFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCurrentSelect == null) {
					return;
				}
				ArrayList<Tag> values = mCurrentSelect.getChildren();
				if (values == null) {
					return;
				}
				for (int i = 0; i < values.size(); i++) {
					Tag menu = values.get(i);
					if (menu.getId() == ID_MATERIAL || menu.getId() == ID_STYLE) {
						continue;
					}
					ArrayList<Tag> subs = menu.getChildren();
					if (subs == null || subs.size() <= 0) {
						continue;
					}
					boolean first = true;
					for (Tag t : subs) {
						// Only the first catch-all entry is checked and everything else is
						// unchecked. A group with no -1 entry, such as condition, ends with
						// nothing checked.
						if (first && t.getId() == -1) {
							t.setChecked(true);
							first = false;
						} else {
							t.setChecked(false);
						}
					}
				}
				buildViewFilter();
			}
		});
		mWMTvTitleGridFilter = (TextView) mWMViewGridFilter.findViewById(R.id.tvTitle);
		mWMTvTitleGridFilter.setText("筛选");

		layoutMainFilter = (LinearLayout) mWMViewGridFilter.findViewById(R.id.layoutMain);
	}

	/**
	 * 打开或关闭分类选择窗口
	 */
	protected void openOrCloseWindowFilter() {
		if (mWindowManagerGridFilter != null) {
			if (mIsWMShowGridFilter) {
				try {
					mWindowManagerGridFilter.removeView(mWMViewGridFilter);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerGridFilter.addView(mWMViewGridFilter, mWMParamsGridFilter);
			}
			mIsWMShowGridFilter = !mIsWMShowGridFilter;
		}
	}

	/**
	 * Rebuilds the filter panel from scratch from the current category's groups. Material and
	 * variety are skipped, since the category window picks those. Each grid adapter wraps a
	 * group's own children list, so taps in the panel change the checked flags that
	 * onSearchCondition reads, without any copying.
	 */
	private void buildViewFilter() {
		// The old views are removed before the null checks, so without a category the panel ends
		// up empty.
		layoutMainFilter.removeAllViews();
		if (mCurrentSelect == null) {
			return;
		}
		ArrayList<Tag> values = mCurrentSelect.getChildren();
		if (values == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		for (int i = 0; i < values.size(); i++) {
			Tag menu = values.get(i);
			if (menu.getId() == ID_MATERIAL || menu.getId() == ID_STYLE) {
				continue;
			}
			boolean diamond = menu.getId() == ID_SHAPE || menu.getId() == ID_COLOR
					|| menu.getId() == ID_CLARITY || menu.getId() == ID_CUT
					|| menu.getId() == ID_POLISH || menu.getId() == ID_SYMMETRY
					|| menu.getId() == ID_FLUORESCENCE;
			if (diamond) {
				// Diamond groups stay visible with no material chosen. Once a material is chosen,
				// they stay only when its id is 40.
				if (mCurrentSelectQuality != null && 40 != mCurrentSelectQuality.getId()) {
					continue;
				}
			}
			boolean onlyChoice = false;
			// 预订查询只显示价格和重量筛选，普通查询不显示副石重
			if (queryReserver) {
				if (menu.getId() != ID_STONE_WEIGHT
						&& menu.getId() != ID_WEIGHT
						&& menu.getId() != ID_PRICE
						&& menu.getId() != ID_VSTONE_WEIGHT) {
					continue;
				}
			} else {
				if (menu.getId() == ID_VSTONE_WEIGHT) {
					continue;
				}
			}
			// Condition and the range groups are single-choice. The others allow several picks.
			if (menu.getId() == ID_CLEAR || menu.getId() == ID_PRICE
					|| menu.getId() == ID_STONE_WEIGHT
					|| menu.getId() == ID_VSTONE_WEIGHT
					|| menu.getId() == ID_WEIGHT) {
				onlyChoice = true;
			}
			if (menu.getId() == ID_CLEAR) {
				// A material whose value is "1" hides the condition group.
				if (mCurrentSelectQuality != null && "1".equals(mCurrentSelectQuality.getValue())) {
					continue;
				}
			}
			ArrayList<Tag> data = menu.getChildren();
			if (data == null || data.size() <= 0) {
				continue;
			}
			View view = inflater.inflate(R.layout.fragment_select_goods_discovery_filter_item, null);
			MyTypefaceTextView tvTitle = (MyTypefaceTextView) view.findViewById(R.id.tvTitle);
			tvTitle.setText(menu.getTitle());
			// The title colour follows the group's index among all children, not among the shown
			// groups. For example, the group at index 4 gets the second colour.
			int mode = i % 3;
			if (mode == 0) {
				tvTitle.setBackgroundResource(R.drawable.custom_corners_sky_blue_bg);
			} else if (mode == 1) {
				tvTitle.setBackgroundResource(R.drawable.custom_corners_orange_red_bg);
			} else {
				tvTitle.setBackgroundResource(R.drawable.custom_corners_medium_aquamarine_bg);
			}
			GridView gridView = (GridView) view.findViewById(R.id.gridview);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			SelectGoodsDiscoveryFilterAdapter gridviewadapter = new SelectGoodsDiscoveryFilterAdapter(mBaseFragmentActivity, data);
			gridviewadapter.setChoiceMode(onlyChoice);
			gridView.setAdapter(gridviewadapter);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 10 dp margins above and below, converted to pixels for this device.
			params.bottomMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10.0F);
			params.topMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10.0F);
			view.setLayoutParams(params);
			layoutMainFilter.addView(view);
		}
	}
	/*****************************************
	 * 品类-筛选[E]
	 *****************************************/

	class TypeListVO {
		/**
		 * Compared with the class tag ids to pick the record whose ranges and varieties are
		 * appended.
		 */
		private long id;
		private String name;
		/**
		 * Material, varieties and the range fields hold JSON text. They are parsed again into
		 * lists of MaterialVO or RangeVO.
		 */
		private String material;
		private String price_range;
		private String weight_range;
		private String stone_weight_range;
		private String varieties;
		private String vstone_weight_range;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMaterial() {
			return material;
		}

		public void setMaterial(String material) {
			this.material = material;
		}

		public String getPrice_range() {
			return price_range;
		}

		public void setPrice_range(String price_range) {
			this.price_range = price_range;
		}

		public String getWeight_range() {
			return weight_range;
		}

		public void setWeight_range(String weight_range) {
			this.weight_range = weight_range;
		}

		public String getStone_weight_range() {
			return stone_weight_range;
		}

		public void setStone_weight_range(String stone_weight_range) {
			this.stone_weight_range = stone_weight_range;
		}

		public String getVarieties() {
			return varieties;
		}

		public void setVarieties(String varieties) {
			this.varieties = varieties;
		}

		public String getVstone_weight_range() {
			return vstone_weight_range;
		}

		public void setVstone_weight_range(String vstone_weight_range) {
			this.vstone_weight_range = vstone_weight_range;
		}
	}

	/**
	 * One range option. s is appended first and e second to form the tag value, and t is the shown
	 * title.
	 */
	class RangeVO {
		private double e;
		private double s;
		private String t;

		public double getS() {
			return s;
		}

		public void setS(double s) {
			this.s = s;
		}

		public double getE() {
			return e;
		}

		public void setE(double e) {
			this.e = e;
		}

		public String getT() {
			return t;
		}

		public void setT(String t) {
			this.t = t;
		}
	}

	/**
	 * One material or variety option. Its string id is parsed to long for the tag, and
	 * material_type becomes the tag value, compared with "1" in buildViewFilter.
	 */
	class MaterialVO {
		private String id;
		private String title;
		private int material_type;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getMaterial_type() {
			return material_type;
		}

		public void setMaterial_type(int material_type) {
			this.material_type = material_type;
		}
	}

	/**
	 * Reply of the condition request, filled by JsonUtils. style and the diamond fields are
	 * comma-separated option strings split by the task. eType, tags and rel_tag feed the
	 * categories, labels and label relations.
	 */
	class SearchConditionVO {
		String[] cerType;
		String style;//款式
		String shape;//形状
		String color;//台色
		String clarity;//净度
		String cut;//切工
		String polish;//抛光
		String symmetry;//对称性
		String fluorescence;//荧光


		public ArrayList<ConditionA> getRel_tag() {
			return rel_tag;
		}

		public void setRel_tag(ArrayList<ConditionA> rel_tag) {
			this.rel_tag = rel_tag;
		}

		public ArrayList<ConditionB> getRel_main() {
			return rel_main;
		}

		public void setRel_main(ArrayList<ConditionB> rel_main) {
			this.rel_main = rel_main;
		}

		ArrayList<ConditionA> rel_tag;
		ArrayList<ConditionB> rel_main;

		ArrayList<TypeListVO> eType;

		ArrayList<ImageManagerGoodsTagsVO> tags;

		public String getStyle() {
			return style;
		}

		public void setStyle(String style) {
			this.style = style;
		}

		public String getShape() {
			return shape;
		}

		public void setShape(String shape) {
			this.shape = shape;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getClarity() {
			return clarity;
		}

		public void setClarity(String clarity) {
			this.clarity = clarity;
		}

		public String getCut() {
			return cut;
		}

		public void setCut(String cut) {
			this.cut = cut;
		}

		public String getFluorescence() {
			return fluorescence;
		}

		public void setFluorescence(String fluorescence) {
			this.fluorescence = fluorescence;
		}

		public String getSymmetry() {
			return symmetry;
		}

		public void setSymmetry(String symmetry) {
			this.symmetry = symmetry;
		}

		public String getPolish() {
			return polish;
		}

		public void setPolish(String polish) {
			this.polish = polish;
		}

		public ArrayList<ImageManagerGoodsTagsVO> getTags() {
			return tags;
		}

		public void setTags(ArrayList<ImageManagerGoodsTagsVO> tags) {
			this.tags = tags;
		}

		public ArrayList<TypeListVO> geteType() {
			return eType;
		}

		public void seteType(ArrayList<TypeListVO> eType) {
			this.eType = eType;
		}

		public String[] getCerType() {
			return cerType;
		}

		public void setCerType(String[] cerType) {
			this.cerType = cerType;
		}
	}

	/**
	 * One label relation row. All three ids stay strings, because filterTags compares them with
	 * comma-split param strings and with tag ids turned into strings.
	 */
	class ConditionA {
		private String mid;
		private String tid;
		private String vid;

		public String getMid() {
			return mid;
		}

		public void setMid(String mid) {
			this.mid = mid;
		}

		public String getVid() {
			return vid;
		}

		public void setVid(String vid) {
			this.vid = vid;
		}

		public String getTid() {
			return tid;
		}

		public void setTid(String tid) {
			this.tid = tid;
		}
	}

	/**
	 * Relation row type of rel_main, adding bid and cid to the label relation fields.
	 */
	class ConditionB extends ConditionA {
		private String bid;
		private String cid;

		public String getCid() {
			return cid;
		}

		public void setCid(String cid) {
			this.cid = cid;
		}

		public String getBid() {
			return bid;
		}

		public void setBid(String bid) {
			this.bid = bid;
		}
	}

}
