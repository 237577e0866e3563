/*
 * Main menu grid adapter whose cells are square-ish. Each cell's height is one third of the screen
 * width, computed once in the constructor. Title entries and menu entries take their icon and
 * background from CacheResUtil by id. Any other item type gives a blank cell that keeps its space.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyImageView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.CacheResUtil;
import com.jalreria.erp.vo.AuthorizeMenuVO;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class MyMainMenuAdapter extends MyBaseAdapter {
	
	private int height;

	public MyMainMenuAdapter(Context mContext, ArrayList<? extends BaseVO> mListData) {
		super(mContext, mListData);
		// Must run after super so that mContext is set. The context must be an Activity, because
		// computeHeight casts it to reach the window manager.
		computeHeight(mContext);
		
	}
	
	private void computeHeight(Context mContext){
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// On a 1080-pixel-wide screen, for example, each cell is 360 pixels tall.
		height = dm.widthPixels/3;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_menu_item, parent, false);
			holder = new ViewHolder();
			holder.imgView = (MyImageView) convertView.findViewById(R.id.ItemImage);
			holder.textView = (MyTypefaceTextView) convertView.findViewById(R.id.ItemText);
			convertView.setTag(holder);
			// Layout params are set only on new inflation. Recycled cells keep the height they
			// were given when first created.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(item instanceof AuthorizeTitleVO){
			AuthorizeTitleVO vo = (AuthorizeTitleVO) item;
			holder.imgView.setVisibility(View.VISIBLE);
			holder.imgView.setBackgroundColor(CacheResUtil.getInstance().getMenuBackgroundId(vo.getId()));
			holder.imgView.setImageResource(CacheResUtil.getInstance().getMainMenuDrawableId(vo.getId()));
			holder.textView.setText(vo.getTitle());
		}else if(item instanceof AuthorizeMenuVO){
			AuthorizeMenuVO vo = (AuthorizeMenuVO) item;
			Log.d("M: ", vo.getMenuId()+" "+vo.getMenuName());
			holder.imgView.setVisibility(View.VISIBLE);
			holder.imgView.setBackgroundColor(CacheResUtil.getInstance().getSubMenuBackgroundId(vo.getMenuId()));
			holder.imgView.setImageResource(CacheResUtil.getInstance().getSubMenuDrableId(vo.getMenuId()));
			holder.textView.setText(vo.getMenuName());
		}else{
			// INVISIBLE rather than GONE keeps the image's space, so blank cells match the size of
			// filled cells.
			holder.imgView.setVisibility(View.INVISIBLE);
			holder.textView.setText("");
		}
		
		return convertView;
	}
	
	private class ViewHolder{
		MyImageView imgView;
		MyTypefaceTextView textView;
	}

}
