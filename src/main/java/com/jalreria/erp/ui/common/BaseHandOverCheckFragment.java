/*
 * Base screen for a hand-over stock check: it inflates one layout once, binds a list of
 * RetailHandOverCheckVO rows to RetailHandOverCheckAdapter, labels the header and total rows by
 * the subclass's check type, and builds an overlay list of check modes. Subclasses supply
 * getCheckType, init and onClickButtonTopOther, and init runs only after every shared view is
 * bound. The overlay is attached to and detached from the WindowManager by openOrCloseWindow,
 * which tracks the state in mIsWindowMangerShow. onPause detaches a visible overlay and onResume
 * re-attaches it. setTotal sums the rows into the bottom total row.
 */
package com.jalreria.erp.ui.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BaseRetailHandOverCheckWindowAdapter;
import com.jalreria.erp.custom.adapter.RetailHandOverCheckAdapter;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.RetailHandOverCheckVO;

import java.util.ArrayList;

/**
 * Passed as the listener to both the row adapter and the check-mode window adapter, so their
 * callbacks reach the concrete subclass.
 */
public abstract class BaseHandOverCheckFragment extends BaseFragment implements
		BaseRetailHandOverCheckWindowAdapter.IBaseRetailHandOverCheckWindowAdapterListener, RetailHandOverCheckAdapter.IRetailHandOverCheckAdapterListener
{
	/**库存点数列表*/
	protected ArrayList<RetailHandOverCheckVO> mListData = new ArrayList<RetailHandOverCheckVO>();
	/**库存点数适配器*/
	protected  RetailHandOverCheckAdapter mAdapter;
	
	//以下是合计行文本控件
	protected TextView mTvTotalStockNum;
	protected TextView mTvTotalStockWeight;
	protected TextView mTvTotalStockMoney;
	protected TextView mTvTotalSaleNum;
	protected TextView mTvTotalSaleWeight;
	protected TextView mTvTotalSaleMoney;

	//以下是表头文本控件
	protected TextView mTvStockNum;
	protected TextView mTvStockWeight;
	protected TextView mTvStockMoney;
	
	//以下是表头与合计行的名称文本控件
	protected TextView mTvName;
	protected TextView mTvTotalName;
	
	private ListView mListView;
	
	//以下是顶部点数方式窗口控件
	private View mWindowManagerView;
	private WindowManager.LayoutParams mWindowManagerParams;
	private WindowManager mWindowManager;
	
	private Button mWindowManagerBtnBack;		//点数方式窗口返回键
	private TextView mWindowManagerTvTitle;		//点数方式窗口标题
	private ListView mWMListViewPublic;			//点数方式列表
	/**
	 * Must match whether mWindowManagerView is currently attached, because openOrCloseWindow picks
	 * add or remove from it alone.
	 */
	private boolean mIsWindowMangerShow = false;	//点数方式窗口是否显示
	private boolean mReopenWindowOnResume = false;	//暂停时关闭的点数方式窗口在恢复时重新打开
	protected TextView mBtnTopOther;
	protected ArrayList<BaseSpinnerVO> mWindowListData = new ArrayList<BaseSpinnerVO>();
	//点数方式列表适配器
	protected BaseRetailHandOverCheckWindowAdapter mWindowAdapter;
	
	/**
	 * Read once from getCheckType during view setup and compared against the TYPE_ constants
	 * below.
	 */
	protected  int mCheckType;
	/**品牌*/
	public static final int TYPE_BRAND = 1;
	/**柜台*/
	public static final int TYPE_DEPOT = 2;
	/**分类*/
	public static final int TYPE_CLASS = 3;
	/**样式*/
	public static final int TYPE_STYLE = 4;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// mView survives view recreation, so inflation, view binding and the window list are built
		// only once per fragment instance; otherwise mWindowListData would gain duplicate entries.
		if (mView == null)
		{
			mView = inflater.inflate(R.layout.fragment_retail_handover_check, container, false);
			initPublicViews();
			initWindow();
			
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initPublicViews()
	{
		// Must be set before the adapter is built, since the adapter receives the check type.
		mCheckType = getCheckType();
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new RetailHandOverCheckAdapter(mBaseFragmentActivity, mListData, mCheckType, this);
		mListView.setAdapter(mAdapter);
		
		View viewTop= mView.findViewById(R.id.viewTop);
		mTvName = (TextView) viewTop.findViewById(R.id.tvName);
		mTvStockNum = (TextView) viewTop.findViewById(R.id.tvStockNumber);
		mTvStockWeight = (TextView) viewTop.findViewById(R.id.tvStockWeight);
		mTvStockMoney = (TextView) viewTop.findViewById(R.id.tvStockMoney);
		
		// A type outside the four constants leaves the name header with whatever text the layout
		// gives it.
		switch (mCheckType)
		{
		case TYPE_BRAND:
			mTvName.setText("品牌");
			break;
		case TYPE_DEPOT:
			mTvName.setText("柜台");
			break;
		case TYPE_CLASS:
			mTvName.setText("分类");
			break;
		case TYPE_STYLE:
			mTvName.setText("样式");
			break;
		default:
			break;
		}
		mTvStockNum.setText("数量");
		mTvStockWeight.setText("重量");
		mTvStockMoney.setText("金额");
		
		// The header and total rows are separate included views that reuse the same ids, so each
		// lookup is scoped to its own container.
		View viewBottom= mView.findViewById(R.id.viewBottom);
		mTvTotalName = (TextView) viewBottom.findViewById(R.id.tvName);
		mTvTotalStockNum = (TextView) viewBottom.findViewById(R.id.tvStockNumber);
		mTvTotalStockWeight = (TextView) viewBottom.findViewById(R.id.tvStockWeight);
		mTvTotalStockMoney = (TextView) viewBottom.findViewById(R.id.tvStockMoney);
		
		mTvTotalSaleNum = (TextView) viewBottom.findViewById(R.id.tvSaleNumber);
		mTvTotalSaleWeight = (TextView) viewBottom.findViewById(R.id.tvSaleWeight);
		mTvTotalSaleMoney = (TextView) viewBottom.findViewById(R.id.tvSaleMoney);
		
		mTvTotalName.setText("合计");
		// Called last so the subclass's init can rely on every field above being bound.
		init();
	}
	
	/**
	 * 子Fragment获取checkType
	 * @return
	 */
	public abstract int getCheckType();
	
	/**
	 * 子fragment按实际业务进行子Fragment特有初始化
	 */
	public abstract void init();
	
	/**
	 * 初始化点数方式窗口
	 */
	private void initWindow()
	{
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		// The fullscreen flag is copied so the overlay matches an activity shown without a status
		// bar.
		if(mBaseFragmentActivity.isFullScreen())
		{
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		// Inflated with no parent, so the included view's layout params are replaced with
		// MATCH_PARENT to make it fill the overlay.
		mWindowManagerView = inflater.inflate(R.layout.fragment_window_gridview, null);
		View viewInclude = mWindowManagerView.findViewById(R.id.viewInclude);
		viewInclude.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The back area is only reachable while the overlay is showing, so toggling here always
		// closes it.
		mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				openOrCloseWindow();
			}
		});
		
		mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
		mWindowManagerTvTitle.setText("请选择点数方式");
		
		// Filled before the adapter is created, giving four modes keyed by the strings "1" to "4".
		initWindowData();
		mWindowAdapter = new BaseRetailHandOverCheckWindowAdapter(mBaseFragmentActivity, mWindowListData, this);
		mWMListViewPublic = (ListView) mWindowManagerView.findViewById(R.id.windowManagerListView);
		mWMListViewPublic.setAdapter(mWindowAdapter);
	}
	
	/**
	 * 加载点数方式列表中数据
	 */
	private void initWindowData()
	{
		BaseSpinnerVO tempDataInfoVO01 = new BaseSpinnerVO();
		tempDataInfoVO01.setKey("1");
		tempDataInfoVO01.setName("品牌");
		mWindowListData.add(tempDataInfoVO01);
		
		BaseSpinnerVO tempDataInfoVO02 = new BaseSpinnerVO();
		tempDataInfoVO02.setKey("2");
		tempDataInfoVO02.setName("品+柜");
		mWindowListData.add(tempDataInfoVO02);
		
		BaseSpinnerVO tempDataInfoVO03 = new BaseSpinnerVO();
		tempDataInfoVO03.setKey("3");
		tempDataInfoVO03.setName("柜台");
		mWindowListData.add(tempDataInfoVO03);
		
		BaseSpinnerVO tempDataInfoVO04 = new BaseSpinnerVO();
		tempDataInfoVO04.setKey("4");
		tempDataInfoVO04.setName("分类");
		mWindowListData.add(tempDataInfoVO04);
	}
	
	/**
	 * 子fragment处理顶部点数方式按钮的点击
	 */
	public abstract void onClickButtonTopOther();
	
	/**
	 * 根据开启或关闭状态，调用打开或关闭点数方式窗口的方法
	 */
	protected void openOrCloseWindow()
	{
		// Before initWindow has run there is no window manager, and the call does nothing.
		if(mWindowManager != null)
		{
			// Adding a view that is already attached makes WindowManager throw, which is why the
			// flag decides the direction and is flipped after each call.
			if (mIsWindowMangerShow)
			{
				mWindowManager.removeView(mWindowManagerView);
			}
			else
			{
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The top button belongs to the activity and is shared by other screens, so its text,
		// visibility and listener are set again on every resume.
		if(mBtnTopOther != null)
		{
			mBtnTopOther.setText("点数方式");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					onClickButtonTopOther();
				}
			});
		}
		// Restores an overlay that onPause detached; the flag is cleared first so it is restored
		// only once.
		if (mReopenWindowOnResume)
		{
			mReopenWindowOnResume = false;
			openOrCloseWindow();
		}
	}
	
	/**
	 * 离开界面时隐藏顶部点数方式按钮
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		// The overlay sits in the WindowManager outside this fragment's views, so it is detached
		// here or it would stay above whatever screen comes next.
		if (mIsWindowMangerShow)
		{
			openOrCloseWindow();
			mReopenWindowOnResume = true;
		}
		if(mBtnTopOther != null)
		{
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 合计数据
	 */
	protected void setTotal()
	{
		// Each total starts at zero, so an empty list shows zero totals.
		double stockNum = 0;
		double stockWeight = 0;
		double stockMoney = 0;
		double saleNum = 0;
		double saleWeight = 0;
		double saleMoney = 0;
		double o_saleMoney = 0;
		
		
		// Every field is a string parsed by OtherUtil.parseDouble; for example, weights "1.2" and
		// "3.3" sum to 4.5 before formatting.
		for (RetailHandOverCheckVO vo : mListData)
		{
			stockNum += OtherUtil.parseDouble(vo.getCurrent());
			stockWeight += OtherUtil.parseDouble(vo.getWeights());
			stockMoney += OtherUtil.parseDouble(vo.getMoney());
			saleNum += OtherUtil.parseDouble(vo.getSell());
			saleWeight += OtherUtil.parseDouble(vo.getsWeight());
			saleMoney += OtherUtil.parseDouble(vo.getsMoney());
			o_saleMoney += OtherUtil.parseDouble(vo.getsOMoney());
		}
		
		// Count is formatted with 0 decimals, weight with 3 plus "g", and money with 2 after a "￥"
		// prefix.
		mTvTotalStockNum.setText(OtherUtil.formatDoubleKeep0(stockNum + ""));
		mTvTotalStockWeight.setText(OtherUtil.formatDoubleKeep3(stockWeight + "") + "g");
		mTvTotalStockMoney.setText("￥" + OtherUtil.formatDoubleKeep2(stockMoney + ""));
		
		mTvTotalSaleNum.setText(OtherUtil.formatDoubleKeep0(saleNum + ""));
		mTvTotalSaleWeight.setText(OtherUtil.formatDoubleKeep3(saleWeight + "") + "g");
		mTvTotalSaleMoney.setText("￥" + OtherUtil.formatDoubleKeep2(saleMoney + ""));
	}
}
