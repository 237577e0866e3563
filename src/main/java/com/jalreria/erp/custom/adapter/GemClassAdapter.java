/*
 * Supplies rows showing each GemClassVO's material alias to MySwipeAdapter. The base class hands
 * initChildView a container view and a position. The row layout is inflated into that container
 * once, and its holder is cached on the container's tag for later binds of the same container.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.GemClassVO;

import java.util.ArrayList;

public class GemClassAdapter extends MySwipeAdapter {
    private Context mContext;

    private ArrayList<GemClassVO> mList;

    class ViewHolder {
        MyTitleTextView tvName;
    }

    /**
     * 正常的构造函数
     * 
     * @param context
     */
    public GemClassAdapter(Context context, ArrayList<GemClassVO> list, IOnItemRightClickListener listener, int slidingButtonId) {
        super(context, slidingButtonId, listener);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void initChildView(View view, final int position) {
        GemClassVO vo = mList.get(position);
        ViewHolder holder;
        ViewGroup viewGroup = (ViewGroup) view;
        // An empty container means this is its first bind; later binds find the children already
        // present and read the cached holder instead of inflating again.
        if (viewGroup.getChildCount() == 0) {
            // inflating into viewGroup returns viewGroup itself, so the holder is kept on the container
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_vip_grade_list_item, viewGroup);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) viewGroup.getTag();
        }
        holder.tvName.setInputValue(vo.getMaterial_aliases());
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
     * The position doubles as the id, so an item's id changes whenever items before it are added,
     * removed or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
