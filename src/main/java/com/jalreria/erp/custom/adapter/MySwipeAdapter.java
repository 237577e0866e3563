/*
 * Base for swipe rows: each row is one inflated layout with a left container for subclass content
 * and a right action button. getView reuses the holder from the row tag, resizes, relabels and
 * recolors the right button from the current settings, wires its tap to the listener with the row
 * position, then hands the left container to initChildView. Width, text and color setters take
 * effect on rows bound after the call, since getView reads them at bind time.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class MySwipeAdapter extends BaseAdapter {
    protected Context mContext = null;
    /**
     * Pixel width given to the right button on every bind; 0 gives it no width.
     */
    protected int mRightWidth = 0;
    private String mRightText = "删除";
    private int mRightBgColor;
    protected IOnItemRightClickListener mListener = null;

    /**
     * 初始化信息
     * @param rightWidth   右侧按钮宽度
     * @param listener {@link #mListener}
     */
    public MySwipeAdapter(Context context, int rightWidth, IOnItemRightClickListener listener){
        mContext = context;
        mRightWidth = rightWidth;
        mListener = listener;
        
        // Default right-button background read from resources; setRightBackGroundColor replaces it
        // for later binds.
        mRightBgColor = mContext.getResources().getColor(R.color.red);
    }

    //更新右侧删除按钮宽度
	public void setRightViewWidth(int rightWidth) {
		mRightWidth = rightWidth;
	}
	
    @Override
    public View getView(final int thisPosition, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
        	convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_swipelist_item, parent, false);
            holder = new ViewHolder();
            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);
            holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Re-applied on each bind because the width can change through setRightViewWidth and row
        // views are recycled; LinearLayout params are used for the right button's parent.
        holder.item_right.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        holder.item_right_txt.setText(mRightText);
        holder.item_right.setBackgroundColor(mRightBgColor);
        // A new listener per bind captures this position, so a recycled row reports its current
        // position; the tap does nothing when no listener was given.
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null) {
                	mListener.onRightClick(v, thisPosition);
                }
            }
        });

        //让子类初始化自定义的组件
        initChildView(holder.item_left, thisPosition);
        
        return convertView;
    }
    
    protected abstract void initChildView(View item_left, int thisPosition);

	public void setRightText(String mRightText) {
		this.mRightText = mRightText;
	}

	private class ViewHolder{
        View item_left;
        View item_right;
        TextView item_right_txt;
    }

	public interface IOnItemRightClickListener {
		void onRightClick(View v, int position);
	}

	public void setRightBackGroundColor(int color) {
		this.mRightBgColor = color;
	}
}
