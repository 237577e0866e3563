/*
 * Lists the old material a shop still has to hand over, grouped into weight rows by material and
 * piece rows, and lets the user pick rows and submit them with a receiver name and password.
 * httpList fills mListDataWeight and mListDataNum from the server and builds mListData, the mixed
 * list of title and item rows that the adapter shows. The submit button validates the picks into
 * metal and olds, showDialog collects the credentials and sends the request, and httpHand reloads
 * the list on success. mHttpType is set before each request so the shared onUploadFinish callback
 * picks the right parser, and the list is reloaded on every onResume.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PayMaterialMainAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;
import com.jalreria.erp.vo.PayMaterialMainTitleVO;
import com.jalreria.erp.vo.PayMaterialMainTotalVO;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PayMaterialMainBranchFragment  extends BaseFragment implements PayMaterialMainAdapter.IPayMaterialMainTotalAdapterListener{
	
	private static final int HTTP_LIST = 1;
	private static final int HTTP_HAND = 2;
	
	/**
	 * Cached NeedPermission annotation of openImageLookActivity, looked up by reflection on the
	 * first call and reused afterwards.
	 */
	private static Annotation sOpenImageLookAnnotation;
	private static JoinPoint.StaticPart sOpenImageLookJoinPoint = null;
	
	private int mHttpType;
	private TextView mBtnTopOther;
	private ListView mListViewWeight;
	private PayMaterialMainAdapter mAdapter;
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
	private ArrayList<PayMaterialMainTotalVO> mListDataWeight = new ArrayList<PayMaterialMainTotalVO>();
	private ArrayList<PayMaterialMainDetailVO> mListDataNum = new ArrayList<PayMaterialMainDetailVO>();
	private Button mBtnCancel;
	private Button mBtnConfrim;
	
	private Dialog dialog;
	private Button mWindowBtnCancel;
	private Button mWindowBtnConfrim;
	private EditText mWindowEtReceiver;
	private EditText mWindowEtPsw;
	
	/**
	 * Sent as justShop and passed to the record screen; nothing in this class changes it from 0.
	 */
	private int mType = 0;
	
	/**
	 * Old ids and metal weight entries gathered by the submit button and read when the dialog's
	 * confirm sends the request.
	 */
	private ArrayList<String> olds = new ArrayList<String>();
	
	private ArrayList<HashMap<String, String>> metal = new ArrayList<HashMap<String, String>>();
	
	static {
		initJoinPoints();
	}
	
	// Static join point describing the execution of openImageLookActivity for the permission aspect
	private static void initJoinPoints(){
		Factory factory = new Factory("PayMaterialMainBranchFragment.java", PayMaterialMainBranchFragment.class);
		sOpenImageLookJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "openImageLookActivity",
						"com.jalreria.erp.ui.fragment.PayMaterialMainBranchFragment", "android.os.Bundle", "bundle", "", "void"),
				417);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_pay_material_main_branch, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews(){
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		
		mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
		mBtnCancel.setText("全选");
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The new state is the opposite of the first weight row, or of the first piece row
				// when there are no weight rows; with both lists empty it stays false. Example: if
				// the first weight row is chosen, bool becomes false and every row in both lists
				// is cleared, including piece rows hidden from the list.
				boolean bool = false;
				if(mListDataWeight.size() > 0){
					bool = !mListDataWeight.get(0).isChoose();
				}else if(mListDataNum.size() > 0){
					bool = !mListDataNum.get(0).isChoose();
				}
				if(!bool){
					mBtnCancel.setText("全选");
				}else{
					mBtnCancel.setText("取消全选");
				}
				for (PayMaterialMainTotalVO vo : mListDataWeight) {
					vo.setChoose(bool);
				}
				for (PayMaterialMainDetailVO vo : mListDataNum) {
					vo.setChoose(bool);
				}
				mAdapter.notifyDataSetChanged();
			}
		});
		
		mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
		mBtnConfrim.setText("交料");
		mBtnConfrim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Cleared first so that a rejected or repeated tap does not keep entries from an
				// earlier attempt.
				olds.clear();
				metal.clear();
				for (PayMaterialMainTotalVO vo : mListDataWeight) {
					if(vo.isChoose()){
						double payW = OtherUtil.parseDouble(vo.getPayWeight());
						// One invalid row stops the whole submit; for example, a weight of 10.5
						// with a pay weight of 12 shows the too-heavy prompt and nothing is sent.
						if(payW <= 0){
							mPromptUtil.showPrompts(mBaseFragmentActivity, vo.getTitle() + "上交重量必须大于0");
							return;
						}else if(payW > OtherUtil.parseDouble(vo.getWeight())){
							mPromptUtil.showPrompts(mBaseFragmentActivity, vo.getTitle() + "上交重量不能大于现有重量");
							return;
						}
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("id", vo.getId());
						map.put("weight", OtherUtil.formatDoubleKeep3(""+payW));
						metal.add(map);
					}
				}
				for (PayMaterialMainDetailVO vo : mListDataNum) {
					// Piece rows with a number of "0" or an empty number are not shown by
					// httpList, yet they are added here whether or not they were chosen.
					if(vo.isChoose() || "0".equals(vo.getNumber()) || TextUtils.isEmpty(vo.getNumber())){
						olds.add(vo.getOld_id());
					}
				}
				
				
				
				// The dialog is shown only when at least one weight or piece entry was collected.
				if(metal.size() == 0 && olds.size() == 0){
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择交料商品");
					return;
				}
				showDialog();
			}
		});
		
		mListViewWeight = (ListView) mView.findViewById(R.id.listWeight);
		mAdapter = new PayMaterialMainAdapter(mBaseFragmentActivity, mListData, this);
		mListViewWeight.setAdapter(mAdapter);
	}
	
	private void showDialog(){
		// The dialog and its listeners are built once and reused; the listeners read olds and
		// metal at click time, so they send the latest selection.
		if(dialog == null){
			dialog = new Dialog(mBaseFragmentActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Clearing these flags lets the dialog's text fields take focus and use the soft
			// keyboard, which is then asked to show.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			dialog.setContentView(R.layout.fragment_window_pay_material);
			
			mWindowBtnConfrim = (Button) dialog.findViewById(R.id.btnConfrim);
			mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String receive = mWindowEtReceiver.getText().toString();
					if(TextUtils.isEmpty(receive)){
						mBaseFragmentActivity.showToast("旧料接收人不能为空");
						return;
					}
					String psw = mWindowEtPsw.getText().toString();
					if(TextUtils.isEmpty(psw)){
						mBaseFragmentActivity.showToast("旧料接收人密码不能为空");
						return;
					}
					dialog.dismiss();

					// The fields are emptied after dismissing so the next opening starts blank.
					mWindowEtPsw.setText("");
					mWindowEtReceiver.setText("");
					
					mHttpType = HTTP_HAND;
					HashMap<String, Object> param = new HashMap<String, Object>();
					// justShop is sent as a string, for example "0"; olds and metal go in as the
					// field lists themselves.
					param.put("justShop", (mType+""));
					param.put("receiver", receive);
					param.put("password", psw);
					param.put("olds", olds);
					param.put("metal", metal);
					mBaseFragmentActivity.request(param, UrlType.PAY_MATERIAL_LOAD_NOT_HAND_OUT, "交料中...");
				}
			});
			
			mWindowBtnCancel = (Button) dialog.findViewById(R.id.btnCancel);
			mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			
			mWindowEtReceiver = (EditText) dialog.findViewById(R.id.etReceive);
			mWindowEtPsw = (EditText) dialog.findViewById(R.id.etPsw);
			OtherUtil.setEditTextInputTypeNull(mBaseFragmentActivity, mWindowEtReceiver);
			OtherUtil.setEditTextInputTypeNull(mBaseFragmentActivity, mWindowEtPsw);
			OtherUtil.setEditTextCursor(mWindowEtReceiver);
			OtherUtil.setEditTextCursor(mWindowEtPsw);
		}
		dialog.show();
	}
	
	private void getNotHandData(){
		mHttpType = HTTP_LIST;
		this.mBaseFragmentActivity.request("", UrlType.PAY_MATERIAL_BRANCH, "...");
	}
	
	public void onResume(){
		super.onResume();
		// The top button comes from the activity, so it is set up here and hidden again in
		// onPause.
		if(this.mBtnTopOther != null){
			this.mBtnTopOther.setVisibility(View.VISIBLE);
			this.mBtnTopOther.setText("交料记录");
			this.mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Bundle bundle = new Bundle();
					bundle.putInt("type", mType);
					startNewFragment(531, bundle);
				}
			});
		}
		// Reloading on every resume means the list is fetched again each time the fragment comes
		// back into view.
		getNotHandData();
	}
	
	public void onPause(){
		super.onPause();
		if(this.mBtnTopOther != null){
			this.mBtnTopOther.setText("");
			this.mBtnTopOther.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onUploadFinish(String response) {
		switch (mHttpType) {
		case HTTP_LIST:
			httpList(response);
			break;
		case HTTP_HAND:
			httpHand(response);
			break;
		}
	}
	
	private void httpHand(String response){
		// On success the list is reloaded; on failure the server's msg is shown, or a default text
		// when it is empty or absent.
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
		Boolean state = (Boolean) map.get("state");
		if(state){
			getNotHandData();
		}else{
			String msg = (String) map.get("msg");
			if(TextUtils.isEmpty(msg)){
				msg = "交料失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	private void httpList(String response){
		// A progress dialog covers the rebuild and is closed once the adapter has been notified.
		mPromptUtil.showProgressDialog(mBaseFragmentActivity,"...");
		ResponseTotalVO responseVO = JsonUtils.fromJson(response, ResponseTotalVO.class);
		// All three lists are cleared first, so a null reply shows an empty list.
		mListData.clear();
		mListDataNum.clear();
		mListDataWeight.clear();
		if(responseVO != null){
			if(responseVO.getOldMatSum() != null && responseVO.getOldMatSum().size() > 0){
				for (PayMaterialMainTotalVO vo : responseVO.getOldMatSum()) {
					// Each pay weight starts at the full weight, so submitting without edits hands
					// over all of it.
					vo.setPayWeight(vo.getWeight());
					mListDataWeight.add(vo);
				}
				// A title row is added only when its group has items, and it sits in mListData
				// ahead of that group.
				mListData.add(new PayMaterialMainTitleVO("按材质统计"));
				mListData.addAll(mListDataWeight);
			}
			if(responseVO.getOldByNum() != null && responseVO.getOldByNum().size() > 0){
				mListData.add(new PayMaterialMainTitleVO("按件统计"));
				mListDataNum.addAll(responseVO.getOldByNum());
				for (PayMaterialMainDetailVO vo : mListDataNum) {
					// Example: with three piece rows where one has number "0", the title and two
					// rows are shown, while the third stays in mListDataNum for the submit.
					if(!TextUtils.isEmpty(vo.getNumber()) && !"0".equals(vo.getNumber())){
						mListData.add(vo);
					}
				}
			}
		}
		mAdapter.notifyDataSetChanged();
		mPromptUtil.closeProgressDialog();
	}
	
	@Override
	public void onTank(PayMaterialMainDetailVO baseVO) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("obj", baseVO);
		startNewFragment(532, bundle);
	}
	
	@Override
	public void onPictureClick(PayMaterialMainDetailVO vo) {
		Bundle bundle = new Bundle();
		// The image screen is given the row's old id and a false goodsNew flag.
		bundle.putString("goods_id", vo.getOld_id());
		bundle.putBoolean("goodsNew", false);
		openImageLookActivity(bundle);
	}
	
	// Original body of openImageLookActivity, invoked by the permission aspect once access is granted
	static final void openImageLookActivityBody(PayMaterialMainBranchFragment fragment, Bundle bundle, JoinPoint joinPoint){
		Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
	
	@NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void openImageLookActivity(Bundle bundle){
		try {
			// The join point binds this fragment as both this and target, with the bundle as its
			// argument. The closure's run calls openImageLookActivityBody with the same three
			// values, and the aspect's advice decides whether to proceed.
			JoinPoint joinPoint = Factory.makeJP(sOpenImageLookJoinPoint, this, this, bundle);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			Object[] args = {this, bundle, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new PayMaterialMainBranchFragmentOpenImageLookActivityClosure(args).linkClosureAndJoinPoint(69648);
			Annotation annotation = sOpenImageLookAnnotation;
			if(annotation == null){
				annotation = PayMaterialMainBranchFragment.class
						.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
				sOpenImageLookAnnotation = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable thrown) {
			// Any throwable from the advice, checked or not, propagates unchanged.
			throw rethrow(thrown);
		}
	}

	@Override
	protected int getAction() {
		return 137;
	}

	@Override
	protected String getName() {
		return "门店交料";
	}

	@Override
	public void onChoose(PayMaterialMainDetailVO vo) {
		// Both overloads flip one row's choice and redraw; the weight and piece lists share row
		// objects with mListData, so the change shows in both.
		vo.setChoose(!vo.isChoose());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onChoose(PayMaterialMainTotalVO vo) {
		vo.setChoose(!vo.isChoose());
		mAdapter.notifyDataSetChanged();
	}
	
	// Rethrows any throwable unchecked
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so checked exceptions pass without being declared. The
		// RuntimeException return type only lets callers write throw rethrow(...); the method
		// never returns.
		throw (T) thrown;
	}
	
	/**
	 * Shape of the list reply parsed by JsonUtils; either list is null when its key is missing,
	 * which httpList checks.
	 */
	private class ResponseTotalVO{
		private ArrayList<PayMaterialMainTotalVO> oldMatSum;
		private ArrayList<PayMaterialMainDetailVO> oldByNum;
		
		public ResponseTotalVO(){}

		public ArrayList<PayMaterialMainTotalVO> getOldMatSum() {
			return oldMatSum;
		}

		public void setOldMatSum(ArrayList<PayMaterialMainTotalVO> oldMatSum) {
			this.oldMatSum = oldMatSum;
		}

		public ArrayList<PayMaterialMainDetailVO> getOldByNum() {
			return oldByNum;
		}

		public void setOldByNum(ArrayList<PayMaterialMainDetailVO> oldByNum) {
			this.oldByNum = oldByNum;
		}
	}

}
