/*
 * Lists selectable parameter fields as plain TextView rows of fixed height. Each row shows the
 * field name on the select background when isChoose is true and on the normal background
 * otherwise. Both backgrounds and the height are prepared once in the constructor. A click
 * forwards the field to the listener if one is set, and the adapter itself never changes the
 * choice flag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PrintTemplateParamsFieldVO;

import java.util.ArrayList;

public class PrintTemplateParamsFieldAdapter extends MyBaseAdapter {

	private IPrintTemplateParamsFieldAdapterListener mListener;
	private int height;
	private Drawable normalDrawble;
	private Drawable selectDrawable;

	public PrintTemplateParamsFieldAdapter(Context context,
			ArrayList<PrintTemplateParamsFieldVO> list, IPrintTemplateParamsFieldAdapterListener listener) {
		super(context, list);
		// Each of the two drawables is loaded once here and then reused for every row.
		normalDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_white_bg);
		selectDrawable = mContext.getResources().getDrawable(R.drawable.custom_corners_grey_bg);
		computeHeight(context);
		mListener = listener;
	}

	public interface IPrintTemplateParamsFieldAdapterListener {
		void onPrintTemplateParamsFieldAdapter(PrintTemplateParamsFieldVO vo);
	}

	private void computeHeight(Context context) {
		// Computed once with OtherUtil.dip2px for 45 and reused as the height of each newly
		// inflated row.
		height = OtherUtil.dip2px(context, 45.0F);
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		final PrintTemplateParamsFieldVO vo = (PrintTemplateParamsFieldVO) obj;
		TextView item = null;
		if (convertView == null) {
			item = (TextView) mLif.inflate(R.layout.custom_myspinner_item, null);
			// Only new rows get these params, and recycled rows keep them.
			// AbsListView.LayoutParams is the params type a list row uses.
			item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		} else {
			item = (TextView) convertView;
		}

		item.setText(vo.getName());

		boolean select = vo.isChoose();
		// Decided on every bind, so a recycled row never keeps another field's background.
		if (select) {
			item.setBackgroundDrawable(selectDrawable);
		} else {
			item.setBackgroundDrawable(normalDrawble);
		}

		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onPrintTemplateParamsFieldAdapter(vo);
				}
			}
		});

		return item;
	}

}
