/*
 * Shows one member's rating details: a header built from the passed MemberScoreMainVO (name,
 * mobile, avatar and three star rows), then a list of individual ratings fetched from the server
 * that four tabs filter. onCreateView reads the VO from the "obj" argument. On first inflation
 * only, initViews fills the header, wires the adapter and tabs, and getData sets mHttpType and
 * sends the request. onUploadFinish routes the JSON reply by mHttpType to httpGetLists, which
 * refills the full list, and dataPart splits that list into good, middle and bad buckets by star.
 * Each tab copies one bucket into mListData, the list given to the adapter, then scrolls back to
 * the top.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MemberScoreDetailAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.VerticalScrollView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.MemberScoreDetailMainVO;
import com.jalreria.erp.vo.MemberScoreMainVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberScoreDetailFragment extends BaseHasWindowFragment {

	private VerticalScrollView     mScrollView ;
	private MySwipeListView mListView;
	private MemberScoreDetailAdapter mAdapter;
	/**
	 * mListData is the list passed to the adapter, and every refresh changes it in place with
	 * clear and addAll followed by notifyDataSetChanged, so it must not be reassigned.
	 */
	private ArrayList<MemberScoreDetailMainVO> mListData = new ArrayList<MemberScoreDetailMainVO>();
	/**
	 * These buckets are filled by httpGetLists and dataPart: all ratings, then star above 3,
	 * exactly 3 and below 3. The tabs only copy from them.
	 */
	private ArrayList<MemberScoreDetailMainVO> mListDataAll = new ArrayList<MemberScoreDetailMainVO>();
	private ArrayList<MemberScoreDetailMainVO> mListDataGood = new ArrayList<MemberScoreDetailMainVO>();
	private ArrayList<MemberScoreDetailMainVO> mListDataIn = new ArrayList<MemberScoreDetailMainVO>();
	private ArrayList<MemberScoreDetailMainVO> mListDataNo = new ArrayList<MemberScoreDetailMainVO>();
	private MyTitleTextView mTvMemo1,mTvMemo2,mTvMemo3;
	private TextView mTvNumber1,mTvNumber2,mTvNumber3;
	private LinearLayout t1,t2,t3,t4;
	private ImageView photo;
	/**
	 * Set from the fragment arguments and dereferenced by initViews and getData, so the fragment
	 * must be created with a MemberScoreMainVO under the key "obj".
	 */
	private MemberScoreMainVO mainVO;
	
	private TextView mTvName,mTvMobile;
	private TextView mTvScoreName1,mTvScoreName2,mTvScoreName3,mTvScoreName4;
	private TextView mTvScoreNumber1,mTvScoreNumber2,mTvScoreNumber3,mTvScoreNumber4;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mainVO = (MemberScoreMainVO) bundle.getSerializable("obj");
		}
		// The inflated view is kept in mView, so a recreated view reuses the earlier hierarchy,
		// data and listeners, and initViews with its request runs only the first time.
		if (mView == null){
			mView = inflater.inflate(R.layout.fragment_member_score_detail_main, container, false);
			initViews();
		}
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
	}
	
	private void initViews(){
		mScrollView =   (VerticalScrollView) mView.findViewById(R.id.mScrollView);
		photo = (ImageView) mView.findViewById(R.id.photo);
		mTvName = (TextView) mView.findViewById(R.id.tvName);
		mTvName.setText(mainVO.getName());
		mTvMobile = (TextView) mView.findViewById(R.id.tvMobile);
		mTvMobile.setText(mainVO.getMobile());
		mTvMemo1 =  (MyTitleTextView) mView.findViewById(R.id.tvMemo1);
		mTvMemo2 =  (MyTitleTextView) mView.findViewById(R.id.tvMemo2);
		mTvMemo3 =  (MyTitleTextView) mView.findViewById(R.id.tvMemo3);
		mTvNumber1 = (TextView) mView.findViewById(R.id.tvNumber1);
		mTvNumber2 = (TextView) mView.findViewById(R.id.tvNumber2);
		mTvNumber3 = (TextView) mView.findViewById(R.id.tvNumber3);
		// Each of the three rows shows a score with a unit suffix, a five-star strip from
		// generalView and an order count; for example a score of 4 lights four stars.
		mTvMemo1.setInputValue(mainVO.getS_main() + "分");
		mTvMemo1.setBodyAddView(generalView(mainVO.getS_main()));
		mTvMemo1.setBodyColor(Color.parseColor("#ffb84d"));
		mTvNumber1.setText(mainVO.getC_main() + "单");
		
		mTvMemo2.setInputValue(mainVO.getAssist() + "分");
		mTvMemo2.setBodyAddView(generalView(mainVO.getAssist()));
		mTvMemo2.setBodyColor(Color.parseColor("#ffb84d"));
		mTvNumber2.setText(mainVO.getC_assist() + "单");
		
		mTvMemo3.setInputValue(mainVO.getS_multiple() + "分");
		mTvMemo3.setBodyAddView(generalView(mainVO.getS_multiple()));
		mTvMemo3.setBodyColor(Color.parseColor("#ffb84d"));
		mTvNumber3.setText(mainVO.getC_multiple() + "单");
		// Without an avatar the bundled default image loads directly. RGB_565 stores two bytes per
		// pixel with no alpha, half the memory of ARGB_8888.
		if (TextUtils.isEmpty(mainVO.getAvatar())) {
			Picasso.with(mBaseFragmentActivity).load(R.drawable.vip_default_photo)
					.config(Bitmap.Config.RGB_565).into(photo);
		}else{
			// Otherwise the avatar is loaded from the URL UrlManager builds, with the default
			// image shown while loading and on failure.
			String url = UrlManager.getDownloadImgUrl("1", "",mainVO.getAvatar(), "");
			Picasso .with(mBaseFragmentActivity).load(url)
					.placeholder(R.drawable.vip_default_photo)
					.error(R.drawable.vip_default_photo)
					.config(Bitmap.Config.RGB_565)
					.transform(new Transformation() {

						@Override
						public Bitmap transform(Bitmap source) {
							// Picasso requires a transformation that returns a new bitmap to
							// recycle its source. When getCircleBitmap returns the same object,
							// that object is the result and must not be recycled.
							Bitmap bitmap = ImageUtil.getCircleBitmap(source);
							if (bitmap != source) {
								// 回收源位图
								source.recycle();
							}
							return bitmap;
						}

						@Override
						public String key() {
							// 返回key值 唯一即可
							return "square";
						}

					})
					.into(photo);
		}
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		mListView.setRightViewWidth(0);
		mListView.setCalHeight(true);
		// The adapter is built over mListData before any data arrives, so the list starts empty
		// until httpGetLists fills it.
		mAdapter = new MemberScoreDetailAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
		// initTextView runs before getData so the counter views and tab listeners exist before the
		// reply handler writes counts into mTvScoreNumber1 to 4.
		initTextView();
		getData();
	}
	
	private void initTextView(){
		t1 = (LinearLayout) mView.findViewById(R.id.tvSubject1);
		t2 = (LinearLayout) mView.findViewById(R.id.tvSubject2);
		t3 = (LinearLayout) mView.findViewById(R.id.tvSubject3);
		t4 = (LinearLayout) mView.findViewById(R.id.tvSubject4);

		mTvScoreName1 = (TextView) mView.findViewById(R.id.tvScoreName1);
		mTvScoreName2 = (TextView) mView.findViewById(R.id.tvScoreName2);
		mTvScoreName3 = (TextView) mView.findViewById(R.id.tvScoreName3);
		mTvScoreName4 = (TextView) mView.findViewById(R.id.tvScoreName4);
		mTvScoreNumber1 = (TextView) mView.findViewById(R.id.tvScoreNumber1);
		mTvScoreNumber2 = (TextView) mView.findViewById(R.id.tvScoreNumber2);
		mTvScoreNumber3 = (TextView) mView.findViewById(R.id.tvScoreNumber3);
		mTvScoreNumber4 = (TextView) mView.findViewById(R.id.tvScoreNumber4);

		// The four tab listeners follow one pattern. Each gives the chosen tab's name and count
		// the date_button_bg colour and the others black2, moves the tab background, swaps the
		// matching bucket into mListData and scrolls to the top. Tab 1 shows all ratings.
		t1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index = 1;
				mTvScoreName1.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				mTvScoreNumber1.setTextColor(getResources().getColor(
						R.color.date_button_bg));

				mTvScoreName2.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber2.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName3.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber3.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName4.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber4.setTextColor(getResources().getColor(
						R.color.black2));

				t1.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t2.setBackgroundDrawable(null);
				t3.setBackgroundDrawable(null);
				t4.setBackgroundDrawable(null);
				mListData.clear();
				mListData.addAll(mListDataAll);
				mAdapter.notifyDataSetChanged();
				scrollviewPost();
			}
		});

		// Tab 2 shows the ratings whose star is above 3.
		t2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index = 2;
				mTvScoreName1.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber1.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName2.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				mTvScoreNumber2.setTextColor(getResources().getColor(
						R.color.date_button_bg));

				mTvScoreName3.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber3.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName4.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber4.setTextColor(getResources().getColor(
						R.color.black2));

				t1.setBackgroundDrawable(null);
				t2.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t3.setBackgroundDrawable(null);
				t4.setBackgroundDrawable(null);
				mListData.clear();
				mListData.addAll(mListDataGood);
				mAdapter.notifyDataSetChanged();
				scrollviewPost();
			}
		});

		// Tab 3 shows the ratings whose star is exactly 3.
		t3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index = 3;
				mTvScoreName1.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber1.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName2.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber2.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName3.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				mTvScoreNumber3.setTextColor(getResources().getColor(
						R.color.date_button_bg));

				mTvScoreName4.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber4.setTextColor(getResources().getColor(
						R.color.black2));

				t1.setBackgroundDrawable(null);
				t2.setBackgroundDrawable(null);
				t3.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				t4.setBackgroundDrawable(null);
				mListData.clear();
				mListData.addAll(mListDataIn);
				mAdapter.notifyDataSetChanged();
				scrollviewPost();
			}
		});

		
		// Tab 4 shows the ratings whose star is below 3.
		t4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index = 4;
				mTvScoreName1.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber1.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName2.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber2.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName3.setTextColor(getResources().getColor(
						R.color.black2));
				mTvScoreNumber3.setTextColor(getResources().getColor(
						R.color.black2));

				mTvScoreName4.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				mTvScoreNumber4.setTextColor(getResources().getColor(
						R.color.date_button_bg));

				t1.setBackgroundDrawable(null);
				t2.setBackgroundDrawable(null);
				t3.setBackgroundDrawable(null);
				t4.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				mListData.clear();
				mListData.addAll(mListDataNo);
				mAdapter.notifyDataSetChanged();
				scrollviewPost();
			}
		});
	}

	// 查询列表相关数据
	private static final int HTTP_GET_LOG_LISTS = 1;
	private static final int HTTP_LIST_MORE = 2;
	private static final int HTTP_GET_RECEIVER = 21;
	/**
	 * Records which request is in flight so onUploadFinish can route the shared callback; getData
	 * sets it right before sending.
	 */
	private int mHttpType;
	@Override
	public void onUploadFinish(String jsonStr) {
		// A type with no case here falls through and the reply is ignored.
		switch (mHttpType) {
		case HTTP_GET_LOG_LISTS:
			httpGetLists(jsonStr);
			break;
		case HTTP_LIST_MORE:
			httpGetListsMore(jsonStr);
			break;
		}
	}
	
	
	private void httpGetLists(String jsonStr){
		// The TypeToken gives Gson the generic List element type, so the JSON array becomes
		// MemberScoreDetailMainVO objects instead of plain maps.
		ArrayList<MemberScoreDetailMainVO> temp = (ArrayList<MemberScoreDetailMainVO>) JsonUtils.fromJson(jsonStr, new TypeToken<List<MemberScoreDetailMainVO>>(){}.getType());
		// All five lists are cleared first so a repeated load replaces data instead of appending.
		// On a null parse they stay empty and the toast shows, while the four counters keep their
		// earlier text because dataPart is skipped.
		mListData.clear();
		mListDataAll.clear();
		mListDataGood.clear();
		mListDataIn.clear();
		mListDataNo.clear();
		if(temp != null){
			mListData.addAll(temp);
			mListDataAll.addAll(temp);
			dataPart(temp);
		}else{
			mBaseFragmentActivity.showToast("没有查询到相关信息");
		}
		mAdapter.notifyDataSetChanged();
		scrollviewPost();
	}
	
	// 按星级分为好评、中评、差评
	private void dataPart(ArrayList<MemberScoreDetailMainVO> temp){
		// Each rating goes into exactly one bucket. For stars 5, 3 and 1 the counters read all 3,
		// good 1, middle 1, bad 1.
		for(MemberScoreDetailMainVO vo : temp){
			if(vo.getStar() > 3){
				mListDataGood.add(vo);
			}else if(vo.getStar() == 3){
				mListDataIn.add(vo);
			}else{
				mListDataNo.add(vo);
			}
		}
		// The counters are set only after the split. Concatenating with the empty string turns
		// each int size into text.
		mTvScoreNumber1.setText(""+mListDataAll.size());
		mTvScoreNumber2.setText(""+mListDataGood.size());
		mTvScoreNumber3.setText(""+mListDataIn.size());
		mTvScoreNumber4.setText(""+mListDataNo.size());
	}
	
	private void httpGetListsMore(String jsonStr){
		// This appends to the shown list only; the buckets and the four counters are not touched.
		List<MemberScoreDetailMainVO> temp = (List<MemberScoreDetailMainVO>) JsonUtils.fromJson(jsonStr, new TypeToken<List<MemberScoreDetailMainVO>>(){}.getType());
		if(temp != null){
			mListData.addAll(temp);
		}else{
			mBaseFragmentActivity.showToast("没有查询到相关信息");
		}
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Sends the member id as the user parameter. onUploadFinish reads mHttpType, set here to
	 * HTTP_GET_LOG_LISTS, to handle the reply.
	 */
	private void getData(){
		mHttpType = HTTP_GET_LOG_LISTS;
		HashMap<String, String> mHashmap = new HashMap<String, String>();
		mHashmap.put("user", mainVO.getId() + "");
		mBaseFragmentActivity.request(mHashmap, UrlType.SELLER_RATE_LIST ,"请求数据");
	}
	
	private View generalView(double star){
		// Inflated with a null parent, so the root's XML layout params are dropped; the caller
		// attaches the view through setBodyAddView.
		View v = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_my_member_score_more, null);
		ImageView one = (ImageView) v.findViewById(R.id.img1);
		ImageView two = (ImageView) v.findViewById(R.id.img2);
		ImageView three = (ImageView) v.findViewById(R.id.img3);
		ImageView four = (ImageView) v.findViewById(R.id.img4);
		ImageView five = (ImageView) v.findViewById(R.id.img5);

		// The number of lit stars is the whole part of the score: below 1 lights none, 1 up to
		// just under 2 lights one, and so on, so 4.9 lights four and only exactly 5 lights all
		// five. Negative values or values above 5 match no branch and keep the layout's own
		// images.
		if (0.0 == star || (0.0 < star && star < 1.0)) {

			one.setBackgroundResource(R.drawable.member_score_five);
			two.setBackgroundResource(R.drawable.member_score_five);
			three.setBackgroundResource(R.drawable.member_score_five);
			four.setBackgroundResource(R.drawable.member_score_five);
			five.setBackgroundResource(R.drawable.member_score_five);
		} else if (1 <= star && star < 2) {

			one.setBackgroundResource(R.drawable.member_score_five_select);
			two.setBackgroundResource(R.drawable.member_score_five);
			three.setBackgroundResource(R.drawable.member_score_five);
			four.setBackgroundResource(R.drawable.member_score_five);
			five.setBackgroundResource(R.drawable.member_score_five);
		} else if (2 <= star && star < 3) {

			one.setBackgroundResource(R.drawable.member_score_five_select);
			two.setBackgroundResource(R.drawable.member_score_five_select);
			three.setBackgroundResource(R.drawable.member_score_five);
			four.setBackgroundResource(R.drawable.member_score_five);
			five.setBackgroundResource(R.drawable.member_score_five);
		} else if (3 <= star && star < 4) {

			one.setBackgroundResource(R.drawable.member_score_five_select);
			two.setBackgroundResource(R.drawable.member_score_five_select);
			three.setBackgroundResource(R.drawable.member_score_five_select);
			four.setBackgroundResource(R.drawable.member_score_five);
			five.setBackgroundResource(R.drawable.member_score_five);
		} else if (4 <= star && star < 5) {

			one.setBackgroundResource(R.drawable.member_score_five_select);
			two.setBackgroundResource(R.drawable.member_score_five_select);
			three.setBackgroundResource(R.drawable.member_score_five_select);
			four.setBackgroundResource(R.drawable.member_score_five_select);
			five.setBackgroundResource(R.drawable.member_score_five);
		} else if (star == 5) {
			one.setBackgroundResource(R.drawable.member_score_five_select);
			two.setBackgroundResource(R.drawable.member_score_five_select);
			three.setBackgroundResource(R.drawable.member_score_five_select);
			four.setBackgroundResource(R.drawable.member_score_five_select);
			five.setBackgroundResource(R.drawable.member_score_five_select);
		}
		return v;
	}
	
	/**
	 * Set by the tab listeners to the selected tab, 1 to 4, starting on the all-ratings tab.
	 */
	private int index = 1;
	@Override
	protected int getAction() {
		return 1345;
	}

	@Override
	protected String getName() {
		return "评分详情";
	}
	
	/**
	 * Posting queues the scroll on the view's message queue, so it runs after the current click or
	 * reply handling returns and the list change takes effect before the jump to the top.
	 */
	private void scrollviewPost(){
		mScrollView.post(new Runnable() {
			public void run() {
				mScrollView.smoothScrollTo(0, 0);
			}
		});
	}
}
