/*
 * Shows a single-select list of Tag categories. Each row is inflated once and its views are cached
 * in a ViewHolder. A click clears the checked flag on every item, checks the tapped one, redraws
 * the list through notifyDataSetChanged and then reports the choice to HomeClassesListener. The
 * checked state is drawn through the left and right marker views, the text color and the row
 * background.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class HomeClassesAdapter extends MyBaseAdapter {
	private HomeClassesListener mListener;
	private Drawable mDefaultBg;
	private Drawable mSelectBg;

	public HomeClassesAdapter(Context context,
			ArrayList<BaseVO> listData,HomeClassesListener listener) {
		super(context, listData);
		mListener = listener;
		// Both backgrounds are built once and shared by every row.
		mDefaultBg = new ColorDrawable(context.getResources().getColor(R.color.white));
		mSelectBg = new ColorDrawable(mContext.getResources().getColor(R.color.app_all_blackground));
	}
	
	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		 ViewHolder viewHolder;
		if(convertView==null){
			convertView = mLif.inflate(R.layout.fragment_home_classes_item,null);
			viewHolder = new ViewHolder();
			viewHolder.layoutName = (LinearLayout) convertView.findViewById(R.id.layoutName);
			viewHolder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			viewHolder.viewLeft = (View) convertView.findViewById(R.id.viewLeft);
			viewHolder.viewRight = (View) convertView.findViewById(R.id.viewRight);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every item in the list must be a Tag, or this cast throws ClassCastException.
		final Tag vo = (Tag) obj;
		viewHolder.tvName.setText(vo.getTitle());	
		
		if(vo.isChecked()){
			// A checked Tag with id -1 shows both marker views on the default background. Any
			// other checked Tag shows only the left marker, on the selected background.
			if(vo.getId() == -1){
				viewHolder.viewLeft.setVisibility(View.VISIBLE);
				viewHolder.viewRight.setVisibility(View.VISIBLE);
				viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
				viewHolder.layoutName.setBackground(mDefaultBg);
			}else{
				viewHolder.viewLeft.setVisibility(View.VISIBLE);
				viewHolder.viewRight.setVisibility(View.GONE);
				viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
				viewHolder.layoutName.setBackground(mSelectBg);
			}
		}else{
			// Unchecked rows show only the right marker, with black text on the default
			// background.
			viewHolder.viewLeft.setVisibility(View.GONE);
			viewHolder.viewRight.setVisibility(View.VISIBLE);
			viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
			viewHolder.layoutName.setBackground(mDefaultBg);
			
		}
		// The listener is set again on every bind, so a recycled row always acts on the Tag it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing all flags before checking vo keeps at most one item checked.
				for (int i = 0; i < mListData.size(); i++) {
					((Tag) mListData.get(i)).setChecked(false);
				}
				vo.setChecked(true);
				notifyDataSetChanged();
				// The listener may be null; the selection still changes without it.
				if (mListener != null) {
					mListener.onAfterChooseClass(vo);
				}
			}
		});
		
		
		return convertView;
	}
	class ViewHolder {
		LinearLayout layoutName;
		MyTypefaceTextView tvName;
		View viewLeft;
		View viewRight;
		
	}
	public interface HomeClassesListener {
		public void onAfterChooseClass(Tag title);
	}

	
}
