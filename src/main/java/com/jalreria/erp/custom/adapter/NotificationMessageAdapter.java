/*
 * Fills the left part of each swipe row with one push message: title, text, a relative time from
 * DateUtils.fromToday, a status marker shown only for status "0", and an icon chosen from the push
 * type. The list is held by reference and indexed by position for count, item and id. The message
 * layout is inflated into the left container the first time it is empty, and its holder is stored
 * in that container's tag, separate from the holder MySwipeAdapter keeps on the whole row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.PushMessageVO;

import java.util.ArrayList;

/**
 * @description: 消息通知列表适配器
 */
public class NotificationMessageAdapter extends MySwipeAdapter {

    private ArrayList<PushMessageVO> mList;

    public NotificationMessageAdapter(Context c, ArrayList<PushMessageVO> list, int rightWidth, IOnItemRightClickListener listener) {
        super(c, rightWidth, listener);
        // The list is held as passed, so later changes to it show up on the next getCount and
        // bind.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    protected void initChildView(View item_left, int thisPosition) {
        ViewGroup parent = (ViewGroup) item_left;
        ViewHolder holder;
        // An empty left container means a newly created row; later binds find the inflated
        // children and read the holder back from the tag.
        if(parent.getChildCount() == 0){
            holder = new ViewHolder();
            // Passing parent as the root attaches the layout and returns parent itself, so the
            // lookups below search inside the container.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_notification_message_item, parent);
            holder.tvType = (MyTypefaceTextView) convertView.findViewById(R.id.tvType);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
            holder.tvContent = (MyTitleTextView) convertView.findViewById(R.id.tvContent);
            holder.tvStatus = (MyTypefaceTextView) convertView.findViewById(R.id.tvStatus);
            item_left.setTag(holder);
        }else{
            holder = (ViewHolder) item_left.getTag();
        }

        final PushMessageVO item = (PushMessageVO) getItem(thisPosition);
        // Status "0" shows the marker; any other value, null included, hides it, which also clears
        // it on recycled rows.
        if("0".equals(item.getStatus())){
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        holder.tvName.setInputValue(item.getTitle());
        holder.tvContent.setInputValue(item.getMessage());
        holder.tvTime.setInputValue(DateUtils.fromToday(item.getTime()));
        // A push type that is not an integer throws here and is swallowed, leaving the icon of
        // whatever message the recycled row showed before.
        try {
            int type = Integer.parseInt(item.getPush_type());
            // Several types share one icon, for example 2 through 5 all use the allot icon; values
            // not listed, such as 20, match no case and leave the icon unchanged.
            switch (type) {
                case 0:
                case 1:
                    holder.tvType.setBackgroundResource(R.drawable.notice_aduit);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    holder.tvType.setBackgroundResource(R.drawable.notice_allot);
                    break;
                case 6:
                    holder.tvType.setBackgroundResource(R.drawable.notice_buy);
                    break;
                case 9:
                case 10:
                case 11:
                    holder.tvType.setBackgroundResource(R.drawable.notice_destory);
                    break;
                case 7:
                case 8:
                case 12:
                    holder.tvType.setBackgroundResource(R.drawable.notice_sign);
                    break;
                case 13:
                    holder.tvType.setBackgroundResource(R.drawable.notice_exh);
                    break;
                case 14:
                    holder.tvType.setBackgroundResource(R.drawable.notice_exh);
                    break;
                case 15:
                    holder.tvType.setBackgroundResource(R.drawable.notice_order);
                    break;
                case 16:
                    holder.tvType.setBackgroundResource(R.drawable.notice_send);
                    break;
                case 17:
                case 18:
                case 19:
                    holder.tvType.setBackgroundResource(R.drawable.notice_aduit);
                    break;
                case 21:
                    holder.tvType.setBackgroundResource(R.drawable.notice_sys);
                    break;
            }
        } catch (Exception e) {}

    }
    class ViewHolder {
        MyTypefaceTextView tvStatus, tvType;
        MyTitleTextView tvName, tvTime, tvContent;
    }
}
