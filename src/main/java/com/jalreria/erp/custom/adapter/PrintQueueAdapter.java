/*
 * Renders print queues as list rows. Each row has a name, a delete button for the whole queue and
 * a nested stack of job rows, and each job row has its own delete button. The class's generalView
 * binds the queue row through a recycled ViewHolder. addView then rebuilds the job rows from the
 * queue's job list, using the job overload of generalView to build each one. Both kinds of delete
 * go to the listener, and a job delete also carries the IP of the queue the job belongs to.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.PrintQueueJobVO;
import com.jalreria.erp.vo.PrintQueueVO;

import java.util.ArrayList;

public class PrintQueueAdapter extends MyBaseAdapter {

	public interface IPrintQueueAdapterListener {
		void onPrintDelete(PrintQueueVO vo);

		void onPrintDelete(PrintQueueJobVO vo, String ip);
	}

	/**
	 * Both delete clicks call this without a null check, so the constructor needs a non-null
	 * listener.
	 */
	private IPrintQueueAdapterListener mListener;

	public PrintQueueAdapter(Context context, ArrayList<PrintQueueVO> list,
			IPrintQueueAdapterListener listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		View view = null;
		final PrintQueueVO vo = (PrintQueueVO) obj;
		ViewHolder holer = null;
		if (convertView == null) {
			holer = new ViewHolder();
			view = mLif.inflate(R.layout.fragment_print_queue_item, null);
			holer.layoutMore = (LinearLayout) view.findViewById(R.id.layoutMore);
			holer.tvName = (TextView) view.findViewById(R.id.tvName);
			holer.btnDelete = (Button) view.findViewById(R.id.btnDelete);
			view.setTag(holer);
		} else {
			view = convertView;
			holer = (ViewHolder) view.getTag();
		}

		holer.tvName.setText(vo.getName());
		// The nested job views are rebuilt on every bind, including for a recycled row, so the
		// shown jobs always match the current queue.
		addView(holer.layoutMore, vo);
		holer.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onPrintDelete(vo);
			}
		});

		return view;
	}

	private void addView(LinearLayout layout, PrintQueueVO vo) {
		// Clearing first stops a recycled row from keeping the previous queue's jobs. A null or
		// empty job list leaves the block empty.
		layout.removeAllViews();
		ArrayList<PrintQueueJobVO> list = vo.getList();
		if (null == list || list.size() == 0) {
			return;
		}
		for (PrintQueueJobVO jobVO : list) {
			try {
				// An exception while building one job row skips only that row, and the remaining
				// jobs are still added.
				layout.addView(generalView(jobVO, vo.getIp()));
			} catch (Exception e) {
			}
		}
	}

	private View generalView(final PrintQueueJobVO vo, final String ip) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_print_job_item, null);
		Button btn = (Button) v.findViewById(R.id.btnDelete);
		TextView tvName = (TextView) v.findViewById(R.id.tvName);
		TextView tvValue = (TextView) v.findViewById(R.id.tvStatus);
		String str = vo.getName();
		// TextUtils.isEmpty treats both null and an empty name as missing, so either one shows the
		// fixed fallback label.
		str = TextUtils.isEmpty(str) ? "未知任务" : str;
		tvName.setText(str);
		tvValue.setText(vo.getStatus());
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onPrintDelete(vo, ip);
			}
		});
		return v;
	}


	class ViewHolder {
		LinearLayout layoutMore;
		TextView tvName;
		Button btnDelete;
	}

}
