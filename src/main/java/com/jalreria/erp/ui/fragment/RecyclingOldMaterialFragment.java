/*
 * Shows a list of recovered old material (exchange "H", buy-back "B" and per-piece rows) with
 * money and weight totals, loaded by one of three requests chosen from the fragment arguments.
 * onCreateView records the chosen request kind in mHttpType and fires the request. onUploadFinish
 * uses the same value to pick the parser that fills mListDataDetailWeight (the shown rows) and
 * mListDataDetail (the rows kept for drill-down). A click on a by-weight row filters
 * mListDataDetail by class and material and opens a detail fragment with the matches. A tap on a
 * row's picture opens the image viewer for that row's old_id.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PayMaterialMainDetailAdapter2;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;
import com.jalreria.erp.vo.PayMaterialMainTotalVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.jalreria.erp.utils.OtherUtil.formatDoubleKeep2;
import static com.jalreria.erp.utils.OtherUtil.formatDoubleKeep3;
import static com.jalreria.erp.utils.OtherUtil.parseDouble;

/**
 * 旧料回收明细
 *
 */
public class RecyclingOldMaterialFragment extends BaseFragment implements
		PayMaterialMainDetailAdapter2.IPayMaterialMainDetailAdapter2Listener {

	/**
	 * Request kinds. The value stored in mHttpType at load time decides how onUploadFinish parses
	 * the response and how a row click builds its detail list, so both places must agree on the
	 * same three constants.
	 */
	private final static int HTTP_MATERIAL_OLD = 4;
	private final static int HTTP_MATERIAL = 5;
	private final static int HTTP_MATERIAL_TIMES = 6;

	/**
	 * Read and sent only together with shop_id, so it stays null when shop_id is absent.
	 */
	private String mode;//报表:销售报表

	private ListView mListViewDetailWeight;
	private PayMaterialMainDetailAdapter2 mAdapterDetailWeight;
	/**
	 * Display rows, in order: a header row that has only a name, then the summary or per-piece
	 * rows of that group.
	 */
	private ArrayList<PayMaterialMainDetailVO> mListDataDetailWeight = new ArrayList<>();//数据

	protected MyTitleTextView mTvTitleTotalMoney;
	protected MyTitleTextView mTvTitleTotalWeight;//重量

	/**跟随着点击事件*/
	private ArrayList<PayMaterialMainDetailVO> mListDataDetail = new ArrayList<>();//数据

    /**历史流水id*/
	private String mHandleId;

	/**
	 * Running totals that every parser adds to and writes to the two title views; nothing in this
	 * class sets them back to zero.
	 */
	private double mTotalMoney;//流水单金额
	private double mTotalWeight;//流水单重量

	/**
	 * Written once in onCreateView, before the request, and read later by onUploadFinish and the
	 * item click handler.
	 */
	private int mHttpType;

	/**
	 * Added to the HTTP_MATERIAL request only when it is non-empty.
	 */
	private String cashier;

	/**
	 * When non-empty it takes priority over mHandleId and selects HTTP_MATERIAL_TIMES.
	 */
	private String shopId;

	/**
	 * Arguments are read on every call, but the request only fires when the view is first
	 * inflated. A recreated view keeps the rows it already has and sends no new request.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("mHandId")) {
				mHandleId = bundle.getString("mHandId");
			}

			if (bundle.containsKey("cashier")) {
                cashier = bundle.getString("cashier");
            }

			if(bundle.containsKey("shop_id")){
				shopId= bundle.getString("shop_id");
				// mode is fetched only inside the shop_id branch, so a mode argument without
				// shop_id is ignored.
				mode = bundle.getString("mode");
			}
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_recycling_old_material,
					container, false);
			initViews();
			// Chooses the request. A non-empty shopId gives the time-based report detail.
			// Otherwise an empty mHandleId gives the not-yet-handed-over load (justShop=1,
			// optional cashier), and a set mHandleId gives the history lookup.
			if(!TextUtils.isEmpty(shopId)){
				mHttpType = HTTP_MATERIAL_TIMES;
				Map<String, String> infoPairs = new HashMap<>();
				infoPairs.put("shop_id", shopId);
				infoPairs.put("mode", mode);
				mBaseFragmentActivity.request(infoPairs, UrlType.REPORT_SALESREPORTBYTIME_OLDDETAIL,
						"数据加载中...");
			}else{
				if (TextUtils.isEmpty(mHandleId)) {
					mHttpType = HTTP_MATERIAL;
					Map<String, String> infoPairs = new HashMap<>();
					infoPairs.put("justShop", "1");
					if (!TextUtils.isEmpty(cashier)) {
						infoPairs.put("cashier", cashier);
					}
					mBaseFragmentActivity.request(infoPairs, UrlType.PAY_MATERIAL_LOAD_NOT_HAND, "数据加载中...");
				} else {
					mHttpType = HTTP_MATERIAL_OLD;
					// The id is passed as a path suffix, not as a parameter. With mHandleId "88"
					// the builder holds "/88", since File.separator is "/" on Android.
					StringBuffer sb = new StringBuffer();
					sb.append(File.separator).append(mHandleId);
					mBaseFragmentActivity.request("", UrlType.PAY_MATERIAL_HISTORY_LISTS, "查询中...", sb);
				}
			}
		}
		// Called after the view is prepared; the method returns mView, which may be a view built
		// on an earlier call.
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mTvTitleTotalMoney= (MyTitleTextView) mView.findViewById(R.id.tvTotalNum);
		mTvTitleTotalWeight= (MyTitleTextView) mView.findViewById(R.id.tvTotalWeight);

		// The adapter is given mListDataDetailWeight itself, so the parsers only mutate that list
		// and call notifyDataSetChanged.
		mListViewDetailWeight = (ListView) mView.findViewById(R.id.list);
		mAdapterDetailWeight = new PayMaterialMainDetailAdapter2(mBaseFragmentActivity, mListDataDetailWeight, this);
		mListViewDetailWeight.setAdapter(mAdapterDetailWeight);

		mListViewDetailWeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PayMaterialMainDetailVO mainVO = mListDataDetailWeight.get(position);
				//过滤掉总计和空(分类行),跳入明细界面
				if ("1".equals(mainVO.getOld_sale_mode())){
					ArrayList<PayMaterialMainDetailVO> detailVOArrayList = new ArrayList<>();
					switch (mHttpType) {
						case HTTP_MATERIAL_OLD:										/***流水-旧料***/
						case HTTP_MATERIAL_TIMES: {				/***营业款-流水-旧料明细列表***/
							//按重
							for (PayMaterialMainDetailVO vo : mListDataDetail){
								if (vo.getOld_classe() != null) {
									if (vo.getOld_classe().equals(mainVO.getOld_classe())//如果选中的分类和数据data里的分类一致
											&& mainVO.getOld_material() != null
											&& mainVO.getOld_material().equals(vo.getOld_material())){
										detailVOArrayList.add(vo);
									}
								}
							}
							break;
						}
						case HTTP_MATERIAL:													/** 旧料回收-明细列表 **/
						{																	/** 旧料回收-重量金额-汇总 **/
							// For HTTP_MATERIAL, mListDataDetail holds the raw oldByWgt rows, and
							// each of them carries both H and B amounts. A row of the clicked
							// class is rebuilt from each record with the same material whose
							// amounts for that class are not both zero. Exchange amounts are
							// strings that go through parseDouble; buy-back amounts are numbers
							// compared directly.
							if ("H".equals(mainVO.getOld_classe())){
								for (PayMaterialMainDetailVO vo : mListDataDetail){
									if (mainVO.getOld_material() != null
											&& mainVO.getOld_material().equals(vo.getOld_material())	//如果选中的材质和数据data里的一致
											&& ( (OtherUtil.parseDouble(vo.gethMon()) != 0) || (OtherUtil.parseDouble(vo.gethWgt()) != 0) ) ){
										//真正明细显示的 始终显示总计,总材质数量在上面列表显示,此明细为旧料详情
										PayMaterialMainDetailVO mainDetailVO = new PayMaterialMainDetailVO();
										mainDetailVO.setOld_name(mainVO.getOld_name());
										mainDetailVO.setOld_sale_mode("1");//按重类型
										mainDetailVO.setOld_material(vo.getOld_material());
										mainDetailVO.setOld_weight_unit("g");//重量单位
										mainDetailVO.setOld_code(vo.getOld_code());
										mainDetailVO.setOld_classe("H");//H兑换,B回购
										mainDetailVO.setOld_money(formatDoubleKeep2(vo.gethMon()));
										mainDetailVO.setOld_weight(formatDoubleKeep3(vo.gethWgt()));
										detailVOArrayList.add(mainDetailVO);
									}
								}
							}else if ("B".equals(mainVO.getOld_classe())){
								for (PayMaterialMainDetailVO vo : mListDataDetail) {
									if (mainVO.getOld_material() != null && mainVO.getOld_material().equals(vo.getOld_material())
										// 金额或重量不为0
											&& (vo.getbMon() != 0 || vo.getbWgt() != 0)) {
										PayMaterialMainDetailVO mainDetailVO = new PayMaterialMainDetailVO();
										mainDetailVO.setOld_name(mainVO.getOld_name());
										mainDetailVO.setOld_sale_mode("1");//按重类型
										mainDetailVO.setOld_material(vo.getOld_material());
										mainDetailVO.setOld_weight_unit("g");//重量单位
										mainDetailVO.setOld_code(vo.getOld_code());
										mainDetailVO.setOld_classe("B");//H兑换,B回购
										mainDetailVO.setOld_money(formatDoubleKeep2(vo.getbMon() + ""));
										mainDetailVO.setOld_weight(formatDoubleKeep3(vo.getbWgt() + ""));
										detailVOArrayList.add(mainDetailVO);
									}
								}
							}
						}
					}

					// The fragment opens even when no row matched, and then the "list" extra is an
					// empty ArrayList.
					Bundle b = new Bundle();
					b.putSerializable("list", detailVOArrayList);
					startNewFragment(582, b);
				}
			}
		});
	}

	/**
	 * The response is routed by the mHttpType set before the request, so this fragment expects at
	 * most one response kind per load.
	 */
	@Override
	public void onUploadFinish(String res) {
		switch (mHttpType) {
			case HTTP_MATERIAL_OLD:						//流水-重量金额
				httpMaterialOld(res);break;
			case HTTP_MATERIAL:							//旧料回收-重量金额-汇总
				httpMaterial(res);break;
			case HTTP_MATERIAL_TIMES:										//营业款-点击副总,进入明细
				httpMaterialTimes(res); break;
		}
	}

	/**
	 * Rebuilds both lists from a summary response. The by-weight summaries give the H and B groups
	 * shown here. The raw by-weight rows are kept only for the click drill-down, and the per-piece
	 * rows are shown as received.
	 */
	private void httpMaterial(String res) {
		mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
		ResponseTotalVO responseTotalVO = JsonUtils.fromJson(res, ResponseTotalVO.class);
		// Both lists are cleared even when parsing yields null, in which case only the totals are
		// shown again.
		mListDataDetailWeight.clear();
		mListDataDetail.clear();
		if (responseTotalVO != null){
			//按重量
			if (responseTotalVO.getOldMatSumByWgt() != null && responseTotalVO.getOldMatSumByWgt().size() > 0) {
				ArrayList<PayMaterialMainDetailVO> mListDetailOld1 = new ArrayList<>();
				ArrayList<PayMaterialMainDetailVO> mListDetailOld2 = new ArrayList<>();
				for (int i = 0;i < responseTotalVO.getOldMatSumByWgt().size();i++){

					PayMaterialMainTotalVO waterVO = responseTotalVO.getOldMatSumByWgt().get(i);
					//增加兑换
					if (OtherUtil.parseDouble(waterVO.gethMon()) != 0 //兑换不为空
							|| OtherUtil.parseDouble(waterVO.gethWgt()) != 0) {
						PayMaterialMainDetailVO vo1 = new PayMaterialMainDetailVO();
						vo1.setOld_name(waterVO.getTitle());
						vo1.setOld_sale_mode("1");//按重类型
						vo1.setOld_material(waterVO.getId());//材质id
						vo1.setOld_weight_unit("g");
						vo1.setOld_classe("H");//old_classe H or B
						vo1.setOld_money(formatDoubleKeep2(waterVO.gethMon()));
						vo1.setOld_weight(formatDoubleKeep3(waterVO.gethWgt()));
						mListDetailOld1.add(vo1);
					}
					//增加回购
					if (waterVO.getbMon() != 0
							|| waterVO.getbWgt() != 0) {
						PayMaterialMainDetailVO vo1 = new PayMaterialMainDetailVO();
						vo1.setOld_name(waterVO.getTitle());
						vo1.setOld_sale_mode("1");//按重类型
						vo1.setOld_material(waterVO.getId());
						vo1.setOld_weight_unit("g");
						vo1.setOld_classe("B");
						vo1.setOld_money(formatDoubleKeep2(waterVO.getbMon() + ""));
						vo1.setOld_weight(formatDoubleKeep3(waterVO.getbWgt() + ""));
						mListDetailOld2.add(vo1);
					}
					// Each summary adds exchange plus buy-back. Example: hMon "12.50" and bMon
					// 3.25 give 15.75, which passes through formatDoubleKeep2 and parseDouble
					// before it is added to mTotalMoney.
					mTotalMoney += parseDouble(formatDoubleKeep2(parseDouble(waterVO.gethMon()) + waterVO.getbMon() + "")); //流水单总金额
					mTotalWeight += parseDouble(formatDoubleKeep3(parseDouble(waterVO.gethWgt()) + waterVO.getbWgt() + ""));
				}
				//添加兑换和回购的分类过滤信息
				if (mListDetailOld1.size() > 0) {
					PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
					vo.setOld_name("兑换");
					mListDataDetailWeight.add(vo);
					mListDataDetailWeight.addAll(mListDetailOld1);
				}
				if (mListDetailOld2.size() > 0) {
					PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
					vo.setOld_name("回购");
					mListDataDetailWeight.add(vo);
					mListDataDetailWeight.addAll(mListDetailOld2);
				}

				//点击数量界面后 跳转到明细,此时为本地数据
				mListDataDetail.addAll(responseTotalVO.getOldByWgt());
			}
			//按件
			if (responseTotalVO.getOldMatSumByNum() != null && responseTotalVO.getOldMatSumByNum().size() > 0) {
				PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
				vo.setOld_name("按件");
				mListDataDetailWeight.add(vo);
				mListDataDetailWeight.addAll(responseTotalVO.getOldByNum());
				for (PayMaterialMainDetailVO vo2 : responseTotalVO.getOldByNum()) {
					mTotalMoney += parseDouble(formatDoubleKeep2(vo2.getOld_money()));
					mTotalWeight += parseDouble(formatDoubleKeep3(vo2.getOld_weight()));
				}
			}
		}
		// The adapter is refreshed before the title values are set, and both steps happen even
		// when the response could not be parsed.
		mAdapterDetailWeight.notifyDataSetChanged();
		mPromptUtil.closeProgressDialog();
		mTvTitleTotalMoney.setInputValue(formatDoubleKeep2(mTotalMoney+""));
		mTvTitleTotalWeight.setInputValue(formatDoubleKeep3(mTotalWeight+"")+"g");
	}

	/**
	 * Parses a list of single records (the history lookup). Each record becomes per-record H/B
	 * rows or a per-piece row. The H and B rows are then grouped into one summary row per material
	 * for display, while the per-record rows are kept in mListDataDetail for drill-down.
	 */
	private void httpMaterialOld(String res) {
		mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
		mListDataDetailWeight.clear();
		Type type = new TypeToken<List<OldGoodsVO>>(){}.getType();
		List<OldGoodsVO> list = JsonUtils.fromJson(res,type);
		if (list != null) {
			List<PayMaterialMainDetailVO> listCount = new ArrayList<>();//按件
			List<PayMaterialMainDetailVO> listHuanDetail = new ArrayList<>();//兑换
			List<PayMaterialMainDetailVO> listBackDetail = new ArrayList<>();//回购
			for (OldGoodsVO vo : list) {
				// Records whose old_sale_mode is neither "1" nor "0" add no row but are still
				// counted in the totals below.
				if("1".equals(vo.getOld_sale_mode())){//按重
					//增加兑换
					if (parseDouble(vo.gethMon()) != 0 //兑换不为空
							|| parseDouble(vo.gethWgt()) != 0) {
						PayMaterialMainDetailVO vo1 = new PayMaterialMainDetailVO();
						vo1.setOld_name(vo.getOld_name());
						vo1.setOld_sale_mode("1");//按重类型
						vo1.setOld_id(vo.getOld_id());
						vo1.setOld_material(vo.getOld_material());
						vo1.setOld_weight_unit("g");
						vo1.setOld_code(vo.getOld_code());
						vo1.setOld_classe("H");//H兑换,B回购
						vo1.setOld_money(formatDoubleKeep2(vo.gethMon()));
						vo1.setOld_weight(formatDoubleKeep3(vo.gethWgt()));
						listHuanDetail.add(vo1);
					}
					//增加回购
					if (vo.getbMon() != 0
							|| vo.getbWgt() != 0) {
						PayMaterialMainDetailVO vo1 = new PayMaterialMainDetailVO();
						vo1.setOld_name(vo.getOld_name());
						vo1.setOld_sale_mode("1");//按重类型
						vo1.setOld_id(vo.getOld_id());
						vo1.setOld_material(vo.getOld_material());
						vo1.setOld_weight_unit("g");//重量单位
						vo1.setOld_code(vo.getOld_code());
						vo1.setOld_classe("B");//H兑换,B回购
						vo1.setOld_money(formatDoubleKeep2(vo.getbMon() + ""));
						vo1.setOld_weight(formatDoubleKeep3(vo.getbWgt() + ""));
						listBackDetail.add(vo1);
					}
				} else if ("0".equals(vo.getOld_sale_mode())) { //按件
					PayMaterialMainDetailVO vo1 = new PayMaterialMainDetailVO();
					vo1.setOld_name(vo.getOld_name());
					vo1.setOld_sale_mode("0");
					vo1.setOld_id(vo.getOld_id());
					vo1.setOld_money(vo.getOld_money());
					vo1.setOld_weight(vo.getOld_weight());
					vo1.setOld_weight_unit("g");
					vo1.setOld_certificate(vo.getOld_certificate());
					vo1.setOld_original_money(vo.getOld_original_money());
					vo1.setOld_original_smoney(vo.getOld_original_smoney());
					listCount.add(vo1);
				}
				// Totals use each record's old_money and old_weight, not the split H/B amounts, so
				// they cover every record including per-piece ones.
				mTotalMoney += parseDouble(formatDoubleKeep2(vo.getOld_money()));
				mTotalWeight += parseDouble(formatDoubleKeep3(vo.getOld_weight()));
			}
			//添加兑换和回购的分类过滤信息
			list.clear();
			// Cleared here and refilled only from the H and B rows; per-piece rows are never
			// searched on click.
			mListDataDetail.clear();
			if (listHuanDetail.size() > 0) {
				PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
				vo.setOld_name("兑换");
				mListDataDetailWeight.add(vo);

				// The header goes in first, so the per-material summaries that splitData appends
				// to mListDataDetailWeight land under it.
				splitData(listHuanDetail);			//统计数据并且存入 mListDataDetailWeight

				mListDataDetail.addAll(listHuanDetail);		//重新存储 且不重复！
			}
			if (listBackDetail.size() > 0) {
				PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
				vo.setOld_name("回购");
				mListDataDetailWeight.add(vo);

				splitData(listBackDetail);
				mListDataDetail.addAll(listBackDetail);
			}
			if (listCount.size() > 0) {
				PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
				vo.setOld_name("按件");
				mListDataDetailWeight.add(vo);
				// Per-piece rows are shown one per record, with no grouping.
				mListDataDetailWeight.addAll(listCount);
			}
		}
		mAdapterDetailWeight.notifyDataSetChanged();
		mPromptUtil.closeProgressDialog();
		mTvTitleTotalMoney.setInputValue(formatDoubleKeep2(mTotalMoney + ""));
		mTvTitleTotalWeight.setInputValue(formatDoubleKeep3(mTotalWeight + "") + "g");
	}

	//营业款-点击副总,进入明细的具体列表  旧料流水
	private void httpMaterialTimes(String res) {
		mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
		// Same steps as httpMaterialOld, except that old_id is copied only into the per-piece
		// rows, the only rows whose name opens the pictures (onPictureClick).
		mListDataDetailWeight.clear();
		Type type = new TypeToken<List<OldGoodsVO>>(){}.getType();
		List<OldGoodsVO> list = JsonUtils.fromJson(res,type);
		if (list != null) {
			List<PayMaterialMainDetailVO> listCount = new ArrayList<>();//按件
			List<PayMaterialMainDetailVO> listHuanDetail = new ArrayList<>();//兑换
			List<PayMaterialMainDetailVO> listBackDetail = new ArrayList<>();//回购
			for (OldGoodsVO vo : list) {
				if ("1".equals(vo.getOld_sale_mode())) {//按重
					//增加兑换
					if (parseDouble(vo.gethMon()) != 0 //兑换不为空
							|| parseDouble(vo.gethWgt()) != 0) {
						PayMaterialMainDetailVO vo1 = new PayMaterialMainDetailVO();
						vo1.setOld_name(vo.getOld_name());
						vo1.setOld_sale_mode("1");//按重类型
						vo1.setOld_weight_unit("g");
						vo1.setOld_code(vo.getOld_code());
						vo1.setOld_material(vo.getOld_material());
						vo1.setOld_classe("H");//odd_class 兑换
						vo1.setOld_money(formatDoubleKeep2(vo.gethMon()));
						vo1.setOld_weight(formatDoubleKeep3(vo.gethWgt()));
						listHuanDetail.add(vo1);
					}
					//增加回购
					if (vo.getbMon() != 0
							|| vo.getbWgt() != 0) {
						PayMaterialMainDetailVO vo1 = new PayMaterialMainDetailVO();
						vo1.setOld_name(vo.getOld_name());
						vo1.setOld_sale_mode("1");//按重类型
						vo1.setOld_weight_unit("g");//重量单位
						vo1.setOld_code(vo.getOld_code());
						vo1.setOld_material(vo.getOld_material());
						vo1.setOld_classe("B");//odd_class 回购
						vo1.setOld_money(formatDoubleKeep2(vo.getbMon() + ""));
						vo1.setOld_weight(formatDoubleKeep3(vo.getbWgt() + ""));
						listBackDetail.add(vo1);
					}
				} else if ("0".equals(vo.getOld_sale_mode())) { //按件
					PayMaterialMainDetailVO vo1 = new PayMaterialMainDetailVO();
					vo1.setOld_name(vo.getOld_name());
					vo1.setOld_sale_mode("0");
					vo1.setOld_id(vo.getOld_id());
					vo1.setOld_money(vo.getOld_money());
					vo1.setOld_weight(vo.getOld_weight());
					vo1.setOld_weight_unit("g");
					vo1.setOld_certificate(vo.getOld_certificate());
					vo1.setOld_original_money(vo.getOld_original_money());
					vo1.setOld_original_smoney(vo.getOld_original_smoney());
					listCount.add(vo1);
				}
				// As in httpMaterialOld, every record counts toward the totals whatever its sale
				// mode.
				mTotalMoney += parseDouble(formatDoubleKeep2(vo.getOld_money()));
				mTotalWeight += parseDouble(formatDoubleKeep3(vo.getOld_weight()));
			}
			//添加兑换和回购的分类过滤信息
			list.clear();
			mListDataDetail.clear();
			if (listHuanDetail.size() > 0) {
				PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
				vo.setOld_name("兑换");
				mListDataDetailWeight.add(vo);

				splitData(listHuanDetail);			//统计数据并且存入 mListDataDetailWeight

				mListDataDetail.addAll(listHuanDetail);		//重新存储 且不重复！
			}
			if (listBackDetail.size() > 0) {
				PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
				vo.setOld_name("回购");
				mListDataDetailWeight.add(vo);

				splitData(listBackDetail);
				mListDataDetail.addAll(listBackDetail);
			}
			if (listCount.size() > 0) {
				PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
				vo.setOld_name("按件");
				mListDataDetailWeight.add(vo);
				mListDataDetailWeight.addAll(listCount);
			}
		}
		mAdapterDetailWeight.notifyDataSetChanged();
		mPromptUtil.closeProgressDialog();
		mTvTitleTotalMoney.setInputValue(formatDoubleKeep2(mTotalMoney + ""));
		mTvTitleTotalWeight.setInputValue(formatDoubleKeep3(mTotalWeight + "") + "g");
	}

	/** 统计数据 存到 mListDataDetailWeight 传入的List<PayMaterialMainDetailVO> 对应的Lei、cai **/
	private void splitData(List<PayMaterialMainDetailVO> listDetailOld1) {
		// Groups one class's rows by old_material and appends one summary row per material to
		// mListDataDetailWeight. The summary sums money and weight and copies name, code and class
		// from the group's first row. Example: rows A("10.00","2.000"), A("5.50","1.500") and
		// C("1.00","0.500") give summaries A with "15.5"/"3.5" and C with "1.0"/"0.5".
		HashMap<String,ArrayList<PayMaterialMainDetailVO>> hashMap = new HashMap<>();
		for (PayMaterialMainDetailVO vo : listDetailOld1){//按材质分组到hashMap里
			//第一次进来时map里面什么都没有，所以直接添加一个实体类
			if (!hashMap.containsKey(vo.getOld_material())){
				//每个键对应的集合
				ArrayList<PayMaterialMainDetailVO> list = new ArrayList<>();
				//集合添加数据
				list.add(vo);
				//以材质为键来统计数据，集合作为值存储到map里，键值对的存储
				hashMap.put(vo.getOld_material(), list);
			}else{//以后遍历每次进来也是先判断该key对应的值是否存在
				hashMap.get(vo.getOld_material()).add(vo);//如map里存在就给键对应的值赋值
			}
		}
		// Summary rows follow HashMap key order, not the order of the incoming rows, so materials
		// can appear in any order under the header.
		Set<String> keySet = hashMap.keySet();			//材质id
		//遍历hashMap，键值对的遍历
		for (String key : keySet){
			double s_money = 0;
			double s_weight = 0;
			//根据key获取value
			ArrayList<PayMaterialMainDetailVO> list = hashMap.get(key);
			// Each list in the map was created holding one row, so this check always passes for
			// keys built above.
			if (list != null && list.size() > 0) {
				for (PayMaterialMainDetailVO vo : list) {
					s_money += parseDouble(vo.getOld_money());
					s_weight += parseDouble(vo.getOld_weight());
				}
				PayMaterialMainDetailVO vo = new PayMaterialMainDetailVO();
				vo.setOld_name(list.get(0).getOld_name());
				vo.setOld_sale_mode("1");//按重类型
				vo.setOld_weight_unit("g");//重量单位
				vo.setOld_code(list.get(0).getOld_code());
				vo.setOld_material(list.get(0).getOld_material());
				// Sums are stored by string concatenation without formatDoubleKeep2, so they show
				// as, for example, "4.0" rather than the two-place form used by the other rows.
				vo.setOld_money(s_money+"");			//key对应的金额汇总显示
				vo.setOld_weight(s_weight+"");			//总重量
				// Every row in one call comes from a single H or B list, so the first row's class
				// holds for the whole group. This class is what the click handler matches against.
				vo.setOld_classe(list.get(0).getOld_classe());//显示的是H or B
				//把统计好的数据添加到集合
				mListDataDetailWeight.add(vo);
			}
		}
		// Clearing the key set view also empties the map, since the set is backed by it.
		keySet.clear();
		hashMap.clear();
	}

	/**
	 * Passes the row's old_id as goods_id with goodsNew false. Only rows that were given an old_id
	 * carry an id here.
	 */
	@Override
	public void onPictureClick(PayMaterialMainDetailVO vo) {
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", vo.getOld_id());
		bundle.putBoolean("goodsNew", false);
		openImageLookActivity(bundle);
	}

	/**
	 * The annotation names WRITE_EXTERNAL_STORAGE as the permission needed for opening the image
	 * viewer.
	 */
	@NeedPermission(permissions = android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void openImageLookActivity(Bundle bundle) {
			Intent i = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
			i.putExtras(bundle);
			startActivity(i);
	}

	@Override
	protected int getAction() {
		return 564;
	}

	/*********************************************************************************************/

	@Override
	protected String getName() {
		return "旧料回收明细";
	}

	/*********************************************************************************************/

	private class ResponseTotalVO{
		//按重量
		private ArrayList<PayMaterialMainDetailVO> oldByWgt;
		//按件
		private ArrayList<PayMaterialMainDetailVO> oldByNum;
		//按重量汇总(兑换、回购的)
		private ArrayList<PayMaterialMainTotalVO> oldMatSumByWgt;
		//按件汇总
		private ArrayList<PayMaterialMainTotalVO> oldMatSumByNum;
		//非交易未下线
		private ArrayList<PayMaterialMainDetailVO> oldNoTrade;

		/**
		 * Filled by JsonUtils.fromJson from the HTTP_MATERIAL response, with the field names
		 * serving as the response keys.
		 */
		public ResponseTotalVO() {
		}

		/**
		 * Raw by-weight rows with both exchange and buy-back amounts. They are read only by the
		 * click handler, through mListDataDetail.
		 */
		public ArrayList<PayMaterialMainDetailVO> getOldByWgt() {
			return oldByWgt;
		}

		public void setOldByWgt(ArrayList<PayMaterialMainDetailVO> oldByWgt) {
			this.oldByWgt = oldByWgt;
		}

		/**
		 * Shown directly in the per-piece group, and its old_money and old_weight values are added
		 * to the totals.
		 */
		public ArrayList<PayMaterialMainDetailVO> getOldByNum() {
			return oldByNum;
		}

		public void setOldByNum(ArrayList<PayMaterialMainDetailVO> oldByNum) {
			this.oldByNum = oldByNum;
		}

		/**
		 * Per-material summaries that become the exchange and buy-back rows. A null or empty list
		 * skips the whole by-weight section, including the raw rows.
		 */
		public ArrayList<PayMaterialMainTotalVO> getOldMatSumByWgt() {
			return oldMatSumByWgt;
		}

		public void setOldMatSumByWgt(ArrayList<PayMaterialMainTotalVO> oldMatSumByWgt) {
			this.oldMatSumByWgt = oldMatSumByWgt;
		}

		/**
		 * Checked only for being non-empty, which decides whether the per-piece group appears.
		 */
		public ArrayList<PayMaterialMainTotalVO> getOldMatSumByNum() {
			return oldMatSumByNum;
		}

		public void setOldMatSumByNum(ArrayList<PayMaterialMainTotalVO> oldMatSumByNum) {
			this.oldMatSumByNum = oldMatSumByNum;
		}

		public ArrayList<PayMaterialMainDetailVO> getOldNoTrade() {
			return oldNoTrade;
		}

		public void setOldNoTrade(ArrayList<PayMaterialMainDetailVO> oldNoTrade) {
			this.oldNoTrade = oldNoTrade;
		}
	}
}
