/*
 * Fills swipeable rows for the goods in an overflow bill being added, showing name, price,
 * barcode, cost, certificate and weight. initChildView inflates the item layout into the row
 * container the first time and refills it afterwards. Tapping the name asks
 * ReportOverFlowAddAdapterListener to show that goods' picture. Touching a row sets the right-side
 * panel width on the list from setListView, using a permission read at construction together with
 * the canDel flag from setDelRight.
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

public class ReportOverFlowAddAdapter extends MySwipeAdapter {
	public interface ReportOverFlowAddAdapterListener {
		void onLookPicture(ReportOverFlowGoodsVO vo);
	}

    private ArrayList<ReportOverFlowGoodsVO> mList;
    private ReportOverFlowAddAdapterListener listener2;
    private boolean hasRightDel;
    /**
     * Starts true; setDelRight(false) makes every row's touch set the panel width to 0, even when
     * the permission is granted.
     */
    private boolean canDel = true;
	private MySwipeListView mListView;

	public ReportOverFlowAddAdapter(Context context,
			ArrayList<ReportOverFlowGoodsVO> list, int rightWidth,
			IOnItemRightClickListener listener,
			ReportOverFlowAddAdapterListener listener2) {
		super(context, rightWidth, listener);
		this.mList = list;
		this.listener2 = listener2;
        // Permission check for code 130, read once when the adapter is created.
        hasRightDel = CacheStaticUtil.getInstall().hasAuthorize(130);
	}

    public void setListView(MySwipeListView mListView) {
        this.mListView = mListView;
    }

    public void setDelRight(boolean canDel) {
		this.canDel = canDel;
	}

	class ViewHolder {
		MyTitleTextView tvName, tvMoney, tvBarcode, tvCost, tvCertifate, tvWeight;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void initChildView(View view, int position) {
		ViewGroup parent = (ViewGroup) view;
		ViewHolder holder = null;
		// First use of an empty container: inflate with a root returns the root, so the holder tag
		// and the listeners below sit on the container, matching the getTag lookup in the reuse
		// branch.
		if (parent.getChildCount() == 0) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.fragment_report_overflow_add_item,
					parent);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			// The name icon is set only at inflation because it is the same for every row.
			holder.tvName.setPromotionImageView(R.drawable.set_user_report);
			holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
			holder.tvBarcode = (MyTitleTextView) view
					.findViewById(R.id.tvBarcode);
			holder.tvCost = (MyTitleTextView) view.findViewById(R.id.tvCost);
			holder.tvCertifate = (MyTitleTextView) view
					.findViewById(R.id.tvCertifate);
			holder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final ReportOverFlowGoodsVO vo = (ReportOverFlowGoodsVO) getItem(position);
		holder.tvName.setInputValue(vo.getGoods_name());
		// An empty price, and likewise an empty cost below, shows as "￥0"; otherwise the value
		// goes through formatDoubleKeep2 and gets the yuan sign in front.
		if (!TextUtils.isEmpty(vo.getPriceValueOffer())) {
			holder.tvMoney.setInputValue("￥"
					+ OtherUtil.formatDoubleKeep2(vo.getPriceValueOffer()));
		} else {
			holder.tvMoney.setInputValue("￥0");
		}
		holder.tvBarcode.setInputValue(vo.getGoods_bar());
		if (!TextUtils.isEmpty(vo.getGoods_cost())) {
			holder.tvCost.setInputValue("￥"
					+ OtherUtil.formatDoubleKeep2(vo.getGoods_cost()));
		} else {
			holder.tvCost.setInputValue("￥0");
		}
		holder.tvCertifate.setInputValue(vo.getGoods_certificate());
		if (!TextUtils.isEmpty(vo.getGoods_weight())) {
			String goods_weight_unit = vo.getGoods_weight_unit();
			// A weight with no unit is shown in grams, so weight "2.5" with an empty unit gets "g"
			// appended after formatting.
			if (TextUtils.isEmpty(goods_weight_unit)) {
				goods_weight_unit = "g";
			}
			holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_weight()) + goods_weight_unit);
		} else {
			// Clearing the field stops a recycled row from keeping the previous goods' weight.
			holder.tvWeight.setInputValue("");
		}

		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener2 != null)
					listener2.onLookPicture(vo);
			}
		});

        // Returns false so the touch is not consumed. It sets the panel width to mRightWidth only
        // when both the permission and canDel allow it, and to 0 otherwise.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
}
