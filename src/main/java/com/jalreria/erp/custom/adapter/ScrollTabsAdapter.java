/*
 * Builds tab label views for a TabAdapter, making each label a quarter of the screen width,
 * measured once when the adapter is created.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalreria.erp.R;

public class ScrollTabsAdapter extends TabAdapter{
	private Activity activity;
	DisplayMetrics dm;
	public ScrollTabsAdapter(Activity activity){
		this.activity=activity;
		// The display is measured once here; for example, a 1080 px wide screen gives tabs 270 px
		// wide.
		dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	@Override
	public View getView(int position) {
		LayoutInflater inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.scrollview_tab_item, null);
		TextView tvText = (TextView) view.findViewById(R.id.tvTabName);
		// Integer division, so any remainder pixels are dropped.
		tvText.setWidth(dm.widthPixels/4);
		tvText.setText(tabsList.get(position));
		// Only the TextView is returned, not the inflated root, and a new view is inflated on each
		// call.
		return tvText;
	}

}
