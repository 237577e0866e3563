/*
 * Lets the user compose an SMS template whose body mixes free text with numbered placeholders in
 * braces, each bound to an entry of mListData by its order in the text. On creation it requests
 * the list of selectable fields. Once that arrives, and if an existing template was passed in, it
 * requests that template's configuration and renders it. Typing braces is blocked, so placeholders
 * enter only through the field-picker overlay (insert) and leave through the delete-key handler
 * (delete); both rebuild positions with getTextPositionVO and re-render through changeTextBody.
 * Saving collapses each placeholder back to its number and posts the body, type and parameter
 * list, and every response reaches onUploadFinish, which routes it by mHttpType.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SmsTemplateAddWindowAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.ui.fragment.SmsTemplateMainFragment.BaseResponseVO;
import com.jalreria.erp.ui.fragment.SmsTemplateMainFragment.GetResponseVO;
import com.jalreria.erp.ui.fragment.SmsTemplateMainFragment.ParamsVO;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.SmsManagerTemplateBodyVO;
import com.jalreria.erp.vo.SmsTemplateParamsVO;
import com.jalreria.erp.vo.TextPositionVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//短信模板添加
public class SmsTemplateAddFragment extends BaseHasWindowFragment
		implements SmsTemplateAddWindowAdapter.ISmsTemplateAddWindowAdapterListener {

	/**
	 * Values of mHttpType, set just before each request so onUploadFinish can tell which response
	 * it is parsing.
	 */
	private final static int HTTP_EDIT = 1;// 编辑
	private final static int HTTP_UPDATE = 2;// 提交
	private final static int HTTP_PARAMS = 3;// 获取参数列表

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	private Button mWindowManagerBtnConfrim;// 提交
	private TextView mWindowManagerTvTitle;
	private ListView mWindowManagerListView;
	private Button mWindowManagerBtnBack;// 返回
	private SmsTemplateAddWindowAdapter mWindowAdapter;// 短信模板适配器

	private boolean mIsWindowMangerShow = false;

	private Button mBtnOpenChoose;
	private EditText mEtBody;
	private MyInputButton mSpinnerType;
	private TextView mBtnTopOther;

	/**
	 * Fields offered in the picker overlay, filled from the parameter response; onChoose keeps at
	 * most one of them marked as chosen.
	 */
	private ArrayList<SmsTemplateMainFragment.ParamsVO> mWindowListData = new ArrayList<SmsTemplateMainFragment.ParamsVO>();
	/**
	 * Parameter configs where entry i belongs to the i-th brace pair in mSmsSourceBody, so any
	 * change to placeholders in the text must add, remove or renumber the matching entry.
	 */
	private ArrayList<SmsTemplateParamsVO> mListData = new ArrayList<SmsTemplateParamsVO>();
	private ArrayList<BaseSpinnerVO> mListSpinnerType;// 短信模板类型
	/**
	 * Scratch list of placeholder positions, cleared and rebuilt from the current text before each
	 * use.
	 */
	private ArrayList<TextPositionVO> mListTextPosition = new ArrayList<TextPositionVO>();

	private BaseSpinnerVO smsTemplateVo = new BaseSpinnerVO();// 选中的短信模板类型
	/**
	 * Text exactly as shown in the editor, with placeholders in expanded form such as {1Name};
	 * kept in step by the TextWatcher and by changeTextBody.
	 */
	private String mSmsSourceBody;// 短信主体(带占位符)
	private int mHttpType;// 链接类型
	private SmsManagerTemplateBodyVO mBodyVO;

	/**
	 * Span that forwards its clicks to the wrapped listener.
	 */
	class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		@Override
		public void onClick(View v) {
			mListener.onClick(v);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are built and the first request is sent only once; a later call reuses the
		// existing mView.
		if (mView == null) {
			Bundle bundle = getArguments();
			if (null != bundle) {
				mListSpinnerType = (ArrayList<BaseSpinnerVO>) bundle.getSerializable("list");
				mBodyVO = (SmsManagerTemplateBodyVO) bundle.getSerializable("obj");
			}

			mView = inflater.inflate(R.layout.fragment_sms_template_add, container, false);
			initViews();
			initWindow();
			initWindowSmsTemplate();
			// The field list is fetched first and httpParams chains the edit request, so field
			// titles are available when a stored template is rendered.
			mHttpType = HTTP_PARAMS;
			mBaseFragmentActivity.request("", UrlType.SMS_TEMPLATE_PARAMS, "...");
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mSpinnerType = (MyInputButton) mView.findViewById(R.id.spinnerTemplate);
		mSpinnerType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindowSmsTemplate();
			}
		});

		if (null != mListSpinnerType) { // 短信类型
			if (mListSpinnerType.size() > 0) {
				String key = mListSpinnerType.get(0).getKey();
				// A leading entry with an empty key or the key "-1" is dropped so it cannot be
				// picked as the template type.
				if (TextUtils.isEmpty(key) || key.equals("-1")) {
					mListSpinnerType.remove(0);
				}
			}
			setSmsTemplateSpinnerData(mListSpinnerType);
		}

		mEtBody = (EditText) mView.findViewById(R.id.etSmsBody);
		mEtBody.setClickable(true);
		// Rejects input whose whole source is a single brace, so the user cannot type braces and
		// brace pairs come from insert.
		mEtBody.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (!TextUtils.isEmpty(source) && (source.equals("{") || source.equals("}"))) {
					return "";
				} else {
					return null;
				}
			}
		} });
		mEtBody.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps mSmsSourceBody in step with plain typing that changes no placeholder.
				mSmsSourceBody = s.toString();
			}
		});
		mEtBody.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The key is consumed on both down and up so the editor never runs its own
				// deletion; delete removes either one character or a whole placeholder by itself.
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					// 只在按下时删除一次，抬起事件也一并消费
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
						try {
							delete();
						} catch (Exception e) {
						}
						mPromptUtil.closeProgressDialog();
					}
					return true;
				}
				return false;
			}
		});

		mBtnOpenChoose = (Button) mView.findViewById(R.id.btnChoose);
		mBtnOpenChoose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});

		LinearLayout btnChooseView = (LinearLayout) mView.findViewById(R.id.btnChooseView);
		btnChooseView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
	}

	/**
	 * 初始化窗口
	 */
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		// The overlay follows the activity's full-screen mode.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		mWindowManagerView = inflater.inflate(R.layout.fragment_window, null);
		// 返回
		mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the first chosen field; onChoose keeps at most one chosen.
				ParamsVO vo = null;
				for (ParamsVO paramsVO : mWindowListData) {
					if (paramsVO.isChoose()) {
						vo = paramsVO;
						break;
					}
				}

				if (vo == null) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择替换字段");
				} else {
					// Any exception thrown by insert is ignored and the overlay still closes.
					try {
						insert(vo);
					} catch (Exception e) {
					}
					openOrCloseWindow();
				}
			}
		});
		mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
		mWindowManagerTvTitle.setText("请选择替换字段");
		mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
		mWindowAdapter = new SmsTemplateAddWindowAdapter(mBaseFragmentActivity, mWindowListData, this);
		mWindowManagerListView.setAdapter(mWindowAdapter);
	}

	/**
	 * 打开或关闭参数选择窗口
	 */
	private void openOrCloseWindow() {
		if (null != mWindowManager) {
			// The flag must match whether the view is attached, because removing a view that was
			// never added, or adding it twice, makes WindowManager throw.
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else {
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top button belongs to the activity, so its label and click handler are set again on
		// every resume.
		if (null != mBtnTopOther) {
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("保存");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onSave();
				}
			});
		}
	}

	private void onSave() {
		if (TextUtils.isEmpty(mSmsSourceBody)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "没有模板内容,不能保存");
			return;
		}

		// 定义的参数列表，有无没保存的
		if (smsTemplateVo != null && !TextUtils.isEmpty(smsTemplateVo.getKey())) {
			int mode;
			String valueMode;
			String value;
			// Entries bound to a field (mode "0") whose value is empty or matches no field id fall
			// back to mode "1", the literal value.
			for (SmsTemplateParamsVO templateParamsVO : mListData) {
				valueMode = templateParamsVO.getValueMode();
				if (!TextUtils.isEmpty(valueMode)) {
					if (valueMode.equals("0")) {
						mode = 1;
						value = templateParamsVO.getValue();
						if (TextUtils.isEmpty(value)) {
							templateParamsVO.setValueMode("1");
						} else {
							for (ParamsVO paramsVO : mWindowListData) {
								try {
									if (paramsVO.getId().equals(value)) {
										mode = 0;
										break;
									}
								} catch (Exception e) {
								}
							}
							if (mode == 1) {
								templateParamsVO.setValueMode("1");
							}
						}
					}
				}
			}

			// Positions are taken on the expanded text, one per parameter entry.
			mListTextPosition.clear();
			int size = mListData.size();
			for (int i = 0; i < size; i++) {
				TextPositionVO textPositionVO = getTextPositionVO(mSmsSourceBody, i);
				mListTextPosition.add(textPositionVO);
			}
			String body = null;
			size = mListTextPosition.size();
			// Each placeholder is collapsed to its 1-based order: the copy runs up to and
			// including the "{", appends the number, then resumes at the "}". For "Hi {1Name}!"
			// with start 3 and end 9 this gives "Hi {" + "1" + "}!" = "Hi {1}!".
			if (size > 0) {
				StringBuffer buffer = new StringBuffer();
				int start = 0;
				TextPositionVO textPositionVO;
				for (int j = 0; j < size; j++) {
					textPositionVO = mListTextPosition.get(j);
					buffer.append(mSmsSourceBody.substring(start, textPositionVO.getStart() + 1));
					buffer.append(j + 1);
					start = textPositionVO.getEnd();

					if (j == size - 1) {
						buffer.append(mSmsSourceBody.substring(start, mSmsSourceBody.length()));
					}
				}
				body = buffer.toString();
			} else {
				body = mSmsSourceBody;
			}

			mHttpType = HTTP_UPDATE;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("tName", smsTemplateVo.getName());
			// params carries the placeholder count as text, and configure carries the entry list
			// itself.
			params.put("params", "" + mListData.size());
			params.put("tCls", smsTemplateVo.getKey());
			params.put("content", body);
			params.put("configure", mListData);
			// tId is sent only when editing a template whose client_id is non-zero; otherwise the
			// request carries no template id.
			if (mBodyVO != null && mBodyVO.getClient_id() != 0) {
				params.put("tId", mBodyVO.getId());
			}
			mBaseFragmentActivity.request(params, UrlType.SMS_TEMPLATE_UPDATE, "...");
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择模板类型");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// Hides the soft keyboard on pause; any exception while doing so is ignored.
			InputMethodManager imm = (InputMethodManager) mBaseFragmentActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEtBody.getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

	@Override
	public void onUploadFinish(String resp) {
		// Only one request is expected in flight, because mHttpType holds just the type of the
		// last one sent.
		switch (mHttpType) {
			case HTTP_PARAMS:
				httpParams(resp);
				break;

			case HTTP_EDIT:
				httpEdit(resp);
				break;

			case HTTP_UPDATE:
				httpUpdate(resp);
				break;

			default:
				break;
		}
	}

	private void httpParams(String resp) {
		List<ParamsVO> list = (List<ParamsVO>) JsonUtils.fromJson(resp, new TypeToken<List<ParamsVO>>() {
		}.getType());
		if (null != list) {
			// Fields are appended, not replaced; this runs once per created view.
			mWindowListData.addAll(list);
		}
		mWindowAdapter.notifyDataSetChanged();

		if (mBodyVO != null) { // 编辑短信模板
			mHttpType = HTTP_EDIT;
			StringBuffer url = new StringBuffer();
			// Builds the path suffix separator + code + separator + "config" from the template's
			// code.
			url.append(File.separator).append(mBodyVO.getCode()).append(File.separator).append("config");
			mBaseFragmentActivity.request("", UrlType.SMS_TEMPLATE_EDIT, "...", url);
		}
	}

	private void httpUpdate(String resp) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(resp,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		// The Boolean state decides between closing and showing the server's msg, or a default
		// message when msg is empty.
		if ((Boolean) map.get("state")) { // 保存成功
			closeFragment();
		} else { // 保存失败
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpEdit(String resp) {
		BaseResponseVO vo = JsonUtils.fromJson(resp, BaseResponseVO.class);
		// The stored configure list is used only when its size equals the declared params count.
		// Otherwise params blank entries are created with indexes 1 to params, literal mode and an
		// empty value, so the list still lines up with the placeholders.
		mListData.clear();
		if (vo != null) {
			GetResponseVO dataVO = vo.getData();
			if (dataVO != null) {
				int params = dataVO.getParams();
				// The raw description becomes the body; changeTextBody then expands each
				// placeholder to its display form.
				mSmsSourceBody = dataVO.getDesription();

				ArrayList<SmsTemplateParamsVO> nParams = dataVO.getConfigure();
				if (nParams != null && nParams.size() == params) {
					mListData.addAll(nParams);
				} else {
					for (int i = 0; i < params; i++) {
						SmsTemplateParamsVO paramsVO = new SmsTemplateParamsVO();
						paramsVO.setIndex("" + (i + 1));
						paramsVO.setValueMode("1");
						paramsVO.setValue("");
						mListData.add(paramsVO);
					}
				}
			}
		}
		changeTextBody();
	}

	private void delete() {
		int start = mEtBody.getSelectionStart();
		// Nothing is deleted at the start of the text or when there is no cursor.
		if (start <= 0) {
			return;
		}

		mListTextPosition.clear();
		int size = mListData.size();
		for (int i = 0; i < size; i++) {
			TextPositionVO textPositionVO = getTextPositionVO(mSmsSourceBody, i);
			mListTextPosition.add(textPositionVO);
		}

		size = mListTextPosition.size();
		boolean isDeleted = false;
		for (int i = 0; i < size; i++) {
			TextPositionVO textPositionVO = mListTextPosition.get(i);
			// A cursor inside a placeholder or just after its "}" removes the whole pair. For
			// "ab{1X}c" (start 2, end 5), a cursor at 6 yields "abc" and drops entry 0. A cursor
			// at 2 falls through and deletes "b" instead.
			if (start > textPositionVO.getStart() && start <= textPositionVO.getEnd() + 1) {
				mSmsSourceBody = new StringBuffer()
						.append(mSmsSourceBody.substring(0, textPositionVO.getStart()))
						.append(mSmsSourceBody.substring(textPositionVO.getEnd() + 1, mSmsSourceBody.length()))
						.toString();

				int len = mListData.size();
				// Later entries shift their index down by one before the entry itself is removed,
				// keeping the indexes consecutive.
				for (int j = 0; j < len; j++) {
					if (j > i) {
						mListData.get(j).setIndexRedue();
					}
				}
				mListData.remove(i);
				changeTextBody();
				mEtBody.setSelection(textPositionVO.getStart());
				isDeleted = true;
				break;
			}
		}

		// Otherwise the single character before the cursor is removed, like a normal backspace.
		if (!isDeleted) {
			mSmsSourceBody = new StringBuffer().append(mSmsSourceBody.substring(0, start - 1))
					.append(mSmsSourceBody.substring(start, mSmsSourceBody.length())).toString();
			changeTextBody();
			mEtBody.setSelection(start - 1);
		}
	}

	private void insert(ParamsVO paramsVO) {
		int start = mEtBody.getSelectionStart();
		mListTextPosition.clear();
		int size = mListData.size();
		for (int i = 0; i < size; i++) {
			TextPositionVO textPositionVO = getTextPositionVO(mSmsSourceBody, i);
			mListTextPosition.add(textPositionVO);
		}
		int index = -1;
		boolean isChange = false;
		TextPositionVO textPositionVO;
		size = mListTextPosition.size();
		for (int i = 0; i < size; i++) {
			textPositionVO = mListTextPosition.get(i);
			// A cursor strictly inside a placeholder rebinds that entry to the chosen field
			// instead of adding one; a cursor at the opening "{" does not count as inside.
			if (start > textPositionVO.getStart() && start <= textPositionVO.getEnd()) {
				isChange = true;
				SmsTemplateParamsVO item = mListData.get(i);
				item.setValueMode("0");
				item.setValue(paramsVO.getId());
				changeTextBody();
				break;
			}
		}

		if (!isChange) {
			SmsTemplateParamsVO item = new SmsTemplateParamsVO();
			item.setKey(paramsVO.getId());
			item.setValueMode("0");
			item.setValue(paramsVO.getId());

			// 将要插入的标志
			index = -1;
			// The new placeholder takes the slot of the first existing one that starts at or after
			// the cursor.
			for (int i = 0; i < size; i++) {
				textPositionVO = mListTextPosition.get(i);
				if (start <= textPositionVO.getStart()) {
					index = textPositionVO.getIndex();
					break;
				}
			}

			// 插入在最后面还是中间
			if (index == -1) {
				size = mListData.size();
				int sn = 1;
				if (size > 0) {
					sn = OtherUtil.parseInt(mListData.get(mListData.size() - 1).getIndex()) + 1;
				}
				item.setIndex("" + sn);
				mListData.add(mListData.size(), item);
			} else {
				size = mListData.size();
				for (int i = 0; i < size; i++) {
					if (i >= index) {
						mListData.get(i).setIndexAdd();
					}
				}
				item.setIndex("" + (index + 1));
				mListData.add(index, item);
			}

			mSmsSourceBody = TextUtils.isEmpty(mSmsSourceBody) ? "" : mSmsSourceBody;
			// getSelectionStart returns -1 when the editor has no selection, and that case inserts
			// at the front.
			if (start < 0) {
				start = 0;
			}
			StringBuffer tmp = new StringBuffer(mSmsSourceBody);
			// Only the number goes into the text; changeTextBody adds the field title on
			// re-render.
			tmp.insert(start, "{" + item.getIndex() + "}");
			mSmsSourceBody = tmp.toString();

			changeTextBody();
		}
	}

	/**
	 * 改变body
	 */
	private void changeTextBody() {
		if (TextUtils.isEmpty(mSmsSourceBody)) {
			mEtBody.setText("");
			return;
		}

		String tmp = new String(mSmsSourceBody);

		int size = mListData.size();
		TextPositionVO textPositionVO;
		String replay;
		// Each pass finds the i-th pair in the text already rewritten by earlier passes, because
		// every replacement can change the length and shift later positions.
		for (int i = 0; i < size; i++) {
			textPositionVO = getTextPositionVO(tmp, i);
			if (textPositionVO != null) {
				try {
					replay = tmp.substring(textPositionVO.getStart(), textPositionVO.getEnd() + 1);
					tmp = new StringBuffer().append(tmp.substring(0, textPositionVO.getStart()))
							.append(getReplayText(textPositionVO.getIndex()))
							.append(tmp.substring(textPositionVO.getEnd() + 1, tmp.length())).toString();
				} catch (Exception e) {
				}
			}
		}

		mListTextPosition.clear();
		// Positions are taken again on the final text so the spans match the rewritten lengths.
		for (int i = 0; i < size; i++) {
			textPositionVO = getTextPositionVO(tmp, i);
			if (textPositionVO != null) {
				mListTextPosition.add(textPositionVO);
			}
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder(tmp);
		for (TextPositionVO item : mListTextPosition) {
			// The span end is end+1 because span ranges exclude their end and must cover the "}".
			ssb.setSpan(new UnderlineSpan(), item.getStart(), item.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.date_button_bg)), item.getStart(),
					item.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		mEtBody.setText(ssb);
		// The stored body is read back from the editor so it matches exactly what is displayed.
		mSmsSourceBody = mEtBody.getText().toString();
	}

	/**
	 * 获取占位数据求在位置,eg:{1}{2}{2}
	 */
	private TextPositionVO getTextPositionVO(String text, int index) {
		// pos counts closed pairs seen so far, and the scan stops at the "}" that closes pair
		// number index.
		int pos = 0;// 已经过的占位符个数
		TextPositionVO textPositionVO = null;
		int length = text.length();
		String tmp;
		// For "a{1x}b{2y}" and index 1, the "}" at 4 raises pos to 1, then "{" at 6 sets start and
		// "}" at 9 sets end, giving start 6, end 9 and index 1. When no "{" is found after index
		// closed pairs, null is returned.
		for (int i = 0; i < length; i++) {
			tmp = text.substring(i, i + 1);
			if (tmp.equals("{") && pos == index) {
				textPositionVO = new TextPositionVO();
				textPositionVO.setStart(i);
			} else if (tmp.equals("}")) {
				if (pos == index && textPositionVO != null) {
					textPositionVO.setEnd(i);
					textPositionVO.setIndex(pos);
					break;
				}
				pos++;
			}
		}
		return textPositionVO;
	}

	/**
	 * 获取替换文本 "{"+(index+1)+{参数描述}+"}"
	 */
	private String getReplayText(int pos) {
		StringBuffer buffer = new StringBuffer();
		int size = mListData.size();
		// A slot with no matching entry renders as the bare number, so pos 2 gives "{3}".
		if (pos >= size) {
			return buffer.append("{").append(pos + 1).append("}").toString();
		} else {
			SmsTemplateParamsVO vo = mListData.get(pos);
			buffer.append("{").append(pos + 1);

			// Mode 0 shows the title of the field whose id equals the value, or nothing if no
			// field matches. Mode 1 shows the value itself, and any other mode adds nothing. For
			// pos 0 bound to a field titled Name, the result is "{1Name}".
			int mode = OtherUtil.parseInt(vo.getValueMode());
			if (mode == 0) {// 0：取参数列表中的标题
				String value = vo.getValue();
				if (TextUtils.isEmpty(value)) {
					value = "-1";
				}
				boolean isExist = false;
				for (ParamsVO paramsVO : mWindowListData) {
					try {
						if (paramsVO.getId().equals(value)) {
							isExist = true;
							value = paramsVO.getTitle();
							break;
						}
					} catch (Exception e) {
					}
				}
				if (!isExist) {
					value = "";
				}
				buffer.append(value);
			} else if (mode == 1) {// 1：直接使用参数值
				buffer.append(vo.getValue());
			}
		}

		buffer.append("}");
		return buffer.toString();
	}

	@Override
	public void onChoose(ParamsVO vo) {
		// Single selection: choosing a field clears all the others, and choosing the already
		// chosen one clears it.
		if (vo.isChoose()) {
			vo.setChoose(false);
		} else {
			for (ParamsVO paramsVO : mWindowListData) {
				paramsVO.setChoose(false);
			}
			vo.setChoose(true);
		}
		mWindowAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getAction() {
		return 644;
	}

	@Override
	protected String getName() {
		return "新增短信模板";
	}

	@Override
	protected void onAfterChooseSmsTemplate(BaseSpinnerVO item) {
		// Stores the picked type for onSave and shows its name on the picker.
		smsTemplateVo = item;
		mSpinnerType.setInputValue(item.getName());
	}

}
