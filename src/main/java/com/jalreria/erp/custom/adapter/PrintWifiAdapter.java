/*
 * Shows Wi-Fi printers as rows, each with a name and a checkbox image that follows the entry's
 * isChoose flag. Rows are recycled through a ViewHolder. A tap passes the entry to the listener,
 * which owns any change to the choice.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.PrintWifiVO;

import java.util.ArrayList;

public class PrintWifiAdapter extends MyBaseAdapter {

	public interface IPrintWifiAdapterListener {
		void onPrintWifiClick(PrintWifiVO vo);
	}

	private IPrintWifiAdapterListener mListener;

	public PrintWifiAdapter(Context context, ArrayList<PrintWifiVO> list,
			IPrintWifiAdapterListener listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holer = null;
		if (convertView == null) {
			holer = new ViewHolder();
			view = mLif.inflate(R.layout.fragment_print_wifi_item, null);
			holer.tvName = (TextView) view.findViewById(R.id.tvName);
			holer.imgView = (ImageView) view.findViewById(R.id.imgView);
			view.setTag(holer);
		} else {
			view = convertView;
			holer = (ViewHolder) view.getTag();
		}
		final PrintWifiVO vo = (PrintWifiVO) obj;
		String ip = vo.getName();
		holer.tvName.setText(ip);
		// Reset on each bind so a recycled row does not keep the previous entry's checkbox image.
		holer.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press
				: R.drawable.checkbox_normal);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Called without a null check, so the listener passed in must be non-null.
				mListener.onPrintWifiClick(vo);
			}
		});

		return view;
	}

	class ViewHolder {
		TextView tvName;
		ImageView imgView;
	}

}
