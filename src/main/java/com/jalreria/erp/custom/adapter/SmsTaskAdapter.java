/*
 * Lists SMS tasks in a swipeable list whose rows may reveal a right-hand action area. The base
 * swipe adapter calls initChildView with a row container and position; the task layout is inflated
 * into that container once and afterwards only rebound. On each touch the task's status decides
 * whether the shared list view exposes the action area, so setListView must be called before any
 * row is touched. Item ids are simply positions in the constructor's list.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SmsTaskVO;

import java.util.ArrayList;

public class SmsTaskAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<SmsTaskVO> mList;
    /**
     * Action-area width restored on the list view whenever a touched task allows actions.
     */
    private int mWidth;
    private Drawable drawableDate;
    private Drawable drawablePro;
    private Drawable drawableBirth;

    private MySwipeListView listView;

    public SmsTaskAdapter(Context context, ArrayList<SmsTaskVO> mList, IOnItemRightClickListener l, int rightWidth) {
        super(context, rightWidth, l);
        this.mContext = context;
        this.mList = mList;
        this.mWidth = rightWidth;
        drawableDate = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00adef"));
        drawablePro = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#FAA900"));
        drawableBirth = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F15C4A"));
    }

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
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
    protected void initChildView(final View convertView, int position) {
        final SmsTaskVO taskVO = mList.get(position);
        View v;
        ViewHolder holder;
        ViewGroup vg = (ViewGroup) convertView;
        // An empty container means the row is not built yet. Because inflate gets the container as
        // root, it attaches the layout and returns the container itself, so the tag lands on
        // convertView and the else branch reads it from there.
        if (vg.getChildCount() == 0) {
            LayoutInflater lif = LayoutInflater.from(mContext);
            v = lif.inflate(R.layout.fragment_sms_task_item, vg);
            holder = new ViewHolder();
            holder.tvTitle = (MyTitleTextView) v.findViewById(R.id.tvTitle);
            holder.tvNumber = (MyTitleTextView) v.findViewById(R.id.tvNumber);
            holder.tvType = (TextView) v.findViewById(R.id.tvType);
            v.setTag(holder);
        } else {
            v = vg.getChildAt(0);
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setInputValue(taskVO.getTitle());
        holder.tvNumber.setInputValue(taskVO.getMsg_count() + "");

        String typeName = taskVO.getTypeHint();
        // Type 1 is a birthday campaign, 3 an anniversary and 2 a promotion, each with its own
        // badge colour; the built-in label is used only when the task has no type hint. Any other
        // type shows the hint unchanged and leaves the background as it was.
        if (1 == taskVO.getType()) {
            if (TextUtils.isEmpty(typeName)) {
                typeName = "生日活动";
            }
            holder.tvType.setBackground(drawableBirth);
        } else if (3 == taskVO.getType()) {
            if (TextUtils.isEmpty(typeName)) {
                typeName = "纪念日活动";
            }
            holder.tvType.setBackground(drawableDate);
        } else if (2 == taskVO.getType()) {
            if (TextUtils.isEmpty(typeName)) {
                typeName = "促销活动";
            }
            holder.tvType.setBackground(drawablePro);
        }
        holder.tvType.setText(typeName);

        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按任务状态决定是否显示右侧操作区
                int status = taskVO.getStatus();
                int stoped = taskVO.getStoped();
                // Example: status 2, or stoped 0, sets width 0 so no actions can be swiped out;
                // status 1 with stoped 1 sets mWidth. The event then goes to the row's own
                // onTouchEvent so normal touch handling continues.
                if (status == 2 ||
                        stoped == 0
                        ) {
                    listView.setRightViewWidth(0);
                } else {
                    listView.setRightViewWidth(mWidth);
                }
                return v.onTouchEvent(event);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        MyTitleTextView tvTitle;
        MyTitleTextView tvNumber;
        TextView tvType;
    }

}
