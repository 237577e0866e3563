/*
 * Shows a material list in which some rows are section titles and the rest are editable amount
 * rows with a check box. Rows whose type is "-1" use the title layout. All other rows use the item
 * layout, which shows the name and either a weight in grams or a count in pieces. Its edit field
 * caps the typed amount at the row's available weight or count. Accepted amounts are written to
 * the row's object and to a cache keyed by position, which setValue reads back when a row is
 * rebound, and clearCache empties that cache. Tapping an item row toggles its chosen flag and
 * redraws the list.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OutMaterialMainVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @功能 配料表适配器
 */
public class OutMaterialMainAdapter extends MyBaseAdapter {

    /** 监听 */
    private IWMOutMaterialAdapterListener listener;

    /**
     * Holds the edited amount text for each list position. It outlives view recycling, so an
     * amount typed into a row survives scrolling.
     */
    private HashMap<Integer, String> hashMap = new HashMap<>();

    /**
     * 构造器
     *
     * @param mContext  上下文
     * @param mList     list
     * @param listener  监听
     */
    public OutMaterialMainAdapter(Context mContext, ArrayList<OutMaterialMainVO> mList,
                                  IWMOutMaterialAdapterListener listener) {
        super(mContext, mList);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep title and item views in separate recycle pools, so the child handed
        // to generalView carries the holder class that its type expects.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        OutMaterialMainVO vo = (OutMaterialMainVO) getItem(position);
        if (vo != null){
            // A null item, or any type other than "-1", is treated as an item row of type 1.
            if ("-1".equals(vo.getType())) { // 标题
                return 0;
            } else { // 条目
                return 1;
            }
        }
        return 1;
    }

    @Override
    protected View generalView(Object obj, View child, ViewGroup parent) {
        // 类型
        int itemType;
        final OutMaterialMainVO vo = (OutMaterialMainVO) obj;
        // The type is worked out again from mPos, the position field inherited from the base
        // adapter, and not from obj.
        itemType = getItemViewType(mPos);
        switch (itemType) {
            case 0: // 标题
                // 视图持有者
                ViewHolderTitle titleHolder;
                if (child == null) {
                    titleHolder = new ViewHolderTitle();
                    // 导入布局
                    child = mLif.inflate(R.layout.fragment_out_material_main_item_title, null);
                    // 插件初始化
                    titleHolder.tvTitle = (MyTypefaceTextView) child.findViewById(R.id.tvTitle);
                    // 储存
                    child.setTag(titleHolder);
                } else {
                    titleHolder = (ViewHolderTitle) child.getTag();
                }
                // 赋值
                titleHolder.tvTitle.setText(vo.getMaterial_name());

                break;
            case 1: // 条目
                // 视图持有者
                final ViewHolder holder;
                if (child == null) {
                    holder = new ViewHolder();
                    // 导入布局
                    child = mLif.inflate(R.layout.fragment_out_material_main_item, null);
                    // 插件初始化
                    holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
                    holder.tvNumber = (MyTypefaceEditText) child.findViewById(R.id.tvNumber);
                    // The edit field's tag holds the row position and is reset on every bind,
                    // recycled views included, so the watcher reads the tag when it fires and
                    // looks up the item the view shows now.
                    holder.tvNumber.setTag(mPos);
                    holder.tvWeight = (MyTitleTextView) child.findViewById(R.id.tvWeight);
                    holder.imgView = (ImageView) child.findViewById(R.id.imgView);
                    // 储存
                    child.setTag(holder);
                } else {
                    holder = (ViewHolder) child.getTag();
                    // 设置监听坐标
                    holder.tvNumber.setTag(mPos);
                }

                // The watcher from the previous bind is removed before a new one is added, so a
                // recycled view runs a single watcher that reads the current tag.
                if (holder.watcher != null) {
                    holder.tvNumber.removeTextChangedListener(holder.watcher);
                }
                holder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        // The typed amount is checked against the row's limit, which is the
                        // weights field for type "1" and the number field for any other type.
                        double w = OtherUtil.parseDouble(charSequence.toString());
                        // 获取内容
                        int pos = (int) holder.tvNumber.getTag();
                        final OutMaterialMainVO vo = (OutMaterialMainVO) getItem(pos);

                        double w1;
                        // 重量类型
                        if ("1".equals(vo.getType())) { // 重量
                            w1 = OtherUtil.parseDouble(vo.getWeights());
                        } else {
                            w1 = OtherUtil.parseDouble(vo.getNumber());
                        }
                        // Above the limit, the text is replaced with the formatted limit and the
                        // listener is told; that setText fires this watcher again with the limit's
                        // text, which is then checked in the same way. For example, with weights
                        // "5", typing 7 puts the formatted 5 back into the field.
                        if (w > w1) {
                            holder.tvNumber.setText(OtherUtil.formatDoubleKeep3(w1 + ""));
                            listener.onOutMaterialClick(vo);
                        } else {
                            // Accepted text is stored twice, on the item as its weight note and in
                            // hashMap under this position.
                            vo.setWeightNote(OtherUtil.formatDoubleKeep3(charSequence.toString()));
                            hashMap.put(pos, OtherUtil.formatDoubleKeep3(charSequence.toString()));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                // The watcher is attached before setValue runs, so the setText calls in setValue
                // fire it too, and simply binding a row records its shown amount in hashMap and on
                // the item.
                holder.tvNumber.addTextChangedListener(holder.watcher);

                // 赋值
                setValue(holder, vo, child);

                break;
        }


        return child;
    }

    private void setValue(ViewHolder holder, final OutMaterialMainVO vo, View child) {
        // 名称
        if (TextUtils.isEmpty(vo.getMaterial_name())) {
            // An empty or missing material name is replaced by a fixed placeholder label.
            holder.tvName.setInputValue("未知名称");
        } else {
            holder.tvName.setInputValue(vo.getMaterial_name());
        }

        // Type "1" rows show a weight with three decimals and a gram suffix; every other type
        // shows a count with no decimals and a piece suffix, matching the limit the watcher uses.
        if ("1".equals(vo.getType())) { // 重量
            holder.tvWeight.setInputTitle("重量:");
            holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getWeights()) + "g");

        } else {
            holder.tvWeight.setInputTitle("数量:");
            holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件");
        }

        // The check box image follows the chosen flag. A row tap flips the flag, and
        // notifyDataSetChanged rebinds the visible rows so the new image is drawn.
        holder.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vo.setChoose(!vo.isChoose());
                notifyDataSetChanged();
            }
        });

        // A cached amount for this position takes priority over the item's own weight or number,
        // so a typed value comes back when the row is rebound.
        if (hashMap.get(mPos) != null) {
            holder.tvNumber.setText(hashMap.get(mPos));
        } else {
            if ("1".equals(vo.getType())) { // 重量
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep3(vo.getWeights()));
            } else {
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
            }
        }

    }

    /**
     * The keys are positions, not items, so once the list is replaced or reordered the cache has
     * to be cleared, or old amounts would appear in other rows.
     */
    public void clearCache() {
        hashMap.clear();
    }

    /**
     * 内存提高效率
     */
    class ViewHolder {
        // 名称
        MyTitleTextView tvName;
        // 数量
        MyTypefaceEditText tvNumber;
        // 重量
        MyTitleTextView tvWeight;
        // 选中
        ImageView imgView;
        // 数量监听
        TextWatcher watcher;
    }

    /**
     * 内存提高效率
     */
    class ViewHolderTitle {
        // 标题
        MyTypefaceTextView tvTitle;
    }

    /**
     * 监听
     */
    public interface IWMOutMaterialAdapterListener {
        /**
         * 调用
         *
         * @param vo 数据实体
         */
        void onOutMaterialClick(OutMaterialMainVO vo);
    }

}
