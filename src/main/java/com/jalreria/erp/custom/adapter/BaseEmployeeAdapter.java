/*
 * Binds EmployeeVO items to a row layout whose resource id each subclass supplies through
 * generalView(), reusing inflated rows via a ViewHolder kept in the view's tag. Each bind shows
 * the employee's name and code, and shows a checked-box background when the item is marked
 * checked.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;

public abstract class BaseEmployeeAdapter extends MyBaseAdapter {

	public BaseEmployeeAdapter(Context context, ArrayList<EmployeeVO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object object, View view, ViewGroup parent) {
		final EmployeeVO employeeVO = (EmployeeVO) object;
		ViewHolder viewHolder = null;
		if (view == null) {
			// A fresh row is inflated from the subclass layout with no parent, and the three views
			// are looked up once; the layout must contain tvName, tvCode and imgView with the cast
			// types or binding fails.
			view = mLif.inflate(generalView(), null);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (MyTypefaceTextView) view.findViewById(R.id.tvName);
			viewHolder.tvCode = (MyTitleTextView) view.findViewById(R.id.tvCode);
			viewHolder.imgView = (ImageView) view.findViewById(R.id.imgView);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.tvName.setText(employeeVO.getUser_name());
		viewHolder.tvCode.setInputValue(employeeVO.getUser_code());
		if(employeeVO.isCheck()){
			viewHolder.imgView.setBackgroundResource(R.drawable.checkbox_checked);
		}else{
			// View.setBackground only exists from API 16, so clearing the checked background is
			// guarded by the SDK check.
			if (Build.VERSION.SDK_INT >= 16) {// 16以后的版本
				viewHolder.imgView.setBackground(null);
			}
		}
		return view;
	}

	class ViewHolder {
		public MyTypefaceTextView tvName;
		public MyTitleTextView tvCode;
		public ImageView imgView;
	}

	/**
	 * Subclasses return the layout resource used for every row.
	 */
	public abstract int generalView();
}
