package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.OtherBrandClassListVO;

import java.util.ArrayList;

/**
 * @功能 品牌分类
 */
public class OtherBrandClassAdapter extends MySwipeAdapter {

    /** 容器 */
    private Context mContext;
    /** 数据存储 */
    private ArrayList<OtherBrandClassListVO> mList;

    /**
     * 构造函数
     *
     * @param mContext      上下文对象
     * @param mList         数据源
     * @param rightListener SwipeItem按钮的按钮监听
     * @param swipeId       SwipeLayout的id
     */
    public OtherBrandClassAdapter(Context mContext, ArrayList<OtherBrandClassListVO> mList,
                                  IOnItemRightClickListener rightListener, int swipeId) {
        // The swipe id and right-click listener go to the base class, which owns the swipe row;
        // this adapter only fills the inner content.
        super(mContext, swipeId, rightListener);
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * 数据源大小
     *
     * @return 数据源大小size
     */
    @Override
    public int getCount() {
        // The list is held by reference, so the caller's later changes to it show after
        // notifyDataSetChanged; a null list fails here.
        return mList.size();
    }

    /**
     * @param position 位置
     * @return 获取数据实体
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * 初始化Item布局
     *
     * @param child    Item布局
     * @param position 位置
     */
    @Override
    protected void initChildView(View child, int position) {
        // 获取实体
        OtherBrandClassListVO mVO = mList.get(position);
        // 孩子布局
        ViewGroup layout = (ViewGroup) child;
        // 视图持有者
        ViewHolder holder;
        /* 初始化布局 */
        if (layout.getChildCount() == 0) {
            // 导入布局
            child = LayoutInflater.from(mContext).inflate(R.layout.fragment_window_manager_base_item, layout);
            // 获取view
            holder = new ViewHolder();
            // Inflating with the row as root returns the row itself, so the lookup and setTag
            // below act on the swipe row, not on the inflated item.
            holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
            // 存储holder
            child.setTag(holder);
        } else {
            // The holder was stored on the row passed in as child, so it is read from that view
            // and not from the inflated child.
            holder = (ViewHolder) child.getTag();
        }

                                    /* 赋值 */

        // 品牌
        holder.tvName.setInputTitle(mVO.getName());

    }

    /**
     * 获取Item的id
     *
     * @param position 位置
     * @return 该位置的item的id
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    /**
     * 内部类提高效率
     */
    class ViewHolder {
        /* 品牌名 */
        MyTitleTextView tvName;

    }

}
