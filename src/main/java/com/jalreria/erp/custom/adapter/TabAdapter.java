/*
 * Keeps tab labels in the order they were added and counts them, while subclasses build each tab's
 * view by position.
 */
package com.jalreria.erp.custom.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TabAdapter {

	List<String> tabsList = new ArrayList<String>();

	abstract public View getView(int position);

	public int getCount() {
		return tabsList.size();
	}

	public void add(String itemText) {
		tabsList.add(itemText);
	}

}
