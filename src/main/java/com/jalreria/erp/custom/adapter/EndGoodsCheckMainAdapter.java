/*
 * Builds rows for a swipeable check list, each with a data panel on the left and a fixed-width
 * strip of two buttons on the right. generalView creates or recycles the outer row and hands the
 * left panel to generateChildView, which inflates the inner item once and then rebinds its fields
 * from an EndGoodsCheckMainVO. Button taps go to the IEndGoodsCheckMainAdapterListener given at
 * construction, together with the VO bound to that row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.EndGoodsCheckMainVO;

import java.util.ArrayList;

public class EndGoodsCheckMainAdapter extends MyBaseAdapter {
	private IEndGoodsCheckMainAdapterListener mListener;
	private int rightViewWidth;
	private int oneMenuWidth;
	private MySwipeListView listView;
	public EndGoodsCheckMainAdapter(Context context,
			ArrayList<EndGoodsCheckMainVO> list,IEndGoodsCheckMainAdapterListener listener,int rightViewWidth) {
		super(context, list);
		mListener=listener;
		this.rightViewWidth=rightViewWidth;
		// Integer division: a rightViewWidth of 300 gives 150, and 301 also gives 150.
		oneMenuWidth=rightViewWidth/2;
	}

	public void setListView(MySwipeListView listView){
		this.listView=listView;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		final EndGoodsCheckMainVO vo = (EndGoodsCheckMainVO) object;
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.fragment_end_goods_check_main_item_child, parent,false);
			holder=new ViewHolder();
			holder.item_left=convertView.findViewById(R.id.item_left);
			holder.item_right=convertView.findViewById(R.id.item_right);
			holder.item_right_txt0=(TextView) convertView.findViewById(R.id.item_right_txt0);
			holder.item_right_txt=(TextView) convertView.findViewById(R.id.item_right_txt);
			// The inner item is added only while the left container is empty, so a freshly
			// inflated row gets one child. Passing the null childView makes generateChildView
			// inflate a new one, and both views share MATCH_PARENT params so it fills the left
			// area.
			if(((ViewGroup) holder.item_left).getChildCount()==0){
				holder.childView=generateChildView(vo, holder.childView);
				LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				holder.item_left.setLayoutParams(params);
				holder.childView.setLayoutParams(params);
				((ViewGroup) holder.item_left).addView(holder.childView);
			}
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
			// Reuses the inner view stored in the holder, so recycling only changes its texts and
			// adds no views.
			holder.childView=generateChildView(vo, holder.childView);
		}
		// Set on every bind so the button strip always has the constructor's width.
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
				rightViewWidth, LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(params);
		// Listeners are replaced on each bind and capture this call's vo, so a recycled row never
		// reports the item it showed before. A null listener makes taps do nothing.
		holder.item_right_txt0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener!=null)
					mListener.onItemUpdate(vo);
			}
		});
		holder.item_right_txt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener!=null)
					mListener.onItemDelete(vo);
			}
		});
		return convertView;
	}

	/**
	 * When convertView is null, inflates the inner item and stores its holder in the tag;
	 * otherwise it reads the holder back. Either way it writes the VO's values with units
	 * appended, so a number "3" shows as "3件" and a weight "12.5" as "12.5g".
	 */
	private View generateChildView(EndGoodsCheckMainVO vo,View convertView){
		ViewHolderChild holder = null;
		if (convertView == null) {
			holder = new ViewHolderChild();
			convertView = mLif.inflate(R.layout.fragment_end_goods_check_main_item,
					null);
			holder.tvName = (MyTitleTextView) convertView
					.findViewById(R.id.tvName);
			holder.tvNumber = (MyTitleTextView) convertView
					.findViewById(R.id.tvNumber);
			holder.tvNumberCheck = (MyTitleTextView) convertView
					.findViewById(R.id.tvNumberCheck);
			holder.tvWeight = (MyTitleTextView) convertView
					.findViewById(R.id.tvWeight);
			holder.tvWeightCheck = (MyTitleTextView) convertView
					.findViewById(R.id.tvWeightCheck);
			holder.tvMoney = (MyTitleTextView) convertView
					.findViewById(R.id.tvMoney);
			holder.tvMoneyCheck = (MyTitleTextView) convertView
					.findViewById(R.id.tvMoneyCheck);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}

		holder.tvName.setInputValue(vo.getClasse_name());
		holder.tvNumber.setInputValue(vo.getNumber() + "件");
		holder.tvWeight.setInputValue(vo.getWeights() + "g");
		holder.tvMoney.setInputValue(vo.getMoney());

		// An empty or null checked count falls back to "0件"; the checked weight and money below
		// are shown as returned.
		if (TextUtils.isEmpty(vo.getC_number())) {
			holder.tvNumberCheck.setInputValue("0件");
		} else {
			holder.tvNumberCheck.setInputValue(vo.getC_number() + "件");
		}

		holder.tvWeightCheck.setInputValue(vo.getC_weight() + "g");
		holder.tvMoneyCheck.setInputValue(vo.getC_money());
		
		return convertView;
	}
	
	/**
	 * item_right_txt0 triggers onItemUpdate and item_right_txt triggers onItemDelete.
	 */
	public interface IEndGoodsCheckMainAdapterListener{
		public void onItemDelete(EndGoodsCheckMainVO vo);
		public void onItemUpdate(EndGoodsCheckMainVO vo);
	}
	
	
	class ViewHolderChild {

		MyTitleTextView tvName;
		MyTitleTextView tvNumber;
		MyTitleTextView tvNumberCheck;
		MyTitleTextView tvWeight;
		MyTitleTextView tvWeightCheck;
		MyTitleTextView tvMoney;
		MyTitleTextView tvMoneyCheck;
	}

	/**
	 * childView is the inner item placed inside item_left.
	 */
	private class ViewHolder{
		View childView;
		View item_left;
		View item_right;
		TextView item_right_txt0;
		TextView item_right_txt;
	}
}
