/*
 * Binds CheckRecordDetailVO items to rows listing goods name, price, counted quantities and
 * weights, the b-prefixed number and weight, barcode and certificate. The sign of the b-prefixed
 * weight (sale mode "1") or number (any other mode) picks a 多 (more) or 少 (less) badge. The two
 * badge backgrounds are built once in the constructor and shared by all rows. Tapping the name
 * forwards the item to ICheckRecordDetailAdapterListener.onLookPicture.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CheckRecordDetailVO;

import java.util.ArrayList;

public class CheckRecordDetailAdapter extends MyBaseAdapter {

	/**
	 * Shared badge backgrounds, created once rather than per row; the same Drawable instance is
	 * set on every badge showing that state.
	 */
	private Drawable drawableLess;
	private Drawable drawableMore;
	private ICheckRecordDetailAdapterListener mListener;
	
	public CheckRecordDetailAdapter(Context context, ArrayList<CheckRecordDetailVO> list, ICheckRecordDetailAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
		// #00aded backs the 多 badge and red #ff0000 backs the 少 badge.
		this.drawableMore = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00aded")); 
		this.drawableLess = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#ff0000")); 
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// With no recycled view, the layout is inflated and its children are cached in a new
		// holder stored in the tag. Otherwise the holder from that tag is reused.
		if (convertView==null) {
			convertView = mLif.inflate(R.layout.fragment_check_record_detail_item, null);
			holder = new ViewHolder();
			holder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvNum = (MyTitleTextView) convertView.findViewById(R.id.tvNum);
			holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
			holder.tvBNum = (MyTitleTextView) convertView.findViewById(R.id.tvBNumber);
			holder.tvBWeight = (MyTitleTextView) convertView.findViewById(R.id.tvBWeight);
			holder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
			holder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificate);
			holder.tvType = (MyTypefaceTextView) convertView.findViewById(R.id.tvType);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CheckRecordDetailVO vo = (CheckRecordDetailVO)object;

		holder.tvName.setInputValue(vo.getGoods_name());
		holder.tvName.setPromotionImageView(R.drawable.set_user_report);
		
		// Only the name view is clickable, not the whole row. The listener is recreated each bind
		// so it captures the current vo.
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onLookPicture(vo);
			}
		});
		
		// A non-empty price is prefixed with ￥. A missing price, and each missing field below,
		// shows - rather than a blank.
		if (!TextUtils.isEmpty(vo.getPriceValueOffer())) {
			holder.tvMoney.setText("￥"+vo.getPriceValueOffer());
		}else {
			holder.tvMoney.setText("-");
		}

		// Counts get the 件 (pieces) suffix and weights get g: goods_cnumber "3" shows 3件, and
		// goods_cweights "12.5" shows 12.5g.
		if (TextUtils.isEmpty(vo.getGoods_cnumber())) {
			holder.tvNum.setInputValue("-");
		}else {
			holder.tvNum.setInputValue(vo.getGoods_cnumber()+"件");
		}
		
		if (TextUtils.isEmpty(vo.getGoods_cweights())) {
			holder.tvWeight.setInputValue("-");
		}else {
			holder.tvWeight.setInputValue(vo.getGoods_cweights()+"g");
		}
		
		if (TextUtils.isEmpty(vo.getGoods_bnumber())) {
			holder.tvBNum.setInputValue("-");
		}else {
			holder.tvBNum.setInputValue(vo.getGoods_bnumber()+"件");
		}
		
		if (TextUtils.isEmpty(vo.getGoods_bweights())) {
			holder.tvBWeight.setInputValue("-");
		}else {
			holder.tvBWeight.setInputValue(vo.getGoods_bweights()+"g");
		}
		
		if (TextUtils.isEmpty(vo.getGoods_bar())) {
			holder.tvBarcode.setInputValue("-");
		}else {
			holder.tvBarcode.setInputValue(vo.getGoods_bar());
		}
		
		if (TextUtils.isEmpty(vo.getGoods_certificate())) {
			holder.tvCertificate.setInputValue("-");
		}else {
			holder.tvCertificate.setInputValue(vo.getGoods_certificate());
		}
		
		//盘点的销售模式，1按克，其余按件
		if ("1".equals(vo.getGoods_sale_mode())) {
			//按克盘点
			double num = OtherUtil.parseDouble(vo.getGoods_bweights());
			// Sign decides the badge. In sale mode "1", goods_bweights parsing to 2.5 shows 多 on
			// blue, and -1.2 shows 少 on red. Zero hides the badge but keeps its space (INVISIBLE,
			// not GONE). Every branch sets visibility, so a recycled row never keeps a stale
			// badge.
			if (num>0) {
				holder.tvType.setVisibility(View.VISIBLE);
				holder.tvType.setText("多");
				holder.tvType.setBackground(drawableMore);
			}else if(num<0){
				holder.tvType.setVisibility(View.VISIBLE);
				holder.tvType.setText("少");
				holder.tvType.setBackground(drawableLess);
			}else{
				holder.tvType.setVisibility(View.INVISIBLE);
			}
		}else {
			//按件盘点
			int num = OtherUtil.parseInt(vo.getGoods_bnumber());
			// Same rule for any other sale mode, using goods_bnumber as an int: a value parsing to
			// -3 shows 少, and 0 hides the badge.
			if (num>0) {
				holder.tvType.setVisibility(View.VISIBLE);
				holder.tvType.setText("多");
				holder.tvType.setBackground(drawableMore);
			}else if(num<0){
				holder.tvType.setVisibility(View.VISIBLE);
				holder.tvType.setText("少");
				holder.tvType.setBackground(drawableLess);
			}else{
				holder.tvType.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}

	/**
	 * Holds the child views looked up once per inflated row.
	 */
	class ViewHolder{
		MyTitleTextView tvName,tvNum,tvWeight,tvBNum,tvBWeight,tvBarcode,tvCertificate;
		MyTypefaceTextView tvMoney,tvType;
	}
	
	/**
	 * Callback through which a tap on the name hands its CheckRecordDetailVO to the caller.
	 */
	public interface ICheckRecordDetailAdapterListener{
		public void onLookPicture(CheckRecordDetailVO vo);
	}
	
}
