/*
 * Builds small Android row views in code: label-plus-field rows with text badges, a
 * label-plus-spinner row, two- and three-spinner filter bars, title-over-value cards, a bottom
 * button bar and a centred caption. Static factories create each provider. A provider holds its
 * settings in fields, builds its view tree in provideView, and keeps the created child views so a
 * later bind can restyle or fill them. The label rows apply their settings inside provideView,
 * while the spinner bars and the bottom button leave bind(view, data) to the caller, who must run
 * it after provideView on the same instance. Spinner bars take their items and listeners from
 * bundle objects, and BlueItemSpinnerAdapter marks the chosen row of each open drop-down list.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.annotations.SerializedName;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutBusinessAccountItemBinding;
import com.jalreria.erp.databinding.LayoutSingleButtonInBottomBinding;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.SimpleStickyHeadListWithDateSelectHelper;
import com.jalreria.erp.util.attacher.ViewDataBinder;
import com.jalreria.erp.util.creator.LayoutProvider;
import com.jalreria.erp.util.sticky.ChildItemProvider;
import com.jalreria.erp.util.sticky.ParentItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Namespace for the factories and nested providers; it has no fields of its own, and each factory
 * returns a new provider, so two rows built from two calls never share views or settings.
 */
public class DefaultProvider {

    /**
     * 创建 Spinner 选择框
     */
    public static ThreeSpinnerLayoutProvider createThreeSpinner(ThreeSpinnerBundle threeSpinnerBundle) {
        // Only wraps the bundle; no view exists until provideView runs, and bind later receives
        // the same bundle back through provideData.
        return new ThreeSpinnerLayoutProvider(threeSpinnerBundle);
    }

    /**
     * Same two-step life as the three-spinner bar: this stores the bundle, provideView builds the
     * spinners, and bind fills them.
     */
    public static TwoSpinnerLayoutProvider createTwoSpinner(TwoSpinnerBundle bundle) {
        return new TwoSpinnerLayoutProvider(bundle);
    }

    /**
     * Fills the private fields directly, which the enclosing class may do because the constructor
     * is private; the title and value are read once when provideView builds the two text views, so
     * the card shows whatever was set here.
     */
    public static SingleItemHead createSingleItem(CharSequence tilte, CharSequence value) {
        SingleItemHead singleItemHead = new SingleItemHead();
        singleItemHead.title = tilte;
        singleItemHead.value = value;
        return singleItemHead;
    }

    /**
     * Uses the field defaults for size: a 140dp-high block with 14sp titles and 32sp values. The
     * four texts are placed by position: the top pair become the titles and the bottom pair the
     * values.
     */
    public static AccountItemHeadProvider createHead(CharSequence leftTop, CharSequence rightTop, CharSequence leftBottom, CharSequence rightBottom) {
        AccountItemHeadProvider accountItemHeadProvider = new AccountItemHeadProvider();
        accountItemHeadProvider.leftBottom = leftBottom;
        accountItemHeadProvider.leftTop = leftTop;
        accountItemHeadProvider.rightBottom = rightBottom;
        accountItemHeadProvider.rightTop = rightTop;
        return accountItemHeadProvider;
    }

    public static AccountItemHeadProvider createItem(CharSequence leftTop, CharSequence rightTop, CharSequence leftBottom, CharSequence rightBottom) {
        AccountItemHeadProvider accountItemHeadProvider = createHead(leftTop, rightTop, leftBottom, rightBottom);
        // An item differs from a head only in being shorter and having smaller values: 100dp
        // instead of 140dp and 25sp instead of 32sp. dip2px runs here, so height holds pixels
        // rather than dp.
        accountItemHeadProvider.height = ScreenUtils.dip2px(100);
        accountItemHeadProvider.valueSize = 25;
        return accountItemHeadProvider;
    }

    /**
     * Text and listener are only stored in the bundle; they reach the button in bind, after
     * provideView has inflated the layout.
     */
    public static BottomButtonProvider createBottomButton(CharSequence text, View.OnClickListener listener) {
        ButtonBundle bottomButtonBundle = new ButtonBundle();
        bottomButtonBundle.listener = listener;
        bottomButtonBundle.title = text;
        BottomButtonProvider bottomButtonProvider = new BottomButtonProvider(bottomButtonBundle);
        return bottomButtonProvider;
    }

    /**
     * The text is read once in provideView; nothing updates the view afterwards.
     */
    public static SingleCenterTextProvider createCenter(CharSequence text) {
        SingleCenterTextProvider singleCenterTextProvider = new SingleCenterTextProvider();
        singleCenterTextProvider.text = text;
        return singleCenterTextProvider;
    }

    /**
     * Returns an unconfigured row; its label and spinner are bound while provideView creates them,
     * so call the setters before provideView or call bind after changing them.
     */
    public static SingleTextWithSpinnerProvider createSingleTextWithSpinner() {
        return new SingleTextWithSpinnerProvider();
    }

    public static TwoTextProvider createTwoText() {
        return new TwoTextProvider();
    }

    /**
     * Returns an unconfigured row; setters take effect at the next bind, and provideView performs
     * one bind itself.
     */
    public static ThreeeTextProvider createThreeText() {
        return new ThreeeTextProvider();
    }

    /**
     * A horizontal row holding a single-line label at its natural width, followed by two
     * single-line edit fields that split the remaining width equally. Each of the three views
     * carries a small text badge drawn by TextDrawable: by default a red "*" before the label, a
     * black "ct/" after the centre field and an empty badge after the right field.
     */
    public static class ThreeeTextProvider implements LayoutProvider<LinearLayout> {
        private LinearLayout parent;

        private TextView leftTextView;

        private EditText centerTextView;

        private EditText rightTextView;

        /**
         * Row height in dp when zero or more; a negative value is used as-is, so
         * ViewGroup.LayoutParams.MATCH_PARENT (-1) or WRAP_CONTENT (-2) can be passed. For example
         * 40 becomes dip2px(40) pixels, while -2 stays -2.
         */
        private int height = 40;

        /**
         * Text sizes are in sp and go to TextView.setTextSize; the same value, converted with
         * sp2px, becomes the badge font size, so a badge matches its text.
         */
        private int leftTextSize = 16;
        private int centerTextSize = 16;

        private int rightTextSize = 16;

        private CharSequence leftText;
        private CharSequence centerText;
        private CharSequence rightText;
        private Drawable bottomDrawable;

        private String leftTextDrawableText = "*";

        private String centerTextDrawableText = "ct/";
        private String rightTextDrawableText = "";

        private int leftDrawableColor = Color.RED;
        private int centerDrawableColor = Color.BLACK;
        private int rightDrawableColor = Color.BLACK;

        /**
         * Badge sizes are in dp; each badge gets square bounds of this size, so 20 gives a 20dp by
         * 20dp box around the glyph.
         */
        private int leftDrawableSize = 20;

        private int centerDrawableSize = 40;

        private int rightDrawableSize = 40;

        private int leftTextColor = Color.BLACK;
        private int centerTextColor = Color.BLACK;
        private int rightTextColor = Color.BLACK;

        public ThreeeTextProvider() {
        }

        /**
         * The view getters return null until provideView has run, and after that the views it
         * created.
         */
        public TextView getLeftTextView() {
            return leftTextView;
        }

        public EditText getRightTextView() {
            return rightTextView;
        }

        public EditText getCenterTextView() {
            return centerTextView;
        }

        /**
         * Setters only store values; they show up when bind runs, either inside provideView or
         * when a caller calls bind again afterwards.
         */
        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * Replaces the stored centre field; a later bind styles the given view instead of the one
         * added to the row, and getCenterTextView returns it from then on.
         */
        public void setCenterTextView(EditText centerTextView) {
            this.centerTextView = centerTextView;
        }

        public void setCenterTextSize(int centerTextSize) {
            this.centerTextSize = centerTextSize;
        }

        public void setCenterText(CharSequence centerText) {
            this.centerText = centerText;
        }

        public void setCenterTextDrawableText(String centerTextDrawableText) {
            this.centerTextDrawableText = centerTextDrawableText;
        }

        public void setCenterDrawableColor(int centerDrawableColor) {
            this.centerDrawableColor = centerDrawableColor;
        }

        public void setCenterDrawableSize(int centerDrawableSize) {
            this.centerDrawableSize = centerDrawableSize;
        }

        public void setCenterTextColor(int centerTextColor) {
            this.centerTextColor = centerTextColor;
        }

        public void setLeftTextSize(int leftTextSize) {
            this.leftTextSize = leftTextSize;
        }

        public void setRightTextSize(int rightTextSize) {
            this.rightTextSize = rightTextSize;
        }

        public void setLeftText(CharSequence leftText) {
            this.leftText = leftText;
        }

        public void setRightText(CharSequence rightText) {
            this.rightText = rightText;
        }

        public void setLeftTextDrawableText(String leftTextDrawableText) {
            this.leftTextDrawableText = leftTextDrawableText;
        }

        public void setRightTextDrawableText(String rightTextDrawableText) {
            this.rightTextDrawableText = rightTextDrawableText;
        }

        public void setLeftDrawableColor(int leftDrawableColor) {
            this.leftDrawableColor = leftDrawableColor;
        }

        public void setRightDrawableColor(int rightDrawableColor) {
            this.rightDrawableColor = rightDrawableColor;
        }

        public void setLeftDrawableSize(int leftDrawableSize) {
            this.leftDrawableSize = leftDrawableSize;
        }

        public void setRightDrawableSize(int rightDrawableSize) {
            this.rightDrawableSize = rightDrawableSize;
        }

        public void setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
        }

        public void setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
        }

        @Override
        public LinearLayout provideView(Context context) {
            // Children are added left to right because LinearLayout lays them out in insertion
            // order; bind comes last because it reads the four fields assigned here.
            parent = create(context);
            leftTextView = createLeftText(parent, context);
            centerTextView = createCenterText(parent, context);
            rightTextView = createRightText(parent, context);
            bind(parent);
            return parent;
        }

        /**
         * 创建布局
         *
         * @return 布局
         */
        private LinearLayout create(Context context) {
            LinearLayout parent = new LinearLayout(context);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            // Centres the children, which lines up the short label with the taller edit fields.
            // The height is not set here; bindParent assigns the layout params.
            parent.setGravity(Gravity.CENTER);
            return parent;
        }

        private TextView createLeftText(LinearLayout parent, Context context) {
            AppCompatTextView left = new AppCompatTextView(context);
            // Wrap-content width keeps the label only as wide as its text and badge, leaving the
            // rest of the row to the weighted fields.
            left.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            left.setSingleLine();
            left.setGravity(Gravity.CENTER);
            parent.addView(left);
            return left;
        }

        private EditText createCenterText(LinearLayout parent, Context context) {
            AppCompatEditText left = new AppCompatEditText(context);
            // Zero width with weight 1 makes the centre and right fields divide the width left
            // after the label evenly: on a 360dp row with an 80dp label, each field gets 140dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            left.setLayoutParams(params);


            Drawable drawable = ActivityCompat.getDrawable(context, R.drawable.shape_date_select_activity_text_bottom_drawable_unselected);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#f2f2f2"));
            wrappedDrawable.setBounds(0, 0, ScreenUtils.dip2px(1000), ScreenUtils.dip2px(1));
            left.setCompoundDrawables(null, null, null, null);
            left.setGravity(Gravity.START);
            left.setSingleLine();
            parent.addView(left);
            return left;
        }

        private EditText createRightText(LinearLayout parent, Context context) {
            AppCompatEditText right = new AppCompatEditText(context);
            // Same weighting as the centre field, so the two fields stay equal in width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            right.setLayoutParams(params);
            right.setGravity(Gravity.START);
            right.setSingleLine();
            parent.addView(right);
            return right;
        }

        private void bindRightText(TextView bindingRightTextView) {
            // Text, colour and size are reapplied on every bind, so a second bind after calls to
            // the setters refreshes the field in place.
            bindingRightTextView.setText(rightText);
            bindingRightTextView.setTextColor(rightTextColor);
            bindingRightTextView.setTextSize(rightTextSize);
            // The badge is a rectangle shape filled with colour 0, which is fully transparent, so
            // only its text shows; its font size is the field text size converted from sp to
            // pixels.
            Drawable drawable = TextDrawable.builder().beginConfig()
                    .fontSize(ScreenUtils.sp2px(rightTextSize))
                    .textColor(rightDrawableColor)
                    .endConfig()
                    .buildRect(rightTextDrawableText, 0);
            // setCompoundDrawables draws each drawable with its own bounds, so the bounds must be
            // set first; here they form a square rightDrawableSize dp on a side.
            drawable.setBounds(0, 0, ScreenUtils.dip2px(rightDrawableSize), ScreenUtils.dip2px(rightDrawableSize));

            Drawable bottomDrawable = ActivityCompat.getDrawable(bindingRightTextView.getContext(), R.drawable.shape_date_select_activity_text_bottom_drawable_unselected);
            Drawable wrappedBottomDrawable = DrawableCompat.wrap(bottomDrawable);
            DrawableCompat.setTint(wrappedBottomDrawable, Color.parseColor("#f2f2f2"));
            wrappedBottomDrawable.setBounds(0, 0, ScreenUtils.dip2px(1000), ScreenUtils.dip2px(1));

            // Puts the badge on the end side, after the typed value.
            bindingRightTextView.setCompoundDrawables(null, null, drawable, null);
            // Clearing the background removes the EditText's default underline, leaving the badge
            // as the field's only decoration.
            ViewCompat.setBackground(bindingRightTextView, null);
        }

        private void bindCenterText(EditText bindingCenterTextView) {
            bindingCenterTextView.setText(centerText);
            bindingCenterTextView.setTextColor(centerTextColor);
            bindingCenterTextView.setTextSize(centerTextSize);
            Drawable drawable = TextDrawable.builder().beginConfig()
                    .fontSize(ScreenUtils.sp2px(centerTextSize))
                    .textColor(centerDrawableColor)
                    .endConfig()
                    .buildRect(centerTextDrawableText, 0);
            drawable.setBounds(0, 0, ScreenUtils.dip2px(centerDrawableSize), ScreenUtils.dip2px(centerDrawableSize));
            Drawable bottomDrawable = ActivityCompat.getDrawable(bindingCenterTextView.getContext(), R.drawable.shape_date_select_activity_text_bottom_drawable_unselected);
            Drawable wrappedBottomDrawable = DrawableCompat.wrap(bottomDrawable);
            DrawableCompat.setTint(wrappedBottomDrawable, Color.parseColor("#f2f2f2"));
            wrappedBottomDrawable.setBounds(0, 0, ScreenUtils.dip2px(1000), ScreenUtils.dip2px(1));

            // The centre badge also goes on the end side, so by default "ct/" follows the centre
            // value.
            bindingCenterTextView.setCompoundDrawables(null, null, drawable, null);
            ViewCompat.setBackground(bindingCenterTextView, null);
        }

        private void bindLeftText(TextView bindingLeftTextView) {
            bindingLeftTextView.setText(leftText);
            bindingLeftTextView.setTextColor(leftTextColor);
            bindingLeftTextView.setTextSize(leftTextSize);
            Drawable drawable = TextDrawable.builder().beginConfig()
                    .fontSize(ScreenUtils.sp2px(leftTextSize))
                    .textColor(leftDrawableColor)
                    .endConfig()
                    .buildRect(leftTextDrawableText, 0);
            drawable.setBounds(0, 0, ScreenUtils.dip2px(leftDrawableSize), ScreenUtils.dip2px(leftDrawableSize));

            // The label's badge goes on the start side, so the default red "*" comes before the
            // label text.
            bindingLeftTextView.setCompoundDrawables(drawable, null, null, null);
        }

        private void bindParent(LinearLayout parent) {
            // Height conversion as described on the field: 40 becomes dip2px(40), while a negative
            // layout constant passes through. The row's layout params are replaced on every bind,
            // so a changed height applies when bind runs again.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height >= 0 ? ScreenUtils.dip2px(this.height) : this.height);
            parent.setLayoutParams(params);
        }

        @Override
        public void bind(LinearLayout linearLayout) {
            // The argument is ignored and the fields from provideView are bound instead, so bind
            // fails on the null parent if it runs before provideView. Each step touches only its
            // own view, so their order does not matter.
            bindParent(parent);
            bindLeftText(leftTextView);
            bindCenterText(centerTextView);
            bindRightText(rightTextView);
        }
    }

    /**
     * The two-column form of ThreeeTextProvider: a natural-width label and one edit field taking
     * all the remaining width, with the same badge defaults and the same rule that bind must
     * follow provideView.
     */
    public static class TwoTextProvider implements LayoutProvider<LinearLayout> {
        private LinearLayout parent;

        private TextView leftTextView;

        private EditText rightTextView;

        /**
         * In dp when zero or more; otherwise a raw layout constant such as -2 for wrap content, as
         * bindParent shows.
         */
        private int height = 40;

        private int leftTextSize = 16;
        private int rightTextSize = 16;

        private CharSequence leftText;
        private CharSequence rightText;

        /**
         * Badge texts: by default a red "*" before the label and an empty badge after the field.
         */
        private String leftTextDrawableText = "*";
        private String rightTextDrawableText = "";

        private int leftDrawableColor = Color.RED;
        private int rightDrawableColor = Color.BLACK;

        private int leftDrawableSize = 20;

        private int rightDrawableSize = 40;

        private int leftTextColor = Color.BLACK;
        private int rightTextColor = Color.BLACK;

        public TwoTextProvider() {
        }

        /**
         * Null until provideView has run.
         */
        public TextView getLeftTextView() {
            return leftTextView;
        }

        public EditText getRightTextView() {
            return rightTextView;
        }

        /**
         * Setters take effect at the next bind.
         */
        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeftTextSize(int leftTextSize) {
            this.leftTextSize = leftTextSize;
        }

        public void setRightTextSize(int rightTextSize) {
            this.rightTextSize = rightTextSize;
        }

        public void setLeftText(CharSequence leftText) {
            this.leftText = leftText;
        }

        public void setRightText(CharSequence rightText) {
            this.rightText = rightText;
        }

        public void setLeftTextDrawableText(String leftTextDrawableText) {
            this.leftTextDrawableText = leftTextDrawableText;
        }

        public void setRightTextDrawableText(String rightTextDrawableText) {
            this.rightTextDrawableText = rightTextDrawableText;
        }

        public void setLeftDrawableColor(int leftDrawableColor) {
            this.leftDrawableColor = leftDrawableColor;
        }

        public void setRightDrawableColor(int rightDrawableColor) {
            this.rightDrawableColor = rightDrawableColor;
        }

        public void setLeftDrawableSize(int leftDrawableSize) {
            this.leftDrawableSize = leftDrawableSize;
        }

        public void setRightDrawableSize(int rightDrawableSize) {
            this.rightDrawableSize = rightDrawableSize;
        }

        public void setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
        }

        public void setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
        }

        @Override
        public LinearLayout provideView(Context context) {
            // Same construction order as the three-column row: parent, label, field, then bind.
            parent = create(context);
            leftTextView = createLeftText(parent, context);
            rightTextView = createRightText(parent, context);
            bind(parent);
            return parent;
        }

        /**
         * 创建布局
         *
         * @return 布局
         */
        private LinearLayout create(Context context) {
            LinearLayout parent = new LinearLayout(context);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(Gravity.CENTER);
            return parent;
        }

        private TextView createLeftText(LinearLayout parent, Context context) {
            AppCompatTextView left = new AppCompatTextView(context);
            left.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            left.setGravity(Gravity.CENTER);
            left.setSingleLine();
            parent.addView(left);
            return left;
        }

        private EditText createRightText(LinearLayout parent, Context context) {
            AppCompatEditText right = new AppCompatEditText(context);
            // Weight 1 with zero width gives the field all the width the label does not use.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            right.setLayoutParams(params);
            right.setGravity(Gravity.START);
            right.setSingleLine();
            parent.addView(right);
            return right;
        }

        private void bindRightText(TextView bindingRightTextView) {
            bindingRightTextView.setText(rightText);
            bindingRightTextView.setTextColor(rightTextColor);
            bindingRightTextView.setTextSize(rightTextSize);
            Drawable drawable = TextDrawable.builder().beginConfig()
                    .fontSize(ScreenUtils.sp2px(rightTextSize))
                    .textColor(rightDrawableColor)
                    .endConfig()
                    .buildRect(rightTextDrawableText, 0);
            // Bounds are required because setCompoundDrawables uses them as given.
            drawable.setBounds(0, 0, ScreenUtils.dip2px(rightDrawableSize), ScreenUtils.dip2px(rightDrawableSize));


            bindingRightTextView.setCompoundDrawables(null, null, drawable, null);
            // Removes the default EditText underline; the badge alone marks the field.
            ViewCompat.setBackground(bindingRightTextView, null);
        }

        private void bindLeftText(TextView bindingLeftTextView) {
            bindingLeftTextView.setText(leftText);
            bindingLeftTextView.setTextColor(leftTextColor);
            bindingLeftTextView.setTextSize(leftTextSize);
            Drawable drawable = TextDrawable.builder().beginConfig()
                    .fontSize(ScreenUtils.sp2px(leftTextSize))
                    .textColor(leftDrawableColor)
                    .endConfig()
                    .buildRect(leftTextDrawableText, 0);
            drawable.setBounds(0, 0, ScreenUtils.dip2px(leftDrawableSize), ScreenUtils.dip2px(leftDrawableSize));

            // The badge sits before the label text.
            bindingLeftTextView.setCompoundDrawables(drawable, null, null, null);
        }

        private void bindParent(LinearLayout parent) {
            // The row's params are replaced on each bind, so a new height applies when bind runs
            // again.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height >= 0 ? ScreenUtils.dip2px(this.height) : this.height);
            parent.setLayoutParams(params);
        }

        @Override
        public void bind(LinearLayout linearLayout) {
            // Ignores its argument and binds the stored views, so provideView must have run first.
            bindParent(parent);
            bindLeftText(leftTextView);
            bindRightText(rightTextView);
        }
    }

    /**
     * A row holding a badged label and a spinner that fills the rest. Unlike the text rows, each
     * child is bound as soon as it is created, so settings must be set before provideView or
     * followed by bind.
     */
    public static class SingleTextWithSpinnerProvider implements LayoutProvider<LinearLayout> {
        private Spinner spinner;
        private TextView textView;
        private int height = 40;
        private int textSize = 16;
        private String leftDrawableText = "*";
        private int leftDrawableColor = Color.RED;
        private int leftDrawableSize = 20;
        private String textName;
        /**
         * Items shown by the spinner, empty by default. The adapter is built over this list in
         * bindSpinner, so a list passed to setData after provideView appears only after bind.
         */
        private List<String> data = new ArrayList<>();
        private int textColor = Color.BLACK;

        /**
         * Read when a selection happens, not when the spinner is built, so it may be set or
         * replaced at any time; while it is null, selections are ignored.
         */
        private OnItemSelectListener listener;


        /**
         * Null until provideView has run.
         */
        public TextView getTextView() {
            return textView;
        }

        public Spinner getSpinner() {
            return spinner;
        }

        public List<String> getData() {
            return data;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setLeftDrawableText(String leftDrawableText) {
            this.leftDrawableText = leftDrawableText;
        }

        public void setLeftDrawableColor(int leftDrawableColor) {
            this.leftDrawableColor = leftDrawableColor;
        }

        public void setLeftDrawableSize(int leftDrawableSize) {
            this.leftDrawableSize = leftDrawableSize;
        }

        public void setTextName(String textName) {
            this.textName = textName;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        /**
         * Forwards to the spinner, so provideView must have run; the position indexes data.
         */
        public void setSelection(int position) {
            spinner.setSelection(position);
        }

        public void setListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public LinearLayout provideView(Context context) {
            // The parent is not stored; bind works on whichever layout it is given.
            LinearLayout parent = create(context);
            textView = createText(parent, context);
            spinner = createSpinner(parent, context);
            return parent;
        }

        /**
         * 创建布局
         *
         * @return 布局
         */
        private LinearLayout create(Context context) {
            LinearLayout parent = new LinearLayout(context);
            // The height is applied here as well as in bind: dp when zero or more, a raw layout
            // constant such as -1 otherwise.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height >= 0 ? ScreenUtils.dip2px(this.height) : this.height);
            parent.setLayoutParams(params);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(Gravity.CENTER);
            return parent;
        }

        private TextView createText(LinearLayout parent, Context context) {
            AppCompatTextView textView = new AppCompatTextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            parent.addView(textView);
            // Binding right after creation fills the label from the current fields.
            bindText(textView);
            return textView;
        }

        private Spinner createSpinner(LinearLayout parent, Context context) {
            AppCompatSpinner spinner = new AppCompatSpinner(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            spinner.setLayoutParams(params);
            parent.addView(spinner);
            // Clears any padding the spinner has by default, so its text sits close to the label.
            spinner.setPadding(0, 0, 0, 0);
            bindSpinner(spinner);
            return spinner;
        }

        private void bindText(TextView bindingTextView) {
            bindingTextView.setTextSize(textSize);
            // The badge font matches the label size, and colour 0 keeps the badge background
            // transparent.
            Drawable drawable = TextDrawable.builder().beginConfig()
                    .fontSize(ScreenUtils.sp2px(textSize))
                    .textColor(leftDrawableColor)
                    .endConfig()
                    .buildRect(leftDrawableText, 0);
            drawable.setBounds(0, 0, ScreenUtils.dip2px(leftDrawableSize), ScreenUtils.dip2px(leftDrawableSize));

            // The badge goes before the label, inside the leftDrawableSize dp square set above.
            bindingTextView.setCompoundDrawables(drawable, null, null, null);
            bindingTextView.setText(textName);
            bindingTextView.setTextColor(textColor);
        }

        private void bindSpinner(Spinner spinner) {
            // Creates a new adapter over data on each call, using the support drop-down item
            // layout; ArrayAdapter also uses that layout for the open list because no separate
            // drop-down resource is set.
            spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), R.layout.support_simple_spinner_dropdown_item, data));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes data, the same list the adapter shows, so
                    // data.get(position) is the chosen string: for data ["A","B"] and position 1,
                    // the listener gets (1, "B").
                    if (listener != null) {
                        listener.onSelected(position, data.get(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        @Override
        public void bind(LinearLayout linearLayout) {
            // Casts the existing params, so the layout must carry LinearLayout params, as create
            // gives it. The height is changed in place, and requestLayout makes the change take
            // effect.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            params.height = this.height >= 0 ? ScreenUtils.dip2px(this.height) : this.height;
            linearLayout.requestLayout();
            // Rebinds the label and the spinner; the spinner gets a new adapter and listener, so
            // its items follow the current data.
            bindText(textView);
            bindSpinner(spinner);
        }

        /**
         * Receives the selected index and item; the item is typed Object even though it comes from
         * the String list.
         */
        public interface OnItemSelectListener {
            void onSelected(int position, Object o);
        }
    }

    /**
     * A sticky-list group read by Gson: the JSON "month" value becomes the header text and "lists"
     * becomes the children of type CHILD. Its header is a TextView whose clicks go to onItemClick.
     */
    public static class Parent<CHILD extends ChildItemProvider> implements ParentItemProvider<TextView, String, CHILD> {
        @SerializedName("month")
        private String data;

        @SerializedName("lists")
        private List<CHILD> children;

        public List<CHILD> getChildren() {
            return children;
        }

        public void setChildren(List<CHILD> children) {
            this.children = children;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        /**
         * provideData returns the same field as getData and is the interface's way to read the
         * header text.
         */
        @Override
        public String provideData() {
            return data;
        }

        @Override
        public List<CHILD> provideChildren() {
            return children;
        }

        @Override
        public void bind(TextView textView, String s) {
            // Each bind sets a new click listener, so a reused header view reports the group it
            // currently shows.
            textView.setText(s);
            // Passes this group itself as the clicked item, along with its header view.
            textView.setOnClickListener((v) -> onItemClick(Parent.this, textView));
        }

        /**
         * Empty here, so header clicks do nothing unless a subclass overrides this method.
         */
        @Override
        public void onItemClick(ChildItemProvider childItemProvider, TextView textView) {

        }

        @Override
        public TextView provideView(Context context, ViewGroup parent) {
            // The header view comes from the sticky-list helper, so its look is defined there.
            return SimpleStickyHeadListWithDateSelectHelper.Companion.createParentTextView(context, parent);
        }

    }

    /**
     * An ArrayAdapter that gives one row of the open drop-down list a light blue background and
     * paints every other row white. The spinner bars move the marked row from their selection
     * listeners.
     */
    private static class BlueItemSpinnerAdapter<T> extends ArrayAdapter<T> {
        /**
         * Row 0 is marked until setSelection is called.
         */
        private int selectedPosition = 0;

        /**
         * The constructors only pass through to the matching ArrayAdapter constructors.
         */
        public BlueItemSpinnerAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        public BlueItemSpinnerAdapter(Context context, int resource, List<T> objects) {
            super(context, resource, objects);
        }

        public BlueItemSpinnerAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        public BlueItemSpinnerAdapter(Context context, int resource, T[] objects) {
            super(context, resource, objects);
        }

        public BlueItemSpinnerAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        public BlueItemSpinnerAdapter(Context context, int resource) {
            super(context, resource);
        }

        /**
         * Only stores the position; the colours change when getDropDownView next builds rows. It
         * is private but reachable from the spinner bars because they share the enclosing class.
         */
        private void setSelection(int position) {
            this.selectedPosition = position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            // Both branches set a colour because drop-down rows are reused through convertView:
            // without the white branch, a row once marked blue would stay blue after the selection
            // moved.
            if (position == selectedPosition) {
                view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.caldroid_holo_blue_light));
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
            return view;
        }
    }

    /**
     * A white 50dp bar of three equal-width drop-down spinners. provideView builds the empty
     * spinners and keeps them in fields; bind then gives each one an adapter over the bundle's
     * items and a listener that moves the blue mark before forwarding to the bundle's listener.
     */
    public static class ThreeSpinnerLayoutProvider implements ViewDataBinder<LinearLayout, ThreeSpinnerBundle> {
        private ThreeSpinnerBundle bundle;


        private Spinner leftSpinner;
        private Spinner centerSpinner;
        private Spinner rightSpinner;

        /**
         * Private: instances come from DefaultProvider.createThreeSpinner.
         */
        private ThreeSpinnerLayoutProvider(ThreeSpinnerBundle threeSpinnerBundle) {
            this.bundle = threeSpinnerBundle;
        }

        @Override
        public LinearLayout provideView(Context context, ViewGroup parent) {
            LinearLayout linearLayout = new LinearLayout(context);
            // Full width and 50dp tall; the parent argument is not used to attach the bar.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(50)));
            // 15dp of side padding keeps the outer spinners away from the bar's edges.
            linearLayout.setPadding(ScreenUtils.dip2px(15), 0, ScreenUtils.dip2px(15), 0);
            linearLayout.setBackgroundColor(Color.WHITE);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Creation order fixes the left, centre and right positions.
            createLeftSpinner(context, linearLayout);
            createCenterSpinner(context, linearLayout);
            createRightSpinner(context, linearLayout);
            return linearLayout;
        }

        private void createLeftSpinner(Context context, LinearLayout parent) {
            leftSpinner = createSpinner(context, parent);
        }

        private Spinner createSpinner(Context context, LinearLayout parent) {
            // MODE_DROPDOWN opens the items as a list anchored to the spinner rather than as a
            // dialog, and that list is what setDropDownVerticalOffset later moves.
            AppCompatSpinner appCompatSpinner = new AppCompatSpinner(context, Spinner.MODE_DROPDOWN);
            // Zero width with weight 1 gives each spinner a third of the padded width: a 360dp bar
            // minus 30dp of padding leaves 110dp per spinner.
            LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            appCompatSpinner.setLayoutParams(spinnerParams);

            appCompatSpinner.setPadding(0, 0, 0, 0);
            parent.addView(appCompatSpinner);
            return appCompatSpinner;
        }

        private void createCenterSpinner(Context context, LinearLayout parent) {
            centerSpinner = createSpinner(context, parent);
        }


        private void createRightSpinner(Context context, LinearLayout parent) {
            rightSpinner = createSpinner(context, parent);
        }

        /**
         * Nothing to set up here; the views are made in provideView and filled in bind.
         */
        @Override
        public void init(Context context) {

        }

        @Override
        public ThreeSpinnerBundle provideData() {
            // Returns the bundle given at construction, to be passed back into bind.
            return this.bundle;
        }

        @Override
        public void bind(LinearLayout view, ThreeSpinnerBundle data) {
            // Each spinner gets its own adapter, so each keeps its own marked row.
            BlueItemSpinnerAdapter<String> leftAdapter = new BlueItemSpinnerAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, data.leftItems);
            leftSpinner.setAdapter(leftAdapter);
            leftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Moves the blue mark to the chosen row, then forwards the full callback if
                    // the bundle has a listener for this spinner.
                    leftAdapter.setSelection(position);
                    if (data.leftSelectedListener != null) {
                        data.leftSelectedListener.onItemSelected(parent, view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (data.leftSelectedListener != null) {
                        data.leftSelectedListener.onNothingSelected(parent);
                    }
                }
            });

            // setDropDownVerticalOffset exists from API 16; it moves the open list 40dp down from
            // where it would otherwise open.
            if (Build.VERSION.SDK_INT >= 16) {
                leftSpinner.setDropDownVerticalOffset(ScreenUtils.dip2px(40));
            }
            // Selects the first item, then sets the adapter mark to 0 directly so row 0 is blue
            // without waiting for a selection callback.
            leftSpinner.setSelection(0, true);
            leftAdapter.setSelection(0);


            // The right spinner is bound before the centre one; the order has no effect because
            // each block touches only its own spinner and adapter.
            BlueItemSpinnerAdapter<String> rightAdapter = new BlueItemSpinnerAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, data.rightItems);
            rightSpinner.setAdapter(rightAdapter);
            rightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    rightAdapter.setSelection(position);
                    if (data.rightSelectedListener != null) {
                        data.rightSelectedListener.onItemSelected(parent, view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (data.rightSelectedListener != null) {
                        data.rightSelectedListener.onNothingSelected(parent);
                    }
                }
            });

            rightSpinner.setSelection(0, true);
            if (Build.VERSION.SDK_INT >= 16) {
                rightSpinner.setDropDownVerticalOffset(ScreenUtils.dip2px(40));
            }
            rightAdapter.setSelection(0);


            BlueItemSpinnerAdapter<String> centerAdapter = new BlueItemSpinnerAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, data.centerItems);
            centerSpinner.setAdapter(centerAdapter);

            centerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    centerAdapter.setSelection(position);
                    if (data.centerSelectedListener != null) {
                        data.centerSelectedListener.onItemSelected(parent, view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (data.centerSelectedListener != null) {
                        data.centerSelectedListener.onNothingSelected(parent);
                    }
                }
            });
            centerSpinner.setSelection(0, true);

            if (Build.VERSION.SDK_INT >= 16) {
                centerSpinner.setDropDownVerticalOffset(ScreenUtils.dip2px(40));
            }
            centerAdapter.setSelection(0);
        }

    }

    /**
     * Item arrays and full AdapterView listeners for the three spinners. The fields are private
     * but read directly by ThreeSpinnerLayoutProvider, which shares the enclosing class.
     */
    public static class ThreeSpinnerBundle {
        private String[] leftItems;
        private String[] rightItems;
        private String[] centerItems;


        private AdapterView.OnItemSelectedListener leftSelectedListener;
        private AdapterView.OnItemSelectedListener centerSelectedListener;
        private AdapterView.OnItemSelectedListener rightSelectedListener;


        /**
         * Stores the listeners unchanged; any of them may be null, and the provider then skips
         * forwarding for that spinner.
         */
        public ThreeSpinnerBundle(String[] leftItems, String[] centerItems, String[] rightItems, AdapterView.OnItemSelectedListener leftListener, AdapterView.OnItemSelectedListener centerSelectedListener, AdapterView.OnItemSelectedListener rightListener) {
            this.leftItems = leftItems;
            this.rightItems = rightItems;
            this.centerItems = centerItems;

            this.leftSelectedListener = leftListener;
            this.centerSelectedListener = centerSelectedListener;
            this.rightSelectedListener = rightListener;
        }

        /**
         * Wraps each simple listener in a full AdapterView listener that drops the AdapterView
         * argument and ignores onNothingSelected, so after this constructor the stored fields are
         * not null even when a given listener is null.
         */
        public ThreeSpinnerBundle(String[] leftItems, String[] centerItems, String[] rightItems, OnSimpleItemSelectedListener leftSelectedListener, OnSimpleItemSelectedListener centerSelectedListener, OnSimpleItemSelectedListener rightSelectedListener) {
            this.leftItems = leftItems;
            this.rightItems = rightItems;
            this.centerItems = centerItems;

            // Inside the anonymous classes, leftSelectedListener names the constructor parameter,
            // which shadows the field, so the wrapper forwards to the simple listener rather than
            // to itself; the null check runs on each callback.
            this.leftSelectedListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (leftSelectedListener != null) {
                        leftSelectedListener.onItemSelected(view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            };

            this.centerSelectedListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (centerSelectedListener != null) {
                        centerSelectedListener.onItemSelected(view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            };


            this.rightSelectedListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (rightSelectedListener != null) {
                        rightSelectedListener.onItemSelected(view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            };
        }
    }

    /**
     * The two-spinner bar: the same 50dp white padded row and the same bind steps as
     * ThreeSpinnerLayoutProvider, but the spinners keep their natural width and a weighted Space
     * between them pushes them to the two ends.
     */
    public static class TwoSpinnerLayoutProvider implements ViewDataBinder<LinearLayout, TwoSpinnerBundle> {
        private TwoSpinnerBundle bundle;

        private Spinner leftSpinner;
        private Spinner rightSpinner;

        private TwoSpinnerLayoutProvider(TwoSpinnerBundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public LinearLayout provideView(Context context, ViewGroup parent) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(50)));
            linearLayout.setPadding(ScreenUtils.dip2px(15), 0, ScreenUtils.dip2px(15), 0);
            linearLayout.setBackgroundColor(Color.WHITE);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            createLeftSpinner(context, linearLayout);
            createSpace(context, linearLayout);
            createRightSpinner(context, linearLayout);
            return linearLayout;
        }

        private void createLeftSpinner(Context context, LinearLayout parent) {
            leftSpinner = createSpinner(context, parent);
        }

        private Spinner createSpinner(Context context, LinearLayout parent) {
            AppCompatSpinner appCompatSpinner = new AppCompatSpinner(context, Spinner.MODE_DROPDOWN);
            // Wrap-content width, unlike the three-spinner bar, so each spinner is only as wide as
            // its content.
            LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            appCompatSpinner.setLayoutParams(spinnerParams);
            parent.addView(appCompatSpinner);
            appCompatSpinner.setPadding(0, 0, 0, 0);
            return appCompatSpinner;
        }

        private void createSpace(Context context, LinearLayout parent) {
            Space space = new Space(context);
            // The Space takes all the leftover width, so the left spinner sits at the start and
            // the right spinner at the end.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            space.setLayoutParams(params);
            parent.addView(space);
        }


        private void createRightSpinner(Context context, LinearLayout parent) {
            rightSpinner = createSpinner(context, parent);
        }

        @Override
        public void init(Context context) {

        }

        @Override
        public TwoSpinnerBundle provideData() {
            return this.bundle;
        }

        @Override
        public void bind(LinearLayout view, TwoSpinnerBundle data) {
            BlueItemSpinnerAdapter<String> leftAdapter = new BlueItemSpinnerAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, data.leftItems);
            leftSpinner.setAdapter(leftAdapter);
            leftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    leftAdapter.setSelection(position);
                    if (data.leftSelectedListener != null) {
                        data.leftSelectedListener.onItemSelected(parent, view, position,

                                id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (data.leftSelectedListener != null) {
                        data.leftSelectedListener.onNothingSelected(parent);
                    }
                }
            });
            // Selects and marks row 0, then offsets the list on API 16 and above, with the same
            // steps as the three-spinner bind.
            leftSpinner.setSelection(0, true);
            leftAdapter.setSelection(0);
            if (Build.VERSION.SDK_INT >= 16) {
                leftSpinner.setDropDownVerticalOffset(ScreenUtils.dip2px(40));
            }
            BlueItemSpinnerAdapter<String> rightAdapter = new BlueItemSpinnerAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, data.rightItems);
            rightSpinner.setAdapter(rightAdapter);
            rightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    rightAdapter.setSelection(position);
                    if (data.rightSelectedListener != null) {
                        data.rightSelectedListener.onItemSelected(parent, view, position,

                                id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (data.rightSelectedListener != null) {
                        data.rightSelectedListener.onNothingSelected(parent);
                    }
                }
            });
            rightSpinner.setSelection(0, true);
            rightAdapter.setSelection(0);


            if (Build.VERSION.SDK_INT >= 16) {
                rightSpinner.setDropDownVerticalOffset(ScreenUtils.dip2px(40));
            }
        }

    }

    /**
     * Items and listeners for the two-spinner bar, read directly by TwoSpinnerLayoutProvider.
     */
    public static class TwoSpinnerBundle {
        private String[] leftItems;
        private String[] rightItems;


        private AdapterView.OnItemSelectedListener leftSelectedListener;
        private AdapterView.OnItemSelectedListener rightSelectedListener;


        public TwoSpinnerBundle(String[] leftItems, String[] rightItems, AdapterView.OnItemSelectedListener leftListener, AdapterView.OnItemSelectedListener rightListener) {
            this.leftItems = leftItems;
            this.rightItems = rightItems;

            this.leftSelectedListener = leftListener;
            this.rightSelectedListener = rightListener;
        }

        /**
         * Same wrapping as in ThreeSpinnerBundle: the names inside the anonymous classes resolve
         * to the constructor parameters, and onNothingSelected is dropped.
         */
        public TwoSpinnerBundle(String[] leftItems, String[] rightItems, OnSimpleItemSelectedListener leftSelectedListener, OnSimpleItemSelectedListener rightSelectedListener) {
            this.leftItems = leftItems;
            this.rightItems = rightItems;

            this.leftSelectedListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (leftSelectedListener != null) {
                        leftSelectedListener.onItemSelected(view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            };

            this.rightSelectedListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (rightSelectedListener != null) {
                        rightSelectedListener.onItemSelected(view, position, id);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            };
        }


    }

    /**
     * A narrower selection callback without the AdapterView argument; the bundles adapt it, and it
     * is not told when nothing is selected.
     */
    public interface OnSimpleItemSelectedListener {
        void onItemSelected(View selectedView, int position, long id);
    }

    /**
     * A 140dp white card with a title over a value, both start-aligned and centred vertically. It
     * has no setters; DefaultProvider.createSingleItem fills the two texts before provideView
     * reads them.
     */
    public static class SingleItemHead implements LayoutProvider<LinearLayout> {
        private SingleItemHead() {

        }

        private CharSequence title;
        private CharSequence value;

        @Override
        public LinearLayout provideView(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(140)));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // START | CENTER_VERTICAL keeps both lines at the start and centres the pair within
            // the card's height.
            layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            createTitle(context, layout);
            createValue(context, layout);
            return layout;
        }

        private void createTitle(Context context, LinearLayout parent) {
            TextView textView = createTextView(context);
            // The title is 14sp and the value 40sp, each with its own colour resource, so the
            // value dominates the card.
            textView.setTextSize(14);
            textView.setTextColor(ActivityCompat.getColor(context, R.color.text_color_more_light_black));
            textView.setText(this.title);
            parent.addView(textView);
        }

        private void createValue(Context context, LinearLayout parent) {
            TextView textView = createTextView(context);
            textView.setTextSize(40);
            textView.setTextColor(ActivityCompat.getColor(context, R.color.text_color_black));
            textView.setText(this.value);
            parent.addView(textView);
        }

        private TextView createTextView(Context context) {
            AppCompatTextView textView = new AppCompatTextView(context);
            // Wrap-content, so each line is only as wide as its text and the card's gravity places
            // it.
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }

    }

    /**
     * Plain holder for the bottom button's text and click listener.
     */
    private static class ButtonBundle {
        private View.OnClickListener listener;
        private CharSequence title;
    }

    /**
     * Inflates a single-button bar and fills it from a ButtonBundle. The binding from provideView
     * is kept in a field, so bind must be called on the same instance after provideView.
     */
    public static class BottomButtonProvider implements ViewDataBinder<LinearLayout, ButtonBundle> {
        private ButtonBundle bundle;
        LayoutSingleButtonInBottomBinding binding;

        private BottomButtonProvider(ButtonBundle buttonBundle) {
            this.bundle = buttonBundle;
        }

        @Override
        public void init(Context context) {

        }

        @Override
        public ButtonBundle provideData() {
            return this.bundle;
        }

        @Override
        public LinearLayout provideView(Context context, ViewGroup viewGroup) {
            // Inflating with the container but with attachToRoot false lets the container's type
            // decide the layout params without adding the view; the caller adds it.
            binding = LayoutSingleButtonInBottomBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            ViewGroup.LayoutParams layoutParams = binding.llButton.getLayoutParams();
            binding.llButton.setBackgroundColor(Color.WHITE);
            // The params are FrameLayout ones only when the container is a FrameLayout, and then
            // the bar is pinned to its bottom; in other containers the gravity stays as inflated.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
            }

            return binding.llButton;
        }

        @Override
        public void bind(LinearLayout linearLayout, ButtonBundle dataBundle) {
            // Only btnLeft is set; its text and listener come from the bundle built by
            // createBottomButton.
            binding.btnLeft.setText(dataBundle.title);
            binding.btnLeft.setOnClickListener(dataBundle.listener);
        }
    }

    /**
     * A block of two columns, each with a title above a value, inflated from a layout binding. Its
     * texts and sizes come from createHead or createItem and are read once in provideView.
     */
    public static class AccountItemHeadProvider implements LayoutProvider<LinearLayout> {
        private AccountItemHeadProvider() {

        }

        private CharSequence leftTop;
        private CharSequence leftBottom;
        private CharSequence rightTop;
        private CharSequence rightBottom;
        private int valueSize = 32;
        /**
         * Already in pixels: dip2px runs when the object is made, unlike the dp heights of the row
         * providers, which convert when used. createItem overwrites it with dip2px(100).
         */
        private int height = ScreenUtils.dip2px(140);
        private int titleSize = 14;

        @Override
        public LinearLayout provideView(Context context) {
            // Inflated without a parent, so the root gets no params from a container; they are set
            // below instead.
            LayoutBusinessAccountItemBinding binding = LayoutBusinessAccountItemBinding.inflate(LayoutInflater.from(context));
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // The top texts use titleSize and the bottom texts valueSize: leftTop and rightTop go
            // to the titles, leftBottom and rightBottom to the values.
            binding.tvLeft.setText(leftTop);
            binding.tvLeft.setTextSize(titleSize);
            binding.tvRight.setText(rightTop);
            binding.tvRight.setTextSize(titleSize);
            binding.tvArrears.setText(leftBottom);
            binding.tvArrears.setTextSize(valueSize);
            binding.tvRecentlyRepayment.setText(rightBottom);
            binding.tvRecentlyRepayment.setTextSize(valueSize);

            // Full width at the stored pixel height: 140dp for a head and 100dp for an item.
            binding.llArrears.setLayoutParams(itemParams);
            return binding.llArrears;
        }

    }


    /**
     * A full-width 30dp line of centred 14sp text, built once from the text stored by
     * createCenter.
     */
    public static class SingleCenterTextProvider implements LayoutProvider<TextView> {
        private SingleCenterTextProvider() {

        }

        private CharSequence text;

        @Override
        public TextView provideView(Context context) {
            AppCompatTextView textView = new AppCompatTextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(30)));
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            return textView;
        }
    }
}
