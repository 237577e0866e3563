/*
 * Form for adding or editing a style class, with a pop-up overlay list for choosing a variety from
 * a parent/child tree. The "obj" argument (a StyleClassVO) puts the form in edit mode, and
 * "currentObj" preselects a real variety whose name fills both fields. The activity's shared top
 * button becomes "保存", which checks the alias, builds the request map and sends an add or update
 * request. mHttpType records which request is pending so that onUploadFinish passes the reply to
 * httpSave or httpGetLists. The overlay keeps the full tree in interList and shows one level at a
 * time in mWindowListData, moving by pid.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.StyleRealAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.StyleClassRealVO;
import com.jalreria.erp.vo.StyleClassVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StyleClassAddFragment extends BaseHasWindowFragment  {

	private static final String TAG = "StyleClassAddFragment";

	private final static int HTTP_SAVE   = 1;//保存样式分类
	
	private final static int HTTP_GET_LISTS   = 2;//获取列表
	
	/**
	 * Must be set before each request; onUploadFinish dispatches on it and ignores any other
	 * value.
	 */
	private int mHttpType;
	private TextView mBtnTopOther;

	private StyleClassVO styleClassVO;
	private StyleClassRealVO currentVarietyRealVO;
	private MyInputButton mTvRealName;
	private MyEditText mTvGemName;
	private ToggleButton tbOldMaterial;
	private boolean mIsEdit = false;
	/**
	 * Sent as variety_old: "1" while the toggle is checked, "0" otherwise.
	 */
	private String material_old = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();

		if (bundle != null) {
			styleClassVO = (StyleClassVO) bundle.getSerializable("obj");
			currentVarietyRealVO = (StyleClassRealVO) bundle.getSerializable("currentObj");
		}
		// Edit mode depends only on "obj" being present; the update branch of the save handler
		// relies on this to read styleClassVO.
		if(styleClassVO != null){
			mIsEdit = true;
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_style_class_add, container, false);
			initViews();
			initWindow();
		}
		Log.d(TAG, "onCreateView: ");
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mTvRealName = (MyInputButton) mView.findViewById(R.id.tvRealName);
		mTvGemName = (MyEditText) mView.findViewById(R.id.tvGemName);
		tbOldMaterial = (ToggleButton) mView.findViewById(R.id.tbOldMaterial);
		tbOldMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b){
					material_old = "1";
				}else{
					material_old = "0";
				}
			}
		});
		
		if(styleClassVO != null){
			mTvRealName.setInputValue(styleClassVO.getVariety_name());
			mTvGemName.setInputValue(styleClassVO.getVariety_aliases());

			// The stored value is taken as is; any value other than "0", null included, shows the
			// toggle as checked.
			material_old = styleClassVO.getVariety_old();
			if("0".equals(styleClassVO.getVariety_old())){
				tbOldMaterial.setChecked(false);
			}else{
				tbOldMaterial.setChecked(true);
			}

		}
		
		// Runs after the edit-mode block, so a preselected variety overrides both fields, with its
		// name also used as the alias.
		if(currentVarietyRealVO != null){
			mTvRealName.setInputValue(currentVarietyRealVO.getVariety_name());
			mTvGemName.setInputValue(currentVarietyRealVO.getVariety_name());
		}

	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// The button is shared with other fragments, which may hide it or change it, so its text,
		// visibility and listener are set again on every resume.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("保存");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String variety_aliases = mTvGemName.getInputValue();

					if (TextUtils.isEmpty(variety_aliases)) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入样式分类别名");
						return;
					}
					mHttpType = HTTP_SAVE;
					Map<String, Object> map = new HashMap<>();

					map.put("variety_aliases",variety_aliases);
					map.put("variety_old",material_old);
					// A selected real variety takes priority for name, id and type; without one,
					// they come from styleClassVO when it is present.
					if(currentVarietyRealVO != null){
						map.put("variety_name",currentVarietyRealVO.getVariety_name());
						map.put("variety_id",currentVarietyRealVO.getVariety_id());
						map.put("variety_type",currentVarietyRealVO.getVariety_type());
					}else if(styleClassVO != null){
						map.put("variety_name",styleClassVO.getVariety_name());
						map.put("variety_id",styleClassVO.getVariety_id());
						map.put("variety_type",styleClassVO.getVariety_type());
					}

					if(!mIsEdit){
						mBaseFragmentActivity.request(map, UrlType.SET_STYLE_CLASS_ADD, "数据保存中...");
					}else{

						// For example, id 12 becomes the path suffix "/12" on Android, where
						// File.separator is "/", and the suffix is passed along with the update
						// request.
						int variety_id = styleClassVO.getVariety_id();
						StringBuffer buffer = new StringBuffer(File.separator).append(variety_id+"");
						mBaseFragmentActivity.request(map, UrlType.SET_STYLE_CLASS_UPDATE, "数据保存中...",buffer);

					}

				}
			});
		}
	}


	
	@Override
	protected String getName() {
		if(!mIsEdit){
			return "新增样式分类";
		}else{
			return "编辑样式分类";
		}
		
	}

	@Override
	protected int getAction() {
		return 657;
	}
	
	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
		case HTTP_SAVE:
			httpSave(result);
			break;
		case HTTP_GET_LISTS:
			httpGetLists(result);
			break;
		}
	}

	/**
	 * 获取列表
	 * @param result
	 */
	private void httpGetLists(String result) {
		LogUtil.printGlobalLog(result);


		// Reads the reply's "data" list through StyleVO; the entries are appended to interList, so
		// items from earlier calls stay.
		StyleVO styleVO = JsonUtils.fromJson(result,StyleVO.class);

		interList.addAll(styleVO.getData());

		// An item gets hasChildren when any item's pid equals its id; for example an item with id
		// 5 is marked as soon as some item has pid 5.
		for (StyleClassRealVO vo : interList) {
			for (StyleClassRealVO flagVo : interList){
					if(vo.getId() == flagVo.getPid()){
						vo.setHasChildren(true);
						break;
					}
			}
		}
	}

	private void httpSave(String result) {
		HashMap<String, Object> resultMap = JsonUtils.fromJson(result,new TypeToken<HashMap<String, Object>>() {}.getType());
		// The reply's "state" must be a JSON boolean; true closes the form, and otherwise the
		// server's "msg" is shown, or "保存失败" when it is empty.
		if ((boolean) resultMap.get("state")) {
			closeFragment();
		}else{
			String msg = (String) resultMap.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity,msg);
		}

	}

	/*----------------------------弹出样式放在ListView里面--------------------------*/
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	private Button mWindowManagerBtnBack;
	private TextView mWindowManagerBtnConfrim;
	private ListView mWindowManagerListView;
	private boolean mIsWindowMangerShow = false;

	private StyleRealAdapter mWindowAdapter;
	private ArrayList<StyleClassRealVO> interList = new ArrayList<>();
	/**
	 * Shown level of the tree; the adapter was given this same list object, so it is changed in
	 * place and the adapter is notified afterwards.
	 */
	private ArrayList<StyleClassRealVO> mWindowListData = new ArrayList<>();
	private MyTypefaceTextView mTvTitle;

	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();

		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base, null);
		mWindowManagerBtnBack = mWindowManagerView.findViewById(R.id.btnTopBack);
		TextView titleTextView = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
		titleTextView.setText("请选择样式别名");
		mWindowManagerBtnConfrim = mWindowManagerView.findViewById(R.id.btnTopOther);
		mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Back goes up one level: the first shown item's pid names the current parent, and
				// the parent's own pid selects its siblings. For example, items with pid 7, whose
				// parent id 7 has pid 2, are replaced by the items with pid 2.
				if (mWindowListData.size() > 0) {

					StyleClassRealVO vo = mWindowListData.get(0);
					if(vo.getPid() != 0){
						for (StyleClassRealVO pVo:interList){

							if(pVo.getId() == vo.getPid()){
								initStoneLevel(pVo.getPid());
								break;
							}
						}
						mWindowAdapter.notifyDataSetChanged();
					}else{
						currentVarietyRealVO = null;
						openOrCloseWindow();
					}
				} else {
					openOrCloseWindow();
				}
			}
		});

		mWindowManagerBtnConfrim.setVisibility(View.VISIBLE);
		mWindowManagerBtnConfrim.setText("确定");
		mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The alias is filled only when the current item is checked; tapping a parent sets
				// it as current without checking it.
				if(currentVarietyRealVO != null){
					if(currentVarietyRealVO.isCheck()){
						mTvGemName.setInputValue(currentVarietyRealVO.getVariety_name());
					}

				}
				openOrCloseWindow();
			}
		});
		mWindowManagerListView = mWindowManagerView.findViewById(R.id.windowManagerListView);
		mWindowAdapter = new StyleRealAdapter(mBaseFragmentActivity, mWindowListData);
		mWindowManagerListView.setAdapter(mWindowAdapter);
		mWindowManagerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				StyleClassRealVO vo = mWindowListData.get(i);

				// A parent opens its children; a leaf toggles its check, and checking clears all
				// shown items first, so at most one shown item is checked.
				if(vo.isHasChildren()){
					initStoneLevel(vo.getId());
				}else{
					if(vo.isCheck()){
						vo.setCheck(false);
					}else{
						for (StyleClassRealVO itemVo : mWindowListData){
							itemVo.setCheck(false);
						}

						vo.setCheck(true);
					}
				}

				currentVarietyRealVO = vo;
				mWindowAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initStoneLevel(int pid) {
		// Clears the check mark of every child it shows, so returning to a level shows no
		// selection.
		mWindowListData.clear();
		for (StyleClassRealVO vo : interList) {
			if (vo.getPid() == pid) {
				vo.setCheck(false);
				mWindowListData.add(vo);
			}
		}

	}

	/**
	 * 打开或关闭
	 */
	private void openOrCloseWindow() {
		if (mWindowManager != null) {
			// The flag tracks whether the overlay is attached, keeping addView and removeView
			// paired; removing a view that is not attached makes WindowManager throw.
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else {
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	@Override
	public void onDestroyView() {
		// Detaches the overlay before the view goes away, so the window does not outlive this
		// fragment's view.
		if (mIsWindowMangerShow) {
			openOrCloseWindow();
		}
		super.onDestroyView();
	}

	/**
	 * Gson target for the list reply: a header string and the flat list of tree items.
	 */
	private class StyleVO {

		private String header;
		private ArrayList<StyleClassRealVO> data;

		public StyleVO() {
		}

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<StyleClassRealVO> getData() {
			return data;
		}

		public void setData(ArrayList<StyleClassRealVO> data) {
			this.data = data;
		}
	}


}
