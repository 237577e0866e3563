/*
 * Lists sale bills as swipe rows: a left area showing the bill and a right menu with a print
 * button. A delete button is added only for users holding the checked authorization. generalView
 * inflates the swipe row once per recycled view, fills the left area through initChildView, sizes
 * the menu for one or two buttons and routes taps to IPrepaidAdapterListener. Touching the left
 * area pushes the matching menu width to the MySwipeListView given by setListView, so that must be
 * called before any touch.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;

/**
 * 销售单列表Adapter
 * 
 */
public class SaleBasicPrepaidAdapter extends MyBaseAdapter {
	/**
	 * 点击the prepaid item回调
	 */
	private IPrepaidAdapterListener mListener;
	/**
	 * Null until setListView is called; its open width is reset on every touch of a row.
	 */
	private MySwipeListView listView;
	/**
	 * Menu width when both buttons show; oneMenuWidth is half of it, for the print button alone.
	 */
	private int rightViewWidth=0;
	private int oneMenuWidth=0;
	private boolean hasDestroyBillAuth=false;
	
	private Drawable drawableSale;
	private Drawable drawableBuy;
	private Drawable drawableBack;
	private Drawable drawableChange;
	private Drawable drawableOther;
	
	public SaleBasicPrepaidAdapter(Context context, ArrayList<ResponsePreSaleOrSaleSurveyVO> mListData,
			IPrepaidAdapterListener mListener,int rightViewWidth) {
		super(context, mListData);
		this.mListener = mListener;
		this.rightViewWidth=rightViewWidth;
		// Integer division, so a width of 301 gives 150 for the single-button menu.
		this.oneMenuWidth=rightViewWidth/2;
		// Read once here, so the authorization holds for the adapter's lifetime.
		hasDestroyBillAuth=CacheStaticUtil.getInstall().hasAuthorize(275);
		// Badge backgrounds are built once and shared by every row.
		drawableSale= OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));
		drawableBuy=OtherUtil.createRoundCornerShapeDrawable(context.getResources().getColor(R.color.date_button_bg));
		drawableBack=OtherUtil.createRoundCornerShapeDrawable(context.getResources().getColor(R.color.red1));
		drawableChange=OtherUtil.createRoundCornerShapeDrawable(context.getResources().getColor(R.color.blue1));
		drawableOther=OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f58900"));
	}
	public void setListView(MySwipeListView listView){
	    this.listView=listView;
	}
	@Override
	protected View generalView(Object position, View convertView,ViewGroup parent) {
		final ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_salebasic_prepaid_item_child, parent,false);
			vh=new ViewHolder();
			vh.item_left =  convertView.findViewById(R.id.item_left);
			vh.item_right =  convertView.findViewById(R.id.item_right);
			vh.item_right_txt0 = (TextView)  convertView.findViewById(R.id.item_right_txt0);
			vh.item_right_txt = (TextView)  convertView.findViewById(R.id.item_right_txt);

			ViewGroup viewGroup=(ViewGroup)vh.item_left;
            // The left container is empty only right after inflation, so content is inflated into
            // it once; later binds take the else branch.
            if(viewGroup.getChildCount() == 0){
		        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			    vh.item_left.setLayoutParams(params);
	            // The left area is filled from mListData at mPos, while the click handlers below
	            // use the position object passed in.
	            initChildView(vh.item_left, mPos);
			}			
			convertView.setTag(vh);
		} else {
			vh=(ViewHolder) convertView.getTag();
            initChildView(vh.item_left, mPos);
		}
		
		final ResponsePreSaleOrSaleSurveyVO vo = (ResponsePreSaleOrSaleSurveyVO) position;
		// The delete button shows only with the authorization. The menu width follows it: the full
		// width for two buttons, half for print alone.
		if(hasDestroyBillAuth){
		    vh.item_right_txt.setVisibility(View.VISIBLE);
		}else{
		    vh.item_right_txt.setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams params;
		if(vh.item_right_txt.getVisibility()==View.VISIBLE){
		    params = new LinearLayout.LayoutParams(rightViewWidth,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		}else{
		    params = new LinearLayout.LayoutParams(oneMenuWidth,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		}
        vh.item_right.setLayoutParams(params);
		// Listeners are replaced on every bind, so a recycled row reports the record it now shows.
		vh.item_right_txt0.setOnClickListener(new View.OnClickListener() {//打印按钮点击
			@Override
			public void onClick(View v) {
				if (mListener != null){
					mListener.onPrintPrepaid(vo);
				}
			}
		});
		vh.item_right_txt.setOnClickListener(new View.OnClickListener() {//删除按钮点击
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onDestroyBill(vo);
				}
			}
		});
		vh.item_left.setOnClickListener(new View.OnClickListener() {//条目点击
			@Override
			public void onClick(View v) {
				if (mListener != null){
					mListener.onPrepaidListener(vo);
				}
			}
		});
		vh.item_left.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The swipe width is one value shared by all rows, so each touch sets it for this
				// row's menu before the gesture is handled.
				if(hasDestroyBillAuth){
					listView.setRightViewWidth(rightViewWidth);
				}else{
					listView.setRightViewWidth(oneMenuWidth);
				}
				// Passing the event to the view's own handler keeps the click listener above
				// working.
				return v.onTouchEvent(event);
			}
		});
		return convertView;
	}

	// 得到子item需要关联的数据
	private class ViewHolder {
		View item_left;
		View item_right;
		TextView item_right_txt0;
		TextView item_right_txt;
		View childView;
	}
	class ViewHolder2 {
		MyTitleTextView tvName;
		MyTitleTextView tvTime;
		MyTitleTextView tvMoney;
		MyTitleTextView tvCustomer;
		TextView tvNumber;
	}
	
	/**
	 * Inflating with the container as root returns the container, so the ViewHolder2 tag sits on
	 * childView itself and is read back from it on reuse.
	 */
	protected void initChildView(View childView, int position) {
		ViewHolder2 holder;
		ResponsePreSaleOrSaleSurveyVO vo=(ResponsePreSaleOrSaleSurveyVO) mListData.get(position);
		ViewGroup viewGroup = (ViewGroup) childView;
		if(viewGroup.getChildCount() == 0){
			View child = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_sale_basic_item, viewGroup);
			holder = new ViewHolder2();
			
			holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
			holder.tvNumber = (TextView) child.findViewById(R.id.tvNumber);
			holder.tvMoney = (MyTitleTextView) child.findViewById(R.id.tvMoney);
			holder.tvTime = (MyTitleTextView) child.findViewById(R.id.tvTime);
			holder.tvCustomer = (MyTitleTextView) child.findViewById(R.id.tvCustomer);
			
			child.setTag(holder);
		}else{
			View child = viewGroup.getChildAt(0);
			holder = (ViewHolder2) childView.getTag();	
		}
		
		holder.tvName.setInputValue(vo.getBill_code());//单号
		holder.tvTime.setInputValue(vo.getBill_time1());//时间
		holder.tvMoney.setInputValue("￥"+OtherUtil.formatDoubleKeep2(vo.getBill_money()));//消费金额
		holder.tvCustomer.setInputValue(vo.getMemberName());//会员
		// Type "T" marks a return whatever the sums are. Otherwise the checks run in order: any
		// trade sum gives 换购; else an old-item sum above zero gives 回购; else a sell sum above zero
		// gives 新购; anything else is 其它. For example, trade 0, old 50, sell 120 gives 回购, because
		// the old-item check comes first.
		if("T".equalsIgnoreCase(vo.getBill_type())){//T 退货单
			holder.tvNumber.setText("退货");
			holder.tvNumber.setBackground(drawableBack);
		}else{
		    if(OtherUtil.parseDouble(vo.getSumTrade())>0){//换购
	            holder.tvNumber.setText("换购");
	            holder.tvNumber.setBackground(drawableChange);
	        }else if(OtherUtil.parseDouble(vo.getSumOld())>0&&OtherUtil.parseDouble(vo.getSumTrade())==0){//回购
	            holder.tvNumber.setText("回购");
	            holder.tvNumber.setBackground(drawableBuy);
	        }else if(OtherUtil.parseDouble(vo.getSumSell())>0&&OtherUtil.parseDouble(vo.getSumOld())==0){//新购
	            holder.tvNumber.setText("新购");
	            holder.tvNumber.setBackground(drawableSale);
	        }else{
	            holder.tvNumber.setText("其它");
	            holder.tvNumber.setBackground(drawableOther);
	        }		    
		}
	}
	public interface IPrepaidAdapterListener {
		public void onPrepaidListener(ResponsePreSaleOrSaleSurveyVO vo);
		public void onPrintPrepaid(ResponsePreSaleOrSaleSurveyVO vo);
		public void onDestroyBill(ResponsePreSaleOrSaleSurveyVO vo);
	}
}
