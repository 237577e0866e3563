/*
 * Shows a paginated list of report detail rows for one brand, class and style group taken from the
 * fragment arguments, and can open a full-screen overlay with one item's details. The action
 * argument decides which report endpoint is called and which scope keys are sent, and the mode
 * argument decides the column title, the summary text and which of three overlays is used. Every
 * request first sets mHttpType, and onUploadFinish uses that tag to pick the parser for the reply,
 * so the most recent request type decides how any reply is read. mListData is shared with the
 * adapter: first pages replace it and load-more pages append to it. Filter values entered in the
 * query windows are kept in fields for load-more, and mapParam keeps the last first-page
 * parameters so onResume can send them again.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportGoodsSaleDetailAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseReportVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportStockDetailVO;
import com.jalreria.erp.vo.db.GoodsColorVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportDetailFragment extends BaseHasWindowFragment implements
		ReportGoodsSaleDetailAdapter.IReportGoodsSaleDetailAdapterListener {

	/**
	 * Display modes read from the "sMode" argument. They pick the column title, the summary format
	 * and the detail overlay, are passed to the adapter, and are sent to the server as the sMode
	 * parameter.
	 */
	public static final int NUMBER = 0;
	public static final int WEIGHT = 1;
	public static final int SEIKO = 2;

	/**
	 * Tags stored in mHttpType before each request so that onUploadFinish knows how to parse the
	 * reply.
	 */
	private static final int HTTP_GET_DATA = 1;
	private static final int HTTP_GET_DATA_MORE = 2;
	private static final int HTTP_DOWN_TAGS = 4;
	private static final int HTTP_GET_TOTAL = 5;
	private static final int HTTP_GET_DETAIL = 6;

	private ListView mListView;
	private PullToRefreshLayout ptrl;

	/**
	 * Report selector from the "action" argument. Only 139, 140, 143, 144 and 147 are handled in
	 * initParams, query, httpLists and onChoose; any other value sends no list request.
	 */
	private int action;
	private BaseReportVO vo;
	/**
	 * Parsed from the "sMode" string argument, so the argument must hold an integer text. The code
	 * branches only on 0, 1 and 2.
	 */
	private int mode;
	private String shopId;
	private String depotId;
	String supplier;
	String depot;
	String iShopId;
	String oShopId;
	String dStart;
	String dEnd;
	/**
	 * The adapter holds this same list instance, so it is changed in place with clear and addAll
	 * and then announced with notifyDataSetChanged, never replaced.
	 */
	private ArrayList<ReportStockDetailVO> mListData = new ArrayList<ReportStockDetailVO>();
	private ReportGoodsSaleDetailAdapter mAdapter;
	/**
	 * Parameters of the last first-page query, saved by getData and getSelectData and replayed by
	 * onResume. updateTotal also adds shop and depot keys to it and sends the map itself as the
	 * summary request.
	 */
	private HashMap<String, String> mapParam = new HashMap<String, String>();
	/**
	 * Only one tag is kept, so a later request overwrites it before an earlier reply arrives, and
	 * that earlier reply is then parsed as the later type.
	 */
	private int mHttpType;
	/**
	 * Row last passed to onChoose. lookPicture reads its goods id when the name field of any
	 * overlay is tapped.
	 */
	private ReportStockDetailVO mSelectStock;

	/**
	 * Overlay for weight mode. The view is inflated once in initGoodsSaleDetailWeight and added to
	 * or removed from the WindowManager each time it is toggled.
	 */
	private View mWMViewWeight;
	private WindowManager mWindowManagerWeight;
	private WindowManager.LayoutParams mWMParamsWeight;
	/**
	 * True while the weight overlay is attached. openOrCloseWeightWindow flips it on every call,
	 * which is how the method decides between addView and removeView.
	 */
	private boolean mIsWMShowWeight = false;
	private View viewIncludeWeight;
	private MyTypefaceButton mWindowBtnCancelWeight;

	private MyTitleTextView mTvWeightName;
	private MyTitleTextView tvWeightBarcode;
	private MyTitleTextView tvWeightCertificate;
	private MyTitleTextView tvWeightJz;
	private MyTitleTextView tvWeightSeiko;
	private MyTitleTextView tvWeightSc;
	private MyTitleTextView tvWeightKs;
	private MyTitleTextView tvWeightKh;
	private MyTitleTextView tvWeightDkcb;
	private MyTitleTextView tvWeightDkgf;

	private View mWMViewNumber;
	private WindowManager mWindowManagerNumber;
	private WindowManager.LayoutParams mWMParamsNumber;
	/**
	 * Same attach flag for the number overlay, flipped by openOrCloseNumberWindow.
	 */
	private boolean mIsWMShowNumber = false;
	private View viewIncludeNumber;
	private MyTypefaceButton mWindowBtnCancelNumber;

	private MyTitleTextView mTvNumberName;
	private MyTitleTextView tvNumberBarcode;
	private MyTitleTextView tvNumberCertificate;
	private MyTitleTextView tvNumberJianz;
	private MyTitleTextView tvNumberShouj;
	private MyTitleTextView tvNumberJinz;
	private MyTitleTextView tvNumberZhus;
	private MyTitleTextView tvNumberFus;
	private MyTitleTextView tvNumberJindu;
	private MyTitleTextView tvNumberYanse;
	private MyTitleTextView tvNumberShoucun;
	private MyTitleTextView tvNumberKuanshi;
	private MyTitleTextView tvNumberKuanhao;
	private MyTitleTextView tvNumberYuyi;
	private MyTitleTextView tvNumberChengben;

	private View mWMViewSeiko;
	private WindowManager mWindowManagerSeiko;
	private WindowManager.LayoutParams mWMParamsSeiko;
	/**
	 * Same attach flag for the seiko overlay, flipped by openOrCloseSeikoWindow.
	 */
	private boolean mIsWMShowSeiko = false;
	private View viewIncludeSeiko;
	private MyTypefaceButton mWindowBtnCancelSeiko;

	private MyTitleTextView mTvSeikoName;
	private MyTitleTextView tvSeikoBarcode;
	private MyTitleTextView tvSeikoCertificate;
	private MyTitleTextView tvSeikoJianz;
	private MyTitleTextView tvSeikoShijia;
	private MyTitleTextView tvSeikoJinz;
	private MyTitleTextView tvSeikoShiz;
	private MyTitleTextView tvSeikoJinggbj;
	private MyTitleTextView tvSeikoKuanshi;
	private MyTitleTextView tvSeikoKuanhao;
	private MyTitleTextView tvSeikoDankjcb;
	private MyTitleTextView tvSeikoShicb;

	private TextView mBtnTopOther, mTvTitle3;
	private TextView mTvTotalMoney;

	/**
	 * Goods id, barcode and certificate are written by all three query callbacks even though they
	 * carry the weight prefix. Every field from here down is sent again by onLoadMore.
	 */
	private String mWeightGoodsName = "";
	private String mWeightGoodsId = "";
	private String mWeightGoodsBar = "";
	private String mWeightGoodsCer = "";
	private String vMinWeight = "";
	private String vMaxWeight = "";
	private String vMinRingSize = "";
	private String vMaxRingSize = "";
	private String vMinSeiko = "";
	private String vMinPrice = "";
	private String vMaxPrice = "";
	/**
	 * Stone weight range from the number query window, sent as stoneZone on load-more.
	 */
	private String mStoneWeightMin = "";
	private String mStoneWeightMax = "";
	private String mPriTag = "";
	private String mSeikoMinPrice = "";
	private String mSeikoMaxPrice = "";
	/**
	 * Set from the seiko window's gold weight values and sent as goldZone, while mSeikoMinPrice
	 * and mSeikoMaxPrice are sent as stonePriceZone.
	 */
	private String mSeikoStoneWeightMin = "";
	private String mSeikoStoneWeightMax = "";

	/**
	 * Inflates and sets up the views only when mView is still null. A later call reuses the cached
	 * view, so arguments, adapter and overlays are set up once for each fragment instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_detail, container, false);
			Bundle bundle = getArguments();
			// Without arguments, vo stays null, and onResume and the query callbacks read vo
			// without a check.
			if (bundle != null) {
				vo = (BaseReportVO) bundle.get("obj");
				action = bundle.getInt("action");
				mode = Integer.parseInt(bundle.getString("sMode"));
				initParams(bundle);
			}
			initViews();
			initWindowReportQueryByWeight();
			initWindowReportQueryByNumber();
			initWindowReportQueryBySeiko();
		}
		// The superclass call comes after setup, and its return value is ignored in favour of
		// mView.
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Copies the scope values that query needs for the current action out of the arguments.
	 * Actions 139 and 140 share one set of keys, and 143 and 144 share another.
	 */
	private void initParams(Bundle bundle) {
		switch (action) {
		// 入库、出库报表
		case 139:
		case 140:
			shopId = bundle.getString("shopId");
			supplier = bundle.getString("supplier");
			depot = bundle.getString("depot");
			dStart = bundle.getString("dStart");
			dEnd = bundle.getString("dEnd");
			break;
		// 发货、收货报表
		case 143:
		case 144:
			iShopId = bundle.getString("iShopId");
			oShopId = bundle.getString("oShopId");
			dStart = bundle.getString("dStart");
			dEnd = bundle.getString("dEnd");
			break;
		// 库存报表
		case 147:
			// For action 147 the shop comes from the "shop" key, not "shopId" as in the other
			// actions, and depotId is read only here.
			shopId = bundle.getString("shop");
			depotId = bundle.getString("depotId");
			break;
		}
	}

	/**
	 * Adds the action's scope keys to the given map and sends it to that action's endpoint through
	 * the activity. The caller's map is changed in place. For example, action 143 adds iShop,
	 * oShop, dStart and dEnd and calls BASE_REPORT_SEND_CHILD.
	 */
	private void query(HashMap<String, String> param) {
		switch (action) {
		case 139:
			param.put("shopId", shopId);
			param.put("supplier", supplier);
			param.put("depot", depot);
			param.put("dStart", dStart);
			param.put("dEnd", dEnd);
			mBaseFragmentActivity.request(param, UrlType.BASE_REPORT_IN_CHILD, "");
			break;
		case 140:
			param.put("shopId", shopId);
			param.put("supplier", supplier);
			param.put("depot", depot);
			param.put("dStart", dStart);
			param.put("dEnd", dEnd);
			mBaseFragmentActivity.request(param, UrlType.BASE_REPORT_OUT_CHILD, "");
			break;
		case 143:
			param.put("iShop", iShopId);
			param.put("oShop", oShopId);
			param.put("dStart", dStart);
			param.put("dEnd", dEnd);
			mBaseFragmentActivity.request(param, UrlType.BASE_REPORT_SEND_CHILD, "");
			break;
		case 144:
			param.put("iShop", iShopId);
			param.put("oShop", oShopId);
			param.put("dStart", dStart);
			param.put("dEnd", dEnd);
			mBaseFragmentActivity.request(param, UrlType.BASE_REPORT_RECEIVE_CHILD, "");
			break;
		// Stock detail sends its scope as "shop" and "depot", the same keys updateTotal writes
		// into mapParam.
		case 147:
			param.put("shop", shopId);
			param.put("depot", depotId);
			mBaseFragmentActivity.request(param, UrlType.BASE_REPORT_STOCK_CHILD, "");
			break;
		}
	}

	@Override
	protected int getAction() {
		return 536;
	}

	@Override
	protected String getName() {
		return "库存明细详情";
	}

	/**
	 * Looks up the list and summary views, sets the third column title for the mode, attaches the
	 * adapter with this fragment as the row-choice listener, builds the three overlays and hooks
	 * up pull to refresh and load more.
	 */
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mTvTotalMoney = (TextView) mView.findViewById(R.id.tvTotalMoney);
		mTvTitle3 = (TextView) mView.findViewById(R.id.tvTitle3);
		switch (mode) {
		case NUMBER:
			mTvTitle3.setText("售价");
			break;
		case WEIGHT:
			mTvTitle3.setText("重量");
			break;
		case SEIKO:
			mTvTitle3.setText("石价");
			break;
		}
		mListView = (ListView) mView.findViewById(R.id.list);
		// The adapter gets mode so that it can show the matching value column, and this fragment
		// so that a row tap reaches onChoose.
		mAdapter = new ReportGoodsSaleDetailAdapter(mBaseFragmentActivity, mListData, this, mode);
		mListView.setAdapter(mAdapter);

		// All three overlays are built whatever the mode, but only the one matching mode is ever
		// toggled from onChoose or httpDetail.
		initGoodsSaleDetailWeight();
		initGoodsSaleDetailNumber();
		initGoodsSaleDetailSeiko();

		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			// Pull-down does not reload anything. It only ends the refresh indicator after a 1000
			// ms delay posted through a Handler.
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			// Load-more posts to a Handler with no delay, so it runs on a later pass of the
			// message loop. It rebuilds the request from the stored filter fields rather than from
			// mapParam.
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// Marks the reply to be appended, so httpLists gets isLoadMore true and
						// keeps the rows it already has.
						mHttpType = HTTP_GET_DATA_MORE;
						HashMap<String, String> param = new HashMap<String, String>();
						// Unlike getSelectData, every filter key is sent here, including empty
						// values and bare-comma ranges. For example, with no weight range entered,
						// weightZone is sent as ",".
						param.put("sMode", mode + "");
						param.put("brand", vo.getBrandId());
						param.put("class", vo.getClassId());
						param.put("variety", vo.getStyleId());
						param.put("bar", mWeightGoodsBar);
						param.put("cer", mWeightGoodsCer);
						param.put("styleNo", mWeightGoodsId);
						param.put("saleZone", vMinPrice + "," + vMaxPrice);
						param.put("stoneZone", mStoneWeightMin + "," + mStoneWeightMax);
						param.put("priTag", mPriTag);
						param.put("weightZone", vMinWeight + "," + vMaxWeight);
						param.put("specZone", vMinRingSize + "," + vMaxRingSize);
						param.put("style", mWeightGoodsName);
						param.put("seiko", vMinSeiko);
						param.put("goldZone", mSeikoStoneWeightMin + "," + mSeikoStoneWeightMax);
						param.put("stonePriceZone", mSeikoMinPrice + "," + mSeikoMaxPrice);
						// The row count already loaded is the offset. After one full page of 100
						// rows the next request asks from start "100".
						param.put("start", mListData.size() + "");
						query(param);
						// The indicator is closed as soon as the request is sent, not when the
						// reply arrives.
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	/**
	 * Sends the unfiltered first-page request with only mode, brand, class and variety. shop and
	 * depot keys are added later by query from the fields.
	 */
	private void getData(int sMode, String shopId, String depotId, String brand, String clas, String variety) {
		this.mHttpType = HTTP_GET_DATA;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sMode", sMode + "");
		param.put("brand", brand);
		param.put("class", clas);
		param.put("variety", variety);

		// Saves a copy of the parameters before query adds the scope keys to param, so mapParam
		// holds only the filter keys until updateTotal adds shop and depot.
		mapParam.clear();
		mapParam.putAll(param);
		query(param);
	}

	/**
	 * Every network reply arrives here, and the current mHttpType chooses the parser. A reply
	 * arriving while mHttpType holds an unknown tag is ignored.
	 */
	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
		case HTTP_GET_DATA:
			httpLists(result, false);
			break;
		case HTTP_GET_DATA_MORE:
			httpLists(result, true);
			break;
		case HTTP_DOWN_TAGS:
			httpDownTags(result);
			break;
		case HTTP_GET_TOTAL:
			httpTotal(result);
			break;
		case HTTP_GET_DETAIL:
			httpDetail(result);
			break;
		}
	}

	/**
	 * Handles the product detail fetched by onChoose for actions 139 to 144. The reply is parsed
	 * into the same ReportStockDetailVO shape as a list row, shown in the mode's overlay, and the
	 * overlay is toggled open. An empty reply or a parse result of null only shows a prompt.
	 */
	private void httpDetail(String result) {
		if (TextUtils.isEmpty(result)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "获取详情失败");
		} else {
			// JsonUtils.fromJson returning null is treated as a failed parse and falls through to
			// the same prompt as an empty reply.
			ReportStockDetailVO detailVo = JsonUtils.fromJson(result, ReportStockDetailVO.class);
			if (detailVo != null) {
				switch (mode) {
				case NUMBER:
					setNumberData(detailVo);
					openOrCloseNumberWindow();
					break;
				case WEIGHT:
					setWeightData(detailVo);
					openOrCloseWeightWindow();
					break;
				case SEIKO:
					setSeikoData(detailVo);
					openOrCloseSeikoWindow();
					break;
				}
			} else {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "获取详情失败");
			}
		}
	}

	/**
	 * Parses the stock summary reply as a string-to-string map. Missing keys or an unparsable map
	 * leave the totals at 0, and each value goes through OtherUtil.parseDouble before it is
	 * formatted.
	 */
	private void httpTotal(String result) {
		HashMap<String, String> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>() {
		}.getType());
		double number = 0D;
		double weight = 0D;
		double money = 0D;
		if (map != null) {
			if (map.containsKey("number")) {
				number = OtherUtil.parseDouble(map.get("number"));
			}
			if (map.containsKey("weight")) {
				weight = OtherUtil.parseDouble(map.get("weight"));
			}
			if (map.containsKey("money")) {
				money = OtherUtil.parseDouble(map.get("money"));
			}
		}
		// Weight mode shows count and weight, number mode shows count and money, and seiko mode
		// shows all three. For example, seiko mode with number 3, weight 12.5 and money 800 joins
		// the three formatted values with the item, gram and currency marks.
		if (WEIGHT == mode) {
			mTvTotalMoney.setText(
					OtherUtil.formatDoubleKeep0(String.valueOf(number)) + "件  " + OtherUtil.formatDoubleKeep3(String.valueOf(weight)) + "g");
		} else if (NUMBER == mode) {
			mTvTotalMoney.setText(
					OtherUtil.formatDoubleKeep0(String.valueOf(number)) + "件  ￥" + OtherUtil.formatDoubleKeep2(String.valueOf(money)));
		} else if (SEIKO == mode) {
			mTvTotalMoney.setText(OtherUtil.formatDoubleKeep0(String.valueOf(number)) + "件  " + OtherUtil.formatDoubleKeep3(String.valueOf(weight))
					+ "g  ￥" + OtherUtil.formatDoubleKeep2(String.valueOf(money)));
		}
	}

	/**
	 * Reply shape used by actions 139 to 144: a summary object plus one page of rows. The field
	 * names must match the JSON keys because Gson fills them by name.
	 */
	class ResponseData {
		Summary summary;
		ArrayList<ReportStockDetailVO> list;

		public Summary getSummary() {
			return summary;
		}

		public void setSummary(Summary summary) {
			this.summary = summary;
		}

		public ArrayList<ReportStockDetailVO> getList() {
			return list;
		}

		public void setList(ArrayList<ReportStockDetailVO> list) {
			this.list = list;
		}
	}

	/**
	 * Totals filled by Gson from the reply. Each getter formats its raw string through OtherUtil,
	 * with the Keep0, Keep3 or Keep2 helper depending on the field.
	 */
	class Summary {
		private String num;
		private String weight;
		private String gold;
		private String money;//售价总价
		private String cost;//成本

		public String getNum() {
			return OtherUtil.formatDoubleKeep0(num);
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getWeight() {
			return OtherUtil.formatDoubleKeep3(weight);
		}

		public void setWeight(String weight) {
			this.weight = weight;
		}

		public String getGold() {
			return OtherUtil.formatDoubleKeep3(gold);
		}

		public void setGold(String gold) {
			this.gold = gold;
		}

		public String getMoney() {
			return OtherUtil.formatDoubleKeep2(money);
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getCost() {
			return OtherUtil.formatDoubleKeep2(cost);
		}

		public void setCost(String cost) {
			this.cost = cost;
		}
	}

	/**
	 * Turns a list reply into rows for the adapter. Actions 139 to 144 send an object with summary
	 * and list, while 147 sends a bare JSON array. The where parameter is the raw reply text.
	 */
	private void httpLists(String where, boolean isLoadMore) {
		switch (action) {
		case 139:
		case 140:
		case 143:
		case 144:
			// The summary of these actions comes with the list, so mTvTotalMoney is set here on
			// every page, including load-more pages. Action 147 gets its totals from a separate
			// request instead.
			ResponseData data = JsonUtils.fromJson(where, ResponseData.class);
			if (data != null) {
				Summary summary = data.getSummary();
				if (summary != null) {
					// Weight and seiko modes show the gold total as grams, and number mode shows
					// the weight total with money.
					if (WEIGHT == mode) {
						mTvTotalMoney.setText(summary.getNum() + "件  " + summary.getGold() + "g ");
					} else if (NUMBER == mode) {
						mTvTotalMoney.setText(summary.getNum() + "件  " + summary.getWeight() + "g ￥" + summary.getMoney());
					} else if (SEIKO == mode) {
						mTvTotalMoney.setText(summary.getNum() + "件  " + summary.getGold() + "g ￥" + summary.getMoney());
					}
				}
				List<ReportStockDetailVO> list = data.getList();
				// A first page, from getData, getSelectData or a replay in onResume, replaces the
				// rows. A load-more page appends to them.
				if (!isLoadMore) {
					mListData.clear();
				}
				if (list != null) {
					mListData.addAll(list);
					// Walks the whole accumulated list, not just the new page, copying
					// goods_weights, sell_money and goods_number into the generic weight, money
					// and number fields.
					for (ReportStockDetailVO vo : mListData) {
						vo.setWeight(vo.getGoods_weights());
						vo.setMoney(vo.getSell_money());
						vo.setNumber(vo.getGoods_number());
					}
					// A page of 100 or more rows is taken to mean more may follow, so pull-up
					// loading stays on. A shorter page turns it off. A null list leaves the
					// pull-up setting as it was.
					if (list.size() >= 100) {
						ptrl.setPullUp(true);
					} else {
						ptrl.setPullUp(false);
					}
				}
			}
			break;
		case 147:
			List<ReportStockDetailVO> list = JsonUtils.fromJson(where, new TypeToken<List<ReportStockDetailVO>>() {
			}.getType());
			if (!isLoadMore) {
				mListData.clear();
			}
			if (list != null) {
				mListData.addAll(list);
				if (list.size() >= 100) {
					ptrl.setPullUp(true);
				} else {
					ptrl.setPullUp(false);
				}
			}
			break;
		}
		// Refreshes the adapter even when the reply could not be parsed, so the cleared or
		// unchanged list is always redrawn.
		mAdapter.notifyDataSetChanged();
		//如果是第一次拿数据进行合计
		if (!isLoadMore) {
			// Only stock detail asks for separate totals, and only after a first page, so paging
			// does not request them again.
			if (action == 147) {
				updateTotal();
			}
		}
	}

	/**
	 * Turns the downloaded price tags into spinner entries, using id as key and title as name, and
	 * passes them to the base class's public spinner under id 37. A failed parse still passes an
	 * empty list.
	 */
	private void httpDownTags(String result) {
		DownBaseInfoService.ResponseGoodsColor color = JsonUtils.fromJson(result, DownBaseInfoService.ResponseGoodsColor.class);
		ArrayList<BaseSpinnerVO> sps = new ArrayList<BaseSpinnerVO>();
		if (color != null) {
			List<GoodsColorVO> data = color.getData();
			if (data != null) {
				for (GoodsColorVO vo : data) {
					BaseSpinnerVO sp = new BaseSpinnerVO();
					sp.setKey(vo.getId());
					sp.setName(vo.getTitle());
					sps.add(sp);
				}
			}
		}
		setPublicSpinnerData(sps, 37);
	}

	/**
	 * Runs on every resume. It sets up the top query button for action 147, sets the page title
	 * from the group names, then loads the first page.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Only stock detail offers the query windows. The button is shared with the activity, so
		// it is hidden for other actions and cleared again in onPause.
		if (action == 147) {
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBaseFragmentActivity.setTopOtherButtonValue("查询");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (WEIGHT == mode) {
						openOrCloseWindowReportQueryByWeight();
					} else if (NUMBER == mode) {
						// Number mode first requests the price tag list for the spinner, then
						// opens the window at once, so the tags fill in when the reply reaches
						// httpDownTags.
						mHttpType = HTTP_DOWN_TAGS;
						HashMap<String, String> param = new HashMap<String, String>();
						param.put("dType", "pTags");
						mBaseFragmentActivity.request(param, UrlType.GET_BASE_INFO, "...");
						openOrCloseWindowReportQueryByNumber();
					} else if (SEIKO == mode) {
						openOrCloseWindowReportQueryBySeiko();
					}
				}
			});
		} else {
			mBtnTopOther.setVisibility(View.GONE);
		}
		// The title is brand name, class name and style name joined without separators, with empty
		// parts skipped, and the fixed suffix added at the end.
		StringBuffer mTitle = new StringBuffer();
		if (!TextUtils.isEmpty(vo.getBrandName())) {
			mTitle.append(vo.getBrandName());
		}
		if (!TextUtils.isEmpty(vo.getClassName())) {
			mTitle.append(vo.getClassName());
		}
		if (!TextUtils.isEmpty(vo.getStyleName())) {
			mTitle.append(vo.getStyleName());
		}
		mTitle.append("明细");
		mBaseFragmentActivity.setInfoValue(mTitle.toString());
		// Runs on every resume, so returning from the image viewer reloads the first page with
		// the filters of the last query.
		if (mapParam.isEmpty()) {
			// With no saved parameters this is the first load. The shopId and depotId passed to
			// getData are not written into the map there; query adds them.
			getData(mode, shopId, depotId, vo.getBrandId(), vo.getClassId(), vo.getStyleId());
		} else {
			// Replays a copy of the saved map so that query's additions do not change mapParam.
			mHttpType = HTTP_GET_DATA;
			query(new HashMap<String, String>(mapParam));
		}
	}

	/**
	 * Clears and hides the activity's shared top button so the next fragment does not inherit this
	 * one's label.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	/**
	 * Called by the adapter when a row is chosen. It remembers the row for lookPicture and then
	 * shows its details in the mode's overlay.
	 */
	@Override
	public void onChoose(ReportStockDetailVO vo) {
		mSelectStock = vo;
		switch (action) {
		case 139:
		case 140:
		case 143:
		case 144:
			// Rows of these reports do not carry the full goods fields, so the product is fetched
			// by id and shown later by httpDetail.
			mHttpType = HTTP_GET_DETAIL;
			StringBuffer surl = new StringBuffer();
			// The path suffix is the platform separator followed by the goods id, for example
			// "/123".
			surl.append(File.separator).append(vo.getGoods_id());
			mBaseFragmentActivity.request("", UrlType.BASE_PRODUCT, "...", surl);
			break;
		case 147:
			// Stock detail rows already hold the detail fields, so the overlay is filled from the
			// row itself with no request.
			switch (mode) {
			case NUMBER:
				setNumberData(vo);
				openOrCloseNumberWindow();
				break;
			case WEIGHT:
				setWeightData(vo);
				openOrCloseWeightWindow();
				break;
			case SEIKO:
				setSeikoData(vo);
				openOrCloseSeikoWindow();
				break;
			}
			break;
		}
	}

	/**
	 * Builds the weight-mode overlay window once. Its layout params come from the default
	 * WindowManager.LayoutParams constructor, which fills the screen as an application window.
	 */
	private void initGoodsSaleDetailWeight() {
		mWindowManagerWeight = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsWeight = new WindowManager.LayoutParams();
		// Copies the activity's full-screen state so that showing the overlay does not bring back
		// the status bar.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsWeight.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		// RGBA_8888 gives the overlay an alpha channel.
		mWMParamsWeight.format = PixelFormat.RGBA_8888;

		LayoutInflater mLayoutInflater = LayoutInflater.from(mBaseFragmentActivity);
		// Inflated with no parent because the view is attached straight to the WindowManager, not
		// to a view group.
		mWMViewWeight = mLayoutInflater.inflate(R.layout.custom_window_report_detail_weight, null);
		View allLayout = mWMViewWeight.findViewById(R.id.allLayout);

		viewIncludeWeight = mWMViewWeight.findViewById(R.id.viewInclude);
		mWindowBtnCancelWeight = (MyTypefaceButton) viewIncludeWeight.findViewById(R.id.btnClose);
		mWindowBtnCancelWeight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWeightWindow();
			}
		});
		// A tap anywhere on the outer layout also closes the overlay, the same as the close
		// button.
		allLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWeightWindow();
			}
		});

		mTvWeightName = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvName);
		// The name field shows a picture icon, and tapping it opens the images of mSelectStock.
		mTvWeightName.setPromotionImageView(R.drawable.set_user_report);
		mTvWeightName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lookPicture();
			}
		});
		tvWeightBarcode = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvBarcode);
		tvWeightCertificate = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvCertificate);
		tvWeightJz = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightJz);
		tvWeightSeiko = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightSeiko);
		tvWeightSc = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightSc);
		tvWeightKs = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightKs);
		tvWeightKh = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightKh);
		tvWeightDkcb = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightDkcb);
		tvWeightDkgf = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightDkgf);
	}

	/**
	 * Toggles the weight overlay. mIsWMShowWeight flips after either branch, even when removeView
	 * throws and the exception is only logged.
	 */
	private void openOrCloseWeightWindow() {
		if (mWindowManagerWeight != null) {
			if (mIsWMShowWeight) {
				try {
					mWindowManagerWeight.removeView(mWMViewWeight);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerWeight.addView(mWMViewWeight, mWMParamsWeight);
			}
			mIsWMShowWeight = !mIsWMShowWeight;
		}
	}

	/**
	 * Fills the weight overlay from one row. Empty numeric fields are shown as blank text rather
	 * than formatted.
	 */
	private void setWeightData(ReportStockDetailVO vo) {
		mTvWeightName.setInputValue(vo.getGoods_name());
		tvWeightBarcode.setInputValue(vo.getGoods_bar());
		tvWeightCertificate.setInputValue(vo.getGoods_certificate());
		if (!TextUtils.isEmpty(vo.getGoods_weight())) {
			String goods_weight_unit = vo.getGoods_weight_unit();
			// An empty unit falls back to "g", so a weight of "5.2" with no unit shows the
			// formatted value followed by g.
			if (TextUtils.isEmpty(goods_weight_unit)) {
				goods_weight_unit = "g";
			}
			tvWeightJz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_weight()) + goods_weight_unit);
		} else {
			tvWeightJz.setInputValue("");
		}
		if (!TextUtils.isEmpty(vo.getGoods_seiko_price())) {
			tvWeightSeiko.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_seiko_price()));
		} else {
			tvWeightSeiko.setInputValue("");
		}
		tvWeightSc.setInputValue(vo.getGoods_specification());
		tvWeightKs.setInputValue(vo.getGoods_crafts_style());
		tvWeightKh.setInputValue(vo.getGoods_crafts_styleNumber());
		// The two cost fields are shown only when hasAuthorize(405) passes. Otherwise they are
		// hidden and keep whatever text they had before.
		if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(405)) {
			tvWeightDkcb.setVisibility(View.VISIBLE);
			tvWeightDkgf.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(vo.getGoods_gold_price())) {
				tvWeightDkcb.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_gold_price()));
			} else {
				tvWeightDkcb.setInputValue("");
			}
			if (!TextUtils.isEmpty(vo.getGoods_gold_labor())) {
				tvWeightDkgf.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_gold_labor()));
			} else {
				tvWeightDkgf.setInputValue("");
			}
		} else {
			tvWeightDkcb.setVisibility(View.GONE);
			tvWeightDkgf.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the number-mode overlay the same way as the weight one, with its own layout and field
	 * set.
	 */
	private void initGoodsSaleDetailNumber() {
		mWindowManagerNumber = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsNumber = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsNumber.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsNumber.format = PixelFormat.RGBA_8888;

		LayoutInflater mLayoutInflater = LayoutInflater.from(mBaseFragmentActivity);
		mWMViewNumber = mLayoutInflater.inflate(R.layout.custom_window_report_detail_number, null);
		View allLayout = mWMViewNumber.findViewById(R.id.allLayout);

		viewIncludeNumber = mWMViewNumber.findViewById(R.id.viewInclude);
		mWindowBtnCancelNumber = (MyTypefaceButton) viewIncludeNumber.findViewById(R.id.btnClose);
		mWindowBtnCancelNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseNumberWindow();
			}
		});
		allLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseNumberWindow();
			}
		});

		mTvNumberName = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvName);
		mTvNumberName.setPromotionImageView(R.drawable.set_user_report);
		mTvNumberName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lookPicture();
			}
		});
		tvNumberBarcode = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvBarcode);
		tvNumberCertificate = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvCertificate);
		tvNumberJianz = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberJianz);
		tvNumberShouj = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberShouj);
		tvNumberJinz = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberJinz);
		tvNumberZhus = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberZhus);
		tvNumberFus = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberFus);
		tvNumberJindu = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberJindu);
		tvNumberYanse = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberYanse);
		tvNumberShoucun = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberShoucun);
		tvNumberKuanshi = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberKuanshi);
		tvNumberKuanhao = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberKuanhao);
		tvNumberYuyi = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberYuyi);
		tvNumberChengben = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberChengben);
	}

	/**
	 * Toggles the number overlay. The flag flips after each call, even when removeView throws.
	 */
	private void openOrCloseNumberWindow() {
		if (mWindowManagerNumber != null) {
			if (mIsWMShowNumber) {
				try {
					mWindowManagerNumber.removeView(mWMViewNumber);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerNumber.addView(mWMViewNumber, mWMParamsNumber);
			}
			mIsWMShowNumber = !mIsWMShowNumber;
		}
	}

	/**
	 * Fills the number overlay. The price label is taken from the row when it has one, and each
	 * weight field falls back to "g" when its unit is empty.
	 */
	private void setNumberData(ReportStockDetailVO vo) {
		mTvNumberName.setInputValue(vo.getGoods_name());
		tvNumberBarcode.setInputValue(vo.getGoods_bar());
		tvNumberCertificate.setInputValue(vo.getGoods_certificate());

		// The price label is the row's price tag name when present, otherwise a fixed default
		// label.
		if (!TextUtils.isEmpty(vo.getPriceTagName())) {
			tvNumberShouj.setInputTitle(vo.getPriceTagName());
		} else {
			tvNumberShouj.setInputTitle("售价:");
		}
		if (!TextUtils.isEmpty(vo.getGoods_priceValueOffer())) {
			tvNumberShouj.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_priceValueOffer()));
		} else {
			tvNumberShouj.setInputValue("");
		}

		if (!TextUtils.isEmpty(vo.getGoods_weight())) {
			String goods_weight_unit = vo.getGoods_weight_unit();
			if (TextUtils.isEmpty(goods_weight_unit)) {
				goods_weight_unit = "g";
			}
			tvNumberJianz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_weight()) + goods_weight_unit);
		} else {
			tvNumberJianz.setInputValue("");
		}
		if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
			String goods_gold_weight_unit = vo.getGoods_gold_weight_unit();
			if (TextUtils.isEmpty(goods_gold_weight_unit)) {
				goods_gold_weight_unit = "g";
			}
			tvNumberJinz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_gold_weight()) + goods_gold_weight_unit);
		} else {
			tvNumberJinz.setInputValue("");
		}
		if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
			String goods_stone_weight_unit = vo.getGoods_stone_weight_unit();
			if (TextUtils.isEmpty(goods_stone_weight_unit)) {
				goods_stone_weight_unit = "g";
			}
			tvNumberZhus.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_stone_weight()) + goods_stone_weight_unit);
		} else {
			tvNumberZhus.setInputValue("");
		}
		if (!TextUtils.isEmpty(vo.getGoods_vstone_weight())) {
			String goods_vstone_weight_unit = vo.getGoods_vstone_weight_unit();
			if (TextUtils.isEmpty(goods_vstone_weight_unit)) {
				goods_vstone_weight_unit = "g";
			}
			tvNumberFus.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_vstone_weight()) + goods_vstone_weight_unit);
		} else {
			tvNumberFus.setInputValue("");
		}
		tvNumberJindu.setInputValue(vo.getStone_physical_clarity());
		tvNumberYanse.setInputValue(vo.getStone_physical_color());
		tvNumberShoucun.setInputValue(vo.getGoods_specification());
		tvNumberKuanshi.setInputValue(vo.getGoods_crafts_style());
		tvNumberKuanhao.setInputValue(vo.getGoods_crafts_styleNumber());
		tvNumberYuyi.setInputValue(vo.getGoods_meaning());
		// The cost field is shown only when hasAuthorize(405) passes.
		if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(405)) {
			tvNumberChengben.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(vo.getGoods_cost())) {
				tvNumberChengben.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_cost()));
			} else {
				tvNumberChengben.setInputValue("");
			}
		} else {
			tvNumberChengben.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the seiko-mode overlay the same way as the other two.
	 */
	private void initGoodsSaleDetailSeiko() {
		mWindowManagerSeiko = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsSeiko = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsSeiko.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsSeiko.format = PixelFormat.RGBA_8888;

		LayoutInflater mLayoutInflater = LayoutInflater.from(mBaseFragmentActivity);
		mWMViewSeiko = mLayoutInflater.inflate(R.layout.custom_window_report_detail_seiko, null);
		View allLayout = mWMViewSeiko.findViewById(R.id.allLayout);

		viewIncludeSeiko = mWMViewSeiko.findViewById(R.id.viewInclude);
		mWindowBtnCancelSeiko = (MyTypefaceButton) viewIncludeSeiko.findViewById(R.id.btnClose);
		mWindowBtnCancelSeiko.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseSeikoWindow();
			}
		});
		allLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseSeikoWindow();
			}
		});

		mTvSeikoName = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvName);
		mTvSeikoName.setPromotionImageView(R.drawable.set_user_report);
		mTvSeikoName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lookPicture();
			}
		});
		tvSeikoBarcode = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvBarcode);
		tvSeikoCertificate = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvCertificate);
		tvSeikoJianz = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoJianz);
		tvSeikoShijia = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoShijia);
		tvSeikoJinz = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoJinz);
		tvSeikoShiz = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoShiz);
		tvSeikoJinggbj = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoJinggbj);
		tvSeikoKuanshi = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoKuanshi);
		tvSeikoKuanhao = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoKuanhao);
		tvSeikoDankjcb = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoDankjcb);
		tvSeikoShicb = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoShicb);
	}

	/**
	 * Toggles the seiko overlay. The flag flips after each call, even when removeView throws.
	 */
	private void openOrCloseSeikoWindow() {
		if (mWindowManagerSeiko != null) {
			if (mIsWMShowSeiko) {
				try {
					mWindowManagerSeiko.removeView(mWMViewSeiko);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerSeiko.addView(mWMViewSeiko, mWMParamsSeiko);
			}
			mIsWMShowSeiko = !mIsWMShowSeiko;
		}
	}

	/**
	 * Fills the seiko overlay with price, weights, seiko price and style. The stone cost and gold
	 * price fields are shown only when hasAuthorize(405) passes.
	 */
	private void setSeikoData(ReportStockDetailVO vo) {
		mTvSeikoName.setInputValue(vo.getGoods_name());
		tvSeikoBarcode.setInputValue(vo.getGoods_bar());
		tvSeikoCertificate.setInputValue(vo.getGoods_certificate());
		if (!TextUtils.isEmpty(vo.getGoods_priceValueOffer())) {
			tvSeikoShijia.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_priceValueOffer()));
		} else {
			tvSeikoShijia.setInputValue("");
		}
		if (!TextUtils.isEmpty(vo.getGoods_weight())) {
			String goods_weight_unit = vo.getGoods_weight_unit();
			if (TextUtils.isEmpty(goods_weight_unit)) {
				goods_weight_unit = "g";
			}
			tvSeikoJianz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_weight()) + goods_weight_unit);
		} else {
			tvSeikoJianz.setInputValue("");
		}
		if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
			String goods_gold_weight_unit = vo.getGoods_gold_weight_unit();
			if (TextUtils.isEmpty(goods_gold_weight_unit)) {
				goods_gold_weight_unit = "g";
			}
			tvSeikoJinz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_gold_weight()) + goods_gold_weight_unit);
		} else {
			tvSeikoJinz.setInputValue("");
		}
		if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
			String goods_stone_weight_unit = vo.getGoods_stone_weight_unit();
			if (TextUtils.isEmpty(goods_stone_weight_unit)) {
				goods_stone_weight_unit = "g";
			}
			tvSeikoShiz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_stone_weight()) + goods_stone_weight_unit);
		} else {
			tvSeikoShiz.setInputValue("");
		}
		if (!TextUtils.isEmpty(vo.getGoods_seiko_price())) {
			tvSeikoJinggbj.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_seiko_price()));
		} else {
			tvSeikoJinggbj.setInputValue("");
		}
		tvSeikoKuanshi.setInputValue(vo.getGoods_crafts_style());
		tvSeikoKuanhao.setInputValue(vo.getGoods_crafts_styleNumber());
		if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(405)) {
			tvSeikoShicb.setVisibility(View.VISIBLE);
			tvSeikoDankjcb.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(vo.getGoods_stone_price())) {
				tvSeikoShicb.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_stone_price()));
			} else {
				tvSeikoShicb.setInputValue("");
			}
			if (!TextUtils.isEmpty(vo.getGoods_gold_price())) {
				tvSeikoDankjcb.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_gold_price()));
			} else {
				tvSeikoDankjcb.setInputValue("");
			}
		} else {
			tvSeikoShicb.setVisibility(View.GONE);
			tvSeikoDankjcb.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives the weight query window's input. It stores every value for load-more and sends a
	 * first-page query where the number and seiko filters are empty.
	 */
	@Override
	protected void afterReportQueryByWeightClick(String goodsName, String goodsId, String barcode, String certificate, String vMinWeight, String vMaxWeight,
			String vMinRingSize, String vMaxRingSize, String vMinSeiko) {
		mWeightGoodsName = goodsName;
		mWeightGoodsId = goodsId;
		mWeightGoodsBar = barcode;
		mWeightGoodsCer = certificate;
		this.vMinWeight = vMinWeight;
		this.vMaxWeight = vMaxWeight;
		this.vMinRingSize = vMinRingSize;
		this.vMaxRingSize = vMaxRingSize;
		this.vMinSeiko = vMinSeiko;
		// Ranges are joined as "min,max". For example, weights 2 and 5 become "2,5", and an empty
		// pair becomes "," which getSelectData drops.
		getSelectData(mode, shopId, depotId, vo.getBrandId(), vo.getClassId(), vo.getStyleId(), barcode, certificate, goodsId, "", "", "",
				vMinWeight + "," + vMaxWeight, vMinRingSize + "," + vMaxRingSize, goodsName, vMinSeiko, "", "");
	}

	/**
	 * Receives the number query window's input. It stores the values for load-more and sends a
	 * first-page query with the price range, stone weight range and price tag.
	 */
	@Override
	protected void afterReportQueryByNumberClick(BaseSpinnerVO priceTag, String goodsId, String barcode, String certificate, String vMinPrice,
			String vMaxPrice, String stoneWeightMin, String stoneWeightMax) {
		// When no tag is chosen, an empty key stands in, so mPriTag is "" and getSelectData leaves
		// priTag out.
		if (priceTag == null) {
			priceTag = new BaseSpinnerVO();
			priceTag.setKey("");
		}
		mPriTag = priceTag.getKey();
		mWeightGoodsId = goodsId;
		mWeightGoodsBar = barcode;
		mWeightGoodsCer = certificate;
		this.vMinPrice = vMinPrice;
		this.vMaxPrice = vMaxPrice;
		mStoneWeightMin = stoneWeightMin;
		mStoneWeightMax = stoneWeightMax;
		getSelectData(mode, shopId, depotId, vo.getBrandId(), vo.getClassId(), vo.getStyleId(), barcode, certificate, goodsId, vMinPrice + "," + vMaxPrice,
				stoneWeightMin + "," + stoneWeightMax, priceTag.getKey(), "", "", "", "", "", "");
	}

	/**
	 * Receives the seiko query window's input. The gold weight range is stored in the
	 * mSeikoStoneWeight fields and sent as goldZone, and the price range is sent as
	 * stonePriceZone.
	 */
	@Override
	protected void afterReportQueryBySeikoClick(String goodsId, String barcode, String certificate, String seikoMinPrice, String seikoMaxPrice,
			String seikoGoldWeightMin, String seikoGoldWeightMax) {
		mWeightGoodsId = goodsId;
		mWeightGoodsBar = barcode;
		mWeightGoodsCer = certificate;
		mSeikoMinPrice = seikoMinPrice;
		mSeikoMaxPrice = seikoMaxPrice;
		mSeikoStoneWeightMin = seikoGoldWeightMin;
		mSeikoStoneWeightMax = seikoGoldWeightMax;
		getSelectData(mode, shopId, depotId, vo.getBrandId(), vo.getClassId(), vo.getStyleId(), barcode, certificate, goodsId, "", "", "", "", "", "", "",
				seikoGoldWeightMin + "," + seikoGoldWeightMax, seikoMinPrice + "," + seikoMaxPrice);
	}

	/**
	 * Builds the filtered first-page request, adding each optional key only when it carries a
	 * value. It saves the map in mapParam and sends it. The shopId and depotId parameters are not
	 * added here; query adds the scope keys from the fields.
	 */
	private void getSelectData(int sMode, String shopId, String depotId, String brand, String clas, String variety, String barcode, String certificate,
			String styleNo, String saleZone, String stoneZone, String priTag, String weightZone, String specZone, String style, String seiko,
			String goldZone, String stonePriceZone) {
		this.mHttpType = HTTP_GET_DATA;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sMode", sMode + "");
		param.put("brand", brand);
		param.put("class", clas);
		param.put("variety", variety);
		// Plain text filters are sent only when they are not empty.
		if (!TextUtils.isEmpty(barcode)) {
			param.put("bar", barcode);
		}
		if (!TextUtils.isEmpty(certificate)) {
			param.put("cer", certificate);
		}
		if (!TextUtils.isEmpty(styleNo)) {
			param.put("styleNo", styleNo);
		}
		// 区间值为 "min,max"，只有逗号时不提交
		if (!TextUtils.isEmpty(saleZone) && saleZone.length() > 1) {
			param.put("saleZone", saleZone);
		}
		if (!TextUtils.isEmpty(stoneZone) && stoneZone.length() > 1) {
			param.put("stoneZone", stoneZone);
		}
		if (!TextUtils.isEmpty(priTag)) {
			param.put("priTag", priTag);
		}
		if (!TextUtils.isEmpty(weightZone) && weightZone.length() > 1) {
			param.put("weightZone", weightZone);
		}
		if (!TextUtils.isEmpty(specZone) && specZone.length() > 1) {
			param.put("specZone", specZone);
		}
		if (!TextUtils.isEmpty(style)) {
			param.put("style", style);
		}
		// seiko is a single value, so only an empty value is left out.
		if (!TextUtils.isEmpty(seiko)) {
			param.put("seiko", seiko);
		}
		if (!TextUtils.isEmpty(goldZone) && goldZone.length() > 1) {
			param.put("goldZone", goldZone);
		}
		if (!TextUtils.isEmpty(stonePriceZone) && stonePriceZone.length() > 1) {
			param.put("stonePriceZone", stonePriceZone);
		}

		// Saved before query adds scope keys, so a replay from onResume repeats these same
		// filters.
		mapParam.clear();
		mapParam.putAll(param);
		query(param);
	}

	/**
	 * Requests stock detail totals with the last query's filters. shop and depot are written into
	 * mapParam itself, so they stay in the saved map for later replays.
	 */
	private void updateTotal() {
		this.mHttpType = HTTP_GET_TOTAL;
		mapParam.put("shop", shopId);
		mapParam.put("depot", depotId);
		mBaseFragmentActivity.request(mapParam, UrlType.BASE_REPORT_STOCK_CHILD_SUMMARY, "");
	}

	/**
	 * Opens the image viewer for the last chosen row. It does nothing until a row with a non-empty
	 * goods id has been chosen.
	 */
	private void lookPicture() {
		if (mSelectStock != null && !TextUtils.isEmpty(mSelectStock.getGoods_id())) {
			Bundle b = new Bundle();
			b.putString("goods_id", mSelectStock.getGoods_id());
			b.putBoolean("goodsNew", true);
			openImageLookActivity(b);
		}
	}

	/**
	 * Carries the NeedPermission annotation naming WRITE_EXTERNAL_STORAGE. The goods id and the
	 * goodsNew flag go to ImageLookActivity as extras.
	 */
	@NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
	private void openImageLookActivity(Bundle b) {
		Intent i = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
		i.putExtras(b);
		startActivity(i);
	}
}
