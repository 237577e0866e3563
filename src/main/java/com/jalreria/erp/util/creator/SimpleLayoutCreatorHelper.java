/*
 * Builds simple form-style screens on top of a LinearLayoutCreator. Each add method fills one of
 * the private LayoutProvider classes below with text, sizes and colours, or asks the creator for a
 * divider, space or region, and returns the creator's MultipleTBinder for that entry. A provider
 * only stores settings until provideView is called with a Context, and then it builds a new tree
 * of LinearLayouts, TextViews and Spaces from those fields. initDefault gives the creator a shared
 * look and registers this helper as its result callback, so setHasPadding has to be called before
 * it. build asks the creator to create and then wraps creator.getParent() in a TBinder.
 */
package com.jalreria.erp.util.creator;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LinearLayoutCreator.ColorRegionLayoutProvider;
import com.jalreria.erp.util.creator.LinearLayoutCreator.SizeRegionLayoutProvider;
import com.jalreria.erp.util.creator.LinearLayoutCreator.SpaceLayoutProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 用于 {@link LinearLayoutCreator} 类的辅助工具类
 */
public class SimpleLayoutCreatorHelper implements LinearLayoutCreator.FactoryResultCallback {

    /**
     * Log tag used by build and, through nested-class access to this private static field, by
     * FlowLayoutProvider when it logs each description.
     */
    private static final String TAG = "SimpleLayoutCreatorHelper";
    /**
     * Receives every entry the add methods produce; every add method forwards to it and returns
     * its binder unchanged.
     */
    private LinearLayoutCreator creator;
    /**
     * Used to resolve colour resources for the preset helpers and passed to the provider
     * factories; with the two-argument create it can be a different Context from
     * creator.getContext().
     */
    private Context context;

    /**
     * Instances come only from the static create methods.
     */
    private SimpleLayoutCreatorHelper(LinearLayoutCreator creator, Context context) {
        this.creator = creator;
        this.context = context;
    }

    public static SimpleLayoutCreatorHelper create(LinearLayoutCreator creator, Context context) {
        return new SimpleLayoutCreatorHelper(creator, context);
    }

    /**
     * Takes the Context from the creator, so colour lookups here use the same Context the creator
     * holds.
     */
    public static SimpleLayoutCreatorHelper create(LinearLayoutCreator creator) {
        return new SimpleLayoutCreatorHelper(creator, creator.getContext());
    }

    /**
     * Adds a provider with no data binding by forwarding null for both the binder and the data.
     */
    public <V extends View, P extends LayoutProvider<V>> MultipleTBinder<V, P>
    addItem(P provider) {
        return addItem(provider, null, null);
    }

    /**
     * The shared D type parameter makes the compiler check that the binder and the data match; the
     * call is handed to the creator as is.
     */
    public <V extends View, P extends LayoutProvider<V>, D> MultipleTBinder<V, P>
    addItem(P layoutProvider, DataBinder<V, D> dataBinder, D data) {
        return creator.addItem(layoutProvider, dataBinder, data);
    }

    /**
     * Delegates to the creator; the height is passed through without conversion here.
     */
    public MultipleTBinder<Space, SpaceLayoutProvider> addSpace(int height) {
        return creator.addSpace(height);
    }

    /**
     * Uses the creator's own divider defaults.
     */
    public MultipleTBinder<View, LayoutProvider<View>> addDefaultDivider() {
        return creator.addDivider();
    }

    public MultipleTBinder<View, LayoutProvider<View>> addDivider(int dividerHeight) {
        return creator.addDivider(dividerHeight);
    }

    /**
     * Height, colour and margin go to the creator's three-argument addDivider in that order.
     */
    public MultipleTBinder<View, LayoutProvider<View>> addColorMarginDivider(int dividerHeight, int dividerColor, int margin) {
        return creator.addDivider(dividerHeight,dividerColor,margin);
    }

    /**
     * Bold preset: height 2, white_grey colour, margin 5. The thin preset below differs only in
     * using height 1.
     */
    public MultipleTBinder<View, LayoutProvider<View>> addDefaultBoldColorMarginDivider() {
        return addColorMarginDivider(2,ActivityCompat.getColor(context,R.color.white_grey),5);
    }

    public MultipleTBinder<View, LayoutProvider<View>> addDefaultThinColorMarginDivider() {
        return addColorMarginDivider(1,ActivityCompat.getColor(context,R.color.white_grey),5);
    }

    /**
     * A region that matches the parent in both width and height.
     */
    public MultipleTBinder<LinearLayout, SizeRegionLayoutProvider> addDefaultRegion() {
        return creator.addRegion(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public MultipleTBinder<LinearLayout, ColorRegionLayoutProvider> addColorRegion(int color) {
        return creator.addRegion(color);
    }

    public MultipleTBinder<LinearLayout, SizeRegionLayoutProvider> addPaddingRegion(int paddingLeft, int paddingTop
            , int paddingRight, int paddingBottom) {
        // The four paddings are forwarded in left, top, right, bottom order.
        return creator.addRegion(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * The parameters arrive as title size, value size, title colour, value colour, but
     * MatchPairLayoutProvider.create takes size, colour, size, colour, so the arguments are
     * reordered in the call below.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addMatchPairItem(CharSequence title
                                                                                , CharSequence value
                                                                                , int titleSize
                                                                                , int valueSize
                                                                                , int titleColor
                                                                                , int valueColor) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.create(titleSize
                ,titleColor,valueSize,valueColor);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        return creator.addItem(layoutProvider);
    }

    /**
     * Golden preset: title at 16 + 4 = 20 and value at 15 + 3 = 18 text size, both in
     * colorPrimary, with vertical padding raised from the default 2 to 5.
     */
    public MultipleTBinder<LinearLayout,MatchPairLayoutProvider> addDefaultGoldenMatchPairItem(CharSequence title
            ,CharSequence value) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.create(MatchPairLayoutProvider.DEFAULT_TITLE_SIZE
                +4,ActivityCompat.getColor(context,R.color.colorPrimary),MatchPairLayoutProvider.DEFAULT_VALUE_SIZE+3
                ,ActivityCompat.getColor(context,R.color.colorPrimary));
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        layoutProvider.setPadding(5);
        return creator.addItem(layoutProvider);
    }

    /**
     * Default row: title size 16 and value size 15, both in text_color_light_black, vertical
     * padding 2.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultMatchPairItem(CharSequence title
            , CharSequence value) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.createDefault(context);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        return creator.addItem(layoutProvider);
    }

    /**
     * indentPadding becomes the row's left and right padding after ScreenUtils.dip2px; every other
     * setting keeps the createDefault values.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addIndentPaddingMatchPairItem(int indentPadding
            , CharSequence title
            , CharSequence value) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.createDefault(context);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        // The enclosing class can write the nested class's private fields directly, which these
        // helpers do for settings that have no setter.
        layoutProvider.indentPadding = indentPadding;
        return creator.addItem(layoutProvider);
    }

    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultIndentPaddingMatchPairItem(CharSequence title
            , CharSequence value) {
        // Indent of 5 with the default light-black text.
        return addIndentPaddingMatchPairItem(5,title,value);
    }

    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultLightIndentPaddingMatchPairItem(CharSequence title
            , CharSequence value) {
        // Indent of 5 with text_color_more_light_black, through
        // addLightIndentPaddingMatchPairItem.
        return addLightIndentPaddingMatchPairItem(5,title,value);
    }

    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addBlackIndentPaddingMatchPairItem(int indentPadding
            , CharSequence title
            , CharSequence value) {
        // Same as the general coloured-indent helper with text_color_black for both texts.
        return addDefaultColorIndentPaddingMatchPairItem(ActivityCompat.getColor(context
                ,R.color.text_color_black),indentPadding,title,value);
    }

    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addLightIndentPaddingMatchPairItem(int indentPadding
            , CharSequence title
            , CharSequence value) {
        return addDefaultColorIndentPaddingMatchPairItem(ActivityCompat.getColor(context,R.color.text_color_more_light_black)
            ,indentPadding,title,value);
    }

    /**
     * One colour is applied to both title and value; the rest matches createDefault.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultColorIndentPaddingMatchPairItem(int color
            , int indentPadding
            , CharSequence title
            , CharSequence value) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.createDefault(context);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        layoutProvider.indentPadding = indentPadding;
        // Chained assignment: titleColor takes color first, then valueColor takes the same value.
        layoutProvider.valueColor = layoutProvider.titleColor = color;
        return creator.addItem(layoutProvider);
    }

    /**
     * Default sizes 16 and 15 with both texts in text_color_black.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultBlackMatchPairItem(CharSequence title
            , CharSequence value) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.createDefault(context);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        layoutProvider.titleColor = ActivityCompat.getColor(context,R.color.text_color_black);
        layoutProvider.valueColor = ActivityCompat.getColor(context,R.color.text_color_black);
        return creator.addItem(layoutProvider);
    }

    /**
     * size replaces both default sizes, for example size 12 gives title and value text size 12
     * instead of 16 and 15; both texts use text_color_more_light_black.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addLightMatchPairItem(CharSequence title
            , CharSequence value, int size) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.createDefault(context);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        layoutProvider.titleSize = layoutProvider.valueSize = size;
        layoutProvider.titleColor = layoutProvider.valueColor
                = ActivityCompat.getColor(context,R.color.text_color_more_light_black);
        return creator.addItem(layoutProvider);
    }

    /**
     * Like addLightMatchPairItem but keeps the default sizes 16 and 15.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultLightMatchPairItem(CharSequence title
            , CharSequence value) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.createDefault(context);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        layoutProvider.titleColor = layoutProvider.valueColor
                = ActivityCompat.getColor(context,R.color.text_color_more_light_black);
        return creator.addItem(layoutProvider);
    }



    /**
     * The listener is attached to the whole row, not to either text; the row's view id is left
     * unset.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultMatchPairClickItem(CharSequence title
            , CharSequence value, View.OnClickListener listener) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.createDefault(context);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        layoutProvider.setListener(listener);
        return creator.addItem(layoutProvider);
    }

    /**
     * The id is applied in provideView only when the listener is non-null and the id is not 0, so
     * passing a null listener drops the id as well; for example viewId 5 with a listener gives the
     * row id 5, and viewId 0 leaves it unset.
     */
    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultMatchPairClickItem(CharSequence title
            , CharSequence value, View.OnClickListener listener, int viewId) {
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.createDefault(context);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        layoutProvider.setListener(listener);
        layoutProvider.setClickId(viewId);
        return creator.addItem(layoutProvider);
    }

    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultRedMatchPairItem(CharSequence title
            , CharSequence value) {
        // Sizes 16 and 15 equal the default title and value sizes; only the colour changes to
        // text_color_red.
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.create(16
                ,ActivityCompat.getColor(context,R.color.text_color_red)
                ,15
                ,ActivityCompat.getColor(context,R.color.text_color_red));
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        return creator.addItem(layoutProvider);
    }

    // ThreeTermsLayoutProvider

    public MultipleTBinder<LinearLayout, ThreeTermsLayoutProvider> addDefaultThreeTermsItems(CharSequence left
            , CharSequence center
            , CharSequence right) {
        // Three texts in one row, all size 16 and text_color_light_black, sharing the width in a 2
        // : 1.5 : 1.5 ratio.
        ThreeTermsLayoutProvider provider = ThreeTermsLayoutProvider.createDefault(context);
        provider.setLeft(left);
        provider.setCenter(center);
        provider.setRight(right);
        return creator.addItem(provider);
    }

    public MultipleTBinder<LinearLayout, MatchPairLayoutProvider> addDefaultColorMatchPairItem(CharSequence title
            , CharSequence value, int titleColor, int valueColor) {
        // Default sizes 16 and 15 with colours supplied by the caller.
        MatchPairLayoutProvider layoutProvider = MatchPairLayoutProvider.create(16
                ,titleColor
                ,15
                ,valueColor);
        layoutProvider.setTitle(title);
        layoutProvider.setValue(value);
        return creator.addItem(layoutProvider);
    }


    // SingleTitleLayoutProvider
    public MultipleTBinder<TextView, SingleTitleLayoutProvider> addDefaultSingleTitle(CharSequence title) {
        // Full-width title at text size 18, text_color_light_black, aligned to the start.
        SingleTitleLayoutProvider provider = SingleTitleLayoutProvider.createDefault(context);
        provider.text = title;
        return creator.addItem(provider);
    }

    /**
     * Only the text size differs from addDefaultSingleTitle.
     */
    public MultipleTBinder<TextView, SingleTitleLayoutProvider> addSingleTitle(CharSequence title, int size) {
        SingleTitleLayoutProvider provider = SingleTitleLayoutProvider.createDefault(context);
        provider.text = title;
        provider.textSize = size;
        return creator.addItem(provider);
    }

    /**
     * Overrides both size and colour of the default title.
     */
    public MultipleTBinder<TextView, SingleTitleLayoutProvider> addSingleTitle(CharSequence title, int size, int textColor) {
        SingleTitleLayoutProvider provider = SingleTitleLayoutProvider.createDefault(context);
        provider.text = title;
        provider.textSize = size;
        provider.textColor = textColor;
        return creator.addItem(provider);
    }


    /**
     * Divider height 10, animation duration 1500, light_grey background, white regions and
     * vertical orientation are pushed to the creator, and this helper becomes its callback so
     * results reach onSuccess and onFailure.
     */
    public void initDefault() {
        creator.setDividerHeight(10);
        creator.setCallback(this);
        creator.setAnimationDuration(1500);
        creator.setBackgroundColor(ActivityCompat.getColor(context, R.color.light_grey));
        // hasPadding is read only here, so setHasPadding after initDefault does not remove padding
        // already applied; when true the creator gets 20 left and right and 5 top and bottom.
        if (hasPadding)
            creator.setPadding(20,5,20,5);

        creator.setRegionColor(ActivityCompat.getColor(context,R.color.white));
        creator.setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Defaults to true, so initDefault adds padding unless setHasPadding(false) is called first.
     */
    private boolean hasPadding = true;

    public void setHasPadding(boolean hasPadding) {
        this.hasPadding = hasPadding;
    }

    // FlowLayoutProvider

    public static interface FlowItemProvider extends Comparable<FlowItemProvider>, Comparator<FlowItemProvider> {
        /**
         * Type values decide which connector lines a flow row draws: HEADER has no line above its
         * icon, FOOTER none below, NONE neither, and BODY both.
         */
        int TYPE_HEADER = 0;
        int TYPE_BODY = 1;
        int TYPE_FOOTER = 2;
        int TYPE_NONE = -1;

        /**
         * Returns one of the Type constants; FlowLayoutProvider compares it against them in
         * createLeftView.
         */
        @Type
        int provideType();

        /**
         * The Context is passed in so an implementation can resolve resources; DefaultFlowItem
         * ignores it.
         */
        CharSequence provideDescription(Context context);

        CharSequence provideValue(Context context);

        // items are ordered by their type
        @Override
        default int compare(SimpleLayoutCreatorHelper.FlowItemProvider o1, SimpleLayoutCreatorHelper.FlowItemProvider o2) {
            // Orders by the numeric type, so NONE (-1) sorts before HEADER (0), BODY (1) and
            // FOOTER (2); equal types compare as 0, so a stable sort such as List.sort keeps their
            // relative order.
            return Integer.compare(o1.provideType(), o2.provideType());
        }

        @Override
        default int compareTo(SimpleLayoutCreatorHelper.FlowItemProvider o) {
            // Gives the same order as compare, so natural ordering and the comparator agree.
            return Integer.compare(provideType(), o.provideType());
        }

        /**
         * Source retention means this is only a lint check on arguments and return values; at
         * runtime any int can be passed.
         */
        @IntDef(flag = true, value = {TYPE_HEADER, TYPE_BODY, TYPE_FOOTER, TYPE_NONE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }
    }

    /**
     * Fixed-value FlowItemProvider: type, description and value are set once in create and
     * returned as stored, whatever Context is passed.
     */
    public static class DefaultFlowItem implements FlowItemProvider {
        private @Type
        int type;
        private CharSequence description;
        private CharSequence value;

        private DefaultFlowItem(@Type int type, CharSequence description, CharSequence value) {
            this.type = type;
            this.description = description;
            this.value = value;
        }

        public static DefaultFlowItem create(@Type int type, CharSequence description, CharSequence value) {
            return new DefaultFlowItem(type, description, value);
        }

        @Override
        public int provideType() {
            return type;
        }

        @Override
        public CharSequence provideDescription(Context context) {
            return description;
        }

        @Override
        public CharSequence provideValue(Context context) {
            return value;
        }
    }

    /**
     * The list is stored as given, replacing the provider's empty default, so it must not be null
     * by the time provideView loops over it; null elements are skipped. Rows are drawn in the
     * list's own order, so callers that want header, body, footer order sort it first.
     */
    public MultipleTBinder<LinearLayout, FlowLayoutProvider> addDefaultFlowItem(CharSequence title
            , List<FlowItemProvider> items) {
        FlowLayoutProvider provider = FlowLayoutProvider.createDefault(context);
        provider.items = items;
        provider.title = title;
        return creator.addItem(provider);
    }

    // HeaderLayoutProvider

    public MultipleTBinder<LinearLayout, HeaderLayoutProvider> addHeader(int titleColor
            , int valueColor
            , int titleSize
            , int valueSize
            , CharSequence title
            , CharSequence value) {
        // Without a height argument the provider keeps its default height of
        // ScreenUtils.dip2px(140.0f).
        HeaderLayoutProvider provider = HeaderLayoutProvider.createHeader(titleSize, titleColor, valueSize, valueColor);
        provider.setTitle(title);
        provider.setValue(value);
        return creator.addItem(provider);
    }

    /**
     * headerHeight is given in the same unit as the defaults and converted here, because
     * setHeaderHeight stores its argument as the final layout height.
     */
    public MultipleTBinder<LinearLayout, HeaderLayoutProvider> addHeader(int headerHeight
            , int titleColor
            , int valueColor
            , int titleSize
            , int valueSize
            , CharSequence title
            , CharSequence value) {
        HeaderLayoutProvider provider = HeaderLayoutProvider.createHeader(titleSize, titleColor, valueSize, valueColor);
        provider.setTitle(title);
        provider.setValue(value);
        provider.setHeaderHeight(ScreenUtils.dip2px(headerHeight));
        return creator.addItem(provider);
    }

    public MultipleTBinder<LinearLayout, HeaderLayoutProvider> addDefaultHeader(CharSequence title
            , CharSequence value) {
        // Default header: title size 20 and value size 30, both text_color_black, at the default
        // height.
        HeaderLayoutProvider provider = HeaderLayoutProvider.createDefaultHeader(context);
        provider.setTitle(title);
        provider.setValue(value);
        return creator.addItem(provider);
    }

    public MultipleTBinder<LinearLayout, HeaderLayoutProvider> addSingleHeader(int headerHeight, CharSequence title) {
        // A single header uses the default header styling but shows only the title; the value text
        // view is not created.
        HeaderLayoutProvider provider = HeaderLayoutProvider.createSingleHeader(context, title);
        provider.setHeaderHeight(ScreenUtils.dip2px(headerHeight));
        return creator.addItem(provider);
    }

    public MultipleTBinder<LinearLayout, HeaderLayoutProvider> addDefaultSingleHeader(CharSequence title) {
        // Preset height of 70, converted the same way as in addSingleHeader.
        return addSingleHeader(70, title);
    }

    public MultipleTBinder<LinearLayout,IsoscelesPositionTextLayoutProvider> addIsoscelesTextItem(CharSequence rightTop
        , CharSequence leftBottom
        , CharSequence right) {
        // The rightTop argument is stored in leftTop, so it shows as the upper line of the left
        // column; leftBottom is the lower line and right is the larger text at the right.
        IsoscelesPositionTextLayoutProvider layoutProvider = IsoscelesPositionTextLayoutProvider.createDefault(context);
        layoutProvider.leftTop = rightTop;
        layoutProvider.right = right;
        layoutProvider.leftBottom = leftBottom;
        return creator.addItem(layoutProvider);
    }

    /**
     * Same layout as addIsoscelesTextItem with a custom right text size; a null listener leaves
     * the row without a click listener and a null tag leaves its tag unset.
     */
    public MultipleTBinder<LinearLayout,IsoscelesPositionTextLayoutProvider> addIsoscelesTextClickItemWithRightSize(CharSequence rightTop
            , CharSequence leftBottom
            , CharSequence right
            , int rightTextSize
            , @Nullable View.OnClickListener listener
            , @Nullable Object tag) {
        IsoscelesPositionTextLayoutProvider layoutProvider = IsoscelesPositionTextLayoutProvider.createDefault(context);
        layoutProvider.leftTop = rightTop;
        layoutProvider.right = right;
        layoutProvider.leftBottom = leftBottom;
        layoutProvider.listener = listener;
        layoutProvider.tag = tag;
        // Replaces the default right size of 18, used as a text size by setTextSize.
        layoutProvider.rightTextSize = rightTextSize;
        return creator.addItem(layoutProvider);
    }


    /**
     * Success needs no handling here.
     */
    @Override
    public void onSuccess() {

    }

    /**
     * Failures reported to this callback are only printed; nothing is rethrown or returned to the
     * caller.
     */
    @Override
    public void onFailure(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Calls creator.create before reading creator.getParent, so the binder wraps the parent as it
     * stands after creation.
     */
    public TBinder<LinearLayout> build() {
        creator.create();
        Log.d(TAG, "build: enter this line1");
        return new TBinder<>(creator.getParent());
    }

    /**
     * A single horizontal row with a title at the start and a value pushed to the end, on a white
     * background.
     */
    private static class MatchPairLayoutProvider implements LayoutProvider<LinearLayout> {

        /**
         * PADDING matches the field default below; the field, not this constant, is what
         * provideView reads.
         */
        public static final int PADDING = 2;
        public static final int DEFAULT_TITLE_SIZE = 16;
        public static final int DEFAULT_VALUE_SIZE = 15;
        /**
         * 0 means no id; the id is applied only together with a listener.
         */
        private int id = 0;
        private CharSequence title;
        private CharSequence value;
        private int titleSize;
        private int valueSize;
        /**
         * Top and bottom padding of the row, converted with ScreenUtils.dip2px in provideView.
         */
        private int padding = 2;
        private int titleColor;
        private int valueColor;
        /**
         * Used as both left and right padding of the row; it stays -1 unless a helper sets it.
         */
        private int indentPadding = -1;
        private View.OnClickListener listener;

        private MatchPairLayoutProvider() {

        }

        /**
         * Argument order is size, colour, size, colour, unlike addMatchPairItem's parameter order.
         */
        private static MatchPairLayoutProvider create(int titleSize, int titleColor, int valueSize, int valueColor) {
            MatchPairLayoutProvider provider = new MatchPairLayoutProvider();

            provider.titleColor = titleColor;
            provider.titleSize = titleSize;
            provider.valueColor = valueColor;
            provider.valueSize = valueSize;

            return provider;
        }

        public void setPadding(int padding) {
            this.padding = padding;
        }

        /**
         * Both texts share text_color_light_black, at sizes 16 and 15.
         */
        private static MatchPairLayoutProvider createDefault(Context context) {
            int defaultColor = ActivityCompat.getColor(context, R.color.text_color_light_black);
            return create(DEFAULT_TITLE_SIZE, defaultColor, DEFAULT_VALUE_SIZE, defaultColor);
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public void setClickId(int id) {
            this.id = id;
        }

        public void setValue(CharSequence value) {
            this.value = value;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }

        /**
         * Builds a new LinearLayout on every call from the current fields, so later setter calls
         * affect only views built afterwards.
         */
        @Override
        public LinearLayout provideView(Context context) {
            LinearLayout linear = new LinearLayout(context);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setBackgroundColor(ActivityCompat.getColor(context, R.color.white));
            // Horizontal padding comes from indentPadding and vertical padding from padding, each
            // converted with ScreenUtils.dip2px.
            linear.setPadding(ScreenUtils.dip2px(indentPadding), ScreenUtils.dip2px(padding)
                    , ScreenUtils.dip2px(indentPadding), ScreenUtils.dip2px(padding));
            linear.setGravity(Gravity.CENTER);
            linear.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            AppCompatTextView tvTitle = new AppCompatTextView(context);
            tvTitle.setGravity(Gravity.START);
            LayoutParams tvTitleLPs = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvTitleLPs.gravity = Gravity.START;
            tvTitle.setLayoutParams(tvTitleLPs);
            tvTitle.setTextColor(titleColor);
            // setTextSize with a single number treats it as scaled pixels, so titleSize and
            // valueSize follow the user's font scale.
            tvTitle.setTextSize(titleSize);

            AppCompatTextView tvValue = new AppCompatTextView(context);
            tvValue.setGravity(Gravity.END);
            LayoutParams tvValueLPs = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvValueLPs.gravity = Gravity.END;
            tvValue.setLayoutParams(tvValueLPs);
            tvValue.setTextColor(valueColor);
            tvValue.setTextSize(valueSize);

            // A zero-width Space with weight 1 takes all width left over after the two
            // wrap-content texts; for example a 360 px row with a 100 px title and 80 px value
            // gives the space 180 px, which holds the value at the right edge.
            LayoutParams spaceLayoutParams = new LayoutParams(0, 1);
            spaceLayoutParams.weight = 1.0f;
            Space space = new Space(context);
            space.setLayoutParams(spaceLayoutParams);

            tvTitle.setText(title);
            tvValue.setText(value);
            // Children are added in title, space, value order, which is the order they appear from
            // start to end.
            linear.addView(tvTitle);
            linear.addView(space);
            linear.addView(tvValue);
            // The row becomes clickable only when a listener is set, and the id is applied only
            // inside that branch.
            if (listener != null) {
                linear.setOnClickListener(listener);
                if (id != 0)
                    linear.setId(id);
            }

            return linear;
        }

        /**
         * Every provider in this file reports type 0.
         */
        @Override
        public int provideType() {
            return 0;
        }
    }

    /**
     * Three single-line texts side by side whose widths come from weights rather than content.
     */
    private static class  ThreeTermsLayoutProvider implements LayoutProvider<LinearLayout> {

        public static final int DEFAULT_SIZE = 16;
        public static final int PADDING = 2;
        private int leftColor;
        private int centerColor;
        private int rightColor;
        private int padding = 2;
        /**
         * With width 0 and these weights the row is shared 2 : 1.5 : 1.5, so the left text gets 2
         * / 5 = 40% and the others 30% each; for example a 500 px row gives 200, 150 and 150 px,
         * as horizontal padding is 0.
         */
        private float leftWeight = 2.0f;
        private float centerWeight = 1.5f;
        private float rightWeight = 1.5f;
        private CharSequence left;
        private CharSequence center;
        private CharSequence right;
        private int leftSize = DEFAULT_SIZE;
        private int centerSize = DEFAULT_SIZE;
        private int rightSize = DEFAULT_SIZE;

        private View.OnClickListener listener;

        private ThreeTermsLayoutProvider(){

        }

        /**
         * Colours come before sizes in the arguments, each in left, center, right order.
         */
        private static ThreeTermsLayoutProvider create(int leftColor
                , int centerColor
                , int rightColor
                , int leftSize
                , int centerSize
                , int rightSize) {
            ThreeTermsLayoutProvider provider = new ThreeTermsLayoutProvider();

            provider.leftColor = leftColor;
            provider.centerColor = centerColor;
            provider.rightColor = rightColor;

            provider.leftSize = leftSize;
            provider.centerSize = centerSize;
            provider.rightSize = rightSize;

            return provider;
        }

        public void setLeftWeight(float leftWeight) {
            this.leftWeight = leftWeight;
        }

        public void setCenterWeight(float centerWeight) {
            this.centerWeight = centerWeight;
        }

        public void setRightWeight(float rightWeight) {
            this.rightWeight = rightWeight;
        }

        public void setPadding(int padding) {
            this.padding = padding;
        }

        private static ThreeTermsLayoutProvider createDefault(Context context) {
            int color = ActivityCompat.getColor(context,R.color.text_color_light_black);

            // All three texts use text_color_light_black at DEFAULT_SIZE; the weights keep their
            // field defaults.
            return create(color, color, color
                    , DEFAULT_SIZE,DEFAULT_SIZE,DEFAULT_SIZE);
        }

        /**
         * Starts from createDefault and changes only the three weights.
         */
        private static ThreeTermsLayoutProvider createWeightDefault(Context context
                , float leftWeight
                , float centerWeight
                , float rightWeight) {
            ThreeTermsLayoutProvider provider = createDefault(context);
            provider.setLeftWeight(leftWeight);
            provider.setRightWeight(rightWeight);
            provider.setCenterWeight(centerWeight);
            return provider;
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public void setLeft(CharSequence left) {
            this.left = left;
        }

        public void setCenter(CharSequence center) {
            this.center = center;
        }

        public void setRight(CharSequence right) {
            this.right = right;
        }

        /**
         * Only top and bottom padding are set; left and right stay 0 so the weighted widths cover
         * the full row.
         */
        @Override
        public LinearLayout provideView(Context context) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundColor(ActivityCompat.getColor(context
                    , R.color.white));
            linearLayout.setPadding(0
                    , ScreenUtils.dip2px(padding), 0
                    , ScreenUtils.dip2px(padding));
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT
                    , LayoutParams.WRAP_CONTENT));
            initText(context, linearLayout);
            // Without a listener the row has no click handling.
            if (listener != null)
                linearLayout.setOnClickListener(listener);
            return linearLayout;
        }

        /**
         * The addView order puts left, center and right in that order on screen; the order in
         * which the texts are set does not matter.
         */
        private void initText(Context context,LinearLayout parent) {
            AppCompatTextView left1 = new AppCompatTextView(context);
            createLeftText(left1);
            AppCompatTextView center1 = new AppCompatTextView(context);
            createCenterText(center1);
            AppCompatTextView right1 = new AppCompatTextView(context);
            createRightText(right1);
            right1.setText(right);
            left1.setText(left);
            center1.setText(center);
            parent.addView(left1);
            parent.addView(center1);
            parent.addView(right1);
        }

        /**
         * End-aligned single line filling its weighted share of the width.
         */
        private void createRightText(AppCompatTextView right) {
            right.setGravity(Gravity.END);
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END;
            layoutParams.weight = rightWeight;
            right.setLayoutParams(layoutParams);
            right.setTextColor(rightColor);
            right.setTextSize(rightSize);
            right.setMaxLines(1);
        }

        /**
         * In a horizontal LinearLayout a child's layout gravity only acts vertically, so
         * horizontal placement comes from the weight and the centred text gravity.
         */
        private void createCenterText(AppCompatTextView center) {
            center.setGravity(Gravity.CENTER);
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START;
            layoutParams.weight = centerWeight;
            center.setLayoutParams(layoutParams);
            center.setTextColor(centerColor);
            center.setTextSize(centerSize);
            center.setMaxLines(1);
        }

        /**
         * Limited to one line and at most 10 ems, with text that does not fit cut at the end with
         * an ellipsis; its width still comes from the weight.
         */
        private void createLeftText(AppCompatTextView left) {
            left.setGravity(Gravity.START);
            left.setMaxEms(10);
            left.setMaxLines(1);
            left.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START;
            layoutParams.weight = leftWeight;
            left.setLayoutParams(layoutParams);
            left.setTextColor(leftColor);
            left.setTextSize(leftSize);
        }

        @Override
        public int provideType() {
            return 0;
        }
    }

    /**
     * A single full-width text line on a transparent background, so the colour behind it shows
     * through.
     */
    private static class SingleTitleLayoutProvider implements LayoutProvider<TextView> {

        private static final int DEFAULT_TEXT_SIZE = 18;
        private CharSequence text;
        private int textSize = DEFAULT_TEXT_SIZE;
        private int textColor;
        private int gravity = Gravity.START;

        private SingleTitleLayoutProvider(){

        }

        /**
         * Only the colour needs a Context; size and gravity keep their field defaults of 18 and
         * START.
         */
        private static SingleTitleLayoutProvider createDefault(Context context) {
            SingleTitleLayoutProvider provider = new SingleTitleLayoutProvider();
            provider.textColor = ActivityCompat.getColor(context,R.color.text_color_light_black);
            return provider;
        }

        /**
         * Width matches the parent and height wraps the text, with gravity START unless the field
         * is changed.
         */
        @Override
        public TextView provideView(Context context) {
            AppCompatTextView tv = new AppCompatTextView(context);
            tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT
                    ,LayoutParams.WRAP_CONTENT));
            tv.setGravity(gravity);
            tv.setText(text);
            tv.setTextColor(textColor);
            tv.setTextSize(textSize);
            tv.setBackgroundColor(ActivityCompat.getColor(context,R.color.transparent));
            return tv;
        }

        @Override
        public int provideType() {
            return 0;
        }
    }

    /**
     * A white block of fixed height with a title above a value, both centred; isSingle drops the
     * value line.
     */
    private static class HeaderLayoutProvider implements LayoutProvider<LinearLayout> {

        private int titleColor;
        private int valueColor;
        private CharSequence title;
        private CharSequence value;
        private int titleSize;
        private int valueSize;
        private boolean isSingle = false;
        /**
         * Computed once per instance with ScreenUtils.dip2px, and setHeaderHeight replaces it with
         * an already converted value.
         */
        private int headerHeight = ScreenUtils.dip2px(140.0f);

        private HeaderLayoutProvider() {

        }

        private static HeaderLayoutProvider createHeader(int titleSize, int titleColor, int valueSize, int valueColor) {
            HeaderLayoutProvider provider = new HeaderLayoutProvider();
            provider.titleColor = titleColor;
            provider.titleSize = titleSize;
            provider.valueColor = valueColor;
            provider.valueSize = valueSize;
            return provider;
        }

        private static HeaderLayoutProvider createDefaultHeader(Context context) {
            int color = ActivityCompat.getColor(context, R.color.text_color_black);
            // Default title size 20 and value size 30, both text_color_black.
            return createHeader(20, color, 30, color);
        }

        /**
         * Builds on createDefaultHeader, so the title keeps size 20 and black colour.
         */
        private static HeaderLayoutProvider createSingleHeader(Context context, CharSequence title) {
            HeaderLayoutProvider provider = createDefaultHeader(context);
            provider.isSingle = true;
            provider.setTitle(title);
            return provider;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }

        public void setValue(CharSequence value) {
            this.value = value;
        }

        public void setHeaderHeight(int height) {
            this.headerHeight = height;
        }

        /**
         * The vertical layout with CENTER gravity stacks the title and value in the middle of the
         * fixed headerHeight.
         */
        @Override
        public LinearLayout provideView(Context context) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(ActivityCompat.getColor(context, R.color.white));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
            params.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(params);
            linearLayout.setGravity(Gravity.CENTER);

            AppCompatTextView title = new AppCompatTextView(context);
            title.setGravity(Gravity.CENTER);
            LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLayoutParams.gravity = Gravity.CENTER;
            title.setLayoutParams(titleLayoutParams);
            title.setTextColor(titleColor);
            title.setTextSize(titleSize);
            title.setText(this.title);
            linearLayout.addView(title);

            // When isSingle is true the value view is never created, so any value stored is not
            // shown.
            if (!isSingle) {
                AppCompatTextView valueTV = new AppCompatTextView(context);
                valueTV.setGravity(Gravity.CENTER);
                LayoutParams valueLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                valueLayoutParams.gravity = Gravity.CENTER;
                valueTV.setLayoutParams(valueLayoutParams);
                valueTV.setTextColor(valueColor);
                valueTV.setTextSize(valueSize);
                valueTV.setText(value);
                linearLayout.addView(valueTV);
            }

            return linearLayout;
        }

        @Override
        public int provideType() {
            return 0;
        }
    }

    /**
     * A row with two stacked texts in a left column and one larger text at the right, optionally
     * clickable and tagged.
     */
    private static class IsoscelesPositionTextLayoutProvider implements LayoutProvider<LinearLayout> {

        private int leftTopTextColor;
        private int leftBottomTextColor;
        private int rightTextColor;
        private float paddingLeft;
        private float paddingRight;
        private float leftTopTextSize;
        private float leftBottomTextSize;
        private float rightTextSize;
        private float itemHeight;
        private float centerPadding;
        private int id = 0;
        private CharSequence leftTop;
        private Object tag;
        private CharSequence leftBottom;
        private CharSequence right;
        private View.OnClickListener listener;

        private IsoscelesPositionTextLayoutProvider() {

        }

        /**
         * Default height 60, gap 4 between the left lines, sizes 15, 14 and 18 for top-left,
         * bottom-left and right, and no side padding.
         */
        private static IsoscelesPositionTextLayoutProvider createDefault(Context context) {
            IsoscelesPositionTextLayoutProvider provider = new IsoscelesPositionTextLayoutProvider();
            provider.centerPadding = 4;
            provider.itemHeight = 60;
            provider.leftTopTextSize = 15;
            provider.leftBottomTextSize = 14;
            provider.rightTextSize = 18;
            provider.leftTopTextColor = ActivityCompat.getColor(context, R.color.text_color_light_black);
            provider.leftBottomTextColor = ActivityCompat.getColor(context, R.color.text_color_more_light_black);
            provider.rightTextColor = ActivityCompat.getColor(context, R.color.text_color_black);
            provider.paddingLeft = 0;
            provider.paddingRight = 0;
            provider.centerPadding = 4;
            return provider;
        }

        /**
         * Builds a white horizontal row; the left column and the right text are added in that
         * order, so the right text sits at the end.
         */
        @Override
        public LinearLayout provideView(Context context) {
            LinearLayout parent = new LinearLayout(context);
            // An itemHeight of 0 falls back to WRAP_CONTENT; otherwise it becomes a fixed height,
            // for example 60 passed through ScreenUtils.dip2px.
            LayoutParams item = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight == 0 ? LayoutParams.WRAP_CONTENT : ScreenUtils.dip2px(itemHeight));
            parent.setPadding(ScreenUtils.dip2px(paddingLeft), 0, ScreenUtils.dip2px(paddingRight), 0);
            parent.setLayoutParams(item);
            parent.setBackgroundColor(Color.WHITE);
            parent.setGravity(Gravity.CENTER);
            parent.setOrientation(LinearLayout.HORIZONTAL);

            createLeft(context, parent);
            createRightTextView(context, parent);

            // A null listener leaves the row without a click listener, and the stored tag lets a
            // shared listener tell rows apart through getTag.
            if (listener != null)
                parent.setOnClickListener(listener);

            if (id != 0)
                parent.setId(id);

            if (tag != null)
                parent.setTag(tag);

            return parent;
        }

        /**
         * Width 0 with weight 1 makes the left column take all width the right text does not use.
         */
        private void createLeft(Context context, LinearLayout parent) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
            linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            createLeftTopTextView(context, linearLayout);
            createLeftBottomTextView(context, linearLayout);
            parent.addView(linearLayout);
        }

        /**
         * The margin is set after setLayoutParams but on the same params object, so it still
         * applies; it puts centerPadding of space below the top line.
         */
        private void createLeftTopTextView(Context context, LinearLayout parent) {
            AppCompatTextView tv = new AppCompatTextView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            params.setMargins(0, 0, 0, ScreenUtils.dip2px(centerPadding));
            tv.setGravity(Gravity.START);
            tv.setTextColor(leftTopTextColor);
            tv.setText(leftTop);
            tv.setTextSize(leftTopTextSize);
            parent.addView(tv);
        }

        /**
         * No margin is set here; the gap between the two lines comes only from the top view's
         * bottom margin.
         */
        private void createLeftBottomTextView(Context context, LinearLayout parent) {
            AppCompatTextView tv = new AppCompatTextView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.START);
            tv.setTextColor(leftBottomTextColor);
            tv.setText(leftBottom);
            tv.setTextSize(leftBottomTextSize);
            parent.addView(tv);
        }

        /**
         * Wraps its content and gets no weight, so it keeps its natural width at the right edge.
         */
        private void createRightTextView(Context context, LinearLayout parent) {
            AppCompatTextView tv = new AppCompatTextView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.START);
            tv.setTextColor(rightTextColor);
            tv.setText(right);
            tv.setTextSize(rightTextSize);
            parent.addView(tv);
        }

        @Override
        public int provideType() {
            return 0;
        }
    }

    /**
     * A title in a left column next to a vertical list of flow rows, each with an icon joined by
     * connector lines and a description and value.
     */
    private static class FlowLayoutProvider implements LayoutProvider<LinearLayout> {

        private float titleSize;
        private int titleColor;
        private float descriptionSize;
        private int descriptionColor;
        private float valueSize;
        private int valueColor;
        private float itemHeight;
        private float leftPadding;
        private float linePadding;
        private int lineColor;
        private float lineSize;
        private float leftWeight;
        private float rightWeight;
        /**
         * Starts empty so a provider without items renders just the title; addDefaultFlowItem
         * replaces the list.
         */
        private List<FlowItemProvider> items = new ArrayList<>();
        private CharSequence title;

        private FlowLayoutProvider() {

        }

        /**
         * With weights 1 and 2 the title column gets one third of the width and the rows two
         * thirds; each row is 35 high and lines are 1 wide.
         */
        private static FlowLayoutProvider createDefault(Context context) {
            FlowLayoutProvider provider = new FlowLayoutProvider();
            provider.titleSize = 14;
            provider.titleColor = ActivityCompat.getColor(context, R.color.text_color_light_black);
            provider.descriptionSize = 13;
            provider.descriptionColor = ActivityCompat.getColor(context, R.color.color_light_yellow);
            provider.valueSize = 13;
            provider.valueColor = ActivityCompat.getColor(context, R.color.text_color_more_light_black);
            provider.itemHeight = 35;
            provider.leftPadding = 5;
            provider.leftWeight = 1.0f;
            provider.rightWeight = 2.0f;
            provider.linePadding = 1;
            provider.lineSize = 1.0f;
            provider.lineColor = ActivityCompat.getColor(context, R.color.colorPrimary);
            return provider;
        }

        /**
         * The title and the row column are added as siblings, so the title stands once beside all
         * rows, not once per row.
         */
        @Override
        public LinearLayout provideView(Context context) {
            LinearLayout parent = new LinearLayout(context);
            parent.setBackgroundColor(ActivityCompat.getColor(context, R.color.white));
            parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            parent.setOrientation(LinearLayout.HORIZONTAL);

            TextView title = createText(context);
            LinearLayout flow = createFlowParent(context);
            // Items are drawn in list order; no sorting takes place here.
            for (FlowItemProvider provider : items) {
                createView(context, flow, provider);
            }

            parent.addView(title);
            parent.addView(flow);

            return parent;
        }

        /**
         * The title has the same fixed height as one row, so it lines up with the first row rather
         * than the whole list.
         */
        private TextView createText(Context context) {
            AppCompatTextView tv = new AppCompatTextView(context);
            LayoutParams params = new LayoutParams(0, ScreenUtils.dip2px(itemHeight));
            params.weight = leftWeight;
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(titleSize);
            tv.setText(title);
            tv.setTextColor(titleColor);

            return tv;
        }

        /**
         * Vertical column with weight rightWeight that wraps to the total height of its rows.
         */
        private LinearLayout createFlowParent(Context context) {
            LinearLayout root = new LinearLayout(context);
            LayoutParams rootParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            rootParams.weight = rightWeight;
            root.setLayoutParams(rootParams);
            root.setOrientation(LinearLayout.VERTICAL);
            return root;
        }

        /**
         * Null arguments make this return without adding anything, so a null item in the list is
         * skipped without an error.
         */
        private void createView(Context context, LinearLayout flowParent, FlowItemProvider item) {
            if (flowParent == null || context == null || item == null)
                return;

            LinearLayout parent = new LinearLayout(context);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(itemHeight));
            parent.setLayoutParams(params);
            parent.setGravity(Gravity.CENTER);

            createLeftView(context, parent, item);
            createRightView(context, parent, item);

            flowParent.addView(parent);
        }

        /**
         * The column holds a slot above the icon, the icon, and a slot below; each slot is a
         * visible line or an invisible space depending on the item's type.
         */
        private void createLeftView(Context context, LinearLayout parent, FlowItemProvider item) {
            if (context == null || parent == null || item == null)
                return;

            LinearLayout linearParent = new LinearLayout(context);
            linearParent.setOrientation(LinearLayout.VERTICAL);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearParent.setGravity(Gravity.CENTER);
            linearParent.setLayoutParams(params);

            // HEADER and NONE get an invisible space above the icon; BODY and FOOTER get a line
            // with linePadding of space between it and the icon.
            if (item.provideType() == FlowItemProvider.TYPE_HEADER || item.provideType() == FlowItemProvider.TYPE_NONE) {
                createSpace(context, linearParent);
            } else {
                View line = createLine(context, linearParent);
                LayoutParams lineParams = (LayoutParams) line.getLayoutParams();
                lineParams.setMargins(0, 0, 0, ScreenUtils.dip2px(linePadding));
            }

            createPane(context, linearParent);

            // FOOTER and NONE get an invisible space below; HEADER and BODY get a line, so
            // consecutive rows join into one vertical connector.
            if (item.provideType() == FlowItemProvider.TYPE_FOOTER || item.provideType() == FlowItemProvider.TYPE_NONE) {
                createSpace(context, linearParent);
            } else {
                View line = createLine(context, linearParent);
                LayoutParams lineParams = (LayoutParams) line.getLayoutParams();
                lineParams.setMargins(0, ScreenUtils.dip2px(linePadding), 0, 0);
            }

            parent.addView(linearParent);
        }

        /**
         * Width 1 through ScreenUtils.dip2px matches the default line width, so the icon stays in
         * the same place whether a slot holds a line or a space.
         */
        private void createSpace(Context context, LinearLayout parent) {
            View space = new View(context);
            // Height 0 with weight 1 means the slot's height comes only from its share of leftover
            // space, split evenly with the other slot.
            LayoutParams params = new LayoutParams(ScreenUtils.dip2px(1), 0);
            params.weight = 1.0f;
            space.setLayoutParams(params);
            parent.addView(space);
        }

        /**
         * Added to the parent here and returned so the caller can set its margins; the returned
         * params are the same object the view holds.
         */
        private View createLine(Context context, LinearLayout parent) {
            View line = new View(context);
            LayoutParams lineParams = new LayoutParams(ScreenUtils.dip2px(lineSize), 0);
            lineParams.weight = 1.0f;
            line.setLayoutParams(lineParams);
            line.setBackgroundColor(lineColor);
            parent.addView(line);
            return line;
        }

        /**
         * The icon is a square sized to the larger of the two text sizes; with the defaults
         * max(13, 13) = 13, passed through ScreenUtils.dip2px.
         */
        private void createPane(Context context, LinearLayout parent) {
            AppCompatImageView pane = new AppCompatImageView(context);
            pane.setBackgroundResource(R.drawable.icon_check_box_consumer_checked);
            float centerSize = Math.max(descriptionSize, valueSize);
            int size = ScreenUtils.dip2px(centerSize);
            pane.setLayoutParams(new LayoutParams(size, size));
            parent.addView(pane);
        }

        /**
         * Width 0 with weight 1 fills the rest of the row after the icon column; leftPadding keeps
         * the text off the icon.
         */
        private void createRightView(Context context, LinearLayout parent, FlowItemProvider item) {
            LinearLayout rightParent = new LinearLayout(context);
            rightParent.setOrientation(LinearLayout.HORIZONTAL);
            rightParent.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
            rightParent.setPadding(ScreenUtils.dip2px(leftPadding), 0, 0, 0);
            rightParent.setGravity(Gravity.CENTER);

            createDescriptionText(context, rightParent, item);
            createRightCenterSpace(context, rightParent);
            createValueText(context, rightParent, item);

            parent.addView(rightParent);
        }

        /**
         * Same weighted-space technique as MatchPairLayoutProvider, pushing the value to the right
         * end of the row.
         */
        private void createRightCenterSpace(Context context, LinearLayout parent) {
            Space space = new Space(context);
            LayoutParams layoutParams = new LayoutParams(0, 1);
            layoutParams.weight = 1.0f;
            space.setLayoutParams(layoutParams);
            parent.addView(space);
        }

        /**
         * provideDescription is called twice per row, once for the text and once for the log, so
         * an implementation should return the same value on each call.
         */
        private void createDescriptionText(Context context, LinearLayout parent, FlowItemProvider item) {
            AppCompatTextView tv = new AppCompatTextView(context);
            tv.setText(item.provideDescription(context));
            Log.d(TAG, "createDescriptionText: description=" + item.provideDescription(context));
            tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tv.setTextSize(descriptionSize);
            tv.setTextColor(descriptionColor);
            parent.addView(tv);
        }

        /**
         * The value uses the value size and colour, separate from the description's.
         */
        private void createValueText(Context context, LinearLayout parent, FlowItemProvider item) {
            AppCompatTextView tv = new AppCompatTextView(context);
            tv.setText(item.provideValue(context));
            tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tv.setTextSize(valueSize);
            tv.setTextColor(valueColor);
            parent.addView(tv);
        }

        /**
         * Same type 0 as the other providers here.
         */
        @Override
        public int provideType() {
            return 0;
        }
    }
}
