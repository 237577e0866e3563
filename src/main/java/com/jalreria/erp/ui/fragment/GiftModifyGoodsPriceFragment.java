/*
 * A screen for negotiating the price of one goods item, filled from whichever of three argument
 * objects is present, that recomputes the total as price or quantity is edited. Saving sends
 * number, price and money through the host activity's request, and tags the call in mHttpType so
 * onUploadFinish passes the reply to httpSave. That method closes the screen on success or shows a
 * prompt. The image button goes through PermissionAspect, which runs the real body via the closure
 * class only after its storage permission check.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.GiftListVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailOtherGoodsVO;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *	赠送商品议价
 *
 */
public class GiftModifyGoodsPriceFragment extends BaseFragment {
	
	/**
	 * Tag stored in mHttpType just before the save request, so onUploadFinish can tell that the
	 * reply belongs to the save.
	 */
	private static final int HTTP_DATA_SAVE = 1;
	
	//openImageLookActivity 的切点及其权限注解缓存
	private static JoinPoint.StaticPart openImageLookJoinPoint;
	/**
	 * Looked up by reflection on the first openImageLookActivity call, then reused on later calls.
	 */
	private static Annotation openImageLookPermission;
	
	private TextView mBtnTopRight;
	private MyTitleTextView mTvServiceName;
	private MyTitleTextView mTvServiceCode;
	private MyEditText mEtServicePrice;
	private MyEditText mEtServiceNumber;
	private MyTitleTextView mTvPrice;
	private ImageView mImgView;
	
	private GiftListVO vo;
	private RetailOtherGoodsVO otherVO;
	private RetailGiftGoodsVO giftVO;
	/**
	 * Read from the arguments and false when absent; when true, closing this fragment also closes
	 * the host activity.
	 */
	boolean fromHomeRetail;
	
	private int mHttpType;
	
	static {
		initJoinPoints();
	}
	
	/**
	 * Runs once from the static initializer, so the static part exists before
	 * openImageLookActivity passes it to Factory.makeJP.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("GiftModifyGoodsPriceFragment.java", GiftModifyGoodsPriceFragment.class);
		openImageLookJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "openImageLookActivity",
						"com.jalreria.erp.ui.fragment.GiftModifyGoodsPriceFragment", "android.os.Bundle", "bundle", "", "void"),
				179);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		
		// The view is inflated and the arguments are read only on the first call; later calls
		// return the same view without reading the arguments again.
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_gift_modify_goods_price, container, false);
			
			Bundle bundle = getArguments();
			if(bundle != null){
				vo = (GiftListVO) bundle.getSerializable("obj");
				otherVO = (RetailOtherGoodsVO) bundle.getSerializable("otherObj");
				giftVO = (RetailGiftGoodsVO) bundle.getSerializable("setObj");
				fromHomeRetail = bundle.getBoolean("fromHomeRetail", false);
			}
			// The view objects must be set before this call, because initViews fills the views
			// from them.
			initViews();
		}
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		return mView;
	}
	
	private void initViews(){
		// The top-right button belongs to the host activity and is shared, which is why onResume
		// sets it up and onPause clears its text.
		mBtnTopRight = mBaseFragmentActivity.getTopOtherButton();
		mTvServiceName = (MyTitleTextView) mView.findViewById(R.id.tvServiceName);
		mTvServiceCode = (MyTitleTextView) mView.findViewById(R.id.tvServiceCode);
		mEtServicePrice = (MyEditText) mView.findViewById(R.id.etServicePrice);
		mEtServicePrice.setBodyFontAsBold(true);
		// Every edit of price or quantity recomputes the total through data.
		mEtServicePrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			
			@Override
			public void myEditTextValueChange(String value) {
				data();
			}
		});
		
		mEtServiceNumber = (MyEditText) mView.findViewById(R.id.etServiceNumber);
		mEtServiceNumber.setBodyFontAsBold(true);
		mEtServiceNumber.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			
			@Override
			public void myEditTextValueChange(String value) {
				data();
			}
		});
		
		mTvPrice = (MyTitleTextView) mView.findViewById(R.id.tvPrice);
		
		// The three blocks below do not exclude one another; if more than one object is present,
		// later blocks overwrite earlier values, so giftVO's values win. An item from vo always
		// has a locked price.
		if(vo != null){
			mTvServiceName.setInputValue(vo.getName());
			mTvServiceCode.setInputValue(vo.getCode());
			mEtServicePrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
			mEtServiceNumber.setInputValue("1");
			mEtServicePrice.setHasFocues(false);
			
		}
		
		if(otherVO != null){
			mTvServiceName.setInputValue(otherVO.getOther_name());
			mTvServiceCode.setInputValue(otherVO.getCode());
			mEtServicePrice.setInputValue(OtherUtil.formatDoubleKeep2(otherVO.getSale()));
			mEtServiceNumber.setInputValue("1");
			// The price is editable only when sale_mode is not "0" and the cached sell mode is not
			// "1". For example, sale_mode "2" with sell mode "0" gives focus; a null or empty
			// sale_mode falls through to the sell mode check.
			if(!TextUtils.isEmpty(otherVO.getSale_mode())&&otherVO.getSale_mode().equals("0")){
				mEtServicePrice.setHasFocues(false);
			}else if("1".equals(SpCacheUtils.getSellMode())){
				//总吧议价开关  关闭
				mEtServicePrice.setHasFocues(false);
			}else {
				mEtServicePrice.setHasFocues(true);
			}
			
		}
		if(giftVO != null){
			mTvServiceName.setInputValue(giftVO.getName());
			mTvServiceCode.setInputValue(giftVO.getCode());
			mEtServicePrice.setInputValue(OtherUtil.formatDoubleKeep2(giftVO.getPrice()));
			// Unlike the other two cases, a gift item restores its saved quantity and money
			// instead of defaulting to "1".
			mEtServiceNumber.setInputValue(giftVO.getNumber());
			mTvPrice.setInputValue(giftVO.getMoney());
			if(!TextUtils.isEmpty(giftVO.getSale_mode())&&giftVO.getSale_mode().equals("0")){
				mEtServicePrice.setHasFocues(false);
			}else if("1".equals(SpCacheUtils.getSellMode())){
				//总吧议价开关  关闭
				mEtServicePrice.setHasFocues(false);
			}else {
				mEtServicePrice.setHasFocues(true);
			}
		}
		mImgView = (ImageView) mView.findViewById(R.id.imgButton);
		
		mImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String Stype = "";
				String Sgroup ="";
				String SfileId = "";
				// The image fields take the opposite priority to the views: vo overrides otherVO,
				// which overrides giftVO. With none present, the three strings stay empty.
				if(giftVO!=null){
					Stype = giftVO.getImg_src();
					Sgroup =giftVO.getGroup_name();
					SfileId = giftVO.getFile_id();
				}
				if(otherVO != null){
					Stype = otherVO.getImg_src();
					Sgroup = otherVO.getGroup_name();
					SfileId = otherVO.getFile_id();
				}
				if(vo != null ){
					Stype = vo.getImg_src();
					Sgroup = vo.getGroup_name();
					SfileId = vo.getFile_id();
				}
				
				Bundle bundle = new Bundle();
				bundle.putString("type", Stype);
				bundle.putString("group", Sgroup);
				bundle.putString("fileId", SfileId);
				bundle.putBoolean("otherGoods", true);
				openImageLookActivity(bundle);
			}
		});
	}

	/**
	 * This is the body that the permission advice reaches through the closure's run. It is static
	 * and takes the fragment explicitly, so the closure can call it with its stored state.
	 */
	static final void openImageLookActivityBody(GiftModifyGoodsPriceFragment fragment, Bundle bundle,
			JoinPoint point) {
		Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	/**
	 *	经 PermissionAspect 检查存储权限后再打开图片查看页
	 */
	@NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void openImageLookActivity(Bundle bundle) {
		try {
			// The image viewer is not opened here. The call is packed into a join point and a
			// closure and handed to PermissionAspect's advice, which decides whether to proceed
			// into openImageLookActivityBody.
			JoinPoint point = Factory.makeJP(openImageLookJoinPoint, this, this, bundle);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			Object[] state = {this, bundle, point};
			ProceedingJoinPoint proceedingPoint = new GiftModifyGoodsPriceFragment$AjcClosure1(state)
					.linkClosureAndJoinPoint(69648);
			Annotation annotation = openImageLookPermission;
			if (annotation == null) {
				annotation = GiftModifyGoodsPriceFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class)
						.getAnnotation(NeedPermission.class);
				openImageLookPermission = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingPoint, (NeedPermission) annotation);
		} catch (Throwable thrown) {
			// Any Throwable from the advice, checked or not, propagates unchanged without being
			// wrapped or declared.
			throw rethrow(thrown);
		}
	}

	/**
	 *	计算
	 */
	private void data(){
		
		// Both inputs are parsed and their product is passed to OtherUtil.formatDoubleKeep2. For
		// example, price 12.5 and number 3 give the string "37.5".
		double price = OtherUtil.parseDouble(mEtServicePrice.getInputValue());
		double number = OtherUtil.parseDouble(mEtServiceNumber.getInputValue());
		
		mTvPrice.setInputValue(OtherUtil.formatDoubleKeep2((price * number)+""));
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		//顶部显示保存按钮
		if(mBtnTopRight != null){
			mBtnTopRight.setText("保存");
			mBtnTopRight.setVisibility(View.VISIBLE);
			
			mBtnTopRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This is set before the request so that onUploadFinish sends the reply to
					// httpSave.
					mHttpType = HTTP_DATA_SAVE;
					Map<String, String> params = new HashMap<String, String>();
					// As with the views, a later object overwrites other_id and sale_mode, so
					// giftVO wins. For vo, the id comes from getId and sale_mode is fixed at "0".
					if(vo != null){
						params.put("other_id", vo.getId());
						params.put("sale_mode", "0");
					}
					if(otherVO != null){
						params.put("other_id", otherVO.getOther_id());
						params.put("sale_mode", otherVO.getSale_mode());
					}
					if(giftVO!=null){
						params.put("other_id", giftVO.getOther_id());
						params.put("sale_mode", giftVO.getSale_mode());
					}
					// The values are sent as the displayed strings, without being parsed.
					params.put("number", mEtServiceNumber.getInputValue());
					params.put("price", mEtServicePrice.getInputValue());
					params.put("money", mTvPrice.getInputValue());

					mBaseFragmentActivity.request(params, UrlType.MODIFY_OTHER_SAVE, "...");
				}
			});
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if(mBtnTopRight != null){
			mBtnTopRight.setText("");
		}
		
		// This hides the soft keyboard opened from the price field when the screen leaves the
		// foreground.
		mBaseFragmentActivity.hideSoftInputWindow(mEtServicePrice);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 *	返回上页
	 */
	@Override
	public void closeFragment() {
		super.closeFragment();
		
		//如果是从首页过来的 则关闭当前页面
		if(fromHomeRetail){
			mBaseFragmentActivity.closeActivity();
		}
	}
	
	@Override
	protected void closeFragmentToFirstActivityFragment() {
		super.closeFragmentToFirstActivityFragment();
		
		//如果是从首页过来的 则关闭当前页面
		if(fromHomeRetail){
			mBaseFragmentActivity.closeActivity();
		}
	}
	
	@Override
	public void onUploadFinish(String result) {
		// mHttpType is set only by the save click, so replies that arrive before any save are
		// ignored.
		if(mHttpType == HTTP_DATA_SAVE){
			httpSave(result);
		}
	}
	
	private void httpSave(String result) {
		Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
		// Here the result argument is parsed as the JSON response body, which is expected to
		// carry a boolean "state" and an optional "msg".
		HashMap<String, Object> map = JsonUtils.fromJson(result, type);
		
		// The cast unboxes the value, so a reply without "state" throws NullPointerException.
		boolean state =(boolean) map.get("state");
		if(state){
			//请求成功，关闭当前页面
			closeFragmentToFirstActivityFragment();
			mBaseFragmentActivity.closeActivity();
			
		}else{
			String msg = (String) map.get("msg");
			// An absent or empty msg falls back to the default failure text.
			if(TextUtils.isEmpty(msg)){
				msg = "保存商品失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
		
	}

	
	@Override
	protected int getAction() {
		return 833;
	}

	@Override
	protected String getName() {
		return "其它商品议价";
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
