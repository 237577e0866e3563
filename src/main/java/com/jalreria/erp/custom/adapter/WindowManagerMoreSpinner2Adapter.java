/*
 * Multi-select list of BaseSpinnerVO where each tap toggles an item's select flag and check mark
 * and adds it to or removes it from spinnerList. getSelectedListData returns spinnerList itself,
 * so it reflects taps rather than the flags: an item already flagged when the data was supplied
 * shows a check mark but is not in the list until it is tapped off and on again.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

public class WindowManagerMoreSpinner2Adapter extends MyBaseAdapter {

    /**
     * Items in the order they were tapped on; removal takes out the first entry equal to the
     * tapped item.
     */
    private ArrayList<BaseSpinnerVO> spinnerList = new ArrayList<BaseSpinnerVO>();

    public WindowManagerMoreSpinner2Adapter(Context context, ArrayList<BaseSpinnerVO> listData) {
        super(context, listData);
    }

    class ViewHolder {
        MyTitleTextView tvName;
        ImageView windowSelected;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final BaseSpinnerVO vo = (BaseSpinnerVO) item;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_window_manager_base_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setInputValue(vo.getName());
        if (vo.isSelect()) {
            holder.windowSelected.setVisibility(View.VISIBLE);
        } else {
            holder.windowSelected.setVisibility(View.GONE);
        }
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle follows the check mark's visibility, which binding has just set from
                // the flag, so the two agree when a tap arrives.
                if (finalHolder.windowSelected.getVisibility() == View.GONE) {
                    finalHolder.windowSelected.setVisibility(View.VISIBLE);
                    vo.setSelect(true);
                    spinnerList.add(vo);
                } else {
                    finalHolder.windowSelected.setVisibility(View.GONE);
                    vo.setSelect(false);
                    spinnerList.remove(vo);
                }
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    /**
     * 获取被选中的数据集合
     *
     * @Title: getSelectedListData
     * @Description: 获取被选中的数据集合
     */
    public ArrayList<BaseSpinnerVO> getSelectedListData() {
        // Returns the internal list, not a copy; changes made by the caller alter the adapter's
        // record of selections.
        return spinnerList;

    }

    /**
     * 接口回调，传递回点击事件
     */
    public interface IWMSpinnerMoreAdapterListener {
        public abstract void onWindowSpinnerMoreClick(BaseSpinnerVO vo, int type);
    }
}
