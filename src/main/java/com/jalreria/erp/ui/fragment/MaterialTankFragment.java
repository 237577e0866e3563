/*
 * Moves an old-material item, passed in the arguments under "obj", onto a counter depot. On first
 * view creation it searches for the goods record named by the item's original-goods id.
 * httpQueryNew stores that goods record and its first price, and setViewsValue shows them next to
 * the old item. The shared top button opens a floating depot list added through WindowManager.
 * Picking a depot and confirming posts the old id, goods id and depot. mHttpType marks the pending
 * request so onUploadFinish hands the reply to httpQueryNew or httpTank.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.WindowManagerSpinner2Adapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.db.DepotVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 旧料上柜
 */
public class MaterialTankFragment extends BaseFragment {
	/**
	 * Values of mHttpType, assigned just before each request so onUploadFinish knows how to parse
	 * the reply.
	 */
	private static final int HTTP_QUERY_NEW = 1;// 获取新商品信息
	private static final int HTTP_TANK = 2;// 旧料上柜

	/** 按钮_其他 */
	private TextView mBtnTopOther;

	/** 旧料明细 */
	private PayMaterialMainDetailVO mOldGoodsVO;

	/** 零售商品详情信息 */
	private RetailGoodsInfoVO mRetailGoodsInfoVO;

	/** 旧料折价明细 */
	private MaterialTandkPriceVO mMaterialTandkPriceVO;

	/** 窗口管理器_仓库 */
	private WindowManager mWindowManagerDept;
	/** 窗口管理器参数_仓库 */
	private WindowManager.LayoutParams mWMParamsDept;
	/** 窗口管理器_视图_仓库 */
	private View mWMViewDept;
	/** 悬浮窗 - 标题_仓库 */
	private TextView mWMTvTitleDept;
	/** 悬浮窗 - 按钮_返回_仓库 */
	private Button mWMBtnBackDept;
	/** 窗口集合_仓库 */
	private ArrayList<BaseSpinnerVO> mWMListDataDept = new ArrayList<BaseSpinnerVO>();
	/** 容器 - 窗口_仓库 */
	private WindowManagerSpinner2Adapter mWindowAdapterDept;
	/** 列表_窗口_仓库 */
	private ListView mWMListViewDept;

	/**
	 * Old-item rows, filled from mOldGoodsVO in setViewsValue.
	 */
	private MyTitleTextView mTvOldName;
	private MyTitleTextView mTvOldWeight;
	private MyTitleTextView mTvOldBarcode;
	private MyTitleTextView mTvOldPrice;

	/**
	 * New-goods rows, filled from the search reply; the price row is hidden when the goods sale
	 * mode is "1".
	 */
	private MyTitleTextView mTvNewName;
	private MyTitleTextView mTvNewWeight;
	private MyTitleTextView mTvNewBarcode;
	private MyTitleTextView mTvNewPrice;

	/** 当前网络请求 */
	private int mHttpType;

	/**
	 * 窗口 - 是否展现
	 */
	private boolean mIsWMShowDept = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Arguments are read on every onCreateView, before the mView check, so mOldGoodsVO is
		// refreshed even when the cached view is reused.
		Bundle bundle = getArguments();
		if (bundle != null) {
			mOldGoodsVO = (PayMaterialMainDetailVO) bundle.get("obj");
		}

		// Inflation, window setup and the goods search happen only when no view is cached, so a
		// reused view does not search again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_material_tank,
					container, false);
			initViews();
			initWindowDept();
			// Without an old item no search is sent, and because setViewsValue is only reached
			// from httpQueryNew, every row stays empty.
			if (mOldGoodsVO != null) {
				mHttpType = HTTP_QUERY_NEW;
				// Path suffix for the search, e.g. original-goods id "123" becomes "/123".
				StringBuffer id = new StringBuffer();
				id.append(File.separator).append(
						mOldGoodsVO.getOld_original_goods());
				mBaseFragmentActivity.request("", UrlType.SEARCH_GOODS,
						"商品查询中。。。", id);
			}
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mTvOldName = (MyTitleTextView) mView.findViewById(R.id.tvOldName);
		mTvOldWeight = (MyTitleTextView) mView.findViewById(R.id.tvOldWeight);
		mTvOldBarcode = (MyTitleTextView) mView
				.findViewById(R.id.tvOldBarcode);
		mTvOldPrice = (MyTitleTextView) mView.findViewById(R.id.tvOldPrice);

		mTvNewName = (MyTitleTextView) mView.findViewById(R.id.tvNewName);
		mTvNewPrice = (MyTitleTextView) mView.findViewById(R.id.tvNewPrice);
		mTvNewWeight = (MyTitleTextView) mView.findViewById(R.id.tvNewWeight);
		mTvNewBarcode = (MyTitleTextView) mView
				.findViewById(R.id.tvNewBarcode);

		// Depots of the current shop become spinner items (key = depot id, name = depot name).
		// This runs once per inflated view, and a null list leaves the depot window empty.
		ArrayList<DepotVO> deptList = mCacheStaticUtil
				.getDepotByShopId(SpCacheUtils.getShopId());
		if (deptList != null) {
			for (DepotVO vo : deptList) {
				BaseSpinnerVO b = new BaseSpinnerVO();
				b.setKey(vo.getDepot_id());
				b.setName(vo.getDepot_name());
				mWMListDataDept.add(b);
			}
		}
	}

	private void setViewsValue() {
		if (mOldGoodsVO != null) {
			mTvOldName.setInputValue(mOldGoodsVO.getOld_name());
			mTvOldBarcode.setInputValue(mOldGoodsVO.getOld_code());
			mTvOldPrice.setInputValue(mOldGoodsVO.getOld_money());
			mTvOldWeight.setInputValue(mOldGoodsVO.getOld_weight()
					+ mOldGoodsVO.getOld_weight_unit());
			// A missing unit or the literal text "null" falls back to grams, e.g. weight "5.2"
			// with unit null shows "5.2g".
			if (TextUtils.isEmpty(mOldGoodsVO.getOld_weight_unit())
					|| "null".equals(mOldGoodsVO.getOld_weight_unit()))
				mTvOldWeight
						.setInputValue(mOldGoodsVO.getOld_weight() + "g");
			else
				mTvOldWeight.setInputValue(mOldGoodsVO.getOld_weight()
						+ mOldGoodsVO.getOld_weight_unit());
		}
		if (mRetailGoodsInfoVO != null) {
			mTvNewName.setInputValue(mRetailGoodsInfoVO.getGoods_name());
			mTvNewBarcode.setInputValue(mRetailGoodsInfoVO.getGoods_bar());
			if (TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_weight_unit())
					|| "null".equals(mRetailGoodsInfoVO.getGoods_weight_unit()))
				mTvNewWeight.setInputValue(mRetailGoodsInfoVO.getGoods_weight()
						+ "g");
			else
				mTvNewWeight.setInputValue(mRetailGoodsInfoVO
						.getGoods_weight()
						+ mRetailGoodsInfoVO.getGoods_weight_unit());
			// Sale mode "1" hides the price row, and any other value shows it.
			if ("1".equals(mRetailGoodsInfoVO.getGoods_sale_mode()))
				mTvNewPrice.setVisibility(View.GONE);
			else
				mTvNewPrice.setVisibility(View.VISIBLE);
		}
		// The price comes from the first price entry; if the reply had none, the price row keeps
		// whatever it held before.
		if (mMaterialTandkPriceVO != null) {
			mTvNewPrice.setInputValue(mMaterialTandkPriceVO
					.getPriceValueOffer());
		}
	}

	/**
	 * 弹出窗口 - 初始化_仓库
	 */
	protected void initWindowDept() {
		// Builds the depot window but does not show it; openOrCloseWindowDept adds and removes the
		// view.
		mWindowManagerDept = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsDept = new WindowManager.LayoutParams();
		// Matches the host's full-screen state so the floating window does not bring back the
		// status bar.
		if (mBaseFragmentActivity.isFullScreen())
			mWMParamsDept.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		mWMParamsDept.format = PixelFormat.RGBA_8888;
		mWMViewDept = LayoutInflater.from(mBaseFragmentActivity).inflate(
				R.layout.fragment_window_manager_base, null);
		mWMBtnBackDept = (Button) mWMViewDept.findViewById(R.id.btnTopBack);
		// Both the back button and its surrounding layout toggle the window; they are only
		// reachable while it is shown, so they close it.
		mWMBtnBackDept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowDept();
			}
		});
		mWMViewDept.findViewById(R.id.layoutTopBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openOrCloseWindowDept();
					}
				});
		mWMTvTitleDept = (TextView) mWMViewDept.findViewById(R.id.tvTitle);
		mWMTvTitleDept.setText("选择上柜仓库");
		mWMListViewDept = (ListView) mWMViewDept
				.findViewById(R.id.windowManagerListView);
		mWindowAdapterDept = new WindowManagerSpinner2Adapter(
				mBaseFragmentActivity, mWMListDataDept);
		mWMListViewDept.setAdapter(mWindowAdapterDept);
		mWMListViewDept.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final BaseSpinnerVO data = (BaseSpinnerVO) parent
						.getItemAtPosition(position);
				// Asks for confirmation before posting; the chosen item is kept final so the
				// confirm listener can read its key.
				mPromptUtil.showDialog(mBaseFragmentActivity, "已选定\""
						+ data.getName() + "\"为上柜仓库，确定上柜？",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
								// The post is sent only when both the old item and the searched
								// goods exist; otherwise the dialog just closes.
								if (mOldGoodsVO != null && mRetailGoodsInfoVO != null) {
									mHttpType = HTTP_TANK;
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("old", mOldGoodsVO.getOld_id());
									params.put("goods",
											mOldGoodsVO.getOld_original_goods());
									String depot = data.getKey();
									// A key that is empty or "-1" is sent as an empty depot value.
									if (TextUtils.isEmpty(depot)
											|| depot.equals("-1"))
										depot = "";
									params.put("depot", depot);
									mBaseFragmentActivity.request(params,
											UrlType.MATERIAL_TANK, "上柜中...");
								}
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
							}
						});
			}
		});

	}

	/**
	 * 打开关闭弹出窗口_仓库
	 */
	protected void openOrCloseWindowDept() {
		// Toggles the window. The flag flips after either branch, so a failed removeView is logged
		// and still counts as closed. An addView that throws leaves the flag unchanged.
		if (mWindowManagerDept != null) {
			if (mIsWMShowDept) {// 如果窗口展现，则关闭
				try {
					mWindowManagerDept.removeView(mWMViewDept);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else// 如果窗口未展现，则打开
				mWindowManagerDept.addView(mWMViewDept, mWMParamsDept);
			mIsWMShowDept = !mIsWMShowDept;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top button is shared with the host activity. onResume takes it over with the "下一步"
		// label and the window toggle, and onPause clears its text and hides it.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("下一步");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openOrCloseWindowDept();
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	public void onUploadFinish(String result) {
		if (mHttpType == HTTP_QUERY_NEW)
			httpQueryNew(result);
		else if (mHttpType == HTTP_TANK)
			httpTank(result);
	}

	/**
	 * 上柜
	 * 
	 * @param result
	 */
	private void httpTank(String result) {
		// The reply is read as a generic map and must carry a boolean "state"; on failure the
		// optional "msg" string is shown.
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (Boolean) map.get("state");
		if (state) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "上柜成功",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
							// The confirm dialog was opened from the depot list, so the window is
							// still shown and this toggle removes it before the fragment closes.
							// OtherUtil's old-material flag is then set to true.
							openOrCloseWindowDept();
							closeFragment();
							OtherUtil.setUpdateOldMaterial(true);
						}
					});
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg))
				msg = "上柜失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * 查询商品
	 * 
	 * @param result
	 */
	private void httpQueryNew(String result) {
		// The reply is parsed into MaterialTandkVO, a goods object plus a prices array. A null
		// parse result still calls setViewsValue, which then shows only the old item.
		MaterialTandkVO vo = JsonUtils
				.fromJson(result, MaterialTandkVO.class);
		if (vo != null) {
			mRetailGoodsInfoVO = vo.getGoods();
			if (vo.getPrices() != null && vo.getPrices().size() > 0)
				mMaterialTandkPriceVO = vo.getPrices().get(0);
		}
		setViewsValue();

	}

	@Override
	protected int getAction() {
		return 532;
	}

	@Override
	protected String getName() {
		return "旧料上柜";
	}

	/**
	 * Shape of the goods search reply; its field names must match the JSON keys for JsonUtils to
	 * fill them.
	 */
	private class MaterialTandkVO {
		private RetailGoodsInfoVO goods;
		private ArrayList<MaterialTandkPriceVO> prices;

		public RetailGoodsInfoVO getGoods() {
			return goods;
		}

		public void setGoods(RetailGoodsInfoVO goods) {
			this.goods = goods;
		}

		public ArrayList<MaterialTandkPriceVO> getPrices() {
			return prices;
		}

		public void setPrices(ArrayList<MaterialTandkPriceVO> prices) {
			this.prices = prices;
		}
	}

	/**
	 * One price entry of the search reply; this fragment reads only priceValueOffer, as the new
	 * price.
	 */
	private class MaterialTandkPriceVO {
		private String goods_id;// 商品id
		private String priceId;// 价格Id
		private String priceValueOffer;// 变动参考价

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getPriceId() {
			return priceId;
		}

		public void setPriceId(String priceId) {
			this.priceId = priceId;
		}

		public String getPriceValueOffer() {
			return priceValueOffer;
		}

		public void setPriceValueOffer(String priceValueOffer) {
			this.priceValueOffer = priceValueOffer;
		}
	}
}
