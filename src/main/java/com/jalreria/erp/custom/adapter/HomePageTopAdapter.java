/*
 * Lists top goods (HomePageTopVO) as swipeable cells with a picture, name, title, price and bar
 * value, and tapping the picture opens ImageLookActivity for that goods id. MySwipeAdapter calls
 * initChildView for each cell, while getCount and getItem read the adapter's own list.
 * openImageLookActivity does not start the activity itself. It packs its arguments into a
 * HomePageTopAdapter$AjcClosure1 and passes that closure, with the @NeedPermission annotation, to
 * PermissionAspect's advice. Proceeding from the advice runs openImageLookActivity_aroundBody0,
 * which starts the activity.
 */
package com.jalreria.erp.custom.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.HomePageTopVO;
import com.squareup.picasso.Picasso;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomePageTopAdapter extends MySwipeAdapter {

	private static Annotation ajc$anno$0;
	/**
	 * Describes the execution join point of openImageLookActivity; it is built once in the static
	 * initializer, and every call reuses it.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	private int viewWidth;

	private ArrayList<HomePageTopVO> mList;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("HomePageTopAdapter.java", HomePageTopAdapter.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.custom.adapter.HomePageTopAdapter",
						"android.os.Bundle", "bundle", "", "void"), 219);
	}

	public HomePageTopAdapter(Context context, ArrayList<HomePageTopVO> list, IOnItemRightClickListener rightClickListener, int rightType) {
		super(context, rightType, rightClickListener);
		mContext = context;
		mList = list;
		initWidth(context);
	}

	/**
	 * The context must be an Activity, or the cast throws. Example: on a 1080-pixel screen where
	 * OtherUtil.dip2px(context, 25) returns 75, (1080 - 75) / 2 = 502, because integer division
	 * drops the half pixel.
	 */
	private void initWidth(Context context) {
		Activity ac = (Activity) context;
		Display display = ac.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		viewWidth = dm.widthPixels;
		viewWidth = (viewWidth - OtherUtil.dip2px(context, 25)) / 2;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id stays tied to an item only while the list is not
		// reordered.
		return position;
	}

	@Override
	protected void initChildView(View convertView, int position) {

		final HomePageTopVO vo = mList.get(position);
		ViewGroup contentView = (ViewGroup) convertView;
		ViewHolder holder;
		// The cell container is empty only the first time it is bound. The layout is inflated
		// straight into it, and the holder is stored on the container so later binds find it with
		// getTag.
		if (contentView.getChildCount() == 0) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.custom_home_page_top_item, contentView);
			holder = new ViewHolder();

			holder.topImg = (ImageView) view.findViewById(R.id.topImg);
			holder.tvMoney = (MyTypefaceTextView) view.findViewById(R.id.tvMoney);
			holder.tvContent = (MyTypefaceTextView) view.findViewById(R.id.tvContent);
			holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			holder.tvCode = (MyTitleTextView) view.findViewById(R.id.tvCode);

			view.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String headImg = "";
		if (!TextUtils.isEmpty(vo.getPhoto())) {
			headImg = vo.getPhoto();
		}

		if (TextUtils.isEmpty(headImg)) {
			Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(viewWidth, viewWidth).centerCrop()
					.config(Bitmap.Config.RGB_565).tag(mContext).into(holder.topImg);
		} else {
			// Photo holds comma-separated entries, and only the first is shown. That entry must
			// split on ";" into exactly three parts, which become the first three arguments of
			// UrlManager.getDownloadImgUrl. For example, "x;y;z,..." gives getDownloadImgUrl("x",
			// "y", "z", "240").
			String[] imgs = headImg.split(",");
			if (imgs != null && imgs.length > 0) {
				String[] arr = imgs[0].split(";");
				if (arr != null && arr.length == 3) {
					String url = UrlManager.getDownloadImgUrl(arr[0], arr[1], arr[2], "240");
					Picasso.with(mContext).load(url).error(R.drawable.diamond_no_picture).placeholder(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565)
							.tag(mContext).into(holder.topImg);
				}
			}

		}
		// A new listener is set on every bind, so it captures the vo for the current position and
		// not one left over from a recycled cell.
		holder.topImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("goods_id", vo.getId());
				bundle.putBoolean("goodsNew", true);
				openImageLookActivity(bundle);
			}
		});
		holder.tvName.setInputValue(vo.getName());
		holder.tvContent.setText(vo.getTitle());
		holder.tvMoney.setText("￥" + vo.getPrice());
		holder.tvCode.setInputValue(vo.getBar());

	}

	class ViewHolder {
		ImageView topImg;
		MyTypefaceTextView tvMoney;
		MyTypefaceTextView tvContent;
		MyTitleTextView tvName;
		MyTitleTextView tvCode;
	}

	/**
	 * Body of openImageLookActivity, reached only when the aspect proceeds through the closure; it
	 * starts ImageLookActivity from the adapter's context with the bundle as extras.
	 */
	static final void openImageLookActivity_aroundBody0(HomePageTopAdapter adapter, Bundle bundle, JoinPoint joinPoint) {
		Intent intent = new Intent(adapter.mContext, ImageLookActivity.class);
		intent.putExtras(bundle);
		adapter.mContext.startActivity(intent);
	}

	// Routes the call through the permission aspect, which runs the body once the permission is granted
	@NeedPermission(permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE })
	public void openImageLookActivity(Bundle bundle) {
		try {
			// The join point records this adapter as both the this and the target object, with the
			// bundle as its single argument.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// The array order must match what HomePageTopAdapter$AjcClosure1.run unpacks: adapter,
			// bundle, join point.
			Object[] state = {this, bundle, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new HomePageTopAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648);
			Annotation annotation = ajc$anno$0;
			// The reflective lookup runs only until the first call stores the annotation in the
			// static cache.
			if (annotation == null) {
				annotation = HomePageTopAdapter.class.getDeclaredMethod("openImageLookActivity", Bundle.class)
						.getAnnotation(NeedPermission.class);
				ajc$anno$0 = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable thrown) {
			// Any Throwable from the aspect, checked ones included, is rethrown unchanged and not
			// wrapped.
			throw rethrow$(thrown);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
