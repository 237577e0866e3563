/*
 * Builds the tiles of a two-column goods grid, each showing a square picture, style, gold and
 * stone weight, price and name from an ExhGoodsInfoVO. The tile size is computed once from the
 * screen width in the constructor and reused for every image. generalView inflates a tile only
 * when no recycled view is offered and keeps the field references in its tag. It rebinds all text
 * and the picture on every call. A photo value that splits into three parts on "||" is treated as
 * a video entry and gets a play label.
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
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ReplenishmentSellDetailVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ExhSelectGoodsFocusAdapter extends MyBaseAdapter {
	private int viewWidth;

	public ExhSelectGoodsFocusAdapter(Context context,
			ArrayList<BaseVO> list) {
		super(context, list);
		initWidth(context);
	}
	
	/**
	 * Needs an Activity context, or the cast throws. Example: a screen 1080 px wide with
	 * dip2px(context, 25) returning 75 gives (1080 - 75) / 2 = 502 by integer division, then minus
	 * 2 gives 500 px per side.
	 */
	private void initWidth(Context context) {
		Activity act = (Activity) context;
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = act.getWindowManager();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metric);
		viewWidth =(metric.widthPixels-OtherUtil.dip2px(context, 25))/2-2;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mLif.inflate(R.layout.fragment_exh_select_goods_focus_item, null);
			holder.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
			holder.tvStyle = (MyTitleTextView) convertView.findViewById(R.id.tvStyle);
			holder.tvGoldWeight = (MyTitleTextView) convertView.findViewById(R.id.tvGoldWeight);
			holder.tvStoneWeight = (MyTitleTextView) convertView.findViewById(R.id.tvStoneWeight);
			holder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
			holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			holder.tvPlay = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay);
			// FIT_CENTER inside a viewWidth-square box keeps the whole picture visible, including
			// the unresized images loaded further down.
			holder.ivAvar.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ViewGroup.LayoutParams params=holder.ivAvar.getLayoutParams();
			params.width=viewWidth;
			params.height=viewWidth;
			holder.ivAvar.setLayoutParams(params);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		ExhGoodsInfoVO vo = (ExhGoodsInfoVO) object;

		// Shelves "1" passes an empty end value, so price and weights show a single start value.
		// Any other value, including null, shows the start and end pair.
		if ("1".equals(vo.getShelves())) {
			holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), "", "元"));
			holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), "", vo.getG_unit()));
			holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), "", vo.getS_unit()));
		} else {
			holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元"));
			holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), vo.getG_unit()));
			holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), vo.getS_unit()));
		}

		holder.tvStyle.setInputValue(vo.getStyle_no());

		// Style name and number joined with a dash, so "Ring" and "A12" give "Ring-A12". An empty
		// part drops out along with its dash.
		StringBuffer buffer = new StringBuffer();

		if (!TextUtils.isEmpty(vo.getStyle_name())) {
			buffer.append(vo.getStyle_name());
		}

		if (!TextUtils.isEmpty(vo.getStyle_no())) {
			if (buffer.length() > 0) {
				buffer.append("-");
			}
			buffer.append(vo.getStyle_no());
		}

		holder.tvStyle.setInputValue(buffer.toString());

		// An empty or null name gets a fixed placeholder text.
		if (TextUtils.isEmpty(vo.getName())) {
			holder.tvName.setText("无货品名称");
		} else {
			holder.tvName.setText(vo.getName());
		}

		String mPath = vo.getPhoto();

		RequestCreator creator = null;
		if (TextUtils.isEmpty(mPath)) {
			// The play label's visibility is set in every branch because a recycled tile may still
			// show it from an earlier video item.
			holder.tvPlay.setVisibility(View.GONE);
			creator = Picasso.with(mContext).load(R.drawable.diamond_no_picture);
			creator.resize(viewWidth, viewWidth).config(Bitmap.Config.RGB_565)
					.tag(mContext).into(holder.ivAvar);
		} else {
			// split takes a regex, so the pipes are escaped. For example, "a||b||c" gives three
			// parts and its middle part "b" is loaded as the picture, while any other part count
			// falls through to the image branch.
			String[] values = mPath.split("\\|\\|");
			if(values!=null&&values.length==3){
				holder.tvPlay.setVisibility(View.VISIBLE);
				String videoUrl=values[1];
				creator = Picasso.with(mContext).load(videoUrl)
						.placeholder(R.drawable.diamond_no_picture)
						.error(R.drawable.diamond_no_picture);
				creator.resize(viewWidth, viewWidth).config(Bitmap.Config.RGB_565)
						.tag(mContext).into(holder.ivAvar);
			}else{
				holder.tvPlay.setVisibility(View.GONE);
				// Builds a download URL with size "240" and loads it without a resize. The square
				// params and FIT_CENTER scale it to the tile.
				mPath = UrlManager.getDownloadImgUrl("1", "", mPath, "240");
				creator = Picasso.with(mContext).load(mPath)
						.placeholder(R.drawable.diamond_no_picture)
						.error(R.drawable.diamond_no_picture);
				creator.config(Bitmap.Config.RGB_565)
						.tag(mContext).into(holder.ivAvar);
			}
		}
		return convertView;
	}
	
	/**
	 * Callback that passes a ReplenishmentSellDetailVO when an item is clicked.
	 */
	public interface IShopSelectGoodsAdapterListener {
		public void onClickItem(ReplenishmentSellDetailVO vo);
	}

	class ViewHolder {
		RecyclerImageView ivAvar;
		MyTitleTextView tvStyle;
		MyTitleTextView tvGoldWeight;
		MyTitleTextView tvStoneWeight;
		MyTitleTextView tvPrice;
		MyTypefaceTextView tvName;
		MyTypefaceTextView tvPlay;
	}

}
