/*
 * Binds stock selection rows that show name, barcode, quantity, weight, cost and a sale-mode
 * price, and opens an image viewer when the name is tapped. The tap goes through
 * openImageLookActivity, which hands PermissionAspect a closure plus the NeedPermission
 * annotation. The closure calls back into doOpenImageLookActivity, which starts ImageLookActivity
 * with the bundle. The static join-point part is built when the class loads; the annotation is
 * looked up on first use and cached in a static field.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.ReportStockSelectVO;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StockSelectAdapter extends MyBaseAdapter {

	public StockSelectAdapter(Context mContext,
			ArrayList<ReportStockSelectVO> mListData) {
		super(mContext, mListData);
	}

	@Override
	protected View generalView(Object object, View contentView, ViewGroup parent) {
		ViewHolder holder;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = mLif.inflate(R.layout.custom_stock_select_item, null);
			holder.tvNumber = (MyTypefaceTextView) contentView
					.findViewById(R.id.tvNumber);
			holder.tvName = (MyTitleTextView) contentView
					.findViewById(R.id.tvName);
			holder.tvBar = (MyTitleTextView) contentView
					.findViewById(R.id.tvBar);
			holder.tvWeight = (MyTitleTextView) contentView
					.findViewById(R.id.tvWeight);
			holder.tvCost = (MyTitleTextView) contentView
					.findViewById(R.id.tvCost);
			holder.tvStonePrice = (MyTitleTextView) contentView
					.findViewById(R.id.tvStonePrice);

			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		final ReportStockSelectVO vo = (ReportStockSelectVO) object;

		// With authorization 446, weight and cost get separate fields. Without it, the weight
		// field is hidden and tvCost is retitled to carry the weight, so no cost is shown. An
		// empty unit falls back to grams: a number of 3.5 with an empty unit gives "3.5g".
		if (CacheStaticUtil.getInstall().hasAuthorize(446)) {
			holder.tvWeight.setVisibility(View.VISIBLE);
			holder.tvCost.setInputValue("￥" + vo.getCost());
			if (TextUtils.isEmpty(vo.getGoods_weight_unit())) {
				holder.tvWeight.setInputValue(vo.getGoods_weight_num() + "g");
			} else {
				holder.tvWeight.setInputValue(vo.getGoods_weight_num()
						+ vo.getGoods_weight_unit());
			}
		} else {
			holder.tvWeight.setVisibility(View.GONE);
			holder.tvCost.setInputTitle("重量:");
			if (TextUtils.isEmpty(vo.getGoods_weight_unit())) {
				holder.tvCost.setInputValue(vo.getGoods_weight_num() + "g");
			} else {
				holder.tvCost.setInputValue(vo.getGoods_weight_num()
						+ vo.getGoods_weight_unit());
			}
		}
		holder.tvName.setInputValue(vo.getGoods_name());
		holder.tvName.setPromotionImageView(R.drawable.set_user_report);
		// A fresh listener on every bind captures the current vo, so a recycled row opens its own
		// goods_id.
		holder.tvName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("goods_id", vo.getGoods_id());
				bundle.putBoolean("goodsNew", true);
				openImageLookActivity(bundle); // 跳转图片查看界面
			}
		});
		holder.tvNumber.setText("X" + vo.getGoods_number());
		holder.tvBar.setInputValue(vo.getGoods_bar());

		// Modes "2" and "0" show the sell money under different titles. Any other value hides the
		// field; because equals is called on the literal, a null mode also takes the hiding
		// branch.
		if ("2".equals(vo.getGoods_sale_mode())) {
			holder.tvStonePrice.setVisibility(View.VISIBLE);
			holder.tvStonePrice.setInputTitle("石价:");
			holder.tvStonePrice.setInputValue("￥" + vo.getSell_money());
		} else if ("0".equals(vo.getGoods_sale_mode())) {
			holder.tvStonePrice.setVisibility(View.VISIBLE);
			holder.tvStonePrice.setInputTitle("售价:");
			holder.tvStonePrice.setInputValue("￥" + vo.getSell_money());
		} else {
			holder.tvStonePrice.setVisibility(View.GONE);
		}

		return contentView;
	}

	@NeedPermission(permissions = android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void openImageLookActivity(Bundle bundle) {
		/* 带权限申请 */
		try {
			// The join point records this adapter as both this and target, and the bundle as its
			// sole argument, matching the static part built in ajc$preClinit.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			Annotation annotation = ajc$anno$0;
			// The reflective lookup runs only while the cache is empty; later calls reuse
			// ajc$anno$0.
			if (annotation == null) {
				annotation = StockSelectAdapter.class.getDeclaredMethod(
						"openImageLookActivity", new Class[] { Bundle.class })
						.getAnnotation(NeedPermission.class);
				ajc$anno$0 = annotation;
			}
			// The state order (adapter, bundle, join point) must match the casts in
			// OpenImageLookClosure.run.
			aspect.adviceOnNeedPermissionMethod(
					new OpenImageLookClosure(new Object[] { this, bundle,
							joinPoint }).linkClosureAndJoinPoint(69648),
					(NeedPermission) annotation);
		} catch (Throwable throwable) {
			// Lets a checked throwable from the advice escape without being wrapped.
			throw rethrow(throwable);
		}
	}

	static final void doOpenImageLookActivity(
			StockSelectAdapter stockSelectAdapter, Bundle bundle,
			JoinPoint joinPoint) {
		// Builds the intent on the adapter's context and copies every bundle extra into it.
		Intent intent = new Intent(stockSelectAdapter.mContext,
				ImageLookActivity.class);
		intent.putExtras(bundle);
		stockSelectAdapter.mContext.startActivity(intent);
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Fills ajc$tjp_0 when the class loads, before any openImageLookActivity call reads it.
		ajc$preClinit();
	}

	class ViewHolder {
		MyTitleTextView tvName, tvBar, tvWeight, tvCost, tvStonePrice;
		MyTypefaceTextView tvNumber;
	}

	/*
	 * aspect
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static Annotation ajc$anno$0;

	private static void ajc$preClinit() {
		Factory factory = new Factory("StockSelectAdapter.java",
				StockSelectAdapter.class);
		// Describes the method-execution of openImageLookActivity(Bundle bundle) returning void;
		// every join point made there shares this static part.
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig(
				"1", "openImageLookActivity",
				"com.jalreria.erp.custom.adapter.StockSelectAdapter",
				"android.os.Bundle", "bundle", "", "void"), 109);
	}

}
