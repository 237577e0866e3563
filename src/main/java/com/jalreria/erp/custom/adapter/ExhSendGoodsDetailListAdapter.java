/*
 * Displays a list of delivered goods, one row per DeliverGoodsVO, and passes a tapped row's item
 * to the listener given at construction. getView inflates the row layout only when no recycled
 * view is offered, and caches the child views in a ViewHolder stored as the view's tag. Later
 * calls only rebind the text from the item at that position. The adapter keeps the caller's list
 * without copying it, so the count and the items always follow what that list currently holds.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.DeliverGoodsVO;

import java.util.ArrayList;

public class ExhSendGoodsDetailListAdapter extends BaseAdapter {

	private LayoutInflater lif;
	/**
	 * The caller's list, held by reference; getCount, getItem and getView all index it directly.
	 */
	private ArrayList<DeliverGoodsVO> listData;
	
	private IExhSendGoodsDetailListListener mListener = null;

	public interface IExhSendGoodsDetailListListener {
		void onItemClick(DeliverGoodsVO vo);
	}

	public ExhSendGoodsDetailListAdapter(Context context,
			ArrayList<DeliverGoodsVO> listData,
			IExhSendGoodsDetailListListener listener) {
		this.listData = listData;
		this.lif = LayoutInflater.from(context);
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so inflating and the
		// findViewById lookups happen once per row view.
		if (convertView == null) {
			convertView = lif.inflate(
					R.layout.fragment_exh_send_goods_detail_list_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvBarcode = (MyTitleTextView) convertView
					.findViewById(R.id.tvBarcode);
			holder.tvPrice = (MyTitleTextView) convertView
					.findViewById(R.id.tvPrice);
			holder.tvDetailNumber = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvDetailNumber);
			holder.tvGlodWeight = (MyTitleTextView) convertView
					.findViewById(R.id.tvGlodWeight);
			holder.tvStoneWeight = (MyTitleTextView) convertView
					.findViewById(R.id.tvStoneWeight);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Captured as final so the click handler reports the item bound now; a recycled view gets
		// a fresh listener on every bind.
		final DeliverGoodsVO vo = listData.get(position);
		holder.tvName.setText(vo.getGoods_name());
		holder.tvBarcode.setInputValue(vo.getGoods_bar());
		
		
		// A quantity of 3 shows as "x3", while zero or a negative count clears the text so a
		// reused row never keeps the previous item's quantity.
		long dNum = vo.getNumber();
		if(dNum > 0){
			holder.tvDetailNumber.setText("x" + dNum);
		}else{
			holder.tvDetailNumber.setText("");
		}
		
		holder.tvPrice.setInputValue(vo.getMoney());
		// The weight value and its unit are joined with no separator between them.
		holder.tvGlodWeight.setInputValue(vo.getGoods_gold_weight()
				+ vo.getGoods_gold_weight_unit());
		holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight()
				+ vo.getGoods_stone_weight_unit());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onItemClick(vo);
			}
		});
		
		
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		MyTitleTextView tvBarcode;
		MyTitleTextView tvPrice;
		MyTypefaceTextView tvDetailNumber;
		MyTitleTextView tvGlodWeight;
		MyTitleTextView tvStoneWeight;
	}

}
