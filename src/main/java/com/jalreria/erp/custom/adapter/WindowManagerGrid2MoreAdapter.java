/*
 * A single-choice grid: each cell shows a name, and its text color and background drawable depend
 * on whether its BaseSpinnerVO is selected. A tap clears the selection on every item, selects the
 * tapped one, refreshes the grid and reports the choice together with the type set through
 * setGridType. After setCheckable(false), taps are ignored and the selection stays as it is.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * 单选网格列表适配器
 **/
public class WindowManagerGrid2MoreAdapter extends MyBaseAdapter {
    private IWMGrid2MoreAdapterListener mListener;
    private Drawable selectedDrawble, normalDrawble;
    /**
     * Stays 0 until setGridType is called, and is passed back unchanged with each click.
     */
    private int mType;
    private boolean checkable = true;

    public WindowManagerGrid2MoreAdapter(Context context, ArrayList<BaseSpinnerVO> list,
                                              IWMGrid2MoreAdapterListener listener) {
        super(context, list);
        mListener = listener;
        // Both drawables are loaded once and the same instances are set as the background of every
        // cell.
        selectedDrawble = mContext.getResources().getDrawable(R.drawable.img_grid_select);
        normalDrawble = mContext.getResources().getDrawable(R.drawable.img_grid_unselect);
    }

    public void setGridType(int type){
        mType = type;
    }

    public void setCheckable(boolean checkable){
        this.checkable = checkable;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_window_manager_base_grid_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BaseSpinnerVO vo = (BaseSpinnerVO) obj;
        holder.tvName.setInputValue(vo.getName());
        if (vo.isSelect()){
            holder.tvName.setBodyColor(mContext.getResources().getColor(R.color.white));
            holder.tvName.setBackground(selectedDrawble);
        }else {
            holder.tvName.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
            holder.tvName.setBackground(normalDrawble);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkable)
                    return;
                // Clearing every item first keeps at most one selected; every list item must be a
                // BaseSpinnerVO or the cast fails.
                for (int i = 0; i < mListData.size();i++){
                    ((BaseSpinnerVO)mListData.get(i)).setSelect(false);
                }
                vo.setSelect(true);
                notifyDataSetChanged();
                // mListener is not null-checked here, so a null listener passed to the constructor
                // throws on the first tap.
                mListener.onWindowGrid2MoreClick(vo,mType);
            }
        });
        return convertView;
    }

    /**
     * 单选网格点击接口
     **/
    public interface IWMGrid2MoreAdapterListener {

        void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type);
    }

    class ViewHolder {
        MyTitleTextView tvName;
    }
}
