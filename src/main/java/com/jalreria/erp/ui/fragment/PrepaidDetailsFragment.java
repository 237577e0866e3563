/*
 * Shows one paid sale bill: header fields, a memo row and a swipe list of its goods, with a
 * top-bar button to print the bill or edit its memo. Opening the view asks the server for the bill
 * memo. That response fills the header and then asks for the bill's item lists, which fill the
 * adapter's list. Each request first sets the shared mHttpType, and onUploadFinish uses it to
 * choose the handler, so only the most recent request's response is handled correctly. A saved
 * memo goes through the base class's note dialog and comes back in onAfterChooseNote with type 4.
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
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailGoodsMainVO;
import com.jalreria.erp.vo.ReturnBillVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *已付详情
 *
 */
public class PrepaidDetailsFragment extends BasePrintFragment implements DestoryBillAdapter.IDestoryBillAdapterListener {
    private MyTitleTextView mTvPhone;//电话
	private MyTitleTextView mTvBillNo;//单据编号
	private MyTitleTextView mTvBillDate;//下单时间
	private MyTitleTextView mTvCustom;//客户
	private MyTitleTextView mTvMoney;
	private MyTitleTextView mTvDocumentMan;//下单人信息
	private MyTitleTextView mTvMome;//备注

	private MySwipeListView mListView;
	private TextView mBtnConfrim;
	private TextView mBtnConfrim2;

	private boolean mIsCashier = false;
	private boolean isVip = false;
	/**
	 * The adapter is built on this same list object, so handlers change it in place (clear,
	 * addAll) and then notify the adapter rather than replacing it.
	 */
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
	private DestoryBillAdapter mAdapter;

	private EditText mEtBody;

	private View viewMemo;

    /**
     * Request codes stored in mHttpType just before each request so that onUploadFinish knows
     * which parser the response needs.
     */
    private static final int HTTP_QUERY_BILL=1;//查询单据
    private static final int HTTP_QUERY_GOODS=2;//查询单据明细
    private static final int HTTP_QUERY_GOODS_MOME = 3;
    private static final int HTTP_QUERY_GOODS_SET_MOME = 4;
    private static final int HTTP_GENERATE = 5;
	private ResponsePreSaleOrSaleSurveyVO goodVo;
	/**
	 * Latest memo text. It prefills the note dialog, so it starts empty and is updated on load and
	 * again when a new note is chosen.
	 */
	private String momeName = "";
	/**
	 * The "obj" argument must hold the bill, because initViews reads its id straight away. The
	 * view is inflated and wired only once, and a later call reuses mView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mIsCashier = bundle.getBoolean("isCashier", false);
			goodVo = (ResponsePreSaleOrSaleSurveyVO) bundle.getSerializable("obj");
			isVip = bundle.getBoolean("isVip",false);
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_guadan_details, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	ArrayList<String> list = new ArrayList<>();
	/**
	 * The top buttons belong to the host activity and are shared between fragments, so they are
	 * only looked up here and labelled later in onResume.
	 */
	private void initViews() {
		mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
		mBtnConfrim2 = mBaseFragmentActivity.getTopOtherButton2();

		viewMemo = mView.findViewById(R.id.viewMemo);
		mTvBillNo = (MyTitleTextView) mView.findViewById(R.id.tvBillId);
		mTvBillDate = (MyTitleTextView) mView.findViewById(R.id.tvBillDate);
		mTvCustom = (MyTitleTextView) mView.findViewById(R.id.tvCustom);
		mTvMoney = (MyTitleTextView)mView.findViewById(R.id.tvMoney);
		mTvMome = (MyTitleTextView) mView.findViewById(R.id.tvMome);
		mTvPhone = (MyTitleTextView) mView.findViewById(R.id.tvPhone);
		mTvDocumentMan = (MyTitleTextView) mView.findViewById(R.id.tvDocumentMan);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		mListView.setCalHeight(true);
		mAdapter = new DestoryBillAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
		// The memo is loaded first. Its handler then starts the detail request, so the two
		// requests never overlap on mHttpType.
		mHttpType = HTTP_QUERY_GOODS_MOME;
		HashMap<String, Object> params = new HashMap<>();
		params.put("bill_id", goodVo.getBill_id());
		mBaseFragmentActivity.request(params, UrlType.SELLER_V2_GET_MOME, "商品查询中...");
	}

	/**
	 * Called only after the memo response. It fills the header from the passed bill and then asks
	 * for the item lists at the path separator plus bill id plus "lists"; for bill id 88 that is
	 * "/88/lists".
	 */
	private void setViewsValues() {
		mTvBillNo.setInputValue(goodVo.getBill_code());
		mTvBillDate.setInputValue(goodVo.getBill_time1());
		mTvMoney.setInputValue("￥"+ OtherUtil.formatDoubleKeep2(goodVo.getBill_money()));
		mTvCustom.setInputValue(goodVo.getMemberName());
		mTvPhone.setInputValue(goodVo.getMemberMobile());
		mTvDocumentMan.setInputValue(goodVo.getBill_user1_name());
		mHttpType = HTTP_QUERY_GOODS;
		StringBuffer url = new StringBuffer().append(File.separator).append(goodVo.getBill_id()).append(File.separator).append("lists");
		mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", url);
	}

	/**
	 * A member gets a single note button. Anyone else gets print on the first button and note on
	 * the second. Both note buttons open the same dialog with type 4, which onAfterChooseNote acts
	 * on.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mBtnConfrim != null) {
			mBtnConfrim.setVisibility(View.VISIBLE);
			if (isVip) {
				//如果是会员的话  按钮是备注
				mBtnConfrim.setText("备注");
				mBtnConfrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						initWindowNote("备注", momeName, 4);
                    }
                });
			}else {
				//如果不是会员的按钮是打印
				mBtnConfrim.setText("打印");
				mBtnConfrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The base print flow reads mPrintBillId (see generalQualityPram), so it
                        // must be set before printing starts.
                        mPrintBillId = goodVo.getBill_id();
                        printNewMethod();
                    }
                });
			}
		}
		if (mBtnConfrim2 != null) {
			if (!isVip) {
                //增加备注
                mBaseFragmentActivity.setTopOtherButton2Value("备注");
                mBtnConfrim2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						initWindowNote("备注", momeName, 4);
                    }
                });
            }
		}
	}

	/**
	 * Clears the shared button labels so the next fragment on the host activity does not show this
	 * screen's text.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mBtnConfrim != null) {
			mBtnConfrim.setText("");
		}
		if (mBtnConfrim2 != null) {
			mBtnConfrim2.setText("");
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * The title depends on isVip, the same flag that chooses the buttons.
	 */
	@Override
	protected String getName() {
		if (isVip) {
			return "消费详情";
		}else {
            return "已付详情";
        }
	}


	/**
	 * Reads the "state" flag. True closes back to the first fragment of the activity. False shows
	 * the server's "msg", or a default text when it is empty. A response without "state" fails
	 * when the value is unboxed.
	 */
	private void httpGenerate(String response){
		HashMap<String, Object> returnJson = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean state = (boolean) returnJson.get("state");
		if (state) {//成功
			closeFragmentToFirstActivityFragment();
		}else {//失败
			String msg = (String) returnJson.get("msg");
			msg = TextUtils.isEmpty(msg)? "载入失败":msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	public void onUploadFinish(String response) {
		super.onUploadFinish(response);
		// HTTP_GET_PRINT and HTTP_REQUEST_PRINT are the print query and print steps from the base
		// print flow. Any other value reaches no case, so the response is ignored.
		switch (mHttpType) {
			case HTTP_QUERY_BILL:
				httpQueryBillFinish(response);
				break;
            case HTTP_QUERY_GOODS:
                httpQueryGoodsFinish(response);
                break;
            case HTTP_QUERY_GOODS_MOME:
                httpQueryGoodsMome(response);
                break;
            case HTTP_QUERY_GOODS_SET_MOME:
                httpQueryGoodsMomeSave(response);
                break;
			case HTTP_GET_PRINT://打印查询
				httpPrint(response);
				break;
			case HTTP_REQUEST_PRINT://打印
				httpRequestPrint(response);
				break;
			case HTTP_GENERATE:
				httpGenerate(response);
				break;
		}
	}

	/**
	 * Success shows a prompt and reveals the memo row, which is hidden when the bill loaded with
	 * an empty memo. onAfterChooseNote has already put the new text into the field and momeName
	 * before the request, so they keep it even if saving fails.
	 */
	private void httpQueryGoodsMomeSave(String response) {
		HashMap<String, Object> returnJson = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
		boolean state = (boolean) returnJson.get("state");
		if (state) {//成功
			mPromptUtil.showPrompts(mBaseFragmentActivity, "备注保存成功");
			viewMemo.setVisibility(View.VISIBLE);
		} else {//失败
			String msg = (String) returnJson.get("msg");
			msg = TextUtils.isEmpty(msg) ? "备注保存失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpQueryGoodsMome(String response){
		BillMome billMome = JsonUtils.fromJson(response, BillMome.class);
		// An empty or missing memo hides the whole memo row rather than showing a blank field.
		if (TextUtils.isEmpty(billMome.getBill_memo())) {
			viewMemo.setVisibility(View.GONE);
		}else {
			viewMemo.setVisibility(View.VISIBLE);
		}
		momeName = billMome.getBill_memo();
		mTvMome.setInputValue(billMome.getBill_memo());

		// The detail request is chained here, so it is sent only once the memo request has
		// finished.
		setViewsValues();
	}

	/**
	 * A Gson target for the memo response that keeps only bill_memo; any other JSON fields are
	 * dropped.
	 */
	private class BillMome{
		private String bill_memo;

		public String getBill_memo() {
			return bill_memo;
		}

		public void setBill_memo(String bill_memo) {
			this.bill_memo = bill_memo;
		}
	}

	private void httpQueryGoodsFinish(String response){
		// Clearing first stops a repeated response from adding the same rows twice.
		mListData.clear();
		RetailGoodsMainVO mainVO = JsonUtils.fromJson(response, RetailGoodsMainVO.class);
		if (mainVO != null) {
			if (mainVO != null) {
				// Rows keep the order new goods, old goods, other items, then services; with 2 new
				// and 1 old item, the old one is the third row.
				if (mainVO.getnList() != null) {
					mListData.addAll(mainVO.getnList());
				}
				if (mainVO.getoList() != null) {
					mListData.addAll(mainVO.getoList());
				}
				if (mainVO.getOthList() != null) {
					mListData.addAll(mainVO.getOthList());
				}
				if(mainVO.getSrvList() != null){
                    //服务列表
				    mListData.addAll(mainVO.getSrvList());
                }
			}
            mAdapter.notifyDataSetChanged();
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears the input box and warns when the response is null or an empty list.
	 */
	private void httpQueryBillFinish(String response){
		mEtBody.setText("");
		List<ReturnBillVO> list = JsonUtils.fromJson(response, new TypeToken<List<ReturnBillVO>>(){}.getType());
		if(list == null || list.size() <= 0){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到相关单据信息");
		}
	}

	/**
	 * Goods of type "P" or "M" open as new goods. Other goods open with goodsNew false, and an
	 * OldGoodsVO sends its old id in place of goods_id. Gift rows pass group, file id and image
	 * source with the otherGoods flag instead. Other row types do nothing.
	 */
	@Override
	public void onDestoryBillLookPicture(BaseVO vo) {
		if(vo instanceof RetailGoodsInfoVO){
			RetailGoodsInfoVO goodsInfoVO = (RetailGoodsInfoVO) vo;
			Bundle bundle = new Bundle();
			bundle.putString("goods_id", goodsInfoVO.getGoods_id());
			if ("P".equals(goodsInfoVO.getGoods_type()) || "M".equals(goodsInfoVO.getGoods_type())  ) {
				bundle.putBoolean("goodsNew", true);
			}else {
				bundle.putBoolean("goodsNew", false);
                if (vo instanceof OldGoodsVO) {
                    //回收旧货
                    bundle.putString("goods_id", ((OldGoodsVO) vo).getOld_id());
                }
			}
			openImageLookActivity(bundle);
		}else if(vo instanceof RetailGiftGoodsVO){
			RetailGiftGoodsVO goodsInfoVO = (RetailGiftGoodsVO) vo;
			Bundle bundle = new Bundle();
			bundle.putString("group", goodsInfoVO.getGroup_name());
			bundle.putString("fileId", goodsInfoVO.getFile_id());
			bundle.putString("type", goodsInfoVO.getImg_src());
			bundle.putBoolean("otherGoods", true);
			openImageLookActivity(bundle);
		}
	}

	/**
	 * Carries a storage-write permission annotation and opens the image viewer with the bundle
	 * built by the caller.
	 */
	@NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
	/**
	 * Only type 4, the memo dialog, is handled. The new text is shown and stored before it is
	 * saved with the bill id.
	 */
	@Override
	protected void onAfterChooseNote(String newNote,int type) {
		if (type == 4) {
			mTvMome.setInputValue(newNote);
			momeName = newNote;
			mHttpType = HTTP_QUERY_GOODS_SET_MOME;
			HashMap<String, Object> params = new HashMap<>();
			params.put("bill_id", goodVo.getBill_id());
			params.put("memo", newNote);
			mBaseFragmentActivity.request(params, UrlType.SELLER_V2_SET_MOME, "保存备注");
		}
	}

	/**
	 * Fills the print request: code is the bill id stored by the print click, codeType is "0" and
	 * method is "sell".
	 */
	@Override
	protected void generalQualityPram(HashMap<String, Object> commonParams, HashMap<String, Object> qualityMap) {
        commonParams.put("code", mPrintBillId);
        commonParams.put("codeType", "0");
        qualityMap.put("method", "sell");
	}

	@Override
	protected int getAction() {
		return 594;
	}

}
