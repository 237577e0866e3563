/*
 * Binds a list of selectable material names in which each row is a single TextView of fixed
 * height. The row's look follows the item's isChoose flag. Taps hand the item to the listener,
 * which owns changing the choice and refreshing the list.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.InitBaseInfoMaterialVO;

import java.util.ArrayList;

public class InitBaseInfoMaterialAdapter extends MyBaseAdapter {

	private IInitBaseInfoMaterialAdapterListener mListener;
	private Drawable selectedDrawble;
	private Drawable normalDrawble;
	/**
	 * Row height from OtherUtil.dip2px(context, 45), applied to each newly inflated row.
	 */
	private int height;
	public InitBaseInfoMaterialAdapter(Context context, ArrayList<? extends BaseVO> list,IInitBaseInfoMaterialAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
		// Both backgrounds are loaded once here and shared by every row the adapter binds.
		this.selectedDrawble = mContext.getResources().getDrawable(R.drawable.img_grid_select);
		this.normalDrawble = mContext.getResources().getDrawable(R.drawable.img_grid_unselect);
		computeHeight(context);
	}
	
	private void computeHeight(Context context){
		height = OtherUtil.dip2px(context, 45);
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		TextView tvName;
		// The inflated layout root is the TextView itself, so a recycled row is cast back directly
		// and no holder is used. The AbsListView params set the row height, because inflating with
		// a null parent leaves the root without layout params.
		if (convertView == null) {
			tvName = (TextView) mLif.inflate(R.layout.custom_myspinner_item, null);
			tvName.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		}else {
			tvName = (TextView) convertView;
		}
		
		final InitBaseInfoMaterialVO vo = (InitBaseInfoMaterialVO) object;
		tvName.setText(vo.getName());
		// Chosen items get white text on the selected background, others dark text on the
		// unselected one. Both are set on every bind because rows are recycled.
		if (vo.isChoose()) {
			tvName.setTextColor(mContext.getResources().getColor(R.color.white));
			tvName.setBackground(selectedDrawble);
		}else {
			tvName.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
			tvName.setBackground(normalDrawble);
		}
		
		// Replaced on every bind so a recycled row reports the item it currently shows.
		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onChoose(vo);
			}
		});
		
		return tvName;
	}

	
	class ViewHolder{
		TextView tvName;
		ImageView imgView;
	}
	
	public interface IInitBaseInfoMaterialAdapterListener{
		public void onChoose(InitBaseInfoMaterialVO vo);
	}
	
}
