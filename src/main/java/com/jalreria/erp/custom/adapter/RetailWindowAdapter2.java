/*
 * Binds a mixed list of retail goods and other goods into one row layout that shows a name, an
 * amount, a weight-or-category line, a barcode and, for goods only, a certificate line. Rows are
 * recycled through a ViewHolder kept in the view's tag, so each branch re-sets the fields it
 * shows. A keyword passed to setKeyword before the list redraws changes the colours of the amount
 * and the weight-or-category line, turning them blue on a match and leaving them red and gray
 * otherwise. Tapping a row hands its item to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailOtherGoodsVO;

import java.util.ArrayList;

public class RetailWindowAdapter2 extends MyBaseAdapter {

	/**
	 * Receives row taps; set at construction and called without a null check, so it must be
	 * non-null before any row is tapped.
	 */
	public IRetailWindowAdapterListener2 mListener;
	
	/**
	 * Search text compared against each row's shown amount and weight text; null or empty turns
	 * highlighting off for every row.
	 */
	private String mKeyword;
	
	/**
	 * Affects only rows bound afterwards, so the caller must refresh the list to recolour rows
	 * already on screen.
	 */
	public void setKeyword(String keyword) {
		mKeyword = keyword;
	}

	public RetailWindowAdapter2(Context context, ArrayList<BaseVO> list, IRetailWindowAdapterListener2 listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view is inflated and its five fields looked up once, then cached in the tag so
		// recycled views skip findViewById.
		if (null == convertView) {
			convertView = mLif.inflate(R.layout.fragment_retail_goods_window_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
			holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
			holder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBar);
			holder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificateNo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BaseVO info = (BaseVO)(obj);
		if (info instanceof RetailGoodsInfoVO) {
			RetailGoodsInfoVO goods = (RetailGoodsInfoVO)obj;
			holder.tvName.setInputValue(goods.getGoods_name());
			holder.tvMoney.setInputValue(goods.getGoods_money_c());
			String unit = goods.getGoods_weights_unit();
			// Unit falls back to grams when empty, e.g. weight "5.2" with no unit shows "5.2g".
			if (TextUtils.isEmpty(unit)) {
				unit = "g";
			}
			// Title is reset on every bind because the same recycled view may last have shown an
			// other-goods row titled as a category.
			holder.tvWeight.setInputTitle("重量:");
			holder.tvWeight.setInputValue(goods.getGoods_weights() + unit);
			holder.tvBarcode.setInputValue(goods.getGoods_bar());
			//显示证书号
			String certificateId = goods.getQuality_certificateID();
			String certificateType = goods.getGoods_certificate();
			
			// Builds the certificate text as type alone, id alone, or "type(id)" when both exist;
			// e.g. type "A" and id "123" give "A(123)", and both empty give "".
			StringBuffer certificateNo = new StringBuffer();
			if (!TextUtils.isEmpty(certificateType)) {
				certificateNo.append(certificateType);
			}
			
			if (!TextUtils.isEmpty(certificateId)) {
				if (certificateNo.length()>0) {
					certificateNo.append("(");
					certificateNo.append(certificateId);
					certificateNo.append(")");
				} else {
					certificateNo.append(certificateId);
				}
			}
			
			holder.tvCertificate.setInputValue(certificateNo.toString());
			// Shown again because an other-goods row bound to this recycled view may have hidden
			// it.
			holder.tvCertificate.setVisibility(View.VISIBLE);
		} else if (info instanceof RetailOtherGoodsVO) {
			RetailOtherGoodsVO goods = (RetailOtherGoodsVO)obj;
			//名称
			String other_name = goods.getOther_name();
			// Sale mode "0" marks the item as a gift; any other value, including empty, gets the
			// consumable suffix.
			if (!TextUtils.isEmpty(goods.getSale_mode()) && goods.getSale_mode().equals("0")) {
				//赠品
				other_name += "(赠品)";
			} else {
				other_name += "(消费品)";
			}
			holder.tvName.setInputValue(other_name);
			//金额
			holder.tvMoney.setInputValue(goods.getSale());
			//类别
			holder.tvWeight.setInputTitle("分类:");
			holder.tvWeight.setInputValue(goods.getClass_name());
			//条码
			holder.tvBarcode.setInputValue(goods.getCode());
			//证书号
			holder.tvCertificate.setVisibility(View.GONE);
		}
		
		// Listener is re-set on every bind so a recycled view reports the item it now shows; info
		// is final so the anonymous class can capture it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				mListener.onRetailWindowClick(info);
			}
		});
		
		// Colours are applied after the values so the comparisons use the text just set, and every
		// path sets both fields because recycled views keep their last colours.
		if (!TextUtils.isEmpty(mKeyword)) {
			// Amount needs an exact match while weight needs only a prefix: keyword "5" does not
			// highlight amount "50" but does highlight weight "5.2g".
			if (mKeyword.equals(holder.tvMoney.getInputValue())) {
				holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.blue1));
				holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.blue1));
			} else {
				holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.red));
				holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.red));
			}
			if (holder.tvWeight.getInputValue() != null && holder.tvWeight.getInputValue().startsWith(mKeyword)) {
				holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.blue1));
				holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.blue1));
			} else {
				holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
				holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
			}
		} else {
			holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.red));
			holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.red));
			holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
			holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
		}
		return convertView;
	}
	
	/**
	 * Caches the five row fields; stored in the row view's tag and fetched again on reuse.
	 */
	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvMoney;
		MyTitleTextView tvWeight;
		MyTitleTextView tvBarcode;
		MyTitleTextView tvCertificate;		
	}

	/**
	 * Implemented by the host to react to a tapped row; receives either goods type as a BaseVO.
	 */
	public interface IRetailWindowAdapterListener2 {
		void onRetailWindowClick(BaseVO vo);
	}
}
