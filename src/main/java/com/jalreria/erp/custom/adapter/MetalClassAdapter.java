/*
 * Feeds GemClassVO items into MySwipeAdapter, which calls initChildView to fill each row's content
 * container. The adapter keeps its own context and list references for count, item lookup and
 * inflation.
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

public class MetalClassAdapter extends MySwipeAdapter {
	private Context mContext;
	private ArrayList<GemClassVO> mList;
	
	public MetalClassAdapter(Context context, ArrayList<GemClassVO> mList,
			IOnItemRightClickListener listener, int rightId) {
		super(context, rightId, listener);
		this.mContext = context;
		this.mList = mList;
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
	protected void initChildView(View childParent, int position) {
		GemClassVO item = mList.get(position);

		ViewHolder holder = null;
		// An empty container means first use, so the item layout is inflated into it. A container
		// with children is being reused.
		if(((ViewGroup) childParent).getChildCount() == 0){
			// When a root is given, inflate attaches the layout to that root and returns the root
			// itself. The tag is therefore set on childParent, which is why the reuse branch can
			// read it back from childParent.getTag().
			View convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_vip_grade_list_item, (ViewGroup)childParent);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) childParent.getTag();
		}
		holder.tvName.setInputValue(item.getMaterial_aliases());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class ViewHolder{
		MyTitleTextView tvName;
	}
	
	
}
