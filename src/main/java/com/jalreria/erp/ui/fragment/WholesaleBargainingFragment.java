/*
 * Lets a seller adjust wholesale prices. When the view is first built, it asks the server whether
 * price changes are allowed and which metal and setting classes apply, then fills the form from
 * the reply. The metal item is stored as the tag of tvGoldName, and each setting class as the tag
 * of a row added to layoutSideStonePrice. saveData reads these tags back so each submitted value
 * is keyed by item id. Both replies arrive through onUploadFinish, routed by mHttpType, and
 * closing the fragment also closes the host activity.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 批发议价  Tag为model对象
 */
public class WholesaleBargainingFragment extends BaseFragment {
	private static final int HTTP_CAN_CHANGE_PRICE = 9;
	/**
	 * Equals 265 (9 + 256), which differs from HTTP_CAN_CHANGE_PRICE, so the two replies go to
	 * different handlers.
	 */
	private static final int HTTP_CHANGE_PRICE = HTTP_CAN_CHANGE_PRICE + 256;

	private EditText etGlodLoss;// 金材损耗
	private EditText wholesalePrice ;//金材价
	private MyTypefaceTextView tvGoldName ;//金材名称
	private TextView mBtnConfrim;
	private int mHttpType;
	private LinearLayout layoutSideStonePrice;// 镶边或者镶石集合

	@Override
	protected int getAction() {
		return 809;
	}

	@Override
	protected String getName() {
		return "批发议价";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_wholesale_bargaining, container, false);
			initViews();
			// Sent only on first build, so setting rows are added once and not duplicated when a
			// cached view is shown again.
			mHttpType = HTTP_CAN_CHANGE_PRICE;
			mBaseFragmentActivity.request("", UrlType.SELLER_CAN_CHANGE_PRICE, "");
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
		etGlodLoss = (EditText) mView.findViewById(R.id.etGlodLoss);
		wholesalePrice = (EditText) mView.findViewById(R.id.etWholesalePrice);
		tvGoldName = (MyTypefaceTextView) mView.findViewById(R.id.tvGoldName);
		layoutSideStonePrice = (LinearLayout) mView.findViewById(R.id.layoutSideStonePrice);
	}
	
	/**
	 * 初始化控件
	 */
	private void initChildView(ChangePriceItem  priceItem) {
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		// Row layout contract: child 0 is a LinearLayout whose child 0 is the title, and saveData
		// expects its children 1 and 3 to be the labour and setting-fee inputs.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_wholesale_bargaining_item, null, false);
		LinearLayout child = (LinearLayout) layout.getChildAt(0);
		MyTypefaceTextView tv = (MyTypefaceTextView) child.getChildAt(0);
		tv.setText(priceItem.getTitle());
		// The item becomes the row's tag; saveData uses its id as the map key and its title in
		// error prompts.
		layout.setTag(priceItem);
		layoutSideStonePrice.addView(layout);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBtnConfrim != null) {
			mBtnConfrim.setText("确定");
			mBtnConfrim.setVisibility(View.VISIBLE);
			mBtnConfrim.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					saveData();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBtnConfrim != null) {
			mBtnConfrim.setText("");
			mBtnConfrim.setVisibility(View.GONE);
		}
	}

	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
		case HTTP_CAN_CHANGE_PRICE:
			httpCanChangePriceFinish(result);
			break;
		case HTTP_CHANGE_PRICE:
			httpChangePriceFinish(result);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void httpChangePriceFinish(String result) {
		HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (Boolean) map.get("state");
		// On success both the fragment and the host activity close; otherwise the server msg, or a
		// default save-failed text, is shown.
		if (state) {
			closeFragment();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	protected void httpCanChangePriceFinish(String result) {
		ChangePriceResponseVO resposeVO = JsonUtils.fromJson(result, ChangePriceResponseVO.class);
		if(resposeVO!= null) {
			// A null reply or a false state both lead to the no-permission dialog, which closes
			// the screen; a true state with null data leaves the form empty.
			if(resposeVO.isState()) {
				if(resposeVO.getData() != null) {
					ArrayList<ChangePriceItem> metals = resposeVO.getData().getMetal();
					ArrayList<ChangePriceItem> vClass = resposeVO.getData().getvClasses();
					if(metals != null&& metals.size()>0) {
						// Only the first metal item is used; its title replaces the label only
						// when non-empty, but it becomes the tag either way, which enables the
						// metal fields in saveData.
						ChangePriceItem metal = metals.get(0);
						if(!TextUtils.isEmpty(metal.getTitle())) {
							tvGoldName.setText(metal.getTitle());
						}
						tvGoldName.setTag(metal);
					}
					if(vClass != null&& vClass.size()>0) {
						for (ChangePriceItem variations : vClass) {
							initChildView(variations);
						}
					}
				}
			}else {
				showNoAuthDialog();
			}
		}else {
			showNoAuthDialog();
		}
	}
	
	private void saveData() {
		HashMap<String, Object> datas = new HashMap<>();
		// Metal values are sent only when the reply gave a metal item, and empty fields are
		// skipped, so gPrices appears only if at least one field is filled.
		if(tvGoldName.getTag() != null){
			ChangePriceItem tag = (ChangePriceItem) tvGoldName.getTag();
			HashMap<String, Object> metal = new HashMap<>();
			HashMap<String, String> metalchild = new HashMap<>();
			if (!TextUtils.isEmpty(wholesalePrice.getText().toString())) {
				// The price must parse above zero; the raw text, not the parsed number, is what
				// gets sent.
				if (OtherUtil.parseDouble(wholesalePrice.getText().toString()) <= 0) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "单价不能小于等于零");
					return;
				}
				metalchild.put("price", wholesalePrice.getText().toString());
			}
			
			if (!TextUtils.isEmpty(etGlodLoss.getText().toString())) {
				double lossScale = OtherUtil.parseDouble(etGlodLoss.getText().toString());
				// The loss rate must lie strictly between 0 and 100: 0 and 100 are rejected, while
				// 2.5 is accepted and sent as typed.
				if (lossScale <= 0) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "金损耗率不能小于等于零");
					return;
				}else if(lossScale >= 100){
					mPromptUtil.showPrompts(mBaseFragmentActivity, "金损耗率不能大于等于100");
					return;
				}
				metalchild.put("radix", etGlodLoss.getText().toString());
			}
			
			if(metalchild.size() > 0){
				// For metal id m1 with price 350 and loss 3, this gives gPrices = {m1: {price:
				// 350, radix: 3}}.
				metal.put(tag.getId(), metalchild);
				datas.put("gPrices", metal);
			}
		}
		
		if (layoutSideStonePrice.getChildCount() > 0) {
			HashMap<String, HashMap<String, String>> vessel = new HashMap<>();
			// Each tagged row adds vPrices[id] = {labor, price}; empty inputs are still sent as
			// empty strings, and the first non-positive value aborts the whole save.
			for (int i = 0; i < layoutSideStonePrice.getChildCount(); i++) {
				RelativeLayout relativeLayout = (RelativeLayout) layoutSideStonePrice.getChildAt(i);
				LinearLayout linearLayout = (LinearLayout) relativeLayout.getChildAt(0);
				EditText labourPrice = (EditText) linearLayout.getChildAt(1);//镶工单价
				EditText midiumPrice = (EditText) linearLayout.getChildAt(3);//镶石费
				String labour = labourPrice.getText().toString();
				String price = midiumPrice.getText().toString();
				ChangePriceItem tag = (ChangePriceItem) relativeLayout.getTag();
				if(tag != null ) {
					// The checks short-circuit, so labour is checked first and a fee error is
					// reported only after labour passes.
					if(!checkStonePrice(labour,tag.getTitle()+"的单价")
							|| !checkStonePrice(price,  tag.getTitle()+"的镶石费")){
						return;
					}
					HashMap<String, String> map = new HashMap<>();
					map.put("labor", labour);
					map.put("price", price);
					vessel.put(tag.getId(), map);
				}
			}
			if(vessel.size() > 0){
				datas.put("vPrices", vessel);
			}
		}
		// If nothing was collected, no request is sent and no prompt is shown.
		if(datas.size() >0 ) {
			mHttpType = HTTP_CHANGE_PRICE;
			mBaseFragmentActivity.request(datas, UrlType.SELLER_CHANGE_PRICE, "改价数据提交中...");
		}
	}
	
	private boolean checkStonePrice(String price,String tag) {
		// Empty text passes; only a filled value of zero or less fails, and the prompt names the
		// item using the given label.
		if(!TextUtils.isEmpty(price)) {
			double lossScale = OtherUtil.parseDouble(price);
			if (lossScale <= 0) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, tag+"不能小于等于零");
				return false;
			}
		}
		return true;
	}

	private void showNoAuthDialog() {
		mPromptUtil.showDialog(mBaseFragmentActivity, "不符合改价条件", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				closeFragment();
			}
		});
	}

	@Override
	public void closeFragment() {
		super.closeFragment();
		// Also finishes the host activity, so a successful save and the no-permission dialog both
		// leave the whole screen.
		mBaseFragmentActivity.closeActivity();
	}
	
	/**
	 * Gson target for the permission reply: state gates the form, and data holds the metal list
	 * and the setting classes, each item an id and a title.
	 */
	class ChangePriceResponseVO{
		boolean state;
		ChangePriceVO data;
		public boolean isState() {
			return state;
		}
		public void setState(boolean state) {
			this.state = state;
		}
		public ChangePriceVO getData() {
			return data;
		}
		public void setData(ChangePriceVO data) {
			this.data = data;
		}
		
	}
	
	class ChangePriceVO{
		ArrayList<ChangePriceItem> metal;
		ArrayList<ChangePriceItem> vClasses;
		public ArrayList<ChangePriceItem> getMetal() {
			return metal;
		}
		public void setMetal(ArrayList<ChangePriceItem> metal) {
			this.metal = metal;
		}
		public ArrayList<ChangePriceItem> getvClasses() {
			return vClasses;
		}
		public void setvClasses(ArrayList<ChangePriceItem> vClasses) {
			this.vClasses = vClasses;
		}
	}
	
	class ChangePriceItem{
		String id;
		String title;
		
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
	}

}
