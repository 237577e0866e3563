/*
 * Shows the pay method section as two stacked text lines. inflate puts the item layout into the
 * stub once, adds a top margin and keeps its data binding. create writes the name and value of the
 * first pair into the top and bottom texts. Visibility is toggled on the binding's root. The view
 * is never hidden after inflation, so it is visible as soon as it is inflated. The divider calls
 * from the presenter do nothing here.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutItemTopAndBottomTextBinding;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;
import com.jalreria.erp.util.ScreenUtils;

import java.util.List;

public class PayMethodLayout implements VertivalLayout {

    private LayoutItemTopAndBottomTextBinding binding;

    private Context context;

    private View dividerView;

    @Override
    public void inflate(ViewStub viewStub) {

        if (viewStub == null) {
            return;
        }

        // A binding that already exists means the stub was used once, so a second call does not
        // inflate again.
        if (binding == null) {

            viewStub.setLayoutResource(R.layout.layout_item_top_and_bottom_text);

            View view = viewStub.inflate();

            // The cast requires the stub's parent to be a LinearLayout, which is where the
            // inflated view takes its layout params from. The 7.5dp margin is converted to pixels
            // for the current screen.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dip2px(7.5f);
            view.setLayoutParams(layoutParams);

            binding = DataBindingUtil.getBinding(view);

            context = view.getContext();

        }

    }

    @Override
    public void create(List<PropertyPair> list) {

        // Only the first element is used. If it is null, nothing is written and the texts keep
        // what the layout sets.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (binding == null) {
            return;
        }

        PropertyPair pair = list.get(0);

        if (pair == null) {
            return;
        }

        binding.tvTop.setText(pair.getName());

        binding.tvBottom.setText(pair.getValue());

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

    /**
     * The four divider methods are empty, so the presenter's calls have no visible effect for this
     * section.
     */
    @Override
    public void showTopDivider() {

    }

    @Override
    public void showBottomDivider() {

    }

    @Override
    public void hiddenTopDivider() {

    }

    @Override
    public void hiddenBottomDivider() {

    }
}
