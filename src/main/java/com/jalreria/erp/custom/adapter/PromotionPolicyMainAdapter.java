/*
 * Base adapter for promotion policy rows. generalView inflates the layout a subclass names through
 * getResourceLayoutId, caches its fields in a holder, and fills in the policy name, an enabled or
 * disabled badge, the validity period and the creation time. Subclasses can call generalView to
 * get a bound row and place it inside their own layouts. The listener field is kept for
 * subclasses, which use it to route edit, delete and toggle actions.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PromotionPolicyMainVO;

import java.util.ArrayList;

/**
 * 主界面列表
 */
public abstract class PromotionPolicyMainAdapter extends MyBaseAdapter  {

	public PromotionPolicyMainAdapter(Context context,ArrayList<PromotionPolicyMainVO> mItems,IPromotionPolicyMainAdapterListener mListener) {
		super(context, mItems);
		this.mListener=mListener;
		// Both badge drawables are made once and shared by every row.
		drawableWork = createRoundCornerShapeDrawable(Color.parseColor("#00adef"));
		drawableWorkOff = createRoundCornerShapeDrawable(Color.parseColor("#c4c4c4"));
	}

	protected IPromotionPolicyMainAdapterListener mListener;
	private Drawable drawableWork;//蓝色背景
	private Drawable drawableWorkOff; //灰色背景

	/**
	 * Builds a filled rectangle whose eight radii, one x and y pair per corner, are all 8. This
	 * gives the same rounding on every corner, with no inner cut-out.
	 */
	public ShapeDrawable createRoundCornerShapeDrawable(int color) {
		float[] outerRadii = new float[] { 8, 8, 8, 8, 8, 8, 8, 8, };
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
		Paint paint = shapeDrawable.getPaint();
		paint.setColor(color);
		return shapeDrawable;
	}
	
	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final PromotionPolicyMainVO vo=(PromotionPolicyMainVO)object;
		
		if (convertView == null) {
			convertView = mLif.inflate(getResourceLayoutId(), null);
			
			viewHolder = new ViewHolder();
			viewHolder.tvName=(MyTitleTextView)convertView.findViewById(R.id.tvName);
			viewHolder.tvCreateTime=(MyTitleTextView)convertView.findViewById(R.id.tvCreateTime);
			viewHolder.tvValidityPeriod=(MyTitleTextView)convertView.findViewById(R.id.tvValidityPeriod);
			viewHolder.tvWork=(TextView)convertView.findViewById(R.id.tvWork);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tvName.setInputValue(vo.getName());
		if("0".equals(vo.getStatus())){
			viewHolder.tvWork.setText("禁用");
			viewHolder.tvWork.setBackground(drawableWorkOff);
		}else{
			viewHolder.tvWork.setText("启用");
			viewHolder.tvWork.setBackground(drawableWork);
		}
		
		StringBuffer start=new StringBuffer();
		StringBuffer end=new StringBuffer();
		
		// The date format depends on tMode: "1" gives year.month.day, "2" gives month.day, and "3"
		// gives the day only. Any other mode leaves the text empty. For example, mode "2" with
		// month 3 and day 5 gives "3.5".
		if ("1".equals(vo.gettMode())) {
			start.append(vo.gettYearStart());
			start.append(".");
			start.append(vo.gettMonthStart());
			start.append(".");
			start.append(vo.gettDayStart());
		} else if ("2".equals(vo.gettMode())) {
			start.append(vo.gettMonthStart());
			start.append(".");
			start.append(vo.gettDayStart());
		} else if ("3".equals(vo.gettMode())) {
			start.append(vo.gettDayStart());
		}
		// tRange "0" means a single date. Otherwise the end date is built the same way and joined
		// to the start, so the example above with end month 4 and day 1 reads "3.5 - 4.1".
		if ("0".equals(vo.gettRange())) {
			viewHolder.tvValidityPeriod.setInputValue(start.toString());
		} else {
			if ("1".equals(vo.gettMode())) {
				end.append(vo.gettYearEnd());
				end.append(".");
				end.append(vo.gettMonthEnd());
				end.append(".");
				end.append(vo.gettDayEnd());
			} else if ("2".equals(vo.gettMode())) {
				end.append(vo.gettMonthEnd());
				end.append(".");
				end.append(vo.gettDayEnd());
			} else if ("3".equals(vo.gettMode())) {
				end.append(vo.gettDayEnd());
			}
			viewHolder.tvValidityPeriod.setInputValue(start.toString()+" - "+end.toString());
		}
		
		// Only the first ten characters of the creation time are shown. An empty value clears the
		// field, so a recycled row does not keep the previous row's time.
		if(vo.getCreated_at().length()>0){
			viewHolder.tvCreateTime.setInputValue(vo.getCreated_at().substring(0,10));
		}else{
			viewHolder.tvCreateTime.setInputValue("");
		}
		
		return convertView;
	}
	
	protected abstract int getResourceLayoutId();
	
	class ViewHolder {
		MyTitleTextView tvName;//姓名
		MyTitleTextView tvCreateTime;//创建时间
		MyTitleTextView tvValidityPeriod;//策略有效期
		TextView tvWork;//启用状态
	}
	
	public interface IPromotionPolicyMainAdapterListener {
		public void onEdit(PromotionPolicyMainVO vo);
		public void onDelete(PromotionPolicyMainVO vo);
		public void onOperation(PromotionPolicyMainVO vo);
	}
	
}
