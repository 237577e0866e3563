/*
 * Multi-select list of BaseSpinnerVO with a check mark per row, whose tap handling depends on
 * brandCount. Above 1, taps on the catch-all entry (key "" or "-1") or on a new item while another
 * is already selected are passed to the listener without changing flags, so the listener decides;
 * only a first pick or a deselect changes flags here. At 1 or below, selection is kept locally:
 * the catch-all clears every other item and an ordinary pick clears the catch-all at position 0.
 * getSelectedListData reads the flags.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class WindowManagerMoreSpinnerAdapter extends MyBaseAdapter {
    /**
     * Type values callers may pass as the window type; this class only stores and forwards
     * whichever type it is given.
     */
    public static final int SPINER_ADAPTER_TYPE_SHOP = 6;
    public static final int SPINER_ADAPTER_TYPE_BRAND = 7;
    public static final int SPINER_ADAPTER_TYPE_QUALITY = 8;
    private IWMSpinnerMoreAdapterListener mListener;
    /**
     * Chooses the tap mode; set by the constructor or setCount.
     */
    private int brandCount;
    private int mType;

    public WindowManagerMoreSpinnerAdapter(Context context, ArrayList<BaseSpinnerVO> listData, int type, IWMSpinnerMoreAdapterListener listener, int brandCount) {
        super(context, listData);
        this.mListener = listener;
        this.mType = type;
        this.brandCount = brandCount;
    }

    public void setWindowType(int type) {
        this.mType = type;
    }

    public void setCount(int count) {
        this.brandCount = count;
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
                // Example with brandCount 2 and item A selected: tapping B shows its check mark,
                // finds one selected item, calls the listener and redraws; B's flag is still
                // false, so the redraw hides the mark again unless the listener selected B.
                if (brandCount > 1) {
                    if ("".equals(vo.getKey()) || "-1".equals(vo.getKey())) {
                        mListener.onWindowSpinnerMoreClick(vo, mType);
                        notifyDataSetChanged();
                        return;
                    }
                    if (finalHolder.windowSelected.getVisibility() == View.GONE) {
                        finalHolder.windowSelected.setVisibility(View.VISIBLE);
                        if (getSelectedListData().size() > 0) {
                            mListener.onWindowSpinnerMoreClick(vo, mType);
                            notifyDataSetChanged();
                            return;
                        }
                        // Reached only when nothing is selected, so this mode selects at most one
                        // item locally.
                        vo.setSelect(true);
                    } else {
                        finalHolder.windowSelected.setVisibility(View.GONE);
                        vo.setSelect(false);
                        BaseSpinnerVO spinnerVO = (BaseSpinnerVO) mListData.get(0);
                        if ("".equals(vo.getKey()) || "-1".equals(vo.getKey())) {
                            spinnerVO.setSelect(false);
                            notifyDataSetChanged();
                        }

                    }
                } else {
                    // Catch-all: tapping it unselected clears every item then selects it; tapping
                    // it selected clears every item. This mode never calls the listener, so a null
                    // listener only fails when brandCount is above 1.
                    if ("".equals(vo.getKey()) || "-1".equals(vo.getKey())) {
                        if (finalHolder.windowSelected.getVisibility() == View.GONE) {
                            finalHolder.windowSelected.setVisibility(View.VISIBLE);
                            for (int i = 0; i < mListData.size(); i++) {
                                BaseSpinnerVO spinnerVO = (BaseSpinnerVO) mListData.get(i);
                                spinnerVO.setSelect(false);
                            }
                            vo.setSelect(true);
                        } else {
                            finalHolder.windowSelected.setVisibility(View.GONE);
                            for (int i = 0; i < mListData.size(); i++) {
                                BaseSpinnerVO spinnerVO = (BaseSpinnerVO) mListData.get(i);
                                spinnerVO.setSelect(false);
                            }
                        }
                    } else {
                        // Ordinary item: selecting it clears the first item if that is the
                        // catch-all; deselecting changes only this item, so several ordinary items
                        // may stay selected.
                        if (finalHolder.windowSelected.getVisibility() == View.GONE) {
                            finalHolder.windowSelected.setVisibility(View.VISIBLE);
                            vo.setSelect(true);
                            BaseSpinnerVO spinnerVO = (BaseSpinnerVO) mListData.get(0);
                            if ("".equals(spinnerVO.getKey()) || "-1".equals(spinnerVO.getKey())) {
                                spinnerVO.setSelect(false);
                                notifyDataSetChanged();
                            }
                        } else {
                            finalHolder.windowSelected.setVisibility(View.GONE);
                            vo.setSelect(false);
                        }
                    }
                    // Redraw after every local change so check marks match the flags.
                    notifyDataSetChanged();
                }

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
        // Builds a new list of flagged items in list order each call; the base list is read
        // without a null check, and this scan is also what the brandCount above 1 mode uses to
        // test for an existing selection.
        ArrayList<BaseSpinnerVO> selectedData = new ArrayList<BaseSpinnerVO>();
        for (BaseVO baseVO : mListData) {
            BaseSpinnerVO spinnerVO = (BaseSpinnerVO) baseVO;
            if (spinnerVO.isSelect()) {
                selectedData.add(spinnerVO);
            }
        }
        return selectedData;
    }

    /**
     * 接口回调，传递回点击事件
     */
    public interface IWMSpinnerMoreAdapterListener {
        public abstract void onWindowSpinnerMoreClick(BaseSpinnerVO vo, int type);
    }
}
