/*
 * Shows up to two name/value pairs side by side: the first on the left, the second on the right.
 * inflate must run first; it fills the stub once and leaves the block hidden, and create then
 * writes text into the bound views. When the right pair carries a JSONObject tag, as the code pair
 * from BillDetailParser does, its value gets a trailing arrow. Tapping it then opens the order
 * detail route, using the object's status and order_id.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewStub;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDividerBinding;
import com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextBinding;
import com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextWithDividerBinding;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import java.util.List;
import java.util.Locale;

public class BillDetailLayout implements VertivalLayout {
    /**
     * Holds the two-column views inside the outer binding. It is non-null only after inflate has
     * found a binding, and show and hide check it before doing anything.
     */
    private LayoutItemTwoTitleValueTextBinding binding;
    private LayoutDividerBinding divider;
    private LayoutItemTwoTitleValueTextWithDividerBinding dividerBinding;
    @Override
    public void inflate(ViewStub viewStub) {
        if (viewStub == null) return;
        // A second call finds binding already set and does nothing, so the stub is inflated only
        // once.
        if (binding == null) {
            viewStub.setLayoutResource(R.layout.layout_item_two_title_value_text_with_divider);
            View dividerInflated=viewStub.inflate();
            dividerInflated.setVisibility(View.GONE);
            dividerBinding=DataBindingUtil.getBinding(dividerInflated);
            // If no binding is found, all three fields stay null, and later show, hide and divider
            // calls do nothing.
            if (dividerBinding==null)return;
            this.binding = dividerBinding.llData;
            this.divider= dividerBinding.divider;
        }
    }

    @Override
    public void create(List<PropertyPair> beans) {
        // create writes to binding without a null check, so a successful inflate must come first.
        // A null or empty list is ignored.
        if (beans == null) return;
        if (beans.size() <= 0) return;
        // A single pair fills only the left column; the right column keeps whatever text it had
        // before.
        if (beans.size() <= 1) {
            PropertyPair bean = beans.get(0);
            if (bean == null) return;
            binding.tvLeftTop.setText(bean.getName());
            binding.tvLeftBottom.setText(bean.getValue());
        } else {
            PropertyPair bean1 = beans.get(0);
            PropertyPair bean2 = beans.get(1);
            // With two or more pairs, only the first two are used. If one of them is null, the
            // other fills the left column.
            if (bean1 == null && bean2 == null) return;
            if (bean1 == null) {
                binding.tvLeftBottom.setText(bean2.getValue());
                binding.tvLeftTop.setText(bean2.getName());
            } else if (bean2 == null) {
                binding.tvLeftBottom.setText(bean1.getValue());
                binding.tvLeftTop.setText(bean1.getName());
            } else {
                binding.tvLeftBottom.setText(bean1.getValue());
                binding.tvLeftTop.setText(bean1.getName());
                binding.tvRightTop.setText(bean2.getName());
                // A JSONObject tag makes the right value tappable and adds an arrow. For example,
                // the value ABC is shown as "ABC >".
                if (bean2.getTag()!=null&&bean2.getTag() instanceof JSONObject) {
                    binding.tvRightBottom.setText(String.format(Locale.CHINA,"%s >",bean2.getValue()));
                    JSONObject result=(JSONObject) bean2.getTag();
                    // The route gets status as an int under KEY_SINGLE_BUNDLE and order_id as a
                    // string under KEY_MULTIPLE_BUNDLE. Both are read from the tag object at the
                    // moment of the tap.
                    binding.tvRightBottom.setOnClickListener(v->{
                        ARouter.getInstance().build("/module/consumer/home/own/order/detail")
                                .withInt("KEY_SINGLE_BUNDLE",result.getIntValue("status"))
                                .withString("KEY_MULTIPLE_BUNDLE",result.getString("order_id"))
                                .navigation(v.getContext());
                    });
                }else {
                    // Without such a tag, the value is shown as it is, with no arrow.
                    binding.tvRightBottom.setText(bean2.getValue());

                }
            }
        }

    }

    /**
     * Visibility applies to the outer root, which also contains the divider. The check on binding
     * covers dividerBinding too, because inflate sets them together.
     */
    @Override
    public void show() {
        if (binding==null)return;
        dividerBinding.getRoot().setVisibility(View.VISIBLE);

    }

    @Override
    public void hide() {
        if (binding==null)return;
        dividerBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showTopDivider() {
        if (divider==null)return;
        divider.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hiddenTopDivider() {
        if (divider==null)return;
        divider.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void hiddenBottomDivider() {

    }

    @Override
    public void showBottomDivider() {

    }
}
