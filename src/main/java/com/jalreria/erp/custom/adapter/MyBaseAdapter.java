/*
 * Base list adapter that serves counts, items and position-based ids from a list of BaseVO.
 * getView delegates each row to the subclass's generalView, handing over the recycled convertView
 * for reuse.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public abstract class MyBaseAdapter extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mLif;
	protected ArrayList<? extends BaseVO> mListData;
	/**
	 * Holds the position most recently passed to getView, and -1 before the first call. Rows may
	 * be requested in any order, so this is not the position of any particular visible row.
	 */
	protected int mPos = -1;

	public MyBaseAdapter(Context mContext, ArrayList<? extends BaseVO> mListData) {
		super();
		this.mContext = mContext;
		this.mLif = LayoutInflater.from(mContext);
		this.mListData = mListData;
	}

	protected abstract View generalView(Object item, View convertView, ViewGroup parent);
	
	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mPos = position;
		return generalView(getItem(position), convertView, parent);
	}



}
