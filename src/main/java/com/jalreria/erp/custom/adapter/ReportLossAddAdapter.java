/*
 * Binds the goods rows of a new loss report into a swipe list, showing name, price, barcode, cost,
 * certificate and weight. The swipe base class calls initChildView with each row container, and
 * the item layout is inflated into it once with its holder cached on the container. Tapping the
 * name asks ReportLossAddAdapterListener to show the goods picture. Touching a row sets the shared
 * list view's delete-area width from a permission flag combined with the setDelRight switch, and
 * this needs setListView to have been called.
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
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportOverFlowGoodsVO;

import java.util.ArrayList;

/**
 * 新增报损adapter
 */
public class ReportLossAddAdapter extends MySwipeAdapter {

	private ArrayList<ReportOverFlowGoodsVO> mList;
	private ReportLossAddAdapterListener listener2;

	/**
	 * hasRightDel comes from the cached permission check at construction. canDel starts true and
	 * lets the screen switch deletion off without touching the permission.
	 */
	private boolean hasRightDel;
	private boolean canDel = true;
	private MySwipeListView mListView;

	public ReportLossAddAdapter(Context context,
			ArrayList<ReportOverFlowGoodsVO> list, int mRightWidth,
			IOnItemRightClickListener mListener,
			ReportLossAddAdapterListener listener2) {
		super(context, mRightWidth, mListener);
		this.mList = list;
		this.listener2 = listener2;
		hasRightDel = CacheStaticUtil.getInstall().hasAuthorize(122);
	}

	public void setListView(MySwipeListView view) {
		this.mListView = view;
	}

	public void setDelRight(boolean canDel) {
		this.canDel = canDel;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvMoney;
		MyTitleTextView tvBarcode;
		MyTitleTextView tvCost;
		MyTitleTextView tvCertifate;
		MyTitleTextView tvWeight;
	}

	@Override
	protected void initChildView(View childView, int mChildPosition) {
		ViewGroup view = ((ViewGroup) childView);
		ViewHolder holder;
		View mView;
		if (view.getChildCount() == 0) {
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_report_loss_add_item, view);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) mView.findViewById(R.id.tvName);
			// The name field's image marker is set only at inflation, because each reused
			// container keeps it.
			holder.tvName.setPromotionImageView(R.drawable.set_user_report);
			holder.tvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);
			holder.tvBarcode = (MyTitleTextView) mView
					.findViewById(R.id.tvBarcode);
			holder.tvCost = (MyTitleTextView) mView.findViewById(R.id.tvCost);
			holder.tvCertifate = (MyTitleTextView) mView
					.findViewById(R.id.tvCertifate);
			holder.tvWeight = (MyTitleTextView) mView
					.findViewById(R.id.tvWeight);
			mView.setTag(holder);
		} else {
			mView = view.getChildAt(0);
			holder = ((ViewHolder) childView.getTag());
		}
		final ReportOverFlowGoodsVO vo = mList.get(mChildPosition);

		holder.tvName.setInputValue(vo.getGoods_name());

		// An empty or null price shows "￥0"; otherwise the string passes through formatDoubleKeep2
		// behind the currency sign. Cost below follows the same rule.
		String mMoney = vo.getPriceValueOffer();
		if (!TextUtils.isEmpty(mMoney)) {
			holder.tvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(mMoney));
		} else {
			holder.tvMoney.setInputValue("￥0");
		}

		holder.tvBarcode.setInputValue(vo.getGoods_bar());

		String mCostMoney = vo.getGoods_cost();
		if (!TextUtils.isEmpty(mCostMoney)) {
			holder.tvCost.setInputValue("￥" + OtherUtil.formatDoubleKeep2(mCostMoney));
		} else {
			holder.tvCost.setInputValue("￥0");
		}
		holder.tvCertifate.setInputValue(vo.getGoods_certificate());
		// 重量
		String mWeight = vo.getGoods_weight();
		// An empty weight blanks the field, so a reused row does not keep an old weight. A missing
		// unit falls back to "g", so weight "5.2" with no unit shows formatDoubleKeep3's result
		// followed by "g".
		if (!TextUtils.isEmpty(mWeight)) {
			String mUnit = vo.getGoods_weight_unit();
			if (TextUtils.isEmpty(mUnit)) {
				mUnit = "g";
			}
			holder.tvWeight.setInputValue(OtherUtil
					.formatDoubleKeep3(vo.getGoods_weight()) + mUnit);
		} else {
			holder.tvWeight.setInputValue("");
		}

		holder.tvName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// listener2 may be null, in which case tapping the name does nothing.
				if (listener2 != null) {
					listener2.onLookPicture(vo);
				}
			}
		});

		// This touch listener goes on the container itself, and returning false leaves the event
		// for click and swipe handling. The width is mRightWidth only when both the permission and
		// canDel hold, and 0 otherwise.
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 有删除权限且允许删除时才显示右侧删除区
				if (mListView != null) {
					if (hasRightDel && canDel) {
						mListView.setRightViewWidth(mRightWidth);
					} else {
						mListView.setRightViewWidth(0);
					}
				}
				return false;
			}
		});
	}

	public interface ReportLossAddAdapterListener {
		public void onLookPicture(ReportOverFlowGoodsVO vo);
	}

}
