/*
 * Lists photo albums, each row showing the album name with its image count in parentheses. The
 * first image's thumbnail file is loaded through Picasso as the album cover. Every request is
 * tagged with the adapter's context, so requests made for that context can be paused or cancelled
 * together by that tag.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ImageAlbum;
import com.jalreria.erp.vo.SerializablePictureName;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GalleryAlbumAdapter extends MyBaseAdapter {

	private int viewWidth;
	int maxSelect;

	public GalleryAlbumAdapter(Context mContext, ArrayList<ImageAlbum> mListData) {
		super(mContext, mListData);
	}

	/**
	 * Computes a quarter of the screen width after subtracting 15dp, e.g. a 1080px screen at
	 * density 3 gives (1080 - 45) / 4 = 258 by integer division. The context must be an Activity
	 * or the cast fails.
	 */
	@SuppressWarnings("deprecation")
	private void initWidth(Context context) {
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		viewWidth = (dm.widthPixels - OtherUtil.dip2px(context, 15)) / 4;
	}

	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

	class ViewHolder {
		RecyclerImageView ivAvar;
		MyTypefaceTextView tvName;
	}

	@Override
	protected View generalView(Object o, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.activity_gallery_album_item,
					null);
			holder.ivAvar = (RecyclerImageView) convertView
					.findViewById(R.id.ivShopAvar);
			holder.tvName = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ImageAlbum albumVO = (ImageAlbum) o;
		// The label is built as name(count), e.g. an album named Camera with 12 images shows
		// Camera(12).
		holder.tvName.setText(albumVO.getAlbumName() + "("
				+ albumVO.getCount() + ")");
		// Only albums with at least one image start a load; a null or empty image list skips it.
		if (albumVO.getImageList() != null && albumVO.getImageList().size() > 0) {
			// NO_STORE keeps these thumbnails out of Picasso's memory cache, and RGB_565 uses two
			// bytes per pixel instead of four; the same drawable is used as placeholder and on
			// error.
			Picasso.with(mContext)
					.load(new File(albumVO.getImageList().get(0)
							.getThumbnailPath())).noFade()
					.memoryPolicy(MemoryPolicy.NO_STORE)
					.placeholder(R.drawable.diamond_no_picture)
					.error(R.drawable.diamond_no_picture)
					.config(Bitmap.Config.RGB_565).tag(mContext)
					.into(holder.ivAvar);
		}

		return convertView;
	}
}
