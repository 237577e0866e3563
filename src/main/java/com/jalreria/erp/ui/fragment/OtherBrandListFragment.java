/*
 * Lists other goods with a filter bar for store, class, stock and type, pull-to-refresh, paged
 * loading, tap-to-open and swipe-to-delete. Users whose cached shop id is "1" get a store column
 * in the filter bar; other users get only class, stock and type, so each filter column index is
 * one lower for them. Filter choices are kept in shopId, classId, stockId and modeId and are sent
 * again by onResume, refresh and load-more. Each request records its kind in mHttpType. A list
 * reply goes through onUploadFinish to httpDataList, which then requests the class list that fills
 * the class column.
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
import com.jalreria.erp.custom.adapter.OtherBrandMainAdapter;
import com.jalreria.erp.custom.view.MyPopupGridView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OtherBrandClassListVO;
import com.jalreria.erp.vo.OtherBrandListVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OtherBrandListFragment extends BaseFragment implements OtherBrandMainAdapter.IOtherBrandAdapterListener, MySwipeAdapter.IOnItemRightClickListener {
	private static final int HTTP_DATA_LIST = 1;
	private static final int HTTP_DATA_DELETE = 2;
	private static final int HTTP_GET_CLASS_LISTS = 3;
	private static final int HTTP_DATA_LIST_MORE = 4;
	private TextView mBtnTopRight;
	private TextView mBtnTopRight2;
	private MyPopupGridView msvSpinnerView;
	private MySwipeListView mListView;
	private ArrayList<OtherBrandListVO> mListData = new ArrayList<>();;
	private OtherBrandMainAdapter mAdapter;
	private int mHttpType;
	private OtherBrandListVO vo;
	private Set<String> setOtherBrand = new HashSet<String>();
	private PullToRefreshLayout ptrl;
	// 门店id
	private String shopId;
	// 分类id
	private String classId;
	// 库存 Y:有库存  N:无库存
	private String stockId;
	// 类型  0:礼品 1:消费品 2:固定资产
	private String modeId;
	/**
	 * True when the cached shop id is "1"; it selects the four-column filter layout that has the
	 * store column at index 0.
	 */
	private boolean isShop;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_other_brand_list, container, false);
			
			initViews();
		}
		
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews() {
		mBtnTopRight = mBaseFragmentActivity.getTopOtherButton();		// 右上角按钮
		mBtnTopRight2 = mBaseFragmentActivity.getTopOtherButton2();		// 右上角按钮2
		
		msvSpinnerView = (MyPopupGridView) mView.findViewById(R.id.msvSpinnerView);
		msvSpinnerView.setOnItemSelectListener(new MyPopupGridView.OnItemSelectListener() {
			
			@Override
			public void onSelect(int position, Object content) {
				// position is the column index, and its meaning depends on the layout: choosing
				// "Y" (in stock) sets stockId from column 2 for multi-store users, but the same
				// choice arrives as column 1 for single-store users.
				BaseSpinnerVO vo = (BaseSpinnerVO) content;
				if (vo != null) {
					if (isShop) {
						switch (position) {
						case 0:
							shopId = vo.getKey();
							break;
						case 1:
							classId = vo.getKey();
							break;
						case 2:
							stockId = vo.getKey();
							break;
						case 3:
							modeId = vo.getKey();
							break;
						}
						// Each selection reloads from the first page with all four current
						// filters; single-store users always send their own cached store id
						// instead of shopId.
						getData(shopId, stockId, classId, modeId, false);
					} else {
						switch (position) {
						case 0:
							classId = vo.getKey();
							break;
						case 1:
							stockId = vo.getKey();
							break;
						case 2:
							modeId = vo.getKey();
							break;
						}
						getData(SpCacheUtils.getShopId(), stockId, classId, modeId, false);
					}
					
					// An empty key is the "all" entry in each column; restoreDefaultTitle puts the
					// column's title back for it.
					if ("".equals(vo.getKey())) {
						msvSpinnerView.restoreDefaultTitle(position);
					}
				}
				
			}
		});
		
		// 初始化数据
		ArrayList<String> titles = new ArrayList<>();	// 头部标题
		ArrayList<Object> listContent = new ArrayList<>();	// 0、门店
		
		if ("1".equals(SpCacheUtils.getShopId())) {
			isShop = true;	// 门店
			// 全部门店
			BaseSpinnerVO storeVO = new BaseSpinnerVO();
			storeVO.setKey("");
			storeVO.setName("全部门店");
			listContent.add(storeVO);
			// 具体的门店
			List<ShopVO> shopLIst = mCacheStaticUtil.getShop();
			// The store entries follow a leading "all stores" entry whose empty key means no store
			// filter.
			for (ShopVO shopVO : shopLIst) {
				storeVO = new BaseSpinnerVO();
				storeVO.setKey(shopVO.getShop_id());
				storeVO.setName(shopVO.getShop_name());
				listContent.add(storeVO);
			}
			
			titles.add("门店");
		} else {
			isShop = false;
			ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
			if (shopVO != null) {
				BaseSpinnerVO storeVO = new BaseSpinnerVO();
				storeVO.setKey(shopVO.getShop_id());
				storeVO.setName(shopVO.getShop_name());
				listContent.add(storeVO);
			}
		}
		
		// 分类
		titles.add("分类");
		// 库存
		titles.add("库存");
		// 类型
		titles.add("类型");
		msvSpinnerView.setViewTitle(titles);
		
		// Stock options use the keys "", "N" and "Y", the same values described for stockId.
		ArrayList<Object> listState = new ArrayList<>();
		BaseSpinnerVO stateVO = new BaseSpinnerVO();
		stateVO.setKey("");
		stateVO.setName("全部库存");
		listState.add(stateVO);
		stateVO = new BaseSpinnerVO();
		stateVO.setKey("N");
		stateVO.setName("无库存");
		listState.add(stateVO);
		stateVO = new BaseSpinnerVO();
		stateVO.setKey("Y");
		stateVO.setName("有库存");
		listState.add(stateVO);
		
		ArrayList<Object> listType = new ArrayList<>();
		BaseSpinnerVO typeVO = new BaseSpinnerVO();
		typeVO.setKey("");
		typeVO.setName("全部类型");
		listType.add(typeVO);
		typeVO = new BaseSpinnerVO();
		typeVO.setKey("0");
		typeVO.setName("礼品");
		listType.add(typeVO);
		typeVO = new BaseSpinnerVO();
		typeVO.setKey("1");
		typeVO.setName("消费品");
		listType.add(typeVO);
		typeVO = new BaseSpinnerVO();
		typeVO.setKey("2");
		typeVO.setName("固定资产");
		listType.add(typeVO);
		
		// The class column (1 or 0) is left unset here; httpDataClassList fills it after the first
		// list reply.
		if (isShop) {
			msvSpinnerView.setViewContent(0, listContent);
			msvSpinnerView.setViewContent(2, listState);
			msvSpinnerView.setViewContent(3, listType);
		} else {
			msvSpinnerView.setViewContent(1, listState);
			msvSpinnerView.setViewContent(2, listType);
		}
		
		// 初始化listView
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapter = new OtherBrandMainAdapter(mBaseFragmentActivity, mListData, this, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped item is passed under the key "obj" to screen 824, the same number the
				// "add" button opens without a bundle.
				OtherBrandListVO vo = (OtherBrandListVO) parent.getItemAtPosition(position);
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj", vo);
				startNewFragment(824, bundle);
			}
		});
		
		ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Refresh waits 1000 ms on a Handler and then requests page one; refreshFinish is
				// called as soon as getData returns.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// Pull-to-refresh and load-more send the stored shopId for multi-store
						// users and, like onResume, the user's own store id for single-store users.
						getData(isShop ? shopId : SpCacheUtils.getShopId(), stockId, classId, modeId, false);
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Load-more is posted with zero delay and passes isPullUp true, so the request
				// continues from the current row count.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						getData(isShop ? shopId : SpCacheUtils.getShopId(), stockId, classId, modeId, true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	/**
	 * For load-more, page_start is the number of rows already held; for example, with 50 rows it
	 * sends the integer 50. A full load sends the string "0".
	 */
	private void getData(String mShopId, String stock, String classId, String mode, boolean isPullUp) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("shopId", mShopId);
		map.put("stock", stock);
		map.put("classId", classId);
		map.put("mode", mode);
		
		if (isPullUp) {
			mHttpType = HTTP_DATA_LIST_MORE;
			map.put("page_start", mListData.size());
		} else {
			mHttpType = HTTP_DATA_LIST;
			map.put("page_start", "0");
		}
		
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_LIST, "查询数据");
	}

	@Override
	protected int getAction() {
		return 166;
	}

	@Override
	protected String getName() {
		return "其它商品";
	}
	
	/**
	 * Data is reloaded from page one on every resume, using the filters kept in the fields.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if (mBtnTopRight != null) {
			mBtnTopRight.setText("新增");
			mBtnTopRight.setVisibility(View.VISIBLE);
			mBtnTopRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					msvSpinnerView.onPressBack();
					startNewFragment(824);
				}
			});
		}
		
		if (mBtnTopRight2 != null) {
			mBtnTopRight2.setText("分类");
			mBtnTopRight2.setVisibility(View.VISIBLE);
			mBtnTopRight2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					msvSpinnerView.onPressBack();
					// 823 is the same value that OtherBrandClassFragment.getAction returns.
					startNewFragment(823);
				}
			});
		}
		
		// 数据加载
		if ("1".equals(SpCacheUtils.getShopId())) {
			// orEmpty turns filters that were never chosen (null) into "", so every key is sent as
			// a string here; onSelect and the refresh handlers pass the raw fields, which may
			// still be null.
			getData(orEmpty(shopId), orEmpty(stockId), orEmpty(classId), orEmpty(modeId), false);
		} else {
			getData(SpCacheUtils.getShopId(), orEmpty(stockId), orEmpty(classId), orEmpty(modeId), false);
		}
	}
	
	private String orEmpty(String value) {
		return value == null ? "" : value;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onUploadFinish(final String result) {
		// HTTP_GET_CLASS_LISTS is only set inside httpDataList, so a class-list reply always
		// follows a list reply.
		switch (mHttpType) {
		case HTTP_DATA_LIST:
			httpDataList(result, false);
			break;
		case HTTP_DATA_LIST_MORE:
			httpDataList(result, true);
			break;
		case HTTP_DATA_DELETE:
			httpDelete(result);
			break;
		case HTTP_GET_CLASS_LISTS:
			httpDataClassList(result);
			break;
		}
	}
	
	/**
	 * Builds an "all classes" entry with an empty key, then one entry per class id and name. The
	 * result goes to column 1 for multi-store users and column 0 otherwise. A null parse leaves
	 * the column as it was.
	 */
	private void httpDataClassList(String result) {
		ArrayList<OtherBrandClassListVO> list = (ArrayList<OtherBrandClassListVO>) JsonUtils.fromJson(result,
				new TypeToken<List<OtherBrandClassListVO>>() {}.getType());
		
		if (list != null) {
			ArrayList<Object> listState = new ArrayList<>();
			
			BaseSpinnerVO reasonVO = new BaseSpinnerVO();
			reasonVO.setKey("");
			reasonVO.setName("全部分类");
			listState.add(reasonVO);
			
			for (OtherBrandClassListVO vo : list) {
				reasonVO = new BaseSpinnerVO();
				reasonVO.setKey(vo.getId());
				reasonVO.setName(vo.getName());
				listState.add(reasonVO);
			}
			
			if (isShop) {
				msvSpinnerView.setViewContent(1, listState);
			} else {
				msvSpinnerView.setViewContent(0, listState);
			}
		}
	}
	
	private void httpDelete(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {}.getType());
		
		// On success the row is removed locally; on failure the server's msg is shown, or a
		// default delete-failed text when msg is empty.
		boolean state = (Boolean) map.get("state");
		if (state) {
			mListData.remove(vo);
			mAdapter.notifyDataSetChanged();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	/**
	 * A full load clears the rows before adding the reply; load-more appends to them.
	 */
	private void httpDataList(String result, boolean isPullUp) {
		
		ArrayList<OtherBrandListVO> list = (ArrayList<OtherBrandListVO>) JsonUtils.fromJson(result,
				new TypeToken<List<OtherBrandListVO>>() {}.getType());
		
		if (!isPullUp) {
			mListData.clear();
			setOtherBrand.clear();
		}
		
		if (list != null) {
			// A page of 50 or more rows enables pull-up for another page. Fewer rows, for example
			// 30, disables it. A null reply leaves the pull-up setting unchanged.
			if (list.size() >= 50) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			mListData.addAll(list);
		}
		
		mAdapter.notifyDataSetChanged();
		
		// 查询所有的其它商品分类信息
		mHttpType = HTTP_GET_CLASS_LISTS;
		HashMap<String, Object> map = new HashMap<String, Object>();
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_CLASS_LIST, "查询数据");
	}

	@Override
	public void onRightClick(View v, int position) {
		// The row is saved in vo before the confirm dialog opens; the delete request sends its id
		// as goods_id.
		vo = mListData.get(position);
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品",
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						
						mHttpType = HTTP_DATA_DELETE;
						
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("goods_id", vo.getId());
						mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_DELETE, "删除商品");
					}
				},
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}

	@Override
	public void onPictureClick(final OtherBrandListVO vo) {
	}
}
