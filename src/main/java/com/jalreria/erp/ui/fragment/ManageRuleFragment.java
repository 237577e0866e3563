/*
 * Loads the store's operating-rule settings from the server, shows them in toggles, pickers and
 * input buttons, and sends each change the user makes back as its own settings request. The flow
 * is onResume sending CONFIG_LOAD, then onUploadFinish routing the reply by mHttpType, then
 * httpDownInfoFinish parsing it into ruleVO, calling setViewsValue and finally setting init. The
 * init flag is the key ordering rule: the update methods do nothing while it is false, so filling
 * the views from loaded data never echoes values back to the server. mHttpType holds only the kind
 * of the latest request sent, and the next onUploadFinish is handled as that kind.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyListButton3;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ManageRuleVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ManageRuleFragment extends BaseFragment {

	private ToggleButton mTbAutoUpgrade;
	private ToggleButton mTbCredit;
	private ToggleButton mTbBillCheck;
	private ToggleButton mTbOpenSMSNotify;
	private ToggleButton mTbBarcodeUnique;
	private LinearLayout layoutBarcodeUniqueAll;
	private ToggleButton mTbBarcodeUniqueAll;
	private MyInputButton mTvCreditNum;

	private MyListButton mlbBusinessType;
	private MyListButton3 mMlbShopMonthlyBalance1;
	private MyListButton mMlbBarcodeRule;

	private MyInputButton mTvIntergalExchange;
	
	private MyInputButton mibSMSRegist;
	private MyInputButton mibSMSConsume;
	private MyInputButton mibSMSCharge;
	private MyInputButton mibSMSReturn;
	private MyInputButton mibSMSMarkOld;
	private MyInputButton mibSMSSaveMaterial;
	private MyInputButton mibSMSnotice;

	/**
	 * Last settings loaded from the server; null until the first load succeeds, and openFragment
	 * does nothing while it is null.
	 */
	private ManageRuleVO ruleVO;

	/**
	 * False from the start of each load until setViewsValue has finished; while false, the
	 * updateData methods and updateDataCreditNum return without sending anything.
	 */
	private boolean init = false;

	/**
	 * Request kinds stored in mHttpType; onUploadFinish ignores any other value.
	 */
	private final static int HTTP_DOWN_INFO = 1;
	private final static int HTTP_EDIT = 3;
	private final static int HTTP_EDIT_CREDITNUM = 4;

	// Which request the next onUploadFinish answers
	private int mHttpType;

	@Override
	protected String getName() {
		return "经营规则";
	}

	@Override
	protected int getAction() {
		return 177;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and wired only once and then reused, so listeners are not
		// registered twice when the fragment's view is created again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_manage_rule, container, false);

			initViews();
		}

		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		initEditText();
		initListBtn();
		initToggleBtn();
		initInputBtn();
	}

	/**
	 * Multiplier as last loaded, kept as the raw string so the dialog can skip sending a value
	 * equal to it.
	 */
	private String tempCreditNum;

	/**
	 * The points part and the cash part of the exchange ratio as last loaded, handed on when the
	 * exchange entry is clicked.
	 */
	private String tempFen;
	private String tempYuan;
	private void initEditText() {
		mTvCreditNum = (MyInputButton) mView.findViewById(R.id.tvCreditNum);
		mTvCreditNum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each click, so no text typed earlier carries over.
				final MyAlertEditTextDialog mydDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
				mydDialog.setTitle("推荐客户首次积分返赠倍数");
				mydDialog.setHint("请输入推荐客户首次积分返赠倍数");
				mydDialog.setCancelButtonListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mydDialog.dismiss();
					}
				});
				mydDialog.setConfrimButtonListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String result = mydDialog.getEditTextMessage();
						if (TextUtils.isEmpty(result)) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入推荐客户首次积分返赠倍数");
							return;
						}
						// Input that parses to zero or below is rejected, so "0.5" passes but "0"
						// and "-1" do not.
						double num = OtherUtil.parseDouble(result);
						if (num <= 0) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "推荐客户首次积分返赠倍数必须大于零");
							return;
						}
						// The check compares strings, not numbers, so typing "2.0" when "2" was
						// loaded still counts as a change and is sent.
						if (!result.equals(tempCreditNum)) {
							// This goes through updateDataCreditNum, not updateData, so a
							// successful save triggers a reload that refreshes the "倍" label and
							// tempCreditNum.
							updateDataCreditNum("clientRcmFirstItgRadix", result);
						}
						mydDialog.dismiss();
					}

				});
				mydDialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
				mydDialog.show();

			}
		});

		mTvIntergalExchange = (MyInputButton) mView.findViewById(R.id.tvIntergalExchange);
		mTvIntergalExchange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The loaded points and cash values are passed under "jifen" and "yuan"; both are
				// null if nothing has loaded yet.
				Bundle b = new Bundle();
				b.putString("jifen", tempFen);
				b.putString("yuan", tempYuan);
				startNewFragment(1298, b);
			}
		});
	}

	private void initListBtn() {
		mlbBusinessType = (MyListButton) mView.findViewById(R.id.mlbBusinessType);
		// The key of the chosen entry ("C" or "S") is the value sent as companyManageMode.
		ArrayList<BaseSpinnerVO> list1 = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("C");
		vo1.setName("集中式");
		list1.add(vo1);

		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("S");
		vo2.setName("分散式");
		list1.add(vo2);
		mlbBusinessType.setData(list1);
		mlbBusinessType.setMyListButtonListener(new MyListButton.MyListButtonListener() {

			@Override
			public void onSelected() {
				updateData("companyManageMode", mlbBusinessType.getInputValue().getKey());
			}
		});

		mMlbShopMonthlyBalance1 = (MyListButton3) mView.findViewById(R.id.mlbShopMonthlyBalance);
		ArrayList<BaseSpinnerVO> list2 = new ArrayList<BaseSpinnerVO>();
		// Days run 1 to 31, hours 0 to 23 and minutes 0 to 59, and each entry's key is its number
		// as a string, e.g. day 15 has key "15".
		for (int i = 1; i < 32; i++) {
			list2.add(new BaseSpinnerVO(i, "" + i + "日", "" + i, ""));
		}

		ArrayList<BaseSpinnerVO> list3 = new ArrayList<BaseSpinnerVO>();
		for (int i = 0; i < 24; i++) {
			list3.add(new BaseSpinnerVO(i, "" + i + "时", "" + i, ""));
		}

		ArrayList<BaseSpinnerVO> list4 = new ArrayList<BaseSpinnerVO>();
		for (int i = 0; i < 60; i++) {
			list4.add(new BaseSpinnerVO(i, "" + i + "分", "" + i, ""));
		}
		mMlbShopMonthlyBalance1.setData(list2, list3, list4);
		mMlbShopMonthlyBalance1.setMyListButtonListener(new MyListButton3.MyListButtonListener() {

			@Override
			public void onSelected() {
				// All three parts of the closing time go in one request, so picking a new hour
				// also resends the current day and minute.
				updateData("shopAchievementDateClosingDay", mMlbShopMonthlyBalance1.getInputValue().getKey(), "shopAchievementDateClosingHour", mMlbShopMonthlyBalance1.getInputValue2().getKey(),
						"shopAchievementDateClosingMin", mMlbShopMonthlyBalance1.getInputValue3().getKey());
			}
		});

		ArrayList<BaseSpinnerVO> list5 = new ArrayList<BaseSpinnerVO>();
		// Each entry's key is the barcode length in digits, e.g. "12", and that key is what is
		// sent as goodsBarRule.
		list5.add(new BaseSpinnerVO(8, "8位流水号", "8", ""));
		list5.add(new BaseSpinnerVO(10, "10位(日期[6]+流水号[4])", "10", ""));
		list5.add(new BaseSpinnerVO(12, "12位(供应商[3]+年月[4]+流水号[5])", "12", ""));
		list5.add(new BaseSpinnerVO(14, "14位(供应商[3]+年月[4]+样式[3]+流水号[5])", "14", ""));
		mMlbBarcodeRule = (MyListButton) mView.findViewById(R.id.mlbBarcodeRule);
		mMlbBarcodeRule.setData(list5);
		mMlbBarcodeRule.setMyListButtonListener(new MyListButton.MyListButtonListener() {

			@Override
			public void onSelected() {
				updateData("goodsBarRule", mMlbBarcodeRule.getInputValue().getKey());
			}
		});
	}

	private void initToggleBtn() {
		mTbCredit = (ToggleButton) mView.findViewById(R.id.tbCredit);
		mTbCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Most switches here send "Y" or "N"; the whole-library barcode switch below sends
				// "1" or "0" instead.
				if (isChecked) {
					updateData("clientRcmFirstItgSwitch", "Y");
				} else {
					updateData("clientRcmFirstItgSwitch", "N");
				}

			}
		});
		mTbBarcodeUnique = (ToggleButton) mView.findViewById(R.id.tbBarcodeUnique);
		mTbBarcodeUnique.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {

					updateData("useUniqueBar", "Y");
					// The layout is looked up only after this listener is attached, so the null
					// check covers the listener firing before that lookup.
					if (layoutBarcodeUniqueAll != null) {
						layoutBarcodeUniqueAll.setVisibility(View.VISIBLE);
					}
				} else {

					updateData("useUniqueBar", "N");
					if (layoutBarcodeUniqueAll != null) {
						layoutBarcodeUniqueAll.setVisibility(View.GONE);
					}
				}

			}
		});
		// This row is shown only while unique barcodes are on, both when the switch changes and
		// when setViewsValue fills the views.
		layoutBarcodeUniqueAll = (LinearLayout) mView.findViewById(R.id.layoutBarcodeUniqueAll);

		mTbBarcodeUniqueAll = (ToggleButton) mView.findViewById(R.id.tbBarcodeUniqueAll);
		mTbBarcodeUniqueAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {

					updateData("barCodeFullLibraryUnique", "1");
				} else {

					updateData("barCodeFullLibraryUnique", "0");
				}

			}
		});

		mTbAutoUpgrade = (ToggleButton) mView.findViewById(R.id.tbAutoUpgrade);
		mTbAutoUpgrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {

					updateData("clientAutoUpgrade", "Y");
				} else {

					updateData("clientAutoUpgrade", "N");
				}
			}
		});

		mTbBillCheck = (ToggleButton) mView.findViewById(R.id.tbBillCheck);
		mTbBillCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {

					updateData("billAuditBySave", "Y");
				} else {

					updateData("billAuditBySave", "N");
				}
			}
		});

		mTbOpenSMSNotify = (ToggleButton) mView.findViewById(R.id.tbOpenSMSNotify);
		mTbOpenSMSNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					// The seven message buttons are enabled or disabled locally at once, even
					// before the server answers, and even while init blocks the upload.
					openSMSSetting(true);
					updateData("useClientMsg", "Y");
				} else {
					openSMSSetting(false);
					updateData("useClientMsg", "N");
				}
			}
		});
	}

	private void initInputBtn() {
		mibSMSRegist = (MyInputButton) mView.findViewById(R.id.mibSMSRegist);
		mibSMSRegist.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {

			@Override
			public void onMyInputButtonClick(String value) {
				// Each message button opens the same screen with its own type code: 1 register, 2
				// consume, 3 return, 4 charge, 5 mark old, 6 save material, 7 notice.
				openFragment(1);
			}
		});
		mibSMSConsume = (MyInputButton) mView.findViewById(R.id.mibSMSConsume);
		mibSMSConsume.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {

			@Override
			public void onMyInputButtonClick(String value) {
				openFragment(2);
			}
		});
		mibSMSnotice = (MyInputButton) mView.findViewById(R.id.mibSMSnotice);
		mibSMSnotice.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {

			@Override
			public void onMyInputButtonClick(String value) {
				openFragment(7);
			}
		});
		mibSMSReturn = (MyInputButton) mView.findViewById(R.id.mibSMSReturn);
		mibSMSReturn.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {

			@Override
			public void onMyInputButtonClick(String value) {
				openFragment(3);
			}
		});
		mibSMSCharge = (MyInputButton) mView.findViewById(R.id.mibSMSCharge);
		mibSMSCharge.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {

			@Override
			public void onMyInputButtonClick(String value) {
				openFragment(4);
			}
		});
		mibSMSMarkOld = (MyInputButton) mView.findViewById(R.id.mibSMSMarkOld);
		mibSMSMarkOld.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {

			@Override
			public void onMyInputButtonClick(String value) {
				openFragment(5);
			}
		});
		mibSMSSaveMaterial = (MyInputButton) mView.findViewById(R.id.mibSMSSaveMaterial);
		mibSMSSaveMaterial.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {

			@Override
			public void onMyInputButtonClick(String value) {
				openFragment(6);
			}
		});

	}

	private void openFragment(int type) {
		// Clicks before the first load has finished are ignored because there is no settings
		// object to pass on.
		if (ruleVO == null)
			return;
		Bundle b = new Bundle();
		b.putInt("type", type);
		// The whole settings object is passed on, so the opened screen starts from the values
		// loaded here.
		b.putSerializable("obj", ruleVO);
		startNewFragment(1290, b);
	}

	private void openSMSSetting(boolean isOpen) {
		mibSMSRegist.setEnable(isOpen);
		mibSMSConsume.setEnable(isOpen);
		mibSMSReturn.setEnable(isOpen);
		mibSMSCharge.setEnable(isOpen);
		mibSMSMarkOld.setEnable(isOpen);
		mibSMSSaveMaterial.setEnable(isOpen);
		mibSMSnotice.setEnable(isOpen);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads, which also picks up changes made on screens opened from here; init
		// is cleared first so setViewsValue cannot trigger uploads.
		init = false;
		mHttpType = HTTP_DOWN_INFO;
		mBaseFragmentActivity.request("", UrlType.CONFIG_LOAD, "...");
	}

	private void setViewsValue(ManageRuleVO vo) {

		if (vo == null) {
			return;
		}

		// The raw loaded values are cached before the labels are built from them.
		tempCreditNum = vo.getClientRcmFirstItgRadix();
		tempFen = vo.getClientIntegralToMoneyRadix_itg();
		tempYuan = vo.getClientIntegralToMoneyRadix_mon();
		mTvCreditNum.setInputValue(vo.getClientRcmFirstItgRadix() + "倍");
		// The ratio is rendered as one sentence, e.g. points 100 and cash 1 become "每100分抵扣1元现金".
		mTvIntergalExchange.setInputValue("每" + vo.getClientIntegralToMoneyRadix_itg() + "分抵扣" + vo.getClientIntegralToMoneyRadix_mon() + "元现金");

		// setChecked fires the change listeners when the state changes, but init is still false
		// here, so no update request is sent.
		if ("Y".equalsIgnoreCase(vo.getClientRcmFirstItgSwitch())) {
			mTbCredit.setChecked(true);
		} else {
			mTbCredit.setChecked(false);
		}

		if ("Y".equalsIgnoreCase(vo.getBillAuditBySave())) {
			mTbBillCheck.setChecked(true);
		} else {
			mTbBillCheck.setChecked(false);
		}

		if ("Y".equalsIgnoreCase(vo.getClientAutoUpgrade())) {
			mTbAutoUpgrade.setChecked(true);
		} else {
			mTbAutoUpgrade.setChecked(false);
		}

		if ("Y".equalsIgnoreCase(vo.getUseUniqueBar())) {
			mTbBarcodeUnique.setChecked(true);
			// Visibility is set directly because the listener may not run, as setChecked to the
			// state it already has does not fire it.
			layoutBarcodeUniqueAll.setVisibility(View.VISIBLE);
		} else {
			mTbBarcodeUnique.setChecked(false);
			layoutBarcodeUniqueAll.setVisibility(View.GONE);
		}

		// Any value other than "1", including null, leaves the switch off.
		if ("1".equalsIgnoreCase(vo.getBarCodeFullLibraryUnique())) {
			mTbBarcodeUniqueAll.setChecked(true);
		} else {
			mTbBarcodeUniqueAll.setChecked(false);
		}

		// Turning the SMS switch off here also disables the seven message buttons, matching what
		// the listener does on a user change.
		if ("Y".equalsIgnoreCase(vo.getUseClientMsg())) {
			mTbOpenSMSNotify.setChecked(true);
			openSMSSetting(true);
		} else {
			mTbOpenSMSNotify.setChecked(false);
			openSMSSetting(false);
		}
		
		// The selection is restored by key, the same key the list listeners send.
		mlbBusinessType.setInputId(vo.getCompanyManageMode());
		mMlbBarcodeRule.setInputId(vo.getGoodsBarRule());
		mMlbShopMonthlyBalance1.setInputId(vo.getShopAchievementDateClosingDay(), vo.getShopAchievementDateClosingHour(), vo.getShopAchievementDateClosingMin());
		// Each message type's switch is shown only as text, "启用" for "Y" in any case and "禁用" for
		// anything else, including null.
		if ("Y".equalsIgnoreCase(vo.getClientCreateMsgSwitch())) {
			mibSMSRegist.setInputValue("启用");
		} else {
			mibSMSRegist.setInputValue("禁用");
		}
		if ("Y".equalsIgnoreCase(vo.getClientRechargeMsgSwitch())) {
			mibSMSCharge.setInputValue("启用");
		} else {
			mibSMSCharge.setInputValue("禁用");
		}
		if ("Y".equalsIgnoreCase(vo.getClientSellMsgSwitch())) {
			mibSMSConsume.setInputValue("启用");
		} else {
			mibSMSConsume.setInputValue("禁用");
		}
		if ("Y".equalsIgnoreCase(vo.getClientOldMsgSwitch())) {
			mibSMSMarkOld.setInputValue("启用");
		} else {
			mibSMSMarkOld.setInputValue("禁用");
		}
		if ("Y".equalsIgnoreCase(vo.getClientReturnMsgSwitch())) {
			mibSMSReturn.setInputValue("启用");
		} else {
			mibSMSReturn.setInputValue("禁用");
		}
		if ("Y".equalsIgnoreCase(vo.getClientStoreMsgSwitch())) {
			mibSMSSaveMaterial.setInputValue("启用");
		} else {
			mibSMSSaveMaterial.setInputValue("禁用");
		}
		if ("Y".equalsIgnoreCase(vo.getClientElectronicMsgSwitch())) {
			mibSMSnotice.setInputValue("启用");
		} else {
			mibSMSnotice.setInputValue("禁用");
		}
		

	}

	private void updateDataCreditNum(String key, String value) {
		// Same init gate as updateData; while it is false the dialog still closes but nothing is
		// sent.
		if (!init) {
			return;
		}
		// This kind makes a successful reply trigger a full reload instead of only a failure
		// check.
		mHttpType = HTTP_EDIT_CREDITNUM;
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		mBaseFragmentActivity.request(params, UrlType.CONFIG_SET, "...");
	}

	private void updateData(String key, String value) {
		if (!init) {
			return;
		}
		// Sends a single setting; only a failure reply produces a visible prompt.
		mHttpType = HTTP_EDIT;
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		mBaseFragmentActivity.request(params, UrlType.CONFIG_SET, "...");
	}

	/**
	 * Sends three settings in one request; used for the closing day, hour and minute.
	 */
	private void updateData(String key, String value, String key1, String value1, String key2, String value2) {
		if (!init) {
			return;
		}
		mHttpType = HTTP_EDIT;
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		params.put(key1, value1);
		params.put(key2, value2);
		mBaseFragmentActivity.request(params, UrlType.CONFIG_SET, "...");
	}

	@Override
	public void onUploadFinish(String result) {
		// The reply is handled as whatever kind was stored last, so a later request replaces the
		// kind of one still pending.
		switch (mHttpType) {
		case HTTP_DOWN_INFO:
			httpDownInfoFinish(result);
			break;
		case HTTP_EDIT:
			httpUpdateOrAddFinish(result);
			break;
		case HTTP_EDIT_CREDITNUM:
			httpUpdateOrCreditNumFinish(result);
			break;
		}
	}

	private void httpDownInfoFinish(String result) {
		// setViewsValue returns at once if parsing yields null, but init is still set to true
		// after it.
		ruleVO = (ManageRuleVO) JsonUtils.fromJson(result, new TypeToken<ManageRuleVO>() {
		}.getType());
		setViewsValue(ruleVO);
		// init becomes true only after every view holds the loaded values, so the listener calls
		// made while filling them were all ignored.
		init = true;
	}

	private void httpUpdateOrAddFinish(String result) {
		HashMap<String, Object> userInfo = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// On success nothing is shown; on failure the server's "msg" is shown, or "修改失败" when it
		// is empty.
		boolean state = (Boolean) userInfo.get("state");
		if (!state) {
			String msg = (String) userInfo.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "修改失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpUpdateOrCreditNumFinish(String result) {
		HashMap<String, Object> userInfo = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (Boolean) userInfo.get("state");
		// On success the settings are loaded again with init cleared, so the new multiplier is
		// shown and becomes the new tempCreditNum.
		if (state) {
			init = false;
			mHttpType = HTTP_DOWN_INFO;
			mBaseFragmentActivity.request("", UrlType.CONFIG_LOAD, "...");
		} else {
			String msg = (String) userInfo.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "修改失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

}
