/*
 * Binds OldMaterialVO records into swipeable rows, each with a left content area and a right menu
 * holding a delete button and an optional print button. generalView inflates or reuses the row and
 * fills the left area through initChildView. For records in state "N" it then sizes the right menu
 * and routes button taps to IOldItemAdapterListener; for other states it hides both buttons.
 * Whether print is offered comes from the cached user's old_by_print flag ("1" means yes). The
 * left area's touch listener pushes the matching menu width to the shared MySwipeListView, so
 * setListView must be called before rows are touched.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.vo.OldMaterialVO;

import java.util.ArrayList;

/**
 * Rows are built by generalView; initChildView fills only the left content part and can be called
 * again on a reused row.
 */
public class OldMaterialItemAdapter extends MyBaseAdapter {
    /**
     * Receives print, delete and picture-view requests for the tapped row's record.
     */
    private IOldItemAdapterListener mListener;

    /**
     * Right menu width in pixels when both print and delete are shown.
     */
    private int rightViewWidth;
    /**
     * Menu width when only delete is shown; integer division, so 240 gives 120 and 241 also gives
     * 120.
     */
    private int oneMenuWidth;

    public OldMaterialItemAdapter(Context context, ArrayList<OldMaterialVO> list, IOldItemAdapterListener listener, int rightViewWidth) {
        super(context, list);
        mListener = listener;
        this.rightViewWidth = rightViewWidth;
        this.oneMenuWidth = rightViewWidth / 2;
    }

    /**
     * Stays null until setListView is called; the touch listener on every "N" row dereferences it.
     */
    private MySwipeListView listView;

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {

        // Callers must pass an OldMaterialVO here, otherwise the cast throws ClassCastException.
        final OldMaterialVO vo = (OldMaterialVO) object;
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_old_material_item, parent, false);
            holder = new ViewHolder();

            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);
            holder.item_right_txt0 = (TextView) convertView.findViewById(R.id.item_right_txt0);
            holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);

            // 左边item
            ViewGroup viewGroup = (ViewGroup) holder.item_left;
            // A fresh row's left area is filled only while it has no children; initChildView then
            // inflates the content layout into it.
            if (viewGroup.getChildCount() == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                viewGroup.setLayoutParams(params);
                initChildView(holder.item_left, mPos);
            }

            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder in the tag, so its left content is only rebound to
            // the new position.
            holder = (ViewHolder) convertView.getTag();
            initChildView(holder.item_left, mPos);
        }

        //吸附方案：设置右侧Item呈现内容以及监听
        if (vo.getOld_state().equals("N")) {
            // The print button is visible only when the logged-in user's old_by_print value is
            // "1".
            holder.item_right_txt.setVisibility(SpCacheUtils.getAuthInfo().getUser().getOld_by_print().equals("1") ? View.VISIBLE : View.GONE);
            holder.item_right_txt0.setVisibility(View.VISIBLE);
            //对右侧layoutParams重设
            LinearLayout.LayoutParams rightParams = holder.item_right_txt.getVisibility() == View.VISIBLE ? new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT) : new LinearLayout.LayoutParams(oneMenuWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(rightParams);
            // New listeners are set on every bind so that each one captures the record of the
            // current position, not the one a recycled row showed before.
            holder.item_right_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onPrintButtonClicked(vo);
                }
            });
            holder.item_right_txt0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeleteButtonClicked(vo);
                    }
                }
            });
            // Before each touch the list view learns the width of this row's menu, so a swipe
            // reveals exactly the buttons that are shown.
            holder.item_left.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (SpCacheUtils.getAuthInfo().getUser().getOld_by_print().equals("1")) {
                        listView.setRightViewWidth(rightViewWidth);
                    } else {
                        listView.setRightViewWidth(oneMenuWidth);
                    }
                    // 重点!左视图须消化TouchEvent，否则无法消除已展开的Item
                    return v.onTouchEvent(event);
                }
            });
        } else {
            // Rows in states other than "N" show neither button.
            holder.item_right_txt.setVisibility(View.GONE);
            holder.item_right_txt0.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * viewCount is the index into mListData of the record to show; parentView is the row's left
     * container.
     */
    protected void initChildView(View parentView, int viewCount) {
        final OldMaterialVO vo = (OldMaterialVO) mListData.get(viewCount);
        View childView = null;
        ViewGroup viewGroup = (ViewGroup) parentView;
        ViewHolder2 holder = null;
        // Inflating with parentView as the root attaches the layout directly; on later binds the
        // existing child is reused and the holder is read back from parentView's tag.
        if (viewGroup.getChildCount() == 0) {
            // inflate with a root returns the root itself, so the tag lands on parentView
            childView = LayoutInflater.from(mContext).inflate(R.layout.custom_old_material_main_item, viewGroup);
            holder = new ViewHolder2();

            holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
            holder.tvTime = (MyTitleTextView) childView.findViewById(R.id.tvTime);
            holder.tvWeight = (MyTitleTextView) childView.findViewById(R.id.tvWeight);
            holder.tvMoney = (MyTitleTextView) childView.findViewById(R.id.tvMoney);
            holder.tvPhone = (MyTitleTextView) childView.findViewById(R.id.tvPhone);
            holder.tvSign = (MyTitleTextView) childView.findViewById(R.id.tvSign);
            holder.imgView = (ImageView) childView.findViewById(R.id.imgFlag);

            childView.setTag(holder);
        } else {
            childView = viewGroup.getChildAt(0);
            holder = (ViewHolder2) parentView.getTag();
        }

        // 设置数据
        holder.tvName.setInputValue(vo.getOld_name());
        holder.tvName.setPromotionImageView(R.drawable.set_user_report);
        // Tapping the name hands the whole record to the listener so it can show its picture.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onLookPicture(vo);
            }
        });
        // The weight is shown joined to its unit with no space between them.
        holder.tvWeight.setInputValue(vo.getOld_weight() + vo.getOld_weight_unit());

        // Only values longer than 10 characters are cut to their first 10, so a 19-character
        // timestamp shows 10; shorter or empty values do not set tvTime in this call.
        if (!TextUtils.isEmpty(vo.getOld_time_log())
                && vo.getOld_time_log().length() > 10) {
            String str = vo.getOld_time_log().substring(0, 10);
            holder.tvTime.setInputValue(str);
        }

        holder.tvMoney.setInputValue(vo.getOld_money());

        // The member column falls back from name, to mobile, to "-".
        if (!TextUtils.isEmpty(vo.getMemberName())) {
            holder.tvPhone.setInputValue(vo.getMemberName());
        } else if (!TextUtils.isEmpty(vo.getMemberMobile())) {
            holder.tvPhone.setInputValue(vo.getMemberMobile());
        } else {
            holder.tvPhone.setInputValue("-");
        }

        // Shop and user names are joined with "-" only when both are present: "A" and "B" give
        // "A-B", only "B" gives "B", and neither gives an empty string.
        StringBuffer buf = new StringBuffer();

        if (!TextUtils.isEmpty(vo.getShop_name())) {
            buf.append(vo.getShop_name());
        }

        if (!TextUtils.isEmpty(vo.getUser_name())) {
            if (buf.length() > 0) {
                buf.append("-");
            }
            buf.append(vo.getUser_name());
        }

        holder.tvSign.setInputValue(buf.toString());

        String state = vo.getOld_state();

        // States L, C, N, S and B each pick their own flag drawable; any other value leaves the
        // background as it was.
        if (!TextUtils.isEmpty(state)) {

            if (state.equals("L")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_l);
            } else if (state.equals("C")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_c);
            } else if (state.equals("N")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_n);
            } else if (state.equals("S")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_s);
            } else if (state.equals("B")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_b);
            }

        }

    }

    /**
     * Caches the left content's views; it is stored as the tag of the left container.
     */
    class ViewHolder2 {
        MyTitleTextView tvName;
        MyTitleTextView tvTime;
        MyTitleTextView tvWeight;
        MyTitleTextView tvMoney;
        MyTitleTextView tvPhone;
        MyTitleTextView tvSign;
        ImageView imgView;
    }

    /**
     * Caches the row's views; it is stored as the tag of the whole row.
     */
    private class ViewHolder {
        View item_left;
        View childView;
        View item_right;

        TextView item_right_txt0;
        TextView item_right_txt;
    }

    /**
     * Item监听接口
     */
    public interface IOldItemAdapterListener {
        /**
         * Fired by the print button, which exists only on state "N" rows whose user may print.
         */
        void onPrintButtonClicked(OldMaterialVO vo);

        /**
         * Fired by the delete button on state "N" rows.
         */
        void onDeleteButtonClicked(OldMaterialVO vo);

        /**
         * Fired by tapping the name; it receives the whole record, whatever the parameter name
         * says.
         */
        void onLookPicture(OldMaterialVO imgUrl);
    }

}
