/*
 * Shows return-task history records in a swipeable list built on MySwipeAdapter, which hands
 * initChildView a container to fill for each position. The record layout is inflated into the
 * container only while it is empty, and a ViewHolder is tagged on the container for later binds.
 * Each bind writes a coloured type badge, the title, counts, people and formatted times from the
 * record at that position.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReturnTaskRecordVO;

import java.util.ArrayList;

public class ReturnTaskRecordAdapter extends MySwipeAdapter {
    private Context mContext;
    /**
     * Backing list read by getCount, getItem and initChildView; positions index into it directly.
     */
    private ArrayList<ReturnTaskRecordVO> mList;
    private Drawable drawableGreen; // 新会员样式
    private Drawable drawableYollew; //橙色  近期消费
    private Drawable drawableRed; // 近期生日
    private Drawable drawableBlue; // 纪念日

    public ReturnTaskRecordAdapter(Context context, ArrayList<ReturnTaskRecordVO> list,
                                   IOnItemRightClickListener l, int rightViewWidth) {
        super(context, rightViewWidth, l);
        mContext = context;
        mList = list;
        drawableGreen = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58BD32"));
        drawableYollew = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F8A900"));
        drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F05D4B"));
        drawableBlue = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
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
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order and are not tied to a
        // record.
        return position;
    }

    @Override
    protected void initChildView(View view, int position) {
        ViewGroup childLayout = (ViewGroup) view;
        ViewHolder holder;
        // An empty container has never been filled, so only this branch inflates and builds a
        // holder.
        if (childLayout.getChildCount() == 0) {
            // inflating into the container returns the container itself, so the holder is tagged on it
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_return_task_record_item, childLayout);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            holder.tvType = (TextView) view.findViewById(R.id.tvType);
            holder.tvCount = (MyTitleTextView) view.findViewById(R.id.tvCount);
            holder.tvState = (MyTitleTextView) view.findViewById(R.id.tvState);
            holder.tvCreatePerson = (MyTitleTextView) view.findViewById(R.id.tvCreatePerson);
            holder.tvCreateTime = (MyTitleTextView) view.findViewById(R.id.tvCreateTime);
            holder.tvEndPerson = (MyTitleTextView) view.findViewById(R.id.tvEndPerson);
            holder.tvEndTime = (MyTitleTextView) view.findViewById(R.id.tvEndTime);
            view.setTag(holder);
        } else {
            // The holder was tagged on the container itself, so it is read back from childLayout.
            holder = (ViewHolder) childLayout.getTag();
        }

        ReturnTaskRecordVO vo = mList.get(position);
        // Type picks the badge: 1 is "新增会员" in green, 2 is "近期消费" in orange, 3 is "近期生日" in red
        // and 4 is "纪念日" in blue. Any other value leaves the badge text and background as they
        // were.
        if(vo.getType()==1){
            holder.tvType.setText("新增会员");
            holder.tvType.setBackground(drawableGreen);
        }else if(vo.getType() ==2){
            holder.tvType.setText("近期消费");
            holder.tvType.setBackground(drawableYollew);
        }else if(vo.getType() == 3){
            holder.tvType.setText("近期生日");
            holder.tvType.setBackground(drawableRed);
        }else if(vo.getType() == 4){
            holder.tvType.setText("纪念日");
            holder.tvType.setBackground(drawableBlue);
        }
        holder.tvName.setInputValue(vo.getTitle());
        // Total gets a unit suffix, so a total of 5 shows "5个".
        holder.tvCount.setInputValue(vo.getTotal()+"个");
        // Done and ignored counts share one field: done 3 and ignore 1 show "3个/1个".
        holder.tvState.setInputValue(vo.getDone()+"个/"+vo.getIgnore()+"个");
        holder.tvCreatePerson.setInputValue(vo.getEmployee());
        // Creation and end times go through DateUtils.getFormatTime before display.
        holder.tvCreateTime.setInputValue(DateUtils.getFormatTime(vo.getCreated_at()));
        holder.tvEndPerson.setInputValue(vo.getEnd_user());
        holder.tvEndTime.setInputValue(DateUtils.getFormatTime(vo.getEnd_time()));
    }

    class ViewHolder {
        MyTitleTextView tvName, tvCount, tvState, tvCreatePerson, tvCreateTime, tvEndPerson, tvEndTime;
        TextView tvType;
    }
}
