/*
 * Loads the current retail shift hand-over summary from the server and shows it. It lets the user
 * hand the shift over, print the amount and stock reports, and clears the server's temporary
 * hand-over data when leaving. Every request sets mHttpType first, and onUploadFinish routes the
 * response to a handler by that value, so requests are chained one after another. After a load the
 * chain runs: bulletin query, then the type 10 template (skipped for little printing), then
 * not-handed material totals, then the type 15 stock template. A successful hand-over clears the
 * temporary data and then logs the user out to the login screen. A back press clears the data and
 * only closes this screen.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog2;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.ActivityManager;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.RetailHandOverVO;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class RetailHandOverFragment extends BasePrintFragment {

	/**
	 * Request kinds stored in mHttpType before each request; onUploadFinish switches on them,
	 * alongside HTTP_GET_PRINT and HTTP_REQUEST_PRINT from the base class.
	 */
	private static final int HTTP_QUERY = 1, HTTP_HAND_OVER = 2, HTTP_GET_TOTAL = 3, HTTP_TPL = 4,
			HTTP_TPL_STOCK = 5, HTTP_HAND_OVER_CLEAR = 6;

	/**
	 * Hand-over summary from the bulletin query; stays null until a query succeeds, and its
	 * hand_id gates hand-over, printing, point counting and the cashier screen.
	 */
	private RetailHandOverVO mHandOverVO;

	private MyTitleTextView mTvAccounts,// 交班总金额
			mTvWipingZero,// 抹零
			mTvPaid,// 已收
			mTvReady,// 应收
			mTvBank,// 银行
			mTvCard,// 会员卡现金
			mTvIntegration,// 积分数量
			tvAipay, tvWX, mTvIntegrationMon,// 积分金额
			mTvVouchers,// 代金券
			mTvDeposit,// 获得定金金额
			mTvCredit,// 结欠账
			mTvBillCliets,// 交易客户数
			mTvBillCount,// 交易单据
			mTvSaleBill,// 销售单据
			mTvNewCliets,// 客户数
			mTvBackBills,// 回收单据
			mTvDestoryBills,// 作废单据
			tvSumOther, tvSumWeightByWgt, tvSumMoneyByWgt, tvSumMoneyByNum, tvAgioMoney, tvSumAllotNum,
			tvSumAllotRecNum,

			tvsumOldMonByNum,// 易耗品收取金额Sum(换料金额)
			tvsumOldMonByWgt,// 易耗品收取金额Sum(换料金额)

			mTvOtherDeposit,// 扣定金
			mTvSrvNum,// 服务次数
			mTvSrvMon,// 服务收取金额
			mTvOtherNum,// 其他次数
			mTvOtherMon;// 其他收取金额
	private MyInputButton mTvShowOldMaterial;
	private WindowManager mWindowManager;
	// 新增悬浮窗视图
	private View mWindowManagerView;
	// 新增悬浮窗属性值
	private LayoutParams mWindowManagerParams;

	private boolean mIsWindowMangerShow = false;

	private Button mBtnPrint, mBtnHandle, mWindowManagerBtnConfrim;
	private String mTpl, mTplStock;
	/**
	 * Starts true; initViews turns it off only when the cached setting is exactly "0", so an empty
	 * setting keeps it on.
	 */
	private boolean mHandWithOld = true;// 是否有易耗品交收功能。
	/**
	 * Recomputed by httpTotal; when true (and mHandWithOld is on) onHandleOver asks for the
	 * receiver's phone and password before handing over.
	 */
	private boolean hasOldMaterial = false;

	private MyTitleTextView tvVipRecharge;// 会员充值
	private MyTitleTextView tvPickCardMoney;// 收会员卡成本
	private MyTitleTextView tvTransferAccounts;// 内转

	/**
	 * Set when both reports are chosen; printEnd then chains the stock report after the amount
	 * report and resets it so the chain runs once.
	 */
	private boolean printAll = false;
	ImageView tvHandoverCharts;
	ImageView tvHandoverGoods;
	LinearLayout lyHandoverCharts;
	LinearLayout lyHandoverGoods;
	/**
	 * Read when the clear response arrives: true only closes this screen, false logs the user out.
	 */
	private boolean onlyCloseCurrent = false;
	private TextView mBtnTopOther;
	private TextView mBtnCashier;

	// 是不是进销存交班
	boolean isStockHand = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view, overlay and first query are created only once; a reused mView skips reloading
		// the data.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_retail_hand_over, container, false);
			initViews();
			initWindow();
			setWatchBackAction(true);
			// Set before the request so the response reaches queryFinish.
			mHttpType = HTTP_QUERY;
			mBaseFragmentActivity.request("", UrlType.RETAIL_HAND_OVER_BULLETIN, "交班数据获取中...");
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		if (!TextUtils.isEmpty(SpCacheUtils.getHandWithOld())) {
			if (SpCacheUtils.getHandWithOld().equals("0"))
				mHandWithOld = false;
		}
		mBtnHandle = (Button) mView.findViewById(R.id.btnHandOver);
		mBtnHandle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a loaded summary and hand id there is nothing to hand over, so the
				// confirm dialog is not shown.
				if (mHandOverVO == null || TextUtils.isEmpty(mHandOverVO.getHand_id())) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "获取交班数据失败,不能交班");
					return;
				}
				mPromptUtil.showDialog(mBaseFragmentActivity, "确定现在交班？", new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						onHandleOver();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});

			}
		});
		mBtnPrint = (Button) mView.findViewById(R.id.btnHandPrint);
		// Without permission 414 the print button is hidden; its click handler is still attached
		// below.
		if (!mCacheStaticUtil.hasAuthorize(414)) {
			mBtnPrint.setVisibility(View.GONE);
		}
		mBtnPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mHandOverVO == null || TextUtils.isEmpty(mHandOverVO.getHand_id())) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "获取交班数据失败,不能打印");
					return;
				}

				// Little printing prints straight from the hand id; otherwise the template-choice
				// overlay opens and printing starts from its confirm button.
				if(SpCacheUtils.printByLittle()) {
					mLittleHandId = mHandOverVO.getHand_id();
					printNewLittle();
				}else
					openOrCloseWindow();

			}
		});
		// These top bar buttons belong to the host activity; onResume labels and wires them and
		// onPause resets them.
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnCashier = mBaseFragmentActivity.getTopOtherButton2();

		mTvAccounts = (MyTitleTextView) mView.findViewById(R.id.tvAccount);
		mTvWipingZero = (MyTitleTextView) mView.findViewById(R.id.tvWipingZero);
		mTvPaid = (MyTitleTextView) mView.findViewById(R.id.tvPaid);
		mTvReady = (MyTitleTextView) mView.findViewById(R.id.tvReady);
		mTvBank = (MyTitleTextView) mView.findViewById(R.id.tvBank);

		mTvCard = (MyTitleTextView) mView.findViewById(R.id.tvCard);
		tvAipay = (MyTitleTextView) mView.findViewById(R.id.tvAipay);
		tvWX = (MyTitleTextView) mView.findViewById(R.id.tvWX);

		mTvIntegration = (MyTitleTextView) mView.findViewById(R.id.tvIntegration);
		mTvIntegrationMon = (MyTitleTextView) mView.findViewById(R.id.tvIntegrationMon);
		mTvVouchers = (MyTitleTextView) mView.findViewById(R.id.tvVouchers);

		mTvDeposit = (MyTitleTextView) mView.findViewById(R.id.tvDeposit);
		mTvCredit = (MyTitleTextView) mView.findViewById(R.id.tvCredit);

		mTvBillCliets = (MyTitleTextView) mView.findViewById(R.id.tvBillCliets);
		mTvBillCount = (MyTitleTextView) mView.findViewById(R.id.tvBillCount);
		mTvSaleBill = (MyTitleTextView) mView.findViewById(R.id.tvSaleBill);
		mTvNewCliets = (MyTitleTextView) mView.findViewById(R.id.tvNewCliets);
		mTvBackBills = (MyTitleTextView) mView.findViewById(R.id.tvBackBills);
		mTvDestoryBills = (MyTitleTextView) mView.findViewById(R.id.tvDestoryBills);

		tvSumOther = (MyTitleTextView) mView.findViewById(R.id.tvSumOther);
		tvSumWeightByWgt = (MyTitleTextView) mView.findViewById(R.id.tvSumWeightByWgt);
		tvSumMoneyByWgt = (MyTitleTextView) mView.findViewById(R.id.tvSumMoneyByWgt);
		tvSumMoneyByNum = (MyTitleTextView) mView.findViewById(R.id.tvSumMoneyByNum);
		tvAgioMoney = (MyTitleTextView) mView.findViewById(R.id.tvAgioMoney);

		tvSumAllotNum = (MyTitleTextView) mView.findViewById(R.id.tvSumAllotNum);
		tvSumAllotRecNum = (MyTitleTextView) mView.findViewById(R.id.tvSumAllotRecNum);

		tvVipRecharge = (MyTitleTextView) mView.findViewById(R.id.tvVipRecharge);// 会员充值
		tvPickCardMoney = (MyTitleTextView) mView.findViewById(R.id.tvPickCardMoney);// 收会员卡成本
		tvTransferAccounts = (MyTitleTextView) mView.findViewById(R.id.tvTransferAccounts);// 内转

		tvsumOldMonByNum = (MyTitleTextView) mView.findViewById(R.id.tvsumOldMonByNum);
		tvsumOldMonByWgt = (MyTitleTextView) mView.findViewById(R.id.tvsumOldMonByWgt);
		mTvShowOldMaterial = (MyInputButton) mView.findViewById(R.id.tvBackGoodsDetail);
		// The old-material detail entry appears only when hand-over with old material is enabled.
		mTvShowOldMaterial.setVisibility(mHandWithOld ? View.VISIBLE : View.GONE);
		mView.findViewById(R.id.tvBackGoodsDetail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens screen 564 without a bundle, unlike the three detail buttons below, which
				// pass the hand id under the key "goodsId".
				startNewFragment(564);
			}
		});
		mView.findViewById(R.id.tvServiceDetail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only requires the summary to be loaded; the hand id is passed as it is.
				if (mHandOverVO != null) {
					Bundle bundle = new Bundle();
					bundle.putString("goodsId", mHandOverVO.getHand_id());
					startNewFragment(837, bundle);
				}

			}
		});
		mView.findViewById(R.id.tvOtherDetail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHandOverVO != null) {
					Bundle bundle = new Bundle();
					bundle.putString("goodsId", mHandOverVO.getHand_id());
					startNewFragment(838, bundle);
				}

			}
		});
		mView.findViewById(R.id.tvSumAllotDetail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHandOverVO != null) {
					Bundle bundle = new Bundle();
					bundle.putString("goodsId", mHandOverVO.getHand_id());
					startNewFragment(839, bundle);
				}

			}
		});

		mTvOtherDeposit = (MyTitleTextView) mView.findViewById(R.id.tvOtherDeposit);
		mTvSrvNum = (MyTitleTextView) mView.findViewById(R.id.tvSrvNum);
		mTvSrvMon = (MyTitleTextView) mView.findViewById(R.id.tvSrvMon);
		mTvOtherNum = (MyTitleTextView) mView.findViewById(R.id.tvOtherNum);
		mTvOtherMon = (MyTitleTextView) mView.findViewById(R.id.tvOtherMon);
		layoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);
		btnMore = (RelativeLayout) mView.findViewById(R.id.btnMore);
		vMore = mView.findViewById(R.id.vMore);

		// openOrClose starts false, so the first tap expands the extra section and swaps the arrow
		// drawable.
		btnMore.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				openOrClose = !openOrClose;
				if (openOrClose) {
					vMore.setBackgroundResource(R.drawable.leave_top);
					layoutMore.setVisibility(View.VISIBLE);
				} else {
					vMore.setBackgroundResource(R.drawable.leave_button);
					layoutMore.setVisibility(View.GONE);
				}

			}
		});

	}

	LinearLayout layoutMore;
	RelativeLayout btnMore;
	View vMore;
	boolean openOrClose = false;

	/**
	 * 交班处理
	 */
	private void onHandleOver() {
		// Receiver credentials are required only when old-material hand-over is on and
		// hasOldMaterial is true; the other two branches send the same request without parameters.
		if (mHandWithOld) {
			if (hasOldMaterial) {
				final MyAlertEditTextDialog2 myDialog2 = new MyAlertEditTextDialog2(mBaseFragmentActivity,
						true);
				myDialog2.setMessage("请输入旧料接收人信息");
				myDialog2.setHint1("请输入旧料接收人电话");
				myDialog2.setHint2("请输入旧料接收人密码");
				myDialog2.setPassWord();
				// The phone field takes digits with an optional sign.
				myDialog2.setInputType1(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
				myDialog2.setCancelButtonListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog2.dismiss();
					}
				});
				myDialog2.setConfrimButtonListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String phone = myDialog2.getEditText1Message();
						// An empty field shows a prompt and returns with the dialog still open, so
						// the user can correct it.
						if (TextUtils.isEmpty(phone)) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "旧料接收人不能为空");
							return;
						}

						String password = myDialog2.getEditText2Message();
						if (TextUtils.isEmpty(password)) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "旧料接收人密码不能为空");
							return;
						}
						myDialog2.dismiss();
						// The dialog is dismissed and mHttpType set before the request, so the
						// response reaches handOverFinish.
						mHttpType = HTTP_HAND_OVER;
						StringBuffer sb = new StringBuffer();
						// The hand id is appended as a path segment; File.separator is "/" on
						// Android, so hand id H1 gives "/H1".
						sb.append(File.separator).append(mHandOverVO.getHand_id());
						HashMap<String, Object> param = new HashMap<String, Object>();
						param.put("receiver", phone);
						param.put("password", password);
						mBaseFragmentActivity.request(param, UrlType.RETAIL_HAND_OVER, "交班中...", sb);

					}
				});
				myDialog2.show();
			} else {
				mHttpType = HTTP_HAND_OVER;
				StringBuffer sb = new StringBuffer();
				sb.append(File.separator).append(mHandOverVO.getHand_id());
				mBaseFragmentActivity.request("", UrlType.RETAIL_HAND_OVER, "交班中...", sb);
			}

		} else {
			mHttpType = HTTP_HAND_OVER;
			StringBuffer sb = new StringBuffer();
			sb.append(File.separator).append(mHandOverVO.getHand_id());
			mBaseFragmentActivity.request("", UrlType.RETAIL_HAND_OVER, "交班中...", sb);
		}

	}

	private void clearHandOver() {
		// Shared by back press, a failed load and a successful hand-over; the caller sets
		// onlyCloseCurrent first to pick what happens after the response.
		mHttpType = HTTP_HAND_OVER_CLEAR;
		mBaseFragmentActivity.request("", UrlType.RETAIL_HAND_OVER_CLEAR, "交班中临时数据清除...");
	}

	/**
	 * Money fields go through getText ("￥" prefix, two decimals) and counts through generateColor
	 * (colored, with a unit); a null summary leaves the views untouched.
	 */
	private void setViewsValue() {
		if (mHandOverVO == null) {
			return;
		}
		mTvAccounts.setInputValue(getText(mHandOverVO.getAccounts()));
		mTvWipingZero.setInputValue(getText(mHandOverVO.getWipingZero()));// 抹零
		mTvPaid.setInputValue(getText(mHandOverVO.getPaid()));
		mTvReady.setInputValue(getText(mHandOverVO.getReady()));
		mTvBank.setInputValue(getText(mHandOverVO.getBank()));
		mTvCard.setInputValue(getText(mHandOverVO.getCard()));
		tvAipay.setInputValue(getText(mHandOverVO.getAlipay()));
		tvWX.setInputValue(getText(mHandOverVO.getWx()));
		mTvIntegration.setInputValue(getText(mHandOverVO.getIntegration()));
		mTvIntegrationMon.setInputValue(getText(mHandOverVO.getIntegrationMon()));
		mTvVouchers.setInputValue(getText(mHandOverVO.getVouchers()));
		mTvDeposit.setInputValue(getText(mHandOverVO.getDepositMoney()));
		mTvCredit.setInputValue(getText(mHandOverVO.getCredit()));
		mTvBillCliets.setInputValue(generateColor(mHandOverVO.getBillCliets()));
		// The bill total is computed here from sale, back and destroyed bills rather than read
		// from the response.
		mTvBillCount.setInputValue(generateColor(getTotal()));
		mTvSaleBill.setInputValue(generateColor(mHandOverVO.getSellBills()));
		// Unlike the one-argument overload, this passes the new-client count without whole-number
		// formatting and uses the unit 位.
		mTvNewCliets.setInputValue(generateColor(mHandOverVO.getNewCliets(), true));
		mTvBackBills.setInputValue(generateColor(mHandOverVO.getBackBills()));
		mTvDestoryBills.setInputValue(generateColor(mHandOverVO.getDestoryBills()));

		tvVipRecharge.setInputValue(getText(mHandOverVO.getRecharge()));
		tvPickCardMoney.setInputValue(getText(mHandOverVO.getPickCard()));
		tvTransferAccounts.setInputValue(getText(mHandOverVO.getTransfer()));

		tvsumOldMonByNum.setInputValue(getText(mHandOverVO.getSumOldMonByNum()));
		tvsumOldMonByWgt.setInputValue(getText(mHandOverVO.getSumOldMonByWgt()));
		// Builds "count件/money元" and uses 0 for either empty part; an empty count with money "120"
		// gives "0件/120元".
		String tempOther = TextUtils.isEmpty(mHandOverVO.getSumOther1Num()) ? "0件/"
				: OtherUtil.formatDoubleKeep0(mHandOverVO.getSumOther1Num()) + "件/";
		tempOther = TextUtils.isEmpty(mHandOverVO.getSumOther1Mon()) ? tempOther + "0元"
				: tempOther + mHandOverVO.getSumOther1Mon() + "元";
		tvSumOther.setInputValue(tempOther);

		// Weight is shown as returned, with "g" appended, or "0g" when empty.
		tvSumWeightByWgt.setInputValue(TextUtils.isEmpty(mHandOverVO.getSumWeightByWgt()) ? "0g"
				: mHandOverVO.getSumWeightByWgt() + "g");
		tvSumMoneyByWgt.setInputValue(getText(mHandOverVO.getSumMoneyByWgt()));
		tvSumMoneyByNum.setInputValue(getText(mHandOverVO.getSumMoneyByNum()));
		tvAgioMoney.setInputValue(getText(mHandOverVO.getAgioMoney()));

		// Allot counts are appended without formatting or an empty check, unlike the fields around
		// them.
		tvSumAllotNum.setInputValue(mHandOverVO.getSumAllotNum() + "件");
		tvSumAllotRecNum.setInputValue(mHandOverVO.getSumAllotRecNum() + "件");

		mTvOtherDeposit.setInputValue(getText(mHandOverVO.getOther_deduction()));
		// Service and other counts are formatted to whole numbers with no empty fallback.
		mTvSrvNum.setInputValue(OtherUtil.formatDoubleKeep0(mHandOverVO.getSumSrvNum()) + "件");
		mTvSrvMon.setInputValue(getText(mHandOverVO.getSumSrvMon()));
		mTvOtherNum.setInputValue(OtherUtil.formatDoubleKeep0(mHandOverVO.getSumOther0Num()) + "件");
		mTvOtherMon.setInputValue(getText(mHandOverVO.getSumOther0Mon()));
	}

	/**
	 * Each bill count is formatted to two decimals, parsed back and summed, and the sum is cut to
	 * an int; counts 5, 2 and 1 give 8.0, which becomes "8".
	 */
	private String getTotal() {
		double sum = 0;
		sum += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getSellBills()));
		sum += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getBackBills()));
		sum += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getDestoryBills()));
		return "" + (int) sum;
	}

	/**
	 * An empty value shows "￥0"; otherwise "￥" is followed by OtherUtil's two-decimal form of the
	 * value.
	 */
	private String getText(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return "￥0";
		}
		return "￥" + OtherUtil.formatDoubleKeep2(tag);
	}

	/**
	 * Formats the count as a whole number and uses the unit 单.
	 */
	private SpannableStringBuilder generateColor(String str) {
		return generateColor(OtherUtil.formatDoubleKeep0(str), false);
	}

	/**
	 * Builds a leading space, the value (or 0 when empty) and the unit 位 or 单, all in one color;
	 * "7" with isWei true gives " 7位".
	 */
	private SpannableStringBuilder generateColor(String str, boolean isWei) {
		StringBuffer sb = new StringBuffer();
		if (TextUtils.isEmpty(str)) {
			sb.append(" 0");
		} else {
			sb.append(" " + str);
		}
		if (isWei) {
			sb.append("位");
		} else {
			sb.append("单");
		}
		// The span covers the whole text, including the leading space and the unit.
		int length = sb.length();
		SpannableStringBuilder style = new SpannableStringBuilder(sb);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#00adef")), 0, length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther != null) {
			mBaseFragmentActivity.setTopOtherButtonValue("点数");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Point counting needs the hand id, passed under "hand" with the top button
					// kept visible on the next screen.
					if (mHandOverVO == null || TextUtils.isEmpty(mHandOverVO.getHand_id())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到交班数据,不能点数");
						return;
					}
					Bundle bundel = new Bundle();
					bundel.putString("hand", mHandOverVO.getHand_id());
					bundel.putBoolean("showTopButton", true);
					startNewFragment(591, bundel);
				}
			});
		}

		if (mBtnCashier != null) {
			mBtnCashier.setText("收银台");
			AuthInfoVO authInfoVO = SpCacheUtils.getAuthInfo();
			if (authInfoVO != null) {
				AuthInfoUserVO user = authInfoVO.getUser();
				if (user != null) {
					// The cashier button shows only when the user's cashier state is "1"; when
					// auth info or the user is missing, its visibility is left as it was.
					if ("1".equals(user.getCashierState())) {// 收银台有管理权限
						mBtnCashier.setVisibility(View.VISIBLE);
					} else {
						mBtnCashier.setVisibility(View.GONE);
					}
				}
			}
			mBtnCashier.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mHandOverVO == null || TextUtils.isEmpty(mHandOverVO.getHand_id())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到交班数据,不能收银台对账");
						return;
					}
					Bundle bundel = new Bundle();
					bundel.putString("handId", mHandOverVO.getHand_id());
					// The cashier screen takes the hand id under "handId", not "hand".
					startNewFragment(1379, bundel);
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null)
			mBaseFragmentActivity.setTopOtherButtonValue("");
		if (mBtnCashier != null)
			mBtnCashier.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back does not close at once; it clears the temporary data, and the screen closes when the
	 * clear response arrives.
	 */
	@Override
	public void onBackPressed() {
		onlyCloseCurrent = true;
		clearHandOver();
	}

	@Override
	public void onUploadFinish(String Url) {
		super.onUploadFinish(Url);

		switch (mHttpType) {
		case HTTP_QUERY:
			queryFinish(Url);
			break;
		case HTTP_HAND_OVER:
			handOverFinish(Url);
			break;
		case HTTP_GET_TOTAL:
			httpTotal(Url);
			break;
		case HTTP_TPL:
			httpTpl(Url);
			break;
		case HTTP_TPL_STOCK:
			httpTplStock(Url);
			break;
		case HTTP_HAND_OVER_CLEAR:
			// When this screen is the activity's first fragment, the whole activity closes;
			// otherwise only this fragment is removed.
			if (onlyCloseCurrent) {
				if (mBaseFragmentActivity.isFirstFragment()) {
					mBaseFragmentActivity.closeActivity();
				} else {
					closeFragment();
				}
			} else {
				// After a successful hand-over, this sets home refresh flags, writes a log entry
				// and clears authorization, SSO, auth and company caches. It also marks the user
				// logged out, then returns to the login activity and starts the business login
				// screen.
				HomeMainActivity.flushRetail = true;
				HomeMainActivity.needUpdateLook = true;
				mBaseFragmentActivity.writeLogFile("9901");
				CacheStaticUtil.getInstall().getListAuthorizeTitle().clear();
				CacheStaticUtil.getInstall().setClassEle(null);
				SpCacheUtils.setSsoInfo(null);
				LoginStateContainer.pushState(false);
				SpCacheUtils.setAuthInfo(null);
				SpCacheUtils.setTempCompanyCode(null);
			    SpCacheUtils.setCompanyCode("");
			    mCacheStaticUtil.setFlushHomeWithChangeData(true);
			    ActivityManager.getInstall().backToLoginActivity();
			    startActivity(new Intent(mBaseFragmentActivity, LoginBusinessActivity.class));
			}
			break;
		// Print request kinds are inherited from the base print fragment.
		case HTTP_GET_PRINT:
			httpPrint(Url);
			break;
		case HTTP_REQUEST_PRINT:
			httpRequestPrint(Url);
			break;
		}
	}

	/**
	 * Resets hasOldMaterial, then sets it when the response lists old material by number or by
	 * weight, or the summary shows positive old-material money. For example, empty lists with
	 * sumOldMonByWgt "35" still give true. It then requests the stock template.
	 */
	private void httpTotal(String str) {
		hasOldMaterial = false;
		PayMaterialMainPeopleFragment.ResponseTotalVO vo = JsonUtils.fromJson(str,
				PayMaterialMainPeopleFragment.ResponseTotalVO.class);
		if (vo != null) {
			if (vo.getOldMatSumByNum() != null && vo.getOldMatSumByNum().size() > 0) {
				hasOldMaterial = true;
			}
			if (vo.getOldMatSumByWgt() != null && vo.getOldMatSumByWgt().size() > 0) {

				hasOldMaterial = true;
			}
		}
		if (mHandOverVO != null) {
			if (OtherUtil.parseDouble(mHandOverVO.getSumOldMonByNum()) > 0) {

				hasOldMaterial = true;
			}
			if (OtherUtil.parseDouble(mHandOverVO.getSumOldMonByWgt()) > 0) {

				hasOldMaterial = true;
			}
		}
		queryStockTpl();

	}

	/**
	 * Keeps only the first template's id; an empty or unparsable list leaves mTpl as it was. Then
	 * the chain moves on to the material totals.
	 */
	private void httpTpl(String str) {
		List<TplVO> listPrint = JsonUtils.fromJson(str, new TypeToken<List<TplVO>>() {
		}.getType());
		if (listPrint != null && listPrint.size() > 0) {
			mTpl = listPrint.get(0).getTemplate_id();
		}
		getNotHandData();
	}

	/**
	 * Last step of the load chain: keeps the first stock template id and starts no further
	 * request.
	 */
	private void httpTplStock(String str) {

		List<TplVO> listPrint = JsonUtils.fromJson(str, new TypeToken<List<TplVO>>() {
		}.getType());
		if (listPrint != null && listPrint.size() > 0) {
			mTplStock = listPrint.get(0).getTemplate_id();
		}

	}

	private void getNotHandData() {
		mHttpType = HTTP_GET_TOTAL;
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Sends justShop "1" with the not-handed material query.
		params.put("justShop", "1");
		mBaseFragmentActivity.request(params, UrlType.PAY_MATERIAL_LOAD_NOT_HAND,
				"数据加载中...");
	}

	/**
	 * On success this stores the summary, starts the rest of the load chain and fills the views
	 * before those responses arrive. On failure or an unparsable response it shows the server
	 * message or a default, and dismissing it clears the data and closes the screen.
	 */
	private void queryFinish(String str) {
		ResponseVO vo = JsonUtils.fromJson(str, ResponseVO.class);

		String tip = null;
		if (vo != null) {
			if (vo.isState()) {
				mHandOverVO = vo.getData();
				// Little printing does not use mTpl, so the type 10 template request is skipped
				// and the chain goes straight to the material totals.
				if (!SpCacheUtils.printByLittle()) {
					mHttpType = HTTP_TPL;
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("type", "10");
					mBaseFragmentActivity.request(params, UrlType.BRACODE_PRINT_TPL, "");
				} else {
					getNotHandData();
				}
				setViewsValue();
				return;
			} else {
				tip = vo.getMsg();
			}
		}
		if (TextUtils.isEmpty(tip)) {
			tip = "获取交班数据失败";
		}
		mPromptUtil.showPrompts(mBaseFragmentActivity, tip, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				onlyCloseCurrent = true;
				clearHandOver();
			}
		});
	}

	/**
	 * Type 15 is the stock report template used when goods printing is chosen.
	 */
	private void queryStockTpl() {
		mHttpType = HTTP_TPL_STOCK;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", "15");
		mBaseFragmentActivity.request(params, UrlType.BRACODE_PRINT_TPL, "...");

	}

	/**
	 * The response is read as a generic map, so the nested data object arrives as Gson's
	 * LinkedTreeMap. On success onlyCloseCurrent is set to false so the clear response leads to
	 * logout. On failure, a true "reload" flag in data makes the prompt reload the bulletin when
	 * dismissed; otherwise a plain prompt is shown.
	 */
	private void handOverFinish(String str) {
		HashMap<String, Object> map = JsonUtils.fromJson(str, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if ((Boolean) map.get("state")) {
			onlyCloseCurrent = false;
			clearHandOver();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "交班失败";
			}

			LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) map.get("data");
			if (data != null && data.containsKey("reload")) {
				if ((Boolean) data.get("reload")) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closePrompt();
							mHttpType = HTTP_QUERY;
							mBaseFragmentActivity.request("", UrlType.RETAIL_HAND_OVER_BULLETIN,
									"交班数据获取中...");
						}
					});
					return;
				}
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	public void printEnd() {
		if (printAll) {
			printAll = false;
			isStockHand = true;
			mPrintTplId = mTplStock;
			printNewQuality();
		}
	}

	@Override
	protected void generalQualityPram(HashMap<String, Object> params, HashMap<String, Object> paramsExt) {
		params.put("hand", mHandOverVO.getHand_id());
		if (isStockHand)
			paramsExt.put("method", "stockHand");
		else
			paramsExt.put("method", "hand");
	}

	/**
	 * Builds the template-choice overlay once; openOrCloseWindow adds it to and removes it from
	 * the window manager, and the fullscreen flag follows the host activity.
	 */
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888; // 图片之外的其他地方透明
		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(
				R.layout.custom_window_handover_choose_template, null);
		mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		tvHandoverCharts = (ImageView) mWindowManagerView.findViewById(R.id.tvHandoverCharts);
		tvHandoverGoods = (ImageView) mWindowManagerView.findViewById(R.id.tvHandoverGoods);
		lyHandoverGoods = (LinearLayout) mWindowManagerView.findViewById(R.id.lyHandoverGoods);
		lyHandoverCharts = (LinearLayout) mWindowManagerView.findViewById(R.id.lyHandoverCharts);
		lyHandoverGoods.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkmark toggles between visible and invisible, so the row layout does not
				// shift.
				printGoods = !printGoods;
				tvHandoverGoods.setVisibility(printGoods ? View.VISIBLE : View.INVISIBLE);
			}
		});

		lyHandoverCharts.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				printCharts = !printCharts;
				tvHandoverCharts.setVisibility(printCharts ? View.VISIBLE : View.INVISIBLE);
			}
		});

		mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both reports print the amount report first and the stock report through
				// printEnd; goods alone prints the stock template; charts alone prints the amount
				// report. With nothing selected the overlay stays open; otherwise it closes once
				// printing starts.
				printAll = false;
				if (!printCharts && !printGoods) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择打印报表");
					return;
				}
				if (printGoods && printCharts) {
					printAll = true;
					print();
				} else if (printGoods) {
					isStockHand = true;
					mPrintTplId = mTplStock;
					printNewQuality();
				} else if (printCharts) {
					print();
				}
				openOrCloseWindow();
			}
		});
	}

	/**
	 * The amount report starts selected and the goods report does not.
	 */
	private boolean printCharts = true;
	private boolean printGoods = false;

	/**
	 * mIsWindowMangerShow must match whether the view is attached, so that each addView is paired
	 * with one removeView.
	 */
	private void openOrCloseWindow() {
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else {
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	/**
	 * Little printing uses printNewMethod; otherwise the amount template is printed with
	 * isStockHand cleared.
	 */
	private void print() {
		if (SpCacheUtils.printByLittle())
			printNewMethod();
		else {
			// 金额打印
			isStockHand = false;
			mPrintTplId = mTpl;
			printNewQuality();
		}
	}

	@Override
	protected String getName() {
		return "销售交班";
	}

	@Override
	protected int getAction() {
		return 136;
	}

	/**
	 * Shape of the bulletin response that Gson parses: a success flag, a message and the summary.
	 */
	class ResponseVO {
		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public RetailHandOverVO getData() {
			return data;
		}

		public void setData(RetailHandOverVO data) {
			this.data = data;
		}

		String msg;
		boolean state;
		RetailHandOverVO data;

	}

	/**
	 * Print template entry from the template query; only template_id is read.
	 */
	private class TplVO {
		private String template_id;
		private String template_name;

		public TplVO() {
		}

		public String getTemplate_id() {
			return template_id;
		}

		public void setTemplate_id(String template_id) {
			this.template_id = template_id;
		}

		public String getTemplate_name() {
			return template_name;
		}

		public void setTemplate_name(String template_name) {
			this.template_name = template_name;
		}
	}
}
