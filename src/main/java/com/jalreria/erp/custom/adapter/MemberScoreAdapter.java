/*
 * Shows each member's scores in three categories. generalView writes the name and mobile first.
 * For each category it then writes the score with a "分" suffix, a five-icon rating row from the
 * private double overload of generalView, and an order count with a "单" suffix. The rating row is
 * a new view inflated on every bind and handed to setBodyAddView.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.MemberScoreMainVO;

import java.util.ArrayList;

public class MemberScoreAdapter extends MyBaseAdapter {

	
	public MemberScoreAdapter(Context context, ArrayList<MemberScoreMainVO> mList) {
		super(context, mList);
	}

	@Override
	protected View generalView(Object data, View convertView, ViewGroup parent) {
		MemberScoreMainVO vo = (MemberScoreMainVO) data;
		ViewHolder holder;
		// New rows get a fresh holder and recycled ones reuse the tagged holder, but the rating
		// rows below are rebuilt either way.
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.custom_member_score_item, null);
			holder = new ViewHolder();
			holder.tvRoleName = (TextView) convertView.findViewById(R.id.tvRoleName);
			holder.tvMemo1 = (MyTitleTextView) convertView.findViewById(R.id.tvMemo1);
			holder.tvNumber1 = (TextView) convertView.findViewById(R.id.tvNumber1);
			holder.tvMemo2 = (MyTitleTextView) convertView.findViewById(R.id.tvMemo2);
			holder.tvNumber2 = (TextView) convertView.findViewById(R.id.tvNumber2);
			holder.tvMemo3 = (MyTitleTextView) convertView.findViewById(R.id.tvMemo3);
			holder.tvNumber3 = (TextView) convertView.findViewById(R.id.tvNumber3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The label reads as name(mobile), so name N and mobile M give "N(M)".
		holder.tvRoleName.setText(vo.getName() + "(" + vo.getMobile() + ")");
		
		holder.tvMemo1.setInputValue(vo.getS_main() + "分");
		// Scores come from s_main, assist and s_multiple, and the matching order counts come from
		// c_main, c_assist and c_multiple.
		holder.tvMemo1.setBodyAddView(generalView(vo.getS_main()));
		holder.tvMemo1.setBodyColor(R.color.date_button_bg);
		holder.tvNumber1.setText(vo.getC_main() + "单");
		
		holder.tvMemo2.setInputValue(vo.getAssist() + "分");
		holder.tvMemo2.setBodyAddView(generalView(vo.getAssist()));
		holder.tvMemo2.setBodyColor(R.color.date_button_bg);
		holder.tvNumber2.setText(vo.getC_assist() + "单");
		
		holder.tvMemo3.setInputValue(vo.getS_multiple() + "分");
		holder.tvMemo3.setBodyAddView(generalView(vo.getS_multiple()));
		holder.tvMemo3.setBodyColor(R.color.date_button_bg);
		holder.tvNumber3.setText(vo.getC_multiple() + "单");
		
		return convertView;
	}

	/**
	 * Maps a score to selected icons by band: for scores from 0 up to but not including 5, the
	 * number of selected icons equals the whole part of the score, and the rest use the unselected
	 * drawable.
	 */
	private View generalView(double score){
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_member_score_more, null);
		ImageView img1 = (ImageView) view.findViewById(R.id.img1);
		ImageView img2 = (ImageView) view.findViewById(R.id.img2);
		ImageView img3 = (ImageView) view.findViewById(R.id.img3);
		ImageView img4 = (ImageView) view.findViewById(R.id.img4);
		ImageView img5 = (ImageView) view.findViewById(R.id.img5);
		// && binds tighter than ||, so this tests for a score equal to zero or strictly between 0
		// and 1, which is the band [0, 1) where no icon is selected.
		if(0.0 == score || 0 < score && score < 1){
			img1.setBackgroundResource(R.drawable.member_score_five);
			img2.setBackgroundResource(R.drawable.member_score_five);
			img3.setBackgroundResource(R.drawable.member_score_five);
			img4.setBackgroundResource(R.drawable.member_score_five);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if(1 <= score &&  score < 2){
			img1.setBackgroundResource(R.drawable.member_score_five_select);
			img2.setBackgroundResource(R.drawable.member_score_five);
			img3.setBackgroundResource(R.drawable.member_score_five);
			img4.setBackgroundResource(R.drawable.member_score_five);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if(2 <= score &&  score < 3){
			img1.setBackgroundResource(R.drawable.member_score_five_select);
			img2.setBackgroundResource(R.drawable.member_score_five_select);
			img3.setBackgroundResource(R.drawable.member_score_five);
			img4.setBackgroundResource(R.drawable.member_score_five);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if(3 <= score &&  score < 4){
			img1.setBackgroundResource(R.drawable.member_score_five_select);
			img2.setBackgroundResource(R.drawable.member_score_five_select);
			img3.setBackgroundResource(R.drawable.member_score_five_select);
			img4.setBackgroundResource(R.drawable.member_score_five);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if(4 <= score &&  score < 5){
			img1.setBackgroundResource(R.drawable.member_score_five_select);
			img2.setBackgroundResource(R.drawable.member_score_five_select);
			img3.setBackgroundResource(R.drawable.member_score_five_select);
			img4.setBackgroundResource(R.drawable.member_score_five_select);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if(score == 5){
			img1.setBackgroundResource(R.drawable.member_score_five_select);
			img2.setBackgroundResource(R.drawable.member_score_five_select);
			img3.setBackgroundResource(R.drawable.member_score_five_select);
			img4.setBackgroundResource(R.drawable.member_score_five_select);
			img5.setBackgroundResource(R.drawable.member_score_five_select);
		}
		return view;
	}
	
	class ViewHolder{
		public TextView tvRoleName;
		public MyTitleTextView tvMemo1;
		public TextView tvNumber1;
		public MyTitleTextView tvMemo2;
		public TextView tvNumber2;
		public MyTitleTextView tvMemo3;
		public TextView tvNumber3;
	}
}
