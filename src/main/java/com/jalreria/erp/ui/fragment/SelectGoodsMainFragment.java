/*
 * Drives a goods-selection screen where the user filters a grid of goods by category, attribute
 * groups, labels, sort order and barcode text. On first view creation it builds the views and
 * popups and requests the search conditions. A background task turns that reply into a tree of
 * category Tags and a label tree. The task then requests the cart count, and that reply sets mInit
 * and runs the first search. Every request stores its kind in the single mHttpType field, and
 * onUploadFinish routes the reply by that field, so a reply is read as the type of the most recent
 * request. The sort, condition and label popups dismiss one another when one opens, and the
 * condition popup's selection is read back on each search.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyBaseAdapter;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter2;
import com.jalreria.erp.custom.adapter.SelectGoodsMainAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.tagwidget.LabelListView;
import com.jalreria.erp.custom.view.tagwidget.LabelView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.custom.view.tagwidget.TagListView;
import com.jalreria.erp.custom.view.tagwidget.TagView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasAutorizeFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.ImageManagerGoodsTagsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.SelectGoodsVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;
import com.jalreria.erp.vo.response.ResponseRetailQueryVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the retail window adapter listener so that rows in the multi-match overlay list
 * report taps back to onRetailWindowClick.
 */
public class SelectGoodsMainFragment extends BaseHasAutorizeFragment
		implements RetailWindowAdapter2.IRetailWindowAdapterListener2 {
	/**
	 * Request kinds stored in mHttpType before each request so onUploadFinish can route the reply.
	 * Because they are switch case labels, they must stay distinct from each other and from
	 * HTTP_CHECK_AUTHORIZE.
	 */
	private static final int HTTP_QUERY_COUNT = 276;
	private static final int HTTP_QUERY = 1;
	private static final int HTTP_GOODS_TYPE_LIST = 7;
	private static final int HTTP_GOODS_SEARCH_CONDITION = 8;
	private static final int HTTP_QUERY_CONDITION = 9;
	private static final int HTTP_QUERY_CONDITION_MORE = 10;

	private MyTypefaceEditText metBarcode;
	private RelativeLayout layoutBarcode;
	private Button mBtnShoppingCart;
	private GridView mGridView;
	/**
	 * Backing list of the goods grid, shared with mAdapter. It is cleared for a first-page search
	 * and appended to on load-more, so its size is the next page's start offset.
	 */
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
	private SelectGoodsMainAdapter mAdapter;
	private PullToRefreshLayout ptrl;
	private Button btnTopVIP;
	private Button btnTopSort;
	private Button btnScan;
	/**
	 * Mirrors the barcode field through its text watcher and is sent as the "query" search key
	 * only when non-empty.
	 */
	private String mBarcode = "";
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	/**
	 * Rows shown in the overlay window when a barcode query returns more than one product.
	 */
	private ArrayList<BaseVO> mWindowListData = new ArrayList<BaseVO>();
	/**
	 * Tracks whether mWindowManagerView is currently attached to the WindowManager, so
	 * openOrCloseWindow knows whether to add it or remove it. It must stay in step with the real
	 * attach state.
	 */
	private boolean mIsWindowMangerShow = false;
	private RetailWindowAdapter2 mWindowAdapter;
	private ListView mWindowManagerListView;
	private TextView mWindowManagerTvTitle;
	private Button mWindowManagerBtnConfrim;

	/**
	 * Master label tree built from the server tags. The label bar is always given copies from
	 * getTagsCopy, so check marks on the bar are never written into these objects.
	 */
	private List<Tag> mTags = new ArrayList<Tag>();
	private LabelListView labelListView;
	private HorizontalScrollView layoutQuality;
	private LinearLayout layoutQualities;
	/**
	 * Three popups for sort, attribute conditions and labels. Opening one dismisses the other two.
	 */
	PopupWindow popupWindowSort;
	private PopupWindow popupWindow;
	private PopupWindow popupWindowLabel;
	private View layoutLabel;
	private LinearLayout llLabel;

	/**
	 * Screen size captured when the condition popup is created. displayHeight bounds the condition
	 * popup's scroll height in observerHeight.
	 */
	private int displayWidth;
	private int displayHeight;
	private ViewContent viewContent;
	private View viewContainer;
	private int displayWidthLabel;
	private int displayHeightLabel;
	private ViewContentLabel viewContentLabel;
	private View viewContainerLabel;
	/**
	 * Set to true when the login dialog is opened and to false when logout is confirmed.
	 * onGetVipPayCard discards the cached customer whenever it is false.
	 */
	private boolean vipLogin;
	/** The text last typed into the customer login dialog. */
	private String query;
	/**
	 * Stays false until the first cart-count reply arrives. After that, each onResume re-requests
	 * the count, which also re-runs the goods search.
	 */
	private boolean mInit = false;
	/**
	 * Category definitions taken from the condition reply. Each entry becomes one top-level
	 * category Tag in the category bar.
	 */
	private ArrayList<TypeListVO> typeList = new ArrayList<>();
	/**
	 * Reports a customer as present only when a cached pay-card customer exists with a member id
	 * that is non-empty and not "0".
	 */
	private boolean hasVip() {
		VipVO vo = SpCacheUtils.getPayCardVip();
		if (vo != null) {
			String memberId = vo.getMemberId();
			if (!TextUtils.isEmpty(memberId) && !memberId.equals("0")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// If a close was requested elsewhere, the flag is consumed here and the fragment closes
		// itself. onlyClose then makes onResume skip all its work for this pass.
		onlyClose = false;
		if (OtherUtil.isCloseWindow()) {
			onlyClose = true;
			OtherUtil.setCloseWindow(false);
			closeFragment();
		}
		// Views, popups and the condition request are built only once. A later onCreateView reuses
		// mView, so the search conditions are not fetched again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_select_goods, container, false);
			initViews();
			initWindowZxing();
			searchCondition();

		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private boolean onlyClose = false;

	/**
	 * Hides the activity's top bar while this screen is visible. onPause shows it again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (onlyClose) {
			return;
		}
		mBaseFragmentActivity.showViewTop(false);
		// Runs only after the initial chain has finished. The count reply then triggers onSearch,
		// so returning to the screen refreshes the grid.
		if (mInit) {
			requestCount();
		}
		
		// 客户信息
		VipVO vo = SpCacheUtils.getPayCardVip();
		if (vo == null) {
			btnTopVIP.setBackgroundResource(R.drawable.img_user);
		} else {
			setVIP(vo);
		}
	}

	/**
	 * Switches to the filled customer icon when the name is present, or when the mobile is longer
	 * than three characters and not "0". Otherwise the icon is left unchanged: a name of "" with
	 * mobile "123" does not change the icon.
	 */
	private void setVIP(VipVO vo) {

		String name = vo.getMemberName();
		String mobile = vo.getMemberMobile();
		// The name check comes first, so a named customer gets the filled icon whatever the mobile
		// holds.
		if (!TextUtils.isEmpty(name)) {
			btnTopVIP.setBackgroundResource(R.drawable.img_userq);
		} else if (!TextUtils.isEmpty(mobile) && !mobile.equals("0") && mobile.length() > 3) {
			btnTopVIP.setBackgroundResource(R.drawable.img_userq);
		}
	}
	
	/**
	 * The reply is handled by httpQueryCountFinish, which updates the cart icon and then starts a
	 * goods search.
	 */
	private void requestCount() {
		mHttpType = HTTP_QUERY_COUNT;
		mBaseFragmentActivity.request("", UrlType.SELLER_CARTCOUNT, "获取购物车中新品总数...");
	}

	/**
	 * Undoes the showViewTop(false) done in onResume.
	 */
	@Override
	public void onPause() {

		super.onPause();
		mBaseFragmentActivity.showViewTop(true);
	}

	private void initViews() {
		metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
		metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Accepts the keyboard search action or an Enter key release. Returning false for
				// an empty field leaves the key to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& KeyEvent.ACTION_UP == event.getAction())) {
					String barcode = metBarcode.getText().toString();
					// An empty field does not search. A non-empty one hides the keyboard and runs
					// a first-page search with the typed text as query.
					if (TextUtils.isEmpty(barcode)) {
						return false;
					}
					mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
					mBarcode = barcode;
					onSearch();
					return true;
				}
				return false;
			}
		});
		// Keeps mBarcode equal to the field text. Clearing the field, which httpQueryFinish does,
		// therefore also removes the query from later searches.
		metBarcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				mBarcode = s.toString();
			}
		});
		layoutBarcode = (RelativeLayout) mView.findViewById(R.id.layoutBarcode);

		mBtnShoppingCart = (Button) mView.findViewById(R.id.btnTopOther);
		// Closes all three popups before leaving, so no popup window is left attached to the
		// closing screen.
		mBtnShoppingCart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onPressBackSort();
				onPressBackLabel();
				onPressBackCondition();
				closeFragment();
			}
		});
		btnTopSort = (Button) mView.findViewById(R.id.btnTopSort);
		btnTopSort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showPopupSort(layoutBarcode);
			}
		});
		btnTopVIP = (Button) mView.findViewById(R.id.btnTopVIP);
		btnTopVIP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				loginOrQuitVIP();
			}
		});

		btnScan = (Button) mView.findViewById(R.id.btnScan);
		btnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowZxing();
			}
		});

		layoutQuality = (HorizontalScrollView) mView.findViewById(R.id.layoutQuality);
		layoutQuality.setVisibility(View.GONE);
		layoutQualities = (LinearLayout) mView.findViewById(R.id.layoutQualities);

		layoutLabel = mView.findViewById(R.id.layoutLabel);
		layoutLabel.setVisibility(View.GONE);
		llLabel = (LinearLayout) mView.findViewById(R.id.llLabel);
		labelListView = (LabelListView) mView.findViewById(R.id.tagview);
		// The label bar starts collapsed to one line. Tapping llLabel toggles between one line and
		// full height.
		labelListView.setShowOneLine(true);
		labelListView.setTagViewBackgroundResIdunChecked(R.drawable.custom_corners_grey_4);
		labelListView.setTagViewBackgroundResIdChecked(R.drawable.custom_corners_yellow_4);
		labelListView.setTagViewTextColorResIdChecked(getResources().getColor(R.color.date_button_bg));
		labelListView.setTagViewTextColorResIdunChecked(getResources().getColor(R.color.mytitletextview_black_color));
		labelListView.setOnTagClickListener(new LabelListView.OnTagClickListener() {
			@Override
			public void onTagClick(LabelView tagView, Tag tag) {
				// Labels that have children open the child-label popup. Leaf labels close that
				// popup and search at once, so the label's new check state is sent.
				Tag mt = (Tag) tagView.getTag();
				if (mt.getChildren() != null && mt.getChildren().size() > 0) {
					showPopupLabel(tag.getChildren(), tagView);
				} else {
					onPressBackLabel();
					onSearch();
				}
			}
		});
		// Toggles the label bar height and closes the label popup. Closing a popup that is showing
		// fires its dismiss listener, which searches.
		llLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				labelListView.setShowOneLine(!labelListView.isShowOneLine());
				onPressBackLabel();
			}
		});

		ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		// Pull-up load-more stays off until a reply returns a full page of 20 goods.
		ptrl.setPullUp(false);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

				// Pull-down does not reload anything; it only finishes the refresh gesture after a
				// 1 ms post.
				ptrl.postDelayed(new Runnable() {

					@Override
					public void run() {

						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}, 1);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

				// After 500 ms, requests the next page with up = true, using the current condition
				// popup's category, then finishes the gesture.
				ptrl.postDelayed(new Runnable() {

					@Override
					public void run() {

						onSearchCondition(viewContent.getParentView(), false, true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}, 500);
			}
		});

		mGridView = (GridView) mView.findViewById(R.id.gridview);
		// A fully transparent selector, so grid items show no pressed highlight.
		mGridView.setSelector(new ColorDrawable(0));
		mAdapter = new SelectGoodsMainAdapter(mBaseFragmentActivity, mListData);
		mGridView.setAdapter(mAdapter);
		// Opens the goods detail screen (fragment code 1312) with the tapped goods id. Positions
		// index mListData directly because that list backs the adapter.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SelectGoodsVO vo = (SelectGoodsVO) mListData.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("goods_id", vo.getGoods_id());
				startNewFragment(1312, bundle);
			}
		});

		// These popups must be created here, before any search: onSearch reads viewContent and
		// labelListView, and the popups anchor to the views found above.
		initPopupSort();
		initPopupCondition();
		initPopupLabel();
	}

	@Override
	public void scanResult(String barcode) {
		onScan(barcode);
	}

	/**
	 * Puts the scanned code into the field, which updates mBarcode through the watcher, and then
	 * runs a first-page search. An empty scan only warns.
	 */
	@Override
	public void onScan(String barcode) {
		// The text is set before the empty check, so an empty scan also clears any text already in
		// the field.
		metBarcode.setText(barcode);
		if (TextUtils.isEmpty(barcode) || barcode.length() < 1) {
			mSoundUtils.warn();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位");
			return;
		}
		mBarcode = barcode;
		onSearch();
	}

	@Override
	public void onUploadFinish(String json) {
		// Dispatches on the type of the most recent request. The base class handler is called
		// afterwards for every reply.
		switch (mHttpType) {
			case HTTP_QUERY:
				httpQueryFinish(json);
				break;
			case HTTP_CHECK_AUTHORIZE:
				httpAuthorize(json);
				break;
			case HTTP_QUERY_CONDITION:
				httpQueryCondition(json, false);
				break;
			case HTTP_QUERY_CONDITION_MORE:
				httpQueryCondition(json, true);
				break;
			case HTTP_GOODS_TYPE_LIST:
				httpGoodsTypeList(json);
				break;
			case HTTP_GOODS_SEARCH_CONDITION:
				httpGoodsSearchCondition(json);
				break;
			case HTTP_QUERY_COUNT:
				httpQueryCountFinish(json);
			default:
				break;
		}
		super.onUploadFinish(json);
	}

	/**
	 * more = false replaces the grid contents and more = true appends. A null parse leaves the
	 * pull-up state unchanged, so after a failed first-page parse the grid is simply emptied.
	 */
	private void httpQueryCondition(String json, boolean more) {
		List<SelectGoodsVO> list = (List<SelectGoodsVO>) JsonUtils.fromJson(json, new TypeToken<List<SelectGoodsVO>>() {
		}.getType());
		if (!more) {
			mListData.clear();
		}
		if (list != null) {
			// Uses a full page as the sign that more may exist. For example, 20 items enable
			// pull-up, while 13 disable it because the results are exhausted.
			if (list.size() >= 20) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			mListData.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
		// The toast is based on the whole list, so it appears only when nothing at all is loaded,
		// never on an empty extra page.
		if (mListData.size() == 0) {
			mBaseFragmentActivity.showToast("没有商品");
		}
	}

	/**
	 * Reads the "count" entry. A missing key leaves the cart icon untouched, but the fragment is
	 * still marked initialised and a search still runs.
	 */
	private void httpQueryCountFinish(String json) {
		HashMap<String, String> result = (HashMap<String, String>) JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, String>>() {
				}.getType());
		if (result != null && result.containsKey("count")) {
			String count = result.get("count");
			// The count is normalised first so that forms such as "0.00" can compare equal to "0".
			// Empty or zero shows the empty-cart icon.
			count = OtherUtil.formatDoubleKeep0(count);
			if (TextUtils.isEmpty(count) || "0".equals(count)) {
				mBtnShoppingCart.setBackgroundResource(R.drawable.img_shop_cart);
			} else {
				mBtnShoppingCart.setBackgroundResource(R.drawable.img_shop_cart_has);
			}
		}
		// Marks the start-up chain complete, so onResume will refresh from now on. This reply is
		// what starts the first goods search.
		mInit = true;
		onSearch();
	}

	/**
	 * Only a failed condition search (first page) shows a prompt. Other failed requests are silent
	 * here.
	 */
	@Override
	public void onUploadFinishError() {
		if (mHttpType == HTTP_QUERY_CONDITION) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
		}
	}

	/**
	 * Parses a flat tag list, rebuilds mTags from it, then chains a goods-type request whose reply
	 * httpGoodsTypeList turns into typeList.
	 */
	private void httpGoodsGetTags(String json) {
		List<ImageManagerGoodsTagsVO> list = (List<ImageManagerGoodsTagsVO>) JsonUtils.fromJson(json,
				new TypeToken<List<ImageManagerGoodsTagsVO>>() {
				}.getType());
		httpGoodsGetTags((ArrayList<ImageManagerGoodsTagsVO>) list);
		mHttpType = HTTP_GOODS_TYPE_LIST;
		mBaseFragmentActivity.request("", UrlType.GOODS_TYPE_LIST, "...");
	}

	/**
	 * Builds a two-level tree. Items with pid 0 become roots, and items whose pid equals a root's
	 * parsed id become its children. Items whose parent is itself a child are dropped. A null list
	 * leaves mTags as it was.
	 */
	private void httpGoodsGetTags(ArrayList<ImageManagerGoodsTagsVO> list) {
		if (list != null) {
			ArrayList<ImageManagerGoodsTagsVO> voTags = new ArrayList<ImageManagerGoodsTagsVO>();
			for (ImageManagerGoodsTagsVO vo : list) {
				// Root selection keeps the server order, which becomes the order of labels in the
				// label bar.
				if (vo.getPid() == 0) {
					voTags.add(vo);
				}
			}
			ArrayList<Tag> tags = new ArrayList<Tag>();
			for (ImageManagerGoodsTagsVO tvo : voTags) {
				Tag tag = new Tag(OtherUtil.parseLong(tvo.getId()), tvo.getTagName());
				ArrayList<Tag> children = new ArrayList<Tag>();
				// Rescans the full list for every root. For example, root id "5" gains every item
				// with pid 5, in list order.
				for (ImageManagerGoodsTagsVO vo : list) {
					if (vo.getPid() != 0) {
						if (OtherUtil.parseLong(tvo.getId()) == vo.getPid()) {
							children.add(new Tag(OtherUtil.parseLong(vo.getId()), vo.getTagName()));
						}
					}
				}
				if (children.size() > 0) {
					tag.setChildren(children);
				}
				tags.add(tag);
			}
			// Replaces the master tree in place, so earlier copies taken with getTagsCopy do not
			// change.
			mTags.clear();
			mTags.addAll(tags);
		}
	}

	/**
	 * Replaces typeList with the parsed list. A null parse leaves it empty.
	 */
	private void httpGoodsTypeList(String json) {
		ArrayList<TypeListVO> list = (ArrayList<TypeListVO>) JsonUtils.fromJson(json,
				new TypeToken<List<TypeListVO>>() {
				}.getType());
		typeList.clear();
		if (list != null) {
			typeList.addAll(list);
		}
	}

	/**
	 * Asks for the search-condition data. The reply is routed to httpGoodsSearchCondition, and the
	 * parameter value is sent exactly as shown.
	 */
	private void searchCondition() {
		mHttpType = HTTP_GOODS_SEARCH_CONDITION;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("no-limit", "M,V,B");
		mBaseFragmentActivity.request(map, UrlType.GOODS_SEARCH_CONDITION, "...");
	}

	/**
	 * Parses the condition reply and builds the tag trees off the main thread. The views are
	 * touched only in onPostExecute.
	 */
	private void httpGoodsSearchCondition(String json) {
		ParaseSearchConditionResponseTask task = new ParaseSearchConditionResponseTask();
		task.execute(json);
	}

	/**
	 * doInBackground returns one Tag per category, each holding its attribute groups as children.
	 * onPostExecute installs the label bar and category bar and then requests the cart count.
	 */
	class ParaseSearchConditionResponseTask extends AsyncTask<String, Void, ArrayList<Tag>> {

		@Override
		protected void onPreExecute() {
			mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
		}

		@Override
		protected ArrayList<Tag> doInBackground(String... params) {
			// tagList and the attribute lists below are appended to, not cleared. They are filled
			// once because this task runs only when the view is first built.
			SearchConditionVO vo = JsonUtils.fromJson(params[0], SearchConditionVO.class);

			if (vo != null) {
				// Material/variety-to-tag relations kept for filterTags, which narrows the label
				// bar after a condition is confirmed.
				if (vo.getRel_tag() != null) {
					tagList.addAll(vo.getRel_tag());
				}
				if (vo.getTags() != null) {
					httpGoodsGetTags(vo.getTags());
				}

				// Categories are rebuilt from eType. A reply without it leaves no categories, and
				// the category bar stays hidden.
				typeList.clear();
				if (vo.geteType() != null) {
					typeList.addAll(vo.geteType());
				}

				vo.getRel_main();

				// Comma-separated values become Tags whose id is their position in the split.
				// Empty pieces are skipped but still use up an index: "A,,B" yields ids 0 and 2.
				// The same pattern repeats for each diamond attribute below.
				if (!TextUtils.isEmpty(vo.getStyle())) {
					String[] styles = vo.getStyle().split(",");
					if (styles != null) {
						for (int i = 0; i < styles.length; i++) {
							if (!TextUtils.isEmpty(styles[i])) {
								stylesList.add(new Tag(i, styles[i]));
							}
						}
					}
				}
				// shape
				if (!TextUtils.isEmpty(vo.getShape())) {
					String[] array = vo.getShape().split(",");
					if (array != null) {
						for (int i = 0; i < array.length; i++) {
							if (!TextUtils.isEmpty(array[i])) {
								shapeList.add(new Tag(i, array[i]));
							}
						}
					}
				}
				// color
				if (!TextUtils.isEmpty(vo.getColor())) {
					String[] array = vo.getColor().split(",");
					if (array != null) {
						for (int i = 0; i < array.length; i++) {
							if (!TextUtils.isEmpty(array[i])) {
								colorList.add(new Tag(i, array[i]));
							}
						}
					}
				}
				// clarityList
				if (!TextUtils.isEmpty(vo.getClarity())) {
					String[] array = vo.getClarity().split(",");
					if (array != null) {
						for (int i = 0; i < array.length; i++) {
							if (!TextUtils.isEmpty(array[i])) {
								clarityList.add(new Tag(i, array[i]));
							}
						}
					}
				}
				// cutList
				if (!TextUtils.isEmpty(vo.getCut())) {
					String[] array = vo.getCut().split(",");
					if (array != null) {
						for (int i = 0; i < array.length; i++) {
							if (!TextUtils.isEmpty(array[i])) {
								cutList.add(new Tag(i, array[i]));
							}
						}
					}
				}
				// polishList
				if (!TextUtils.isEmpty(vo.getPolish())) {
					String[] array = vo.getPolish().split(",");
					if (array != null) {
						for (int i = 0; i < array.length; i++) {
							if (!TextUtils.isEmpty(array[i])) {
								polishList.add(new Tag(i, array[i]));
							}
						}
					}
				}
				// symmetryList
				if (!TextUtils.isEmpty(vo.getSymmetry())) {
					String[] array = vo.getSymmetry().split(",");
					if (array != null) {
						for (int i = 0; i < array.length; i++) {
							if (!TextUtils.isEmpty(array[i])) {
								symmetryList.add(new Tag(i, array[i]));
							}
						}
					}
				}
				// flurList
				if (!TextUtils.isEmpty(vo.getFluorescence())) {
					String[] array = vo.getFluorescence().split(",");
					if (array != null) {
						for (int i = 0; i < array.length; i++) {
							if (!TextUtils.isEmpty(array[i])) {
								flurList.add(new Tag(i, array[i]));
							}
						}
					}
				}
			}
			// For each category, the order of its child groups here is the order of rows in the
			// condition popup.
			ArrayList<Tag> mClase = new ArrayList<>();

			for (TypeListVO typeVO : typeList) {
				ArrayList<Tag> tags = new ArrayList<>();
				Tag classTag = new Tag(typeVO.getId(), typeVO.getName());
				// Material ids from the category are kept only if the cached quality list contains
				// them. The result follows the cache's order, takes the cached material_type, and
				// uses the alias as title when one is set. A JSON error only drops the material
				// group.
				if (!TextUtils.isEmpty(typeVO.getMaterial())) {
					try {
						Type type = new TypeToken<List<MaterialVO>>() {
						}.getType();
						ArrayList<MaterialVO> materials = (ArrayList<MaterialVO>) JsonUtils
								.fromJson(typeVO.getMaterial(), type);
						if (materials != null && materials.size() > 0) {
							ArrayList<GoodsQualityVO> qualities = mCacheStaticUtil.getAllGoodsQuality();
							ArrayList<MaterialVO> mQualitys = new ArrayList<MaterialVO>();
							if (qualities != null) {
								if (materials != null) {
									// Nested loops make this cost qualities times materials. A
									// material listed twice in the category produces two entries.
									for (GoodsQualityVO qvo : qualities) {
										for (MaterialVO mvo : materials) {
											if (qvo.getMaterial_id().equals(mvo.getId())) {
												mvo.setMaterial_type(qvo.getMaterial_type());
												if (!TextUtils.isEmpty(qvo.getMaterial_aliases())) {
													mvo.setTitle(qvo.getMaterial_aliases());
												}
												mQualitys.add(mvo);
											}
										}
									}
									materials.clear();
								}
							}
							if (mQualitys.size() > 0) {
								tags.add(generateQuality(mQualitys));
							}
						}
					} catch (Exception e) {
						LogUtil.e("typeList.Quality", e);
					}
				}
				// The condition group is always present, even with an empty cache. Its row
				// visibility is then decided by showClearView.
				tags.add(generateClear()); // 成色

				// Varieties are filtered and retitled against the cached style list in the same
				// way as materials. The order again comes from the cache.
				if (!TextUtils.isEmpty(typeVO.getVarieties())) {
					try {
						Type type = new TypeToken<List<MaterialVO>>() {
						}.getType();
						ArrayList<MaterialVO> varieties = (ArrayList<MaterialVO>) JsonUtils
								.fromJson(typeVO.getVarieties(), type);
						if (varieties != null && varieties.size() > 0) {
							ArrayList<GoodsStyleVO> styles = mCacheStaticUtil.getAllGoodsStyle();
							ArrayList<MaterialVO> mStyles = new ArrayList<>();
							if (styles != null) {
								if (varieties != null) {
									for (GoodsStyleVO svo : styles) {
										for (MaterialVO mvo : varieties) {
											if (svo.getVariety_id().equals(mvo.getId())) {
												if (!TextUtils.isEmpty(svo.getVariety_aliases())) {
													mvo.setTitle(svo.getVariety_aliases());
												}
												mStyles.add(mvo);
											}
										}
									}
									varieties.clear();
								}
							}
							if (mStyles.size() > 0) {
								tags.add(generateStyle(mStyles)); // 样式
							}
						}
					} catch (Exception e) {
						LogUtil.e("typeList.Style", e);
					}
				}

				tags.add(generateBrand()); // 品牌

				// The style-name group is built from the shared stylesList. Each category gets
				// fresh Tag copies with a checked "all" option (id -1) first, so selections in one
				// category do not mark another.
				if (stylesList.size() > 0) {
					Tag mStyleTag = new Tag(12349L, "款名");
					ArrayList<Tag> mTags = new ArrayList<>();
					mTags.add(0, new Tag(-1L, "全部", true));
					ArrayList<Tag> list = new ArrayList<>();
					for (Tag tag : stylesList) {
						list.add(new Tag(tag.getId(), tag.getTitle(), tag.getValue()));
					}
					mTags.addAll(list);
					mStyleTag.setChildren(mTags);
					tags.add(mStyleTag);
				}


				// The price ranges are a JSON array of RangeVO. Each becomes an option whose value
				// is "start,end". A parse error skips only this group.
				if (!TextUtils.isEmpty(typeVO.getPrice_range())) {
					try {
						Type type = new TypeToken<List<RangeVO>>() {
						}.getType();
						ArrayList<RangeVO> prices = (ArrayList<RangeVO>) JsonUtils
								.fromJson(typeVO.getPrice_range(), type);
						if (prices != null) {
							tags.add(generatePrice(prices));// 价格
						}
					} catch (Exception e) {
						LogUtil.e("Price_range", e);
					}
				}

				// The gold-weight ranges are built the same way as prices, under ID_WEIGHT.
				if (!TextUtils.isEmpty(typeVO.getWeight_range())) {
					try {
						Type type = new TypeToken<List<RangeVO>>() {
						}.getType();
						ArrayList<RangeVO> weights = (ArrayList<RangeVO>) JsonUtils
								.fromJson(typeVO.getWeight_range(), type);
						if (weights != null) {
							tags.add(generateWeight(weights));// 金重
						}
					} catch (Exception e) {
						LogUtil.e("Weight_range", e);
					}
				}

				// The stone-weight ranges are built the same way, under ID_STONE_WEIGHT. The raw
				// string is also logged at error level.
				if (!TextUtils.isEmpty(typeVO.getStone_weight_range())) {
					LogUtil.e(">>>>>ccccc", typeVO.getStone_weight_range());
					try {
						Type type = new TypeToken<List<RangeVO>>() {
						}.getType();
						ArrayList<RangeVO> weights = (ArrayList<RangeVO>) JsonUtils
								.fromJson(typeVO.getStone_weight_range(), type);
						if (weights != null) {
							tags.add(generateStoneWeight(weights));// 石重
						}
					} catch (Exception e) {
						LogUtil.e("Stone_weight_range", e);
					}
				}
				// Appends the non-empty diamond attribute groups last, so they appear at the
				// bottom of each category's popup.
				generateDiamond(tags);
				classTag.setChildren(tags);
				mClase.add(classTag);
			}
			return mClase;
		}

		@Override
		protected void onPostExecute(ArrayList<Tag> list) {
			// The label bar gets an unchecked copy of mTags and is shown only when at least one
			// label exists.
			labelListView.setTags(getTagsCopy());
			if (labelListView.getTags().size() > 0) {
				layoutLabel.setVisibility(View.VISIBLE);
			}
			// Category views are added to layoutQualities, which becomes visible only if the list
			// is non-empty.
			initClassView(list);
			mPromptUtil.closeProgressDialog();
			// Starts the chain: the count reply sets mInit and runs the first search.
			requestCount();
		}

	}

	/**
	 * Relations from the condition reply, each linking a material id (mid) and variety id (vid) to
	 * a label id (tid).
	 */
	private ArrayList<ConditionA> tagList = new ArrayList<>();

	/**
	 * The shape of the search-condition reply. Style and the diamond attributes arrive as
	 * comma-joined strings and are split in the task.
	 */
	class SearchConditionVO {
		ArrayList<TypeListVO> eType;
		ArrayList<ImageManagerGoodsTagsVO> tags;
		ArrayList<ConditionB> rel_main;
		ArrayList<ConditionA> rel_tag;
		String style;// 款型
		String shape;
		String color;
		String clarity;
		String cut;
		String fluorescence;
		String symmetry;
		String polish;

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

	}

	/**
	 * One relation row. filterTags compares mid with the chosen material ids, vid with the chosen
	 * variety string, and tid with label ids.
	 */
	class ConditionA {
		private String mid;
		private String vid;
		private String tid;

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
	 * A relation row that adds cid and bid to the fields of ConditionA.
	 */
	class ConditionB extends ConditionA {
		private String cid;
		private String bid;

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

	/**
	 * One category. material, varieties and the three ranges are JSON strings that the parse task
	 * decodes again per category.
	 */
	class TypeListVO {
		private long id;
		private String name;
		private String material;
		private String price_range;
		private String weight_range;
		private String stone_weight_range;
		private String varieties;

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
	}

	/**
	 * Used for both materials and varieties. material_type is filled only for materials from the
	 * cache, and it becomes the Tag value that showClearView and the material click handler
	 * compare with "1", "2".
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
	 * One range option: s is the start, e the end and t the label text. Each is turned into a Tag
	 * whose value is "s,e".
	 */
	class RangeVO {

		private double s;
		private double e;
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

	@Override
	protected int getAuthorizeCode() {
		return 0;
	}


	@Override
	protected int getAction() {
		return 556;
	}


	@Override
	protected String getName() {
		return "选货";
	}

	/**
	 * Refreshes the icon from the cached customer. Unless the login dialog set vipLogin, the
	 * cached customer is then dropped and the empty-customer icon is shown.
	 */
	@Override
	protected void onGetVipPayCard() {
		VipVO vo = SpCacheUtils.getPayCardVip();
		if (vo != null) {
			setVIP(vo);
		}
		// Runs after setVIP, so without a dialog login the icon ends up as the empty-customer one
		// even when a customer had been cached.
		if (!vipLogin) {
			SpCacheUtils.setPayCardVip(null);
			btnTopVIP.setBackgroundResource(R.drawable.img_user);
		}

	}

	/**
	 * Ignores a null new customer and a customer whose member id equals the previous one. Only a
	 * genuinely different customer replaces the cache.
	 */
	@Override
	public void onUpdateAfterPayCard(VipVO vvo, VipVO nvo) {
		if (nvo == null) {
			return;
		}
		// The comparison needs the old member id to be non-empty. An old customer with an empty id
		// is always replaced.
		if (vvo != null && !TextUtils.isEmpty(vvo.getMemberId()) && vvo.getMemberId().equals(nvo.getMemberId())) {
			return;
		}
		SpCacheUtils.setPayCardVip(nvo);
	}

	@Override
	public void onUpdateAfterHandBill() {

	}

	@Override
	protected void setHttpType() {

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
	 * Counts as logged in whenever the cached customer has any non-empty member id, including "0",
	 * which hasVip would reject.
	 */
	private void loginOrQuitVIP() {
		VipVO vo = SpCacheUtils.getPayCardVip();
		boolean login = false;
		// When not logged in, the login dialog opens. When logged in, a confirmation dialog offers
		// to log out.
		if (vo != null && !TextUtils.isEmpty(vo.getMemberId())) {
			login = true;
		}
		if (!login) {
			vipLogin = true;
			showVIPdialog();
		} else {
			mPromptUtil.showDialog(mBaseFragmentActivity, "是否退出客户登录?", "是", "否", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				vipLogin = false;
					mPromptUtil.closeDialog();
					// Logout clears vipLogin first and then runs queryVip with the fixed code
					// "0000".
					queryVip("0000", false);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
				}
			});
		}

	}

	/**
	 * 显示查询客户dialog
	 */
	private void showVIPdialog() {
		final MyAlertEditTextDialog dialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
		dialog.setMessage("客户登录");
		dialog.setHint("请输入手机号/客户编号/卡号");
		// An empty input keeps the dialog open with a toast. Otherwise the text is stored in query
		// and looked up through queryVip.
		dialog.setConfrimButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = dialog.getEditTextMessage();
				if (TextUtils.isEmpty(text)) {
					mBaseFragmentActivity.showToast("请输入查询内容");
					return;
				}
				query = text;
				dialog.dismiss();
				queryVip(text, false);
			}
		});
		dialog.show();
	}

	/**
	 * Handles a barcode lookup reply. It warns on failure, on missing data, or when extend is not
	 * 1. One match opens the detail screen directly, and several matches open the selection
	 * overlay.
	 */
	private void httpQueryFinish(String json) {

		ResponseRetailQueryVO vo = JsonUtils.fromJson(json, ResponseRetailQueryVO.class);
		int length = metBarcode.getText().length();
		// Clearing the field also empties mBarcode through the watcher, so the next search carries
		// no query.
		metBarcode.setText("");
		if (!vo.isState()) {
			mSoundUtils.warn();
			String msg = vo.getMsg();
			if (TextUtils.isEmpty(msg)) {
				msg = "商品不存在";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			return;
		}
		if (vo.getData() == null) {
			mSoundUtils.warn();
			return;
		}
		// extend must equal 1 for the data to be read as a goods list. Any other value only warns.
		int isOne = vo.getExtend();
		String dataText = JsonUtils.toJson(vo.getData());
		if (TextUtils.isEmpty(dataText)) {
			mSoundUtils.warn();
			return;
		}
		if (isOne == 1) {

			mSoundUtils.success();
			ArrayList<RetailGoodsInfoVO> dataList = (ArrayList<RetailGoodsInfoVO>) JsonUtils.fromJson(dataText,
					new TypeToken<List<RetailGoodsInfoVO>>() {
					}.getType());
			if (dataList != null && dataList.size() > 0) {
				// A single match skips the overlay and opens detail fragment 1312 with its goods
				// id.
				if (dataList.size() == 1) {
					Bundle bundle = new Bundle();
					bundle.putString("goods_id", dataList.get(0).getGoods_id());
					startNewFragment(1312, bundle);
				} else {

					// The adapter shares mWindowListData, so replacing its contents and notifying
					// is enough before attaching the overlay.
					mWindowListData.clear();
					mWindowListData.addAll(dataList);
					mWindowAdapter.notifyDataSetChanged();
					openOrCloseWindow();
				}

			}
		} else {
			mSoundUtils.warn();
		}
	}

	/**
	 * Prepares an overlay view added straight to the WindowManager, listing matches through
	 * RetailWindowAdapter2 with this fragment as click listener. The confirm button is hidden
	 * because a row tap selects.
	 */
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		// Copies the activity's full-screen state so the overlay does not bring back the status
		// bar.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}

		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		mWindowManagerView = inflater.inflate(R.layout.fragment_window, null);
		View top = mWindowManagerView.findViewById(R.id.layoutTopBack);
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
		mWindowManagerTvTitle.setText("请选择商品");
		mWindowManagerBtnConfrim.setVisibility(View.GONE);
		mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
		mWindowAdapter = new RetailWindowAdapter2(mBaseFragmentActivity, mWindowListData, this);
		mWindowManagerListView.setAdapter(mWindowAdapter);
	}

	/**
	 * Does nothing until initWindow has set mWindowManager. Otherwise it alternates between
	 * addView and removeView and flips the flag each time.
	 */
	private void openOrCloseWindow() {
		if (mWindowManager != null) {
			if (!mIsWindowMangerShow) {// 显示
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			} else {// 隐藏
				mWindowManager.removeView(mWindowManagerView);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	/**
	 * Detaches the overlay before navigating, so it does not stay on top of the detail screen.
	 */
	@Override
	public void onRetailWindowClick(BaseVO vo) {
		openOrCloseWindow();
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", ((RetailGoodsInfoVO) vo).getGoods_id());
		startNewFragment(1312, bundle);
	}

	/**
	 * Runs a first-page search using whichever category the condition popup last showed, plus the
	 * quality bar, labels, sort and barcode.
	 */
	private void onSearch() {
		onSearchCondition(viewContent.getParentView(), false, false);
	}

	/**
	 * Builds the GOODS_SEARCH parameter map. parentView is the category TagView last given to the
	 * condition popup, and its groups count only while that category is checked. popupCondition
	 * also narrows the label bar, and up requests the next page.
	 */
	private void onSearchCondition(TagView parentView, boolean popupCondition, boolean up) {
		HashMap<String, Object> map = new HashMap<>();
		if (parentView != null) {
			Tag parentTag = (Tag) parentView.getTag();
			if (parentTag != null) {
				// Each child of the category is an attribute group whose id picks the request key.
				if (parentTag.isChecked()) {
					ArrayList<Tag> clases = parentTag.getChildren();
					if (clases != null) {
						for (Tag cls : clases) {
							String key = null;
							int id = (int) cls.getId();
							// The case numbers repeat the ID_* constants, so changing a constant
							// needs the same change here and in showClearView.
							switch (id) {
								case 12345:
									key = "goods_material";
									break;
								case 123450:
									key = "saleZones";
									break;
								case 12346:
									key = "goods_condition";
									break;
								case 12347:
									key = "goods_variety";
									break;
								case 12348:
									key = "goods_brand";
									break;
								case 12349:
									key = "goods_crafts_style";
									break;
								case 123451:
									key = "goldWgtZones";
									break;
								case 123459:
									key = "stoneWgtZones";
									break;
								case 123452:
									key = "shape";// 形状
									break;
								case 123453:
									key = "color";
									break;
								case 123454:
									key = "clarity";
									break;
								case 123455:
									key = "cut";
									break;
								case 123456:
									key = "polish";
									break;
								case 123457:
									key = "symmetry";
									break;
								case 123458:
									key = "fluorescenceDegree";
									break;
								default:
									break;
							}

							ArrayList<Tag> types = cls.getChildren();
							if (types != null) {
								StringBuffer value = new StringBuffer();
								for (Tag type : types) {
									// Skips the "all" option (id -1). Id-based groups send Tag
									// ids, range groups send their "s,e" values, and text groups
									// send titles. Brand ids 7 and 9 give goods_brand = "7,9". A
									// checked price "0.0,500.0" gives saleZones "0.0,500.0".
									if (type.isChecked() && type.getId() != -1) {
										if (id == 12348 || id == 12345 || id == 12346 || id == 12347) {
											value.append(type.getId()).append(",");
										} else if (id == 123450 || id == 123451 || id == 123459) {
											value.append(type.getValue()).append(",");
										} else if (id == 123452 || id == 123453 || id == 123454
												|| id == 123455 || id == 123456 || id == 123457
												|| id == 123458 || id == 12349) {
											value.append(type.getTitle()).append(",");
										}

									}
								}

								// Drops the trailing comma. A group with nothing checked other
								// than "all" adds no key.
								if (value.length() > 0) {
									map.put(key, value.subSequence(0, value.length() - 1).toString());
								}
							}
						}
					}
				}
			}
		}
		// When no material was chosen in the popup, the first checked category in the quality bar
		// sends its complete material id list, checked or not.
		if (!map.containsKey("goods_material") && layoutQualities.getChildCount() > 0) {
			for (int i = 0; i < layoutQualities.getChildCount(); i++) {
				TagView qualityView = (TagView) layoutQualities.getChildAt(i);
				if (qualityView != null) {
					Tag qualityTag = (Tag) qualityView.getTag();
					if (qualityTag != null && qualityTag.isChecked()) {
						ArrayList<Tag> clazzs = qualityTag.getChildren();
						if (clazzs != null) {
							for (Tag clazz : clazzs) {
								// The break stops at the material group. The outer break below
								// stops after the first checked category, since only one can be
								// checked.
								if (12345L == clazz.getId()) {
									ArrayList<Tag> qualities = clazz.getChildren();
									StringBuffer value = new StringBuffer();
									if (qualities != null) {
										for (Tag quality : qualities) {
											value.append(quality.getId()).append(",");
										}
										if (value.length() > 0) {
											map.put("goods_material",
													value.subSequence(0, value.length() - 1).toString());
										}
									}
									break;
								}
							}
						}
						// Only reached for a checked category, so unchecked categories before it
						// are skipped.
						break;
					}
				}
			}
		}

		// Only the popup's confirm button passes true. It runs before the labels are read, so the
		// labels still checked on the rebuilt bar are the ones sent.
		if (popupCondition) {
			filterTags(map);
		}
		// A checked label with children sends its checked children's ids. A checked leaf label
		// sends its own id. Everything is joined into goods_tag.
		StringBuffer labels = new StringBuffer();
		for (int i = 0; i < labelListView.getChildCount(); i++) {
			LabelView labelView = ((LabelView)labelListView.getChildAt(i));
			Tag tag = (Tag) labelView.getTag();
			if (tag != null && tag.isChecked()) {
				ArrayList<Tag> clazzs = tag.getChildren();
				// Children are read from the Tag on the label view, which ViewContentLabel updates
				// when child labels are tapped.
				if (clazzs != null && clazzs.size() > 0) {
					for (Tag clazz : clazzs) {
						if (clazz.isChecked()) {
							labels.append(clazz.getId()).append(",");
						}
					}
				} else {
					labels.append(tag.getId()).append(",");
				}
			}
		}
		if (labels.length() > 0) {
			map.put("goods_tag", labels.substring(0, labels.length() - 1).toString());
		}

		HashMap<String, String> pager = new HashMap<>();
		if (up) {
			mHttpType = HTTP_QUERY_CONDITION_MORE;
			// Load-more starts after the goods already shown. For example, 40 loaded items request
			// start = "40" with size 20.
			pager.put("start", mListData.size() + "");
		} else {
			mHttpType = HTTP_QUERY_CONDITION;
			pager.put("start", "0");
		}
		pager.put("size", "20");
		// The weight/DESC defaults apply only for id 114. A null sortTag, id 111 and any unknown
		// id give sale ASC, 112 gives sale DESC, and 113 gives weight ASC.
		String sortField = "weight";
		String sortType = "DESC";
		// sortTag stays null until the user picks an entry in the sort popup, and null is treated
		// like the initially checked entry 111.
		if (sortTag != null && sortTag.getId() != 111) {
			if (sortTag.getId() == 112) {
				sortField = "sale";
			} else if (sortTag.getId() == 113) {
				sortType = "ASC";
			} else if (sortTag.getId() == 114) {
			} else {
				sortType = "ASC";
				sortField = "sale";
			}
		} else {
			sortType = "ASC";
			sortField = "sale";
		}
		pager.put("sortField", sortField);
		pager.put("sortType", sortType);
		map.put("pager", pager);

		// The barcode text, when present, narrows the search in addition to all chosen conditions.
		if (!TextUtils.isEmpty(mBarcode)) {
			map.put("query", mBarcode);
		}
		mBaseFragmentActivity.request(map, UrlType.GOODS_SEARCH, "...");
	}

	/**
	 * Narrows the label bar to labels linked, through tagList, to the chosen materials and/or
	 * variety. With no match, or no material or variety, the bar shows the full copy again.
	 */
	private void filterTags(HashMap<String, Object> map) {

		ArrayList<ConditionA> results = new ArrayList<>();
		// With both keys present, a relation needs its mid in the material list and its vid equal
		// to the variety string. When one of the two is empty, only the other is matched.
		if (map.containsKey("goods_material") && map.containsKey("goods_variety")) {
			String material = (String) map.get("goods_material");
			String variety = (String) map.get("goods_variety");
			if (!TextUtils.isEmpty(material) && !TextUtils.isEmpty(variety)) {
				String[] materials = material.split(",");
				if (materials != null && materials.length > 0) {
					for (ConditionA a : tagList) {
						for (String m : materials) {
							if (m.equals(a.getMid())) {
								// The variety value is compared as a whole string, so a relation
								// matches only if its vid equals the full comma-joined selection.
								if (variety.equals(a.getVid())) {
									results.add(a);
									break;
								}
							}
						}
					}
				}
			} else if (!TextUtils.isEmpty(material)) {
				String[] materials = material.split(",");
				if (materials != null && materials.length > 0) {
					for (ConditionA a : tagList) {
						for (String m : materials) {
							if (m.equals(a.getMid())) {
								results.add(a);
								break;
							}

						}
					}
				}
			} else if (!TextUtils.isEmpty(variety)) {
				// Every relation whose vid matches is collected. Duplicates are allowed because
				// labels are de-duplicated later.
				for (ConditionA a : tagList) {
					if (variety.equals(a.getVid())) {
						results.add(a);
					}
				}
			}
		} else {
			if (map.containsKey("goods_material")) {
				String material = (String) map.get("goods_material");
				if (!TextUtils.isEmpty(material)) {
					String[] materials = material.split(",");
					if (materials != null && materials.length > 0) {
						for (ConditionA a : tagList) {
							for (String m : materials) {
								if (m.equals(a.getMid())) {
									results.add(a);
									break;
								}

							}
						}
					}
				}
			} else if (map.containsKey("goods_variety")) {
				String variety = (String) map.get("goods_variety");
				if (!TextUtils.isEmpty(variety)) {
					for (ConditionA a : tagList) {
						if (variety.equals(a.getVid())) {
							results.add(a);
						}
					}
				}
			}
		}
		// Works on fresh copies, so the rebuilt label bar starts with no checks, whatever was
		// selected on the old one.
		ArrayList<Tag> mTags = getTagsCopy();
		if (results.size() > 0) {
			ArrayList<Tag> tmTags = new ArrayList<>();
			for (ConditionA a : results) {
				if (!TextUtils.isEmpty(a.getTid())) {
					for (Tag label : mTags) {
						// A relation's tid may name a top-level label or one of its children.
						// Either way the top-level label is kept.
						if (a.getTid().equals(label.getId() + "")) {
							tmTags.add(label);
						} else if (label.getChildren() != null) {
							for (Tag child : label.getChildren()) {
								if (a.getTid().equals(child.getId() + "")) {
									tmTags.add(label);
									break;
								}
							}
						}
					}
				}
			}
			if (tmTags.size() > 0) {
				// Removes later duplicates by id and keeps the first: [A, B, A] becomes [A, B].
				for (int i = 0; i < tmTags.size(); i++) {
					for (int j = tmTags.size() - 1; j > i; j--) {
						if (tmTags.get(i).getId() == tmTags.get(j).getId()) {
							tmTags.remove(j);
						}
					}
				}
				labelListView.setTags(tmTags);
			} else {
				labelListView.setTags(mTags);
				if (mTags.size() > 0) {
					layoutLabel.setVisibility(View.VISIBLE);
				}
			}
		} else {
			labelListView.setTags(mTags);
			if (mTags.size() > 0) {
				layoutLabel.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Rebuilds the two-level label tree from id, title and value only, so the bar's Tags never
	 * alias mTags. Grandchildren are not copied.
	 */
	private ArrayList<Tag> getTagsCopy() {
		ArrayList<Tag> mTags = new ArrayList<>();
		for (Tag tag : this.mTags) {
			Tag mTag = new Tag(tag.getId(), tag.getTitle(), tag.getValue());
			if (tag.getChildren() != null) {
				ArrayList<Tag> mTagsChildren = new ArrayList<>();
				for (Tag tagChild : tag.getChildren()) {
					Tag mTagChild = new Tag(tagChild.getId(), tagChild.getTitle(), tagChild.getValue());
					mTagsChildren.add(mTagChild);
				}
				mTag.setChildren(mTagsChildren);
			}
			mTags.add(mTag);
		}
		return mTags;
	}

	private void search() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("goods_material", "");
		map.put("goods_condition", "");
		map.put("goods_variety", "");
		map.put("goods_crafts_style", "");
		map.put("style_number", "");
		map.put("goods_brand", "");
		map.put("saleZones", "");
		map.put("wgtType", "");
		map.put("wgtZones", "");
		map.put("goods_tag", "");
		map.put("shape", "");
		map.put("color", "");
		map.put("clarity", "");
		map.put("cut", "");
		map.put("polish", "");
		map.put("symmetry", "");
		map.put("fluorescenceDegree", "");
		map.put("start", "");

	}

	/**
	 * Ids of the attribute groups inside a category. onSearchCondition and the popup's visibility
	 * rules compare against these same numbers.
	 */
	private final int ID_MATERIAL = 12345;
	private final int ID_CLEAR = 12346;
	private final int ID_STYLE = 12347;
	private final int ID_BRAND = 12348;
	private final int ID_STYLECRAFT = 12349;
	private final int ID_PRICE = 123450;
	private final int ID_WEIGHT = 123451;
	private final int ID_STONE_WEIGHT = 123459;
	private final int ID_SHAPE = 123452;
	private final int ID_COLOR = 123453;
	private final int ID_CLARITY = 123454;
	private final int ID_CUT = 123455;
	private final int ID_POLISH = 123456;
	private final int ID_SYMMETRY = 123457;
	private final int ID_FLUORESCENCE = 123458;

	/**
	 * Filled by the parse task and shared by every category. Each category receives copies through
	 * the generate methods.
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
	 * The material group has no "all" option. Each option's value is its material_type as text,
	 * which decides the visibility of the condition and diamond rows.
	 */
	private Tag generateQuality(ArrayList<MaterialVO> materials) {
		Tag qualityTag = new Tag(ID_MATERIAL, "材质");
		ArrayList<Tag> qualities = new ArrayList<>();
		if (materials != null) {
			for (MaterialVO mQuality : materials) {
				qualities.add(new Tag(OtherUtil.parseLong(mQuality.getId()), mQuality.getTitle(),
						mQuality.getMaterial_type() + ""));
			}
		}
		qualityTag.setChildren(qualities);
		return qualityTag;
	}

	/**
	 * Options come from the cached colour list, titled by alias when set and otherwise by name.
	 * There is no "all" option, so nothing starts checked.
	 */
	private Tag generateClear() {
		ArrayList<GoodsQualityVO> colors = mCacheStaticUtil.getAllGoodsColor();
		Tag clearTag = new Tag(ID_CLEAR, "成色");
		ArrayList<Tag> clears = new ArrayList<>();
		if (colors != null) {
			for (GoodsQualityVO color : colors) {
				if (!TextUtils.isEmpty(color.getMaterial_aliases())) {
					clears.add(new Tag(OtherUtil.parseLong(color.getMaterial_id()), color.getMaterial_aliases()));
				} else {
					clears.add(new Tag(OtherUtil.parseLong(color.getMaterial_id()), color.getMaterial_name()));
				}
			}
		}
		clearTag.setChildren(clears);
		return clearTag;
	}

	/**
	 * Variety options start with a checked "all" (id -1). Their value is material_type, which
	 * stays at its default because only materials receive it from the cache.
	 */
	private Tag generateStyle(ArrayList<MaterialVO> varieties) {
		Tag styleTag = new Tag(ID_STYLE, "样式");
		ArrayList<Tag> styles = new ArrayList<>();
		styles.add(new Tag(-1L, "全部", true));
		if (varieties != null) {
			for (MaterialVO variety : varieties) {
				styles.add(new Tag(OtherUtil.parseLong(variety.getId()), variety.getTitle(),
						variety.getMaterial_type() + ""));
			}
		}
		styleTag.setChildren(styles);
		return styleTag;
	}

	private Tag generateBrand() {
		ArrayList<GoodsBrandVO> mBrands = mCacheStaticUtil.getGoodsBrand();
		Tag brandTag = new Tag(ID_BRAND, "品牌");
		ArrayList<Tag> brands = new ArrayList<>();
		brands.add(new Tag(-1L, "全部", true));
		if (mBrands != null) {
			for (GoodsBrandVO brand : mBrands) {
				brands.add(new Tag(OtherUtil.parseLong(brand.getBrand_id()), brand.getBrand_name()));
			}
		}
		brandTag.setChildren(brands);
		return brandTag;
	}

	/**
	 * Option ids are list positions 0..n-1, unique only within this group. That is enough because
	 * clicks and searches compare ids inside one group.
	 */
	private Tag generatePrice(ArrayList<RangeVO> ranges) {
		Tag priceTag = new Tag(ID_PRICE, "价格");
		ArrayList<Tag> prices = new ArrayList<>();
		prices.add(new Tag(-1L, "全部", true));
		if (ranges != null) {
			for (int i = 0; i < ranges.size(); i++) {
				RangeVO rvo = ranges.get(i);
				StringBuffer value = new StringBuffer();
				// Doubles append in decimal form: s = 0, e = 500 gives the value "0.0,500.0",
				// which is sent as is in saleZones.
				value.append(rvo.getS()).append(",").append(rvo.getE());
				prices.add(new Tag(i, rvo.getT(), value.toString()));
			}
		}
		priceTag.setChildren(prices);
		return priceTag;
	}

	/**
	 * Same construction as prices, under ID_WEIGHT. The value is sent as goldWgtZones.
	 */
	private Tag generateWeight(ArrayList<RangeVO> ranges) {
		Tag weightTag = new Tag(ID_WEIGHT, "金量");
		ArrayList<Tag> weights = new ArrayList<>();
		weights.add(new Tag(-1L, "全部", true));
		if (ranges != null) {
			for (int i = 0; i < ranges.size(); i++) {
				RangeVO rvo = ranges.get(i);
				StringBuffer value = new StringBuffer();
				value.append(rvo.getS()).append(",").append(rvo.getE());
				weights.add(new Tag(i, rvo.getT(), value.toString()));
			}
		}
		weightTag.setChildren(weights);
		return weightTag;
	}

	/**
	 * Same construction as prices, under ID_STONE_WEIGHT. The value is sent as stoneWgtZones.
	 */
	private Tag generateStoneWeight(ArrayList<RangeVO> ranges) {
		Tag weightTag = new Tag(ID_STONE_WEIGHT, "石重");
		ArrayList<Tag> weights = new ArrayList<>();
		weights.add(new Tag(-1L, "全部", true));
		if (ranges != null) {
			for (int i = 0; i < ranges.size(); i++) {
				RangeVO rvo = ranges.get(i);
				StringBuffer value = new StringBuffer();
				value.append(rvo.getS()).append(",").append(rvo.getE());
				weights.add(new Tag(i, rvo.getT(), value.toString()));
			}
		}
		weightTag.setChildren(weights);
		return weightTag;
	}

	/**
	 * Adds a group only for non-empty lists, always in the fixed order shape, colour, clarity,
	 * cut, polish, symmetry, fluorescence.
	 */
	private void generateDiamond(ArrayList<Tag> tags) {
		if (shapeList.size() > 0) {
			tags.add(generateDiamond(ID_SHAPE, "形状", shapeList));
		}
		if (colorList.size() > 0) {
			tags.add(generateDiamond(ID_COLOR, "颜色", colorList));
		}
		if (clarityList.size() > 0) {
			tags.add(generateDiamond(ID_CLARITY, "净度", clarityList));
		}
		if (cutList.size() > 0) {
			tags.add(generateDiamond(ID_CUT, "切工", cutList));
		}
		if (polishList.size() > 0) {
			tags.add(generateDiamond(ID_POLISH, "抛光", polishList));
		}
		if (symmetryList.size() > 0) {
			tags.add(generateDiamond(ID_SYMMETRY, "对称性", symmetryList));
		}
		if (flurList.size() > 0) {
			tags.add(generateDiamond(ID_FLUORESCENCE, "荧光", flurList));
		}
	}

	/**
	 * Returns a group whose first child is a checked "all" (id -1), followed by fresh copies of
	 * the list's Tags, so each category owns its own check state.
	 */
	private Tag generateDiamond(int id, String text, ArrayList<Tag> list) {
		Tag weightTag = new Tag(id, text);
		ArrayList<Tag> weights = new ArrayList<>();
		weights.add(new Tag(-1, "全部", true));
		ArrayList<Tag> b = new ArrayList<>();
		for (Tag tag : list) {
			b.add(new Tag(tag.getId(), tag.getTitle(), tag.getValue()));
		}
		weights.addAll(b);
		weightTag.setChildren(weights);
		return weightTag;
	}

	/**
	 * Adds one clickable TagView per category to the quality bar, each holding its category Tag as
	 * view tag. Clicks pick a single active category and open its condition popup.
	 */
	private void initClassView(ArrayList<Tag> tags) {
		for (int i = 0; i < tags.size(); i++) {
			final TagView tagView = (TagView) View.inflate(mBaseFragmentActivity, R.layout.tag, null);
			tagView.setText(tags.get(i).getTitle());
			tagView.setTextSize(14);
			tagView.setTag(tags.get(i));
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tag tag = (Tag) tagView.getTag();
					// Tapping the already active category only toggles its popup through
					// showPopupCondition, leaving the selection unchanged.
					if (tag.isChecked()) {
						showPopupCondition(tag.getChildren(), tagView);
						return;
					}
					// The tag is unchecked at this point, so this checks it. The loop below then
					// unchecks every other category before the tag is checked again.
					tag.setChecked(!tag.isChecked());
					int color = getResources().getColor(R.color.mytitletextview_black_color);
					if (tag.isChecked()) {
						// only one category stays selected
						for (int m = 0; m < layoutQualities.getChildCount(); m++) {
							TagView childView = (TagView) layoutQualities.getChildAt(m);
							Tag childTag = (Tag) childView.getTag();
							if (childTag.isChecked()) {
								childTag.setChecked(false);
								childView.setTextColor(color);
							}
						}
						tag.setChecked(true);
						color = getResources().getColor(R.color.date_button_bg);
					}
					tagView.setTextColor(color);
					if (tag.isChecked()) {
						showPopupCondition(tag.getChildren(), tagView);
					} else {
						onPressBackCondition();
					}
				}
			});
			// Height and gravity are set after addView, because only then does the view carry
			// LinearLayout params to change.
			layoutQualities.addView(tagView);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tagView.getLayoutParams();
			params.height = LinearLayout.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.CENTER_VERTICAL;
			tagView.setLayoutParams(params);
		}
		// The bar stays hidden when no category exists.
		if (tags.size() > 0) {
			layoutQuality.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The condition popup's content: one row per attribute group of the active category, inside a
	 * scroll view whose height observerHeight bounds. Rows in layoutTag sit at the same indexes as
	 * mListData, which updateTagView relies on.
	 */
	class ViewContent extends RelativeLayout {

		private ScrollView scrollView;
		private LinearLayout layoutTag;
		private Button btnConfirm;
		private Button btnReset;
		private Context mContext;
		/**
		 * The group Tags of the active category. setData fills this list with the objects from the
		 * category's child list, not copies.
		 */
		private ArrayList<Tag> mListData = new ArrayList<Tag>();

		public ViewContent(Context context) {
			super(context);
			init(context);
		}

		public ViewContent(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public ViewContent(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init(context);
		}

		/**
		 * The top of the window's visible frame, measured once in init. observerHeight keeps at
		 * least this much free space below the popup.
		 */
		private int topBarHeight;

		private void init(Context context) {
			mContext = context;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.fragment_select_goods_condition, this, true);
			scrollView = (ScrollView) findViewById(R.id.scrollView);
			layoutTag = (LinearLayout) findViewById(R.id.layoutTag);
			btnConfirm = (Button) findViewById(R.id.btnConfirm);
			btnReset = (Button) findViewById(R.id.btnReset);
			btnConfirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Closes the popup, then searches with popupCondition = true so the label bar
					// is narrowed to the chosen material and variety.
					onPressBackCondition();
					onSearchCondition(viewContent.getParentView(), true, false);
				}
			});
			btnReset.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reset collapses each group and checks only its "all" option (id -1). Groups
					// without one, such as material and condition, end with nothing checked.
					for (Tag tag : mListData) {
						tag.setExpand(false);
						ArrayList<Tag> tags = tag.getChildren();
						if (tags != null) {
							boolean isFirst = true;
							for (Tag mTag : tags) {
								if (isFirst&&mTag.getId() == -1) {
									mTag.setChecked(true);
									isFirst = false;
								} else {
									mTag.setChecked(false);
								}
							}
						}

					}
					// The same reset is applied to the parent category's child list before the
					// rows are rebound.
					Tag parent = (Tag) mTagView.getTag();
					if (parent != null) {
						ArrayList<Tag> tags = parent.getChildren();
						if (tags != null) {
							for (Tag mTag : tags) {
								mTag.setExpand(false);
								ArrayList<Tag> children = mTag.getChildren();
								if (children != null) {
									boolean first = true;
									for (Tag mmTag : children) {
										if (first&&mmTag.getId() == -1) {
											mmTag.setChecked(true);
											first = false;
										} else {
											mmTag.setChecked(false);
										}
									}
								}

							}
						}
					}

					// Rebinds every row to its group and collapses it, so the reset check states
					// become visible.
					updateTagView();
				}
			});
			Rect frame = new Rect();
			mBaseFragmentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			topBarHeight = frame.top;// 顶部导航条高度
		}

		/**
		 * The category TagView whose groups are shown. onSearch reads it even after the popup
		 * closes.
		 */
		private TagView mTagView;

		public TagView getParentView() {
			return mTagView;
		}

		/**
		 * Last scroll height per category id. It is reused as the starting height when that
		 * category's popup is rebuilt, before observerHeight measures again.
		 */
		private HashMap<Long, Integer> cacheHeight = new HashMap<>();

		/**
		 * Replaces every row. Rows are rebuilt from scratch on each call, including their click
		 * listeners.
		 */
		public void setData(List<Tag> datas, TagView tagView) {
			mTagView = tagView;
			mListData.clear();
			mListData.addAll(datas);
			layoutTag.removeAllViews();
			initTagView();
		}

		/**
		 * Sets one row's visibility from the material options in the first row, and only when that
		 * row is the material group. isEx = true: the first material whose value is not "1"
		 * decides (visible if checked). isEx = false: the first material with value "2" decides.
		 * Materials scanned before the deciding one hide the row.
		 */
		private void showClearView(boolean isEx, LinearLayout layout) {
			LinearLayout materLayout = null;
			materLayout = (LinearLayout) layoutTag.getChildAt(0);
			if (materLayout != null) {
				TagListView materTagView = (TagListView) materLayout.findViewById(R.id.tagview);
				if (materTagView != null) {
					Tag materTag = materTagView.getParentTag();
					if (materTag != null && materTag.getId() == 12345) {
						ArrayList<Tag> materList = materTag.getChildren();
						if (materList != null) {

							for (Tag mTag : materList) {
								// For example, values ["1", "2"] with the second checked: "1"
								// hides the row, then "2" checked shows it and ends the scan.
								if (isEx) {
									if (!"1".equals(mTag.getValue())) {
										if (mTag.isChecked()) {
											layout.setVisibility(View.VISIBLE);
										} else {
											layout.setVisibility(View.GONE);
										}
										break;
									} else {
										layout.setVisibility(View.GONE);
									}
								} else {
									// For the diamond rows, only materials with value "2" can show
									// them. With no such material, the row ends hidden.
									if ("2".equals(mTag.getValue())) {
										if (mTag.isChecked()) {
											layout.setVisibility(View.VISIBLE);
										} else {
											layout.setVisibility(View.GONE);
										}
										break;
									} else {
										layout.setVisibility(View.GONE);
									}
								}
							}
						}
					}
				}
			}
		}

		/**
		 * Builds one row per group. The row's expand button toggles the group between one line and
		 * full height, and a click listener enforces "all" and single-choice rules on the shared
		 * Tags.
		 */
		private void initTagView() {
			for (int i = 0; i < mListData.size(); i++) {

				final LinearLayout layoutView = (LinearLayout) View.inflate(mBaseFragmentActivity,
						R.layout.fragment_select_goods_condition_item, null);
				MyTypefaceTextView tvName = (MyTypefaceTextView) layoutView.findViewById(R.id.tvName);
				final TagListView tagListView = (TagListView) layoutView.findViewById(R.id.tagview);
				tagListView.setShowOneLine(true);
				tagListView.setTagViewBackgroundResIdunChecked(R.color.white);
				tagListView.setTagViewBackgroundResIdChecked(R.drawable.custom_corners_yellow_20);
				tagListView.setTagViewTextColorResIdChecked(getResources().getColor(R.color.date_button_bg));
				tagListView.setTagViewTextColorResIdunChecked(getResources()
						.getColor(R.color.mytitletextview_gray_color));
				RelativeLayout layoutMore = (RelativeLayout) layoutView.findViewById(R.id.layoutMore);
				final Button btnMore = (Button) layoutView.findViewById(R.id.btnMore);
				// The expand state is written to the group and copied to the matching Tag in the
				// parent category, so it survives the next rebuild. Then the scroll height is
				// re-measured.
				layoutMore.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						tagListView.setShowOneLine(!tagListView.isShowOneLine());
						tagListView.getParentTag().setExpand(!tagListView.isShowOneLine());
						if (tagListView.isShowOneLine()) {
							btnMore.setBackgroundResource(R.drawable.img_plus);
						} else {
							btnMore.setBackgroundResource(R.drawable.img_reduce);
						}
						// Finds the matching group by id inside the category whose popup is open.
						if (mTagView != null) {
							Tag parent = (Tag) mTagView.getTag();
							if (parent != null) {
								ArrayList<Tag> list = parent.getChildren();
								if (list != null) {
									for (Tag tag : list) {
										if (tag.getId() == tagListView.getParentTag().getId()) {
											tag.setExpand(tagListView.getParentTag().isExpand());
											break;
										}
									}
								}
							}
						}
						observerHeight();
					}
				});
				Tag tag = mListData.get(i);
				tvName.setText(tag.getTitle());
				tagListView.setTags(tag);
				// Restores the expand state saved from an earlier toggle.
				tagListView.setShowOneLine(!tag.isExpand());
				if (tagListView.isShowOneLine()) {
					btnMore.setBackgroundResource(R.drawable.img_plus);
				} else {
					btnMore.setBackgroundResource(R.drawable.img_reduce);
				}

				// The condition row and the diamond rows depend on the material selection, so
				// their visibility is set as soon as the row is built.
				if (tag.getId() == 12346) {
					showClearView(true, layoutView);
				} else if (tag.getId() == 123452 || tag.getId() == 123453 || tag.getId() == 123454
						|| tag.getId() == 123455 || tag.getId() == 123456 || tag.getId() == 123457
						|| tag.getId() == 123458) {
					showClearView(false, layoutView);
				}

				// Keeps the parent category's Tags in step with the tapped option and applies the
				// selection rules. Material and condition also change which rows are visible.
				tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
					@Override
					public void onTagClick(TagView tagView, Tag tag) {
						if (mTagView != null) {
							Tag parent = (Tag) mTagView.getTag();
							if (parent != null) {
								ArrayList<Tag> list = parent.getChildren();
								if (list != null) {
									for (Tag ptag : list) {
										if (ptag.getId() == tagListView.getParentTag().getId()) {
											// 是否单选
											boolean isSingleSelect = false;
											// Price, material, gold weight, condition and stone
											// weight allow only one option at a time.
											if (ptag.getId() == ID_PRICE || ptag.getId() == ID_MATERIAL
													|| ptag.getId() == ID_WEIGHT || ptag.getId() == ID_CLEAR
													|| ptag.getId() == ID_STONE_WEIGHT) {
												isSingleSelect = true;
											}
											ArrayList<Tag> children = ptag.getChildren();
											if (children != null) {
												boolean allFuntion = false;
												for (Tag child : children) {
													if (child.getId() == tag.getId()) {
														child.setChecked(tag.isChecked());
													}

													if (child.getId() == -1) {
														allFuntion = child.isChecked();
													}
												}
												// 没有选择全部
												if (!allFuntion) {
													if (isSingleSelect) {
														for (int m = 0; m < tagListView.getChildCount(); m++) {
															TagView childView = (TagView) tagListView.getChildAt(m);
															Tag childTag = (Tag) childView.getTag();
															if (childTag != null && childTag.getId() != tag.getId()) {
																childTag.setChecked(false);
																tagListView.setTagViewFocus(false, childView);
															}
														}
														for (Tag child : children) {
															if (child.getId() != tag.getId()) {
																child.setChecked(false);
															}
														}
													}

													// Re-checks the "all" chip's view when nothing is
													// selected. Groups without an "all" option, such as
													// material, can be left with nothing checked.
													boolean noCheck = true;
													for (Tag child : children) {
														if (child.isChecked()) {
															noCheck = false;
															break;
														}
													}
													if (noCheck) {
														for (int m = 0; m < tagListView.getChildCount(); m++) {
															TagView childView = (TagView) tagListView.getChildAt(m);
															Tag childTag = (Tag) childView.getTag();
															if (childTag != null && childTag.getId() == -1) {
																childTag.setChecked(true);
																tagListView.setTagViewFocus(true, childView);
																break;
															}
														}
													}

												} else if (tag.getId() != -1) {// 选了全部，选择了其他
													// "All" was already checked and another option was
													// tapped, so "all" is unchecked in both the views
													// and the model.
													for (int m = 0; m < tagListView.getChildCount(); m++) {
														TagView childView = (TagView) tagListView.getChildAt(m);
														Tag childTag = (Tag) childView.getTag();
														if (childTag != null && childTag.getId() == -1) {
															childTag.setChecked(false);
															tagListView.setTagViewFocus(false, childView);
															break;
														}
													}
													for (Tag child : children) {
														if (child.getId() == -1) {
															child.setChecked(false);
														}
													}
												} else {
													// "All" itself was tapped, so every other option is
													// unchecked in both the views and the model.
													for (int m = 0; m < tagListView.getChildCount(); m++) {
														TagView childView = (TagView) tagListView.getChildAt(m);
														Tag childTag = (Tag) childView.getTag();
														if (childTag != null && childTag.getId() != -1) {
															childTag.setChecked(false);
															tagListView.setTagViewFocus(false, childView);
														}
													}
													for (Tag child : children) {
														if (child.getId() != -1) {
															child.setChecked(false);
														}
													}
												}
											}

											// Material changes update dependent rows. A material
											// whose value is not "1" shows or hides the condition
											// row according to its new check state.
											if (ptag.getId() == ID_MATERIAL) {
												if (!"1".equals(tag.getValue())) {
													for (int m = 0; m < layoutTag.getChildCount(); m++) {
														LinearLayout clearLayout = (LinearLayout) layoutTag.getChildAt(m);
														TagListView qualityView = (TagListView) clearLayout.findViewById(R.id.tagview);
														Tag qualityParentTag = qualityView.getParentTag();
														if (qualityParentTag != null && qualityParentTag.getId() == ID_CLEAR) {
															if (tag.isChecked()) {
																clearLayout.setVisibility(View.VISIBLE);
															} else {
																clearLayout.setVisibility(View.GONE);
															}
															break;
														}
													}
												}
												// The diamond rows are shown only when the tapped
												// material is checked and its id is 40. Any other
												// material tap hides them.
												for (int m = 0; m < layoutTag.getChildCount(); m++) {
													LinearLayout clearLayout = (LinearLayout) layoutTag.getChildAt(m);
													TagListView qualityView = (TagListView) clearLayout.findViewById(R.id.tagview);
													Tag qualityParentTag = qualityView.getParentTag();
													if (qualityParentTag != null
															&& (qualityParentTag.getId() == ID_SHAPE
															|| qualityParentTag.getId() == ID_COLOR
															|| qualityParentTag.getId() == ID_CLARITY
															|| qualityParentTag.getId() == ID_CUT
															|| qualityParentTag.getId() == ID_POLISH
															|| qualityParentTag.getId() == ID_SYMMETRY
															|| qualityParentTag.getId() == ID_FLUORESCENCE)) {
														// The decision uses only the tapped material, not
														// the other checked materials in the group.
														if (tag.isChecked() && 40 == tag.getId()) {
															clearLayout.setVisibility(View.VISIBLE);
														} else {
															clearLayout.setVisibility(View.GONE);
														}
													}
												}

												observerHeight();
											}
											break;
										}
									}
								}
							}
						}
					}
				});
				// A group with one option, or with just "all" plus one option, offers no real
				// choice, so its row is hidden.
				ArrayList<Tag> list = tag.getChildren();
				if (list != null) {
					if (list.size() == 1) {
						layoutView.setVisibility(View.GONE);
					} else if (list.size() == 2 && list.get(0).getId() == -1) {
						layoutView.setVisibility(View.GONE);
					}
				}
				layoutTag.addView(layoutView);
			}

			// Starts from the cached height of this category, if any, so the first layout pass
			// uses the last known size.
			Tag parant = (Tag) mTagView.getTag();
			int height = LayoutParams.WRAP_CONTENT;
			if (cacheHeight.containsKey(parant.getId())) {
				height = cacheHeight.get(parant.getId());
			}

			ViewGroup.LayoutParams params = scrollView.getLayoutParams();
			params.height = height;
			scrollView.setLayoutParams(params);
			observerHeight();
		}

		/**
		 * Waits for the next layout pass to read the content height, then sizes the scroll view.
		 * The listener removes itself so it runs only once per call.
		 */
		private void observerHeight() {
			layoutTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed before measuring, so each layout change triggers at most one resize
					// per registration.
					layoutTag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					int height = layoutTag.getHeight();
					int dHeight = displayHeight - OtherUtil.dip2px(mBaseFragmentActivity, 158);
					ViewGroup.LayoutParams params = scrollView.getLayoutParams();
					// Room = display height minus 158dp. For example, 1920 px at 3x density gives
					// 1446. With a top of 72, content 1300 leaves 146 ≥ 72, so the view wraps.
					// Content 1400 leaves 46, so the height is capped at 1374.
					if (height < dHeight && dHeight - height >= topBarHeight) {
						params.height = LayoutParams.WRAP_CONTENT;
					} else {
						params.height = dHeight - topBarHeight;
					}
					scrollView.setLayoutParams(params);

					// The result is stored under the active category's id for the next rebuild.
					Tag t = (Tag) mTagView.getTag();
					cacheHeight.put(t.getId(), params.height);
				}
			});
		}

		/**
		 * Collapses every row and rebinds it to the group at the same index. Rows and mListData
		 * must therefore have equal length and order.
		 */
		private void updateTagView() {
			for (int i = 0; i < layoutTag.getChildCount(); i++) {
				LinearLayout l = (LinearLayout) layoutTag.getChildAt(i);
				TagListView tagListView = (TagListView) l.findViewById(R.id.tagview);
				tagListView.setShowOneLine(true);
				Button btnMore = (Button) l.findViewById(R.id.btnMore);
				btnMore.setBackgroundResource(R.drawable.img_plus);
				// Rebinding makes reset or other model changes show up on the row's option views.
				tagListView.setTags(mListData.get(i));
			}
			observerHeight();
		}
	}

	/**
	 * The sort options, and the one last picked. sortTag is null until the first pick.
	 */
	ArrayList<Tag> sortList = new ArrayList<>();
	Tag sortTag;

	private void initPopupSort() {
		LayoutInflater lif = LayoutInflater.from(mBaseFragmentActivity);
		LinearLayout view = (LinearLayout) lif.inflate(R.layout.fragment_select_goods_sort, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_dialog);
		// The first option starts checked, matching the sale ASC order onSearchCondition uses
		// while sortTag is null.
		sortList.add(new Tag(111, "价格升序", true));
		sortList.add(new Tag(112, "价格降序"));
		sortList.add(new Tag(113, "重量升序"));
		sortList.add(new Tag(114, "重量降序"));

		SortAdapter adapter = new SortAdapter(mBaseFragmentActivity, sortList, new SortListener() {
			@Override
			public void onItemClick(Tag vo) {
				popupWindowSort.dismiss();
				sortTag = vo;
				onSearch();
			}
		});
		listView.setAdapter(adapter);
		int width = OtherUtil.dip2px(mBaseFragmentActivity, 78);
		int height = OtherUtil.dip2px(mBaseFragmentActivity, 128);

		popupWindowSort = new PopupWindow(view, width, height);
		popupWindowSort.setFocusable(true);
		popupWindowSort.setOutsideTouchable(true);
		// A background drawable lets the outside-touchable popup close on a touch outside it. On
		// older platform versions this needs a background to be set.
		popupWindowSort.setBackgroundDrawable(new BitmapDrawable(null, ""));
	}

	/**
	 * Toggles the sort popup, anchored below the barcode bar and right-aligned. Opening it closes
	 * the condition and label popups.
	 */
	public void showPopupSort(final View v) {
		if (popupWindowSort.isShowing() == false) {
			// For example, a 1080 px screen at 3x density: 1080 − 234 (78dp) − 66 (22dp) = 780 px
			// offset from the anchor's left.
			int xOff = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getWidth()
					- popupWindowSort.getWidth() - OtherUtil.dip2px(mBaseFragmentActivity, 22);
			popupWindowSort.showAsDropDown(v, xOff, 0);
			onPressBackCondition();
			onPressBackLabel();
			popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
		} else {
			popupWindowSort.dismiss();
		}
	}

	/**
	 * Returns whether a popup was actually dismissed, so a back-press handler can tell if it
	 * consumed the press.
	 */
	public boolean onPressBackSort() {
		if (popupWindowSort != null && popupWindowSort.isShowing()) {
			popupWindowSort.dismiss();
			return true;
		} else {
			return false;
		}
	}

	interface SortListener {
		void onItemClick(Tag sortVO);
	}

	/**
	 * Lists the sort options with single selection. A tap unchecks all rows, checks the tapped
	 * one, redraws, and passes it to the listener, which closes the popup and searches.
	 */
	public class SortAdapter extends MyBaseAdapter {

		SortListener listener;

		public SortAdapter(Context context, ArrayList<Tag> list, SortListener listener) {
			super(context, list);
			this.listener = listener;
		}

		@Override
		protected View generalView(Object obj, View view, ViewGroup parent) {
			final Tag vo = (Tag) obj;
			ViewHolder holder = null;
			if (view == null) {
				view = mLif.inflate(R.layout.fragment_select_goods_sort_item, null);
				holder = new ViewHolder();
				holder.tvName = (MyTypefaceTextView) view.findViewById(R.id.tvName);
				holder.line = view.findViewById(R.id.line);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			if (vo.isChecked()) {
				holder.tvName.setTextColor(mContext.getResources().getColor(R.color.blue1));
			} else {
				holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each element is cast to Tag, so the adapter's list must contain only Tags.
					for (BaseVO v2 : mListData) {
						((Tag) v2).setChecked(false);
					}
					vo.setChecked(true);
					notifyDataSetChanged();
					if (listener != null) {
						listener.onItemClick(vo);
					}
				}
			});
			holder.tvName.setText(vo.getTitle());
			// Hides the divider under the last row only, using the position MyBaseAdapter exposes
			// as mPos.
			if (mPos == getCount() - 1) {
				holder.line.setVisibility(View.GONE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}
			return view;
		}

		class ViewHolder {
			MyTypefaceTextView tvName;
			View line;
		}

	}

	/**
	 * The popup is full-width and not focusable. Taps on the empty area of its container close it,
	 * and the category bar under it stays usable.
	 */
	private void initPopupCondition() {
		displayWidth = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getWidth();
		displayHeight = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getHeight();
		viewContent = new ViewContent(mBaseFragmentActivity);
		RelativeLayout layout = new RelativeLayout(mBaseFragmentActivity);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(viewContent, params1);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onPressBackCondition();
			}
		});
		viewContainer = layout;
		popupWindow = new PopupWindow(viewContainer, displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Without focus, back presses reach the activity, and onPressBackCondition lets back
		// handling close the popup.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation2);
	}

	/**
	 * Clears itself on dismiss. showPopupCondition installs it again on the next first-time show.
	 */
	private PopupWindow.OnDismissListener popupDismissListener2 = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			popupWindow.setOnDismissListener(null);// 移除监听
		}
	};

	/**
	 * Loads the tapped category's groups, then shows the popup under it. If already showing, it
	 * closes. It reopens only when a different category was tapped, so a second tap on the same
	 * category closes it.
	 */
	private void showPopupCondition(ArrayList<Tag> tags, final TagView tagView) {
		// Captured before setData, which replaces the parent view, so the comparison below sees
		// the previous category.
		TagView parentView = viewContent.getParentView();
		viewContent.setData(tags, tagView);
		if (popupWindow.isShowing() == false) {
			popupWindow.showAsDropDown(tagView, 0, 0);
			onPressBackSort();
			onPressBackLabel();
			popupWindow.setOnDismissListener(popupDismissListener2);
		} else {
			popupWindow.dismiss();
			// Reopening skips setting the dismiss listener. That listener only clears itself, so
			// behaviour does not change.
			if (parentView != null && !parentView.equals(tagView)) {
				popupWindow.showAsDropDown(tagView, 0, 0);
				onPressBackSort();
				onPressBackLabel();
			}
		}
	}

	/**
	 * Returns whether it dismissed the popup, for back-press handling.
	 */
	public boolean onPressBackCondition() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the child-label popup with a container that closes it when tapped outside the label
	 * list.
	 */
	private void initPopupLabel() {
		displayWidthLabel = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getWidth();
		displayHeightLabel = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getHeight();
		viewContentLabel = new ViewContentLabel(mBaseFragmentActivity);
		RelativeLayout layout = new RelativeLayout(mBaseFragmentActivity);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(viewContentLabel, params1);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onPressBackLabel();
			}
		});
		// Alpha 50 out of 255 gives a light translucent dim behind the child labels.
		layout.setBackgroundColor(Color.argb(50, 0, 0, 0));
		viewContainerLabel = layout;
		popupWindowLabel = new PopupWindow(viewContainerLabel, displayWidthLabel, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindowLabel.setFocusable(false);
		popupWindowLabel.setOutsideTouchable(true);
	}

	/**
	 * Every close of the child-label popup triggers a search with the updated labels. The listener
	 * removes itself, so each showing searches once.
	 */
	private PopupWindow.OnDismissListener popupDismissListenerLabel = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			popupWindowLabel.setOnDismissListener(null);// 移除监听
			onSearch();
		}
	};

	/**
	 * Anchors below the whole label bar, not the tapped label. The toggle rule matches the
	 * condition popup: a second tap on the same label closes it, and a different label reopens it.
	 */
	private void showPopupLabel(List<Tag> tags, LabelView tagView) {
		LabelView parentView = viewContentLabel.getParentView();
		viewContentLabel.setData(tags, tagView);
		if (popupWindowLabel.isShowing() == false) {
			// The dismiss listener is installed after showing. It is installed again on reopen
			// because the previous dismiss removed it.
			popupWindowLabel.showAsDropDown(layoutLabel, 0, 0);
			onPressBackSort();
			onPressBackCondition();
			popupWindowLabel.setOnDismissListener(popupDismissListenerLabel);
		} else {
			popupWindowLabel.dismiss();
			// Dismissing just above already ran a search through the listener, so switching labels
			// searches before the new popup opens.
			if (parentView != null && !parentView.equals(tagView)) {
				popupWindowLabel.showAsDropDown(layoutLabel, 0, 0);
				onPressBackSort();
				onPressBackCondition();
				popupWindowLabel.setOnDismissListener(popupDismissListenerLabel);
			}
		}
	}

	/**
	 * Returns whether it dismissed the popup. When the popup was showing, the dismiss also runs a
	 * search.
	 */
	public boolean onPressBackLabel() {
		if (popupWindowLabel != null && popupWindowLabel.isShowing()) {
			popupWindowLabel.dismiss();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Content of the child-label popup. Tapping a child copies check states onto the parent
	 * label's children by position, then marks the parent checked with a count badge when any
	 * child is checked.
	 */
	class ViewContentLabel extends RelativeLayout {

		TagListView tagListView;
		private ArrayList<Tag> mListData = new ArrayList<Tag>();

		public ViewContentLabel(Context context) {
			super(context);
			init(context);
		}

		public ViewContentLabel(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public ViewContentLabel(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init(context);
		}

		private void init(Context context) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.fragment_select_goods_label, this, true);
			tagListView = (TagListView) findViewById(R.id.tagview);

			tagListView.setTagViewBackgroundResIdunChecked(R.drawable.custom_corners_grey_4);
			tagListView.setTagViewBackgroundResIdChecked(R.drawable.custom_corners_yellow_4);
			tagListView.setTagViewTextColorResIdChecked(getResources().getColor(R.color.date_button_bg));
			tagListView.setTagViewTextColorResIdunChecked(
					getResources().getColor(R.color.mytitletextview_black_color));

			tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
				@Override
				public void onTagClick(TagView tagView, Tag tag) {

					// Does nothing until setData has given a parent label view.
					if (tagParentView != null) {
						int count = tagListView.getChildCount();
						int xx = 0;
						Tag pTag = (Tag) tagParentView.getTag();
						ArrayList<Tag> children = pTag.getChildren();
						for (int i = 0; i < count; i++) {
							TagView child = (TagView) tagListView.getChildAt(i);
							if (child != null && child.getTag() != null) {
								Tag mTag = (Tag) child.getTag();
								if (mTag.isChecked()) {
									xx++;
								}
								if (children != null) {
									try {
										// Views and children are matched by index. An index past
										// the end of children is caught and printed without
										// stopping the loop.
										children.get(i).setChecked(mTag.isChecked());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
						// The parent label is highlighted and checked when at least one child is
						// checked. Its badge shows the count, so 3 checked children give a badge
						// of 3.
						if (xx > 0) {
							labelListView.setLabelViewFocus(true, tagParentView);
							pTag.setChecked(true);
						} else {
							labelListView.setLabelViewFocus(false, tagParentView);
							pTag.setChecked(false);
						}
						tagParentView.setNumber(xx);
					}
				}
			});

		}

		private LabelView tagParentView;

		public LabelView getParentView() {
			return tagParentView;
		}

		/**
		 * Stores the parent label view that taps will update, and shows the given child labels in
		 * this popup's list.
		 */
		public void setData(List<Tag> datas, LabelView tagParentView) {
			this.tagParentView = tagParentView;
			mListData.clear();
			mListData.addAll(datas);
			tagListView.setTags(mListData, true);
		}

	}
}
