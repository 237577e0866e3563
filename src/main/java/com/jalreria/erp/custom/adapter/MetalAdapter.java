/*
 * Binds one material row with a title and one of two icons. Rows that have children show an arrow.
 * Leaf rows show a checkbox image only while they are checked. Each branch sets the visibility of
 * both images, so a recycled row never keeps the icon state of the item it showed before.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.InternationalMaterialVO;

import java.util.ArrayList;

public class MetalAdapter extends MyBaseAdapter {
	
	public MetalAdapter(Context mContext, ArrayList<? extends InternationalMaterialVO> mListData) {
		super(mContext, mListData);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_stone_real_item, null);
			viewHolder.imgView = (ImageView)convertView.findViewById(R.id.imgView);
            viewHolder.imgViewChild = (ImageView)convertView.findViewById(R.id.imgViewChild);
            viewHolder.tvName = (MyTitleTextView)convertView.findViewById(R.id.tvName);
            convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		InternationalMaterialVO mInternationalMaterialVO = (InternationalMaterialVO) item;
		// A row with children always hides the checkbox image, whatever its check flag is, so
		// parent rows act as navigation entries only.
		if(mInternationalMaterialVO.isHasChildren()){
			viewHolder.imgView.setBackgroundResource(R.drawable.right_arrow);
			viewHolder.imgView.setVisibility(View.VISIBLE);
			viewHolder.imgViewChild.setVisibility(View.GONE);
		}else{
			viewHolder.imgView.setVisibility(View.GONE);
			if(mInternationalMaterialVO.isCheck()){
				viewHolder.imgViewChild.setBackgroundResource(R.drawable.checkbox_checked);
				viewHolder.imgViewChild.setVisibility(View.VISIBLE);
			}else{
				// The background is cleared as well as hidden, so a recycled leaf row drops any
				// checked drawable from its previous use.
				viewHolder.imgViewChild.setBackgroundDrawable(null);
				viewHolder.imgViewChild.setVisibility(View.GONE);
			}
		}
		viewHolder.tvName.setInputValue(mInternationalMaterialVO.getTitle());
		
		return convertView;
	}

	
	class ViewHolder{
        ImageView imgView;
        ImageView imgViewChild;
        MyTitleTextView tvName;
	}

	

}
