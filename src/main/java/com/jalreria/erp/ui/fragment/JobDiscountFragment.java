/*
 * Lists role discount policies and lets the user filter them in an overlay window or delete one by
 * swiping. Loading runs as a chain of requests: initData fetches price tags, httpDownTags stores
 * them and asks for roles, and httpGetNameLists stores the roles and sends the first list query.
 * Every reply comes back through onUploadFinish, which parses it according to mHttpType, so each
 * request sets that field just before it is sent. The filter fields are set by the picker
 * callbacks from the base class grid windows and read by queryData when the user confirms.
 */
package com.jalreria.erp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.JobDiscountAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.JobDiscountVO;
import com.jalreria.erp.vo.PositionVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.GoodsColorVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobDiscountFragment extends BaseHasWindowMoreFragment implements
		JobDiscountAdapter.IJobDiscountAdapterListener {
	/**
	 * Type codes passed to the base class grid windows and handed back with the selection, so a
	 * callback can tell the price label grid, the role grid and the shop grid apart.
	 */
	private static final int TYPE_REPORT_PRICE_LABEL = 0x1201;
	private static final int TYPE_JOB = 0x1202;
	private static final int TYPE_SHOP = 0x1203;

	/**
	 * Request kinds; one is stored in mHttpType before each request so onUploadFinish knows how to
	 * parse the reply.
	 */
	private static final int HTTP_LIST = 0x1;
	private static final int HTTP_LOAD_MORE = 0x2;
	private static final int HTTP_DELETE = 0x3;
	private static final int HTTP_DOWN_TAGS = 0x4;
	private static final int HTTP_GET_NAME_LISTS=0x5;
	/**
	 * Holds a single value, so the reply is parsed according to whichever request was sent last.
	 */
	private int mHttpType;

	private TextView mBtnTopOther, mBtnTopOther2;
	private MySwipeListView mListView;
	private JobDiscountAdapter mAdapter;
	private PullToRefreshLayout ptrl;

	/**
	 * Row confirmed for deletion, kept so httpDelete can remove it from mListData once the server
	 * reports success.
	 */
	private JobDiscountVO mDelVO;

	/**
	 * Filled by the loading chain; the pickers show these lists and the add button passes them to
	 * the next screen.
	 */
	private ArrayList<BaseSpinnerVO> mTagList = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mRoleList = new ArrayList<BaseSpinnerVO>();

	/**
	 * Backing list shared with mAdapter; every change to it is followed by notifyDataSetChanged.
	 */
	private ArrayList<JobDiscountVO> mListData = new ArrayList<JobDiscountVO>();
	/**
	 * Set to false only after httpGetNameLists sends the first list query; until then onCreateView
	 * does no reload.
	 */
	private boolean isFirst = true;

	/**
	 * Single-select filters: null means no choice, and picking the same key again sets the field
	 * back to null.
	 */
	private BaseSpinnerVO mPriceLabel;// 价格标签筛选条件
	private BaseSpinnerVO mGoodsStyleVO;// 商品样式筛选条件；
	private BaseSpinnerVO mGoodsQuality;// 商品材质筛选条件；
	private BaseSpinnerVO mGoodsBrandVO;// 商品品牌筛选条件；
	private BaseSpinnerVO mGoodsClassVO;// 商品分类筛选条件；

	private MyInputButton mSelectShop;// 分销门店
	private MyInputButton selectJob;// 选择职位

	private MyInputButton selectBrand;// 选择品牌
	private MyInputButton selectClass;// 选择分类
	private MyInputButton selectQuality;// 选择材质
	private MyInputButton selectStyle;// 选择样式
	private MyInputButton selectLabel;// 选择标签

	/**
	 * Comma-joined keys from the multi-select grids, for example "3,7"; mShopId is preset to the
	 * user's own shop when the shop picker is hidden.
	 */
	private String mJobId;
	private String mShopId;

	/**
	 * Shop options for the multi-select grid; stays empty when the shop picker is hidden.
	 */
	private ArrayList<BaseSpinnerVO> listShop = new ArrayList<BaseSpinnerVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView is kept when the view is recreated, so inflation, window setup and the loading
		// chain run only once.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_job_discount, container,
					false);
			// Cleared before loading starts, so only a flag set later by another screen triggers
			// the reload below.
			OtherUtil.setUpdateCheckMain(false);
			initViews();
			initWindowReportShop();
			initWindowGrid();
			initWindowMoreGrid();
			initData();
		}
		// On a later view creation, page one is reloaded only if the flag was set again, and the
		// flag is cleared so it fires once.
		if (!isFirst) {
			if (OtherUtil.isUpdateCheckMain()) {
				OtherUtil.setUpdateCheckMain(false);
				queryData(false);
			}
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initData() {
		// First link of the loading chain; its reply goes to httpDownTags.
		mHttpType = HTTP_DOWN_TAGS;
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("dType", "pTags");
		mBaseFragmentActivity.request(paramMap, UrlType.GET_BASE_INFO, "...");
	}

	/**
	 * Filters left unselected are sent as empty strings. Shop and job carry comma-joined keys from
	 * the multi-select grid, or the user's own shop id when the shop picker is hidden. A load-more
	 * starts after the rows already shown, any other query at the first row.
	 */
	private void queryData(boolean loadMore) {
		mHttpType = loadMore ? HTTP_LOAD_MORE : HTTP_LIST;
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Example: with 100 rows already shown, a load-more sends start "100".
		paramMap.put("start", loadMore ? mListData.size() + "" : "0");
		paramMap.put("shop", mShopId);
		paramMap.put("role", mJobId);
		paramMap.put("variety", mGoodsStyleVO != null ? mGoodsStyleVO.getKey()
				: "");
		paramMap.put("material", mGoodsQuality != null ? mGoodsQuality.getKey()
				: "");
		paramMap.put("brand_id", mGoodsBrandVO != null ? mGoodsBrandVO.getKey()
				: "");
		paramMap.put("class", mGoodsClassVO != null ? mGoodsClassVO.getKey()
				: "");
		paramMap.put("tag", mPriceLabel != null ? mPriceLabel.getKey() : "");

		mBaseFragmentActivity.request(paramMap, UrlType.RPOLICY_LIST, "");
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// Width of the swiped-out delete area, 50 dp converted to pixels, given to both the list
		// view and the adapter so they agree.
		int rightViewWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		mListView.setRightViewWidth(rightViewWidth);
		mAdapter = new JobDiscountAdapter(mBaseFragmentActivity, mListData,
				rightViewWidth, new MySwipeAdapter.IOnItemRightClickListener() {
					@Override
					public void onRightClick(View v, final int position) {
						mPromptUtil.showDialog(mBaseFragmentActivity,
								"是否删除该职位折扣？", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPromptUtil.closeDialog();
										// position is the row whose delete area was tapped; the
										// object is kept so httpDelete can remove it.
										mDelVO = mListData.get(position);
										mHttpType = HTTP_DELETE;
										// The id is appended as a path segment, for example "/42"
										// when the separator is "/".
										StringBuffer param = new StringBuffer(
												File.separator);
										param.append(mDelVO.getId());
										mBaseFragmentActivity.request("",
												UrlType.RPOLICY_DELETE, "...",
												param);
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPromptUtil.closeDialog();
									}
								});
					}
				}, this);
		mListView.setAdapter(mAdapter);
		mAdapter.setListView(mListView);
		ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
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
						// The reply is routed by mHttpType, which queryData sets to HTTP_LOAD_MORE
						// so that the next page is appended.
						queryData(true);
						// The indicator is ended as soon as the request is sent, not when the
						// reply arrives.
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// With authorization 370 the second button opens the filter window and the first adds an
		// entry; without it the first button opens the filter window.
		if (mBtnTopOther2 != null
				&& mCacheStaticUtil
						.hasAuthorize(370)) {
			mBtnTopOther2.setText("查询");
			mBtnTopOther2.setVisibility(View.VISIBLE);
			mBtnTopOther2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openOrCloseWindowReportShop();
				}
			});
		}
		if (mBtnTopOther != null) {
			if (mCacheStaticUtil
					.hasAuthorize(370)) {
				mBtnTopOther.setText("新增");
				mBtnTopOther.setVisibility(View.VISIBLE);
				mBtnTopOther.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						// The new-entry screen gets the price tags and roles loaded by the chain.
						bundle.putSerializable("tag", mTagList);
						bundle.putSerializable("role", mRoleList);
						startNewFragment(1293,
								bundle);
					}
				});
			} else {
				mBtnTopOther.setText("查询");
				mBtnTopOther.setVisibility(View.VISIBLE);
				mBtnTopOther.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowReportShop();
					}
				});
			}
		}
	}

	@Override
	public void onUploadFinish(String result) {
		// A type with no matching case is ignored.
		switch (mHttpType) {
			case HTTP_LIST:
				httpList(result);
				break;
			case HTTP_DELETE:
				httpDelete(result);
				break;
			case HTTP_LOAD_MORE:
				httpLoadMore(result);
				break;
			case HTTP_DOWN_TAGS:
				httpDownTags(result);
				break;
			case HTTP_GET_NAME_LISTS:
				httpGetNameLists(result);
				break;
		}
	}

	private void httpDelete(String result) {
		// The reply is a JSON object carrying a boolean "state" and, on failure, an optional
		// "msg".
		HashMap<String, Object> resultMap = JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		if (resultMap != null) {
			boolean isSuccess = (Boolean) resultMap.get("state");
			if (isSuccess) {
				// The removed object is the one read from mListData when deletion was confirmed.
				mListData.remove(mDelVO);
				mAdapter.notifyDataSetChanged();
			} else {
				String msg = (String) resultMap.get("msg");
				// Falls back to a fixed message when the server sent none or an empty one.
				if (TextUtils.isEmpty(msg)) {
					msg = "删除失败";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}
	}

	private void httpDownTags(String result) {
		// Tags use the goods colour response shape; each entry's id and title become the key and
		// name.
		DownBaseInfoService.ResponseGoodsColor responseVO = JsonUtils.fromJson(
				result, DownBaseInfoService.ResponseGoodsColor.class);
		ArrayList<BaseSpinnerVO> listTags = new ArrayList<BaseSpinnerVO>();
		if (responseVO != null) {
			List<GoodsColorVO> badges = responseVO.getData();
			if (badges != null) {
				for (GoodsColorVO vo : badges) {
					BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
					spinnerVO.setKey(vo.getId());
					spinnerVO.setName(vo.getTitle());
					listTags.add(spinnerVO);
				}
			}
		}
		// Contents are replaced in place so the field keeps referring to the same list.
		mTagList.clear();
		mTagList.addAll(listTags);
		// Runs even when parsing failed, so an empty tag list still lets the roles and the first
		// page load.
		getJobNames();
	}

	// 获取职位列表
	private void getJobNames(){
		// Second link of the chain; the reply goes to httpGetNameLists.
		mHttpType = HTTP_GET_NAME_LISTS;
		mBaseFragmentActivity.request("",UrlType.SYSTEM_PERMISSION_ROLE_LIST,"");
	}

	private void httpGetNameLists(String result){
        // The reply is a JSON array of roles; role id and role name become the key and name.
        List<PositionVO> listJobs= JsonUtils.fromJson(result,
                new TypeToken<List<PositionVO>>() {
                }.getType());
        ArrayList<BaseSpinnerVO> roleList = new ArrayList<BaseSpinnerVO>();
		if (listJobs != null) {
			for (PositionVO vo:listJobs){
				BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
				spinnerVO.setKey(vo.getRoleId());
				spinnerVO.setName(vo.getRoleName());
				roleList.add(spinnerVO);
			}
		}
		mRoleList.clear();
		mRoleList.addAll(roleList);
		// Shows the add button again once roles are loaded, when the user holds authorization 370.
		if (mBtnTopOther != null
                && mCacheStaticUtil
                .hasAuthorize(370)) {
            mBtnTopOther.setVisibility(View.VISIBLE);
        }
        // Last link of the chain: loads page one, after which isFirst is false.
        queryData(false);
        isFirst = false;
    }

	private void httpList(String result) {
		List<JobDiscountVO> list = JsonUtils.fromJson(result,
				new TypeToken<List<JobDiscountVO>>() {
				}.getType());
		// The list is cleared before the null check, so a reply that cannot be parsed leaves the
		// list empty.
		mListData.clear();
		if (list != null) {
			// A page of at least 100 rows enables pull-up loading and a shorter page disables it;
			// 100 rows turns it on, 37 turns it off.
			if (list.size() >= 100) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			mListData.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void httpLoadMore(String result) {
		// Appends instead of replacing; after two full pages the list holds 200 rows and the next
		// start is "200".
		List<JobDiscountVO> list = JsonUtils.fromJson(result,
				new TypeToken<List<JobDiscountVO>>() {
				}.getType());
		if (list != null) {
			if (list.size() >= 100) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			mListData.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(JobDiscountVO vo) {
		// A row tap opens the edit screen with that row only when the user holds authorization
		// 370; otherwise it does nothing.
		if (mCacheStaticUtil
				.hasAuthorize(370)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("obj", vo);
			startNewFragment(1295, bundle);
		}
	}

	/**
	 * Overlay filter window added straight to the WindowManager; mIsWMShowReportShop records
	 * whether its view is attached.
	 */
	private WindowManager mWindowManagerReportShop;
	private WindowManager.LayoutParams mWMParamsReportShop;
	private View mWMViewReportShop;
	private boolean mIsWMShowReportShop = false;
	private TextView mWMBtnBackReportShop, mWMBtnConfrimReportShop;

	@SuppressLint("InflateParams")
	protected void initWindowReportShop() {
		mWindowManagerReportShop = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsReportShop = new WindowManager.LayoutParams();
		// Matches the activity's full-screen mode so the overlay covers the same area.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsReportShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		// RGBA_8888 lets translucent parts of the overlay layout render over the screen below.
		mWMParamsReportShop.format = PixelFormat.RGBA_8888;
		mWMViewReportShop = LayoutInflater.from(mBaseFragmentActivity).inflate(
				R.layout.fragment_window_manager_job_discount, null);
		mWMBtnBackReportShop = (TextView) mWMViewReportShop
				.findViewById(R.id.btnTopBack);
		mWMBtnBackReportShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowReportShop();
			}
		});
		// The back button, the back area and the left area all toggle the window closed.
		mWMViewReportShop.findViewById(R.id.layoutTopBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowReportShop();
					}
				});
		mWMBtnConfrimReportShop = (TextView) mWMViewReportShop
				.findViewById(R.id.btnTopOther);
		// Confirm sends a page-one query with the current filters and then closes the window.
		mWMBtnConfrimReportShop
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						queryData(false);
						openOrCloseWindowReportShop();
					}
				});

		mWMViewReportShop.findViewById(R.id.layoutLeft).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowReportShop();
					}
				});
		mSelectShop = (MyInputButton) mWMViewReportShop
				.findViewById(R.id.selectShop);
		selectJob = (MyInputButton) mWMViewReportShop
				.findViewById(R.id.selectJob);
		selectBrand = (MyInputButton) mWMViewReportShop
				.findViewById(R.id.selectBrand);
		selectClass = (MyInputButton) mWMViewReportShop
				.findViewById(R.id.selectClass);
		selectQuality = (MyInputButton) mWMViewReportShop
				.findViewById(R.id.selectQuality);
		selectStyle = (MyInputButton) mWMViewReportShop
				.findViewById(R.id.selectStyle);
		selectLabel = (MyInputButton) mWMViewReportShop
				.findViewById(R.id.selectLabel);

		// 分销门店
		ArrayList<BaseSpinnerVO> shops = new ArrayList<BaseSpinnerVO>();
		// The shop picker is shown only when the cached shop id is "1"; otherwise the filter is
		// fixed to the user's own shop.
		if (!TextUtils.isEmpty(SpCacheUtils.getShopId())
				&& SpCacheUtils.getShopId().equals(
						"1")) {
			ArrayList<ShopVO> shopData = mCacheStaticUtil.getShop();
			if (shopData != null) {
				// The all-shops entry has an empty key, so choosing it sends an empty shop filter.
				BaseSpinnerVO shopAll = new BaseSpinnerVO(0, "全部门店", "", "");
				shops.add(shopAll);
				for (ShopVO vo : shopData) {
					BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
					spinnerVO.setKey(vo.getShop_id());
					spinnerVO.setName(vo.getShop_name());
					shops.add(spinnerVO);
				}
			}
			mSelectShop.setVisibility(View.VISIBLE);
		} else {
			mShopId = SpCacheUtils.getShopId();
			mSelectShop.setVisibility(View.GONE);
		}
		// Contents are copied into the field; the list stays empty when the picker is hidden.
		listShop.addAll(shops);
		mSelectShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<BaseSpinnerVO> selected = new ArrayList<BaseSpinnerVO>();
				// Rebuilds the current choice from mShopId as keys only so the grid can mark them;
				// "3,7" gives entries keyed "3" and "7", and "" gives one entry with an empty key.
				if (mShopId != null) {
					String[] ids = mShopId.split(",");
					if (ids != null && ids.length > 0) {
						for (String id : ids) {
							BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
							spinnerVo.setKey(id);
							selected.add(spinnerVo);
						}
					}
				}
				// TYPE_SHOP comes back with the selection, so onAfterChooseMoreGrid sends it to
				// onAfterChooseShopMore.
				setMoreGridData(listShop, TYPE_SHOP);
				setMoreSelectedGridData(selected);
				openOrCloseWindowMoreGrid("分销门店");
			}
		});
		// 选择职位
		selectJob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<BaseSpinnerVO> selected = new ArrayList<BaseSpinnerVO>();
				if (mJobId != null) {
					String[] ids = mJobId.split(",");
					if (ids != null && ids.length > 0) {
						for (String id : ids) {
							BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
							spinnerVo.setKey(id);
							selected.add(spinnerVo);
						}
					}
				}
				// Role keys come from mJobId the same way, and TYPE_JOB routes the result to
				// onAfterChooseMore.
				setMoreGridData(mRoleList, TYPE_JOB);
				setMoreSelectedGridData(selected);
				openOrCloseWindowMoreGrid("选择职位");
			}
		});
		// 选择品牌
		selectBrand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Single-select grids get the current filter value so it can be shown as chosen.
				setWindowGridData(mCacheStaticUtil
						.getAllGoodsBrandSpinnerData());
				setGridSelectedData(mGoodsBrandVO);
				openOrCloseWindowGrid("商品品牌",
						7);
			}
		});
		// 选择分类
		selectClass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil
						.getAllGoodsClassSpinnerData());
				setGridSelectedData(mGoodsClassVO);
				openOrCloseWindowGrid("商品分类",
						5);
			}
		});
		// 选择材质
		selectQuality.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil
						.getAllGoodsQualitySpinnerData());
				setGridSelectedData(mGoodsQuality);
				openOrCloseWindowGrid("商品材质",
						8);
			}
		});
		// 选择样式
		selectStyle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil
						.getAllGoodsStyleSpinnerData());
				setGridSelectedData(mGoodsStyleVO);
				openOrCloseWindowGrid("商品样式",
						16);
			}
		});
		// 选择标签
		selectLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears select flags left on the shared tag objects by an earlier opening before
				// the grid is filled again.
				for(BaseSpinnerVO vo:mTagList){
					vo.setSelect(false);
				}
				setWindowGridData(mTagList);
				setGridSelectedData(mPriceLabel);
				openOrCloseWindowGrid("选择标签", TYPE_REPORT_PRICE_LABEL);
			}
		});
	}

	@Override
	protected void openOrCloseWindowReportShop() {
		if (mWindowManagerReportShop != null) {
			// The flag is flipped after either branch, including when removeView throws and the
			// error is only logged.
			if (mIsWMShowReportShop) {
				try {
					mWindowManagerReportShop.removeView(mWMViewReportShop);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerReportShop.addView(mWMViewReportShop,
						mWMParamsReportShop);
			}
			mIsWMShowReportShop = !mIsWMShowReportShop;
		}
	}

	@Override
	protected void onAfterChooseShopMore(ArrayList<BaseSpinnerVO> selected) {
		// Names and keys are joined with commas and the trailing comma removed: shops A (3) and B
		// (7) give "A,B" and "3,7"; an empty choice gives "" for both.
		String name = "";
		mShopId = "";
		for (BaseSpinnerVO vo : selected) {
			name += vo.getName() + ",";
			mShopId += vo.getKey() + ",";
		}
		if (name.length() > 0) {
			name = name.substring(0, name.length() - 1);
			mShopId = mShopId.substring(0, mShopId.length() - 1);
		}
		mSelectShop.setInputValue(name);
	}

	@Override
	protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> selected,
			int mType) {
		// Only the role grid is handled here; other type codes are ignored.
		if (mType == TYPE_JOB) {
			// 选择职位
			String name = "";
			mJobId = "";
			for (BaseSpinnerVO vo : selected) {
				name += vo.getName() + ",";
				mJobId += vo.getKey() + ",";
			}
			if (name.length() > 0) {
				name = name.substring(0, name.length() - 1);
				mJobId = mJobId.substring(0, mJobId.length() - 1);
			}
			selectJob.setInputValue(name);
		}
	}

	@Override
	protected void onAfterChooseBrand(BaseSpinnerVO selected) {
		// Choosing the brand already set clears the filter; any other brand replaces it.
		if (mGoodsBrandVO != null
				&& mGoodsBrandVO.getKey().equals(selected.getKey())) {
			mGoodsBrandVO = null;
			selectBrand.setInputValue("");
		} else {
			mGoodsBrandVO = selected;
			selectBrand.setInputValue(mGoodsBrandVO.getName());
		}
	}

	@Override
	protected void onAfterChooseClass(BaseSpinnerVO selected) {
		// Same toggle rule as the brand filter, applied to the class filter.
		if (mGoodsClassVO != null
				&& mGoodsClassVO.getKey().equals(selected.getKey())) {
			mGoodsClassVO = null;
			selectClass.setInputValue("");
		} else {
			mGoodsClassVO = selected;
			selectClass.setInputValue(mGoodsClassVO.getName());
		}
	}

	@Override
	protected void onAfterChooseStyle(BaseSpinnerVO selected) {
		if (mGoodsStyleVO != null
				&& mGoodsStyleVO.getKey().equals(selected.getKey())) {
			mGoodsStyleVO = null;
			selectStyle.setInputValue("");
		} else {
			mGoodsStyleVO = selected;
			selectStyle.setInputValue(mGoodsStyleVO.getName());
		}
	}

	@Override
	protected void onAfterChooseQuality(BaseSpinnerVO selected) {
		if (mGoodsQuality != null
				&& mGoodsQuality.getKey().equals(selected.getKey())) {
			mGoodsQuality = null;
			selectQuality.setInputValue("");
		} else {
			mGoodsQuality = selected;
			selectQuality.setInputValue(mGoodsQuality.getName());
		}
	}

	@Override
	protected void onAfterChoosePublic(BaseSpinnerVO selected, int mType) {
		// The base class handles the choice first; this method only adds the price label toggle.
		super.onAfterChoosePublic(selected, mType);
		if (mType == TYPE_REPORT_PRICE_LABEL) {
			// 价格标签
			if (mPriceLabel != null
					&& mPriceLabel.getKey().equals(selected.getKey())) {
				mPriceLabel = null;
				selectLabel.setInputValue("");
			} else {
				mPriceLabel = selected;
				selectLabel.setInputValue(mPriceLabel.getName());
			}
		}
	}

	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO selected, int mType) {
		// A price label choice closes the grid and then toggles the filter; every other type goes
		// to the base class.
		if (mType == TYPE_REPORT_PRICE_LABEL) {
			// 设置价格标签
			openOrCloseWindowGrid(null, 0);
			if (mPriceLabel != null
					&& mPriceLabel.getKey().equals(selected.getKey())) {
				mPriceLabel = null;
				selectLabel.setInputValue("");
			} else {
				mPriceLabel = selected;
				selectLabel.setInputValue(mPriceLabel.getName());
			}
		} else {
			super.onWindowGrid2MoreClick(selected, mType);
		}
	}

	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> selected,
			int mType) {
		// Multi-select results are routed by the type code given when the grid was opened; other
		// codes are ignored.
		if (mType == TYPE_JOB) {
			onAfterChooseMore(selected, mType);
		} else if (mType == TYPE_SHOP) {
			onAfterChooseShopMore(selected);
		}
	}

	@Override
	protected int getAction() {
		return 125;
	}

	@Override
	protected String getName() {
		return "职位折扣";
	}
}
