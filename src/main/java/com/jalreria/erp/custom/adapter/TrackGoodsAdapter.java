/*
 * Binds goods-tracking log entries (TrackGoodsLogVO) to list rows through MyBaseAdapter's
 * generalView hook. A row is inflated once, its views are cached in a ViewHolder stored in the
 * view's tag, and on reuse they are rebound. Binding first applies the highlighted or plain colour
 * scheme depending on mPos, then fills the fields every entry shares. It then branches on the
 * operate code string and signed_id to pick which price fields show, their titles and the time
 * line, and some branches parse a comma-separated bill_code. Later steps overwrite values set by
 * earlier ones, so their order matters. getSpan separately builds a coloured
 * "[shop-user]operation" string from the cached colour fields.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.TrackGoodsLogVO;

import java.util.ArrayList;

public class TrackGoodsAdapter extends MyBaseAdapter {

	/**
	 * These colours and spans are read from mContext in field initializers, which run after the
	 * super(context, data) call returns; only getSpan uses them, while generalView looks colours
	 * up again on each bind.
	 */
	private int colorYellow = mContext.getResources().getColor(R.color.date_button_bg);
	private int colorGrey = mContext.getResources().getColor(R.color.grey);
	private ForegroundColorSpan yellowSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.date_button_bg));
	private ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue1));
	private ForegroundColorSpan greySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey));

	public TrackGoodsAdapter(Context context, ArrayList<TrackGoodsLogVO> data) {
		super(context, data);

	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is passed in; the holder kept in the
		// tag lets later binds skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_track_goods_item, null);
			holder.ivPoint = (ImageView) convertView.findViewById(R.id.ivPoint);
			holder.rightArrow = (ImageView) convertView.findViewById(R.id.rightArrow);
			holder.tvMark = (MyTypefaceTextView) convertView.findViewById(R.id.tvMark);
			holder.tvTime = (MyTypefaceTextView) convertView.findViewById(R.id.tvTime);
			holder.tvShop = (MyTypefaceTextView) convertView.findViewById(R.id.tvShop);
			holder.tvDes = (MyTypefaceTextView) convertView.findViewById(R.id.tvDes);
			holder.tvContent = (MyTypefaceTextView) convertView.findViewById(R.id.tvContent);
			holder.tvModifier = (MyTitleTextView) convertView.findViewById(R.id.tvModifier);
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvCost = (MyTitleTextView) convertView.findViewById(R.id.tvCost);
			holder.tvPriceView = (MyTitleTextView) convertView.findViewById(R.id.tvPriceView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TrackGoodsLogVO vo = (TrackGoodsLogVO) item;
		// Every colour is set in both branches because a recycled row may still carry the other
		// style. When mPos is 0 the row gets the highlighted point image, a visible tvMark and
		// date_button_bg text; otherwise it gets the plain point, a tvMark that is hidden but
		// keeps its space, and grey or black text.
		if (mPos == 0) {
			holder.ivPoint.setBackgroundResource(R.drawable.img_track_goods_1_point);
			holder.tvMark.setVisibility(View.VISIBLE);
			holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvShop.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvDes.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvModifier.setTitleColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvModifier.setBodyColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvCost.setTitleColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvCost.setBodyColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvPriceView.setTitleColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvPriceView.setBodyColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvNumber.setTitleColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvNumber.setBodyColor(mContext.getResources().getColor(R.color.date_button_bg));
			holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
		} else {
			holder.ivPoint.setBackgroundResource(R.drawable.img_track_goods_point);
			holder.tvMark.setVisibility(View.INVISIBLE);
			holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
			holder.tvDes.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
			holder.tvShop.setTextColor(mContext.getResources().getColor(R.color.fragment_report_item_black_color));
			holder.tvModifier.setTitleColor(mContext.getResources().getColor(R.color.fragment_report_item_black_color));
			holder.tvModifier.setBodyColor(mContext.getResources().getColor(R.color.fragment_report_item_black_color));
			holder.tvCost.setTitleColor(mContext.getResources().getColor(R.color.fragment_report_item_black_color));
			holder.tvCost.setBodyColor(mContext.getResources().getColor(R.color.fragment_report_item_black_color));
			holder.tvPriceView.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
			holder.tvPriceView.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
			holder.tvNumber.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
			holder.tvNumber.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
			holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
		}
		holder.tvShop.setText(vo.getDepot());
		// A non-empty goods_number must parse as a double. Its sign is dropped, so "-3" and "3"
		// display alike, and an empty value clears the field rather than keeping a recycled one.
		if (!TextUtils.isEmpty(vo.getGoods_number())) {
			holder.tvNumber.setInputValue(OtherUtil.formatDoubleKeep0(Math.abs(Double.parseDouble(vo.getGoods_number())) + ""));
		} else {
			holder.tvNumber.setInputValue("");
		}
		// The bill code is appended in brackets only for operations other than "17" and "-2",
		// which reuse bill_code for other data handled below; e.g. name "X" with code "B1" shows
		// "X(B1)".
		if (TextUtils.isEmpty(vo.getBill_code()) || "17".equals(vo.getOperate()) || "-2".equals(vo.getOperate())) {
			holder.tvContent.setText(vo.getOperateName());
		} else {
			holder.tvContent.setText(vo.getOperateName() + "(" + vo.getBill_code() + ")");
		}

		if (!TextUtils.isEmpty(vo.getOrigin())) {
			holder.tvCost.setInputValue("￥" + OtherUtil.formatDoubleKeep2(Math.abs(Double.parseDouble(vo.getOrigin())) + ""));
		} else {
			holder.tvCost.setInputValue("");
		}
		// When signed_id > 0 this value is replaced later with the whole-number format, and for
		// unsigned entries the "17", "21" and "22" branches may overwrite it again.
		holder.tvPriceView.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getReal()));
		// This is reset to visible on each bind because the six-field "17" case below hides it,
		// and the row may be recycled.
		holder.tvShop.setVisibility(View.VISIBLE);
		if ("9".equals(vo.getOperate()) || "10".equals(vo.getOperate()) || "21".equals(vo.getOperate()) || "22".equals(vo.getOperate())) {
			holder.rightArrow.setVisibility(View.VISIBLE);
		} else {
			holder.rightArrow.setVisibility(View.GONE);
		}
		// Chooses price visibility and titles. A signed entry (signed_id > 0) shows both prices
		// whatever its code, and code "22" labels the second price 调后价 instead of 实售.
		if ("9".equals(vo.getOperate()) || "10".equals(vo.getOperate()) || "17".equals(vo.getOperate()) || vo.getSigned_id() > 0) {
			holder.tvCost.setVisibility(View.VISIBLE);
			holder.tvPriceView.setVisibility(View.VISIBLE);
			holder.tvCost.setInputTitle("原价:");
			holder.tvPriceView.setInputTitle("实售:");
		} else if ("22".equals(vo.getOperate())) {
			holder.tvCost.setVisibility(View.VISIBLE);
			holder.tvPriceView.setVisibility(View.VISIBLE);
			holder.tvCost.setInputTitle("原价:");
			holder.tvPriceView.setInputTitle("调后价:");
		} else {
			holder.tvCost.setVisibility(View.GONE);
			holder.tvPriceView.setVisibility(View.GONE);
		}
		// Code "-2" swaps the quantity for the modifier: it shows the user name and puts bill_code
		// in tvDes as well as keeping it out of tvContent.
		if ("-2".equals(vo.getOperate())) {
			holder.tvModifier.setVisibility(View.VISIBLE);
			holder.tvDes.setVisibility(View.VISIBLE);
			holder.tvNumber.setVisibility(View.GONE);
			holder.tvModifier.setInputValue(vo.getUser_name());
			holder.tvDes.setText(vo.getBill_code());
		} else {
			holder.tvModifier.setVisibility(View.GONE);
			holder.tvDes.setVisibility(View.GONE);
			holder.tvNumber.setVisibility(View.VISIBLE);
		}

		// The time line is built last. A signed entry takes precedence over every operate code,
		// and the text of who signed and who sold is appended after the formatted time.
		if (vo.getSigned_id() > 0) {
			holder.tvPriceView.setInputValue("￥" + OtherUtil.formatDoubleKeep0(vo.getReal()));
			String layout = "由" + vo.getSign_user_name() + "签单," + vo.getOperateUser() + "售出";
			holder.tvTime.setText(DateUtils.getFormatTime(vo.getTime()) + layout);
		} else {
			// For "17", bill_code is a comma list whose field count picks the layout; any count
			// other than six or seven leaves just the formatted time.
			if ("17".equals(vo.getOperate())) {
				holder.tvTime.setText(DateUtils.getFormatTime(vo.getTime()));
				if (!TextUtils.isEmpty(vo.getBill_code())) {
					String[] strs = vo.getBill_code().split(",");
					if (strs != null) {
						// With six fields, the raw bill_code string replaces the time line, and
						// the shop and both price fields are hidden.
						if (strs.length == 6) {
							holder.tvTime.setText(vo.getBill_code());
							holder.tvShop.setVisibility(View.GONE);
							holder.tvCost.setVisibility(View.GONE);
							holder.tvPriceView.setVisibility(View.GONE);
						} else if (strs.length == 7) {
							String goods_bar = strs[0];
							String time = strs[1];
							String old_user_name = strs[2];
							String new_user_name = strs[3];
							String old_price = OtherUtil.formatDoubleKeep2(strs[4]);
							String new_price = OtherUtil.formatDoubleKeep2(strs[5]);
							if ("0".equals(strs[6])) {
								holder.tvCost.setInputTitle("零售价:");
								holder.tvPriceView.setInputTitle("回收价:");
							} else {
								holder.tvCost.setInputTitle("回收单价:");
								holder.tvPriceView.setInputTitle("回收工费:");
							}
							holder.tvShop.setText(goods_bar);
							holder.tvCost.setInputValue("￥" + old_price);
							holder.tvPriceView.setInputValue("￥" + new_price);
							String layout = "由" + old_user_name + "上柜到" + new_user_name;
							holder.tvTime.setText(DateUtils.getFormatTime(time) + layout);
						}
					}
				}
			} else if ("21".equals(vo.getOperate())) {
				// Code "21" takes its prices from sale and old_money rather than origin and real,
				// hides the quantity, and dates the line from old_time_log instead of time.
				holder.tvCost.setInputTitle("零售价:");
				holder.tvCost.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getSale()));
				holder.tvPriceView.setInputTitle("回收价:");
				holder.tvPriceView.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_money()));
				holder.tvCost.setVisibility(View.VISIBLE);
				holder.tvPriceView.setVisibility(View.VISIBLE);
				holder.tvNumber.setVisibility(View.GONE);
				String layout = "由" + vo.getUser_name() + "回收";
				holder.tvTime.setText(DateUtils.getFormatTime(vo.getOld_time_log()) + layout);
			} else if ("22".equals(vo.getOperate())) {
				// Code "22" first drops the bracketed suffix and clears both prices. It refills
				// them only when bill_code splits into exactly three fields (code, old price, new
				// price); e.g. "X9,10,8" gives content name(X9) plus ¥10 and ¥8 after formatting.
				holder.tvContent.setText(vo.getOperateName());
				holder.tvCost.setInputValue("");
				holder.tvPriceView.setInputValue("");
				if (!TextUtils.isEmpty(vo.getBill_code())) {
					String[] strs = vo.getBill_code().split(",");
					if (strs != null) {
						if (strs.length == 3) {
							holder.tvContent.setText(vo.getOperateName() + "(" + strs[0] + ")");
							holder.tvCost.setInputValue("￥" + OtherUtil.formatDoubleKeep2(strs[1]));
							holder.tvPriceView.setInputValue("￥" + OtherUtil.formatDoubleKeep2(strs[2]));
						}
					}
				}
				holder.tvNumber.setVisibility(View.GONE);
				String layout = "由" + vo.getUser_name() + "调价";
				holder.tvTime.setText(DateUtils.getFormatTime(vo.getTime()) + layout);
			} else {
				// Any other unsigned code shows only the formatted time.
				holder.tvTime.setText(DateUtils.getFormatTime(vo.getTime()));
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView ivPoint;
		ImageView rightArrow;
		MyTypefaceTextView tvMark;
		MyTypefaceTextView tvTime;
		MyTypefaceTextView tvShop;
		MyTypefaceTextView tvDes;
		MyTypefaceTextView tvContent;
		MyTitleTextView tvModifier;// 修改人
		MyTitleTextView tvNumber;// 数量
		MyTitleTextView tvCost;// 原价
		MyTitleTextView tvPriceView;// 售出价
	}

	/**
	 * Builds "[shop-user]operation", substituting placeholder text for any empty part. start and
	 * end bracket the user name, which is coloured blue; the text before and after it is yellow
	 * when flag is true and grey otherwise. E.g. shop "S", user "U" and operation "O" give
	 * "[S-U]O" with start 3 and end 4.
	 */
	private SpannableStringBuilder getSpan(TrackGoodsLogVO vo, boolean flag) {
		StringBuffer str = new StringBuffer();
		str.append("[");
		if (!TextUtils.isEmpty(vo.getShop_name())) {
			str.append(vo.getShop_name());
		} else {
			str.append("未知门店");
		}
		str.append("-");
		int start = str.length();
		if (!TextUtils.isEmpty(vo.getOperateUser())) {
			str.append(vo.getOperateUser());
		} else {
			str.append("未知操作人");
		}
		int end = str.length();

		str.append("]");

		if (!TextUtils.isEmpty(vo.getOperateName())) {
			str.append(vo.getOperateName());
		} else {
			str.append("未知操作");
		}
		SpannableStringBuilder stylev = new SpannableStringBuilder(str);
		if (flag) {
			stylev.setSpan(new ForegroundColorSpan(colorYellow), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			stylev.setSpan(new ForegroundColorSpan(colorGrey), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		// The leading span is created anew on each call, while blueSpan, yellowSpan and greySpan
		// are single instances set on every builder this method returns.
		stylev.setSpan(blueSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (flag) {
			stylev.setSpan(yellowSpan, end, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			stylev.setSpan(greySpan, end, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return stylev;
	}

}
