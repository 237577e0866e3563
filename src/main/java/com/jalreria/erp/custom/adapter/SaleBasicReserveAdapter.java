/*
 * Wraps the reservation row built by SaleBasicReserveMainAdapter in a swipe row whose right menu
 * holds print and load buttons. On first inflation it calls the superclass with no view, so the
 * superclass inflates the layout from getResourceLayoutId. That content is then placed inside the
 * left container. On reuse it hands the stored content view back to the superclass to rebind.
 * Every bind sets the button labels, the full-width menu and the listeners, and a touch on the
 * left area sets the swipe list's menu width, so setListView must be called first.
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
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;

/**
 * 预约单列表Adapter
 * 
 */
public class SaleBasicReserveAdapter extends SaleBasicReserveMainAdapter {
	private int rightViewWidth=0;
	private MySwipeListView listView;

	public SaleBasicReserveAdapter(Context context, ArrayList<ResponsePreSaleOrSaleSurveyVO> mListData,
			IReserveAdapterListener mListener,int rightViewWidth) {
		super(context, mListData, mListener);
		this.rightViewWidth=rightViewWidth;
	}
	public void setListView(MySwipeListView listView){
	    this.listView=listView;
    }
	@Override
	protected View generalView(Object position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		final ResponsePreSaleOrSaleSurveyVO vo = (ResponsePreSaleOrSaleSurveyVO) position;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sms_template_item_child, parent,false);
			vh=new ViewHolder();
			vh.item_left =  convertView.findViewById(R.id.item_left);
			vh.item_right =  convertView.findViewById(R.id.item_right);
			vh.item_right_txt0 = (TextView)  convertView.findViewById(R.id.item_right_txt0);
			vh.item_right_txt = (TextView)  convertView.findViewById(R.id.item_right_txt);

			ViewGroup viewGroup=(ViewGroup)vh.item_left;
            if(viewGroup.getChildCount() == 0){
            	// vh.childView is still null here, which makes the superclass inflate a new
            	// content view from this class's layout.
            	vh.childView=super.generalView(position,vh.childView,parent);
            	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            	vh.item_left.setLayoutParams(params);
                // The superclass inflates with no parent, so layout parameters are set here before
                // the view is added to the container.
                vh.childView.setLayoutParams(params);
                viewGroup.addView(vh.childView);
			}			
			convertView.setTag(vh);
		} else {
			vh=(ViewHolder) convertView.getTag();	
        	// Passing the stored content view makes the superclass reuse its holder and only
        	// rebind the text and its click listener.
        	super.generalView(position,vh.childView,parent);
		}
		
		// Both buttons always show, so the menu always takes the full rightViewWidth.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        vh.item_right.setLayoutParams(params);
		vh.item_right_txt0.setText("打印");
		vh.item_right_txt0.setOnClickListener(new View.OnClickListener() {//打印按钮点击
			@Override
			public void onClick(View v) {
				if (mListener != null){
					mListener.onPrint(vo);
				}
			}
		});
		vh.item_right_txt.setText("载入");
		vh.item_right_txt.setOnClickListener(new View.OnClickListener() {//载入按钮点击
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onLoad(vo);
				}
			}
		});
		vh.item_left.setOnClickListener(new View.OnClickListener() {//条目点击
			@Override
			public void onClick(View v) {
				if (mListener != null){
					mListener.onReserveListener(vo);
				}
			}
		});
		vh.item_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sets the shared swipe width on each touch; listView must be non-null by then.
                listView.setRightViewWidth(rightViewWidth);
                return v.onTouchEvent(event);
            }
        });
		return convertView;
	}
	@Override
	protected int getResourceLayoutId() {
		return R.layout.fragment_sale_basic_reserve_item;
	}

	// 得到子item需要关联的数据
	private class ViewHolder {
		View item_left;
		View item_right;
		TextView item_right_txt0;
		TextView item_right_txt;
		View childView;
	}
}
