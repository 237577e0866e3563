/*
 * Shows one unpaid sale bill passed in under the "obj" argument, loads its goods lines from the
 * server, and lets the user delete the bill from the activity's top button. onCreateView reads the
 * arguments and builds the view once; initViews wires the list adapter, and setViewsValues fills
 * the header fields and sends the goods request. Every request sets mHttpType just before it is
 * sent, and onUploadFinish uses that single field to pick the response handler, so only the most
 * recent request type decides how a reply is handled. The adapter calls back into
 * onDestoryBillLookPicture to open the image viewer for a goods or gift line.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DestoryBillAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailGoodsMainVO;
import com.jalreria.erp.vo.ReturnBillVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 未付单据详情 Fragment
 */
public class UnpaidDetailsFragment extends BaseFragment implements DestoryBillAdapter.IDestoryBillAdapterListener {

	private MyTitleTextView mTvBillNo;			//单据号码
	private MyTitleTextView mTvBillDate;		//单据日期
	private MyTitleTextView mTvMoney;			//单据金额
	private MyTitleTextView mTvCustom;			//客户或供应商
	private MyTitleTextView mTvPhone;			//客户或供应商电话
	private MyTitleTextView mTvDocumentMan;	//经手人 销售员
	private MySwipeListView mListView;		//商品列表
	
	private TextView mBtnConfrim;	//删除按钮
	
	private DestoryBillAdapter mAdapter;			//适配器
	/**
	 * The adapter holds this same list object, so responses clear and refill it in place and then
	 * notify the adapter; replacing the list would leave the adapter showing stale rows.
	 */
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();	//适配器需要的数据源
		
	//--------------------------变量
	private ResponsePreSaleOrSaleSurveyVO goodVo;   //未付单据数据
	private boolean mIsCashier = false;		//标记是否由收银界面过来的
	ArrayList<String> list = new ArrayList<String>();
	
	//--------------------------http
	private int mHttpType;
	/**
	 * These codes are stored in mHttpType to tell onUploadFinish which handler should parse the
	 * next response.
	 */
	private static final int HTTP_QUERY_BILL = 1;	//查询退货单号是否存在
	private static final int HTTP_QUERY_GOODS = 2;	//查询商品信息
	private static final int HTTP_GENERATE = 5;	//生成订单
	private static final int HTTP_HTTP_DELETE_UNPAID = 6;	//删除未付单据

	private EditText mEtBody;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			mIsCashier = args.getBoolean("isCashier", false);
			 // setViewsValues reads goodVo without a null check, so the arguments must carry a
			 // ResponsePreSaleOrSaleSurveyVO under "obj".
			 goodVo=(ResponsePreSaleOrSaleSurveyVO)args.getSerializable("obj");
		}
		// mView is kept across view re-creation, so the views are found and the goods request is
		// sent only on the first creation, not every time the fragment returns.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_guadan_details, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// The top button belongs to the hosting activity rather than this layout, which is why
		// onResume and onPause set and clear it.
		mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
		mTvBillNo = (MyTitleTextView) mView.findViewById(R.id.tvBillId);
		mTvBillDate = (MyTitleTextView) mView.findViewById(R.id.tvBillDate);
		mTvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);
		mTvCustom = (MyTitleTextView) mView.findViewById(R.id.tvCustom);
		mTvPhone = (MyTitleTextView) mView.findViewById(R.id.tvPhone);
		mTvDocumentMan = (MyTitleTextView) mView.findViewById(R.id.tvDocumentMan);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		mListView.setCalHeight(true);
		mAdapter = new DestoryBillAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
		 
		//设置View值
		setViewsValues();
	}

   private void setViewsValues() {
	   mTvBillNo.setInputValue(goodVo.getBill_code()); 	// 单据编号
	   mTvBillDate.setInputValue(goodVo.getBill_time1()); // 单据日期
	   mTvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(goodVo.getBill_money()));
	   mTvCustom.setInputValue(goodVo.getMemberName());//客户或供应商
	   mTvPhone.setInputValue(goodVo.getMemberMobile());//联系电话
	   mTvDocumentMan.setInputValue(goodVo.getBill_user1_name()); // 销售员
	   // The type must be set before the request goes out, because the reply is routed by whatever
	   // mHttpType holds when it arrives.
	   mHttpType = HTTP_QUERY_GOODS;//查询商品
		StringBuffer sb = new StringBuffer();
		// The path is built from the bill id; for bill id 123 with "/" as the separator, the
		// result is "/123/lists".
		sb.append(File.separator).append(goodVo.getBill_id()).append(File.separator).append("lists");
		mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", sb);
   }
	
	@Override
	public void onResume() {
		super.onResume();
				
		// mBtnConfrim is the activity's top button, so its text and listener are set again on
		// every resume.
		if (mBtnConfrim != null){
			mBtnConfrim.setText("删除");
			mBtnConfrim.setVisibility(View.VISIBLE);
			mBtnConfrim.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					  // The bill is captured when the button is clicked so that the confirm
					  // handler deletes that bill.
					  final ResponsePreSaleOrSaleSurveyVO vo=goodVo;
					mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除未付单据", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mHttpType = HTTP_HTTP_DELETE_UNPAID;
							StringBuffer sb = new StringBuffer();
							sb.append(File.separator).append(vo.getBill_id());
							mBaseFragmentActivity.request("", UrlType.PRESALE_OR_SALESURVEY_DELETE, "未付单据删除中...", sb);
							// The dialog closes as soon as the request is sent; the outcome is
							// reported later by httpDelete.
							mPromptUtil.closeDialog();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				}
			});;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (mBtnConfrim != null){
			// Only the text is cleared here; the visibility and click listener stay as onResume
			// left them.
			mBtnConfrim.setText("");
		}
	}
	
	/**
	 * 处理生成请求的返回值
	 * @param result
	 */
	private void httpGenerate(String result) {
		// The reply is read as a generic map that must hold a boolean "state"; "msg" is optional
		// and falls back to a default prompt when it is empty.
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean state = (Boolean) map.get("state");
		if (state) {
			// On success, the fragments are unwound back to the activity's first fragment and then
			// the activity itself is closed.
			closeFragmentToFirstActivityFragment();
			mBaseFragmentActivity.closeActivity();
		} else {
			String msg = (String) map.get("msg");
			msg = TextUtils.isEmpty(msg) ? "载入失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	@Override
	public void onUploadFinish(String result) {
		super.onUploadFinish(result);
		// Any mHttpType value that is not listed here drops the response silently.
		switch (mHttpType) {
		case HTTP_QUERY_BILL:		//查询退货单号列表
			httpQueryBillFinish(result);
			break;
		case HTTP_QUERY_GOODS:		//查询原单商品列表
			httpQueryGoodsFinish(result);
			break;
		case HTTP_GENERATE:			//生成订单
			httpGenerate(result);
			break;
		case HTTP_HTTP_DELETE_UNPAID:			//删除未付单据
			httpDelete(result);
			break;
		}
	}

	/**
	 * 处理原单商品列表的返回值
	 * @param result
	 */
	private void httpQueryGoodsFinish(String result) {
		// The list is cleared before parsing, so an unreadable reply leaves an empty list instead
		// of old rows.
		mListData.clear();
		RetailGoodsMainVO vo = JsonUtils.fromJson(result, RetailGoodsMainVO.class);
		if (vo != null) {
			if (vo != null) {
				// The rows are appended in a fixed order: regular goods, then spec details, gifts
				// and services. That is the order the list displays them in.
				if (vo.getnList() != null)
					mListData.addAll(vo.getnList()); //零售商品List
				if (vo.getoList() != null)
					mListData.addAll(vo.getoList()); //规格详情List
				if (vo.getOthList() != null)	//赠品List
					mListData.addAll(vo.getOthList());
				if (vo.getSrvList() != null)	//服务List
					mListData.addAll(vo.getSrvList());
			}
			mAdapter.notifyDataSetChanged();
		}
		// This also runs when parsing returns null, so the cleared list is redrawn as empty.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 处理退货单据号列表的返回值
	 * 
	 * @param jsonResult
	 */
	private void httpQueryBillFinish(String jsonResult) {
		mEtBody.setText("");
		// 获取数据
		List<ReturnBillVO> list = (List<ReturnBillVO>) JsonUtils.fromJson(jsonResult, new TypeToken<List<ReturnBillVO>>() {}.getType());
		if (list != null && list.size()>0) {
			
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到相关单据信息");
		}
	}

	/**
	 * 删除单据返回
	 * 
	 * @param result
	 */
	private void httpDelete(String result) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
		// 获取结果
		boolean state = (Boolean) map.get("state");
		if (state) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "删除成功");
			// The fragment closes right after the success prompt is shown, returning to the
			// previous screen.
			closeFragment();
		} else {
			String msg = (String) map.get("msg");
			msg = TextUtils.isEmpty(msg) ? "删除失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	public void onDestoryBillLookPicture(BaseVO vo) {
		// Only goods lines and gift lines can open a picture; other BaseVO rows are ignored.
		if (vo instanceof RetailGoodsInfoVO) {
			RetailGoodsInfoVO temp = (RetailGoodsInfoVO) vo;
			Bundle bundle = new Bundle();
			bundle.putString("goods_id", temp.getGoods_id());
			// Goods of type "P" or "M" are flagged goodsNew=true for the image viewer, and every
			// other type is flagged false.
			if ("P".equals(temp.getGoods_type()) || "M".equals(temp.getGoods_type())) {
				bundle.putBoolean("goodsNew", true);
			} else {
				bundle.putBoolean("goodsNew", false);
			}
			openImageLookActivity(bundle);
		} else if (vo instanceof RetailGiftGoodsVO) {
			RetailGiftGoodsVO temp = (RetailGiftGoodsVO)vo;
			Bundle bundle = new Bundle();
			bundle.putString("group", temp.getGroup_name());
			bundle.putString("fileId", temp.getFile_id());
			bundle.putString("type", temp.getImg_src());
			// Gift images are identified by group, file id and image source instead of a goods id,
			// and otherGoods tells the viewer which set of keys to read.
			bundle.putBoolean("otherGoods", true);
			openImageLookActivity(bundle);
		}
	}
	
	@NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void openImageLookActivity(Bundle bundle){
		Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	
	/* * * * * * * * * * *  以下是其他方法  * * * * * * * */
	
		@Override
		protected int getAction() {
			return 595;
		}
		
		@Override
		protected String getName() {
			return "未付详情";
		}

}
