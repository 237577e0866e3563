package com.jalreria.erp.util.creator;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a vertical (or horizontal) list of views inside one LinearLayout from {@link LayoutProvider}s.
 * Each addXxx call makes its view at once (so the returned binder can bind it) and queues it;
 * {@link #create()} then adds the queued views to the parent in order. A region starts a new
 * block (a LinearLayout in the region colour) that takes the views after it, until the next region.
 * The creator is kept on the parent, so {@link #get(LinearLayout)} hands back the same one.
 */
public class LinearLayoutCreator {

    /**
     * A resource id as the key, so this tag cannot clash with other tags on the parent.
     */
    private static final int TAG_CREATOR = R.id.tag_creator;

    private LinearLayout parent;
    private Context context;
    /**
     * Views made by addXxx but not yet in the parent; create() empties it.
     */
    private List<Item> items = new ArrayList<>();
    private FactoryResultCallback callback;
    /**
     * Sizes in dp: the height of a default divider and the padding of a region.
     */
    private int dividerHeight = 1;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Transparent by default, so regions show the parent's background.
     */
    private int regionColor = Color.TRANSPARENT;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean useAnimator = false;
    private boolean useDefaultAnimator = true;
    /**
     * Below 0 means unset: the layout transition keeps its own durations and the fade takes 300
     * ms.
     */
    private long animationDuration = -1;
    /**
     * Region the next views go into, kept across create() calls until clear().
     */
    private LinearLayout currentRegion;

    private LinearLayoutCreator(LinearLayout parent) {
        this.parent = parent;
        this.context = parent.getContext();
    }

    /**
     * The creator kept on parent, made on first use.
     */
    public static LinearLayoutCreator get(LinearLayout parent) {
        // A missing tag is null, which fails instanceof, so the first call makes the creator.
        Object tag = parent.getTag(TAG_CREATOR);
        if (tag instanceof LinearLayoutCreator) {
            return (LinearLayoutCreator) tag;
        }
        LinearLayoutCreator creator = new LinearLayoutCreator(parent);
        // The parent holds the creator and the creator holds the parent, so it lives as long as
        // the view.
        parent.setTag(TAG_CREATOR, creator);
        return creator;
    }

    /**
     * Removes every view of parent and drops the views its creator has queued; the creator and its
     * settings stay, so a creator fetched before clear() can build again.
     */
    public static void clear(LinearLayout parent) {
        if (parent == null) {
            return;
        }
        Object tag = parent.getTag(TAG_CREATOR);
        if (tag instanceof LinearLayoutCreator) {
            LinearLayoutCreator creator = (LinearLayoutCreator) tag;
            // Clearing the region matters: otherwise the next create() would add views into a
            // region that is no longer in the parent.
            creator.items.clear();
            creator.currentRegion = null;
        }
        parent.removeAllViews();
    }

    public LinearLayout getParent() {
        return parent;
    }

    public Context getContext() {
        return context;
    }

    public void setCallback(FactoryResultCallback callback) {
        this.callback = callback;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /**
     * Padding of the regions added after this call, in dp.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public void setRegionColor(int regionColor) {
        this.regionColor = regionColor;
    }

    /**
     * Colour of the parent, which shows through default dividers.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Applied to the parent at once, but only dividers added after this call take the new
        // colour; addDivider reads it when called.
        parent.setBackgroundColor(backgroundColor);
    }

    public void setOrientation(int orientation) {
        // Regions copy the parent's orientation when they are added, so set it first.
        parent.setOrientation(orientation);
    }

    /**
     * Fades each view in as create() adds it.
     */
    public void setUseAnimator(boolean useAnimator) {
        this.useAnimator = useAnimator;
    }

    /**
     * The platform's layout transition on the parent and the regions (on unless turned off).
     */
    public void setUseDefaultAnimator(boolean useDefaultAnimator) {
        this.useDefaultAnimator = useDefaultAnimator;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public <V extends View, P extends LayoutProvider<V>> MultipleTBinder<V, P> addItem(P provider) {
        return addItem(provider, null, null);
    }

    /**
     * Makes the provider's view, binds data onto it with dataBinder (when given) and queues it.
     */
    public <V extends View, P extends LayoutProvider<V>, D> MultipleTBinder<V, P>
    addItem(P provider, DataBinder<V, D> dataBinder, D data) {
        // Made now so the binder and the returned object can reach the view before create(); the
        // data is bound here, not in create().
        V view = provider.getView(context);
        if (dataBinder != null) {
            dataBinder.bind(view, data);
        }
        items.add(new Item(provider, view));
        return new MultipleTBinder<>(view, provider);
    }

    public MultipleTBinder<Space, SpaceLayoutProvider> addSpace(int height) {
        // Height in dp.
        return addItem(new SpaceLayoutProvider(height));
    }

    /**
     * A divider of the divider height in the background colour.
     */
    public MultipleTBinder<View, LayoutProvider<View>> addDivider() {
        return addDivider(dividerHeight);
    }

    public MultipleTBinder<View, LayoutProvider<View>> addDivider(int dividerHeight) {
        // In the parent's colour the divider looks like a gap between coloured regions, not a
        // line.
        return addDivider(dividerHeight, backgroundColor, 0);
    }

    /**
     * A divider of dividerHeight dp in dividerColor, inset by margin dp at both ends.
     */
    public MultipleTBinder<View, LayoutProvider<View>> addDivider(int dividerHeight, int dividerColor, int margin) {
        LayoutProvider<View> provider = new DividerLayoutProvider(dividerHeight, dividerColor, margin);
        return addItem(provider);
    }

    /**
     * A region of the given size (in pixels or a LayoutParams constant) with the region padding.
     */
    public MultipleTBinder<LinearLayout, SizeRegionLayoutProvider> addRegion(int width, int height) {
        // Orientation and padding are read now; later changes reach only regions added later.
        return addItem(new SizeRegionLayoutProvider(width, height, regionColor, parent.getOrientation(),
                paddingLeft, paddingTop, paddingRight, paddingBottom));
    }

    public MultipleTBinder<LinearLayout, SizeRegionLayoutProvider> addRegion(int paddingLeft, int paddingTop,
                                                                           int paddingRight, int paddingBottom) {
        // Its own padding in dp instead of setPadding's; full width, height to fit.
        return addItem(new SizeRegionLayoutProvider(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, regionColor, parent.getOrientation(),
                paddingLeft, paddingTop, paddingRight, paddingBottom));
    }

    /**
     * The overloads differ by count: one int is a colour, two a size, four a padding.
     */
    public MultipleTBinder<LinearLayout, ColorRegionLayoutProvider> addRegion(int color) {
        return addItem(new ColorRegionLayoutProvider(color, parent.getOrientation(),
                paddingLeft, paddingTop, paddingRight, paddingBottom));
    }

    /**
     * A region filling the parent, without padding or colour, for views that span the whole width.
     */
    public MultipleTBinder<LinearLayout, SizeRegionLayoutProvider> addMatchRegion() {
        // Ignores the region colour and padding settings.
        return addItem(new SizeRegionLayoutProvider(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Color.TRANSPARENT, parent.getOrientation(), 0, 0, 0, 0));
    }

    /**
     * Adds the queued views to the parent, regions to the parent and the other views to the
     * region before them, then reports to the callback.
     */
    public void create() {
        try {
            // Uses the animator settings as they are at this call.
            applyTransition(parent);
            // Copied and cleared first, so items queued while the loop runs wait for the next
            // create() instead of changing the list being walked.
            List<Item> pending = new ArrayList<>(items);
            items.clear();
            for (Item item : pending) {
                View view = item.view;
                // addView throws for a view that already has a parent, so a view queued twice or
                // shown elsewhere is detached first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Both checks are needed: a region provider whose view is not a LinearLayout is
                // added like any other view.
                if (item.provider.provideType() == LayoutProvider.TYPE_REGION && view instanceof LinearLayout) {
                    parent.addView(view);
                    // The views after this go into this region until the next region or clear(),
                    // including those of later create() calls.
                    currentRegion = (LinearLayout) view;
                    applyTransition(currentRegion);
                    item.provider.afterAdded(context, view, parent);
                } else {
                    // Before the first region, views go straight into the parent.
                    ViewGroup container = currentRegion == null ? parent : currentRegion;
                    container.addView(view);
                    item.provider.afterAdded(context, view, container);
                }
                animate(view);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            // The queue was emptied before the loop, so after a failure the views not yet added
            // are dropped, while those already added stay.
            if (callback != null) {
                callback.onFailure(e);
            } else {
                // Without a callback, the error goes to the caller.
                throw e;
            }
        }
    }

    private void applyTransition(ViewGroup group) {
        if (!useDefaultAnimator) {
            // Null also removes a transition set by an earlier create().
            group.setLayoutTransition(null);
            return;
        }
        // Each group gets its own transition, so one group's duration does not leak into another.
        LayoutTransition transition = new LayoutTransition();
        if (animationDuration >= 0) {
            transition.setDuration(animationDuration);
        }
        group.setLayoutTransition(transition);
    }

    private void animate(View view) {
        if (!useAnimator) {
            return;
        }
        // Starts invisible; with the default transition also on, both animate the same view.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(animationDuration >= 0 ? animationDuration : 300).start();
    }

    private static class Item {
        private LayoutProvider provider;
        private View view;

        Item(LayoutProvider provider, View view) {
            this.provider = provider;
            this.view = view;
        }
    }

    /**
     * Told once create() has added every queued view, or what went wrong.
     */
    public interface FactoryResultCallback {
        void onSuccess();

        void onFailure(Throwable t);
    }

    /**
     * Empty space of a fixed height in dp.
     */
    public static class SpaceLayoutProvider implements LayoutProvider<Space> {
        private int height;

        public SpaceLayoutProvider(int height) {
            this.height = height;
        }

        @Override
        public Space provideView(Context context) {
            Space space = new Space(context);
            // Full width, height in dp; made for a vertical parent.
            space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(height)));
            return space;
        }

        @Override
        public int provideType() {
            return TYPE_SPACE;
        }
    }

    private static class DividerLayoutProvider implements LayoutProvider<View> {
        private int height;
        private int color;
        private int margin;

        DividerLayoutProvider(int height, int color, int margin) {
            this.height = height;
            this.color = color;
            this.margin = margin;
        }

        @Override
        public View provideView(Context context) {
            View divider = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(height));
            // Inset only at the two ends; no top or bottom margin.
            params.setMargins(ScreenUtils.dip2px(margin), 0, ScreenUtils.dip2px(margin), 0);
            divider.setLayoutParams(params);
            divider.setBackgroundColor(color);
            return divider;
        }

        @Override
        public int provideType() {
            return TYPE_DIVIDER;
        }
    }

    /**
     * A region of a given size in the region colour.
     */
    public static class SizeRegionLayoutProvider implements LayoutProvider<LinearLayout> {
        private int width;
        private int height;
        private int color;
        private int orientation;
        private int[] padding;

        /**
         * Padding is left, top, right, bottom in dp; createRegion reads four entries, so fewer
         * would throw.
         */
        SizeRegionLayoutProvider(int width, int height, int color, int orientation, int... padding) {
            this.width = width;
            this.height = height;
            this.color = color;
            this.orientation = orientation;
            this.padding = padding;
        }

        @Override
        public LinearLayout provideView(Context context) {
            LinearLayout region = createRegion(context, orientation, padding);
            region.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            region.setBackgroundColor(color);
            return region;
        }

        @Override
        public int provideType() {
            return TYPE_REGION;
        }
    }

    /**
     * A full-width region in a colour of its own.
     */
    public static class ColorRegionLayoutProvider implements LayoutProvider<LinearLayout> {
        private int color;
        private int orientation;
        private int[] padding;

        ColorRegionLayoutProvider(int color, int orientation, int... padding) {
            this.color = color;
            this.orientation = orientation;
            this.padding = padding;
        }

        @Override
        public LinearLayout provideView(Context context) {
            LinearLayout region = createRegion(context, orientation, padding);
            region.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            region.setBackgroundColor(color);
            return region;
        }

        @Override
        public int provideType() {
            return TYPE_REGION;
        }
    }

    /**
     * Padding in dp, converted to pixels for the view.
     */
    private static LinearLayout createRegion(Context context, int orientation, int[] padding) {
        LinearLayout region = new LinearLayout(context);
        region.setOrientation(orientation);
        region.setPadding(ScreenUtils.dip2px(padding[0]), ScreenUtils.dip2px(padding[1]),
                ScreenUtils.dip2px(padding[2]), ScreenUtils.dip2px(padding[3]));
        return region;
    }
}
