/*
 * Binds one row of a member's rating details: a masked phone number, a formatted time, the
 * description text, a title label, a five-star image row and a grid of keyword tags.
 * MyBaseAdapter.getView hands each list item to generalView. generalView reuses a ViewHolder that
 * is cached in the row's tag. It then builds a fresh star view through the private
 * generalView(double) overload and a fresh MemberScoreDetailTagAdapter for the keyword grid on
 * every bind, so nothing from an earlier row carries over into these two parts.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.NoScrollGridView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.MemberScoreDetailMainVO;

import java.util.ArrayList;

public class MemberScoreDetailAdapter extends MyBaseAdapter {

	public MemberScoreDetailAdapter(Context mContext, ArrayList<MemberScoreDetailMainVO> mListData) {
		super(mContext, mListData);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		MemberScoreDetailMainVO vo = (MemberScoreDetailMainVO) item;
		// The holder is created only when the row is first inflated. Recycled rows get their
		// holder back through getTag, so the setTag call below must stay in the inflate branch.
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_member_score_detail_item, null);
			holder.tvRoleName = (TextView) convertView.findViewById(R.id.tvRoleName);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			holder.tvScore = (MyTitleTextView) convertView.findViewById(R.id.tvScore);
			holder.tagGridView = (NoScrollGridView) convertView.findViewById(R.id.tagGridView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// An empty or null mobile clears the text rather than leaving it unset, so a recycled row
		// never shows a previous member's number.
		if(TextUtils.isEmpty(vo.getMobile())){
			holder.tvRoleName.setText("");
		}else{
			// With 11 digits, "13812345678" becomes "138" + "****" + "5678" = "138****5678".
			// Exactly 7 digits gives "123****" because substring(7) is empty. Fewer than 7 digits
			// are shown unmasked.
			String mobile = vo.getMobile();
			// mask the 4th to 7th digits of the number
			String mobileReal = mobile.length() >= 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
			holder.tvRoleName.setText(mobileReal);
		}
		holder.tvTime.setText(DateUtils.getFormatTime2(vo.getCreated_at()));
		// A missing description is replaced by a fixed placeholder string so the content line is
		// never blank.
		if(TextUtils.isEmpty(vo.getDescription())){
			holder.tvContent.setText("无");
		}else{
			holder.tvContent.setText(vo.getDescription());
		}
		// Only an is_main value of exactly 1 selects the first title. Any other value, including
		// 0, selects the second.
		if(vo.getIs_main() == 1){
			holder.tvScore.setInputTitle("主顾问评价:");
		}else{
			holder.tvScore.setInputTitle("辅顾问评分:");
		}
		// A new star view is inflated for each bind from the item's star value. See the overload
		// below for how the value maps to filled images.
		holder.tvScore.setBodyAddView((generalView(vo.getStar())));

		// The list stays empty when keywords is null or empty, so the grid still receives an
		// adapter and shows no tags. Otherwise each keyword becomes one checked Tag with id 0.
		ArrayList<Tag> listTags = new ArrayList<Tag>();
		if((vo.getKeywords() != null) && (vo.getKeywords().size() > 0)){
			for (int i = 0; i < vo.getKeywords().size(); i++) {
				Tag mTag = new Tag();
				mTag.setId(0L);
				mTag.setChecked(true);
				mTag.setTitle(vo.getKeywords().get(i));
				listTags.add(mTag);
			}
		}
		MemberScoreDetailTagAdapter mMemberScoreDetailTagAdapter = new MemberScoreDetailTagAdapter(mContext, listTags);
		holder.tagGridView.setAdapter(mMemberScoreDetailTagAdapter);
		
		
		return convertView;
	}
	
	/**
	 * 生成View
	 */
	private View generalView(double score){
		// Fills the first N of five images with the selected drawable, where N is the whole-number
		// part of the score. For example, 4.5 falls in the range from 4 up to 5 and gives four
		// filled images and one empty one. Any score below 1 gives all empty images, and only
		// exactly 5 gives all five filled. A negative score or one above 5 matches no branch, so
		// the images keep whatever the layout defines.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_member_score_more, null);
		ImageView img1 = (ImageView) convertView.findViewById(R.id.img1);
		ImageView img2 = (ImageView) convertView.findViewById(R.id.img2);
		ImageView img3 = (ImageView) convertView.findViewById(R.id.img3);
		ImageView img4 = (ImageView) convertView.findViewById(R.id.img4);
		ImageView img5 = (ImageView) convertView.findViewById(R.id.img5);
		if((score == 0) || ((0 < score) && (score < 1))){
			img1.setBackgroundResource(R.drawable.member_score_five);
			img2.setBackgroundResource(R.drawable.member_score_five);
			img3.setBackgroundResource(R.drawable.member_score_five);
			img4.setBackgroundResource(R.drawable.member_score_five);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if((1 <= score) && (score <2)){
			img1.setBackgroundResource(R.drawable.member_score_five_select);
			img2.setBackgroundResource(R.drawable.member_score_five);
			img3.setBackgroundResource(R.drawable.member_score_five);
			img4.setBackgroundResource(R.drawable.member_score_five);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if((2 <= score) && (score < 3)){
			img1.setBackgroundResource(R.drawable.member_score_five_select);
			img2.setBackgroundResource(R.drawable.member_score_five_select);
			img3.setBackgroundResource(R.drawable.member_score_five);
			img4.setBackgroundResource(R.drawable.member_score_five);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if((3 <= score) && (score < 4)){
			img1.setBackgroundResource(R.drawable.member_score_five_select);
			img2.setBackgroundResource(R.drawable.member_score_five_select);
			img3.setBackgroundResource(R.drawable.member_score_five_select);
			img4.setBackgroundResource(R.drawable.member_score_five);
			img5.setBackgroundResource(R.drawable.member_score_five);
		}else if((4 <= score) && (score < 5)){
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
		
		return convertView;
	}
	
	class ViewHolder{
		TextView tvRoleName;
		TextView tvTime;
		TextView tvContent;
		NoScrollGridView tagGridView;
		MyTitleTextView tvScore;
		
	}

}
