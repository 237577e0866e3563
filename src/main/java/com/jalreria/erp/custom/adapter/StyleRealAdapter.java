/*
 * Shows style categories as rows that either lead to a lower level or can be checked. Items with
 * children show an arrow and hide the checkbox. Leaf items hide the arrow and show a checkmark
 * only when checked.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.StyleClassRealVO;

import java.util.ArrayList;

public class StyleRealAdapter extends MyBaseAdapter {
	/**
	 * Accepts a list of any StyleClassRealVO subtype; generalView reads only the hasChildren,
	 * check and title values.
	 */
	public StyleRealAdapter(Context mContext,
			ArrayList<? extends StyleClassRealVO> mListData) {
		super(mContext, mListData);
	}

	@Override
	protected View generalView(Object object, View contentView, ViewGroup parent) {
		ViewHolder holder;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = mLif.inflate(R.layout.custom_stone_real_item, null);
			holder.imgView = (ImageView) contentView.findViewById(R.id.imgView);
			holder.imgViewChild = (ImageView) contentView
					.findViewById(R.id.imgViewChild);
			holder.tvName = (MyTitleTextView) contentView
					.findViewById(R.id.tvName);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		StyleClassRealVO vo = (StyleClassRealVO) object;
		// Each branch sets the visibility of both image views, so a recycled row never keeps an
		// arrow or a checkmark from its previous item.
		if (vo.isHasChildren()) {
			holder.imgView.setBackgroundResource(R.drawable.right_arrow);
			holder.imgView.setVisibility(View.VISIBLE);
			holder.imgViewChild.setVisibility(View.GONE);
		} else {
			holder.imgView.setVisibility(View.GONE);

			if (vo.isCheck()) {
				holder.imgViewChild
						.setBackgroundResource(R.drawable.checkbox_checked);
				holder.imgViewChild.setVisibility(View.VISIBLE);
			} else {
				holder.imgViewChild.setBackgroundDrawable(null);
				holder.imgViewChild.setVisibility(View.GONE);
			}
		}

		holder.tvName.setInputValue(vo.getTitle());

		return contentView;
	}

	class ViewHolder {
		ImageView imgView;
		ImageView imgViewChild;// 右侧多选图片，当无下级时显示
		MyTitleTextView tvName;
	}

}
