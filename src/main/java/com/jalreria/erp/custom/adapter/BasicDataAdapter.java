/*
 * Lists menu entries as buttons titled with each AuthorizeMenuVO's menu name and hands the tapped
 * entry to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.vo.AuthorizeMenuVO;

import java.util.ArrayList;

public class BasicDataAdapter extends MyBaseAdapter {

	public interface IBasicDataAdapterListener {
		public abstract void onClickItem(AuthorizeMenuVO vo);
	}

	private IBasicDataAdapterListener mListener;

	public BasicDataAdapter(Context context, ArrayList<AuthorizeMenuVO> list,
			IBasicDataAdapterListener listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final AuthorizeMenuVO vo;
		// A recycled row reuses its cached button; only the title and the click target change per
		// bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_basic_data_item, null);
			holder.btnMenu = (MyInputButton) convertView
					.findViewById(R.id.basicMenu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		vo = (AuthorizeMenuVO) object;
		holder.btnMenu.setTitle(vo.getMenuName());
		// Re-set on every bind so a recycled button reports its current item; the listener is
		// called directly, so it must not be null.
		holder.btnMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onClickItem(vo);
			}
		});
		return convertView;
	}

	class ViewHolder {
		MyInputButton btnMenu;
	}
}
