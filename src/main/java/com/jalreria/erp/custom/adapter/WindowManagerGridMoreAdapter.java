/*
 * Shows each BaseSpinnerVO as a fixed-height TextView whose text colour and background follow the
 * item's select flag. A tap, when checkable is true, rewrites the select flags across the shared
 * list: an item keyed "" or "-1" acts as a catch-all that clears every other selection, and
 * choosing any other item deselects the catch-all if it sits first. Each tap then redraws the rows
 * and, if a listener is set, reports the tapped item with the stored type. getSelectedListData
 * reads the same flags back.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

/**
 * 适用于表单界面顶部可展开的grid列表展示
 * @Title: WindowManagerGridMoreAdapter.java
 */
public class WindowManagerGridMoreAdapter extends MyBaseAdapter {
    /**是否可以选中 **/
    private boolean checkable = true;
    /**
     * Backgrounds for selected and unselected rows; loaded in the constructor and replaced by
     * setSelectDrawable and setunSelectDrawable, with rows picking up a change the next time they
     * are bound.
     */
    private Drawable selectedDrawble;
    private Drawable normalDrawble;
    private IWMGridMoreAdapterListener mListener;
    /**
     * Passed back unchanged to the listener; stays 0 when only the two-argument constructor is
     * used and setGridMoreType is never called.
     */
    private int mType;
    /**当前grid高度**/
    private int height;

    public WindowManagerGridMoreAdapter(Context context, ArrayList<BaseSpinnerVO> listData) {
        super(context, listData);
        this.selectedDrawble = mContext.getResources().getDrawable(R.drawable.img_grid_select);
        this.normalDrawble = mContext.getResources().getDrawable(R.drawable.img_grid_unselect);
        computeHeight(context);
    }

    public WindowManagerGridMoreAdapter(Context context, ArrayList<BaseSpinnerVO> listData, IWMGridMoreAdapterListener mListener, int type) {
        this(context, listData);
        this.mListener = mListener;
        this.mType = type;
    }

    public void setSelectDrawable(int resourceId) {
        this.selectedDrawble = mContext.getResources().getDrawable(resourceId);
    }

    public void setunSelectDrawable(int resourceId) {
        this.normalDrawble = mContext.getResources().getDrawable(resourceId);
    }

    /** 设置当前点击事件监听 **/
    public void setGridMoreAdapterListener(IWMGridMoreAdapterListener mListener) {
        this.mListener = mListener;
    }

    /** 设置当前引用Adapter的Type **/
    public void setGridMoreType(int type) {
        this.mType = type;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    private void computeHeight(Context context) {
        // Row height in pixels for 45 dp, computed once per adapter by OtherUtil.dip2px and
        // applied to every newly inflated row.
        this.height = OtherUtil.dip2px(context, 45.0F);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        TextView tvName = null;
        final BaseSpinnerVO vo = (BaseSpinnerVO) item;
        if (convertView == null) {
            // Inflated without a parent, so the row's layout params are set by hand below;
            // AbsListView.LayoutParams gives full width and the fixed height.
            tvName = (TextView) mLif.inflate(R.layout.custom_myspinner_item, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
            tvName.setLayoutParams(params);
        } else {
            tvName = (TextView) convertView;
        }
        tvName.setText(vo.getName());
        if (vo.isSelect()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvName.setBackground(selectedDrawble);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
            tvName.setBackground(normalDrawble);
        }
        tvName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With checkable false a tap changes no flags, does not redraw and does not call
                // the listener.
                if (!checkable) {
                    return;
                }
                // Catch-all entry: if it was unselected, every item is cleared and then it alone
                // is selected; if it was selected, every item is cleared, leaving nothing
                // selected. Example: with B and C selected, tapping the catch-all leaves only the
                // catch-all selected.
                if ("".equals(vo.getKey()) || "-1".equals(vo.getKey())) {
                    if (!vo.isSelect()) {
                        for (int i = 0; i < mListData.size(); i++) {
                            BaseSpinnerVO spinnerVO = (BaseSpinnerVO) mListData.get(i);
                            spinnerVO.setSelect(false);
                        }
                        vo.setSelect(true);
                    } else {
                        vo.setSelect(false);
                        for (int i = 0; i < mListData.size(); i++) {
                            BaseSpinnerVO spinnerVO = (BaseSpinnerVO) mListData.get(i);
                            spinnerVO.setSelect(false);
                        }
                    }
                } else {
                    // Ordinary item: selecting it also clears the catch-all, but only the item at
                    // position 0 is inspected; deselecting touches nothing else, so several
                    // ordinary items can be selected at once.
                    if (!vo.isSelect()) {
                        vo.setSelect(true);
                        BaseSpinnerVO spinnerVO = (BaseSpinnerVO) mListData.get(0);
                        if ("".equals(spinnerVO.getKey()) || "-1".equals(spinnerVO.getKey())) {
                            spinnerVO.setSelect(false);
                        }
                    } else {
                        vo.setSelect(false);
                    }
                }
                // Redraw so every row's colours match the updated flags before the listener runs.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onWindowGridMoreClick(vo, mType);
                }
            }
        });
        return tvName;
    }

    /**
     * 获取被选中的数据集合
     * @Title: getSelectedListData
     */
    public ArrayList<BaseSpinnerVO> getSelectedListData() {
        ArrayList<BaseSpinnerVO> selectedData = new ArrayList<BaseSpinnerVO>();
        // Returns a new list of the flagged items in list order, empty when the list is null or
        // nothing is selected.
        if (mListData != null) {
            for (BaseVO baseVO : mListData) {
                BaseSpinnerVO spinnerVO = (BaseSpinnerVO) baseVO;
                if (spinnerVO.isSelect()) {
                    selectedData.add(spinnerVO);
                }
            }
        }
        return selectedData;
    }

    /**
     * 接口回调，传递回点击事件
     */
    public interface IWMGridMoreAdapterListener {
        public abstract void onWindowGridMoreClick(BaseSpinnerVO vo, int type);
    }
}
