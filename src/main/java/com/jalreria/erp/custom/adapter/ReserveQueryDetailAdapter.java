/*
 * Binds reservation goods rows into a swipe list through MySwipeAdapter's initChildView hook.
 * initChildView inflates the item layout into the supplied parent once and reuses it afterwards.
 * It fills name, count, style, material and variety, then gold-weight, price and stone ranges that
 * depend on the shelves flag, then dates and memo, and it labels the right swipe action by status.
 * Touching a row sizes the swipe area from a permission check cached at construction. setListView
 * must be called before rows are touched, because the touch handler uses the stored list view.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;

import java.util.ArrayList;

public class ReserveQueryDetailAdapter extends MySwipeAdapter {

	private Context mContext;
	private ArrayList<ReserveQueryGoodsVO> mList;
	private boolean hasScrapRight;
	/**
	 * Receives taps on the name field, which ask to show the goods picture.
	 */
	private SaleDocumentsDetailAdapter.ISaleDocumentsDetailListener mListener;
	private MySwipeListView mListView;

	public ReserveQueryDetailAdapter(Context context, ArrayList<ReserveQueryGoodsVO> list, IOnItemRightClickListener listener, int rightMaxWidth,
			SaleDocumentsDetailAdapter.ISaleDocumentsDetailListener viewListener) {
		super(context, rightMaxWidth, listener);
		mListener = viewListener;
		mContext = context;
		mList = list;
		// The permission result is read once here, so a change in authorization takes effect only
		// with a new adapter.
		hasScrapRight = CacheStaticUtil.getInstall().hasAuthorize(500);
	}

	public void setListView(MySwipeListView mListView) {
		this.mListView = mListView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	protected void initChildView(View parentView, int position) {
		final ReserveQueryGoodsVO vo = mList.get(position);
		ViewGroup parent = (ViewGroup) parentView;
		ViewHolder holder;
		View convertView;
		if (parent.getChildCount() == 0) {
			// Inflating with a non-null root attaches the layout and returns the parent itself.
			// That is why the holder is tagged on the parent and the reuse branch below reads the
			// tag from parentView.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_reserve_query_goods_item, parent);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvStyleName = (MyTitleTextView) convertView.findViewById(R.id.tvStyleName);
			holder.tvMaterial = (MyTitleTextView) convertView.findViewById(R.id.tvMaterial);
			holder.tvStyle = (MyTitleTextView) convertView.findViewById(R.id.tvStyle);
			holder.tvGoldWeight = (MyTitleTextView) convertView.findViewById(R.id.tvGoldWeight);
			holder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
			holder.tvStoneWeight = (MyTitleTextView) convertView.findViewById(R.id.tvStoneWeight);
			holder.tvRtime = (MyTitleTextView) convertView.findViewById(R.id.tvRtime);
			holder.tvNtime = (MyTitleTextView) convertView.findViewById(R.id.tvNtime);
			holder.tvMemo = (MyTitleTextView) convertView.findViewById(R.id.tvMemo);

			convertView.setTag(holder);
		} else {
			convertView = parent.getChildAt(0);
			holder = (ViewHolder) parentView.getTag();
		}

		holder.tvName.setInputValue(vo.getName());
		holder.tvName.setPromotionImageView(R.drawable.set_user_report);
		holder.tvName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onLookPicture(vo);
			}
		});
		holder.tvNumber.setInputValue(vo.getNumber());
		
		// Builds "name-no", for example "Ring" and "R01" give "Ring-R01". A name alone keeps its
		// trailing dash ("Ring-"), and when both are empty the field is blank.
		String styleName = "";
		if (!TextUtils.isEmpty(vo.getStyle_name())) {
			styleName += vo.getStyle_name() + "-";
		}
		if (!TextUtils.isEmpty(vo.getStyle_no())) {
			styleName += vo.getStyle_no();
		}
		holder.tvStyleName.setInputValue(styleName);
		holder.tvMaterial.setInputValue(vo.getMaterial_name());
		holder.tvStyle.setInputValue(vo.getVariety_name());
		
		// When shelves is "1", an empty end value is passed so only the start amount shows;
		// otherwise each field gets a start-to-end range with its unit.
		if ("1".equals(vo.getShelves())) {
			holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), "", vo.getG_unit()));
			holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), "", "元"));
			holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), "", vo.getS_unit()));
		} else {
			holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), vo.getG_unit()));
			holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元"));
			holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), vo.getS_unit()));
		}
		holder.tvRtime.setInputValue(DateUtils.getFormatTime2(vo.getCreated_at()));
		holder.tvNtime.setInputValue(DateUtils.getFormatTime2(vo.getDelivery_at()));
		holder.tvMemo.setInputValue(vo.getMemo());

		// Status "2" offers the restore action, and every other status offers scrap.
		if ("2".equals(vo.getStatus())) {
			setRightText("恢复");
		} else {
			setRightText("废弃");
		}

		// On each touch the swipe width becomes 50dp with the permission or 0 without it, so
		// unauthorized users cannot reveal the action. notifyDataSetChanged redraws the rows with
		// that width, and returning false lets the list keep handling the gesture.
		convertView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (hasScrapRight) {
					mListView.setRightViewWidth(OtherUtil.dip2px(mContext, 50));
				} else {
					mListView.setRightViewWidth(0);
				}
				notifyDataSetChanged();
				return false;
			}
		});
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvNumber;
		MyTitleTextView tvStyleName;
		MyTitleTextView tvMaterial;
		MyTitleTextView tvStyle;
		MyTitleTextView tvGoldWeight;
		MyTitleTextView tvPrice;
		MyTitleTextView tvStoneWeight;
		MyTitleTextView tvRtime;
		MyTitleTextView tvNtime;
		MyTitleTextView tvMemo;
	}
}
