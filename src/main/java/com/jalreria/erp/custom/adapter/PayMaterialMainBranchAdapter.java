/*
 * Binds total items as rows with a title, a weight in grams, an editable pay weight and a
 * checkbox, writing edits and selection straight into each item. Each EditText keeps one watcher
 * in its holder: on rebind the old watcher is removed, the item's stored pay weight is set, and a
 * new watcher for the current item is added. In this way typed text reaches only the item being
 * shown, and showing an item never overwrites its own value.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PayMaterialMainTotalVO;

import java.util.ArrayList;

/**
 * 分柜
 */
public class PayMaterialMainBranchAdapter extends MyBaseAdapter {

    /**
     * payWeightWatcher is the watcher attached in the last bind, kept so the next bind can remove
     * it.
     */
    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvWeight;
        EditText etPayWeight;
        ImageView imgView;
        TextWatcher payWeightWatcher;
    }

    public PayMaterialMainBranchAdapter(Context context, ArrayList<PayMaterialMainTotalVO> list) {
        super(context, list);
    }

    @Override
    protected View generalView(Object objItem, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_pay_material_main_branch_item, null);
            viewHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            viewHolder.etPayWeight = (EditText) convertView.findViewById(R.id.tvPayWeight);
            viewHolder.imgView = (ImageView) convertView.findViewById(R.id.imgView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PayMaterialMainTotalVO vo = (PayMaterialMainTotalVO) objItem;
        viewHolder.tvName.setInputValue(vo.getTitle());
        // The unit is always g, whatever unit the item might carry.
        viewHolder.tvWeight.setInputValue(vo.getWeight() + "g");
        // setText here runs after the previous bind's watcher is removed and before this bind's
        // watcher is attached, so it writes into no VO.
        if (viewHolder.payWeightWatcher != null) {
            viewHolder.etPayWeight.removeTextChangedListener(viewHolder.payWeightWatcher);
        }
        viewHolder.etPayWeight.setText(vo.getPayWeight());

        final ViewHolder finalViewHolder = viewHolder;
        // Losing or gaining focus commits the text again, as the text watcher below does on each
        // edit.
        viewHolder.etPayWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                vo.setPayWeight(finalViewHolder.etPayWeight.getText().toString());
            }
        });
        // Only one watcher is kept on each EditText, bound to the VO of the current bind.
        viewHolder.payWeightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text as typed, with no number formatting, so an empty field stores an
                // empty string.
                vo.setPayWeight(finalViewHolder.etPayWeight.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.etPayWeight.addTextChangedListener(viewHolder.payWeightWatcher);

        viewHolder.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
        // The row toggles the item itself and redraws only its own checkbox, with no rebind or
        // callback needed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vo.setChoose(!vo.isChoose());
                finalViewHolder.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
            }
        });


        return convertView;
    }
}
