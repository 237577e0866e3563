/*
 * Shows a stocktake report on three swipe-disabled pager pages: counted goods, sold goods and
 * conflict records. Creating the view requests the report, and httpReport clears and refills the
 * three lists the adapters read. Every request first sets mHttpType, because onUploadFinish reads
 * that one shared field to choose the parser for the response. Deleting conflict records, whether
 * all at once or one swiped row, reloads the report on success. Ending the stocktake from the top
 * button stores a flag and closes the fragment. Tab titles and page changes move an animated
 * cursor under the selected title.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.EndGoodsCheckErrorBookAdapter;
import com.jalreria.erp.custom.adapter.EndGoodsCheckErrorErrorAdapter;
import com.jalreria.erp.custom.adapter.EndGoodsCheckErrorSellAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyNoScrollViewPager;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.EndGoodsCheckErrorBookVO;
import com.jalreria.erp.vo.EndGoodsCheckErrorErrorVO;
import com.jalreria.erp.vo.EndGoodsCheckErrorSellVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 冲突数据报表
 */
public class EndGoodsCheckErrorFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener {

	/**
	 * Request codes kept in mHttpType; onUploadFinish switches on them to pick httpReport,
	 * httpSave or httpDeleteError.
	 */
	private static final int HTTP_REPORT = 1;
	private static final int HTTP_SAVE = 2;
	private static final int HTTP_DELETE_ERROR = 3;
	private MyNoScrollViewPager mViewPager;
	private View mViewError;
	private View mViewBook;
	private View mViewSell;
	private TextView mBtnTopOther;
	/**
	 * Tells onUploadFinish which request the next response belongs to; it must be set before each
	 * request call, since a later assignment replaces the earlier one.
	 */
	private int mHttpType;
	private ListView mBookListView;
	private ListView mSellListView;
	private MySwipeListView mErrorListView;
	private Button deleteButton;
	private ImageView cursor;// 动画图片
	/**
	 * Left margin that centres the cursor bitmap inside one third of the screen width; set in
	 * initImageView.
	 */
	private int offset = 0;// 动画图片偏移量
	private int bmpW;// 游标图片宽度
	/**
	 * Page the cursor currently sits under; it is the start point of the next cursor animation.
	 */
	private int currIndex = 0;// 当前页卡编号
	private MyTypefaceTextView t1,t2,t3;
	private EndGoodsCheckErrorBookAdapter mBookAdapter;
	private EndGoodsCheckErrorSellAdapter mSellAdapter;
	private EndGoodsCheckErrorErrorAdapter mErrorAdapter;
	/**
	 * The adapters keep these list instances, so httpReport clears and refills them rather than
	 * replacing them; new lists would leave the adapters showing stale data.
	 */
	private ArrayList<EndGoodsCheckErrorBookVO> mBookListData = new ArrayList<EndGoodsCheckErrorBookVO>();
	private ArrayList<EndGoodsCheckErrorSellVO> mSellListData = new ArrayList<EndGoodsCheckErrorSellVO>();
	private ArrayList<EndGoodsCheckErrorErrorVO> mErrorListData = new ArrayList<EndGoodsCheckErrorErrorVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are built and the first report is requested only while no view is cached, so a
		// recreated view reuses the same pages and data.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_end_goods_check_error_main, container, false);
			initViews();
			// Set before the request so the response reaches httpReport.
			mHttpType = HTTP_REPORT;
            mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_ERROR_REPORT, "...");
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	@Override
	protected int getAction() {
		return 521;
	}

	@Override
	protected String getName() {
		return "盘点分析";
	}

	private void initViews() {
		mViewPager = (MyNoScrollViewPager)mView.findViewById(R.id.viewPager);
		// The counted and sold pages inflate the same layout; each page gets its own instance with
		// its own list view.
		mViewBook = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_end_goods_check_info, null);
		mViewSell = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_end_goods_check_info, null);
		mViewError = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_end_goods_check_error, null);
		final ArrayList<View> views = new ArrayList<View>();
		ArrayList<String> mTitleList=new ArrayList<String>();
		views.add(mViewBook);
		views.add(mViewSell);
		views.add(mViewError);
		mTitleList.add("已盘");
		mTitleList.add("已售");
		mTitleList.add("冲突数据");
		// Must run before the page-change listener is created, because that listener computes its
		// step from offset and bmpW when it is constructed.
		initImageView();
		mViewPager.setAdapter(new MyPagerAdapter(views));
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBookListView = (ListView)mViewBook.findViewById(R.id.list);
		mBookAdapter = new EndGoodsCheckErrorBookAdapter(mBaseFragmentActivity,mBookListData);
		mBookListView.setAdapter(mBookAdapter);
		mSellListView = (ListView)mViewSell.findViewById(R.id.list);
		mSellAdapter = new EndGoodsCheckErrorSellAdapter(mBaseFragmentActivity,mSellListData);
		mSellListView.setAdapter(mSellAdapter);
		mErrorListView = (MySwipeListView)mViewError.findViewById(R.id.list);
		// The swipe area of each row is 50dp, and the adapter gets the same width so its row
		// layout matches the list's swipe distance.
		mErrorListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mErrorAdapter = new EndGoodsCheckErrorErrorAdapter(mBaseFragmentActivity, mErrorListData, this, mErrorListView.getRightViewWidth());
		mErrorListView.setAdapter(mErrorAdapter);
		deleteButton = (Button)mViewError.findViewById(R.id.deleteButton);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no conflict rows, only a prompt is shown and no request is sent.
				if(mErrorListData.size() == 0){
					mPromptUtil.showPrompts(mBaseFragmentActivity, "无冲突数据");
					return;
				}
				mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除全部冲突数据",
						new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Joins every goods id with commas, for example ids 7 and 9 give "7,9,",
						// and the trim below turns this into "7,9".
						String id = "";
						for (EndGoodsCheckErrorErrorVO vo : mErrorListData) {
							id += (vo.getGoods_id() + ",");
						}
						if(!TextUtils.isEmpty(id)){
							id = id.substring(0, id.length()-1);
						}
						mPromptUtil.closeDialog();
						// The response goes to httpDeleteError, which reloads the report when the
						// delete succeeds.
						mHttpType = HTTP_DELETE_ERROR;
						HashMap<String, String> mParams = new HashMap<String, String>();
						mParams.put("goods_id", id);
			            mBaseFragmentActivity.request(mParams, UrlType.SYSTEM_INIT_BALLAST_CLEAR, "");
					}
				}, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
				
			}
		});
		initTextView();
	}
	
	/**
	 * 初始化头标
	 */
	private void initTextView() {
		t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
		t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
		t3 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject3);

		// Each title moves the pager to its index, and the pager then calls onPageSelected to
		// recolour the titles and move the cursor.
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		t3.setOnClickListener(new MyOnClickListener(2));
	}
	
	
	/**
	 * 初始化ImageView
	 */
	private void initImageView() {
		cursor = (ImageView) mView.findViewById(R.id.cursor);
		// bmpW is the pixel width of the decoded tab background bitmap.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.viewpger_tab_button_bg).getWidth();

		DisplayMetrics dm = new DisplayMetrics();// 获取分辨率
		mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer arithmetic, for example width 1080 and bmpW 120 give (360 - 120) / 2 = 120; a
		// bitmap wider than a third of the screen gives a negative offset.
		offset = (dm.widthPixels / 3 - bmpW) / 2;// 计算偏移量

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);// 将动画图片平移到中间位置
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}
	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {

		private int index = 0;;
		public MyOnClickListener(int i) {
			index = i;
		}
		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume: the top button is labelled and wired only when it exists and
		// permission 382 is granted, and otherwise it is left untouched.
		if(mBtnTopOther!=null && mCacheStaticUtil.hasAuthorize(382)){
			mBtnTopOther.setText("结束盘点");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The response goes to httpSave.
					mHttpType = HTTP_SAVE;
					mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_ERROR_SAVE, "...");
				}
			});
		}
	}
	
	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Distance between two tab positions, equal to a third of the screen width up to rounding;
		 * with offset 120 and bmpW 120 it is 360. It is fixed when the listener is created.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		
		@Override
		public void onPageSelected(int position) {
			// Moves the cursor from the old page to the new one, for example from 0 to 720 when
			// going from page 0 to page 2 with a step of 360. Because fill-after keeps the cursor
			// at its end point, the next animation starts from there.
			Animation animation = new TranslateAnimation(one * currIndex, one * position, 0, 0);
			switch (position) {
			case 0:
				t1.setTextColor(getResources().getColor(R.color.date_button_bg));
				t2.setTextColor(getResources().getColor(R.color.black));
				t3.setTextColor(getResources().getColor(R.color.black));
				break;
			case 1:
				t2.setTextColor(getResources().getColor(R.color.date_button_bg));
				t1.setTextColor(getResources().getColor(R.color.black));
				t3.setTextColor(getResources().getColor(R.color.black));
				break;
			case 2:
				t3.setTextColor(getResources().getColor(R.color.date_button_bg));
				t1.setTextColor(getResources().getColor(R.color.black));
				t2.setTextColor(getResources().getColor(R.color.black));
				break;
			}
			// Updated only after the animation is built, because the animation needs the old index
			// as its start.
			currIndex = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			cursor.startAnimation(animation);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}

	/**
	 * 适配器
	 * 
	 */
	public class MyPagerAdapter extends PagerAdapter {

		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		/**
		 * The view is removed from the pager but stays in mListViews, so instantiateItem can add
		 * it again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores any state it is given.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}
	
	@Override
	public void onUploadFinish(String result) {
		// A response whose mHttpType matches none of the codes is ignored.
		switch (mHttpType) {
		case HTTP_REPORT:
			httpReport(result);
			break;
		case HTTP_SAVE:
			httpSave(result);
			break;
		case HTTP_DELETE_ERROR:
			httpDeleteError(result);
			break;
		}
	}
	
	private void httpDeleteError(String result){
		// Expects a JSON object with a boolean "state", and a "msg" text when the request fails.
		HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean state = (Boolean) map.get("state");
		if (state) {
			// On success the whole report is fetched again, so the lists follow the server instead
			// of being edited on the device.
			mHttpType = HTTP_REPORT;
            mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_ERROR_REPORT, "...");
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg))
				msg = "删除失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpSave(String result){
		HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean state = (Boolean) map.get("state");
		if (state) {
			// Stores stocktake flag value 2 in the cache before the fragment closes.
			SpCacheUtils.setEndGoodsCheckFlag(2);
			closeFragment();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg))
				msg = "结束盘点失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	private void httpReport(String result){
		ResponseErrorVO vo = JsonUtils.fromJson(result, ResponseErrorVO.class);
		// Cleared first, so a response that cannot be parsed or has no data leaves all three pages
		// empty.
		mBookListData.clear();
		mSellListData.clear();
		mErrorListData.clear();
		if (vo != null && vo.getData() != null) {
			// A false state still fills the lists; it only adds a prompt, with default text when
			// msg is empty.
			if(!vo.isState()){
				String msg = vo.getMsg();
				if (TextUtils.isEmpty(msg)) {
					msg = "有盘点异常数据";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
			// A missing array in data arrives as null and leaves that page empty.
			ArrayList<EndGoodsCheckErrorBookVO> bookList = vo.getData().getBook();
			if(bookList != null){
				mBookListData.addAll(bookList);
			}
			ArrayList<EndGoodsCheckErrorSellVO> sellList = vo.getData().getSell();
			if(sellList != null){
				mSellListData.addAll(sellList);
			}
			ArrayList<EndGoodsCheckErrorErrorVO> repeatList = vo.getData().getRepeat();
			if(repeatList != null){
				mErrorListData.addAll(repeatList);
			}
		} 
		// All three adapters are notified every time, including when the lists were only cleared.
		mBookAdapter.notifyDataSetChanged();
		mSellAdapter.notifyDataSetChanged();
		mErrorAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Gson fills this from the response JSON by field name: state, msg and a data object.
	 */
	class ResponseErrorVO{
		private boolean state;
		private String msg;
		private ResponseDataVO data;
		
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
		public ResponseDataVO getData() {
			return data;
		}
		public void setData(ResponseDataVO data) {
			this.data = data;
		}
	}
	
	class ResponseDataVO{

		private ArrayList<EndGoodsCheckErrorBookVO> book;
		private ArrayList<EndGoodsCheckErrorSellVO> sell;
		private ArrayList<EndGoodsCheckErrorErrorVO> repeat;
		
		public ResponseDataVO() {
			super();
		}

		public ArrayList<EndGoodsCheckErrorBookVO> getBook() {
			return book;
		}
		public void setBook(ArrayList<EndGoodsCheckErrorBookVO> book) {
			this.book = book;
		}
		public ArrayList<EndGoodsCheckErrorSellVO> getSell() {
			return sell;
		}
		public void setSell(ArrayList<EndGoodsCheckErrorSellVO> sell) {
			this.sell = sell;
		}
		public ArrayList<EndGoodsCheckErrorErrorVO> getRepeat() {
			return repeat;
		}
		public void setRepeat(ArrayList<EndGoodsCheckErrorErrorVO> repeat) {
			this.repeat = repeat;
		}
	}

	@Override
	public void onRightClick(View v, int position) {
		// The row is captured when the swipe button is clicked, so a confirmed delete sends that
		// row's ids even if the list is reloaded while the dialog is open.
		final EndGoodsCheckErrorErrorVO vo = mErrorListData.get(position);
		mPromptUtil.showDialog(mBaseFragmentActivity, "确认删除该条冲突数据?",new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				mHttpType = HTTP_DELETE_ERROR;
				HashMap<String, String> mParams = new HashMap<String, String>();
				mParams.put("bill_id", vo.getBill_id());
				mParams.put("goods_id", vo.getGoods_id());
	            // Uses a different endpoint from the bulk delete and sends both bill_id and
	            // goods_id; its response is still handled by httpDeleteError because of mHttpType.
	            mBaseFragmentActivity.request(mParams, UrlType.ENDGOODSCHECK_IN_GOODS_DELETE, "...");
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}
}
