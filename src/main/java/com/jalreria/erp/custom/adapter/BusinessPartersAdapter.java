/*
 * Lays out partner entries as equal tiles, each showing either the partner logo or, when there is
 * none, its title text. initWidth derives the tile and image sizes once from the screen width.
 * generalView applies those sizes only when a row is inflated, since they never change. On every
 * call it then switches between image and text and loads the logo with Picasso.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.BusinessPartersVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 合作班牌设置适配器
 */
public class BusinessPartersAdapter extends MyBaseAdapter {
	/**
	 * Tile and logo sizes in pixels, fixed at construction and shared by every row.
	 */
	private int viewWidth, viewHeight, imgHeight, imgWidth;

	public BusinessPartersAdapter(Context ctx, ArrayList<BaseVO> mListData) {
		super(ctx, mListData);
		initWidth(ctx);

	}

	/**
	 * Tile width is a third of the display width less dip2px(48), minus 2, and tile height is 7/11
	 * of that width. The logo width is the tile width less dip2px(16), and its height is 132/300
	 * of its width. With widthPixels 1080 and dip2px values 144 and 48: (1080-144)/3-2 = 310,
	 * 310*7/11 = 197, 310-48 = 262 and 262*132/300 = 115, all by integer division. The context
	 * must be an Activity, or the cast throws.
	 */
	private void initWidth(Context ctx) {
		Display display = ((Activity) ctx).getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		viewWidth = (displayMetrics.widthPixels - OtherUtil.dip2px(ctx, 48)) / 3 - 2;
		viewHeight =  viewWidth*7 / 11;
		imgWidth = viewWidth - OtherUtil.dip2px(ctx, 16);
		imgHeight = imgWidth*132 / 300;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup paramViewGroup) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_business_parters_item, null);
			viewHolder.layoutAvar = (RelativeLayout) convertView
					.findViewById(R.id.layoutAvar);
			viewHolder.tvTitle = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvTitle);
			// 店铺头像
			viewHolder.ivAvar = (RecyclerImageView) convertView
					.findViewById(R.id.ivShopAvar);
			// This cast needs ivShopAvar's parent in the layout to be a RelativeLayout. The 8-dip
			// margins on each side together match the dip2px(16) subtracted in imgWidth.
			RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) viewHolder.ivAvar
					.getLayoutParams();
			ivParams.width = imgWidth;
			ivParams.height = imgHeight;
			ivParams.leftMargin = OtherUtil.dip2px(mContext, 8);
			ivParams.rightMargin = ivParams.leftMargin;
			viewHolder.ivAvar.setLayoutParams(ivParams);

			// layoutAvar must sit in a LinearLayout for this cast. Its size is set only here
			// because every tile shares it.
			LinearLayout.LayoutParams avarParams = (LinearLayout.LayoutParams) viewHolder.layoutAvar
					.getLayoutParams();
			avarParams.height = viewHeight;
			avarParams.width = viewWidth;
			viewHolder.layoutAvar.setLayoutParams(avarParams);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BusinessPartersVO data = (BusinessPartersVO) obj;
		String logo = data.getLogo();
		// With an empty or null logo, the title shows in place of the image. Both visibilities are
		// set on each call because a recycled row may arrive in either state.
		if (TextUtils.isEmpty(logo)){
			viewHolder.ivAvar.setVisibility(View.GONE);
			viewHolder.tvTitle.setVisibility(View.VISIBLE);
			viewHolder.tvTitle.setText(data.getTitle());
		} else{

			// With a logo, the image shows and the title hides. Picasso decodes the logo straight
			// to imgWidth by imgHeight in RGB_565, matching the view size set at inflation, and
			// mContext as the tag groups this screen's requests.
			viewHolder.ivAvar.setVisibility(View.VISIBLE);
			viewHolder.tvTitle.setVisibility(View.GONE);
			// 加载图片
			Picasso.with(mContext).load(logo)
					.placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture).resize(imgWidth, imgHeight)
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(viewHolder.ivAvar);
		}

		return convertView;
	}

	/**
	 * Caches the tile container, logo view and title view for each inflated row.
	 */
	class ViewHolder {
		RelativeLayout layoutAvar;
		RecyclerImageView ivAvar;
		MyTypefaceTextView tvTitle;
	}
}
