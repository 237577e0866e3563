/*
 * Lists replenishment records for a chosen shop and lets the user tick rows before going on to the
 * next screen. A shop picker built from the cached shops calls getData, which sends a list request
 * and records its type in mHttpType. onUploadFinish routes the reply to httpDataList, which
 * refills mListData (the list the adapter reads) and sums the amounts. The adapter calls onClick
 * so the count of ticked rows in the summary is redone, and calls onPictureClick to open the image
 * viewer through the permission advice. onResume picks a shop and fetches again on every resume
 * when shops exist.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.TotalShopReplenishmentAdapter;
import com.jalreria.erp.custom.view.MyPopupGridView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopReplenishmentRecordVO;
import com.jalreria.erp.vo.ShopVO;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** <pre>
 * 汇总返回门店补货
 *
 */
public class TotalShopReplenishmentFragment extends BaseHasWindowFragment implements TotalShopReplenishmentAdapter.ITotalShopRepAdapterListener {
	/**
	 * Value stored in mHttpType so onUploadFinish knows the reply belongs to the list request.
	 */
	private static final int HTTP_DATA_LIST = 1;
	
	/** 获取列表控件 */
	private ListView mListView;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
	 * The view-cart button also passes this list onward.
	 */
	private ArrayList<ShopReplenishmentRecordVO> mListData = new ArrayList<ShopReplenishmentRecordVO>(); // 列表数据对象	
	private TotalShopReplenishmentAdapter mAdapter; // 列表适配器
	private View layoutTop1;
	
	private MyTypefaceTextView tvSummary;
	private MyTitleTextView mTvApply;
	private Button mTvViewCart;
	
	private Button mBtnTopRight; // 标题栏右侧按钮
	private Button mBtnTopBack; // 标题栏左侧按钮
	private View mLayoutTopBack; // 标题栏左侧按钮区域
	
	private MyPopupGridView metBarcode; // 店铺选择框
	/**
	 * Picker entries as BaseSpinnerVO, appended once in initViews. onResume looks up the current
	 * shop's index in it.
	 */
	private ArrayList<Object> titleList = new ArrayList<Object>();
	
	/**
	 * Key of the chosen shop. It starts as "0" and is replaced by the first picker entry on resume
	 * if no shop has been chosen yet.
	 */
	private String shopId = "0";
	/**
	 * Chosen picker entry, handed on by the view-cart button. It is null until a shop is picked or
	 * onResume sets a default.
	 */
	private BaseSpinnerVO shopVo;
	
	/**
	 * Set before each request and read in onUploadFinish to route the reply.
	 */
	private int mHttpType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are inflated and wired once, then reused on later calls. Running initViews again
		// would append the shops to titleList a second time and duplicate the picker entries.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_total_shop_replenishment, container, false);	
			initViews();	
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mTvApply = (MyTitleTextView) mView.findViewById(R.id.tvApply);
		mListView = (ListView) mView.findViewById(R.id.list);
		// The adapter gets this fragment as its listener, so ticking a row calls onClick and
		// tapping a picture calls onPictureClick.
		mAdapter = new TotalShopReplenishmentAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
		
		tvSummary = (MyTypefaceTextView) mView.findViewById(R.id.tvSummary);
		layoutTop1 = mView.findViewById(R.id.layoutTop1);
		
		// Builds the first summary with zero selected. The indexes mark three spans: "已选" is 2
		// chars, so endIndex1 = 2; "（0）" is 3 chars, so endIndex2 = 5; "件商品" brings endIndex3 to
		// 8.
		int startIndex1 = 0;
		int endIndex1 = 0;
		int endIndex2 = 0;
		int endIndex3 = 0;
		
		// 已选商品合计
		StringBuffer sbf = new StringBuffer();
		startIndex1 = sbf.length();
		sbf.append("已选");
		endIndex1 = sbf.length();
		sbf.append("（" + 0 + "）");
		endIndex2 = sbf.length();
		sbf.append("件商品");
		endIndex3 = sbf.length();

		SpannableStringBuilder spb = new SpannableStringBuilder(sbf);
		spb.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex1, endIndex1, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Only the bracketed count is red; the text on either side stays black.
		spb.setSpan(new ForegroundColorSpan(Color.RED), endIndex1, endIndex2, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spb.setSpan(new ForegroundColorSpan(Color.BLACK), endIndex2, endIndex3, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvSummary.setText(spb);
		
		mTvViewCart = (Button) mView.findViewById(R.id.tvViewCart);		
		mTvViewCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Only checks that at least one row is ticked. The full list goes into the bundle
				// with the shop, ticked and unticked rows alike.
				boolean isCheck = false;
				for (ShopReplenishmentRecordVO obj : mListData) {
					if (obj.isCheckBox()) {
						isCheck = true;
					}
				}
				
				if (!isCheck) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择补货商品");
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("obj", mListData);
					bundle.putSerializable("shop", shopVo);
					startNewFragment(822, bundle);
				}
			}
		});
		
		mBtnTopRight = (Button) mView.findViewById(R.id.btnTopRight);
		mBtnTopBack = (Button) mView.findViewById(R.id.btnTopBack); // 标题栏左侧按钮
		mBtnTopBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeFragment();
			}
		});
		
		mLayoutTopBack = mView.findViewById(R.id.layoutTopBack); // 标题栏左侧按钮区域
		mLayoutTopBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeFragment();
			}
		});
		
		// 门店选择
		metBarcode = (MyPopupGridView) mView.findViewById(R.id.metBarcode);
		// Acts only on selections reported at index 0, the same index given to setViewContent and
		// setSelection. It stores the shop and loads the first page (start "0", size "50"). A null
		// item is ignored.
		metBarcode.setOnItemSelectListener(new MyPopupGridView.OnItemSelectListener() {
			@Override
			public void onSelect(int position, Object item) {
				BaseSpinnerVO vo = (BaseSpinnerVO) item;
				if (vo != null) {
					if (position == 0) {
						shopId = vo.getKey();
						shopVo = vo;

						Pager pager = new Pager("0", "50");
						getData(vo.getKey(), pager);
					}
				}
			}
		});
		
		// Shop id "1" is left out of the picker. The other shops keep the cache's order, so
		// titleList.get(0) is the first remaining shop.
		for (ShopVO vo : mCacheStaticUtil.getShop()) { // 跳过编号为 1 的门店
			if ("1".equals(vo.getShop_id()))
				continue;
		
			BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
			baseSpinnerVO.setKey(vo.getShop_id());
			baseSpinnerVO.setName(vo.getShop_name());
			titleList.add(baseSpinnerVO);
		}
		
		metBarcode.setViewContent(0, titleList);
	}
	
	/** 关闭界面 */
	@Override
	public void closeFragment() {	
		// Both back controls end here, and this closes the hosting activity rather than just this
		// fragment.
		mBaseFragmentActivity.closeActivity();
	}

	private void getData(String shopId, Pager pager) {
		
		// Must be set before the request is sent so the reply is routed to httpDataList.
		mHttpType = HTTP_DATA_LIST;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shopId);		
		// Paging goes into the map as a Pager object under the key "pager", next to the shop id.
		map.put("pager", pager);
		
		mBaseFragmentActivity.request(map, UrlType.SELLER_V2_RESTOCK_GETRECORDLIST, "查询数据");
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Hides the activity's shared top bar while this fragment is shown; onPause turns it back
		// on.
		mBaseFragmentActivity.showViewTop(false);
		
		if (mBtnTopRight != null) {
			mBtnTopRight.setText("记录");
			mBtnTopRight.setVisibility(View.VISIBLE);
			// Each resume sets a fresh listener that replaces the old one. It calls onPressBack on
			// the picker before the record screen opens.
			mBtnTopRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					metBarcode.onPressBack();
					
					startNewFragment(820);
				}
			});
		}
		
		// With no shops there is nothing to select or fetch. Otherwise the first shop becomes the
		// default only when none was chosen, so a shop picked earlier stays selected when the user
		// returns.
		if (titleList.size() > 0) {
			if (shopVo == null) {
				shopVo = (BaseSpinnerVO) titleList.get(0);
				shopId = shopVo.getKey();				
			}
			
			// 拉数据
			Pager pager = new Pager("0", "50");
			// Fetches again on every resume, for example after coming back from the next screen.
			getData(shopId, pager);
			
			// Resets the picker to index 0 first, then moves it to the entry whose key matches
			// shopId. If no entry matches, the first entry stays selected.
			metBarcode.setSelection(0, 0);
			for (int i = 0; i < titleList.size(); i++) {
				if (((BaseSpinnerVO) titleList.get(i)).getKey().equals(shopId)) {
					metBarcode.setSelection(0, i);
					break;
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// Undoes what onResume changed: shows the top bar again and clears the right button's
		// label.
		mBaseFragmentActivity.showViewTop(true);
		
		if (mBtnTopRight != null)
			mBtnTopRight.setText("");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// metBarcode is null if initViews never ran.
		if (metBarcode != null)
			metBarcode.onPressBack();
	}
	
	@Override
	protected String getName() {
		return "门店补货";
	}

	@Override
	protected int getAction() {
		return 164;
	}
	
	/**
	 * Paging values kept as strings, for example start "0" and size "50" for the first page.
	 */
	private class Pager {
		private String start;
		private String size;

		public Pager(String start, String size) {
			this.start = start;
			this.size = size;
		}
		
		public String getStart() {
			return start;
		}
		
		public void setStart(String start) {
			this.start = start;
		}
		
		public String getSize() {
			return size;
		}
		
		public void setSize(String size) {
			this.size = size;
		}
	}
	
	@Override
	public void onUploadFinish(String content) {
		// Replies to any other request type are ignored.
		if (this.mHttpType == HTTP_DATA_LIST) {
			this.httpDataList(content);
		}
	}
	
	/** 单据列表 */
	private void httpDataList(String content) {
		// Parses the reply as a list of records. The old rows are cleared either way. If the parse
		// yields null, the list stays empty, and mTvApply and layoutTop1 keep what they showed
		// before.
		ArrayList<ShopReplenishmentRecordVO> listData = (ArrayList<ShopReplenishmentRecordVO>) 
				JsonUtils.fromJson(content, new TypeToken<List<ShopReplenishmentRecordVO>>(){}.getType());
		
		mListData.clear();
		
		if (listData != null) {
			mListData.addAll(listData);
			
			// Adds up each row's amount string. For example, "3" and "5" give 8, shown as "8件". A
			// total of 0 hides layoutTop1.
			int total = 0;
			for (ShopReplenishmentRecordVO vo : mListData) {
				total += Integer.parseInt(vo.getAmount());
			}
			
			mTvApply.setInputValue(total + "件");	
			if (total == 0) {
				layoutTop1.setVisibility(View.GONE);
			} else {
				layoutTop1.setVisibility(View.VISIBLE);
			}
		}
		
		// Runs even after a null parse, so the adapter shows the cleared list.
		this.mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(ShopReplenishmentRecordVO vo) {
		// Ignores vo and counts every ticked row again, so the summary stays correct however many
		// rows changed.
		int total = 0;
		for (ShopReplenishmentRecordVO obj : mListData) {
			if (obj.isCheckBox()) {
				total++;
			}
		}
		
		int startIndex1 = 0;
		int endIndex1 = 0;
		int endIndex2 = 0;
		int endIndex3 = 0;
		
		// 已选商品合计
		StringBuffer sbf = new StringBuffer();
		startIndex1 = sbf.length();
		sbf.append("已选");
		endIndex1 = sbf.length();
		// The number of digits in the count shifts the spans. For 12 ticked rows, "（12）" is 4
		// chars, so endIndex2 = 6 and endIndex3 = 9.
		sbf.append("（" + total + "）");
		endIndex2 = sbf.length();
		sbf.append("件商品");
		endIndex3 = sbf.length();

		SpannableStringBuilder spb = new SpannableStringBuilder(sbf);
		spb.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex1, endIndex1, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spb.setSpan(new ForegroundColorSpan(Color.RED), endIndex1, endIndex2, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spb.setSpan(new ForegroundColorSpan(Color.BLACK), endIndex2, endIndex3, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		tvSummary.setText(spb);
	}
	
	@Override
	public void onPictureClick(ShopReplenishmentRecordVO vo) {
		// The viewer receives the goods id and the goodsNew flag set to true.
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", vo.getGoods_id());
		bundle.putBoolean("goodsNew", true);
		openImageLookActivity(bundle);
	}
	
		
	/**
	 * Caches the NeedPermission annotation of openImageLookActivity. It is looked up by reflection
	 * on the first call and reused after that.
	 */
	private static Annotation openImageLookActivityAnnotation;
	
	/**
	 * 外部存储读写权限
	 */
	@NeedPermission(permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE })
	public void openImageLookActivity(Bundle bundle){
		// The launch code lives in openImageLookActivityAroundBody. Here it is packed into a
		// closure with this, the bundle and a join point, then handed with the annotation to
		// PermissionAspect's advice. The activity starts only if the advice runs the closure.
		try {
			TotalShopReplenishmentFragment.openImageLookActivityAspectJ().adviceOnNeedPermissionMethod(new TotalShopReplenishmentFragment$AjcClosure1(new Object[]{
					this, bundle, org.aspectj.runtime.reflect.Factory.makeJP(openImageLookActivityJoinPoint, this, this, bundle)}).linkClosureAndJoinPoint(69648), (NeedPermission) (openImageLookActivityAnnotation!=null?openImageLookActivityAnnotation:(openImageLookActivityAnnotation = TotalShopReplenishmentFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class))));
		} 
		catch (Throwable throwable) {
			// Rethrows any throwable unchanged, including checked ones such as a failed reflection
			// lookup, without wrapping it.
			throw rethrow(throwable);
		}
	}

	/**
	 * Starts ImageLookActivity from the fragment's host activity, copying the bundle's extras into
	 * the intent.
	 */
	static final void openImageLookActivityAroundBody(TotalShopReplenishmentFragment fragment, Bundle bundle, JoinPoint point) {
		Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
	
	/**
	 * Static description of this method's execution. It is built once in preClinit and passed to
	 * makeJP on each call.
	 */
	private static org.aspectj.lang.JoinPoint.StaticPart openImageLookActivityJoinPoint;
	
	/**
	 * Runs from the static initializer, so the join point exists before any instance can call
	 * openImageLookActivity.
	 */
	private static void preClinit() {
		Factory factory = new Factory("TotalShopReplenishmentFragment.java", TotalShopReplenishmentFragment.class);
		openImageLookActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", 
				"com.jalreria.erp.ui.fragment.TotalShopReplenishmentFragment", "android.os.Bundle", "bundle", "", "void"), 511);
	}

	/** 切面编程处理相关方法 */
	private static PermissionAspect openImageLookActivityAspectJ() {
		// Returns the aspect's shared instance from AspectJ.
		return PermissionAspect.aspectOf();
	}
	
	/**
	 * Throws the given throwable as T, which the caller infers as unchecked, so checked exceptions
	 * pass through without a throws clause. The method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
	
	static {
		preClinit();
	}
}
