/*
 * Shows up to three name/value rows of account detail data in a layout inflated lazily from a
 * ViewStub. inflate must run first: it stores the data binding, and create, show and hide all
 * return silently while that binding is null. create drops null pairs, writes the first three into
 * rows one to three and hides the rows it has no data for. The whole block starts hidden until
 * show is called.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewStub;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutAmountDetailThreeCoastItemBinding;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import java.util.ArrayList;
import java.util.List;

// 三栏
public class ThreeCoastLayout implements Layout {
    /**
     * Null until inflate succeeds, so it doubles as the guard for every other method.
     */
    private LayoutAmountDetailThreeCoastItemBinding binding;

    @Override
    public void inflate(final ViewStub viewStub) {
        if (viewStub == null) {
            return;
        }

        // A ViewStub can only be inflated once, so repeat calls keep the first binding instead of
        // inflating again.
        if (binding == null) {
            viewStub.setLayoutResource(R.layout.layout_amount_detail_three_coast_item);
            View view = viewStub.inflate();
            binding = DataBindingUtil.getBinding(view);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void create(final List<PropertyPair> pairs) {
        if (binding == null) {
            return;
        }

        if (pairs == null) {
            return;
        }

        List<PropertyPair> pro = checkAndValidate(pairs);
        if (pro == null) {
            return;
        }

        // Example: five non-null pairs fill all three rows and ignore the rest, while two pairs
        // fill rows one and two and hide row three. An empty filtered list matches no branch and
        // changes nothing.
        if (pro.size() >= 3) {
            binding.llData1.tvLeft.setText(pro.get(0).getName());
            binding.llData1.tvRight.setText(pro.get(0).getValue());

            binding.llData2.tvLeft.setText(pro.get(1).getName());
            binding.llData2.tvRight.setText(pro.get(1).getValue());

            binding.llData3.tvLeft.setText(pro.get(2).getName());
            binding.llData3.tvRight.setText(pro.get(2).getValue());
        } else if (pro.size() >= 2) {
            binding.llData1.tvLeft.setText(pro.get(0).getName());
            binding.llData1.tvRight.setText(pro.get(0).getValue());

            binding.llData2.tvLeft.setText(pro.get(1).getName());
            binding.llData2.tvRight.setText(pro.get(1).getValue());

            binding.llData3.getRoot().setVisibility(View.GONE);
        } else if (pro.size() >= 1) {
            binding.llData1.tvLeft.setText(pro.get(0).getName());
            binding.llData1.tvRight.setText(pro.get(0).getValue());

            binding.llData2.getRoot().setVisibility(View.GONE);
            binding.llData3.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Copies the input without its null elements, so the size checks in create count only usable
     * pairs; it returns null only for null input.
     */
    private List<PropertyPair> checkAndValidate(final List<PropertyPair> pairs) {
        if (pairs == null) {
            return null;
        }

        List<PropertyPair> result = new ArrayList<>();

        for (PropertyPair pair : pairs) {
            if (pair == null) {
                continue;
            }

            result.add(pair);
        }

        return result;
    }

    @Override
    public void show() {
        if (binding == null) {
            return;
        }

        binding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (binding == null) {
            return;
        }

        binding.getRoot().setVisibility(View.GONE);
    }
}
