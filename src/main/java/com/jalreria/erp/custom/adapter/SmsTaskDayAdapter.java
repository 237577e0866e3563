/*
 * Shows daily SMS tasks in a swipeable list with title, sent count, success count and a type badge
 * per row. The base swipe adapter calls initChildView with a row container and a position; the
 * layout is inflated into the container the first time and only rebound later. A touch listener on
 * each row reads the task's status and stop flag and sets the shared list view's action width
 * before the touch is handled, so setListView has to be called before rows can be touched.
 * getItemId returns the position itself.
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

public class SmsTaskDayAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<SmsTaskVO> mList;
    /**
     * Full action-area width given back to the list view when a touched task may show actions.
     */
    private int mWidth;
    private Drawable drawableDate;
    private Drawable drawablePro;
    private Drawable drawableBirth;

    private MySwipeListView listView;

    public SmsTaskDayAdapter(Context context, ArrayList<SmsTaskVO> mList, IOnItemRightClickListener l, int rightWidth) {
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
        // A container with no children has not been filled yet. inflate with the container as root
        // attaches the layout and returns that container, so v is convertView and the tag read in
        // the else branch is the one set here.
        if (vg.getChildCount() == 0) {
            LayoutInflater lif = LayoutInflater.from(mContext);
            v = lif.inflate(R.layout.fragment_sms_task_day_item, vg);
            holder = new ViewHolder();
            holder.tvTitle = (MyTitleTextView) v.findViewById(R.id.tvTitle);
            holder.tvHad = (MyTitleTextView) v.findViewById(R.id.tvHad);
            holder.tvScuess = (MyTitleTextView) v.findViewById(R.id.tvScuess);
            holder.tvType = (TextView) v.findViewById(R.id.tvType);
            v.setTag(holder);
        } else {
            v = vg.getChildAt(0);
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setInputValue(taskVO.getTitle());
        holder.tvHad.setInputValue(taskVO.getMsg_count() + "");
        // Counts become strings by concatenation, so a count of 0 shows "0" rather than being
        // treated as a resource id.
        holder.tvScuess.setInputValue(taskVO.getSuccess_num() + "");

        String typeName = taskVO.getTypeHint();
        // Types 1, 3 and 2 map to birthday, anniversary and promotion badges with fixed colours;
        // the default label fills in only when the type hint is empty or null. For any other type
        // the hint text is shown and a recycled row keeps its previous background.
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
                // A task with status 2 or stoped 0 collapses the action area to 0, so swiping
                // reveals nothing; for example status 1 with stoped 1 restores mWidth. Returning
                // the row's own onTouchEvent result keeps its default touch behaviour.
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
        MyTitleTextView tvHad;
        MyTitleTextView tvScuess;
        TextView tvType;
    }

}
