/*
 * Lists members due for a return visit as swipeable rows, each with a left part holding a member
 * card built by generateChildView and a fixed-width right part with ignore, visited and end
 * buttons. generalView builds or reuses the outer row, rebinds the card, and wires the right-hand
 * buttons to the listener. The card shows the name with the visit type, a coloured status badge, a
 * date titled by type, the mobile number and a remark, and forwards taps on the card and on the
 * phone and SMS icons. setListView must be called before any card is touched, because the card's
 * touch listener sets the swipe list's right-view width so that only unvisited rows can reveal the
 * buttons.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReturnNameListVO;

import java.util.ArrayList;

public class ReturnNameListAdapter extends MyBaseAdapter {

	/**
	 * The right-hand buttons check this for null before calling it, but the card, phone and SMS
	 * taps do not.
	 */
	protected IReturnNameListAdapterListener mListener;
	
	/**
	 * 100dp in pixels, computed once; used both as the right panel width and as the swipe distance
	 * handed to the list.
	 */
	private int rightViewWidth;
	
	/**
	 * Rounded badge backgrounds created once and shared by all rows, one per status colour.
	 */
	private Drawable drawableRed,drawableGreen,drawableBlue;
	
	/**
	 * Set by setListView and dereferenced on every touch of a card.
	 */
	private MySwipeListView mListView;

	public ReturnNameListAdapter(Context context, ArrayList<ReturnNameListVO> list,
			IReturnNameListAdapterListener listener) {
		super(context, list);
		mListener = listener;
		rightViewWidth = OtherUtil.dip2px(mContext, 100);
		drawableGreen = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58BD32"));
		drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F05D4B"));
		drawableBlue = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
	}

	/**
	 * 设置listView
	 * @param listView
	 */
	public void setListView(MySwipeListView listView) {
		mListView = listView;
	}
	
	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		final ReturnNameListVO vo = (ReturnNameListVO) obj;
		final ReturnNameListVO finalVo = vo;
		ViewHolderChild holderChild;
		if (null == convertView) {
			// Inflated against the parent without attaching, so the row gets layout params suited
			// to the list.
			convertView = mLif.inflate(R.layout.fragment_vip_grade_list_item,parent, false);
			holderChild = new ViewHolderChild();
			holderChild.item_left = convertView.findViewById(R.id.item_left);
			holderChild.item_right = convertView.findViewById(R.id.item_right);
			holderChild.item_right_load = (TextView) convertView.findViewById(R.id.item_right_discount);
			holderChild.item_right_scrap = (TextView) convertView.findViewById(R.id.item_right_credit);
			holderChild.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
			
			// The card is created and added only when the left container has no children, and it
			// fills that container.
			if(((ViewGroup)holderChild.item_left).getChildCount() == 0) {
				holderChild.childView = generateChildView(vo,holderChild.childView);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				holderChild.item_left.setLayoutParams(params);
				holderChild.childView.setLayoutParams(params);
				((ViewGroup)holderChild.item_left).addView(holderChild.childView);
			}
			convertView.setTag(holderChild);
		} else {
			holderChild = (ViewHolderChild) convertView.getTag();
			// On reuse the existing card is passed in, so generateChildView keeps its holder and
			// only rebinds it to the new item.
			holderChild.childView = generateChildView(vo,holderChild.childView);
		}
		
		// Right panel width is re-applied on every bind, in pixels from the 100dp value.
		LinearLayout.LayoutParams itemRightParams = new LinearLayout.LayoutParams(rightViewWidth,LinearLayout.LayoutParams.MATCH_PARENT);
		holderChild.item_right.setLayoutParams(itemRightParams);
		// Each button's listener is set again on every bind so it reports the item this row now
		// shows.
		holderChild.item_right_load.setText("忽略");
		holderChild.item_right_load.setBackgroundColor(Color.parseColor("#f05d4b"));
		holderChild.item_right_load.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (null != mListener) {
					mListener.onIgnore(finalVo);
				}
			}
		});
				
		holderChild.item_right_scrap.setText("已访");
		holderChild.item_right_scrap.setBackgroundColor(Color.parseColor("#00adef"));
		holderChild.item_right_scrap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (null != mListener) {
					mListener.onVisit(finalVo);
				}
			}
		});
		
		holderChild.item_right_txt.setText("结束");
		// The end button is kept hidden, so only ignore and visited are reachable by swiping.
		holderChild.item_right_txt.setVisibility(View.GONE);
		holderChild.item_right_txt.setBackgroundColor(Color.parseColor("#f8a900"));
		holderChild.item_right_txt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (null != mListener) {
					
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Holder for the outer swipe row; childView is the member card placed inside item_left.
	 */
	private  class ViewHolderChild{
		View childView;
		View item_left;
		View item_right;
		TextView item_right_load;
		TextView item_right_scrap;
		TextView item_right_txt;
	}
	
	/**
	 * Inflates the card on the first call and reuses the view and its tag on later calls,
	 * returning the same view it was given when non-null.
	 */
	protected View generateChildView(final ReturnNameListVO vo, View convertView) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = mLif.inflate(R.layout.fragment_return_name_list_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvNote = (MyTitleTextView) convertView.findViewById(R.id.tvNote);
			holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
			holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
			holder.tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
			holder.imgPhone = (ImageView) convertView.findViewById(R.id.imgPhone);
			holder.imgSms = (ImageView) convertView.findViewById(R.id.imgSms);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//姓名
		String name = vo.getMemberName();
		// An empty name is replaced by an anonymous label, then the type name is added in
		// parentheses, giving "name(type)".
		if (TextUtils.isEmpty(name)) {
			name = "匿名";
		}
		name += "(" + vo.getTypeName() + ")";
		holder.tvName.setInputValue(name);
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onMemberDetail(vo);
			}
		});
		
		//状态
		if (vo.getStatus() == 0) {
			//未访问
			holder.tvType.setText("未访问");
			// Status 0 shows a red unvisited badge, 2 a green ignored badge and 1 a blue visited
			// badge; status 0 also lets the row swipe in the touch listener below.
			holder.tvType.setBackground(drawableRed);
		} else if (vo.getStatus() == 2) {
			//已忽略
			holder.tvType.setText("已忽略");
			holder.tvType.setBackground(drawableGreen);
		} else if (vo.getStatus() == 1) {
			//已回访
			holder.tvType.setText("已访问");
			holder.tvType.setBackground(drawableBlue);
		}
		
		//分类
		if (vo.getType() == 1) {
			// Type 1 to 4 picks the date title for join, purchase, birthday or anniversary, while
			// the value is always formatted from getMemberCreate.
			holder.tvTime.setInputTitle("入会日期:");
		} else if (vo.getType() == 2) {
			holder.tvTime.setInputTitle("消费日期:");
		} else if (vo.getType() == 3) {
			holder.tvTime.setInputTitle("生日日期:");
		} else if (vo.getType() == 4) {
			holder.tvTime.setInputTitle("纪念日期:");
		}
		
		//时间戳
		holder.tvTime.setInputValue(DateUtils.getFormatTime2(vo.getMemberCreate()));

		//手机号
		holder.tvMobile.setText(vo.getMemberMobile());
		
		//跟踪日志
		holder.tvNote.setInputValue(vo.getRemark());
		
		// The phone and SMS icons report the same item as the card tap, but through separate
		// callbacks.
		holder.imgPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onPhone(vo);
			}
		});
		
		holder.imgSms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onSMS(vo);
			}
		});
		
		// Runs as the gesture starts and sets the swipe width for this row: 100dp when unvisited,
		// 0 otherwise; it returns false so the list's swipe handling and the click still get the
		// event.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (vo.getStatus() == 0) {
					mListView.setRightViewWidth(rightViewWidth);
				} else {
					mListView.setRightViewWidth(0);
				}
				
				return false;
			}
		});
		return convertView;
	}
	
	/**
	 * Card holder stored in the card's own tag, separate from the outer ViewHolderChild.
	 */
	class ViewHolder{
		MyTitleTextView tvTime;
		TextView tvType;
		MyTitleTextView tvName;
		MyTitleTextView tvNote;
		TextView tvMobile;
		ImageView imgPhone,imgSms;
	}
	
	/**
	 * Host callbacks: onVisit and onIgnore come from the right panel, and the rest come from the
	 * card and its icons.
	 */
	public interface IReturnNameListAdapterListener {
		/**
		 * 打电话
		 * @param vo
		 */
		void onPhone(ReturnNameListVO vo);
		/**
		 * 发短信
		 * @param vo
		 */
		void onSMS(ReturnNameListVO vo);
		/**
		 * 已访问
		 * @param vo
		 */
		void onVisit(ReturnNameListVO vo);
		/**
		 * 忽略
		 * @param vo
		 */
		void onIgnore(ReturnNameListVO vo);
		/**
		 * 查看人员详情
		 * @param vo
		 */
		void onMemberDetail(ReturnNameListVO vo);
	}

}
