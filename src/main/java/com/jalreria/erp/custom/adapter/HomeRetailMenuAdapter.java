/*
 * Renders menu entries (AuthorizeTitleVO) as icon-and-title cells, taking each icon from a map of
 * entry id to drawable resource id. The constructor fills the map once by looking up drawables by
 * name, and generalView reads it for every shown entry. An entry with id "-1" becomes an empty
 * cell.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeRetailMenuAdapter extends MyBaseAdapter {

	HashMap<String, Integer> menuDrawable = new HashMap<String, Integer>();

	public HomeRetailMenuAdapter(Context context, ArrayList<? extends BaseVO> list) {
		super(context, list);

		initMenuDrawable();
	}

	/**
	 * Resources.getIdentifier returns 0 when the package has no drawable with that name, so a
	 * missing resource name appears as id 0 in the map.
	 */
	private void initMenuDrawable() {
		Resources resources = mContext.getResources();
		String pkgName = mContext.getPackageName();
		
		int id = resources.getIdentifier("retail_menu_today_gold_money", "drawable", pkgName);
		menuDrawable.put("551", id);

		id = resources.getIdentifier("retail_menu_look_goods", "drawable", pkgName);
		menuDrawable.put("552", id);

		id = resources.getIdentifier("retail_menu_reserve", "drawable", pkgName);
		menuDrawable.put("557", id);

		id = resources.getIdentifier("retail_menu_service_goods", "drawable", pkgName);
		menuDrawable.put("558", id);

	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the XML root's layout params for that
			// parent without adding the view; the adapter view adds it itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_retail_menu_item, parent, false);

			holder = new ViewHolder();
			holder.imgView = (ImageView) convertView.findViewById(R.id.itemImage);
			holder.textView = (MyTypefaceTextView) convertView.findViewById(R.id.itemText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AuthorizeTitleVO vo = (AuthorizeTitleVO) item;
		// INVISIBLE keeps the cell's space, unlike GONE, so a blank cell still fills its slot in
		// the grid.
		if ("-1".equals(vo.getId())) {
			holder.imgView.setVisibility(View.INVISIBLE);
			holder.textView.setText("");
		} else {
			holder.imgView.setVisibility(View.VISIBLE);
			int id = menuDrawable.get(vo.getId());
			holder.imgView.setImageResource(id);
			holder.textView.setText(vo.getTitle());
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView imgView;
		MyTypefaceTextView textView;
	}
}
