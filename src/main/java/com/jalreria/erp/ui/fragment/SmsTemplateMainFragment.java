/*
 * Lets the user fill in the placeholders of an SMS template body and save the result. On first
 * creation it requests the parameter list; httpParams turns that into overlay choices and then
 * requests the template, and httpGet fills mListData and calls changeTextBody. changeTextBody
 * renders each placeholder as an underlined clickable span, and a tap opens a WindowManager
 * overlay where the value is set as custom text or a chosen parameter. The Save button installed
 * in onResume checks every entry and posts them. mHttpType is the shared state that tells
 * onUploadFinish how to parse each response, so requests run one after another.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.SmsManagerTemplateBodyVO;
import com.jalreria.erp.vo.SmsTemplateParamsVO;
import com.jalreria.erp.vo.TextPositionVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmsTemplateMainFragment extends BaseHasWindowFragment {
	
	//http
	private static final int HTTP_GET = 1;
	private static final int HTTP_PARAMS = 2;
	private static final int HTTP_SAVE = 3;
	
	//views
	private TextView mBtnTopOther;
	private MyInputButton mBtnSmsTemplate;//短信模板
	private TextView mTvSmsBody;//短信内容
	
	//Window
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	private Button mWindowManagerBtnConfrim;//选择	
	private Button mWindowManagerBtnBack; 
	
	private EditText mWMEtBody; //短信内容
	private MyInputButton mWmSpinnerType;//自定义，姓名,日期等
	/**
	 * The entry being edited in the overlay; it is an element of mListData itself, so the setters
	 * in the confirm handler change the list that gets saved.
	 */
	private SmsTemplateParamsVO mWindowVO;//提示框 点击某个参数对象
	
	
	/**
	 * True while mWindowManagerView is attached; openOrCloseWindow flips it after each addView or
	 * removeView, so every open must be paired with a close.
	 */
	private boolean mIsWindowMangerShow = false;//提示框
	/**
	 * Overlay choices; after a parsed params response, index 0 is the custom entry with key "0",
	 * followed by one entry per parameter.
	 */
	private ArrayList<BaseSpinnerVO> mListSpiner = new ArrayList<>();
	private ArrayList<ParamsVO> mListParams = new ArrayList<>();//参数

    /**
     * Template text with brace placeholders; changeTextBody always starts again from this text, so
     * re-rendering after an edit never stacks replacements.
     */
    private String mSmsSourceBody;

    /**
     * Set just before each request so that onUploadFinish sends the response to httpGet,
     * httpParams or httpSave.
     */
    private int mHttpType;

	/**
	 * One entry per placeholder: position i belongs to the i-th brace pair in the body, and the
	 * span click handler uses that position as its index.
	 */
	private ArrayList<SmsTemplateParamsVO> mListData = new ArrayList<>();

	/**
	 * Brace positions in the rendered text, rebuilt on every changeTextBody call and used only to
	 * place spans.
	 */
	private ArrayList<TextPositionVO> mListTextPosition = new ArrayList<>();
	
	/**
	 * Template code sent with the save; it stays -1 until a template is loaded, and goes back to
	 * -1 after a successful save.
	 */
	private int mCode = -1;

	/**
	 * Current choice in the overlay; key "0" means custom text, and any other key is a parameter
	 * id.
	 */
	private BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
	/**
	 * Template passed by the caller under "obj"; its key is sent with the get and save requests,
	 * and Save refuses an empty key or "-1".
	 */
	private BaseSpinnerVO smsTemplateVo = new BaseSpinnerVO();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mView is kept across returns from other screens, so loading happens only once; later
		// calls only pick up a template chosen in the chooser.
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_sms_template, container, false);
			initViews();
			initWindow();
			initWindowSmsTemplate();
			Bundle bundle = getArguments();
			if(bundle != null){
				smsTemplateVo = (BaseSpinnerVO)bundle.getSerializable("obj");
			}
			 // Parameters are loaded before the template so that mode "0" values can be turned
			 // into choice names when the body is rendered.
			 mHttpType = HTTP_PARAMS; 
			 mBaseFragmentActivity.request("", UrlType.SMS_TEMPLATE_PARAMS, "...");
		}else{
			SmsManagerTemplateBodyVO vo = mCacheStaticUtil.getSmsManagerTemplateBodyVO();
			// Runs on return from the template chooser; vo is null unless a template was picked
			// there, whether or not one had been loaded before.
			if(vo != null){
				mBtnSmsTemplate.setInputValue(vo.getName());
				mCode = vo.getCode();
				int params = vo.getParams();
				mSmsSourceBody = vo.getDesription();
				ArrayList<SmsTemplateParamsVO> configure = vo.getConfigure();
				mListData.clear();
				// The stored configuration is used only when its size equals the placeholder
				// count; for example, params 3 with two configured entries gives three blank
				// custom entries instead.
				if(configure != null && configure.size() == params){
					mListData.addAll(configure);						
				}else{
					addDefaultParams(params);
				}
				changeTextBody();
			}
		}
		
		
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnSmsTemplate = (MyInputButton)mView.findViewById(R.id.btnSmsTemplate);
		mBtnSmsTemplate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the cache first means that returning without a pick leaves nothing for
				// onCreateView to apply.
				mCacheStaticUtil.setSmsManagerTemplateBodyVO(null);
				startNewFragment(642);
			}
		});
		mTvSmsBody = (TextView)mView.findViewById(R.id.tvSmsBody);		
		mTvSmsBody.setClickable(true);
		// Without LinkMovementMethod, taps on the ClickableSpan placeholders would not reach
		// Clickable.
		mTvSmsBody.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**初始化提示框*/
	private void initWindow() {
		mWindowManager = (WindowManager)mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		
		mWindowManagerParams = new WindowManager.LayoutParams();
		// The overlay copies the activity's fullscreen flag so that adding it keeps the same
		// fullscreen state.
		if(mBaseFragmentActivity.isFullScreen()){
			mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		LayoutInflater inflater3 = LayoutInflater.from(mBaseFragmentActivity);
		// Inflated once; the same view is added and removed each time the overlay opens and
		// closes.
		mWindowManagerView = inflater3.inflate(R.layout.fragment_window_sms_template, null);
		
		View layoutCancel = mWindowManagerView.findViewById(R.id.layoutCancel);
		layoutCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Custom choice: the typed text is stored with mode "1". Any other choice: the
				// parameter id is stored with mode "0". An empty input keeps the overlay open with
				// a prompt; otherwise the body is re-rendered and the overlay closes.
				if("0".equals(spinnerVo.getKey())){//自定义
					String value = mWMEtBody.getText().toString();
					if(TextUtils.isEmpty(value)){
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入自定义内容");
						return;
					}
					mWindowVO.setValue(value);					
					mWindowVO.setValueMode("1");
				}else{//其他类型					
					String selectKey = spinnerVo.getKey();
					if(TextUtils.isEmpty(selectKey)){
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择");
						return ;
					}else{						
						mWindowVO.setValueMode("0");
						mWindowVO.setValue(selectKey);
					}
				}
				changeTextBody();
				openOrCloseWindow();
			}
		});
		mWmSpinnerType = (MyInputButton)mWindowManagerView.findViewById(R.id.mibType);
		mWmSpinnerType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowSmsTemplate();
			}
		});
		mWMEtBody = (EditText)mWindowManagerView.findViewById(R.id.etBody);
		setSmsTemplateSpinnerData(mListSpiner);
	}

	/**
	 * Toggles the overlay. When opening, it loads the overlay from mWindowVO, which the span click
	 * sets beforehand, so it must not be null on an open.
	 */
	private void openOrCloseWindow() {
		if(mWindowManager == null)
			return;
		if(mIsWindowMangerShow){
			mWindowManager.removeView(mWindowManagerView);
		}else{			
			if(!TextUtils.isEmpty(mWindowVO.getValueMode()) && mWindowVO.getValueMode().equals("1")){//自定义
				mWmSpinnerType.setInputValue("自定义");
				mWMEtBody.setVisibility(View.VISIBLE);
				mWMEtBody.setText(mWindowVO.getValue());
				for (int i = 0; i < mListSpiner.size(); i++) {
					BaseSpinnerVO vo = mListSpiner.get(i);
					// The first choice is the custom entry that httpParams adds first, so custom
					// text marks it as selected.
					if(i == 0){//默认选中第一个
						vo.setSelect(true);
					}else{
						vo.setSelect(false);
					}
				}
				
				spinnerVo = new BaseSpinnerVO();
				spinnerVo.setKey("0");
				spinnerVo.setName("自定义");
			}else{
				mWMEtBody.setVisibility(View.GONE);
				// If no choice key equals the stored value, for example a blank value, the name
				// stays "" and spinnerVo keeps its previous choice.
				String name = "";
				for (int i = 0; i < mListSpiner.size(); i++) {
					mListSpiner.get(i).setSelect(false);
					if(mListSpiner.get(i).getKey().equals(mWindowVO.getValue())){
						name = mListSpiner.get(i).getName();
						mListSpiner.get(i).setSelect(true);
						if(mWindowAdapterSmsTemplate != null){
							mWindowAdapterSmsTemplate.notifyDataSetChanged();
						}
						
						spinnerVo = new BaseSpinnerVO();
						spinnerVo.setKey(mListSpiner.get(i).getKey());
						spinnerVo.setName(name);
					}
				}
				mWmSpinnerType.setInputValue(name);
			}
			mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
		}
		mIsWindowMangerShow = !mIsWindowMangerShow;
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("保存");
			// The top button belongs to the activity, so its text and listener are set again on
			// each resume.
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String value = smsTemplateVo == null ? null : smsTemplateVo.getKey();
					// Saving needs at least one placeholder entry and a real template key.
					if(mListData.size() == 0 || TextUtils.isEmpty(value) || value.equals("-1")){
						mPromptUtil.showPrompts(mBaseFragmentActivity, "没有数据不能保存");
						return ;
					}
					
					// Every placeholder must have a value; entries made by addDefaultParams start
					// as "", so each one must be edited before a save goes through.
					for(SmsTemplateParamsVO vo : mListData){
						if(TextUtils.isEmpty(vo.getValue())){
							mPromptUtil.showPrompts(mBaseFragmentActivity, "短信模板内容未全部替换完,不能保存");
							return ;
						}
					}
					onSave();
				}
			});
		}
	}

	/**
	 * Sends the template key, the full entry list and mCode, and sets mHttpType first so that the
	 * reply goes to httpSave.
	 */
	private void onSave(){
		Map<String, Object> data = new HashMap<>();
		data.put("key", smsTemplateVo.getKey());
		data.put("params", mListData);
		data.put("code", mCode);
		mHttpType = HTTP_SAVE;
		mBaseFragmentActivity.request(data, UrlType.SMS_TEMPLATE_SAVE, "...");
	}
	
	@Override
	public void onUploadFinish(String jsonContent) {
		// Only the latest request type is remembered, so each response is parsed as the reply to
		// the most recent request.
		switch (mHttpType) {
		case HTTP_GET:
			httpGet(jsonContent);
			break;
		case HTTP_PARAMS:
			httpParams(jsonContent);
			break;
		case HTTP_SAVE:
			httpSave(jsonContent);
			break;
		default:
			break;
		}
	}

	private void httpParams(String jsonContent) {		
		// The params response is a JSON array of objects with id and title.
		Type type = new TypeToken<List<ParamsVO>>(){}.getType();
		List<ParamsVO> templateParams = (List<ParamsVO>) JsonUtils.fromJson(jsonContent, type);
		mListSpiner.clear();
		// If parsing yields null, the choice list stays empty, including no custom entry.
		if(templateParams != null){
			mListParams.addAll(templateParams);
			//自定义参数
			BaseSpinnerVO customVo = new BaseSpinnerVO();
			customVo.setKey("0");
			customVo.setName("自定义");
			mListSpiner.add(customVo);
			
			// The overlay starts with custom text selected.
			spinnerVo = customVo;
			mWmSpinnerType.setInputValue(customVo.getName());
			
			for(ParamsVO vo : templateParams){
				BaseSpinnerVO bVo = new BaseSpinnerVO();
				bVo.setKey(vo.getId());
				bVo.setName(vo.getTitle());
				mListSpiner.add(bVo);
			}
		}
		setSmsTemplateSpinnerData(mListSpiner);
		// The template request is chained here so that it runs only after the choices exist;
		// without a template, the body is cleared.
		if(smsTemplateVo != null){
			 mHttpType = HTTP_GET;
	         Map<String, Object> data = new HashMap<>();
			 data.put("key", smsTemplateVo.getKey());
			 mBaseFragmentActivity.request(data, UrlType.SMS_TEMPLATE_GET, "...");
		}else{
			mListData.clear();
			mTvSmsBody.setText("");
		}
	}
	
	private void httpSave(String jsonContent) {
		Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(jsonContent, type);
		// The reply must carry a boolean "state"; on failure the server's "msg" is shown, falling
		// back to a default text.
		boolean state = (Boolean) hashMap.get("state");
		String msg = "";
		if(state){			
			// After a successful save mCode goes back to -1 and the screen closes.
			mCode = -1;
			mBtnSmsTemplate.setInputValue("");
			closeFragment();
		}else{
			msg = (String)hashMap.get("msg");
			msg = TextUtils.isEmpty(msg) ? "保存失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * Unlike the chooser path in onCreateView, paramsCfg is used whenever it is present, whatever
	 * its size; a failed parse leaves mListData empty, so Save refuses.
	 */
	private void httpGet(String jsonContent) {
		BaseResponseVO baseResponseVO = JsonUtils.fromJson(jsonContent, BaseResponseVO.class);
		
		mListData.clear();
		if(baseResponseVO != null && baseResponseVO.getData() != null){		
			GetResponseVO data = baseResponseVO.getData();			
			int params = data.getParams();
			mSmsSourceBody = data.getDesription();
			
			mCode = data.getCode();
			mBtnSmsTemplate.setInputValue(data.getName());
			ArrayList<SmsTemplateParamsVO> paramsCfg = data.getParamsCfg();
			if(paramsCfg != null){				
				mListData.addAll(paramsCfg);
			}else{
				addDefaultParams(params);
			}
		}
		changeTextBody();
	}

	/**
	 * One empty custom-text entry per placeholder, with 1-based indices.
	 */
	private void addDefaultParams(int params) {
		// For example, params 2 gives two custom-mode entries with the values "" and the indices
		// "1" and "2".
		for(int i = 0; i < params; i++){
			SmsTemplateParamsVO paramsVo = new SmsTemplateParamsVO();
			paramsVo.setValueMode("1");
			paramsVo.setValue("");
			paramsVo.setIndex((i+1) + "");
			mListData.add(paramsVo);
		}
	}	
	
	/**
	 * The first pass replaces each brace pair with its display text, for example "Hi {1}" becomes
	 * "Hi {1:Tom}". Each replacement keeps one brace pair, so the i-th pair stays the i-th. The
	 * second pass finds the pairs again in the final text to place the spans.
	 */
	private void changeTextBody(){
		if(TextUtils.isEmpty(mSmsSourceBody)){
			mTvSmsBody.setText("");
			return;
		}
		String target1 = new String(mSmsSourceBody);
		int count = mListData.size();
		for(int i  = 0; i < count; i++){			
			TextPositionVO textPositionVO = getTextPositionVO(target1, i);
			if (textPositionVO != null) {
				// Any exception during a replacement leaves that placeholder as it was and
				// continues with the next one.
				try {					
					String replace = getReplayText(textPositionVO.getIndex());
					// getEnd is the index of the closing brace itself, so the text after it starts
					// at end + 1.
					target1 = target1.substring(0, textPositionVO.getStart()) + replace + target1.substring(textPositionVO.getEnd() + 1);					
				} catch (Exception e) {
				}
			}
		}
		
		mListTextPosition.clear();
		for(int i  = 0; i < count; i++){			
			
			TextPositionVO textPositionVO = getTextPositionVO(target1, i);
			if (textPositionVO != null) {
				mListTextPosition.add(textPositionVO);
			}
		}
		
		SpannableStringBuilder style = new SpannableStringBuilder(target1);
		Iterator<TextPositionVO> iterator = mListTextPosition.iterator();
		while(iterator.hasNext()){
			final TextPositionVO textPositionVO = iterator.next();
			UnderlineSpan span = new UnderlineSpan();
			// Span ends are exclusive while getEnd is inclusive, hence end + 1 for all three
			// spans.
			style.setSpan(span, textPositionVO.getStart(), textPositionVO.getEnd() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			
			 Clickable clickable = new Clickable(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The index is the ordinal of the brace pair, which is also the entry's
					// position in mListData.
					int index = textPositionVO.getIndex();
					if(index >= mListData.size()){
						return ;
					}
					mWindowVO = mListData.get(index);
					if(mWindowVO == null){
						return ;
					}
					openOrCloseWindow();  
				}
			});
			style.setSpan(clickable, textPositionVO.getStart(), textPositionVO.getEnd() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.date_button_bg));  
			style.setSpan(foregroundColorSpan, textPositionVO.getStart(), textPositionVO.getEnd() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			
		}
		mTvSmsBody.setText(style);
	}
	
	/**返回位置信息*/
	private TextPositionVO getTextPositionVO(String target1, int index) {
		int length = target1.length();
		TextPositionVO textPositionVO = null;
        int tempIndex = 0;
		for(int i = 0; i < length; i++){			
			String target11 = target1.substring(i, i+1);
			if( target11.equals("{") && tempIndex == index ){
				textPositionVO = new TextPositionVO();
				textPositionVO.setStart(i);
			}else if(target11.equals("}")){
				if(tempIndex != index || textPositionVO == null){
                    tempIndex ++;
                    continue;
                }
				textPositionVO.setEnd(i);
				textPositionVO.setIndex(tempIndex);
				break;
			}	
		}
		return textPositionVO;
	}
	/**返回某个参数替换后值*/
	private String getReplayText(int position) {
		// Gives "{n}" with n = position + 1 when there is no entry. Mode 0 gives "{n:name}", with
		// name taken from the choice whose key matches the value; an empty value is looked up as
		// "-1". Mode 1 gives "{n:value}", and any other mode gives "{n}".
		if(position >= mListData.size()){
			int i = position + 1;
			return "{" + i + "}";
		}
		
		SmsTemplateParamsVO smsTemplateParamsVO = mListData.get(position);
		int valueMode = OtherUtil.parseInt(smsTemplateParamsVO.getValueMode());
		String value = "";
		if(valueMode == 0){
			 value = smsTemplateParamsVO.getValue();
			 if(TextUtils.isEmpty(value)){
				 value = "-1";
			 }
			 Iterator<BaseSpinnerVO> iterator = mListSpiner.iterator();
			 String name = "";
			 while(iterator.hasNext()){
				 BaseSpinnerVO next = iterator.next();
				 try {					 
					 if(next.getKey().equals(value)){
						 name = next.getName();
						 break;
					 }
				} catch (Exception e) {
				} 
			 }
			 int i = position + 1;
			 return "{" + i + ":"+ name + "}";
		}else if(valueMode == 1){
			value = smsTemplateParamsVO.getValue();
			int i = position + 1;
			return "{" + i + ":"+ value + "}";
		}else{
			int i = position + 1;
			return "{" +i + "}";
		}
	}
	
	
	
	
	/**
	 * Wraps a View.OnClickListener as a ClickableSpan, so that a tap on a placeholder runs the
	 * handler built in changeTextBody.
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
	
	
	
	/**
	 * Shape of the template get response: a status flag and the template data.
	 */
	public class BaseResponseVO{
		private boolean state;
		private GetResponseVO data;

		public boolean isState() {
			return state;
		}
		public void setState(boolean state) {
			this.state = state;
		}
		public GetResponseVO getData() {
			return data;
		}
		public void setData(GetResponseVO data) {
			this.data = data;
		}
	}
	
	/**
	 * httpGet reads desription, params, code, name and paramsCfg from this object.
	 */
	public class GetResponseVO{
		private String desription;
		private int params;
		private ArrayList<SmsTemplateParamsVO> paramsCfg;
		private int id;
		private String name;
		private int code;
		private ArrayList<SmsTemplateParamsVO> configure;
		public String getDesription() {
			return desription;
		}
		public void setDesription(String desription) {
			this.desription = desription;
		}
		public int getParams() {
			return params;
		}
		public void setParams(int params) {
			this.params = params;
		}
		public ArrayList<SmsTemplateParamsVO> getParamsCfg() {
			return paramsCfg;
		}
		public void setParamsCfg(ArrayList<SmsTemplateParamsVO> paramsCfg) {
			this.paramsCfg = paramsCfg;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getCode() {
			return code;
		}
		public void setCode(int code) {
			this.code = code;
		}
		public ArrayList<SmsTemplateParamsVO> getConfigure() {
			return configure;
		}
		public void setConfigure(ArrayList<SmsTemplateParamsVO> configure) {
			this.configure = configure;
		}
	}
	
	/**
	 * One parameter from the params response; id becomes a choice key, and title becomes the name
	 * shown in the body and the overlay.
	 */
	public class ParamsVO extends BaseVO{		
		private String id;
		private String title;
		private boolean isChoose;
		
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
		public boolean isChoose() {
			return isChoose;
		}
		public void setChoose(boolean isChoose) {
			this.isChoose = isChoose;
		}
	}

	@Override
	protected void onAfterChooseSmsTemplate(BaseSpinnerVO vo) {
		spinnerVo = vo;
		mWmSpinnerType.setInputValue(vo.getName());
		if("0".equals(vo.getKey())){
			mWMEtBody.setVisibility(View.VISIBLE);
			mWMEtBody.setText("");
		}else{
			mWMEtBody.setVisibility(View.GONE);
			mWMEtBody.setText("");
		}
	}
	
	@Override
	protected int getAction() {
		return 641;
	}
	
	@Override
	protected String getName() {
		return "短信模板";
	}
}
