/*
 * Binds a swipeable review list of reserve-query goods. Each row has a content area on the left
 * and a right panel with pass and refuse buttons. getView creates or reuses the row shell and
 * hands the left area to initChildView. It then sizes the right panel and wires the pass, refuse
 * and detail clicks to the HomeLookHandleListener for that row's ReserveQueryGoodsVO.
 * initChildView fills the name, hot and buy counts, apply and audit info and a thumbnail, and
 * shows or hides the audit fields according to the review state set through setHotSaleType.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeLookHandleAdapter extends MySwipeAdapter {
	/**
	 * The list is kept by reference as passed in. Every entry must be a ReserveQueryGoodsVO for
	 * the casts in getView and initChildView.
	 */
	private ArrayList<BaseVO> mList;
    /**
     * Review states for setHotSaleType. initChildView switches on the same values, 110, 111 and
     * 112, written as literals.
     */
    public static final int TYPE_PASSED = 110;
    public static final int TYPE_CHECKING = 111;
    public static final int TYPE_NOT_PASS = 112;
    /**
     * Starts in the checking state, which hides the audit fields.
     */
    int hotSaleType=TYPE_CHECKING;
	private int viewWidth;

	/**
	 * Extends the right-click listener so it can be handed to the superclass constructor. getView
	 * and initChildView cast the stored listener back to this type to reach the four row actions.
	 */
	public interface HomeLookHandleListener extends MySwipeAdapter.IOnItemRightClickListener {
		public void onRecord(ReserveQueryGoodsVO goodsVO);
		public void onDetail(ReserveQueryGoodsVO goodsVO);
		public void onPassed(ReserveQueryGoodsVO goodsVO);
		public void onRefuse(ReserveQueryGoodsVO goodsVO);
	}

	public HomeLookHandleAdapter(Context context, ArrayList<BaseVO> ads, HomeLookHandleListener listener, int rightWidth) {
		super(context, rightWidth, listener);
		this.mList = ads;
		initWidth(context);
	}

	@SuppressWarnings("deprecation")
	private void initWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.viewWidth = OtherUtil.dip2px(context, 80.0f);
	}
    /**
     * Affects only rows bound afterwards. Rows already on screen keep their audit field visibility
     * until they are bound again.
     */
    public void setHotSaleType(int hotSaleType) {
        this.hotSaleType = hotSaleType;
    }

	/**
	 * Parts of the swipe row shell. item_left receives the content layout, item_right is the
	 * button panel, and item_right_txt0 and item_right_txt are its pass and refuse buttons.
	 */
	private class ViewHolderBase {
		View item_left;
		View item_right;
		TextView item_right_txt;
		TextView item_right_txt0;
	}


	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderBase holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_sms_template_item_child, parent, false);
			holder = new ViewHolderBase();
			holder.item_left = convertView.findViewById(R.id.item_left);
			holder.item_right = convertView.findViewById(R.id.item_right);
			holder.item_right_txt0 = (TextView) convertView.findViewById(R.id.item_right_txt0);
			holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
			// Button texts and colours are set only when a shell is created, since a recycled
			// shell still has them; the texts read pass and refuse.
			holder.item_right_txt0.setText("通过");
            holder.item_right_txt0.setBackgroundColor(mContext.getResources().getColor(R.color.blue1));
			holder.item_right_txt.setText("拒绝");
            holder.item_right_txt.setBackgroundColor(this.mContext.getResources().getColor(R.color.red));
			ViewGroup vGroup = (ViewGroup) holder.item_left;
			// On a fresh shell the left area is bound only while it has no children. A recycled
			// shell is always rebound in the else branch.
			if (vGroup.getChildCount() == 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				holder.item_left.setLayoutParams(lp);
				initChildView(holder.item_left, position);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderBase) convertView.getTag();
			initChildView(holder.item_left, position);
		}
        final ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) getItem(position);
		// Applied on every call, so the right panel is mRightWidth wide whether the shell is new
		// or recycled.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(this.mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(lp2);
		// Listeners are replaced on every bind so that a click reports the vo of the row now
		// shown, not the one the shell first displayed.
		holder.item_right_txt0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast matches the HomeLookHandleListener type the constructor requires; a
				// null listener makes the click do nothing.
				if (HomeLookHandleAdapter.this.mListener != null) {
					((HomeLookHandleListener) HomeLookHandleAdapter.this.mListener).onPassed(vo);
				}
			}
		});
		holder.item_right_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (HomeLookHandleAdapter.this.mListener != null) {
					((HomeLookHandleListener) HomeLookHandleAdapter.this.mListener).onRefuse(vo);
				}
			}
		});
		holder.item_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (HomeLookHandleAdapter.this.mListener != null) {
					((HomeLookHandleListener) HomeLookHandleAdapter.this.mListener).onDetail(vo);
				}
			}
		});
		return convertView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * Holds the content views inside item_left. It is cached as the tag of that container, apart
	 * from the ViewHolderBase kept on the shell.
	 */
	class ViewHolder {
        RecyclerImageView ivAvar;
        MyTitleTextView tvHot;
        MyTitleTextView tvBuy;
        MyTitleTextView tvHotC;
        MyTitleTextView tvBuyC;
        MyTitleTextView tvLastApply;
        MyTitleTextView tvApplyMemo;
        MyTitleTextView tvLastAudit;
        MyTitleTextView tvAuditMemo;
        MyTypefaceTextView tvName;
        LinearLayout layoutRecord;

		ViewHolder() {
		}
	}

	@Override
	protected void initChildView(View cView, int position) {
        ViewHolder viewHolder;
        ViewGroup vGroup = (ViewGroup) cView;
        // An empty container is set up once. Later binds reuse the holder tagged on it, because
        // the inflate call returns the container itself.
        if (vGroup.getChildCount() == 0) {
            // inflating into vGroup returns vGroup itself, so the holder is tagged on the container
            View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_home_look_handle_item, vGroup);
            ViewHolder newHolder = new ViewHolder();
            newHolder.ivAvar = (RecyclerImageView) rootView.findViewById(R.id.ivShopAvar);
            newHolder.layoutRecord = (LinearLayout) rootView.findViewById(R.id.layoutRecord);
            newHolder.tvHot = (MyTitleTextView) rootView.findViewById(R.id.tvHot);
            newHolder.tvBuy =  rootView.findViewById(R.id.tvBuy);
            newHolder.tvHotC =  rootView.findViewById(R.id.tvHotC);
            newHolder.tvBuyC =  rootView.findViewById(R.id.tvBuyC);
            newHolder.tvLastApply =  rootView.findViewById(R.id.tvLastApply);
            newHolder.tvApplyMemo =  rootView.findViewById(R.id.tvApplyMemo);
			newHolder.tvLastAudit = (MyTitleTextView) rootView.findViewById(R.id.tvLastAudit);
			newHolder.tvAuditMemo = (MyTitleTextView) rootView.findViewById(R.id.tvAuditMemo);
            newHolder.tvName = (MyTypefaceTextView) rootView.findViewById(R.id.tvName);
            // The cast requires the image's parent in the item layout to be a LinearLayout. The
            // image becomes a viewWidth square centred vertically.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newHolder.ivAvar.getLayoutParams();
            params.width = this.viewWidth;
            params.height = this.viewWidth;
            params.gravity = Gravity.CENTER_VERTICAL;
            newHolder.ivAvar.setLayoutParams(params);

            rootView.setTag(newHolder);
            viewHolder = newHolder;
        } else {
            viewHolder = (ViewHolder) cView.getTag();
        }

        final ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) getItem(position);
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
        if (TextUtils.isEmpty(vo.getName())) {
            viewHolder.tvName.setText("无货品名称");
        } else {
            viewHolder.tvName.setText(vo.getName());
        }
        // Appending an empty string turns each count into its text form for the titled field.
        viewHolder.tvHot.setInputValue(vo.getHot() + "");
        viewHolder.tvHotC.setInputValue(vo.getC_hot() + "");
        viewHolder.tvBuy.setInputValue(vo.getBuy() + "");
        viewHolder.tvBuyC.setInputValue(vo.getC_buy() + "");
        viewHolder.tvLastApply.setInputValue(vo.getApply_info());
        viewHolder.tvLastAudit.setInputValue(vo.getAudit_info());
        viewHolder.tvApplyMemo.setInputValue(vo.getApply_memo());
        viewHolder.tvAuditMemo.setInputValue(vo.getAudit_memo());

        // Replaced on each bind so the record action gets the vo of the row now shown.
        viewHolder.layoutRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null) {
                    ((HomeLookHandleListener)mListener).onRecord(vo);
                }
            }
        });

        // Passed (110) and not passed (112) show the last audit and audit memo, and checking (111)
        // hides them. Any other value leaves both as the recycled view last had them.
        switch (this.hotSaleType) {
            case 110:
                viewHolder.tvLastAudit.setVisibility(View.VISIBLE);
                viewHolder.tvAuditMemo.setVisibility(View.VISIBLE);
                break;
            case 111:
                viewHolder.tvLastAudit.setVisibility(View.GONE);
                viewHolder.tvAuditMemo.setVisibility(View.GONE);
                break;
            case 112:
                viewHolder.tvLastAudit.setVisibility(View.VISIBLE);
                viewHolder.tvAuditMemo.setVisibility(View.VISIBLE);
                break;
        }
        // An empty photo loads the placeholder with no resize. Otherwise getUrl picks the address,
        // and the result is resized to the square.
        String url = vo.getPhoto();
		 if (TextUtils.isEmpty(url)) {
			 Picasso.with(this.mContext).load(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(this.mContext).into(viewHolder.ivAvar);
		 } else {
			 String urlReal=getUrl(url, viewHolder);
			 Picasso.with(this.mContext).load(urlReal).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture).resize(this.viewWidth, this.viewWidth).config(Bitmap.Config.RGB_565).tag(this.mContext).into(viewHolder.ivAvar);
		 }
	}

	// a video entry has the form "a||cover||b"; otherwise the photo is a plain image key
	private String getUrl(String photo, ViewHolder viewHolder) {
		String[] vedioes = photo.split("\\|\\|");
		if (vedioes == null || vedioes.length != 3) {
			// Any split other than exactly three parts, such as a plain key "k", builds a download
			// address from "1", an empty second part, the whole photo string and size "240". A
			// trailing empty part is dropped by split, so "a||c||" lands here too.
			return UrlManager.getDownloadImgUrl("1", "", photo, "240");
		}
		return vedioes[1];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
