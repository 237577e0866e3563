/*
 * Shows the stored-material records of the member on the cached pay card. The view is inflated
 * once and reused, and the member id is read at that first creation. Every onResume then
 * re-requests the list with that id, and onUploadFinish parses the reply into ResponseStoreVO. On
 * success it refills the list; on failure it prompts with the server message. The shared top-right
 * button starts fragment 533 with three flags set, is labelled only when authorization 273 or 331
 * is held, and has its label cleared again in onPause.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DepositStockAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 存料查询
 */
public class DepositStockFragment extends BaseFragment {
	private String memberId;
	private ListView mListView;
	private DepositStockAdapter mAdapter;
	private ArrayList<PayMaterialMainDetailVO> mListData;
	private TextView mTopOtherBtn;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Guarded so the inflated view, adapter and member id survive re-creation of the
		// fragment's view; only the first call builds them.
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_deposi_stock, container, false);
			initViews();
			memberId = SpCacheUtils.getPayCardVip().getMemberId();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews(){
		// The button belongs to the host activity and is shared with other fragments, so only its
		// listener is set here while its text is managed in onResume and onPause.
		mTopOtherBtn = mBaseFragmentActivity.getTopOtherButton();
		mTopOtherBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isOldMaterial", true);
				bundle.putBoolean("isCreateOldGoods", true);
				bundle.putBoolean("isSaveMaterial", true);
				startNewFragment(533,bundle);

			}
		});
		mListView = (ListView) mView.findViewById(R.id.list);
		// The same list object given to the adapter is later cleared and refilled in place by
		// onUploadFinish.
		mListData = new ArrayList<PayMaterialMainDetailVO>();
		mAdapter = new DepositStockAdapter(mBaseFragmentActivity,mListData);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected int getAction(){
		return 554;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		if(mCacheStaticUtil.hasAuthorize(273)||mCacheStaticUtil.hasAuthorize(331)){
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		mBaseFragmentActivity.setTopOtherButtonValue("");
	}

	@Override
	protected String getName() {
		return "存料";
	}

	private void loadData(){
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("client", memberId);
		map.put("isV2","Y");
		mBaseFragmentActivity.request(map, UrlType.STORE_GOODS_STOCK,"已存记录查询中...");
	}

	@Override
	public void onUploadFinish(String resultData) {
		ResponseStoreVO vo = JsonUtils.fromJson(resultData, ResponseStoreVO.class);
		// An unparseable reply is dropped with no prompt, and the current list stays on screen.
		if(vo == null){
			return ;
		}
		boolean state = vo.isState();
		if(state){
			mListData.clear();
			ArrayList<PayMaterialMainDetailVO> voList = vo.getData();
			// A successful reply without data leaves the list empty after the clear above.
			if(voList != null){
				mListData.addAll(voList);
			}
			mAdapter.notifyDataSetChanged();
		}else{
			String msg = vo.getMsg();
			if(TextUtils.isEmpty(msg)){
				msg = "密码错误";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * Shape of the JSON reply: a success flag, a message used on failure, and the records shown on
	 * success.
	 */
	class ResponseStoreVO {
		private boolean state;
		private String msg;
		private ArrayList<PayMaterialMainDetailVO> data;
		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public ArrayList<PayMaterialMainDetailVO> getData() {
			return data;
		}

		public void setData(ArrayList<PayMaterialMainDetailVO> data) {
			this.data = data;
		}

	}

}
