/*
 * Binds GoodMemberVO rows showing a display name with the mobile number, the consumption and a
 * formatted feedback time. Each row also gets one inflated sub-row per GoodMemberClassesVO in the
 * item's classes. Four action areas and the whole row each call a different method of the listener
 * given to the constructor, passing the row's item. Every listener and sub-row is rebuilt on each
 * bind, because a holder's views are reused for other items.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.GoodMemberClassesVO;
import com.jalreria.erp.vo.GoodMemberVO;

import java.util.ArrayList;

public class GoodMemberAdapter extends MyBaseAdapter {

    /**
     * Receives every click in the list; it must be non-null before rows are tapped, since each
     * handler calls it directly.
     */
    private IGoodMemberAdapterListener mListener;

    public interface IGoodMemberAdapterListener {
        void onClick(GoodMemberVO vo);

        void onPhone(GoodMemberVO vo);

        void onSms(GoodMemberVO vo);

        void onLable(GoodMemberVO vo);

        void onDetail(GoodMemberVO vo);
    }

    class ViewHolder {
        LinearLayout layoutMore;

        MyTitleTextView tvMemberName;

        MyTitleTextView tvMoney;

        MyTitleTextView tvVisitTime;

        LinearLayout linearPhone;// 拨打电话

        LinearLayout linearSms;// 发送短信

        LinearLayout linearLable;// 标签

        LinearLayout linearMore;// 更多
    }

    public GoodMemberAdapter(Context context, ArrayList<GoodMemberVO> list,
            IGoodMemberAdapterListener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        final GoodMemberVO vo = (GoodMemberVO) obj;
        ViewHolder holder;
        if (view == null) {
            view = mLif.inflate(R.layout.fragment_good_member_item, null);
            holder = new ViewHolder();
            holder.tvMemberName = (MyTitleTextView) view.findViewById(R.id.tvMemberName);
            holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
            holder.tvVisitTime = (MyTitleTextView) view.findViewById(R.id.tvVisitTime);
            holder.layoutMore = (LinearLayout) view.findViewById(R.id.layoutMore);
            holder.linearMore = (LinearLayout) view.findViewById(R.id.linearMore);
            holder.linearPhone = (LinearLayout) view.findViewById(R.id.linearPhone);
            holder.linearSms = (LinearLayout) view.findViewById(R.id.linearSms);
            holder.linearLable = (LinearLayout) view.findViewById(R.id.linearLable);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String name = vo.getMemberName();
        // An empty name, or one equal to the mobile number, is replaced by the anonymous label.
        // For example, name and mobile both "X" render as 匿名(X).
        if (TextUtils.isEmpty(name) || name.equals(vo.getMemberMobile())) {
            name = "匿名";
        }
        holder.tvMemberName.setInputValue(name + "(" + vo.getMemberMobile() + ")");
        holder.tvMoney.setInputValue(vo.getConsumption());
        holder.tvVisitTime.setInputValue(DateUtils.getFormatTime(vo.getFeedbackTime()));
        // linearMore reports through onClick rather than a method of its own. Phone, SMS and label
        // map to onPhone, onSms and onLable, and a tap anywhere else on the row goes to onDetail.
        holder.linearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(vo);
            }
        });
        holder.linearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPhone(vo);
            }
        });
        holder.linearSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSms(vo);
            }
        });
        holder.linearLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLable(vo);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onDetail(vo);
            }
        });
        // Cleared first so a recycled view does not keep the previous item's sub-rows; a null
        // classes list leaves the area empty.
        holder.layoutMore.removeAllViews();
        if (vo.getClasses() != null) {
            for (GoodMemberClassesVO memberVO : vo.getClasses()) {
                View view1 = generalAddView(memberVO);
                holder.layoutMore.addView(view1);
            }

        }
        return view;
    }

    /**
     * Inflates one sub-row with no parent, so its root layout attributes are not applied and
     * LinearLayout's default params are used when it is added. The title is the class name
     * followed by a colon, and the value is the consumption prefixed with ￥. Its time goes through
     * getFormatTime2, unlike the main row's getFormatTime.
     */
    private View generalAddView(GoodMemberClassesVO memberVO) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_good_member_add_more,
                null);
        MyTitleTextView tvGold = (MyTitleTextView) view.findViewById(R.id.tvGold);
        MyTitleTextView tvGoldTime = (MyTitleTextView) view.findViewById(R.id.tvGoldTime);
        tvGold.setInputTitle(memberVO.getClasse_name() + ":");
        tvGold.setInputValue("￥" + memberVO.getConsumption());
        tvGoldTime.setInputValue(DateUtils.getFormatTime2(memberVO.getTime()));
        return view;
    }

}
