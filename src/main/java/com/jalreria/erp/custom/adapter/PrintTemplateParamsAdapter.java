/*
 * Shows one row per template column. Each row has a column label and five names: newly, old,
 * other, service and book. Views are recycled through a ViewHolder, and a tap forwards the row's
 * entry to the listener when one is set.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.PrintTemplateParamsVO;

import java.util.ArrayList;

/**
 * 模板参数适配器
 */
public class PrintTemplateParamsAdapter extends MyBaseAdapter {

	private IPrintTemplateParamsAdapterListener mListener;

	public PrintTemplateParamsAdapter(Context context,
			ArrayList<PrintTemplateParamsVO> list, IPrintTemplateParamsAdapterListener listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holer = null;
		if (convertView == null) {
			view = mLif.inflate(R.layout.print_template_params_item, null);
			holer = new ViewHolder();
			holer.tvColumn = (MyTypefaceTextView) view.findViewById(R.id.tvType);

			holer.tvNew = (MyTitleTextView) view.findViewById(R.id.tvNew);
			holer.tvOld = (MyTitleTextView) view.findViewById(R.id.tvOld);
			holer.tvOther = (MyTitleTextView) view.findViewById(R.id.tvOther);
			holer.tvService = (MyTitleTextView) view.findViewById(R.id.tvService);
			holer.tvBook = (MyTitleTextView) view.findViewById(R.id.tvBook);

			view.setTag(holer);
		} else {
			view = convertView;
			holer = (ViewHolder) view.getTag();
		}

		final PrintTemplateParamsVO vo = (PrintTemplateParamsVO) obj;
		// The label is the fixed prefix joined with the column value, so col 3 shows as 列3.
		holer.tvColumn.setText("列" + vo.getCol());

		String str = vo.getNewly_name();
		// TextUtils.isEmpty covers both null and the empty string, so a missing name shows the
		// fixed fallback text instead of a blank field. The same rule repeats for the other four
		// names.
		str = TextUtils.isEmpty(str) ? "无" : str;
		holer.tvNew.setInputValue(str);

		str = vo.getOld_name();
		str = TextUtils.isEmpty(str) ? "无" : str;
		holer.tvOld.setInputValue(str);

		str = vo.getOther_name();
		str = TextUtils.isEmpty(str) ? "无" : str;
		holer.tvOther.setInputValue(str);

		str = vo.getService_name();
		str = TextUtils.isEmpty(str) ? "无" : str;
		holer.tvService.setInputValue(str);

		str = vo.getBook_name();
		str = TextUtils.isEmpty(str) ? "无" : str;
		holer.tvBook.setInputValue(str);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a null listener, taps on the row do nothing instead of failing.
				if (mListener != null)
					mListener.onAdapterClick(vo);
			}
		});

		return view;
	}

	private class ViewHolder {
		MyTypefaceTextView tvColumn;

		MyTitleTextView tvNew;
		MyTitleTextView tvOld;
		MyTitleTextView tvOther;
		MyTitleTextView tvService;
		MyTitleTextView tvBook;
	}

	public interface IPrintTemplateParamsAdapterListener {
		void onAdapterClick(PrintTemplateParamsVO vo);
	}

}
