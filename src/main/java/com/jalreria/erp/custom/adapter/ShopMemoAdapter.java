/*
 * Shows shop memos in swipeable rows, one memo per row. The parent swipe adapter calls
 * initChildView with each row's container. The first call inflates the memo layout into it and
 * caches the memo view in a holder, and every call writes the memo text.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ShopMemoVO;

import java.util.ArrayList;

/**
 * 门店备注专用适配器
 *
 */
public class ShopMemoAdapter extends MySwipeAdapter {

    class ViewHolder {
        MyTitleTextView tvMemo;
    }

    private ArrayList<ShopMemoVO> mList;

    private Context mContext;
    private MySwipeAdapter.IOnItemRightClickListener mRightListener;

    public ShopMemoAdapter(Context context, ArrayList<ShopMemoVO> list, MySwipeAdapter.IOnItemRightClickListener rightClickListener, int rightviewWidth) {
        super(context, rightviewWidth, rightClickListener);
        mContext = context;
        mList = list;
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
    protected void initChildView(View view, int pos) {
        ShopMemoVO vo = mList.get(pos);

        ViewGroup ll = (ViewGroup) view;
        ViewHolder holder = null;
        // A non-empty container was filled by an earlier call. Since inflate with a parent returns
        // ll itself, the holder tagged there is read back through view.getTag().
        if(ll.getChildCount() == 0){
            //添加内容布局
            View header = LayoutInflater.from(mContext).inflate(R.layout.fragment_shop_memo_item, ll);
            holder = new ViewHolder();
            holder.tvMemo = (MyTitleTextView) header.findViewById(R.id.tvMemo);

            header.setTag(holder);
        }else {
            View header = ll.getChildAt(0);
            holder = (ViewHolder) view.getTag();
        }
        holder.tvMemo.setInputValue(vo.getMemo());

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }
}
