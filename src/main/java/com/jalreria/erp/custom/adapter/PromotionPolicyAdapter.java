/*
 * Wraps the promotion policy row drawn by PromotionPolicyMainAdapter inside a swipe row. The
 * parent's view sits in the left pane, and the right pane holds an enable/disable button and a
 * delete button. Taps on the left pane go to the shared listener as onEdit, taps on the toggle as
 * onOperation, and taps on delete as onDelete. setListView must be called before rows receive
 * touches, because the left pane's touch listener tells that list how wide the right pane is.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.vo.PromotionPolicyMainVO;

import java.util.ArrayList;

/**
 * 优惠加价==策略适配器
 */
public class PromotionPolicyAdapter extends PromotionPolicyMainAdapter {

	public PromotionPolicyAdapter(Context context, ArrayList<PromotionPolicyMainVO> items,IPromotionPolicyMainAdapterListener mListener, int width) {
		super(context, items,mListener);
		// This width is given both to every row's hidden right pane and to the list whenever a row
		// is touched.
		this.rightViewWidth = width;
	}

	private MySwipeListView listView;
	private int rightViewWidth;
	public void setListView(MySwipeListView mListView){
		this.listView = mListView;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		final PromotionPolicyMainVO vo=(PromotionPolicyMainVO)object;
		
		ViewHolder viewHolder = null;		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sms_template_item_child, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.item_left=convertView.findViewById(R.id.item_left);
			viewHolder.item_right=convertView.findViewById(R.id.item_right);
			viewHolder.item_right_txt0=(TextView)convertView.findViewById(R.id.item_right_txt0);
			viewHolder.item_right_txt=(TextView)convertView.findViewById(R.id.item_right_txt);
			// On a new row childView is still null, so the parent inflates its own layout from
			// getResourceLayoutId and binds it. The result is stretched to fill the left pane.
			if(((ViewGroup)viewHolder.item_left).getChildCount() == 0){
				viewHolder.childView =super.generalView(object, viewHolder.childView, parent);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				viewHolder.item_left.setLayoutParams(layoutParams);
				viewHolder.childView.setLayoutParams(layoutParams);
				((ViewGroup)viewHolder.item_left).addView(viewHolder.childView);
			}
			// The outer row carries this holder while the child view carries the parent's holder,
			// so the two tags sit on different views and never collide.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// On reuse, the parent rebinds the existing child view in place instead of inflating a
			// new one.
			super.generalView(object, viewHolder.childView, parent);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		viewHolder.item_right.setLayoutParams(layoutParams);
		
		// The button offers the opposite of the current state. Status "0", which the parent labels
		// as disabled, shows the enable action; any other status shows disable.
		if("0".equals(vo.getStatus())){
			viewHolder.item_right_txt0.setText("启用");
		}else{
			viewHolder.item_right_txt0.setText("禁用");
		}
		
		viewHolder.item_right_txt0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onOperation(vo);
				}
			}
		});
		viewHolder.item_right_txt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onDelete(vo);
				}
			}
		});
		viewHolder.item_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onEdit(vo);
				}
			}
		});
		viewHolder.item_left.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				listView.setRightViewWidth(rightViewWidth);
				return v.onTouchEvent(event);
			}
		});
		return convertView;
	}

	@Override
	protected int getResourceLayoutId() {
		return R.layout.custom_promotion_policy_item;
	}

	private class ViewHolder {
		private View childView; //相同部分
		private View item_left; //左滑部分
		private View item_right;//右滑部分
		private TextView item_right_txt0;//操作
		private TextView item_right_txt;//删除
	}
}
