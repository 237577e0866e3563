/*
 * Binds recharge policy detail rows (name, level, policy content) into the swipe rows of
 * MySwipeAdapter, which supplies the container view and the right-click listener. This class fills
 * the container and reports count and items from mList.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.RechargePolicySubVO;

import java.util.ArrayList;

public class RechargePolicyDetailAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<RechargePolicySubVO> mList;

    public RechargePolicyDetailAdapter(Context context, ArrayList<RechargePolicySubVO> list, IOnItemRightClickListener mIOnItemRightClickListener, int rightViewWith) {
        super(context, rightViewWith, mIOnItemRightClickListener);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void initChildView(View convertView, int position) {

        RechargePolicySubVO vo = mList.get(position);
        ViewHolder mHolder = null;
        ViewGroup viewGroup = (ViewGroup) convertView;

        int childCount = viewGroup.getChildCount();
        // An empty container is filled once. Because inflate with a root attaches the layout and
        // returns that root, the holder tag set on view is the container's own tag, which is read
        // back on later binds.
        if (childCount == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_recharge_policy_detail_item, viewGroup);
            mHolder = new ViewHolder();
            mHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            mHolder.tvGrade = (MyTitleTextView) view.findViewById(R.id.tvGrade);
            mHolder.tvPolicy = (MyTitleTextView) view.findViewById(R.id.tvPolicy);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Binding is skipped when the holder has no views or the list holds a null entry, and the
        // row then keeps its previous text.
        if (mHolder.tvName != null && vo != null) {
            mHolder.tvName.setInputValue(vo.getCont_name());
            mHolder.tvGrade.setInputValue(vo.getLevel_name());
            mHolder.tvPolicy.setInputValue(vo.getContent());
        }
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
        // Ids are list positions, so an item's id changes when mList is reordered.
        return position;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvGrade;
        MyTitleTextView tvPolicy;
    }

    ;
}
