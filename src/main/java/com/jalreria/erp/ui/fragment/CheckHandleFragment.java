/*
 * Drives a stocktake-processing screen for one bill. It first asks the server to analyse the bill,
 * then loads the report rows into a list and sums gains and losses into six total views. Every
 * request goes through the host activity, and its reply comes back to onUploadFinish, which routes
 * it by mHttpType, so each request must be preceded by setting that field. Tapping a row's error
 * entry opens an overlay, added through WindowManager, where the counted quantity and weight can
 * be edited or reset to stock values and sent as a revision. The top button finishes the
 * stocktake, first passing an authorization step when the user lacks the required code.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CheckHandleAdapter;
import com.jalreria.erp.custom.adapter.CheckHandleAdapter.ICheckHandleAdapterListener;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasAutorizeFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CheckHandleVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the adapter's listener, so list rows call back into onClickItem and onClickError.
 */
public class CheckHandleFragment extends BaseHasAutorizeFragment implements ICheckHandleAdapterListener {
	/* Http types */
	private static final int HTTP_ANALYSIS = 17;
	/**
	 * Request kinds stored in mHttpType; each must differ from the others and from
	 * HTTP_CHECK_AUTHORIZE, or onUploadFinish would hand a reply to the wrong handler.
	 */
	private static final int HTTP_REPORT = 2;
	private static final int HTTP_EXECUTE = 3;
	private static final int HTTP_REVISE = 4;
	/* basic components */
	private TextView mBtnTopOther;
	
	/* Adapter */
	private ArrayList<CheckHandleVO> mListData = new ArrayList<CheckHandleVO>();
	/**
	 * The adapter and this fragment share mListData; httpReport refills this same list in place
	 * and then notifies the adapter, so the list object must not be replaced.
	 */
	private CheckHandleAdapter mAdapter;
	/* String Values */
	private String mBillId;
	/**
	 * Weight unit of the row shown in the overlay; chosen by setWindowValue and read by
	 * setReallyWeight and reviseGoods.
	 */
	private String mStrUnit;
	
	/* Views */
	private ListView mListView;
	private MyTitleTextView mTvBigNum,mTvBigWeight,mTvBigMoney,mTvSmallNum,mTvSmallWeight,mTvSmallMoney;
	/* Window Manager */
	private boolean mIsWindowMangerShow = false;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	/**
	 * Row currently shown in the overlay; set by onClickError before opening and read by every
	 * overlay button handler.
	 */
	private CheckHandleVO mWindowVo;	//用于window修改
	private Button mWindowManagerBtnBack;
	private MyTitleTextView mTvName,mTvWeight,mTvBarcode,mTvMoney,mTvBeforeNum,mTvBeforeWeight,
							mTvInNum,mTvInWeight,mTvAllocationNum,mTvAllocationWeight,
							mTvSaleNum,mTvSaleWeight,mTvStockNum,mTvStockWeight,mTvReallyWeight;
	
	private RelativeLayout mLayoutReallyWeight;
	private TextView mTvReallyWeightUnit;
	private EditText mEtReallyNum,mEtReallyWeight;
	private Button mBtnSet,mBtnConfrim;
	
	/* 网络请求类型  */
	private int mHttpType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		if(arguments != null){
			mBillId = arguments.getString("bill_id");
		}
		// Without a bill id, the user is told the bill number could not be read, and tapping the
		// dialog leaves the fragment.
		if(TextUtils.isEmpty(mBillId)){
			mPromptUtil.showDialog(mBaseFragmentActivity, "获取单号失败", new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		}
		// mView is kept when the fragment is shown again, so the views, the overlay and the first
		// analysis request are set up only once.
		if(null == mView){
			mView = inflater.inflate(R.layout.fragment_check_handle, container, false);
			initViews();
			initWindow();
			mHttpType = HTTP_ANALYSIS;
			// The bill id is appended as a path segment after File.separator, which is '/' on
			// Android.
			StringBuffer urlAppend = new StringBuffer().append(File.separator).append(mBillId);
			mBaseFragmentActivity.request("", UrlType.CHECK_HANDLE_ANALYIS, "获取盘点分析中...", urlAppend);
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Binds the list to the shared mListData and looks up the six views that calTotal fills; the
	 * top button is fetched here but configured in onResume.
	 */
	private void initViews() {
		/* basic components */
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new CheckHandleAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
		
		mTvBigNum = (MyTitleTextView) mView.findViewById(R.id.tvBigNum);
		mTvBigWeight = (MyTitleTextView) mView.findViewById(R.id.tvBigWeight);
		mTvBigMoney = (MyTitleTextView) mView.findViewById(R.id.tvBigMoney);
		mTvSmallNum = (MyTitleTextView) mView.findViewById(R.id.tvSmallNum);
		mTvSmallWeight = (MyTitleTextView) mView.findViewById(R.id.tvSmallWeight);
		mTvSmallMoney =(MyTitleTextView) mView.findViewById(R.id.tvSmallMoney);
	}

	/**
	 * Builds the overlay once, including layout params, inflated view, margins, view lookups and
	 * button handlers; openOrCloseWindow later only adds or removes this same view.
	 */
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		// The overlay takes the full-screen flag only when the host activity is full screen, so
		// both match.
		if(mBaseFragmentActivity.isFullScreen())
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_check_handle, null);
		View view = mWindowManagerView .findViewById(R.id.viewInclude);
        mWindowManagerView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#a0000000")));
        
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        int width = mWindowManager.getDefaultDisplay().getWidth();
        mWindowManager.getDefaultDisplay().getHeight();
        // Side margins are one eighteenth of the screen width; a 1080-pixel-wide display gives 60
        // pixels on each side.
        int margin = width/18;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        view.setLayoutParams(layoutParams);
		mWindowManagerBtnBack = (Button) mWindowManagerView.findViewById(R.id.btnBack);
		mWindowManagerBtnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back button lives inside the overlay, so it can only be tapped while the
				// overlay is shown, and the toggle therefore closes it.
				openOrCloseWindow();
			}
		});
		mTvName = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvName);
		mTvWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvWeight);
		mTvBarcode = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBarcode);
		mTvMoney = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvMoney);
		mTvBeforeNum = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBeforeCheckNum);
		mTvBeforeWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBeforeCheckWeight);
		mTvInNum = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvInNum);
		mTvInWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvInWeight);
		mTvAllocationNum = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvAllocationNum);
		mTvAllocationWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvAllocationWeight);
		mTvSaleNum = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvSaleNum);
		mTvSaleWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvSaleWeight);
		mTvStockNum = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvStockNum);
		mTvStockWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvStockWeight);
		mTvReallyWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvReallyWeight);
		
		mLayoutReallyWeight = (RelativeLayout) mWindowManagerView.findViewById(R.id.layoutSetWeight);
		mEtReallyNum = (EditText) mWindowManagerView.findViewById(R.id.etReallyNum);
		mEtReallyWeight = (EditText) mWindowManagerView.findViewById(R.id.etReallyWeight);
		mTvReallyWeightUnit = (TextView) mWindowManagerView.findViewById(R.id.tvRellayWeightUnit);
		
		//set EditText cursor color
		OtherUtil.setEditTextCursor(mEtReallyNum);
		OtherUtil.setEditTextCursor(mEtReallyWeight);
		
		mBtnSet = (Button) mWindowManagerView.findViewById(R.id.btnCancel);
		// The layout's cancel button is relabelled and reused to reset the counted values to the
		// stock values.
		mBtnSet.setText("以库存为准");
		mBtnSet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//以库存数据为准提交修改
				setReallyWeight();
				reviseGoods(false);
			}
		});
		
		
		mBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		mBtnConfrim.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断是否有修改
				String numOri = mWindowVo.getGoods_number();
				String weightOri = mWindowVo.getGoods_weights();
				// Edits pass through the same formatters before being compared with the stored
				// strings, so retyping an equal value is not a change; if neither value changed,
				// the overlay just closes without a request.
				String numEdit = OtherUtil.formatDoubleKeep0(mEtReallyNum.getText().toString());
				String weightEdit = OtherUtil.formatDoubleKeep3(mEtReallyWeight.getText().toString());
				if(numOri.equals(numEdit) && weightOri.equals(weightEdit)){
					//未修改
					openOrCloseWindow();
				}else{
					String  goods_type = mWindowVo.getGoods_type();
					// For goods of type P the quantity may only be 0 or 1; entering 2 shows a
					// prompt and returns, leaving the overlay open for correction.
					if("P".equalsIgnoreCase(goods_type)){
						int num = OtherUtil.parseInt(numEdit);
						if(num!=0 && num!=1){
							mPromptUtil.showPrompts(mBaseFragmentActivity, "成品数量只能修改为1或0");
							return; 
						}
					}
					//调用修改接口
					reviseGoods(true);
				}
				
			}
		});
	}
	
	/** 
	 * 将实际数量和实际称重设置为库存数据 
	 */  
	private void setReallyWeight() {
		String number = mWindowVo.getGoods_cnumber();
		mEtReallyNum.setText(number);
		String weightstr = mWindowVo.getGoods_cweights();
		// Stock weight is shown in grams elsewhere and is converted here into the row's unit: ct
		// multiplies by 5 and mi by 500. A stock weight of 2.4 with unit ct becomes 12 before
		// formatting; any other unit, including g, is left unchanged.
		double weight = OtherUtil.parseDouble(weightstr);
		if(!TextUtils.isEmpty(mStrUnit)){
			if(mStrUnit.equals("ct")){
				weight*=5;
			}else if(mStrUnit.equals("mi")){
				weight*=500;
			}
		}
		mEtReallyWeight.setText(OtherUtil.formatDoubleKeep3(weight+""));
		//设置实际称重
		mTvReallyWeight.setInputValue(OtherUtil.formatDoubleKeep3(weight+""));
	}
	
	
	
	/** 
	 * 进行修改
	 * @param isConfrim true为点击确定按钮; false为点击"以库存为准"按钮
	 */  
	private void reviseGoods(boolean isConfrim) {
		// The reply is routed to httpRevise through this field.
		mHttpType =HTTP_REVISE;
		HashMap<String, Object> values0 = new HashMap<String, Object>();
		values0.put("bill", mBillId);	//单号
		HashMap<String, Object> values = new HashMap<String, Object>();
		// The body nests the goods fields under "goods" beside the bill number; revise_type is "0"
		// for the confirm button and "1" for the stock button.
		values.put("revise_type", isConfrim?"0":"1");
		values.put("goods_id", mWindowVo.getGoods_id());
		// Empty edit fields go through formatNullToZero rather than being sent as empty strings.
		values.put("goods_number", OtherUtil.formatNullToZero(mEtReallyNum.getText().toString()));
		values.put("goods_weights_unit", mStrUnit);
		String realWeightStr = OtherUtil.formatNullToZero(mEtReallyWeight.getText().toString());
		values.put("goods_weights", realWeightStr);
		values0.put("goods", values);
		mBaseFragmentActivity.request(values0, UrlType.CHECK_HANDLE_REVISE, "数据提交中...");
	}

	/** 
	 * 设置窗口数据 
	 */  
	private void setWindowValue() {
		// Nothing is filled when no row has been selected.
		if(null == mWindowVo)
			return ;
		// The unit falls back from goods_weights_unit to goods_weight_unit and finally to "g"; the
		// result also drives the conversion in setReallyWeight and is sent by reviseGoods.
		mStrUnit = mWindowVo.getGoods_weights_unit();	//重量的单位
		if(TextUtils.isEmpty(mStrUnit)){
			mStrUnit = mWindowVo.getGoods_weight_unit();
			if(TextUtils.isEmpty(mStrUnit)){
				mStrUnit = "g";
			}
		}
		//判断是否可以输入
		String goodType = mWindowVo.getGoods_type();
		// Only type M, in any letter case, allows the weight to be edited; other goods keep the
		// field disabled, so only their quantity can change.
		if(!TextUtils.isEmpty(goodType) && goodType.equalsIgnoreCase("M")){
			//杂件可以输入
			mEtReallyWeight.setEnabled(true);
		}else{
			mEtReallyWeight.setEnabled(false);
		}
		
		//当前窗口设置
		mTvName.setInputValue(mWindowVo.getGoods_name());
		mTvBarcode.setInputValue(mWindowVo.getGoods_bar());
		mTvWeight.setInputValue(mWindowVo.getGoods_weight()+mWindowVo.getGoods_weight_unit());
		mTvMoney.setInputValue(mWindowVo.getGoods_certificate());
		
		// The breakdown figures are always labelled in pieces and grams, whatever mStrUnit is.
		mTvBeforeNum.setInputValue(mWindowVo.getGoods_pnumber()+"件");
		mTvBeforeWeight.setInputValue(mWindowVo.getGoods_pweights()+"g");
		
		mTvInNum.setInputValue(mWindowVo.getGoods_inumber()+"件");
		mTvInWeight.setInputValue(mWindowVo.getGoods_iweights()+"g");
		
		mTvAllocationNum.setInputValue(mWindowVo.getGoods_mnumber()+"件");
		mTvAllocationWeight.setInputValue(mWindowVo.getGoods_mweights()+"g");
		
		mTvSaleNum.setInputValue(mWindowVo.getGoods_snumber()+"件");
		mTvSaleWeight.setInputValue(mWindowVo.getGoods_sweights()+"g");
		
		mTvStockNum.setInputValue(mWindowVo.getGoods_cnumber()+"件");
		mTvStockWeight.setInputValue(mWindowVo.getGoods_cweights()+"g");
		
		// The edit fields start from the current counted values, which the confirm button later
		// compares against to detect changes.
		mEtReallyNum.setText(mWindowVo.getGoods_number());
		mEtReallyWeight.setText(mWindowVo.getGoods_weights());
		
		//设置实际称重
		mTvReallyWeight.setInputValue(mWindowVo.getGoods_weights());
		mTvReallyWeightUnit.setText(mStrUnit);
	}

	/** 打开或关闭窗口 */
	private void openOrCloseWindow() {
		// Does nothing until initWindow has obtained the window manager.
		if(null == mWindowManager)
			return ;
		//根据当前情况改变
		if(mIsWindowMangerShow){
			//关闭
			mWindowManager.removeView(mWindowManagerView);
		}else{
			//打开
			mWindowManager.addView(mWindowManagerView, mWindowManagerParams );
			// Values are filled after adding, so each opening shows the row held in mWindowVo at
			// that moment.
			setWindowValue();
		}
		// The flag flips only after the add or remove call has returned.
		mIsWindowMangerShow = !mIsWindowMangerShow;
	}
	
	/**
	 * Requests the report rows for the bill, sending "current" as a string; every call here passes
	 * 0. The reply arrives in httpReport.
	 */
	private void getReportData(int current) {
		mHttpType = HTTP_REPORT;
		StringBuffer urlAppend = new StringBuffer().append(File.separator).append(mBillId);
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("current", "" + current);
		mBaseFragmentActivity.request(values, UrlType.CHECK_HANDLE_REPORT, "正在刷新数据...", urlAppend);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The top button belongs to the host activity, so its text and listener are set again on
		// each resume to point at this fragment.
		if(null != mBtnTopOther){
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("处理");
			mBtnTopOther.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OnClickListener onClickListener = new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
							// When the authorization code is held, the bill is executed at once;
							// otherwise initAuthorize is started, and afterAuthorize sends the
							// same execute request.
							if(mCacheStaticUtil.hasAuthorize(getAuthorizeCode())){
								//进行单据处理
								mHttpType = HTTP_EXECUTE;
								StringBuffer urlAppend = new StringBuffer().append(File.separator).append(mBillId);
								mBaseFragmentActivity.request("", UrlType.CHECK_HANDLE_EXECUTE, "单据处理中...", urlAppend);
							}else{
								initAuthorize();
							}
						}
					};
					mPromptUtil.showDialog(mBaseFragmentActivity, "您已确认本次盘点录入完毕，无差异，是否结束本次盘点？", "是", "否", onClickListener, new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							//关闭对话框
							mPromptUtil.closeDialog();
						}
					});
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void closeFragment() {
		closeFragmentToFirstActivityFragment();
	}

	@Override
	public void onUploadFinish(String response) {
		// Dispatches on the type of the last request sent; a value matching no case is ignored.
		switch (mHttpType) {
		case HTTP_ANALYSIS:
			httpAnalysis(response);
			break;
		case HTTP_REPORT:
			httpReport(response);
			break;
		case HTTP_EXECUTE:
			httpExecute(response);
			break;
		case HTTP_REVISE:
			httpRevise(response);
			break;
		case HTTP_CHECK_AUTHORIZE:
			httpAuthorize(response);
			break;
		default:
			break;
		}
	}

	/**
	 * Shape of the revise reply as parsed by JsonUtils: a success flag, a message and a row.
	 */
	class ResponseReviseVO{
		private boolean state;
		private String msg;
		private CheckHandleVO data;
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
		public CheckHandleVO getData() {
			return data;
		}
		public void setData(CheckHandleVO data) {
			this.data = data;
		}
	}
	private void httpRevise(String response) {
		ResponseReviseVO responseReviseVO = JsonUtils.fromJson(response,ResponseReviseVO.class);
		// On success the overlay closes and the report reloads, so the list and the totals reflect
		// the revision; on failure the overlay stays open and shows the server message or a
		// default.
		if(responseReviseVO.isState()){
			responseReviseVO.getData();
			//成功
			openOrCloseWindow();
			//刷新数据
			getReportData(0);
		}else{
			//失败
			String msg = responseReviseVO.getMsg();
			if(TextUtils.isEmpty(msg)){
				msg = "修改失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	/** 
	 * 计算总计
	 */  
	private void calTotal(){
		// Gains accumulate in the big* totals and losses in the small* totals.
		double bigNum,bigWeight,bigMoney,smallNum,smallWeight,smallMoney;	
		smallNum=smallWeight=smallMoney=bigNum=bigWeight=bigMoney=0;
		for (CheckHandleVO checkHandleVO : mListData) {
			/*
			1、判断盘点数量，如果为正数，则累加到盘盈的盈件数和金额中；
					盘点重量，如果为正数，则累加到盘盈的盈重量中；
			2、判断盘点数量，如果为负数，则累加到盘亏的亏件数和金额中；
					盘点重量，如果为负数，则累加到盘亏的亏重量中；
			3、当盘点数量为0，但是盘点重量不为0时；
					如果货品类型为M杂料，销售方式为计重，则只对盘点重量进行统计相应的项；
					如果为套件、件料、货品、成品，则不计算重量；
			*/
			String goods_bnumber = checkHandleVO.getGoods_bnumber();
			double goods_bnumber_double = OtherUtil.parseDouble(goods_bnumber);
			// A positive count difference is a gain, adding its weight difference and price value;
			// a negative one is a loss.
			if(goods_bnumber_double>0){
				//盘盈
				bigNum+=goods_bnumber_double;
				String goods_bweights = checkHandleVO.getGoods_bweights();
				double goods_bweights_double = OtherUtil.parseDouble(goods_bweights);
				bigWeight += goods_bweights_double;
				String priceValueOffer = checkHandleVO.getPriceValueOffer();
				double moneyDouble = OtherUtil.parseDouble(priceValueOffer);
				bigMoney += moneyDouble;
			}else if(goods_bnumber_double<0){
				//盘亏
				smallNum += goods_bnumber_double;
				String goods_bweights = checkHandleVO.getGoods_bweights();
				double goods_bweights_double = OtherUtil.parseDouble(goods_bweights);
				smallWeight += goods_bweights_double;
				String priceValueOffer = checkHandleVO.getPriceValueOffer();
				double moneyDouble = OtherUtil.parseDouble(priceValueOffer);
				// Loss money is subtracted, so with positive prices smallMoney goes negative and
				// is turned positive further down.
				smallMoney -= moneyDouble;
			}else{
				//盘点数量为0
				String goods_type = checkHandleVO.getGoods_type();	//货品类型
				String goods_sale_mode = checkHandleVO.getGoods_sale_mode();	//销售方式
				// With a zero count difference, only M goods sold by weight (sale mode "1")
				// contribute, classed by the sign of their weight difference; the test is
				// case-sensitive, and other goods add nothing.
				if(!TextUtils.isEmpty(goods_type) && goods_type.equals("M")){
					//货品类型为杂料:M
					if(!TextUtils.isEmpty(goods_sale_mode) && goods_sale_mode.equals("1")){
						//销售方式为计重:1
						String goods_bweights = checkHandleVO.getGoods_bweights();
						double goods_bweights_double = OtherUtil.parseDouble(goods_bweights);
						if(goods_bweights_double>0){
							//盘盈
							bigNum+=goods_bnumber_double;
							String goods_bweights_str = checkHandleVO.getGoods_bweights();
							double goods_bweights_double_str = OtherUtil.parseDouble(goods_bweights_str);
							bigWeight += goods_bweights_double_str;
							String priceValueOffer = checkHandleVO.getPriceValueOffer();
							double moneyDouble = OtherUtil.parseDouble(priceValueOffer);
							bigMoney += moneyDouble;
						}else if(goods_bweights_double<0){
							//盘亏
							smallNum += goods_bnumber_double;
							String goods_bweights_str = checkHandleVO.getGoods_bweights();
							double goods_bweights_double_str = OtherUtil.parseDouble(goods_bweights_str);
							smallWeight += goods_bweights_double_str;
							String priceValueOffer = checkHandleVO.getPriceValueOffer();
							double moneyDouble = OtherUtil.parseDouble(priceValueOffer);
							smallMoney -= moneyDouble;
						}
					}
				}
			}
		}
		// Losses are shown as positive figures: a single row with count -1, weight difference -3.5
		// and price 100 ends as 1 piece, 3.5 g and 100.
		if(smallNum<0)
			smallNum = Math.abs(smallNum);
		if(smallWeight<0)
			smallWeight = Math.abs(smallWeight);
		if(smallMoney<0)
			smallMoney = Math.abs(smallMoney);
		
		mTvBigNum.setInputValue(OtherUtil.formatDoubleKeep0(bigNum+"")+"件");
		mTvBigWeight.setInputValue(OtherUtil.formatDoubleKeep3(bigWeight+"")+"g");
		mTvBigMoney.setInputValue("￥"+OtherUtil.formatDoubleKeep2(bigMoney+""));
		
		mTvSmallNum.setInputValue(OtherUtil.formatDoubleKeep0(smallNum+"")+"件");
		mTvSmallWeight.setInputValue(OtherUtil.formatDoubleKeep3(smallWeight+"")+"g");
		mTvSmallMoney.setInputValue("￥"+OtherUtil.formatDoubleKeep2(smallMoney+""));
		
	}
	
	/**
	 * Both outcomes end in a dialog whose button closes the fragment, so the screen is left after
	 * any attempt to finish.
	 */
	private void httpExecute(String response) {
		HashMap<String, Object> values = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
		boolean b = (Boolean) values.get("state");
		String msg = (String) values.get("msg");
		LogUtil.printGlobalLog("state = "+b);
		LogUtil.printGlobalLog("msg = "+msg);
		if(b){
			mPromptUtil.showDialog(mBaseFragmentActivity, "盘点处理成功", new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		}else{
			// A failure without a message falls back to the same default text used when the
			// analysis fails.
			if(TextUtils.isEmpty(msg))
				msg = "盘点分析出错";
			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		}
	}

	/**
	 * Only a successful analysis leads to the first report load; a failure shows the message and
	 * closes the fragment when the dialog is dismissed.
	 */
	private void httpAnalysis(String response) {
		HashMap<String, Object> values = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
		boolean b = (Boolean) values.get("state");
		if(b){
			//分析成功后再去拉取数据
			getReportData(0);
		}else{
			//失败
			String msg = (String) values.get("msg");
			if(TextUtils.isEmpty(msg))
				msg = "盘点分析出错";
			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		}
	}
	
	private void httpReport(String response) {
		List<CheckHandleVO> data = JsonUtils.fromJson(response, new TypeToken<List<CheckHandleVO>>(){}.getType());
		// The list is cleared even when parsing yields null, leaving it empty and making calTotal
		// show zero totals.
		mListData.clear();
		if(null!=data){
			mListData.addAll(data);
		}
		mAdapter.notifyDataSetChanged();
		// Totals are recomputed after each reload because calTotal reads mListData.
		calTotal();	//计算统计值
	}
	
	@Override
	public void onClickItem(CheckHandleVO checkHandleVO) {
		// Opens another fragment, chosen by the number passed to startNewFragment, with the goods
		// id under "id".
		Bundle bundle = new Bundle();
		bundle.putString("id", checkHandleVO.getGoods_id());
		startNewFragment(50,bundle);
	}
	@Override
	public void onClickError(CheckHandleVO checkHandleVO) {
		//打开窗口
		mWindowVo = checkHandleVO;
		// mWindowVo is assigned before the toggle because setWindowValue reads it while the
		// overlay opens.
		openOrCloseWindow();
	}

	@Override
	protected void afterAuthorize() {
		//进行单据处理
		mHttpType = HTTP_EXECUTE;
		StringBuffer urlAppend = new StringBuffer().append(File.separator).append(mBillId);
		mBaseFragmentActivity.request("", UrlType.CHECK_HANDLE_EXECUTE, "单据处理中...", urlAppend);
	}

	@Override
	protected void setHttpType() {
		// Marks the next reply as the authorization check, so onUploadFinish routes it to
		// httpAuthorize.
		mHttpType = HTTP_CHECK_AUTHORIZE;
	}
	@Override
	protected int getAction() {
		return 572;
	}
	@Override
	protected int getAuthorizeCode() {
		// Code checked by hasAuthorize in the top-button handler before the bill is executed.
		return 279;
	}
	@Override
	protected String getName() {
		return "盘点处理";
	}
}
