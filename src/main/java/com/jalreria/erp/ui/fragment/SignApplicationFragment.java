/*
 * Shows one sign-off bill for a goods item, fetched by the id passed in the arguments. The user
 * can approve it with an amount, reject it or cancel it. onCreateView sends the bill request, and
 * onUploadFinish hands each reply to queryFinish, httpSave, httpReject or httpCancel according to
 * mHttpType, so every request sets that field before it is sent. queryFinish stores the goods and
 * sign records and fills the header and money rows. setViewValues then picks one of four detail
 * layouts from the goods fields and calls the matching init method, which reads the stored goods
 * record. isLoad and isSign are shared flags: they decide whether a password dialog is needed,
 * whether cost data is shown and whether the top button opens the record screen.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.VStoneAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.GoodsVstoneVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.SignApplyVO;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * One instance serves one bill. mView survives repeated onCreateView calls, so the layout is
 * inflated and the listeners are wired only once, while the bill is requested again on each call.
 */
public class SignApplicationFragment extends BaseFragment {
	/**
	 * Values for mType, chosen in setViewValues; each one selects the detail layout that is made
	 * visible.
	 */
	private static final int GOODS_TYPE_FINISH = 0;			//其他 
	private static final int GOODS_TYPE_GOLDANDSTONE = 1;  //成品金镶钻
	private static final int GOODS_TYPE_MATERIAL = 2;  	 //原料
	private static final int GOODS_TYPE_WHOLESALE = 3;  	 //批发
	
	/**
	 * Values for mHttpType. onUploadFinish compares against these to decide which handler parses a
	 * reply.
	 */
	private static final int HTTP_GET_LISTS = 1;
	private static final int HTTP_GET_BILLDATA = 2;  		// 获取单据数据
	private static final int HTTP_DATA_SAVE = 3;  			// 同意
	private static final int HTTP_DATA_REJECT = 4;  		// 拒绝
	private static final int HTTP_DATA_CANCEL = 5;  		// 取消
	
	/**
	 * Set only in setViewValues, from the wholesale flag, the goods type and the gold-and-stone
	 * flag.
	 */
	private int mType;
	/**
	 * Read from the "bill_id" argument and sent as the id of the fetch, approve, reject and cancel
	 * requests.
	 */
	private String bill_id ;
	/**
	 * Holds the kind of the request sent most recently; every reply is routed by its value when
	 * the reply arrives.
	 */
	private int mHttpType;
	/**
	 * Becomes true in onCreateView when a bill id is present and the cached authorize title list
	 * has entries. When true, approve and reject are sent without a password dialog and onResume
	 * turns on the record button.
	 */
	private boolean isLoad = false;
	/**
	 * From the "isSign" argument; when false, cost and stock date show "-" and view1 and view2
	 * stay hidden.
	 */
	private boolean isSign = false;
	private LinearLayout mLayoutSaleWeight;
	private MyTitleTextView mTvSaleWeightGoldWeight;
	private MyTitleTextView mTvSaleWeightCertificateNo;
	private MyTitleTextView mTvSaleWeightColor;
	private MyTitleTextView mTvSaleWeightClean;
	private MyTitleTextView mTvSaleWeightDiscountMoney;
	private MyTitleTextView mDrawLayoutSaleWeightGoldPrice;
	private MyTitleTextView mDrawLayoutSaleWeightSeikoPrice;
	
	private LinearLayout mLayoutSaleWeightColor;
	
	private LinearLayout mLayoutSalePiece;
	private MyTitleTextView mDrawLayoutSalePieceMoney;
	private MyTitleTextView mTvSalePiecePieceWeight;
	private MyTitleTextView mTvSalePieceStoneWeight;
	private MyTitleTextView mTvSalePieceStoneWeight2;
	private MyTitleTextView mTvSalePieceCertificateNo;
	private LinearLayout mllSalePieceStoneCer;
	private MyTitleTextView mTvSalePieceColor;
	private MyTitleTextView mTvSalePieceClean;
	
	private LinearLayout mLayoutGoldAndStone;
	private MyTitleTextView mTvGoldAndStoneGoldWeight;
	private MyTitleTextView mTvGoldAndStoneGoodsWeight;
	private MyTitleTextView mTvGoldAndStoneCertificateNo;
	private MyTitleTextView mTvGoldAndStoneColor;
	private MyTitleTextView mTvGoldAndStoneClean;
	private MyTitleTextView mDrawLayoutGoldAndStoneGoldPrice;
	private MyTitleTextView mDrawLayoutGoldAndStoneSeikoPrice;
	private MyTitleTextView mDrawLayoutGoldAndStoneStonePrice;
	
	private LinearLayout mLayoutGoldAndStoneWhole;
	private MyTitleTextView mDrawLineLayoutGoldPriceWhole;
	private MyTitleTextView mDrawLineLayoutSeikoPriceWhole;
	private MyTitleTextView mDrawLineLayoutStonePriceWhole;
	private MyTitleTextView mDrawLineLayoutInlayFeeWhole;
	private MyTitleTextView mTvCertificateNoWhole;
	private MyTitleTextView mTvCertificateMoneyWhole;
	private MyTitleTextView mTvColorWhole;
	private MyTitleTextView mTvCleanWhole;
	private MyTitleTextView mTvMainWeightWhole;
	private MyTitleTextView mTvMouldCostWhole;
	
	private ListView mListViewWhole;
	private VStoneAdapter mVStoneAdapter;
	private MyTitleTextView mTvGoldWeightWhole;
	private MyTitleTextView mTvGoodsWeightWhole;
	private MyTitleTextView mTvGoldAndLossRadioWhole;
	private MyTitleTextView mTvGoldAndLossWeightWhole;
	
	private TextView mTvName;
	private MyTitleTextView mTvCode;
	private MyTitleTextView mTvCost;
	private MyTitleTextView mTvStockTime;
	private TextView mApplyMoney;
	private TextView mApproveAgio;
	private TextView mTvMoneyY;
	private TextView mApplyAgio;
	private MyEditText mApproveMoney;
	private ImageView mImgPhoto;
	
	private Button mBtnReject;		//拒绝
	private Button mBtnAgree;		//同意
	private Button mBtnCancel;		//取消
	
	/**
	 * The activity's extra top button, fetched once in initViews; onResume labels it and onPause
	 * blanks the label.
	 */
	private TextView topButton;	
	/**
	 * Sign record from the bill reply; it stays null until queryFinish succeeds with a sign entry.
	 */
	private SignApplyVO signVO;
	/**
	 * Goods record from the bill reply; the init methods and loadPicture read it without a null
	 * check, so they run only after queryFinish stored a non-null value.
	 */
	private RetailGoodsInfoVO mRetailGoodsInfoVO;
	
	/**
	 * Rounded badge backgrounds built once per inflation: yellow marks a gold-price promotion,
	 * green a labour promotion, red a sale-price promotion.
	 */
	private Drawable drawableYellow;
	private Drawable drawableRed;
	private Drawable drawableGreen;
	
	/**
	 * Status views whose visibility queryFinish sets from isSign, isLoad and the sign time and
	 * flag.
	 */
	private View view1;
	private View view2;
	
	//元素重量
	private double mSaleWeightGoldSourceWeight = 0;
	//计算金重
	private double mSaleWeightGoldWeight = 0;
	/**
	 * Owned by the fragment and given to VStoneAdapter; initWholeSale clears and refills it in
	 * place so the adapter sees the new rows.
	 */
	private ArrayList<GoodsVstoneVO> mListDataVstone = new ArrayList<GoodsVstoneVO>();
	/**
	 * Wholesale gold weight including loss, rounded to three decimals by initWholeSale.
	 */
	double mWholeSaleGoldWeight=	0;
	/**
	 * Set in setViewValues: false when the sale mode is "0" (sold by piece), true for any other
	 * mode, empty included.
	 */
	private boolean mIsSaleWeight = false;
	
	/**
	 * Arguments are read on every call, so bill_id and isSign always follow the latest arguments.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if(bundle != null){
			bill_id = bundle.getString("bill_id");
			isSign = bundle.getBoolean("isSign");
		}
		
		// Inflation, badge drawables and listener wiring happen only when no view exists yet, so
		// listeners are not stacked on return visits.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_sign_application, container, false);
			drawableYellow = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f8a900"));
			drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f05d4b"));
			drawableGreen = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));
			
			initViews();
		}
		
		LogUtil.printGlobalLog("bill_id:"+bill_id);
		// mHttpType is set first so the reply reaches queryFinish. The buffer holds File.separator
		// followed by the id, e.g. "/42" for id 42, and is passed along with the request.
		if (!TextUtils.isEmpty(bill_id)) {
			mHttpType = HTTP_GET_BILLDATA;
			StringBuffer buffer = new StringBuffer();
			buffer.append(File.separator).append(bill_id);
			mBaseFragmentActivity.request("", UrlType.SELLER_SIGN_APPLY, "获取单据数据", buffer);
			// isLoad is only ever raised here and never cleared, so once true it stays true for
			// this fragment instance.
			if(mCacheStaticUtil.getListAuthorizeTitle().size() > 0){
				isLoad = true;
			}
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {	
		// Wires the three action buttons, the photo and the approval amount field; the goods
		// detail rows are wired later by the init methods, once the goods type is known.
		topButton = mBaseFragmentActivity.getTopOtherButton();

		view1 = mView.findViewById(R.id.view1);
		view2 = mView.findViewById(R.id.view2);
		
		//拒绝
		mBtnReject = (Button) mView.findViewById(R.id.btnReject);
		// Reject sends sign_result "0" with whatever the approval field holds as sign_money, even
		// if it is empty.
		mBtnReject.setOnClickListener(new View.OnClickListener(){				
	        @Override
	        public void onClick(View v) {
	        	// Set before the dialog opens, so the reply, whichever path sends the request,
	        	// goes to httpReject.
	        	mHttpType = HTTP_DATA_REJECT;
			    
	        	if(isLoad){
	        		HashMap<String, String> params = new HashMap<String, String>();
	        		params.put("id", bill_id);
					params.put("sign_money", mApproveMoney.getInputValue());
					params.put("sign_result", "0");
					mBaseFragmentActivity.request(params, UrlType.SELLER_SIGN_APPLY_SUBMIT, "获取单据数据");
				}else{
					// Without isLoad the request is built only when the dialog's confirm button is
					// pressed, and the typed login password is added to the same fields.
					final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity,true);
					
					myDialog.setMessage("请输入登陆密码");
					myDialog.setConfrimButtonListener(new View.OnClickListener() {			
			          @Override
			          public void onClick(View v) {
			        	  	// The dialog is dismissed first, then its text is read and the request
			        	  	// is sent; closing the dialog any other way sends nothing.
			        	  	myDialog.dismiss();
			    			String password = myDialog.getEditTextMessage();
			    			HashMap<String, String> params = new HashMap<String, String>();
			        		params.put("id", bill_id);
			        		params.put("password", password);
							params.put("sign_money", mApproveMoney.getInputValue());
							params.put("sign_result", "0");
							mBaseFragmentActivity.request(params, UrlType.SELLER_SIGN_APPLY_SUBMIT, "获取单据数据");
			          }
			     });
					myDialog.show();
				}
	        }
	    }); 
		
		//同意
		mBtnAgree = (Button) mView.findViewById(R.id.btnAgree);
		// Approve mirrors reject but sends sign_result "1", and it refuses to run while the
		// approval amount is empty.
		mBtnAgree.setOnClickListener(new View.OnClickListener(){				
	        @Override
	        public void onClick(View v) {
			    if (TextUtils.isEmpty(mApproveMoney.getInputValue())) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请属于批准金额");
					return;
				}
			    // Set only after the empty check passes, so a refused tap leaves the previous
			    // routing untouched.
			    mHttpType = HTTP_DATA_SAVE;
			    if(isLoad){
			    	HashMap<String, String> params = new HashMap<String, String>();
			    	params.put("id", bill_id);
					params.put("sign_money", mApproveMoney.getInputValue());
					params.put("sign_result", "1");
					mBaseFragmentActivity.request(params, UrlType.SELLER_SIGN_APPLY_SUBMIT, "获取单据数据");
			    }else{
			    	 final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity,true);
					
						myDialog.setMessage("请输入登陆密码");
						myDialog.setConfrimButtonListener(new View.OnClickListener() {			
				          @Override
				          public void onClick(View v) {
				        	  	myDialog.dismiss();
				    			String password = myDialog.getEditTextMessage();
				    			HashMap<String, String> params = new HashMap<String, String>();
				        		params.put("id", bill_id);
				        		params.put("password", password);
								params.put("sign_money", mApproveMoney.getInputValue());
								params.put("sign_result", "1");
								mBaseFragmentActivity.request(params, UrlType.SELLER_SIGN_APPLY_SUBMIT, "获取单据数据");
				          }
				     });
						myDialog.show();
			    }
	        }
	    }); 
		
		//取消
		mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
		// Cancel sends only the bill id, with no password and no amount, whatever isLoad holds.
		mBtnCancel.setOnClickListener(new View.OnClickListener(){				
	        @Override
	        public void onClick(View v) {
	        	mHttpType = HTTP_DATA_CANCEL;
	        	HashMap<String, String> params = new HashMap<String, String>();
	        	params.put("id", bill_id);
				mBaseFragmentActivity.request(params, UrlType.SELLER_SIGN_APPLY_CANCEL, "获取单据数据");
	        }
	    }); 

		mImgPhoto = (ImageView) mView.findViewById(R.id.imgPhoto);
		mImgPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mImgPhoto.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// signVO is filled only after the bill reply, so a click before that reply, or
				// without a sign record, is ignored.
				if (signVO == null) {
					return;
				}
				// An empty photo field gives a "no picture" dialog; otherwise loadPicture opens
				// the full image viewer.
				if (TextUtils.isEmpty(signVO.getPhoto())) {
					mPromptUtil.showDialog(mBaseFragmentActivity, "本商品无图片", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				} else {
					loadPicture();
				}
			}
		});
		
		mTvName = (TextView) mView.findViewById(R.id.tvName);
		mApplyMoney = (TextView) mView.findViewById(R.id.applyMoney);
		mApplyAgio = (TextView) mView.findViewById(R.id.applyAgio);
		mApproveAgio = (TextView) mView.findViewById(R.id.approveAgio);
		mTvCode = (MyTitleTextView) mView.findViewById(R.id.tvCode);
		mTvCost = (MyTitleTextView) mView.findViewById(R.id.tvCost);
		mTvStockTime = (MyTitleTextView) mView.findViewById(R.id.tvStockTime);
		
		mTvMoneyY = (TextView) mView.findViewById(R.id.tvMoneyY);
		
		mApproveMoney = (MyEditText) mView.findViewById(R.id.approveMoney);
		mApproveMoney.setTextToHint(true);
		// Each edit recomputes the approved discount as amount divided by original money times
		// ten, one decimal, followed by "折". For example, 800 against an original 1000 shows
		// "8.0折". Any exception while computing is caught and ignored, leaving the label as it
		// was.
		mApproveMoney.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener(){
			@Override
			public void myEditTextValueChange(String value) {
				try{
					double amt = OtherUtil.parseDouble(value);
					double agio=amt / OtherUtil.parseDouble(signVO.getOrigin_money())*10 ;
					mApproveAgio.setText(OtherUtil.formatDoubleKeep1("" + agio)+"折");

				}catch(Exception e){
					
				}
		
			}});
	}
		
	/**
	 * Shows the sale-by-weight layout. isMaterial switches the weight unit and the price title for
	 * raw materials. All values come from mRetailGoodsInfoVO.
	 */
	private void initSaleWeight(boolean isMaterial){		
		mLayoutSaleWeight = (LinearLayout) mView.findViewById(R.id.layoutSaleWeight);
		mLayoutSaleWeight.setVisibility(View.VISIBLE);
		
		mLayoutSaleWeightColor = (LinearLayout) mView.findViewById(R.id.layoutSaleWeightColor);
		
		mDrawLayoutSaleWeightGoldPrice = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutSaleWeightGoldPrice);
		//金重
		mTvSaleWeightGoldWeight = (MyTitleTextView) mView.findViewById(R.id.tvSaleWeightGoldWeight);
		// 工费处理
		mDrawLayoutSaleWeightSeikoPrice = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutSaleWeightSeikoPrice);
		
		// 石证处理
		mTvSaleWeightCertificateNo = (MyTitleTextView) mView.findViewById(R.id.tvSaleWeightCertificateNo);
		// 钻色处理
		mTvSaleWeightColor = (MyTitleTextView) mView.findViewById(R.id.tvSaleWeightColor);
		// 钻净处理
		mTvSaleWeightClean = (MyTitleTextView) mView.findViewById(R.id.tvSaleWeightClean);

		// The source weight is goods_gold_weight; when that parses to zero or less, the whole
		// goods weight is used instead.
		mSaleWeightGoldSourceWeight = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_gold_weight());
    	double goods_gold_radix = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_gold_radix());
    	if(mSaleWeightGoldSourceWeight <=0){
    		mSaleWeightGoldSourceWeight = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_weights());
    	}
    	// With a loss radix r between 0 and 100, the computed weight is source × 100 / (100 − r).
    	// For example, 10 g at r = 20 gives 12.5 g. r equal to 100 gives 0, and r of zero or less
    	// keeps the source. The rows below display the source weight.
    	if(goods_gold_radix>0){
    		if(goods_gold_radix == 100){
    			mSaleWeightGoldWeight = 0;
    		}else{
    			mSaleWeightGoldWeight = mSaleWeightGoldSourceWeight * 100 / (100 - goods_gold_radix);
    		}
    	}else{
    		mSaleWeightGoldWeight = mSaleWeightGoldSourceWeight;
    	}
		// For materials the colour row is shown. Material type "1" keeps the gold title and the
		// gold weight unit; any other type retitles the price row as stone price and uses the
		// goods weight unit.
		if (isMaterial) {
			mLayoutSaleWeightColor.setVisibility(View.VISIBLE);
			
			String goods_material_type = mRetailGoodsInfoVO.getGoods_material_type();
			if(!TextUtils.isEmpty(goods_material_type) && goods_material_type.equals("1")){
				mDrawLayoutSaleWeightGoldPrice.setInputValue("￥"+mRetailGoodsInfoVO.getGoods_gold_p());
				mTvSaleWeightGoldWeight.setInputValue(OtherUtil.formatDoubleKeep3(mSaleWeightGoldSourceWeight + "")+mRetailGoodsInfoVO.getGoods_gold_weight_unit());
			}else{
				mDrawLayoutSaleWeightGoldPrice.setInputTitle("石价:");
				mDrawLayoutSaleWeightGoldPrice.setInputValue("￥"+mRetailGoodsInfoVO.getGoods_gold_p());
				mTvSaleWeightGoldWeight.setInputValue(OtherUtil.formatDoubleKeep3(mSaleWeightGoldSourceWeight + "")+mRetailGoodsInfoVO.getGoods_weights_unit());
			}
			
		}else{
			mDrawLayoutSaleWeightGoldPrice.setInputValue("￥"+mRetailGoodsInfoVO.getGoods_gold_p());
			mTvSaleWeightGoldWeight.setInputValue(OtherUtil.formatDoubleKeep3(mSaleWeightGoldSourceWeight + "")+mRetailGoodsInfoVO.getGoods_gold_weight_unit());
		}
		
		// A promotion counts only when sp_gold is non-empty and not "0"; then a yellow badge is
		// added and a tap shows the promotion text in a dialog.
		if (mRetailGoodsInfoVO.getSp_gold() != null && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_gold()) && !"0".equals(mRetailGoodsInfoVO.getSp_gold())) {
			mDrawLayoutSaleWeightGoldPrice.setPromotionImageView(drawableYellow,"促");
			mDrawLayoutSaleWeightGoldPrice.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {				
					mPromptUtil.showDialog(mBaseFragmentActivity, mRetailGoodsInfoVO.getSp_gold_context(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				}
			});	
		}
		
		// The same rule applies to sp_seiko, with a green badge on the labour row.
		if (mRetailGoodsInfoVO.getSp_seiko() != null && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_seiko()) && !"0".equals(mRetailGoodsInfoVO.getSp_seiko())) {
			mDrawLayoutSaleWeightSeikoPrice.setPromotionImageView(drawableGreen,"促");
			mDrawLayoutSaleWeightSeikoPrice.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {				
					mPromptUtil.showDialog(mBaseFragmentActivity, mRetailGoodsInfoVO.getSp_seiko_context(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				}
			});	
		}

		// The labour price is shown per gram, e.g. "￥12/g" for a value of 12.
		mDrawLayoutSaleWeightSeikoPrice.setInputValue("￥"+mRetailGoodsInfoVO.getGoods_seiko_price_p()+"/g");
		mTvSaleWeightCertificateNo.setInputValue(mRetailGoodsInfoVO.getQuality_certificateID());
		mTvSaleWeightColor.setInputValue(mRetailGoodsInfoVO.getStone_physical_color());
		mTvSaleWeightClean.setInputValue(mRetailGoodsInfoVO.getStone_physical_clarity());
		
	}
	
	/**
	 * Shows the sale-by-piece layout. The price row takes its title from the price tag name when
	 * one is present, and a red badge appears when sp_sale marks a promotion.
	 */
	private void initSalePiece(boolean isMaterial){
		mLayoutSalePiece = (LinearLayout) mView.findViewById(R.id.layoutSalePiece);
		mLayoutSalePiece.setVisibility(View.VISIBLE);
		
		// 价格处理
		mDrawLayoutSalePieceMoney = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutSalePieceGoldPrice);
		
		//件重
		mTvSalePiecePieceWeight = (MyTitleTextView) mView.findViewById(R.id.tvSalePieceGoodsWeight);
		// 石重 主石
		mTvSalePieceStoneWeight = (MyTitleTextView) mView.findViewById(R.id.tvSalePieceStoneWeight);
		// 石重 配石
		mTvSalePieceStoneWeight2 = (MyTitleTextView) mView.findViewById(R.id.tvSalePieceStoneWeight2);
		// 石证处理 石证号
		mTvSalePieceCertificateNo = (MyTitleTextView) mView.findViewById(R.id.tvSalePieceCertificateNo);
		// 石证处理 整布局
		mllSalePieceStoneCer = (LinearLayout) mView.findViewById(R.id.llSalePieceStoneCer);
		// 钻色处理
		mTvSalePieceColor = (MyTitleTextView) mView.findViewById(R.id.tvSalePieceColor);
		// 钻净处理
		mTvSalePieceClean = (MyTitleTextView) mView.findViewById(R.id.tvSalePieceClean);
		
		mDrawLayoutSalePieceMoney.setInputValue(mRetailGoodsInfoVO.getGoods_price_p());
		
		if(!TextUtils.isEmpty(mRetailGoodsInfoVO.getPriceTagName())){
			mDrawLayoutSalePieceMoney.setInputTitle(mRetailGoodsInfoVO.getPriceTagName());
		}
		
		if (mRetailGoodsInfoVO.getSp_sale() != null && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_sale()) && !"0".equals(mRetailGoodsInfoVO.getSp_sale())) {
			mDrawLayoutSalePieceMoney.setPromotionImageView(drawableRed,"促");
			mDrawLayoutSalePieceMoney.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {				
					mPromptUtil.showDialog(mBaseFragmentActivity, mRetailGoodsInfoVO.getSp_sale_context(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				}
			});
		}
		
		// For materials the weight row is retitled as specification and shows that text, and the
		// whole certificate block is hidden; otherwise it shows the piece weight with its unit.
		if (isMaterial) {
			mTvSalePiecePieceWeight.setInputTitle("规格:");
			mTvSalePiecePieceWeight.setInputValue(mRetailGoodsInfoVO.getGoods_specification());
			mllSalePieceStoneCer.setVisibility(View.GONE);
		}else{
			mTvSalePiecePieceWeight.setInputValue(mRetailGoodsInfoVO.getGoods_weights()  + mRetailGoodsInfoVO.getGoods_weights_unit());
		}
		// Main stone and side stone weights are shown as the raw strings joined to their units,
		// without formatting.
		mTvSalePieceStoneWeight.setInputValue(mRetailGoodsInfoVO.getGoods_stone_weight()+mRetailGoodsInfoVO.getGoods_stone_weight_unit());
		mTvSalePieceStoneWeight2.setInputValue(mRetailGoodsInfoVO.getGoods_vstone_weight() + mRetailGoodsInfoVO.getGoods_vstone_weight_unit());
		mTvSalePieceCertificateNo.setInputValue(mRetailGoodsInfoVO.getQuality_certificateID());
		mTvSalePieceColor.setInputValue(mRetailGoodsInfoVO.getStone_physical_color());
		mTvSalePieceClean.setInputValue(mRetailGoodsInfoVO.getStone_physical_clarity());
		
	}

	/**
	 * Shows the finished gold-and-stone layout. Gold, labour and stone price rows each get a badge
	 * from their own promotion flag: yellow for gold, green for labour, red for sale price.
	 * Weights are shown as raw strings with their units.
	 */
	private void initGoldAndStone(){
		mLayoutGoldAndStone = (LinearLayout) mView.findViewById(R.id.layoutGoldAndStone);
		mLayoutGoldAndStone.setVisibility(View.VISIBLE);
		// 金价处理
		mDrawLayoutGoldAndStoneGoldPrice = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutGoldAndStoneGoldPrice);
		//金重 
		mTvGoldAndStoneGoldWeight = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneGoldWeight);
		// 工费处理
		mDrawLayoutGoldAndStoneSeikoPrice = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutGoldAndStoneSeikoPrice);
		//件重
		mTvGoldAndStoneGoodsWeight = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneGoodsWeight);
		// 石价处理
		mDrawLayoutGoldAndStoneStonePrice = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutGoldAndStoneStonePrice);
		// 石证处理
		mTvGoldAndStoneCertificateNo = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneCertificateNo);
		// 钻色处理
		mTvGoldAndStoneColor = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneColor);
		// 钻净处理
		mTvGoldAndStoneClean = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneClean);
		
		//set
		mDrawLayoutGoldAndStoneGoldPrice.setInputValue(mRetailGoodsInfoVO.getGoods_gold_p());
		if (mRetailGoodsInfoVO.getSp_gold() != null && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_gold()) && !"0".equals(mRetailGoodsInfoVO.getSp_gold())) {
			mDrawLayoutGoldAndStoneGoldPrice.setPromotionImageView(drawableYellow,"促");
			mDrawLayoutGoldAndStoneGoldPrice.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {				
					mPromptUtil.showDialog(mBaseFragmentActivity, mRetailGoodsInfoVO.getSp_gold_context(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				}
			});	
		}
		// Unlike the sale-by-weight layout, the gold weight here is shown unformatted and without
		// any loss adjustment.
		mTvGoldAndStoneGoldWeight.setInputValue(mRetailGoodsInfoVO.getGoods_gold_weight()+mRetailGoodsInfoVO.getGoods_gold_weight_unit());
		
		mDrawLayoutGoldAndStoneSeikoPrice.setInputValue(mRetailGoodsInfoVO.getGoods_seiko_price_p());
		if (mRetailGoodsInfoVO.getSp_seiko() != null && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_seiko()) && !"0".equals(mRetailGoodsInfoVO.getSp_seiko())) {
			mDrawLayoutGoldAndStoneSeikoPrice.setPromotionImageView(drawableGreen,"促");
			mDrawLayoutGoldAndStoneSeikoPrice.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {				
					mPromptUtil.showDialog(mBaseFragmentActivity, mRetailGoodsInfoVO.getSp_seiko_context(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				}
			});	
		}
		mTvGoldAndStoneGoodsWeight.setInputValue(mRetailGoodsInfoVO.getGoods_weights()+mRetailGoodsInfoVO.getGoods_weights_unit());
		
		mDrawLayoutGoldAndStoneStonePrice.setInputValue(mRetailGoodsInfoVO.getGoods_price_p());
		if (mRetailGoodsInfoVO.getSp_sale() != null && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_sale()) && !"0".equals(mRetailGoodsInfoVO.getSp_sale())) {
			mDrawLayoutGoldAndStoneStonePrice.setPromotionImageView(drawableRed,"促");
			mDrawLayoutGoldAndStoneStonePrice.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {				
					mPromptUtil.showDialog(mBaseFragmentActivity, mRetailGoodsInfoVO.getSp_sale_context(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				}
			});	
		}
		mTvGoldAndStoneCertificateNo.setInputValue(mRetailGoodsInfoVO.getQuality_certificateID());
		mTvGoldAndStoneColor.setInputValue(mRetailGoodsInfoVO.getStone_physical_color());
		mTvGoldAndStoneClean.setInputValue(mRetailGoodsInfoVO.getStone_physical_clarity());
	}
	
	/**
	 * Shows the wholesale layout, including the list of stones, and derives the gold weight with
	 * loss. Monetary and weight rows are filled from mRetailGoodsInfoVO.
	 */
	private void initWholeSale(){
		mLayoutGoldAndStoneWhole = (LinearLayout) mView.findViewById(R.id.layoutGoldAndStoneWhole);
		mLayoutGoldAndStoneWhole.setVisibility(View.VISIBLE);
		// 金价处理
		mDrawLineLayoutGoldPriceWhole = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutGoldAndStoneGoldPriceWhole);
		//金重
		mTvGoldWeightWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneGoldWeightWhole);
		mTvGoldAndLossWeightWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneGoldAndLossWeightWhole);
		mTvGoldAndLossRadioWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneGoldAndLossRadioWhole);
		// 工费处理
		mDrawLineLayoutSeikoPriceWhole = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutGoldAndStoneSeikoPriceWhole);
		//件重
		mTvGoodsWeightWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneGoodsWeightWhole);
		
		// 石价处理
		mDrawLineLayoutStonePriceWhole = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutGoldAndStoneStonePriceWhole);
		// 石证处理
		mTvCertificateNoWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneCertificateNoWhole);
		// 镶工处理
		mDrawLineLayoutInlayFeeWhole = (MyTitleTextView) mView.findViewById(R.id.drawLineLayoutGoldAndStoneInlayFeeWhole);
		// 石证费
		mTvCertificateMoneyWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneCertificateMoneyWhole);
		// 钻色处理
		mTvColorWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneColorWhole);
		// 钻净处理
		mTvCleanWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneCleanWhole);
		// 主石重
		mTvMainWeightWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneMainWeightWhole);
		// 模具费
		mTvMouldCostWhole = (MyTitleTextView) mView.findViewById(R.id.tvGoldAndStoneMouldCostWhole);
		
		mListViewWhole = (ListView) mView.findViewById(R.id.listViewWhole);
		mVStoneAdapter = new VStoneAdapter(mBaseFragmentActivity, mListDataVstone);
		mListViewWhole.setAdapter(mVStoneAdapter);
		
		// The list the adapter holds is cleared and refilled with the stones, then the ListView
		// height is set to fit all rows, since it sits inside a scrolling layout.
		ArrayList<GoodsVstoneVO> temp = mRetailGoodsInfoVO.getStones();
		mListDataVstone.clear();
		if(temp != null){
			mListDataVstone.addAll(temp);
		}
		mVStoneAdapter.notifyDataSetChanged();
		OtherUtil.setListViewHeight(mListViewWhole);
		
		//set
		mDrawLineLayoutGoldPriceWhole.setInputValue(mRetailGoodsInfoVO.getGoods_gold_p());		
		mTvGoldWeightWhole.setInputValue(mRetailGoodsInfoVO.getGoods_gold_weight()+mRetailGoodsInfoVO.getGoods_gold_weight_unit());
		// A radix of exactly 100 is treated as 0, so that case divides by 100. For example, gold
		// 9.2 with radix 8 gives 9.2 × 100 / 92 = 10.000, shown with the rate "8.00%".
		double goods_gold_radix = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_gold_radix());
		goods_gold_radix = (goods_gold_radix==100?0:goods_gold_radix);
		mTvGoldAndLossRadioWhole.setInputValue(OtherUtil.formatDoubleKeep2(goods_gold_radix+"")+"%");
		//实际重量 = 金重*100/（100-损耗率） 
		mWholeSaleGoldWeight = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_gold_weight())*100/(100-goods_gold_radix);
		// Formatting to three decimals and parsing back keeps the stored value equal to the
		// displayed text.
		mWholeSaleGoldWeight = OtherUtil.parseDouble(OtherUtil.formatDoubleKeep3(mWholeSaleGoldWeight+""));
		// The unit is joined after formatting, e.g. 12.5 and "g" show as "12.500g".
		mTvGoldAndLossWeightWhole.setInputValue(OtherUtil.formatDoubleKeep3(mWholeSaleGoldWeight)+ mRetailGoodsInfoVO.getGoods_gold_weight_unit());
		
		mDrawLineLayoutSeikoPriceWhole.setInputValue(mRetailGoodsInfoVO.getGoods_seiko_price_p());
		mTvGoodsWeightWhole.setInputValue(mRetailGoodsInfoVO.getGoods_weights()+mRetailGoodsInfoVO.getGoods_weights_unit());
		
		mDrawLineLayoutStonePriceWhole.setInputValue(mRetailGoodsInfoVO.getGoods_price_p());
		mTvCertificateNoWhole.setInputValue(mRetailGoodsInfoVO.getQuality_certificateID());
		
		mDrawLineLayoutInlayFeeWhole.setInputValue(mRetailGoodsInfoVO.getGoods_inlay());
		mTvCertificateMoneyWhole.setInputValue(mRetailGoodsInfoVO.getGoods_cer());
		
		mTvColorWhole.setInputValue(mRetailGoodsInfoVO.getStone_physical_color());
		mTvCleanWhole.setInputValue(mRetailGoodsInfoVO.getStone_physical_clarity());
		mTvMainWeightWhole.setInputValue(mRetailGoodsInfoVO.getGoods_stone_weight()+mRetailGoodsInfoVO.getGoods_stone_weight_unit());
		// The mould cost row shows goods_labor formatted to two decimals.
		mTvMouldCostWhole.setInputValue(OtherUtil.formatDoubleKeep2(mRetailGoodsInfoVO.getGoods_labor()));
	}
	

	
	/**
	 * Title of this screen, "签单申请".
	 */
	@Override
	protected String getName() {
		return "签单申请";
	}

	/**
	 * Fixed action number this fragment returns; onResume opens a different number, 1289, from the
	 * top button.
	 */
	@Override
	protected int getAction() {
		return 1288;
	}	
	
	
	//签单申请接口
	public class ResponseModifyGoodsVO {
		private String state;
		private ResponseModifyGoodsVO2 data;
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}
		public ResponseModifyGoodsVO2 getData() {
			return data;
		}
		public void setData(ResponseModifyGoodsVO2 data) {
			this.data = data;
		}
	}
	
	/**
	 * Payload of the bill reply; either member may be absent, and queryFinish checks each one for
	 * null separately.
	 */
	public class ResponseModifyGoodsVO2 {
		private RetailGoodsInfoVO goods;
		private SignApplyVO sign;
		public RetailGoodsInfoVO getGoods() {
			return goods;
		}
		public void setGoods(RetailGoodsInfoVO goods) {
			this.goods = goods;
		}
		public SignApplyVO getSign() {
			return sign;
		}
		public void setSign(SignApplyVO sign) {
			this.sign = sign;
		}
	}
	
	/**
	 * onCreateView runs before onResume, so isLoad already reflects the cached authorize list
	 * here. When it is set, the top button is labelled "记录" and a tap opens fragment 1289.
	 */
	public void onResume(){
		super.onResume();
		
		if (topButton != null) {
			if(isLoad){
				mBaseFragmentActivity.setTopOtherButtonValue("记录");
				topButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startNewFragment(1289);	
					}
				});	
			}
		}
	}  
	
	/**
	 * mType is chosen first. A wholesale flag of "1" wins. Otherwise goods type "M" is a material,
	 * and "P" is gold-and-stone when its flag is "1" or a finished item when it is not. An empty
	 * or any other type returns without showing any detail layout.
	 */
	private void setViewValues(){
		
		if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_wholesale()) && mRetailGoodsInfoVO.getGoods_wholesale().equals("1")) {
			mType = GOODS_TYPE_WHOLESALE;
		} else {
			String goods_type = mRetailGoodsInfoVO.getGoods_type();
			if(TextUtils.isEmpty(goods_type)){
				return;
			}
			if (goods_type.equals("M")) { // 原料
				mType = GOODS_TYPE_MATERIAL;
			}else if (goods_type.equals("P")) { //P 成品
				String isGoldAndStone = mRetailGoodsInfoVO.getIsGoldAndStone();
				if (!TextUtils.isEmpty(isGoldAndStone) && isGoldAndStone.equals("1")) {  //金镶钻
					mType = GOODS_TYPE_GOLDANDSTONE;
				}else{
					mType = GOODS_TYPE_FINISH;
				}
			}else {
				return;
			}
		}

		// Finished items and materials split again on sale mode: "0" shows the piece layout, and
		// any other mode, empty included, shows the weight layout.
		switch (mType) {
		case GOODS_TYPE_FINISH: 		//其他 
			String goods_sale_mode = mRetailGoodsInfoVO.getGoods_sale_mode();
			if (!TextUtils.isEmpty(goods_sale_mode) && goods_sale_mode.equals("0")) {
				mIsSaleWeight = false;
				initSalePiece(false);
			} else {
				mIsSaleWeight = true;
				initSaleWeight(false);
			}
			break;
		case GOODS_TYPE_GOLDANDSTONE:  	//成品金镶钻
			initGoldAndStone();
			break;
		case GOODS_TYPE_MATERIAL:  		//原料
			String material_type = mRetailGoodsInfoVO.getGoods_sale_mode();
			if (!TextUtils.isEmpty(material_type) && material_type.equals("0")) {
				mIsSaleWeight = false;
				initSalePiece(true);
			} else {
				mIsSaleWeight = true;
				initSaleWeight(true);
			}
			break;
		case GOODS_TYPE_WHOLESALE:   	//批发
			initWholeSale();
			break;
		}

	}
	
	/**
	 * Blanks the top button label set in onResume while this fragment is paused.
	 */
	public void onPause(){
	    super.onPause();
		if (topButton != null) {
			mBaseFragmentActivity.setTopOtherButtonValue("");
		}
	}
	
	/**
	 * Dispatches on the last mHttpType set. A reply arriving after a newer request has changed the
	 * field goes to the newer request's handler.
	 */
	@Override
	public void onUploadFinish(String responseData) {
		switch (mHttpType) {
		case HTTP_GET_BILLDATA:
			queryFinish(responseData);
			break;
		case HTTP_DATA_SAVE:
			httpSave(responseData);
			break;
		case HTTP_DATA_REJECT:
			httpReject(responseData);
			break;
		case HTTP_DATA_CANCEL:
			httpCancel(responseData);
			break;
		}
	}

	/**
	 * 获取单据数据 结束
	 */
	private void queryFinish(String responseData) {
		
		// Nothing is shown unless the reply parses and its state is the string "true"; goods and
		// sign are then stored before any view reads them.
		ResponseModifyGoodsVO  resp = JsonUtils.fromJson(responseData, ResponseModifyGoodsVO.class);
		if (resp != null && resp.getState().equals("true")) {
			mRetailGoodsInfoVO = resp.getData().getGoods();
			signVO = resp.getData().getSign();
			if(mRetailGoodsInfoVO!=null){
				mTvName.setText(mRetailGoodsInfoVO.getGoods_name());
				mTvCode.setInputValue(mRetailGoodsInfoVO.getGoods_bar());
				// Cost and stock date are shown only when isSign is set; otherwise both rows show
				// "-".
				if(isSign){
					mTvCost.setInputValue(mRetailGoodsInfoVO.getGoods_cost());
					mTvStockTime.setInputValue(mRetailGoodsInfoVO.getGoods_date());
				}else{
					mTvCost.setInputValue("-");
					mTvStockTime.setInputValue("-");
				}
				
				setViewValues();				
			}
			
			if(signVO != null){
				mTvMoneyY.setText("￥"+OtherUtil.formatDoubleKeep2(signVO.getOrigin_money()));
				mApplyMoney.setText("￥"+OtherUtil.formatDoubleKeep2(signVO.getApply_money()));
				// The approval field is filled without firing the change listener, so the
				// approved-discount label is not recomputed here.
				mApproveMoney.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2(signVO.getSign_money()));
				
				// The applied discount is apply money divided by original money times ten; for
				// example, 900 on 1000 shows "9.0折".
				double rate = OtherUtil.parseDouble(signVO.getApply_money())/OtherUtil.parseDouble(signVO.getOrigin_money())*10;	
				mApplyAgio.setText(OtherUtil.formatDoubleKeep1(rate+"")+"折");
				
				if(isSign){
					// With isSign, an empty signed time shows view1. A signed time less than an
					// hour before now, with isLoad and signed "1", shows view2. Otherwise both are
					// hidden.
					if(TextUtils.isEmpty(signVO.getSigned_time())){
						view1.setVisibility(View.VISIBLE);
					}else{
						if(getNowDayDis(signVO.getSigned_time(),DateUtils.getCurrentDate())&&isLoad&&"1".equals(signVO.getSigned())){
							view2.setVisibility(View.VISIBLE);
						}else{
							view1.setVisibility(View.GONE);
							view2.setVisibility(View.GONE);
						}
					}
				}else{
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
				}
				
				if (!TextUtils.isEmpty(signVO.getPhoto())) {
					// The photo string must split on ";" into exactly three parts, which go with
					// size "240" to UrlManager to build the thumbnail address; any other count
					// loads nothing.
					String[] photoInfos = signVO.getPhoto().split(";");
					if (photoInfos != null && photoInfos.length == 3) {
						String imgUrl = UrlManager.getDownloadImgUrl(photoInfos[0], photoInfos[1], photoInfos[2], "240");
						//加载图片
						Picasso.with(mBaseFragmentActivity).load(imgUrl).placeholder(R.drawable.diamond_no_picture).
						error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(mBaseFragmentActivity).into(mImgPhoto);
					}
				}
			}

		} 
	}
	
	// 保存
	@SuppressWarnings("unchecked")
	private void httpSave(String responseData) {
		// Parses the approve reply as a map and reads "state" as a Boolean. On success it prompts,
		// then closes both the fragment and its activity; on failure it shows "msg", or "保存失败"
		// when that is empty.
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(responseData, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean isSuccess = (Boolean) map.get("state");
		if (isSuccess) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "保存成功");
			closeFragment();
			mBaseFragmentActivity.closeActivity();
		}else{
			String msg = (String) map.get("msg");
			if(TextUtils.isEmpty(msg)){
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	// 拒绝
	@SuppressWarnings("unchecked")
	private void httpReject(String responseData) {
		// Same flow as httpSave for a reject reply, with "拒绝成功" on success and "拒绝失败" as the
		// fallback message.
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(responseData, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean isSuccess = (Boolean) map.get("state");
		if (isSuccess) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "拒绝成功");
			closeFragment();
			mBaseFragmentActivity.closeActivity();
		}else{
			String msg = (String) map.get("msg");
			if(TextUtils.isEmpty(msg)){
				msg = "拒绝失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	// 取消
	@SuppressWarnings("unchecked")
	private void httpCancel(String responseData) {
		// Same flow again for a cancel reply, with "取消成功" on success and "取消失败" as the fallback.
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(responseData, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean isSuccess = (Boolean) map.get("state");
		if (isSuccess) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "取消成功");
			closeFragment();
			mBaseFragmentActivity.closeActivity();
		}else{
			String msg = (String) map.get("msg");
			if(TextUtils.isEmpty(msg)){
				msg = "取消失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	 /**
	   * param2 早于 param1 之后一小时则返回 true，解析失败返回 false
	   */
	 public static boolean getNowDayDis(String param1,String param2) {
	    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	try{
	    		Date d1 = simpleDateFormat.parse(param1);
		        Date d2 = simpleDateFormat.parse(param2);
		        long delta = (d1.getTime() + 60 * 60 * 1000) - d2.getTime() ;
		    	if(delta>0){
		    		return true;
		    	}else{
		    		return false;
		    	}
	    	}catch(Exception e){
	    		return false;
	    	}
	    }
	 
	/**
	 * 加载图片
	 */
	private void loadPicture(){
		// Goods of type P or M send goods_id with goodsNew true. An OldGoodsVO sends its old id
		// with goodsNew false. Any other record leaves the bundle empty, but the viewer still
		// opens.
		Bundle param = new Bundle();
		//成品和原材料使用商品ID
		if("P".equals(mRetailGoodsInfoVO.getGoods_type()) || "M".equals(mRetailGoodsInfoVO.getGoods_type())){
			param.putString("goods_id", mRetailGoodsInfoVO.getGoods_id());
			param.putBoolean("goodsNew", true);
		}else if(mRetailGoodsInfoVO instanceof OldGoodsVO){
			param.putString("goods_id", ((OldGoodsVO) mRetailGoodsInfoVO).getOld_id());
			param.putBoolean("goodsNew", false);
		}
		openImageLookActivity(param);
	}
	
	/**
	 * The NeedPermission annotation names the external storage write permission for this launch;
	 * the bundle is passed to ImageLookActivity as intent extras.
	 */
	@NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
	private void openImageLookActivity(Bundle param){
		Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(param);
		startActivity(intent);
	}
}
