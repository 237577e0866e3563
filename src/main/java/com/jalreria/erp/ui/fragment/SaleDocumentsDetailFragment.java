/*
 * Shows the detail of one sale document, and it can also show a cancellation request or an online
 * order in the same layout. It loads through one of four paths, chosen from the fragment
 * arguments. Every request goes through mBaseFragmentActivity.request, and its response comes back
 * in onUploadFinish. That method dispatches on mHttpType, so the field has to be set to the
 * matching constant right before each request. Bill-based paths end in setViewsValues, which fills
 * the header and then queries the goods lines. The order path builds its rows itself. Tapping a
 * product picture goes through PermissionAspect before ImageLookActivity is opened.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SaleDocumentsDetailAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.OrderVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailGoodsMainVO;
import com.jalreria.erp.vo.SaleDocumentDestoryVO;
import com.jalreria.erp.vo.SaleDocumentsVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Title 销售单-详情界面fragment
 * 
 */
public class SaleDocumentsDetailFragment extends BasePrintFragment implements SaleDocumentsDetailAdapter.ISaleDocumentsDetailListener {

	/**
	 * Request-type codes stored in mHttpType before each request and matched in onUploadFinish.
	 * They share that switch with HTTP_REQUEST_PRINT and HTTP_GET_PRINT from the base class, so
	 * every value must stay distinct from those.
	 */
	private static final int HTTP_QUERY_BILL = 1;//查询单据详情
	private static final int HTTP_QUERY_BILL_CODE = 2;//查询消费记录
	private static final int HTTP_QUERY_DESTROY_APPLY_DETAIL = 3;//消单申请详情
	private static final int HTTP_QUERY_DESTROY_APPLY_AGREE = 4;//同意消单申请
	private static final int HTTP_QUERY_DESTROY_APPLY_REFUSE = 5;//拒绝消单申请
	private static final int HTTP_QUERY_ORDER = 6;//查询订单详情
	private static final int HTTP_ORDER_STATUS = 9;//订单状态修改

	private MyTitleTextView mTvReceiveMoney, mTvDiscount, mTvName, mTvDate, mTvPhone, mTvMemo, tvPayMoney;
	private MyTitleTextView mTvCustomer, mTvConsultant, mTvSecConsultant;
	private MySwipeListView mListView;
	private SaleDocumentsDetailAdapter mAdapter;
	/**
	 * The adapter is built with this list instance, so it is only ever cleared and refilled in
	 * place, then notifyDataSetChanged is called; assigning a new list would leave the adapter
	 * showing the old one.
	 */
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
	private TextView mTopBtn;
	/**
	 * When true, the print button is hidden in onResume; it does not affect the order path.
	 */
	private boolean isVip;
	private LinearLayout layoutConsultant;
	private LinearLayout layoutMemo;
	/**
	 * billCode, bill_id and orderCode come from the arguments and pick the load path in
	 * onCreateView; bill_id also addresses the audit requests, and orderCode switches the top
	 * button to order mode.
	 */
	private String billCode;
	private Button btnStatus;
	private LinearLayout layoutBottom;
	private MyTypefaceTextView tvAgree;
	private MyTypefaceTextView tvRefuse;
	private String bill_id;
	/**
	 * Set to true only when a loaded order has status "1"; nothing shown resets it to false, and
	 * checkTopBtn shows the top button only while it is true.
	 */
	private boolean needSend;//是否需要发货
	private String orderCode;
	/**
	 * Bill id or order id of what is on screen, filled from the response; copied into mPrintBillId
	 * when print is tapped.
	 */
	private String print_id;
	private String tpl_id;

	/**
	 * Arguments are read on every call, but the view is inflated and the first request sent only
	 * while mView is null, so a view recreated from the same fragment reuses mView without
	 * querying again. The sources are checked in the order: passed VO, billCode, bill_id,
	 * orderCode. The first one present wins, and with none of them the screen stays empty.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		SaleDocumentsVO saleDocumentsVO = null;
		if(bundle != null) {
			saleDocumentsVO = (SaleDocumentsVO) bundle.getSerializable("SaleDocumentsVO");
			tpl_id = bundle.getString("tpl_id");
			isVip = bundle.getBoolean("isVip", false);
			billCode = bundle.getString("billCode");
			bill_id = bundle.getString("bill_id");
			orderCode = bundle.getString("orderCode");
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_sale_documents_detail, container, false);
			initViews();
			if(saleDocumentsVO != null) {
				setViewsValues(saleDocumentsVO);
			}else if(!TextUtils.isEmpty(billCode)){
				// Looks the bill up by its code; httpQueryBillCode then uses the first record of
				// the returned list.
				mHttpType = HTTP_QUERY_BILL_CODE;
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("billCode", billCode);
				mBaseFragmentActivity.request(params, UrlType.VIP_CONSUMPTION_RECORDS, "查询中...");
			}else if(!TextUtils.isEmpty(bill_id)){
				//消单申请详情
				mHttpType = HTTP_QUERY_DESTROY_APPLY_DETAIL;
				StringBuffer sBuffer = new StringBuffer();
				// The request path becomes "/" followed by bill_id, and the request carries no
				// body.
				sBuffer.append(File.separator).append(bill_id);
				mBaseFragmentActivity.request("", UrlType.DESTROY_APPLY_DETAIL, "查询中...", sBuffer);
			} else if (!TextUtils.isEmpty(orderCode)) {
				// Order mode hides the consultant and memo rows, since httpQueryOrderFinish never
				// fills the consultant fields.
				layoutConsultant.setVisibility(View.GONE);
				layoutMemo.setVisibility(View.GONE);
				mHttpType = HTTP_QUERY_ORDER;
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append(File.separator).append(orderCode);
				mBaseFragmentActivity.request("", UrlType.GET_ORDER_DETAIL, "查询中...", sBuffer);
			}
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// The top button belongs to the host activity, so this fragment sets its text, visibility
		// and listener again on every onResume instead of once here.
		mTopBtn = mBaseFragmentActivity.getTopOtherButton();
		mTvName = (MyTitleTextView) mView.findViewById(R.id.tvName);
		mTvDate = (MyTitleTextView) mView.findViewById(R.id.tvDate);
		mTvPhone = (MyTitleTextView) mView.findViewById(R.id.tvPhone);
		mTvCustomer = (MyTitleTextView) mView.findViewById(R.id.tvCustomer);
		mTvConsultant = (MyTitleTextView) mView.findViewById(R.id.tvConsultant);
		mTvSecConsultant = (MyTitleTextView) mView.findViewById(R.id.tvSecConsultant);
		mTvReceiveMoney = (MyTitleTextView) mView.findViewById(R.id.tvReceiveMoney);
		mTvDiscount = (MyTitleTextView) mView.findViewById(R.id.tvDiscount);
		tvPayMoney = (MyTitleTextView) mView.findViewById(R.id.tvPayMoney);
		mTvMemo = (MyTitleTextView) mView.findViewById(R.id.tvMemo);

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		mListView.setCalHeight(true);
		mAdapter = new SaleDocumentsDetailAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
        
		//顾问、备注布局
        layoutConsultant = (LinearLayout) mView.findViewById(R.id.layoutConsultant);
        layoutMemo = (LinearLayout) mView.findViewById(R.id.layoutMemo);
        //消单申请状态相关
        layoutBottom = (LinearLayout) mView.findViewById(R.id.layoutBottom);
        tvAgree = (MyTypefaceTextView) mView.findViewById(R.id.tvAgree);
        tvRefuse = (MyTypefaceTextView) mView.findViewById(R.id.tvRefuse);
        // Agree and refuse send the same DESTROY_AUDIT request for "/"+bill_id and differ only in
        // status "1" or "2"; both responses go to httpDestoryApplyAgree.
        tvAgree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mHttpType = HTTP_QUERY_DESTROY_APPLY_AGREE;
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("status", "1");
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append(File.separator).append(bill_id);
				mBaseFragmentActivity.request(params, UrlType.DESTROY_AUDIT, "处理消单申请", sBuffer);
			}
		});
        tvRefuse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mHttpType = HTTP_QUERY_DESTROY_APPLY_REFUSE;
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("status", "2");
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append(File.separator).append(bill_id);
				mBaseFragmentActivity.request(params, UrlType.DESTROY_AUDIT, "处理消单申请", sBuffer);
			}
		});
        btnStatus = (Button) mView.findViewById(R.id.btnStatus);
	}

	/**
	 * Shared by the passed-VO, bill-code and cancellation-request paths; the last passes a
	 * SaleDocumentDestoryVO, which is accepted here as a SaleDocumentsVO. Header fields are filled
	 * first, then a payment summary is built, and the goods lines are queried last.
	 */
	private void setViewsValues(SaleDocumentsVO vo) {

		print_id = vo.getBill_id();
		mAdapter.setSaleType(vo.getType());
		mTvName.setInputValue(vo.getBill_code());
		mTvPhone.setInputValue(vo.getMemberMobile());
		mTvDate.setInputValue(vo.getBill_date());
		mTvCustomer.setInputValue(vo.getMember_name());
		mTvConsultant.setInputValue(vo.getSeller_main_name());
		mTvSecConsultant.setInputValue(vo.getSeller_assist_names());
		mTvReceiveMoney.setInputValue((OtherUtil.formatDoubleKeep2(vo.getBill_money())));
		mTvDiscount.setInputValue(OtherUtil.formatDoubleKeep2(vo.getDiscount_money()));
		mTvMemo.setInputValue(vo.getBill_memo());
		
		// Each payment channel whose parsed amount is above zero adds "label¥amount,". For
		// example, cash and WeChat set with everything else zero gives "现金收¥<cash>,微信收¥<wx>,".
		// Channels at zero or below are left out.
		StringBuilder markMoney = new StringBuilder();
		if(OtherUtil.parseDouble(vo.getBill_cash()) > 0) {
			markMoney.append("现金收").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getBill_cash())).append(",");
		}
		if(OtherUtil.parseDouble(vo.getBill_bank()) > 0) {
			markMoney.append("银行卡收").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getBill_bank())).append(",");
		}
		if(OtherUtil.parseDouble(vo.getBill_alipay()) > 0) {
			markMoney.append("支付宝收").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getBill_alipay())).append(",");
		}
		if(OtherUtil.parseDouble(vo.getBill_wx()) > 0) {
			markMoney.append("微信收").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getBill_wx())).append(",");
		}
		if(OtherUtil.parseDouble(vo.getBill_jifen_money()) > 0) {
			markMoney.append("积分抵扣").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getBill_jifen_money())).append(",");
		}
		if(OtherUtil.parseDouble(vo.getBill_card_money()) > 0) {
			markMoney.append("会员卡收").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getBill_card_money())).append(",");
		}
		if(OtherUtil.parseDouble(vo.getBill_ticket()) > 0) {
			markMoney.append("代金券收").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getBill_ticket())).append(",");
		}
		if(OtherUtil.parseDouble(vo.getPickCardMoney()) > 0) {
			markMoney.append("提货卡收").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getPickCardMoney())).append(",");
		}
		if(OtherUtil.parseDouble(vo.getTransferAccounts()) > 0) {
			markMoney.append("转账汇款").append("¥").append(OtherUtil.formatDoubleKeep2(vo.getTransferAccounts())).append(",");
		}
		if(markMoney.length() > 0) {
			// deleteCharAt drops the trailing comma left by the last appended channel; with no
			// channel above zero the field is set to an empty string.
			tvPayMoney.setInputValue(markMoney.deleteCharAt(markMoney.length() - 1).toString());
		}else {
			tvPayMoney.setInputValue("");
		}

		// Sets mHttpType to HTTP_QUERY_BILL, so any response that arrives after this call is
		// handled as the goods list.
		query(vo.getBill_id());

	}

	
	/**
	 * Reconfigures the shared top button each time the fragment comes back. In order mode,
	 * onResume can run before the order response arrives, so the button starts hidden until
	 * httpQueryOrderFinish calls checkTopBtn again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mTopBtn != null) {
			if (!TextUtils.isEmpty(orderCode)) {
				checkTopBtn();
			} else {
				mTopBtn.setText("打印");
				if(isVip) {
					mTopBtn.setVisibility(View.GONE);
				}else {
					mTopBtn.setVisibility(View.VISIBLE);
				}
				mTopBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// print_id is read at tap time, so it holds whatever the last loaded
						// response set, and stays null if nothing has loaded yet.
						mPrintBillId = print_id;
						printNewMethod();
					}
				});
			}
		}
	}

	/**
	 * In order mode the button is labelled "已发" and opens a memo dialog that asks to move
	 * orderCode to status "2".
	 */
	private void checkTopBtn() {
		mTopBtn.setText("已发");
		if (needSend) {
			mTopBtn.setVisibility(View.VISIBLE);
		} else {
			mTopBtn.setVisibility(View.GONE);
		}
		mTopBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeOrderStatus("已发备注", orderCode, "2");
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the path "/<billID>/lists"; for example, bill id 15 gives "/15/lists".
	 */
	private void query(String billID) {
		mHttpType = HTTP_QUERY_BILL;
		StringBuffer pathSBuffer = new StringBuffer();
		pathSBuffer.append(File.separator).append(billID).append(File.separator).append("lists");
		mBaseFragmentActivity.request("", 
				UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", pathSBuffer);
	}

	/**
	 * Runs the base handling first and then routes by the last value written to mHttpType. Because
	 * it is a single field, a response is interpreted as the type of the most recently sent
	 * request.
	 */
	@Override
	public void onUploadFinish(String response) {
		super.onUploadFinish(response);
		
		switch(mHttpType){
		
		case HTTP_QUERY_BILL:
			httpQueryBillFinish(response);
			break;
		case HTTP_QUERY_BILL_CODE:
			httpQueryBillCode(response);
			break;
		case HTTP_QUERY_DESTROY_APPLY_DETAIL:
			httpDestoryApplyDetail(response);
			break;
		case HTTP_QUERY_DESTROY_APPLY_AGREE:
		case HTTP_QUERY_DESTROY_APPLY_REFUSE:
			httpDestoryApplyAgree(response);
			break;
		case HTTP_REQUEST_PRINT://打印请求
			httpRequestPrint(response);
			break;
		case HTTP_QUERY_ORDER:
			httpQueryOrderFinish(response);
			break;
		case HTTP_GET_PRINT://打印
			httpPrint(response);
			break;
		case HTTP_ORDER_STATUS:
			httpOrderStatus(response);
			break;
		default:
			break;
		}
	}

	/**
	 * On "state" true the fragment closes. If the parse returns null or state is false, the
	 * server's msg is shown, falling back to "修改状态失败" when msg is empty.
	 */
	private void httpOrderStatus(String response) {
		Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
		HashMap<String, Object> map = JsonUtils.fromJson(response, type);
		if (map != null && (boolean) map.get("state")) {
			closeFragment();
		} else {
			String msg = map != null ? (String) map.get("msg") : null;
			if (TextUtils.isEmpty(msg)) {
				msg = "修改状态失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * Handles both agree and refuse. On success the prompt's button closes the prompt and then the
	 * fragment; on failure the prompt stays and the fragment remains open. A response that parses
	 * to null shows nothing.
	 */
	private void httpDestoryApplyAgree(String response) {

		Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
		HashMap<String, Object> map = JsonUtils.fromJson(response, type);
		if (map != null) {
			boolean success = (boolean) map.get("state");
			String msg = (String) map.get("msg");
			if (success) {
				if(TextUtils.isEmpty(msg)) {
					msg = "操作成功";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPromptUtil.closePrompt();
						closeFragment();
					}
				});
				
			}else {
				if(TextUtils.isEmpty(msg)) {
					msg = "操作失败";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}
	
	}

	/**
	 * An empty response shows a dialog whose button closes the fragment, and nothing is parsed.
	 */
	private void httpDestoryApplyDetail(String response) {
		if(TextUtils.isEmpty(response)) {
			mPromptUtil.showDialog(mBaseFragmentActivity, "获取详情失败", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
			return;
		}
		SaleDocumentDestoryVO destoryVO = JsonUtils.fromJson(response, SaleDocumentDestoryVO.class);
		if(destoryVO != null) {
			long nGoods = 0;
			if (!TextUtils.isEmpty(destoryVO.getDespory_child())) {
				nGoods = OtherUtil.parseLong(destoryVO.getDespory_child());
			}
			
			// A whole-bill cancellation (type "1") or any positive despory_child count shows the
			// destroyed badge whatever the audit status is. For example, type "0" with
			// despory_child "3" gives the destroyed badge, not the agree bar.
			if ("1".equals(destoryVO.getType()) || nGoods > 0) {
				//整单或者分单废弃
				btnStatus.setVisibility(View.VISIBLE);
				btnStatus.setBackgroundResource(R.drawable.img_bill_destroy);
			} else {
				// Otherwise audit status "0" shows the agree/refuse bar, "1" the agreed badge and
				// "2" the refused badge; any other status shows neither.
				if ("0".equals(destoryVO.getAudit_status())) {
					//待处理
					layoutBottom.setVisibility(View.VISIBLE);
				} else if ("1".equals(destoryVO.getAudit_status())) {
					btnStatus.setVisibility(View.VISIBLE);
					btnStatus.setBackgroundResource(R.drawable.img_bill_agree);
				} else if ("2".equals(destoryVO.getAudit_status())) {
					btnStatus.setVisibility(View.VISIBLE);
					btnStatus.setBackgroundResource(R.drawable.img_bill_refuse);
				}
			}
			// Fills the header from the request and starts the goods query for its bill.
			setViewsValues(destoryVO);
		}
	
	}

	private void httpQueryBillCode(String response) {
		// Only the first record is shown; an empty or unparsable list leaves the screen blank and
		// sends no goods query.
		List<SaleDocumentsVO> list = JsonUtils.fromJson(response, new TypeToken<List<SaleDocumentsVO>>() {}.getType());
		if(list != null && list.size() > 0) {
			setViewsValues(list.get(0));
		}
	}

	/**
	 * Converts each order line into a RetailGoodsInfoVO with goods type "P" so the bill adapter
	 * can render it, and sets sale type "5" on the adapter. The list is cleared before the null
	 * check, so an unparsable response empties the rows.
	 */
	private void httpQueryOrderFinish(String response) {
		ResponseOrderVO vo = JsonUtils.fromJson(response, ResponseOrderVO.class);
		mListData.clear();
		if (vo != null) {
			OrderVO order = vo.getOrder();
			if (order != null) {
				print_id = order.getId();

				mAdapter.setSaleType("5");
				mTvName.setInputValue(order.getCode());
				mTvPhone.setInputValue(order.getMemberMobile());
				mTvDate.setInputValue(DateUtils.getFormatTime2(order.getPaid_at()));
				mTvCustomer.setInputValue(order.getMemberName());
				mTvReceiveMoney.setInputValue((OtherUtil.formatDoubleKeep2(order.getMoney())));
				mTvDiscount.setInputValue(OtherUtil.formatDoubleKeep2(order.getDisc()));
				mTvMemo.setInputValue(order.getMemo());

				// Only status "1" changes state, by setting needSend; the other status and
				// delivery branches have no effect.
				if ("1".equals(order.getStatus())) {
					//待发货
					needSend = true;
				} else if ("2".equals(order.getStatus())) {
					//已发货
					if ("0".equals(order.getDelivery())) {
						//送货方式
					} else if ("1".equals(order.getDelivery())) {
						//自取方式
					}
				} else if ("3".equals(order.getStatus())) {
					//已完结
				}
				
				// Called here because onResume may already have configured the button before
				// needSend was known.
				checkTopBtn();
			}

			ArrayList<OrderGoodsVO> list = vo.getList();
			if (list != null) {
				for(OrderGoodsVO goods : list) {
					RetailGoodsInfoVO goodsVO = new RetailGoodsInfoVO();
					goodsVO.setGoods_type("P");
					goodsVO.setGoods_name(goods.getGoods_name());
					goodsVO.setGoods_sale_mode(goods.getGoods_sale_mode());
					goodsVO.setGoods_bar(goods.getGoods_bar());
					goodsVO.setGoods_money_p(goods.getMoney());
					goodsVO.setQuality_certificateID(goods.getGoods_certificate());

					// The discount is money as a percentage of money_origin. For example, money 80
					// and origin 100 give discount "80.0" and discount money "20.0". With an
					// origin of zero or less the discount stays 0.0, and the discount money
					// becomes the negated money.
					double money = OtherUtil.parseDouble(goods.getMoney());
					double money_origin = OtherUtil.parseDouble(goods.getMoney_origin());
					double discount = 0.00;
					if (money_origin > 0) {
						discount = money / money_origin * 100;
					}
					goodsVO.setGoods_discount(discount + "");
					goodsVO.setGoods_discount_money((money_origin - money) + "");
					goodsVO.setGoods_price_c(goods.getSprice());
					goodsVO.setGoods_gold_weight(goods.getGoods_gold_weight());
					goodsVO.setGoods_gold_weight_unit(goods.getGoods_gold_weight_unit());
					goodsVO.setGoods_stone_weight(goods.getGoods_stone_weight());
					goodsVO.setGoods_stone_weight_unit(goods.getGoods_stone_weight_unit());

					goodsVO.setGoods_gold_c(goods.getGprice());
					goodsVO.setGoods_weights(goods.getGoods_weight());
					goodsVO.setGoods_weights_unit(goods.getGoods_weight_unit());
					goodsVO.setGoods_seiko_price_c(goods.getSeiko_price());
					goodsVO.setGoods_seiko_money(goods.getSeiko_money());
					goodsVO.setGoods_stone_money(goods.getSprice());

					mListData.add(goodsVO);
				}
			}
		}
		mAdapter.notifyDataSetChanged();
		// Resizes the list after the rows change; the bill path relies on setCalHeight instead.
		OtherUtil.setListViewHeight(mListView);
	}

	/**
	 * Gson target for the order-detail response, which has an "order" object and a "list" array of
	 * order lines.
	 */
	class ResponseOrderVO {
		private OrderVO order;
		private ArrayList<OrderGoodsVO> list;

		public OrderVO getOrder() {
			return order;
		}

		public void setOrder(OrderVO order) {
			this.order = order;
		}

		public ArrayList<OrderGoodsVO> getList() {
			return list;
		}

		public void setList(ArrayList<OrderGoodsVO> list) {
			this.list = list;
		}

	}

	/**
	 * One order line as the server sends it, with amounts and weights kept as strings;
	 * httpQueryOrderFinish copies its fields into a RetailGoodsInfoVO.
	 */
	class OrderGoodsVO {
		private String goods_name;
		private String goods_bar;
		private String title;
		private String goods_sale_mode;
		private String goods_weight;
		private String goods_weight_unit;
		private String sprice;
		private String gprice;
		private String seiko_price;
		private String seiko_money;
		private String money;
		private String money_origin;
		private String goods_certificate;
		private String goods_gold_weight; // 克重
		private String goods_gold_weight_unit;
		private String goods_stone_weight; // 石重
		private String goods_stone_weight_unit;
		private String integral;

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		public String getMoney_origin() {
			return money_origin;
		}

		public void setMoney_origin(String money_origin) {
			this.money_origin = money_origin;
		}

		public String getIntegral() {
			return integral;
		}

		public void setIntegral(String integral) {
			this.integral = integral;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getGoods_bar() {
			return goods_bar;
		}

		public void setGoods_bar(String goods_bar) {
			this.goods_bar = goods_bar;
		}

		public String getGoods_sale_mode() {
			return goods_sale_mode;
		}

		public void setGoods_sale_mode(String goods_sale_mode) {
			this.goods_sale_mode = goods_sale_mode;
		}

		public String getGoods_weight() {
			return goods_weight;
		}

		public void setGoods_weight(String goods_weight) {
			this.goods_weight = goods_weight;
		}

		public String getGoods_weight_unit() {
			return goods_weight_unit;
		}

		public void setGoods_weight_unit(String goods_weight_unit) {
			this.goods_weight_unit = goods_weight_unit;
		}

		public String getSprice() {
			return sprice;
		}

		public void setSprice(String sprice) {
			this.sprice = sprice;
		}

		public String getGprice() {
			return gprice;
		}

		public void setGprice(String gprice) {
			this.gprice = gprice;
		}

		public String getSeiko_price() {
			return seiko_price;
		}

		public void setSeiko_price(String seiko_price) {
			this.seiko_price = seiko_price;
		}

		public String getSeiko_money() {
			return seiko_money;
		}

		public void setSeiko_money(String seiko_money) {
			this.seiko_money = seiko_money;
		}

		public String getGoods_certificate() {
			return goods_certificate;
		}

		public void setGoods_certificate(String goods_certificate) {
			this.goods_certificate = goods_certificate;
		}

		public String getGoods_gold_weight() {
			return goods_gold_weight;
		}

		public void setGoods_gold_weight(String goods_gold_weight) {
			this.goods_gold_weight = goods_gold_weight;
		}

		public String getGoods_gold_weight_unit() {
			return goods_gold_weight_unit;
		}

		public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
			this.goods_gold_weight_unit = goods_gold_weight_unit;
		}

		public String getGoods_stone_weight() {
			return goods_stone_weight;
		}

		public void setGoods_stone_weight(String goods_stone_weight) {
			this.goods_stone_weight = goods_stone_weight;
		}

		public String getGoods_stone_weight_unit() {
			return goods_stone_weight_unit;
		}

		public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
			this.goods_stone_weight_unit = goods_stone_weight_unit;
		}

	}

	/**
	 * @Description 修改状态值
	 */
	private void changeOrderStatus(String title, final String orderId, final String status) {
		// The text typed in the dialog becomes the "memo" parameter.
		final MyAlertEditTextDialog mAlertEditTextDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
		mAlertEditTextDialog.setMessage(title);
		mAlertEditTextDialog.setConfrimButtonListener(new View.OnClickListener() {

			public void onClick(View v) {
				String text = mAlertEditTextDialog.getEditTextMessage();
				// The dialog is dismissed before the request goes out, and mHttpType is set just
				// before request so the response reaches httpOrderStatus.
				mAlertEditTextDialog.dismiss();

				mHttpType = HTTP_ORDER_STATUS;
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("order_id", orderId);
				params.put("status", status);
				params.put("memo", text);

				mBaseFragmentActivity.request(params, UrlType.GET_ORDER_STATUS, "订单状态修改中...");
			}

		});
		mAlertEditTextDialog.setAsMultEditView();
		mAlertEditTextDialog.setHint("请输入" + title);
		mAlertEditTextDialog.show();
	}

	/**
	 * Rows appear in a fixed order: nList, then oList, then othList, then srvList, skipping any
	 * null group. The list is cleared even when parsing fails.
	 */
	private void httpQueryBillFinish(String response) {
		RetailGoodsMainVO vo = JsonUtils.fromJson(response, RetailGoodsMainVO.class);
		mListData.clear();
		if(vo != null) {
			if(vo.getnList() != null) {
				mListData.addAll(vo.getnList());
			}
			if(vo.getoList() != null) {
				mListData.addAll(vo.getoList());
			}
			if(vo.getOthList() != null) {
				mListData.addAll(vo.getOthList());
			}
			if(vo.getSrvList() != null) {
				mListData.addAll(vo.getSrvList());
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * @param vo
	 *            点击产品图片 显示大图
	 */
	@Override
	public void onLookPicture(BaseVO vo) {
		// Goods of type "P" or "M" open by goods_id with goodsNew true. Other goods open with
		// goodsNew false, using old_id for an OldGoodsVO and goods_id otherwise. Gift items pass
		// group, file id and image type with otherGoods true. Any other BaseVO opens nothing.
		Bundle bundle = null;
		if(vo instanceof RetailGoodsInfoVO) {
			RetailGoodsInfoVO goodsVO = (RetailGoodsInfoVO) vo;
			bundle = new Bundle();
			if ("P".equals(goodsVO.getGoods_type()) ||  "M".equals(goodsVO.getGoods_type())) {
				bundle.putString("goods_id", goodsVO.getGoods_id());
				bundle.putBoolean("goodsNew", true);
			}else {
				if (vo instanceof OldGoodsVO) {
					bundle.putString("goods_id", ((OldGoodsVO)vo).getOld_id());
				}else {
					bundle.putString("goods_id", goodsVO.getGoods_id());
				}
				bundle.putBoolean("goodsNew", false);
			}
			openImageLookActivity(bundle);
		}else if(vo instanceof RetailGiftGoodsVO) {
			RetailGiftGoodsVO giftVO = (RetailGiftGoodsVO) vo;
			bundle = new Bundle();
			//组名
			bundle.putString("group", giftVO.getGroup_name());
			//文件id
			bundle.putString("fileId", giftVO.getFile_id());
			//类别类型
			bundle.putString("type", giftVO.getImg_src());
			bundle.putBoolean("otherGoods", true);
			openImageLookActivity(bundle);
		}
		
	}
	
	/**
	 * Body of openImageLookActivity, kept static so it takes the fragment as an explicit
	 * parameter; it starts ImageLookActivity with the given bundle as extras.
	 */
	static final void openImageLookActivityBody(
			SaleDocumentsDetailFragment saleDocumentsDetailFragment,
			Bundle bundle, JoinPoint jp) {
		Intent intent = new Intent(saleDocumentsDetailFragment.mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		saleDocumentsDetailFragment.startActivity(intent);
	}
	
	/**
	 * needPermissionAnnotation is filled on the first call to openImageLookActivity and reused
	 * afterwards; openImageLookActivityJp is built once in the static initializer.
	 */
	private static Annotation needPermissionAnnotation;
	private static JoinPoint.StaticPart openImageLookActivityJp;

	static {
		initJoinPoints();
	}

	/**
	 * Describes the execution of the public void openImageLookActivity(Bundle) method as a static
	 * join point that Factory.makeJP uses on every call.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("SaleDocumentsDetailFragment.java", SaleDocumentsDetailFragment.class);
		openImageLookActivityJp = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "openImageLookActivity",
						"com.jalreria.erp.ui.fragment.SaleDocumentsDetailFragment", "android.os.Bundle", "bundle", "",
						"void"), 716);
	}

	/**
	 * Requests WRITE_EXTERNAL_STORAGE. The method only packages itself as a ProceedingJoinPoint
	 * and passes it to PermissionAspect.adviceOnNeedPermissionMethod, so whether and when the
	 * activity opens is decided by that advice.
	 */
	@NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void openImageLookActivity(final Bundle bundle) {
		JoinPoint linkClosureAndJoinPoint = null;
		try {
			linkClosureAndJoinPoint = Factory.makeJP(openImageLookActivityJp, this, this, bundle);
			
			PermissionAspect aspectOf = PermissionAspect.aspectOf();
			// The closure's state holds the target, the argument and the join point, in the order
			// that SaleDocumentsDetailFragmentOpenImageLookActivityClosure reads them.
			Object[] state = new Object[] { this, bundle, linkClosureAndJoinPoint };
			ProceedingJoinPoint pointWapper = new SaleDocumentsDetailFragmentOpenImageLookActivityClosure(state)
					.linkClosureAndJoinPoint(69648);
			Annotation annotation = needPermissionAnnotation;
			Annotation foundAnnotation = null;
			// The first call looks the NeedPermission annotation up by reflection on
			// openImageLookActivity(Bundle) and caches it in the static field.
			if (annotation == null) {
				foundAnnotation = SaleDocumentsDetailFragment.class.getDeclaredMethod("openImageLookActivity",
						new Class[] { Bundle.class }).getAnnotation(NeedPermission.class);
				needPermissionAnnotation = foundAnnotation;
				annotation = foundAnnotation;
			}
			aspectOf.adviceOnNeedPermissionMethod(pointWapper, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			// Any Throwable, checked or not, leaves this method unwrapped.
			throw rethrow(throwable);
		}
	}

	/**
	 * Supplies BasePrintFragment with the parameters for this print: mPrintBillId as "code",
	 * codeType "0" and method "sell".
	 */
	@Override
	protected void generalQualityPram(HashMap<String, Object> qualityParams, 
				HashMap<String, Object> qualityMethosParams) {
		qualityParams.put("code", mPrintBillId);
		qualityParams.put("codeType", "0");
		qualityMethosParams.put("method", "sell");
	}

	@Override
	protected int getAction() {
		return 663;
	}

	@Override
	protected String getName() {
		return "单据详情";
	}

	// 不经包装地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T has no runtime check, so the original throwable propagates as-is; the
		// RuntimeException return type lets callers write "throw rethrow(x)", and that outer throw
		// is never reached.
		throw (T) thrown;
	}

}
