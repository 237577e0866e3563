/*
 * Builds the form for adding a default detail configuration to a goods check: a check name, depot,
 * category, pricing mode and brand are required, while price tag, material, condition and style
 * are optional. onCreateView inflates the view once, wires each picker button and requests the
 * price tags. mHttpType records which request is pending, so the single onUploadFinish callback
 * routes the reply to httpDownTags or httpAdd. Each picker opens a grid or public window with a
 * type code. The overridden onAfterChoose and onWindowGrid2MoreClick callbacks store the pick in
 * the matching spinner field and button text. The save button installed in onResume validates the
 * form, packs the optional fields into an EndGoodsCheckDetailConfigVO sent as JSON, and posts the
 * add request.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.EndGoodsCheckDetailConfigVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.GoodsColorVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 明细默认配置新增页面 EndGoodsCheckDetailChooseFragment
 */
public class EndGoodsCheckDetailChooseFragment extends BaseHasWindowFragment {

	/**
	 * 价格标签弹窗的类型
	 */
	private static final int TYPE_LABEL = 1;
	private String parentId = "0";

	/**
	 * 选择的是否是材质
	 */
	private static final int CHOOSE_TYPE_QUALITY = 1;

	/**
	 * 选择的是否是成色
	 */
	private static final int CHOOSE_TYPE_COLOR = 2;

	/**
	 * 选择的是否是样式
	 */
	private static final int CHOOSE_TYPE_STYLE = 3;

	/**
	 * 当前选择的类型
	 */
	private int mChooseType;

	private TextView mBtnTopOther;

	private MyEditText mTvMemo;

	private MyInputButton mBtnQuality;

	private MyInputButton mBtnColor;

	private MyInputButton mBtnStyle;

	private MyInputButton mBtnDepot;

	/**
	 * 品牌类型 是否是成品
	 */
	private BaseSpinnerVO mbBrandSpinnerVo;

	/**
	 * 品牌数据spinner
	 */
	private BaseSpinnerVO mBrandSpinnerVo;

	/**
	 * 计价方式型spinner
	 */
	private BaseSpinnerVO mPriceTypeSpinnerVo;

	/**
	 * 商品类别的spinner
	 */
	private MyInputButton mMbBrand;

	private MyInputButton mObjectSpinnerBrand;

	private MyInputButton mObjectSpinnerPriceLabel;

	private MyInputButton mMbIntegral;

	/**
	 * Filled from the clsId and shopId arguments in onCreateView and sent as classe_id and
	 * shop_id. Bundle.getString returns null for a missing key, so an argument bundle without
	 * these keys replaces the empty defaults with null.
	 */
	private String mClsId = "", mShopId = "";

	/**
	 * Price tag options, appended by httpDownTags when the tag request returns; until then the
	 * price tag grid opens with an empty list.
	 */
	private ArrayList<BaseSpinnerVO> listLabel = new ArrayList<BaseSpinnerVO>();

	/**
	 * 价格标签spinner
	 */
	private BaseSpinnerVO mPriceLabelSpinnerVo;

	/**
	 * 材质spinner
	 */
	private BaseSpinnerVO mQualitySpinnerVO;

	/**
	 * 成色spinner
	 */
	private BaseSpinnerVO mColorSpinnerVO;

	/**
	 * 仓库spinner
	 */
	private BaseSpinnerVO mDepotSpinnerVO;


	/**
	 * 样式spinner
	 */
	private BaseSpinnerVO mStyleSpinnerVO;

	/**
	 * 下载价格标签的网络请求
	 */
	private static final int HTTP_DOWN_TAGS = 4;

	/**
	 * 添加点货单该fragment对应的网络请求
	 */
	private static final int HTTP_ADD = 5;

	/**
	 * request请求类型
	 */
	private int mHttpType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are read on every onCreateView, even when the cached view is reused.
		Bundle args = getArguments();
		if (args != null) {
			mClsId = args.getString("clsId");
			mShopId = args.getString("shopId");
		}

		// mView is kept across view re-creation, so inflating, wiring and the tag download run
		// only the first time; this also keeps listLabel from being appended twice.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_end_goods_check_detail_choose, container, false);
			initViews();
			initWindowGrid();

			//初始化所有的标签
			mHttpType = HTTP_DOWN_TAGS;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("dType", "pTags");
			mBaseFragmentActivity.request(params, UrlType.GET_BASE_INFO, "...");
		}

		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mTvMemo = (MyEditText) mView.findViewById(R.id.tvMemo);
		mMbBrand = (MyInputButton) mView.findViewById(R.id.mbBrand);
		mMbBrand.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The category list is rebuilt and the current key preselected before window type
				// 18 opens; the pick comes back in onAfterChoosePublic case 18.
				initBrandStyle();
				if (mbBrandSpinnerVo != null) {
					setCurrentValueByKey(mbBrandSpinnerVo.getKey(), 18);
				}
				initWindowPublic("商品类别", 18);
			}
		});


		mMbIntegral = (MyInputButton) mView.findViewById(R.id.mbIntegral);
		mMbIntegral.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no category chosen yet all pricing options are offered; choosing 物料
				// afterwards drops a 金工石 choice in onAfterChoosePublic type 18.
				if (mbBrandSpinnerVo == null || "0".equals(mbBrandSpinnerVo.getKey())) {
					initIntegral(true);
				} else {
					initIntegral(false);
				}
				if (mPriceTypeSpinnerVo != null) {
					setCurrentValueByKey(mPriceTypeSpinnerVo.getKey(),
							69);
				}
				initWindowPublic("计价方式", 69);
			}
		});

		mObjectSpinnerPriceLabel = (MyInputButton) mView.findViewById(R.id.spinnerPriceLabel);
		mObjectSpinnerPriceLabel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Data and current selection are set before the grid opens; a pick of type
				// TYPE_LABEL comes back through onWindowGrid2MoreClick.
				setWindowGridData(listLabel);
				setGridSelectedData(mPriceLabelSpinnerVo);
				openOrCloseWindowGrid("价格标签", TYPE_LABEL);
			}
		});

		mObjectSpinnerBrand = (MyInputButton) mView.findViewById(R.id.spinnerBrand);
		mObjectSpinnerBrand.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
				setGridSelectedData(mBrandSpinnerVo);
				openOrCloseWindowGrid("商品品牌", 7);
			}
		});

		mBtnQuality = (MyInputButton) mView.findViewById(R.id.btnQuality);
		mBtnQuality.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mChooseType = CHOOSE_TYPE_QUALITY;
				// Material picks come back in onAfterChoosePublic case 8; unlike category and
				// pricing, the current material is not preselected here.
				setPublicSpinnerData(mCacheStaticUtil.getAllGoodsQualitySpinnerData(),
						8);
				initWindowPublic("材质", 8);
			}
		});

		mBtnColor = (MyInputButton) mView.findViewById(R.id.btnColor);
		mBtnColor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Color picks come back through onAfterChooseColor, where choosing the selected
				// color again clears it.
				setWindowGridData(mCacheStaticUtil.getAllGoodsColorSpinnerData());
				setGridSelectedData(mColorSpinnerVO);
				openOrCloseWindowGrid("商品成色", 9);
			}
		});

		mBtnStyle = (MyInputButton) mView.findViewById(R.id.btnStyle);
		mBtnStyle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mChooseType = CHOOSE_TYPE_STYLE;
				// Each cached style becomes an option keyed by variety_id and named by
				// variety_aliases; the pick comes back in onAfterChoosePublic case 16.
				List<GoodsStyleVO> goodsStyles = mCacheStaticUtil.getAllGoodsStyle();
				ArrayList<BaseSpinnerVO> spinnerVOs = new ArrayList<BaseSpinnerVO>();
				for (GoodsStyleVO vo : goodsStyles) {
					BaseSpinnerVO styleSpinnerVo = new BaseSpinnerVO();
					styleSpinnerVo.setKey(vo.getVariety_id());
					styleSpinnerVo.setName(vo.getVariety_aliases());
					spinnerVOs.add(styleSpinnerVo);
				}
				setPublicSpinnerData(spinnerVOs, 16);
				initWindowPublic("样式", 16);
			}
		});

		//清点仓库
		mBtnDepot = (MyInputButton) mView.findViewById(R.id.spinnerDepot);
		mBtnDepot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Depots are looked up by the shop id from SpCacheUtils, not by the mShopId
				// argument that is sent as shop_id.
				ArrayList<DepotVO> depotVOs = mCacheStaticUtil.getDepotByShopId(SpCacheUtils.getShopId());
				ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
				for (DepotVO vo : depotVOs) {
					list.add(new BaseSpinnerVO(0, vo.getDepot_name(), vo.getDepot_id(), ""));
				}
				setWindowGridData(list);
				setGridSelectedData(mDepotSpinnerVO);
				openOrCloseWindowGrid("清点仓库", 33);
			}
		});
	}

	/**
	 * 获取所有的品牌数据
	 */
	private void initBrand() {
		mCacheStaticUtil.getAllGoodsBrandSpinnerData();
	}

	/**
	 * 商品类别 0 成品 1 物料
	 */
	private void initBrandStyle() {
		// Category keys are "0" for 成品 and "1" for 物料; these keys drive the pricing list and the
		// case 18 check, and the chosen key is sent as isMaterial.
		ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
		spinnerVo.setKey("0");
		spinnerVo.setName("成品");
		list.add(spinnerVo);
		spinnerVo = new BaseSpinnerVO();
		spinnerVo.setKey("1");
		spinnerVo.setName("物料");
		list.add(spinnerVo);
		setPublicSpinnerData(list, 18);
	}

	/**
	 * 计价方式
	 */
	private void initIntegral(boolean isCreatedName) {
		ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
		spinnerVO.setKey("0");
		spinnerVO.setName("按件");
		list.add(spinnerVO);
		spinnerVO = new BaseSpinnerVO();
		spinnerVO.setKey("1");
		spinnerVO.setName("按重");
		list.add(spinnerVO);
		// Only when isCreatedName is true is 金工石 (key "2") offered; for example, after choosing 物料
		// the list holds just 按件 and 按重.
		if (isCreatedName) {
			spinnerVO = new BaseSpinnerVO();
			spinnerVO.setKey("2");
			spinnerVO.setName("金工石");
			list.add(spinnerVO);
		}

		setPublicSpinnerData(list, 69);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top button is shared through the activity, so its text, visibility and save listener
		// are set again on each resume.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("保存");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checks run in the order name, depot, category, pricing, brand; the first
					// failure shows its prompt and returns without a request.
					String memo = mTvMemo.getInputValue();
					if (TextUtils.isEmpty(memo)) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "盘点名称不能为空");
						return;
					}
					if (mDepotSpinnerVO == null) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "清点仓库不能为空");
						return;
					}
					// Routes the reply of this request to httpAdd in onUploadFinish.
					mHttpType = HTTP_ADD;
					HashMap<String, Object> param = new HashMap<String, Object>();
					param.put("classe_id", mClsId);
					param.put("shop_id", mShopId);
					param.put("depot_id", mDepotSpinnerVO.getKey());
					if (TextUtils.isEmpty(mMbBrand.getInputValue())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "商品类别不能为空");
						return;
					}
					// The non-empty category text is taken to mean mbBrandSpinnerVo is set, since
					// onAfterChoosePublic case 18 sets both together.
					param.put("isMaterial", mbBrandSpinnerVo.getKey());
					param.put("memo", memo);

					EndGoodsCheckDetailConfigVO vo = new EndGoodsCheckDetailConfigVO();
					if (TextUtils.isEmpty(mMbIntegral.getInputValue())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "计价方式不能为空");
						return;
					}
					vo.setPriceTypeName(mMbIntegral.getInputValue());
					// Pricing text and mPriceTypeSpinnerVo are set together in case 69 and cleared
					// together in case 18.
					if (mPriceTypeSpinnerVo != null) {
						vo.setPriceTypeId(mPriceTypeSpinnerVo.getKey());
					}


					if (TextUtils.isEmpty(mObjectSpinnerBrand.getInputValue())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择商品品牌");
						return;
					}
					// The brand text check relies on onAfterChooseBrand setting the text together
					// with mBrandSpinnerVo.
					vo.setBrandId(mBrandSpinnerVo.getKey());
					vo.setBrandName(mBrandSpinnerVo.getName());

					String name = null;
					String id = null;
					if (mPriceLabelSpinnerVo != null) {
						name = mPriceLabelSpinnerVo.getName();
						id = mPriceLabelSpinnerVo.getKey();
					}

					// Id and name are kept both set or both empty; with no label chosen, both are
					// sent as "".
					if (TextUtils.isEmpty(name)) {
						name = id = "";
					}
					vo.setPriceTagId(id);
					vo.setPriceTagName(name);

					// Optional fields that were not chosen are sent as empty strings, so each
					// config field carries a value.
					if (mQualitySpinnerVO != null) {
						vo.setMaterialName(mQualitySpinnerVO.getName());
						vo.setMaterialId(mQualitySpinnerVO.getKey());
					} else {
						vo.setMaterialId("");
						vo.setMaterialName("");
					}

					if (mColorSpinnerVO != null) {
						vo.setConditionName(mColorSpinnerVO.getName());
						vo.setConditionId(mColorSpinnerVO.getKey());
					} else {
						vo.setConditionId("");
						vo.setConditionName("");
					}

					if (mStyleSpinnerVO != null) {
						vo.setVarietyName(mStyleSpinnerVO.getName());
						vo.setVarietyId(mStyleSpinnerVO.getKey());
					} else {
						vo.setVarietyId("");
						vo.setVarietyName("");
					}

					// The config goes as a JSON string nested inside the request parameters.
					param.put("config", JsonUtils.toJson(vo));
					mBaseFragmentActivity.request(param, UrlType.ENDGOODSCHECK_DETAILCHOOSE_ADD, "...");
				}
			});
		}
	}

	@Override
	public void onUploadFinish(String json) {
		switch (mHttpType) {
		case HTTP_DOWN_TAGS:
			httpDownTags(json);
			break;

		case HTTP_ADD:
			httpAdd(json);
			break;

		default:
			break;
		}
	}

	/**
	 * 具体添加逻辑
	 */
	private void httpAdd(String json) {
		// The reply is expected to carry a Boolean state and, on failure, an optional msg.
		HashMap<String, Object> tempMap = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean success = (Boolean) tempMap.get("state");
		if (success) {
			// Confirming the success dialog closes it and then leaves this fragment.
			mPromptUtil.showDialog(mBaseFragmentActivity, "新增成功", new OnClickListener() {

				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		} else {
			String msg = (String) tempMap.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "新增失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * 下载当前的相关信息 目前只下载价格标签
	 */
	private void httpDownTags(String json) {
		// Tag replies are read with the ResponseGoodsColor shape; each entry's id becomes the key
		// and its title the name, and a null reply or null data adds nothing.
		DownBaseInfoService.ResponseGoodsColor tmapVo = JsonUtils.fromJson(json,
						DownBaseInfoService.ResponseGoodsColor.class);
		if (tmapVo != null) {
			List<GoodsColorVO> data = tmapVo.getData();
			if (data != null) {
				BaseSpinnerVO spinnerVO;
				for (GoodsColorVO vo : data) {
					spinnerVO = new BaseSpinnerVO();
					spinnerVO.setKey(vo.getId());
					spinnerVO.setName(vo.getTitle());
					listLabel.add(spinnerVO);
				}
			}
		}
	}

	@Override
	protected void onAfterChooseBrand(BaseSpinnerVO spinnerVO) {
		mBrandSpinnerVo = spinnerVO;
		mObjectSpinnerBrand.setInputValue(spinnerVO.getName());
	}

	@Override
	protected void onAfterChooseColor(BaseSpinnerVO spinnerVO) {
		// Picking the selected color again clears it: for example, choosing key "3" twice leaves
		// mColorSpinnerVO null and the text empty, so the condition is sent as "".
		if (mColorSpinnerVO != null && mColorSpinnerVO.getKey().equals(spinnerVO.getKey())) {
			mColorSpinnerVO = null;
			mBtnColor.setInputValue("");
		} else {
			mColorSpinnerVO = spinnerVO;
			mBtnColor.setInputValue(spinnerVO.getName());
		}
	}

	/**
	 * 选择的仓库
	 */
	@Override
	protected void onAfterChooseDepot(BaseSpinnerVO spinnerVO) {
		// Save refuses to proceed while this stays null, so the depot is required.
		mDepotSpinnerVO = spinnerVO;
		mBtnDepot.setInputValue(spinnerVO.getName());
	}

	@Override
	protected void onAfterChoosePublic(BaseSpinnerVO spinnerVO, int type) {
		// Cases match the codes passed to setPublicSpinnerData and initWindowPublic: 8 material,
		// 16 style, 18 category, 69 pricing; case 17 also stores a price label.
		switch (type) {
		case 8:
			mQualitySpinnerVO = spinnerVO;
			mBtnQuality.setInputValue(spinnerVO.getName());
			break;

		case 16:
			mStyleSpinnerVO = spinnerVO;
			mBtnStyle.setInputValue(spinnerVO.getName());
			break;

		case 17:
			mPriceLabelSpinnerVo = spinnerVO;
			mObjectSpinnerPriceLabel.setInputValue(spinnerVO.getName());
			break;

		case 69:
			mPriceTypeSpinnerVo = spinnerVO;
			mMbIntegral.setInputValue(spinnerVO.getName());
			break;

		case 18:
			mbBrandSpinnerVo = spinnerVO;
			mMbBrand.setInputValue(spinnerVO.getName());
			// 物料不支持金工石计价
			if ("1".equals(spinnerVO.getKey())) {
				// Switching the category to 物料 (key "1") drops a 金工石 (key "2") pricing choice
				// already made, because initIntegral only offers key "2" when the category key is
				// "0" or no category is chosen yet. Choosing 成品 again keeps the current pricing.
				if ((mPriceTypeSpinnerVo != null) && "2".equals(mPriceTypeSpinnerVo.getKey())) {
					mPriceTypeSpinnerVo = null;
					mMbIntegral.setInputValue("");
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO spinnerVO, int type) {
		switch (type) {
		case TYPE_LABEL:
			// The grid is closed first, with a null title and type 0, and then the chosen label is
			// stored.
			openOrCloseWindowGrid(null, 0);
			mPriceLabelSpinnerVo = spinnerVO;
			mObjectSpinnerPriceLabel.setInputValue(spinnerVO.getName());
			break;

		default:
			// Types other than TYPE_LABEL keep the base class handling.
			super.onWindowGrid2MoreClick(spinnerVO, type);
			break;
		}
	}

	@Override
	protected String getName() {
		return "新增点货单";
	}

	@Override
	protected int getAction() {
		return 529;
	}
}
