/*
 * Shows one replenishment bill. The header fields come from the record passed in the arguments,
 * and the item rows are fetched by bill id. getData and the share button each set mHttpType before
 * sending, and onUploadFinish uses that value to route the reply to httpDataList or httpShare. If
 * is_share is not "1", sharing first asks the server to mark the bill, then shares through
 * ShareUtil. After a successful share the flag is set locally, so later taps share directly.
 * Picture taps open the image viewer through the permission advice.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.TotalShopReplenishmentRecordDetailAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.ShareUtil;
import com.jalreria.erp.vo.ShopReplenishmentRecordVO;
import com.jalreria.erp.vo.TotalShopReplenishmentRecordVO;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** <pre>
 * 汇总返回门店补货记录明细
 *
 */
public class TotalShopReplenishmentRecordDetailFragment extends BaseFragment implements TotalShopReplenishmentRecordDetailAdapter.IShopRepRecordDetailAdapterListener {
	private static final int HTTP_GOLD = 1;
	/**
	 * Request values held in mHttpType to route replies.
	 */
	private static final int HTTP_DATA_LIST = 2;
	private static final int HTTP_SHARE = 3; // 分享
	
	/** 获取列表控件 */
	private ListView mListView;
	/**
	 * The adapter holds this same list, so replies refill it in place.
	 */
	private ArrayList<ShopReplenishmentRecordVO> mListData = new ArrayList<ShopReplenishmentRecordVO>(); // 列表数据对象	
	private TotalShopReplenishmentRecordDetailAdapter mAdapter; // 列表适配器
	
	private MyTitleTextView mTvBillCode;
	private MyTitleTextView mTvTime;
	private MyTitleTextView mTvSupper;
	private MyTitleTextView mTvPeople;
	private MyTitleTextView mTvNumber;
	private TextView tvShare;
	
	/**
	 * Bill passed in under "obj". If there are no arguments it is null: the header stays blank and
	 * no detail request is sent.
	 */
	private TotalShopReplenishmentRecordVO recordVo;
	private int mHttpType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		// Reading the arguments, wiring the views, sending the detail request and setting up
		// sharing all happen only on the first inflation. Later calls reuse mView.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_total_shop_replenishment_record_detail, container, false);	
			
			Bundle bundle = getArguments(); 
			if (bundle != null) {
				recordVo = (TotalShopReplenishmentRecordVO) bundle.getSerializable("obj");
			}
			
			initViews();
			ShareUtil.getInstance().initShareComponent(mBaseFragmentActivity); // 分享
		}
		
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mTvBillCode = (MyTitleTextView) mView.findViewById(R.id.tvBillCode);
		mTvTime = (MyTitleTextView) mView.findViewById(R.id.tvTime);
		mTvSupper = (MyTitleTextView) mView.findViewById(R.id.tvSupper);
		mTvPeople = (MyTitleTextView) mView.findViewById(R.id.tvPeople);
		mTvNumber = (MyTitleTextView) mView.findViewById(R.id.tvNumber);
		
		if (recordVo != null) {
			mTvBillCode.setInputValue(recordVo.getBill_id());
			mTvTime.setInputValue(recordVo.getBill_time());
			mTvSupper.setInputValue(recordVo.getSupplier_name());
			mTvPeople.setInputValue(recordVo.getReceive_user());
			// Amount is shown with the 件 suffix, for example "12件".
			mTvNumber.setInputValue(recordVo.getAmount() + "件");			
		}
		
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new TotalShopReplenishmentRecordDetailAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
		
		// The detail request is sent as soon as the views exist, before the fragment resumes.
		if (recordVo != null) {
			getData(recordVo.getBill_id());
		}
		
		// 分享
		tvShare = (TextView) mView.findViewById(R.id.tvShare);
		tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// A bill already marked "1" is shared straight away. Otherwise the server is asked
				// to mark it, and httpShare shares once the reply reports success.
				if ("1".equals(recordVo.getIs_share())) { // 已分享
					ShareUtil.getInstance().share(mBaseFragmentActivity, recordVo.getBill_id());
				} else {
					mHttpType = HTTP_SHARE;
					
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("bill_id", recordVo.getBill_id());
					
					mBaseFragmentActivity.request(map, UrlType.SELLER_V2_RESTOCK_SHAREBILL, "分享中...");
				}
			}
		});
	}

	private void getData(String billId) {
		// Set before sending so the reply goes to httpDataList.
		mHttpType = HTTP_DATA_LIST;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("bill_id", billId);
		
		mBaseFragmentActivity.request(map, UrlType.SELLER_V2_RESTOCK_GETBILLDETAIL, "查询数据");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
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
	protected String getName() {
		return "补货记录明细";
	}

	@Override
	protected int getAction() {
		return 821;
	}
	
	@Override
	public void onUploadFinish(String content) {
		// The list reply and the share reply are told apart only by mHttpType, so the most recent
		// request decides the route.
		if (this.mHttpType == HTTP_DATA_LIST) {
			this.httpDataList(content);
		} else if (this.mHttpType == HTTP_SHARE) {
			this.httpShare(content);
		}
	}
	
	private void httpDataList(String content) {
		// Old rows are cleared first. The adapter is notified only when the parse returns a list.
		ArrayList<ShopReplenishmentRecordVO> listData = (ArrayList<ShopReplenishmentRecordVO>) 
				JsonUtils.fromJson(content, new TypeToken<List<ShopReplenishmentRecordVO>>(){}.getType());
		
		mListData.clear();
		
		if (listData != null) {
			mListData.addAll(listData);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/** 分享 */
	private void httpShare(String content) {
		// Reads the reply as a map. Its "state" entry is cast to Boolean, and true means success.
		HashMap<String, Object> returnMap = (HashMap<String, Object>) 
				JsonUtils.fromJson(content, new TypeToken<HashMap<String, Object>>(){}.getType());
		if (returnMap != null) {
			// 操作状态
			boolean state = (Boolean) returnMap.get("state");
			
			if (state) {
				// Marks the bill as shared locally, so the next tap skips the server request.
				recordVo.setIs_share("1");
				
				ShareUtil.getInstance().share(mBaseFragmentActivity, recordVo.getBill_id());
			} else {
				mBaseFragmentActivity.showToast("分享失败");
			}
		} else {
			mBaseFragmentActivity.showToast("分享失败");
		}
	}
	
	@Override
	public void onPictureClick(ShopReplenishmentRecordVO vo) {
		Bundle bundle = new Bundle();
		// The viewer receives the goods id and the goodsNew flag set to true.
		bundle.putString("goods_id", vo.getGoods_id());
		bundle.putBoolean("goodsNew", true);
		openImageLookActivity(bundle);
	}
	
	/**
	 * Caches the NeedPermission annotation, looked up by reflection on the first call and reused
	 * after that.
	 */
	private static Annotation openImageLookActivityAnnotation;
	
	/**
	 * 外部存储读写权限
	 */
	@NeedPermission(permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE })
	public void openImageLookActivity(Bundle bundle){
		try {
			// The closure carries this, the bundle and a join point to PermissionAspect's advice
			// together with the annotation. The viewer opens only if the advice runs the closure.
			TotalShopReplenishmentRecordDetailFragment.openImageLookActivityAspectJ().adviceOnNeedPermissionMethod(new TotalShopReplenishmentRecordDetailFragment$AjcClosure1(new Object[]{
					this, bundle, org.aspectj.runtime.reflect.Factory.makeJP(openImageLookActivityJoinPoint, this, this, bundle)}).linkClosureAndJoinPoint(69648), (NeedPermission) (openImageLookActivityAnnotation!=null?openImageLookActivityAnnotation:(openImageLookActivityAnnotation = TotalShopReplenishmentRecordDetailFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class))));
		} 
		catch (Throwable throwable) {
			// Rethrows checked and unchecked throwables unchanged, without wrapping them.
			throw rethrow(throwable);
		}
	}

	/**
	 * Starts ImageLookActivity from the host activity, copying the bundle's extras into the
	 * intent.
	 */
	static final void openImageLookActivityAroundBody(TotalShopReplenishmentRecordDetailFragment fragment, Bundle bundle, JoinPoint point) {
		Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
	
	/**
	 * Static description of this method's execution, built in preClinit and used by makeJP on each
	 * call.
	 */
	private static org.aspectj.lang.JoinPoint.StaticPart openImageLookActivityJoinPoint;
	
	/**
	 * Called from the static initializer, so the join point is ready before the first call to
	 * openImageLookActivity.
	 */
	private static void preClinit() {
		Factory factory = new Factory("TotalShopReplenishmentRecordDetailFragment.java", TotalShopReplenishmentRecordDetailFragment.class);
		openImageLookActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", 
				"com.jalreria.erp.ui.fragment.TotalShopReplenishmentRecordDetailFragment", "android.os.Bundle", "bundle", "", "void"), 225);
	}

	/** 切面编程处理相关方法 */
	private static PermissionAspect openImageLookActivityAspectJ() {
		// Returns the aspect's shared instance from AspectJ.
		return PermissionAspect.aspectOf();
	}
	
	/**
	 * Throws the throwable as an inferred unchecked type, so checked exceptions pass without a
	 * throws clause. The method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
	
	static {
		preClinit();
	}
}
