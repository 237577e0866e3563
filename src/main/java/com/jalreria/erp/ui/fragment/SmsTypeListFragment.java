/*
 * Shows a fixed menu of six customer SMS template types and opens the same target screen (action
 * 641) for whichever row is tapped. Each row's click listener builds a BaseSpinnerVO whose key
 * names the template type and whose name is its display label, then passes it under the bundle key
 * "obj". The view is inflated and wired once, and the host activity's shared top button is hidden
 * while this page is built.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * 描述<短信类型>
 */
public class SmsTypeListFragment extends BaseFragment  {

	/**
	 * Filled by initdata with the same six key/name pairs, in the same order as the on-screen
	 * rows.
	 */
	private ArrayList<BaseSpinnerVO> mListData = new ArrayList<BaseSpinnerVO>();
	private LinearLayout tvSmsTemp1;
	private LinearLayout tvSmsTemp2;
	private LinearLayout tvSmsTemp3;
	private LinearLayout tvSmsTemp4;
	private LinearLayout tvSmsTemp5;
	private LinearLayout tvSmsTemp6;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mView survives view recreation, so inflation and listener wiring happen only the first
		// time; super.onCreateView still runs on every call.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_sms_type_list, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews() {
		// The top "other" button belongs to the host activity and is shared by fragments, so it is
		// hidden here because this menu has no top-bar action.
		mBaseFragmentActivity.getTopOtherButton().setVisibility(View.GONE);
		//客户消费短信
		tvSmsTemp1 = mView.findViewById(R.id.tvSmsTemp1);
		// The key tells the target screen which template to load and the name is its display
		// label; the other five rows differ only in this pair, and all open action 641 with the
		// value under "obj".
		tvSmsTemp1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey("clientSellMsg");
				vo.setName("客户消费短信");
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj",vo);
				startNewFragment(641,bundle);
			}
		});

		//客户注册短信
		tvSmsTemp2 = mView.findViewById(R.id.tvSmsTemp2);
		tvSmsTemp2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey("clientCreateMsg");
				vo.setName("客户注册短信");
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj",vo);
				startNewFragment(641,bundle);
			}
		});

		//客户退货短信
		tvSmsTemp3 = mView.findViewById(R.id.tvSmsTemp3);
		tvSmsTemp3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey("clientReturnMsg");
				vo.setName("客户退货短信");
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj",vo);
				startNewFragment(641,bundle);
			}
		});

		//客户旧料登记短信
		tvSmsTemp4 = mView.findViewById(R.id.tvSmsTemp4);
		tvSmsTemp4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey("clientOldMsg");
				vo.setName("客户旧料登记短信");
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj",vo);
				startNewFragment(641,bundle);
			}
		});

		//客户充值模板短信
		tvSmsTemp5 = mView.findViewById(R.id.tvSmsTemp5);
		tvSmsTemp5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey("clientRechargeMsg");
				vo.setName("客户充值模板短信");
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj",vo);
				startNewFragment(641,bundle);
			}
		});

		//客户存料短信
		tvSmsTemp6 = mView.findViewById(R.id.tvSmsTemp6);
		tvSmsTemp6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey("clientStoreMsg");
				vo.setName("客户存料短信");
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj",vo);
				startNewFragment(641,bundle);
			}
		});

	}

	/**
	 * Builds the six key/name pairs in a local list and appends them to mListData, so each call
	 * adds another six entries.
	 */
	private void initdata() {
		ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("clientSellMsg");
		vo1.setName("客户消费短信");
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("clientCreateMsg");
		vo2.setName("客户注册短信");
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setKey("clientReturnMsg");
		vo3.setName("客户退货短信");
		BaseSpinnerVO vo4 = new BaseSpinnerVO();
		vo4.setKey("clientOldMsg");
		vo4.setName("客户旧料登记短信");
		BaseSpinnerVO vo5 = new BaseSpinnerVO();
		vo5.setKey("clientRechargeMsg");
		vo5.setName("客户充值模板短信");
		BaseSpinnerVO vo6 = new BaseSpinnerVO();
		vo6.setKey("clientStoreMsg");
		vo6.setName("客户存料短信");
		listData.add(vo1);
		listData.add(vo2);
		listData.add(vo3);
		listData.add(vo4);
		listData.add(vo5);
		listData.add(vo6);
		mListData.addAll(listData);
	}


	@Override
	protected String getName() {
		return "短信类型";
	}

	@Override
	protected int getAction() {
		return 643;
	}

	
}
