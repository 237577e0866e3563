/*
 * Lists paper type choices as rows, each with a name and a checkbox image that follows the entry's
 * isChoose flag. The adapter never changes that flag. A tap hands the entry to the listener, which
 * must update the flag and refresh the list before the checkbox changes.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PrintTemplatePaperTypeBodyVO;

import java.util.ArrayList;

public class PrintTemplatePaperWindowAdapter extends MyBaseAdapter {

	public interface IPrintTemplatePaperWindowAdapterListener {
		void onWindowChoose(PrintTemplatePaperTypeBodyVO vo);
	}

	/**
	 * Clicks call this without a null check, so a listener is required.
	 */
	private IPrintTemplatePaperWindowAdapterListener mListener;

	public PrintTemplatePaperWindowAdapter(Context context,
			ArrayList<PrintTemplatePaperTypeBodyVO> list,
			IPrintTemplatePaperWindowAdapterListener listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		View view = null;
		final PrintTemplatePaperTypeBodyVO vo = (PrintTemplatePaperTypeBodyVO) obj;
		ViewHolder holder = null;
		if (convertView == null) {
			view = mLif.inflate(R.layout.custom_print_template_paper_window_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			holder.imgView = (ImageView) view.findViewById(R.id.imgView);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tvName.setInputValue(vo.getName());
		// Reset on every bind so a recycled row does not keep the previous entry's checkbox image.
		holder.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press
				: R.drawable.checkbox_normal);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onWindowChoose(vo);
			}
		});
		return view;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		ImageView imgView;
	}

}
