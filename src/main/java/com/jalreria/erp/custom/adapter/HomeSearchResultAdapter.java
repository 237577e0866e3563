/*
 * Builds the tiles of a two-column product search grid, sizing each picture as a square of half
 * the screen width. Each bind shows the price, the name and a picture. A positive stock type shows
 * the type label and trims the price range through getString. The picture comes from photo, then
 * style_photo, then def_photo, and is loaded with Picasso. Picture values of three ||-separated
 * parts are used as direct addresses and show the play marker. Other values are turned into
 * download addresses by UrlManager, with one retry if loading fails.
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
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.SelectGoodsVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeSearchResultAdapter extends MyBaseAdapter{

	/**
	 * Side length in pixels of every square product image, computed once in the constructor and
	 * reused for each row.
	 */
	private int viewWidth;
	
	public HomeSearchResultAdapter(Context context, ArrayList<BaseVO> list) {
		super(context, list);
		initWidth(context);
	}

	/**
	 * Needs an Activity context, or the cast fails. Half the screen width after a 6dp gap: if
	 * dip2px returns 18 on a 1080-pixel-wide screen, viewWidth is (1080 - 18) / 2 = 531.
	 */
	private void initWidth(Context context){
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		viewWidth = (metrics.widthPixels - OtherUtil.dip2px(context, 6)) / 2;
	}
	
	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_home_search_result_item, null);
			
			holder.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
			holder.tvPrice = (MyTypefaceTextView) convertView.findViewById(R.id.tvPrice);
			holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			holder.tvPriceUnit1 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPriceUnit1);
			holder.tvType= (MyTypefaceTextView) convertView.findViewById(R.id.tvType);
			holder.tvPlay = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay);

			// Done only when a row is inflated. FIT_XY with equal width and height makes each
			// picture a viewWidth square, and recycled rows keep these params.
			holder.ivAvar.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams params = holder.ivAvar.getLayoutParams();
			params.width = viewWidth;
			params.height = viewWidth;
			holder.ivAvar.setLayoutParams(params);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final SelectGoodsVO vo = (SelectGoodsVO) object;
		
		// A positive stock type shows the type label and passes the price through getString, which
		// trims ranges. Otherwise an empty price shows as 0 and any other price is shown as is.
		if (vo.getStock_type() > 0) {
			holder.tvType.setVisibility(View.VISIBLE);
			holder.tvPrice.setText(getString(vo.getSell_money()));
		}else {
			holder.tvType.setVisibility(View.GONE);
			if (TextUtils.isEmpty(vo.getSell_money())) {
				holder.tvPrice.setText("0");	
			}else {
				holder.tvPrice.setText(vo.getSell_money());	
			}
			
		}
		
		if (TextUtils.isEmpty(vo.getGoods_name())) {
			holder.tvName.setText("无货品名称");	
		}else {
			holder.tvName.setText(vo.getGoods_name());	
		}
		
		// photo wins over style_photo. When both are empty, the def_photo branch below is taken.
		String picName = "";
		if (!TextUtils.isEmpty(vo.getPhoto())) {
			picName = vo.getPhoto();
		}else if (!TextUtils.isEmpty(vo.getStyle_photo())) {
			picName = vo.getStyle_photo();
		}
		
		// Reset on every bind because a recycled row may still show the play marker of an earlier
		// item. The ||-value branches below turn it on again.
		holder.tvPlay.setVisibility(View.GONE);
		if (TextUtils.isEmpty(picName)) {
			if (!TextUtils.isEmpty(vo.getDef_photo())) {
				String imgPath = vo.getDef_photo();
				
				String tempUrl = getUrl(imgPath, holder);
				// Tagging with mContext groups the requests so Picasso can pause or cancel them
				// together. RGB_565 uses two bytes per pixel instead of four.
				Picasso
						.with(mContext)
						.load(tempUrl)
						.placeholder(R.drawable.diamond_default_picture)
						.error(R.drawable.diamond_default_picture)
						.config(Bitmap.Config.RGB_565)
						.tag(mContext)
						.into(holder.ivAvar);
			}else {
				// With no photo of any kind, the local default drawable is loaded, resized to the
				// viewWidth square.
				Picasso
				.with(mContext)
				.load(R.drawable.diamond_default_picture)
				.resize(viewWidth, viewWidth)
				.config(Bitmap.Config.RGB_565).tag(mContext)
				.into(holder.ivAvar);
			}
			
		}else {
			// A value with exactly three ||-separated parts uses its middle part as the image
			// address and shows the play marker. If that middle part is empty, nothing is loaded.
			String[] phototen = picName.split("\\|\\|");
			if (phototen != null && phototen.length == 3) {
				picName = phototen[1];	
				holder.tvPlay.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(picName)) {
					Picasso
							.with(mContext)
							.load(picName)
							.placeholder(R.drawable.diamond_default_picture)
							.error(R.drawable.diamond_default_picture)
							.config(Bitmap.Config.RGB_565)
							.tag(mContext)
							.into(holder.ivAvar);
				}
			}else {
				// Three ;-separated parts are passed one by one to UrlManager. Any other value is
				// passed whole with "1" and "" in front. Both calls use "240" as the last
				// argument.
				String pic[] = picName.split(";");
				String imgPath = null;
				if (pic != null && pic.length == 3) {
					imgPath = UrlManager.getDownloadImgUrl(pic[0], pic[1],pic[2], "240");
				}else {
					imgPath = UrlManager.getDownloadImgUrl("1","",picName, "240");
				}
				
				if (!TextUtils.isEmpty(imgPath)) {
					// Local copies are captured for use inside the callback.
					ViewHolder holder1 = holder;
					final String picName1 = picName;
					Picasso
							.with(mContext)
							.load(imgPath)
							.placeholder(R.drawable.diamond_default_picture)
							.error(R.drawable.diamond_default_picture)
							.config(Bitmap.Config.RGB_565)
							.tag(mContext)
							.into(holder.ivAvar, new Callback() {
								// Uses pic and picName1 from the enclosing bind. If this second
								// load also fails, Picasso shows the error drawable and no further
								// retry follows.
								@Override
								public void onError() {
									// 加载失败时改用不带尺寸的地址重试
									String imgPath = null;
									if (pic != null && pic.length == 3) {
										imgPath = UrlManager.getDownloadImgUrl(pic[0], pic[1],pic[2], "");
									}else {
										imgPath = UrlManager.getDownloadImgUrl("1","",picName1, "");
									}
									Picasso
											.with(mContext)
											.load(imgPath)
											.placeholder(R.drawable.diamond_default_picture)
											.error(R.drawable.diamond_default_picture)
											.config(Bitmap.Config.RGB_565).tag(mContext)
											.into(holder1.ivAvar);
								}

								@Override
								public void onSuccess() {
									
								}
							});
				}
			}
			
		}
		
		 
		return convertView;
	}
	
	/**
	 * Turns a def_photo value into a loadable address. A three-part ||-value yields its middle
	 * part and shows the play marker on the given holder. Anything else goes to UrlManager with
	 * "1", "" and "240".
	 */
	private String getUrl(String tempUrl,ViewHolder holder){
		String retnUrl = tempUrl;
		String[] phototen = tempUrl.split("\\|\\|");
		if (phototen != null && phototen.length == 3) {
			retnUrl = phototen[1];	
			holder.tvPlay.setVisibility(View.VISIBLE);
		}else {
			retnUrl = UrlManager.getDownloadImgUrl("1","",tempUrl, "240");
		}
		return retnUrl;
	}

	/**
	 * Normalises a price range. Empty or "0~0" becomes "0", and a two-part range whose upper part
	 * is "0" keeps only the lower part. So "1200~0" gives "1200", while "1200~1500" is returned
	 * unchanged.
	 */
	private String getString(String price){
		if (TextUtils.isEmpty(price)) {
			price = "0";
		}
		
		if ("0~0".equals(price)) {
			price = "0";
		}
		
		String string[] = price.split("~");
		if (string != null && string.length == 2 && "0".equals(string[1])) {
			price = string[0];
		}
		return price;
	}
	
	/**
	 * Kept in the row's tag so rebinding a recycled row skips the findViewById lookups.
	 */
	class ViewHolder{
		RecyclerImageView ivAvar;
		MyTypefaceTextView tvPrice, tvName, tvPriceUnit1, tvType,tvPlay;
	}

	
}
