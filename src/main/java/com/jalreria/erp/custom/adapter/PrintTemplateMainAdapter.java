/*
 * Base for template list adapters. It inflates a row from the layout id a subclass returns, caches
 * that row's tvName view in a ViewHolder and binds the template name into it. The listener is
 * stored for subclasses, which decide when to fire print, edit and delete.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PrintTemplateMainVO;

import java.util.ArrayList;

/**
 * 主要的模板适配器
 */
public abstract class PrintTemplateMainAdapter extends MyBaseAdapter {

	public interface IPrintTemplateMainAdapterListener {
		void onPrint(PrintTemplateMainVO vo);

		void onEdit(PrintTemplateMainVO vo);

		void onDelete(PrintTemplateMainVO vo);
	}

	protected IPrintTemplateMainAdapterListener mListener;

	public PrintTemplateMainAdapter(Context context,
			ArrayList<PrintTemplateMainVO> list, IPrintTemplateMainAdapterListener listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holer = null;
		if (convertView == null) {
			view = mLif.inflate(getResourceLayoutId(), null);
			holer = new ViewHolder();
			holer.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			view.setTag(holer);
		} else {
			view = convertView;
			holer = (ViewHolder) view.getTag();
		}
		// Bound after both branches, so a recycled row always shows the current item's name.
		PrintTemplateMainVO vo = (PrintTemplateMainVO) obj;
		holer.tvName.setInputValue(vo.getName());
		return view;
	}

	protected abstract int getResourceLayoutId();

	class ViewHolder {
		MyTitleTextView tvName;
	}

}
