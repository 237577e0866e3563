/*
 * Shows exhibition halls in two tabs, followed halls and other halls, plus two bottom buttons: one
 * opens a shop picker and one opens another screen. Each tab keeps its own cached rows, and
 * mListData, the list handed to the adapter, is refilled from whichever tab is active. query sends
 * a paged request through the activity and records the kind of request in mHttpType.
 * onUploadFinish later uses that value to send the result to httpQuery, which either replaces or
 * extends the active tab's cache. Each hall from the server becomes a hall row, followed by a
 * separate goods row when it has goods.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhibitionSelectGoodsListAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsListVO;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注展厅、其他展厅
 */
public class ExhibitionSelectGoodsListFragment extends BaseHasWindowMoreFragment implements ExhibitionSelectGoodsListAdapter.IExhibitionSelectGoodsListAdapterListener {

	/**
	 * Request kinds stored in mHttpType, so the shared upload callback can tell a fresh load,
	 * which replaces the tab's rows, from a page load, which appends to them.
	 */
	private static final int HTTP_QUERY = 9;
	private static final int HTTP_QUERY_MORE = 10;

	private PullToRefreshLayout ptrl;
	private MySwipeListView mListView;
	private ExhibitionSelectGoodsListAdapter mAdapter;
	
	private LinearLayout layoutFocus , layoutFocusOther, layoutDistribute, layoutReserver;
	private ImageView imgFocus , imgFocusOther, imgDistribute, imgReserver;
	private TextView tvFocus , tvFocusOther, tvDistribute, tvReserver, mTvShopCart;
	
	/**
	 * Per-tab caches that keep both tabs' rows, so switching tabs after the first load needs no
	 * new request.
	 */
	private ArrayList<BaseVO> mListDataFocus = new ArrayList<BaseVO>(); // 关注的数据
	private ArrayList<BaseVO> mListDataFocusOther = new ArrayList<BaseVO>(); // 其他的数据
	/**
	 * Rows the list actually shows; it is always refilled with clear/addAll from one of the two
	 * caches, never reassigned.
	 */
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
	
	// 是否初始化了
	private boolean mInit = false, mInitFocus = false, mInitFocusOther = false;
	
	// 是否关注的
	private boolean focus = true;
	
	/**
	 * Page number sent with each request; query resets it to 1 for a fresh load and derives it for
	 * a page load.
	 */
	private int mPage = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is built once and reused, so setup and the first query run only on first
		// creation and loaded data survives the view being shown again.
		if (mView == null) {
			mView = inflater.inflate(
					R.layout.fragment_exhibition_select_goods_list, container,
					false);

			initViews();
			
			initWindowMoreGrid();

			initShopData();
			
			// The first load uses the default focus=true, so the followed-halls tab is fetched
			// first.
			query(false);
		}

		super.onCreateView(inflater, container, savedInstanceState);

		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initViews() {
		ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		// Pull-up loading stays off until httpQuery receives a full page of 50 halls.
		ptrl.setPullUp(false);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				ptrl.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}, 1);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				ptrl.postDelayed(new Runnable() {
					@Override
					public void run() {
						// loadmoreFinish is called right after query returns, without waiting for
						// onUploadFinish to deliver the page.
						query(true);
						pullToRefreshLayout
								.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}, 500);
			}
		});

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		mListView.setRightViewWidth(0);

		mAdapter = new ExhibitionSelectGoodsListAdapter(mBaseFragmentActivity,
				mListData, this);

		mListView.setAdapter(mAdapter);
		
		initBottomView();
	}

	private void initBottomView() {
		layoutFocus = (LinearLayout) mView.findViewById(R.id.layoutFocus);
		layoutFocus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// focus must change before onClickBottom, because onClickBottom(0) sets the title
				// from getName, which reads focus.
				focus = true;
				
				onClickBottom(0);
				
				
				// After the first response for this tab, its cached rows are shown with no
				// request; before that, a fresh query is sent.
				if (mInitFocus)
				{
					mListData.clear();
					mListData.addAll(mListDataFocus);
					mAdapter.notifyDataSetChanged();
					
					if (mListData.size() > 0)
						mListView.setSelection(0);
				}
				else
				{
					query(false);
				}
			}
		});
		
		layoutFocusOther = (LinearLayout) mView.findViewById(R.id.layoutFocusOther);
		layoutFocusOther.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				focus = false;
				
				onClickBottom(1);

				if (mInitFocusOther)
				{
					mListData.clear();
					mListData.addAll(mListDataFocusOther);
					mAdapter.notifyDataSetChanged();
					
					if (mListData.size() > 0)
						mListView.setSelection(0);
				}
				else
				{
					query(false);
				}
			}
		});		
		
		layoutDistribute = (LinearLayout) mView.findViewById(R.id.layoutDistribute);
		layoutDistribute.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickBottom(2);
				
				// Opens the shop picker filled by initShopData; the chosen shops arrive in
				// onAfterChooseMoreGrid.
				openOrCloseWindowMoreGrid();
			}
		});

		layoutReserver = (LinearLayout) mView.findViewById(R.id.layoutReserver);
		layoutReserver.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickBottom(3);
				
				startNewFragment(1340);
			}
		});
		
		imgFocus = (ImageView) mView.findViewById(R.id.imgFocus);
		imgFocusOther = (ImageView) mView.findViewById(R.id.imgFocusOther);
		imgDistribute = (ImageView) mView.findViewById(R.id.imgDistribute);
		imgReserver = (ImageView) mView.findViewById(R.id.imgReserver);
		
		tvFocus = (TextView) mView.findViewById(R.id.tvFocus);
		tvFocusOther = (TextView) mView.findViewById(R.id.tvFocusOther);
		tvDistribute = (TextView) mView.findViewById(R.id.tvDistribute);
		tvReserver = (TextView) mView.findViewById(R.id.tvReserver);
		
		// Highlights the first tab so the initial look matches the default focus=true.
		onClickBottom(0);
	}

	/**
	 * Resets all four tabs to the plain icon and black text, then gives the chosen index its
	 * alternate icon and date_button_bg text color. Indices 0 and 1 also refresh the title; 2 and
	 * 3 leave focus and the title unchanged.
	 */
	private void onClickBottom(int index)
	{
		int colorFocus = mBaseFragmentActivity.getResources().getColor(R.color.mytitletextview_black_color);
		int colorFocusOther = mBaseFragmentActivity.getResources().getColor(R.color.mytitletextview_black_color);
		int colorDistribute = mBaseFragmentActivity.getResources().getColor(R.color.mytitletextview_black_color);
		int colorReserver = mBaseFragmentActivity.getResources().getColor(R.color.mytitletextview_black_color);
		
		int bgFocus = R.drawable.exh_sg_focus;
		int bgFocusOther = R.drawable.exh_sg_focus_other;
		int bgDistribute = R.drawable.exh_sg_distribute;
		int bgReserver = R.drawable.exh_sg_reserver;
		
		switch (index) 
		{
			case 0:
				bgFocus = R.drawable.exh_sg_focus2;
				colorFocus = mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg);
				
				mBaseFragmentActivity.setInfoValue(getName());
				break;
			case 1:
				bgFocusOther = R.drawable.exh_sg_focus_other2;
				colorFocusOther = mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg);
				
				mBaseFragmentActivity.setInfoValue(getName());
				break;
			case 2:
				bgDistribute = R.drawable.exh_sg_distribute2;
				colorDistribute = mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg);
				break;
			case 3:
				bgReserver = R.drawable.exh_sg_reserver2;
				colorReserver = mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg);
				break;
		}
		
		imgFocus.setBackgroundResource(bgFocus);
		tvFocus.setTextColor(colorFocus);
		
		imgFocusOther.setBackgroundResource(bgFocusOther);
		tvFocusOther.setTextColor(colorFocusOther);
		
		imgDistribute.setBackgroundResource(bgDistribute);
		tvDistribute.setTextColor(colorDistribute);
		
		imgReserver.setBackgroundResource(bgReserver);
		tvReserver.setTextColor(colorReserver);
	}

	/**
	 * 初始化需要的下拉数据
	 */
	private void initShopData() {
		setMoreGridTitle("分销中心");
		setMoreGridConfrim("下一步");
		
		ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
		// Picker entries are a leading "全部" entry followed by one entry per cached shop, keyed by
		// shop id; with no cached shops only "全部" is offered.
		ArrayList<ShopVO> shop = this.mCacheStaticUtil.getShop();
		
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setKey("");
		vo0.setName("全部");
		list.add(vo0);
		
		if( shop!=null && shop.size()>0){
			for (ShopVO shopvo : shop) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey(shopvo.getShop_id());
				vo.setName(shopvo.getShop_name());
				list.add(vo);
			}
		}
		setMoreGridData(list, 0);
	}

	
	@Override
	protected String getName() {
		if (focus)
			return "关注展厅";
		else
			return "其他展厅";
	}
	
	/**
	 * 查询
	 * @param more 是否加载更多
	 */
	private void query(boolean more){
		
		// Paging assumes 50 halls per page and counts only the hall rows of mListData, which
		// holds two rows per hall when it has goods (hall row plus goods row). The next page
		// follows the last page already loaded, counting a partly filled page as loaded.
		if (more){ 
			// Set before the request so onUploadFinish routes the response to the append path.
			mHttpType = HTTP_QUERY_MORE;
			int size = 0;
			for (BaseVO row : mListData) {
				if (((ExhGoodsListVO.ExhGoodsListDataVO) row).getGoods() == null)
					size++;
			}
			// Example: 100 halls gives page 3; 73 halls also gives page 3.
			mPage = (size + 49) / 50 + 1;
		}else{
			mHttpType = HTTP_QUERY;
			mPage = 1;
		}
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("page", mPage);
		// The page number is the only parameter; the current tab decides which endpoint is called.
		if (focus)
			mBaseFragmentActivity.request(map, "...", UrlType.EXH_FOLLOWS_OUTLINE);
		else
			mBaseFragmentActivity.request(map, "...", UrlType.EXH_UN_FOLLOWS_OUTLINE);
		
	}
	
	@Override
	public void onUploadFinish(String result) {
		
		super.onUploadFinish(result);

		// Responses with any other mHttpType value are ignored here.
		switch (mHttpType) {
		case HTTP_QUERY:
			httpQuery(result, false);
			break;
		case HTTP_QUERY_MORE:
			httpQuery(result, true);
			break;
		}
	}
	
	private void httpQuery(String result, boolean more){
		
		// An empty result only raises a prompt once a first response has been handled; before that
		// it falls through to parsing.
		if (TextUtils.isEmpty(result) && mInit) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "查询信息失败");
			return;
		}
		
		ExhGoodsListVO mExhGoodsListVO = JsonUtils.fromJson(result, ExhGoodsListVO.class);
		ArrayList<BaseVO> list = new ArrayList<BaseVO>();
		
		if (mExhGoodsListVO != null)
		{
			if (mExhGoodsListVO.isState())
			{
				// A fresh load empties only the active tab's cache; a page load keeps it and
				// appends.
				if (!more){
					// 先摧毁原有数据
					if (focus)
						mListDataFocus.clear();
					else
						mListDataFocusOther.clear();
				}
				
				ArrayList<ExhGoodsListVO.ExhGoodsListDataVO> data = mExhGoodsListVO.getData();
				
				if (null != data)
				{
					// Fewer than 50 halls means the last page was reached, so pull-up is turned
					// off.
					if (data.size()>=50){ // 每次返回50条
						ptrl.setPullUp(true);
					}else{
						ptrl.setPullUp(false);
					}
					
					// Example: two halls, the first with 3 goods and the second with none, give
					// three rows: hall 1, a goods row with its 3 images, and hall 2. Hall rows
					// always end with null goods and goods rows always hold a non-empty list,
					// which is how query tells them apart when counting halls.
					for (ExhGoodsListVO.ExhGoodsListDataVO dataVO : data)
					{
						// 展厅与其商品分成两行显示
						ExhGoodsListVO.ExhGoodsListDataVO mDataVO = new ExhGoodsListVO.ExhGoodsListDataVO();
						ArrayList<ImageVO> datas = dataVO.getGoods();
						mDataVO.setGoods(datas);
						
						dataVO.setGoods(null);
						
						list.add(dataVO);
						
						if (null != datas && datas.size() > 0)
							list.add(mDataVO);
					}
					
					if (focus)
						mListDataFocus.addAll(list);
					else
						mListDataFocusOther.addAll(list);
					
					// The shown list is rebuilt from the whole cache, so after a page load it
					// holds every page loaded so far.
					mListData.clear();
					
					if (focus)
						mListData.addAll(mListDataFocus);
					else
						mListData.addAll(mListDataFocusOther);
				}
				
				mAdapter.notifyDataSetChanged();
				
				// The toast is shown after any successful response that leaves the list empty,
				// including one whose data is null.
				if (mListData.size() == 0)
					mBaseFragmentActivity.showToast("无展厅信息");
			}
			else
			{
				// Server failure messages are shown only after a first response was handled; an
				// empty message falls back to a generic text.
				if (mInit)
				{
					String message = mExhGoodsListVO.getMessage();

					if (TextUtils.isEmpty(message))
						message = "查询信息失败";
					
					mPromptUtil.showPrompts(mBaseFragmentActivity, message);
				}
			}
		}
		
		// The tab is marked loaded even when parsing gave null or the state was false, so later
		// tab clicks show the cached, possibly empty, rows instead of querying again.
		mInit = true;
		
		if (focus)
			mInitFocus = true;
		else
			mInitFocusOther = true;
	}
	
	@Override
	public void onUploadFinishError() {
		// A failed fresh load still counts as the first response, so later failures are prompted;
		// a failed page load changes nothing.
		if (mHttpType == HTTP_QUERY)
			mInit = true;
	}
	
	@Override
	public void onClickExhibition(ExhGoodsListVO.ExhGoodsListDataVO vo) {
		// Opens the hall screen with the hall's id.
		Bundle b = new Bundle();
		b.putString("id", vo.getId());
		startNewFragment(1338, b);
	}
	
	@Override
	protected int getAction() {
		return 198;
	}

	// 去详情
	@Override
	public void onViewGoods(ImageVO vo) {
		// Opens goods details for the tapped image's goods id, with the headquarters flag set and
		// fromShop cleared.
		Bundle b = new Bundle();
		b.putBoolean("headquarters",true);
		b.putBoolean("fromShop", false);
		b.putString("goods_id", vo.getId());
		startNewFragment(1336, b);
	}

	@Override
	public void onViewCard(ExhGoodsListVO.ExhGoodsListDataVO vo) {
		// Passes the row's id under display_id for the card screen.
		Bundle b = new Bundle();
		b.putString("display_id", vo.getId());
		startNewFragment(21281, b);
	}

	/** 
	 * 点击下拉的 接收  门店ID 然后调到订货页面**/
	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list,
			int selectPosition) {
		// With no shop chosen, the user is prompted and no screen opens.
		if (list.size() == 0)
		{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择一个门店");
			return;
		}

		// Keys are joined with a comma after each one, and the last comma is dropped; for example,
		// keys 12 and 15 build "12,15," and pass "12,15".
		StringBuffer sb = new StringBuffer();
		for (BaseSpinnerVO vo : list) {
			sb.append(vo.getKey());
			sb.append(",");
		}
		
		Bundle b = new Bundle();
		b.putString("shops", sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "");
		startNewFragment(1339, b);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
}
