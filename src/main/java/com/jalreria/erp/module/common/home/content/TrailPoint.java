/*
 * Models one step of a horizontal progress trail and renders it into a LinearLayout. The static
 * createTrailPointLayout methods rebuild the layout: for each visible point they inflate a view
 * through provideView and give it an equal share of the width. Title, checked and last state must
 * be set before the view is provided, because bindData reads them only at inflation. Later setter
 * calls do not refresh an existing view. Equality and hashing use the title alone.
 */
package com.jalreria.erp.module.common.home.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding;
import com.jalreria.erp.provider.EqualsProvider;

import java.util.Collection;

public class TrailPoint implements EqualsProvider {
    private boolean isLast = false;
    private CharSequence title;
    private boolean checked = false;
    private LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding binding;
    private TrailPointAction action;
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrailPoint)) return false;
        TrailPoint that = (TrailPoint) o;
        // Equality ignores checked, last and visible, so two points with the same title count as
        // duplicates in sets or lookups.
        return equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return hash(title);
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public View provideView(Context context, ViewGroup viewGroup) {
        // Each call inflates a new binding and replaces the old one, so getBinding returns only
        // the most recent view.
        binding = LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        bindData();
        return binding.getRoot();
    }


    private void bindData() {
        if (isLast) {
            // INVISIBLE rather than GONE keeps the flag's space, so the last item lines up with
            // the others.
            binding.ivFlag.setVisibility(View.INVISIBLE);
        } else {
            binding.ivFlag.setVisibility(View.VISIBLE);
        }
        // Checked state is shown only through the enabled flag of the icon and the title.
        binding.ivFlag.setEnabled(checked);
        binding.tvTitle.setText(title);
        binding.tvTitle.setEnabled(checked);
    }

    public LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding getBinding() {
        return binding;
    }

    public TrailPointAction getAction() {
        return action;
    }

    public void setAction(TrailPointAction action) {
        this.action = action;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static void createTrailPointLayout(LinearLayout layout, TrailPoint trailPoint) {
        if (layout == null || trailPoint == null) return;
        // Hidden points get no view at all, so the remaining points split the width between them.
        if (!trailPoint.isVisible()) return;
        Context context = layout.getContext();
        if (context == null)
            context = ActivityStackManager.getInstance().getTopActivity();
        View view = trailPoint.provideView(context, layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if(lp==null){
            // Zero width with weight 1 splits the row evenly: with four visible points each gets a
            // quarter of the layout's width.
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }else{
            lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
            lp.weight=1;
            lp.width=0;
        }
        view.setLayoutParams(lp);
        layout.addView(view);
    }

    public static void createTrailPointLayout(LinearLayout layout, Collection<TrailPoint> trailPointList) {
        if (layout == null || trailPointList == null) return;
        // The layout stays hidden while it is emptied and refilled, then is shown again even if no
        // point was added.
        layout.setVisibility(View.INVISIBLE);
        layout.removeAllViews();
        for (TrailPoint point : trailPointList) {
            if (point == null) continue;
            createTrailPointLayout(layout, point);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
