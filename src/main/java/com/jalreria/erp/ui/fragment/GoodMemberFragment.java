/*
 * Shows a paged list of member records fetched from MEMBER_MREPORT_QUALITY_RECORD. The records are
 * filtered by shop, metal sale type and a date range, all chosen in a floating query window that
 * is added directly to the WindowManager. Each request goes through the host activity, and each
 * reply comes back in onUploadFinish. There mHttpType, the kind of the last request sent, decides
 * whether to replace list rows, append them or handle a label result. Row actions from
 * GoodMemberAdapter open detail screens, offer to call or text the member, or post a memo label,
 * and calling passes through PermissionAspect before the dial code runs.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GoodMemberAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodMemberVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

//优质客户
public class GoodMemberFragment extends BaseHasWindowMoreFragment implements  GoodMemberAdapter.IGoodMemberAdapterListener {

	/**
	 * Kind for the memo label post; its value differs from both list kinds so onUploadFinish can
	 * route the reply to httpLable.
	 */
	private static final int HTTP_LABLE = 2;

	private static final int HTTP_GET_LISTS = 1;

	/**
	 * Evaluates to 17, distinct from HTTP_GET_LISTS, so httpGetLists can tell an appended page
	 * from a fresh first page.
	 */
	private static final int HTTP_GET_LISTS_MORE = HTTP_GET_LISTS + 16;

	// 权限切面织入所需的静态信息
	private static Annotation ajc$anno$0;

	/**
	 * Static description of the onTel execution, built once by ajc$preClinit during class
	 * initialization; onTel combines it with the current instance and argument to make a join
	 * point on every call.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("GoodMemberFragment.java", GoodMemberFragment.class);
		// The signature strings describe private void onTel(GoodMemberVO vo); the modifier value 2
		// is the private bit of java.lang.reflect.Modifier.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "onTel", "com.jalreria.erp.ui.fragment.GoodMemberFragment",
						"com.jalreria.erp.vo.GoodMemberVO", "vo", "", "void"), 460);
	}

	/**
	 * Rows shown by the list; handed to the adapter in initViews, and every clear or addAll here
	 * is followed by notifyDataSetChanged so the list view redraws.
	 */
	private ArrayList<GoodMemberVO> mListData=new ArrayList<GoodMemberVO>();

	/**
	 * Kind of the most recent request, set just before sending; because it is read only when a
	 * reply arrives, starting a second request before the first answers makes the first reply be
	 * handled as the second kind.
	 */
	private int mHttpType;

	private TextView mBtnTopOther;

    private ListView mListView;

    private GoodMemberAdapter mAdapter;

    /**
     * True at creation so the first onResume loads data; onClick sets it again before opening a
     * record screen so returning here reloads the list once.
     */
    private boolean isRefresh=true;

    private PullToRefreshLayout ptrl;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // The inflated view is kept across view recreation, so the views, listeners and the query
	    // window are set up only once per fragment instance.
	    if(mView==null){
	        mView = inflater.inflate(R.layout.fragment_good_member, container,
	                false);
	        initViews();	
	        initWindowMoreGrid();
			// Must run before onResume calls getData, which reads the adapter, the date views,
			// shopId and the sale type created by these init calls.
			initWindowObject();
			initWindowGrid();
	    }
	    super.onCreateView(inflater, container, savedInstanceState);
	    return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new GoodMemberAdapter(mBaseFragmentActivity,mListData,this);
		mListView.setAdapter(mAdapter);
		ptrl = (PullToRefreshLayout) mView
				.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						getData(false);
						// Completion is reported right after the request is sent, not when its
						// reply arrives; the refresh waits 1000 ms first, while load-more is
						// posted with no delay.
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						getData(true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	/**
	 * 条件查询框
	 */
	private MyInputButton mTvShop;

	private MyDateView mTvdStart;

	private MyDateView mTvdEnd;

	private MyInputButton tvSaleType;


	private ArrayList<BaseSpinnerVO> mListShop=new ArrayList<BaseSpinnerVO>();

	private WindowManager mWindowManagerObject;//浮动窗口管理器
	private WindowManager.LayoutParams mWindowManagerParamsObject;//浮动窗口参数
	private View mWindowManagerObjectView;//浮动窗口布局
	private TextView mWindowManagerObjectTvTitle;//标题
	private Button mWindowManagerObjectBtnCancel;//取消按钮
	private TextView mWindowManagerObjectBtnConfrim;//确定按钮

	private boolean mIsWindowMangerObjectShow=false;//窗口显示状态默认为没有显示
	//浮窗设置
	private void initWindowObject() {

		// The query form lives in a separate window added to the WindowManager rather than inside
		// the fragment layout; FLAG_FULLSCREEN is copied only when the host activity is full
		// screen.
		mWindowManagerObject=(WindowManager)mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsObject=new WindowManager.LayoutParams();
		if(mBaseFragmentActivity.isFullScreen()){
			mWindowManagerParamsObject.flags=WindowManager.LayoutParams.FLAG_FULLSCREEN;//如果是全屏的话，设置全屏显示
		}
		mWindowManagerParamsObject.format=PixelFormat.RGBA_8888;
		//获取布局

		mWindowManagerObjectView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_good_member, null);
		// The cancel button, the back area and the left area all just toggle the window closed
		// without reloading.
		mWindowManagerObjectBtnCancel=(Button)mWindowManagerObjectView.findViewById(R.id.btnTopBack) ;
		mWindowManagerObjectBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowObject();
			}
		});
		mWindowManagerObjectView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowObject();
			}
		});
		mWindowManagerObjectView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowObject();
			}
		});
		mWindowManagerObjectTvTitle=(TextView)mWindowManagerObjectView.findViewById(R.id.tvTitle);
		mWindowManagerObjectTvTitle.setText("查询");
		mWindowManagerObjectBtnConfrim=(TextView)mWindowManagerObjectView.findViewById(R.id.btnTopOther);
		mWindowManagerObjectBtnConfrim.setText("确定");
		mWindowManagerObjectBtnConfrim.setVisibility(View.VISIBLE);
		mWindowManagerObjectBtnConfrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm closes the window and reloads from the first page using the current
				// filter values.
				openOrCloseWindowObject();
				getData(false);
			}
		});
		mTvShop=(MyInputButton)mWindowManagerObjectView.findViewById(R.id.tvShop);
		//默认当前门店
		mTvShop.setInputValue(SpCacheUtils.getShopName());
		// Defaults the query to the cached current shop, and seeds mChooseShop with that shop so
		// the multi-select picker opens with it already selected.
		shopId=SpCacheUtils.getShopId();
		BaseSpinnerVO shopVO=new BaseSpinnerVO(0,SpCacheUtils.getShopName(),SpCacheUtils.getShopId(),"");
		mChooseShop.add(shopVO);
		mTvShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMoreGridData(mListShop,3);
				setMoreSelectedGridData(mChooseShop);
				openOrCloseWindowMoreGrid("分销门店");
			}
		});

		// Only the shop whose cached id is "1" can pick shops; for any other shop the picker is
		// hidden and shopId stays that shop's own id.
		if(!"1".equals(SpCacheUtils.getShopId())){//如果当前的不是总店，那么就隐藏门店选择
			mTvShop.setVisibility(View.GONE);
		}else{
			mTvShop.setVisibility(View.VISIBLE);
		}
		//门店选择内容
		BaseSpinnerVO vo=new BaseSpinnerVO(0,"全部门店","","");
		// The first choice has an empty key, so selecting only it sends an empty shop_id; the rest
		// come from the cached shop list.
		mListShop.add(vo);
		for(ShopVO shop:mCacheStaticUtil.getShop()) {
			vo=new BaseSpinnerVO(0,shop.getShop_name(),shop.getShop_id(),"");
			mListShop.add(vo);
		}

		tvSaleType=(MyInputButton)mWindowManagerObjectView.findViewById(R.id.tvSaleType);
		tvSaleType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh option list is built on each open with the current choice marked; the
				// pick comes back in onWindowGrid2MoreClick under index 1.
				setWindowGridData(getSaleTypeData());
				setGridSelectedData(mChooseSaleType);
				openOrCloseWindowGrid("消费类型",1);
			}
		});
		// Starts on the first entry of getSaleTypeData, whose key "*" is sent as isMetal; this
		// replaces the placeholder set at the field declaration.
		mChooseSaleType=new BaseSpinnerVO(-1,"全部","*","");
		tvSaleType.setInputValue(mChooseSaleType.getName());
		mTvdStart=(MyDateView)mWindowManagerObjectView.findViewById(R.id.tvdStart);
		// Both dates default to today, so the first load covers a single day.
		mTvdStart.setInputValue(DateUtils.getCurrentSimpleDate());
		mTvdEnd=(MyDateView)mWindowManagerObjectView.findViewById(R.id.tvdEnd);
		mTvdEnd.setInputValue(DateUtils.getCurrentSimpleDate());
	}
	



	/*
	 * 控制浮窗的打开和关闭
	 * */
	private void openOrCloseWindowObject(){
		// Hides the keyboard for the overlay's views before the window is added or removed.
		mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerObjectView);
		if(mWindowManagerObject!=null){
			// The flag keeps addView and removeView alternating; adding the same view twice, or
			// removing one that is not attached, makes WindowManager throw.
			if(mIsWindowMangerObjectShow==true){
				mWindowManagerObject.removeView(mWindowManagerObjectView);
			}else{
				mWindowManagerObject.addView(mWindowManagerObjectView, mWindowManagerParamsObject);
			}
			mIsWindowMangerObjectShow=!mIsWindowMangerObjectShow;
		}
	}

	BaseSpinnerVO mChooseSaleType=new BaseSpinnerVO();
	/**
	 * Returns a new list on each call with keys *, Y and N, which getData sends as the isMetal
	 * parameter.
	 */
	private ArrayList<BaseSpinnerVO> getSaleTypeData(){
		ArrayList<BaseSpinnerVO> listSaleTypeContent=new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO baseSpinnerVO=new BaseSpinnerVO(-1,"全部","*","");
		listSaleTypeContent.add(baseSpinnerVO);
  		baseSpinnerVO=new BaseSpinnerVO(0,"素金","Y","");
  		listSaleTypeContent.add(baseSpinnerVO);
  		baseSpinnerVO=new BaseSpinnerVO(1,"非素金","N","");
  		listSaleTypeContent.add(baseSpinnerVO);
		return listSaleTypeContent;
	}

	/**
	 * Shop filter sent as shop_id: the current shop id by default, or the picked keys joined by
	 * commas.
	 */
	private String shopId;

	@Override
	public void onResume() {
		super.onResume();

		// The top button belongs to the host activity and is shared, so its label and listener are
		// reset each time this fragment resumes.
		if(mBtnTopOther != null){
			mBaseFragmentActivity.setTopOtherButtonValue("查询");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openOrCloseWindowObject();
				}
			});
		}

		// Loads only when flagged, so an ordinary resume keeps the current rows.
		if(isRefresh){
			getData(false);
			isRefresh=false;
		}

	}

	/**
	 * For a fresh load the rows are cleared first, so start becomes 0; for load-more, start is the
	 * number of rows already held, e.g. 100 after one full page, and it is sent as the offset.
	 */
	private void getData(boolean more) {
		if(more){
			mHttpType = HTTP_GET_LISTS_MORE;
		}else{
			mHttpType = HTTP_GET_LISTS;
			mListData.clear();
			mAdapter.notifyDataSetChanged();
		}
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("shop_id",shopId);
		params.put("isMetal",mChooseSaleType.getKey());
		params.put("dStart",mTvdStart.getInputValue());
		params.put("dEnd",mTvdEnd.getInputValue());
		params.put("start",""+mListData.size());
		mBaseFragmentActivity.request(params, UrlType.MEMBER_MREPORT_QUALITY_RECORD,"数据获取中...");
	}

	@Override
	public void onUploadFinish(String value) {
		// HTTP_GET_LISTS and HTTP_GET_LISTS_MORE share one handler, which itself checks mHttpType
		// to replace or append; other kinds are ignored.
		switch (mHttpType) {
			case HTTP_GET_LISTS:
			case HTTP_GET_LISTS_MORE:
				httpGetLists(value);
				break;
			case HTTP_LABLE:
				httpLable(value);
				break;
			default:

				break;

		}
	}

	private void httpLable(String String) {
		Map<String, Object> map = JsonUtils.fromJson(String,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		// Expects a JSON object with a Boolean state and an optional msg; on success the first
		// page is reloaded so the list reflects the label.
		if ((Boolean) map.get("state")) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "标记成功");
			getData(false);
		} else {
			String errorState = (String) map.get("msg");
			// Falls back to a generic failure text when the reply gives no message.
			if(TextUtils.isEmpty(errorState)){
				errorState="标记失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, errorState);
		}
	}

	private void httpGetLists(String String) {
		List<GoodMemberVO> list = JsonUtils.fromJson(String,
				new TypeToken<List<GoodMemberVO>>() {
				}.getType());
		// 加载更多时追加到已有数据后面
		if (mHttpType == HTTP_GET_LISTS) {
			// A first-page reply replaces the rows; a load-more reply is appended after them.
			mListData.clear();
		}
		if (list != null) {
			for(GoodMemberVO s:list){
                // Numbers longer than 10 characters keep only their first 11, e.g. a 13-character
                // value is cut to its first 11; shorter or empty values pass unchanged.
                if (!TextUtils.isEmpty(s.getMemberMobile()) && s.getMemberMobile().length() > 10) {
                    s.setMemberMobile(s.getMemberMobile().substring(0, 11));
                }
            }
            // A page of exactly 100 rows enables pull-up loading and any shorter page disables it,
            // so a total that is a multiple of 100 costs one extra, empty load.
            if(list.size()==100){
                ptrl.setPullUp(true);
            }else{
                ptrl.setPullUp(false);
            }
			mListData.addAll(list);
		}
        mAdapter.notifyDataSetChanged();
	}

	/**
	 * True only when the SIM state is READY; an exception from the telephony service is logged and
	 * treated as no SIM.
	 */
	public boolean isCanUseSim() {
		try {
			TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
			return (TelephonyManager.SIM_STATE_READY == mgr.getSimState());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}



	@Override
	public void onClick(GoodMemberVO vo) {
        // Opens action 1320, the value GoodMemberRecordFragment returns from getAction, with the
        // memberId argument that fragment reads; isRefresh makes the list reload on return.
        isRefresh=true;
        Bundle argus = new Bundle();
        argus.putString("memberId", vo.getMemberId());
        startNewFragment(1320, argus);
	}

	@Override
	public void onPhone(GoodMemberVO vo) {
		final GoodMemberVO finalvo = vo;
		// Dialing happens only after the user confirms; the dialog is closed before onTel starts
		// the permission flow.
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户打电话", "是", "否",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						onTel(finalvo);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}

	/**
	 * 拨打电话，先经权限切面检查拨号权限
	 */
	@NeedPermission(permissions = { Manifest.permission.CALL_PHONE })
	private void onTel(final GoodMemberVO vo) {
		try {
			// Builds the join point for this call with this fragment as both this and target and
			// vo as the only argument.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, vo);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// The order must match the casts in GoodMemberFragment$AjcClosure1.run: fragment, then
			// member, then join point.
			Object[] state = {this, vo, joinPoint};
			// Links the closure to the join point so that proceeding from the advice calls the
			// closure's run, which executes onTel_aroundBody0.
			ProceedingJoinPoint proceedingJoinPoint = new GoodMemberFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
			Annotation annotation = ajc$anno$0;
			// The NeedPermission annotation is read by reflection on first use and cached in the
			// static field for later calls.
			if (annotation == null) {
				annotation = GoodMemberFragment.class.getDeclaredMethod("onTel", GoodMemberVO.class)
						.getAnnotation(NeedPermission.class);
				ajc$anno$0 = annotation;
			}
			// onTel_aroundBody0 is reached here only through the closure, so the call is placed
			// only if PermissionAspect.adviceOnNeedPermissionMethod proceeds.
			aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			// Any Throwable, checked or not, is rethrown unchanged through rethrow$ instead of
			// being wrapped.
			throw rethrow$(throwable);
		}
	}

	/**
	 * Checks the SIM before starting an ACTION_CALL intent to tel: plus the member's mobile, which
	 * httpGetLists already cut to at most 11 characters.
	 */
	static final void onTel_aroundBody0(GoodMemberFragment fragment, GoodMemberVO vo, JoinPoint joinPoint) {
        if (!fragment.isCanUseSim()) {   // 判断sim卡是否插入
            PromptUtil.getInstance().showPrompts(fragment.mBaseFragmentActivity, "请确认sim卡是否插入");
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vo.getMemberMobile()));
            fragment.startActivity(intent);
            fragment.mPromptUtil.closeDialog();
        }
	}

	@Override
	public void onSms(GoodMemberVO vo) {
		final GoodMemberVO finalvo = vo;
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户发短信", "是", "否",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Texting takes the same SIM check but does not go through the permission
						// aspect; the dialog stays open when no SIM is ready.
						if (!isCanUseSim()) {   // 判断sim卡是否插入
							PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
						} else {
							OtherUtil.doSendSMSTo(mBaseFragmentActivity, finalvo.getMemberMobile());
							mPromptUtil.closeDialog();
						}
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}

	@Override
	public void onLable(GoodMemberVO vo) {
		final GoodMemberVO finalvo = vo;
		// The memo dialog posts the label only on confirm; cancel just dismisses it.
		final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
		myDialog.setTitle("标注");
		myDialog.setAsMultEditView();
		myDialog.setHint("请输入标注信息");
        myDialog.setCancelButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
		myDialog.setConfrimButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("memo", myDialog.getEditTextMessage());
                // Set right before the request so the reply is routed to httpLable.
                mHttpType = HTTP_LABLE;
                StringBuffer url = new StringBuffer();
                // The member id is passed as a path suffix; File.separator is "/" on Android, so
                // id M1 becomes "/M1".
                url.append(File.separator).append(finalvo.getMemberId());
				mBaseFragmentActivity.request(params,
						UrlType.MEMBER_MREPORT_FLAG_QUALITY_RECORD, "标注", url);
			}
		});
        myDialog.show();
	}

	@Override
	protected String getName() {
		return "优质客户";
	}

	@Override
	protected int getAction() {
		return 185;
	}

	/**
	 * Shops currently picked in the multi-select window; seeded with the current shop in
	 * initWindowObject.
	 */
	private ArrayList<BaseSpinnerVO> mChooseShop=new ArrayList<BaseSpinnerVO>();

	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> listdata, int windowMoreGridType) {
		// Type 3 is the shop picker opened from mTvShop. Names and keys are joined with commas and
		// the trailing comma is dropped, e.g. keys 2 and 5 give shopId "2,5"; an empty selection
		// leaves both strings empty, so shop_id is sent empty.
		if(windowMoreGridType==3){
			mChooseShop.clear();
			mChooseShop.addAll(listdata);
			String shopString="";
			shopId="";
			for(BaseSpinnerVO vo:mChooseShop){
				shopString=shopString+vo.getName()+",";
				shopId=shopId+vo.getKey()+",";
			}
			if(!TextUtils.isEmpty(shopString)){
				shopString=shopString.substring(0,shopString.length()-1);
				shopId=shopId.substring(0,shopId.length()-1);
			}
			mTvShop.setInputValue(shopString);
		}
	}

	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO spinnerItem, int index) {
		// Index 1 is the sale type grid opened from tvSaleType; the grid closes and the pick
		// becomes the isMetal filter for the next load, without reloading now.
		if(index==1){
			openOrCloseWindowGrid(null,0);
			mChooseSaleType=spinnerItem;
			tvSaleType.setInputValue(mChooseSaleType.getName());
		}

	}

	@Override
	public void onDetail(GoodMemberVO vo) {
		Bundle argus = new Bundle();
		VipVO vipVO=new VipVO();
		vipVO.setMemberId(vo.getMemberId());
		argus.putSerializable("obj",vipVO);
		startNewFragment(625, argus);
	}

	/**
	 * Throws the given Throwable as an unchecked type through generic type erasure, so checked
	 * exceptions leave onTel without being declared.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
