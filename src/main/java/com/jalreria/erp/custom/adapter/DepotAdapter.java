/*
 * Supplies DepotVO items to MySwipeAdapter, whose rows call initChildView to fill each row's
 * content container with the depot name. The context and list are kept here; count and item come
 * straight from the list, and the position serves as the id.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.db.DepotVO;

import java.util.ArrayList;

public class DepotAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<DepotVO> mList;

    public DepotAdapter(Context context, ArrayList<DepotVO> list,
                        IOnItemRightClickListener listener, int rightWidth) {
        super(context, rightWidth, listener);
        this.mContext = context;
        this.mList = list;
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
        // Position is the id, so ids are only stable while the list order is unchanged.
        return position;
    }

    @Override
    protected void initChildView(View child, int position) {
        // Item is read by position from the list kept here.
        DepotVO vo = mList.get(position);
        ViewHolder holder = null;
        ViewGroup mg = (ViewGroup) child;
        // An empty container means a new row, so the layout is inflated into it once; a filled one
        // is a recycled row whose holder sits on its tag.
        if (mg.getChildCount() == 0) {
            // inflating into the group returns the group itself, so the tag lives on the group
            child = LayoutInflater.from(mContext).inflate(R.layout.custom_vip_grade_list_item,
                    mg);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
            child.setTag(holder);
        } else {
            holder = (ViewHolder) child.getTag();
        }

        // Only the depot name is rebound on each call.
        holder.tvName.setInputValue(vo.getDepot_name());
    }

    class ViewHolder {
        MyTitleTextView tvName;
    }
}
