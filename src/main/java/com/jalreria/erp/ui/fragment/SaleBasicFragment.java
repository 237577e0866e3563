/*
 * Shows six swipeable lists of sale documents and payment records in a ViewPager and loads each
 * list from the server when its tab is selected or the fragment resumes. Every request stores a
 * code in the shared mHttpType just before calling request(), and onUploadFinish uses that code to
 * choose the parser, so only the most recent request decides how the next reply is read. Loading a
 * held document runs as a chain of replies: detail list, then httpQueryGoodsFinish and upData, an
 * optional member lookup, then the load request, and finally closing the screen. Printing sets
 * mPrintBillId and hands off to the inherited print flow, which calls back into
 * generalQualityPram.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.SaleBasicDetailedAdapter;
import com.jalreria.erp.custom.adapter.SaleBasicGuadanAdapter;
import com.jalreria.erp.custom.adapter.SaleBasicPayAdapter;
import com.jalreria.erp.custom.adapter.SaleBasicPrepaidAdapter;
import com.jalreria.erp.custom.adapter.SaleBasicReserveAdapter;
import com.jalreria.erp.custom.adapter.SaleBasicReserveMainAdapter;
import com.jalreria.erp.custom.adapter.SaleBasicUnpaidAdapter;
import com.jalreria.erp.custom.view.MyNoScrollViewPager;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ApplePaymentVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.PrinterLittleVO;
import com.jalreria.erp.vo.RetailGoodsMainVO;
import com.jalreria.erp.vo.SaleDocumentsVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;
import com.jalreria.erp.vo.response.ResponseVipQueryVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 销售 销售操作
 */
public class SaleBasicFragment extends BasePrintFragment implements SaleBasicGuadanAdapter.IGuadanAdapterListener,
		SaleBasicPrepaidAdapter.IPrepaidAdapterListener, SaleBasicReserveMainAdapter.IReserveAdapterListener,
		SaleBasicUnpaidAdapter.IUnpaidAdapterListener,
		SaleBasicDetailedAdapter.IDetailedAdapterListener {

	// http请求自订义类型
	private static final int HTTP_QUERY_ALL_GUADAN = 1;// 挂单
	/**
	 * These codes share one switch in onUploadFinish with the codes declared near httpGenerate and
	 * the inherited print codes, so each value must stay distinct.
	 */
	private static final int HTTP_QUERY_ALL_PREPAID = 2;// 预付
	private static final int HTTP_QUERY_ALL_UNPAID = 4;// 未付
	private static final int HTTP_QUERY_ALL_DETAILED = 5;// 明细
	private static final int HTTP_QUERY_ALL_RESERVE = 16;// 预约
	private static final int HTTP_HTTP_DELETE_UNPAID = 6;
	private static final int HTTP_QUERY_ALL_PAY = 10;// 日记账支出

	/**
	 * Holds the tab titles; onPageSelected scrolls it when pages 2 and 3 are selected so the
	 * active tab stays in view.
	 */
	private HorizontalScrollView mHorizontalScrollView;
	private MySwipeListView mListViewGuadan;
	private MySwipeListView mListViewPrepaid;
	private MySwipeListView mListViewUnpaid;
	private MySwipeListView mListViewDetailed;
	private MySwipeListView mListViewReserve;
	private MySwipeListView mListViewPay;

	// viewPager配置项
	private MyNoScrollViewPager mViewPager;// 页卡内容
	/**
	 * All six pages are inflated from the same layout, so each page's list is found by the same
	 * id, looked up inside its own page view.
	 */
	private View mViewGuadan;
	private View mViewPrepaid;
	private View mViewUnpaid;
	private View mViewDetailed;
	private View mViewReserve;
	private View mViewPay;
	private MyNormalPagerAdapter mPageAdapter;
	private int bmpW;// 动画图片宽度
	private ImageView cursor;// 图片
	private int currIndex;// 当前页卡编号
	/**
	 * Index of the last selected page. onResume reloads this page, and onPageSelected reads the
	 * old value to choose a scroll direction before overwriting it.
	 */
	private int pager;
	private int offset = 0;// 动画图片偏移量
	/**
	 * Tab labels in page order, so t1 is page 0 and t6 is page 5.
	 */
	private MyTypefaceTextView t1;
	private MyTypefaceTextView t2;
	private MyTypefaceTextView t3;
	private MyTypefaceTextView t4;
	private MyTypefaceTextView t5;
	private MyTypefaceTextView t6;

	/**
	 * The adapters are given these list objects once in the init methods, so replies must clear
	 * and refill them in place rather than assign new lists. The guadan, unpaid and reserve lists
	 * are all refilled from one reply in queryAllUnpaid.
	 */
	private ArrayList<ResponsePreSaleOrSaleSurveyVO> mListDataGuadan = new ArrayList<>();
	private ArrayList<ResponsePreSaleOrSaleSurveyVO> mListDataPrepaid = new ArrayList<>();
	private ArrayList<ResponsePreSaleOrSaleSurveyVO> mListDataUnpaid = new ArrayList<>();
	private ArrayList<ResponsePreSaleOrSaleSurveyVO> mListDataDetailed = new ArrayList<>();
	private ArrayList<ResponsePreSaleOrSaleSurveyVO> mListDataReserve = new ArrayList<>();
	private ArrayList<ApplePaymentVO> mListDataPay = new ArrayList<>();
	private SaleBasicGuadanAdapter mAdapterGuadan;
	private SaleBasicPrepaidAdapter mAdapterPrepaid;
	private SaleBasicUnpaidAdapter mAdapterUnpaid;
	private SaleBasicDetailedAdapter mAdapterDetailed;
	private SaleBasicReserveAdapter mAdapterReserve;
	private SaleBasicPayAdapter mAdapterPay;
	/**
	 * Set when a receipt printer is picked in afterSelectPrinterLittle.
	 */
	private String printerId;
	/**
	 * Goods of the document being loaded, filled by httpQueryGoodsFinish from four sub-lists of
	 * the reply.
	 */
	private ArrayList<BaseVO> mListData = new ArrayList<>();
	/**
	 * Document currently being loaded. It is set by the guadan right button or by onLoad, then
	 * read by upData and reallyUpData across several separate server replies.
	 */
	ResponsePreSaleOrSaleSurveyVO goodGuadanVo;

	/**
	 * The view is inflated and wired only on the first call and reused afterwards, so initViews
	 * runs once, while super.onCreateView runs on every call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 如果为空
		if (mView == null) {
			// 整个布局
			mView = inflater.inflate(R.layout.fragment_sale_basic, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		mHorizontalScrollView = (HorizontalScrollView) mView.findViewById(R.id.horizontalScrollView);

		// 页卡控件
		mViewPager = (MyNoScrollViewPager) mView.findViewById(R.id.viewPager);

		// viewPager配置项
		// 将其所要管理的View全部都加入到list当中，以便后续使用
		mViewGuadan = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_basic_unpaid_listview, null);
		mViewPrepaid = LayoutInflater.from(mBaseFragmentActivity)
				.inflate(R.layout.fragment_basic_unpaid_listview, null);
		mViewUnpaid = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_basic_unpaid_listview, null);
		mViewDetailed = LayoutInflater.from(mBaseFragmentActivity)
				.inflate(R.layout.fragment_basic_unpaid_listview, null);
		mViewReserve = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_basic_unpaid_listview, null);
		mViewPay = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_basic_unpaid_listview, null);

		// No titles are added to titleList, so the pager adapter gets an empty title list
		// alongside the six pages.
		ArrayList<View> list = new ArrayList<View>();
		ArrayList<String> titleList = new ArrayList<String>();
		list.add(mViewGuadan);
		list.add(mViewPrepaid);
		list.add(mViewUnpaid);
		list.add(mViewDetailed);
		list.add(mViewReserve);
		list.add(mViewPay);
		// 创建viewPager适配器，这里使用自己创建的MyNormalPagerAdapter
		mPageAdapter = new MyNormalPagerAdapter(list, titleList);

		// viewPager适配器设置
		mViewPager.setAdapter(mPageAdapter);
		// Page changes, whether from swipes or tab taps, go through this listener, which also
		// starts each page's data request.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// Each init method looks up the list inside a page view created above, so the pages must
		// be inflated first. initTextView runs last and highlights the first tab.
		initGuadanViews();
		initPrepaidViews();
		initUnpaidViews();
		initDetailedViews();
		initReserveViews();
		initPayViews();
		initTextView();
	}

	/**
	 * No bType filter is sent. The reply is routed to queryAllUnpaid, which splits it into the
	 * guadan, reserve and unpaid lists, so one call refreshes all three.
	 */
	private void queryGuadan() {
		mHttpType = HTTP_QUERY_ALL_GUADAN;
		HashMap<String, Object> requestContent = new HashMap<String, Object>();
		requestContent.put("isAudit", "N");
		requestContent.put("showChildCount", "Y");
		mBaseFragmentActivity.request(requestContent, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
	}

	// 初始化头标
	private void initImageView() {
		// Places the cursor image centred in a one-fifth slot of the screen width. Example: screen
		// 1080 px and image 100 px give (216 - 100) / 2 = 58 px of offset.
		cursor = (ImageView) mView.findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.viewpger_tab_button_bg).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率宽度
		int screenW = dm.widthPixels;
		offset = (screenW / 5 - bmpW) / 2; // 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * 加载挂单数据
	 */
	private void initGuadanViews() {
		mListViewGuadan = (MySwipeListView) mViewGuadan.findViewById(R.id.employeeList);
		mListViewGuadan.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		// The lambda handles the right-side "载入" button for the row at position. The row is saved
		// in goodGuadanVo first because the dialog callbacks and the later replies read it from
		// there.
		mAdapterGuadan = new SaleBasicGuadanAdapter(mBaseFragmentActivity, mListDataGuadan, (View view, int position) -> {
			goodGuadanVo = mListDataGuadan.get(position);
			// When retail already holds pieces, confirming discards them and loads this document,
			// while cancelling closes this fragment and its activity. With an empty retail the
			// load is only confirmed, and cancelling just dismisses the dialog.
			if (mCacheStaticUtil.getRetailOrReturnPiece() > 0) {
				mPromptUtil.showDialog(mBaseFragmentActivity, "当前零售有数据，是否清除零售数据并载入", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						mHttpType = HTTP_QUERY_GOODS;
						StringBuffer url = new StringBuffer();
						// The request path is separator, bill id, separator, "lists". Its reply
						// reaches httpQueryGoodsFinish through HTTP_QUERY_GOODS.
						url.append(File.separator).append(goodGuadanVo.getBill_id()).append(File.separator).append("lists");
						mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", url);

					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						closeFragment();
					}
				});
			} else {
				mPromptUtil.showDialog(mBaseFragmentActivity, "是否载入该单据", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mHttpType = HTTP_QUERY_GOODS;
						StringBuffer url = new StringBuffer();
						url.append(File.separator).append(goodGuadanVo.getBill_id()).append(File.separator).append("lists");
						mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", url);
						mPromptUtil.closeDialog();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();

					}
				});
			}

		}, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapterGuadan.setRightText("载入");
		mListViewGuadan.setAdapter(mAdapterGuadan);
	}

	/**
	 * 加载预付数据
	 */
	private void initPrepaidViews() {
		mListViewPrepaid = (MySwipeListView) mViewPrepaid.findViewById(R.id.employeeList);
		// The prepaid rows get a 100 dp right area, twice the 50 dp of the guadan and unpaid rows.
		// The adapter also gets the list view itself.
		int rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 100);
		mListViewPrepaid.setRightViewWidth(rightWidth);
		mAdapterPrepaid = new SaleBasicPrepaidAdapter(mBaseFragmentActivity, mListDataPrepaid, this, rightWidth);
		mAdapterPrepaid.setListView(mListViewPrepaid);
		mListViewPrepaid.setAdapter(mAdapterPrepaid);
	}

	/**
	 * 加载未付数据
	 */
	private void initUnpaidViews() {
		mListViewUnpaid = (MySwipeListView) mViewUnpaid.findViewById(R.id.employeeList);
		mListViewUnpaid.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapterUnpaid = new SaleBasicUnpaidAdapter(mBaseFragmentActivity, mListDataUnpaid,
				new MySwipeAdapter.IOnItemRightClickListener() {
					@Override
					public void onRightClick(View v, final int position) {

						// 没有删除权限
						if (!mCacheStaticUtil.hasAuthorize(386)) {
							mBaseFragmentActivity.showToast("没有删除权限.");
							return;
						}

						// 获取点击项
						final ResponsePreSaleOrSaleSurveyVO vo = mListDataUnpaid.get(position);

						mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该单据", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The delete reply is handled by httpDelete, which on success
								// refreshes the lists through queryGuadan.
								mHttpType = HTTP_HTTP_DELETE_UNPAID;
								StringBuffer uri = new StringBuffer();
								uri.append(File.separator).append(vo.getBill_id());
								mBaseFragmentActivity.request("", UrlType.PRESALE_OR_SALESURVEY_DELETE, "未付单据删除中...", uri);
								mPromptUtil.closeDialog();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
							}
						});

					}
				}, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListViewUnpaid.setAdapter(mAdapterUnpaid);

	}

	/**
	 * 明细按钮
	 */
	private void initDetailedViews() {
		mListViewDetailed = (MySwipeListView) mViewDetailed.findViewById(R.id.employeeList);
		int rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		mListViewDetailed.setRightViewWidth(rightWidth);
		mAdapterDetailed = new SaleBasicDetailedAdapter(mBaseFragmentActivity, mListDataDetailed, rightWidth,
				new MySwipeAdapter.IOnItemRightClickListener() {
					@Override
					public void onRightClick(View v, final int position) {
						mPromptUtil.showDialog(mBaseFragmentActivity, "是否打印该单据", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The row is read when the user confirms, not when the dialog
								// opened, so it is whatever sits at that position in the list at
								// confirm time.
								ResponsePreSaleOrSaleSurveyVO vo = mListDataDetailed.get(position);
								if (vo != null) {
									// print() goes through the inherited print flow, which reads
									// mPrintBillId back in generalQualityPram.
									mPrintBillId = vo.getBill_id();
									SaleBasicFragment.this.print();
								}
								mPromptUtil.closeDialog();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
							}
						});

					}
				}, this);
		mListViewDetailed.setAdapter(mAdapterDetailed);
		mAdapterDetailed.setRightText("打印");
	}

	/**
	 * 加载预约数据
	 */
	private void initReserveViews() {
		mListViewReserve = (MySwipeListView) mViewReserve.findViewById(R.id.employeeList);
		// The adapter is given the width read back from the list view, so the two always agree.
		mListViewReserve.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 100));
		mAdapterReserve = new SaleBasicReserveAdapter(mBaseFragmentActivity, mListDataReserve, this,
				mListViewReserve.getRightViewWidth());
		mListViewReserve.setAdapter(mAdapterReserve);
	}

	/**
	 * 加载日记账-支出数据.
	 */
	private void initPayViews() {
		mListViewPay = (MySwipeListView) mViewPay.findViewById(R.id.employeeList);
		// With a width of 0 and no right-click listener, payment rows have no swipe button. A
		// plain tap opens the bound document instead.
		mListViewPay.setRightViewWidth(0);
		mAdapterPay = new SaleBasicPayAdapter(mBaseFragmentActivity, mListDataPay, null, mListViewPay.getRightViewWidth());
		mListViewPay.setAdapter(mAdapterPay);

		// 明细点击.
		mListViewPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ApplePaymentVO vo = (ApplePaymentVO) parent.getItemAtPosition(position);
				// A bill id that parses to zero or less means the payment has no document, so only
				// a prompt is shown.
				if (OtherUtil.parseLong(vo.getBill_id()) <= 0) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "当前支付流水未绑定单据,无法查看详情");
					return;
				}

				// Copies the payment's document fields into a SaleDocumentsVO, which is passed to
				// fragment 663 under the key "SaleDocumentsVO".
				SaleDocumentsVO mData = new SaleDocumentsVO();
				mData.setBill_id(vo.getBill_id()); // 单据ID.
				mData.setType(vo.getType());
				mData.setBill_code(vo.getBill_code()); // 单据号
				mData.setMemberMobile(vo.getMemberMobile()); // 会员电话
				mData.setBill_date(vo.getBill_date()); // 开单时间
				mData.setMember_name(vo.getMemberName()); // 会员姓名
				mData.setSeller_main_name(vo.getSeller_main_name()); // 主销售
				mData.setSeller_assist_names(vo.getSeller_assist_names()); // 助销售
				mData.setBill_money(vo.getBill_money()); // 合计金额
				mData.setDiscount_money(vo.getDiscount_money()); // 优惠金额
				mData.setBill_memo(vo.getBill_memo()); // 备注

				Bundle bundle = new Bundle();
				bundle.putSerializable("SaleDocumentsVO", mData);
				SaleBasicFragment.this.startNewFragment(663, bundle);
			}
		});
	}

	@Override
	public void onUploadFinish(String retJson) {
		// The base class handles the reply first. Codes without a case below get no further
		// handling here.
		super.onUploadFinish(retJson);
		switch (mHttpType) {
		// Guadan, unpaid and reserve replies share one parser because it sorts each row by its
		// temporary and deposit fields rather than by which tab asked.
		case HTTP_QUERY_ALL_GUADAN:
		case HTTP_QUERY_ALL_UNPAID:
		case HTTP_QUERY_ALL_RESERVE:// 预约
			queryAllUnpaid(retJson);
			break;
		case HTTP_QUERY_ALL_PREPAID:
			queryAllPrepaid(retJson);
			break;
		case HTTP_HTTP_DELETE_UNPAID:
			// 判断删除的是否成功
			httpDelete(retJson);
			break;
		case HTTP_QUERY_ALL_DETAILED:
			// 明细
			queryAllDetailed(retJson);
			break;
		case HTTP_QUERY_ALL_PAY:
			queryAllPay(retJson);
			break;
		case HTTP_GENERATE:
			// 生成
			httpGenerate(retJson);
			break;
		case HTTP_FLUSHCARD:
			// 刷卡
			httpFlushCard(retJson);
			break;
		case HTTP_QUERY_GOODS:
			// 商品查询
			httpQueryGoodsFinish(retJson);
			break;
		case HTTP_REQUEST_PRINT:
			httpRequestPrint(retJson);
			break;
		case HTTP_GET_PRINT:
			// 打印完成
			httpPrint(retJson);
			break;

		}
	}

	/**
	 * The reply is read as a map with a boolean "state" and an optional "msg", and a missing or
	 * empty message falls back to "删除失败".
	 */
	private void httpDelete(String retJson) {
		HashMap<String, Object> mUnionMap = JsonUtils.fromJson(retJson,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (boolean) mUnionMap.get("state");
		if (state) {
			// 删除成功,重新获取挂单
			mPromptUtil.showPrompts(mBaseFragmentActivity, "删除成功");
			// Refreshes through the guadan query, whose reply refills the unpaid, guadan and
			// reserve lists together.
			queryGuadan();
		} else {
			String msg = (String) mUnionMap.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}

	}

	/**
	 * 预付集合查询
	 */
	private void queryAllPrepaid(String retJson) {
		List<ResponsePreSaleOrSaleSurveyVO> mList = JsonUtils.fromJson(retJson,
				new TypeToken<List<ResponsePreSaleOrSaleSurveyVO>>() {
				}.getType());

		// Clearing first means a null reply leaves an empty list. The list is only made visible
		// again on a non-null reply, so otherwise it stays hidden as onPageSelected left it.
		mListDataPrepaid.clear();
		if (mList != null) {
			mListDataPrepaid.addAll(mList);
			mListViewPrepaid.setVisibility(View.VISIBLE);
		}
		mAdapterPrepaid.notifyDataSetChanged();
	}

	/**
	 * 未付集合数据查询
	 */
	private void queryAllUnpaid(String retJson) {
		List<ResponsePreSaleOrSaleSurveyVO> mList = JsonUtils.fromJson(retJson,
				new TypeToken<List<ResponsePreSaleOrSaleSurveyVO>>() {
				}.getType());

		// All three lists are rebuilt from this one reply, whichever tab made the request.
		mListDataUnpaid.clear();
		mListDataGuadan.clear();
		mListDataReserve.clear();
		if (mList != null) {
			for (int i = 0; i < mList.size(); i++) {
				ResponsePreSaleOrSaleSurveyVO vo = mList.get(i);
				// 是否挂单
				if ("1".equals(vo.getTemporary())) {
					// 身上没有定钱的挂单
					if ("0".equals(vo.getBill_deposit())) {
						mListDataGuadan.add(vo);
					} else {
						mListDataReserve.add(vo);
					}
				} else {
					mListDataUnpaid.add(vo);
				}
			}
			mListViewUnpaid.setVisibility(View.VISIBLE);
			mListViewGuadan.setVisibility(View.VISIBLE);
			mListViewReserve.setVisibility(View.VISIBLE);
		}
		mAdapterUnpaid.notifyDataSetChanged();
		mAdapterGuadan.notifyDataSetChanged();
		mAdapterReserve.notifyDataSetChanged();
	}

	/**
	 * 明细集合数据查询
	 */
	private void queryAllDetailed(String retJson) {
		List<ResponsePreSaleOrSaleSurveyVO> mList = JsonUtils.fromJson(retJson,
				new TypeToken<List<ResponsePreSaleOrSaleSurveyVO>>() {
				}.getType());

		mListDataDetailed.clear();
		if (mList != null) {
			for (int i = 0; i < mList.size(); i++) {
				ResponsePreSaleOrSaleSurveyVO vo = mList.get(i);
				// Only rows whose bill_type is exactly "D" are kept, even though the request
				// already asked for bType "D".
				if ("D".equals(vo.getBill_type())) {
					mListDataDetailed.add(vo);
				}
			}
			mListViewDetailed.setVisibility(View.VISIBLE);
		}
		mAdapterDetailed.notifyDataSetChanged();
	}

	/**
	 * 日记账-支出集合数据查询.
	 */
	private void queryAllPay(String retJson) {
		List<ApplePaymentVO> mList = JsonUtils.fromJson(retJson,
				new TypeToken<List<ApplePaymentVO>>() {
				}.getType());

		// Same clear-then-fill pattern as the other lists: a null reply empties the list and
		// leaves it hidden.
		mListDataPay.clear();
		if (mList != null) {
			mListDataPay.addAll(mList);
			mListViewPay.setVisibility(View.VISIBLE);
		}
		mAdapterPay.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the last page, then requests its data directly with the same parameters that
		// onPageSelected uses for that page. Both places must be changed together.
		mViewPager.setCurrentItem(pager);
		switch (pager) {
		case 0:
			// 单据获取
			queryGuadan();
			break;
		case 1:
			// 单据获取
			mHttpType = HTTP_QUERY_ALL_PREPAID;
			HashMap<String, Object> requestContent2 = new HashMap<String, Object>();
			requestContent2.put("bType", "S,T");
			requestContent2.put("isAudit", "Y");
			requestContent2.put("showChildCount", "Y");
			mBaseFragmentActivity.request(requestContent2, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
			break;
		case 2:
			// 单据获取
			mHttpType = HTTP_QUERY_ALL_UNPAID;
			HashMap<String, Object> requestContent3 = new HashMap<String, Object>();
			requestContent3.put("bType", "S,T");
			requestContent3.put("isAudit", "N");
			requestContent3.put("justDeposit", "N");
			requestContent3.put("showChildCount", "Y");
			mBaseFragmentActivity.request(requestContent3, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
			break;

		case 3:
			// 单据获取
			mHttpType = HTTP_QUERY_ALL_DETAILED;
			HashMap<String, Object> requestContent4 = new HashMap<String, Object>();
			requestContent4.put("bType", "D");
			requestContent4.put("isAudit", "Y");
			mBaseFragmentActivity.request(requestContent4, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
			break;
		case 4:
			// 预约
			mHttpType = HTTP_QUERY_ALL_RESERVE;
			HashMap<String, Object> requestContent5 = new HashMap<String, Object>();
			requestContent5.put("isAudit", "N");
			requestContent5.put("justDeposit", "Y");
			mBaseFragmentActivity.request(requestContent5, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
			break;
		case 5:
			// 支出
			mHttpType = HTTP_QUERY_ALL_PAY;
			HashMap<String, Object> params2 = new HashMap<String, Object>();
			params2.put("isTemp", "1");
			mBaseFragmentActivity.request(params2, UrlType.PAY_PAY_LISTS, "单据获取中...");
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/** 关闭当前页及所在的Activity **/
	@Override
	public void closeFragment() {
		// Besides the user closing it, this runs after a successful load in httpGenerate and when
		// the user declines to replace retail data in the guadan dialog.
		super.closeFragment();
		mBaseFragmentActivity.closeActivity();
	}

	/**
	 * Tapping a tab only changes the pager page. Highlighting and loading happen in
	 * MyOnPageChangeListener.onPageSelected.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	}

	/** 初始化tab */
	private void initTextView() {
		t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
		t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
		t3 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject3);
		t4 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject4);
		t5 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject5);
		t6 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject6);
		// Each tab is a quarter of OtherUtil.initWidth wide, so the six tabs need the horizontal
		// scroll view. Example: a value of 1080 gives 270 px per tab and 1620 px in total.
		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(OtherUtil.initWidth(mBaseFragmentActivity) / 4,
				LinearLayout.LayoutParams.MATCH_PARENT);
		t1.setLayoutParams(mParam);
		t2.setLayoutParams(mParam);
		t3.setLayoutParams(mParam);
		t4.setLayoutParams(mParam);
		t5.setLayoutParams(mParam);
		t6.setLayoutParams(mParam);

		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		t3.setOnClickListener(new MyOnClickListener(2));
		t4.setOnClickListener(new MyOnClickListener(3));
		t5.setOnClickListener(new MyOnClickListener(4));
		t6.setOnClickListener(new MyOnClickListener(5));
		setTabFocus(t1);
	}

	/**
	 * Does not clear other tabs, so callers call changeTab2Default first.
	 */
	private void setTabFocus(TextView t) {
		t.setTextColor(getResources().getColor(R.color.date_button_bg));
		t.setBackgroundResource(R.drawable.viewpger_tab_button_bg);

	}

	private void changeTab2Default() {
		t1.setTextColor(getResources().getColor(R.color.black));
		t2.setTextColor(getResources().getColor(R.color.black));
		t3.setTextColor(getResources().getColor(R.color.black));
		t4.setTextColor(getResources().getColor(R.color.black));
		t5.setTextColor(getResources().getColor(R.color.black));
		t6.setTextColor(getResources().getColor(R.color.black));
		t1.setBackground(null);
		t2.setBackground(null);
		t3.setBackground(null);
		t4.setBackground(null);
		t5.setBackground(null);
		t6.setBackground(null);
	}

	/**
	 * ViewPager页面切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Every case resets all tabs, highlights the chosen one, and hides its list until the
			// reply's parser shows it again. It then sets mHttpType and sends that page's request.
			HashMap<String, Object> requestContent = new HashMap<String, Object>();
			switch (position) {
			case 0:
				changeTab2Default();
				setTabFocus(t1);
				mListViewGuadan.setVisibility(View.INVISIBLE);
				queryGuadan();
				break;
			case 1:
				changeTab2Default();
				setTabFocus(t2);
				mListViewPrepaid.setVisibility(View.INVISIBLE);
				mHttpType = HTTP_QUERY_ALL_PREPAID;
				requestContent.put("bType", "S,T");
				requestContent.put("isAudit", "Y");
				requestContent.put("showChildCount", "Y");
				mBaseFragmentActivity.request(requestContent, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
				break;
			case 2:
				changeTab2Default();
				setTabFocus(t3);
				mListViewUnpaid.setVisibility(View.INVISIBLE);
				// pager still holds the previous page here. Example: coming from page 3, pager 3 >
				// 2 scrolls to minus half the width. Coming from page 1, it scrolls to plus half
				// the width.
				if (pager > position) {
					mHorizontalScrollView.smoothScrollTo(-OtherUtil.initWidth(mBaseFragmentActivity) / 2, 0);
				} else {
					mHorizontalScrollView.smoothScrollTo(OtherUtil.initWidth(mBaseFragmentActivity) / 2, 0);
				}
				mHttpType = HTTP_QUERY_ALL_UNPAID;
				requestContent.put("bType", "S,T");
				requestContent.put("isAudit", "N");
				requestContent.put("justDeposit", "N");
				requestContent.put("showChildCount", "Y");
				mBaseFragmentActivity.request(requestContent, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
				break;
			case 3:
				changeTab2Default();
				setTabFocus(t4);
				mListViewDetailed.setVisibility(View.INVISIBLE);
				// Division runs before multiplication. Example: a width of 1080 gives 1080 / 4 * 3
				// = 810.
				mHorizontalScrollView.smoothScrollTo(OtherUtil.initWidth(mBaseFragmentActivity) / 4 * 3, 0);
				mHttpType = HTTP_QUERY_ALL_DETAILED;
				requestContent.put("bType", "D");
				requestContent.put("isAudit", "Y");
				mBaseFragmentActivity.request(requestContent, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
				break;
			case 4:
				changeTab2Default();
				setTabFocus(t5);
				mListViewReserve.setVisibility(View.INVISIBLE);
				mHttpType = HTTP_QUERY_ALL_RESERVE;
				requestContent.put("isAudit", "N");
				requestContent.put("justDeposit", "Y");
				mBaseFragmentActivity.request(requestContent, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
				break;

			case 5:
				changeTab2Default();
				setTabFocus(t6);
				mListViewPay.setVisibility(View.INVISIBLE);
				mHttpType = HTTP_QUERY_ALL_PAY;
				requestContent.put("isTemp", "1");
				mBaseFragmentActivity.request(requestContent, UrlType.PAY_PAY_LISTS, "单据获取中...");
				break;

			}
			// Updated last so that case 2 above can still compare against the previous page.
			pager = position;
		}
	}

	/**
	 * The guadan, prepaid, unpaid and detailed callbacks each pass the row under the key "obj" to
	 * a different fragment number.
	 */
	@Override
	public void onGuadanListener(ResponsePreSaleOrSaleSurveyVO vo) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("obj", vo);
		startNewFragment(593, mBundle);
	}

	@Override
	public void onPrepaidListener(ResponsePreSaleOrSaleSurveyVO vo) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("obj", vo);
		startNewFragment(594, mBundle);
	}

	@Override
	public void onUnpaidListener(ResponsePreSaleOrSaleSurveyVO vo) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("obj", vo);
		startNewFragment(595, mBundle);
	}

	@Override
	public void onDetailedListener(ResponsePreSaleOrSaleSurveyVO vo) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("obj", vo);
		startNewFragment(596, mBundle);
	}

	/**
	 * Looks up the member before loading unless the cached card already matches. Example: document
	 * mobile empty gives a direct load. A cached card with the same mobile gives a direct load. No
	 * cached card, a card without a mobile, or a different mobile triggers flushVipCard first.
	 */
	private void upData() {
		String mobile = goodGuadanVo.getMemberMobile();
		if (TextUtils.isEmpty(mobile)) {
			reallyUpData();
		} else {
			VipVO cacheVip = SpCacheUtils.getPayCardVip();
			if (cacheVip == null) {
				flushVipCard(mobile);
			} else {
				String vipmobile = cacheVip.getMemberMobile();
				if (TextUtils.isEmpty(vipmobile)) {
					flushVipCard(mobile);
				} else {
					if (mobile.equals(vipmobile)) {
						reallyUpData();
					} else {
						flushVipCard(mobile);
					}
				}
			}
		}
	}

	/**
	 * 开始查询商品.
	 *
	 * @param msgBody
	 */
	private void httpQueryGoodsFinish(String msgBody) {
		// Goods are appended in the order nList, oList, othList, srvList, skipping null sub-lists.
		// upData runs even when the reply could not be parsed.
		mListData.clear();
		RetailGoodsMainVO mGoodsMainVO = JsonUtils.fromJson(msgBody, RetailGoodsMainVO.class);
		if (mGoodsMainVO != null) {
			if (mGoodsMainVO.getnList() != null) {
				mListData.addAll(mGoodsMainVO.getnList());
			}
			if (mGoodsMainVO.getoList() != null) {
				mListData.addAll(mGoodsMainVO.getoList());
			}
			if (mGoodsMainVO.getOthList() != null) {
				mListData.addAll(mGoodsMainVO.getOthList());
			}
			if (mGoodsMainVO.getSrvList() != null) {
				mListData.addAll(mGoodsMainVO.getSrvList());
			}
		}
		upData();

	}

	private void reallyUpData() {
		// The load request path is separator plus bill id. Its reply is routed to httpGenerate.
		mHttpType = HTTP_GENERATE;
		StringBuffer url = new StringBuffer();
		url.append(File.separator).append(goodGuadanVo.getBill_id());
		mBaseFragmentActivity.request("", UrlType.PRESALE_LOAD, "商品载入中...", url);

	}

	private void flushVipCard(String mobile) {
		// The member is queried by mobile number in the path. The reply is routed to
		// httpFlushCard.
		mHttpType = HTTP_FLUSHCARD;
		StringBuffer url = new StringBuffer();
		url.append(File.separator).append(mobile);
		mBaseFragmentActivity.request("", UrlType.VIP_QUERY, "客户信息查询中...", url);
	}

	private void httpFlushCard(String msg) {
		ResponseVipQueryVO mResponseVipQueryVO = JsonUtils.fromJson(msg, ResponseVipQueryVO.class);
		// The card is cached only when the lookup succeeds, but the load goes ahead in either
		// case.
		if (mResponseVipQueryVO.isState()) {
			SpCacheUtils.setPayCardVip(mResponseVipQueryVO.getData());
		}
		reallyUpData();

	}

	private static final int HTTP_GENERATE = 7;
	private static final int HTTP_FLUSHCARD = 8;
	private static final int HTTP_QUERY_GOODS = 9;
	private static final int HTTP_QUERY_TPL = 17;

	/**
	 * 生成单据返回
	 */
	private void httpGenerate(String retJson) {
		// On success the fragment and its activity close through closeFragment. On failure the
		// server message, or "载入失败", is shown and the screen stays open.
		HashMap<String, Object> mUnionMap = JsonUtils.fromJson(retJson,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (boolean) mUnionMap.get("state");
		if (state) {
			// 关闭当前界面
			closeFragment();
		} else {
			String msg = (String) mUnionMap.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "载入失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * The reserve callback opens fragment 602 with the row under "obj".
	 */
	@Override
	public void onReserveListener(ResponsePreSaleOrSaleSurveyVO vo) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("obj", vo);
		startNewFragment(602, mBundle);
	}

	@Override
	public void onPrint(ResponsePreSaleOrSaleSurveyVO vo) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否打印该单据", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is captured when the dialog opens. Its bill id is stored for
				// generalQualityPram before printing starts.
				mPrintBillId = vo.getBill_id();
				SaleBasicFragment.this.print();
				mPromptUtil.closeDialog();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}

	@Override
	public void onLoad(ResponsePreSaleOrSaleSurveyVO vo) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否载入该单据", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the document and its deposit before the load chain starts, so later steps
				// in the chain read this row.
				goodGuadanVo = vo;
				SpCacheUtils.setBillDeposit(vo.getBill_deposit());
				mHttpType = HTTP_QUERY_GOODS;
				StringBuffer url = new StringBuffer();
				url.append(File.separator).append(vo.getBill_id()).append(File.separator).append("lists");
				mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", url);
				mPromptUtil.closeDialog();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();

			}
		});
	}

	@Override
	public void onDestroyBill(ResponsePreSaleOrSaleSurveyVO vo) {
		Bundle mBundle = new Bundle();
		// Passes the bill code, not the bill id, under the key "billid" to fragment 555.
		mBundle.putString("billid", vo.getBill_code());
		startNewFragment(555, mBundle);
	}

	@Override
	public void onPrintPrepaid(ResponsePreSaleOrSaleSurveyVO vo) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否打印该单据", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPrintBillId = vo.getBill_id();
				SaleBasicFragment.this.print();
				mPromptUtil.closeDialog();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}

	/**
	 * All print entry points in this class route through the inherited printNewMethod.
	 */
	private void print() {
		printNewMethod();
	}

	protected void afterSelectPrinterLittle(PrinterLittleVO littleVO) {
		// Remembers the chosen receipt printer, then asks the base class for the receipt template
		// list.
		printerId = littleVO.getId();
		queryLittleModel(true);
	}

	@Override
	protected void generalQualityPram(HashMap<String, Object> param, HashMap<String, Object> littlePram) {
		// The bill id from the last confirmed print dialog goes in as "code", with codeType "0".
		// The receipt template method is "sell".
		param.put("code", mPrintBillId); // 单号
		param.put("codeType", "0");
		littlePram.put("method", "sell"); // 小票模版

	}

	@Override
	protected int getAction() {
		return 549;
	}

	@Override
	protected String getName() {
		return "销售概况";
	}
}
