/*
 * Shows the other-goods classes in a swipeable list, where each row's right-hand view deletes that
 * class and the top-right button opens a text dialog to create a new one. The view is inflated
 * once, and initViews loads the list straight away. Every request first sets mHttpType, so that
 * onUploadFinish can send the reply to the matching handler. A delete keeps the chosen row in vo
 * so the success handler can remove it locally, while a save reloads the whole list from the
 * server.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.OtherBrandClassAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OtherBrandClassListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherBrandClassFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener{
	private static final int HTTP_DATA_LIST = 1;
	private static final int HTTP_DATA_DELETE = 2;
	private static final int HTTP_DATA_SAVE = 3;
	private TextView mBtnTopRight;
	private MySwipeListView mListView;
	private ArrayList<OtherBrandClassListVO> mListData = new ArrayList<>();;
	private OtherBrandClassAdapter mAdapter;
	/**
	 * Tells which request is outstanding; it is set just before each request and read in
	 * onUploadFinish, so a reply is parsed as whatever kind was requested last.
	 */
	private int mHttpType;
	/**
	 * Row chosen in onRightClick; httpDelete removes this same object from mListData once the
	 * server confirms the delete.
	 */
	private OtherBrandClassListVO vo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView is kept across calls, so inflating and initViews (including the first fetch)
		// happen only the first time the view is created.
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_other_brand_class_list, container, false);
			
			initViews();
		}
		
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews() {
		mBtnTopRight = mBaseFragmentActivity.getTopOtherButton();		// 右上角按钮
		
		TextView textView = mBaseFragmentActivity.getTopOtherButton2();
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}
		
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The same 50 dp width, converted to pixels, goes to both the list view and the adapter,
		// so the swipe distance matches the width of the hidden delete view.
		mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapter = new OtherBrandClassAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListView.setAdapter(mAdapter);
		
		getData();
	}
	
	/**
	 * Sends an empty parameter map; the reply is handled by httpDataList through onUploadFinish.
	 */
	private void getData() {
		mHttpType = HTTP_DATA_LIST;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_CLASS_LIST, "查询数据");
	}

	@Override
	protected int getAction() {
		return 823;
	}

	@Override
	protected String getName() {
		return "其它商品分类";
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The top-right button comes from the activity, so its text, visibility and click handler
		// are set again on every resume rather than once in initViews.
		if (mBtnTopRight != null) {
			mBtnTopRight.setText("新增");
			mBtnTopRight.setVisibility(View.VISIBLE);
			mBtnTopRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
					myDialog.setMessage("提示");
					myDialog.setHint("请输入其它商品分类名称");
					myDialog.setConfrimButtonListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String inputStr = myDialog.getEditTextMessage();
							// Blank input keeps the dialog open and shows a prompt; no request is
							// sent.
							if (TextUtils.isEmpty(inputStr)) {
								mPromptUtil.showPrompts(mBaseFragmentActivity, "名称不能为空");
								return;
							}
							mHttpType = HTTP_DATA_SAVE;
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("name", inputStr);
							// Each class created from this dialog is sent with parentId "0".
							map.put("parentId", "0");
							mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_CLASS_CREATE, "其他商品分类");
							myDialog.dismiss();
						}
					});
					myDialog.show();
				}
			});
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onUploadFinish(final String result) {
		// Any mHttpType value other than the three constants is ignored.
		switch (mHttpType) {
		case HTTP_DATA_LIST:
			httpDataList(result);
			break;
		case HTTP_DATA_DELETE:
			httpDelete(result);
			break;
		case HTTP_DATA_SAVE:
			httpSave(result);
			break;
		}
	}
	
	private void httpDelete(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {}.getType());
		
		// On success the row is removed locally without refetching; on failure the server's msg is
		// shown, or a default delete-failed text when msg is empty.
		boolean state = (Boolean) map.get("state");
		if (state) {
			mListData.remove(vo);
			mAdapter.notifyDataSetChanged();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	private void httpSave(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {}.getType());
		
		boolean state = (Boolean) map.get("state");
		if (state) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "保存成功");
			// After a successful save the list is queried again, so the new class appears as the
			// server returns it.
			getData();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	private void httpDataList(String result) {
		
		// The reply is parsed as a JSON array; if parsing gives null, the list stays empty after
		// the clear.
		ArrayList<OtherBrandClassListVO> list = (ArrayList<OtherBrandClassListVO>) JsonUtils.fromJson(result,
				new TypeToken<List<OtherBrandClassListVO>>() {}.getType());
		
		mListData.clear();
		if (list != null) {
			mListData.addAll(list);
		}
		
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRightClick(View v, int position) {
		// The row is saved in vo before the confirm dialog opens; the confirm handler sends its id
		// as classId.
		vo = mListData.get(position);
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该分类",
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						
						mHttpType = HTTP_DATA_DELETE;
						
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("classId", vo.getId());
						mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_CLASS_DELETE, "删除商品");
					}
				},
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}
}
