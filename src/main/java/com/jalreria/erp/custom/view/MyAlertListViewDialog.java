/*
 * A modal dialog that lists BaseSpinnerVO rows, each showing its key on a rounded badge and its
 * name with spaces removed, above a confirm button and an optional cancel button. The constructor
 * inflates the whole layout and binds an inner adapter to the mList field, so every setter can be
 * called before show(). onCreate only attaches that view and sizes the window. setListData appends
 * to the shared list and refreshes the adapter. A tap on a row hands its item to whatever
 * IMyAlertListViewListener is set at the moment of the tap.
 */
package com.jalreria.erp.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyBaseAdapter;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class MyAlertListViewDialog extends Dialog {
	
	private TextView tvTitle;
	private Button mBtnCancel, mBtnConfrim;
	private View viewTitle;
	private RelativeLayout mLayoutCancel;
	private boolean showCancelButton;
	private Context mContext;
	private Drawable drawableYellow;

	/**
	 * The same list instance is handed to the adapter, so setListData changes it in place rather
	 * than replacing it. The adapter sees those changes only after notifyDataSetChanged.
	 */
	private ArrayList<BaseSpinnerVO> mList = new ArrayList<BaseSpinnerVO>();
	private ListView mTvListView;
	private View mView;
	private IMyAlertListViewListener mListener;
	private MyAlertListViewAdapter adapter;

	public MyAlertListViewDialog(Context context, boolean showCancelButton) {
		super(context, R.style.MyDialog);
		this.showCancelButton = showCancelButton;
		mContext = context;
		// The layout is inflated here with no parent instead of in onCreate, so the setters below
		// work before the dialog is first shown.
		mView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_listview_dialog, null);
		viewTitle = mView.findViewById(R.id.viewTitle);
		tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		mTvListView = (ListView) mView.findViewById(R.id.tvListView);
		mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
		mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
		mLayoutCancel = (RelativeLayout) mView.findViewById(R.id.layoutCancel);
		// The cancel row's visibility is fixed here from the constructor flag, and no other method
		// changes it.
		mLayoutCancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
		adapter = new MyAlertListViewAdapter(mContext, mList);
		mTvListView.setAdapter(adapter);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent window background lets the layout's own shape show instead of the theme's
		// frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(mView);
		WindowManager m = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

		// For example, a display 1080 px wide gives a dialog 864 px wide; the height keeps
		// whatever value the attributes already held.
		p.width = (int) (d.getWidth() * 0.8);  //宽度设置为屏幕的0.8
		p.alpha = 1.0f;      //设置本身透明度
		p.dimAmount = 0.5f;      //设置黑暗度
		p.gravity = Gravity.CENTER_HORIZONTAL;
		// This assignment replaces every existing window flag with FLAG_DIM_BEHIND alone, which is
		// what makes dimAmount take effect.
		p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		getWindow().setAttributes(p);

	}

	public void setConfrimButtonListener(View.OnClickListener listener) {
		mBtnConfrim.setOnClickListener(listener);
	}
	
	public void setCancelButtonListener(View.OnClickListener listener) {
		mBtnCancel.setOnClickListener(listener);
	}
	
	/**
	 * The items are appended, not swapped in: calling this twice with the same list shows each
	 * item twice. A null list is ignored and triggers no refresh.
	 */
	public void setListData(ArrayList<BaseSpinnerVO> list) {
		if (list != null) {
			mList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	public void setConfrimButtonText(String text) {
		mBtnConfrim.setText(text);
	}
	
	public void setConfrimButtonText(int resId) {
		mBtnConfrim.setText(resId);
	}
	
	public void setCancelButtonText(String text) {
		mBtnCancel.setText(text);
	}
	
	public void setCancelButtonText(int resId) {
		mBtnCancel.setText(resId);
	}
	
	
	public void setHideTitle(boolean hide) {
		if(hide == true) {
			viewTitle.setVisibility(View.GONE);
		}else {
			viewTitle.setVisibility(View.VISIBLE);
		}
	}

	public void setTitle(String title) {
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
	}

	/**
	 * The field is read only when a row is tapped, so the listener can be set or replaced after
	 * show().
	 */
	public void setListViewListener(IMyAlertListViewListener listener) {
		mListener = listener;
	}
	
	public interface IMyAlertListViewListener {
		public void onMyAlertListViewClick(BaseSpinnerVO obj);
	}

	public class MyAlertListViewAdapter extends MyBaseAdapter {//定义适配器

		public MyAlertListViewAdapter(Context context,ArrayList<? extends BaseVO> list) {
			super(context, list);

			// As a side effect, this builds the badge drawable into the outer dialog's
			// drawableYellow field, and every row then uses that one instance.
			drawableYellow = createRoundCornerShapeDrawable(Color.parseColor("#f8a900"));
		}

		@Override
		protected View generalView(Object item, View conVertView, ViewGroup parent) {
			// The cast assumes every list item is a BaseSpinnerVO. A row is built on first use and
			// caches its two TextViews in a ViewHolder tag; a recycled row reuses the tag and is
			// only rebound.
			final BaseSpinnerVO vo = (BaseSpinnerVO) item;
			ViewHolder holder = null;
			if (conVertView == null) {
				holder = new ViewHolder();
				conVertView = mLif.inflate(R.layout.custom_alert_listview_dialog_item, null);
				holder.tvName = (TextView) conVertView.findViewById(R.id.tvName);
				holder.mListViewDialog = (TextView) conVertView.findViewById(R.id.listViewDialog);
				conVertView.setTag(holder);
			} else {
				holder = (ViewHolder) conVertView.getTag();
			}

			holder.mListViewDialog.setBackground(drawableYellow);
			holder.mListViewDialog.setText(vo.getKey());
			// Every space in the name is removed, so "A B C" is shown as "ABC".
			holder.tvName.setText(vo.getName().replace(" ",""));

			// A new listener is set on every bind, so a recycled row reports the item it currently
			// shows, not the one it was first built for.
			conVertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onMyAlertListViewClick(vo);
					}
				}
			});

			return conVertView;
		}

		class ViewHolder {
			TextView mListViewDialog;
			TextView tvName;
		}

		/**
		 * 圆角shape .
		 */
		public ShapeDrawable createRoundCornerShapeDrawable(int color) {
			// 定义 8个 圆角的半径.
			float[] rids = new float[8];
			// RoundRectShape takes eight values, an x and a y radius for each of the four corners.
			// Setting all of them to 8 gives every corner the same 8-pixel radius.
			for (int i = 0; i < 8; i++) {
				rids[i] = 8;
			}

			// A null inset and null inner radii give a filled rectangle with no hole.
			RoundRectShape rr = new RoundRectShape(rids, null, null);
			ShapeDrawable sd = new ShapeDrawable(rr);

			// 设置 shape 的颜色.
			sd.getPaint().setColor(color);
			return sd;
		}

	}

}
