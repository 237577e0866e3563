/*
 * Shows brand franchise entries as cards with a wide banner image, a title and a subtitle. The
 * banner size is computed once from the screen width when the adapter is built and applied to each
 * newly inflated row. Images load through Picasso, with a local placeholder when an entry has no
 * image path or its load fails.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.BrandsAccessionVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrandsAccessionAdapter extends MyBaseAdapter {
	private int viewWidth;
	private int viewHeight;

	/**
	 * The context must be an Activity, since it is cast to reach the window manager. The width is
	 * the screen width less 40dp and the height keeps a 325:147 ratio: a width of 975 px gives 975
	 * * 147 / 325 = 441. Multiplying before dividing keeps integer precision.
	 */
	private void initWidth(Context context) {
		WindowManager wm = ((Activity) context)
				.getWindowManager();
		Display diplay = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		diplay.getMetrics(metrics);
		viewWidth = metrics.widthPixels - OtherUtil.dip2px(context, 40);
		viewHeight = viewWidth * 147 / 325;
	}

	public BrandsAccessionAdapter(Context context, ArrayList<BaseVO> list) {
		super(context, list);
		initWidth(context);
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final BrandsAccessionVO vo;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_brands_accession_item,
					null);
			holder.ivAvar = (RecyclerImageView) convertView
					.findViewById(R.id.ivShopAvar);
			holder.tvName = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvName);
			holder.tvMemo = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvMemo);
			// FIT_XY stretches any source image to the fixed box sized from viewWidth and
			// viewHeight.
			holder.ivAvar.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams params = holder.ivAvar.getLayoutParams();
			params.width = viewWidth;
			params.height = viewHeight;
			holder.ivAvar.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		vo = (BrandsAccessionVO) object;
		// A null or empty title is replaced by a fixed label.
		if (TextUtils.isEmpty(vo.getTitle()))
			holder.tvName.setText("无加盟标题");
		else
			holder.tvName.setText(vo.getTitle());
		holder.tvMemo.setText(vo.getSubtitle());
		String url = vo.getImg_url();
		// Only the local placeholder is resized explicitly; remote images are fitted by the fixed
		// view size and FIT_XY. RGB_565 uses two bytes per pixel, half of ARGB_8888, and the
		// context tag lets Picasso pause or cancel the requests grouped under that context.
		if (TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(R.drawable.diamond_no_picture)
					.resize(viewWidth, viewHeight)
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.ivAvar);

		} else {
			url = UrlManager.getDownloadImgUrl("1", "", url, "");
			Picasso.with(mContext).load(url)
					.placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.ivAvar);
		}
		return convertView;
	}

	class ViewHolder {
		RecyclerImageView ivAvar;
		MyTypefaceTextView tvName;
		MyTypefaceTextView tvMemo;
	}

}
